package zaltevo.api.runtime;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies the index in the <code>TypeTable</code> for the annotated object.
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTableIndex {

    /**
     * The index in a <code>TypeTable</code> associated with this object
     * @return The index in a <code>TypeTable</code> associated with this object
     */
	int value();
}
