/*
 * Gives the marker-add screen typed access to its views and connects them to a view model and a
 * click proxy. A caller first gets an instance from inflate or bind, which looks up every required
 * view by id and fails on the first one absent. Then setViewModel and setClick attach behaviour to
 * those views. typeName flows only from the model into markerType, while name and memo flow both
 * ways through TextBindings. The two setters are independent of each other, and neither is called
 * by this class itself.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;
import com.selvilia.kaifabu.cjzs.ui.activity.MarkerAddActivity;
import com.selvilia.kaifabu.cjzs.ui.viewmodel.MarkerAddViewModel;

import kotlin.Unit;

/**
 * Typed references for the activity_marker_add layout, plus its bindings: typeName is shown in
 * markerType, name and memo are bound both ways to their EditTexts, and the type row and the
 * submit button call the click proxy.
 */
public final class ActivityMarkerAddBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot returns and which bind searched for every other view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final LinearLayout layoutType;

    @NonNull
    public final EditText markerMemo;

    @NonNull
    public final EditText markerName;

    @NonNull
    public final TextView markerType;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Kept only so getViewModel can return it; the listeners added in setViewModel capture the
     * fields they were given directly.
     */
    @Nullable
    private MarkerAddViewModel mViewModel;

    /**
     * Kept only for getClick; the click lambdas use the click argument passed to setClick, not
     * this field.
     */
    @Nullable
    private MarkerAddActivity.ClickProxy mClick;

    private ActivityMarkerAddBinding(@NonNull LinearLayout rootView,
                                     @NonNull Button buttonSubmit,
                                     @NonNull LinearLayout layoutType,
                                     @NonNull EditText markerMemo,
                                     @NonNull EditText markerName,
                                     @NonNull TextView markerType,
                                     @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.layoutType = layoutType;
        this.markerMemo = markerMemo;
        this.markerName = markerName;
        this.markerType = markerType;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public MarkerAddViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Shows the current typeName at once, because the callback fires only on later changes; the
     * two text fields are seeded the same way inside bindTwoWay.
     */
    public void setViewModel(@Nullable MarkerAddViewModel viewModel) {
        mViewModel = viewModel;
        markerType.setText(viewModel.getTypeName().get());
        // The callback is a Kotlin function type, so from Java it must return Unit.INSTANCE.
        viewModel.getTypeName().addOnPropertyChangedCallback(value -> {
            markerType.setText(value);
            return Unit.INSTANCE;
        });
        // After this call, typing in markerName updates the view model's name field, and setting
        // that field changes the view's text.
        TextBindings.bindTwoWay(markerName, viewModel.getName());
        TextBindings.bindTwoWay(markerMemo, viewModel.getMemo());
    }

    @Nullable
    public MarkerAddActivity.ClickProxy getClick() {
        return mClick;
    }

    /**
     * setOnClickListener keeps one listener per view, so a later call replaces the type-row and
     * submit handlers set by an earlier one.
     */
    public void setClick(@Nullable MarkerAddActivity.ClickProxy click) {
        mClick = click;
        layoutType.setOnClickListener(v -> click.goTypeActivity());
        buttonSubmit.setOnClickListener(v -> click.addMarker());
    }

    /**
     * Without a parent, the root gets no layout params from a container and is left unattached.
     */
    @NonNull
    public static ActivityMarkerAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMarkerAddBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only supplies layout params. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_marker_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in a fixed order, and the first missing one leaves the labelled block
     * with id still holding its id. For example, if marker_memo is absent, button_submit and
     * layout_type pass, and id stays at R.id.marker_memo, so the message names that view.
     */
    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityMarkerAddBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_submit;
            Button buttonSubmit = rootView.findViewById(id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.layout_type;
            LinearLayout layoutType = rootView.findViewById(id);
            if (layoutType == null) {
                break missingId;
            }

            id = R.id.marker_memo;
            EditText markerMemo = rootView.findViewById(id);
            if (markerMemo == null) {
                break missingId;
            }

            id = R.id.marker_name;
            EditText markerName = rootView.findViewById(id);
            if (markerName == null) {
                break missingId;
            }

            id = R.id.marker_type;
            TextView markerType = rootView.findViewById(id);
            if (markerType == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMarkerAddBinding((LinearLayout) rootView, buttonSubmit, layoutType,
                    markerMemo, markerName, markerType, recycler);
        }
        // getResourceName returns the full package:type/entry name, so the message shows which
        // layout id is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
