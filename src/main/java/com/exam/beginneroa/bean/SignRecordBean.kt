/*
 * One dated sign record; isTodayOrFree is a var, so it can change after construction.
 */
package com.exam.beginneroa.bean

public data class SignRecordBean(
    val date_time: String,
    val issign: Int,
    var isTodayOrFree: Int
)
