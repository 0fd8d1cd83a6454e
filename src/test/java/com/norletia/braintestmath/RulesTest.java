/*
 * Robolectric tests of the game rules on MathTest and MemoryTest. Each test sets fields of MyApp
 * before building the activity. The tests cover points by mode and difficulty, quick mode's delay
 * and early end, training's button-driven hiding, the difficulty-dependent stage achievements, the
 * spacing of ball numbers, and fake balls counted as wrong picks.
 */
package com.norletia.braintestmath;

import static com.norletia.braintestmath.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseIntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	MyApp app = (MyApp)RuntimeEnvironment.getApplication();

	/**
	 * gameMode and difficulty are set before the activity is built, because it reads them while
	 * starting.
	 */
	MathTest start(int gameMode, int difficulty) {
		app.gameMode = gameMode;
		app.difficulty = difficulty;
		return Robolectric.buildActivity(MathTest.class).setup().get();
	}

	@Test
	public void pointsByDifficultyAndMode() {
		// gameMode, difficulty and the score of a right first stage
		int[][] cases = {{0, 0, 3}, {0, 1, 9}, {1, 2, 30}};
		// Each case builds a new game and overwrites mathResult. The best score, 30, unlocks
		// "Score 25" but not "Score 50".
		for (int[] c : cases) {
			MathTest game = start(c[0], c[1]);
			waitStage(game);
			pick(game, true);
			assertEquals(c[2], app.mathResult);
		}
		assertTrue(app.achievements.isScore("Score 25"));
		assertFalse(app.achievements.isScore("Score 50"));
	}

	@Test
	public void quickModeHidesSoonerAndEndsOnFirstMistake() {
		MathTest game = start(1, 1);
		// At difficulty 1 in quick mode the delay is (1800 + 2000) / 2 = 1900 ms.
		assertEquals((3*600 + 2000)/2, game.testLogic.getStageDelay());
		waitStage(game);
		pick(game, false);
		assertEquals("Finish", game.goFurther.getText().toString());
	}

	@Test
	public void trainingHidesOnTheButtonAndUnlocksNothing() {
		MathTest game = start(2, 1);
		// In training, a minute of waiting hides nothing; only the button brings the 4 sum balls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(game.sumBalls.isEmpty());
		click(game, R.id.go_further);
		assertEquals(4, game.sumBalls.size());
		// In training, 8 balls unlocks nothing.
		game.testLogic.unlockStageAchievements(8);
		assertFalse(app.achievements.isScore("Above Average"));
	}

	@Test
	public void stageAchievementsComeTwoBallsLaterOnEasy() {
		MathTest game = start(0, 0);
		// On easy, 8 balls is not enough for "Above Average", but 10 balls is.
		game.testLogic.unlockStageAchievements(8);
		assertFalse(app.achievements.isScore("Above Average"));
		game.testLogic.unlockStageAchievements(10);
		assertTrue(app.achievements.isScore("Above Average"));
	}

	@Test
	public void sumGameNumbersRiseByStepsOfTheDifficulty() {
		MathTest game = start(0, 0);
		// difficulty changes after the game is built, because generateBallIds reads it at each
		// call. At d = 2 a step may be up to 10.
		for (int d = 0; d < 3; ++d) {
			app.difficulty = d;
			for (int t = 0; t < 50; ++t) {
				SparseIntArray ids = game.generateBallIds(5);
				assertEquals(5, ids.size());
				for (int i = 0, last = 0; i < 5; last = ids.get(i++)) {
					// A step that jumps the hole may be twice as long
					assertTrue(ids.get(i) > last && ids.get(i) - last <= 2*(2*d + 1));
				}
			}
		}
	}

	@Test
	public void memoryGameTakesFakeBallAsWrong() {
		// At hard, the memory game has fake balls numbered 0; clicking one counts as a mistake and
		// leaves two retries.
		app.difficulty = 2;
		MemoryTest game = Robolectric.buildActivity(MemoryTest.class).setup().get();
		waitStage(game);
		for (Ball ball : game.balls) {
			if (ball.number == 0) {
				ball.performClick();
				break;
			}
		}
		assertEquals("Try again! (2 more)", game.goFurther.getText().toString());
	}
}
