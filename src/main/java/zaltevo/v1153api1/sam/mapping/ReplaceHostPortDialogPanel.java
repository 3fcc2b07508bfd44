package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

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
 * The ReplaceHostPortDialogPanel class is the panel used in replacing a host port.  This panel is used as a dialog
 * panel in a <code>javax.swing.JDialog</code>
 */
public class ReplaceHostPortDialogPanel extends DialogPanel {

    private HostPortSelectionPanel m_HostPortSelectionPanel;
    private HostPortStrategyManager m_PortStrategyManager;
    private GenericInitiator m_HostPort;
    private StorageArrayFacade m_Facade;
    private IOInterfaceTypeInfo m_SelectedHostInterface;
    private StorageArrayInfo m_StorageArrayInfo;
    private boolean m_isMixedHostType;
    private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;

    /**
     * Constructor
     * @param hostPort - a <code>GenericInitiator</code> whose properties can be used to set default values in the panel
     * @param facade - a <code>StorageArrayFacade</code> to use
     * @param portStrategyManager - a <code>HostPortStrategyManager</code> to use
     * @param helpBroker - the <code>HelpBroker</code> used to manage the help system
     */
    public ReplaceHostPortDialogPanel (GenericInitiator hostPort, StorageArrayFacade facade,
                                       HostPortStrategyManager portStrategyManager, HelpBroker helpBroker) {
        // dialog option flags
        super (6, false);
        m_Facade = facade;
        m_HostPort = hostPort;
        m_PortStrategyManager = portStrategyManager;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        setHelpBroker (helpBroker);
        initComponents();
    } // end constructor

