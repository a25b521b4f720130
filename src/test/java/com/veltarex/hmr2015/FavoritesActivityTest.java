/*
 * Tests of the favourites screen opened from Dashboard: the empty state, the grid of favourites
 * with its tap and remove cross, and each entry of the quick-action popup on a cell. openFavorites
 * sets Status "1" for the given indexes of Dashboard.ringToneName before the screen opens, so the
 * grid is built from them.
 */
package com.veltarex.hmr2015;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

	static FavoritesActivity openFavorites(int... favorites) {
		Dashboard dashboard = DashboardTest.startDashboard();
		for (int i : favorites) {
			dashboard.dbAdapter.updateRingtoneStatus(Dashboard.ringToneName[i], "1");
		}
		return DashboardTest.open(dashboard, R.id.btnFavorite, FavoritesActivity.class);
	}

	private static View cell(FavoritesActivity favorites, int position) {
		// Builds the cell fresh from the adapter, so no layout pass of the grid is needed.
		return favorites.gridView.getAdapter().getView(position, null, favorites.gridView);
	}

	private static View menuItem(FavoritesActivity favorites, int position) {
		// Always opens the menu from cell 0, then takes the latest popup's content as a ViewGroup
		// and picks a child by position, which follows the order the items were added.
		cell(favorites, 0).findViewById(R.id.ivQuickAction).performClick();
		return ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView()).getChildAt(position);
	}

	@Test
	public void withoutFavoritesTheScreenSaysSo() {
		FavoritesActivity favorites = openFavorites();
		// With no favourites the grid is hidden and the name view shows the empty message instead.
		assertEquals(View.INVISIBLE, favorites.gridView.getVisibility());
		assertEquals("No favorite list found!!!", favorites.ringtoneName.getText().toString());
	}

	@Test
	public void gridListsFavoritesTapOpensPlayDetailsAndCrossRemoves() {
		FavoritesActivity favorites = openFavorites(3, 12);
		assertEquals(2, favorites.gridView.getAdapter().getCount());
		View cell = cell(favorites, 1);
		// Favourites 3 and 12 are listed in index order, so position 1 holds index 12.
		assertEquals(Dashboard.ringToneName[12], ((TextView) cell.findViewById(R.id.tvRingtoneName)).getText());

		cell.performClick();
		Intent details = shadowOf(favorites).getNextStartedActivity();
		assertEquals(PlayDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(Dashboard.ringToneName[12], details.getStringExtra("KEY_RingtoneName"));
		// The address is the raw resource id for index 12, not the index itself.
		assertEquals(R.raw._15, details.getIntExtra("KEY_RingtoneAddress", 0));
		assertEquals("1", details.getStringExtra("KEY_Status"));

		// The cross sets index 12 back to status 0, and the grid shrinks to the one favourite
		// left, index 3, now at position 0.
		cell.findViewById(R.id.ivCross).performClick();
		assertEquals(0, favorites.dbAdapter.getRingtoneStatus(Dashboard.ringToneName[12]));
		assertEquals(1, favorites.gridView.getAdapter().getCount());
		assertEquals(Dashboard.ringToneName[3], ((TextView) cell(favorites, 0).findViewById(R.id.tvRingtoneName)).getText());
	}

	@Test
	public void quickActionMenuItemsDoTheirParts() throws Exception {
		FavoritesActivity favorites = openFavorites(0);
		String title = Dashboard.ringToneName[0];
		// The expected bytes are the raw resource of index 0 itself, and each saved file is
		// compared byte for byte.
		byte[] tone = favorites.getResources().openRawResource(R.raw._1).readAllBytes();
		File storage = Environment.getExternalStorageDirectory();

		File defaultTone = new File(storage, "media/audio/ringtones/" + title + ".mp3");
		// Items 2 to 4 all write the same file under media/audio/ringtones, so it is deleted first
		// each time to prove that this item wrote it.
		for (int item = 2; item <= 4; item++) { // default ringtone, alarm, notification
			defaultTone.delete();
			menuItem(favorites, item).performClick();
			assertArrayEquals(tone, Files.readAllBytes(defaultTone.toPath()));
		}
		menuItem(favorites, 5).performClick();
		// Item 5 saves the same bytes under a "Your Ringtones" folder named after the title.
		assertArrayEquals(tone, Files.readAllBytes(new File(storage, "Your Ringtones/" + title + ".mp3").toPath()));

		menuItem(favorites, 6).performClick();
		assertEquals(DashboardTest.STORE, shadowOf(favorites).getNextStartedActivity().getData());

		Uri uri = Uri.parse("android.resource://com.veltarex.hmr2015/" + R.raw._1);
		// The shadow player can prepare a source only after media info is registered for it, here
		// a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(favorites, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
		menuItem(favorites, 0).performClick();
		// FavoritesActivity.mediaPlayer is a static field, so it is read from the class and not
		// the instance.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(FavoritesActivity.mediaPlayer).getState());
		assertEquals(DataSource.toDataSource(favorites, uri), shadowOf(FavoritesActivity.mediaPlayer).getDataSource());

		menuItem(favorites, 1).performClick();
		// Item 1 removes the only favourite: its status turns 0 and the screen switches to the
		// empty message.
		assertEquals(0, favorites.dbAdapter.getRingtoneStatus(title));
		assertEquals("No favorite list found!!!", favorites.ringtoneName.getText().toString());
	}
}
