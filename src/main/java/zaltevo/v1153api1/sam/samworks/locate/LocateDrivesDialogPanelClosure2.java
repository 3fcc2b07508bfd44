package zaltevo.v1153api1.sam.samworks.locate;

import java.awt.Window;

// ----------------------------------------------------------------------
/**
 * A {@link LocateDrivesDialogPanel.DrivesStopTask} whose cleanup is
 * delegated to the owning panel.
 */
class LocateDrivesDialogPanelClosure2
	extends LocateDrivesDialogPanel.DrivesStopTask
{
	private final LocateDrivesDialogPanel  owner;

	LocateDrivesDialogPanelClosure2(
		LocateDrivesDialogPanel  owner,
		Window                   ownerWindow )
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
		LocateDrivesDialogPanel.callSuperClose( owner );
	}
}
