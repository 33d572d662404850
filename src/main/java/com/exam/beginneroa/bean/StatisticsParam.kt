/*
 * Query filters with nullable start time, end time and stuno, plus a required page number.
 */
package com.exam.beginneroa.bean

public data class StatisticsParam(
    val starttime: String?,
    val endtime: String?,
    val stuno: String?,
    val page: Int
)
