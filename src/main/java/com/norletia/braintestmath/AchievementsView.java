/*
 * Shows the app-wide achievements store as a three-column grid of ImageAdapter tiles.
 */
package com.norletia.braintestmath;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

/**
 * Grid of the achievements, three square tiles a row.
 */
public class AchievementsView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp appState = ((MyApp)getApplicationContext());
		// Each tile is a third of the display width, and integer division drops the remainder: a
		// width of 1080 gives 360-pixel tiles.
		int size = getWindowManager().getDefaultDisplay().getWidth()/3;

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ImageAdapter(this, size, appState.achievements));
		setContentView(grid);
	}
}
