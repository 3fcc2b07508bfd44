/*
 * Tabbed dialog for viewing and changing iSCSI settings, with four tab panels that each receive
 * the facade and this dialog. m_CurrentISCSITab tracks the selected tab, and commit, validation,
 * help text and the Apply button state all delegate to it. Leaving a tab with changed data raises
 * a prompt with three choices. Apply commits first and defers the switch until success() runs.
 * Discard resets the tab and switches at once. Cancel stays on the tab. m_NeedsTabChange and the
 * pane's mi_NewIndex carry the pending switch from the prompt to success().
 */
package zaltevo.v1080api06.sam.configuration.interfaces;

import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

/**
 * <P>ManageISCSISettingsDialog is a dialog for viewing and modifying
 * iSCSI settings.  It contains four different tabbed panes.</P>
 * 
 * @see ISCSITargetAuthenticationDialog
 * @see ISCSIMutualAuthenticationDialog
 * @see ISCSITargetIdentificationDialog
 * @see ISCSITargetDiscoveryDialog
 */
public class ManageISCSISettingsDialog extends DialogPanel
{
	private ISCSITabbedPane         m_TabbedPane;
	private ISCSIContentPanel       m_ContentPanel;
	private HelpBroker              m_HelpBroker;
	private StorageArrayFacade      m_Facade;
	private ISCSISettingsTab        m_CurrentISCSITab;
	private JButton                 m_ApplyButton,m_HelpButton;
	/**
	 * Set when the tab-switch prompt's Apply button commits successfully. success() then performs
	 * the switch and clears it, and a failed commit also clears it.
	 */
	private boolean                 m_NeedsTabChange=false;

	/** Target Authentication Tab. */
	private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
	/** Mutual Authentication Tab. */
	private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
	/** Target Identification Tab. */
	private ISCSITargetIdentificationDialog m_TargetIdentificationPanel;
	/** Target Discovery Tab. */
	private ISCSITargetDiscoveryDialog      m_ISCSITargetDiscoveryPanel;
	
	/**
	 * Constructor.
	 * 
	 * @param facade  the array facade
	 * @param helpBroker  the help system
	 */
	public ManageISCSISettingsDialog(StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(3, false);
				
		m_Facade = facade;
		m_HelpBroker = helpBroker;

		buildContentPanel();
		addCancelButton();
		m_ApplyButton = addApplyButton();
		// Apply starts disabled, and dataChanged enables it once the current tab reports changes.
		m_ApplyButton.setEnabled(false);
		m_HelpButton = addHelpButton(m_HelpBroker);

		setTitle(Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE"));
		setContentPanel(m_ContentPanel);
		
		setRunCommitInBackground(true);
	}
	
    public void actionPerformed(ActionEvent actionEvent) {
		// Before the parent handles the click, the content panel and help broker are pointed at
		// the current tab's help string, so help matches the selected tab.
		if(actionEvent.getSource() == m_HelpButton) {
			m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());	
			m_HelpBroker.enableHelpOnButton(m_HelpButton, m_CurrentISCSITab.getHelpString(), null);
		}
		super.actionPerformed(actionEvent);
	}

    

    
    public void performCommitAction() throws ManagementOperationFailedException
    {
        try
        {
            // Only the selected tab commits. Edits on other tabs are not committed here.
            m_CurrentISCSITab.performCommitAction();
        }
        catch (ManagementOperationFailedException e)
        {
            // A failed commit cancels any pending tab switch, so the user stays on the tab whose
            // changes failed. The exception is still rethrown.
            setNeedsTabChange(false);
            throw e;
        }
    }


	/**
	 * Disables Apply after a successful commit and, if the prompt's Apply requested it, moves to
	 * the tab stored in mi_NewIndex.
	 */
	protected void success() {
		super.success();
		m_ApplyButton.setEnabled(false);
		if(needsTabChange()) {
			m_TabbedPane.applyTabChange();
			setNeedsTabChange(false);
		}
	}
	
	public void dataChanged() {
		// Apply is enabled exactly while the current tab reports changed data.
		m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
	}

	protected void initialize() {
		m_ApplyButton.setEnabled(false);
	}
	
	private boolean needsTabChange() {
		return m_NeedsTabChange;
	}
	
	private void buildContentPanel() {
		m_ContentPanel = new ISCSIContentPanel();
		
		m_TabbedPane = new ISCSITabbedPane();
		
		//Setup Target Authentication Tab.
        m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, m_HelpBroker, this);
        m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE"), m_TargetAuthenticationPanel);
        
