// Stand-in for the LoadSir page-state library (com.kingja.loadsir, not served here): the global
// set of page-state callbacks and the default one, and register() to wrap an Activity or a View.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir defaultLoadSir = new LoadSir(new ArrayList<>(), SuccessCallback.class);

    final List<Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(List<Callback> callbacks, Class<? extends Callback> defaultCallback) {
        this.callbacks = callbacks;
        this.defaultCallback = defaultCallback;
    }

    public static LoadSir getDefault() {
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(this, target, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback = SuccessCallback.class;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            // Swaps in a new instance, so a LoadSir taken from getDefault() earlier keeps its old
            // callbacks; the library's commit updates the existing default instead.
            defaultLoadSir = new LoadSir(callbacks, defaultCallback);
        }
    }
}
