/*
 * Gives the web screen a binding around a layout made of one LinearLayout. inflate builds it from
 * activity_web, and bind wraps that single view as both the root and the content container, so no
 * id lookups take place. Because there is no lookup, a missing child can never make bind fail.
 * Only a null or wrongly typed root can.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

/**
 * The layout's root is the webcontent LinearLayout itself, so rootView and webcontent always
 * refer to the same object.
 */
public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed under its own name so callers can add child views to it without going through
     * getRoot.
     */
    @NonNull
    public final LinearLayout webcontent;

    private ActivityWebBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout webcontent) {
        this.rootView = rootView;
        this.webcontent = webcontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // The root is the only view, so the cast below is the only check.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityWebBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
