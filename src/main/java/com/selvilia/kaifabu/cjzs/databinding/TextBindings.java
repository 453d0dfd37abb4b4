/*
 * Keeps an EditText and a StringObservableField in step for the binding classes in this package.
 * bindTwoWay first copies the field into the view, then listens on both sides: a field callback
 * pushes values into the view, and a TextWatcher pushes finished edits back into the field. The
 * equality checks stop the loop that would otherwise follow. For example, typing "ab" sets the
 * field to "ab", the field's callback then finds the view already showing "ab" and does nothing.
 */
package com.selvilia.kaifabu.cjzs.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import kotlin.Unit;
import me.hgj.mvvmhelper.core.databinding.StringObservableField;

/**
 * Two-way binding of an EditText to a StringObservableField, shared by the bindings that have one.
 */
final class TextBindings {
    /**
     * Holds only a static helper, so it is never instantiated.
     */
    private TextBindings() {
    }

    /**
     * The field's value is written into the view and typing is written back into the field. Each
     * side skips an equal value, so neither change echoes back.
     */
    static void bindTwoWay(@NonNull EditText view, @NonNull StringObservableField field) {
        view.setText(field.get());
        field.addOnPropertyChangedCallback(value -> {
            // Skipping an equal value keeps setText from replacing the text the user is typing,
            // which would also reset the cursor, each time the user's own keystroke comes back
            // through the field.
            if (!value.equals(view.getText().toString())) {
                view.setText(value);
            }
            return Unit.INSTANCE;
        });
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged writes back, once the edit is applied; the other two
                // watcher methods are left empty.
                if (!field.get().equals(s.toString())) {
                    field.set(s.toString());
                }
            }
        });
    }
}
