/*
 * Builds the tab that lists the array's initial setup tasks as clickable links and opens the
 * matching dialog or wizard when one is clicked. The constructor reads the array info once to set
 * the iSCSI and flash cache flags, then calls setupTabPanelContent, which reads those flags to
 * decide which links exist and which one is marked last. setupTabPanelContent builds each link
 * through the inherited addTitle, addSubtitle and addLink calls and registers this panel as the
 * link's listener. actionPerformed then finds the clicked link by its button and opens a dialog
 * with the same parent frame, facade and help broker.
 */
package zaltevo.v1083api14.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1083api14.sam.configuration.PasswordChange;
import zaltevo.v1083api14.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1083api14.sam.configuration.TrayOrderDialog;
import zaltevo.v1083api14.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1083api14.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1083api14.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1083api14.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1083api14.sam.hostwizard.CreateHostWizard;
import zaltevo.v1083api14.sam.jal.JALUtil;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.main.MainFrame;
import zaltevo.v1083api14.sam.main.PlaceHolderDialog;
import zaltevo.v1083api14.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1083api14.sam.mapping.DefineMappingDialog;
import zaltevo.v1083api14.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1083api14.sam.saveconfig.SaveConfigUI;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.Locate;
import zaltevo.v1083api14.shared.TALPButtonPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

