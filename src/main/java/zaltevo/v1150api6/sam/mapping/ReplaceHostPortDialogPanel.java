/*
 * Shows a dialog that replaces one existing host port: a titled panel lists the port being
 * replaced and its host, and a HostPortSelectionPanel subclass collects the replacement details
 * while staying tied to that port's host, alias, info object and port type. When MappingUtil
 * reports a mixed host card, the dialog also adds an interface-type combo box. The selection panel
 * stays disabled until that combo box gives a valid item, and that item decides what happens on
 * commit. Once the fields pass validation, performCommitAction either modifies the port in place
 * or creates a new port and deletes the old one, then refreshes the facade.
 */
package zaltevo.v1150api6.sam.mapping;

import zaltevo.v1150api6.sam.hostwizard.GenericInitiator;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.StorageArrayInfo;
import zaltevo.v1150api6.shared.wizard.ContentPanel;
import zaltevo.v1150api6.shared.wizard.DialogPanel;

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
 * Dailog panel for replacing an unassociated or misassociated host port.  Basically hosts
 * a <code>ReplaceHostPortSelectionPanel</code>.  This class just provides the panel structure
 * and ok action.
 */
public class ReplaceHostPortDialogPanel extends DialogPanel
{
    /**
     * Built in initComponents as the inner ReplaceHostPortSelectionPanel, so every call through
     * this field gets the overridden host, alias and port-type behaviour.
     */
    private HostPortSelectionPanel m_HostPortSelectionPanel;
    private HostPortStrategyManager m_PortStrategyManager;
    private GenericInitiator m_HostPort;
    private StorageArrayFacade m_Facade;
    /**
     * Set only by the combo box listener and null until a valid item is chosen; in mixed mode
     * performCommitAction reads it without a null check.
     */
    private IOInterfaceTypeInfo  m_SelectedHostInterface;
    private StorageArrayInfo m_StorageArrayInfo;
    private boolean m_isMixedHostType;
    /**
     * Created only in mixed mode and null otherwise, which is why initialize touches it only when
     * m_isMixedHostType is true.
     */
    private ParametizedComboBox<IOInterfaceTypeInfo> m_ChooseHostInterfaceComboBox;
    
