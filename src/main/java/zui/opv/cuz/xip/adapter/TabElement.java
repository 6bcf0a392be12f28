package zui.opv.cuz.xip.adapter;

/**
 * A tab's tag and its indicator title.
 */
public class TabElement {
	String tag;
	String title;

	public TabElement(String tag, String title) {
		this.tag = tag;
		this.title = title;
	}

	public String getTag() {
		return tag;
	}
	public String getTitle() {
		return title;
	}
}
