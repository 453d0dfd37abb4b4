/*
 * Holds a ready-to-display track summary: title, time and distance texts, preview URL.
 */
package com.selvilia.kaifabu.cjzs.data.response

data class TrackInfo(
    var title : String,
    var times_text : String,
    var distance_text : String,
    var preview_url : String
)
