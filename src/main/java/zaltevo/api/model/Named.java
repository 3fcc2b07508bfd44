/*
 * Contract for model objects that expose a display name.
 */
package zaltevo.api.model;

public interface Named {
    String getName();
}
