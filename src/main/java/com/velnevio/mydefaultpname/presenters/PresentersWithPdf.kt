/*
 * Pairs a presenter list with a map from string keys to ScheduleKey values.
 */
package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.schedules.ScheduleKey

data class PresentersWithPdf(
        val presenterDataList: List<PresenterData>,
        val pdf: Map<String, ScheduleKey>
)
