/*
 * Holds the root and three text views of the R.layout.item_marker_report tree. inflate builds the
 * tree and passes its root to bind, which resolves item_time, item_title and item_type in that
 * order. bind builds the binding only if all three exist; otherwise it throws with the name of the
 * first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class ItemMarkerReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemTime;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemType;

    private ItemMarkerReportBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView itemTime,
                                    @NonNull TextView itemTitle,
                                    @NonNull TextView itemType) {
        this.rootView = rootView;
        this.itemTime = itemTime;
        this.itemTitle = itemTitle;
        this.itemType = itemType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarkerReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerReportBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false, so the returned view is the new root, which bind needs; the
        // parent only lends its layout params, and the root is attached separately below when
        // asked.
        View root = inflater.inflate(R.layout.item_marker_report, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemMarkerReportBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and reaches the throw with id still set to that
        // lookup's ID; if item_title is absent, the message names item_title and item_type is
        // never searched.
        missingId: {
            id = R.id.item_time;
            TextView itemTime = rootView.findViewById(id);
            if (itemTime == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_type;
            TextView itemType = rootView.findViewById(id);
            if (itemType == null) {
                break missingId;
            }

            // itemTime, itemTitle and itemType are all TextView, so their order here must match
            // the constructor's; a swap compiles but binds the wrong views.
            return new ItemMarkerReportBinding((LinearLayout) rootView, itemTime, itemTitle,
                    itemType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
