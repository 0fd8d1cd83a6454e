/*
 * Lists the scores of the current gameType, each as a two-line row of score and date.
 * SimpleCursorAdapter reads the _id alias that getScores supplies, and flag 0 turns off automatic
 * requerying.
 */
package com.norletia.braintestmath;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the stored scores of appState.gameType, best first, each with its date.
 */
public class ScoreboardView extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp appState = ((MyApp)getApplicationContext());

		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
				appState.scoreboardDb.getScores(appState.gameType), new String[] {"score", "date"},
				new int[] {android.R.id.text1, android.R.id.text2}, 0));
	}
}
