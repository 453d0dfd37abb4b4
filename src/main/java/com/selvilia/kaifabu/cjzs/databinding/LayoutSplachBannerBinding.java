/*
 * Binds the R.layout.layout_splach_banner tree, whose root is a ConstraintLayout holding one
 * AppCompatImageView with ID banner_img. inflate builds the tree and calls bind, which returns a
 * binding only if banner_img is found and otherwise throws with its resource name.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class LayoutSplachBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bannerImg;

    private LayoutSplachBannerBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView bannerImg) {
        this.rootView = rootView;
        this.bannerImg = bannerImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSplachBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSplachBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot false makes inflate return the banner root, which bind needs; attaching to
        // a non-null parent is done separately below.
        View root = inflater.inflate(R.layout.layout_splach_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static LayoutSplachBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // On a null lookup the block exits with id still R.id.banner_img, which the code after
            // it reports.
            id = R.id.banner_img;
            AppCompatImageView bannerImg = rootView.findViewById(id);
            if (bannerImg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, not LinearLayout as in the item layouts; a
            // root of another type fails with ClassCastException.
            return new LayoutSplachBannerBinding((ConstraintLayout) rootView, bannerImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
