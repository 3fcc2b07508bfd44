package zaltevo.v1153api1.sam.samworks.locate;

import java.awt.Window;

// ----------------------------------------------------------------------
/**
 * A {@link LocateVolumeGroupDialogPanel.VolumeGroupStopTask} whose
 * cleanup is delegated to the owning panel.
 */
class LocateVolumeGroupDialogPanelClosure
	extends LocateVolumeGroupDialogPanel.VolumeGroupStopTask
{
	private final LocateVolumeGroupDialogPanel  owner;

	LocateVolumeGroupDialogPanelClosure(
		LocateVolumeGroupDialogPanel  owner,
		Window                        ownerWindow )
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
		LocateVolumeGroupDialogPanel.callSuperClose( owner );
	}
}
