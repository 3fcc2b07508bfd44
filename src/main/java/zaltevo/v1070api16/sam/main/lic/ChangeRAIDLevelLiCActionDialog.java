package zaltevo.v1070api16.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.util.ExceptionHandler;
import zaltevo.v1070api16.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1070api16.shared.BackgroundTask;
import zaltevo.v1070api16.shared.BackgroundTaskComplete;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;
import zaltevo.v1070api16.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * This is a DialogPanel subclass that contains the widgets for visually
 * representing a Change RAID Level operation for a given volume group.
 * This class creates the dialog, creates the panels involved in the user
 * interaction, and then delegates the actual invocation of the change RAID
 * level method to a background thread via the BackgroundTask class.
 */
public class ChangeRAIDLevelLiCActionDialog extends DialogPanel
    implements BackgroundTaskComplete
{
    /**
     * The StorageArrayFacade helper class that hosts the StorageLibrary methods
     **/
    private StorageArrayFacade m_Facade = null;
    
    /**
     *  The panel that displays possible RAID levels and allows the user to 
     *  select one.
     */
    private RAIDSelectionPanel m_RaidPanel = null;
    
    /** 
     *  The entity information for the volume group object for which the 
     *  RAID level will be changed.
     */
    private VolumeGroupInfo m_VolumeGroup = null;
    
    /**
     * Stores the RAID level selected by the user.
     */
    private RAIDLevel m_NewRAIDLevel;
    
    /**
     * The window that is the logical parent of this dialog.  The value is needed
     * for instructing the parent to close once the operation has finished.
     */
    private Window m_Parent;    

    /**
     * Creates the dialog and its RAID level selection panel.
     * 
     * @param facade        StorageArrayFacade object corresponding to the 
     *                      storage array that will be used for this 
     *                      operation.
     * @param volumeGroup   the volume group that the user has selected for the
     *                      change RAID level operation.
     * @param parent        the Window that has invoked this dialog.  When the 
     *                      dialog is no longer needed, its close request will 
     *                      be dispatched to the parent.
     */
    public ChangeRAIDLevelLiCActionDialog(StorageArrayFacade    facade,
                                          VolumeGroupInfo       volumeGroup,
                                          Window                parent)
    {
        super(2, false);
        
        Trace.println(73, Level.INFO, 
                      "Instantiating Change RAID Level Dialog.");
        m_Facade = facade;
        m_VolumeGroup = volumeGroup;
        m_Parent = parent;
            
        /* Instantiate the RaidSelectionPanel. */
        m_RaidPanel = new RAIDSelectionPanel(
            m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
            4);
        //  Force RAID level to be the RAID level of this volume group
        m_RaidPanel.setForceRaidLevel(m_VolumeGroup.getRaidLevel());

        Trace.println(73, Level.INFO,                      
                      "Added RAID Level selection panel to Dialog.");
        ContentPanel cp = new ContentPanel(m_RaidPanel, false);
        
        /* Add a little explanation text to tell the user what to do.  */
        JLabel dialogLabel = new JLabel(
            Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
        dialogLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        cp.add("North", dialogLabel);
        
        /* Run the commit action in the foreground */
        setRunCommitInBackground(false);
        
        setContentPanel(cp);
    }    
    
    /**
     * Invokes the change RAID level operation.
     */
    public void performCommitAction() throws Exception
    {
        if(Trace.isTracing(73, Level.INFO))
        {
            Trace.println(73, Level.INFO,
                "RAID Level for Volume Group " + 
                m_VolumeGroup.getUserAssignedLabel() + " changing to: " +
                m_RaidPanel.getRaidLevel().getValue());
        }
        
        setRAIDLevel(m_RaidPanel.getRaidLevel());
        close();
    }
    
    /**
     * Initiates the RAID level change.  If the selected level differs from the
     * volume group's current level, this method instantiates a new
     * BackgroundTask and sets the migration in motion.
     */
    private void setRAIDLevel(RAIDLevel newLevel)
    {
        if(newLevel == m_VolumeGroup.getRaidLevel())
        {
            return;
        }
        
        m_NewRAIDLevel = newLevel;
        
        /* Start the migration on a background thread */
        new BackgroundTask(this)
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                m_Facade.startVolumeRAIDMigration(
                    m_NewRAIDLevel,
                    m_VolumeGroup);
            }
        }.start();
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
                ChangeRAIDLevelLiCActionDialog.this.done();
            }
        };
        
        if(e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException ex = (ManagementOperationFailedException) e;
            
            /* These return codes are not reported to the user */
            if( (ex.getSymbolReturnCodeValue() == 30) 
                || 
                (ex.getJALReturnCode().getValue() == 14))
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
