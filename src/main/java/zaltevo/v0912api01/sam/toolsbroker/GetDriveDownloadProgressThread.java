/*
 * Polls the storage array facade for drive firmware download progress on its own thread, pausing
 * 15 seconds between polls, and passes each status to the parent window, which every use casts to
 * DownloadProgressDialog. Polling ends when the overall status reaches one of three checked
 * values, when stopLoop sets the shared stop flag, or when displayError meets one of four return
 * codes. Each of these exits disables the Stop button and enables the other buttons, except
 * stopLoop, which instead sends one last update flagged true. Any other failed poll is reported
 * and polling continues.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.symbol.DriveFirmwareStatus;

import java.awt.Window;
import java.text.MessageFormat;

// Referenced classes of package zaltevo.v0912api01.sam.toolsbroker:
//            DownloadProgressDialog, Resource

public class GetDriveDownloadProgressThread extends Thread   {
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private boolean m_IsStopped;
    private static final long SLEEP_INTERVAL = 15000L;
    /**
     * Latest polled status, kept so stopLoop can resend it; it stays null until a poll succeeds.
     */
    private DriveFirmwareStatus m_DownloadStatus;
    /**
     * Most recent poll failure, overwritten on each new one.
     */
    private Exception m_Exception;

    public GetDriveDownloadProgressThread(Window parent, StorageArrayFacade facade) {
        m_IsStopped = false;
        m_Parent = parent;
        m_Facade = facade;
        // The thread name helps identify this poller in thread dumps.
        setName("Get Drive Download Progress");
    }

    public void run()    {
        do    {
            // The stop flag is checked once per cycle, so a stop set during a poll takes effect
            // only after the following sleep.
            if(m_IsStopped)
                break;
            try    {
                m_DownloadStatus = m_Facade.getDriveFirmwareDownloadProgress();
                ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus, false);
                // Any of these three overall status values ends polling: the flag is set, the Stop
                // button is disabled, the other buttons are re-enabled, and the thread returns
                // without sleeping again.
                if(m_DownloadStatus.getOverallStatus().getValue() == 256 || m_DownloadStatus.getOverallStatus().getValue() == 257 || m_DownloadStatus.getOverallStatus().getValue() == 1)  {
                    m_IsStopped = true;
                    ((DownloadProgressDialog)m_Parent).enableStopButton(false);
                    ((DownloadProgressDialog)m_Parent).enableButtons(true);
                    return;
                }
            }
            catch(Exception exception)    {
            	m_Exception = exception;
            	// Reporting the error may itself set the stop flag, which the next cycle's check
            	// honours.
            	displayError(m_Exception);
            }
            try    {
                Thread.sleep(15000L);
            }
            catch(InterruptedException interruptedexception)    {
                if(Trace.isTracing(51))
                    Trace.println(51, "get progress sleeping interrupted");
            }
        } while(true);
    }

    /**
     * The flag is set before the interrupt, so the woken thread sees it. The final progress update
     * is flagged true and runs on the caller's thread.
     */
    void stopLoop()    {
        m_IsStopped = true;
        interrupt();
        ((DownloadProgressDialog)m_Parent).updateProgress(m_DownloadStatus, true);
    }

    private void displayError(Exception exception) {
        if(Trace.isTracing(51))    {
            Trace.println(51, exception.getMessage());
            Trace.printStackTrace(51, exception);
        }
        if(exception instanceof ManagementOperationFailedException) {
            // Return codes 1000, 1007, 1008 and 19 get the communication-problem message with the
            // code filled in. They also end polling as a finished download does. Any other
            // management failure goes to the handler's default dialog, and polling goes on.
            if(((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 1000 || ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 1007 || ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 1008 || ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 19)    {
                Object aobj[] = new Object[1];
                aobj[0] = Integer.toString(((ManagementOperationFailedException)exception).getJALReturnCode().getValue());
                ExceptionHandler.showDialog(m_Parent, exception, MessageFormat.format(Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_COMMUNICATION_PROBLEM"), aobj), Resource.getString("PDFD_PROGRESS_TITLE"), m_Facade);
                m_IsStopped = true;
                ((DownloadProgressDialog)m_Parent).enableStopButton(false);
                ((DownloadProgressDialog)m_Parent).enableButtons(true);
            }
            else
                ExceptionHandler.showDialog(m_Parent, (ManagementOperationFailedException)exception, m_Facade);
        } else    {
            // Errors that are not management failures show their toString text under the progress
            // title.
            ExceptionHandler.showDialog(m_Parent, exception, exception.toString(), Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_PROGRESS"), m_Facade);
        }
    }
}
