package com.velnevio.mydefaultpname.utils;

public final class LineIntersection {

	/**
	 * Segments are inclusive, so touching endpoints count as an intersection.
	 */
	public static boolean linesIntersect(double startPointAx, double startPointAy, double endPointAx, double endPointAy,
			double startPointBx, double startPointBy, double endPointBx, double endPointBy) {
		// Both segments are vertical; this is checked first so no slope below divides by zero.
		boolean alignedx = (startPointAx == endPointAx && startPointBx == endPointBx);

		// lines vertical?
		if (alignedx) {

			// lines vertical and aligned?
			if (startPointAx == startPointBx)
			{
				// lines are aligned if segment overlap in Y axis
				// this lines line up co-ordinate system-wise, so we can compare them

				// line A bounds
				double minY = Math.min(startPointAy,endPointAy);
				double maxY = Math.max(startPointAy,endPointAy);

				// line B bounds
				double minYB = Math.min(startPointBy,endPointBy);
				double maxYB = Math.max(startPointBy,endPointBy);

				// Overlapping or touching Y ranges on the same x line count as intersecting.
				if (minY < minYB)
					return maxY >= minYB;
				else
					return maxYB >= minY;
			}

			// lines vertical and not aligned on the x axis
			else
			{
				//
				// Line 1 : x=c
				// Line 2 : x=d
				//
				return false;
			}
		}

		// only line A vertical?
		else if (startPointAx == endPointAx)
		{
			// compute line B - calc slope first
			// m = rise/run
			double slope2 = (endPointBy - startPointBy) / (endPointBx - startPointBx);
			// b = y - mx
			double b2 = startPointBy - slope2*startPointBx;

			// now knowing the slope and using the X value from Line A
			// we can calculate the y of the intersection

			double yIntersect = startPointAx*slope2+b2;

			// The crossing must lie within both segments: within A's Y range and B's X range.
			if (yIntersect < Math.min(startPointAy, endPointAy) || yIntersect > Math.max(startPointAy,endPointAy)) return false;
			if (startPointAx < Math.min(startPointBx, endPointBx) || startPointAx > Math.max(startPointBx,endPointBx)) return false;
			return true;
		}

		// only line B vertical?
		else if (startPointBx == endPointBx)
		{
			// compute line A - calc slope first
			// m = rise/run
			double slope = (endPointAy -startPointAy) / (endPointAx-startPointAx);
			// b = y - mx
			double b = startPointAy  - slope*startPointAx;

			// now knowing the slope and using the X value from Line B
			// we can calculate the y of the intersection

			double yIntersect = startPointBx*slope+b;
			// Same test as above with the roles of A and B swapped.
			if (yIntersect < Math.min(startPointBy, endPointBy) || yIntersect > Math.max(startPointBy, endPointBy)) return false;
			if (startPointBx < Math.min(startPointAx, endPointAx) || startPointBx > Math.max(startPointAx, endPointAx)) return false;
			return true;
		}

		else
		{
			double slopeA = (endPointAy - startPointAy) / (endPointAx - startPointAx);
			double bA = startPointAy - slopeA * startPointAx ;

			double slopeB = (endPointBy - startPointBy) / (endPointBx - startPointBx);
			double bB = startPointBy  - slopeB * startPointBx;

			// This is the x of the crossing. Equal slopes make it infinite or NaN, every
			// comparison below is then false, and parallel segments report no intersection.
			double parallelTest = (-bA+bB) / (slopeA-slopeB);

			// the x of the intersection must lie within both segments
			return parallelTest >= Math.min(startPointAx, endPointAx) && parallelTest <= Math.max(startPointAx, endPointAx)
					&& parallelTest >= Math.min(startPointBx, endPointBx) && parallelTest <= Math.max(startPointBx, endPointBx);
		}
	}
}
