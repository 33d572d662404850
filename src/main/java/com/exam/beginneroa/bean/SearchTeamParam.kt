/*
 * Holds a page number together with a stuno string.
 */
package com.exam.beginneroa.bean

data class SearchTeamParam(
        val page: Int,
        val stuno:String
)
