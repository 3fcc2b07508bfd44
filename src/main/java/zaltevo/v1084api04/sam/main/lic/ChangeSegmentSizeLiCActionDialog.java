package zaltevo.v1084api04.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{ 

    private zaltevo.v1084api04.sam.jal.StorageArrayFacade m_Facade = null; 
    private ChangeSegmentSizePanel m_SegmentSizePanel = null; 
    private zaltevo.v1084api04.sam.jal.VolumeInfo m_Volume = null;
    private int m_NewSegmentSize;
    private Window m_Parent;

    public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade facade, VolumeInfo volume, Window parent)
    {
        // Set the modal property for this dialog.
        // 2 - application modal
        super(2, false);

        // Put together the segment size selection panel.
        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_Volume = volume;
        m_Parent = parent;
        
        //  Get possible segment sizes for this volume.
        m_SegmentSizePanel = new ChangeSegmentSizePanel(facade, volume);
        Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");
        ContentPanel m_ContentPanel = new ContentPanel( m_SegmentSizePanel, false );

        //  Put together a description panel.
        String title = Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS");
        JLabel description = new JLabel(title);
        description.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
        
        //  Combine the two together
        m_ContentPanel.add("North",description);
        
        //  The commit itself starts the background task.
        this.setRunCommitInBackground(false);

        this.setContentPanel( m_ContentPanel );
    }


    /**
     *	Print segment selection to the trace file, then call setSegmentSize.
     *
     */
    public void performCommitAction() throws Exception
    {  
        if (Trace.isTracing(73, Level.INFO)) {
            Trace.println(73, Level.INFO,
                    "Segment size for Volume "+m_Volume.getUserAssignedLabel()+
                    " changing to: "+m_SegmentSizePanel.getSegmentSize());
        }
        
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());
    }
    /***********************************************************************************************
    * Calls performed after this point are done in the background.
    ***********************************************************************************************/
    /**
     *	Set the segment size by running the commands in the performOp method
     * 	of the BackgroundTask class.
     *
     *	@param newSize The size of the segment to set.
     */
    private void setSegmentSize( int newSize ) 
    {
        if ( newSize == m_Volume.getSegmentSize() )
        {
            return; 
        }

        this.m_NewSegmentSize = newSize;

        ( new zaltevo.v1084api04.shared.BackgroundTask( this )
        {
            public void performOp() throws ManagementOperationFailedException 
            {
                m_Facade.startVolumeSegmentSizing(
                    m_NewSegmentSize,
                    m_Volume );
            }
        } ).start();
        // Now close the dialog
        close();
    }
    
     /**
      * EXPLANATION:
      *   This method is called when the background operations are completed succesfully.
      * 
      *   RESULTS:
      *    The parent window is sent a closing event.
      */
     public void done()
     {
         m_Parent.dispatchEvent( new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING) );
     }
 
     /** 
      *	If an exception occurs in the background operations, show a dialog with 
      *	an explanation.
      *
      *	@param exception An exception employed by the ExceptionHandler class to display the exception.
      */
     public void handleException(Exception exception)
     {
         WindowAdapter dismissAllWindows = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                done();
            }
        };
        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException e = (ManagementOperationFailedException)exception;
            //  These return codes are not reported.
            if  (
                    e.getSymbolReturnCodeValue() == 30
                    || e.getJALReturnCode().getValue() == 14
                )
            {
                return;
            }
            else
            {
                ExceptionHandler.showDialog(m_Parent, e, m_Facade, dismissAllWindows);
            }
        }
        else
        {
            ExceptionHandler.showDialog(m_Parent, exception, exception.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, dismissAllWindows);
        }
     }
}
