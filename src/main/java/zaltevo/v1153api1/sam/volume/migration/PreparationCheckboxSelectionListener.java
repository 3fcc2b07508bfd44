/*
 * Callback told whether all preparation checkboxes are selected.
 */
package zaltevo.v1153api1.sam.volume.migration;

public interface PreparationCheckboxSelectionListener
{
    public void allPreparationCheckboxesSelected(boolean value);
}
