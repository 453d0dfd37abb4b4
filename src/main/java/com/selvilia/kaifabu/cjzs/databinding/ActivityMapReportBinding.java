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
 * Typed references to the map and the preview button of the activity_map_report layout, with a
 * LinearLayout root.
 */
public final class ActivityMapReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final Button reportPreview;

    private ActivityMapReportBinding(@NonNull LinearLayout rootView,
                                     @NonNull MapView mapView,
                                     @NonNull Button reportPreview) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.reportPreview = reportPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapReportBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is used for layout params only. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_map_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityMapReportBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the first view not found, and the exception names it.
        missingId: {
            id = R.id.map_view;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.report_preview;
            Button reportPreview = rootView.findViewById(id);
            if (reportPreview == null) {
                break missingId;
            }

            return new ActivityMapReportBinding((LinearLayout) rootView, mapView, reportPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
