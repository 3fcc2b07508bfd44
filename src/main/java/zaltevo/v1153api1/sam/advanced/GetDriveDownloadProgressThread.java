/*
 * Polls the storage array for drive firmware download progress on a background thread and passes
 * each status to the parent dialog. run fetches the status through the facade, updates the dialog
 * and stops once the overall status reaches a final state. Failures go to displayError, which ends
 * polling only for a listed set of return codes. Between polls the thread waits eight seconds.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * The <code>GetDriveDownloadProgressThread</code> class is used to retrieve the current progress of an ongoing drive firmware
 * download.
 * 
 */
public class GetDriveDownloadProgressThread extends Thread {

  /**
   * Pause between polls, in milliseconds.
   */
  private static final long SLEEP_INTERVAL = 8000; //8 Second sleep interval.

  private Window            m_Parent;

  private StorageArrayFacade m_Facade;

  /**
   * Loop flag for run; set both on a final status and by displayError.
   */
  private boolean           m_IsStopped    = false;

  private DriveFirmwareStatus m_DownloadStatus;

  private Exception         m_Exception;

  /**
   * The parent must be a DownloadProgressDialog, because run and displayError cast it to that type
   * without checking.
   */
  public GetDriveDownloadProgressThread (Window a_Parent, StorageArrayFacade a_Facade) {
    m_Parent = a_Parent;
    m_Facade = a_Facade;
    this.setName("Get Drive Download Progress");
  }//GetDriveDownloadProgressThread()

  /**
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {

    ((DownloadProgressDialog)m_Parent).enableStopButton(true);
    ((DownloadProgressDialog)m_Parent).enableButtons(false);

    // Runs until a final status is seen or a listed return code is caught; other failures leave it
    // false, so polling retries.
    while (!m_IsStopped) {

      try {
        m_DownloadStatus = m_Facade.getDriveFirmwareDownloadProgress();
        ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus);
        ((DownloadProgressDialog)m_Parent).closeBusyWindow();

        // Stop polling once the overall status reaches one of these states.
        if (m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_ALL_FAILED ||
            m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_PARTIAL_OK ||
            m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_OK ||
            m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_DOWNLOAD_HALTED) {

          // The break skips the sleep below, so the dialog's buttons are restored as soon as the
          // final state arrives.
          m_IsStopped = true;
          ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus);
          ((DownloadProgressDialog)m_Parent).enableStopButton(false);
          ((DownloadProgressDialog)m_Parent).enableButtons(true);
          break;
        }
      }
      catch (Exception e) {
        // Stored in a field because displayError reads m_Exception, not its parameter.
        m_Exception = e;
        displayError(m_Exception);

      }//try-catch

      try {
        // An interrupt cuts this wait short but does not end the loop; only m_IsStopped does.
        sleep(SLEEP_INTERVAL);
      }
      catch (InterruptedException e1) {
        if(Trace.isTracing(51)){
          Trace.println(51,"get progress sleeping interrupted");
        }
      }
    } // while
  }//run()

  /**
   * Recognizes the many variations of errors that could be thrown from calling the getter, and displays the appropriate message. 
   * 
   * @param a_Exception The exception thrown while retrieving the progress
   */
  private void displayError (Exception a_Exception) {
    
    if(Trace.isTracing(51)) {
      Trace.println(51, a_Exception.getMessage());
      Trace.printStackTrace(51, a_Exception);
    }
    
    // Any exception that is not a ManagementOperationFailedException gets a generic dialog, and
    // polling goes on.
    if (m_Exception instanceof ManagementOperationFailedException) {
      // These return codes are reported as a communication problem and end the polling.
      if (((ManagementOperationFailedException) m_Exception).getJALReturnCode ().getValue () != 10000 &&
          ((ManagementOperationFailedException) m_Exception).getJALReturnCode ().getValue () != 10007 &&
          ((ManagementOperationFailedException) m_Exception).getJALReturnCode ().getValue () != 10008 &&
          ((ManagementOperationFailedException) m_Exception).getJALReturnCode ().getValue () != 19 &&
          ((ManagementOperationFailedException) m_Exception).getJALReturnCode ().getValue () != 253) {
        // Unlisted codes are shown through the handler's own message for this exception type, and
        // polling continues.
        ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException) m_Exception, m_Facade);
      }
      else {
        // For a code of 19, the string "19" becomes the first argument of the message pattern.
        Object[] oneArgument = new Object[1];
        oneArgument[0] = Integer.toString(((ManagementOperationFailedException) m_Exception).getJALReturnCode().getValue());
        String errorMsg2Display = MessageFormat.format(Resource
            .getString("PDFD_GET_DRIVE_DOWNLOAD_COMMUNICATION_PROBLEM"), oneArgument);
        ExceptionHandler.showDialog(m_Parent, m_Exception, errorMsg2Display, Resource.getString("PDFD_PROGRESS_TITLE"), m_Facade);
        // Also restores the buttons, because run's loop exits without reaching its success branch.
        m_IsStopped = true;
        ((DownloadProgressDialog)m_Parent).enableStopButton(false);
        ((DownloadProgressDialog)m_Parent).enableButtons(true);
      }
    }
    else {
      // Uses the exception's toString as the message text.
      ExceptionHandler.showDialog(m_Parent, m_Exception, m_Exception.toString(), Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_PROGRESS"), m_Facade);
    }
  }


}//GetDriveDownloadProgressThread
