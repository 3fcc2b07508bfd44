/*
 * Builds a dialog that replaces an existing host port with a new identifier on the same host, then
 * writes the change through the port strategy manager and refreshes the array facade. The
 * constructor reads the array info once to decide whether the array has mixed host interface
 * types. That flag decides whether an interface combo box is added, how initialize sets up focus
 * and enabling, and which path performCommitAction takes. The inner selection panel builds the new
 * port from the user's entries but copies the info object and port type from the port being
 * replaced. commit checks the selection panel's fields before the base class commit runs.
 */
package zaltevo.v1070api16.sam.mapping;

import zaltevo.v1070api16.sam.hostwizard.GenericInitiator;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays panel for replacing a host port.
 */
public class ReplaceHostPortDialogPanel extends DialogPanel {
	
	private HostPortSelectionPanel m_HostPortSelectionPanel;
	private HostPortStrategyManager m_PortStrategyManager;
	private GenericInitiator m_HostPort;
	private StorageArrayFacade m_Facade;
	/**
	 * Set only by the combo box listener, so it stays null until the user picks a valid interface;
	 * the mixed-type path of performCommitAction reads it.
	 */
	private IOInterfaceTypeInfo m_SelectedHostInterface;
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Computed once in the constructor and never recomputed while the dialog is open.
	 */
	private boolean m_isMixedHostType;
	
	/**
	 * Created only when m_isMixedHostType is true, so it is null otherwise and is only touched
	 * under that flag.
	 */
	private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;
	
