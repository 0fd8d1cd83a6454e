/*
 * Robolectric tests of stored data. Scores saved from Result go into the scoreboard database and
 * come back best first after MyApp.onCreate. Achievements unlock through Result's share button,
 * show in the achievements grid, and stay locked in training mode.
 */
package com.norletia.braintestmath;

import static com.norletia.braintestmath.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	MyApp app = (MyApp)RuntimeEnvironment.getApplication();

	@Test
	public void savedScoresAreListedBestFirst() {
		// Each save opens ScoreboardView, which next asserts.
		for (int score : new int[] {42, 77}) {
			app.mathResult = score;
			Result result = Robolectric.buildActivity(Result.class).setup().get();
			click(result, R.id.save_score);
			next(result, ScoreboardView.class);
		}
		// The app created anew reads the same database
		app.onCreate();
		ListAdapter list = Robolectric.buildActivity(ScoreboardView.class).setup().get().getListAdapter();
		assertEquals(2, list.getCount());
		// getItem returns the cursor moved to that row: column 0 is _id, 1 is the score and 2 is
		// the date.
		assertEquals(77, ((Cursor)list.getItem(0)).getInt(1));
		assertFalse(((Cursor)list.getItem(0)).getString(2).isEmpty());
		assertEquals(42, ((Cursor)list.getItem(1)).getInt(1));
	}

	@Test
	public void unlockedAchievementShowsItsPicture() {
		Result result = Robolectric.buildActivity(Result.class).setup().get();
		// Sharing twice shows only one toast.
		click(result, R.id.share);
		click(result, R.id.share);
		assertEquals(1, ShadowToast.shownToastCount());
		AchievementsView view = Robolectric.buildActivity(AchievementsView.class).setup().get();
		GridView grid = (GridView)((ViewGroup)view.findViewById(android.R.id.content)).getChildAt(0);
		int[] pictures = {R.drawable.padlock, R.drawable.einstein2};
		for (int i = 0; i < 2; ++i) {
			// Tile 7 stays a padlock, while tile 8 shows its picture after the share.
			ImageView tile = (ImageView)grid.getAdapter().getView(7 + i, null, grid);
			assertEquals(pictures[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
		}
		// In training mode (gameMode 2), achievementsUnlocked stores nothing.
		app.gameMode = 2;
		app.achievementsUnlocked("Real Genius");
		assertFalse(app.achievements.isScore("Real Genius"));
	}
}
