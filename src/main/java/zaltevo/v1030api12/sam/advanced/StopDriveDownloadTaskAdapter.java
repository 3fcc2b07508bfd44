package zaltevo.v1030api12.sam.advanced;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;

/**
 * The class StopDriveDownloadTaskAdapter.
 *
 * This class is responsible for representing the task adapter to 
 * stop the download.
 *
 */
public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter
{
    // Private variables
    private StorageArrayFacade m_Facade;
    private DownloadProgressDialog m_Parent;
    
    
    /////////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor method for the object
     *
     * @param parent the calling dialog
     * @param facade the StorageArrayFacade object
     */
    public StopDriveDownloadTaskAdapter(DownloadProgressDialog parent, StorageArrayFacade facade)
    {
        super(parent, facade);

        m_Facade = facade;
        m_Parent = parent;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**  
     *  The call to execute the backgound task
     *  @exception Exception This is thrown when any Exception is encountered
     */
    public void performOp() throws Exception
    {
        m_Facade.stopDriveFirmwareDownload();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     *  Password has been cancelled
     */
    public void passwordCancel()
    {
    }

    ///////////////////////////////////////////////////////////////////////////////////
    /** 
     * This method handles cleaning up the status of the dialog buttons
     */
    public void cleanup()
    {
        m_Parent.enableButtons(true);
        m_Parent.enableStopButton(false);
    }
}
