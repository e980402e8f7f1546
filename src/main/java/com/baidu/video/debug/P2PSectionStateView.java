package com.baidu.video.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SampleList;
import unnamed.SpeedSample;

public class P2PSectionStateView extends View {
	
	private SampleList block = null;
	
	private int sectionWidth = -1;
	
	private Paint paint = new Paint();

	public P2PSectionStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setColor(Color.GRAY);
		Rect r = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawRect(r, paint);
		
		if (block != null) {
			int count = block.getSampleCount();
			if (count == 0) {
				return;
			}
			// The section width is computed on the first non-empty draw and again after a size or
			// block change, but not when the count changes. Integer division leaves a gray
			// remainder: 600 px / 7 samples = 85 px, so 5 px stay gray.
			if (sectionWidth == -1) {
				sectionWidth = getWidth() / count;
			}
			for (int i = 0; i < count; i++) {
				SpeedSample record = block.getSample(i);
				// Any other index keeps the paint's previous colour. For the first sample that is
				// the gray just used for the background.
				switch (record.index) {
				case 0:
					paint.setColor(Color.WHITE);
					break;
				case 1:
					paint.setColor(Color.RED);
					break;
				case 2:
					paint.setColor(Color.GREEN);
					break;
					default:
						break;
				}
				r = new Rect(i * sectionWidth, 0, (i + 1) * sectionWidth, getHeight());
				canvas.drawRect(r, paint);
				
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sectionWidth = -1;
	}

	public void setBlock(SampleList block) {
		this.block = block;
		this.sectionWidth = -1;
	}

}
