package app.metadata

import app.values.ValueAccessor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * The class id at index, from its qualified name ("a/b/Outer.Inner") and whether that name is local.
 */
fun getClassId(nameResolver: ValueAccessor, index: Int): ClassId {
    val name = nameResolver.getLabel(index)
    return ClassId(
        FqName(name.substringBeforeLast('/', "").replace('/', '.')),
        FqName(name.substringAfterLast('/')),
        nameResolver.hasFlag(index)
    )
}
