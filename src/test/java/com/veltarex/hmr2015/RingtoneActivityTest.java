/*
 * Tests the tone list and the play screen it leads to. tapTone opens a new RingtoneActivity from
 * the given Dashboard, clicks a position and returns the intent that click started. The second
 * test turns that intent into a running PlayDetails. Each test uses one Dashboard throughout, so
 * changes written through its dbAdapter are seen by every screen opened from it.
 */
package com.veltarex.hmr2015;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {

	private static Intent tapTone(Dashboard dashboard, int position) {
		RingtoneActivity ringtones = DashboardTest.open(dashboard, R.id.btnRingtone, RingtoneActivity.class);
		// performItemClick with a null view still calls the grid's item listener with the given
		// position.
		ringtones.gridView.performItemClick(null, position, 0);
		return shadowOf(ringtones).getNextStartedActivity();
	}

	@Test
	public void listShowsEveryToneAndTapOpensPlayDetailsWithItsStatus() {
		Dashboard dashboard = DashboardTest.startDashboard();
		GridView grid = DashboardTest.open(dashboard, R.id.btnRingtone, RingtoneActivity.class).gridView;
		assertEquals(31, grid.getAdapter().getCount());
		for (int i = 0; i < 31; i++) {
			TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvRingtoneName);
			assertEquals(Dashboard.ringToneName[i], name.getText().toString());
		}

		// Only index 30 is made a favourite, so it reports "1" while index 29 still reports "0".
		dashboard.dbAdapter.updateRingtoneStatus(Dashboard.ringToneName[30], "1");
		Intent details = tapTone(dashboard, 30);
		assertEquals(PlayDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(Dashboard.ringToneName[30], details.getStringExtra("KEY_RingtoneName"));
		// The address is the raw resource id at index 30, checked against the resource itself.
		assertEquals(R.raw._39, details.getIntExtra("KEY_RingtoneAddress", 0));
		assertEquals("1", details.getStringExtra("KEY_Status"));
		assertEquals("0", tapTone(dashboard, 29).getStringExtra("KEY_Status"));
	}

	@Test
	public void playDetailsPlaysTheToneAndTogglesTheFavorite() {
		Dashboard dashboard = DashboardTest.startDashboard();
		Uri uri = Uri.parse("android.resource://com.veltarex.hmr2015/" + R.raw._2);
		// Registers media info for index 1's resource, so the shadow player in PlayDetails can
		// prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dashboard, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
		PlayDetails details = Robolectric.buildActivity(PlayDetails.class, tapTone(dashboard, 1)).setup().get();
		assertEquals(Dashboard.ringToneName[1], ((TextView) details.findViewById(R.id.tvRingtoneName)).getText().toString());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(details.mediaPlayer).getState());
		assertEquals(DataSource.toDataSource(dashboard, uri), shadowOf(details.mediaPlayer).getDataSource());

		CheckBox favorite = details.findViewById(R.id.cbFavorite);
		// Index 1 starts with Status "0", so the box begins clear; each click then writes the
		// opposite status.
		assertFalse(favorite.isChecked());
		favorite.performClick();
		// Each check opens a new FavoritesActivity, so the list is read after the write that the
		// click made.
		assertArrayEquals(new String[] {Dashboard.ringToneName[1]},
				DashboardTest.open(dashboard, R.id.btnFavorite, FavoritesActivity.class).favoriteRingtoneName);
		favorite.performClick();
		// The second click sets the status back to "0", which leaves the favourites list empty.
		assertEquals(0, DashboardTest.open(dashboard, R.id.btnFavorite, FavoritesActivity.class).favoriteRingtoneName.length);
	}
}
