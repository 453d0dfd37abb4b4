// Stand-in for the MVVM helper library (me.hgj.mvvmhelper, not served here): observable values
// for the hand-written two-way bindings.
package me.hgj.mvvmhelper.core.databinding

/** Holds a never-null value; null stores [empty]. Callbacks run after each change of the value. */
open class ObservableValue<T : Any>(private var value: T, private val empty: T) {
    private val callbacks = ArrayList<(T) -> Unit>()

    fun get(): T = value

    fun set(value: T?) {
        val v = value ?: empty
        if (v == this.value) return
        this.value = v
        callbacks.forEach { it(v) }
    }

    fun addOnPropertyChangedCallback(callback: (T) -> Unit) {
        callbacks += callback
    }
}

class StringObservableField(value: String = "") : ObservableValue<String>(value, "")

class BooleanObservableField(value: Boolean = false) : ObservableValue<Boolean>(value, false)
