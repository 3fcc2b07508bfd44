package zaltevo.v1015api00.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v1015api00.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.ThemedPortletPanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class is used to display the storage array status: either optimal, fixing,
 * needs attention, or unresponsive; along with the number of long operations it is
 * performing and whether or not alerts are set.
 **/
public class StatusPortlet extends ThemedPortletPanel
    implements UserInterfaceConstants, ActionListener, HierarchyListener, DialogPanelListener
{
    /* The polling interval for determing if pending topology conflicts need to be resolved */
    private final static int CONFLICT_POLLING_INTERVAL = 30000; // 30 seconds

    /* StorageArrayFacade cache object. */
    private StorageArrayFacade m_StorageArrayFacade;

    /* Swing components */
    private JPanel m_ContentPanel;
    private JLabel m_StorageArrayStatusLabel;
    private JLabel m_OperationsCountLabel;
    private JLabel m_AlertStatusEnabledIconLabel;
    private JComponent m_AlertStatusDisabledComponent;
    private JLabel m_NoOperationsInProgressLabel;
    private JLabel m_AlertStatusIconLabel;
    private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
             HyperlinkButton m_TopologyConflictHyperlink;
    private HyperlinkButton m_OperationsInProgressHyperlink;
    private HyperlinkButton m_UnresponsiveHyperlink;

    /* recovery guru manager */
    private RecoveryGuruManager m_RecoveryGuruManager;
    /* variables to keep track of which component is in use */
    private boolean m_UsingStatusHyperlink;
    private boolean m_UsingOperationsHyperlink;
    private boolean m_IsUnresponsive;
    private boolean m_IsStandaloneMode;

    /* Parent component for all dialogs */
    private Window m_Parent;

    /* Help for this application */
    private HelpBroker m_HelpBroker;

    /*private variables for icons*/
    private Icon m_AlertsEnabledIcon = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_SET");
    private Icon m_AlertsDisabledIcon = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET");
    private Icon m_OptimalIcon = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL");
    private Icon m_FixingIcon = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
    private Icon m_NeedsAttentionIcon = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    private Icon m_UnresponsiveIcon = Resource.getIcon("ICON_WARNING_SMALL");
    private Icon m_LongRunningOperationsInProgressIcon
                                    = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
    private Icon m_NoOperationsInProgressIcon
                                    = Resource.getIcon(this.getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL");
    private Icon m_TopologyConflictIcon = Resource.getIcon("ICON_WARNING_SMALL");

    private Timer m_PendingTopologyTimer;

    /* The content panel for this panel's parent */
    ContentPanel m_ParentContentPanel;

    /* The topology resoltuion dialog panel */
    private DialogPanel m_TopologyResolutionDialogPanel = null;

    private boolean m_AreAlertsOn = false;



    /**
     * Constructor that takes a StorageArrayFacade name for this status portlet.
     * @param storageArrayFacade the StorageArrayFacade for which to display status information.
     * @param parent the parent window.
     * @param helpBroker the help broker for the application.
     * @param recoveryGuruManager the recovery guru manager for the application.
     * @param parentContentPanel the parent content panel for this portlet.
     **/
    public StatusPortlet(StorageArrayFacade storageArrayFacade, Window parent, HelpBroker helpBroker,
                         RecoveryGuruManager recoveryGuruManager, ContentPanel parentContentPanel)
    {
        super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"),
           Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"), UIManager.getColor("summary.portletTitleColor"));

        m_RecoveryGuruManager = recoveryGuruManager;
        m_HelpBroker = helpBroker;

        // Get an instance of StorageArrayFacade.
        this.m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        m_ParentContentPanel = parentContentPanel;
        // Management type 2 is standalone (directly managed) mode
        m_IsStandaloneMode = m_StorageArrayFacade.getStorageArrayInfo().getManagementType() == 2;

        // Construct the GUI for this panel.
        constructPanel();
    }

    /**
     * Updates the portlet with new status information.
     * @param storageArrayFacade the storage array facade object which contains the status information for the storage array
     * @param storageArrayUnresponsive true if the storage arrray is unresponsive; false otherwise
     **/
    public void update(StorageArrayFacade storageArrayFacade, boolean storageArrayUnresponsive)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_IsUnresponsive = storageArrayUnresponsive;

        updatePanel();
    }

    /**
     * Handle action events from the long operations in progress, array needs attention,
     * topology conflict and unresponsive hyperlinks.
     *
     * @param event action event.
     **/
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_OperationsInProgressHyperlink)
        {
            // Create Volume Long Operations in Progress Dialog.
            OperationInProgDialog ArrayOperationInProgressDialog =
                new OperationInProgDialog(m_Parent, m_StorageArrayFacade);

            // Display it.
            ArrayOperationInProgressDialog.setVisible(true);
        }
        else if (event.getSource() == m_ArrayNeedsAttentionHyperlink)
        {
            m_RecoveryGuruManager.showRecoveryGuru(false);
        }
        else if (event.getSource() == m_TopologyConflictHyperlink)
        {
            if (m_TopologyResolutionDialogPanel == null)
            {
                m_TopologyResolutionDialogPanel = TopologyResolutionDialogPanel.show(
                    SwingUtilities.getWindowAncestor(this), m_StorageArrayFacade, m_HelpBroker);
                if (m_TopologyResolutionDialogPanel != null)
                {
                    m_TopologyResolutionDialogPanel.addDialogPanelListener(this);
                }
            }
        }
        else if (event.getSource() == m_UnresponsiveHyperlink)
        {
            MessageBox refreshErrorDialog = new MessageBox(m_Parent,
                SharedResource.getString("TITLE_REFRESH_ERROR"),
                SharedResource.getString("TEXT_REFRESH_ERROR_CACHED"),
                3,
                5, 10);
            refreshErrorDialog.setHelpID(m_HelpBroker, "sa_unresponsive");
            refreshErrorDialog.setVisible(true);
        }
    }

    /**
     * Starts or stops timer for checking and updating pending topology conflicts.
     * @param e The hierarchy event.
     **/
    public void hierarchyChanged(HierarchyEvent e)
    {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
        {
            if (isShowing())
            {
                if (m_PendingTopologyTimer == null)
                {
                    m_PendingTopologyTimer = new Timer();
                }
                m_PendingTopologyTimer.schedule(new TopologyConflictTask(this), 0, CONFLICT_POLLING_INTERVAL);
            }
            else
            {
                stopCheckingForTopologyConflicts();
            }
        }
    }

    /**
     * Sets the alert status information for this status portlet.
     *
     * @param areAlertsOn a value indicating if the alerts for this storage array are set or not.
     **/
    public void setAlertStatusInformation(boolean areAlertsOn)
    {
        if (areAlertsOn == this.m_AreAlertsOn)
        {
            //Nothing to do
            return;
        }

        this.m_AreAlertsOn = areAlertsOn;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (m_AreAlertsOn)
                {
                    m_AlertStatusIconLabel.setIcon(m_AlertsEnabledIcon);
                    m_AlertStatusDisabledComponent.setVisible(false);
                    m_AlertStatusEnabledIconLabel.setVisible(true);
                }
                else
                {
                    m_AlertStatusIconLabel.setIcon(m_AlertsDisabledIcon);
                    m_AlertStatusEnabledIconLabel.setVisible(false);
                    m_AlertStatusDisabledComponent.setVisible(true);
                }

                m_ParentContentPanel.validate();
                revalidate();
            }
        });
    }

    /**
     * Invoked when the topology resolution dialog is closed.
     * Checks to see if there are any pending hosts or host groups and updates the panel.
     */
    public void panelClosed(DialogPanelEvent e)
    {
        if (m_PendingTopologyTimer == null)
        {
            m_PendingTopologyTimer = new Timer();
        }
        m_PendingTopologyTimer.schedule(new TopologyConflictTask(this), 0);

        m_TopologyResolutionDialogPanel = null;
    }

    /**
     * Update the UI.
     **/
    public void updateUI()
    {
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }

    /**
     * Closed any child dialogs for this portlet.
     */
    public void closeChildWindows()
    {
        if (m_TopologyResolutionDialogPanel != null)
        {
            m_TopologyResolutionDialogPanel.close();
        }
    }

    /**
     * Constructs the GUI for this status portlet panel.
     **/
    private void constructPanel()
    {
        // Variable for creating components.
        GridBagConstraints constraints = new GridBagConstraints();

        // Construct all the components.

        m_StorageArrayStatusLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"),
                                               m_OptimalIcon,
                                               SwingConstants.TRAILING);

        m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(
            Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"),
            m_NeedsAttentionIcon);

        m_TopologyConflictHyperlink = new HyperlinkButton(
                Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"),
                m_TopologyConflictIcon);

        m_UnresponsiveHyperlink = new HyperlinkButton(
                Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"),
                m_UnresponsiveIcon);

        m_OperationsInProgressHyperlink = new HyperlinkButton(
            Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),
            m_LongRunningOperationsInProgressIcon);

        m_OperationsCountLabel =  new JLabel();

        m_NoOperationsInProgressLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),
                                                   m_NoOperationsInProgressIcon,
                                                   SwingConstants.TRAILING);

        if (m_IsStandaloneMode)
        {
            m_AlertStatusDisabledComponent = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));
        }
        else
        {
            m_AlertStatusDisabledComponent = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));
            m_HelpBroker.enableHelpOnButton(m_AlertStatusDisabledComponent, "alert_notifications", null);
        }

        m_AlertStatusIconLabel = new JLabel(m_AlertsDisabledIcon);

        m_AlertStatusEnabledIconLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT"));

        // Variables keep track of which hyperlink is in use
        m_UsingStatusHyperlink = false;
        m_UsingOperationsHyperlink = false;

        // Unresponsive status to determine button visibility
        m_IsUnresponsive = false;

        m_ContentPanel = new JPanel(new GridBagLayout());
        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

        // Add components to the content panel.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 12, 6, 12);
        m_ContentPanel.add(m_StorageArrayStatusLabel, constraints);
        m_ContentPanel.add(m_ArrayNeedsAttentionHyperlink, constraints);
        m_ArrayNeedsAttentionHyperlink.setVisible(false);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 12);
        m_ContentPanel.add(m_UnresponsiveHyperlink, constraints);
        m_UnresponsiveHyperlink.setVisible(false);

        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(m_NoOperationsInProgressLabel, constraints);
        m_ContentPanel.add(m_OperationsInProgressHyperlink, constraints);
        m_OperationsInProgressHyperlink.setVisible(false);
        m_OperationsCountLabel.setText(Integer.toString(0));

        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_OperationsCountLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(m_AlertStatusIconLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 0;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_AlertStatusDisabledComponent, constraints);
        m_ContentPanel.add(m_AlertStatusEnabledIconLabel, constraints);
        m_AlertStatusEnabledIconLabel.setVisible(false);

        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 12, 12);
        m_ContentPanel.add(m_TopologyConflictHyperlink, constraints);
        m_TopologyConflictHyperlink.setVisible(false);

        // Add as action listener.
        m_OperationsInProgressHyperlink.addActionListener(this);
        m_ArrayNeedsAttentionHyperlink.addActionListener(this);
        m_TopologyConflictHyperlink.addActionListener(this);
        m_UnresponsiveHyperlink.addActionListener(this);

        updatePanel();

        setAlertStatusInformation(false);

        setPanel(m_ContentPanel);
    }

    private void updatePanel()
    {
        // Set the array status information.
        setArrayStatusInformation();

        // Set the long operation in progress information.
        setVolumeOperationStatusInformation();

        // Validate & repaint.
        m_ParentContentPanel.validate();
        revalidate();
    }

    /**
     * Sets the storage array status information for this panel.
     **/
    private void setArrayStatusInformation()
    {
        // Get the storage array information.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Determine what the array status icon should be.
        if (storageArrayInfo.getSaData().getNeedsAttention())
        {
            m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);
            m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));
        }
        else
        {
            if (storageArrayInfo.getSaData().getFixing())
            {
                m_StorageArrayStatusLabel.setIcon(m_FixingIcon);
                m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));
            }
            else
            {
                m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
                m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));
            }
        }

        // Make needs attention hyperlink visible
        if (!m_UsingStatusHyperlink && storageArrayInfo.getSaData().getNeedsAttention())
        {
            m_StorageArrayStatusLabel.setVisible(false);
            m_ArrayNeedsAttentionHyperlink.setVisible(true);
            m_UsingStatusHyperlink = true;
        }

        // Make storage array status text visible
        else if (m_UsingStatusHyperlink && !storageArrayInfo.getSaData().getNeedsAttention())
        {
            m_ArrayNeedsAttentionHyperlink.setVisible(false);
            m_StorageArrayStatusLabel.setVisible(true);
            m_UsingStatusHyperlink = false;
        }

        // Make unresponsive hyperlink visible
        m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);
    }

    /**
     * Sets the long operations in progress information for this status portlet.
     **/
    private void setVolumeOperationStatusInformation()
    {
        // Get the volume information.
        VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();

        // Find the number of volume operations are currently in progress.
        int operationCount = 0;
        for (int index = 0; index < volumeInfos.length; index++)
        {
            // A volume counts when its action value is not 1 and its status value is not 3.
            if (volumeInfos[index].getAction().getValue() != 1 &&
                volumeInfos[index].getStatus().getValue() != 3)
            {
                // There is a long operation in progress, increment count.
                operationCount++;
            }
        }

        // Set the number of operations information.
        m_OperationsCountLabel.setText(Integer.toString(operationCount));

        // Make long operations in progress hyperlink visible
        if (!m_UsingOperationsHyperlink && operationCount > 0)
        {
            m_NoOperationsInProgressLabel.setVisible(false);
            m_OperationsInProgressHyperlink.setVisible(true);
            m_UsingOperationsHyperlink = true;
        }

        // Make no operations in progress text visible
        else if (m_UsingOperationsHyperlink && operationCount == 0)
        {
            m_NoOperationsInProgressLabel.setVisible(true);
            m_OperationsInProgressHyperlink.setVisible(false);
            m_UsingOperationsHyperlink = false;
        }
    }

    /**
     * Cancels the timer that checks for pending topology conflicts.
     **/
    private void stopCheckingForTopologyConflicts()
    {
        if (m_PendingTopologyTimer != null)
        {
            m_PendingTopologyTimer.cancel();
            m_PendingTopologyTimer = null;
        }
    }

    /**
     * TimerTask to check for pending topology conflicts and show or hide the resolve issues hyperlink.
     **/
    static class TopologyConflictTask extends TimerTask
    {
        final StatusPortlet portlet;
        private TopologyConflictTask(StatusPortlet portlet)
        {
            this.portlet = portlet;
        }
        public void run()
        {
            boolean panelVisible = portlet.m_TopologyConflictHyperlink.isVisible();
            final boolean pendingHostAvailable = TopologyResolutionDialogPanel.isExistingPendingHostAvailable(portlet.m_StorageArrayFacade);
            if (panelVisible != pendingHostAvailable)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        portlet.m_TopologyConflictHyperlink.setVisible(pendingHostAvailable);
                        portlet.m_ParentContentPanel.validate();
                        portlet.revalidate();
                    }
                });
            }
        }
    }
}
