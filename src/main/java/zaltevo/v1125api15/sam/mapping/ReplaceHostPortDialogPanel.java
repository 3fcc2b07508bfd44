/*
 * Builds a dialog that replaces an existing host-port with one the user enters, then commits the
 * change through the host-port strategy manager and refreshes the storage array facade. The
 * constructor reads the array info and whether it has mixed host cards; that flag decides whether
 * a host interface combo box is shown and how the commit runs. With a mixed array and a newly
 * chosen interface type, the commit creates a new port of that type and deletes the old one;
 * otherwise it modifies the port in place. A private subclass of the shared selection panel seeds
 * the host and alias from the port being replaced, and stamps the old port's info object and type
 * onto each port it returns.
 */
package zaltevo.v1125api15.sam.mapping;

import zaltevo.v1125api15.sam.hostwizard.GenericInitiator;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;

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
 * Dialog panel used to replace a host-port.
 */
public class ReplaceHostPortDialogPanel extends DialogPanel
{
    /**
     * Describes which portions of a host-port are editable.
     */
    private HostPortSelectionPanel m_HostPortSelectionPanel;
    
    /**
     * The strategy used to manage host port strategies.
     */
    private HostPortStrategyManager m_PortStrategyManager;

    /**
     * The host-port being replaced.
     */
    private GenericInitiator m_HostPort;

    /**
     * The facade that represents this model.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The host interface, read from the dropdown list
     */
    private IOInterfaceTypeInfo m_SelectedHostInterface;

    /**
     * The storage array info object.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * TRUE: if the storage array has mixed host card.  FALSE otherwise.
     */
    private boolean m_isMixedHostType;
    
    /**
     * A drop down list of host interface types to choose from.
     */
    private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;

    /**
     * Creates a new dialog panel for the specified host-port.
     * @param hostPort the host-port being replaced.
     * @param facade represents the storage array. 
     * @param portStrategyManager strategy used to manage host port creation, edit and delete tasks.
     * @param helpBroker help broker used by the help button.
     */
    public ReplaceHostPortDialogPanel(GenericInitiator hostPort,
                                      StorageArrayFacade facade,
                                      HostPortStrategyManager portStrategyManager,
                                      HelpBroker helpBroker)
    {
        super(6, false);
        m_Facade = facade;
        m_HostPort = hostPort;
        m_PortStrategyManager = portStrategyManager;
        // The array info has to be read before the mixed-host check and before initComponents,
        // because both the flag and the combo box data come from it.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        setHelpBroker(helpBroker);

        // Runs last because the layout needs every field set first: the inner panel's constructor
        // passes m_PortStrategyManager, the summary labels read m_HostPort, and m_isMixedHostType
        // decides whether the combo box is built.
        initComponents();
    }

