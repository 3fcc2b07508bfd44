package zaltevo.dmv;

import zaltevo.dmv.internal.ControllerInfo;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 *  This is the Add Device User Interface.
 * <p>
 * Out-of-band management means adding controllers; in-band management means adding a host agent.
 */
public class AddDeviceUI extends ParentModalDialog implements ActionListener, AddDevice.UpdateInterface
{
	private static final String HELP_ADD_STORAGE_ARRAY = "GUID-E2F9BA9E-E212-4741-BFBA-DD2D01454410";

	/** Used to determine controller A */
	public static final int CONTROLLER_A = 0;
	/** Used to determine controller B */
	public static final int CONTROLLER_B = 1;
	/** Used to determine AGENT */
	public static final int AGENT = 2;

	private static final String ERROR_DIALOG_1 = "ADD_DEVICE_ERROR_UNKNOWN_HOST_1";
	private static final String ERROR_DIALOG_2 = "ADD_DEVICE_ERROR_UNKNOWN_HOST_2";
	private static final String ERROR_DIALOG_BOTH = "ADD_DEVICE_ERROR_UNKNOWN_HOST_BOTH";
	private String m_OpenDialogWindow = "";

	private JRadioButton m_OutButton = new JRadioButton();
	private JRadioButton m_InButton = new JRadioButton();

	private JLabel m_ControllerALabel = new JLabel();
	private JTextField m_ControllerAIP = new JTextField(33);
	private JLabel m_ControllerBLabel = new JLabel();
	private JTextField m_ControllerBIP = new JTextField(33);
	private JTextField m_AgentIP = new JTextField(33);
	private JButton m_AddButton = new JButton();
	private JButton m_CancelButton = new JButton();
	private JLabel m_AgentLabel = new JLabel();

	private StatusLabel m_ControllerAStatus = new StatusLabel(CONTROLLER_A);
	private StatusLabel m_ControllerBStatus = new StatusLabel(CONTROLLER_B);
	private StatusLabel m_AgentStatus = new StatusLabel(AGENT);
	private boolean m_DualControllerAdd = false; // this tracks the type of add depending on dual controller or single controller
	private boolean m_Cancelled = false;
	private boolean m_AddPartiallyManaged = false;
	private Vector m_WorkerThreads;
	private AddDevice m_AddDevice;
	private HelpBroker m_HelpBroker;
	private boolean m_ServerNode = false;
	private BusyWindow m_BusyWindow;
	
