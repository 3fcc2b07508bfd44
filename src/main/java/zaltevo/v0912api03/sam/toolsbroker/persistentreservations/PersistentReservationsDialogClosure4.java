package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.shared.SortEnabledJTable;

class PersistentReservationsDialogClosure4 extends SortEnabledJTable {
	private final PersistentReservationsDialog this$0;

	PersistentReservationsDialogClosure4(PersistentReservationsDialog persistentreservationsdialog) {
		this$0 = persistentreservationsdialog;
	}
	
	/**
	 * Make this table reachable through keyboard focus traversal.
	 *
	 * @return true
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}
}
