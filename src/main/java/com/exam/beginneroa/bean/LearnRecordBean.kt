/*
 * Pairs a date_time string with an integer sum_watch_times count.
 */
package com.exam.beginneroa.bean

data class LearnRecordBean(
    val date_time: String,
    val sum_watch_times: Int
)
