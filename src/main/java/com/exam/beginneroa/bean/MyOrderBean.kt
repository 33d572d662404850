/*
 * Immutable data record holding course, payment, tracking and contact fields, with add_time and
 * pay_status as Int and the rest as non-null Strings.
 */
package com.exam.beginneroa.bean

import java.io.Serializable

data class MyOrderBean (
        val orderid: String,
        val course_id: String,
        val money: String,
        val trackorder: String,
        val course_name: String,
        val course_pic: String,
        val course_brief: String,
        val course_brief_tile: String,
        val add_time: Int,
        val pay_time: String,
        val pay_status: Int,
        val address: String,
        val name: String,
        val mobile: String
        ):Serializable