    /**
     * Constructor.
     */
    public ReplaceHostPortDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade, 
                                      HostPortStrategyManager portStrategyManager, HelpBroker helpBroker)
    {
        super(6, false);
        m_Facade = facade;
        m_HostPort = hostPort;
        m_PortStrategyManager = portStrategyManager;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_isMixedHostType = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        setHelpBroker(helpBroker);
        // Must run last because initComponents reads m_HostPort, m_StorageArrayInfo,
        // m_isMixedHostType and, through the inner panel's constructor, m_PortStrategyManager.
        initComponents();
    }
    
    /**
     * Do the replace.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // In mixed mode, getHostPort on the inner panel returns the original port's type, so this
        // compares the chosen interface with the interface of the port being replaced.
        if (m_isMixedHostType)
        {
            // handle scenario for Mixed Host Type
            if (m_SelectedHostInterface.getIOInterfaceType().getValue() ==
                m_HostPortSelectionPanel.getHostPort().getPortType().getValue())
            {
                // assign wwn to available HostPort
                m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
            }
            else
            {
                // The chosen interface differs from the old port's type, so a new port is built
                // with the old port's name, label and host but the chosen interface type. It is
                // created before the old port is deleted. If createHostPort throws, deleteHostPort
                // is never reached and the old port remains.
                GenericInitiator oldHostPort = m_HostPortSelectionPanel.getHostPort();
                
                // create new hostPort based on hba selected in the combo box
                GenericInitiator newHostPort = new GenericInitiator(oldHostPort.getName(),
                                                                   oldHostPort.getLabel(),
                                                                   Boolean.valueOf(true));
                newHostPort.setHost(oldHostPort.getHost());
                newHostPort.setPortType(m_SelectedHostInterface.getIOInterfaceType());
                
                // create the new host port
                m_PortStrategyManager.createHostPort(newHostPort);
                
                // delete the old host port
                m_PortStrategyManager.deleteHostPort(oldHostPort);
            }
        }
        else
        {
            // handle for non Mixed Host Type
            m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());
        }

        // Runs after whichever branch completed; any exception from the strategy manager skips the
        // refresh.
        m_Facade.refresh();
    }

    /**
     * Ensure the selections are okay.
     */
    protected boolean commit()
    {
        // The selection panel is validated first, so super.commit is reached only when its fields
        // are acceptable.
        if (!m_HostPortSelectionPanel.validateFields())
            return false;
            
        return super.commit();
    }
    
    /**
     * Init the hosts and make sure we have focus.
     */
    protected void initialize()
    {
            // Without mixed host cards the port type is already fixed, so the host-port data can
            // be loaded straight away. In mixed mode the load waits for the combo box listener.
            if (!m_isMixedHostType)
                m_HostPortSelectionPanel.refreshHostPortData(true);
                
            if (m_isMixedHostType)
            {
                m_ChooseHostInterfaceComboBox.requestFocusInWindow();
                // Keeps the selection panel inert until an interface type is picked; the listener
                // re-enables it.
                m_HostPortSelectionPanel.enableDisableComponent(false);
            }

        validityChanged(false);
    }

    private void initComponents()
    {
        // Assigned before anything else here because the combo box listener, the focus setup and
        // the change-listener registration below all use it.
        m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();
        
        ContentPanel panel = new ContentPanel(false);
        
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        panel.setHelpString("GUID-A7986778-AD15-4894-A35F-E9EC556E3662");
        
        GridBagConstraints c = new GridBagConstraints();
        // Layout uses a single column: row 0 holds the selected-port summary, rows 1 and 2 hold
        // the interface label and combo box in mixed mode, and row 3 holds the selection panel.
        // When rows 1 and 2 are empty they take no space.
        c.gridx = 0;    c.gridy = 0;
        c.weightx = 0.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.HORIZONTAL;    c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0,0,12,0);
        panel.add(createSelectedPortPanel(),c);
        
        if (m_isMixedHostType)
        {
            // Label for HBA/iSCSI Option Combobox
            JLabel hostInterfaceTypeLabel = new JLabel(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL"));
            hostInterfaceTypeLabel.setDisplayedMnemonic(Resource.getChar("CHOOSE_HOSTINTERFACE_TYPE_COMBO_LABEL_MNEMONIC"));
            m_ChooseHostInterfaceComboBox = new ParametizedComboBox<IOInterfaceTypeInfo>(Resource.getString("CHOOSE_HOSTINTERFACE_TYPE_COMBO_TOPSTRING"));
            // Fills the combo box with the host interface types that MappingUtil derives from the
            // storage array info.
            m_ChooseHostInterfaceComboBox.setData(MappingUtil.getHostInterfaceInArray(m_StorageArrayInfo));

            c = new GridBagConstraints();
            c.gridx = 0;    c.gridy = 1;
            c.weightx = 1.0D;    c.weighty = 0.0D;
            c.fill = GridBagConstraints.HORIZONTAL;    c.anchor = GridBagConstraints.NORTHWEST;
            panel.add(hostInterfaceTypeLabel,c);
            hostInterfaceTypeLabel.setLabelFor(m_ChooseHostInterfaceComboBox);
            
            c = new GridBagConstraints();
            c.gridx = 0;    c.gridy = 2;
            c.weightx = 1.0D;
            c.anchor = GridBagConstraints.NORTHWEST;
            m_ChooseHostInterfaceComboBox.setPreferredSize(new Dimension(150,20));
            panel.add(m_ChooseHostInterfaceComboBox,c);
            m_ChooseHostInterfaceComboBox.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent evt)
                {
                    // A non-null valid item enables the selection panel, sets its port type and
                    // reloads its host-port data. A null item disables the panel again, so
                    // changing back to an invalid entry undoes an earlier choice.
                    m_SelectedHostInterface = (IOInterfaceTypeInfo)m_ChooseHostInterfaceComboBox.getValidSelectedItem();
                    if (m_SelectedHostInterface != null)
                    {
                        m_HostPortSelectionPanel.enableDisableComponent(true);
                        m_HostPortSelectionPanel.setPortType(m_SelectedHostInterface.getIOInterfaceType());
                        m_HostPortSelectionPanel.refreshHostPortData(true);
                    }
                    else m_HostPortSelectionPanel.enableDisableComponent(false);
                }
            });
        }

        c = new GridBagConstraints();
        c.gridx = 0;    c.gridy = 3;
        c.weightx = 1.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.NONE;    c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(m_HostPortSelectionPanel,c);
    
        JButton button = new JButton(Resource.getString("REPLACE_HOST_PORT_REPLACE_BUTTON"));
        button.setMnemonic(Resource.getChar("REPLACE_HOST_PORT_REPLACE_MNEMONIC"));
        // Gives the replace button the inherited OK_LABEL command, so it takes the place of a
        // standard OK button.
        button.setActionCommand(OK_LABEL);
        addButton(button);
        addCancelButton();
        addHelpButton(getHelpBroker());
        
        setContentPanel(panel);
        setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));
        // The focus component is set only when the selection panel offers one; in mixed mode
        // initialize moves focus to the combo box anyway.
        if (m_HostPortSelectionPanel.getInitialFocusComponent() != null)
            setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
        // Registered last, after the panel is fully placed, so change notifications from the
        // selection panel reach this dialog.
        m_HostPortSelectionPanel.setPanelChangeListener(this);        
    }
    
    /**
     * Builds a read-only summary with two label/value pairs stacked in four rows. It calls
     * m_HostPort.getHost().getHostLabel(), so the port passed to the constructor must already have
     * a host.
     */
    private JPanel createSelectedPortPanel()
    {
        JPanel panel = new JPanel();
        
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Resource.getString("REPLACE_HOST_PORT_SELECTED_TITLE")));
        
        // host port name
        JLabel temp = new JLabel(Resource.getString("REPLACE_HOST_PORT_IDENTIFIER_LABEL"));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;    c.gridy = 0;
        c.weightx = 1.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.NONE;    c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(12,6,0,6);
        panel.add(temp,c);
        
        temp = new JLabel(m_HostPort.getName());
        c = new GridBagConstraints();
        c.gridx = 0;    c.gridy = 1;
        c.weightx = 0.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.NONE;    c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(6,6,12,6);
        panel.add(temp,c);
        
        // host name
        temp = new JLabel(Resource.getString("REPLACE_HOST_PORT_HOST_LABEL"));
        c = new GridBagConstraints();
        c.gridx = 0;    c.gridy = 2;
        c.weightx = 0.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.NONE;    c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0,6,0,6);
        panel.add(temp,c);
        
        temp = new JLabel(m_HostPort.getHost().getHostLabel());
        c = new GridBagConstraints();
        c.gridx = 0;    c.gridy = 3;
        c.weightx = 0.0D;    c.weighty = 0.0D;
        c.fill = GridBagConstraints.NONE;    c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(6,6,0,6);
        panel.add(temp,c);
        
        return panel;
    }
 
    /**
     * Inner class for panel, overriding a few methods.
     */
    private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel
    {
        /**
         * Constructor.
         */
        public ReplaceHostPortSelectionPanel()
        {
            super(m_PortStrategyManager);
        }
        
        /**
         * Create a copy of the host port, with the new name.
         */
        public GenericInitiator getHostPort()
        {
            // The port built by the superclass from the panel fields gets the info object and port
            // type of the port being replaced. As a result, a modify call targets the same
            // underlying port, and the mixed-mode type comparison always sees the old type.
            GenericInitiator temp = super.getHostPort();
            
            // Copy info object and port type.
            temp.setInfoObject(m_HostPort.getInfoObject());
            temp.setPortType(m_HostPort.getPortType());
            return temp;
        }
        
        /*
         * Accessors from HostPortSelectionPanel.
         */
        protected Window getParentWindow()
        {
            // Delegates to the enclosing dialog so that windows opened by the selection panel are
            // parented to this dialog.
            return ReplaceHostPortDialogPanel.this.getParentWindow();
        }
        
        // @return null
        protected JComponent getHostSelectionComponent()
        {
            // No host chooser is shown, because the host is fixed to the one the replaced port
            // already belongs to.
            return null;
        }
        
        // @return null always.
        protected String getHostSelectionLabel()
        {
            return null;
        }
        
        // @return '\0' always.
        protected char getHostSelectionMnemonic()
        {
            return '\0';
        }
        
        protected String getNewRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_NEW_RADIO");
        }
        
        protected char getNewRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_NEW_MNEMONIC");
        }
        
        //@return message for this panel.
        protected String getTopDescription()
        {
            return Resource.getString("REPLACE_HOST_PORT_MESSAGE");
        }
        
        protected String getUnassociatedRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
        }
        
        protected char getUnassociatedRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
        }
        
        // initialize the host selection combo box to show the host currently associated w/ the host port.
        protected void initHostSelectionComponent()
        {
            // Preselects the replaced port's own host, which stays fixed because no host selection
            // component is offered.
            setHost(m_HostPort.getHost());
        }        
        
        /**
         * @return the current host port alias.
         */
        protected String getInitialAliasValue()
        {
            // Starts the alias field with the existing port's label, so an unchanged field keeps
            // the current alias.
            return m_HostPort.getLabel();
        }
    }    
}
