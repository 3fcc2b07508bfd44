package zaltevo.v0970api01.sam.samworks;

import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;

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
		completePanel.tagsDialog.buildDialog();
	}
	
	public void handleException( final Exception p_Exception )
	{
		completePanel.tagsDialog.close();
	}

}
