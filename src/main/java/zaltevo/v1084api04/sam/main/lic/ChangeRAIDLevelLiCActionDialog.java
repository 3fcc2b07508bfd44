package zaltevo.v1084api04.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeRAIDLevelLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{ 

    private StorageArrayFacade m_Facade = null; 
    private RAIDSelectionPanel m_RaidPanel = null; 
    private VolumeGroupInfo m_VolumeGroup = null;
    private RAIDLevel m_NewRAIDLevel;
    private Window m_Parent;

    public ChangeRAIDLevelLiCActionDialog(StorageArrayFacade facade, VolumeGroupInfo volGroup, Window parent)
    {
        // Set the modal property for this dialog.
        // 2 - application modal
        super(2, false);

        // Put together the raid selection panel.
        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_VolumeGroup = volGroup;
        m_Parent = parent;
        
        //  Offer the RAID levels supported by the storage array.
        m_RaidPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4);
        m_RaidPanel.setForceRaidLevel(m_VolumeGroup.getRaidLevel());
        Trace.println(73, Level.INFO, "Added RAID Level selection panel to Dialog.");
        ContentPanel m_ContentPanel = new ContentPanel( m_RaidPanel, false );

        //  Put together a description panel.
        String title = Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS");
        JLabel description = new JLabel(title);
        description.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
        
        //  Combine the two together
        m_ContentPanel.add("North",description);
        
        //  The commit itself starts the background task.
        this.setRunCommitInBackground(false);

        this.setContentPanel( m_ContentPanel );
    }


    /**
     *	Print RAID level selection to the trace file, call setRAIDLevel, then close.
     *
     */
    public void performCommitAction() throws Exception
    {  
        if (Trace.isTracing(73, Level.INFO)) {
            Trace.println(73, Level.INFO,
                    "RAID Level for Volume Group "+m_VolumeGroup.getUserAssignedLabel()+
                    " changing to: "+m_RaidPanel.getRaidLevel().getValue());
        }
        
        setRAIDLevel(m_RaidPanel.getRaidLevel());

        close();
    }
    /***********************************************************************************************
    * Calls performed after this point are done in the background.
    ***********************************************************************************************/
    /**
     *	Set the RAID level by running the commands in the performOp method
     * 	of the BackgroundTask class.
     *
     *	@param newLevel The RAIDLevel selected.
     */
    private void setRAIDLevel( RAIDLevel newLevel ) 
    { 
        if ( newLevel == m_VolumeGroup.getRaidLevel() )
        {
            return; 
        }

        this.m_NewRAIDLevel = newLevel;

        ( new zaltevo.v1084api04.shared.BackgroundTask( this )
        {
            public void performOp() throws ManagementOperationFailedException 
            {
                m_Facade.startVolumeRAIDMigration(
                    m_NewRAIDLevel,
                    m_VolumeGroup );
            }
        } ).start();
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
