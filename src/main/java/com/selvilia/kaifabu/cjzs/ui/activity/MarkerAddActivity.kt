/*
 * Screen for adding a map marker at coordinates passed in by the launching intent. The user can
 * pick up to nine images, from the gallery or the camera, once permissions are granted, and can
 * choose a type on a second screen that returns its result here. On submit, ClickProxy.addMarker
 * resets the upload state and asks the view model to upload the images. Each upload callback
 * appends an id to fileIds, and once every image has reported, upMarker sends the timestamp,
 * coordinates and ids. The custom loading UI reacts only to the ADDMARKER request.
 */
package com.selvilia.kaifabu.cjzs.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.permissionx.guolindev.PermissionX
import com.selvilia.kaifabu.cjzs.R
import com.selvilia.kaifabu.cjzs.app.api.NetUrl
import com.selvilia.kaifabu.cjzs.app.base.BaseActivity
import com.selvilia.kaifabu.cjzs.app.ext.initBack
import com.selvilia.kaifabu.cjzs.data.annotation.ValueKey
import com.selvilia.kaifabu.cjzs.databinding.ActivityMarkerAddBinding
import com.selvilia.kaifabu.cjzs.ui.adapter.GlideEngine
import com.selvilia.kaifabu.cjzs.ui.adapter.GridImageAdapter
import com.selvilia.library.common.ext.dp
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.ext.showDialogMessage
import me.hgj.mvvmhelper.ext.toStartActivity
import me.hgj.mvvmhelper.net.LoadStatusEntity
import me.hgj.mvvmhelper.net.LoadingDialogEntity
import me.hgj.mvvmhelper.util.decoration.DividerOrientation
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MarkerAddViewModel

/**
 * 描述　: 添加标记
 */
class MarkerAddActivity : BaseActivity<MarkerAddViewModel, ActivityMarkerAddBinding>() {

    /**
     * Number of single-file upload callbacks since the last submit. It is compared with
     * imageLists.size to detect that every image has been uploaded, and addMarker resets it.
     */
    private var isUpFileCount = 0
    /**
     * Assigned anew on each showPop call. closePopupWindow reads it, so that method must only run
     * after showPop has run once.
     */
    private lateinit var pop: PopupWindow

    /**
     * Both coordinates default to 0.0, which upMarker treats as a missing position.
     */
    private var lng = 0.0//经度
    private var lat = 0.0//纬度

    /**
     * Shared with the grid adapter through setList and grown in onActivityResult, never beyond
     * maxSelectNum entries.
     */
    private val imageLists = mutableListOf<LocalMedia>()
    /**
     * Compared with the result code, not the request code, so the type screen must return 1000 as
     * its result.
     */
    val RESULTCODE = 1000

    /**
     * Created on first use in initWidget. Tapping the add tile goes through checkPermission, which
     * then opens the popup.
     */
    private val adapter: GridImageAdapter by lazy {
        GridImageAdapter(this,
                GridImageAdapter.onAddPicClickListener {
                    checkPermission()
                }
        )
    }

    private val mRecyclerView: RecyclerView by lazy {
        mDataBind.recycler
    }

    private val maxSelectNum = 9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves the value at 0.0, so upMarker will later refuse to submit.
        lng = intent.getDoubleExtra(ValueKey.LONGITUDE, 0.0)
        lat = intent.getDoubleExtra(ValueKey.LATITUDE, 0.0)

        Log.e(TAG, "onCreate: $lng,$lat", )
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化数据
        mDataBind.viewModel = mViewModel
        //点击事件
        mDataBind.click = ClickProxy()
        //标题栏
        mToolbar.initBack("数据采集") {
            finish()
        }
        //创建表格布局管理器RecyclerView
        mRecyclerView.run {
            // 创建多列表格布局
            grid(4)
            // 列表分割线
            divider {
                setColor(getColorExt(R.color.white)) // 设置颜色
                setDivider(5.dp) // 设置高度
                setIncludeVisible(false) // 设置最后一个item是否显示分割线
                setOrientation(DividerOrientation.GRID) // 表格中的分割线
            }
        }

