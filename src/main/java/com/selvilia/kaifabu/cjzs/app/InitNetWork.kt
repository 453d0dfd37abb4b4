/*
 * Startup task with id "1" that builds the OkHttp client from NetHttpClient and installs it as
 * RxHttp's global client.
 */
package com.selvilia.kaifabu.cjzs.app

import com.effective.android.anchors.Task
import com.selvilia.kaifabu.cjzs.app.api.NetHttpClient
import rxhttp.RxHttpPlugins

class InitNetWork : Task(TASK_ID, true) {

    companion object {
        const val TASK_ID = "1"
    }

    override fun run(name: String) {
        RxHttpPlugins.init(NetHttpClient.getDefaultOkHttpClient().build())
    }
}
