/*
 * Background task that fetches the persistent registrations again from the dialog's storage array
 * facade and stores them in the dialog's m_PersistentRegistrations field, where the completion
 * callback passed to the constructor can read them.
 */
package zaltevo.v0912api03.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

class PersistentReservationsDialogClosure6 extends BackgroundTask {
	private final PersistentReservationsDialog this$0;

	PersistentReservationsDialogClosure6(PersistentReservationsDialog persistentreservationsdialog, BackgroundTaskComplete backgroundtaskcomplete) {
		super(backgroundtaskcomplete);
		this$0 = persistentreservationsdialog;
	}
	
	public void performOp() throws Exception
	{
		// If the fetch throws, the assignment never happens and the field keeps its previous
		// value.
		this$0.m_PersistentRegistrations = 
			this$0.m_StorageArrayFacade.getPersistentRegistrations();
	}
}
