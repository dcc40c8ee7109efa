/*
 * Holds the logged-in user carried in a response's data, with getters that merge the paired field
 * names.
 */
package cn.lorvitro.library.entitys;

public class LoginUserReturn extends BaseReturn {

	private BaseLoginUser data;

	public BaseLoginUser getData() {
		return data;
	}

	/**
	 * The server sends the name as username and user_name, the password as pwd and password.
	 */
	public static class BaseLoginUser {
		private String user_id;
		private String username;
		private String user_name;
		private String avatar;
		private String mobile;
		private String pwd;
		private String password;
		private String private_code;

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUsername() {
			// Prefers username and falls back to user_name; getUser_name below does the reverse,
			// so both return the same value when only one is set.
			return username != null ? username : user_name;
		}

		public String getUser_name() {
			return user_name != null ? user_name : username;
		}

		/**
		 * Sets only user_name, so getUsername still returns username whenever that field is
		 * non-null.
		 */
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getPwd() {
			// Prefers pwd; setPassword fills only password, which this returns just while pwd is
			// null.
			return pwd != null ? pwd : password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getPrivate_code() {
			return private_code;
		}

		public void setPrivate_code(String private_code) {
			this.private_code = private_code;
		}
	}
}
