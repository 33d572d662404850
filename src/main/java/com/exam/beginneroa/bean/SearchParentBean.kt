/*
 * Pairs a face_token with its matches; user_list defaults empty but is nullable.
 */
package com.exam.beginneroa.bean

import java.util.ArrayList

data class SearchParentBean(
        val face_token:String,
        val user_list:ArrayList<SearchFaceBean>? = ArrayList()
)
