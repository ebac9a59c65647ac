package com.velnevio.mydefaultpname.search;

/**
 * One group of search results: its kind (which decides how its rows are bound), the title shown
 * on its header, the row layout of its children and the display flags passed to its rows.
 */
public final class SearchGroup {

	private final int type;
	/**
	 * Title is the only field that can change, so a group's header text can be replaced after it
	 * is built.
	 */
	private String title;
	private final int layoutResId;
	private final int options;

	public SearchGroup(int type, String title, int layoutResId, int options) {
		this.type = type;
		this.title = title;
		this.layoutResId = layoutResId;
		this.options = options;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLayoutResId() {
		return layoutResId;
	}

	public int getOptions() {
		return options;
	}

}
