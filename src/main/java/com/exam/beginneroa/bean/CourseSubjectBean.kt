/*
 * Bundles member, course and resource fields with a status code into one Serializable value.
 */
package com.exam.beginneroa.bean

import java.io.Serializable

data class CourseSubjectBean(
    val member_id:String,
    val course_id:String,
    val coursename:String,
    val pic_url:String,
    val brief:String,
    val brief_title:String,
    val course_resource_id:String,
    val course_resource_title:String,
    val course_status:Int
):Serializable
