package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.selvilia.kaifabu.cjzs.R;

/**
 * Typed references to the map and the four buttons of the activity_main layout, with a
 * LinearLayout root.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button mainAdd;

    @NonNull
    public final Button mainList;

    @NonNull
    public final Button mainLogout;

    @NonNull
    public final Button mainTrack;

    @NonNull
    public final MapView mapView;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
                                @NonNull Button mainAdd,
                                @NonNull Button mainList,
                                @NonNull Button mainLogout,
                                @NonNull Button mainTrack,
                                @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mainAdd = mainAdd;
        this.mainList = mainList;
        this.mainLogout = mainLogout;
        this.mainTrack = mainTrack;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used for layout params only. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the first view not found, and the exception names it.
        missingId: {
            id = R.id.main_add;
            Button mainAdd = rootView.findViewById(id);
            if (mainAdd == null) {
                break missingId;
            }

            id = R.id.main_list;
            Button mainList = rootView.findViewById(id);
            if (mainList == null) {
                break missingId;
            }

            id = R.id.main_logout;
            Button mainLogout = rootView.findViewById(id);
            if (mainLogout == null) {
                break missingId;
            }

            id = R.id.main_track;
            Button mainTrack = rootView.findViewById(id);
            if (mainTrack == null) {
                break missingId;
            }

            id = R.id.map_view;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, mainAdd, mainList, mainLogout,
                    mainTrack, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
