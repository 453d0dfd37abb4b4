/*
 * Builds RxHttp requests for the NetUrl endpoints and returns each as an Await whose anonymous
 * ResponseParser subclass sets the payload type the caller receives. Nothing is sent inside these
 * functions; the request runs when the caller awaits the returned Await. Form posts carry named
 * fields, while list calls use RxHttp.get with page and type values as URL format arguments.
 * getSms and login work as a pair: the first asks for a code for a mobile number, and the second
 * sends that number and code. upFile is the only function that can throw before any Await exists.
 */
package com.selvilia.kaifabu.cjzs.data.repository

import android.net.Uri
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.api.ResponseParser
import com.selvilia.kaifabu.cjzs.app.util.AppUtils
import com.selvilia.kaifabu.cjzs.data.response.ApiPagerResponse
import com.selvilia.kaifabu.cjzs.data.response.FileInfo
import com.selvilia.kaifabu.cjzs.data.response.LoginRes
import com.selvilia.kaifabu.cjzs.data.response.MarkerInfo
import com.selvilia.kaifabu.cjzs.data.response.MarkerType
import com.selvilia.kaifabu.cjzs.data.response.ReportInfo
import com.selvilia.kaifabu.cjzs.data.response.TrackInfo
import java.io.File
import java.util.ArrayList
import me.hgj.mvvmhelper.base.appContext
import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp

object UserRepository {

    /**
     * 用户登录
     * @param userName 用户账号
     * @param password 用户密码
     */
    fun login(userName: String, password: String): Await<LoginRes> {
        // The password argument goes out as the "captcha" form field, so login expects the code
        // sent by getSms for the same mobile.
        return RxHttp.postForm(NetUrl.LOGIN)
            .add("mobile", userName)
            .add("captcha", password)
            .toParser(object : ResponseParser<LoginRes>() {})
    }

    /**
     * 退出登录
     */
    fun userExit() : Await<Any> {
        return RxHttp.postForm(NetUrl.USEREXIT)
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 地图标注点
     */
    fun getMapMarker() : Await<ArrayList<MarkerInfo>> {
        return RxHttp.postForm(NetUrl.MAPMARKER)
            .toParser(object : ResponseParser<ArrayList<MarkerInfo>>() {})
    }

    /**
     * 获取标注点类型列表
     * @param type 类别
     */
    fun getMarkerTypeList(pageIndex: Int, type: Int) : Await<ApiPagerResponse<MarkerType>> {
        // RxHttp.get formats NetUrl.MARKERTYPELIST with the arguments in order, so pageIndex 1 and
        // type 2 fill the first and second placeholders of that URL.
        return RxHttp.get(NetUrl.MARKERTYPELIST, pageIndex, type)
            .toParser(object : ResponseParser<ApiPagerResponse<MarkerType>>() {})
    }

    /**
     * 标注点列表
     */
    fun getlistMarker(pageIndex: Int): Await<ApiPagerResponse<MarkerInfo>> {
        return RxHttp.get(NetUrl.MARKERLIST, pageIndex)
        .toParser(object : ResponseParser<ApiPagerResponse<MarkerInfo>>() {})
    }

    /**
     * 保存标注点
     */
    fun addMarker(
        name : String,type :Int, type_2: Int,
        memo : String,record_time : String, lng : Double,
        lat : Double,file_ids: String,coord_type : String
    ) : Await<Any> {
        // file_ids is a single string field, so several ids must already be joined by the caller;
        // lng and lat are added as Doubles with no rounding here.
        return  RxHttp.postForm(NetUrl.ADDMARKER)
            .add("name", name)
            .add("type", type)
            .add("type_2", type_2)
            .add("memo", memo)
            .add("record_time", record_time)
            .add("lng", lng)
            .add("lat", lat)
            .add("file_ids", file_ids)
            .add("coord_type", coord_type)
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 上传文件
     * @param filePath 文件路径或 content uri
     */
    fun upFile(filePath : String): Await<FileInfo> {
        // Only content: strings on Android Q or above are uploaded as a Uri part read through
        // appContext. Every other string, including a content: string on older versions, is
        // treated as a plain file path.
        return if (AppUtils.checkedAndroid_Q() && filePath.startsWith("content:")) {
            RxHttp.postForm(NetUrl.UPFILE)
                .addPart(appContext, "file", Uri.parse(filePath))
                .toParser(object : ResponseParser<FileInfo>() {})
        } else {
            val file=File(filePath)
            // A missing file throws ParseException with code "-1" right away, so callers must
            // catch around the upFile call itself, not only around the await.
            if (!file.exists()) {
                throw ParseException("-1","文件不存在",null)
            }
            RxHttp.postForm(NetUrl.UPFILE)
                .addFile("file", file)
                .toParser(object : ResponseParser<FileInfo>() {})
        }
    }

    /**
     * 上报列表
     */
    fun getReportList(pageIndex: Int) : Await<ApiPagerResponse<ReportInfo>> {
        return RxHttp.get(NetUrl.REPORTLIST,pageIndex)
            .toParser(object : ResponseParser<ApiPagerResponse<ReportInfo>>() {})
    }

    /**
     * 保存轨迹
     */
    fun trackSave(start_time: Long, end_time: Long) : Await<Any> {
        // The times are sent unchanged as Longs, in whatever unit the caller uses.
        return RxHttp.postForm(NetUrl.TRACKSAVE)
            .add("start_time", start_time)
            .add("end_time", end_time)
            .toParser(object : ResponseParser<Any>() {})
    }

    /**
     * 轨迹列表
     */
    fun getTrackList(pageIndex: Int) : Await<ApiPagerResponse<TrackInfo>> {
        return RxHttp.get(NetUrl.TRACKLIST,pageIndex)
            .toParser(object : ResponseParser<ApiPagerResponse<TrackInfo>>() {})
    }

    /**
     * 发送登录短信验证码
     */
    fun getSms(mobile: String) : Await<Any> {
        // The fixed event "mobilelogin" marks this code for the login flow.
        return RxHttp.postForm(NetUrl.GETMSM)
            .add("mobile", mobile)
            .add("event", "mobilelogin")
            .toParser(object : ResponseParser<Any>() {})
    }
}
