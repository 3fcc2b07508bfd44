/*
 * Builds the Initial Setup tab of the task view and opens the dialog or wizard that matches each
 * link the user clicks. The constructor first records whether the array has iSCSI host interfaces
 * and then calls setupTabPanelContent. That method lays out a title, two subtitled sections and
 * link panels using the inherited addTitle, addSubtitle and addLink, and registers this object as
 * the listener on every link it creates. actionPerformed finds which link's button fired and opens
 * the matching window, passing it the main frame, the storage array facade and the help broker.
 * The iSCSI flag must be set before layout because the two iSCSI link fields are created only when
 * it is true; otherwise they stay null, and the dispatcher checks for that.
 */
package zaltevo.v1086api28.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1086api28.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1086api28.sam.configuration.TrayOrderDialog;
import zaltevo.v1086api28.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1086api28.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1086api28.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1086api28.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1086api28.sam.hostwizard.CreateHostWizard;
import zaltevo.v1086api28.sam.jal.JALUtil;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.main.MainFrame;
import zaltevo.v1086api28.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1086api28.sam.mapping.DefineMappingDialog;
import zaltevo.v1086api28.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1086api28.sam.password.PasswordUtil;
import zaltevo.v1086api28.sam.saveconfig.SaveConfigUI;
import zaltevo.v1086api28.shared.Locate;
import zaltevo.v1086api28.shared.TALPButtonPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 * This class is the Initial Setup tab in the Task UI.
 */
public class InitialSetupTasksPanel extends TasksTabSetup implements UserInterfaceConstants, ActionListener
{
    /**
     * Set once in the constructor and handed to every dialog opened from this tab, so all of them
     * act on the same array.
     */
    private StorageArrayFacade m_StorageArrayFacade; // Facade for the current storage array
    private HelpBroker m_HelpBroker;

    // List of links for the initial setup tasks.
    private TALPButtonPanel m_LocateStorageArrayLink;
    private TALPButtonPanel m_RenameStorageArrayLink;
    private TALPButtonPanel m_ChangeHardwareViewOrderLink;
    private TALPButtonPanel m_SetStorageArrayPwdLink;
    private TALPButtonPanel m_ConfigureISCSIHostPortsLink;
    private TALPButtonPanel m_ConfigureStorageArrayLink;
    private TALPButtonPanel m_MapVolumesLink;
    private TALPButtonPanel m_SaveConfigurationLink;
    private TALPButtonPanel m_ManuallyDefineHostsLink;
    private TALPButtonPanel m_ConfigureEthernetPortsLink;
    private TALPButtonPanel m_ViewEnableFeatureLink;
    private TALPButtonPanel m_ManageISCSISettingsLink;

    // Whether the array has iSCSI host interfaces.
    private boolean m_IsISCSISupported = false;

    private MainFrame m_Parent; // Reference of the Main Application

    /**
     * The order matters: the facade must be stored and the iSCSI flag computed before
     * setupTabPanelContent runs, because the layout reads both.
     */
    public InitialSetupTasksPanel (MainFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        if (storageArrayInfo.hasISCSIHostIoInterfaces())
            m_IsISCSISupported = true;
        setupTabPanelContent();
    }

