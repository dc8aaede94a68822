/*
 * Describes a reflected element that lists its annotations, looks one up by fully qualified name
 * and returns the underlying java.lang.reflect element.
 */
package app.reflect;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import structure.AnnotationOwner;

public interface AnnotatedMember extends AnnotationOwner {
	@NotNull
	List<ReflectJavaAnnotation> getAnnotations();

	ReflectJavaAnnotation getAnnotation(@NotNull FqName fqName);

	AnnotatedElement getJavaElement();
}
