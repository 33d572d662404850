/*
 * Carries a log_id and face_token string pair, with data-class equality and copy.
 */
package com.exam.beginneroa.bean

data class SubmitFaceParam(val log_id:String,val face_token:String)
