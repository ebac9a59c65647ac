/*
 * Draws a rounded highlight band on the current slide while dragging and stores it when the finger
 * lifts. Each move clears and redraws the stored coordinates before drawing a preview band, so
 * only the latest preview stays visible. On release the final band is drawn once more and saved as
 * one coordinate entry.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.drawing.SlideDrawing;
import com.velnevio.mydefaultpname.utils.CoordsRenderer;

final class RectTouchListener implements View.OnTouchListener {
	
	final SlideAnnotationActivity activity;
	float startX = 0f;
	float startY = 0f;
	float endX = 0f;
	float endY = 0f;
	float[] mappedTouch = new float[2];
	SlideDrawing slideDrawing = null;
	Canvas canvas = null;

	RectTouchListener(SlideAnnotationActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public final boolean onTouch(final View v, MotionEvent event) {
		slideDrawing = activity.slideDrawings.get(activity.currentSlide);

		canvas = slideDrawing.getCanvas();
		
		switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:

				mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);

				startX = mappedTouch[0];
				startY = mappedTouch[1];
				
				break;

			case MotionEvent.ACTION_UP:
				mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);
				
				endX = mappedTouch[0];
				endY = mappedTouch[1];
				
				activity.drawCoordsOnCanvas(slideDrawing.getCoords(), slideDrawing.getCanvas());
				
				// The band runs from startX to endX and reaches 15 times quality above and below
				// startY; with quality 2 and startY 100 it spans y 70 to 130.
				RectF rect = new RectF(startX, startY - ((15) * activity.quality), endX, startY + ((15) * activity.quality));
				
				// A right-to-left drag is normalised: start 200 and end 50 give left 50 and right
				// 200.
				if (startX > endX) {
					rect.left = endX;
					rect.right = startX;
				}
				
				canvas.drawRoundRect(rect, 15f, 15f, activity.highlightPaint);
				
				v.invalidate();
				
				// The saved entry holds the band's rectangle, not the touch points, with the fifth
				// and sixth flags both true.
				slideDrawing.getCoords().add(new CoordsData(rect.left, rect.top, rect.right, rect.bottom, true, true, 
								activity.quality, activity.getAccountDetails().getAppEventID(), 
								activity.getAccountDetails().getAppClientID(), 
								activity.presentationId));

				break;
			case MotionEvent.ACTION_MOVE:
				mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);
				
				endX = mappedTouch[0];
				endY = mappedTouch[1];
				
				activity.drawCoordsOnCanvas(slideDrawing.getCoords(), slideDrawing.getCanvas());
				
				rect = new RectF(startX, startY - ((15) * activity.quality), endX, startY + ((15) * activity.quality));
				
				if (startX > endX) {
					rect.left = endX;
					rect.right = startX;
				}
				
				canvas.drawRoundRect(rect, 15f, 15f, activity.highlightPaint);
				
				v.invalidate();
				
				// Only y follows the finger: the next band is centred on the latest y, while its
				// left edge stays at the x where the drag began.
				startY = endY;
		}
		
		return true;
	}
}
