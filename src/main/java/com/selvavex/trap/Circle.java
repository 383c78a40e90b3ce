package com.selvavex.trap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A filled dot at the end of the selection stroke. size is its diameter in pixels. Nothing is
 * drawn until onDrawSelf gives it a centre.
 */
public class Circle extends View {

	private Paint paint;
	private int size;
	private int x, y;
	private boolean placed = false;

	public Circle(Context context, int color, int size) {
		super(context);
		this.size = size;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	public void onDrawSelf(int x, int y) {
		this.x = x;
		this.y = y;
		placed = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (placed)
			canvas.drawCircle(x, y, size / 2f, paint);
	}
}
