/*
 * Styling hooks that FilterFooter calls: paintFooter on the footer first, then one position method
 * per button.
 */
package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

interface FooterStyle {
	void paintFooter(View view);
	void styleMiddle(RadioButton btn);
	void styleFirst(RadioButton btn);
	void styleLast(RadioButton btn);
}
