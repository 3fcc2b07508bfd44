package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.services.sa.EmbeddedSNMPAgentService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.PanelChangeListener;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is used to create a dialog box for configuring SNMP, Email, and General
 * Alert settings, using the AlertUISNMPPanel, AlertUIEmailPanel, and AlertUIEmbeddedSNMPPanel
 * classes.
 */
@SuppressWarnings("serial")
public class AlertUIDialog extends ParentModalDialogV2 implements ChangeListener
{
	/** The index of the mail server tab pane. */
	private static final int TABPANE_INDEX_MAIL_SERVER = 0;
	/** The index of the email tab pane. */
	private static final int TABPANE_INDEX_EMAIL = 1;
	/** The index of the SNMP tab pane. */
	private static final int TABPANE_INDEX_SNMP = 2;
	/** The index of the Embedded SNMP tab pane. */
	private static final int TABPANE_INDEX_EMBEDDED_SNMP = 3;
	
	/** The mail server panel */
	private AlertUIMailServerPanel m_MailServerPanel;
	/** The email panel */
	private AlertUIEmailPanel m_EmailPanel;
	/** The SNMP panel */
	private AlertUISNMPPanel m_SNMPPanel;
	/** The embedded SNMP panel */
	private AlertUIEmbeddedSNMPPanel m_EmbeddedSNMPPanel;
	/** The tabbed pane containing each panel */
	private JTabbedPane m_TabbedPane;
	
	private AlertManager m_AlertManager = null;
	private DomainNode m_ThisNode = null;
	
	private AlertContentPanel m_ContentPanel;
	
	/**
	 * Creates the AlertUIDialog, containing the mail server configuration, the Email
	 * configuration, the SNMP configuration and, when supported, the embedded SNMP configuration.
	 * @param parent The parent window to display the dialog box over.
	 * @param node The DomainNode associated with this dialog.
	 * @param alertManager The AlertManager responsible for setting the individual
	 * DomainNode's alert settings.
	 */
	public AlertUIDialog(
			HelpBroker theBroker,
			Window parent, 
			DomainNode node, 
			AlertManager alertManager,
			ServiceBroker serviceBroker)
	{
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.NO_BUTTONS, null);
		
		m_ThisNode = node;
		m_AlertManager = alertManager;
		
		// node type 2 is an individual storage array
		boolean individualArray = m_ThisNode.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE;
		String arrayIdentifier = individualArray ? m_ThisNode.getName() :
				Resource.getString("TITLE_ALL_STORAGE_ARRAYS");
		setTitle(MessageFormat.format(Resource.getString("TITLE_ADD_EDIT_ALERTS_DIALOG_FORMAT"), new Object[] {arrayIdentifier}));
		
		m_TabbedPane = new JTabbedPane();
		
		// Mail Server
		m_MailServerPanel = new AlertUIMailServerPanel(this, m_AlertManager);
		m_TabbedPane.insertTab(Resource.getString("TAB_MAIL_SERVER"), null, m_MailServerPanel, null, TABPANE_INDEX_MAIL_SERVER);
		
		// Email
		m_EmailPanel = new AlertUIEmailPanel(this, m_ThisNode, m_AlertManager, m_MailServerPanel);
		m_TabbedPane.insertTab(Resource.getString("TAB_EMAIL"), null, m_EmailPanel, null, TABPANE_INDEX_EMAIL);
		
		// SNMP
		boolean embeddedSNMPSupported = EmbeddedSNMPUtilities.isEmbeddedAgentSupported(serviceBroker);
		String snmpTabTitle = embeddedSNMPSupported ? Resource.getString("TAB_SNMP_PM_ORIGIN") : Resource.getString("TAB_SNMP");
		m_SNMPPanel = new AlertUISNMPPanel(this, m_ThisNode, m_AlertManager);
		m_TabbedPane.insertTab(snmpTabTitle, null, m_SNMPPanel, null, TABPANE_INDEX_SNMP);
		
		// Embedded SNMP
		m_EmbeddedSNMPPanel = new AlertUIEmbeddedSNMPPanel(m_ThisNode);
		if (embeddedSNMPSupported)
		{
			m_TabbedPane.insertTab(Resource.getString("TAB_EMBEDDED_SNMP"), null, m_EmbeddedSNMPPanel, null, TABPANE_INDEX_EMBEDDED_SNMP);
		}
		
		// Remaining UI
		m_ContentPanel = new AlertContentPanel();
		
		GroupLayout layout = new GroupLayout(m_ContentPanel);
		m_ContentPanel.setLayout(layout);
		
		GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup();
		GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
		
		layout.setHorizontalGroup(horizontalGroup);
		layout.setVerticalGroup(verticalGroup);
		
