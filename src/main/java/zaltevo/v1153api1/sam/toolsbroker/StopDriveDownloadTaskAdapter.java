/*
 * Asks the storage array facade to stop the drive firmware download in a background task, then
 * restores the progress dialog's buttons with the stop button left disabled.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter {
	private StorageArrayFacade m_Facade;
	private DownloadProgressDialog m_Parent;

	public StopDriveDownloadTaskAdapter(DownloadProgressDialog parent,StorageArrayFacade facade) {
		super(parent,facade);
		m_Facade=facade;
		m_Parent=parent;
	}
	public void passwordCancel() {
	}
	public void performOp() throws Exception {
		m_Facade.stopDriveFirmwareDownload();
	}

	/**
	 * Enables the dialog's buttons first and then turns stop off again, so swapping these two
	 * calls would leave stop enabled.
	 */
	public void cleanup() {
		m_Parent.enableButtons(true);		
    		m_Parent.enableStopButton(false);	    
	}
}
