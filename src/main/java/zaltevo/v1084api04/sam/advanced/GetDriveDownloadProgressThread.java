package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.symbol.DriveFirmwareStatus;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Thread with which messages are used to get the
 * download progress for drive firmware.
 */
public class GetDriveDownloadProgressThread extends Thread{
    //  The number of milliseconds to sleep between attempts
    //  to get the download status
    private static final long SLEEP_INTERVAL = 8000;

    private Window m_Parent;           //  GUI parent
    private StorageArrayFacade m_Facade;       //  API to send commands to the device
    private boolean m_IsStopped = false;       // Flag to reflect run status

    private DriveFirmwareStatus m_DownloadStatus;  // The retrieved download status
    private Exception m_Exception;

    /**
     * Constructor
     */
    public GetDriveDownloadProgressThread(Window theParent, StorageArrayFacade theFacade) {
        m_Parent = theParent;
        m_Facade = theFacade;
        setName("Get Drive Download Progress");
    } // constructor


    /**
     * Repeatedly fetch the drive firmware download progress and show it
     * until the overall status reaches a final value.
     */
    public void run() {
        //  First enable the'Stop' button and disable all the others
        ((DownloadProgressDialog)m_Parent).enableStopButton(true);
        ((DownloadProgressDialog)m_Parent).enableButtons(false);

        //  Start the automatic refresh.
        while (!m_IsStopped) {          
            try {
                //  Repeatedly try to read the download status from the array
                m_DownloadStatus = m_Facade.getDriveFirmwareDownloadProgress();
                ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus);
                ((DownloadProgressDialog)m_Parent).closeBusyWindow();
                if (m_DownloadStatus.getOverallStatus().getValue() == 256 ||
                    m_DownloadStatus.getOverallStatus().getValue() == 257 ||
                    m_DownloadStatus.getOverallStatus().getValue() == 1  ||
                    m_DownloadStatus.getOverallStatus().getValue() == 255) {
                      m_IsStopped = true;
                      ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus);
                      ((DownloadProgressDialog)m_Parent).enableStopButton(false);
                      ((DownloadProgressDialog)m_Parent).enableButtons(true);
                    break;
                }

            } catch (Exception e) {
                m_Exception = e;
                displayError(m_Exception);
            }

            // Sleep for SLEEP_INTERVAL milliseconds.
            try {
                sleep(SLEEP_INTERVAL);
            } catch (InterruptedException ie) {
                // Ignore it
                if (Trace.isTracing(51)) {
                    Trace.println(51, "get progress sleeping interrupted");
                }
            }
        }
    } // run


    /**
     * Display error
     */
    private void displayError(Exception ex) {
        //  If we've caught an exception trying to fetch the download progress from the array
        //  display an error messages using the ExceptionHandler utility
        if (Trace.isTracing(51)) {
            Trace.println(51, ex.getMessage());
            Trace.printStackTrace(51, ex);
        }
      if (ex instanceof ManagementOperationFailedException) {
          if (((ManagementOperationFailedException)ex).getJALReturnCode().getValue() ==  1000 ||
              ((ManagementOperationFailedException)ex).getJALReturnCode().getValue() ==  1007 ||
              ((ManagementOperationFailedException)ex).getJALReturnCode().getValue() ==  1008 ||
              ((ManagementOperationFailedException)ex).getJALReturnCode().getValue() ==  19 ||
              ((ManagementOperationFailedException)ex).getJALReturnCode().getValue() ==  253) {
             Object[] args = {Integer.toString(((ManagementOperationFailedException)ex).getJALReturnCode().getValue())};
             ExceptionHandler.showDialog(m_Parent, ex, MessageFormat.format(Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_COMMUNICATION_PROBLEM"), args),
                                             Resource.getString("PDFD_PROGRESS_TITLE"), m_Facade);
              m_IsStopped = true;

              //  Disable the 'Stop' button and enable all the others
              ((DownloadProgressDialog)m_Parent).enableStopButton(false);
              ((DownloadProgressDialog)m_Parent).enableButtons(true);

          } else {
              ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)ex, m_Facade);
          }
      } else {
           ExceptionHandler.showDialog(m_Parent, ex, ex.toString(), Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_PROGRESS"), m_Facade);
      }
    } // displayError

} // GetDriveDownloadProgressThread
