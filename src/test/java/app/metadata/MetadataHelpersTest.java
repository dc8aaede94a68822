/*
 * Builds ProtoContainer.ClassContainer objects from the Kotlin metadata annotation of real library
 * classes and checks the class id, qualified name, kind and inner flag they report. It also checks
 * that MapValueSource answers with the value of the longest package prefix of a name, that the
 * empty source answers null, and that PROTECTED_STATIC normalizes to protected visibility.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.modifiers.ProtectedStaticModifier;
import app.registry.MapValueSource;
import app.registry.ValueSource;
import app.values.ValueAccessor;
import app.visibility.Visibility;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class MetadataHelpersTest {

	/** The container of a compiled Kotlin class, read from its own metadata. */
	private static ProtoContainer.ClassContainer containerOf(Class<?> type) {
		Metadata metadata = type.getAnnotation(Metadata.class);
		// d1 holds the protobuf-encoded data and d2 its strings; readClassDataFrom returns the
		// name resolver together with the class proto.
		Pair<JvmNameResolver, ProtoBuf.Class> data = JvmProtoBufUtil.readClassDataFrom(metadata.d1(), metadata.d2());
		JvmNameResolver names = data.getFirst();
		// The container reads names only through this accessor, so each method hands an index
		// straight to the resolver.
		ValueAccessor accessor = new ValueAccessor() {
			public boolean hasFlag(int i) {
				return names.isLocalClassName(i);
			}

			public String getLabel(int i) {
				return names.getQualifiedClassName(i);
			}

			public String getString(int i) {
				return names.getString(i);
			}
		};
		ProtoBuf.Class proto = data.getSecond();
		return new ProtoContainer.ClassContainer(proto, accessor, new TypeTable(proto.getTypeTable()), null, null);
	}

	@Test
	public void aClassContainerAnswersForARealClass() throws Exception {
		ProtoContainer.ClassContainer inner = containerOf(Class.forName("kotlin.collections.AbstractList$IteratorImpl"));
		// The class id puts a slash between package and class and a dot before the nested class
		// name, not the $ of the binary name.
		assertEquals("kotlin/collections/AbstractList.IteratorImpl", inner.getClassId().asString());
		assertEquals(new FqName("kotlin.collections.AbstractList.IteratorImpl"), inner.getFqName());
		assertEquals(ProtoBuf.Class.Kind.CLASS, inner.getKind());
		assertTrue(inner.isInner());
		// toString is the prefix ClassContainer: followed by the qualified name.
		assertEquals("ClassContainer: kotlin.collections.AbstractList.IteratorImpl", inner.toString());

		ProtoContainer.ClassContainer sequence = containerOf(kotlin.sequences.Sequence.class);
		assertEquals(ProtoBuf.Class.Kind.INTERFACE, sequence.getKind());
		assertFalse(sequence.isInner());
	}

	@Test
	public void aValueSourceAnswersForTheMostSpecificName() {
		Map<FqName, String> values = new HashMap<>();
		values.put(new FqName("a"), "package a");
		values.put(new FqName("a.b"), "package a.b");
		ValueSource<String> source = new MapValueSource<>(values);
		// a.b.C matches both a and a.b, and the longer prefix wins.
		assertEquals("package a.b", source.transform(new FqName("a.b.C")));
		// a.c.D matches only a.
		assertEquals("package a", source.transform(new FqName("a.c.D")));
		// No key is a prefix of x.Y, so the answer is null.
		assertNull(source.transform(new FqName("x.Y")));
		assertNull(ValueSource.companion.getEmpty().transform(new FqName("a")));
	}

	@Test
	public void protectedStaticNormalizesToProtected() {
		assertSame(Visibility.ProtectedVisibility.INSTANCE, ProtectedStaticModifier.PROTECTED_STATIC.normalized());
	}
}
