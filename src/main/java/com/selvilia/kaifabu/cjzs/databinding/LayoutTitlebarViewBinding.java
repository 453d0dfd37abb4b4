/*
 * Binds the R.layout.layout_titlebar_view tree, whose root is itself a CustomToolBar, so no child
 * lookup is needed. inflate builds the tree and calls bind, which only checks for null and casts.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;
import com.selvilia.kaifabu.cjzs.app.widget.CustomToolBar;

public final class LayoutTitlebarViewBinding implements ViewBinding {
    @NonNull
    private final CustomToolBar rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    private LayoutTitlebarViewBinding(@NonNull CustomToolBar rootView,
                                      @NonNull CustomToolBar customToolBar) {
        this.rootView = rootView;
        this.customToolBar = customToolBar;
    }

    @Override
    @NonNull
    public CustomToolBar getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false keeps the returned view the toolbar root itself; attaching, when asked, is
        // done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_titlebar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitlebarViewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so null is checked here; the exception message
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and customToolBar are the same object; a root that is not a CustomToolBar fails
        // this cast.
        return new LayoutTitlebarViewBinding((CustomToolBar) rootView,
                (CustomToolBar) rootView);
    }
}
