/*
 * openid, nickname and headimgurl may be null, but sex and unionid are required.
 */
package com.exam.beginneroa.bean

data class LoginParam(
    val openid: String?,
    val nickname: String?,
    val headimgurl: String?,
    val sex: Int,
    val unionid: String
)
