/*
 * Shows a storage array's health, the number of volumes with operations in progress, whether
 * alerts are on, and a link when topology conflicts are pending, as one summary portlet. The
 * constructor builds a fixed grid of labels and hyperlink buttons once. After that, update and
 * setAlertStatusInformation only toggle which member of each label/hyperlink pair is visible, then
 * revalidate the parent content panel. Hyperlink clicks go through actionPerformed to dialogs or
 * the recovery guru manager. A java.util.Timer polls for pending topology conflicts off the Swing
 * thread and posts visibility changes back with invokeLater.
 */
package zaltevo.v1035api01.sam.summary;

import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.jal.VolumeInfo;
import zaltevo.v1035api01.sam.pendingtopology.TopologyResolutionDialogPanel;
import zaltevo.v1035api01.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1035api01.shared.HyperlinkButton;
import zaltevo.v1035api01.shared.ThemedPortletPanel;
import zaltevo.v1035api01.shared.wizard.ContentPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanelEvent;
import zaltevo.v1035api01.shared.wizard.DialogPanelListener;
import zaltevo.v1035api01.shared.wizard.MessagePanel;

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

public class StatusPortlet extends ThemedPortletPanel implements UserInterfaceConstants, ActionListener, HierarchyListener, DialogPanelListener
{
	
	/**
	 * Read on every status refresh and passed to the dialogs; update replaces it.
	 */
	private StorageArrayFacade m_StorageArrayFacade; 
	private JPanel m_ContentPanel;			
	private JLabel m_StorageArrayStatusLabel;		
	private JLabel m_OperationsCountLabel;			
	private JLabel m_AlertStatusEnabledIconLabel;
	private JComponent m_AlertStatusDisabledComponent;  //shows help.

	private JLabel m_NoOperationsInProgressLabel;	
	private JLabel m_AlertStatusIconLabel;		
	private HyperlinkButton m_ArrayNeedsAttentionHyperlink;
	private HyperlinkButton m_TopologyConflictHyperlink;
	private HyperlinkButton m_OperationsInProgressHyperlink;
	private HyperlinkButton m_UnresponsiveHyperlink;
	private RecoveryGuruManager m_RecoveryGuruManager;
	/**
	 * These two flags record which member of each label/hyperlink pair is on screen, so the swap
	 * happens only on a transition.
	 */
	private boolean m_UsingStatusHyperlink;		
	private boolean m_UsingOperationsHyperlink;	
	private boolean m_IsUnresponsive;
	/**
	 * True only when the startup-mode system property parses to the standalone constant; it
	 * chooses a plain label or a help hyperlink for the alerts-disabled text.
	 */
	private boolean m_IsStandaloneMode;
	private Window m_Parent;
	private HelpBroker m_HelpBroker;
			
	private Icon m_AlertsEnabledIcon               = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_ALERT_SET");
	private Icon m_AlertsDisabledIcon              = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_ALERT_NOT_SET");
	private Icon m_OptimalIcon                     = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_OPTIMAL");
	private Icon m_FixingIcon                      = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_FIXING");
	private Icon m_NeedsAttentionIcon              = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
	private Icon m_UnresponsiveIcon			   	   = Resource.getIcon("ICON_WARNING_SMALL");
	private Icon m_LongRunningOperationsInProgressIcon = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_VOLUME_LONG_OPERATION");
	private Icon m_NoOperationsInProgressIcon          = Resource.getIcon("SUMMARY_STATUS_PORTLET_ICON_VOLUME_GROUP_OPTIMAL");
	private Icon m_TopologyConflictIcon			   	   = Resource.getIcon("ICON_WARNING_SMALL");

	/**
	 * Created lazily and set back to null whenever polling stops.
	 */
	private java.util.Timer m_PendingTopologyTimer;
	/**
	 * 30 * 1000 = 30000 ms, so the conflict check runs every 30 seconds.
	 */
	private final static int CONFLICT_POLLING_INTERVAL = 30 * 1000; // milliseconds
	private ContentPanel m_ParentContentPanel;
	/**
	 * Non-null while a resolution dialog is open; it blocks a second dialog and is cleared in
	 * panelClosed.
	 */
	private DialogPanel m_TopologyResolutionDialogPanel = null;
	/**
	 * Starts false to match the disabled icon and hidden enabled label that constructPanel sets
	 * up.
	 */
	private boolean m_AreAlertsOn = false;  