    /**
     * Replaces the host-port with the port specified by the user.
     */
	public void performCommitAction() throws ManagementOperationFailedException
	{
	    // If the Storage Array supports mixed hostcard usage, we need to handle things differently
	    if (m_isMixedHostType) {
	        // If the selected host interface type differs from the host port's type
  	        if (m_SelectedHostInterface.getIOInterfaceType().getValue() !=
	            m_HostPortSelectionPanel.getHostPort().getPortType().getValue()) {
		    // The Host port's type has changed.
		    GenericInitiator oldHostPort = (GenericInitiator) m_HostPortSelectionPanel.getHostPort();
	            // The inner panel's getHostPort always carries the original port's type, so a type
	            // mismatch means the user picked a different interface. The replacement keeps the
	            // old name, label and host but takes the selected type.
	            GenericInitiator newHostPort = new GenericInitiator(oldHostPort.getName(), 
	                                                 oldHostPort.getLabel(), Boolean.valueOf(true));
		    newHostPort.setHost(oldHostPort.getHost());
		    newHostPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());
		    // The new port is created before the old one is deleted. If creation throws
		    // ManagementOperationFailedException, the delete is never reached and the old port is
		    // left as it was.
		    m_PortStrategyManager.createHostPort(newHostPort);
	            m_PortStrategyManager.deleteHostPort(oldHostPort);
	        } else {
	        // else we are replacing a host-port with another port of same hostside type.
	            m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
	        }
	    }
	    else
	    {
            // On a non-mixed array the port type cannot change, so the existing port is modified
            // in place.
            m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
        }
	    // The refresh runs only when none of the strategy calls above has thrown.
	    m_Facade.refresh();
	}



    /**
     * @see zaltevo.v1125api15.shared.wizard.DialogPanel#commit()
     */
    protected boolean commit()
    {
        // Verify the data.
        if (!m_HostPortSelectionPanel.validateFields())
        {
            // Field validation is delegated to the selection panel. On failure, super.commit() is
            // not reached.
            return false;
        }
        
        return super.commit();
    }

    /**
     * @see zaltevo.v1125api15.shared.wizard.DialogPanel#initialize()
     */
    protected void initialize()
    {
        // On a non-mixed array the port data can be loaded at once. On a mixed array it waits
        // until an interface type is chosen, because the combo box listener loads it after setting
        // the port type.
        if (!m_isMixedHostType) {
            // Get host port data.
            m_HostPortSelectionPanel.refreshHostPortData(true);
        }
        if (m_isMixedHostType) {
            m_ChooseHostInterfaceComboBox.requestFocusInWindow();
            // The selection panel stays disabled until the user picks a valid interface type in
            // the combo box.
            m_HostPortSelectionPanel.enableDisableComponent(false);
        }
        // No changes to the replace button by default.
        validityChanged(false);
    }

    /**
     * Initializes the components and layout for this panel.
     */
    private void initComponents()
    {
        // Created first because the layout, the combo box listener and the focus setup below all
        // refer to this panel.
        m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();

        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setHelpString("GUID-A7986778-AD15-4894-A35F-E9EC556E3662");

        // Grid rows are fixed: row 0 shows the port being replaced, rows 1 and 2 hold the
        // interface label and combo box on mixed arrays only, and row 3 holds the selection panel.
        // On non-mixed arrays rows 1 and 2 are simply empty.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 12, 0);
        contentPanel.add(createSelectedPortPanel(), constraints);

        if (m_isMixedHostType) {
            // If the Storage Array supports Mixed Host Card usage, we need to present a"hostInterface Type" combo box and add an item listener to it
            JLabel hostInterfaceTypeLabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
            hostInterfaceTypeLabel.setDisplayedMnemonic(Resource.getChar(
						       "CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
            m_ChooseHostInterfaceComboBox = new ParametizedComboBox<>(
                    Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
            // The choices come from the storage array info read in the constructor.
            m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1.0;
            constraints.weighty = 0.0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            contentPanel.add(hostInterfaceTypeLabel, constraints);
            // Linking the label to the combo box lets the label's mnemonic move focus to the combo
            // box.
            hostInterfaceTypeLabel.setLabelFor(m_ChooseHostInterfaceComboBox);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.weightx = 1.0;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150, 20));
            contentPanel.add(m_ChooseHostInterfaceComboBox,constraints);
            m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
		    // A null from getValidSelectedItem is treated as no usable choice, so the selection
		    // panel is disabled and m_SelectedHostInterface is cleared.
		    m_SelectedHostInterface =
			(IOInterfaceTypeInfo) m_ChooseHostInterfaceComboBox.getValidSelectedItem();
		    if (m_SelectedHostInterface != null)
		    {
			 m_HostPortSelectionPanel.enableDisableComponent(true);
			 // The port type is set before the refresh so that the reloaded port data matches the
			 // chosen interface.
			 m_HostPortSelectionPanel.setPortType(
				m_SelectedHostInterface.getIOInterfaceType());
			 m_HostPortSelectionPanel.refreshHostPortData(true);
		    }
		    else
		    {
			m_HostPortSelectionPanel.enableDisableComponent(false);
		    }
	    
                }
            });
        }

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(m_HostPortSelectionPanel, constraints);

        JButton replaceButton = new JButton(Resource.getString("REPLACE_HOST_PORT_REPLACE_BUTTON"));
        replaceButton.setMnemonic(Resource.getChar("REPLACE_HOST_PORT_REPLACE_MNEMONIC"));
        // The button uses the inherited OK_LABEL action command rather than a custom one.
        replaceButton.setActionCommand(OK_LABEL);
        addButton(replaceButton);
        addCancelButton();
        addHelpButton(getHelpBroker());
        setContentPanel(contentPanel);
        setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
        
        // The initial focus is set only when the selection panel reports a component to focus on.
        if (m_HostPortSelectionPanel.getInitialFocusComponent() != null)
        {
            setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
        }

        // This dialog listens for changes in the selection panel; initialize() resets validity to
        // false until a change arrives.
        m_HostPortSelectionPanel.setPanelChangeListener(this);
    }

    /**
     * Create the panel used to identify the host-port being replaced.
     * @return newly constructed panel; never returns null.
     */
    private JPanel createSelectedPortPanel()
    {
        // A read-only summary with four stacked rows: an identifier caption, the port's name, a
        // host caption and the host's label.
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("REPLACE_HOST_PORT_SELECTED_TITLE")));
        
        JLabel replacedLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_IDENTIFIER_LABEL"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 6, 0, 6);
        panel.add(replacedLabel, constraints);
        
        JLabel hostPortLabel = new JLabel(m_HostPort.getName());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, 6, 12, 6);
        panel.add(hostPortLabel, constraints);
        
        JLabel associatedLabel = new JLabel(Resource.getString("REPLACE_HOST_PORT_HOST_LABEL"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 0, 6);
        panel.add(associatedLabel, constraints);
        
        // This assumes the port being replaced has a host, since its label is read directly.
        JLabel hostLabel = new JLabel(m_HostPort.getHost().getHostLabel());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, 6, 0, 6);
        panel.add(hostLabel, constraints);
        
        return panel;
    }    

    /**
     * Fits the shared selection panel to replacement: the dialog's replace wording, no host
     * chooser, and a host and alias preset from the port being replaced.
     */
    private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel
    {
        public ReplaceHostPortSelectionPanel()
        {
            super(m_PortStrategyManager);
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getHostPort()
         */
        public GenericInitiator getHostPort()
        {
            // The info object and type always come from the original port, whatever the user
            // entered. performCommitAction relies on this when it compares the type with the
            // chosen interface and sets the new type itself.
            GenericInitiator hostPort = super.getHostPort();
            hostPort.setInfoObject(m_HostPort.getInfoObject());
            hostPort.setPortType(m_HostPort.getPortType());
            return hostPort;
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getParentWindow()
         */
        protected Window getParentWindow()
        {
            // Lets the selection panel open its child windows over this dialog's window.
            return ReplaceHostPortDialogPanel.this.getParentWindow();
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getHostSelectionComponent()
         */
        protected JComponent getHostSelectionComponent()
        {
            // No host selection component is supplied, and neither is its label (below), so the
            // user cannot pick a different host.
            return null;
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getHostSelectionLabel()
         */
        protected String getHostSelectionLabel()
        {
            return null;
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getHostSelectionMnemonic()
         */
        protected char getHostSelectionMnemonic()
        {
            // Zero goes with the missing host selection label.
            return 0;
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getNewRadioLabel()
         */
        protected String getNewRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_NEW_RADIO");
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getNewRadioMnemonic()
         */
        protected char getNewRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_NEW_MNEMONIC");
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getTopDescription()
         */
        protected String getTopDescription()
        {
            return Resource.getString("REPLACE_HOST_PORT_MESSAGE");
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getUnassociatedRadioLabel()
         */
        protected String getUnassociatedRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getUnassociatedRadioMnemonic()
         */
        protected char getUnassociatedRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#initHostSelectionComponent()
         */
        protected void initHostSelectionComponent()
        {
            // The host is fixed to the one that owns the port being replaced.
            setHost(m_HostPort.getHost());
        }

        /**
         * @see zaltevo.v1125api15.sam.mapping.HostPortSelectionPanel#getInitialAliasValue()
         */
        protected String getInitialAliasValue()
        {
            // The alias field starts with the old port's label, so keeping the alias needs no
            // retyping.
            return m_HostPort.getLabel();
        }
    }
}
