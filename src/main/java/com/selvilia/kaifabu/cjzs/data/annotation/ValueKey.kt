package com.selvilia.kaifabu.cjzs.data.annotation

/**
 * Other code looks values up by these exact strings. Renaming a value here makes anything stored
 * or passed under the old string unreachable, so each value must stay unchanged and distinct.
 */
object ValueKey {

    /**
     * 是否是首次打开App
     */
    const val ISFIRST = "app_is_first_open"

    /**
     * 是否登录
     */
    const val ISLOGIN = "islogin"

    /**
     * token
     */
    const val TOKEN = "token"

    /**
     * icon_url
     */
    const val ICON_URL = "icon_url"

    /**
     * mobile
     */
    const val MOBILE = "mobile"

    /**
     * mmkv_app_key
     */
    const val MMKV_APP_KEY = "app_mmkv_storage"

    /**
     * 更新
     */
    const val UPDATE = "update"

    /**
     * Web 页面的标题
     */
    const val WEBTITLE = "web_title"

    /**
     * Web 页面的链接
     */
    const val WEBURL = "web_url"

    /**
     * 经度
     */
    const val LONGITUDE = "lng"

    /**
     * 纬度
     */
    const val LATITUDE = "lat"

    /**
     * 轨迹开始时间
     */
    const val TRACK_STARTTIME = "track_starttime"

    /**
     * point名字
     */
    const val POINTNAME = "point_name"

    //arcgis api key
    const val ARCGIS_APIKEY = "YOUR_ARCGIS_API_KEY"

    //arcgis license
    const val ARCGIS_LICENSE = "YOUR_ARCGIS_LICENSE_KEY"

    //pointinfo
    const val POINTINFO = "pointinfo"
    //pointinfo ids
    const val POINTINFO_IDS = "pointinfo_ids"
}
