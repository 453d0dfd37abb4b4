/*
 * Binds the R.layout.item_marker_select tree to a LinearLayout root plus a CheckedTextView and a
 * TextView found beneath it. inflate creates the tree and hands its root to bind. bind looks up
 * item_checktext, then item_right, and either returns a fully filled binding or throws naming the
 * ID that failed, so no instance has a null field.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class ItemMarkerSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView itemChecktext;

    @NonNull
    public final TextView itemRight;

    private ItemMarkerSelectBinding(@NonNull LinearLayout rootView,
                                    @NonNull CheckedTextView itemChecktext,
                                    @NonNull TextView itemRight) {
        this.rootView = rootView;
        this.itemChecktext = itemChecktext;
        this.itemRight = itemRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarkerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches, so it returns the item
        // root itself; attaching happens only through addView below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_marker_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemMarkerSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress; if item_checktext resolves but item_right does
            // not, the break leaves id at R.id.item_right and the thrown message names it.
            id = R.id.item_checktext;
            CheckedTextView itemChecktext = rootView.findViewById(id);
            if (itemChecktext == null) {
                break missingId;
            }

            id = R.id.item_right;
            TextView itemRight = rootView.findViewById(id);
            if (itemRight == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast with
            // ClassCastException.
            return new ItemMarkerSelectBinding((LinearLayout) rootView, itemChecktext, itemRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
