/*
 * One flat statistics record: type and pay_time are Int, and the other ten fields are non-null
 * Strings.
 */
package com.exam.beginneroa.bean

public data class StatisticsRecordBean(
    val member_id: String,
    val stu_member_id: String,
    val avatar: String,
    val type: Int,
    val course_id: String,
    val mobile: String,
    val pay_time: Int,
    val ppid: String,
    val typename: String,
    val coursename: String,
    val stu_no: String,
    val nickname: String
)
