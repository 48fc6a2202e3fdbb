/*
 * Runtime field annotation read by AnnotationValidator. Each expected value is the one the field
 * must not equal.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标识json的字段对应的数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {

	// 抛错的时候返回的string
	String message() default "JsonField is null";

	/**
	 * The default "" makes empty strings fail validation.
	 */
	String expectedString() default "";

	int expectedInt() default 0;

	long expectedLong() default 0;
}
