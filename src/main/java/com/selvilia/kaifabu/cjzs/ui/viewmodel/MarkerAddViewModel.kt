/*
 * Gathers a new marker's details from bound form fields and submits them, and also uploads the
 * images the user picked. Each upload result goes into imagesData and the submit result into
 * addData, for the screen to observe.
 */
package com.selvilia.kaifabu.cjzs.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.data.repository.UserRepository
import com.selvilia.kaifabu.cjzs.data.response.FileInfo
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.core.databinding.StringObservableField
import me.hgj.mvvmhelper.ext.rxHttpRequest

class MarkerAddViewModel: BaseViewModel() {

    var addData: MutableLiveData<Any> = MutableLiveData()

    var name: StringObservableField = StringObservableField()
    var memo: StringObservableField = StringObservableField()
    var typeName: StringObservableField = StringObservableField()
    /**
     * Both type values start at -1 and are sent as they are if nothing sets them first.
     */
    var type: Int = -1
    var type_2: Int = -1

    var imagesData: MutableLiveData<FileInfo> = MutableLiveData()

    /**
     * Sends the bound name, memo and both types with the given time, position and file ids, and
     * always labels the coordinates CGCS2000.
     */
    fun addMarker(record_time:String,lng:Double,lat:Double,file_ids: String){
        rxHttpRequest {
            onRequest = {
                addData.value = UserRepository.addMarker(name.get(),type,type_2, memo.get(), record_time,lng,lat,file_ids,"CGCS2000").await()
            }
            loadingType = 1
            loadingMessage = "正在提交....."
            requestCode = NetUrl.ADDMARKER
        }
    }

      /**
       * Only an image that was cut but not compressed returns cutPath. Any compressed image
       * returns compressPath, and an untouched image returns its original path.
       */
      fun getImagePath(media: LocalMedia) : String{
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        return if(media.isCut && !media.isCompressed) {
            // 裁剪过
            media.cutPath
        }else if (media.isCompressed || media.isCut && media.isCompressed){
            // 压缩过,或者裁剪同时压缩过,以最终压缩过的图片为准
            media.compressPath
        }else{
            // 原图
            media.path
        }
    }

    fun upImagefile(imageList: List<LocalMedia>){
        rxHttpRequest {
            onRequest = {
                for (media in imageList){
                    // The awaits inside the loop make uploads run one after another. Each FileInfo
                    // replaces the previous value, so an observer must record each file as it
                    // arrives.
                    imagesData.value = UserRepository.upFile(getImagePath(media)).await()
                }
            }
            loadingType = 1
            loadingMessage = "文件上传....."
            requestCode = NetUrl.UPFILE
        }
    }

}
