/*
 * Holds one marker's text, coordinates and attached FileInfo list; every field has a default, so
 * any can be omitted when constructing.
 */
package com.selvilia.kaifabu.cjzs.data.response

import java.util.ArrayList

data class MarkerInfo(
    var id:Int = -1,
    var name:String = "",
    var memo:String = "",
    var address:String = "",
    var record_time_text:String = "",
    var coord_type:String = "",
    var lng:Double = 0.0,
    var lat:Double = 0.0,
    var icon_url:String = "",
    var file_ids_list:ArrayList<FileInfo> = arrayListOf()
)
