/*
 * Lets the user choose a new segment size for one volume and starts a resize on the array when the
 * size differs from the volume's current size. The constructor builds a ChangeSegmentSizePanel
 * from the facade and the volume and adds an instruction label above it. performCommitAction reads
 * the chosen size and passes it to setSegmentSize. setSegmentSize starts startVolumeSegmentSizing
 * on a BackgroundTask with this dialog as its completion listener, then closes the dialog. done
 * and handleException close the parent window the same way as the RAID level dialog.
 */
package zaltevo.v1125api15.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.util.ExceptionHandler;
import zaltevo.v1125api15.shared.BackgroundTask;
import zaltevo.v1125api15.shared.BackgroundTaskComplete;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeSegmentSizeLiCActionDialog
    extends DialogPanel implements BackgroundTaskComplete
{
    
    private StorageArrayFacade m_Facade = null;
    private ChangeSegmentSizePanel m_SegmentSizePanel = null; 
    private VolumeInfo    m_Volume = null;
    private int m_NewSegmentSize;
    private Window m_Parent;

    public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade facade, VolumeInfo volume, Window parent)
    {
        super(2, false);

        Trace.println(73, Level.INFO,
                "Instantiating Change RAID Level Dialog.");

        m_Facade = facade;
        m_Volume = volume;
        m_Parent = parent;

        // The panel receives the facade and the volume, so it can work out the sizes it offers
        // without the dialog's help.
        m_SegmentSizePanel = new ChangeSegmentSizePanel(facade, volume);


        Trace.println(73, Level.INFO,
                "Added Change Segment Size selection panel to Dialog.");

        ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);

        JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
        instructionsLabel.setBorder( BorderFactory.createEmptyBorder(12,12,12,12) );
        
        contentPanel.add(BorderLayout.NORTH, instructionsLabel);
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }

    public void performCommitAction() throws Exception
    {
        // Checking isTracing first avoids building the message string when tracing is off.
        if (Trace.isTracing(73, Level.INFO))
        {
            Trace.println(73,
                            Level.INFO,
                            "Segment size for Volume " + m_Volume.getUserAssignedLabel()
                                + " changing to: " + m_SegmentSizePanel.getSegmentSize());
        }
        // The dialog is not closed here; setSegmentSize closes it, but only after it starts a
        // task.
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());
    }
 
    private void setSegmentSize(final int newSegmentSize)
    {
      int currentSegmentSize = m_Volume.getSegmentSize();
      // If the size is unchanged, the method returns before the task and before close, so the
      // dialog stays open.
      if(newSegmentSize == currentSegmentSize)
      {
          return;
      }
      // The size is stored in a field for the anonymous task to read when it runs.
      m_NewSegmentSize = newSegmentSize;
      
      new BackgroundTask(this) {
          public void performOp() throws ManagementOperationFailedException
          {
              m_Facade.startVolumeSegmentSizing(m_NewSegmentSize,m_Volume);
          }              
      }.start();
      // The dialog closes right after the task starts, without waiting for the resize to finish.
      close();
    }


    public void done()
    {
        // WINDOW_CLOSING runs the parent's normal close handling, as if the user had closed it.
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    public void handleException(Exception exception)
    {
        // The dialog concerned will need to be closed
        WindowAdapter exceptionDialogListener = new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                done();
            }
        };
        if (exception instanceof ManagementOperationFailedException)
        {
            // When either return code matches, no dialog appears and this listener is never
            // triggered.
            ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
            // Return codes 30 (symbol) and 14 (JAL) get no error dialog
            if (mofException.getSymbolReturnCodeValue() != 30 &&
                mofException.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(m_Parent, mofException, m_Facade, exceptionDialogListener);
            }
        }
        else
        {
            // Exceptions that are not management failures are shown with their toString text and
            // an empty detail string.
            ExceptionHandler.showDialog(m_Parent, exception, exception.toString(),
                    ExceptionHandler.EMPTY_STRING, m_Facade,
                    exceptionDialogListener);
        } 
    }
}
