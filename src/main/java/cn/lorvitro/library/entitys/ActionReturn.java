/*
 * Response envelope whose payload is an ActionResult holding one result string, beside the
 * error_code and error_msg inherited from BaseReturn; toString prints all three for logging.
 */
package cn.lorvitro.library.entitys;

public class ActionReturn extends BaseReturn {

	private ActionResult data;

	@Override
	public String toString() {
		return "ActionReturn [data=" + data + ", error_code=" + error_code + ", error_msg=" + error_msg + "]";
	}

	public ActionResult getData() {
		return data;
	}

	public void setData(ActionResult data) {
		this.data = data;
	}

	public class ActionResult {
		private String result;

		@Override
		public String toString() {
			return "ActionResult [result=" + result + "]";
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}
	}

}
