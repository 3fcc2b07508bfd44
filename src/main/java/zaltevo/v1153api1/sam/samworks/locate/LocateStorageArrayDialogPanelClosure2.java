package zaltevo.v1153api1.sam.samworks.locate;

import java.awt.Window;

// ----------------------------------------------------------------------
/**
 * A {@link LocateStorageArrayDialogPanel.StorageArrayStopTask} whose
 * cleanup is delegated to the owning panel.
 */
class LocateStorageArrayDialogPanelClosure2
	extends LocateStorageArrayDialogPanel.StorageArrayStopTask
{
	private final LocateStorageArrayDialogPanel  owner;

	LocateStorageArrayDialogPanelClosure2(
		LocateStorageArrayDialogPanel  owner,
		Window                         ownerWindow )
	{
		owner.super( ownerWindow );

		this.owner = owner;
	}

	// ------------------------------------------------------------------
	/**
	 * Runs the owning panel's cleanup through its accessor.
	 */
	@Override
	public void cleanup()
	{
		LocateStorageArrayDialogPanel.callSuperClose( owner );
	}
}