	/**
	 * Constructor.
	 *
	 * @param hostPort The host port to replace.
	 * @param facade The array facade.
	 * @param portStrategyManager The manager for getting host ports.
	 * @param helpBroker The help broker to use.
	 */
	public ReplaceHostPortDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade,
				       HostPortStrategyManager portStrategyManager, HelpBroker helpBroker) {
		super(6, false);
		m_Facade = facade;
		m_HostPort = hostPort;
		m_PortStrategyManager = portStrategyManager;
		
		// The array info must be read before initComponents, because both the mixed-type flag and
		// the combo box items come from it.
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();		
		m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);		
		
		setHelpBroker(helpBroker);
		// Runs after m_PortStrategyManager is set, because the inner selection panel's constructor
		// passes that field to its superclass.
		initComponents();
	}
	
	/**
	 * On a mixed-type array whose chosen interface differs from the port's type, a new initiator
	 * of the chosen type is created and the old one is deleted; otherwise the existing port is
	 * modified. For example, if the replaced port has type value 1 and the user picks an interface
	 * with value 4, create-then-delete runs; if both are 4, modify runs.
	 */
	public void performCommitAction() throws ManagementOperationFailedException {
		if (m_isMixedHostType) {
			// getHostPort in the inner panel stamps the replaced port's type onto its result, so
			// this compares the chosen interface with the original port's type.
			if ((m_SelectedHostInterface.getIOInterfaceType().getValue()) != (m_HostPortSelectionPanel.getHostPort().getPortType().getValue())) {
				GenericInitiator currendHostPort = m_HostPortSelectionPanel.getHostPort();
				GenericInitiator newHostPort = new GenericInitiator(currendHostPort.getName(), currendHostPort.getLabel(), Boolean.valueOf(true));
				newHostPort.setHost(currendHostPort.getHost());
				newHostPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());
				
				// Create runs before delete, so if creation throws, the old port is left in place
				// and the delete is never reached.
				m_PortStrategyManager.createHostPort(newHostPort);
				m_PortStrategyManager.deleteHostPort(currendHostPort);
			} else {
				m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
			}
		} else {
			m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
		}
		
		// Reached only when no exception was thrown, so the facade is not refreshed after a failed
		// operation.
		m_Facade.refresh();
	}
	
	/**
	 * Validates the panel and commits the panel.
	 */
	protected boolean commit() {
		// Invalid fields return false without calling the base commit.
		if (!m_HostPortSelectionPanel.validateFields()) {
			return false;
		}
		return super.commit();
	}
	
	/**
	 * Refresh the content of the dialog and sets focus to the dialog.
	 */
	protected void initialize() {
		// Without mixed types, port data loads at once. With mixed types, loading waits for the
		// combo box listener, and the selection panel stays disabled until an interface is chosen.
		if (!m_isMixedHostType)
			m_HostPortSelectionPanel.refreshHostPortData(true);
		if (m_isMixedHostType) {
			m_ChooseHostInterfaceComboBox.requestFocusInWindow();
			m_HostPortSelectionPanel.enableDisableComponent(false);
		}
		
		// Passes false, so the starting state is reported as not valid until the selection panel
		// reports a change.
		validityChanged(false);
	}
	
	/**
	 * Stacks the content in one column: the summary of the selected port in row 0, the mixed-only
	 * label and combo box in rows 1 and 2, and the selection panel in row 3. On non-mixed arrays,
	 * rows 1 and 2 are simply empty.
	 */
	private void initComponents() {
		// initialize the m_HostPortSelectionPanel
		m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();
		ContentPanel cPanel = new ContentPanel(false);
		cPanel.setOpaque(false);
		cPanel.setLayout(new GridBagLayout());
		cPanel.setHelpString("replace_host_identifier");
		GridBagConstraints replacePortPanelGBC = new GridBagConstraints();
		replacePortPanelGBC.gridx = 0;
		replacePortPanelGBC.gridy = 0;
		replacePortPanelGBC.weightx = 0.0;
		replacePortPanelGBC.weighty = 0.0;
		replacePortPanelGBC.fill = GridBagConstraints.HORIZONTAL;
		replacePortPanelGBC.anchor = GridBagConstraints.NORTHWEST;
		replacePortPanelGBC.insets = new Insets(0, 0, 12, 0);
		cPanel.add(createSelectedPortPanel(), replacePortPanelGBC);
		
		// host interface combo box if for mixed ports!
		if (m_isMixedHostType) {
			// add host interface combo box label
			JLabel chooseHostInterfaceComboBoxLabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
			chooseHostInterfaceComboBoxLabel.setDisplayedMnemonic(
							Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
			m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo>(
										Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
			// The combo box offers only the host interface types that the array info reports.
			m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));
			GridBagConstraints hostInterfaceSelGBC = new GridBagConstraints();
			hostInterfaceSelGBC.gridx= 0;
			hostInterfaceSelGBC.gridy= 1;
			hostInterfaceSelGBC.weightx= 1.0;
			hostInterfaceSelGBC.weighty= 0.0;
			hostInterfaceSelGBC.fill = GridBagConstraints.HORIZONTAL;
			hostInterfaceSelGBC.anchor= GridBagConstraints.NORTHWEST;
			cPanel.add(chooseHostInterfaceComboBoxLabel, hostInterfaceSelGBC);
			// set label for combo box
			chooseHostInterfaceComboBoxLabel.setLabelFor(m_ChooseHostInterfaceComboBox);
			hostInterfaceSelGBC = new GridBagConstraints();
			hostInterfaceSelGBC.gridx= 0;
			hostInterfaceSelGBC.gridy= 2;
			hostInterfaceSelGBC.weightx= 1.0;
			hostInterfaceSelGBC.anchor= GridBagConstraints.NORTHWEST;
			// set preferred size of the combo box
			m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150, 20));
			cPanel.add(m_ChooseHostInterfaceComboBox, hostInterfaceSelGBC);
			// enable/disable host port panel based on port protocol type selection
			m_ChooseHostInterfaceComboBox.addItemListener(
				new ItemListener() {
					// Fires on both the deselect and the select event of a change, and reads the
					// current valid selection each time. A null selection disables the selection
					// panel. A real one enables it, sets its port type and reloads the port data
					// for that type.
					public void itemStateChanged(ItemEvent e) {
						m_SelectedHostInterface = (IOInterfaceTypeInfo)m_ChooseHostInterfaceComboBox.getValidSelectedItem();
						if (m_SelectedHostInterface != null) {
							m_HostPortSelectionPanel.enableDisableComponent(true);
							m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
							m_HostPortSelectionPanel.refreshHostPortData(true);
						}
						else
							m_HostPortSelectionPanel.enableDisableComponent(false);
					}
				}
			);
		}
		GridBagConstraints hostPortPanelGBC = new GridBagConstraints();
		hostPortPanelGBC.gridx = 0;
		hostPortPanelGBC.gridy = 3;
		hostPortPanelGBC.weightx = 1.0;
		hostPortPanelGBC.weighty = 0.0;
		hostPortPanelGBC.fill = GridBagConstraints.NONE;
		hostPortPanelGBC.anchor = GridBagConstraints.NORTHWEST;
		cPanel.add(m_HostPortSelectionPanel, hostPortPanelGBC);
		final JButton replaceButton = new JButton(Resource.getString("REPLACE_HOST_PORT_REPLACE_BUTTON"));
		replaceButton.setMnemonic(Resource.getChar("REPLACE_HOST_PORT_REPLACE_MNEMONIC"));
		// Gives the replace button the dialog's OK action command, so pressing it follows the base
		// dialog's OK handling.
		replaceButton.setActionCommand(OK_LABEL);
		addButton(replaceButton);
		addCancelButton();
		addHelpButton(getHelpBroker());
		setContentPanel(cPanel);
		setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
		
		// Focus is set only if the selection panel offers a component; in the mixed case
		// initialize later moves focus to the combo box.
		if (m_HostPortSelectionPanel.getInitialFocusComponent() != null) {
			setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
		}
		
		// Registers the dialog so that edits in the selection panel report back to it.
		m_HostPortSelectionPanel.setPanelChangeListener(this);
	}
	
	/**
	 * A read-only summary with four labels stacked in rows 0 to 3: the identifier caption, the
	 * replaced port's name, the host caption and its host label. m_HostPort.getHost() must not be
	 * null here.
	 */
	private JPanel createSelectedPortPanel() {
		JPanel selectedPortPanel = new JPanel();
		selectedPortPanel.setOpaque(false);
		selectedPortPanel.setLayout(new GridBagLayout());
		selectedPortPanel.setBorder(BorderFactory.createTitledBorder(
			Resource.getString("REPLACE_HOST_PORT_SELECTED_TITLE")));
		GridBagConstraints socgbc = new GridBagConstraints();
		JLabel identifierLabel =
			new JLabel(Resource.getString("REPLACE_HOST_PORT_IDENTIFIER_LABEL"));
		socgbc.gridx = 0;
		socgbc.gridy = 0;
		socgbc.weightx = 1.0;
		socgbc.weighty = 0.0;
		socgbc.fill = GridBagConstraints.NONE;
		socgbc.anchor = GridBagConstraints.NORTHWEST;
		socgbc.insets = new Insets(12, 6, 0, 6);
		selectedPortPanel.add(identifierLabel, socgbc);
		JLabel identifierValue = new JLabel(m_HostPort.getName());
		socgbc = new GridBagConstraints();
		socgbc.gridx = 0;
		socgbc.gridy = 1;
		socgbc.weightx = 0.0;
		socgbc.weighty = 0.0;
		socgbc.fill = GridBagConstraints.NONE;
		socgbc.anchor = GridBagConstraints.NORTHWEST;
		socgbc.insets = new Insets(6, 6, 12, 6);
		selectedPortPanel.add(identifierValue, socgbc);
		JLabel hostLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_HOST_LABEL"));
		socgbc = new GridBagConstraints();
		socgbc.gridx = 0;
		socgbc.gridy = 2;
		socgbc.weightx = 0.0;
		socgbc.weighty = 0.0;
		socgbc.fill = GridBagConstraints.NONE;
		socgbc.anchor = GridBagConstraints.NORTHWEST;
		socgbc.insets = new Insets(0, 6, 0, 6);
		selectedPortPanel.add(hostLabel, socgbc);
		JLabel hostValue = new JLabel(m_HostPort.getHost().getHostLabel());
		socgbc = new GridBagConstraints();
		socgbc.gridx = 0;
		socgbc.gridy = 3;
		socgbc.weightx = 0.0;
		socgbc.weighty = 0.0;
		socgbc.fill = GridBagConstraints.NONE;
		socgbc.anchor = GridBagConstraints.NORTHWEST;
		socgbc.insets = new Insets(6, 6, 0, 6);
		selectedPortPanel.add(hostValue, socgbc);
		return selectedPortPanel;
	}
	
	///////////////////////////////////////////////////////////////////////
	//                   Inner Class Definitions                         //
	///////////////////////////////////////////////////////////////////////
	private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel {
		
		/**
		 * As an inner class it reads the outer fields directly, so it must be constructed after
		 * they are assigned.
		 */
		public ReplaceHostPortSelectionPanel() {
			super(m_PortStrategyManager);
		}
		
		/*
		 * Constructs a GenericInitiator object
		 */
		public GenericInitiator getHostPort() {
			// Copies the info object and the port type from the replaced port, so a modify keeps
			// the same underlying port and type and changes only what the user edited.
			GenericInitiator newInitiator = super.getHostPort();
			newInitiator.setInfoObject(m_HostPort.getInfoObject());
			newInitiator.setPortType(m_HostPort.getPortType());
			return newInitiator;
		}
		
		protected Window getParentWindow() {
			return ReplaceHostPortDialogPanel.this.getParentWindow();
		}
		
		protected JComponent getHostSelectionComponent() {
			// No host chooser is shown: the component, label and mnemonic are empty, and the host
			// is fixed to the replaced port's host in initHostSelectionComponent.
			return null;
		}
		
		protected String getHostSelectionLabel() {
			return null;
		}
		
		protected char getHostSelectionMnemonic() {
			return '\0';
		}
		
		protected String getNewRadioLabel() {
			return Resource.getString("REPLACE_HOST_PORT_NEW_RADIO");
		}
		
		protected char getNewRadioMnemonic() {
			return Resource.getChar("REPLACE_HOST_PORT_NEW_MNEMONIC");
		}
		
		protected String getTopDescription() {
			return Resource.getString("REPLACE_HOST_PORT_MESSAGE");
		}
		
		protected String getUnassociatedRadioLabel() {
			return Resource.getString("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
		}
		
		protected char getUnassociatedRadioMnemonic() {
			return Resource.getChar("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
		}
		
		protected void initHostSelectionComponent() {
			setHost(m_HostPort.getHost());
		}
		
		protected String getInitialAliasValue() {
			// The alias field starts with the replaced port's label.
			return m_HostPort.getLabel();
		}
	}
}
