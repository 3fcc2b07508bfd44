/*
 * Declares an untyped key-value store contract with put and get operations.
 */
package zaltevo.shared;

public interface GenericPreferenceStore {
    public Object put(Object key, Object value);
    public Object get(Object key);
}
