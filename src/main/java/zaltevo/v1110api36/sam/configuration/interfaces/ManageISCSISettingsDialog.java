package zaltevo.v1110api36.sam.configuration.interfaces;

import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.shared.task.TaskFactory;
import zaltevo.v1110api36.shared.wizard.ContentPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This class presents the GUI for configuring the various aspects
 * of iSCSI.
 *
 */
public class ManageISCSISettingsDialog extends DialogPanel
{   
    
	// Private Data ///////////////////////////////////////////////////////////
    
    private ISCSITabbedPane m_TabbedPane;
    private ISCSIContentPanel m_ContentPanel;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_Facade;
    private ISCSISettingsTab m_CurrentISCSITab;
    private JButton m_ApplyButton;
    private JButton m_HelpButton;
    private boolean m_NeedsTabChange = false;
    private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
    private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
    private ISCSITargetDiscoveryDialog m_ISCSITargetDiscoveryPanel;

    
    // Constructors/Destructors ////////////////////////////////////////////// 
  
    /**
     * Construct an instance of this dialog.
     * 
     * @param facade
     *          Connection to the JAL.
     * @param helpBroker
     *          The {@link HelpBroker} for this dialog.
     */
    public ManageISCSISettingsDialog(
        StorageArrayFacade facade, 
        HelpBroker helpBroker)
    {
        super(ButtonOption.OK);
        
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        
        buildContentPanel();
        addCancelButton();
        m_ApplyButton = addApplyButton();
        m_ApplyButton.setEnabled(false);
        m_HelpButton = addHelpButton(m_HelpBroker);
        setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));        
        setContentPanel(m_ContentPanel);
        setRunCommitInBackground(true);
    }
    
    // Public Methods //////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent actionEvent)
    {   
        if (actionEvent.getSource() == m_HelpButton)
        {
            m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
            m_HelpBroker.enableHelpOnButton(
                m_HelpButton, m_CurrentISCSITab.getHelpString(), null);
        }
        super.actionPerformed(actionEvent);
    }
    
    /**
     * {@inheritDoc} 
     */
    public void performCommitAction() 
        throws ManagementOperationFailedException    
    {
        try
        {
            m_CurrentISCSITab.performCommitAction();
        }
        catch (ManagementOperationFailedException e)
        {
            setNeedsTabChange(false);
            throw e;
        }
    }
    
    /**
     * {@inheritDoc} 
     */
    protected void success()
    {
        super.success();
        m_ApplyButton.setEnabled(false);
        if (needsTabChange())
        {
            m_TabbedPane.applyTabChange();
            this.setNeedsTabChange(false);
        }
    }
    
    /**
     * This method is called whenever any data is changed on the currently
     * displayed iSCSI settings tab.  It sets the apply button's enabled
     * state depending on if the user has made any changes, and selects
     * the commit task used for the current tab.
     */
    public void dataChanged()
    {   
        m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
        
        if (m_CurrentISCSITab instanceof ISCSITargetDiscoveryDialog)
        {            
            if (((ISCSITargetDiscoveryDialog) m_CurrentISCSITab).
                isISNSCheckBoxSelected())
            {
                this.setCommitTaskAction(TaskFactory.
                    createBackgroundProgressTask(
                        new DialogPanel.GenericCommitTask(), 
                        this.getParentWindow(),
                        "", 
                        Resource.getString(
                            "ISCSI_ISNS_REGISTRATION_INPROGRESS"),
                        true));
                
            }
            else
            {
                this.resetCommitTaskAction();
            }
        }
        else
        {
            this.resetCommitTaskAction();
        }
        dataChanged(m_CurrentISCSITab.hasDataChanged());
    }    
   
    /**
     * {@inheritDoc}
     */
    public void setCloseOnSuccess(boolean closeOnSuccess)
    {
        super.setCloseOnSuccess(closeOnSuccess);
    }
    
    /**
     * {@inheritDoc}
     */
    protected void initialize()
    {   
        m_ApplyButton.setEnabled(false);
    }

    // Protected/Private Methods ///////////////////////////////////////////////
    
    /**
     * Get the flag indicating that the currently selected tab needs
     * to change.  This is necessary because changing tabs happens
     * dependent on the result of a commit.
     * 
     * @return
     *          Boolean value indicating if the tab needs to change after the 
     *          commit completes successfully.
     */
    private boolean needsTabChange()
    {
        return m_NeedsTabChange;
    }
    
    /**
     * Build the content panel that is used by this dialog.
     */
    private void buildContentPanel()
    {
        m_ContentPanel = new ISCSIContentPanel();
        
        m_TabbedPane = new ISCSITabbedPane();
        
        Dimension preferredSize = new Dimension();
        
        // Add the Target Authentication Tab.
        m_TargetAuthenticationPanel = 
            new ISCSITargetAuthenticationDialog(
                m_Facade, m_HelpBroker, this);
        
        m_TabbedPane.addTab(
            Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"), 
            m_TargetAuthenticationPanel);
        
        addPanelPreferredSize(m_TargetAuthenticationPanel, preferredSize);
        
        // Add the Mutual Authentication Tab.
        m_MutualAuthenticationPanel = 
            new ISCSIMutualAuthenticationDialog(
                m_Facade, m_HelpBroker, this);
        
        m_TabbedPane.addTab(
            Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"), 
            m_MutualAuthenticationPanel);
        
        addPanelPreferredSize(m_MutualAuthenticationPanel, preferredSize);
        
        // Add the iSCSI Target Discovery Tab.
        m_ISCSITargetDiscoveryPanel = 
            new ISCSITargetDiscoveryDialog(
                m_Facade, m_HelpBroker, this);
        
        m_TabbedPane.addTab(
            Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"), 
            m_ISCSITargetDiscoveryPanel);

        addPanelPreferredSize(m_ISCSITargetDiscoveryPanel, preferredSize);
        
        // Set each tab's preferred size to the preferred size for the 
        // dialog.  That is the greatest height and width from all
        // the tabs.
        m_TargetAuthenticationPanel.setPreferredSize(
            preferredSize);
        m_MutualAuthenticationPanel.setPreferredSize(
            preferredSize);
        m_ISCSITargetDiscoveryPanel.setPreferredSize(
            preferredSize);
        
        // Select the first tab.
        m_CurrentISCSITab = m_TargetAuthenticationPanel;
        m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);
        
        m_ContentPanel.setLayout(new BorderLayout());
        m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
    }
    
    /**
     * Set the needs tab change value.
     * 
     * @param tabChange
     *          <code>true</code> if the currently selected tab needs to change,
     *          <code>false</code> otherwise.
     */
    private void setNeedsTabChange(boolean tabChange)
    {        
        m_NeedsTabChange = tabChange;
    }
    
    /**
     * Examine a panel's preferred size and if it is taller or wider 
     * then the input preferred size then set the input preferred sizes
     * height and width.  This so that there is only one global height
     * and width which is applied to each tab which would make the 
     * transitions between tabs smoother since the dialog windows won't
     * resize between each tab change even if the height and width of
     * all the tabs isn't the same.
     * 
     * @param panel
     *          The panel component which has some preferred size.
     * @param preferredSize
     *          The running global preferred size.
     */
    private void addPanelPreferredSize(
        JPanel panel, 
        Dimension preferredSize)
    {
        Dimension size = panel.getPreferredSize();
        
        if (size.width > preferredSize.width)
        {
            preferredSize.width = size.width;
        }
        if (size.height > preferredSize.height)
        {
            preferredSize.height = size.height;
        }
    }
    
    // Inner Classes ///////////////////////////////////////////////////////////
    
    /**
     * This content panel is supplied to the iSCSI configuration
     * dialog's content pane.  This class provides the necessary
     * implementation of the methods needed to properly contain the
     * various iSCSI settings tabs.
     *
     */
    private class ISCSIContentPanel extends ContentPanel
    {
        
        // Constructors ////////////////////////////////////////////////////////
        
        /**
         * Constructs the iSCSI Content Panel.
         */
        public ISCSIContentPanel()
        {
        }

        // Public Methods //////////////////////////////////////////////////////

        /**
         * Check if the data in this panel's components are valid.
         *
         * @return
         *          Boolean value indicating if the panel's data is valid
         */
        public boolean isDataValid()
        {
            return m_CurrentISCSITab.isDataValid(false);
        }
        
        /**
         * Update the model used by this content panel.
         *
         * @param updatePersistence
         *          Some implementers of this method may have several
         *          different models that can be updated, some of which
         *          have different external consequences.  This parameter
         *          is used to indicate whether to update
         *          non-persistent models or ones which can have drastic
         *          external consequences.
         * @return <code>true</code> if the model is saved, false otherwise.
         */
        public boolean updateModel(boolean updatePersistence)
        {
            return m_CurrentISCSITab.isDataValid(true); 
        }
        
    }
    
    /**
     * iSCSI overrides the setSelectedIndex method so that the user
     * can be prompted to apply or discard changes for the current
     * tab before switching to a new tab.
     *
     */
    private class ISCSITabbedPane extends JTabbedPane
    {
        
        // Data ////////////////////////////////////////////////////////////////
        
        int mi_NewIndex = 0;
        
        // Public Methods //////////////////////////////////////////////////////
        
        /**
         * {@inheritDoc}
         */
        public void setSelectedIndex(int index)
        {
            mi_NewIndex = index;
            if (m_CurrentISCSITab != null 
                && m_CurrentISCSITab.hasDataChanged())
            {
                
                final MessagePanel confirmMessage =
                    new MessagePanel(           
                        Resource.getString(
                            "ISCSI_APPLY_CHANGES_TITLE"),
                        Resource.getString(
                            "ISCSI_APPLY_CHANGES_TEXT"),
                        JOptionPane.QUESTION_MESSAGE, 
                        DialogPanel.ButtonOption.NO_BUTTONS);
                    
                    JButton applyChangesButton =
                        new JButton(
                            Resource.getString(
                                "ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
                    
                    applyChangesButton.setMnemonic(
                            Resource.getChar(
                                "ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
                            
                    applyChangesButton.addActionListener(new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // Change tabs after the commit is successful
                            if (commit())
                            {
                                setNeedsTabChange(true);
                            }
                            confirmMessage.close();
                                                        
                        }
                    });
                            
                    confirmMessage.addButton(applyChangesButton);
                            
                    JButton discardChangesButton =
                        new JButton(
                            Resource.getString(
                                "ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
                            
                    discardChangesButton.setMnemonic(
                            Resource.getChar(
                                "ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
                            
                    discardChangesButton.addActionListener(
                        new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // Reset the data for the current tab.
                            m_CurrentISCSITab.resetDialog();
                            m_ApplyButton.setEnabled(false);
                            changeSelectedIndex(mi_NewIndex);
                            confirmMessage.close();
                        }
                    });
                            
                    confirmMessage.addButton(discardChangesButton);
                            
                    JButton cancelButton =
                        new JButton(
                            Resource.getString("BUTTON_CANCEL"));
                            
                    cancelButton.addActionListener(
                        new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // Close the message panel without changing tabs.
                            confirmMessage.close();
                        }
                    });
                            
                    confirmMessage.addButton(cancelButton);
                    confirmMessage.showDialog(getParentWindow(), true);
            }
            else
            {
                changeSelectedIndex(index);
            }
            
        }
        
        /**
         * Change the selected tab of this tabbed pane to the index
         * recorded by the last selection request.
         */
        public void applyTabChange()
        {
            changeSelectedIndex(mi_NewIndex);
        }
        
        // Private Methods /////////////////////////////////////////////////////
        
        /**
         * Do the actual change of the tabbed pane.
         * Also change the current ISCSI tab to the 
         * currently displayed tab.
         * 
         * @param index
         *          The index of the tab to change to.
         */
        private void changeSelectedIndex(int index)
        {
            super.setSelectedIndex(index);
            
            m_CurrentISCSITab = 
                (ISCSISettingsTab) getComponentAt(index);
        }
        
    }
}
