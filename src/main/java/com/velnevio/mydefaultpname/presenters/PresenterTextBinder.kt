/*
 * Shows a presenter's fulln2 value in a TextView, capped at two lines; bound does nothing after
 * binding.
 */
package com.velnevio.mydefaultpname.presenters

import android.view.View
import android.widget.TextView
import com.velnevio.mydefaultpname.recycler.ViewBinder

class PresenterTextBinder : ViewBinder<PresenterData, TextView> {
    override fun bind(item: PresenterData, view: TextView, position: Int) {
        val presenter = item as PresenterData
        val tv = view as TextView
        tv.text = presenter.fulln2
        tv.setMaxLines(2)
    }

    override fun bound(view: TextView) {
    }
}
