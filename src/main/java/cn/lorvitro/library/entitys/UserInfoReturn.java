/*
 * Holds a user's profile from a response's data: identity, contact, region, address, gender and
 * birthday, each a read-only string.
 */
package cn.lorvitro.library.entitys;

public class UserInfoReturn extends BaseReturn {

	private BaseUserInfo data;

	public BaseUserInfo getData() {
		return data;
	}

	/**
	 * Every value, gender and birthday included, stays the raw string received. Nothing here
	 * parses, checks or defaults it, so callers must handle null and do their own formatting.
	 */
	public static class BaseUserInfo {
		private String user_id;
		private String avatar;
		private String mobile;
		private String user_name;
		private String password;
		private String private_code;
		private String province;
		private String city;
		private String address;
		private String gender;
		private String birthday;

		public String getUser_id() {
			return user_id;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getMobile() {
			return mobile;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getPassword() {
			return password;
		}

		public String getPrivate_code() {
			return private_code;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getAddress() {
			return address;
		}

		public String getGender() {
			return gender;
		}

		public String getBirthday() {
			return birthday;
		}
	}
}
