/*
 * Fills a grid with recommended ringtone names whose links sit in a parallel array at the same
 * index. Tapping a cell's layout opens that link with ACTION_VIEW from the inflater's context.
 * Both arrays are static, so a new adapter replaces them for any earlier one too.
 */
package com.veltarex.hmr2015;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomeRecomendedGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public static String[] ringToneNames = null;
	public static String[] ringToneUrls = null;

	public CustomeRecomendedGridAdapter(LayoutInflater inflater,
			String[] ringToneName, String[] ringToneUrl) {
		ringToneNames = ringToneName;
		ringToneUrls = ringToneUrl;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return ringToneNames.length;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Recycled cells are reused, and the click listener is bound again on each call so it
		// captures the current position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.child_gridview, null);
		ImageView iv = (ImageView) convertView.findViewById(R.id.ivPlay);
		iv.setBackgroundResource(R.drawable.ic_media_play);
		TextView tv = (TextView) convertView.findViewById(R.id.tvRingtoneName);
		LinearLayout LLChildGridView = (LinearLayout) convertView
				.findViewById(R.id.LLChildGridView);
		tv.setText(ringToneNames[position]);
		LLChildGridView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A failure to start a viewer, such as a malformed or unhandled link, is only
				// logged.
				try {
					inflater.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri
									.parse(ringToneUrls[position])));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return convertView;
	}
}
