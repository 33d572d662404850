/*
 * Describes one team member; stockcount and sellcount are integers, and every other field is a
 * string.
 */
package com.exam.beginneroa.bean

data class TeamBean (
        val member_id: String,
        val agentid: String,
        val realname: String,
        val stockcount: Int,
        val avatar: String,
        val stu_no: String,
        val sellcount: Int
)
