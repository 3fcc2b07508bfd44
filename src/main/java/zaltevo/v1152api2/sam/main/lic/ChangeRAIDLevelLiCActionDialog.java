package zaltevo.v1152api2.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.util.ExceptionHandler;
import zaltevo.v1152api2.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1152api2.shared.BackgroundTask;
import zaltevo.v1152api2.shared.BackgroundTaskComplete;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/***********************************************************************
 * This dialog allows a user to perform the LiC Change RAID Level
 * operation on a volume group.
 ***********************************************************************/
public class ChangeRAIDLevelLiCActionDialog extends DialogPanel
    implements BackgroundTaskComplete
{
    private StorageArrayFacade m_Facade = null;
    private RAIDSelectionPanel m_RaidPanel = null;
    private VolumeGroupInfo m_VolumeGroup = null;
    private RAIDLevel m_NewRAIDLevel;
    
    private Window m_Parent;

/***********************************************************************
 * Constructor just creates the RAID level selection panel and
 * shows it.
 ***********************************************************************/  
    public ChangeRAIDLevelLiCActionDialog(
        StorageArrayFacade facade,
        VolumeGroupInfo volumeGroup,
        Window parent
        )
    {

        super(2, false);

        Trace.println(73, Level.INFO,
            "Instantiating Change RAID Level Dialog."); 
        
        m_Facade = facade;
        m_VolumeGroup = volumeGroup;     
        m_Parent = parent; 
        
        // Create the panel for choosing RAID level.
        m_RaidPanel = new RAIDSelectionPanel (
            m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
            4 );
        
        // Explicitly force the panel to the volume group's RAID level.
        m_RaidPanel.setForceRaidLevel(volumeGroup.getRaidLevel());
                
        Trace.println(73, Level.INFO,
            "Added RAID Level selection panel to Dialog.");
        
        // Create our container panel
        ContentPanel contentPanel;
        contentPanel = new ContentPanel(m_RaidPanel, false);
        
        // Create the top instruction label.
        JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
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
               "RAID Level for Volume Group " + m_VolumeGroup.getUserAssignedLabel() +
               " changing to: "+
               m_RaidPanel.getRaidLevel().getValue());           
        }
            
        setRAIDLevel(m_RaidPanel.getRaidLevel());
        
        close();
    }
    
    /***********************************************************************
	 * Sets the RAID level for the volume group.
	 **********************************************************************/
    private void setRAIDLevel(RAIDLevel newRAIDLevel)
    {
        RAIDLevel currentRAIDLevel = m_VolumeGroup.getRaidLevel();
        
        // Check to see if the RAID level is the same as current.
        // If so, just return.
        if (newRAIDLevel == currentRAIDLevel) return;
        
        m_NewRAIDLevel = newRAIDLevel;
        
        new BackgroundTask( this )
        {
            public void performOp()
                    throws ManagementOperationFailedException
            {
                
                m_Facade.startVolumeRAIDMigration(m_NewRAIDLevel, m_VolumeGroup);
               
            } // performOp
        } // Background Task
        .start();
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
