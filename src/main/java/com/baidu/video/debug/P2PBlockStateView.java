package com.baidu.video.debug;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.SampleList;
import unnamed.SpeedSample;
import unnamed.TrafficCounters;

public class P2PBlockStateView extends View {
	
	private SampleList block = null;
	
	private int blockWidth = -1;
	
	private int index = 0;
	
	private Paint paint = new Paint();

	public P2PBlockStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		paint.setColor(Color.GRAY);
		Rect r = new Rect(0, 0, getWidth(), getHeight());
		canvas.drawRect(r, paint);
		
		if (block != null) {
			if (block.getSampleCount() == 0) {
				return;
			}
			// The width per duration unit is computed from the first sample and cached.
			// It is recomputed after a size or block change. Example: a 600 px view and a
			// duration of 20 give 30 px per unit. A duration that casts to 0 leaves
			// only the background drawn.
			if (blockWidth == -1) {
				SpeedSample record = block.getSample(0);
				int duration = (int)record.getDuration();
				if (duration == 0) {
					return;
				}
				blockWidth = getWidth() / duration;
			}
			
			// index is not range-checked against getSampleCount().
			SpeedSample currentRecord = block.getSample(index);
			
			paint.setColor(Color.WHITE);
			r = new Rect(0, 0, ((int)currentRecord.getDuration()) * blockWidth, getHeight());
			canvas.drawRect(r, paint);
			
			List<TrafficCounters> list = currentRecord.samples;
			for (int i = 0; i < list.size(); i++) {
				TrafficCounters value = list.get(i);
				
				paint.setColor(Color.GREEN);
				// Each counter pair is drawn as a green span from bytesSent to bytesReceived, both
				// scaled by blockWidth. It sits over the white span of the whole duration.
				r = new Rect(((int)value.bytesSent) * blockWidth, 0, ((int)value.bytesReceived) * blockWidth, getHeight());
				canvas.drawRect(r, paint);
				
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		blockWidth = -1;
	}

	public void setBlock(SampleList block) {
		this.block = block;
		this.blockWidth = -1;
	}

	public void setIndex(int index) {
		this.index = index;
	}	

}