    /**
     * Compares the event source by identity with each link's button and runs only the first branch
     * that matches; a source that matches no link does nothing.
     */
    public void actionPerformed (ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_LocateStorageArrayLink.getTALPButton())
        {
            new Locate(m_Parent, m_StorageArrayFacade).locateStorageArray();
        }
        else if (source == m_RenameStorageArrayLink.getTALPButton())
        {
            new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
        }
        else if (source == m_ChangeHardwareViewOrderLink.getTALPButton())
        {
            new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
        }
        else if (source == m_SetStorageArrayPwdLink.getTALPButton())
        {
            PasswordUtil.invokeChangePasswordDialog(m_StorageArrayFacade, m_Parent, null);
        }
        else if (m_ConfigureISCSIHostPortsLink != null && source == m_ConfigureISCSIHostPortsLink.getTALPButton())
        {
            ChangeISCSIConfigDialog iscsiDialog = new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
            iscsiDialog.showDialog(m_Parent, true);
        }
        else if (source == m_ConfigureStorageArrayLink.getTALPButton())
        {
            new TALPConfigureArrayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, null).showDialog(m_Parent, true);
        }
        else if (source == m_MapVolumesLink.getTALPButton())
        {
            // The mapping view is given the facade once, on the first click, before
            // canDefineMappings is asked. The notified flag stops later clicks from notifying it
            // again.
            if (!m_Parent.m_MappingView.getNotified()) {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade);
                m_Parent.m_MappingView.setNotified(true);
            }
            if (m_Parent.m_MappingView.canDefineMappings()) {

                ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());

                // Check for hosts with invalid host types
                if(invalidOSHostList.size()>0) {
                    InvalidHostOSDialog invalidOSDialog = new InvalidHostOSDialog(invalidOSHostList);
                    invalidOSDialog.showDialog(m_Parent, true);
                }
                else {
                    new DefineMappingDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, false, m_HelpBroker).setVisible(true);
                }
            }
            else {
                // Shown when the mapping view reports that no more mappings can be defined; the
                // dialog has only an OK button.
                MessagePanel panel = new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),
                                                    Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
                                                    2,
                                                    DialogPanel.ButtonOption.OK);

                panel.showDialog(m_Parent, true);
            }
        }
        else if (source == m_SaveConfigurationLink.getTALPButton())
        {

            ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());

            // Check for hosts with invalid host types before saving
            if(invalidOSHostList.size()>0) {
                // The anonymous subclass runs the dialog's own handling first and then opens the
                // save-configuration window only when the action command is YES_LABEL, so the user
                // can still save despite the invalid host types.
                final InvalidHostOSDialog invalidOSDialog = new InvalidHostOSDialog(invalidOSHostList, 5, Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")) {
                    public void actionPerformed(ActionEvent ev) {
                        super.actionPerformed(ev);
                        if(ev.getActionCommand()==YES_LABEL) {
                            // The qualified InitialSetupTasksPanel.this is needed inside the
                            // anonymous class to reach the enclosing panel's fields.
                            new SaveConfigUI(InitialSetupTasksPanel.this.m_Parent, InitialSetupTasksPanel.this.m_StorageArrayFacade, InitialSetupTasksPanel.this.m_HelpBroker).setVisible(true);
                        }
                    }
                };
                // Unlike the other branches, this dialog is owned by the panel's parent container,
                // so the cast requires that parent to be a Window.
                invalidOSDialog.showDialog((java.awt.Window)getParent(), true);
            }
            else {
                new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            }

        }
        else if (source == m_ManuallyDefineHostsLink.getTALPButton())
        {
            CreateHostWizard hostWizard = new CreateHostWizard (m_Parent, m_HelpBroker, m_StorageArrayFacade, null);
            hostWizard.setVisible(true);
        }
        else if (source == m_ConfigureEthernetPortsLink.getTALPButton())
        {
            new ChangeEthernetConfigDialog( m_StorageArrayFacade,  m_HelpBroker,  false).showDialog(m_Parent, true);
        }
        else if (source == m_ViewEnableFeatureLink.getTALPButton())
        {
            PremiumFeatureDialog dialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
            dialog.setVisible(true);
        }
        else if (m_ManageISCSISettingsLink != null && source == m_ManageISCSISettingsLink.getTALPButton())
        {
            new ManageISCSISettingsDialog(m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent,true);
        }
    }

    /**
     * Links appear in the order they are added. The last addLink argument is true only for the
     * final link in the panel. Every link in the first section, including Save Configuration at
     * its end, gets false.
     */
    private void setupTabPanelContent()
    {
        addTitle(Resource.getString("INITIAL_SETUP_TASKS_TITLE"));

        addSubtitle(Resource.getString("SA_CONFIG_TITLE"));

        m_LocateStorageArrayLink = addLink(Resource.getString("LOCATE_SA_TITLE"), Resource.getString("LOCATE_SA_TEXT"), Resource.getIcon("ICON_LOCATE_SA"), false);
        m_RenameStorageArrayLink = addLink(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"), Resource. getString("RENAME_SA_TEXT"), Resource.getIcon("ICON_RENAME_SA"), false);
        m_ChangeHardwareViewOrderLink = addLink(Resource.getString("CHANGE_TRAY_VIEW_ORDER_TITLE"), Resource.getString("CHANGE_TRAY_VIEW_ORDER_TEXT"), Resource.getIcon("ICON_CHANGE_TRAY_VIEW_ORDER"), false);
        m_SetStorageArrayPwdLink = addLink(Resource.getString("CHANGE_SET_PWD_TITLE"), Resource.getString("CHANGE_SET_PWD_TEXT"), Resource.getIcon("ICON_SET_CHANGE_PWD"),  false);
        m_ViewEnableFeatureLink = addLink(Resource.getString("ENABLE_PREM_FEATURES_TITLE"), Resource.getString("ENABLE_PREM_FEATURES_TEXT"), Resource.getIcon("ICON_ENABLE_PREM_FEATURES"),  false);
        // When iSCSI is present, the iSCSI host ports link sits between the premium features link
        // and Configure Storage Array.
        if(m_IsISCSISupported) {

           m_ConfigureISCSIHostPortsLink = addLink(Resource.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"), Resource.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"), Resource.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"),  false);
        }
        m_ConfigureStorageArrayLink = addLink(Resource.getString("CONFIGURE_SA_TITLE"), Resource.getString("CONFIGURE_SA_TEXT"), Resource.getIcon("ICON_CONFIGURE_SA"),  false);
        m_SaveConfigurationLink = addLink(Resource.getString("SAVE_CONFIG_TITLE"), Resource.getString("SAVE_CONFIG_TEXT"), Resource.getIcon("ICON_SAVE_CONFIG"),  false);

        addSubtitle(Resource.getString("OPTIONAL_TASKS_TITLE"));

        m_ManuallyDefineHostsLink = addLink(Resource.getString("MANUALLY_DEFINE_HOSTS_TITLE"), Resource.getString("MANUALLY_DEFINE_HOSTS_TEXT"), Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"),  false);
        m_MapVolumesLink = addLink(Resource.getString("MAPPING_TITLE"), Resource.getString("MAPPING_TEXT"), Resource.getIcon("ICON_MAPPING"),  false);
        // Passing !m_IsISCSISupported gives true to whichever link ends the list. On an iSCSI
        // array this is false, because Manage iSCSI Settings follows with true; without iSCSI it
        // is true, because this link is last.
        m_ConfigureEthernetPortsLink = addLink(Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TITLE"), Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TEXT"), Resource.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"),  !m_IsISCSISupported);
        if(m_IsISCSISupported) {
            m_ManageISCSISettingsLink = addLink(Resource.getString("MANAGE_ISCSI_SETTINGS_TITLE"), Resource.getString("MANAGE_ISCSI_SETTINGS_TEXT"), Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"),  true);
            // Both iSCSI links are registered inside the condition because the fields are null
            // when the condition is false.
            m_ManageISCSISettingsLink.addActionListener(this);
            m_ConfigureISCSIHostPortsLink.addActionListener(this);
        }

        // A link created but not registered here would be drawn but would not respond to clicks.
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
