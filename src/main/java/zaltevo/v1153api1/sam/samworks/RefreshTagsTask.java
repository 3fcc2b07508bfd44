/*
 * Refreshes the storage array for CompleteTagsDialogPanel. performOp refreshes the owning dialog's
 * facade, success rebuilds the tag form from the refreshed trays, and handleException closes the
 * dialog.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

class RefreshTagsTask extends BackgroundTaskAdapter 
{
	
	private final CompleteTagsDialogPanel completePanel;
	
	RefreshTagsTask( final CompleteTagsDialogPanel completePanel, final Window p_ParentWindow )
    throws ManagementOperationFailedException
	{
		super( p_ParentWindow );
		this.completePanel = completePanel;
	}

	public void passwordCancel()
	{
	}
	
	public void performOp()
		throws Exception
	{
		completePanel.tagsDialog.m_SAFacade.refresh();
	}
	
	public void success()
	{
		// buildDialog re-reads tray infos from the facade, so the form shows the tags as stored
		// after the refresh.
		completePanel.tagsDialog.buildDialog();
	}
	
	public void handleException( final Exception p_Exception )
	{
		completePanel.tagsDialog.close();
	}

}
