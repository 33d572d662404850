/*
 * One record: ids, resource title, two watch-time values and an add time.
 */
package com.exam.beginneroa.bean

data class CourseLearnedDetailBean(
    val id:String,
    val course_resource_title:String,
    val course_resource_id:String,
    val watched_time:Int,
    val watch_time:Int,
    val add_time:Int
)
