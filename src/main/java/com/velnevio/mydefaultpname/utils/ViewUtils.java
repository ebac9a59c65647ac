package com.velnevio.mydefaultpname.utils;

/**
 * The view helpers, named as callers name them (ViewUtils.ViewSizes, ViewUtils.RgbaColorParser,
 * ...). Each nested class is the helper of the same name in utils.views, which holds the code; the
 * nested class only gives it its name here.
 */
public final class ViewUtils {

	/**
	 * Each nested class is final and adds no members, so it behaves as its parent and callers may
	 * use either name.
	 */
	public static final class ViewSizes extends com.velnevio.mydefaultpname.utils.views.ViewSizes {
	}

	public static final class RgbaColorParser extends com.velnevio.mydefaultpname.utils.views.RgbaColorParser {
	}

	/**
	 * The hex color parser ("#RRGGBB" / "#AARRGGBB"), utils.views.ColorParser.
	 */
	public static final class HexColorParser extends com.velnevio.mydefaultpname.utils.views.ColorParser {
	}

	public static final class TextViewBinder extends com.velnevio.mydefaultpname.utils.views.TextViewBinder {
	}

	public static final class WebViewHelper extends com.velnevio.mydefaultpname.utils.views.WebViewHelper {
	}

	public static final class ShadeTouchListener extends com.velnevio.mydefaultpname.utils.views.ShadeTouchListener {
		/**
		 * Constructors are not inherited in Java, so each parent constructor that callers use is
		 * declared again.
		 */
		public ShadeTouchListener(String colorText) {
			super(colorText);
		}

		public ShadeTouchListener(int color) {
			super(color);
		}
	}

	public static final class BackgroundColorTouchListener extends com.velnevio.mydefaultpname.utils.views.BackgroundColorTouchListener {
		/**
		 * Only the String-colour constructor is offered under this name.
		 */
		public BackgroundColorTouchListener(String colorText) {
			super(colorText);
		}
	}

	public static final class GradientTouchListener extends com.velnevio.mydefaultpname.utils.views.GradientTouchListener {
		public GradientTouchListener(String colorText) {
			super(colorText);
		}
	}
}
