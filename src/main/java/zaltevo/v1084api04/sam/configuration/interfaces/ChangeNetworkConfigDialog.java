/*
 * Defines the shared base for a dialog that edits IPv4 and IPv6 settings of each port on each kept
 * controller of a storage array. The constructor reads the array, keeps and orders controllers,
 * and asks the subclass for ports per slot; initialize then fills one NetConfigurationDataModel
 * per controller and port before the subclass builds the main panel. The combo box selects a Pair
 * of indices, and switching stores the visible fields into the old model before loading the new
 * one. Subclasses supply the layout, the validity rules for OK and the write to the array, which
 * runs through a background task.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.IPAddressComponent;
import zaltevo.v1084api04.shared.IPV4AddressComponent;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Holds the per-port models in m_PanelData and keeps one set of shared widgets that is reloaded
 * whenever the selected controller and port change.
 */
abstract class ChangeNetworkConfigDialog extends DialogPanel implements ActionListener
{

	/**
	 * The fixed sizes of the model and name arrays: every loop over m_ControllerInfos.length and
	 * m_PortsPerSlot must stay within these bounds.
	 */
	protected static final int CONTROLLERS = 2;
	protected static final int IP_PROTOCOLS = 2;
	protected static final int PORTS = 2;

	// filled in during setupDialog
	protected ControllerInfo[] m_ControllerInfos;

	protected int[] m_PortChannels = new int[PORTS];
	protected String[] m_PortNames = new String[PORTS];
	protected String[] m_ControllerNetworkNames = new String[CONTROLLERS];

	/**
	 * Indexed as [controllerIndex][portIndex], where the controller index is a position in
	 * m_ControllerInfos after setupDialog has filtered and reordered it; a cell stays null when
	 * its controller has no host interface.
	 */
	protected NetConfigurationDataModel[][] m_PanelData = new NetConfigurationDataModel[CONTROLLERS][PORTS];
	/**
	 * Same shape as m_PanelData: two controllers by two ports.
	 */
	protected NetConfigurationDataModel[][] m_OriginalPanelData = new NetConfigurationDataModel[CONTROLLERS][PORTS];

	/**
	 * Together with m_CurrentControllerIndex, names the model whose values the shared widgets
	 * show; changeSelectedControllerPort writes back into this cell before moving on.
	 */
	protected int m_CurrentPortIndex;
	protected int m_CurrentControllerIndex;

	protected JButton m_OKButton;
	protected JButton m_CancelButton;
	protected JButton m_HelpButton;

	protected JPanel m_IpPanel;

	protected JLabel m_HostName;

	protected JLabel m_MacAddress;

	protected ContentPanel m_ContentPanel;
	protected JPanel m_MainPanel;
	protected GridBagConstraints m_MainPanelConstraints;

	protected JTabbedPane m_TabbedPane;
	protected JPanel m_Ipv4Panel;
	protected JPanel m_Ipv6Panel;

	// must be initialized during construction of subclass!
	protected int m_PortsPerSlot = 0;

	protected JPanel m_ControllerPanel;
	protected JPanel[] m_ControllerTabsPanel = new JPanel[CONTROLLERS];

	protected StorageArrayFacade m_StorageArrayFacade;
	protected StorageArrayInfo m_StorageArrayInfo;

	protected JLabel m_HostNameLabel;
	protected JLabel m_MacAddressLabel;

	protected JLabel m_IpAddressLabel;
	protected JLabel m_SubnetMaskLabel;

	protected HelpBroker m_HelpBroker;

	protected JCheckBox m_EnabledIPv4CheckBox;
	protected JCheckBox m_EnabledIPv6CheckBox;

	protected JRadioButton m_Ipv4BootRadio;
	protected JRadioButton m_SpecifyIpv4Radio;

	protected JRadioButton m_Ipv6BootRadio;
	protected JRadioButton m_SpecifyIpv6Radio;

