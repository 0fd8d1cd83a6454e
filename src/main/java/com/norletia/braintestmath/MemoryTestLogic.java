/*
 * Drives a staged number-memory game. Each stage lays out one more numbered ball, shows them for a
 * delay (or until the button in training mode), hides them, then expects touches in ascending
 * order. testStage moves from START_TEST to SELECT, then to NEXT_STAGE or END_GAME, and
 * goFurtherClick moves on from those two. Scores and achievements go through the static
 * gameActivity, which every constructor overwrites.
 */
package com.norletia.braintestmath;

import android.os.Handler;
import android.widget.FrameLayout;

import java.util.Set;

public class MemoryTestLogic {
	
	protected Set<Ball> balls;
	protected FrameLayout layout;
	
	protected int difficulty;
	
	protected int ballsNumber;
	protected int lastBallTouched;
	protected int errors;
	
	/**
	 * Static and replaced by each new instance, so it always points at the most recently created
	 * game activity.
	 */
	public static GameActivity gameActivity;
	
	protected int gameMode; 
	
	protected int score;
	
	protected final static int START_TEST = 0;
	protected final static int SELECT = 1;
	protected final static int NEXT_STAGE = 2;
	protected final static int END_GAME = 3;
	protected final static int AFTER_FINISH = 4;
	
	protected int testStage;
	
	public MemoryTestLogic(GameActivity parent, Set<Ball> ballsArg, FrameLayout layoutArg) {
		gameActivity = parent;
		balls = ballsArg;
		
		layout = layoutArg;
		
		ballsNumber = 3;
		errors = 0;
		score = 0;
		
		difficulty = parent.getDifficulty();
		gameMode = parent.getGameMode();
	}
	
	public void startTestStage() {
		testStage = START_TEST;
		// Incremented before balls are added, so the starting value 3 gives 4 balls in the first
		// stage.
		++ballsNumber;
		
		balls.clear();
		layout.removeAllViews();
		
		gameActivity.addRandomBalls(ballsNumber);
		
		lastBallTouched = 0;
		
		Handler handler = new Handler();
		
		int delay = getStageDelay();
		
		// Modes 0 and 1 hide the balls after the delay, and mode 2 waits for the button. Any other
		// mode does neither, so the stage never reaches SELECT.
		if (gameMode == 0 || gameMode == 1) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {					
					hideAllBalls();
				}
			}, delay);
		}
		
		if (gameMode == 2) {
			gameActivity.useGoFurtherAsHideBalls();
		}
	}
	
	public int getBallDelay() {
		return 300;
	}
	
	public int getStageDelay() {
		// Example: 4 balls give 4*300+2000 = 3200 ms, or 1600 ms in quick mode.
		int delay = ballsNumber*getBallDelay() + 2000;
		
		if (gameMode == 1) {
			delay = delay/2;
		}
		
		return delay;
	}
	
	public void hideAllBalls() {
		testStage = SELECT;
		
		for (Ball ball : balls) {
			ball.hide();
		}
		
		gameActivity.acceptBallTouch();
	}
	
	public void ballTouched(Ball ball) {
		int n = ball.number;
		
		// Computed before the stage check: the smallest number above lastBallTouched, or 1000 if
		// there is none.
		int expected = getExpectedBallId();
		
		if (testStage != SELECT) {
			return;
		}
		
		if (n == expected) {			
			// Show good clicked ball
			ball.show();
			
			lastBallTouched = n;
			
			increaseScore(1);
			
			if (lastBallTouched == findLastBallId()) {
				finishStage(NEXT_STAGE);
			}
		} 
		
		// A number above the expected one means one was skipped. Every still-hidden ball is then
		// marked as expected so the player can see the answer.
		if (n > expected || n == 0) {
			// Show expected balls
			for (Ball b : balls) {
				if (b.isHidden()) {
					b.setExpected();
				}
			}
							
			// Show incorrect clicked ball
			ball.setIncorrect();
			
			finishStage(END_GAME);
		}
	}
	
	public void goFurtherClick() {		
		// startTestStage resets testStage to START_TEST, so the second check cannot also fire on
		// the same click.
		if (testStage == NEXT_STAGE) {			
			gameActivity.hideButton();
			startTestStage();
		}
		
		if (testStage == END_GAME) {
			testStage = AFTER_FINISH;
			gameActivity.hideButton();
			gameActivity.finishGame();
		}
	}
	
	protected void finishStage(int nextStep) {
		testStage = nextStep;
		
		if (nextStep == NEXT_STAGE) {
			// Stage bonus depends on difficulty
			increaseScore(difficulty*3);
			
			unlockStageAchievements(ballsNumber);
			
			gameActivity.allowGoFurther("Great! Go to next stage!");
		} else if (nextStep == END_GAME) {
			// After 3 failures (or the first one in quick mode) the test ends
			++errors;
			
			if (errors >= 3 || gameMode == 1) {
				String s = (gameActivity.nextTestRequired())?"Next test":"Finish";
				
				gameActivity.allowGoFurther(s);
			} else {
				// A retry removes 2 balls and startTestStage adds 1 back, so the retried stage has
				// one ball fewer. Example: failing with 6 balls leads to 5.
				testStage = NEXT_STAGE;
				ballsNumber -= 2;
				
				gameActivity.allowGoFurther("Try again! (" + Integer.toString(3-errors) + " more)");
			}
		}
	}
	
	protected void unlockStageAchievements(int stage) {
		if (difficulty == 0) {
			// Easy needs two more balls for each title, so Above Average needs 10 balls on easy
			// and 8 otherwise.
			stage -= 2;
		}
		
		switch (stage) {
		case 8:
			gameActivity.achievementsUnlocked("Above Average");
			break;
		case 9:
			gameActivity.achievementsUnlocked("Young Prodigy");
			break;
		case 10:
			gameActivity.achievementsUnlocked("Real Genius");
			break;
		case 11:
			gameActivity.achievementsUnlocked("Eidetic Memory");
			break;
		}
	}
	
	protected void increaseScore(int value) {
		score += value;
		
		// In quick mode every increase counts twice before the total is stored.
		if (gameMode == 1) {
			score += value;
		}
		
		gameActivity.storeScore(score);
		
		gameActivity.unlockScoreAchievements();
	}
	
	public int getExpectedBallId() {
		return findNextBallId();
	}
	
	private int findNextBallId() {
		int idx = 1000;
		
		for (Ball ball : balls) {
			if (ball.number > lastBallTouched && ball.number < idx) {
				idx = ball.number;
			}
		}
		
		return idx;
	}
	
	protected int findLastBallId() {
		// Returns -1 when there are no balls.
		int idx = -1;
		
		for (Ball ball : balls) {
			if (ball.number > idx) {
				idx = ball.number;
			}
		}
		
		return idx;		
	}
	
}
