package com.norletia.braintestmath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A numbered ball of the games, placed with its centre at (x, y). The number's text size is the
 * radius times 8 / n.
 */
public class Ball extends View {
	public static final int MATH_COLOR = 0xFF1565C0;
	public static final int MATH_TEXT_COLOR = 0xFF6A1B9A;

	public int number;

	private boolean hidden = false;
	private int color = MATH_COLOR;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Ball(Context context, int numberArg, float x, float y, int radius, int n) {
		super(context);
		number = numberArg;
		setLayoutParams(new FrameLayout.LayoutParams(2*radius, 2*radius));
		setX(x - radius);
		setY(y - radius);
		paint.setTextSize(radius*8/n);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void hide() {
		hidden = true;
		invalidate();
	}

	public void show() {
		hidden = false;
		invalidate();
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setExpected() {
		color = 0xFF2E7D32;
		show();
	}

	public void setIncorrect() {
		color = 0xFFC62828;
		show();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getWidth()/2;

		// A hidden ball is plain grey and keeps its number to itself.
		paint.setColor(hidden ? Color.GRAY : color);
		canvas.drawCircle(r, r, r, paint);

		if (!hidden) {
			paint.setColor(Color.WHITE);
			canvas.drawText(Integer.toString(number), r, r - (paint.ascent() + paint.descent())/2, paint);
		}
	}
}
