package zaltevo.v1083api14.sam.volume.migration;

public interface PreparationCheckboxSelectionListener {
	/**
	 * Called when the status of the select all preparation checkboxes is changed.
	 * 
	 * @param	all	true: if all preparation checkboxes are selected.
	 * 				false: if not all preparation checkboxes ARE selected.
	 */
	public void allPreparationCheckboxesSelected(boolean all);
}
