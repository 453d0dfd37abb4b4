/*
 * Binds the R.layout.item_test tree, a LinearLayout root holding one AppCompatTextView with ID
 * item_test_button. inflate builds the tree and calls bind, which returns a binding only when that
 * child is found and otherwise throws naming its ID.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class ItemTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView itemTestButton;

    private ItemTestBinding(@NonNull LinearLayout rootView,
                            @NonNull AppCompatTextView itemTestButton) {
        this.rootView = rootView;
        this.itemTestButton = itemTestButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Returns the new root rather than the parent because attachToRoot is false; the root is
        // added to a non-null parent by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.item_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemTestBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block has one exit: a null result breaks to the throw
        // with id still R.id.item_test_button.
        missingId: {
            id = R.id.item_test_button;
            AppCompatTextView itemTestButton = rootView.findViewById(id);
            if (itemTestButton == null) {
                break missingId;
            }

            return new ItemTestBinding((LinearLayout) rootView, itemTestButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