	public StatusPortlet(StorageArrayFacade _storageArrayFacade, Window parent, 
				HelpBroker helpBroker, RecoveryGuruManager _recoveryGuruManager, ContentPanel parentContentPanel)
	{
		super(
			UIManager.getColor("summary.portletStartColor"),	
			UIManager.getColor("summary.portletEndColor"),		
			Resource.getString("SUMMARY_STATUS_PORTLET_TITLE"),	
			UIManager.getColor("summary.portletTitleColor")		
		);
		

		m_RecoveryGuruManager = _recoveryGuruManager;
		m_HelpBroker = helpBroker;
		
		m_StorageArrayFacade = _storageArrayFacade;
		m_Parent = parent;
		m_ParentContentPanel = parentContentPanel;
		// If the property is present but is not an integer, Integer.parseInt throws
		// NumberFormatException and construction fails.
		String mode = System.getProperty(DmvUtilities.MANAGEMENT_APP_STARTUP_MODE);
		if (mode != null)
			m_IsStandaloneMode = (Integer.parseInt(mode.trim()) == DmvUtilities.STAND_ALONE_SIMPLICITY);
		else
			m_IsStandaloneMode = false;
		
		// Must run last, because it reads m_IsStandaloneMode, m_HelpBroker, the facade and the
		// parent content panel; outside standalone mode the help broker must be non-null.
		constructPanel();
	}
	

	/**
	 * Replaces the facade and the unresponsive flag, then refreshes both status rows and the
	 * unresponsive link from the new data.
	 */
	public void update(StorageArrayFacade _storageArrayFacade, boolean _isUnresponsive)
	{
		m_StorageArrayFacade = _storageArrayFacade;
		m_IsUnresponsive = _isUnresponsive;
		updatePanel();
	}
		
	/**
	 * Dispatches by comparing the event source with each hyperlink button this panel registered
	 * itself on.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource() == m_OperationsInProgressHyperlink)
		{
			OperationInProgDialog optionDialog = new OperationInProgDialog(m_Parent, m_StorageArrayFacade); 
			optionDialog.setVisible(true);
		}
		else if(ae.getSource() == m_ArrayNeedsAttentionHyperlink)
		{
			m_RecoveryGuruManager.showRecoveryGuru(false);
		}
		else if(ae.getSource() == m_TopologyConflictHyperlink && m_TopologyResolutionDialogPanel == null)
		{
			m_TopologyResolutionDialogPanel =
				TopologyResolutionDialogPanel.show(SwingUtilities.getWindowAncestor(this), m_StorageArrayFacade, m_HelpBroker);
			if(m_TopologyResolutionDialogPanel != null)
			{
				m_TopologyResolutionDialogPanel.addDialogPanelListener(this);
			}
		}
		else if (ae.getSource() == m_UnresponsiveHyperlink)
		{
			//display an unresponsiveness message
			MessagePanel msgMp = new MessagePanel(Resource.getString("TITLE_REFRESH_ERROR"), Resource.getString("TEXT_REFRESH_ERROR_CACHED"), 
					3, 3, false);
			msgMp.addHelpButton(m_HelpBroker, "sa_unresponsive");
			msgMp.showDialog(m_Parent, true);
		}
	}


	/**
	 * Reacts only when the SHOWING_CHANGED bit is set, ignoring other hierarchy changes.
	 */
	public void hierarchyChanged(HierarchyEvent e){

		if( (e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
		{
			if(isShowing())
			{
				if(m_PendingTopologyTimer == null)
				{
					m_PendingTopologyTimer = new java.util.Timer();
				}
				
				// A delay of 0 runs the first check at once, then repeats every
				// CONFLICT_POLLING_INTERVAL.
				m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0, CONFLICT_POLLING_INTERVAL);
			}
			else
			{
				stopCheckingForTopologyConflicts();
			}
		}
	}


	/**
	 * Returns early when the value is unchanged. Example: if the stored value is false and this is
	 * called with true, the field becomes true and the posted task shows the enabled icon and text
	 * and hides the disabled component.
	 */
	public void setAlertStatusInformation(boolean _areAlertsOn)
	{

		if (_areAlertsOn == m_AreAlertsOn)
		{
			return; //already set properly
		}
		else
		{
			m_AreAlertsOn = _areAlertsOn;
		}

		// The runnable reads m_AreAlertsOn when it runs, not when it is posted, so after two quick
		// calls both posted tasks apply the later value.
		Runnable r = new Runnable() {
			public void run() {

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
		};

		SwingUtilities.invokeLater(r);
	}
	
	/**
	 * Forces one immediate conflict check so the link reflects what was resolved in the dialog.
	 * Clearing the field lets the conflict link open a new dialog.
	 */
	public void panelClosed(DialogPanelEvent dpe)
	{
		// The timer may have been cancelled and nulled while the dialog was open, so a fresh one
		// is created for the one-shot task.
		if(m_PendingTopologyTimer == null)
		{
			m_PendingTopologyTimer = new java.util.Timer();
		}

		m_PendingTopologyTimer.schedule(new TopologyConflictTask(), 0);
		m_TopologyResolutionDialogPanel = null;
	}
	

	/**
	 * m_ContentPanel is null until constructPanel has run, so look-and-feel updates that arrive
	 * earlier skip the background copy.
	 */
	public void updateUI()
	{
		if (m_ContentPanel != null)
		{
			m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
			setBackground(m_ContentPanel.getBackground());			
		}
		super.updateUI();
	}	
	

	public void closeChildWindows()
	{
		if(m_TopologyResolutionDialogPanel != null)
		{
			m_TopologyResolutionDialogPanel.close();
		}
	}
	


	/**
	 * Lays out five GridBag rows. Row 0 holds the status label or needs-attention link, row 1 the
	 * unresponsive link, and row 2 the operations label or link with the count in column 2. Row 3
	 * holds the alert icon and alert text, and row 4 the conflict link. One gbc is reused, so each
	 * row resets every field.
	 */
	private void constructPanel()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		
		
		// The optimal text and icon are placeholders that updatePanel overwrites before the panel
		// is shown.
		m_StorageArrayStatusLabel    = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"), m_OptimalIcon, SwingConstants.TRAILING);
		m_ArrayNeedsAttentionHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"), m_NeedsAttentionIcon);
		m_TopologyConflictHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_RESOLVE_ISSUES_BUTTON"), m_TopologyConflictIcon);
		m_UnresponsiveHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_UNRESPONSIVE_TEXT"), m_UnresponsiveIcon);
		m_OperationsInProgressHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_LongRunningOperationsInProgressIcon);
		m_OperationsCountLabel       = new JLabel();
		// Uses the same text as the operations hyperlink; the two differ only by icon and by being
		// clickable.
		m_NoOperationsInProgressLabel  = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_LONG_OPERATIONS_TEXT"), m_NoOperationsInProgressIcon, SwingConstants.TRAILING);
		if (m_IsStandaloneMode)
		{
			// In standalone mode the disabled text is a plain label, so no help is attached.
			m_AlertStatusDisabledComponent = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT")); //only text (once set to be seen)
		}
		else
		{
			m_AlertStatusDisabledComponent = new HyperlinkButton(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_DISABLED_TEXT")); //button
			m_HelpBroker.enableHelpOnButton(m_AlertStatusDisabledComponent, "config_alerts_emw", null); //show the alert configuration help when clicked
		}

		m_AlertStatusIconLabel   = new JLabel(m_AlertsDisabledIcon);
		m_AlertStatusEnabledIconLabel = new JLabel(Resource.getString("SUMMARY_STATUS_PORTLET_ALERTS_ENABLED_TEXT")); //only text (once set to be seen)
		m_UsingStatusHyperlink = false;
		m_UsingOperationsHyperlink = false;
		m_IsUnresponsive = false;
		

		m_ContentPanel = new JPanel(new GridBagLayout());
		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

 
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(12, 12, 6, 12);
		
		m_ContentPanel.add(m_StorageArrayStatusLabel, gbc);
		m_ContentPanel.add(m_ArrayNeedsAttentionHyperlink, gbc);
		m_ArrayNeedsAttentionHyperlink.setVisible(false);

	
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 12, 6, 12);
		
		m_ContentPanel.add(m_UnresponsiveHyperlink, gbc);
		m_UnresponsiveHyperlink.setVisible(false);

				
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 12, 6, 6);
		