        // Runs after the grid layout and divider are set, so the adapter is attached to an already
        // configured RecyclerView.
        initWidget()
    }

    /**
     * 权限申请
     */
    private fun checkPermission() {
        // The popup opens only when all three permissions are granted. If any is denied, the
        // request callback does nothing.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白")
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    showPop()
                }
            }
    }

    /**
     * 弹窗视图渲染
     */
    private fun showPop(){
        val bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null)
        val mAlbum: TextView = bottomView.findViewById(R.id.tv_album)
        val mCamera: TextView = bottomView.findViewById(R.id.tv_camera)
        val mCancel: TextView = bottomView.findViewById(R.id.tv_cancel)
        // A new PopupWindow is built on every call, replacing the previous reference.
        pop = PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        pop.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            isFocusable = true
            // Dims the activity window to half opacity while the popup is visible. The dismiss
            // listener restores alpha to 1f.
            val lp: WindowManager.LayoutParams = window.attributes
            lp.alpha = 0.5f
            window.attributes = lp
            setOnDismissListener {
                val lp: WindowManager.LayoutParams = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
            animationStyle = R.style.main_menu_photo_anim
            showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
        // Each of the three buttons closes the popup after handling its click. Cancel matches no
        // branch, so it only closes.
        val onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.tv_album -> {
                    // Opens the gallery for images only, with compression and multiple selection
                    // of one to nine images.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .compress(true)
                        .minimumCompressSize(100)
                        .compressQuality(80)
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                R.id.tv_camera -> {
                    // A camera shot uses the same request code as the gallery, so both end up in
                    // the same result branch.
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .compressQuality(80)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
            }
            closePopupWindow()
        }
        mAlbum.setOnClickListener(onClickListener)
        mCamera.setOnClickListener(onClickListener)
        mCancel.setOnClickListener(onClickListener)
    }
    /**
     * 关闭PopupWindow
     */
    fun closePopupWindow() {
        // The isShowing check keeps a second dismiss from running when the popup is already
        // closed.
        if (pop.isShowing) {
            pop.dismiss()
        }
    }

    private fun initWidget() {
        adapter.setList(imageLists)
        adapter.setSelectMax(maxSelectNum)
        mRecyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picture selector returns Activity.RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
//                选择照片压缩后返回的一些信息;如是否是裁剪、压缩等
                    if (selectList.isNotEmpty() && imageLists.size < maxSelectNum) {
                        val maxSize = maxSelectNum - imageLists.size
                        for (index in selectList.indices) {
                            if (index < maxSize) {
                                imageLists.add(selectList[index])
                            }
                        }
                        adapter.setList(imageLists)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }else if (resultCode==RESULTCODE){
            if(data==null){
                return
            }
            //类型
            mViewModel.type = data.getIntExtra( "type",  -1)
            //类型2
            mViewModel.type_2 = data.getIntExtra("type_2",-1)
            //名称
            val success = "${data.getStringExtra("typeName")}"
            // The same text fills both typeName and name, so the chosen type prefills the marker
            // name.
            mViewModel.typeName.set(success)
            mViewModel.name.set(success)
        }

    }

    override fun onRequestSuccess() {
        // After a successful add, confirming the dialog returns RESULT_OK to the caller and closes
        // this screen.
        mViewModel.addData.observe(this) {
            showDialogMessage("添加数据成功！","温馨提示","确定", {
                setResult(Activity.RESULT_OK)
                finish()
            })
        }
        //单个文件上传成功后的回调
        mViewModel.imagesData.observe(this) {
            // Builds a comma-separated id list in callback order. For example, ids 5 and then 8
            // give "5" and then "5,8".
            if (fileIds.isEmpty()) {
                fileIds += "${it.id}"
            } else {
                fileIds += ",${it.id}"
            }
            isUpFileCount++
            Log.e(TAG, "onRequestSuccess: $fileIds", )
            // The marker is sent only after the callback count reaches the number of selected
            // images.
            if (isUpFileCount == imageLists.size) {
                upMarker()
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors from the add request appear in a dialog, while all other errors are shown as a
        // toast.
        if(loadStatus.requestCode ==NetUrl.ADDMARKER){
            showDialogMessage(loadStatus.errorMessage)
        }else{
            ToastUtils.show(loadStatus.errorMessage)
        }
    }

    inner class ClickProxy {
        /**
         * Clears the ids and the counter so a repeated submit does not reuse results from an
         * earlier upload.
         */
        fun addMarker() {
            fileIds = ""
            isUpFileCount=0
            // With no images, the marker is sent at once with an empty fileIds.
            if (imageLists.size > 0) {
                mViewModel.upImagefile(imageLists)
            } else {
                upMarker()
            }
        }

        fun goTypeActivity() {
            // Request code 1000 is only a launch tag, since onActivityResult branches on the
            // result code instead.
            toStartActivity(MarkerTypeActivity::class.java, 1000, Bundle())
        }
    }

    /**
     *获取进入相册 假如开启裁剪或压缩后根据isCompress或isCut等开关状态值获取对应的地址
     */
    fun getImagePath(localMedia: LocalMedia): String {
        // Picks the final file path. A cut that was not compressed gives cutPath, any compressed
        // image gives compressPath, and everything else gives the original path. The second
        // condition therefore reduces to isCompressed alone.
        return when {
            localMedia.isCut && !localMedia.isCompressed -> {
                // 裁剪过
                localMedia.cutPath
            }
            localMedia.isCompressed || localMedia.isCut && localMedia.isCompressed -> {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                localMedia.compressPath
            }
            else -> {
                localMedia.path
            }
        }
    }

    override fun showCustomLoading(setting: LoadingDialogEntity) {
        // Only the add-marker request drives the custom loading and success UI. Upload requests
        // leave it alone.
        if(setting.requestCode ==NetUrl.ADDMARKER){
            showLoadingUi()
        }
    }

    override fun dismissCustomLoading(setting: LoadingDialogEntity) {
        if(setting.requestCode ==NetUrl.ADDMARKER){
            showSuccessUi()
        }
    }

    /**
     * Collects the uploaded ids and is rebuilt from empty on every submit.
     */
    private var fileIds = ""
    fun upMarker() {
        val name = mViewModel.name.get()
        // Whole seconds since the epoch, with integer division dropping the milliseconds, so 12345
        // ms becomes 12.
        val date = (System.currentTimeMillis()/1000)
        // An empty name stops the submit with a message, even after the images have already been
        // uploaded.
        if(name.isEmpty()){
            showDialogMessage("名称不能为空！")
            return
        }
        // If either coordinate is exactly 0.0, the submit is rejected as a failed position.
        if(lng == 0.0 || lat == 0.0){
            showDialogMessage("经纬度获取错误，请返回地图查看位置")
            return
        }

        mViewModel.addMarker(date.toString(), lng, lat, fileIds)
    }

}
