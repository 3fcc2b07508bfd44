package zaltevo.v1030api12.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.HostPortInfo;
import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

public class MoveInitiatorContentPanel extends ContentPanel
	implements ItemListener, UserInterfaceConstants
{
	private static final int MAX_TEXT_AREA_COLUMNS = 50;

	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	private HostPortInfo m_HostPortInfo;
	private HostInfo m_CurrentHostInfo;
	private InitiatorInfo m_InitiatorInfo;
	private JComboBox m_HostComboBox;

	/**
		* The constructor of this class.
		*/
	public MoveInitiatorContentPanel(StorageArrayFacade facade,
																	HostPortInfo hostPortInfo,
																	boolean modal)
	{
		super(modal);

		m_Facade = facade;
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_HostPortInfo = hostPortInfo;
		m_CurrentHostInfo = m_HostPortInfo.getHostInfo();

		setupContentPanel();
	}

	/**
		* The constructor of this class.
		*/
	public MoveInitiatorContentPanel(StorageArrayFacade facade,
																	InitiatorInfo initiatorInfo,
																	boolean modal)
	{
		super(modal);

		m_Facade = facade;
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_InitiatorInfo = initiatorInfo;
		m_CurrentHostInfo = m_InitiatorInfo.getHostInfo();

		setupContentPanel();
	}

	/**
		* Gets a "Move iSCSI Initiator" DialogPanel object for the given parameters.
		* @param facade A StorageArrayFacade object.
		* @param initiatorInfo An InitiatorInfo object.
		* @param helpBroker The application's help broker.
		*/
	public static DialogPanel getAsDialogPanel(StorageArrayFacade facade,
																						InitiatorInfo initiatorInfo,
																						HelpBroker helpBroker,
																						boolean modal)
	{
		ContentPanel contentPanel = new MoveInitiatorContentPanel(facade, initiatorInfo, modal);
		contentPanel.setHelpString("iscsi_initiator_moving");

		DialogPanel dialogPanel = new DialogPanel(2, contentPanel, modal)
		{
			@Override
			public void performCommitAction() throws ManagementOperationFailedException
			{
				MoveInitiatorContentPanel moveInitiatorContentPanel =
					(MoveInitiatorContentPanel)getContentPanel();
				moveInitiatorContentPanel.moveISCSIInitiator();
			}
		};
		dialogPanel.setTitle(Resource.getString("MOVE_ISCSI_INITIATOR_TITLE"));
		dialogPanel.addHelpButton(helpBroker);

		return dialogPanel;
	}

	/**
		* Gets a "Move Host Adapter Port" DialogPanel object for the given parameters.
		* @param facade A StorageArrayFacade object.
		* @param hostPortInfo A HostPortInfo object.
		* @param helpBroker The application's help broker.
		*/
	public static DialogPanel getAsDialogPanel(StorageArrayFacade facade,
																						HostPortInfo hostPortInfo,
																						HelpBroker helpBroker,
																						boolean modal)
	{
		ContentPanel contentPanel = new MoveInitiatorContentPanel(facade, hostPortInfo, modal);
		contentPanel.setHelpString("hba_moving");

		DialogPanel dialogPanel = new DialogPanel(2, contentPanel, modal)
		{
			@Override
			public void performCommitAction() throws ManagementOperationFailedException
			{
				MoveInitiatorContentPanel moveInitiatorContentPanel =
					(MoveInitiatorContentPanel)getContentPanel();
				moveInitiatorContentPanel.moveHBAPort();
			}
		};
		dialogPanel.setTitle(Resource.getString("HBA_TITLE_MOVE_HOST_PORT"));
		dialogPanel.addHelpButton(helpBroker);

		return dialogPanel;
	}

	/**
		* Invoked when an item has been selected or deselected by the user.
		* The code written for this method performs the operations
		* that need to occur in response to the selection or deselection.
		*/
	public void itemStateChanged(ItemEvent event)
	{
		setDataValid(!m_HostComboBox.getSelectedItem().equals(m_CurrentHostInfo));
	}

	/**
		* Initializes this content panel for a "Move iSCSI Initiator" or
		* "Move Host Adapter Port" operation.
		*/
	private void setupContentPanel()
	{
		setLayout(new GridBagLayout());
		setOpaque(false);

		JLabel descriptionLabel;
		JLabel identifierLabel;
		JLabel valueLabel;
		String identifier;

		if (m_HostPortInfo != null)
		{
			descriptionLabel = new JLabel(Resource.getString("HBA_ALIAS_LABEL"));
			identifierLabel = new JLabel(Resource.getString("HBA_WWN_LABEL"));
			valueLabel = new JLabel(m_HostPortInfo.getHostPortLabel());
			identifier = m_HostPortInfo.getHostPortIdentifier();
		}
		else
		{
			descriptionLabel = new JLabel(Resource.getString("ISCSI_INITIATOR_LABEL"));
			identifierLabel = new JLabel(Resource.getString("ISCSI_INITIATOR_NAME"));
			valueLabel = new JLabel(m_InitiatorInfo.getLabelAsString());
			identifier = m_InitiatorInfo.getNodeNameAsString();
		}

		GridBagConstraints constraints = new GridBagConstraints();

		// Add the description label to the dialog.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);

		add(descriptionLabel, constraints);

		// Add the value label to the dialog.
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 6, 12, 0);

		add(valueLabel, constraints);

		// Add the identifier label to the dialog.
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);

		add(identifierLabel, constraints);

		// Add the value area to the dialog.
		TextAreaNoFocus valueArea = new TextAreaNoFocus(identifier);
		valueArea.setColumns(identifier.length() > MAX_TEXT_AREA_COLUMNS
												   ? MAX_TEXT_AREA_COLUMNS
												   : identifier.length());
		valueArea.setOpaque(false);

		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 6, 12, 0);

		add(valueArea, constraints);

		// Add the current host static label.
		JLabel currentHostLabel = new JLabel(Resource.getString("CURRENT_HOST"));

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);

		add(currentHostLabel, constraints);

		// Add the current host value label.
		JLabel currentHostValue = new JLabel(m_CurrentHostInfo.getHostLabel());

		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 6, 12, 0);

		add(currentHostValue, constraints);

		// Add the field label for the host selection combo box.
		JLabel selectHostLabel = new JLabel(Resource.getString("SELECT_HOST_LABEL"));
		selectHostLabel.setDisplayedMnemonic(Resource.getChar("SELECT_HOST_MNEMONIC"));

		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 6, 0);

		add(selectHostLabel, constraints);

		// Create and add the host combo box to the dialog.
		m_HostComboBox = new JComboBox();
		m_HostComboBox.setRenderer(new HostComboRenderer());
		m_HostComboBox.setMaximumRowCount(3);
		selectHostLabel.setLabelFor(m_HostComboBox);
		populateHostComboBox();
		Utilities.setComboBoxSize(m_HostComboBox);

		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 12, 0);

		add(m_HostComboBox, constraints);

		m_HostComboBox.setSelectedItem(m_CurrentHostInfo);
		m_HostComboBox.addItemListener(this);

		setDataValid(false);
	}

