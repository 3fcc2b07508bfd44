/*
 * Builds the initial-setup tasks tab as a column of clickable links and sends each click to the
 * dialog, wizard or utility that carries out that task. The constructor reads the array info once
 * to learn whether iSCSI and iSER host interfaces exist. setupTabPanelContent then adds the links
 * in display order and registers this panel as the listener for each. actionPerformed finds the
 * clicked link by comparing the event source with each link's button, then opens the matching UI
 * with the main frame as owner. The iSCSI port link and the iSCSI or iSER settings links are
 * created only when the array reports those interfaces, so those fields can stay null.
 */
package zaltevo.v1150api6.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1150api6.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1150api6.sam.configuration.TrayOrderDialog;
import zaltevo.v1150api6.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1150api6.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1150api6.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1150api6.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1150api6.sam.configuration.interfaces.UpdateControllerDNSServerSettingDialog;
import zaltevo.v1150api6.sam.configuration.interfaces.UpdateControllerNTPServerSettingDialog;
import zaltevo.v1150api6.sam.hostwizard.CreateHostWizard;
import zaltevo.v1150api6.sam.jal.JALUtil;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.StorageArrayInfo;
import zaltevo.v1150api6.sam.main.MainFrame;
import zaltevo.v1150api6.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1150api6.sam.mapping.DefineMappingDialog;
import zaltevo.v1150api6.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1150api6.sam.password.PasswordUtil;
import zaltevo.v1150api6.sam.saveconfig.SaveConfigUI;
import zaltevo.v1150api6.shared.Locate;
import zaltevo.v1150api6.shared.TALPButtonPanel;
import zaltevo.v1150api6.shared.wizard.DialogPanel;
import zaltevo.v1150api6.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Serves as both the tab's content and the single action listener for all of its links.
 */
