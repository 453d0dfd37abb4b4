/*
 * Binds the R.layout.layout_bottom_dialog tree: a LinearLayout root and three TextView children,
 * tv_album, tv_camera and tv_cancel. inflate builds the tree and calls bind, which looks the three
 * up in that order. bind either returns a binding with all of them set or throws on the first one
 * that is absent.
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

public final class LayoutBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvCancel;

    private LayoutBottomDialogBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView tvAlbum,
                                      @NonNull TextView tvCamera,
                                      @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvAlbum = tvAlbum;
        this.tvCamera = tvCamera;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false, so this returns the dialog root itself, which bind casts to
        // LinearLayout; the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_bottom_dialog, parent, false);
        // Only here is the root attached, and only to a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static LayoutBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the current lookup; if tv_album and tv_camera resolve but tv_cancel
        // is null, the block exits with id set to R.id.tv_cancel for the message below.
        missingId: {
            id = R.id.tv_album;
            TextView tvAlbum = rootView.findViewById(id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_camera;
            TextView tvCamera = rootView.findViewById(id);
            if (tvCamera == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // Argument order must match the constructor, since all three children are TextView.
            return new LayoutBottomDialogBinding((LinearLayout) rootView, tvAlbum, tvCamera,
                    tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
