/*
 * Pairs a Kotlin metadata scope, either a package or a class, with the name resolver, type table
 * and source element used to read its protobuf members. PackageContainer takes its qualified name
 * as given. ClassContainer derives its class id, kind and inner flag from the class proto once, at
 * construction, and can link to an enclosing ClassContainer.
 */
package app.metadata

import app.values.ValueAccessor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ProtoClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags as ProtoFlags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

sealed class ProtoContainer(
        val nameResolver: ValueAccessor,
        val typeTable: TypeTable,
        val sourceElement: SourceElement?
) {
    abstract val fqName: FqName

    override fun toString(): String {
        // For example, a class container prints as "ClassContainer: a.b.C".
        return javaClass.simpleName + ": " + fqName
    }

    class PackageContainer(
            fqName: FqName,
            nameResolver: ValueAccessor,
            typeTable: TypeTable,
            sourceElement: SourceElement?
    ) : ProtoContainer(nameResolver, typeTable, sourceElement) {
        override val fqName: FqName = fqName
    }

    class ClassContainer(
            val classProto: ProtoClass,
            nameResolver: ValueAccessor,
            typeTable: TypeTable,
            sourceElement: SourceElement?,
            val outerContainer: ClassContainer?
    ) : ProtoContainer(nameResolver, typeTable, sourceElement) {
        /**
         * This is recomputed from classId on every read.
         */
        override val fqName: FqName
            get() = classId.asSingleFqName()

        val classId: ClassId
        val kind: ProtoClass.Kind
        val isInner: Boolean

        init {
            // The proto stores the name as a table index, which is resolved through nameResolver.
            classId = getClassId(nameResolver, classProto.fqName)
            // If the kind bits decode to null, the kind falls back to CLASS.
            kind = ProtoFlags.CLASS_KIND[classProto.flags] ?: ProtoClass.Kind.CLASS
            isInner = ProtoFlags.IS_INNER[classProto.flags]
        }
    }
}
