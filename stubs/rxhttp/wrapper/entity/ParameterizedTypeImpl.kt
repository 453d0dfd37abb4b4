// Stand-in for the RxHttp library (not served here): a generic type built at run time, e.g. ApiResponse<T>.
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl private constructor(
    private val raw: Type,
    private val typeArguments: Array<Type>
) : ParameterizedType {

    companion object {
        /** Kotlin calls it as `ParameterizedTypeImpl[raw, arg]`. */
        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type) =
            ParameterizedTypeImpl(rawType, arrayOf(*actualTypeArguments))
    }

    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?) = other is ParameterizedType && raw == other.rawType &&
        other.ownerType == null && typeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode() = typeArguments.contentHashCode() xor raw.hashCode()

    override fun toString() = typeArguments.joinToString(", ", "${raw.typeName}<", ">") { it.typeName }
}
