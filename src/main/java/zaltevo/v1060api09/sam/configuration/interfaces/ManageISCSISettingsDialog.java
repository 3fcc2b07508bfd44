package zaltevo.v1060api09.sam.configuration.interfaces;

import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

/**
 * Dialog for changing controllers iSCSI parameters.
 *
 */
public class ManageISCSISettingsDialog extends DialogPanel {
	/** Tabbed Pane */
	private ISCSITabbedPane m_TabbedPane;
	
	/** Content Panel */
	private ISCSIContentPanel m_ContentPanel;
	
	/** Help Broker */
	private HelpBroker m_HelpBroker;
	
	/** Facade to the storage array. */
	private StorageArrayFacade m_Facade;
	
	/** Current ISCSI tab */
	private ISCSISettingsTab m_CurrentISCSITab;
	
	/** Apply Button */
	private JButton m_ApplyButton;
	
	/** Help Button */
	private JButton m_HelpButton;
	
	/** Does the class need to change tabs */
	private boolean m_NeedsTabChange = false;
	
	/** Target authentication panel */
	private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
	
	/** Mutual authentication dialog */
	private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
	
	/** target identification dialog */
	private ISCSITargetIdentificationDialog m_TargetIdentificationPanel;
	
	/** target discovery dialog */
	private ISCSITargetDiscoveryDialog m_ISCSITargetDiscoveryPanel;
	
	/**
	 * Constructs a ManageISCSISettingsDialog.
	 *
	 * @param facade Facade to the storage array.
	 * @param hb Help Broker.
	 */
	public ManageISCSISettingsDialog(StorageArrayFacade facade, HelpBroker hb) {
		super(3, false);
		
		m_Facade = facade;
		m_HelpBroker = hb;
		
		buildContentPanel();
		
		addCancelButton();

		m_ApplyButton = addApplyButton();
		m_ApplyButton.setEnabled(false);
		
		m_HelpButton = addHelpButton(m_HelpBroker);
      
		setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));
		setContentPanel(m_ContentPanel);
        setRunCommitInBackground(true);
	}
	
	/**
	 * @see zaltevo.v1060api09.shared.wizard.DialogPanel#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource() == m_HelpButton) {
			m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
			m_HelpBroker.enableHelpOnButton(m_HelpButton, m_CurrentISCSITab.getHelpString(), null);
		}
		super.actionPerformed(evt);
	}
		
	public void performCommitAction() throws ManagementOperationFailedException {
		try {
			m_CurrentISCSITab.performCommitAction();
		}
		catch (ManagementOperationFailedException e) {
			setNeedsTabChange(false);
			throw e;
		}
	}
	
	/**
	 * @see zaltevo.v1060api09.shared.wizard.DialogPanel#success()
	 */
	protected void success() {
		super.success();
		m_ApplyButton.setEnabled(false);
		
		if(needsTabChange()) {
			m_TabbedPane.applyTabChange();
			setNeedsTabChange(false);
		}
	}
	
	/**
	 * Called if the data has changed
	 *
	 */
	public void dataChanged() {
		m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
	}
	
	/**
	 * @see zaltevo.v1060api09.shared.wizard.DialogPanel#initialize()
	 */
	protected void initialize() {
		m_ApplyButton.setEnabled(false);
	}
	
	private boolean needsTabChange() {
		return m_NeedsTabChange;
	}
	
	/**
	 * Builds the <CODE>ContentPanel</CODE> used by the <CODE>ManageISCSISettingsDialog</CODE>.
	 * It is called by the constructor.
	 */
	private void buildContentPanel()
	{
		m_ContentPanel = new ISCSIContentPanel();
		m_TabbedPane = new ISCSITabbedPane();
		
		m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker, this);
		m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"), m_TargetAuthenticationPanel);
		
		m_MutualAuthenticationPanel = new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, this);
		m_TabbedPane.addTab(Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"), m_MutualAuthenticationPanel);
		
		m_TargetIdentificationPanel = new ISCSITargetIdentificationDialog(m_Facade, this);
		m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_IDENTIFICATION_TAB_TITLE"), m_TargetIdentificationPanel);
		
		m_ISCSITargetDiscoveryPanel = new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, this);
		m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"), m_ISCSITargetDiscoveryPanel);
		
		// Start on the target authentication tab
		m_CurrentISCSITab = m_TargetAuthenticationPanel;
		m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);
		
		m_ContentPanel.setLayout(new BorderLayout());
		m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
	}
	
	/**
	 * Set if the dialog needs to change tabs
	 * @param b
	 */
	private void setNeedsTabChange(boolean b) {
		m_NeedsTabChange = b;
	}
	
   
	/**
	 * ISCSI Tabbed Pane.
	 *
	 */
	private class ISCSITabbedPane extends JTabbedPane {
		int mi_NewIndex = 0;
		
		/**
		 * Overrides the <CODE>JTabbedPane</CODE> setSelectedIndex to
		 * add the User Confirmation Dialog
		 */
		public void setSelectedIndex(int index) {
			mi_NewIndex = index;
			if((m_CurrentISCSITab != null && m_CurrentISCSITab.hasDataChanged())) {
				final MessagePanel confirmDialog = new MessagePanel(Resource.getString("ISCSI_APPLY_CHANGES_TITLE"), Resource.getString("ISCSI_APPLY_CHANGES_TEXT"), 3, 6, false);
				final JButton yesButton = new JButton(Resource.getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
				yesButton.setMnemonic(Resource.getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
				yesButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						if (commit()) {
							setNeedsTabChange(true);
						}
						confirmDialog.close();
					}
				});
				
				confirmDialog.addButton(yesButton);
				final JButton noButton = new JButton(Resource.getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
				noButton.setMnemonic(Resource.getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
				
				noButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						m_CurrentISCSITab.resetDialog();
						m_ApplyButton.setEnabled(false);
						changeSelectedIndex(mi_NewIndex);
						confirmDialog.close();
					}
				});
				confirmDialog.addButton(noButton);
				confirmDialog.addCancelButton();
				
				confirmDialog.showDialog(getParentWindow(), true);
			}
			else {
				changeSelectedIndex(index);
			}
		}
		
		/**
		 * Changes the selected index to mi_NewIndex
		 */
		public void applyTabChange() {
			changeSelectedIndex(mi_NewIndex);
		}
		
		/**
		 * Changes the selected tab to the specified index
		 * @param index
		 */
		private void changeSelectedIndex(int index) {
			super.setSelectedIndex(index);
			m_CurrentISCSITab = (ISCSISettingsTab) this.getComponentAt(index);
		}
	}
	
	/**
	 * ContentPanel for the iscsi configuration dialog.
	 *
	 */
	private class ISCSIContentPanel extends ContentPanel {
		/**
		 * Constructs an <CODE>ISCSIContentPanel</CODE>.
		 *
		 */
		public ISCSIContentPanel() {
			super(false);
		}
		
		/**
		 * Determines if the data of the current tab is valid.
		 *
		 * @return True if the data is valid, otherwise returns false.
		 */
		public boolean isDataValid() {
			return m_CurrentISCSITab.isDataValid(false);
		}
		
		/**
		 * Validates the data of the current tab before it is applied.
		 *
		 * @return True if the data is valid, otherwise returns false.
		 */
		public boolean updateModel(boolean isApply) {
			return m_CurrentISCSITab.isDataValid(true);
		}
	}
}