public class InitialSetupTasksPanel extends TasksTabSetup implements
		UserInterfaceConstants, ActionListener {
	private StorageArrayFacade m_StorageArrayFacade;
	private HelpBroker m_HelpBroker;
	private TALPButtonPanel m_LocateStorageArrayLink;
	private TALPButtonPanel m_RenameStorageArrayLink;
	private TALPButtonPanel m_ChangeHardwareViewOrderLink;
	private TALPButtonPanel m_SetStorageArrayPwdLink;
	/**
	 * Stays null unless the array reported iSCSI host I/O interfaces when the panel was built.
	 */
	private TALPButtonPanel m_ConfigureISCSIHostPortsLink;
	private TALPButtonPanel m_ConfigureStorageArrayLink;
	private TALPButtonPanel m_MapVolumesLink;
	private TALPButtonPanel m_SaveConfigurationLink;
	private TALPButtonPanel m_ManuallyDefineHostsLink;
	private TALPButtonPanel m_ConfigureEthernetPortsLink;
	private TALPButtonPanel m_ViewEnableFeatureLink;
	/**
	 * Created only when iSCSI is supported and iSER is not, so it is null whenever the iSER link
	 * exists.
	 */
	private TALPButtonPanel m_ManageISCSISettingsLink;
	/**
	 * Created only when iSER is supported. At most one of this link and the iSCSI settings link is
	 * non-null.
	 */
	private TALPButtonPanel m_ManageIserSettingsLink;
	/**
	 * Replaced in the constructor before any link is built. It decides whether the iSCSI host port
	 * link is created and, when iSER is absent, whether the iSCSI settings link is created.
	 */
	private boolean m_IsISCSISupported = false;
	/**
	 * When true, the iSER settings link is shown in place of the iSCSI settings link.
	 */
	private boolean m_IsIserSupported;
	/**
	 * Owner of every dialog opened from this panel, and also the source of the mapping view used
	 * by the volume-mapping link.
	 */
	private MainFrame m_Parent;
    private TALPButtonPanel m_ChangeDNSSettingLink;
	private TALPButtonPanel m_ChangeNTPSettingLink;

	/**
	 * Constructor for the InitialSetupTasksPanel object
	 * 
	 * @param parent
	 *            the main frame
	 * @param saFacade
	 *            the storage array facade
	 * @param helpBroker
	 *            the help broker
	 */
	public InitialSetupTasksPanel(MainFrame parent,
			StorageArrayFacade saFacade, HelpBroker helpBroker) {
		super();
		m_Parent = parent;
		m_StorageArrayFacade = saFacade;
		m_HelpBroker = helpBroker;

		// The array info is read only here, so the optional links reflect the interfaces present
		// at construction and are not rebuilt later.
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();

		m_IsISCSISupported = saInfo.hasISCSIHostIoInterfaces();
		m_IsIserSupported = saInfo.hasIserHostIoInterfaces();

		// Must run after both support flags are set, because the link layout branches on them.
		setupTabPanelContent();
	}

	/**
	 * Method for ActionListener interface.
	 * 
	 * @param evt
	 *            the action event
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		Object src = evt.getSource();

		// The source is matched by identity against each link's button, and the first matching
		// branch wins. Branches for the optional links test for null first because those fields
		// may never be assigned. The other links are always created, so they need no guard.
		if (src == m_LocateStorageArrayLink.getTALPButton()) {
			(new Locate(m_Parent, m_StorageArrayFacade)).locateStorageArray();

		} else if (src == m_RenameStorageArrayLink.getTALPButton()) {
			(new RenameStorageArrayDialogPanel(m_StorageArrayFacade,
					m_HelpBroker, false))
					.showDialog(m_Parent, true);

		} else if (src == m_ChangeHardwareViewOrderLink.getTALPButton()) {
            (new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);

		} else if (src == m_SetStorageArrayPwdLink.getTALPButton()) {
			// use the utility class to invoke the change password dialog
			PasswordUtil.invokeChangePasswordDialog(m_StorageArrayFacade,
					m_Parent, null);

		} else if (m_ConfigureISCSIHostPortsLink != null
				&& src == m_ConfigureISCSIHostPortsLink.getTALPButton()) {

			(new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade,
					m_HelpBroker)).showDialog(m_Parent, true);

		} else if (src == m_ConfigureStorageArrayLink.getTALPButton()) {
			(new TALPConfigureArrayDialog(m_Parent, m_StorageArrayFacade,
					m_HelpBroker, null)).showDialog(m_Parent, true);

		} else if (src == m_MapVolumesLink.getTALPButton()) {
			// The mapping view receives the facade only on the first mapping click. The notified
			// flag then stops later clicks from repeating this.
			if (!m_Parent.m_MappingView.getNotified()) {
				m_Parent.m_MappingView.notify(m_StorageArrayFacade);
				m_Parent.m_MappingView.setNotified(true);
			}

			// If mappings cannot be defined, no mapping dialog opens and a warning message is
			// shown instead.
			if (m_Parent.m_MappingView.canDefineMappings()) {
				ArrayList<String> hostList = JALUtil
						.getHostsWithInvalidHostTypes(m_StorageArrayFacade
								.getStorageArrayInfo());

				// Any host with an invalid host type blocks mapping. For example, one such host
				// causes the dialog to list that host rather than open DefineMappingDialog.
				if (hostList.size() > 0) {
					(new InvalidHostOSDialog(hostList)).showDialog(m_Parent,
							true);
				} else {
					(new DefineMappingDialog(m_Parent,
							m_StorageArrayFacade, m_StorageArrayFacade
									.getStorageArrayInfo(), null, null, false,
							m_HelpBroker)).setVisible(true);
				}
			} else {
				(new MessagePanel(
						Resource
								.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),
						Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
						JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.OK))
						.showDialog(m_Parent, true);
			}

		} else if (src == m_SaveConfigurationLink.getTALPButton()) {
			// Saving runs the same invalid-host-type check as mapping, but it does not block the
			// save outright.
			ArrayList<String> hostList = JALUtil
					.getHostsWithInvalidHostTypes(m_StorageArrayFacade
							.getStorageArrayInfo());

			if (hostList.size() > 0) {
				// This subclass of the invalid-host dialog asks for confirmation and opens the
				// save UI from its own button handler, so the save happens only after the user
				// answers.
				InvalidHostOSDialog dlg = new InvalidHostOSDialog(hostList,
						5,
						Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
						Resource
								.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) {
					@Override
					public void actionPerformed(ActionEvent evt) {
						// The base dialog's handling runs before the yes check.
						super.actionPerformed(evt);

						// Only the yes command opens SaveConfigUI. Any other choice closes the
						// flow without saving.
						if (evt.getActionCommand() == YES_LABEL) {
							(new SaveConfigUI(InitialSetupTasksPanel.this.m_Parent,
								InitialSetupTasksPanel.this.m_StorageArrayFacade,
								InitialSetupTasksPanel.this.m_HelpBroker)).setVisible(true);
						}
					}
				};

				// Shown modally. The save UI, if any, is launched from inside the overridden
				// handler above, not from this method.
				dlg.showDialog(m_Parent, true);
			} else {
				(new SaveConfigUI(m_Parent, m_StorageArrayFacade,
						m_HelpBroker)).setVisible(true);
			}

		} else if (src == m_ManuallyDefineHostsLink.getTALPButton()) {
			(new CreateHostWizard(m_Parent, m_HelpBroker,
					m_StorageArrayFacade, null)).setVisible(true);

		} else if (src == m_ConfigureEthernetPortsLink.getTALPButton()) {
			(new ChangeEthernetConfigDialog(m_StorageArrayFacade, m_HelpBroker,
					false)).showDialog(m_Parent, true);

		} else if (src == m_ViewEnableFeatureLink.getTALPButton()) {
			(new PremiumFeatureDialog(m_Parent, m_HelpBroker,
					m_StorageArrayFacade)).setVisible(true);
		} else if (m_ManageIserSettingsLink != null
				&& src == m_ManageIserSettingsLink.getTALPButton()) {

			(new ManageISCSISettingsDialog(m_StorageArrayFacade, true,m_HelpBroker))
					.showDialog(m_Parent, true);

		} else if (m_ManageISCSISettingsLink != null
				&& src == m_ManageISCSISettingsLink.getTALPButton()) {

			(new ManageISCSISettingsDialog(m_StorageArrayFacade, false,m_HelpBroker))
					.showDialog(m_Parent, true);

		} else if (src == m_ChangeDNSSettingLink.getTALPButton()) {
            (new UpdateControllerDNSServerSettingDialog(m_Parent, m_StorageArrayFacade, null)).setVisible(true);
        } else if (src == m_ChangeNTPSettingLink.getTALPButton()) {
        	(new UpdateControllerNTPServerSettingDialog(m_Parent, m_StorageArrayFacade, null)).setVisible(true);
        }
	}

	/**
	 * Sets the TabPanelContent attribute of the InitialSetupTasksPanel object
	 */
	private void setupTabPanelContent() {
		// Initial Setup Section
		addTitle(Resource.getString("INITIAL_SETUP_TASKS_TITLE"));
		// Links added after this subtitle, up to the optional-tasks subtitle, form the array
		// configuration group. The order of the addLink calls sets the order shown.
		addSubtitle(Resource.getString("SA_CONFIG_TITLE"));

		m_LocateStorageArrayLink = addLink(Resource
				.getString("LOCATE_SA_TITLE"), Resource
				.getString("LOCATE_SA_TEXT"), Resource
				.getIcon("ICON_LOCATE_SA"), false);
		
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

		// The iSCSI port link gets its listener right after creation because the bulk registration
		// at the end skips the optional links.
		if (m_IsISCSISupported) {
			m_ConfigureISCSIHostPortsLink = addLink(Resource
					.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"), Resource
					.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"), Resource
					.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"), false);
			m_ConfigureISCSIHostPortsLink.addActionListener(this);
		}

		m_ConfigureStorageArrayLink = addLink(Resource
				.getString("CONFIGURE_SA_TITLE"), Resource
				.getString("CONFIGURE_SA_TEXT"), Resource
				.getIcon("ICON_CONFIGURE_SA"), false);

		m_SaveConfigurationLink = addLink(Resource.getString("SAVE_CONFIG_TITLE"),
				Resource.getString("SAVE_CONFIG_TEXT"), Resource
						.getIcon("ICON_SAVE_CONFIG"), false);

		// Links added from here on form the optional tasks group.
		addSubtitle(Resource.getString("OPTIONAL_TASKS_TITLE"));

		// Optional Tasks
		m_ManuallyDefineHostsLink = addLink(Resource
				.getString("MANUALLY_DEFINE_HOSTS_TITLE"), Resource
				.getString("MANUALLY_DEFINE_HOSTS_TEXT"), Resource
				.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);

		m_MapVolumesLink = addLink(Resource.getString("MAPPING_TITLE"), Resource
				.getString("MAPPING_TEXT"), Resource.getIcon("ICON_MAPPING"),
				false);
		m_ConfigureEthernetPortsLink = addLink(Resource
				.getString("CONFIG_ETHERNET_MGMT_PORTS_TITLE"), Resource
				.getString("CONFIG_ETHERNET_MGMT_PORTS_TEXT"), Resource
				.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"), false);

		// iSER takes precedence over iSCSI. An array with both gets only the iSER link, which
		// opens ManageISCSISettingsDialog with true. An array with only iSCSI gets the iSCSI link,
		// which opens it with false. An array with neither gets no settings link.
		if (m_IsIserSupported) {
			m_ManageIserSettingsLink = addLink(Resource
					.getString("MANAGE_ISER_SETTINGS_TITLE"), Resource
					.getString("MANAGE_ISER_SETTINGS_TEXT"), Resource
					.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);

			m_ManageIserSettingsLink.addActionListener(this);
		} else {
			if (m_IsISCSISupported) {
				m_ManageISCSISettingsLink = addLink(Resource
						.getString("MANAGE_ISCSI_SETTINGS_TITLE"), Resource
						.getString("MANAGE_ISCSI_SETTINGS_TEXT"), Resource
						.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);

				m_ManageISCSISettingsLink.addActionListener(this);
			}
		}
		   
		// The NTP and DNS links reuse the manually-define-hosts icon.
		m_ChangeNTPSettingLink = addLink(Resource
				.getString("SETUP_CHANGE_NTP_SETTING_TITLE"), Resource
				.getString("SETUP_CHANGE_NTP_SETTING_DESCRIPTION"), Resource
				.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);

		// This is the final link added, and the only addLink call in the panel that passes true as
		// its last argument.
		m_ChangeDNSSettingLink = addLink(Resource
				.getString("SETUP_CHANGE_DNS_SETTING_TITLE"), Resource
				.getString("SETUP_CHANGE_DNS_SETTING_DESCRIPTION"), Resource
				.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), true);
		
		// Registers listeners for the links that are always created. The optional links are
		// registered where they are built, so a null field is never dereferenced here.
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
        m_ChangeDNSSettingLink.addActionListener(this);
        m_ChangeNTPSettingLink.addActionListener(this);
	}
}
