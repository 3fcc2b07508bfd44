package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;

/**
 * @class - StopDriveDownloadTaskAdapter
 *
 * Calls the Facade's stopDriveFirmwareDownload method
 *
 */
public class StopDriveDownloadTaskAdapter extends BackgroundTaskAdapter {


    private StorageArrayFacade     m_Facade;

    private DownloadProgressDialog m_Parent;


    /**
     * constructor for StopDriveDownloadTaskAdapter.
     */
    public StopDriveDownloadTaskAdapter( DownloadProgressDialog parent, StorageArrayFacade facade ) {

        super(parent, facade);

        m_Facade = facade;
        m_Parent = parent;

    } // End constructor


    /**
     * nothing to do when the login is cancelled
     */
    public void passwordCancel() {
    } // End passwordCancel


    /**
     * performOp
     */
    public void performOp() throws Exception {

        m_Facade.stopDriveFirmwareDownload();

    } // End performOp


    /**
     * reset GUI
     */
    public void cleanup() {

        // re-enable the buttons and disable the stop button
        m_Parent.enableButtons( true );
        m_Parent.enableStopButton( false );

    } // End cleanup


} // End class StopDriveDownloadTaskAdapter
