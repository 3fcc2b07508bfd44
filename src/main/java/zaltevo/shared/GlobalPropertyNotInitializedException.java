/*
 * Defines a checked exception, so callers must catch or declare it.
 */
package zaltevo.shared;

public class GlobalPropertyNotInitializedException extends Exception {
    /**
     * Leaves the detail message null.
     */
    public GlobalPropertyNotInitializedException() {
        super();
    }

    public GlobalPropertyNotInitializedException (String s) {
        super(s);
    }
}
