/*
 * Opens the recommended screen through Dashboard and checks each row of getRingtonesList. The grid
 * cell must show the row's name, and a tap on the cell's LLChildGridView must start a view intent
 * for the row's link.
 */
package com.veltarex.hmr2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecomendedActivityTest {

	@Test
	public void gridShowsTheBundledRowsAndTapOpensEachLink() {
		RecomendedActivity recommended = DashboardTest.open(DashboardTest.startDashboard(), R.id.btnRecommended, RecomendedActivity.class);
		Cursor rows = recommended.dbAdapter.getRingtonesList();
		GridView grid = recommended.gridView;
		// An empty table would let the loop below pass without checking anything.
		assertTrue(rows.getCount() > 0);
		// The grid must have exactly one cell per cursor row.
		assertEquals(rows.getCount(), grid.getAdapter().getCount());
		for (int i = 0; i < rows.getCount(); i++, rows.moveToNext()) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(rows.getString(0), ((TextView) cell.findViewById(R.id.tvRingtoneName)).getText().toString());
			cell.findViewById(R.id.LLChildGridView).performClick();
			Intent link = shadowOf(recommended).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(rows.getString(1), link.getDataString());
		}
	}
}
