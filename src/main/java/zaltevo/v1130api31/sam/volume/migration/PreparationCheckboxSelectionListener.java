package zaltevo.v1130api31.sam.volume.migration;

/** Listener notified about the selection state of the preparation checkboxes */
public interface PreparationCheckboxSelectionListener
{
    /** Invoked with whether all preparation checkboxes are selected */
    public void allPreparationCheckboxesSelected(boolean allSelected);
}
