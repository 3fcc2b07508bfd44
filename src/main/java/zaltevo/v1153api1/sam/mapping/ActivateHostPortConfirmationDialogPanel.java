/*
 * Shows a warning that asks the user to confirm activating one host port and, on commit, activates
 * it through the port strategy manager and refreshes the storage array facade. The constructor
 * stores the port, facade and manager before calling initComponents, because the layout reads the
 * port's name, label, port type and host. Only performCommitAction changes array state; the rest
 * of the class builds read-only labels.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class ActivateHostPortConfirmationDialogPanel extends DialogPanel
{
    private GenericInitiator m_HostPort;
    private HostPortStrategyManager m_PortStrategyManager;
    private StorageArrayFacade m_Facade;

    public ActivateHostPortConfirmationDialogPanel(GenericInitiator hostPort, StorageArrayFacade facade, 
                                                   HostPortStrategyManager psm)
    {
        super(5, false);
        
        m_Facade = facade;
        m_PortStrategyManager = psm;
        m_HostPort = hostPort;
        // Called last so that every field it reads is already assigned.
        initComponents();
    }

    public void performCommitAction() throws ManagementOperationFailedException
    {
        // The refresh runs only after activateHostPort returns normally, so a failed activation
        // throws before the cached array data is reloaded.
        setCloseOnSuccess(true);
        m_PortStrategyManager.activateHostPort(m_HostPort);
        m_Facade.refresh();
    }
    
    private void initComponents()
    {
        ContentPanel panel = new ContentPanel(false);
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);
        
        Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");
        
        // The grid has three columns: the warning icon alone in column 0 of row 0, captions in
        // column 1 and values in column 2, with rows 0 to 4 holding the message, identifier,
        // alias, host and confirmation.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // A 12-pixel right inset separates the icon from the text columns.
        c.insets = new Insets(0, 0, 0, 12);
        panel.add(new JLabel(warningIcon), c);
        
        JLabel label = new JLabel(Resource.getString("ACTIVATE_HOST_PORT_MESSAGE"));
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The message spans columns 1 and 2 and takes all extra width (weightx 1), so it stretches
        // while the caption and value rows keep their natural size.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);

        label = new JLabel(Resource.getString("ACTIVATE_HOST_PORT_IDENTIFIER_LABEL"));
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);

        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // Each value cell gets a 6-pixel gap from its caption in column 1.
        c.insets = new Insets(0, 6, 0, 0);
        panel.add(new JLabel(m_HostPort.getName()), c);
        
        // The alias caption depends on the port's type, so it comes from the strategy manager
        // rather than from the resource bundle.
        label = new JLabel(m_PortStrategyManager.getAliasColonLabelText(m_HostPort.getPortType()));
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);

        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 6, 0, 0);
        panel.add(new JLabel(m_HostPort.getLabel()), c);
        
        label = new JLabel(Resource.getString("ACTIVATE_HOST_PORT_HOST_LABEL"));
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 3;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);

        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 3;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 6, 0, 0);
        // The host is reached through the port, so the port must already have a host when the
        // dialog is built.
        panel.add(new JLabel(m_HostPort.getHost().getHostLabel()), c);

        label = new JLabel(Resource.getString("ACTIVATE_HOST_PORT_CONFIRMATION"));
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        // Like the opening message, the closing question spans both text columns.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        panel.add(label, c);
        
        setContentPanel(panel);
        setDefaultFocus(null);
        setTitle(Resource.getString("ACTIVATE_HOST_PORT_TITLE"));
    }
    
}
