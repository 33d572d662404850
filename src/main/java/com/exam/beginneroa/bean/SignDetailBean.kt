/*
 * Pairs a day count with sign records; daylist may be null, though it defaults to an empty list.
 */
package com.exam.beginneroa.bean

public data class SignDetailBean(
    val days: Int,
    val daylist: ArrayList<SignRecordBean>? = ArrayList()
)
