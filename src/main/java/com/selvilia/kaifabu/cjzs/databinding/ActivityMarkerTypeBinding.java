/*
 * Gives the marker-type screen typed access to four filter tabs and the refreshable list below
 * them. inflate builds the view tree and bind looks up all six views by id, failing on the first
 * missing one. setClick is the only behaviour added here: it routes each tab tap to the proxy as a
 * numeric type. Adapters and refresh handling are left to the caller, through the public fields.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvilia.kaifabu.cjzs.R;
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerTypeActivity;

/**
 * Typed references for the activity_marker_type layout: the type tabs above the refreshable list.
 * setClick makes the tabs call setType with all (0), 设施 (1), 植被 (2) and 隐患 (3).
 */
public final class ActivityMarkerTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listRecyclerView;

    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    @NonNull
    public final TextView tab1;

    @NonNull
    public final TextView tab2;

    @NonNull
    public final TextView tab3;

    @NonNull
    public final TextView tabAll;

    /**
     * Kept only for getClick; the tab lambdas capture the click argument instead of reading this
     * field.
     */
    @Nullable
    private MarkerTypeActivity.ClickProxy mClick;

    private ActivityMarkerTypeBinding(@NonNull LinearLayout rootView,
                                      @NonNull RecyclerView listRecyclerView,
                                      @NonNull SmartRefreshLayout listSmartRefresh,
                                      @NonNull TextView tab1,
                                      @NonNull TextView tab2,
                                      @NonNull TextView tab3,
                                      @NonNull TextView tabAll) {
        this.rootView = rootView;
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tabAll = tabAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public MarkerTypeActivity.ClickProxy getClick() {
        return mClick;
    }

    /**
     * The numbers are written into the lambdas, not read from the views. So tapping tab2 always
     * sends 2, even if the tabs are moved around in the layout. A second call replaces all four
     * listeners.
     */
    public void setClick(@Nullable MarkerTypeActivity.ClickProxy click) {
        mClick = click;
        tabAll.setOnClickListener(v -> click.setType(0));
        tab1.setOnClickListener(v -> click.setType(1));
        tab2.setOnClickListener(v -> click.setType(2));
        tab3.setOnClickListener(v -> click.setType(3));
    }

    /**
     * Without a parent, the root gets no layout params from a container and is left unattached.
     */
    @NonNull
    public static ActivityMarkerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarkerTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_marker_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityMarkerTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.tab_1;
            TextView tab1 = rootView.findViewById(id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab_2;
            TextView tab2 = rootView.findViewById(id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab_3;
            TextView tab3 = rootView.findViewById(id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.tab_all;
            TextView tabAll = rootView.findViewById(id);
            if (tabAll == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMarkerTypeBinding((LinearLayout) rootView, listRecyclerView,
                    listSmartRefresh, tab1, tab2, tab3, tabAll);
        }
        // Reached only through a break, so id holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
