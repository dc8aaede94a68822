package app.metadata

import app.descriptors.SourceElement
import app.names.ClassId
import app.names.FqName
import app.protos.ProtoClass
import app.values.ProtoFlags
import app.values.TypeTable
import app.values.ValueAccessor

/**
 * Common base for package and class scopes; both keep the name and type tables needed to read
 * their proto data.
 */
sealed class ProtoContainer(
        val nameResolver: ValueAccessor,
        val typeTable: TypeTable,
        val sourceElement: SourceElement?
) {
    abstract val fqName: FqName

    override fun toString(): String {
        return javaClass.simpleName + ": " + fqName
    }

    class PackageContainer(
            fqName: FqName,
            nameResolver: ValueAccessor,
            typeTable: TypeTable,
            sourceElement: app.descriptors.SourceElement?
    ) : ProtoContainer(nameResolver, typeTable, sourceElement) {
        override val fqName: FqName = fqName
    }

    class ClassContainer(
            val classProto: ProtoClass,
            nameResolver: ValueAccessor,
            typeTable: TypeTable,
            sourceElement: app.descriptors.SourceElement?,
            val outerContainer: ClassContainer?
    ) : ProtoContainer(nameResolver, typeTable, sourceElement) {
        /**
         * Computed from classId on each read, so it can never disagree with it.
         */
        override val fqName: FqName
            get() = classId.asSingleFqName()

        val classId: ClassId
        val kind: ProtoClass.ClassKind
        val isInner: Boolean

        init {
            classId = getClassId(nameResolver, classProto.fqNameIndex)
            // A flags value with no recognised kind falls back to CLASS instead of null.
            kind = ProtoFlags.CLASS_KIND[classProto.flags] ?: ProtoClass.ClassKind.CLASS
            isInner = ProtoFlags.IS_INNER[classProto.flags]
        }
    }
}
