/*
 * Lets the user pick a new segment size for one volume. When the pick differs from the volume's
 * current size, it starts segment resizing through the StorageArrayFacade on a BackgroundTask. A
 * ChangeSegmentSizePanel supplies the list of sizes and the user's selection. performCommitAction
 * reads the chosen value and passes it to setSegmentSize, which launches the task and closes the
 * dialog. done dispatches a closing event to the parent window, and handleException shows most
 * failures in an error dialog whose closing calls done.
 */
package zaltevo.v1153api1.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{

  // References
  private StorageArrayFacade m_Facade = null;
  private ChangeSegmentSizePanel m_SegmentSizePanel = null;
  private VolumeInfo m_Volume = null;
  /**
   * Holds the chosen size, in the same unit as VolumeInfo.getSegmentSize, for the anonymous task;
   * it is set just before start().
   */
  private int m_NewSegmentSize;
  private Window m_Parent;

  public ChangeSegmentSizeLiCActionDialog( StorageArrayFacade facade,
                                           VolumeInfo volInfo,
                                           Window parent )
  {
    super(2, false);

    Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");

    m_Facade = facade;
    m_Volume = volInfo;
    m_Parent = parent;
    m_SegmentSizePanel = new ChangeSegmentSizePanel(facade, volInfo);

    Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");

    // Instantiate and configure a ContentPanel to hold our components
    ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);
    JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
    instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    contentPanel.add(BorderLayout.NORTH, instructionsLabel);

    setRunCommitInBackground(false);
    // Set the ContentPanel from above as our content panel.
    setContentPanel(contentPanel);
  }

  public void performCommitAction() throws Exception
  {
    if (Trace.isTracing(73, Level.INFO))
    {
      Trace.println(73, Level.INFO, "Segment size for Volume " 
          + m_Volume.getUserAssignedLabel()
          + " changing to: " + m_SegmentSizePanel.getSegmentSize());
    }

    // getSegmentSize falls back to the first supported size when the combo has no valid selection.
    setSegmentSize(m_SegmentSizePanel.getSegmentSize());
  }

  private void setSegmentSize(int newSegmentSize)
  {
    int currentSegmentSize = m_Volume.getSegmentSize();
    // An unchanged size returns here before reaching close(), so no task runs and the dialog is
    // left open.
    if (newSegmentSize == currentSegmentSize)
      return;

    m_NewSegmentSize = newSegmentSize;
    new BackgroundTask(this) 
    {
      public void performOp() throws ManagementOperationFailedException
      {
        m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
      }
    }.start();
    
    // close() is called right after start() returns, without waiting for the task to report
    // through done or handleException.
    close();
  }

  public void done()
  {
    m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) );
  }
  public void handleException(Exception exception)
  {
    // Calls done once the error dialog has closed, so the parent window closes only after the user
    // has dismissed the error.
    WindowAdapter exceptionDialogListener = new WindowAdapter()
    {
      public void windowClosed(WindowEvent we)
      {
        done();
      }
    };

    if (exception instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
      // Password authentication failures and the background return code show no dialog; because
      // the listener is never attached, done is not called for them.
      if ((mofException.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) || (mofException.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND))
      {
        // these errors are not shown to the user
      }
      else
        ExceptionHandler.showDialog(m_Parent, mofException, m_Facade, exceptionDialogListener);
    }
    else
      ExceptionHandler.showDialog(m_Parent, exception, exception.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, exceptionDialogListener);
  }

}
