package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class VolumeIncreaseCapacityDialog extends IncreaseCapacityDialog 
{
	private HelpBroker m_HelpBroker;
	private boolean	m_IsFirstTime = true;
	private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;


	public VolumeIncreaseCapacityDialog(JFrame owner, StorageArrayFacade facade, VolumeInfo volume, HelpBroker helpBroker)
	{
		super(owner, facade, volume, helpBroker);
		m_HelpBroker = helpBroker;
		setTitle(getSubClassTitle());
	}

	public JPanel createAttributePanel()
	{
		JPanel attributePanel = new JPanel();
		attributePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT")));
		attributePanel.setLayout(new GridBagLayout());

		// Grid Bag constraints that will be used by each of the labels
		// contained in the Attributes Panel.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 10;
		constraints.gridheight = 1;
		constraints.weightx = 10;
		constraints.weighty = 10;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets (0,0,10,0);

		// Create the label panels which will be added to the main attribute panel.
		Box namePanel = new Box(BoxLayout.X_AXIS);
		namePanel.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")));
		
		namePanel.add(new WorkaroundJLabel(super.m_SelectedVolume.getUserAssignedLabel()));

		attributePanel.add(namePanel, constraints);

		Box currentCapPanel = new Box(BoxLayout.X_AXIS);
		currentCapPanel.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL")));
		super.m_CurrentCapValueLabel = new WorkaroundJLabel(new DisplayCapacity().format(super.m_CurrentCapInBytes));
		currentCapPanel.add(super.m_CurrentCapValueLabel);
		constraints.gridy = 1;
		attributePanel.add(currentCapPanel,constraints);

		Box freeCapPanel = new Box(BoxLayout.X_AXIS);
		freeCapPanel.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
		constraints.gridy = 2;
		super.m_FreeCapValueLabel  = new WorkaroundJLabel(new DisplayCapacity().format(super.m_FreeCapInBytes));
		freeCapPanel.add(super.m_FreeCapValueLabel);
		attributePanel.add(freeCapPanel, constraints);

		return attributePanel;
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}

	public void done()
	{
		super.done();
		if (m_IsFirstTime)
		{
			m_IsFirstTime = false;
			showMessagePanel(true);
		}
	}

	protected String getSubClassTitle()
	{
		return Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE");
	}

	/**
	 * Shows the dynamic volume expansion warning; cancelling it closes the dialog.
	 */
	private void showMessagePanel(boolean show)
	{
		if (show)
		{
			MessagePanel warning = new MessagePanel(Resource.getString("DVE_WARNING_MB_TITLE"),
													Resource.getString("DVE_WARNING_MB_TEXT"),
													JOptionPane.WARNING_MESSAGE,
													JOptionPane.OK_CANCEL_OPTION, false);
			warning.addHelpButton(m_HelpBroker, "dve_OS_specific");
			warning.setDefaultButton(MessagePanel.CANCEL_LABEL);
			warning.addDialogPanelListener(new DialogPanelListener()
			{
				public void panelClosed(DialogPanelEvent dpe)
				{
					if (((MessagePanel)dpe.getSource()).getResponse().equals(MessagePanel.CANCEL_LABEL))
					{
						closeDialog();
					}
					if (((MessagePanel)dpe.getSource()).getResponse().equals(MessagePanel.OK_LABEL))
					{
						setVisible(true);
					}
				}
			});
			warning.showDialog(this, true);
			this.setVisible(false);
		}
	}

	private void closeDialog()
	{
		this.setVisible(false);
		super.closeWindow();
	}

	protected String buildConfirmMsg()
	{
		StringBuffer msgBuffer = new StringBuffer();

		// First, "append" the default confirmation message to the buffer.
		msgBuffer.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

		if (null != m_DriveInfos)
		{
			// Additional drives are required for the requested capacity, so list
			// their locations and a warning about adding them.

			// Singular or plural wording depending on the number of drives.
			if (m_DriveInfos.length > 1)
			{
				msgBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
			}
			else
			{
			    msgBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));
			}

			msgBuffer.append(super.buildDriveLocationString());

			// Finally, add the message pertaining to the addition of the drives.
			msgBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));

			if (super.m_FinalCapInBytes <= super.m_OrigFinalCapInBytes)
			{
				msgBuffer.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
			}

			if (null != m_MessageString)
			{
				msgBuffer.append("\n\n" + m_MessageString);
			}
		}
		// Caution when the volume group holds many volumes
		if(m_StorageArrayInfo.getVolumeInfosInVolGroup(m_SelectedVolume.getVolumeGroupInfo().getVolumeGroupRef()).length > RECONFIG_WARNING_VOLUME_LENGTH)
		{
		    msgBuffer.append(Resource.getString("ADD_CAUTION_TEXT"));
		}
		// Because this is a confirmation message, add the final statement as
		// to whether or not they wish to continue.
		msgBuffer.append(Resource.getString("INCREASE_CAP_SURE"));

		return msgBuffer.toString();
	}

	protected void updateVolumeTypeSpecificLabels()
	{
		// Nothing to update for plain volumes.
	}
}