	/**
	 * Creates a modal Add Device Dialog window.
	 * 
	 * @param parent
	 *            Window
	 * @param broker
	 *            HelpBroker
	 * @param nodeProvider
	 *            NodeProvider
	 */
	public AddDeviceUI(Window parent, HelpBroker broker, NodeProvider nodeProvider)
	{
		super(parent, false, true, false);
		JPanel mainPanel = new JPanel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JLabel m_SelectMethodLabel = new JLabel();
		QuickHelpButton m_Ethernet = null;

		ButtonGroup inOutGroup = new ButtonGroup();
		JPanel buttonPanel = new JPanel();
		JButton helpButton = new JButton();
		JLabel m_InButtonLabel = new JLabel();
		JScrollPane scrollPane = new JScrollPane(mainPanel);

		setTitle(Resource.getString("TITLE_ADD_DEVICE_DIALOG"));
		m_AddDevice = new AddDevice(this, nodeProvider, this);
		inOutGroup.add(m_OutButton);
		inOutGroup.add(m_InButton);
		m_OutButton.setSelected(true);
		m_OutButton.addActionListener(this);
		m_InButton.addActionListener(this);
		m_AddButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		m_ControllerAIP.addActionListener(this);
		m_ControllerBIP.addActionListener(this);
		m_AgentIP.addActionListener(this);
		m_HelpBroker = broker;

		// set up text, borders and mnemonics of the components
		m_SelectMethodLabel.setText(Resource.getString("ADD_DEVICE_SELECT_METHOD"));
		QuickHelpButton m_ManagementType = new QuickHelpButton(Resource.getString("ADD_DEVICE_MANAGEMENT_TYPE_HELP"), "GUID-A410E475-4BB8-453C-B233-A19B01C8C4DC", m_HelpBroker);
		QuickHelpButton m_OneController = new QuickHelpButton(Resource.getString("ADD_DEVICE_ONE_CONTROLLER_HELP"), "GUID-43B28DB1-E2C4-4A4C-8E34-583CE76994F7", m_HelpBroker);
		if (!DmvUtilities.isMercury())
		{
			m_Ethernet = new QuickHelpButton(Resource.getString("ADD_DEVICE_ETHERNET_HELP"), "GUID-F89FBA61-7FF9-4C34-A373-431FC4E18D7C", m_HelpBroker);
		}
		m_OutButton.setText(Resource.getString("ADD_DEVICE_OUT_OF_BAND"));
		m_OutButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
		m_OutButton.setMnemonic(Resource.getChar("ADD_DEVICE_OUT_OF_BAND_MNEMONIC"));

		m_InButton.setText(Resource.getString("ADD_DEVICE_IN_BAND"));
		m_InButton.setMnemonic(Resource.getChar("ADD_DEVICE_IN_BAND_MNEMONIC"));
		m_InButton.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));

		m_InButtonLabel.setText(Resource.getString("ADD_DEVICE_IN_BAND_LABEL"));
		m_InButtonLabel.setBorder(BorderFactory.createEmptyBorder(25, 20, 25, 0));
		m_InButtonLabel.setBackground(mainPanel.getBackground());

		m_ControllerALabel.setText(Resource.getString("ADD_DEVICE_CONTROLLER_LABEL_IPV6"));
		m_ControllerALabel.setDisplayedMnemonic(Resource.getChar("ADD_DEVICE_CONTROLLER_A_MNEMONIC"));
		m_ControllerALabel.setLabelFor(m_ControllerAIP);
		m_ControllerAStatus.setHorizontalAlignment(SwingConstants.LEFT);

		m_ControllerBLabel.setText(Resource.getString("ADD_DEVICE_CONTROLLER_LABEL_IPV6"));
		m_ControllerBLabel.setDisplayedMnemonic(Resource.getChar("ADD_DEVICE_CONTROLLER_B_MNEMONIC"));
		m_ControllerBLabel.setLabelFor(m_ControllerBIP);
		m_ControllerBStatus.setHorizontalAlignment(SwingConstants.LEFT);

		m_AgentLabel.setText(Resource.getString("ADD_DEVICE_AGENT_LABEL_IPV6"));
		m_AgentLabel.setDisplayedMnemonic(Resource.getChar("ADD_DEVICE_AGENT_MNEMONIC"));
		m_AgentLabel.setLabelFor(m_AgentIP);
		m_AgentStatus.setHorizontalAlignment(SwingConstants.LEFT);

		m_AddButton.setText(Resource.getString("ADD_DEVICE_ADD_BUTTON"));
		m_AddButton.setMnemonic(Resource.getChar("ADD_DEVICE_ADD_BUTTON_MNEMONIC"));
		m_CancelButton.setText(Resource.getString("ADD_DEVICE_CANCEL_BUTTON"));

		helpButton.setText(Resource.getString("ADD_DEVICE_HELP_BUTTON"));
		helpButton.setMnemonic(Resource.getChar("ADD_DEVICE_HELP_BUTTON_MNEMONIC"));

		// align all components to the left
		mainPanel.setLayout(new GridBagLayout());
		m_SelectMethodLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ManagementType.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_OutButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_OneController.setAlignmentX(Component.LEFT_ALIGNMENT);
		if (!DmvUtilities.isMercury())
		{
			m_Ethernet.setAlignmentX(Component.LEFT_ALIGNMENT);
		}
		m_ControllerALabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ControllerAIP.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ControllerAStatus.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ControllerBLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ControllerBIP.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_ControllerBStatus.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_InButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_InButtonLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_AgentLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_AgentIP.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_AgentStatus.setAlignmentX(Component.LEFT_ALIGNMENT);
		buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		// let the IP text fields grow without limit
		m_ControllerAIP.setMaximumSize(new Dimension(Integer.MAX_VALUE, Short.MAX_VALUE));
		m_ControllerBIP.setMaximumSize(new Dimension(Integer.MAX_VALUE, Short.MAX_VALUE));
		m_AgentIP.setMaximumSize(new Dimension(Integer.MAX_VALUE, Short.MAX_VALUE));

		// place the components in the main panel
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(m_ManagementType, gridBagConstraints);

		if (!DmvUtilities.isMercury())
		{
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mainPanel.add(m_Ethernet, gridBagConstraints);
		}

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		mainPanel.add(m_OneController, gridBagConstraints);

		// this top label may not exist so only add it to the dialog if it has text
		if (m_SelectMethodLabel.getText().trim().length() > 0)
		{
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.insets = new Insets(0, 0, 8, 0);
			mainPanel.add(m_SelectMethodLabel, gridBagConstraints);
		}

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(m_OutButton, gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		mainPanel.add(createIndentedPanel(m_ControllerALabel), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		mainPanel.add(createStatusPanel(m_ControllerAIP, m_ControllerAStatus), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		mainPanel.add(createIndentedPanel(m_ControllerBLabel), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		mainPanel.add(createStatusPanel(m_ControllerBIP, m_ControllerBStatus), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(m_InButton, gridBagConstraints);

		if (m_InButtonLabel.getText().trim().length() > 0)
		{
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 11;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mainPanel.add(m_InButtonLabel, gridBagConstraints);
		}

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		mainPanel.add(createIndentedPanel(m_AgentLabel), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(createStatusPanel(m_AgentIP, m_AgentStatus), gridBagConstraints);

		mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		// build buttonPanel settings layout and add components
		buttonPanel.add(m_AddButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(helpButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		// add the pre-built buttonPanel to the main panel
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(buttonPanel, gridBagConstraints);

		// add the scrollPane to the contentPane for the dialog
		getContentPane().add(scrollPane);

		// enable helpbroker
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(helpButton, HELP_ADD_STORAGE_ARRAY, null);
			m_HelpBroker.enableHelpKey(getRootPane(), HELP_ADD_STORAGE_ARRAY, null);
		}

		m_InButtonLabel.setPreferredSize( new Dimension
		    ( 400, m_InButtonLabel.getPreferredSize().height));
		
		setSize(getPreferredSize());
		setInitialFocusTo(m_ControllerAIP);

		// controller B and agent labels and text fields start disabled
		m_AgentLabel.setEnabled(false);
		m_AgentIP.setEnabled(false);
		m_ControllerBLabel.setEnabled(false);
		m_ControllerBIP.setEnabled(false);

		// add key listener to enable controller b when controller a field has text
		m_ControllerAIP.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if (m_ControllerAIP.getText() != null && m_ControllerAIP.getText().length() > 0)
				{
					m_ControllerBLabel.setEnabled(true);
					m_ControllerBIP.setEnabled(true);
				}
				else
				{
					m_ControllerBLabel.setEnabled(false);
					m_ControllerBIP.setEnabled(false);
					m_ControllerBIP.setText("");
				}
			}
		});
	}

	/**
	 * Creates a component which indents the given component by one level.
	 * @param component JComponent
	 * @return JComponent the newly created indenting component
	 */
	private JComponent createIndentedPanel(JComponent component)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(component);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		panel.add(Box.createHorizontalGlue());
		return panel;
	}
	
	private JComponent createStatusPanel(JComponent left, JComponent right)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalStrut(20));
		panel.add(left);
		right.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
		panel.add(right);
		panel.setAlignmentX(LEFT_ALIGNMENT);
		panel.add(Box.createHorizontalGlue());
		return panel;
	}	
	/**
	 * Supplies action processing for the Add Device UI. Clears the status
	 * labels. Sets the enabled status of the text fields and labels depending
	 * upon what mode is selected. Processes status of different actionEvents
	 * 
	 * @param inAction
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent inAction)
	{
		Object source = inAction.getSource();
		m_ControllerAStatus.setStatus(StatusLabel.NO_STATUS, null); // clears status labels
		m_ControllerBStatus.setStatus(StatusLabel.NO_STATUS, null);
		m_AgentStatus.setStatus(StatusLabel.NO_STATUS, null);

		if (source == m_OutButton)
		{
			m_AgentIP.setEnabled(false);
			m_AgentIP.setText("");
			m_AgentLabel.setEnabled(false);
			m_AgentStatus.setStatus(StatusLabel.NO_STATUS, null);

			m_ControllerALabel.setEnabled(true);
			m_ControllerAIP.setEnabled(true);
			m_ControllerBLabel.setEnabled(false);
			m_ControllerBIP.setEnabled(false);

			m_ControllerAIP.requestFocus();
		}
		else if (source == m_InButton)
		{
			m_ControllerALabel.setEnabled(false);
			m_ControllerAStatus.setStatus(StatusLabel.NO_STATUS, null);
			m_ControllerAIP.setEnabled(false);
			m_ControllerAIP.setText("");
			m_ControllerBLabel.setEnabled(false);
			m_ControllerBStatus.setStatus(StatusLabel.NO_STATUS, null);
			m_ControllerBIP.setEnabled(false);
			m_ControllerBIP.setText("");
			
			m_AgentIP.setEnabled(true);
			m_AgentLabel.setEnabled(true);
			
			m_AgentIP.requestFocus();
		}
		else if (source == m_AddButton || source instanceof JTextField)
		{
			m_WorkerThreads = new Vector();
			setButtonsEnabled(false);

			if (m_OutButton.isSelected())
			{
				synchronized (m_OpenDialogWindow)
				{
					m_OpenDialogWindow = "";
				}

				m_ControllerAStatus.setStatus(StatusLabel.CONNECTING, null);
				String controllerA = m_ControllerAIP.getText().trim();
				m_ControllerAIP.setText(controllerA);

				if (m_ControllerBIP.getText().length() > 0)
				{
					m_DualControllerAdd = true; // indicating that two controllers are being used
					m_ControllerBStatus.setStatus(StatusLabel.CONNECTING, null);
					String controllerB = m_ControllerBIP.getText().trim();
					m_ControllerBIP.setText(controllerB);

					m_WorkerThreads.add(m_AddDevice.new DiscoveryWorkerThread(CONTROLLER_A, controllerA));
					m_WorkerThreads.add(m_AddDevice.new DiscoveryWorkerThread(CONTROLLER_B, controllerB));
				}
				else
				{
					m_DualControllerAdd = false;
					m_WorkerThreads.add(m_AddDevice.new DiscoveryWorkerThread(CONTROLLER_A, controllerA));
				}

			}
			else
			{
				m_AgentStatus.setStatus(StatusLabel.CONNECTING, null);
				String agent = m_AgentIP.getText().trim();
				m_AgentIP.setText(agent);

				m_WorkerThreads.add(m_AddDevice.new DiscoveryWorkerThread(AGENT, agent));
			}

			m_AddDevice.processWorkerThreads(m_WorkerThreads, false);
		}
		else if (source == m_CancelButton)
		{
			// further status updates are ignored once the dialog is cancelled
			m_Cancelled = true;
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * Interface for updating dialog with success or failure updates
	 * 
	 * @param inDeviceID
	 *            int Device controller ID
	 * @param inResultCode
	 *            int Action performed
	 * @param inDomainNodeArray
	 *            DomainNode[]
	 */
	public void updateStatus(int inDeviceID, int inResultCode, DomainNode[] inDomainNodeArray)
	{
		int nodeType = -1; // will change to a good value if inDomainNodeArray has a proper array
		StatusLabel calledLabel;
		JTextField calledField; // field that gets the focus back when an error dialog is closed

		if (m_Cancelled)
			return;

		// this result only hides the busy window
		if (inResultCode == 7)
		{
			displayBusyWindow(false);
			return;
		}

		if (inDomainNodeArray != null && inDomainNodeArray[0] != null)
		{
			nodeType = inDomainNodeArray[0].getNodeType();
		}

		switch (inDeviceID)
		{
			case CONTROLLER_A:
				calledLabel = m_ControllerAStatus;
				calledField = m_ControllerAIP;
				break;

			case CONTROLLER_B:
				calledLabel = m_ControllerBStatus;
				calledField = m_ControllerBIP;
				break;

			case AGENT:
				calledLabel = m_AgentStatus;
				calledField = m_AgentIP;
				break;

			default:
				calledLabel = null;
				calledField = null;
				Trace.println(79, "updateStatus called with an invalid device id number.");
				break;
		}

		switch (inResultCode)
		{
			case 0:
				// show connecting and progress icon
				calledLabel.setStatus(StatusLabel.CONNECTING, null);
				break;

			case 1:
				// a device was found; check that its node type fits the field it was entered in
				if (inDeviceID == CONTROLLER_A || inDeviceID == CONTROLLER_B)
				{
					if (nodeType == 2)
					{
						calledLabel.setStatus(StatusLabel.FOUND, inDomainNodeArray);
					}
					else
					{
						calledLabel.setStatus(StatusLabel.ERROR_NOT_CONTROLLER, inDomainNodeArray);
						launchErrorBox("ADD_DEVICE_ERROR_NOT_AN_ARRAY", calledField);
						return;
					}
				}
				else if (nodeType == 1)
				{
					calledLabel.setStatus(StatusLabel.FOUND, inDomainNodeArray);
				}
				else
				{
					calledLabel.setStatus(StatusLabel.ERROR_NOT_SERVER, inDomainNodeArray);
					launchErrorBox("ADD_DEVICE_ERROR_NOT_AN_AGENT", calledField);
					return;
				}
				break;

			case 2:
				// show unknown host
				calledLabel.setStatus(StatusLabel.ERROR_UNKNOWN_HOST, inDomainNodeArray);
				break;

			case 3:
				// an entered address shows a connection error, an empty one an unknown host
				if (calledField.getText().length() > 0)
				{
					calledLabel.setStatus(StatusLabel.ERROR_CONNECTING, inDomainNodeArray);
				}
				else
				{
					calledLabel.setStatus(StatusLabel.ERROR_UNKNOWN_HOST, inDomainNodeArray);
				}
				break;

			case 4:
				// merged with the found nodes
				setCancelEnabled(true);
				calledLabel.setStatus(StatusLabel.MERGED, inDomainNodeArray);
				break;

			case 5:
				// merging failed
				setCancelEnabled(true);
				calledLabel.setStatus(StatusLabel.ERROR_MERGING, null);
				return;

			case 6:
				// merged without nodes
				setCancelEnabled(true);
				calledLabel.setStatus(StatusLabel.MERGED, null);
				break;

			default:
				Trace.println(79, "updateStatus called with an invalid status number.");
				break;
		}
	}

	private void setButtonsEnabled(boolean inValue)
	{
		m_OutButton.setEnabled(inValue);
		m_InButton.setEnabled(inValue);

		if (m_InButton.isSelected())
		{
			m_AddButton.setEnabled(inValue);
			m_ControllerALabel.setEnabled(!inValue);
			m_ControllerBLabel.setEnabled(!inValue);
			m_AgentLabel.setEnabled(inValue);
			m_ControllerAIP.setEnabled(!inValue);
			m_ControllerBIP.setEnabled(!inValue);
			m_AgentIP.setEnabled(inValue);
		}
		else
		{
			m_AddButton.setEnabled(inValue);
			m_ControllerALabel.setEnabled(inValue);
			m_ControllerAIP.setEnabled(inValue);

			if (m_ControllerAIP.getText() != null && m_ControllerAIP.getText().length() > 0)
			{
				m_ControllerBLabel.setEnabled(inValue);
				m_ControllerBIP.setEnabled(inValue);
			}
			else
			{
				m_ControllerBLabel.setEnabled(!inValue);
				m_ControllerBIP.setEnabled(!inValue);
			}

			m_AgentLabel.setEnabled(!inValue);
			m_AgentIP.setEnabled(!inValue);
		}
	}

	private void setCancelEnabled(final boolean inValue)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			m_CancelButton.setEnabled(inValue);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{ 
				public void run()
				{
					m_CancelButton.setEnabled(inValue);
				}
			});
		}
	}

	private boolean checkControllers()
	{
		DomainNode nodeA = m_ControllerAStatus.mi_Nodes[0];
		DomainNode nodeB = m_ControllerBStatus.mi_Nodes[0];

		if (!(nodeA.equals(nodeB)))
		{
			m_ControllerBStatus.setStatus(StatusLabel.ERROR_DOES_NOT_MATCH, m_ControllerBStatus.mi_Nodes);
			launchErrorBox("ADD_DEVICE_ERROR_NOT_SAME_ARRAY", m_ControllerBIP);
			return false;
		}
		else
		{
			ControllerInfo[] controllers_A = ((SADeviceNode) nodeA).getControllers();
			ControllerInfo[] controllers_B = ((SADeviceNode) nodeB).getControllers();

			if (controllers_A[0].equals(controllers_B[0]))
			{
				m_ControllerBStatus.setStatus(StatusLabel.ERROR_SAME_CONTROLLER, m_ControllerBStatus.mi_Nodes);
				launchErrorBox("ADD_DEVICE_ERROR_SAME_CONTROLLER", m_ControllerBIP);
				return false;
			}
		}

		return true;
	}

	private boolean checkSingleController()
	{
		// we know there is only one controller being added so let's find out how many controllers exist in
		// the node... if it is greater than 1 then we have a problem.
		DomainNode nodeA = m_ControllerAStatus.mi_Nodes[0];
		ControllerInfo[] controllers_A = ((SADeviceNode) nodeA).getControllers();
		if (controllers_A.length > 1)
		{
			//only controller A populated
			m_ControllerBStatus.setStatus(StatusLabel.ERROR_TWO_CONTROLLERS, null);
			launchAddAsPartiallyManaged("ADD_DEVICE_ERROR_NEED_ALT_CONTROLLER", m_ControllerAStatus.mi_Device, m_ControllerAStatus.mi_Nodes);
			return false;
		}

		// the node has a single controller, so it can be merged
		return true;
	}

	/**
	 * Check to be called by a servicing thread to check if the dialog can
	 * finish up successfully or with a possible error dialog.
	 */
	public void checkStatus()
	{
		if (m_AgentStatus.getStatus() == StatusLabel.NO_STATUS)
		{
			if (Trace.isTracing(35))
			{
				Trace.println(35, "Attempting to add controller(s).");
			}

			// check to see the type of add to be processed
			if (m_DualControllerAdd == false)
			{
				if (Trace.isTracing(35))
				{
					Trace.println(35, "Only have one controller to add.");
				}
				// the controller could not be reached, offer to add it as unidentified
				if (m_ControllerAStatus.getStatus() == StatusLabel.ERROR_CONNECTING)
				{
					launchAddAsUnidentifiedBox("ADD_DEVICE_ERROR_CONNECTING");
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST)
				{
					launchErrorBox("ADD_DEVICE_ERROR_UNKNOWN_HOST_1", m_ControllerAIP);
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.FOUND)
				{
					//ensure that there really is only one controller in the node
					if (checkSingleController())
					{
						m_WorkerThreads = new Vector();

						setCancelEnabled(false); // so user can't back out w/o going back through update and re-entering dialog.

						m_ControllerAStatus.setStatus(StatusLabel.MERGING, m_ControllerAStatus.mi_Nodes);
						AddDevice.MergeWorkerThread mergeThread_A = m_AddDevice.new MergeWorkerThread(CONTROLLER_A, m_ControllerAStatus.mi_Nodes);
						m_WorkerThreads.add(mergeThread_A);

						m_AddDevice.processWorkerThreads(m_WorkerThreads, false);
					}
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.MERGED)
				{
					successAndReset(m_AddDevice.isASUPCapableArrayAdded());
				}
			}
			else
			{
				if (Trace.isTracing(35))
				{
					Trace.println(35, "Trying to add multiple controllers.");
				}

				if (m_ControllerAStatus.getStatus() == StatusLabel.FOUND && m_ControllerBStatus.getStatus() == StatusLabel.ERROR_CONNECTING)
				{
					launchAddAsPartiallyManaged("ADD_DEVICE_PARTIALLY_MANAGED_TEXT", CONTROLLER_A, m_ControllerAStatus.mi_Nodes);
				}
				else if (m_ControllerBStatus.getStatus() == StatusLabel.FOUND && m_ControllerAStatus.getStatus() == StatusLabel.ERROR_CONNECTING)
				{
					launchAddAsPartiallyManaged("ADD_DEVICE_PARTIALLY_MANAGED_TEXT", CONTROLLER_B, m_ControllerBStatus.mi_Nodes);
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.ERROR_CONNECTING && m_ControllerBStatus.getStatus() == StatusLabel.ERROR_CONNECTING)
				{
					launchAddAsUnidentifiedBox("ADD_DEVICE_ERROR_CONNECTING");
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST && m_ControllerBStatus.getStatus() != StatusLabel.ERROR_UNKNOWN_HOST)
				{
					launchErrorBox(ERROR_DIALOG_1, m_ControllerAIP);
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST && m_ControllerBStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST)
				{
					launchErrorBox(ERROR_DIALOG_BOTH, m_ControllerAIP);
				}
				else if (m_ControllerBStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST && m_ControllerAStatus.getStatus() != StatusLabel.ERROR_UNKNOWN_HOST)
				{
					launchErrorBox(ERROR_DIALOG_2, m_ControllerBIP);
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.FOUND && m_ControllerBStatus.getStatus() == StatusLabel.FOUND)
				{
					// only merge when both addresses are different controllers of the same array
					if (!checkControllers())
					{
						return;
					}

					m_WorkerThreads = new Vector();

					setCancelEnabled(false); // so user can't back out w/o going back through update and re-entering dialog.

					m_ControllerAStatus.setStatus(StatusLabel.MERGING, m_ControllerAStatus.mi_Nodes);
					m_ControllerBStatus.setStatus(StatusLabel.MERGING, m_ControllerBStatus.mi_Nodes);
					AddDevice.MergeWorkerThread mergeThread_A = m_AddDevice.new MergeWorkerThread(CONTROLLER_A, m_ControllerAStatus.mi_Nodes);
					AddDevice.MergeWorkerThread mergeThread_B = m_AddDevice.new MergeWorkerThread(CONTROLLER_B, m_ControllerBStatus.mi_Nodes);
					m_WorkerThreads.add(mergeThread_A);
					m_WorkerThreads.add(mergeThread_B);

					m_AddDevice.processWorkerThreads(m_WorkerThreads, false);
				}
				else if (m_ControllerAStatus.getStatus() == StatusLabel.MERGED && m_ControllerBStatus.getStatus() == StatusLabel.MERGED)
				{
					successAndReset(m_AddDevice.isASUPCapableArrayAdded());
				}
				/* when added as partially managed, one merged controller is enough */
				else if (m_AddPartiallyManaged && (m_ControllerAStatus.getStatus() == StatusLabel.MERGED || m_ControllerBStatus.getStatus() == StatusLabel.MERGED))
				{
					successAndReset(m_AddDevice.isASUPCapableArrayAdded());
				}
				else
				{
					if (Trace.isTracing(79))
					{
						Trace.println(79, "Shouldn't reach this state!");
						Trace.println(79, "AddDeviceUI.checkStatus() called with controller update");
						Trace.println(79, "m_AddPartiallyManaged=" + m_AddPartiallyManaged + ", m_ControllerAStatus=" + m_ControllerAStatus + ", m_ControllerBStatus=" + m_ControllerBStatus
								+ ", m_AgentStatus=" + m_AgentStatus);
					}
				}
			}
		}
		else if (m_AgentStatus.getStatus() == StatusLabel.FOUND)
		{
			m_WorkerThreads = new Vector();

			AddDevice.MergeWorkerThread mergeWorkerThread_Agent = m_AddDevice.new MergeWorkerThread(AGENT, m_AgentStatus.mi_Nodes);
			m_WorkerThreads.add(mergeWorkerThread_Agent);

			setCancelEnabled(false); // so user can't back out w/o going back through update and re-entering dialog.

			m_AgentStatus.setStatus(StatusLabel.MERGING, m_AgentStatus.mi_Nodes);
			m_AddDevice.processWorkerThreads(m_WorkerThreads, false);

			if (m_AgentStatus.mi_Nodes.length == 1) // a single node is treated as a server node
			{
				m_ServerNode = true;
			}
		}
		else if (m_AgentStatus.getStatus() == StatusLabel.ERROR_CONNECTING)
		{
			launchAddAsUnidentifiedBox("ADD_DEVICE_ERROR_CONNECTING");
		}
		else if (m_AgentStatus.getStatus() == StatusLabel.ERROR_UNKNOWN_HOST)
		{
			launchErrorBox("ADD_DEVICE_ERROR_UNKNOWN_HOST", m_AgentIP);
		}
		else if (m_AgentStatus.getStatus() == StatusLabel.MERGED && m_ServerNode == true)
		{
			final MessageBox messageBox = new MessageBox(this, Resource.getString("ADD_DEVICE_HOST_SUCCESS_TITLE"), Resource
			        .getString("ADD_DEVICE_HOST_SUCCESS_TEXT"), 3, 4, 13);

			messageBox.addWindowListener(new WindowAdapter()
			{ // message box will notify when it is closed.
				public void windowClosed(WindowEvent e)
				{
					if (messageBox.getResponse() == MessageBox.ID_OK)
					{
						dispatchEvent(new WindowEvent(AddDeviceUI.this, WindowEvent.WINDOW_CLOSING));
					}
				}
			});

			messageBox.setVisible(true);
		}
		else if (m_AgentStatus.getStatus() == StatusLabel.MERGED && m_ServerNode == false)
		{
			successAndReset(m_AddDevice.isASUPCapableArrayAdded());
		}
	}

	/**
	 * Shows an error message formatted with the contents of the given text
	 * field and gives the focus back to that field when the message is closed.
	 * 
	 * @param message
	 *            String
	 * @param textField
	 *            JTextField
	 */
	private void launchErrorBox(final String message, final JTextField textField)
	{
		String text = Resource.getString(message);
		Object[] args = new Object[1];
		if (Trace.isTracing(35))
		{
			Trace.println(35, "Launching an error dialog.");
		}
		args[0] = textField.getText();
		text = MessageFormat.format(text, args);
		final MessageBox messageBox = new MessageBox(this, Resource.getString("ADD_DEVICE_ERROR_TITLE"), text, 2, 4, 13);

		messageBox.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				setButtonsEnabled(true);
				textField.requestFocus();

				synchronized (m_OpenDialogWindow)
				{
					m_OpenDialogWindow = "";
				}
			}
		});

		messageBox.setVisible(true);
	}

	/**
	 * Creates a message box with a preference to add a device or cancel.
	 * 
	 * @param key
	 *            String
	 */
	private void launchAddAsUnidentifiedBox(String key)
	{
		String text = Resource.getString(key);
		final MessageBox messageBox = new MessageBox(this, Resource.getString("ADD_DEVICE_ERROR_TITLE"), text, 2, 23,
		        14);
		messageBox.setHelpID(m_HelpBroker, "GUID-EAB27B98-61F4-4635-B22A-47C317C4797F");

		messageBox.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				String controllerA = m_ControllerAIP.getText();
				String controllerB = m_ControllerBIP.getText();
				String agent = m_AgentIP.getText();
				setButtonsEnabled(true);

				if (messageBox.getResponse() == MessageBox.ID_YES)
				{
					m_WorkerThreads = new Vector();

					displayBusyWindow(true);
					setCancelEnabled(false); // so user can't back out w/o going back through update and re-entering dialog.

					if ((controllerA != null && controllerA.length() > 0) && (controllerB != null && controllerB.length() > 0))
					{
						m_WorkerThreads.add(m_AddDevice.new UnidentifiedWorkerThread(AddDeviceUI.CONTROLLER_A, controllerA));
						m_WorkerThreads.add(m_AddDevice.new UnidentifiedWorkerThread(AddDeviceUI.CONTROLLER_B, controllerB));
					}
					else if (controllerA != null && controllerA.length() > 0)
					{
						m_WorkerThreads.add(m_AddDevice.new UnidentifiedWorkerThread(AddDeviceUI.CONTROLLER_A, controllerA));
					}
					else if (controllerB != null && controllerB.length() > 0)
					{
						m_WorkerThreads.add(m_AddDevice.new UnidentifiedWorkerThread(AddDeviceUI.CONTROLLER_B, controllerB));
					}

					if (agent != null && agent.length() > 0)
					{
						m_WorkerThreads.add(m_AddDevice.new UnidentifiedWorkerThread(AddDeviceUI.AGENT, agent));
					}
					m_AddDevice.processWorkerThreads(m_WorkerThreads, true);
				}
				else if (messageBox.getResponse() == MessageBox.ID_NO)
				{
					if (m_OutButton.isSelected())
					{
						m_ControllerAIP.requestFocus();
					}
					else
					{
						m_AgentIP.requestFocus();
					}
				}

			}
		});

		messageBox.setVisible(true);
	}

	/** Shows or hides the busy window. */
	private void displayBusyWindow(boolean visible)
	{
		if (visible)
		{
			if (m_BusyWindow == null || m_BusyWindow.isDisposed())
			{
				m_BusyWindow = new BusyWindow(this);
			}
			m_BusyWindow.setVisible(true);
		}
		else
		{
			if (m_BusyWindow != null && m_BusyWindow.isVisible())
			{
				m_BusyWindow.setVisible(false);
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	/**
	 * Creates a message box with a preference to add a device as partially managed or cancel.
	 * Continuing merges the given nodes and marks the add as partially managed.
	 * 
	 * @param key
	 *            String
	 * @param device
	 *            int
	 * @param nodes
	 *            DomainNode[]
	 */
	private void launchAddAsPartiallyManaged(final String key, final int device, final DomainNode[] nodes)
	{
		if (Trace.isTracing(35))
		{
			Trace.println(35, "launching isPartiallyManaged dialog.");
		}
		final MessageBox messageBox = new MessageBox(this, Resource.getString("ADD_DEVICE_PARTIALLY_MANAGED_TITLE"), Resource.getString(key), 2, 23,
		        14);
		messageBox.setHelpID(m_HelpBroker, HELP_ADD_STORAGE_ARRAY);

		messageBox.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				setButtonsEnabled(true);
				if (messageBox.getResponse() == MessageBox.ID_YES)
				{

					setCancelEnabled(false); // so user can't back out w/o going back through update and re-entering dialog.

					m_AddPartiallyManaged = true; // lets checkStatus accept a single merged controller as success
					m_WorkerThreads = new Vector();
					AddDevice.MergeWorkerThread mergeThread = m_AddDevice.new MergeWorkerThread(device, nodes);
					m_WorkerThreads.add(mergeThread);
					m_AddDevice.processWorkerThreads(m_WorkerThreads, false);
				}
				if (messageBox.getResponse() == MessageBox.ID_NO)
				{
					if (device == CONTROLLER_A)
					{
						m_ControllerBIP.requestFocus();
					}
					else
					{
						m_ControllerAIP.requestFocus();
					}
				}
			}
		});

		messageBox.setVisible(true);
	}

	/**
	 * Shows a dialog confirming the successful addition of a device and asks whether to add another one.
	 */
	private void successAndReset(boolean showASUPNote)
	{
		Object[] args = new Object[3];

		if (Trace.isTracing(35))
		{
			Trace.println(35, "Launching successAndReset dialog.");
		}

		//change the text based on if this is inband or not
		if (m_OutButton.isSelected())
		{
			args[0] = Resource.getString("ADD_DEVICE_STORAGE_ARRAY");
			args[1] = Resource.getString("ADD_DEVICE_SPECIFIC_STORAGE_ARRAY");
			args[2] = Resource.getString("ARRAY_ADDITION_OUT_OF_BAND");

		}
		else
		{
			args[0] = Resource.getString("ADD_DEVICE_HOST_AGENT");
			args[1] = Resource.getString("ADD_DEVICE_SPECIFIC_HOST_AGENT");
			args[2] = Resource.getString("ARRAY_ADDITION_IN_BAND");
		}

		final MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(
		        Resource.getString("ADD_DEVICE_SUCCESS_TITLE"), //title for message panel
		        MessageFormat.format(Resource
		                .getString("ADD_DEVICE_SUCCESS_TEXT_INTRODUCTION"), args[0]), //use args[0] here for the opening strings
		        3, // type of dialog
		        DialogPanel.ButtonOption.YES_NO); // yes/no buttons
		messagePanel.setDefaultButton(DialogPanel.YES_LABEL);

		if (showASUPNote)
		{
			QuickHelpButton m_asupArray = new QuickHelpButton(Resource.getString("ASUP_HELP_LINK"), "GUID-784ADAD5-7887-4B4C-8C34-B0601EC4B006", m_HelpBroker);
			if ( DmvUtilities.isASUPEnabledAtEMWLevel() )
			{
				messagePanel.addMessage(MessageFormat.format(Resource.getString("ASUP_FEATURE_ENABLED_NOTE"), args[2]));
			}
			else
			{
				messagePanel.addMessage(MessageFormat.format(Resource.getString("ASUP_FEATURE_DISABLED_NOTE"), args[2]));
			}
			messagePanel.addMessageComponent(m_asupArray);
		}
		messagePanel.addMessage(MessageFormat.format(Resource.getString("ADD_DEVICE_SUCCESS_TEXT"), args[1])); //use args[1] here for the current user area options
		// this adds a listener to the yes/no options
		messagePanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent dialogPanelEvent)
			{
				MessagePanelWithMixedContents source = (MessagePanelWithMixedContents) dialogPanelEvent.getSource();
				// when the source panel closes with the yes button, reset the dialog for another add
				if (source.getResponse().equals(DialogPanel.YES_LABEL))
				{
					// clear IP text boxes and status labels
					m_AgentIP.setText("");
					m_ControllerAIP.setText("");
					m_ControllerBIP.setText("");
					m_ControllerAStatus.setStatus(StatusLabel.NO_STATUS, null);
					m_ControllerBStatus.setStatus(StatusLabel.NO_STATUS, null);
					m_AgentStatus.setStatus(StatusLabel.NO_STATUS, null);
					m_AddPartiallyManaged = false;
					m_Cancelled = false;

					// allow radio buttons and add button to be chosen again and set the focus to the first field
					setButtonsEnabled(true);
					if (m_OutButton.isSelected())
					{
						m_ControllerAIP.requestFocus();
					}
					else
					{
						m_AgentIP.requestFocus();
					}
				}
				else
				// ie. no is chosen         
				{
					dispatchEvent(new WindowEvent(AddDeviceUI.this, WindowEvent.WINDOW_CLOSING));
				}
			}
		});

		messagePanel.showDialog(this, true);
	}

	/** Label showing the discovery status of one device. */
	private class StatusLabel extends JLabel
	{
		static final int NO_STATUS = 0;
		static final int CONNECTING = 1;
		static final int FOUND = 2;
		static final int MERGING = 3;
		static final int MERGED = 4;
		static final int ERROR_CONNECTING = 5;
		static final int ERROR_NOT_CONTROLLER = 6;
		static final int ERROR_NOT_SERVER = 7;
		static final int ERROR_DOES_NOT_MATCH = 8;
		static final int ERROR_SAME_CONTROLLER = 9;
		static final int ERROR_TWO_CONTROLLERS = 10;
		static final int ERROR_MERGING = 11;
		static final int ERROR_UNKNOWN_HOST = 12;

		private int mi_Status = NO_STATUS;
		private final Dimension mi_MinWidth = new Dimension(150, 0);

		public int mi_Device;
		public DomainNode[] mi_Nodes = null;

		/**
		 * The constructor for the status label based upon the device.
		 * 
		 * @param inDeviceID
		 *            int
		 */
		public StatusLabel(int inDeviceID)
		{
			mi_Device = inDeviceID;
			// ensure we maintain a minimum width for when this label hits blank case
			this.setMinimumSize(mi_MinWidth);
			this.setPreferredSize(mi_MinWidth);
		}

		synchronized void setStatus(int inStatus, DomainNode[] nodes)
		{
			mi_Status = inStatus;
			mi_Nodes = nodes;

			if (Trace.isTracing(35))
			{
				Trace.println(35, "StatusLabel.setStatus on Device: " + mi_Device + ", status: " + mi_Status + ", nodes: " + mi_Nodes);
			}

			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					switch (mi_Status)
					{
						case NO_STATUS:
							setText("");
							setIcon(null);
							break;
						case CONNECTING:
							setText(Resource.getString("ADD_DEVICE_STATUS_CONNECTING"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_CONNECTING"));
							break;
						case FOUND:
							setText(Resource.getString("ADD_DEVICE_STATUS_FOUND"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_FOUND"));
							break;
						case MERGING:
							setText(Resource.getString("ADD_DEVICE_STATUS_MERGING"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_CONNECTING"));
							break;
						case MERGED:
							setText("");
							setIcon(null);
							break;
						case ERROR_CONNECTING:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_CONNECTING"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_NOT_CONTROLLER:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_NOT_CONTROLLER"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_NOT_SERVER:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_NOT_SERVER"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_DOES_NOT_MATCH:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_DOES_NOT_MATCH"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_SAME_CONTROLLER:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_SAME_CONTROLLER"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_TWO_CONTROLLERS:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_TWO_CONTROLLERS"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_MERGING:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_MERGING"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						case ERROR_UNKNOWN_HOST:
							setText(Resource.getString("ADD_DEVICE_STATUS_ERROR_CONNECTING"));
							setIcon(Resource.getIcon(getClass(), "ADD_DEVICE_ICON_ERROR"));
							break;
						default:
							setText("");
							setIcon(null);
							Trace.println(79, "StatusLabel.setStatus called with an invalid status number.");
							break;
					}
				}
			});
		}

		synchronized int getStatus()
		{
			return mi_Status;
		}

		/**
		 * Returns a string representation of the object.
		 * 
		 * @return String
		 */
		public String toString()
		{
			return "StatusLabel::DeviceID: " + mi_Device + ", Status: " + getStatus() + ", Nodes:" + mi_Nodes;
		}
	}
}
