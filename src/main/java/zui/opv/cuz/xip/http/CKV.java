package zui.opv.cuz.xip.http;

/**
 * One key/value pair of a GET request's query string.
 */
public class CKV {
	String key;
	String value;

	public CKV() {
	}

	public CKV(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
