/*
 * Pairs a member with a course; only checked is mutable, so it can change after construction.
 */
package com.exam.beginneroa.bean

data class UserActiveCourseBean(
    val member_id:String,
    val course_id:String,
    val coursename:String,
    val pic_url:String,
    var checked: Boolean
)
