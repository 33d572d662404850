/*
 * Paging counters plus a nullable record list that defaults to empty.
 */
package com.exam.beginneroa.bean

public data class StatisticsRecordData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<StatisticsRecordBean>? = ArrayList()
)
