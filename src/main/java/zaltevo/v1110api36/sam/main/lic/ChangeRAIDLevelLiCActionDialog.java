/*
 * Shows a dialog for picking a new RAID level for a volume group and, on commit, starts the
 * migration on the storage array. The constructor builds the selection panel from the array's
 * supported levels and puts an instructions label above it. performCommitAction reads the choice,
 * and setRAIDLevel starts a background task only when the level differs from the group's current
 * one. The dialog then closes at once, without waiting for the task. done closes the parent
 * window, and handleException shows an error dialog whose closing also calls done, except for the
 * two return codes it ignores.
 */
package zaltevo.v1110api36.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.util.ExceptionHandler;
import zaltevo.v1110api36.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1110api36.shared.BackgroundTask;
import zaltevo.v1110api36.shared.BackgroundTaskComplete;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class ChangeRAIDLevelLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{
    private StorageArrayFacade 	m_Facade            = null;
	private RAIDSelectionPanel 	m_RaidPanel	        = null;
	private VolumeGroupInfo		m_VolumeGroup	    = null;
	private RAIDLevel			m_NewRAIDLevel;
    private Window				m_Parent;
    
    public ChangeRAIDLevelLiCActionDialog(StorageArrayFacade facade, VolumeGroupInfo volumeGroup, Window parent)
    {
        super(2, false);
        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");
		m_Facade = facade;
		m_VolumeGroup = volumeGroup;
		m_Parent = parent;
		m_RaidPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4);
		m_RaidPanel.setForceRaidLevel(volumeGroup.getRaidLevel());
		Trace.println(73, Level.INFO, "Added RAID Level selection panel to Dialog.");
        ContentPanel contentPanel = new ContentPanel(m_RaidPanel, false);
		JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
		instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
		contentPanel.add(BorderLayout.NORTH, instructionsLabel);
        // Commit stays on the calling thread; only the slow migration call is moved to its own
        // BackgroundTask in setRAIDLevel.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }
    
    public void performCommitAction() throws Exception 
    {
		// report the change RAID level selection  
	    if (Trace.isTracing(73, Level.INFO))
			Trace.println(73, Level.INFO, 
						  "RAID Level for Volume Group " + m_VolumeGroup.getUserAssignedLabel() 
						  + " changing to: " + m_RaidPanel.getRaidLevel().getValue());
		// change the RAID level
		setRAIDLevel(m_RaidPanel.getRaidLevel());

        // Runs right after the task is started or skipped, so closing never waits for the
        // migration to finish.
        close();
    }
    
    private void setRAIDLevel(RAIDLevel raidLevel)
    {
		// return if unchanged
		RAIDLevel currentRaidLevel = m_VolumeGroup.getRaidLevel();
		// When the chosen level is the current one, nothing is sent to the array, yet
		// performCommitAction still closes the dialog.
		if (raidLevel == currentRaidLevel)
			return;
		// remember RAID level when run in background thread
		m_NewRAIDLevel = raidLevel;
		// invoke the change the volume RAID level method in a background thread
		BackgroundTask bgt = new BackgroundTask(this) 
		{
			public void performOp() throws ManagementOperationFailedException 
			{
				// Reads m_NewRAIDLevel from the field, which setRAIDLevel sets before calling
				// start.
				m_Facade.startVolumeRAIDMigration(m_NewRAIDLevel, m_VolumeGroup);
			}
		};
		bgt.start();
    }
    
    /**
     * BackgroundTaskComplete callback, also invoked by the listener in handleException once the
     * error dialog has closed.
     */
    public void done()
    {
        // send a window-closing event to the parent window
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }

    public void handleException(Exception ex)
    {
		// listener to refresh display when close exception message dialog after error		
		WindowAdapter listener = new WindowAdapter()
			{
				public void windowClosed(WindowEvent wea)
				{
				   ChangeRAIDLevelLiCActionDialog.this.done();
				}
			};		
		// For symbol code 30 or JAL code 14 no dialog is shown, so the listener that would call
		// done is never attached.
		if (ex instanceof ManagementOperationFailedException)
        {
			ManagementOperationFailedException moex = (ManagementOperationFailedException)ex;
			// show the generic exception dialog unless symbol return code 30 or JAL return code 14
            if (! ((moex.getSymbolReturnCodeValue() == 30) 
				   || (moex.getJALReturnCode().getValue() == 14)))
            	ExceptionHandler.showDialog(m_Parent, moex, m_Facade, listener);
        }
        else
			ExceptionHandler.showDialog(m_Parent, ex, ex.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, listener);
    }    
}
