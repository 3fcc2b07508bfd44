package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ManageISCSISettingsDialog extends DialogPanel {

	// iSCSI manage settings content panel.
	private ISCSIContentPanel m_ContentPanel;
	
	// Tabbed panel containing the settings for iSCSI defaults.
	private ISCSITabbedPane  m_TabbedPane;

	private HelpBroker m_HelpBroker;
	
	private StorageArrayFacade m_Facade;

	// The tab currently being displayed.
	private ISCSISettingsTab m_CurrentISCSITab;
	
	private JButton	m_ApplyButton;
	
	private JButton m_HelpButton;
	
	// Set when a tab change must be applied after a successful commit.
	private boolean m_NeedsTabChange = false;

	private boolean m_IsForIser;
	
	// Target authentication tab.
	private ISCSITargetAuthenticationDialog m_TargetAuthenticationPanel;
	
	// iSCSI mutual authentication tab.
	private ISCSIMutualAuthenticationDialog m_MutualAuthenticationPanel;
	
	// iSCSI target discovery tab.
	private ISCSITargetDiscoveryDialog m_ISCSITargetDiscoveryPanel;
	
	/**
	 * Default constructor for the Manage Target tab.
	 * @param facade facade interface to the storage array
	 * @param helpBroker the help broker instance.
	 */
	public ManageISCSISettingsDialog(StorageArrayFacade facade, boolean isForIser, HelpBroker helpBroker) {
		super(DialogPanel.ButtonOption.OK);

		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_IsForIser = isForIser;
		buildContentPanel();
		
		addCancelButton();
		// Add the apply button based on whether its a iSCSI instance or 
		// iSER instance.
		if (m_IsForIser == false)
		{
			m_ApplyButton = addApplyButton();
			m_ApplyButton.setEnabled(false);
		}

		m_HelpButton = addHelpButton(m_HelpBroker);
		
		String dialogTitle =  null;
		if(m_IsForIser)
		{
			// Set the title.
			dialogTitle = Resource.getString("ISER_MANAGE_SETTINGS_TITLE");
		}
		else
		{
			// Set the title.
			dialogTitle = Resource.getString("ISCSI_MANAGE_SETTINGS_TITLE");
		}
		
		setTitle(dialogTitle);
		
		setContentPanel(m_ContentPanel);
		
		setRunCommitInBackground(true);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_HelpButton)
		{
			m_ContentPanel.setHelpString(m_CurrentISCSITab.getHelpString());
			m_HelpBroker.enableHelpOnButton(m_HelpButton, 
					m_CurrentISCSITab.getHelpString(), null);
		}
		
		super.actionPerformed(e);
	}
	
	public void performCommitAction() throws ManagementOperationFailedException {
		try{
			m_CurrentISCSITab.performCommitAction();
		} catch (ManagementOperationFailedException p) {
			setNeedsTabChange(false);
			throw p;
		}
	}
	
	/**
	 * Method to process the success of the apply operation.
	 */
	protected void success()
	{
		super.success();
		
		if (m_ApplyButton != null)
			m_ApplyButton.setEnabled(false);
		if (needsTabChange())
		{
			m_TabbedPane.applyTabChange();
			setNeedsTabChange(false);
		}
		
	}
	
	/**
	 * Enables or disables the apply button and chooses the commit task based on the current tab.
	 */
	public void dataChanged()
	{
		if (m_ApplyButton != null)
			m_ApplyButton.setEnabled(m_CurrentISCSITab.hasDataChanged());
		if( m_CurrentISCSITab instanceof ISCSITargetDiscoveryDialog)
		{
			// Check to see if the iSNS register option is enabled. 
            // If so, use a background progress task for the commit.
            if(((ISCSITargetDiscoveryDialog)m_CurrentISCSITab).isISNSCheckBoxSelected())
            {
            	setCommitTaskAction( TaskFactory.createBackgroundProgressTask(new GenericCommitTask(), getParentWindow(), "",
				        Resource.getString("ISCSI_ISNS_REGISTRATION_INPROGRESS"), true));
            }
            else
            {
            	resetCommitTaskAction();
            }
		}
		else
		{
			resetCommitTaskAction();
		}
		
        dataChanged( m_CurrentISCSITab.hasDataChanged() );

	}
	
	public void setCloseOnSuccess(boolean closeOnSuccess)
	{
		super.setCloseOnSuccess(closeOnSuccess);
	}
	
	/*
	 * Initialize method to disable the apply button.
	 */
	protected void initialize()
	{
		if (m_ApplyButton != null)
			m_ApplyButton.setEnabled(false);
	}
	
	private boolean needsTabChange()
	{
		return m_NeedsTabChange;
	}
	
	private void buildContentPanel()
	{
		m_ContentPanel = new ISCSIContentPanel();
		m_TabbedPane = new ISCSITabbedPane();
		String tabTitle = null;
		// Get the preferred sizes of all the panels and compute the maximum preferred size
		// to give to each panel.
		Dimension maxPreferredSize = new Dimension();
		
		m_ContentPanel.setLayout(new BorderLayout());
		// Check if the intance is for iSER.
		// If for iSER then only one panel needs to be added.
		if (m_IsForIser)
		{
			m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, true, m_HelpBroker, 
																			this);
			// Add the panel to the contentpanel.
			m_ContentPanel.add(m_TargetAuthenticationPanel, BorderLayout.CENTER);
		}
		else
		{
			m_TargetAuthenticationPanel = new ISCSITargetAuthenticationDialog(m_Facade, false, m_HelpBroker, 
																				this);
			// Add the iSCSI target authentication tab to the tab pane.
			tabTitle = Resource.getString("ISCSI_TARGET_AUTHENTICATION_TAB_TITLE");
			m_TabbedPane.addTab( tabTitle,  m_TargetAuthenticationPanel);
			addPanelPreferredSize(m_TargetAuthenticationPanel, maxPreferredSize);
			
			m_MutualAuthenticationPanel = new ISCSIMutualAuthenticationDialog(m_Facade, m_HelpBroker, 
																			this);
			// Add the iSCSI mutual authentication tab to the tab pane.
			tabTitle = Resource.getString("ISCSI_MUTUAL_AUTHENTICATION_TAB_TITLE");
			m_TabbedPane.addTab( tabTitle,  m_MutualAuthenticationPanel);
			addPanelPreferredSize(m_MutualAuthenticationPanel, maxPreferredSize);
			
			m_ISCSITargetDiscoveryPanel = new ISCSITargetDiscoveryDialog(m_Facade, m_HelpBroker, 
																		this);
			// Add the iSCSI target discovery tab to the tab pane.
			tabTitle = Resource.getString("ISCSI_TARGET_DISCOVERY_TAB_TITLE");
			m_TabbedPane.addTab( tabTitle,  m_ISCSITargetDiscoveryPanel);
			addPanelPreferredSize(m_ISCSITargetDiscoveryPanel, maxPreferredSize);
			
			// Now set the preferred size of all the tabs to be the maximum preferred size computed above.
			m_TargetAuthenticationPanel.setPreferredSize(maxPreferredSize);
			m_MutualAuthenticationPanel.setPreferredSize(maxPreferredSize);
			m_ISCSITargetDiscoveryPanel.setPreferredSize(maxPreferredSize);
			
			// Finally make the target authentication panel as the default displayed tab.
			m_TabbedPane.setSelectedComponent(m_TargetAuthenticationPanel);
			// Add the tabbed pane to the content panel.
			m_ContentPanel.add(m_TabbedPane, BorderLayout.CENTER);
		}
		m_CurrentISCSITab = (ISCSISettingsTab)m_TargetAuthenticationPanel;
	}
	
	private void setNeedsTabChange(boolean needsTabChange)
	{
		m_NeedsTabChange = needsTabChange;
	}
	
	/**
	 * Private Content panel for iSCSI defaults.
	 */
	private class ISCSIContentPanel extends ContentPanel
	{
		/**
		 * Creates an instance of the ISCSIContentPanel.
		 */

		public ISCSIContentPanel()
		{
			super();
		}
		
		public boolean isDataValid()
		{
			// Check with the current tab that is being displayed instead of the tabbed pane.
			return m_CurrentISCSITab.isDataValid(false);
		}
		
		public boolean updateModel(boolean Commit)
		{
			// Check with the current tab that is being displayed instead of the tabbed pane.
			return m_CurrentISCSITab.isDataValid(true);
		}
	}
	
	private void addPanelPreferredSize(JPanel panel, Dimension maxPreferredSize)
	{
		Dimension panelDimension = panel.getPreferredSize();
		if(panelDimension.width > maxPreferredSize.width)
		{
			maxPreferredSize.width = panelDimension.width;
		}
		if(panelDimension.height > maxPreferredSize.height)
		{
			maxPreferredSize.height = panelDimension.height;
		}	
	}
	/**
	 * Private class for extending the JTabbed Pane in order to prompt the user to save any changed data
	 * before another panel is shown.
	 */
	private class ISCSITabbedPane extends JTabbedPane
	{
		int mi_NewIndex = 0;

		public void setSelectedIndex(int newIndex)
		{
			// Remember the new index that the user has specified.
			mi_NewIndex = newIndex;
			
			if(m_CurrentISCSITab != null && m_CurrentISCSITab.hasDataChanged() )
			{
				final MessagePanel confirmMessage;
				confirmMessage = new MessagePanel(Resource.getString("ISCSI_APPLY_CHANGES_TITLE"),
												  Resource.getString("ISCSI_APPLY_CHANGES_TEXT"),
												  3,
												  DialogPanel.ButtonOption.NO_BUTTONS);

				JButton applyChangesButton = new JButton( Resource.getString("ISCSI_APPLY_CHANGES_BUTTON_TEXT"));
				applyChangesButton.setMnemonic(Resource.getChar("ISCSI_APPLY_CHANGES_BUTTON_MNEMONIC"));
				applyChangesButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						if (commit())
							setNeedsTabChange(true);
						confirmMessage.close();
					}
				});
				confirmMessage.addButton(applyChangesButton);
				
				JButton discardChangesButton = new JButton( Resource.getString("ISCSI_DISCARD_CHANGES_BUTTON_TEXT"));
				discardChangesButton.setMnemonic(Resource.getChar("ISCSI_DISCARD_CHANGES_BUTTON_MNEMONIC"));
				discardChangesButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						m_CurrentISCSITab.resetDialog();
						if (m_ApplyButton != null)
							m_ApplyButton.setEnabled(false);
						changeSelectedIndex(mi_NewIndex);
						confirmMessage.close();
					}
				});
				confirmMessage.addButton(discardChangesButton);
				
				JButton cancelButton = new JButton( Resource.getString("BUTTON_CANCEL") );
				cancelButton.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						confirmMessage.close();
					}
				});
				confirmMessage.addButton(cancelButton);
								
				confirmMessage.showDialog(getParentWindow(),true);

			}
			else
				changeSelectedIndex(newIndex);
		}
		
		/*
		 * This method should be called because the apply button was pressed on the display of the notification
		 * of a tab change.
		 */
		public void applyTabChange()
		{
			changeSelectedIndex(mi_NewIndex);
		}
		
		private void changeSelectedIndex(int newIndex)
		{
			// Change the selected index.
			super.setSelectedIndex(newIndex);
			m_CurrentISCSITab = (ISCSISettingsTab) getComponentAt(newIndex);
		}
	}
	
}
