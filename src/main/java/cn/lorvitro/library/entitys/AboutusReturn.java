/*
 * Holds a response whose data is an object with one text field, about.
 */
package cn.lorvitro.library.entitys;

public class AboutusReturn extends BaseReturn {

	private Aboutus data;

	public Aboutus getData() {
		return data;
	}

	public static class Aboutus {
		private String about;

		public String getAbout() {
			return about;
		}
	}
}
