/*
 * Plain data holder for one file record; MarkerInfo keeps a list of these.
 */
package com.selvilia.kaifabu.cjzs.data.response

data class FileInfo(
    var id:Int,
    var url:String,
    var filename:String,
    var imagetype:String,
    var sha1:String,
    var fullurl:String
)