	protected IPV4AddressComponent m_Ipv4AddressPanel = null;
	protected IPV4AddressComponent m_Ipv4SubnetPanel = null;

	protected JLabel m_Ipv6AddressLabel;
	protected JLabel m_Ipv6RoutableLabel;
	protected JLabel m_Ipv6RouterLabel;

	protected IPV6AddressComponent m_Ipv6AddressPanel = null;
	protected IPV6AddressComponent m_Ipv6RoutablePanel = null;
	protected IPV6AddressComponent m_Ipv6RouterPanel = null;

	protected boolean m_IsClientShowingIpv6 = true;

	protected JComboBox m_ControllerPortComboBox = new JComboBox();

	/**
	 * Entry i matches item i of m_ControllerPortComboBox, so the two must be filled in the same
	 * order.
	 */
	protected Pair[] m_ComboBoxPairs; // must be initialized during construction of subclass!

	// these fields are required to support the initial combo selection code
	protected ControllerInfo m_InitialController = null;
	protected int m_InitialIndex = 0;


	/**
	 * Zero-filled byte arrays used to give the address widgets an initial address of the right
	 * length: 4 bytes for IPv4, 16 for IPv6.
	 */
	protected byte[] m_ZeroIpv4 = new byte[4];
	protected byte[] m_ZeroIpv6 = new byte[16];

	protected boolean m_Embedded;

	protected String m_CompleteTitle;

	/**
	 * The order matters: setupDialog needs m_StorageArrayInfo and m_ContentPanel, so both are set
	 * first. findPortsPerSlot is called from here, before any subclass field initializers have
	 * run.
	 */
	protected ChangeNetworkConfigDialog(StorageArrayFacade storageArrayFacade,
									 HelpBroker helpBroker,
									 boolean embedded)
	{
		super(6, embedded);

		for (int i = 0; i < 4; i++)
		{
			m_ZeroIpv4[i] = 0;
		}

		for (int i = 0; i < 16; i++)
		{
			m_ZeroIpv6[i] = 0;
		}

		// initialize locals
		m_StorageArrayFacade = storageArrayFacade;
		// Read once here; every later controller lookup uses this snapshot.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		m_Embedded = embedded;
		m_HelpBroker = helpBroker;


		// create the main panel and add it to the content of our parent class.
		m_ContentPanel = new ContentPanel(true);
		m_ContentPanel.setOpaque(false);
		// Must come before setupDialog, which sets a BorderLayout on m_ContentPanel.
		setContentPanel(m_ContentPanel);


		setupDialog();
		createButtonPanel();
	}


	/**
	 * Routes widget events: a combo change swaps the shown port, and toggling either Enable
	 * checkbox re-runs the OK-button check.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		if (source == m_ControllerPortComboBox)
		{
			changeSelectedControllerPort();
		}

		// This test is separate from the combo test above, so a combo event also goes on to
		// super.actionPerformed.
		if (source == m_EnabledIPv4CheckBox || source == m_EnabledIPv6CheckBox)
		{
			enableDisableOkButton();
		}
		else
		{
			super.actionPerformed(ae);
		}
	}


	protected abstract void buildInnerControllerPanel();


	protected abstract void changePortsConfiguration() throws ManagementOperationFailedException;


	protected abstract void createInnerPartIpv4Panel(ButtonGroup bg);


	protected abstract void createMainPanel();


	protected abstract void createPanelWithIpv6();


	protected abstract void findPortsPerSlot();


	/**
	 * Creates and fills m_PanelData[controllerIndex][portIndex] from the array and returns false
	 * if that failed.
	 */
	protected abstract boolean populateCurrentModel(int controllerIndex, int portIndex);


	protected abstract void done();

	/**
	 * Decides whether initialize builds models for a controller at all.
	 */
	protected abstract boolean hasHostInterface(ControllerInfo controller);


