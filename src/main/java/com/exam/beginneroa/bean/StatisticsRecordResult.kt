/*
 * Wraps a count alongside one non-null StatisticsRecordData value.
 */
package com.exam.beginneroa.bean

public data class StatisticsRecordResult(
    val count: Int,
    val list: StatisticsRecordData
)
