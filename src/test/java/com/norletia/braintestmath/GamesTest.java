/*
 * Robolectric tests drive the app from MainMenu through the Play helpers. Each click records a
 * started intent, which next turns into a live activity, and back feeds a child's result code to
 * its parent. The tests check which screen each menu button opens, a full math game with scoring
 * and retries, the memory game's order, and a three-game sequence that closes every screen back to
 * the menu.
 */
package com.norletia.braintestmath;

import static com.norletia.braintestmath.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
	/**
	 * JUnit makes a new instance for each test method, so each test starts from a fresh menu.
	 */
	MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

	@Test
	public void launcherOpensEachScreen() {
		// Each row holds a button id, the expected gameMode, the expected currentGame and the
		// expected help text.
		int[][] modes = {{R.id.math_test, 0, 0, R.string.help_math}, {R.id.quick_test, 1, 0, R.string.help_quick},
				{R.id.training, 2, 0, R.string.help_training}, {R.id.sequence, 0, 1, R.string.help_math}};
		for (int[] mode : modes) {
			click(menu, mode[0]);
			Instruction instruction = next(menu, Instruction.class);
			assertEquals(mode[1], menu.appState.gameMode);
			assertEquals(mode[2], menu.appState.currentGame);
			assertEquals(menu.getString(mode[3]), ((TextView)instruction.findViewById(R.id.help_text)).getText().toString());
		}
		click(menu, R.id.memory_test);
		next(menu, MemoryTest.class);
		click(menu, R.id.scoreboard);
		next(menu, ScoreboardView.class);
		click(menu, R.id.achievements);
		next(menu, AchievementsView.class);
	}

	@Test
	public void mathGamePlaysToResult() {
		click(menu, R.id.math_test);
		Instruction instruction = next(menu, Instruction.class);
		click(instruction, R.id.radio_hard);
		click(instruction, R.id.accept);
		MathTest game = next(instruction, MathTest.class);
		// The hard radio button sets difficulty 2.
		assertEquals(2, game.testLogic.difficulty);
		// 3 balls and 2 fake ones at hard, all showing their numbers
		assertEquals(5, game.balls.size());
		for (Ball ball : game.balls) {
			assertFalse(ball.isHidden());
		}
		// After the stage delay, 4 sum balls are added; only those show, and the memorised balls
		// are hidden.
		waitStage(game);
		assertEquals(4, game.sumBalls.size());
		for (Ball ball : game.balls) {
			assertEquals(!game.sumBalls.contains(ball), ball.isHidden());
		}
		pick(game, true);
		// A right pick at hard in math mode gives 15 points.
		assertEquals(15, menu.appState.mathResult);
		click(game, R.id.go_further);
		// The next stage has 4 balls plus 2 fake ones.
		assertEquals(6, game.balls.size());
		waitStage(game);
		pick(game, false);
		// A wrong pick adds nothing, so the score stays at 15.
		assertEquals(15, menu.appState.mathResult);
		int shown = 0;
		for (Ball ball : game.balls) {
			shown += ball.isHidden() ? 0 : 1;
		}
		// The memory balls, the right sum and the wrong pick
		assertEquals(8, shown);
		assertEquals("Try again! (2 more)", game.goFurther.getText().toString());
		click(game, R.id.go_further);
		// The retry rebuilds the stage with 5 balls, the same count as the first stage.
		assertEquals(5, game.balls.size());
		// Two more wrong picks use up the retries; no screen starts until the last click.
		for (int i = 0; i < 2; ++i) {
			assertNull(shadowOf(game).getNextStartedActivity());
			waitStage(game);
			pick(game, false);
			click(game, R.id.go_further);
		}
		// After the last failure, goFurther opens Result, which shows mathResult as a percentage.
		Result result = next(game, Result.class);
		assertEquals("15%", ((TextView)result.findViewById(R.id.result)).getText().toString());
		click(result, R.id.delete_score);
		// delete_score's result code passes from Result to the game, then to Instruction, which
		// finishes.
		back(game, result);
		back(instruction, game);
		assertTrue(instruction.isFinishing());
	}

	@Test
	public void memoryGameTakesBallsInOrder() {
		click(menu, R.id.memory_test);
		MemoryTest game = next(menu, MemoryTest.class);
		waitStage(game);
		for (int n = 1; n <= 4; ++n) {
			for (Ball ball : game.balls) {
				if (ball.number == n) {
					ball.performClick();
					assertFalse(ball.isHidden());
				}
			}
		}
		// 4 balls and the medium stage bonus of 3
		assertEquals(7, menu.appState.memoryResult);
		assertEquals("Great! Go to next stage!", game.goFurther.getText().toString());
		click(game, R.id.go_further);
		// 5 balls and a fake one
		assertEquals(6, game.balls.size());
		waitStage(game);
		for (Ball ball : game.balls) {
			if (ball.number == 2) {
				ball.performClick();
			}
		}
		assertEquals("Try again! (2 more)", game.goFurther.getText().toString());
	}

	@Test
	public void sequencePlaysThreeGames() {
		click(menu, R.id.sequence);
		Instruction instruction = next(menu, Instruction.class);
		Instruction[] screens = new Instruction[3];
		MathTest game = null;
		int[] buttons = {R.drawable.greenbutton, R.drawable.buttonyellow, R.drawable.buttonseagreen};
		// Each of the three games must show its own accept button colour and hide the difficulty
		// choice.
		for (int i = 0; i < 3; ++i) {
			if (i > 0) {
				back(instruction, game);
				instruction = next(instruction, Instruction.class);
			}
			screens[i] = instruction;
			assertEquals(buttons[i], shadowOf(instruction.findViewById(R.id.accept).getBackground()).getCreatedFromResId());
			assertEquals(View.INVISIBLE, instruction.findViewById(R.id.radio_group).getVisibility());
			click(instruction, R.id.accept);
			game = next(instruction, MathTest.class);
			for (int e = 0; e < 3; ++e) {
				if (e > 0) {
					click(game, R.id.go_further);
				}
				waitStage(game);
				pick(game, false);
			}
			// After three wrong picks, the first two games offer "Next test" and the third offers
			// "Finish".
			assertEquals(i < 2 ? "Next test" : "Finish", game.goFurther.getText().toString());
			click(game, R.id.go_further);
		}
		Result result = next(game, Result.class);
		click(result, R.id.delete_score);
		back(game, result);
		// The result code climbs through all three Instruction screens, closing them while the
		// menu stays open.
		back(screens[2], game);
		back(screens[1], screens[2]);
		back(screens[0], screens[1]);
		assertTrue(screens[0].isFinishing());
		assertFalse(menu.isFinishing());
	}
}
