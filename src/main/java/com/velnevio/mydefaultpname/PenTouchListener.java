/*
 * Freehand drawing and erasing on the current slide, chained into short line segments from one
 * mapped touch point to the next. Each segment is drawn onto the slide drawing's canvas and
 * appended to its coordinate list; in erase mode, stored coordinates crossed by the segment are
 * removed instead. Start and end points live in fields between events, so every event of one
 * gesture must reach the same instance.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.drawing.SlideDrawing;
import com.velnevio.mydefaultpname.utils.CoordsRenderer;

final class PenTouchListener implements View.OnTouchListener {
	
	final SlideAnnotationActivity activity;
	float startX = 0f;
	float startY = 0f;
	float endX = 0f;
	float endY = 0f;
	float[] mappedTouch = new float[2];
	SlideDrawing slideDrawing = null;
	Canvas canvas = null;
	

	PenTouchListener(SlideAnnotationActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		// Looked up on every event, so strokes land on whichever slide is current when the event
		// arrives.
		slideDrawing = activity.slideDrawings.get(activity.currentSlide);

		canvas = slideDrawing.getCanvas();
		
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			
			// Positions pass through CoordsRenderer.mapTouchPoint with the view and event; index 0
			// of the result is x and index 1 is y.
			mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);

			startX = mappedTouch[0];
			startY = mappedTouch[1];
			
			break;

		case MotionEvent.ACTION_UP:
			
			mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);

			endX = mappedTouch[0];
			endY = mappedTouch[1];

			if (!activity.erasing) {
				canvas.drawLine(startX, startY, endX, endY, activity.strokePaint);
			}
			
			v.invalidate();
			
			// TODO: optimize this?
			if (!activity.erasing) {
				// The sixth constructor argument is true only for the segment recorded on release;
				// segments recorded on moves pass false.
				slideDrawing.getCoords().add(
						new CoordsData(startX, startY, endX, endY, false, true, 
								activity.quality, activity.getAccountDetails().getAppEventID(), 
								activity.getAccountDetails().getAppClientID(), 
								activity.presentationId));
			}
			
			break;

		case MotionEvent.ACTION_MOVE:
			
			mappedTouch = CoordsRenderer.mapTouchPoint((ImageView)v, event);
			
			endX = mappedTouch[0];
			endY = mappedTouch[1];

			if (!activity.erasing) {

				canvas.drawLine(startX, startY, endX, endY, activity.strokePaint);
				
				slideDrawing.getCoords().add(
						new CoordsData(startX, startY, endX, endY, false, false, 
								activity.quality, activity.getAccountDetails().getAppEventID(), activity.getAccountDetails().getAppClientID(), 
								activity.presentationId));
				
			} else {
				
				activity.removeIntersectingCoords(slideDrawing, endX, endY, startX, startY);

			}
							
			v.invalidate();
			
			// Advancing the start chains segments: moves through (10,10), (12,14), (15,20) record
			// (10,10)-(12,14) and then (12,14)-(15,20).
			startX = endX;
			startY = endY;
			break;
		}
		return true;
	}
}
