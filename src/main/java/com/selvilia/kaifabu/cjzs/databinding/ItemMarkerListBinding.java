/*
 * Wraps one inflated list-item view tree and holds direct references to eighteen of its child
 * views, so callers can reach them without repeated lookups. Both inflate methods create the tree
 * from R.layout.item_marker_list and hand its root to bind. bind resolves each child by ID in a
 * fixed order and passes them all to the private constructor. If any lookup returns null, bind
 * stops at that ID and throws instead of returning a partly filled object. The fields are final
 * and point into the one tree returned by getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;

public final class ItemMarkerListBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts whatever view it is given to
     * LinearLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView file1;

    @NonNull
    public final ImageView file2;

    @NonNull
    public final ImageView file3;

    @NonNull
    public final ImageView file4;

    @NonNull
    public final ImageView file5;

    @NonNull
    public final ImageView file6;

    @NonNull
    public final ImageView file7;

    @NonNull
    public final ImageView file8;

    @NonNull
    public final ImageView file9;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutImage1;

    @NonNull
    public final LinearLayout layoutImage2;

    @NonNull
    public final LinearLayout layoutImage3;

    @NonNull
    public final AppCompatTextView markerAddress;

    @NonNull
    public final TextView markerMemo;

    @NonNull
    public final TextView markerName;

    @NonNull
    public final TextView markerTime;

    private ItemMarkerListBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView file1,
                                  @NonNull ImageView file2,
                                  @NonNull ImageView file3,
                                  @NonNull ImageView file4,
                                  @NonNull ImageView file5,
                                  @NonNull ImageView file6,
                                  @NonNull ImageView file7,
                                  @NonNull ImageView file8,
                                  @NonNull ImageView file9,
                                  @NonNull ImageView itemIcon,
                                  @NonNull LinearLayout layoutAddress,
                                  @NonNull LinearLayout layoutImage1,
                                  @NonNull LinearLayout layoutImage2,
                                  @NonNull LinearLayout layoutImage3,
                                  @NonNull AppCompatTextView markerAddress,
                                  @NonNull TextView markerMemo,
                                  @NonNull TextView markerName,
                                  @NonNull TextView markerTime) {
        this.rootView = rootView;
        this.file1 = file1;
        this.file2 = file2;
        this.file3 = file3;
        this.file4 = file4;
        this.file5 = file5;
        this.file6 = file6;
        this.file7 = file7;
        this.file8 = file8;
        this.file9 = file9;
        this.itemIcon = itemIcon;
        this.layoutAddress = layoutAddress;
        this.layoutImage1 = layoutImage1;
        this.layoutImage2 = layoutImage2;
        this.layoutImage3 = layoutImage3;
        this.markerAddress = markerAddress;
        this.markerMemo = markerMemo;
        this.markerName = markerName;
        this.markerTime = markerTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; with a null parent LayoutInflater cannot build
     * layout params for the root, so the root element's layout_ attributes are dropped until the
     * caller adds it to a container.
     */
    @NonNull
    public static ItemMarkerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Always passes false for attachToRoot: the parent still supplies layout params for the
        // root, and the call returns the new root rather than the parent, which is the view bind
        // must receive.
        View root = inflater.inflate(R.layout.item_marker_list, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ItemMarkerListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw, while id still holds the ID that was just tried.
        missingId: {
            // id is set before each lookup so that, on failure, it names the view that was not
            // found; if file_1 to file_4 resolve but file_5 does not, the break leaves id at
            // R.id.file_5 and the message names that resource.
            id = R.id.file_1;
            ImageView file1 = rootView.findViewById(id);
            if (file1 == null) {
                break missingId;
            }

            id = R.id.file_2;
            ImageView file2 = rootView.findViewById(id);
            if (file2 == null) {
                break missingId;
            }

            id = R.id.file_3;
            ImageView file3 = rootView.findViewById(id);
            if (file3 == null) {
                break missingId;
            }

            id = R.id.file_4;
            ImageView file4 = rootView.findViewById(id);
            if (file4 == null) {
                break missingId;
            }

            id = R.id.file_5;
            ImageView file5 = rootView.findViewById(id);
            if (file5 == null) {
                break missingId;
            }

            id = R.id.file_6;
            ImageView file6 = rootView.findViewById(id);
            if (file6 == null) {
                break missingId;
            }

            id = R.id.file_7;
            ImageView file7 = rootView.findViewById(id);
            if (file7 == null) {
                break missingId;
            }

            id = R.id.file_8;
            ImageView file8 = rootView.findViewById(id);
            if (file8 == null) {
                break missingId;
            }

            id = R.id.file_9;
            ImageView file9 = rootView.findViewById(id);
            if (file9 == null) {
                break missingId;
            }

            id = R.id.item_icon;
            ImageView itemIcon = rootView.findViewById(id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.layout_address;
            LinearLayout layoutAddress = rootView.findViewById(id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layout_image1;
            LinearLayout layoutImage1 = rootView.findViewById(id);
            if (layoutImage1 == null) {
                break missingId;
            }

            id = R.id.layout_image2;
            LinearLayout layoutImage2 = rootView.findViewById(id);
            if (layoutImage2 == null) {
                break missingId;
            }

            id = R.id.layout_image3;
            LinearLayout layoutImage3 = rootView.findViewById(id);
            if (layoutImage3 == null) {
                break missingId;
            }

            id = R.id.marker_address;
            AppCompatTextView markerAddress = rootView.findViewById(id);
            if (markerAddress == null) {
                break missingId;
            }

            id = R.id.marker_memo;
            TextView markerMemo = rootView.findViewById(id);
            if (markerMemo == null) {
                break missingId;
            }

            id = R.id.marker_name;
            TextView markerName = rootView.findViewById(id);
            if (markerName == null) {
                break missingId;
            }

            id = R.id.marker_time;
            TextView markerTime = rootView.findViewById(id);
            if (markerTime == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order, since several share
            // the type ImageView or LinearLayout and a swap would still compile but bind the wrong
            // views.
            return new ItemMarkerListBinding((LinearLayout) rootView, file1, file2, file3, file4,
                    file5, file6, file7, file8, file9, itemIcon, layoutAddress, layoutImage1,
                    layoutImage2, layoutImage3, markerAddress, markerMemo, markerName, markerTime);
        }
        // getResourceName turns the numeric ID back into its full resource name for the message;
        // it throws Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