		m_ContentPanel.add(m_NoOperationsInProgressLabel, gbc);
		m_ContentPanel.add(m_OperationsInProgressHyperlink, gbc);
		m_OperationsInProgressHyperlink.setVisible(false);
		
		m_OperationsCountLabel.setText(Integer.toString(0));	
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 6, 12);
		
		m_ContentPanel.add(m_OperationsCountLabel, gbc);
		

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		// Row 3 is the only row with weighty set, so it takes all spare height.
		gbc.weighty = 1.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 12, 6, 6);
		
		m_ContentPanel.add(m_AlertStatusIconLabel, gbc);

		
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 6, 12);
		
		m_ContentPanel.add(m_AlertStatusDisabledComponent, gbc);
		// Both alert components share the column-1, row-3 cell, and the code keeps only one of
		// them visible at a time.
		m_ContentPanel.add(m_AlertStatusEnabledIconLabel,gbc); //overlap
		m_AlertStatusEnabledIconLabel.setVisible(false);
		

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 12, 12, 12);
		
		m_ContentPanel.add(m_TopologyConflictHyperlink, gbc);
		m_TopologyConflictHyperlink.setVisible(false);
		
		m_OperationsInProgressHyperlink.addActionListener(this);
		m_ArrayNeedsAttentionHyperlink.addActionListener(this);
		m_TopologyConflictHyperlink.addActionListener(this);
		m_UnresponsiveHyperlink.addActionListener(this);
		
		// Needs the facade and m_ParentContentPanel, because it calls getStorageArrayInfo and
		// validate.
		updatePanel();
		// Returns at once, since m_AreAlertsOn is already false; the disabled state shown comes
		// from the icon given above and the hidden enabled label.
		setAlertStatusInformation(false);
				
		setPanel(m_ContentPanel);
	}
	
	/**
	 * Refreshes both rows, then validates the parent and revalidates this panel so that visibility
	 * swaps are laid out again.
	 */
	private void updatePanel()
	{
		setArrayStatusInformation();
		setVolumeOperationStatusInformation();
		
		m_ParentContentPanel.validate();	
		revalidate();
	}

	/**
	 * The fixing state takes priority over needs-attention for the label's icon and text, but
	 * which member of the pair is shown depends only on needs-attention. Example: with fixing and
	 * needs-attention both true, the label gets the fixing icon but is hidden, and the
	 * needs-attention link is shown.
	 */
	private void setArrayStatusInformation()
	{
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

	    if (storageArrayInfo.getSaData().getFixing()) {
			m_StorageArrayStatusLabel.setIcon(m_FixingIcon);
			m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_FIXING_TEXT"));		
		}
		else
		{
			if (storageArrayInfo.getSaData().getNeedsAttention()) {
				m_StorageArrayStatusLabel.setIcon(m_NeedsAttentionIcon);
				m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_NEEDS_ATTENTION_TEXT"));		
			}
			else {
				m_StorageArrayStatusLabel.setIcon(m_OptimalIcon);
				m_StorageArrayStatusLabel.setText(Resource.getString("SUMMARY_STATUS_PORTLET_OPTIMAL_TEXT"));		
			}
		}
		
		if (!m_UsingStatusHyperlink && storageArrayInfo.getSaData().getNeedsAttention()) {
			m_StorageArrayStatusLabel.setVisible(false);
			m_ArrayNeedsAttentionHyperlink.setVisible(true);
			m_UsingStatusHyperlink = true;
		}
		else if (m_UsingStatusHyperlink && !storageArrayInfo.getSaData().getNeedsAttention()) {
			m_ArrayNeedsAttentionHyperlink.setVisible(false);
			m_StorageArrayStatusLabel.setVisible(true);
			m_UsingStatusHyperlink = false;
		}
		
		// Set on every refresh, unlike the status pair, which changes only on transitions.
		m_UnresponsiveHyperlink.setVisible(m_IsUnresponsive);
	}

	/**
	 * Example: three volumes whose action and status values are (1, 0), (2, 3) and (2, 0) give a
	 * count of 1, because only the third passes both tests.
	 */
	private void setVolumeOperationStatusInformation()
	{
		VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
		
		// count the volumes with an operation in progress
		int operationCount=0;
		for(int i=0; i<volumeInfos.length; i++)
		{	
			if((volumeInfos[i].getAction().getValue()!=1) && volumeInfos[i].getStatus().getValue() != 3)
			{
				operationCount++;
			}						
		}
		m_OperationsCountLabel.setText(Integer.toString(operationCount));	
		
		// Swaps only on a transition between zero and non-zero; the count text above is updated
		// every time.
		if (!m_UsingOperationsHyperlink && operationCount>0) 
		{
			m_NoOperationsInProgressLabel.setVisible(false);
			m_OperationsInProgressHyperlink.setVisible(true);
			m_UsingOperationsHyperlink = true;
		}
		else if (m_UsingOperationsHyperlink && operationCount==0) 
		{
			m_NoOperationsInProgressLabel.setVisible(true);
			m_OperationsInProgressHyperlink.setVisible(false);
			m_UsingOperationsHyperlink = false;
		}
	}
	
	/**
	 * A cancelled Timer throws IllegalStateException on schedule, so it is nulled here to make the
	 * next show or panelClosed create a new one.
	 */
	private void stopCheckingForTopologyConflicts()
	{
		if(m_PendingTopologyTimer != null)
		{
			m_PendingTopologyTimer.cancel();
			m_PendingTopologyTimer = null;
		}
	}

	/**
	 * Runs on the timer thread. The pending-host query happens there, and invokeLater posts a
	 * Swing update only when the link's visibility differs from the result.
	 */
	private class TopologyConflictTask extends java.util.TimerTask
	{
		public void run()
		{
			boolean currentlyVisible = m_TopologyConflictHyperlink.isVisible();
			final boolean conflictsPending = TopologyResolutionDialogPanel.isExistingPendingHostAvailable(m_StorageArrayFacade);

			if(currentlyVisible != conflictsPending)
			{
				Runnable r = new Runnable() 
				{
					public void run() 
					{
						m_TopologyConflictHyperlink.setVisible(conflictsPending);
						m_ParentContentPanel.validate();
						revalidate();
					}
				};

				SwingUtilities.invokeLater(r);
			}
		}	
	}

}
