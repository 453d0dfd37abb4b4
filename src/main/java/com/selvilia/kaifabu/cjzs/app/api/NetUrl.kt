/*
 * Holds server addresses, the result codes that ResponseParser checks, and endpoint paths. Paths
 * containing %1$d or %2$d are String.format templates.
 */
package com.selvilia.kaifabu.cjzs.app.api

object NetUrl {
     const val DEV_URL = "https://server.example/"

    const val UPDATE_URL = "https://server.example/update.json"
    const val IC_Map_MARKER = "https://server.example/assets/img/map-marker.png"
    /**
     * ResponseParser treats 1 as success and 2 as a redirect to login, and it raises
     * ParseException for any other code.
     */
    const val SUCCESS_CODE = 1
    const val LONIN_CODE = 2


    /**
     * For example, String.format(HOME_LIST, 0) gives "article/list/0/json". MARKERTYPELIST takes
     * the page and then the type, so the arguments (1, 3) give ".../page/1/type/3".
     */
    const val HOME_LIST = "article/list/%1\$d/json"
    /**
     * 标记类型
     */
    const val MARKERTYPELIST="api/dict/gatherType2/page/%1\$d/type/%2\$d"
    /**
     * 生成报告
     */
    const val CREATEREPORT="https://server.example/gathererAdmin.php/marker_report/preview/"
    /**
    上传文件
     */
    const val UPFILE="api/common/upload"
    /**
    手机号登陆
     */
    const val LOGIN="api/user/mobilelogin"
    /**
    退出登陆
     */
    const val USEREXIT="api/user/logout"
    /**
    发送验证码
     */
    const val GETMSM="api/sms/send"
    /**
     * 获取我的标记信息
     */
    const val MAPMARKER="api/marker/myList"
    /**
     * 添加标记信息
     */
    const val ADDMARKER="api/marker/save"
    /**
     * 标记列表
     */
    const val MARKERLIST="api/marker/list/page/%1\$d"
    /**
     * 添加轨迹信息
     */
    const val TRACKSAVE="/api/marker/saveTrack"
    /**
     * 获取轨迹信息
     */
    const val TRACKLIST="api/marker/trackList/page/%1\$d"
    /**
     * 轨迹报告列表
     */
    const val REPORTLIST="api/marker/reportList/page/%1\$d"
}