    /**
     * Implements the abstract method of DialogPanel to perform the commit action of the task.
     * @exception ManagementOperationFailedException - if the operation fails
     */
    public void performCommitAction () throws ManagementOperationFailedException {
        if (m_isMixedHostType) {
            if (m_SelectedHostInterface.getIOInterfaceType().getValue() != m_HostPortSelectionPanel.getHostPort().getPortType().getValue()){
                GenericInitiator oldHostPort = m_HostPortSelectionPanel.getHostPort();
                GenericInitiator newHostPort = new GenericInitiator(oldHostPort.getName(),oldHostPort.getLabel(),Boolean.valueOf(true));
                newHostPort.setHost(oldHostPort.getHost());
                newHostPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());
                m_PortStrategyManager.createHostPort(newHostPort);
                m_PortStrategyManager.deleteHostPort(oldHostPort);
            } else{
                m_PortStrategyManager.modifyHostPort (m_HostPortSelectionPanel.getHostPort());
            }
        } else {
            m_PortStrategyManager.modifyHostPort (m_HostPortSelectionPanel.getHostPort());
        }
        m_Facade.refresh();
    } // end performCommitAction

    /**
     * Overrides the commit method of DialogPanel to make sure that all of the sub-panels validate correctly
     * before the task is performed
     * @return true if all of the sub-panels validate correctly
     */
    protected boolean commit () {
        if (!m_HostPortSelectionPanel.validateFields()) {
            return (false);
        } else {
            return super.commit();
        } // end if/else
    } // end commit

    /**
     * Implements the abstract initialize method of DialogPanel to initialize the sub-panels.
     */
    protected void initialize() {
        if (!m_isMixedHostType) {
            m_HostPortSelectionPanel.refreshHostPortData (true);
        }
        if (m_isMixedHostType) {
            m_ChooseHostInterfaceComboBox.requestFocusInWindow();
            m_HostPortSelectionPanel.enableDisableComponent(false);
        }
        validityChanged (false);
    } // end initialize

    /**
     * Initializes the components of the panel
     */
    private void initComponents () {
        // create the subpanels
        m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();

        // create the panel
        ContentPanel contentPanel = new ContentPanel (false);
        contentPanel.setOpaque (false);
        contentPanel.setLayout (new GridBagLayout());
        contentPanel.setHelpString("GUID-A7986778-AD15-4894-A35F-E9EC556E3662");

        // constraints for all panels added to the contentPanel
        GridBagConstraints constraints = new GridBagConstraints();

        // add the panel for displaying the selected port and its host
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0,0,12,0);
        contentPanel.add (createSelectedPortPanel(), constraints);

        if (m_isMixedHostType) {
            JLabel hostInterfaceTypeLabel = new JLabel(Resource.getString ("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
            hostInterfaceTypeLabel.setDisplayedMnemonic(Resource.getChar ("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
            m_ChooseHostInterfaceComboBox = new ParametizedComboBox<>(Resource.getString ("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
            m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));

            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 1;
            constraints.weighty = 0;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            contentPanel.add (hostInterfaceTypeLabel, constraints);
            hostInterfaceTypeLabel.setLabelFor(m_ChooseHostInterfaceComboBox);

            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.weightx = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150,20));
            contentPanel.add (m_ChooseHostInterfaceComboBox, constraints);
            m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    m_SelectedHostInterface = m_ChooseHostInterfaceComboBox.getValidSelectedItem();
                    if (m_SelectedHostInterface != null) {
                        m_HostPortSelectionPanel.enableDisableComponent(true);
                        m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
                        m_HostPortSelectionPanel.refreshHostPortData (true);
                    } else {
                        m_HostPortSelectionPanel.enableDisableComponent(false);
                    }
                }
            });
        }
        // add the subpanels
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add (m_HostPortSelectionPanel, constraints);

        // the replace button is the same as the ok button
        JButton replaceButton = new JButton(Resource.getString ("REPLACE_HOST_PORT_REPLACE_BUTTON"));
        replaceButton.setMnemonic( Resource.getChar ( "REPLACE_HOST_PORT_REPLACE_MNEMONIC" ) );
        replaceButton.setActionCommand( OK_LABEL );
        addButton (replaceButton);

        // add the cancel and help buttons
        addCancelButton();
        addHelpButton (getHelpBroker());

        // add the contentPanel to the dialog
        setContentPanel (contentPanel);

        // set dialog characteristics
        setTitle(Resource.getString ("REPLACE_HOST_PORT_TITLE"));

        // set up the panel so the appropriate element has focus
        if (m_HostPortSelectionPanel.getInitialFocusComponent() != null) {
            setFocusComponent (m_HostPortSelectionPanel.getInitialFocusComponent());
        }
        // set up the listener
        m_HostPortSelectionPanel.setPanelChangeListener (this);
    } // end initComponents

    /**
     * Create a panel with labels for the selected port and its host.
     * @return - a panel containg the selected port and its host
     */
    private JPanel createSelectedPortPanel () {
        JPanel panel = new JPanel();
        panel.setOpaque (false);
        panel.setLayout (new GridBagLayout());
        panel.setBorder (BorderFactory.createTitledBorder (Resource.getString ("REPLACE_HOST_PORT_SELECTED_TITLE")));

        JLabel replacedLabel = new JLabel (Resource.getString ("REPLACE_HOST_PORT_IDENTIFIER_LABEL"));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (12,6,0,6);
        panel.add (replacedLabel, constraints);

        JLabel hostPortLabel = new JLabel (m_HostPort.getName());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (6,6,12,6);
        panel.add (hostPortLabel, constraints);

        JLabel associatedLabel = new JLabel (Resource.getString ("REPLACE_HOST_PORT_HOST_LABEL"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (0,6,0,6);
        panel.add (associatedLabel, constraints);

        JLabel hostLabel = new JLabel (m_HostPort.getHost().getHostLabel());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets (6,6,0,6);
        panel.add (hostLabel, constraints);

        return (panel);
    } // end createSelectedPortPanel

    /**
     * Subclass of HostPortSelectionPanel to use for this dialog panel
     */
    private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel {

        /**
         * Constructor
         */
        public ReplaceHostPortSelectionPanel () {
            super (m_PortStrategyManager);
        } // end constructor

        /**
         * Set the {@link zaltevo.v1153api1.sam.hostwizard.GenericInitiator} built by the panel with the info object
         * and port type of the port being replaced
         * @return the {@link zaltevo.v1153api1.sam.hostwizard.GenericInitiator} for this panel
         */
        public GenericInitiator getHostPort() {
            GenericInitiator hostPort = super.getHostPort();
            hostPort.setInfoObject(m_HostPort.getInfoObject());
            hostPort.setPortType(m_HostPort.getPortType());
            return hostPort;
        }

        // the following methods implement the abstract methods of HostPortSelectionPanel

        /**
         * Get the parent window to use
         * @return the parent window
         */
        protected Window getParentWindow() {
            return ReplaceHostPortDialogPanel.this.getParentWindow();
        } // end getParentWindow

        /**
         * Get the host selection component to be used
         * @return the host selection component, null if there should be none
         */
        protected JComponent getHostSelectionComponent () {
            // there is no selection
            return null;
        } // end getHostSelectionComponent

        /**
         * Get the label for the host selection component
         * @return the host selection component label
         */
        protected String getHostSelectionLabel () {
            return null;
        } // end getHostSelectionLabel

        /**
         * Get the mnemonic for the host selection component
         * @return the host selection component mnemonic
         */
        protected char getHostSelectionMnemonic () {
            return '\0';
        } // end getHostSelectionMnemonic

        /**
         * Get the label for the new radio button
         * @return the new radio button label
         */
        protected String getNewRadioLabel () {
            return Resource.getString ("REPLACE_HOST_PORT_NEW_RADIO");
        } // end getNewRadioLabel

        /**
         * Get the mnemonic for the new radio button
         * @return the new radio button mnemonic
         */
        protected char getNewRadioMnemonic () {
            return Resource.getChar ("REPLACE_HOST_PORT_NEW_MNEMONIC");
        } // end getNewRadioMnemonic

        /**
         * Get the top description
         * @return the top description
         */
        protected String getTopDescription () {
            return Resource.getString ("REPLACE_HOST_PORT_MESSAGE");
        } // end getTopDescription

        /**
         * Get the label for the unassociated radio button
         * @return the unassociated radio button label
         */
        protected String getUnassociatedRadioLabel () {
            return Resource.getString ("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
        } // end getUnassociatedRadioLabel

        /**
         * Get the mnemonic for the unassociated radio button
         * @return the unassociated radio button mnemonic
         */
        protected char getUnassociatedRadioMnemonic () {
            return Resource.getChar ("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
        } // end getUnassociatedRadioMnemonic

        /**
         * Initialize the host selection component
         */
        protected void initHostSelectionComponent () {
            setHost (m_HostPort.getHost());

        } // end initHostSelectionComponent

        /**
         * Get the initial alias to display for a new portPoint
         * @return the initial alias
         */
        protected String getInitialAliasValue () {
            return m_HostPort.getLabel();
        } // end getInitialAliasValue
        
    } // end ReplaceHostPortSelectionPanel
    
} // end ReplaceHostPortDialogPanel
