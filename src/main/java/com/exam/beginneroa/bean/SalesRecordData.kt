/*
 * A page of SalesRecordBean entries with paging counts; data defaults empty but may be null.
 */
package com.exam.beginneroa.bean

import java.util.ArrayList

data class SalesRecordData(
        val total: Int,
        val per_page: Int,
        val current_page: Int,
        val last_page: Int,
        val data: ArrayList<SalesRecordBean>? = ArrayList()
)
