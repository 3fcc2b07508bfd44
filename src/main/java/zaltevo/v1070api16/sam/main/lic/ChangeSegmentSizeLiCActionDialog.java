package zaltevo.v1070api16.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.shared.BackgroundTask;
import zaltevo.v1070api16.shared.BackgroundTaskComplete;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * This is a DialogPanel subclass that contains the widgets for visually
 * representing a Change Segment Size operation for a specific volume.
 * This class creates the dialog, creates the panels involved in the user
 * interaction, and then delegates the actual invocation of the change
 * segment size method to a background thread via the BackgroundTask class.
 */
public class ChangeSegmentSizeLiCActionDialog extends DialogPanel
    implements BackgroundTaskComplete
{
    /**
     * The StorageArrayFacade helper class that hosts the StorageLibrary methods
     **/
    private StorageArrayFacade m_Facade = null;
    
    /**
     *  The panel that displays possible segment sizes and allows the user to 
     *  select one.
     */
    private ChangeSegmentSizePanel m_SegmentSizePanel = null;
    
    /** 
     *  The entity information for the volume object for which the 
     *  segment size will be changed.
     */
    private VolumeInfo m_Volume = null;
    
    /**
     * Stores the segment size selected by the user.
     */
    private int m_NewSegmentSize;
    
    /**
     * The window that is the logical parent of this dialog.  The value is needed
     * for instructing the parent to close once the operation has finished.
     */
    private Window m_Parent;    

    /**
     * Creates the dialog and its segment size selection panel.
     * 
     * @param facade    StorageArrayFacade object corresponding to the storage 
     *                  array that will be used for this operation.
     * @param volume    the volume that the user has selected for the 
     *                  change segment size operation.
     * @param parent    the Window that has invoked this dialog.  When the 
     *                  dialog is no longer needed, its close request will 
     *                  be dispatched to the parent.
     */
    public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade    facade,
                                            VolumeInfo            volume,
                                            Window                parent)
    {
        super(2, false);
        
        Trace.println(73, Level.INFO, 
                      "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_Volume = volume;
        m_Parent = parent;
            
        /* Instantiate the segment size selection panel. */
        m_SegmentSizePanel = new ChangeSegmentSizePanel(m_Facade, m_Volume);

        Trace.println(73, Level.INFO,                      
                      "Added Change Segment Size selection panel to Dialog.");
        ContentPanel cp = new ContentPanel(m_SegmentSizePanel, false);
        
        /* Add a little explanation text to tell the user what to do.  */
        JLabel dialogLabel = new JLabel(
            Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
        dialogLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cp.add("North", dialogLabel);
        
        /* Run the commit action in the foreground */
        setRunCommitInBackground(false);
        
        setContentPanel(cp);
    }    
    
    /**
     * Invokes the change segment size operation.
     */
    public void performCommitAction() throws Exception
    {
        if(Trace.isTracing(73, Level.INFO))
        {
            Trace.println(73, Level.INFO,
                "Segment size for Volume " + 
                m_Volume.getUserAssignedLabel() + " changing to: " +
                m_SegmentSizePanel.getSegmentSize());
        }
        
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());
    }
    
    /**
     * Initiates the segment size change.  If the selected size differs from
     * the volume's current size, this method instantiates a new BackgroundTask,
     * sets the process in motion and closes the dialog.
     */
    private void setSegmentSize(int newSize)
    {
        if(newSize == m_Volume.getSegmentSize())
        {
            return;
        }
        
        m_NewSegmentSize = newSize;
        
        /* Start the segment sizing on a background thread */
        new BackgroundTask(this)
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                m_Facade.startVolumeSegmentSizing( 
                    m_NewSegmentSize, 
                    m_Volume);
            }
        }.start();
        
        close();
    }            
    
    /**
     * Dispatch a close request to the parent Window as soon as the operation
     * is complete.
     */
    public void done() 
    {
        
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, 
                                               WindowEvent.WINDOW_CLOSING));
    }
    
    
    /**
     * Display an Exception dialog to inform the user that something has gone
     * wrong.
     */
    public void handleException(Exception e)
    {
        /* We want the parent to close once this process is complete */
        WindowAdapter windowListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                ChangeSegmentSizeLiCActionDialog.this.done();
            }
        };
        
        if(e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
            /* These return codes are not reported to the user */
            if(    (ex.getSymbolReturnCodeValue() == 30) 
                || (ex.getJALReturnCode().getValue() == 14))
            {
                /* fall through */
            }
            else
            {
                ExceptionHandler.showDialog(m_Parent, 
                                            ex, 
                                            m_Facade,
                                            windowListener);
            }
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent, 
                                        e,
                                        e.toString(), 
                                        ExceptionHandler.EMPTY_STRING,
                                         m_Facade,
                                        windowListener);
        }
    }
}
