package app.reflect;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import name.FqName;

import structure.AnnotationOwner;

/**
 * An annotation owner that also exposes its java.lang.reflect element.
 */
public interface AnnotatedMember extends AnnotationOwner {
	@NotNull
	List<ReflectAnnotation> getAnnotations();

	ReflectAnnotation getAnnotation(@NotNull FqName fqName);

	AnnotatedElement getJavaElement();
}
