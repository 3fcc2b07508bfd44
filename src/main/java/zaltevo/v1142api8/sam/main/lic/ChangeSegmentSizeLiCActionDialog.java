/*
 * Lets the user choose a new segment size for one volume and starts that resizing on the storage
 * array. The constructor wraps a ChangeSegmentSizePanel for the volume in a ContentPanel, with an
 * instruction label above it. On commit, the chosen size is compared with the volume's current
 * size. Only if they differ does a BackgroundTask call the facade's startVolumeSegmentSizing, with
 * this dialog as its BackgroundTaskComplete, after which the dialog closes. done sends the parent
 * window a closing event, and handleException reaches done once the error dialog it shows is
 * closed.
 */
package zaltevo.v1142api8.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeInfo;
import zaltevo.v1142api8.sam.util.ExceptionHandler;
import zaltevo.v1142api8.shared.BackgroundTask;
import zaltevo.v1142api8.shared.BackgroundTaskComplete;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{

    private StorageArrayFacade m_Facade = null;
    private ChangeSegmentSizePanel m_SegmentSizePanel = null;
    private VolumeInfo m_Volume = null;
    /**
     * Holds the size for the background task; setSegmentSize writes it just before starting the
     * task, and performOp reads it from here.
     */
    private int m_NewSegmentSize;
    /**
     * Owner window: the parent of any error dialog and the target of the closing event sent by
     * done.
     */
    private Window m_Parent;

    /**
     * Creates a new <code>ChangeSegmentSizeLiCActionDialog</code> instance.
     *
     * @param facade <code>StorageArrayFacade</code> instance.
     * @param volume The volume of which to change the segment size.
     * @param parent The parent <code>Window</code> owner of this dialog.
     */
    public ChangeSegmentSizeLiCActionDialog(final StorageArrayFacade facade,
                                            final VolumeInfo volume, Window parent)
    {
        super(2, false);

        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_Volume = volume;
        m_Parent = parent;

        //Create segment size selection panel
        m_SegmentSizePanel = new ChangeSegmentSizePanel(facade, volume);

        Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");

        //Create the body panel.
        ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);

        //Create instruction label.
        JLabel instructionsLabel = new JLabel(Resource.
                    getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
        instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12,
                                                                    12,
                                                                    12,
                                                                    12));
        //Set the title panel
        contentPanel.add (java.awt.BorderLayout.NORTH, instructionsLabel);

        // Keeps the commit out of DialogPanel's background mode; the array call runs in its own
        // BackgroundTask started from setSegmentSize.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }

    /* 
     * (non-Javadoc)
     * @see zaltevo.v1142api8.shared.wizard.DialogPanel#performCommitAction()
     */
    public void performCommitAction() throws Exception
    {
    	// The guard avoids building the concatenated message when INFO tracing is off for this
    	// trace channel.
    	if(Trace.isTracing(73, Level.INFO))
    	{
	        Trace.println(73,
					      Level.INFO,
					      "Segment size for Volume " 
					      + m_Volume.getUserAssignedLabel()
					      + " changing to: " 
					      + m_SegmentSizePanel.getSegmentSize()); 
    	}
        // Unlike the RAID level dialog, this method does not call close() itself; closing happens
        // inside setSegmentSize.
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());
    }

    private void setSegmentSize(int newSegmentSize)
    {
        int currentSegmentSize = m_Volume.getSegmentSize();
        // The sizes are compared as plain ints. Returning here also skips the close() at the end,
        // so choosing the volume's current size leaves the dialog open and contacts nothing.
        if(newSegmentSize == currentSegmentSize)
        {
            return;
        }

        m_NewSegmentSize = newSegmentSize;
        // Passing this object as the BackgroundTaskComplete ties the outcome to done and
        // handleException; close() runs right after start() returns, so the resizing continues
        // after the dialog is gone.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
            }
        }.start();
        
        //Close the dialog. 
        close();
    }

    /*
     *  (non-Javadoc)
     *  @see zaltevo.v1142api8.shared.BackgroundTaskComplete#done()
     */
    public void done()
    {
        // Posting WINDOW_CLOSING asks the parent window to close through its own window listeners,
        // as if the user had closed it.
        m_Parent.
            dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    /*
     *  (non-Javadoc)
     *  @see
     *  zaltevo.v1142api8.shared.BackgroundTaskComplete#handleException(java.lang.Exception)
     */
    public void handleException(Exception exception)
    {
        // Calling done only from windowClosed means the parent window is asked to close only after
        // the user dismisses the error dialog.
        WindowAdapter exceptionDialogListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                done();
            }
        };

        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofException =
                (ManagementOperationFailedException) exception;
            // A dialog is shown only when the symbol return code is not 30 and the JAL code is not
            // 14. If either matches, nothing is shown, and done is not called from here.
            if (mofException.getSymbolReturnCodeValue() != 30
                && mofException.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(m_Parent,
                                            mofException,
                                            m_Facade,
                                            exceptionDialogListener);
            }
        }
        else
        {
            // Exceptions of any other type are shown with their toString text and
            // ExceptionHandler.EMPTY_STRING as the second message, using the same closing
            // listener.
            ExceptionHandler.showDialog(m_Parent, 
                                        exception, 
                                        exception.toString(), 
                                        ExceptionHandler.EMPTY_STRING,
                                        m_Facade,
                                        exceptionDialogListener);
        }
    }

}