// Inner Classes  ///////////////////////////////////////////////////////////

	private class HostComboRenderer extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(JList list,
																									Object value,
																									int index,
																									boolean isSelected,
																									boolean cellHasFocus)
		{
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			setText(((HostInfo)value).getHostLabel());

			return this;
		}
	}

// Operations ///////////////////////////////////////////////////////////////

	/**
		* Fills the host combo box with the sorted hosts of the storage array.
		*/
	private void populateHostComboBox()
	{
		HostInfo hosts[] = m_StorageArrayInfo.getHostInfos();
		Arrays.sort(hosts);

		for (int i = 0; i < hosts.length; ++i)
		{
			m_HostComboBox.addItem(hosts[i]);
		}
	}

	/**
		* Assigns the iSCSI initiator to the selected host.
		*/
	private void moveISCSIInitiator() throws ManagementOperationFailedException
	{
		m_Facade.setInitiatorProperties(m_InitiatorInfo,
										(HostInfo)m_HostComboBox.getSelectedItem(),
										m_InitiatorInfo.getConfiguredAuthMethods().getAuthMethodData(),
										m_InitiatorInfo.getLabelAsString(),
										m_InitiatorInfo.getNodeNameAsString());
	}

	/**
		* Assigns the host port to the selected host.
		*/
	private void moveHBAPort() throws ManagementOperationFailedException
	{
		m_Facade.setHostPortProperties(m_HostPortInfo,
										(HostInfo)m_HostComboBox.getSelectedItem(),
										null, null);
	}
}
