package cn.lorvitro.library.entitys;

/**
 * Common head of every response: {error_code, error_msg, data}.
 */
public class BaseReturn {

	protected String error_code;
	protected String error_msg;

	public String getError_code() {
		return error_code;
	}

	public String getError_msg() {
		return error_msg;
	}
}
