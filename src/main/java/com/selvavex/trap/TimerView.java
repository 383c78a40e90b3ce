package com.selvavex.trap;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Round countdown dial of a multiplayer round, drawn behind the time text. The coloured arc is
 * the share of the round time that is left.
 */
public class TimerView extends View {

	private HomeScreen activity;
	private int width;
	private int height;
	private float sweep = 360;
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();

	/**
	 * The bounds are the screen rectangle of the time layout; the dial takes its size.
	 */
	public TimerView(HomeScreen activity, int left, int top, int right, int bottom) {
		super(activity);
		this.activity = activity;
		width = right - left;
		height = bottom - top;
		float stroke = Math.min(width, height) / 10f;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(Color.LTGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setColor(Color.rgb(0, 150, 220));
		oval.set(stroke, stroke, width - stroke, height - stroke);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	/**
	 * A new round: the dial is full.
	 */
	public void onDrawSelfStart() {
		sweep = 360;
		invalidate();
	}

	/**
	 * Redraws the dial for the seconds left in the round.
	 */
	public void onDrawSelf() {
		GameScreenMultiPlayer game = RefrenceWrapper.getRefrenceWrapper(activity).getGameMulti(activity);
		sweep = 360f * Math.max(game.sec, 0) / game.totalTime;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawOval(oval, ringPaint);
		// The arc runs clockwise from twelve o'clock and shortens back towards it as time runs out.
		canvas.drawArc(oval, -90, sweep, false, arcPaint);
	}
}
