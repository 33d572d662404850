/*
 * Groups a course id, page number and nullable member id together.
 */
package com.exam.beginneroa.bean

data class CourseLearnedParam(
    val course_id: String,
    val page:Int,
    val member_id: String?
)
