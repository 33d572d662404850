package com.exam.beginneroa.bean

/**
 * The logged-in agent returned by login and phoneLogin; token is sent as membertoken.
 */
data class UserBean(
    val userid: String,
    val nickname: String,
    val avatar: String,
    var mobile: String,
    val isoa: String,
    val token: String
)
