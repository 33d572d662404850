package com.exam.beginneroa.bean

/**
 * The envelope of every reply: code "1" is success, msg the server's text, data the payload.
 * errcode, errorCode, result and status are the other success conventions the converter checks.
 */
data class BaseResponseBean<T>(
    val code: String,
    val msg: String,
    val data: T,
    val errcode: String?,
    val errorCode: String?,
    val result: String?,
    val status: Any?
)
