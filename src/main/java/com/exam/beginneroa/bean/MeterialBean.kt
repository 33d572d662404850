/*
 * Holds one material entry; add_time and isnew are integers and the other fields are strings.
 */
package com.exam.beginneroa.bean

data class MeterialBean(
    val id: String,
    val content: String,
    val img: String,
    val add_time: Int,
    val isnew: Int
)
