/*
 * Holds the face_token string of a face record.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class BdFaceBean(val face_token:String)
