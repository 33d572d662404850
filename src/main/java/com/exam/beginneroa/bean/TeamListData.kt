/*
 * Wraps one page of TeamBean entries with the total and page position counters.
 */
package com.exam.beginneroa.bean

import java.util.ArrayList

data class TeamListData(
        val total: Int,
        val per_page: Int,
        val current_page: Int,
        val last_page: Int,
        val data: ArrayList<TeamBean>? = ArrayList()
)
