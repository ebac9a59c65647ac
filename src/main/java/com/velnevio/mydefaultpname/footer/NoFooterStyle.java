/*
 * The style FilterFooter uses when its style value is below 2; every method does nothing, so the
 * layouts keep their own look.
 */
package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

final class NoFooterStyle implements FooterStyle {
	public NoFooterStyle() {
	}
	
	@Override
	public void paintFooter(View view) {}

	@Override
	public void styleMiddle(RadioButton btn) {}

	@Override
	public void styleFirst(RadioButton btn) {}

	@Override
	public void styleLast(RadioButton btn) { }
}
