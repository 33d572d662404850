/*
 * Bundles an image, its type, group id and user id.
 */
package com.exam.beginneroa.bean

import androidx.annotation.Keep

@Keep
data class BdFaceLibraryParam(val image:String, val image_type:String, val group_id:String, val user_id:String)
