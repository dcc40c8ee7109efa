/*
 * Holds a response whose data carries the verification code sent by text message.
 */
package cn.lorvitro.library.entitys;

public class MobVerifyReturn extends BaseReturn {

	private VerifyCode data;

	public VerifyCode getData() {
		return data;
	}

	public static class VerifyCode {
		private String code;

		public String getCode() {
			return code;
		}
	}
}
