/*
 * Holds seven money and stock figures, each kept as a non-null String.
 */
package com.exam.beginneroa.bean

data class ServerOaInfoBean(
    val todaymoney: String,
    val monthmoney: String,
    val lastmonthmoney: String,
    val stockcount: String,
    val totalmoney: String,
    val cashedmoney: String,
    val cashmoney: String
)
