// Stand-in for the LoadSir page-state library (com.kingja.loadsir, not served here): wraps the
// target's content in a FrameLayout that shows either that content or the current callback's view.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final LoadSir loadSir;
    private final Callback.OnReloadListener onReloadListener;
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();
    private Class<? extends Callback> currentCallback;
    private View shown;

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        }
        loadLayout = new FrameLayout(content.getContext());
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showCallback(loadSir.defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /**
     * Runs on the calling thread; LoadSir posts the switch to the main thread when it is called
     * from another thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (shown != null) loadLayout.removeView(shown);
        shown = null;
        currentCallback = callback;
        content.setVisibility(callback == SuccessCallback.class ? View.VISIBLE : View.GONE);
        if (callback == SuccessCallback.class) return;
        shown = views.get(callback);
        if (shown == null) {
            shown = buildView(callback);
            views.put(callback, shown);
        }
        loadLayout.addView(shown);
    }

    private View buildView(Class<? extends Callback> type) {
        for (Callback callback : loadSir.callbacks) {
            if (callback.getClass() != type) continue;
            View view = callback.onBuildView(loadLayout.getContext());
            if (view == null) {
                view = LayoutInflater.from(loadLayout.getContext()).inflate(callback.onCreateView(), loadLayout, false);
            }
            // A null listener throws NullPointerException here when a state view is first built,
            // unlike LoadSir, which allows registering without one.
            view.setOnClickListener(onReloadListener::onReload);
            return view;
        }
        throw new IllegalArgumentException("No LoadSir callback registered: " + type.getName());
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }
}
