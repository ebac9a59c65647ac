/*
 * Draws saved map marks onto a canvas and turns touch positions into image pixel positions.
 * drawCoords rescales each mark's endpoints when the quality the mark was recorded at differs from
 * the current stroke width. It then paints a translucent rounded rectangle for a highlight, or a
 * coloured line for any other mark. mapTouchPoint undoes the image view's matrix and scroll
 * offset.
 */
package com.velnevio.mydefaultpname.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

/**
 * utility class for handling map highlights
 *
 */
public final class CoordsRenderer {

	public static Paint createHighlightPaint(int strokeWidth) {
		Paint highlightPaint = new Paint();
		// Yellow at alpha 60 of 255, roughly a quarter opaque, so the map shows through.
		highlightPaint.setARGB(60, 255, 255, 0);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setStrokeWidth(strokeWidth*2);
		
		return highlightPaint;
	}
	
	public static Paint createCoordPaint(int strokeWidth, String color){
		Paint coordPaint = new Paint();
		coordPaint.setColor(Color.parseColor(color));
		coordPaint.setStyle(Paint.Style.FILL);
		coordPaint.setStrokeWidth(strokeWidth*3);
		return coordPaint;
	}

	public static void drawCoords(Canvas canvas, List<CoordsData> coords, int strokeWidth) {        
        Paint highlightPaint = createHighlightPaint(strokeWidth);
        for (CoordsData coordsData: coords) {
            // A new paint is made for each mark because each mark carries its own colour string,
            // which Color.parseColor must recognise or it throws.
            Paint coordsPaint = createCoordPaint(strokeWidth, coordsData.getColor());

            float downx;
            float downy;
            float upx;
            float upy;
            
            //adjust for image quality
            if (strokeWidth == coordsData.quality) {
            	downx = coordsData.downx;
            	downy = coordsData.downy;
            	upx = coordsData.upx; 
            	upy = coordsData.upy;
            } else {
            	//If current image is high res and it was MAPPED on a normal res image
            	//(decrease by half)
            	if (coordsData.quality == CoordsData.HIGH_QUALITY && strokeWidth == CoordsData.NORMAL_QUALITY) {
                	// A mark recorded at high quality and drawn at normal quality has its
                	// coordinates halved, e.g. downx 400 becomes 200.
                	downx = coordsData.downx/2;
                	downy = coordsData.downy/2;
                	upx = coordsData.upx/2; 
                	upy = coordsData.upy/2;
            	}
            	//Else this should be normal res only
            	//(double)
            	else {
                	// Any other mismatch doubles the coordinates, e.g. a mark recorded at normal
                	// quality with downx 150 is drawn at 300.
                	downx = coordsData.downx*2;
                	downy = coordsData.downy*2;
                	upx = coordsData.upx*2; 
                	upy = coordsData.upy*2;
            	}
            }
                        
            // highlight
            if (coordsData.isHighlight) {
            
            	// The down point is the left-top corner and the up point the right-bottom corner,
            	// with 15-pixel corner radii.
            	RectF rect = new RectF(downx, downy, upx, upy);
                canvas.drawRoundRect(rect,  15f, 15f, highlightPaint);
            
            // or draw coordinate
            } else {
                canvas.drawLine(downx, downy, upx, upy, coordsPaint);
            }
        }
	}
	
	public static float[] mapTouchPoint(ImageView iv, MotionEvent event) {
		// Uses the pointer that triggered the event, so an action by a second finger maps that
		// finger's position.
		int index = event.getActionIndex();
		float[] coords = new float[] { event.getX(index), event.getY(index) };
        
	    Matrix matrixImage = new Matrix();
	    iv.getImageMatrix().invert(matrixImage);
	    // The scroll offset is added before the inverse mapping so scrolled views map to the
	    // same image pixel.
	    matrixImage.preTranslate(iv.getScrollX(), iv.getScrollY());
	    // Overwrites coords in place with the x and y in image pixels.
	    matrixImage.mapPoints(coords);
		
	    return coords;
	}
}
