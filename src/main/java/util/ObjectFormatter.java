/*
 * Appends the text of one element to a StringBuilder, passing it through a transform Function when
 * one is given.
 */
package util;

import function.Function;

public class ObjectFormatter {
    // Appends transform(element) (null elements too), or the element itself with no transform.
    public static void appendElement(StringBuilder builder, Object element, Function transform) {
        // String.valueOf turns a null element, or a null result from the transform, into the text
        // null.
        builder.append(String.valueOf(transform != null ? transform.invoke(element) : element));
    }
}
