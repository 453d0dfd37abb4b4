// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): the loading and
// failure states a request reports.
package me.hgj.mvvmhelper.net

/** loadingType: 0 none, 1 dialog, 2 page state. */
data class LoadingDialogEntity(
    var loadingType: Int = 0,
    var loadingMessage: String = "",
    var isShow: Boolean = false,
    var requestCode: String = ""
)

data class LoadStatusEntity(
    var requestCode: String,
    var throwable: Throwable,
    var errorCode: Int,
    var errorMessage: String,
    var isRefresh: Boolean = false,
    var loadingType: Int = 0
)
