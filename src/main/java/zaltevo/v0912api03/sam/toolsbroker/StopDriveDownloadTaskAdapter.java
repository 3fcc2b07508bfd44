/*
 * Background task that asks the storage array facade to stop a drive firmware download; cleanup
 * re-enables the progress dialog's buttons but keeps Stop disabled, and a cancelled password
 * prompt does nothing.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;

public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter
{
	private DownloadProgressDialog m_Parent;
	private StorageArrayFacade m_Facade;
	
	public StopDriveDownloadTaskAdapter( DownloadProgressDialog parent, StorageArrayFacade facade )
	{
		super( parent, facade );
	    
	    m_Facade = facade;
	    m_Parent = parent;
	}

	public void performOp() throws Exception
	{
		m_Facade.stopDriveFirmwareDownload();
	}

	public void passwordCancel()
	{
	}

	public void cleanup()
	{
		m_Parent.enableButtons( true );
		m_Parent.enableStopButton( false );	
	}
}
