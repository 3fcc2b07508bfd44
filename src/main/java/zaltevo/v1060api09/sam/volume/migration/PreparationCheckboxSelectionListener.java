/*
 * Single-method callback passing implementers a flag that says whether all checkboxes are
 * selected.
 */
package zaltevo.v1060api09.sam.volume.migration;

public interface
PreparationCheckboxSelectionListener
{
  public abstract void
  allPreparationCheckboxesSelected(boolean allSelected);
} // end interface PreparationCheckboxSelectionListener
