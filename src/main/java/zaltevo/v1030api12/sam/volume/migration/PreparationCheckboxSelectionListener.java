/*
 * Callback type with one method, which receives a single boolean selection state.
 */
package zaltevo.v1030api12.sam.volume.migration;

public interface PreparationCheckboxSelectionListener
{
    void allPreparationCheckboxesSelected(boolean selected);
}
