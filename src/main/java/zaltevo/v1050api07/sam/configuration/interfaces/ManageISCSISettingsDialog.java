package zaltevo.v1050api07.sam.configuration.interfaces;

import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

/**
 * The ManageISCSISettingsDialog is the ContentPanel that is displayed in the Manage iSCSI Settings
 * dialog. The controller interaction is handles through the Apply button. <BR>
 * Each tab in the dialog is an ISCSISettingsTab. When changes are made in a tab and the tab
 * changes, the user is prompted with a dialog asking if he wants to discard the changes.
 * 
 */
public class ManageISCSISettingsDialog extends DialogPanel
{

    /**
     * Constructor. Sets up the panels.
     * 
     * @param facade
     *        The StorqrageArrayFacade to use.
     * @param helpBroker
     *        The HelpBroker to use for the Help button.
     */
    public ManageISCSISettingsDialog(StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(3, false);
        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Create the content panel (including tabbed pane) and add the Apply and Cancel buttons.
        buildContentPanel();
        addCancelButton();
        m_ApplyButton = addApplyButton();
        m_ApplyButton.setEnabled(false);
        m_HelpButton = addHelpButton(m_HelpBroker);

        // Set the title and content panel.
        setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));
        setContentPanel(m_ContentPanel);

        // Let the DialogPanel know to run the controller interaction in a background thread.
        setRunCommitInBackground(true);
    }

    // Implementation of ActionListener

    /**
     * Implementation of {@link ActionListener}.actionPerformed and adds help for the current tab
     * to the Help button.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Set the help string to that of the selected tab and call super.
        if (event.getSource() == m_HelpButton)
        {
            m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_CurrentISCSITab.getHelpString(), null);
        }
        super.actionPerformed(event);
    }

    // Interactions with DialogPanel

    /**
     * Performs the Apply.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        try
        {
            // Perform the commit in the current tab.
            m_CurrentISCSITab.performCommitAction();
        }
        catch (ManagementOperationFailedException moEx)
        {
            // If the commit failed, reset setNeedsTabChange
            setNeedsTabChange(false);
            throw moEx;
        }
    }

    /**
     * Updates the Dialog after performing a commit. This disables the Apply button, and switches
     * tabs if needed.
     */
    protected void success()
    {
        super.success();
        m_ApplyButton.setEnabled(false);
        if (needsTabChange())
        {
            // tab is about to switch because user clicked on another tab
            // and data was changed. after apply, switch the tab.
            m_TabbedPane.applyTabChange();
            setNeedsTabChange(false);
        }
    }

    /**
     * Enables the Apply button if the data in the current tab has changed.
     */
    public void dataChanged()
    {
        m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
    }

    /**
     * Initialize the dialog.
     */
    protected void initialize()
    {
        m_ApplyButton.setEnabled(false);
    }

    // Private methods
    /**
     * Build the content panel, including each of the sub-dialogs in each tab. Set
     * m_CurrentISCSITab to the Authentication tab, which is default.
     */
    private void buildContentPanel()
    {
        // Create the Content Panel.
        m_ContentPanel = new ISCSIContentPanel();

        // Add the Target Authentication tab.
        m_TabbedPane = new ISCSITabbedPane();
        m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker,
                this);
        m_TabbedPane.addTab(Resource
                .getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"),
                m_TargetAuthenticationPanel);
        // Add the Mutual Authentication tab.
        m_MutualAuthenticationPanel = new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker,
                this);
        m_TabbedPane.addTab(Resource
                .getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"),
                m_MutualAuthenticationPanel);
        // Add the Target Identification tab.
        m_TargetIdentificationPanel = new ISCSITargetIdentificationDialog(m_Facade, this);
        m_TabbedPane.addTab(Resource
                .getString("ISCSI_TARGET_IDENTIFICATION_TAB_TITLE"),
                m_TargetIdentificationPanel);
        // Add the Target Discovery tab.
        m_ISCSITargetDiscoveryPanel = new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, this);
        m_TabbedPane.addTab(Resource
                .getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"),
                m_ISCSITargetDiscoveryPanel);

        // Authentication is the initial tab of the tabbed pane.
        m_CurrentISCSITab = m_TargetAuthenticationPanel;
        m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);

        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
    }

    /**
     * Indicates whether the tab should be switched after the changes in the current tab have
     * been applied.
     */
    private boolean needsTabChange()
    {
        return m_NeedsTabChange;
    }

    /**
     * Set true if the tab should be switched after the changes in the current tab have been
     * applied.
     */
    private void setNeedsTabChange(boolean needsTabChange)
    {
        m_NeedsTabChange = needsTabChange;
    }

    // Member variables
    /** The current tab. */
    private ISCSISettingsTab m_CurrentISCSITab;

    /** The ContentPanel. */
    private ISCSIContentPanel m_ContentPanel;
    /** The tabbed pane. */
    private ISCSITabbedPane m_TabbedPane;

    /** The HelpBroker. */
    private HelpBroker m_HelpBroker;
    /** The Apply button. */
    private JButton m_ApplyButton;
    /** The Help button. */
    private JButton m_HelpButton;
    /** The StorageArrayFacade. */
    private StorageArrayFacade m_Facade;

    /** A tab change is pending until the changes are applied. */
    private boolean m_NeedsTabChange = false;

    /** Authentication Tab. */
    private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
    /** Mutual Authentication Tab. */
    private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
    /** Target Identification Tab. */
    private ISCSITargetIdentificationDialog m_TargetIdentificationPanel;
    /** Target Dicovery Tab. */
    private ISCSITargetDiscoveryDialog m_ISCSITargetDiscoveryPanel;

    /**
     * Implementation of ContentPanel.
     * 
     */
    private class ISCSIContentPanel extends ContentPanel
    {
        /**
         * Constructor.
         */
        public ISCSIContentPanel()
        {
            super(false);
        }

        /**
         * Returns false if there are any problems with the data in the current tab.
         */
        public boolean isDataValid()
        {
            return m_CurrentISCSITab.isDataValid(false);
        }

        /**
         * Validates the data of the current tab before the model is updated.
         */
        public boolean updateModel(boolean commit)
        {
            return m_CurrentISCSITab.isDataValid(true);
        }

    }

    /**
     * Tabbed pane for iSCSI settings.
     * 
     */
    private class ISCSITabbedPane extends JTabbedPane
    {
        /**
         * When a tab is change, if there are changes in the current tab, the user is warned.
         */
        public void setSelectedIndex(int selectedIndex)
        {
            mi_NewIndex = selectedIndex;
            if (m_CurrentISCSITab != null && m_CurrentISCSITab.hasDataChanged())
            {
                final MessagePanel confirmMessage = new MessagePanel(Resource
                        .getString("ISCSI_APPLY_CHANGES_TITLE"), Resource
                        .getString("ISCSI_APPLY_CHANGES_TEXT"),
                        3, 6, false);
                JButton button = new JButton(Resource
                        .getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
                button.setMnemonic(Resource
                        .getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
                button.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            if (commit())
                                setNeedsTabChange(true);
                            confirmMessage.close();
                        }
                    });
                confirmMessage.addButton(button);
                JButton discardButton = new JButton(Resource
                        .getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
                discardButton.setMnemonic(Resource
                        .getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
                discardButton.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // reset the dialog and change the tab
                            m_CurrentISCSITab.resetDialog();
                            m_ApplyButton.setEnabled(false);
                            changeSelectedIndex(mi_NewIndex);
                            confirmMessage.close();
                        }
                    });
                confirmMessage.addButton(discardButton);
                confirmMessage.addCancelButton();
                confirmMessage.showDialog(getParentWindow(), true);
            }
            else
                changeSelectedIndex(selectedIndex);
        }

        /**
         * Apply the tab change.
         */
        public void applyTabChange()
        {
            changeSelectedIndex(mi_NewIndex);
        }

        /**
         * Handles the change of tabs.
         */
        private void changeSelectedIndex(int index)
        {
            super.setSelectedIndex(index);
            // Update m_CurrentISCSITab so it points to the correct tab.
            m_CurrentISCSITab = (ISCSISettingsTab) getComponentAt(index);
        }

        int mi_NewIndex = 0;
    }
}
