/*
 * Holds a width and height with no setters and compares by value: two instances are equal when
 * both sizes match, and hashCode mixes the same two fields.
 */
package com.velnevio.mydefaultpname.presentations.slides;

public final class SlideDimensions {

	private int width;
	private int height;

	public SlideDimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SlideDimensions)) return false;
		SlideDimensions other = (SlideDimensions) o;
		if (this.width != other.width) return false;
		if (this.height != other.height) return false;
		return true;
	}

	@Override public String toString() {
		return "SlideDimensions(width=" + this.width + ", height=" + this.height + ")";
	}

	@Override public int hashCode() {
		// For example, width 1024 and height 768 give (1 * 59 + 1024) * 59 + 768 = 64665.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + width;
		result = result * PRIME + height;
		return result;
	}
}
