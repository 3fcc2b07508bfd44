package zaltevo.v0917api17.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.sam.jal.VolumeInfo;
import zaltevo.v0917api17.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v0917api17.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v0917api17.shared.HyperlinkButton;
import zaltevo.v0917api17.shared.MessageBox;
import zaltevo.v0917api17.shared.SharedResource;
import zaltevo.v0917api17.shared.ThemedPortletPanel;
import zaltevo.v0917api17.shared.wizard.ContentPanel;
import zaltevo.v0917api17.shared.wizard.DialogPanel;
import zaltevo.v0917api17.shared.wizard.DialogPanelEvent;
import zaltevo.v0917api17.shared.wizard.DialogPanelListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class implements the status portlet.
 *
 */

public class StatusPortlet
    extends ThemedPortletPanel
    implements UserInterfaceConstants, ActionListener, HierarchyListener,
               DialogPanelListener
{

        // Interval, in milliseconds, at which pending host definitions are
        // checked for topology conflicts.
    private static final int CONFLICT_POLLING_INTERVAL = 30000;


    private StorageArrayFacade  m_StorageArrayFacade;

    //
    // Instance variables.
    //
    private JPanel                  m_ContentPanel;
    private JLabel                  m_StorageArrayStatusText;
    private JLabel                  m_OperationsCountText;
    private JLabel                  m_AlertStatusEnabledLabel;
    private JComponent                  m_AlertStatusDisabledComponent;
    private JLabel                  m_NoOperationsInProgressText;
    private JLabel                  m_StorageArrayStatusLabel;
    private JLabel                  m_OperationsInProgressLabel;
    private JLabel                  m_AlertStatusLabel;
    JLabel m_TopologyConflictLabel;
    private JLabel m_UnresponsiveLabel;
    private HyperlinkButton         m_ArrayNeedsAttentionHyperlink;
    HyperlinkButton m_TopologyConflictHyperlink;

    private HyperlinkButton         m_OperationsInProgressHyperlink;
    private HyperlinkButton m_UnresponsiveHyperlink;

    private GridBagConstraints      m_AlertStatusConstraints;
    private GridBagConstraints      m_ArrayStatusConstraints;
    private GridBagConstraints      m_OperationsConstraints;

    private RecoveryGuruManager     m_RecoveryGuruManager;
    private boolean                 m_UsingStatusHyperlink;
    private boolean                 m_UsingOperationsHyperlink;
    private boolean m_IsUnresponsive;

    private boolean                 m_IsStandaloneMode;

    private Window                  m_Parent;
    private HelpBroker              m_HelpBroker;

    private Icon m_AlertsEnabledIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_SET");
    private Icon m_AlertsDisabledIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET");
    private Icon m_OptimalIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL");
    private Icon m_FixingIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
    private Icon m_NeedsAttentionIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    private Icon m_UnresponsiveIcon = Resource.getGlobalIcon("ICON_WARNING_SMALL");
    private Icon m_LongRunningOperationsInProgressIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
    private Icon m_NoOperationsInProgressIcon = Resource.getIcon
        (getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL");
    private Icon m_TopologyConflictIcon = Resource.getGlobalIcon("ICON_WARNING_SMALL");
    private Timer m_PendingTopologyTimer;
    ContentPanel m_ParentContentPanel;

    /** Creates a new instance of StatusPortlet. */
    public StatusPortlet(StorageArrayFacade storageArrayFacade,
                         Window             parent,
                         HelpBroker helpBroker,
                         RecoveryGuruManager recoveryGuruManager,
                        ContentPanel contentPanel)
    {
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        m_RecoveryGuruManager = recoveryGuruManager;

        m_HelpBroker = helpBroker;

                // Cache the storage array facade.
        m_StorageArrayFacade = storageArrayFacade;

                // Cache the parent.
        m_Parent = parent;

        m_ParentContentPanel = contentPanel;

                // Determine if we are running in standalone mode.
        StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();

        m_IsStandaloneMode =
            (sai.getManagementType() == 2);

                // Construct the panel.
        constructPanel();
        addHierarchyListener(this);
    }

    //
    // Update
    //

    /**
     * This method updates the status portlet by updating each individual
     * component.
     *
     * @param   storageArrayFacade           Storage array information.
     * @param   isCacheContents              Whether the storage array is unresponsive.
     */
    public void update(StorageArrayFacade storageArrayFacade, boolean isCacheContents) {

                // Cache the storage array facade.
        m_StorageArrayFacade = storageArrayFacade;

        m_IsUnresponsive = isCacheContents;

                // Update the panel.
        updatePanel();
    }



    //
    // Implementation of the ActionListener interface.
    //

    /**
     * This method is called whenever an action occurs on one of the
     * components that this action listener is registered with.
     *
     * @param   event                        An action event.
     */
    public void actionPerformed(ActionEvent event) {

                if (event.getSource() == m_OperationsInProgressHyperlink) {

                // Display the operations in progress dialog.
                        OperationInProgDialog operationInProgDialog =
                                new OperationInProgDialog(m_Parent, m_StorageArrayFacade);

                        operationInProgDialog.setVisible(true);

                } else if (event.getSource() == m_ArrayNeedsAttentionHyperlink) {

                m_RecoveryGuruManager.showRecoveryGuru(false);

                } else if (event.getSource() == m_TopologyConflictHyperlink &&
                        m_TopologyResolutionDialogPanel == null) {
                m_TopologyResolutionDialogPanel =
                        TopologyResolutionDialogPanel.show(SwingUtilities.getWindowAncestor(this),
                                m_StorageArrayFacade,
                                m_HelpBroker);
                if (m_TopologyResolutionDialogPanel != null) {
                    m_TopologyResolutionDialogPanel.addDialogPanelListener(this);
                }

                }   else if( event.getSource() == m_UnresponsiveHyperlink ){
                    MessageBox messageBox = new MessageBox(m_Parent,
                            SharedResource.getString("TITLE_REFRESH_ERROR"),
                            SharedResource.getString("TEXT_REFRESH_ERROR_CACHED"),
                            3,
                            5,
                            10);

                    messageBox.setHelpID(m_HelpBroker, "sa_unresponsive");
                    messageBox.setVisible(true);
                }
    }

    //
    // Implementation of the HierarchyListener interface.
    //

    /**
     * This method is called whenever the portlet visibility or hierarchical
     * relationship changes.
     *
     * @param   event                        A hierarchy event.
     */
    public void hierarchyChanged(HierarchyEvent event)
    {
        // If the 'SHOWING' flag changed, start or stop polling for topology
                // conflicts on a timer thread so we don't stall the GUI.
        if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
            if (isShowing()) {

                if (m_PendingTopologyTimer == null) {
                    m_PendingTopologyTimer = new Timer();
                }
                m_PendingTopologyTimer.
                        schedule(new TopologyConflictTask(this), 0,
                                CONFLICT_POLLING_INTERVAL);
            } else {
                        // stop checking.
                stopCheckingForTopologyConflicts();
            }
        }
    }


    /**
     * Update the UI.
     */
    public void updateUI() {
         if( m_ContentPanel != null){
             m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
                        setBackground(m_ContentPanel.getBackground());
         }

                super.updateUI();
     }

    /**
     * This method updates the status of the alert notifications.
     *
     * @param   status A boolean indicating whether alert notifications
     *                                         are enabled.
     */
    public void setAlertStatusInformation(boolean status) {

        // Update the alert status based on its state.
        if (status) {

                        // Update the icon.
            m_AlertStatusLabel.setIcon(m_AlertsEnabledIcon);

                        // Remove the alerts disabled component.
            m_ContentPanel.remove(m_AlertStatusDisabledComponent);
            m_ContentPanel.add(m_AlertStatusEnabledLabel,
                               m_AlertStatusConstraints);

        } else {

                        // Update the icon.
            m_AlertStatusLabel.setIcon(m_AlertsDisabledIcon);

                        // Remove the alerts enabled text.
            m_ContentPanel.remove(m_AlertStatusEnabledLabel);
            m_ContentPanel.add(m_AlertStatusDisabledComponent,
                               m_AlertStatusConstraints);
        }
    }

    /**
     * This method handles the panel closed event from the topology
     * resolution dialog and rechecks for topology conflicts.
     */
    public void panelClosed(DialogPanelEvent event) {
        if (m_PendingTopologyTimer == null) {
            m_PendingTopologyTimer = new Timer();
        }
        m_PendingTopologyTimer.schedule(new TopologyConflictTask(this), 0);
        m_TopologyResolutionDialogPanel = null;
    }



    /**
     * This method closes the child windows opened by this portlet. The
     * Summary class is responsible for calling it before switching contexts
     * (for example, from the SAM context to the DMC context).
     */
    public void closeChildWindows()
    {
        if( m_TopologyResolutionDialogPanel != null){
            m_TopologyResolutionDialogPanel.close();
        }
    }

    /**
     * This method constructs the panel.
     */
    private void constructPanel()
    {
        GridBagConstraints constraints = new GridBagConstraints();

                // Create the panel components.
        m_StorageArrayStatusLabel =                   new JLabel(m_OptimalIcon);
        m_StorageArrayStatusText =                    new JLabel();
        m_ArrayNeedsAttentionHyperlink =              new HyperlinkButton
            (Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));
        m_TopologyConflictHyperlink = new HyperlinkButton(
                Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"));
        m_TopologyConflictHyperlink.setVisible(false);
        m_TopologyConflictLabel = new JLabel(m_TopologyConflictIcon);
        m_TopologyConflictLabel.setVisible(false);
        m_UnresponsiveHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"));
        m_UnresponsiveHyperlink.setVisible(false);
        m_UnresponsiveLabel = new JLabel(m_UnresponsiveIcon);
        m_UnresponsiveLabel.setVisible(false);
        m_OperationsInProgressLabel =                 new JLabel(m_NoOperationsInProgressIcon);
        m_OperationsInProgressHyperlink =             new HyperlinkButton
            (Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"));

        m_OperationsCountText =                  new JLabel();
        m_NoOperationsInProgressText =                new JLabel
            (Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"));

                if (m_IsStandaloneMode) {
                        m_AlertStatusDisabledComponent =
                                new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));
                } else {
                        m_AlertStatusDisabledComponent =
                                new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));

                        // Add help on this button.
                        m_HelpBroker.enableHelpOnButton(m_AlertStatusDisabledComponent, "alert_notifications", null);
                }

        m_AlertStatusLabel =                          new JLabel(m_AlertsDisabledIcon);
        m_AlertStatusEnabledLabel =                   new JLabel
            (Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT"));
        m_ArrayStatusConstraints =                    new GridBagConstraints();
        m_AlertStatusConstraints =                    new GridBagConstraints();
        m_OperationsConstraints =                     new GridBagConstraints();
        m_UsingStatusHyperlink =                      false;
        m_UsingOperationsHyperlink =                  false;
        m_IsUnresponsive =                          false;
        m_ContentPanel =                              new JPanel(new GridBagLayout());
        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

                // Set the text gap.
        m_StorageArrayStatusLabel.setIconTextGap(0);

                // Configure the array status label constraints and add it to the
                // content panel.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(12, 12, 6, 6);
        m_ContentPanel.add(m_StorageArrayStatusLabel, constraints);

                // Configure the array status text constraints and add it to the
                // content panel.
        m_ArrayStatusConstraints.gridx = 1;
        m_ArrayStatusConstraints.gridy = 0;
        m_ArrayStatusConstraints.weightx = 1.0;
        m_ArrayStatusConstraints.weighty = 0;
        m_ArrayStatusConstraints.gridwidth =  0;
        m_ArrayStatusConstraints.gridheight = 1;
        m_ArrayStatusConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_ArrayStatusConstraints.fill = GridBagConstraints.HORIZONTAL;

        m_ArrayStatusConstraints.insets = new Insets(12, 0, 6, 12);
        m_ContentPanel.add(m_StorageArrayStatusText, m_ArrayStatusConstraints);

                // Configure the array unresponsive constraints and add it to the
                // content panel.
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(m_UnresponsiveLabel, constraints);

                // Configure the array unresponsive constraints and add it to the
                // content panel.
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_UnresponsiveHyperlink, constraints);

                // Configure the operations in progress label constraints and add it
                // to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(m_OperationsInProgressLabel, constraints);

                // Configure the operations in progress hyperlink constraints and add
                // it to the content panel.
        m_OperationsConstraints.gridx = 1;
        m_OperationsConstraints.gridy = 2;
        m_OperationsConstraints.weightx = 0;
        m_OperationsConstraints.weighty = 0;
        m_OperationsConstraints.gridwidth =  1;
        m_OperationsConstraints.gridheight = 1;
        m_OperationsConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_OperationsConstraints.fill = GridBagConstraints.HORIZONTAL;

        m_OperationsConstraints.insets = new Insets(0, 0, 6, 6);
        m_ContentPanel.add(m_NoOperationsInProgressText, m_OperationsConstraints);

                // Configure the operations count text constraints and add it to the
                // content panel.
        m_OperationsCountText.setText(Integer.toString(0));
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  0;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_OperationsCountText, constraints);

                // Configure the alert status label constraints and add it to the
                // content panel.
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(m_AlertStatusLabel, constraints);

                // Configure the alert status text constraints and add it to the
                // content panel.
        m_AlertStatusConstraints.gridx = 1;
        m_AlertStatusConstraints.gridy = 3;
        m_AlertStatusConstraints.weightx = 0;
        m_AlertStatusConstraints.weighty = 1;
        m_AlertStatusConstraints.gridwidth =  0;
        m_AlertStatusConstraints.gridheight = 1;
        m_AlertStatusConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_AlertStatusConstraints.fill = GridBagConstraints.NONE;

        m_AlertStatusConstraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_AlertStatusDisabledComponent, m_AlertStatusConstraints);

                // Configure the topology conflict label constraints and add it
                // to the content panel.
        m_TopologyConflictLabel.setIconTextGap(0);
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 12, 12, 6);
        m_ContentPanel.add(m_TopologyConflictLabel, constraints);

                // Configure the topology conflict hyperlink constraints and add
                // it to the content panel.
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth =  1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.insets = new Insets(0, 0, 12, 12);
        m_ContentPanel.add(m_TopologyConflictHyperlink, constraints);


        // Register for notification of button events.
        m_OperationsInProgressHyperlink.addActionListener(this);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);
        m_TopologyConflictHyperlink.addActionListener(this);
        m_UnresponsiveHyperlink.addActionListener(this);

                // Update the panel.
        updatePanel();

                // Initialize the alerts information to disabled.
        setAlertStatusInformation(false);

                // Set the content panel within the parent panel.
        setPanel(m_ContentPanel);
    }

    /**
     * This method updates the panel.
     */
    private void updatePanel()
    {
                // Update the content of the panel.
        setArrayStatusInformation();
        setVolumeOperationStatusInformation();
    }


    /**
     * This method updates the storage array status information.
     */
    private void setArrayStatusInformation()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Update the array status based on its state.
        if (storageArrayInfo.getSaData().getNeedsAttention()) {

            m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);

        } else if (storageArrayInfo.getSaData().getFixing()) {

            m_StorageArrayStatusLabel.setIcon(m_FixingIcon);

            m_StorageArrayStatusText.setText
                (Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));

        } else {

            m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
            m_StorageArrayStatusText.setText
                (Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));
        }

                // Swap out either the hyperlink or the status text based on the
                // component that is currently being used.
        m_ArrayStatusConstraints.fill = GridBagConstraints.NONE;

        if (!m_UsingStatusHyperlink && storageArrayInfo.getSaData().getNeedsAttention()) {

            m_ContentPanel.remove(m_StorageArrayStatusText);
            m_ContentPanel.add
                (m_ArrayNeedsAttentionHyperlink, m_ArrayStatusConstraints);
            m_UsingStatusHyperlink = true;

        } else if (m_UsingStatusHyperlink && !storageArrayInfo.getSaData().getNeedsAttention()) {

            m_ContentPanel.remove(m_ArrayNeedsAttentionHyperlink);
            m_ContentPanel.add
                (m_StorageArrayStatusText, m_ArrayStatusConstraints);
            m_UsingStatusHyperlink = false;
        }

                // update unresponsive status.
                m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);
        m_UnresponsiveLabel.setVisible(m_IsUnresponsive);

                // Validate the parent content panel.
        m_ParentContentPanel.validate();

                this.revalidate();
    }


    /**
     * This method updates the volume operation status information.
     */
    private void setVolumeOperationStatusInformation()
    {
        // Get all volumes.
        VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();

        // Count the volumes with a long-running action in progress that are
        // not initializing.
        int inProgressCount = 0;

        for (int idx=0; idx < volumeInfos.length; idx++) {

            if (volumeInfos[idx].getAction().getValue() != 1 &&
                volumeInfos[idx].getStatus().getValue() != 3)
            {
                        // Increment the count in progress.
                                inProgressCount = inProgressCount + 1;
            }
        }

        // Update the component based on operations states.
        if (inProgressCount > 0) {

                        // Set the icon.
            m_OperationsInProgressLabel.setIcon(m_LongRunningOperationsInProgressIcon);
        }
        else {

                        // Set the icon.
            m_OperationsInProgressLabel.setIcon(m_NoOperationsInProgressIcon);
        }

                // Update the operations in progress count.
        m_OperationsCountText.setText(Integer.toString(inProgressCount));

                // Swap out either the hyperlink or the status text based on the
                // component that is currently being used.
        m_OperationsConstraints.fill = GridBagConstraints.NONE;

                if (!m_UsingOperationsHyperlink && inProgressCount > 0) {

            m_ContentPanel.remove(m_NoOperationsInProgressText);
            m_ContentPanel.add(m_OperationsInProgressHyperlink, m_OperationsConstraints);
            m_UsingOperationsHyperlink = true;
                } else if (m_UsingOperationsHyperlink && inProgressCount == 0) {

            m_ContentPanel.remove(m_OperationsInProgressHyperlink);
            m_ContentPanel.add(m_NoOperationsInProgressText, m_OperationsConstraints);
            m_UsingOperationsHyperlink = false;
                }
    }

    private DialogPanel m_TopologyResolutionDialogPanel = null;

    private void stopCheckingForTopologyConflicts() {
        if (m_PendingTopologyTimer != null) {
            m_PendingTopologyTimer.cancel();
            m_PendingTopologyTimer = null;
        }
    }

    /**
     * Checks for pending host topology conflicts and shows or hides the
     * conflict components on the event dispatch thread when the state changes.
     */
    static class TopologyConflictTask extends TimerTask {

        final StatusPortlet portlet;

        private TopologyConflictTask(StatusPortlet portlet) {
            this.portlet = portlet;
        }

        public void run() {
            boolean visible = portlet.m_TopologyConflictLabel.isVisible();

            final boolean existingPendingHostAvailable =
                    TopologyResolutionDialogPanel.isExistingPendingHostAvailable(portlet.m_StorageArrayFacade);

            if (visible != existingPendingHostAvailable) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        portlet.m_TopologyConflictHyperlink.setVisible(existingPendingHostAvailable);
                        portlet.m_TopologyConflictLabel.setVisible(existingPendingHostAvailable);

                        portlet.m_ParentContentPanel.validate();

                        portlet.revalidate();
                    }
                });
            }

        }
    }
}
