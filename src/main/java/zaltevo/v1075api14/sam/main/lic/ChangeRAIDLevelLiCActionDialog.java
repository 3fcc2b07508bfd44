package zaltevo.v1075api14.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1075api14.sam.util.ExceptionHandler;
import zaltevo.v1075api14.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.BackgroundTaskComplete;
import zaltevo.v1075api14.shared.wizard.ContentPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Implementation of {@link DialogPanel} to display Change RAID Level dialog.
 */
public class ChangeRAIDLevelLiCActionDialog extends DialogPanel implements BackgroundTaskComplete
{
	/**
     * Local cache of the SAFacade object.
     */
	private StorageArrayFacade m_Facade = null;
	/**
     * Local cache of the RAID panel object.
     */
	private RAIDSelectionPanel m_RaidPanel = null;
	/**
     * Local cache of the VolumeGroup object.
     */
	private VolumeGroupInfo m_VolumeGroup = null;
	/**
     * Local cache of the new RAID Level
     */
	private RAIDLevel m_NewRAIDLevel;
	private Window m_Parent;

	/*--------------------------------------------------------*/
	/* Constructor */
	/*--------------------------------------------------------*/
	/**
	 * @param p_Facade
	 *            SA Facade
	 * @param p_VolumeGroup
	 *            Volume Group to change RAID level.
	 * @param parent
	 *            Parent Screen
	 */
	public ChangeRAIDLevelLiCActionDialog(StorageArrayFacade p_Facade, VolumeGroupInfo p_VolumeGroup, Window parent)
	{
		super(2, false);
		Trace.println(73, Level.INFO, "Instantiating " + "Change RAID Level Dialog.");

		/**
		 * Store parameters
		 */
		m_Facade = p_Facade;
		m_VolumeGroup = p_VolumeGroup;
		m_Parent = parent;

		m_RaidPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4);
		m_RaidPanel.setForceRaidLevel(p_VolumeGroup.getRaidLevel());

		Trace.println(73, Level.INFO, "Added RAID Level selection panel to Dialog.");

		ContentPanel contentPanel = new ContentPanel(m_RaidPanel, false);
		JLabel label = new JLabel(Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
		label.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		contentPanel.add(BorderLayout.NORTH, label);
		setRunCommitInBackground(false);
		setContentPanel(contentPanel);
	}

	/**
	 * Commits changes as specified by user to the volume.
	 * 
	 * @throws Exception
	 */
	public void performCommitAction() throws Exception
	{
		if (Trace.isTracing(73, Level.INFO))
		{
			Trace.println(73, Level.INFO, "RAID Level for Volume Group " + m_VolumeGroup.getUserAssignedLabel() + " changing to: " + m_RaidPanel.getRaidLevel().getValue());
		}
		setRAIDLevel(m_RaidPanel.getRaidLevel());

		this.close();
	}

	/**
	 * Sets RAID Level for the volume to a new RAID Level.
	 * 
	 * @param p_NewRAIDLevel
	 *            New RAID level
	 */
	private void setRAIDLevel(RAIDLevel p_NewRAIDLevel)
	{
		if (p_NewRAIDLevel == m_VolumeGroup.getRaidLevel())
		{
			return;
		}
		m_NewRAIDLevel = p_NewRAIDLevel;
		new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				m_Facade.startVolumeRAIDMigration(m_NewRAIDLevel, m_VolumeGroup);
			}
		}.start();
	}
	public void done()
	{
		// Dispatch a window-closing event to close the main dialog
		m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
	}

	public void handleException(Exception e)
	{
		WindowAdapter listener = new WindowAdapter()
		{
			public void windowClosed(WindowEvent evt)
			{
				done();
			}
		};
		if (e instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException opFailedException = (ManagementOperationFailedException) e;
			if (opFailedException.getSymbolReturnCodeValue() != 30 && opFailedException.getJALReturnCode().getValue() != 14)
			{
				ExceptionHandler.showDialog(m_Parent, opFailedException, m_Facade, listener);
			}
		}
		else
		{
			ExceptionHandler.showDialog(m_Parent, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, listener);
		}

	}

}
