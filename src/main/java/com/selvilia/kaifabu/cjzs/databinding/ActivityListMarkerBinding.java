package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvilia.kaifabu.cjzs.R;

/**
 * Typed references for the activity_list_marker layout: the refreshable list and the export and
 * track buttons under a LinearLayout root.
 */
public final class ActivityListMarkerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonExport;

    @NonNull
    public final Button buttonTrack;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    private ActivityListMarkerBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button buttonExport,
                                      @NonNull Button buttonTrack,
                                      @NonNull RecyclerView listRecyclerView,
                                      @NonNull SmartRefreshLayout listSmartRefresh) {
        this.rootView = rootView;
        this.buttonExport = buttonExport;
        this.buttonTrack = buttonTrack;
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListMarkerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_list_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityListMarkerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_export;
            Button buttonExport = rootView.findViewById(id);
            if (buttonExport == null) {
                break missingId;
            }

            id = R.id.button_track;
            Button buttonTrack = rootView.findViewById(id);
            if (buttonTrack == null) {
                break missingId;
            }

            id = R.id.list_recycler_view;
            RecyclerView listRecyclerView = rootView.findViewById(id);
            if (listRecyclerView == null) {
                break missingId;
            }

            id = R.id.list_smart_refresh;
            SmartRefreshLayout listSmartRefresh = rootView.findViewById(id);
            if (listSmartRefresh == null) {
                break missingId;
            }

            return new ActivityListMarkerBinding((LinearLayout) rootView, buttonExport, buttonTrack,
                    listRecyclerView, listSmartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
