/*
 * Runs as a background task that asks the facade to stop a drive firmware download, then disables
 * the progress dialog's stop button.
 */
package zaltevo.v1110api36.sam.advanced;

import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;

public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter  {

	private StorageArrayFacade  m_Facade;
	private DownloadProgressDialog m_Parent;
	public StopDriveDownloadTaskAdapter( DownloadProgressDialog parent, StorageArrayFacade facade ) {
		super(parent, facade);
		m_Facade = facade;
		m_Parent = parent;
	}
	
	 @Override
	 public void performOp() throws Exception {
	     // If this call throws, the exception propagates and the stop button stays enabled.
	     m_Facade.stopDriveFirmwareDownload();
	     m_Parent.enableStopButton(false);
	     
	 }     
	
	 @Override
	 public void passwordCancel() {

	 }  
}
