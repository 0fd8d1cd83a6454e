package com.norletia.braintestmath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Test helper: walks the screens as the player does.
 */
class Play {
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Hands the closed child's result to the screen that started it. */
	static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
	}

	/** Waits until the balls of the stage hide. */
	static void waitStage(GameActivity game) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(game.testLogic.getStageDelay()));
	}

	/** Picks a sum ball of the math game, the right one or a wrong one. */
	static void pick(MathTest game, boolean right) {
		int sum = 0;
		for (Ball ball : game.balls) {
			sum += game.sumBalls.contains(ball) ? 0 : ball.number;
		}
		for (Ball ball : game.balls) {
			if (game.sumBalls.contains(ball) && (ball.number == sum) == right) {
				ball.performClick();
				return;
			}
		}
	}
}
