/*
 * Callback invoked with an ObjectSelectionEvent when the set of selected objects changes.
 */
package zaltevo.v1083api14.shared.table;

public interface ObjectSelectionListener
{
    void objectSelectionChanged(ObjectSelectionEvent evt);
}
