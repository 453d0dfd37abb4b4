/*
 * Binds the R.layout.item_marker_type tree to a LinearLayout root with one ImageView, item_icon,
 * and one TextView, item_text. inflate creates the views and calls bind. bind finds both children
 * by ID and builds the binding, or throws naming the first ID it could not find.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class ItemMarkerTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView itemText;

    private ItemMarkerTypeBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView itemIcon,
                                  @NonNull TextView itemText) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarkerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false, so the call returns the new root for bind; the parent only
        // supplies layout params, and attaching happens below if requested.
        View root = inflater.inflate(R.layout.item_marker_type, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemMarkerTypeBinding bind(@NonNull View rootView) {
        int id;
        // If item_icon is found but item_text is not, the break exits with id equal to
        // R.id.item_text, and the code after the block turns that into the resource name in the
        // exception message.
        missingId: {
            id = R.id.item_icon;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_text;
            TextView itemText = rootView.findViewById(id);
            if (itemText == null) {
                break missingId;
            }

            return new ItemMarkerTypeBinding((LinearLayout) rootView, itemIcon, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
