package zaltevo.v1050api07.sam.mapping;

import zaltevo.v1050api07.sam.hostwizard.GenericInitiator;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Dialog panel for replacing a host port.
 */
public class ReplaceHostPortDialogPanel extends DialogPanel
{
    /**
     * Constructs a new <code>ReplaceHostPortDialogPanel</code> object.
     *
     * @param hostPort      initiator associated with the host port to be replaced
     * @param facade        storage array connection
     * @param strategy      host-port strategy to use for creating the host port
     * @param helpBroker    the help broker to use for providing help
     */
    public ReplaceHostPortDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade,
                                      HostPortStrategyManager strategy,
                                      HelpBroker helpBroker)
    {
        super(6, false);

        m_Facade = facade;
        m_HostPort = hostPort;
        m_PortStrategyManager = strategy;

        setHelpBroker(helpBroker);
        initComponents();
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Replace the host port
        m_PortStrategyManager.modifyHostPort(m_HostPortSelectionPanel.getHostPort());

        // Refresh so the mappings view updates.
        m_Facade.refresh();
    }

    protected boolean commit()
    {
        // Validate all fields
        if (!m_HostPortSelectionPanel.validateFields())
            return false;

        return super.commit();
    }

    protected void initialize()
    {
        // Set up the panel
        m_HostPortSelectionPanel.refreshHostPortData(true);
        validityChanged(false);
    }

    private void initComponents()
    {
        m_HostPortSelectionPanel = new ReplaceHostPortSelectionPanel();

        ContentPanel pnlContent = new ContentPanel(false);
        pnlContent.setOpaque(false);
        pnlContent.setLayout(new GridBagLayout());
        pnlContent.setHelpString("fa_matchportname");

        // Selected port panel
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 12, 0);
        pnlContent.add(createSelectedPortPanel(), gbc);

        // Host port selection
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(m_HostPortSelectionPanel, gbc);

        // "Replace" button
        String buttonText = Resource.getString("REPLACE_HOST_PORT_REPLACE_BUTTON");
        JButton btnAdd = new JButton(buttonText);
        btnAdd.setMnemonic(Resource.getChar("REPLACE_HOST_PORT_REPLACE_MNEMONIC"));
        btnAdd.setActionCommand(DialogPanel.OK_LABEL);
        addButton(btnAdd);

        addCancelButton();
        addHelpButton(getHelpBroker());

        setContentPanel(pnlContent);
        setTitle(Resource.getString("REPLACE_HOST_PORT_TITLE"));

        if (m_HostPortSelectionPanel.getInitialFocusComponent() != null)
        {
            setFocusComponent(m_HostPortSelectionPanel.getInitialFocusComponent());
        }

        // Listen for any changes in the host port selections so the dialog can
        // be enabled or disabled correctly.
        m_HostPortSelectionPanel.setPanelChangeListener(this);
    }

    private JPanel createSelectedPortPanel()
    {
        JPanel pnlSelectedPort = new JPanel();
        pnlSelectedPort.setOpaque(false);
        pnlSelectedPort.setLayout(new GridBagLayout());

        String selectedText = Resource.getString("REPLACE_HOST_PORT_SELECTED_TITLE");
        TitledBorder tb = BorderFactory.createTitledBorder(selectedText);
        pnlSelectedPort.setBorder(tb);

        // Identifier
        String identifierText = Resource.getString("REPLACE_HOST_PORT_IDENTIFIER_LABEL");
        JLabel lblIdentifier = new JLabel(identifierText);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(12, 6, 0, 6);
        pnlSelectedPort.add(lblIdentifier, gbc);

        // Identifier value
        JLabel lblIdentifierValue = new JLabel(m_HostPort.getName());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(6, 6, 12, 6);
        pnlSelectedPort.add(lblIdentifierValue, gbc);

        // Host
        String hostText = Resource.getString("REPLACE_HOST_PORT_HOST_LABEL");
        JLabel lblHost = new JLabel(hostText);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 6, 0, 6);
        pnlSelectedPort.add(lblHost, gbc);

        // Host value
        JLabel lblHostValue = new JLabel(m_HostPort.getHost().getHostLabel());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(6, 6, 0, 6);
        pnlSelectedPort.add(lblHostValue, gbc);

        return pnlSelectedPort;
    }

    // -------------------------------------------------------------------------------------------
    // class ReplaceHostPortSelectionPanel
    // -------------------------------------------------------------------------------------------

    /**
     * Host port selection panel customized for use with the replace dialog.
     */
    private class ReplaceHostPortSelectionPanel extends HostPortSelectionPanel
    {
        public ReplaceHostPortSelectionPanel()
        {
            super(ReplaceHostPortDialogPanel.this.m_PortStrategyManager);
        }

        //---------------------------------------------------------------------------------------
        // The following methods are overridden to include behavior or labels that is
        // specific to the replace operation.
        //---------------------------------------------------------------------------------------

        /**
         * Returns the user-specified HostPort that has been configured by this panel.
         *
         * @return the user defined HostPort
         */
        public GenericInitiator getHostPort()
        {
            GenericInitiator hostPort = super.getHostPort();

            // Keep the info object of the existing host port.
            hostPort.setInfoObject(m_HostPort.getInfoObject());

            return hostPort;
        }

        /**
         * Returns the parent window of this panel that is to be used as a relative
         * location for dialogs.
         *
         * @return parent window
         */
        protected Window getParentWindow()
        {
            return ReplaceHostPortDialogPanel.this.getParentWindow();
        }

        /**
         * Returns a component used to show or choose the host that is associated with
         * the host ports.  No host selection component is used here.
         *
         * @return null, since a host should not be specified
         */
        protected JComponent getHostSelectionComponent()
        {
            return null;
        }

        /**
         * Returns the label for the host selection component.  This method returns a
         * null value if no host selection component is returned by the
         * <code>getHostSelectionComponent</code> method.
         *
         * @return the label for the host selection panel
         *
         * @see HostPortSelectionPanel#getHostSelectionComponent
         */
        protected String getHostSelectionLabel()
        {
            return null;
        }

        /**
         * Returns the mnemonic for the host selection component.
         *
         * @return mnemonic for host selection component or zero if it does not have one
         */
        protected char getHostSelectionMnemonic()
        {
            return 0;
        }

        /**
         * Returns the label for the "New" radio button.
         *
         * @return text for the "New" radio button
         */
        protected String getNewRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_NEW_RADIO");
        }

        /**
         * Returns the mnemonic for the "New" radio button.
         *
         * @return "New" mnemonic
         */
        protected char getNewRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_NEW_MNEMONIC");
        }

        /**
         * Returns the description to be shown at the top of the panel.
         *
         * @return top panel description
         */
        protected String getTopDescription()
        {
            return Resource.getString("REPLACE_HOST_PORT_MESSAGE");
        }

        /**
         * Returns the label for the "UnAssociated" radio button.
         *
         * @return text for the "UnAssociated" radio button
         */
        protected String getUnassociatedRadioLabel()
        {
            return Resource.getString("REPLACE_HOST_PORT_UNASSOCIATED_RADIO");
        }

        /**
         * Returns the mnemonic for the "UnAssociated" radio button.
         *
         * @return "UnAssociated" mnemonic
         */
        protected char getUnassociatedRadioMnemonic()
        {
            return Resource.getChar("REPLACE_HOST_PORT_UNASSOCIATED_MNEMONIC");
        }

        /**
         * Sets the host to the host of the port being replaced.
         */
        protected void initHostSelectionComponent()
        {
            setHost(m_HostPort.getHost());
        }

        /**
         * Returns initial value that is to be used for the alias.
         *
         * @return initial alias value
         */
        protected String getInitialAliasValue()
        {
            return m_HostPort.getLabel();
        }
    }

    // -------------------------------------------------------------------------------------------
    // Instance variables
    // -------------------------------------------------------------------------------------------

    /**
     * Panel used to select the HostPort to use for the replacement
     */
    private HostPortSelectionPanel m_HostPortSelectionPanel;

    /**
     * Host port strategy to use for host port operations
     */
    private HostPortStrategyManager m_PortStrategyManager;

    /**
     * Initiator associated with the host port to be replaced
     */
    private GenericInitiator m_HostPort;

    /**
     * Connection to the storage array
     */
    private StorageArrayFacade m_Facade;
}
