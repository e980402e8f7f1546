/*
 * Gallery that fades items as they move away from the centre and draws the selected item above its
 * neighbours. Static transformations and custom drawing order are turned on in the constructor so
 * the two overrides below are called. The centre used for fading is cached in onSizeChanged, and
 * each fling is turned into a single-item key step.
 */
package com.baidu.video.ui.cinema.detail;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class CinemalMoviesGallery extends Gallery {
	private static final String tag = CinemalMoviesGallery.class.getSimpleName();
	private Camera camera = new Camera();
	private int centerX = 0;

	public CinemalMoviesGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		this.setChildrenDrawingOrderEnabled(true);
	}

	public CinemalMoviesGallery(Context context) {
		this(context, null);
	}

	public CinemalMoviesGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX is the midpoint of the area inside the padding; for example, with width 720 and
		// padding 20 on each side it is (720-40)/2+20 = 360.
		centerX = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private int getCenterOfCoverflow() {
		return (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / 2
				+ this.getPaddingLeft();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int selectedPosition = this.getSelectedItemPosition()
				- this.getFirstVisiblePosition();
		// Children before the selected one are drawn in their natural order, and the rest in
		// reverse. For example, with 5 children and the selected item at 2, the order is
		// 0,1,4,3,2, so the selected child is drawn last and ends up on top. A negative selected
		// offset keeps the natural order.
		if (selectedPosition < 0 || i < selectedPosition)
			return i;
		else if (i >= selectedPosition)
			return (childCount - 1) - i + selectedPosition;
		else
			return i;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		super.getChildStaticTransformation(child, t);
		final int childX = child.getLeft() + (child.getWidth() / 2);
		final int width = child.getWidth();

		// The Transformation object is reused between children, so it is reset before the new
		// alpha and matrix are set.
		t.clear();

		t.setTransformationType(Transformation.TYPE_BOTH);

		// Fade children by their distance from the center, never below half opacity
		float f = -(float) (centerX - childX) / width;
		// f is the child's offset from the centre in units of its own width. With width 200 and
		// centerX 360, a child centred at 410 gives 0.25 and alpha 0.75, while one centred at 460
		// gives 1 and alpha 0.5.
		f = (Math.abs(f) >= 1) ? 0.5f : 1 - Math.abs(f);
		if (f < 0.5f) {
			f = 0.5f;
		}
		t.setAlpha(f);
		final Matrix matrix = t.getMatrix();
		// The camera is shared by all children, so it is saved and restored around each use to
		// keep one child's changes from carrying over to the next.
		camera.save();

		final int cHeight = child.getHeight();
		final int cWidth = child.getWidth();
		final int dY = 0;

		camera.translate(0.0f, 0.0f, 0.0f);
		camera.getMatrix(matrix);
		matrix.postTranslate(cWidth / 2, cHeight / 2 - dY);
		// Pre- and post-translating by half the child's size makes the camera transform act about
		// the child's centre, moved vertically by dY.
		matrix.preTranslate(-(cWidth / 2), -(cHeight / 2 - dY));
		camera.restore();

		// Returning true tells the Gallery to apply this transformation when drawing the child.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling of any speed moves one item only. A rightward swipe sends DPAD_LEFT and selects
		// the previous item.
		onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