	/**
	 * Fills every model before any GUI is built, so that createMainPanel and enableDisableOkButton
	 * can read complete data.
	 */
	protected void initialize()
	{
		super.initialize();

		// Latches on the first failure: later results are ignored, but every remaining port is
		// still populated. With statuses true, false, true the result is false.
		boolean success = true;
		// for each controller,
		for (int i = 0; i < m_ControllerInfos.length; i++)
		{
			// only populate the model if the controller supports host interfaces
			if (hasHostInterface(m_ControllerInfos[i]))
			{
				// for each port, create a model and populate with current data.
				for (int j = 0; j < m_PortsPerSlot; j++)
				{
					// for each port, create a model.
					boolean status = populateCurrentModel(i, j);

					// if any of the models has an error then we show an error message
					// dialog and close.
					if (success)
					{
						success = status;
					}
				}
			}
		}

		// On failure the main panel is never created, and the dialog closes after the error
		// display.
		if (!success)
		{
			// there was an error in populating the data for this dialog.  We need
			// to exit.

			if (Trace.isTracing(79))
			{
				Trace.println(79,
						"There was an error populating the data in the ChangeNetworkConfigDialog.  Dialog closing.");
			}

			displayModelPopulationErrors();

			// close using invokeLater so the calling thread returns first.
			SwingUtilities.invokeLater(new Runnable()
			                           {
				                           public void run()
				                           {
					                           close();
				                           }
			                           });

			// no reason to move forward.
			return;
		}

		// Runs only after all models have been filled successfully.
		createMainPanel();

		// now we have to figure out what state to put the buttons in after we populate all the
		// data from the storage array.
		enableDisableOkButton();
	}


	protected void displayModelPopulationErrors()
	{
	}


	protected void buildControllerGUIPanel(int controllerIndex, int portIndex)
	{
		populateCurrentPanelSettings(controllerIndex, portIndex);

		buildInnerControllerPanel();
	}


