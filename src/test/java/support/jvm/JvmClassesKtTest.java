/*
 * Checks that JvmClassesKt.toJavaClass, given a KClass made from a Java class through Kotlin's
 * Reflection, gives the wrapper class for every primitive type, void included, and the same class
 * for any other type.
 */
package support.jvm;

import static org.junit.Assert.assertSame;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;

public class JvmClassesKtTest {

    private static Class<?> javaClassOf(Class<?> type) {
        return JvmClassesKt.toJavaClass(Reflection.getOrCreateKotlinClass(type));
    }

    /** Int::class gives java.lang.Integer, each primitive its box, any other class itself. */
    @Test
    public void primitivesGiveTheirBoxAndClassesThemselves() {
        assertSame(Integer.class, javaClassOf(Integer.TYPE));
        assertSame(Boolean.class, javaClassOf(Boolean.TYPE));
        assertSame(Byte.class, javaClassOf(Byte.TYPE));
        assertSame(Character.class, javaClassOf(Character.TYPE));
        assertSame(Short.class, javaClassOf(Short.TYPE));
        assertSame(Float.class, javaClassOf(Float.TYPE));
        assertSame(Long.class, javaClassOf(Long.TYPE));
        assertSame(Double.class, javaClassOf(Double.TYPE));
        assertSame(Void.class, javaClassOf(Void.TYPE));
        // An already boxed class must come back unchanged rather than unboxed to its primitive.
        assertSame(Integer.class, javaClassOf(Integer.class));
        assertSame(String.class, javaClassOf(String.class));
    }
}
