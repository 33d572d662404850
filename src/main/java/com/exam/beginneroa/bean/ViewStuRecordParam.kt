/*
 * Holds one nullable member_id string as an immutable data class value.
 */
package com.exam.beginneroa.bean

data class ViewStuRecordParam(val member_id: String?)