public class InitialSetupTasksPanel extends TasksTabSetup implements UserInterfaceConstants,
		ActionListener {
	private StorageArrayFacade m_StorageArrayFacade;
	private HelpBroker m_HelpBroker;
	private TALPButtonPanel m_LocateStorageArrayLink;
	private TALPButtonPanel m_RenameStorageArrayLink;
	private TALPButtonPanel m_ChangeHardwareViewOrderLink;
	private TALPButtonPanel m_SetStorageArrayPwdLink;
	/**
	 * Stays null unless the array has iSCSI host interfaces, so every use of it is null-checked or
	 * guarded by m_IsISCSISupported.
	 */
	private TALPButtonPanel m_ConfigureISCSIHostPortsLink;
	private TALPButtonPanel m_ConfigureStorageArrayLink;
	private TALPButtonPanel m_MapVolumesLink;
	private TALPButtonPanel m_SaveConfigurationLink;
	private TALPButtonPanel m_ManuallyDefineHostsLink;
	private TALPButtonPanel m_ConfigureEthernetPortsLink;
	private TALPButtonPanel m_ViewEnableFeatureLink;
	/**
	 * Created together with m_ConfigureISCSIHostPortsLink and only on iSCSI arrays; otherwise
	 * null.
	 */
	private TALPButtonPanel m_ManageISCSISettingsLink;
	/**
	 * Created only when flash cache is supported; otherwise null and skipped by the null check in
	 * actionPerformed.
	 */
	private TALPButtonPanel m_RunFlashCacheAnalyticsLink;
	/**
	 * Both flags start false and are only ever switched on in the constructor, before the panel
	 * content is built.
	 */
	private boolean m_IsISCSISupported = false;
	private boolean m_IsflashCacheSupported = false;
	private MainFrame m_Parent;

	/**
	 * Constructor
	 * 
	 * @param parent main frame
	 * @param saFacade storage array facade instance
	 * @param helpBrokerValue help broker
	 */
	public InitialSetupTasksPanel(MainFrame parent,
			StorageArrayFacade saFacade, HelpBroker helpBrokerValue) {
		m_Parent = parent;
		m_StorageArrayFacade = saFacade;
		m_HelpBroker = helpBrokerValue;
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		// Only switches the flag on; an array without iSCSI interfaces keeps the default false.
		if (saInfo.hasISCSIHostIoInterfaces())
			m_IsISCSISupported = true;
		// feature 47: flash cache
		if (VolumeUtils.isFeatureSupported(saInfo, 47))
			m_IsflashCacheSupported = true;
		// Must run after both flags are set, because it reads them to decide which optional links
		// to create and which link gets the last-link marker.
		setupTabPanelContent();
	}

	/**
	 * Override the default implementation for the actionPerformed(). This is
	 * implemented to handle the buttons event.
	 * 
	 * @param event Action Event created from the mouse operations
	 */
	public void actionPerformed(ActionEvent event) {
		// The source is matched by identity against each link's button in turn, and the first
		// match wins. Links that may never have been created are null-checked before their button
		// is asked for.
		Object object = event.getSource();
		if (object == m_LocateStorageArrayLink.getTALPButton()) {
			Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
			locate.locateStorageArray();
		}
		else if (object == m_RenameStorageArrayLink.getTALPButton()) {
			RenameStorageArrayDialogPanel rsapDialogPanel = new RenameStorageArrayDialogPanel(
					m_StorageArrayFacade, m_HelpBroker, false);
			rsapDialogPanel.showDialog(m_Parent, true);
		}
		else if (object == m_ChangeHardwareViewOrderLink.getTALPButton()) {
			new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)
					.setVisible(true);
		}
		else if (object == m_SetStorageArrayPwdLink.getTALPButton()) {
			new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker)
					.setVisible(true);
		}
		else if ((m_ConfigureISCSIHostPortsLink != null)
				&& (object == m_ConfigureISCSIHostPortsLink.getTALPButton())) {
			// This branch is reachable only on iSCSI arrays; elsewhere the link is null and the
			// test short-circuits.
			ChangeISCSIConfigDialog changeISCSIConfigDialog = new ChangeISCSIConfigDialog(
					m_Parent, m_StorageArrayFacade, m_HelpBroker);
			changeISCSIConfigDialog.showDialog(m_Parent, true);
		}
		else if (object == m_ConfigureStorageArrayLink.getTALPButton()) {
			TALPConfigureArrayDialog configureArrayDialog = new TALPConfigureArrayDialog(
					m_Parent, m_StorageArrayFacade, m_HelpBroker, null);
			configureArrayDialog.showDialog(m_Parent, true);
		}
		else if (object == m_MapVolumesLink.getTALPButton()) {
			// The mapping view is handed the facade only on the first click. The notified flag
			// stops later clicks from notifying it again.
			if (!m_Parent.m_MappingView.getNotified()) {
				m_Parent.m_MappingView
						.notify((StorageArrayFacade) m_StorageArrayFacade);
				m_Parent.m_MappingView.setNotified(true);
			}
			// Display Invalid Host os dialog if we have Hosts with invalid Host os type
			if (m_Parent.m_MappingView.canDefineMappings()) {
				// Even when mappings may be defined, any host with an invalid host OS type diverts
				// the user to the invalid-host dialog instead of the mapping dialog. An empty list
				// goes straight to DefineMappingDialog. When canDefineMappings is false, only the
				// warning message is shown.
				ArrayList invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
				if(invalidHosts.size()>0){
					InvalidHostOSDialog invalidHostTypeDialog=new InvalidHostOSDialog(invalidHosts);
					invalidHostTypeDialog.showDialog(m_Parent, true);
				}else{
					DefineMappingDialog dialog = new DefineMappingDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(),
							null, null, false, m_HelpBroker);
					dialog.setVisible(true);
				}
			}else
				new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"), 
						Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
						2,
						DialogPanel.ButtonOption.OK).showDialog( m_Parent, true);
		}
		else if (object == m_SaveConfigurationLink.getTALPButton()) {
			// Invalid host types do not block saving outright. The user is shown the invalid-host
			// dialog and the save wizard opens only after they confirm. With no invalid hosts, the
			// wizard opens directly.
			ArrayList invalidHosts = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
			if(invalidHosts.size()>0){
				// show Dialog for invalid host types
				InvalidHostOSDialog invalidHostTypeDialog=new InvalidHostOSDialog(invalidHosts, 
						5, 
						Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
						Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")){
					// Lets the dialog handle the event first, then opens the save wizard only for
					// the YES command. Any other command leaves nothing further opened.
					public void actionPerformed(ActionEvent event) {
						super.actionPerformed(event);
						if(event.getActionCommand() == InvalidHostOSDialog.YES_LABEL){
							// The outer panel's fields are reached through
							// InitialSetupTasksPanel.this because this code runs inside the
							// anonymous dialog subclass.
							SaveConfigUI wizard = new SaveConfigUI(InitialSetupTasksPanel.this.m_Parent,
									InitialSetupTasksPanel.this.m_StorageArrayFacade,
									InitialSetupTasksPanel.this.m_HelpBroker);
							wizard.setVisible(true);
						}
					};					
				};
				invalidHostTypeDialog.showDialog(m_Parent, true);			
			}else{
				SaveConfigUI wizard = new SaveConfigUI(m_Parent,
						m_StorageArrayFacade, m_HelpBroker);
				wizard.setVisible(true);
			}				
		}
		else if (object == m_ManuallyDefineHostsLink.getTALPButton()) {
			CreateHostWizard wizard = new CreateHostWizard(m_Parent,
					m_HelpBroker, m_StorageArrayFacade, null);
			wizard.setVisible(true);
		}
		else if (object == m_ConfigureEthernetPortsLink.getTALPButton()) {
			ChangeEthernetConfigDialog changeEthernetConfigDialog = new ChangeEthernetConfigDialog(
					m_StorageArrayFacade, m_HelpBroker, false);
			changeEthernetConfigDialog.showDialog(m_Parent, true);
		}
		else if (object == m_ViewEnableFeatureLink.getTALPButton()) {
			new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade)
					.setVisible(true);
		}
		else if ((m_ManageISCSISettingsLink != null)
				&& (object == m_ManageISCSISettingsLink.getTALPButton())) {
			ManageISCSISettingsDialog manageISCSISettingsDialogPanel = new ManageISCSISettingsDialog(
					m_StorageArrayFacade, m_HelpBroker);
			manageISCSISettingsDialogPanel.showDialog(m_Parent, true);
		}
		else if ((m_RunFlashCacheAnalyticsLink != null)
				&& (object == m_RunFlashCacheAnalyticsLink.getTALPButton())) {
			// The flash cache analytics link opens a PlaceHolderDialog built with no arguments, so
			// it gets no array data.
			PlaceHolderDialog analyticsDialog = new PlaceHolderDialog();
			analyticsDialog.showDialog(m_Parent, true);
		}
	}

	/**
	 * Setup the tab panel content.
	 */
	private void setupTabPanelContent() {
		// The call order here fixes the on-screen order. The array configuration section comes
		// first, then the optional tasks section. Conditional links appear only in the positions
		// where they are added.
		addTitle(Resource.getString("INITIAL_SETUP_TASKS_TITLE"));
		addSubtitle(Resource.getString("SA_CONFIG_TITLE"));
		m_LocateStorageArrayLink = addLink(Resource
				.getString("LOCATE_SA_TITLE"), Resource.getString("LOCATE_SA_TEXT"),
				Resource.getIcon("ICON_LOCATE_SA"), false);
		m_RenameStorageArrayLink = addLink(Resource
				.getString("RENAME_ARRAY_DIALOG_TITLE"), Resource
				.getString("RENAME_SA_TEXT"), Resource.getIcon("ICON_RENAME_SA"),
				false);
		m_ChangeHardwareViewOrderLink = addLink(Resource
				.getString("CHANGE_TRAY_VIEW_ORDER_TITLE"), Resource
				.getString("CHANGE_TRAY_VIEW_ORDER_TEXT"), Resource
				.getIcon("ICON_CHANGE_TRAY_VIEW_ORDER"), false);
		m_SetStorageArrayPwdLink = addLink(Resource
				.getString("CHANGE_SET_PWD_TITLE"), Resource
				.getString("CHANGE_SET_PWD_TEXT"), Resource
				.getIcon("ICON_SET_CHANGE_PWD"), false);
		m_ViewEnableFeatureLink = addLink(Resource
				.getString("ENABLE_PREM_FEATURES_TITLE"), Resource
				.getString("ENABLE_PREM_FEATURES_TEXT"), Resource
				.getIcon("ICON_ENABLE_PREM_FEATURES"), false);
		// Only the link is created here. Its listener is added later, in the iSCSI block, once the
		// manage-settings link exists as well.
		if (m_IsISCSISupported)
			m_ConfigureISCSIHostPortsLink = addLink(Resource
					.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"), Resource
					.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"), Resource
					.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"), false);
		m_ConfigureStorageArrayLink = addLink(Resource
				.getString("CONFIGURE_SA_TITLE"), Resource
				.getString("CONFIGURE_SA_TEXT"), Resource
				.getIcon("ICON_CONFIGURE_SA"), false);
		m_SaveConfigurationLink = addLink(Resource
				.getString("SAVE_CONFIG_TITLE"), Resource
				.getString("SAVE_CONFIG_TEXT"), Resource.getIcon("ICON_SAVE_CONFIG"),
				false);
		addSubtitle(Resource.getString("OPTIONAL_TASKS_TITLE"));
		m_ManuallyDefineHostsLink = addLink(Resource
				.getString("MANUALLY_DEFINE_HOSTS_TITLE"), Resource
				.getString("MANUALLY_DEFINE_HOSTS_TEXT"), Resource
				.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);
		m_MapVolumesLink = addLink(Resource.getString("MAPPING_TITLE"), Resource
				.getString("MAPPING_TEXT"), Resource.getIcon("ICON_MAPPING"), false);
		// the last link added gets true as its final argument
		boolean isLastLink = false;
		// Exactly one link gets true as the last flag. With neither iSCSI nor flash cache, the
		// Ethernet link is last. With iSCSI only, the manage-iSCSI link gets !false = true. With
		// flash cache, the analytics link gets true and the earlier ones get false.
		if (!m_IsISCSISupported && !m_IsflashCacheSupported)
			isLastLink = true;
		m_ConfigureEthernetPortsLink = addLink(Resource
				.getString("CONFIG_ETHERNET_MGMT_PORTS_TITLE"), Resource
				.getString("CONFIG_ETHERNET_MGMT_PORTS_TEXT"), Resource
				.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"), isLastLink);
		// Both iSCSI links get their listeners inside this block, because outside it they are
		// null.
		if (m_IsISCSISupported) {
			m_ManageISCSISettingsLink = addLink(Resource
					.getString("MANAGE_ISCSI_SETTINGS_TITLE"), Resource
					.getString("MANAGE_ISCSI_SETTINGS_TEXT"), Resource
					.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), !m_IsflashCacheSupported);
			m_ManageISCSISettingsLink.addActionListener(this);
			m_ConfigureISCSIHostPortsLink.addActionListener(this);
		}
		// Always the final link when present, so it is passed true unconditionally.
		if (m_IsflashCacheSupported) {
			m_RunFlashCacheAnalyticsLink = addLink(Resource
					.getString("RUN_FLASH_CACHE_ANALYTICS_TITLE"), Resource
					.getString("RUN_FLASH_CACHE_ANALYTICS_TEXT"), Resource
					.getIcon("ICON_RUN_FLASH_CACHE_ANALYTICS"), true);
			m_RunFlashCacheAnalyticsLink.addActionListener(this);
		}

		// Listeners for the links that are always created are registered after all links exist.
		// Conditional links were already registered in their own blocks above, so no link is
		// registered twice.
		m_LocateStorageArrayLink.addActionListener(this);
		m_RenameStorageArrayLink.addActionListener(this);
		m_ChangeHardwareViewOrderLink.addActionListener(this);
		m_SetStorageArrayPwdLink.addActionListener(this);
		m_ConfigureStorageArrayLink.addActionListener(this);
		m_MapVolumesLink.addActionListener(this);
		m_SaveConfigurationLink.addActionListener(this);
		m_ManuallyDefineHostsLink.addActionListener(this);
		m_ConfigureEthernetPortsLink.addActionListener(this);
		m_ViewEnableFeatureLink.addActionListener(this);
	}
}
