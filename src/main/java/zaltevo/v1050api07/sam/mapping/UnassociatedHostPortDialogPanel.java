/*
 * Shows, in a dialog, the names of the host ports that HostPortStrategyManager reports as
 * unassociated, with a refresh button and a close button. performCommitAction fetches the ports
 * into m_HostPortList, and success then rebuilds the visible list from that field before the base
 * success handling runs; initialize starts this by calling commit. The list always has at least
 * one row, a placeholder when no ports come back, and its first row is selected.
 */
package zaltevo.v1050api07.sam.mapping;

import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.QuickHelpButton;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.versioned.sam.hostwizard.GenericInitiator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

public class UnassociatedHostPortDialogPanel extends DialogPanel
{
    private JList m_HostPortJList;
    private List<GenericInitiator> m_HostPortList;
    private HostPortStrategyManager m_PortStrategyManager;


    public UnassociatedHostPortDialogPanel(HelpBroker helpBroker, StorageArrayFacade facade)
    {
        super(6, false);
        m_PortStrategyManager = new HostPortStrategyManager(facade);
        setHelpBroker(helpBroker);
        initComponents();
    }


    /**
     * A ManagementOperationFailedException from the manager passes to the caller, and the stored
     * list then keeps its previous value because the assignment never happens.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Turned off before the fetch so that a successful refresh keeps the dialog open to show
        // the new list.
        setCloseOnSuccess(false);
        m_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts();
    }


    protected void success()
    {
        // The list is rebuilt before the base success handling. It reads m_HostPortList, which
        // only performCommitAction sets, so this must follow a fetch.
        updateHostPortList();
        super.success();
    }


    protected void initialize()
    {
        commit();
    }


    private void updateHostPortList()
    {
        Vector<String> nameList = new Vector<String>();
        // The field holds the versioned GenericInitiator type, but the raw-List double cast lets
        // it be read as the v1050api07 GenericInitiator. Each element's type is checked only when
        // the loop assigns it.
        for (zaltevo.v1050api07.sam.hostwizard.GenericInitiator genericInitiator
                : (List<zaltevo.v1050api07.sam.hostwizard.GenericInitiator>) (List) m_HostPortList)
            nameList.add(genericInitiator.getName());

        // With no ports the list gets one placeholder row. For example, zero ports gives a single
        // row of the none text, so index 0 below always exists.
        if (nameList.size() == 0)
            nameList.add(Resource.getString("UNASSOCIATED_HOST_PORT_NONE"));

        m_HostPortJList.setListData(nameList);
        m_HostPortJList.setSelectedIndex(0);
    }


    private void initComponents()
    {
        // create the main panel
        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);

        // create the Quick Help Button and add to it to the content panel
        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("UNASSOCIATED_HOST_PORT_FAQ"),
                "fa_matchportname", getHelpBroker());
        quickHelpButton.setBorder(null);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(quickHelpButton, gridBagConstraints);

        // Create the host port label.
        JLabel hostPortLabel = new JLabel(Resource.getString("UNASSOCIATED_HOST_PORT_LABEL"));
        hostPortLabel.setDisplayedMnemonic(Resource.getChar("UNASSOCIATED_HOST_PORT_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 12-pixel top inset separates the label from the help button above it.
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(hostPortLabel, gridBagConstraints);

        // create the host port list
        m_HostPortJList = new JList();
        m_HostPortJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane hostPortListScrollPane = new JScrollPane(m_HostPortJList);
        hostPortListScrollPane.setOpaque(false);
        hostPortListScrollPane.getViewport().setOpaque(false);
        hostPortListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        hostPortListScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        hostPortListScrollPane.setBackground(UIManager.getColor("content.bkgColor"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        // Only the list has nonzero weights, so it takes all the extra space when the dialog
        // grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(hostPortListScrollPane, gridBagConstraints);

        // Links the label to the list, so the label's mnemonic moves keyboard focus to the list.
        hostPortLabel.setLabelFor(m_HostPortJList);

        setContentPanel(contentPanel);
        JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        // The refresh button carries the OK action command, so it is handled as the dialog's OK
        // action and needs no handler of its own.
        refreshButton.setActionCommand(OK_LABEL);
        addButton(refreshButton);
        addCloseButton();
        // Focus starts on the close button rather than the refresh button.
        setDefaultFocus(CLOSE_LABEL);
        setTitle(Resource.getString("UNASSOCIATED_HOST_PORT_TITLE"));
    }
}
