package zaltevo.v1152api2.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.util.ExceptionHandler;
import zaltevo.v1152api2.shared.BackgroundTask;
import zaltevo.v1152api2.shared.BackgroundTaskComplete;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/***********************************************************************
 * This dialog allows a user to perform the LiC Change Segment Size
 * operation on a volume.
 ***********************************************************************/
public class ChangeSegmentSizeLiCActionDialog extends DialogPanel
    implements BackgroundTaskComplete
{
    private StorageArrayFacade m_Facade = null;
    private ChangeSegmentSizePanel m_SegmentSizePanel = null;
    private VolumeInfo m_Volume = null;
    private int m_NewSegmentSize;
    
    private Window m_Parent;

/***********************************************************************
 * Constructor just creates the segment size selection panel and
 * shows it.
 ***********************************************************************/  
    public ChangeSegmentSizeLiCActionDialog(
        StorageArrayFacade facade,
        VolumeInfo volume,
        Window parent
        )
    {

        super(2, false);

        Trace.println(73, Level.INFO,
            "Instantiating Change RAID Level Dialog."); 
        
        m_Facade = facade;
        m_Volume = volume;     
        m_Parent = parent; 
        
        // Create the panel for choosing segment size.
        m_SegmentSizePanel = new ChangeSegmentSizePanel(facade,volume);
                
        Trace.println(73, Level.INFO,
            "Added Change Segment Size selection panel to Dialog.");
        
        // Create our container panel
        ContentPanel contentPanel;
        contentPanel = new ContentPanel(m_SegmentSizePanel, false);
        
        // Create the top instruction label.
        JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
        instructionsLabel.setBorder( BorderFactory.createEmptyBorder(12, 12, 12, 12) );
        contentPanel.add("North", instructionsLabel);
        
        // Set up the dialog panel.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);      
 
    }

/***********************************************************************
 * Called when commit is pressed.
 ***********************************************************************/  
    public void performCommitAction() throws Exception
    {       

        if (Trace.isTracing(73, Level.INFO))
        {
            Trace.println(73, Level.INFO,
               "Segment size for Volume " + m_Volume.getUserAssignedLabel() +
               " changing to: "+
               m_SegmentSizePanel.getSegmentSize());           
        }
            
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());

    }
    
    /***********************************************************************
	 * Sets the Segment Size for the volume.
	 **********************************************************************/
    private void setSegmentSize(int newSegmentSize)
    {
        int currentSegmentSize = m_Volume.getSegmentSize();
        
        // Check to see if the segment size is the same as current.
        if (newSegmentSize == currentSegmentSize) return;
        
        m_NewSegmentSize = newSegmentSize;
                
        new BackgroundTask( this )
        {
            public void performOp()
                    throws ManagementOperationFailedException
            {
                
                m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
               
            } // performOp
        } // Background Task
        .start();
        
        close();
    }
 
    /***********************************************************************
	 * Called when the task completes.  We need to close our parent
	 * at this point.
	 **********************************************************************/    
    public void done()
    {
        // Post events
        m_Parent.dispatchEvent( new WindowEvent(m_Parent,
            WindowEvent.WINDOW_CLOSING) );          
    }                       

/***********************************************************************
 * Called when an exception occurs.
 * We need to close our parent at this point.
 ***********************************************************************/
    public void handleException( final Exception exception )
    {

      /* Added listener to know when the dialog is clicked*/
      WindowAdapter exceptionDialogListener = new WindowAdapter()
      {
          public void windowClosed( WindowEvent e )
          {
              done();
          }
      };

      if( exception instanceof ManagementOperationFailedException )
      {
        ManagementOperationFailedException mofException =
          (ManagementOperationFailedException) exception;

        /* These return codes are not shown to the user. */
        if( ( mofException.getSymbolReturnCodeValue() != 30 ) &&
            ( mofException.getJALReturnCode().getValue() != 14 ) )
        {
            ExceptionHandler.showDialog(m_Parent,mofException,m_Facade,
              exceptionDialogListener);
        }
      }
      else
      {
          ExceptionHandler.showDialog(m_Parent,exception,
            exception.toString(),ExceptionHandler.EMPTY_STRING,m_Facade,
              exceptionDialogListener);
      }
    }

}
