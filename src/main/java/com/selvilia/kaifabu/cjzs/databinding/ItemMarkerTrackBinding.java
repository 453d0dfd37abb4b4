/*
 * Gives typed access to the LinearLayout root of R.layout.item_marker_track and to three TextView
 * children: item_time, item_title and item_type. Either inflate method produces the tree and
 * delegates to bind. bind resolves the three children in order and throws on the first one it
 * cannot find, so a returned binding has every field set.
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

public final class ItemMarkerTrackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemTime;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemType;

    private ItemMarkerTrackBinding(@NonNull LinearLayout rootView,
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
    public static ItemMarkerTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerTrackBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root get parent-based layout
        // params, yet still makes inflate return the root itself, the view bind expects.
        View root = inflater.inflate(R.layout.item_marker_track, parent, false);
        // Requires a non-null parent; with attachToParent true, a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemMarkerTrackBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves the block with id naming the lookup that returned null, so the code
        // after it can report that exact ID.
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

            // The three TextView arguments share a type, so only their position ties each to its
            // field.
            return new ItemMarkerTrackBinding((LinearLayout) rootView, itemTime, itemTitle,
                    itemType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
