package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog
{
	private HelpBroker m_HelpBroker;
	private boolean m_IsFirstTime = true;

	/**
     * @param parentFrame  The parent frame.
     * @param sai          The storage array facade used for making changes on the controller.
     * @param selectedVolume   The volume object contains volume specific methods and it needs to be provided to the custom panels.
     * @param h		   The help broker for this application window.  Used to show context sensitive
     *                     help files and topics for the components in the dialog.
	 */
	public VolumeIncreaseCapacityDialog(JFrame parentFrame, StorageArrayFacade sai, VolumeInfo selectedVolume,
		HelpBroker h)
	{
		super(parentFrame, sai, selectedVolume, h);

		m_HelpBroker = h;
		// Done in order to update the title.
		setTitle(getSubClassTitle());
	}

	public JPanel createAttributePanel()
	{
		JPanel attributePane = new JPanel();

		attributePane.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(), Resource.getString(
				"INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));

		// Change the layout from flow to grid bag.
		attributePane.setLayout(new GridBagLayout());

		// Top section.
		GridBagConstraints nameGBC = new GridBagConstraints();
		nameGBC.gridx       = 0;
		nameGBC.gridy       = 0;
		nameGBC.gridwidth   = 10;
		nameGBC.gridheight  = 1;
		nameGBC.weightx     = 10;
		nameGBC.weighty     = 10;
		nameGBC.fill        = GridBagConstraints.HORIZONTAL;
		nameGBC.insets      = new Insets(0, 0, 10, 0);

		// Build the name element.
		Box nameBox = new Box(BoxLayout.X_AXIS);
		JLabel nameLabel = new WorkaroundJLabel(Resource.getString(
			"INCREASE_CAP_NAME_LABEL"));
		nameBox.add(nameLabel);
		JLabel nameValue = new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel());
		nameBox.add(nameValue);
		attributePane.add(nameBox, nameGBC);

		// Capacity element.
		Box capacityBox = new Box(BoxLayout.X_AXIS);
		JLabel capacityLabel = new WorkaroundJLabel(Resource.getString(
			"INCREASE_CAP_VOLUME_CAP_LABEL"));
		capacityBox.add(capacityLabel);

		// Make a label that has the same text as the capacity combo box.  The text will be updated
		// when the parent text value is changed.
		m_CurrentCapValueLabel = new WorkaroundJLabel(
			DisplayCapacity.convertToString(m_CurrentCapInBytes,
			m_CapacityUnitsComboBox.getUnit()) + " " +
			m_CapacityUnitsComboBox.getUnit().getLabel());

		capacityBox.add(m_CurrentCapValueLabel);
		nameGBC.gridy = 1;
		attributePane.add(capacityBox, nameGBC);

		Box freeCapBox = new Box(BoxLayout.X_AXIS);
		JLabel freeCapLabel = new WorkaroundJLabel(Resource.getString(
			"INCREASE_CAP_FREE_CAPACITY"));
		freeCapBox.add(freeCapLabel);
		nameGBC.gridy = 2;

		// Make a label that has the same text as the capacity combo box.  The text will be updated
		// when the parent text value is changed.
		m_FreeCapValueLabel = new WorkaroundJLabel(
			DisplayCapacity.convertToString(m_FreeCapInBytes,
			m_CapacityUnitsComboBox.getUnit()));
		freeCapBox.add(m_FreeCapValueLabel);

		attributePane.add(freeCapBox, nameGBC);

		return attributePane;
	}

	public void setVisible(boolean b)
	{
		super.setVisible(b);
	}

    public void done()
	{
        super.done();

        if (m_IsFirstTime) {
	        m_IsFirstTime = false;
	        showMessageBox(true);
        }
    }

	protected String getSubClassTitle()
	{
		return Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE");
	}

	protected String buildConfirmMsg()
	{
		StringBuffer msg = new StringBuffer();
		msg.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

		// If there are no drives then we have not had to add any drives,
		// so we don't add any more text to the confirm msg.
		if (null != m_DriveInfos)
		{
			// construct 'add drive' phrase depending on # of drives added.
			if (m_DriveInfos.length > 1)
				msg.append(Resource.getString(
					"INCREASE_CAP_ADD_DRIVES"));
			else
				msg.append(Resource.getString(
					"INCREASE_CAP_ADD_DRIVE"));

			msg.append(super.buildDriveLocationString());

			msg.append(Resource.getString(
				"INCREASE_CAP_ADD_DRIVES_WARN"));

			// If the final capacity did not grow beyond the original final capacity,
			// note that the drives were not really needed.
			if (m_FinalCapInBytes <= m_OrigFinalCapInBytes) {
				msg.append(Resource.getString(
					"INCREASE_CAP_DRIVES_NOT_NEEDED"));
			}

			if (null != m_MessageString)
			{
				msg.append("\n\n"+m_MessageString);
			}
		}

		msg.append(Resource.getString("INCREASE_CAP_SURE"));
		return msg.toString();
	}

	protected void updateVolumeTypeSpecificLabels()
	{}

	/**
	 * Create and show message box.
	 */
	private void showMessageBox(boolean show) {

		if (show) {
			MessageBox mb = new MessageBox(this, Resource.getString(
				"DVE_WARNING_MB_TITLE"), Resource.getString(
					"DVE_WARNING_MB_TEXT"), MessageBox.ICON_WARNING, MessageBox.MB_OK_CANCEL_HELP, MessageBox.DEF_BUTTON2);
			mb.addWindowListener(new WarningMBListener(this));

			// Make online help available in the message box.
			mb.setHelpID(m_HelpBroker, "dve_OS_specific");

			mb.setVisible(true);
		}
	}

	private void closeDialog()
	{
		this.setVisible(false);
		super.closeWindow();
	}

	/**
	 * Listener added to the warning message box.
	 */
	private static class WarningMBListener extends WindowAdapter
	{
		private final VolumeIncreaseCapacityDialog dialog;

		private WarningMBListener(VolumeIncreaseCapacityDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosed(WindowEvent evt) {
			if (((MessageBox)evt.getSource()).getResponse() == MessageBox.ID_CANCEL) {
				dialog.closeDialog();
			}
		}
	}
}
