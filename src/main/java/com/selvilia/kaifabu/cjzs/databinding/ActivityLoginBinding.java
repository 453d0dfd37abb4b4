package com.selvilia.kaifabu.cjzs.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvilia.kaifabu.cjzs.R;
import com.selvilia.kaifabu.cjzs.ui.viewmodel.LoginViewModel;


/**
 * Typed references to the views of the activity_login layout. Setting the view model binds the
 * mobile field to userName and the code field to password, both ways.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText loginCode;

    @NonNull
    public final EditText loginMobile;

    @NonNull
    public final Button loginSms;

    @NonNull
    public final Button loginSubmit;

    @Nullable
    private LoginViewModel mViewModel;

    private ActivityLoginBinding(@NonNull LinearLayout rootView,
                                 @NonNull EditText loginCode,
                                 @NonNull EditText loginMobile,
                                 @NonNull Button loginSms,
                                 @NonNull Button loginSubmit) {
        this.rootView = rootView;
        this.loginCode = loginCode;
        this.loginMobile = loginMobile;
        this.loginSms = loginSms;
        this.loginSubmit = loginSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        mViewModel = viewModel;
        TextBindings.bindTwoWay(loginMobile, viewModel.getUserName());
        TextBindings.bindTwoWay(loginCode, viewModel.getPassword());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is used for layout params only. Attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id holds the first view not found, and the exception names it.
        missingId: {
            id = R.id.login_code;
            EditText loginCode = rootView.findViewById(id);
            if (loginCode == null) {
                break missingId;
            }

            id = R.id.login_mobile;
            EditText loginMobile = rootView.findViewById(id);
            if (loginMobile == null) {
                break missingId;
            }

            id = R.id.login_sms;
            Button loginSms = rootView.findViewById(id);
            if (loginSms == null) {
                break missingId;
            }

            id = R.id.login_submit;
            Button loginSubmit = rootView.findViewById(id);
            if (loginSubmit == null) {
                break missingId;
            }

            return new ActivityLoginBinding((LinearLayout) rootView, loginCode, loginMobile,
                    loginSms, loginSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
