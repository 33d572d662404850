/*
 * One page of CourseLearnedDetailBean records plus total and page counts.
 */
package com.exam.beginneroa.bean

data class CourseLearnedBean(
    val total:Int,
    val per_page:Int,
    val current_page:Int,
    val last_page:Int,
    val data:ArrayList<CourseLearnedDetailBean>? = ArrayList()
)
