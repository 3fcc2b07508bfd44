package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

/**
 * This class is used to stop the drive firmware download in the background
 * and then disable the Stop button on the progress dialog.
 *
 */
public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter
{
	private StorageArrayFacade m_Facade;
    private DownloadProgressDialog m_Parent;
    
    public StopDriveDownloadTaskAdapter(DownloadProgressDialog parent, StorageArrayFacade facade)
    {
   	 	super(parent, facade);
   	 	m_Facade = facade; 	
   	 	m_Parent = parent;
    }
		
    public void passwordCancel(){}
	
	public void performOp() throws Exception {
		m_Facade.stopDriveFirmwareDownload();
		//disable the stop button, as the download is stopped.
		m_Parent.enableStopButton(false);
	}
}
