/*
 * Holds a registration response whose data gives the id and huanxin_password, both strings, with
 * getters only.
 */
package cn.lorvitro.library.entitys;

public class RegisterReturn extends BaseReturn {

	private RegisterData data;

	public RegisterData getData() {
		return data;
	}

	public static class RegisterData {
		private String id;
		private String huanxin_password;

		public String getId() {
			return id;
		}

		public String getHuanxin_password() {
			return huanxin_password;
		}
	}
}
