/*
 * Gives the splash screen typed access to its image, its banner pager and its join button, all
 * under a FrameLayout root. inflate builds the view tree, and bind looks up the three views by id,
 * in that order: banner, image, then join button. bind throws, naming the first id it cannot find,
 * so a bad layout fails when the screen is created. Contents and listeners for these views are
 * supplied by the caller through the public fields.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Typed references to the image, guide banner and join button of the activity_splash layout, with
 * a FrameLayout root.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * A FrameLayout, unlike the other screens' roots, so getRoot returns that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BannerViewPager splashBanner;

    @NonNull
    public final ImageView splashImage;

    @NonNull
    public final Button splashJoin;

    private ActivitySplashBinding(@NonNull FrameLayout rootView,
                                  @NonNull BannerViewPager splashBanner,
                                  @NonNull ImageView splashImage,
                                  @NonNull Button splashJoin) {
        this.rootView = rootView;
        this.splashBanner = splashBanner;
        this.splashImage = splashImage;
        this.splashJoin = splashJoin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The view is inflated without attaching, so bind sees the layout's own root; when
        // attachToParent is true, the root is added afterwards, and this needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.splash_banner;
            BannerViewPager splashBanner = rootView.findViewById(id);
            if (splashBanner == null) {
                break missingId;
            }

            id = R.id.splash_image;
            ImageView splashImage = rootView.findViewById(id);
            if (splashImage == null) {
                break missingId;
            }

            id = R.id.splash_join;
            Button splashJoin = rootView.findViewById(id);
            if (splashJoin == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ActivitySplashBinding((FrameLayout) rootView, splashBanner, splashImage,
                    splashJoin);
        }
        // Reached only through a break, so id holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
