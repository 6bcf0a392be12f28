/*
 * Holds the five values of one error report as a plain mutable bean: url, tag, error message,
 * resolve flag and package name. Constant.sendErrReport reads them in that order to build form
 * fields, and sendErrReportAsync passes them as task arguments.
 */
package zui.opv.cuz.xip.http;

public class ErrReportBean {
	String url;
	String tag;
	String errMessage;
	String resolve;
	String packageName;
	
	public ErrReportBean(String url, String tag, String errMessage,
			String resolve, String packageName) {
		super();
		this.url = url;
		this.tag = tag;
		this.errMessage = errMessage;
		this.resolve = resolve;
		this.packageName = packageName;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getErrMessage() {
		return errMessage;
	}
	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
	public String getResolve() {
		return resolve;
	}
	public void setResolve(String resolve) {
		this.resolve = resolve;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	
}
