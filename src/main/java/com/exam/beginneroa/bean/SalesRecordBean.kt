/*
 * One sales entry: member and course strings, an Int pay_time and a Float percentmoney.
 */
package com.exam.beginneroa.bean

data class SalesRecordBean(
        val member_id: String,
        val pay_time: Int,
        val percentmoney: Float,
        val course_id: String,
        val nickname: String,
        val avatar: String,
        val stu_no: String,
        val course_name: String,
        val course_title: String
)
