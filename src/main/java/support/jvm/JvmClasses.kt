/*
 * Maps a KClass to a Java class, replacing primitive classes with their boxed wrapper classes and
 * passing every other class through unchanged.
 */
package support.jvm

import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Character as JavaCharacter
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Integer as JavaInteger
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort
import java.lang.Void as JavaVoid

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
inline fun <T : Any> KClass<T>.toJavaClass(): Class<T> = when {
    // Primitive classes report names such as "int", and each one is swapped for its wrapper, so
    // Int::class gives java.lang.Integer rather than the primitive int class. An unmatched
    // primitive name falls through unchanged.
    java.isPrimitive -> when (java.name) {
        "boolean" -> JavaBoolean::class.java as Class<T>
        "byte" -> JavaByte::class.java as Class<T>
        "char" -> JavaCharacter::class.java as Class<T>
        "short" -> JavaShort::class.java as Class<T>
        "int" -> JavaInteger::class.java as Class<T>
        "float" -> JavaFloat::class.java as Class<T>
        "long" -> JavaLong::class.java as Class<T>
        "double" -> JavaDouble::class.java as Class<T>
        "void" -> JavaVoid::class.java as Class<T>
        else -> java as Class<T>
    }
    else -> java as Class<T>
}
