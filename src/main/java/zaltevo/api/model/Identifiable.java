/*
 * Contract for model objects that expose a string identifier.
 */
package zaltevo.api.model;

public interface Identifiable {
    String getId();
}
