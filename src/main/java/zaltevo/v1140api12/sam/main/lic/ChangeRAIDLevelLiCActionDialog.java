/*
 * Lets the user choose a new RAID level for one volume group and, on commit, starts the migration
 * on a background task through the storage array facade. The constructor builds a selection panel
 * limited to the array's supported levels. performCommitAction reads the choice, and setRAIDLevel
 * either drops an unchanged level or hands the new one to an anonymous BackgroundTask. The dialog
 * then closes itself at once. The dialog is also the task's completion callback: done() closes the
 * parent window, and handleException either stays silent for two return codes or shows an error
 * dialog whose closing leads to done().
 */
package zaltevo.v1140api12.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.util.ExceptionHandler;
import zaltevo.v1140api12.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1140api12.shared.BackgroundTask;
import zaltevo.v1140api12.shared.BackgroundTaskComplete;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.symbol.RAIDLevel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Dialog to modify a volume group's RAID Level.
 */
public class ChangeRAIDLevelLiCActionDialog
extends DialogPanel
implements BackgroundTaskComplete
{
    /*
     * Private Variables
     */
    private StorageArrayFacade m_Facade = null;
    private RAIDSelectionPanel m_RaidPanel = null;
    private VolumeGroupInfo    m_VolumeGroup = null;
    private RAIDLevel          m_NewRAIDLevel;
    private Window m_Parent;

    /**
     * Change Volume Group VolumeInfo RAID Level Dialog Constructor.
     * @param storageArrayFacade - a StorageArrayFacade 
     * @param volumeGroup - a VolumeGroupInfo 
     * @param parent - main application frame for LiC Window
     */
    public ChangeRAIDLevelLiCActionDialog( StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroup, Window parent )
    {
        super( 2, false /* do not allow "don't prompt again" */ );
        
        Trace.println( 73, Level.INFO, "Instantiating Change RAID Level Dialog." );
        m_Facade = storageArrayFacade;
        m_VolumeGroup = volumeGroup;
        m_Parent = parent;
        
        // The panel lists only the levels the array reports as supported, and setForceRaidLevel is
        // given the group's current level.
        m_RaidPanel = new RAIDSelectionPanel( m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4 );
        m_RaidPanel.setForceRaidLevel( volumeGroup.getRaidLevel() );
        
        Trace.println( 73, Level.INFO, "Added RAID Level selection panel to Dialog." );
        ContentPanel contentPanel = new ContentPanel( m_RaidPanel, false );
        JLabel instructionsLabel = new JLabel( Resource.getString( "CHANGE_RAID_LEVEL_INSTRUCTIONS" ) );
        instructionsLabel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
        contentPanel.add( "North", instructionsLabel );
        
        // Commit runs on the calling thread, so the migration request itself is pushed to a
        // BackgroundTask in setRAIDLevel rather than run here.
        setRunCommitInBackground( false );
        setContentPanel( contentPanel );
    }

    /**
     * Perform the change volume group RAID Level operation.
     * @throws Exception
     */
    public void performCommitAction()
    throws Exception
    {
        // Trace method entry and parameters
        if ( Trace.isTracing( 73, Level.INFO ) )
        {
            Trace.println( 73, Level.INFO,
                           "RAID Level for Volume Group " + m_VolumeGroup.getUserAssignedLabel() + " changing to: " +
                           m_RaidPanel.getRaidLevel().getValue() );
        }
        
        setRAIDLevel( m_RaidPanel.getRaidLevel() );
        // close() runs whether or not setRAIDLevel started a migration, so the dialog also goes
        // away when the level is unchanged.
        close();
    }
    
    /**
     * Set the RAID Level of the volume group. 
     * @param newRAIDLevel
     */
    private void setRAIDLevel( RAIDLevel newRAIDLevel )
    {
        RAIDLevel currentRAIDLevel = m_VolumeGroup.getRaidLevel();
        // When the chosen level equals the group's current one, no task starts, so neither done()
        // nor handleException() is reached for this commit.
        if  (newRAIDLevel == currentRAIDLevel)
            return;
        
        // Kept in a field so the anonymous task's performOp can read it when the task runs.
        m_NewRAIDLevel = newRAIDLevel;
        
        /*
         * Perform the RAID Level change asynchronously.
         */
        new BackgroundTask( this )
        {
            // Because this dialog was passed as the callback, done() runs after this call returns
            // and handleException() runs if it throws.
            public void performOp()
                throws ManagementOperationFailedException
            {
                m_Facade.startVolumeRAIDMigration( m_NewRAIDLevel, m_VolumeGroup );
            }
        }.start();
    }

    /**
     * @see BackgroundTaskComplete.
     */
    public void done()
    {
        // Sends a closing event to the parent so it handles it exactly as if the user had closed
        // that window.
        m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * @see BackgroundTaskComplete.
     */
    public void handleException(Exception ex)
    {
    	// Ties dismissal of the error dialog to done(), so the parent window closes only after the
    	// user has seen the error.
    	WindowAdapter exceptionDialogListener = new WindowAdapter() {
			public void windowClosed( WindowEvent e ) 
			{
                done();
		    }
		};
        if (ex instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException mofEx = (ManagementOperationFailedException) ex;

			// Failures with either of these return codes are swallowed: no dialog appears and
			// done() is not called, so the parent stays open.
			if ( mofEx.getSymbolReturnCodeValue() == 30 ||
				mofEx.getJALReturnCode().getValue() == 14 )
			{
				// Don't show the dialog.
			}
			else
			{
				ExceptionHandler.showDialog( m_Parent, mofEx, m_Facade, exceptionDialogListener );
			}
		}
		else
		{
			ExceptionHandler.showDialog( m_Parent, ex,
					            ex.toString(), ExceptionHandler.EMPTY_STRING,
					            m_Facade, exceptionDialogListener );
		}
    }
}
