/*
 * Draws four copies of one triangular blade, rotated a quarter turn apart from the angle held in
 * degrees, plus a centre dot. setPullOffset adds pull pixels to that angle directly, one degree
 * per pixel. start posts this Runnable on the parent view; each run adds 8 degrees and posts
 * itself again 16 ms later until stop clears running and removes pending callbacks.
 */
package com.meltalia.integral.mymodule.app2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A four-bladed windmill: pulling turns it by the pull distance, and while running (a refresh) it
 * spins on its own.
 */
public class WindmillDrawable extends Drawable implements Animatable, Runnable {
	/**
	 * 16 ms per frame at 8 degrees per frame gives 1000 / 16 × 8 = 500 degrees per second.
	 */
	private static final int FRAME_DELAY = 16;
	private static final float DEGREES_PER_FRAME = 8f;

	private final View parent;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path blade = new Path();
	/**
	 * Intrinsic side of 32 dp, e.g. 64 px at density 2.
	 */
	private final int size;
	/**
	 * Never wrapped to 0–360, since rotate accepts any angle.
	 */
	private float degrees;
	private boolean running;

	public WindmillDrawable(Context context, View parent) {
		this.parent = parent;
		size = (int) (32 * context.getResources().getDisplayMetrics().density);
		paint.setColor(0xFF1A79FD);
		paint.setStyle(Paint.Style.FILL);
	}

	/** Turns the windmill by offset pixels of pull (negative turns it back). */
	public void setPullOffset(float offset) {
		degrees += offset;
		invalidateSelf();
	}

	@Override
	public void start() {
		// The guard stops a second start from posting a second chain of runs, which would double
		// the spin speed.
		if (!running) {
			running = true;
			parent.postDelayed(this, FRAME_DELAY);
		}
	}

	@Override
	public void stop() {
		running = false;
		parent.removeCallbacks(this);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void run() {
		// A run still queued when running turns false does nothing and does not repost.
		if (running) {
			degrees += DEGREES_PER_FRAME;
			invalidateSelf();
			parent.invalidate();
			parent.postDelayed(this, FRAME_DELAY);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		// Blade length is half the shorter side, so the blades stay inside the bounds.
		float radius = Math.min(bounds.width(), bounds.height()) / 2f;
		blade.reset();
		blade.moveTo(cx, cy);
		// Thin triangle from the centre to two points a radius above it, 0.3 and 0.1 radius to
		// either side, so each blade leans one way.
		blade.lineTo(cx + radius * 0.3f, cy - radius);
		blade.lineTo(cx - radius * 0.1f, cy - radius);
		blade.close();
		canvas.save();
		for (int i = 0; i < 4; i++) {
			canvas.save();
			// Each copy is the base angle plus i × 90, giving blades at 0, 90, 180 and 270 degrees
			// from it.
			canvas.rotate(degrees + i * 90, cx, cy);
			canvas.drawPath(blade, paint);
			canvas.restore();
		}
		canvas.restore();
		// The hub is drawn after restore, unrotated; a circle looks the same at any angle.
		canvas.drawCircle(cx, cy, radius * 0.12f, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT because only the blades and hub are painted, with anti-aliased edges.
		return PixelFormat.TRANSLUCENT;
	}
}