	/**
	 * Lays out a two-row grid: the label at (0,0), the address widget at (0,1) and an optional
	 * hint at (1,1) beside the address.
	 */
	protected JPanel createFullIpPanel(JLabel ipLabel, IPAddressComponent ipAddresspanel, JLabel enterAsLabel)
	{
		GridBagConstraints gridBagConstraints;

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setOpaque(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0D;
		gridBagConstraints.weighty = 0.0D;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(3, 12, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		panel.add(ipLabel, gridBagConstraints);

		// Links the label to the address widget so that the widget can use it, for example when it
		// shows its invalid-data message.
		ipAddresspanel.setLabel(ipLabel);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0D;
		gridBagConstraints.weighty = 0.0D;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(3, 12, 3, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		panel.add(ipAddresspanel, gridBagConstraints);

		if (enterAsLabel != null)
		{
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.weightx = 0.0D;
			gridBagConstraints.weighty = 0.0D;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.insets = new Insets(3, 12, 3, 0);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			panel.add(enterAsLabel, gridBagConstraints);
		}

		return panel;
	}


	/**
	 * Copies the shared widgets into the model at the given cell, IPv4 first, then IPv6. When an
	 * address is invalid the widget shows its own message and a bare NumberFormatException signals
	 * the caller to stop. Fields set before the failing check keep their new values.
	 */
	protected void updateDataModelFromVisual(int controllerIndex, int portIndex) throws NumberFormatException
	{

		NetConfigurationDataModel model = m_PanelData[controllerIndex][portIndex];
		//update the model with data.

		if (model != null)
		{
			// The enabled and automatic flags are stored even when a later address check throws.
			model.setIpv4Enabled(m_EnabledIPv4CheckBox.isSelected());
			if (model.isIpv4Enabled())
			{
				model.setAutomaticIpv4(m_Ipv4BootRadio.isSelected());

				if (!model.isAutomaticIpv4())
				{
					if(!m_Ipv4AddressPanel.isAddressValid())
					{
						m_Ipv4AddressPanel.displayDataInvalidMessage(getParentWindow());
						// Thrown after the message is shown, so callers only need to stop and must
						// not show it again.
						throw new NumberFormatException();
					}
					else if(!m_Ipv4SubnetPanel.isAddressValid())
					{
						m_Ipv4SubnetPanel.displayDataInvalidMessage(getParentWindow());
						throw new NumberFormatException();
					}

					model.setIpv4Address(m_Ipv4AddressPanel.getAddress());
					model.setIpv4Subnet(m_Ipv4SubnetPanel.getAddress());
				}
			}

			// Reached only when both IPv4 address checks passed or IPv4 needs no addresses, so an
			// IPv4 error leaves the IPv6 part of the model unchanged.
			model.setIpv6Enabled(m_EnabledIPv6CheckBox.isSelected());
			if (model.isIpv6Enabled())
			{
				model.setAutomaticIpv6(m_Ipv6BootRadio.isSelected());

				if (!model.isAutomaticIpv6())
				{
					if(!m_Ipv6AddressPanel.isAddressValid())
					{
						m_Ipv6AddressPanel.displayDataInvalidMessage(getParentWindow());
						throw new NumberFormatException();
					}
					else if(!m_Ipv6RoutablePanel.isAddressValid())
					{
						m_Ipv6RoutablePanel.displayDataInvalidMessage(getParentWindow());
						throw new NumberFormatException();
					}

					model.setIpv6Address(m_Ipv6AddressPanel.getAddress());
					model.setIpv6Routable(m_Ipv6RoutablePanel.getAddress());
				}
			}
		}
	}


	/**
	 * Always builds a fresh m_IpPanel first, since both branches add their content to it.
	 */
	protected void createPanels(boolean ipv6)
	{
		m_IpPanel = new JPanel();
		m_IpPanel.setOpaque(false);

		if (ipv6)
		{
			createPanelWithIpv6();
		}
		else
		{
			createPanelNoIpv6();
		}

	}


	/**
	 * Builds an IPv4-only section: a heading label at (0,0) of m_Ipv4Panel, then the subclass adds
	 * the rest and the whole section goes into m_IpPanel.
	 */
	protected void createPanelNoIpv6()
	{
		GridBagConstraints gridBagConstraints;

		JLabel ipLabel = new JLabel(Resource.getString("NET_IP_CONFIGURATION_LABEL"));

		ButtonGroup ipv4RadioGroup = new ButtonGroup();

		m_Ipv4Panel = new JPanel(new GridBagLayout());
		m_Ipv4Panel.setOpaque(false);
		ipLabel.setOpaque(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0D;
		gridBagConstraints.weighty = 0.0D;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_Ipv4Panel.add(ipLabel, gridBagConstraints);

		// m_Ipv4Panel already exists at this point, so the subclass can add its radio buttons and
		// address rows to it with this group.
		createInnerPartIpv4Panel(ipv4RadioGroup);

		m_IpPanel.add(m_Ipv4Panel);
	}


	/**
	 * Saves the widgets into the model of the current cell, then loads the cell chosen in the
	 * combo box and refreshes the layout.
	 */
	protected void changeSelectedControllerPort()
	{
		Pair p = getSelectedControllerPortPair();
		int portIndex = p.getPortIndex();
		int controllerIndex = p.getControllerIndex();

		// The write-back must run before populateCurrentPanelSettings, which overwrites
		// m_CurrentControllerIndex and m_CurrentPortIndex with the new cell.
		try
		{
			// update the model with data.
			updateDataModelFromVisual(m_CurrentControllerIndex, m_CurrentPortIndex);

			// populate display with new controllers data.
			populateCurrentPanelSettings(controllerIndex, portIndex);

			// Also runs only when the write-back succeeded; on an invalid address the widgets keep
			// showing the old cell.
			updateControllerPanel(controllerIndex, portIndex);

			// Relayout after label and widget changes, followed by a screen-reader pass over the
			// refreshed content.
			m_MainPanel.updateUI();
			m_MainPanel.validate();
			m_ContentPanel.validate();
			ScreenReaderSupport.readContainer(m_ContentPanel, false);
		}
		catch (NumberFormatException nfe)
		{
			// do nothing, the invalid data message has already been shown.
		}

	}


	protected int getSelectedControllerIndex()
	{
		Pair p = getSelectedControllerPortPair();
		return p.getControllerIndex();
	}


	/**
	 * Maps the combo position to its Pair. With no selection getSelectedIndex returns -1, and the
	 * array lookup then throws.
	 */
	protected Pair getSelectedControllerPortPair()
	{
		int selectedIndex = m_ControllerPortComboBox.getSelectedIndex();
		Pair p = m_ComboBoxPairs[selectedIndex];
		return p;
	}


	/**
	 * Creates the widgets that every port shares. Each IPv4 and IPv6 checkbox and radio button
	 * reports to this dialog's actionPerformed.
	 */
	protected void initializeCommonGUIComponents()
	{
		m_MacAddress = new JLabel();

		m_EnabledIPv4CheckBox = new JCheckBox(Resource.getString("NET_ISCSI_ENABLE_IPv4"));
		m_EnabledIPv4CheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_IPv4_MNEMONIC"));
		m_EnabledIPv4CheckBox.addActionListener(this);
		m_EnabledIPv4CheckBox.setOpaque(false);

		m_EnabledIPv6CheckBox = new JCheckBox(Resource.getString("NET_ISCSI_ENABLE_IPv6"));
		m_EnabledIPv6CheckBox.setMnemonic(Resource.getChar("NET_ISCSI_ENABLE_IPv6_MNEMONIC"));
		m_EnabledIPv6CheckBox.addActionListener(this);
		m_EnabledIPv6CheckBox.setOpaque(false);

		m_Ipv4BootRadio = new JRadioButton(Resource.getString("NET_RADIO_DHCP"));
		m_Ipv4BootRadio.setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
		m_Ipv4BootRadio.addActionListener(this);
		m_Ipv4BootRadio.setOpaque(false);

		m_SpecifyIpv4Radio = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
		m_SpecifyIpv4Radio.setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
		m_SpecifyIpv4Radio.addActionListener(this);
		m_SpecifyIpv4Radio.setOpaque(false);

		m_IpAddressLabel = new JLabel();
		m_IpAddressLabel.setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
		m_IpAddressLabel.setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
		m_IpAddressLabel.setOpaque(false);

		m_SubnetMaskLabel = new JLabel();
		m_SubnetMaskLabel.setText(Resource.getString("NET_SUBNET_MASK_LABEL"));
		m_SubnetMaskLabel.setDisplayedMnemonic(Resource.getChar("NET_SUBNET_MASK_MNEMONIC"));
		m_SubnetMaskLabel.setOpaque(false);



		m_Ipv6BootRadio = new JRadioButton(Resource.getString("NET_RADIO_AUTOMATICALLY"));
		m_Ipv6BootRadio.setMnemonic(Resource.getChar("NET_RADIO_BOOTP_MNEMONIC"));
		m_Ipv6BootRadio.addActionListener(this);
		m_Ipv6BootRadio.setOpaque(false);

		m_SpecifyIpv6Radio = new JRadioButton(Resource.getString("NET_RADIO_SPECIFY_IP"));
		m_SpecifyIpv6Radio.setMnemonic(Resource.getChar("NET_RADIO_SPECIFY_IP_MNEMONIC"));
		m_SpecifyIpv6Radio.addActionListener(this);
		m_SpecifyIpv6Radio.setOpaque(false);

		m_Ipv6AddressLabel = new JLabel();
		m_Ipv6AddressLabel.setText(Resource.getString("NET_IP_ADDRESS_LABEL"));
		m_Ipv6AddressLabel.setDisplayedMnemonic(Resource.getChar("NET_IP_ADDRESS_MNEMONIC"));
		m_Ipv6AddressLabel.setOpaque(false);

		// Address widgets start as all-zero addresses until populateCurrentPanelSettings loads a
		// model.
		m_Ipv4AddressPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
		m_Ipv4AddressPanel.setOpaque(false);

		m_Ipv4SubnetPanel = new IPV4AddressComponent(JALUtil.getJavaIPv4Address(m_ZeroIpv4));
		m_Ipv4SubnetPanel.setOpaque(false);


		m_Ipv6AddressPanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6),
		                                              1);
		m_Ipv6AddressPanel.setOpaque(false);

		m_Ipv6RoutablePanel = new IPV6AddressComponent(JALUtil.getJavaIPv6Address(m_ZeroIpv6));
		m_Ipv6RoutablePanel.setOpaque(false);
	}


	/**
	 * Fills the port name into the {0} placeholder of the MAC label text. m_MacAddressLabel is
	 * never assigned in this class, so a subclass must set it before this runs.
	 */
	protected void updateControllerPanel(int controllerIndex, int portIndex)
	{
		Object[] params = new Object[1];
		params[0] = m_PanelData[controllerIndex][portIndex].getPortName();

		m_MacAddressLabel.setText(MessageFormat.format(Resource.getString("NET_MAC_ADDRESS_LABEL"), params));
	}


	/**
	 * performOp calls changePortsConfiguration, and success calls done; a thrown
	 * ManagementOperationFailedException goes to the empty handleException and done is not called
	 * by it.
	 */
	protected void startBackgroundTask()
	{

		BackgroundTaskAdapter backgroundTask = new BackgroundTaskAdapter(getParentWindow())
		{
			public void performOp() throws ManagementOperationFailedException
			{
				ChangeNetworkConfigDialog.this.changePortsConfiguration();
			}


			public void passwordCancel()
			{
			}


			public void success()
			{
				ChangeNetworkConfigDialog.this.done();
			}


			public void handleException(Exception mofe)
			{
// exceptions are not handled here.
			}
		};
		// The dialog stays open until the subclass's done reacts.
		backgroundTask.start();
	}


	/**
	 * Loads one model into the shared widgets and makes it the current cell; the model must not be
	 * null, since its MAC address is read at once.
	 */
	protected void populateCurrentPanelSettings(int controllerIndex, int portIndex)
	{
		NetConfigurationDataModel model = m_PanelData[controllerIndex][portIndex];

		m_CurrentControllerIndex = controllerIndex;
		m_CurrentPortIndex = portIndex;

		// Shows the MAC address read from the model.
		m_MacAddress.setText(model.getMacAddress());

		boolean isIpv4Bootp = model.isAutomaticIpv4();
		boolean enabledIpv4 = model.isIpv4Enabled();

		m_EnabledIPv4CheckBox.setSelected(enabledIpv4);

		m_Ipv4BootRadio.setSelected(isIpv4Bootp);
		m_SpecifyIpv4Radio.setSelected(!isIpv4Bootp);

		m_Ipv4AddressPanel.setAddress(model.getIpv4Address());
		m_Ipv4SubnetPanel.setAddress(model.getIpv4Subnet());

		m_Ipv4BootRadio.setEnabled(enabledIpv4);
		m_SpecifyIpv4Radio.setEnabled(enabledIpv4);

		// An address field is editable only when its protocol is enabled and set to a static
		// address: enabled and automatic gives false, enabled and static gives true, and disabled
		// gives false either way.
		m_Ipv4AddressPanel.setEnabled(!isIpv4Bootp && enabledIpv4);
		m_Ipv4SubnetPanel.setEnabled(!isIpv4Bootp && enabledIpv4);


		boolean isIpv6Bootp = model.isAutomaticIpv6();
		boolean enabledIpv6 = model.isIpv6Enabled();

		m_EnabledIPv6CheckBox.setSelected(enabledIpv6);

		m_Ipv6AddressPanel.setAddress(model.getIpv6Address());
		m_Ipv6RoutablePanel.setAddress(model.getIpv6Routable());

		m_Ipv6BootRadio.setEnabled(enabledIpv6);
		m_SpecifyIpv6Radio.setEnabled(enabledIpv6);
		m_SpecifyIpv6Radio.setSelected(!isIpv6Bootp);
		m_Ipv6BootRadio.setSelected(isIpv6Bootp);
		m_Ipv6AddressPanel.setEnabled(!isIpv6Bootp && enabledIpv6);
		m_Ipv6RoutablePanel.setEnabled(!isIpv6Bootp && enabledIpv6);
	}


	/**
	 * Called after initialize and after each Enable checkbox toggle; the base version leaves the
	 * OK button as it is.
	 */
	protected void enableDisableOkButton()
	{
// let the subclass do it
	}


	/**
	 * Returns true as soon as another non-null model has the same static address for the same
	 * protocol as the given cell; automatic or disabled settings on either side are never
	 * compared.
	 */
	protected boolean areDuplicateIPAddresses(int controllerIndex, int portIndex)
	{
// originating model
		NetConfigurationDataModel nodeModel = m_PanelData[controllerIndex][portIndex];

		for (int i = 0; i < m_ControllerInfos.length; i++)
		{
			for (int j = 0; j < m_PortsPerSlot; j++)
			{
// target model
				NetConfigurationDataModel portModel = m_PanelData[i][j];

				if ((nodeModel != portModel) && nodeModel != null && portModel != null)
				{
					if (nodeModel.isIpv4Enabled() &&
					    portModel.isIpv4Enabled() &&
					    !nodeModel.isAutomaticIpv4() &&
					    !portModel.isAutomaticIpv4())
					{
						byte[] ipv4Model1 = nodeModel.getIpv4Address().getAddress();
						byte[] ipv4Model2 = portModel.getIpv4Address().getAddress();

						// Compares byte by byte, so two address objects holding equal bytes count
						// as duplicates.
						if (Arrays.equals(ipv4Model1, ipv4Model2))
						{
							return true;
						}
					}

					if (nodeModel.isIpv6Enabled() &&
					    portModel.isIpv6Enabled() &&
					    !nodeModel.isAutomaticIpv6() &&
					    !portModel.isAutomaticIpv6())
					{
						byte[] ipv6Model1 = nodeModel.getIpv6Address().getAddress();
						byte[] ipv6Model2 = portModel.getIpv6Address().getAddress();

						if (Arrays.equals(ipv6Model1, ipv6Model2))
						{
							return true;
						}
					}
				}
			}
		}

		return false;
	}


	/**
	 * Replaces this view with a SuccessPanel titled with m_CompleteTitle; changesMade picks which
	 * message it shows.
	 */
	protected void showSuccessScreenAndClose(boolean changesMade)
	{
		DialogPanel dialog = new SuccessPanel(isEmbedded(), m_HelpBroker, changesMade);
		dialog.setTitle(m_CompleteTitle);
		showChild(dialog, false);
	}


	/**
	 * Builds m_ControllerInfos from the array's controllers, keeping null-free entries that pass
	 * the status filter and putting a slot-2 controller second. For example, [slot 2, slot 1]
	 * becomes [slot 1, slot 2]; a single controller is never moved.
	 */
	private void setupDialog()
	{

		ControllerInfo[] controllerInfos;

		controllerInfos = m_StorageArrayInfo.getControllerInfos();

		// keep only controllers whose status value is not 3, 2 or 0
		Vector controllerInfoVector = new Vector();
		for (int i = 0; i < controllerInfos.length; i++)
		{
			if ((controllerInfos[i] != null) &&
			    (controllerInfos[i].getStatus().getValue() != 3) &&
			    (controllerInfos[i].getStatus().getValue() != 2) &&
			    (controllerInfos[i].getStatus().getValue() != 0))
			{
				controllerInfoVector.addElement(controllerInfos[i]);
			}
		}

// if the first controller is in slot 2 it is moved behind the other controllers.
		if (controllerInfoVector.size() > 1)
		{
			ControllerInfo controllerInfo = (ControllerInfo)controllerInfoVector.elementAt(0);
			if (controllerInfo.getLocationInfo().getSlot() == 2)
			{
				controllerInfoVector.removeElementAt(0);
				controllerInfoVector.addElement(controllerInfo);
			}
		}

		// This array's order defines the controller indices used in m_PanelData, the Pairs and
		// every loop.
		m_ControllerInfos = new ControllerInfo[controllerInfoVector.size()];

		controllerInfoVector.copyInto(m_ControllerInfos);

// make the layout of the content panel BorderLayout.
		m_ContentPanel.setLayout(new BorderLayout());

		// Runs last, once m_ControllerInfos is final, so the subclass can size its ports from it.
		findPortsPerSlot();
	}


	/**
	 * Runs after setupDialog, which the constructor calls first, so the button panel is created
	 * last.
	 */
	private void createButtonPanel()
	{
		m_OKButton = addOKButton();
		m_CancelButton = addCancelButton();

		// The Help button is created only for a dialog that is not embedded.
		if (!m_Embedded)
		{
			m_HelpButton = addHelpButton(m_HelpBroker);
		}
	}

	/**
	 * Pairs a controller index with the related port index.
	 */
	protected class Pair
	{
		/**
		 * Plain holder of a [controller][port] position as used to index m_PanelData.
		 */
		private int mi_ControllerIndex = 0;
		private int mi_PortIndex = 0;


		public Pair(int controllerIndex, int portIndex)
		{
			mi_ControllerIndex = controllerIndex;
			mi_PortIndex = portIndex;
		}


		protected int getControllerIndex()
		{
			return mi_ControllerIndex;
		}


		protected void setControllerIndex(int controllerIndex)
		{
			mi_ControllerIndex = controllerIndex;
		}


		protected int getPortIndex()
		{
			return mi_PortIndex;
		}


		protected void setPortIndex(int portIndex)
		{
			mi_PortIndex = portIndex;
		}

	}

	/**
	 * Closing screen with a result message and a next-steps help link. Its own OK button closes
	 * it, and any other event source is only traced.
	 */
	protected class SuccessPanel extends DialogPanel implements ActionListener
	{

		private JButton mi_OkButton;


		public SuccessPanel(boolean embedded, HelpBroker helpBroker, boolean successfullChange)
		{

			super(6, embedded);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			JLabel successText = new JLabel("");
			ContentPanel successPanel = new ContentPanel(embedded);

			// create the layout
			successPanel.setLayout(new GridBagLayout());
			successPanel.setOpaque(false);
			successPanel.setHelpString("faq_tools_network");
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);

			// The label shows the changed or the unchanged text depending on the flag.
			if (successfullChange)
			{
				successText = new JLabel(Resource.getString("NET_COMPLETE_CHANGE_TEXT"));
			}
			else
			{
				successText = new JLabel(Resource.getString("NET_COMPLETE_NO_CHANGE_TEXT"));
			}

			successPanel.add(successText, gridBagConstraints);

			HyperlinkButton showNextSteps = new HyperlinkButton(Resource.getString("NET_VIEW_NEXT_STEPS"));

// register for context sensitive help
			helpBroker.enableHelpOnButton(showNextSteps, "faq_tools_configure_next_steps", null);

			// put the hyperlink in the success panel.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 6, 12);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridx = 0;
			successPanel.add(showNextSteps, gridBagConstraints);


			mi_OkButton = new JButton(Resource.getString("OK"));
			addButton(mi_OkButton);
			mi_OkButton.addActionListener(this);

			setContentPanel(successPanel);
		}


		/**
		 * Only mi_OkButton is registered with this listener in the shown code, so the else branch
		 * traces any other source.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			if (ae.getSource() == mi_OkButton)
			{
				close();
			}
			else
			{
				Trace.println(79,
						"EmbeddedAutoConfigWizard - invalid source on success screen.");
			}
		}

	}

}
