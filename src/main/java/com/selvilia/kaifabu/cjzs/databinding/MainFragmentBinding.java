/*
 * Binds the R.layout.main_fragment tree, a ConstraintLayout root plus one TextView with ID
 * message. inflate builds the tree and calls bind. bind reuses the root as markerList, looks up
 * message, and throws naming message's ID if it is absent.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class MainFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout markerList;

    @NonNull
    public final TextView message;

    private MainFragmentBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout markerList,
                                @NonNull TextView message) {
        this.rootView = rootView;
        this.markerList = markerList;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot false keeps the returned view the fragment root for bind; a non-null parent
        // is needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // markerList is the root itself, cast rather than looked up, so it cannot be null
            // here; a root that is not a ConstraintLayout fails with ClassCastException before any
            // lookup.
            ConstraintLayout markerList = (ConstraintLayout) rootView;

            // message is the only lookup, so on failure id is R.id.message.
            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            return new MainFragmentBinding((ConstraintLayout) rootView, markerList, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
