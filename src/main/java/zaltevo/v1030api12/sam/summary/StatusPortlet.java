/*
 * Shows one storage array's summary status: overall health, how many volumes have operations under
 * way, whether alerts are on, an unresponsive warning, and a link for resolving host port topology
 * conflicts. The constructor builds every widget once, and update() and
 * setAlertStatusInformation() later change their text, icons and visibility. Several label and
 * hyperlink pairs share one grid cell, and a flag per pair records which one is visible. Hyperlink
 * clicks go through actionPerformed to dialogs or the recovery guru. While the panel is showing, a
 * java.util.Timer polls for pending topology conflicts off the Swing thread and passes any
 * visibility change back through invokeLater; hiding the panel cancels the timer.
 */
package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v1030api12.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.ThemedPortletPanel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;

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
 * This class is a panel that notifies the user of the status of the storage array.
 *
 */
public class StatusPortlet extends ThemedPortletPanel implements UserInterfaceConstants, ActionListener, HierarchyListener,
		DialogPanelListener {
	/** Interval in milliseconds between polling for topology conflicts. */
	private static final int CONFLICT_POLLING_INTERVAL = 30000;

	/**
	 * Source of array and volume data. It is replaced on each update() call and read by the
	 * polling task and by the dialogs opened from the links.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	private JPanel m_ContentPanel;
	private JLabel m_StorageArrayStatusLabel;
	private JLabel m_OperationsCountLabel;
	private JLabel m_AlertStatusEnabledIconLabel;
	private JComponent m_AlertStatusDisabledComponent;
	private JLabel m_NoOperationsInProgressLabel;
	private JLabel m_AlertStatusIconLabel;
	/**
	 * Shares a grid cell with m_StorageArrayStatusLabel and is shown in its place while the array
	 * reports that it needs attention.
	 */
	private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
	private HyperlinkButton m_TopologyConflictHyperlink;
	private HyperlinkButton m_OperationsInProgressHyperlink;
	private HyperlinkButton m_UnresponsiveHyperlink;
	private RecoveryGuruManager m_RecoveryGuruManager;
	/**
	 * True while the needs-attention hyperlink is shown instead of the status label, so
	 * setArrayStatusInformation swaps visibility only when the state changes.
	 */
	private boolean m_UsingStatusHyperlink;
	/**
	 * True while the operations hyperlink is shown instead of the no-operations label; it works
	 * like m_UsingStatusHyperlink.
	 */
	private boolean m_UsingOperationsHyperlink;
	/**
	 * Set by update() and read by setArrayStatusInformation to show or hide the unresponsive
	 * hyperlink.
	 */
	private boolean m_IsUnresponsive;
	/**
	 * Fixed at construction; it decides whether the alerts-disabled text is a plain label or a
	 * help-linked hyperlink.
	 */
	private boolean m_IsStandaloneMode;
	private Window m_Parent;
	private HelpBroker m_HelpBroker;

	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * these icons are loaded before constructPanel uses them.
	 */
	private Icon m_AlertsEnabledIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_SET");
	private Icon m_AlertsDisabledIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET");
	private Icon m_OptimalIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL");
	private Icon m_FixingIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
	private Icon m_NeedsAttentionIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
	/**
	 * The unresponsive link and the topology conflict link use the same warning icon resource.
	 */
	private Icon m_UnresponsiveIcon = Resource.getIcon("ICON_WARNING_SMALL");
	private Icon m_LongRunningOperationsInProgressIcon = Resource.getIcon(getClass(),
			"SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
	private Icon m_NoOperationsInProgressIcon = Resource.getIcon(getClass(), "SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL");
	private Icon m_TopologyConflictIcon = Resource.getIcon("ICON_WARNING_SMALL");

	/** Timer for polling topology conflicts. */
	private Timer m_PendingTopologyTimer;

	/** Parent (content) panel. */
	private ContentPanel m_ParentContentPanel;

	/**
	 * Topology resolution dialog panel, if shown.
	 */
	private DialogPanel m_TopologyResolutionDialogPanel = null;

	/**
	 * Last alert state applied. It starts false, which matches the disabled icon and text that
	 * constructPanel leaves visible.
	 */
	private boolean m_AreAlertsOn = false;

	/**
	 * Constructs an object to display object status.
	 */
	public StatusPortlet(StorageArrayFacade storageArrayFacade, Window parent, HelpBroker helpBroker,
			RecoveryGuruManager recoveryGuruManager, ContentPanel parentContentPanel) {
		// The themed portlet frame takes its gradient and title colors from UIManager keys and its
		// title from the resource bundle.
		super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"),
				Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"), UIManager.getColor("summary.portletTitleColor"));

		m_RecoveryGuruManager = recoveryGuruManager;
		m_HelpBroker = helpBroker;
		m_StorageArrayFacade = storageArrayFacade;
		m_Parent = parent;
		m_ParentContentPanel = parentContentPanel;
		// Management type 2 is standalone
		m_IsStandaloneMode = (storageArrayFacade.getStorageArrayInfo().getManagementType() == 2);

		// Must run after the fields above are assigned: constructPanel reads m_IsStandaloneMode
		// and m_HelpBroker, and its call to updatePanel reads the facade and validates
		// m_ParentContentPanel.
		constructPanel();
	}

	/**
	 * Updates the panel based upon a refresh.
	 */
	public void update(StorageArrayFacade storageArrayFacade, boolean isUnresponsive) {
		// The facade must be replaced before updatePanel, because every status it sets is read
		// from the facade; m_IsUnresponsive is read during the same pass.
		m_StorageArrayFacade = storageArrayFacade;
		m_IsUnresponsive = isUnresponsive;
		updatePanel();
	}

	/**
	 * Invoked when the links are clicked.
	 */
	public void actionPerformed(ActionEvent event) {
		// Each hyperlink registers this object as its listener, so the click is routed by
		// comparing the event source with each link.
		if (event.getSource() == m_OperationsInProgressHyperlink) {
			(new OperationInProgDialog(m_Parent, m_StorageArrayFacade)).setVisible(true);
		} else if (event.getSource() == m_ArrayNeedsAttentionHyperlink) {
			m_RecoveryGuruManager.showRecoveryGuru(false);
		} else if (event.getSource() == m_TopologyConflictHyperlink && (m_TopologyResolutionDialogPanel == null)) {
			// show may return null, so the listener is added only for a real panel; that listener
			// is what later triggers panelClosed and clears this field.
			m_TopologyResolutionDialogPanel = TopologyResolutionDialogPanel.show(SwingUtilities.getWindowAncestor(this),
					m_StorageArrayFacade, m_HelpBroker);
			if (m_TopologyResolutionDialogPanel != null) {
				m_TopologyResolutionDialogPanel.addDialogPanelListener(this);
			}
		} else if (event.getSource() == m_UnresponsiveHyperlink) {
			// Shows the cached-data refresh error with a help topic attached; the numeric
			// arguments are passed through as they are.
			MessageBox refreshErrorMessage = new MessageBox(m_Parent, SharedResource.getString("TITLE_REFRESH_ERROR"),
					SharedResource.getString("TEXT_REFRESH_ERROR_CACHED"), 3, 5, 10);
			refreshErrorMessage.setHelpID(m_HelpBroker, "sa_unresponsive");
			refreshErrorMessage.setVisible(true);
		}
	}

	/**
	 * Starts or stops polling for topology changes when this panel is hidden or
	 * shown.
	 * 
	 * @see HierarchyListener#hierarchyChanged(HierarchyEvent)
	 */
	public void hierarchyChanged(HierarchyEvent event) {
		// Only changes to the showing state matter here; other hierarchy events, such as
		// reparenting without a change in visibility, are ignored.
		if ((event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
			if (isShowing()) {
				// Activating this panel, so start timer if not already started.
				if (m_PendingTopologyTimer == null) {
					m_PendingTopologyTimer = new Timer();
				}
				// The first check runs at once (delay 0), and later checks follow every
				// CONFLICT_POLLING_INTERVAL, which is 30000 ms or 30 seconds.
				m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0, CONFLICT_POLLING_INTERVAL);
			} else {
				// De-activating this panel, so stop timer if running.
				stopCheckingForTopologyConflicts();
			}
		}
	}

	/**
	 * Timer task that updates the topology conflict hyperlink on the Summary tab
	 * depending on whether unresolved host port topology conflicts exist.
	 * 
	 */
	private class TopologyConflictTask extends TimerTask {
		/**
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			// Runs on the timer's background thread and compares the link's current visibility
			// with whether pending hosts now exist.
			boolean conflictLinkIsShowing = m_TopologyConflictHyperlink.isVisible();
			final boolean conflictsPending = TopologyResolutionDialogPanel
					.isExistingPendingHostAvailable(m_StorageArrayFacade);
			// Posts work to the Swing thread only when the two differ. For example, if the link is
			// hidden and conflicts now exist, the link is shown; if both are false, nothing is
			// queued.
			if (conflictLinkIsShowing != conflictsPending) {
				// Swing components are changed on the event dispatch thread, not on the timer
				// thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						m_TopologyConflictHyperlink.setVisible(conflictsPending);
						m_ParentContentPanel.validate();
						revalidate();
					}
				});
			}
		}
	};

	/**
	 * Sets the status of the alert notification.
	 */
	public void setAlertStatusInformation(boolean areAlertsOn) {
		// Skips work when the state is unchanged. constructPanel's call with false therefore
		// returns here, and the initial alert display comes from the visibility set during
		// construction.
		if (areAlertsOn == m_AreAlertsOn) {
			// Nothing to change
			return;
		}

		m_AreAlertsOn = areAlertsOn;
		// The deferred code reads m_AreAlertsOn when it runs, not the argument, so when calls come
		// quickly, each queued runnable applies the latest state.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (m_AreAlertsOn) {
					m_AlertStatusIconLabel.setIcon(m_AlertsEnabledIcon);
					// The enabled text and the disabled component share one grid cell, and each
					// branch makes exactly one of them visible.
					m_AlertStatusDisabledComponent.setVisible(false);
					m_AlertStatusEnabledIconLabel.setVisible(true);
				} else {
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
	 * Invoked when the topology resolution panel closes.
	 * 
	 * @see zaltevo.v1030api12.shared.wizard.DialogPanelListener#panelClosed(zaltevo.v1030api12.shared.wizard.DialogPanelEvent)
	 */
	public void panelClosed(DialogPanelEvent event) {
		// The timer may have been cancelled and set to null while the panel was hidden, so a new
		// one is created if needed.
		if (m_PendingTopologyTimer == null) {
			m_PendingTopologyTimer = new Timer();
		}
		// A single immediate check, with no repeat, so the link updates soon after the dialog
		// closes instead of waiting for the next poll.
		m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0);
		// Clearing this lets the next click on the conflict link open a new dialog.
		m_TopologyResolutionDialogPanel = null;
	}

	/** Updates the ui. */
	public void updateUI() {
		// m_ContentPanel is null until constructPanel runs, so a look-and-feel change before then
		// only reaches super.updateUI().
		if (m_ContentPanel != null) {
			m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
			// The portlet's own background copies the content panel's, so both stay the same color
			// after a theme change.
			setBackground(m_ContentPanel.getBackground());
		}

		super.updateUI();
	}

	/**
	 * Closes child frames and dialogs.
	 */
	public void closeChildWindows() {
		// Only the topology resolution dialog is held here; dialogs opened from the other links
		// are not stored in this panel.
		if (m_TopologyResolutionDialogPanel != null) {
			m_TopologyResolutionDialogPanel.close();
		}
	}

	/**
	 * Constructs the panel.
	 */
	private void constructPanel() {
		// One constraints object is reused for every add. GridBagLayout copies constraints when a
		// component is added, and each block below resets every field it needs.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		// Starts in the optimal state; the updatePanel call at the end of this method sets the
		// real status.
		m_StorageArrayStatusLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"), m_OptimalIcon,
				JLabel.TRAILING);
		m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(
				Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"), m_NeedsAttentionIcon);
		m_TopologyConflictHyperlink = new HyperlinkButton(
				Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"), m_TopologyConflictIcon);
		m_UnresponsiveHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"),
				m_UnresponsiveIcon);

		m_OperationsInProgressHyperlink = new HyperlinkButton(
				Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon);
		m_OperationsCountLabel = new JLabel();
		// Uses the same text as the operations hyperlink but a different icon; the two share a
		// cell, and only one is visible at a time.
		m_NoOperationsInProgressLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"),
				m_NoOperationsInProgressIcon, JLabel.TRAILING);

		// In standalone mode the alerts-disabled text is a plain label; otherwise it is a
		// hyperlink that opens the config_alerts_emw help topic, which needs a non-null help
		// broker.
		if (m_IsStandaloneMode) {
			m_AlertStatusDisabledComponent = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));
		} else {
			m_AlertStatusDisabledComponent = new HyperlinkButton(Resource
					.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT"));
			m_HelpBroker.enableHelpOnButton(m_AlertStatusDisabledComponent, "config_alerts_emw", null);
		}
		m_AlertStatusIconLabel = new JLabel(m_AlertsDisabledIcon);
		m_AlertStatusEnabledIconLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT"));

		// These flags match the visibility set below, with the labels visible and the hyperlinks
		// hidden, so the first updatePanel call swaps correctly.
		m_UsingStatusHyperlink = false;
		m_UsingOperationsHyperlink = false;
		m_IsUnresponsive = false;

		m_ContentPanel = new JPanel(new GridBagLayout());

		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		// Row 0 spans every column. The status label and the needs-attention hyperlink are added
		// to the same cell, and the hyperlink starts hidden.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(12, 12, 6, 12);
		m_ContentPanel.add(m_StorageArrayStatusLabel, gridBagConstraints);
		m_ContentPanel.add(m_ArrayNeedsAttentionHyperlink, gridBagConstraints);
		m_ArrayNeedsAttentionHyperlink.setVisible(false);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		// Rows 1, 2 and 4 span two columns, which leaves column 2 of row 2 free for the operations
		// count.
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 12, 6, 12);
		m_ContentPanel.add(m_UnresponsiveHyperlink, gridBagConstraints);
		m_UnresponsiveHyperlink.setVisible(false);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 12, 6, 6);
		m_ContentPanel.add(m_NoOperationsInProgressLabel, gridBagConstraints);
		m_ContentPanel.add(m_OperationsInProgressHyperlink, gridBagConstraints);
		m_OperationsInProgressHyperlink.setVisible(false);

		// The count starts at "0" and is rewritten by setVolumeOperationStatusInformation on every
		// update.
		m_OperationsCountLabel.setText(Integer.toString(0));
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 6, 12);
		m_ContentPanel.add(m_OperationsCountLabel, gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0.0;
		// Row 3 is the only row with a vertical weight, so it takes all extra height while its
		// components stay anchored to the top-left of their cells.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 12, 6, 6);
		m_ContentPanel.add(m_AlertStatusIconLabel, gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 6, 12);
		// The alerts-disabled component and the alerts-enabled label share one cell; the enabled
		// label starts hidden, to match m_AreAlertsOn being false.
		m_ContentPanel.add(m_AlertStatusDisabledComponent, gridBagConstraints);
		m_ContentPanel.add(m_AlertStatusEnabledIconLabel, gridBagConstraints);
		m_AlertStatusEnabledIconLabel.setVisible(false);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 12, 12, 12);
		m_ContentPanel.add(m_TopologyConflictHyperlink, gridBagConstraints);
		// Stays hidden until the polling task finds pending topology conflicts.
		m_TopologyConflictHyperlink.setVisible(false);

		// Listeners are added only after every link exists, because actionPerformed compares the
		// event source with these fields.
		m_OperationsInProgressHyperlink.addActionListener(this);
		m_ArrayNeedsAttentionHyperlink.addActionListener(this);
		m_TopologyConflictHyperlink.addActionListener(this);
		m_UnresponsiveHyperlink.addActionListener(this);

		// Fills the widgets from the facade before the content panel is put into the portlet
		// frame.
		updatePanel();
		setAlertStatusInformation(false);
		setPanel(m_ContentPanel);
	}

	/**
	 * Updates the information on the panel.
	 */
	private void updatePanel() {
		// Both status sections are set before the layout is validated, so one validate and one
		// revalidate cover all visibility changes.
		setArrayStatusInformation();
		setVolumeOperationStatusInformation();

		m_ParentContentPanel.validate();
		revalidate();
	}

	/**
	 * Sets the array status information.
	 */
	private void setArrayStatusInformation() {
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		// Needs-attention is checked before fixing, so when both are true, the needs-attention
		// icon and text win.
		if (storageArrayInfo.getSaData().getNeedsAttention()) {
			m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));
		} else if (storageArrayInfo.getSaData().getFixing()) {
			m_StorageArrayStatusLabel.setIcon(m_FixingIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));
		} else {
			m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));
		}

		// Swaps only on a transition. The first refresh that reports needs-attention hides the
		// label and shows the hyperlink; later refreshes with the same state change nothing.
		if (!m_UsingStatusHyperlink && storageArrayInfo.getSaData().getNeedsAttention()) {
			m_StorageArrayStatusLabel.setVisible(false);
			m_ArrayNeedsAttentionHyperlink.setVisible(true);
			m_UsingStatusHyperlink = true;
		} else if (m_UsingStatusHyperlink && !storageArrayInfo.getSaData().getNeedsAttention()) {
			m_ArrayNeedsAttentionHyperlink.setVisible(false);
			m_StorageArrayStatusLabel.setVisible(true);
			m_UsingStatusHyperlink = false;
		}

		// Applied on every refresh, with no transition flag, since a single component is involved.
		m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);
	}

	/**
	 * Sets the volume operation status information.
	 */
	private void setVolumeOperationStatusInformation() {
		// An empty array leaves the count at 0, which keeps or restores the no-operations label.
		VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
		int numOperations = 0;

		// Count volumes that have an action in progress and whose status is not excluded
		for (int index = 0; index < volumeInfos.length; index++) {
			// For example, volumes with (action, status) values of (1, 0), (2, 3) and (2, 0) count
			// only the last one, giving 1.
			if (volumeInfos[index].getAction().getValue() != 1
					&& volumeInfos[index].getStatus().getValue() != 3) {
				numOperations++;
			}
		}

		m_OperationsCountLabel.setText(Integer.toString(numOperations));
		// Uses the same transition logic as the status hyperlink. For example, a count of 2 with
		// the flag false shows the hyperlink, and a later count of 0 restores the label.
		if (!m_UsingOperationsHyperlink && numOperations > 0) {
			m_NoOperationsInProgressLabel.setVisible(false);
			m_OperationsInProgressHyperlink.setVisible(true);
			m_UsingOperationsHyperlink = true;
		} else if (m_UsingOperationsHyperlink && numOperations == 0) {
			m_NoOperationsInProgressLabel.setVisible(true);
			m_OperationsInProgressHyperlink.setVisible(false);
			m_UsingOperationsHyperlink = false;
		}
	}

	/** Stops the topology conflict polling timer. */
	private void stopCheckingForTopologyConflicts() {
		// A cancelled java.util.Timer rejects new tasks, so the field is set to null and the next
		// show or panelClosed creates a new timer.
		if (m_PendingTopologyTimer != null) {
			m_PendingTopologyTimer.cancel();
			m_PendingTopologyTimer = null;
		}
	}
}
