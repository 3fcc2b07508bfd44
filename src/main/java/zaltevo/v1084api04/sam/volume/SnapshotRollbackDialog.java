package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;

/**
 * Presents the confirmation panel for snapshot rollback.
 */
public class SnapshotRollbackDialog extends ConfirmationDialog 
{
	StorageArrayFacade m_Facade;
	SnapshotVolumeInfo m_SnapShotInfo;
	RollbackPriorityPanel m_RollbackPriority;
	
	/**
	 * Creates the dialog and then constructs the panel.
	 * 
	 * @param owner The hosting window instance
	 * @param title The dialog title
	 * @param message The dialog message
	 * @param icon The icon to use
	 * @param helpBroker The helpBroker that will invoke the help dialog
	 */
	public SnapshotRollbackDialog( Window owner, String title, String message, Icon icon
		,HelpBroker helpBroker, SnapshotVolumeInfo snapshotInfo, StorageArrayFacade facade)
	{
		super (owner, title, message, icon, "learn_snapshot_rollback", helpBroker, true);
		m_Facade = facade;
		m_SnapShotInfo = snapshotInfo;
        buildPanel();
	}
	
	/**
	 * Creates the DialogPanel.
	 */
	private void buildPanel()
	{	
		String message = Resource.getString( "ROLLBACK_SNAPSHOT_CAUTION");
		Object[] tokens = new Object[1];
		VolumeRef baseVolRef = ((VolumeInfo)m_SnapShotInfo.getBaseVolumeInfo()).getVolumeRef();
		tokens[0] = m_SnapShotInfo.getBaseVolumeName();
		message = MessageFormat.format( message, tokens);
		addMessage( message);
		
		
		// Warning  - if there are other Snapshot images in the base volume
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		SnapshotVolumeInfo[] snapInfos =
			arrayInfo.getSnapshotVolumeInfosInVolume( baseVolRef);
		
		if(snapInfos.length > 1){
			message = Resource.getString( "ROLLBACK_SNAPSHOT_NOTE");
			message = MessageFormat.format( message, tokens);
			addMessage( message);
		}
		
	
		// Add Rollback priority panel
		m_RollbackPriority = new RollbackPriorityPanel( m_SnapShotInfo.getRollbackPriority());
		m_RollbackPriority.updateProperties( m_SnapShotInfo);
		addMessageComponent( m_RollbackPriority);
		
		// Set initial focus to rollback priority slider
		setInitialFocusTo(m_RollbackPriority.m_RollbackPrioritySliderPanel.getSlider());
		
		//Add DEFRAGMENT_CONTINUE_TEXT
		addMessage(Resource.getString( "DEFRAGMENT_CONTINUE_TEXT"));
	}
	
	
	/**
	 * Retrieves the selected rollback priority.
	 */
	public int getRollbackPriority(){
		return ((Integer)m_RollbackPriority.getProperties()[0]).intValue();
	}
}
