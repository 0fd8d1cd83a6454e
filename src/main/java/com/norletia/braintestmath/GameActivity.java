/*
 * Shared base of the game screens. onCreate goes fullscreen and records the display size. layout,
 * goFurther and testLogic are used here but never assigned, so they must be set before balls are
 * placed or clicks are wired. addRandomBalls places fake balls numbered 0, then numbered balls, at
 * random non-overlapping spots; ball clicks and goFurther clicks are passed on to testLogic.
 * finishGame either returns to the previous screen for the next game of a sequence or opens
 * Result, and Result's code is then passed back up the chain. Difficulty, mode, game type and
 * scores live in the shared MyApp.
 */
package com.norletia.braintestmath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Base of both games: places the balls in layout and hands touches and the goFurther button to
 * testLogic.
 */
public abstract class GameActivity extends Activity {

	protected MyApp appState;
	protected FrameLayout layout;
	protected Button goFurther;
	/**
	 * Every placed ball is kept here: tryToAddBall checks it for overlaps and acceptBallTouch
	 * wires it. A HashSet has no fixed order.
	 */
	protected Set<Ball> balls = new HashSet<Ball>();
	protected MemoryTestLogic testLogic;
	protected Random rand = new Random();

	protected int width;
	protected int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		appState = ((MyApp)getApplicationContext());

		// Captured once, here; tryToAddBall uses these values as the play area.
		width = getWidth();
		height = getHeight();
	}

	public int getWidth() {
		return getWindowManager().getDefaultDisplay().getWidth();
	}

	public int getHeight() {
		return getWindowManager().getDefaultDisplay().getHeight();
	}

	public int getDifficulty() {
		return appState.difficulty;
	}

	public int getGameMode() {
		return appState.gameMode;
	}

	/**
	 * Numbers balls 1 to howMany, keyed by position, so 3 gives 1, 2, 3. addRandomBalls places
	 * whatever values an override returns.
	 */
	public SparseIntArray generateBallIds(int howMany) {
		SparseIntArray retVal = new SparseIntArray();

		for (int i = 0; i < howMany; ++i) {
			retVal.put(i, i+1);
		}

		return retVal;
	}

	/**
	 * Fake balls are placed first, so they get first pick of free space. tryToAddBall can fail
	 * without notice, so fewer than n plus difficulty balls may appear.
	 */
	public void addRandomBalls(int n) {
		SparseIntArray ids = generateBallIds(n);

		// One fake ball, numbered 0, for each level of difficulty
		addInitialBalls(getDifficulty());

		for (int i = 0; i < ids.size(); ++i) {
			tryToAddBall(ids.valueAt(i));
		}
	}

	public void addInitialBalls(int fakeBalls) {
		addInitialBalls(fakeBalls, 12);
	}

	public void addInitialBalls(int fakeBalls, int n) {
		for (int i = 0; i < fakeBalls; ++i) {
			tryToAddBall(0, n);
		}
	}

	protected boolean tryToAddBall(int num) {
		return tryToAddBall(num, 12);
	}

	/**
	 * Adds a ball of radius width/n at a random spot of the play area that no other ball covers.
	 * Gives up after 100 tries.
	 */
	protected boolean tryToAddBall(int num, int n) {
		// With width 1080 and n 12, r is 90, so centres fall in x from 90 to 989. width and height
		// must exceed 2r, because nextInt throws on a bound that is not positive.
		int r = width/n;

		for (int i = 0; i < 100; ++i) {
			float x = r + rand.nextInt(width - 2*r);
			float y = r + rand.nextInt(height - 2*r);
			boolean free = true;

			for (Ball ball : balls) {
				// getX() plus r is a ball's centre only because every ball here has the same
				// radius. Centres must be more than 2r + 4 apart: for r = 90, more than 184
				// pixels.
				free &= Math.hypot(ball.getX() + r - x, ball.getY() + r - y) > 2*r + 4;
			}

			if (free) {
				// Passing 8 makes the number's text size r*8/8, which equals the radius.
				Ball newBall = new Ball(this, num, x, y, r, 8);
				balls.add(newBall);
				layout.addView(newBall);
				return true;
			}
		}

		return false;
	}

	/**
	 * One listener is shared by all balls. Only balls present at call time get it; balls added
	 * later need another call.
	 */
	public void acceptBallTouch() {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				testLogic.ballTouched((Ball)v);
			}
		};

		for (Ball ball : balls) {
			ball.setOnClickListener(listener);
		}
	}

	public void allowGoFurther(String text) {
		goFurther.setText(text);
		goFurther.setVisibility(View.VISIBLE);
		goFurther.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				testLogic.goFurtherClick();
			}
		});
	}

	/**
	 * The second setOnClickListener replaces the one set by allowGoFurther. The button hides
	 * before the balls do.
	 */
	public void useGoFurtherAsHideBalls() {
		allowGoFurther("Hide balls");
		goFurther.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideButton();
				testLogic.hideAllBalls();
			}
		});
	}

	public void hideButton() {
		goFurther.setVisibility(View.INVISIBLE);
	}

	/**
	 * Games 1 and 2 of a sequence are followed by another, as in Instruction.onActivityResult.
	 */
	public boolean nextTestRequired() {
		return appState.gameType == 0 && (appState.currentGame == 1 || appState.currentGame == 2);
	}

	/**
	 * In a sequence, the game returns RESULT_OK to the screen that started it; otherwise it starts
	 * Result for a result.
	 */
	public void finishGame() {
		if (nextTestRequired()) {
			setResult(RESULT_OK);
			finish();
		} else {
			startActivityForResult(new Intent(this, Result.class), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result's answer is passed back, so the screens before this one close as it says.
		setResult(resultCode);
		finish();
	}

	public void storeScore(int score) {
		appState.memoryResult = score;
	}

	public void achievementsUnlocked(String name) {
		appState.achievementsUnlocked(name);
	}

	/**
	 * Score achievements are named by their mark, such as "Score 50".
	 */
	public void unlockScoreAchievements() {
		// substring(6) drops the six characters of "Score ", so "Score 50" gives 50. Any name with
		// that prefix must end in an integer, or parseInt throws.
		for (String name : getResources().getStringArray(R.array.achievements)) {
			if (name.startsWith("Score ") && testLogic.score >= Integer.parseInt(name.substring(6))) {
				achievementsUnlocked(name);
			}
		}
	}
}
