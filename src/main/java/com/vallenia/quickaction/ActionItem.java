package com.vallenia.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction menu: the id reported when it is tapped, and the title and icon shown.
 */
public class ActionItem {
	/**
	 * Passed back unchanged to the item click listener; not checked for uniqueness.
	 */
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
