/*
 * Holds one marker category: numeric id and type, display texts, and icon fields.
 */
package com.selvilia.kaifabu.cjzs.data.response

data class MarkerType(
    var id : Int,
    var type : Int,
    var type_text : String,
    var name : String,
    var icon : String,
    var icon_url : String
)
