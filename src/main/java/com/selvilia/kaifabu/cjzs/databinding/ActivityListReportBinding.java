package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvilia.kaifabu.cjzs.R;

/**
 * Typed references for the activity_list_report layout, whose root is the SmartRefreshLayout
 * holding the list.
 */
public final class ActivityListReportBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    private ActivityListReportBinding(@NonNull SmartRefreshLayout rootView,
                                      @NonNull RecyclerView listRecyclerView,
                                      @NonNull SmartRefreshLayout listSmartRefresh) {
        this.rootView = rootView;
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListReportBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_list_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityListReportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // listSmartRefresh is the root view itself, not a child found by id.
            SmartRefreshLayout listSmartRefresh = (SmartRefreshLayout) rootView;

            id = R.id.list_recycler_view;
            RecyclerView listRecyclerView = rootView.findViewById(id);
            if (listRecyclerView == null) {
                break missingId;
            }

            return new ActivityListReportBinding((SmartRefreshLayout) rootView, listRecyclerView,
                    listSmartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
