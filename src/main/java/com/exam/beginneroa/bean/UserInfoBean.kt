/*
 * Holds one user's profile; status is numeric while isoa stays a string.
 */
package com.exam.beginneroa.bean

data class UserInfoBean(
    val id:String,
    val avatar:String,
    val nickname:String,
    val stu_no:String,
    val mobile:String,
    val status:Int,
    val isoa:String
)