		// check to see if there are any configured alerts set from a global 
		// monitor panel (anything outside of the all storage arrays selection)
		if(individualArray && isGlobalAlertsConfigured(node))
		{
			JPanel globalAlertsPanel = buildGlobalAlertsConfiguredPanel();
			horizontalGroup.addComponent(globalAlertsPanel);
			verticalGroup.addComponent(globalAlertsPanel);
			// add space between the following content
			verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
		}
		
		horizontalGroup.addComponent(m_TabbedPane);
		verticalGroup.addComponent(m_TabbedPane);
		
		// Command buttons
		addOKButton();
		
		// Attach the alert specific action to the cancel button
		JButton cancelButton = addCancelButton();
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_MailServerPanel.handleCancelButton();
			}
		});
		
		addHelpButton(theBroker);
		setHelpString("GUID-05F9A86C-66DD-484B-ACC0-55C5C66AB470");
		
		// Set the content panel (which has its own help string)
		setContentPanel(m_ContentPanel);
		
		// Set the commit task
		setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new SaveAlertConfigurationTask(), this));
		
		m_TabbedPane.addChangeListener(this);
		
		PanelChangeListener panelChangeListener = new PanelChangeListener()
		{
			@Override
			public void dataChanged(boolean hasDataChanged) {}
			
			@Override
			public void validityChanged(boolean newValidity) {
				m_ContentPanel.setDataValid(m_EmailPanel.isDataValid() && m_EmbeddedSNMPPanel.isDataValid());
			}
			
			@Override
			public void requestClose() {}

			@Override
			public void requestSetDefaultButton(JButton button) {}

			@Override
			public void requestResetDefaultButton() {}
		};
		
		m_EmailPanel.addPanelChangeListener(panelChangeListener);
		m_EmbeddedSNMPPanel.addPanelChangeListener(panelChangeListener);
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		JTabbedPane srcTabPane = (JTabbedPane)e.getSource();
		
		String helpString = null;
		ContentPanel contentPanel = null;
		
		if(srcTabPane.getSelectedIndex() == TABPANE_INDEX_MAIL_SERVER)
		{
			helpString = "GUID-05F9A86C-66DD-484B-ACC0-55C5C66AB470";
		}
		else if(srcTabPane.getSelectedIndex() == TABPANE_INDEX_SNMP)
		{
			helpString = "GUID-E9824F55-1A47-422E-9816-4568792EA1CE";
			
			contentPanel = m_SNMPPanel;
			m_SNMPPanel.refresh();
		}
		else if(srcTabPane.getSelectedIndex() == TABPANE_INDEX_EMAIL)
		{
			helpString = "GUID-B5866D14-0510-457E-93B2-2D790E35F0FA";
			
			contentPanel = m_EmailPanel;
			m_EmailPanel.refresh();
		}
		else if(srcTabPane.getSelectedIndex() == TABPANE_INDEX_EMBEDDED_SNMP)
		{
			helpString = "GUID-3E51D5A8-F3AD-4E09-8147-3118DB3C3267";

			contentPanel = m_EmbeddedSNMPPanel;
			m_EmbeddedSNMPPanel.refresh();
		}
		
		if(contentPanel != null)
		{
			Component focusComponent = contentPanel.getFocusedComponent();
			if(focusComponent != null)
			{
				focusComponent.requestFocusInWindow();
			}
		}
		
		m_ContentPanel.setHelpString(helpString);
		return;
	}

	@Override
	public boolean confirm()
	{			
			if(m_EmailPanel.isAddressesConfigured() && !m_MailServerPanel.validateData())
			{
				MessageContentPanel noGlobalInputPanel = new MessageContentPanel(
						Resource.getString("ALERT_NO_GLOBAL_INPUT_OPTIONS"), MessageContentPanel.IconOption.WARNING);
				
				ParentModalDialogV2 noGlobalInputDialog = new ParentModalDialogV2(this, Dialog.ModalityType.DOCUMENT_MODAL,
						DialogPanel.ButtonOption.YES_NO, noGlobalInputPanel);
				
				noGlobalInputDialog.setTitle(Resource.getString("ALERT_NO_GLOBAL_INPUT_TITLE"));
				noGlobalInputDialog.setVisible(true);
				noGlobalInputDialog.setDefaultButton(DialogPanel.YES_LABEL);
				
				if(noGlobalInputDialog.getResponse() == DialogPanel.YES_LABEL)
				{
					return true;
				}

				m_MailServerPanel.getMailServerNameJTextField().requestFocusInWindow();
				
				return false;
			}
		
		return true;
	}
	
	/**
	 * Checks to see if there are any alert settings on non-link entry nodes in the 
	 * domain tree (whether for the node itself or parent nodes).
	 * @param node The node to start evaluation from.
	 * @return True if there is at least one setting on one of the array trees' 
	 * non-link nodes.  Otherwise false.
	 */
	private boolean isGlobalAlertsConfigured(DomainNode node)
	{
		// check node itself, unless it is an individual storage array (node type 2)
		if(node.getNodeType() != DomainNode.NODE_TYPE_SADEVICE_NODE)
		{
			AlertSetting[] arraySettings = node.getAlertSettings();
			if(arraySettings != null && arraySettings.length>0)
			{
				return true;
			}
		}
		// check parent nodes
		DomainNode[] parentNodes = node.getAllParentNodes();
		for(DomainNode parentNode: parentNodes)
		{
			AlertSetting[] parentSettings = parentNode.getAlertSettings();
			if(parentSettings != null && parentSettings.length>0)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the panel that tells the user that there are alerts configured from the 
	 * global connection.
	 * @return the new panel.
	 */
	private JPanel buildGlobalAlertsConfiguredPanel()
	{
		JLabel alertersConfiguredLabel = new JLabel(Resource.getString("GLOBAL_ALERTS_CONFIGURED_NOTE"));
	    JLabel globalArrayIcon = new JLabel(Resource.getIcon("ICON_DMV_CLIENT"));
	    JLabel alertsConfiguredIcon = new JLabel(Resource.getIcon("ICON_ALERT_SET"));
	    
		JPanel panel = new JPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		
	    // add the components to the panel
	    layout.setHorizontalGroup(
			layout.createSequentialGroup()
				.addComponent(globalArrayIcon)
				.addComponent(alertsConfiguredIcon)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			    .addComponent(alertersConfiguredLabel)
	    );
	    
	    layout.setVerticalGroup(
			layout.createParallelGroup()
				.addComponent(globalArrayIcon)
				.addComponent(alertsConfiguredIcon)
				.addComponent(alertersConfiguredLabel)
	    );
	    
		panel.setBorder(new EmptyBorder(12, 12, 0, 12));
	
		return panel;
	}
	/**
	 * The task to commit the changes made in the UI.
	 */
	private class SaveAlertConfigurationTask extends AbstractTask<Void>
	{
		private boolean mi_CloseOnDone;
		
		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// Only close the dialog once everything has been saved
			mi_CloseOnDone = false;
			
			// Mail Server Panel
			try
			{
				m_MailServerPanel.setMailServerGlobalValues();
			}
			catch(UnknownHostException e)
			{
				SwingUtilities.invokeLater(new Runnable() 
				{
					public void run()
					{
						ContentPanel errorPanel = new MessageContentPanel(Resource.getString("SMTP_MAILSERVER_UNKNOWNHOST"), MessageContentPanel.IconOption.WARNING);
						ParentModalDialogV2 errorDialog = new ParentModalDialogV2(AlertUIDialog.this, Dialog.ModalityType.DOCUMENT_MODAL,
								DialogPanel.ButtonOption.OK, errorPanel);
						errorDialog.setTitle(Resource.getString("ALERT_GLOBAL_SETTINGS_TITLE"));
						errorDialog.setVisible(true);
					}
				});
				
				return null;
			}
			
			// Email/SNMP Panels
			try
			{
				m_EmailPanel.saveData(false);
				m_SNMPPanel.saveData(false);
				
				if (m_MailServerPanel.isDataChanged())
				{
					m_AlertManager.setAlertGlobals();
				}
				else if (m_EmailPanel.isDataChanged() ||
						m_SNMPPanel.isDataChanged())
				{
					AlertManager.m_NodeProvider.flush();
				}
			}
			catch(DataStoreException e)
			{
				SwingUtilities.invokeLater(new Runnable() 
				{
					public void run()
					{
						ContentPanel errorPanel = new MessageContentPanel(MessageFormat.format(Resource.getString("DATA_STORE_ERROR"), 
								new Object[] {DmvDataStore.getFileName(), DmvDataStore.getBackupFileName()}),
								MessageContentPanel.IconOption.ERROR);
						ParentModalDialogV2 errorDialog = new ParentModalDialogV2(AlertUIDialog.this, Dialog.ModalityType.DOCUMENT_MODAL,
								DialogPanel.ButtonOption.OK, errorPanel);
						errorDialog.setTitle(Resource.getString("TITLE_DATASTORE_WRITE_ERROR"));
						errorDialog.setVisible(true);
					}
				});
				
				return null;
			}
			
			// Embedded SNMP Panel
			try
			{
				m_EmbeddedSNMPPanel.saveData();
			}
			catch(EmbeddedSNMPAgentService.SNMPOperationException e)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						m_EmbeddedSNMPPanel.fullRefresh();
					}
				});
				
				throw EmbeddedSNMPUtilities.getManagementException(e);
			}
			
			// Communicate success
			mi_CloseOnDone = true;
			
			return null;
		}
		
		@Override
		protected void done()
		{
			if(mi_CloseOnDone)
			{
				mi_CloseOnDone = false;
				AlertUIDialog.this.close();
			}
		}
	}
	
	/**
	 * The content panel to display in the dialog.
	 */
	private class AlertContentPanel extends ContentPanel
	{
		@Override
		public void setDataValid(boolean valid)
		{
			super.setDataValid(valid);
		}
	}
}
