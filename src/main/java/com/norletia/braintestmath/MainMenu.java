/*
 * onMenuClick sets gameMode and currentGame in MyApp and opens Instruction for the four game
 * buttons, or opens the memory test, scoreboard or achievements screen. currentGame resets to 0 on
 * every click, so only the sequence button starts at 1. The memory, scoreboard and achievements
 * buttons leave gameMode as it was.
 */
package com.norletia.braintestmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: one button for each game, mode and list.
 */
public class MainMenu extends Activity {

	protected MyApp appState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		appState = ((MyApp)getApplicationContext());
	}

	public void onMenuClick(View view) {
		// An id not in the switch opens Instruction with gameMode unchanged.
		Class<?> screen = Instruction.class;
		appState.currentGame = 0;

		switch (view.getId()) {
		case R.id.math_test:
			appState.gameMode = 0;
			break;
		case R.id.quick_test:
			appState.gameMode = 1;
			break;
		case R.id.training:
			appState.gameMode = 2;
			break;
		case R.id.sequence:
			appState.gameMode = 0;
			appState.currentGame = 1;
			break;
		case R.id.memory_test:
			screen = MemoryTest.class;
			break;
		case R.id.scoreboard:
			screen = ScoreboardView.class;
			break;
		case R.id.achievements:
			screen = AchievementsView.class;
			break;
		}

		startActivity(new Intent(this, screen));
	}
}
