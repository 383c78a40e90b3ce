package com.selvavex.trap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A straight stroke with round ends over the grid, from the first to the last selected cell.
 * It fills its parent, so the end points are in the parent's pixel coordinates.
 */
public class Line extends View {

	private Paint paint;
	private int x1, y1, x2, y2;

	public Line(Context context, int color, int strokeWidth) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void onDrawSelf(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
}
