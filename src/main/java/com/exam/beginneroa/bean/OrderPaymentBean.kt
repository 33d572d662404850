/*
 * Payment record mapped by Gson, where only sign is non-null.
 */
package com.exam.beginneroa.bean

import com.google.gson.annotations.SerializedName

data class OrderPaymentBean (
        val appid: String?,
        val noncestr: String?,
        @SerializedName("package")
        val packageValue: String?,
        val partnerid: String?,
        val prepayid: String?,
        val timestamp: String?,
        val sign: String
)
