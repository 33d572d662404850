/*
 * Bundles an image, its type, group id list and user id.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class BdFaceSearchParam(val image:String, val image_type:String, val group_id_list:String, val user_id:String)
