/*
 * Holds one report record: user id, nickname and mobile, title, paper size, record time and path,
 * some with text or URL forms.
 */
package com.selvilia.kaifabu.cjzs.data.response

data class ReportInfo(
    var id : Int,
    var user_id : Int,
    var title : String,
    var paper_size : String,
    var record_time : Int,
    var path : String,
    var nickname : String,
    var mobile : String,
    var paper_size_text : String,
    var record_time_text : String,
    var  path_url : String
)
