/*
 * Runs the math version of the memory stages: after the numbered balls are hidden, the player must
 * pick their sum from four answer balls. hideAllBalls totals the numbers and showPossibleValues
 * adds four choices around that total. ballTouched then reveals everything and either scores and
 * advances, or ends the stage. Stage flow, retries and delays come from MemoryTestLogic.
 */
package com.norletia.braintestmath;

import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class MathTestLogic extends MemoryTestLogic {

	protected Random rand = new Random();

	private int expectedBall = 0;
	
	protected Set<Ball> sumBalls = new HashSet<Ball>();
	
	public static MathTest mathTest;
	
	public MathTestLogic(MathTest parent, Set<Ball> ballsArg, Set<Ball> sumBallsArg, FrameLayout layoutArg) {
		super(parent, ballsArg, layoutArg);
		
		sumBalls = sumBallsArg;
		
		mathTest = parent;
		
		// The base constructor set 3. startTestStage increments before adding balls, so the first
		// math stage has 3 balls.
		ballsNumber = 2;
	}
	
	@Override
	public void hideAllBalls() {
		// SELECT is the only stage in which ballTouched accepts a touch.
		testStage = SELECT;
		
		for (Ball ball : balls) {
			ball.hide();
		}
		
		// The sum is taken before addSumBalls puts the answer balls into balls, so it covers only
		// the numbered balls.
		showPossibleValues(getSumOfNumbers());
		
		mathTest.acceptBallTouch();
	}
	
	public int getSumOfNumbers() {
		int sum = 0;
		
		for (Ball ball : balls) {
			sum += ball.number;
		}
		
		return sum;
	}
	
	public void showPossibleValues(int x) {
		// prepare correct answers
		int maxpower = Math.max(Math.min(10, x - 2), 4);

		int power = rand.nextInt(maxpower-3)+3;
		
		int range = rand.nextInt(2) + rand.nextInt(2)*power;
		
		// This holds exactly when the smallest choice, x-1-power+range, would be 0 or less. Power
		// 2 and range 3 then give x, x+1, x+2, x+3.
		if (x + range <= power + 1) {
			power = 2;
			range = 3;
		}
		
		mathTest.addSumBalls(x-1-power + range, x-power + range, x-1 + range, x + range);

		expectedBall = x;
	}

	@Override
	public void ballTouched(Ball ball) {
		int n = ball.number;
		
		// Touches on hidden balls are ignored, so only the visible answer balls count.
		if (ball.isHidden() || testStage != SELECT) {
			return;
		}
		
		// show hidden balls when ball clicked
		for (Ball b : balls) {
			if (b.isHidden()) {
				b.show();
			}
		}
		
		// hide possible values
		for (Ball b : sumBalls) {
			b.hide();
		}
		

		// test correctness
		if (n == expectedBall) {
			
			ball.setExpected();

			// Example: hard with 4 balls gives 8 plus 3 here, then finishStage adds 6 more; quick
			// mode doubles every increase.
			increaseScore(ballsNumber * ((difficulty == 0)?1:2));
			increaseScore((difficulty == 2)?3:0);
			
			finishStage(NEXT_STAGE);
		} else {
			// Show expected balls
			for (Ball b : sumBalls) {
				if (b.number == expectedBall) {
					b.setExpected();					
				}
			}
			
			ball.setIncorrect();
			
			finishStage(END_GAME);
		}
	}

	@Override
	public int getBallDelay() {
		// Double the base 300 ms per ball, which lengthens the stage delay.
		return 600;
	}
}