        //Setup Mutual Authentication Tab.
        m_MutualAuthenticationPanel = new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, this);
        m_TabbedPane.addTab(Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE"), m_MutualAuthenticationPanel);
        
        //Setup Target Identification Tab.
        m_TargetIdentificationPanel = new ISCSITargetIdentificationDialog(m_Facade, this);
        m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_IDENTIFICATION_TAB_TITLE"), m_TargetIdentificationPanel);        
        
        //Setup Target Discovery Tab.
        m_ISCSITargetDiscoveryPanel = new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, this);
        m_TabbedPane.addTab(Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE"), m_ISCSITargetDiscoveryPanel);
        
        // Set before setSelectedComponent because JTabbedPane routes that call through the
        // overridden setSelectedIndex, which reads m_CurrentISCSITab.
        m_CurrentISCSITab = m_TargetAuthenticationPanel;
        m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);

		m_ContentPanel.setLayout(new BorderLayout());
		// "Center" is the BorderLayout.CENTER constraint, so the tabbed pane fills the content
		// panel.
		m_ContentPanel.add(m_TabbedPane, "Center");

        
	}
	
	private void setNeedsTabChange(boolean b) {
		m_NeedsTabChange = b;
	}
	
	/**
	 * <P>Content pane for the Manage iSCSI Settings dialog.  This class overrides
	 * updateModel() to validate the data in the current tab.
	 */
	private class ISCSIContentPanel extends ContentPanel {

		/** Constructor. */
		public ISCSIContentPanel() {
			super(false);
		}
		
		/** Validates the data in the current tab. */
		public boolean isDataValid() {
			return m_CurrentISCSITab.isDataValid(false);
		}
		
		public boolean updateModel(boolean success) {
			// The success argument is ignored; the result is the current tab's validity check with
			// true passed in.
			return m_CurrentISCSITab.isDataValid(true);
		}
	}
		
	/**
	 * <P>Tabbed pane for the Manage iSCSI Settings dialog.  This class overrides
	 * setSelectedIndex to display a confirmation window to give the user the 
	 * chance to discard changes or apply changes.</P>
	 */
	private class ISCSITabbedPane extends JTabbedPane {
		/**
		 * Target index of the most recent setSelectedIndex call, kept so applyTabChange can finish
		 * a switch that was deferred.
		 */
		int mi_NewIndex=0;

		public void setSelectedIndex(int index) {
			// Recorded before the prompt, because the apply and discard paths switch later to this
			// index.
			mi_NewIndex = index;
			if((m_CurrentISCSITab != null) && m_CurrentISCSITab.hasDataChanged()) {

				final MessagePanel confirmMessage = new MessagePanel(
						Resource.getString("ISCSI_APPLY_CHANGES_TITLE"), 
						Resource.getString("ISCSI_APPLY_CHANGES_TEXT"), 
						3, 6, false);
				
				JButton applyButton = new JButton(Resource.getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
				applyButton.setMnemonic(Resource.getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
				applyButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						// Only a successful commit marks the switch as pending. On failure the
						// selection stays put, and the prompt closes in both cases.
						if(ManageISCSISettingsDialog.this.commit()) {
							ManageISCSISettingsDialog.this.setNeedsTabChange(true);
						}
						confirmMessage.close();
					}
				});
				confirmMessage.addButton(applyButton);
				
				JButton discardButton = new JButton(Resource.getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
				discardButton.setMnemonic(Resource.getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
				discardButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						// Discard throws away the tab's edits, disables Apply, and switches
						// immediately without committing.
						m_CurrentISCSITab.resetDialog();
						m_ApplyButton.setEnabled(false);
						changeSelectedIndex(mi_NewIndex);
						confirmMessage.close();
					}
				});
				confirmMessage.addButton(discardButton);
				
				// Cancel closes the prompt without switching, so the current tab and its unsaved
				// edits remain.
				confirmMessage.addCancelButton(); 
				confirmMessage.showDialog(ManageISCSISettingsDialog.this.getParentWindow(), true);
			}
			else {
				// With no current tab or no changes, the switch happens directly with no prompt.
				changeSelectedIndex(index);
			}
		}

		public void applyTabChange() {
			changeSelectedIndex(mi_NewIndex);
		}
		
		private void changeSelectedIndex(int index) {
			super.setSelectedIndex(index);
			// Each added tab must be an ISCSISettingsTab, otherwise this cast throws
			// ClassCastException. The current tab follows the visible selection.
			m_CurrentISCSITab = (ISCSISettingsTab)getComponentAt(index);
			
		}
	}
}
