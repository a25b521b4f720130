package com.vallenia.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu shown at an anchor view, listing each ActionItem's icon and title in the order added.
 * The orientation is LinearLayout's: VERTICAL stacks the items one under another, HORIZONTAL puts them
 * in a row.
 * Tapping an item closes the popup and reports the item's position and action id.
 */
public class QuickAction {
	private final Context context;
	private final LinearLayout track;
	private final PopupWindow window;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/**
	 * Orientation goes straight to LinearLayout.setOrientation, so it should be
	 * LinearLayout.HORIZONTAL or VERTICAL.
	 */
	public QuickAction(Context context, int orientation) {
		this.context = context;
		track = new LinearLayout(context);
		track.setOrientation(orientation);
		// The last argument makes the popup focusable, so it receives key events such as back.
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(final ActionItem action) {
		// The position is fixed when the item is added, as the number of items before it. The
		// first item is 0. Items are never removed, so it stays valid.
		final int pos = track.getChildCount();
		TextView item = new TextView(context);
		item.setText(action.title);
		item.setTextColor(Color.WHITE);
		item.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null);
		item.setCompoundDrawablePadding(16);
		item.setPadding(16, 16, 16, 16);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The popup closes before the item listener runs, so the dismiss listener is told
				// first.
				window.dismiss();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.actionId);
				}
			}
		});
		track.addView(item);
	}

	/**
	 * Null is allowed; a tap then only closes the popup.
	 */
	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * Shows the popup below the anchor view.
	 */
	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
