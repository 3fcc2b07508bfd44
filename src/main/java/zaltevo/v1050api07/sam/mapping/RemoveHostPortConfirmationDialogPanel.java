/*
 * Builds and runs a confirmation dialog for deleting one host port. The constructor stores the
 * initiator, the array facade and the strategy manager, then lays out a grid of labels showing the
 * port's identifier, alias and host, followed by a Yes confirmation panel wrapped around the OK
 * button. performCommitAction later deletes the port through the strategy manager and refreshes
 * the facade. The three fields must be assigned before initComponents runs, because the layout
 * reads the port's name, label, type and host through them.
 */
package zaltevo.v1050api07.sam.mapping;

import zaltevo.v1050api07.sam.hostwizard.GenericInitiator;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.YesConfirmationPanel;
import zaltevo.v1050api07.shared.GlobalFeatureState;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Confirmation dialog that prompts the user to confirm the removal of a host port.
 */
public class RemoveHostPortConfirmationDialogPanel extends DialogPanel
{
    /**
     * Constructs a new <code>RemoveHostPortConfirmationDialogPanel</code> object.
     *
     * @param hostPort      initiator associated with the host port to be deleted
     * @param facade        storage array connection
     * @param strategy      host-port strategy used for host port operations
     */
    public RemoveHostPortConfirmationDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade,
                                                 HostPortStrategyManager strategy)
    {
        super(6, false);

        // These assignments must come before initComponents, which reads m_HostPort and
        // m_PortStrategyManager while building the labels.
        m_Facade = facade;
        m_PortStrategyManager = strategy;
        m_HostPort = hostPort;

        initComponents();
    }

    /**
     * Deletes first and refreshes second. If deleteHostPort throws
     * ManagementOperationFailedException, the refresh is skipped and the exception propagates to
     * the caller.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Delete the host port
        m_PortStrategyManager.deleteHostPort(m_HostPort);

        // Refresh so the mappings view updates.
        m_Facade.refresh();
    }

    protected void initialize()
    {
        // Reports the panel as not valid when it is initialized, before the user has confirmed
        // anything.
        validityChanged(false);
    }

    private void initComponents()
    {
        // The grid uses column 0 for the warning icon only, while columns 1 and 2 hold the text.
        // Message-style rows span both columns, and label/value rows put the label in column 1 and
        // the value in column 2.
        ContentPanel pnlContent = new ContentPanel(false);

        pnlContent.setLayout(new GridBagLayout());
        pnlContent.setOpaque(false);

        // Warning icon
        Icon icon = UIManager.getIcon("OptionPane.warningIcon");
        JLabel lblWarningIcon = new JLabel(icon);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The 12-pixel right inset separates the icon from the text column.
        gbc.insets = new Insets(0, 0, 0, 12);
        pnlContent.add(lblWarningIcon, gbc);

        // Message
        String message = Resource.getString("REMOVE_HOST_PORT_MESSAGE");
        JLabel lblMessage = new JLabel(message);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        // Only the message and confirmation rows have weightx 1, so they take any extra horizontal
        // width and the icon column stays at its natural size.
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(lblMessage, gbc);

        // Identifier
        String identifierText = Resource.getString("REMOVE_HOST_PORT_IDENTIFIER_LABEL");
        JLabel lblIdentifier = new JLabel(identifierText);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(lblIdentifier, gbc);

        // Identifier value
        JLabel lblIdentifierValue = new JLabel(m_HostPort.getName());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // The 6-pixel left inset separates each value from its label in column 1, and it is
        // repeated for the alias and host values.
        gbc.insets = new Insets(0, 6, 0, 0);
        pnlContent.add(lblIdentifierValue, gbc);

        // Alias
        String aliasLabelText = m_PortStrategyManager.getAliasColonLabelText(m_HostPort.getPortType());
        JLabel lblAlias = new JLabel(aliasLabelText);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(lblAlias, gbc);

        // Alias value
        JLabel lblAliasValue = new JLabel(m_HostPort.getLabel());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 6, 0, 0);
        pnlContent.add(lblAliasValue, gbc);

        // Host
        String hostText = Resource.getString("REMOVE_HOST_PORT_HOST_LABEL");
        JLabel lblHost = new JLabel(hostText);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(lblHost, gbc);

        // Host value
        JLabel lblHostValue = new JLabel(m_HostPort.getHost().getHostLabel());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 6, 0, 0);
        pnlContent.add(lblHostValue, gbc);

        // Confirmation question
        String confirmation = Resource.getString("REMOVE_HOST_PORT_CONFIRMATION");
        JLabel lblConfirmation = new JLabel(confirmation);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 0.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(lblConfirmation, gbc);

        // Default group message, shown only when the default group is not displayed.
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DISPLAY_DEFAULT_GROUP))
        {
            String defaultGroupMsg = Resource.getString("REMOVE_HOST_PORT_DEFAULT_GROUP");
            JLabel lblDefaultGroupMsg = new JLabel(defaultGroupMsg);
            gbc.gridx = 1;
            gbc.gridy = 5;
            gbc.weightx = 0.0f;
            gbc.weighty = 0.0f;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = 2;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            pnlContent.add(lblDefaultGroupMsg, gbc);
        }

        // Create a confirmation panel with a Yes button.
        JButton okButton = addOKButton();
        YesConfirmationPanel pnlConfirmation = new YesConfirmationPanel(okButton);

        // Confirmation panel
        gbc.gridx = 1;
        // RELATIVE places the panel just below the previously added component. It lands in row 6
        // when the default-group line was added at row 5, and in row 5 when that line was skipped
        // and the last component sat in row 4.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0f;
        gbc.weighty = 0.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        pnlContent.add(pnlConfirmation, gbc);

        addCancelButton();

        setContentPanel(pnlContent);
        // Focus starts on the confirmation panel's chosen component, not on the OK button
        // directly.
        setFocusComponent(pnlConfirmation.getDefaultFocusComponent());
        setTitle(Resource.getString("REMOVE_HOST_PORT_TITLE"));
    }

    // -------------------------------------------------------------------------------------------
    // Instance variables
    // -------------------------------------------------------------------------------------------

    /**
     * Host port strategy to use for host port operations
     */
    private HostPortStrategyManager m_PortStrategyManager;

    /**
     * Connection to the storage array
     */
    private StorageArrayFacade m_Facade;

    /**
     * Initiator associated with the host port to be removed
     */
    private GenericInitiator m_HostPort;
}
