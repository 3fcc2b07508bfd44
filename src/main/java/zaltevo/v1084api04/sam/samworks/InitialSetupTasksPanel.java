/*
 * Builds the "initial setup" task panel for a storage array: a column of clickable links, each
 * opening a dialog or wizard for one setup task. The constructor records once whether the array
 * has iSCSI host interfaces, then builds the links, because that flag decides whether the two
 * iSCSI links exist. The panel registers itself as the single listener for every link. Its
 * actionPerformed matches the clicked button to a link and opens the matching dialog, passing the
 * shared parent frame, array facade and help broker. The mapping and save-configuration tasks
 * first check the hosts for invalid OS types.
 */
package zaltevo.v1084api04.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.configuration.PasswordChange;
import zaltevo.v1084api04.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1084api04.sam.configuration.TrayOrderDialog;
import zaltevo.v1084api04.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1084api04.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1084api04.sam.hostwizard.CreateHostWizard;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1084api04.sam.mapping.DefineMappingDialog;
import zaltevo.v1084api04.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1084api04.sam.saveconfig.SaveConfigUI;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.TALPButtonPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 * One ActionListener instance serves every link, so each new link needs both a registration in
 * setupTabPanelContent and a branch in actionPerformed.
 */
public class InitialSetupTasksPanel extends TasksTabSetup implements UserInterfaceConstants, ActionListener {

    /**
     * Passed unchanged to every dialog opened from this panel; also queried for storage array info
     * at construction and on mapping or save clicks.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    // Links
    private TALPButtonPanel m_LocateStorageArrayLink,
            m_RenameStorageArrayLink,
            m_ChangeHardwareViewOrderLink,
            m_SetStorageArrayPwdLink,
            m_ConfigureISCSIHostPortsLink,
            m_ConfigureStorageArrayLink,
            m_MapVolumesLink,
            m_SaveConfigurationLink,
            m_ManuallyDefineHostsLink,
            m_ConfigureEthernetPortsLink,
            m_ViewEnableFeatureLink,
            m_ManageISCSISettingsLink
            ;

    /**
     * Set only in the constructor, before the links are built. When false,
     * m_ConfigureISCSIHostPortsLink and m_ManageISCSISettingsLink are never assigned and stay
     * null.
     */
    private boolean m_IsISCSISupported = false;
    /**
     * Owner for most dialogs opened here; its m_MappingView is also read and updated in the
     * map-volumes branch.
     */
    private MainFrame m_Parent;


    public InitialSetupTasksPanel(MainFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;

        // Must run before setupTabPanelContent on the next step, since that method reads
        // m_IsISCSISupported to decide which links to add.
        if (m_StorageArrayFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces()) {
            m_IsISCSISupported = true;
        }

        setupTabPanelContent();
    }


    /**
     * Compares the event source by identity against each link's button in turn. The first match
     * opens a fresh dialog instance and returns, and a source matching no link does nothing. The
     * order of checks does not matter because each button belongs to one link.
     */
    public void actionPerformed(ActionEvent anEvent) {

        Object eventSource = anEvent.getSource();

        if (eventSource == m_LocateStorageArrayLink.getTALPButton()) {
            new Locate(m_Parent, m_StorageArrayFacade).locateStorageArray();
            return;
        }

        if (eventSource == m_RenameStorageArrayLink.getTALPButton()) {
            new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
            return;
        }

        if (eventSource == m_ChangeHardwareViewOrderLink.getTALPButton()) {
            new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            return;
        }

        if (eventSource == m_SetStorageArrayPwdLink.getTALPButton()) {
            new PasswordChange(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            return;
        }

        // The null check is needed because this link exists only when iSCSI is supported. The
        // links without a check are always created.
        if(m_ConfigureISCSIHostPortsLink != null && eventSource == m_ConfigureISCSIHostPortsLink.getTALPButton()){
            new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
            return;
        }

        if (eventSource == m_ConfigureStorageArrayLink.getTALPButton()) {
            new TALPConfigureArrayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, null).showDialog(m_Parent, true);
            return;
        }

        if(eventSource == m_MapVolumesLink.getTALPButton()){

            // The mapping view is told about the facade once, on the first mapping click. The
            // notified flag keeps later clicks from repeating the notify call.
            if (!m_Parent.m_MappingView.getNotified())
            {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade);
                m_Parent.m_MappingView.setNotified(true);
            }

            // Only storage partition maps are accessible, so check canDefineMappings
            // and show a warning if additional mappings cannot be defined.
            if (m_Parent.m_MappingView.canDefineMappings())
            {

                // Check if any host has an invalid host OS type before defining mappings.
                ArrayList invalidHostsList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());

                // Any host with an invalid OS type blocks the mapping dialog. Only the list of
                // offending hosts is shown. For example, one bad host gives size 1, and
                // DefineMappingDialog is not opened.
                if(invalidHostsList.size() > 0){
                    new InvalidHostOSDialog(invalidHostsList).showDialog(m_Parent, true);
                } else {
                    new DefineMappingDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, false, m_HelpBroker).setVisible(true);
                }
            }
            else
            {
                // Reached when canDefineMappings is false: an OK-only warning is shown and no
                // mapping dialog opens.
                MessagePanel mp = new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),2,DialogPanel.ButtonOption.OK);
                mp.showDialog(m_Parent, true);
            }

            return;

        }

        if (eventSource == m_SaveConfigurationLink.getTALPButton()){

            // Check if any host has an invalid host OS type before saving the configuration.
            ArrayList invalidHostsList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());

            if(invalidHostsList.size() > 0){
                // This anonymous subclass turns the invalid-host list into a confirmation step,
                // unlike the mapping branch, which simply blocks. The save dialog opens only after
                // the user answers yes. This dialog's owner is the window from getParent(), not
                // m_Parent.
                new InvalidHostOSDialog(invalidHostsList, 5,
                        Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
                        Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE") ){
                    public void actionPerformed(ActionEvent e){
                        // Calling super first lets the base dialog handle the button press before
                        // the save dialog may be opened.
                        super.actionPerformed(e);

                        if(e.getActionCommand() == YES_LABEL){
                            // The qualified InitialSetupTasksPanel.this reaches the outer panel's
                            // fields from inside the anonymous dialog class.
                            new SaveConfigUI(InitialSetupTasksPanel.this.m_Parent,
                                    InitialSetupTasksPanel.this.m_StorageArrayFacade,
                                    InitialSetupTasksPanel.this.m_HelpBroker).setVisible(true);
                        }
                    }
                }.showDialog((Window)getParent(), true);
            } else {
                // With no invalid hosts, the save dialog opens at once, with no confirmation.
                new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker).setVisible(true);
            }

            return;
        }

        if (eventSource == m_ManuallyDefineHostsLink.getTALPButton()) {
            new CreateHostWizard(m_Parent, m_HelpBroker, m_StorageArrayFacade, null).setVisible(true);
            return;
        }

        if (eventSource == m_ConfigureEthernetPortsLink.getTALPButton()) {
            new ChangeEthernetConfigDialog(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
            return;
        }

        if (eventSource == m_ViewEnableFeatureLink.getTALPButton()) {
            new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade).setVisible(true);
            return;
        }

        // As with the iSCSI host ports link, the null check covers arrays without iSCSI, where
        // this field is never assigned.
        if(m_ManageISCSISettingsLink != null && eventSource == m_ManageISCSISettingsLink.getTALPButton()){
            new ManageISCSISettingsDialog(m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
            return;
        }
    }


    /**
     * The order of addLink calls sets the order shown on screen: the title, then the configuration
     * tasks, then the optional tasks. Each returned link is stored in a field so actionPerformed
     * can match clicks against it.
     */
    private void setupTabPanelContent() {

        // Add the title.
        addTitle(Resource.getString("INITIAL_SETUP_TASKS_TITLE"));

        // Add the tasks.
        addSubtitle(Resource.getString("SA_CONFIG_TITLE"));
        m_LocateStorageArrayLink = addLink(Resource.getString("LOCATE_SA_TITLE"), Resource.getString("LOCATE_SA_TEXT"), Resource.getIcon("ICON_LOCATE_SA"), false);
        m_RenameStorageArrayLink = addLink(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"), Resource.getString("RENAME_SA_TEXT"), Resource.getIcon("ICON_RENAME_SA"), false);
        m_ChangeHardwareViewOrderLink = addLink(Resource.getString("CHANGE_TRAY_VIEW_ORDER_TITLE"), Resource.getString("CHANGE_TRAY_VIEW_ORDER_TEXT"), Resource.getIcon("ICON_CHANGE_TRAY_VIEW_ORDER"), false);
        m_SetStorageArrayPwdLink = addLink(Resource.getString("CHANGE_SET_PWD_TITLE"), Resource.getString("CHANGE_SET_PWD_TEXT"), Resource.getIcon("ICON_SET_CHANGE_PWD"), false);
        m_ViewEnableFeatureLink = addLink(Resource.getString("ENABLE_PREM_FEATURES_TITLE"), Resource.getString("ENABLE_PREM_FEATURES_TEXT"), Resource.getIcon("ICON_ENABLE_PREM_FEATURES"), false);

        // The iSCSI host ports link goes between the premium features and configure-array links,
        // and only on iSCSI-capable arrays.
        if(m_IsISCSISupported){
            m_ConfigureISCSIHostPortsLink = addLink(Resource.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"), Resource.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"), Resource.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"), false);
        }

        m_ConfigureStorageArrayLink = addLink(Resource.getString("CONFIGURE_SA_TITLE"), Resource.getString("CONFIGURE_SA_TEXT"), Resource.getIcon("ICON_CONFIGURE_SA"), false);
        m_SaveConfigurationLink = addLink(Resource.getString("SAVE_CONFIG_TITLE"), Resource.getString("SAVE_CONFIG_TEXT"), Resource.getIcon("ICON_SAVE_CONFIG"), false);

        addSubtitle(Resource.getString("OPTIONAL_TASKS_TITLE"));
        m_ManuallyDefineHostsLink = addLink(Resource.getString("MANUALLY_DEFINE_HOSTS_TITLE"), Resource.getString("MANUALLY_DEFINE_HOSTS_TEXT"), Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);
        m_MapVolumesLink = addLink(Resource.getString("MAPPING_TITLE"), Resource.getString("MAPPING_TEXT"), Resource.getIcon("ICON_MAPPING"), false);
        // The final argument is true only for the last link added. That is this Ethernet link when
        // iSCSI is absent; otherwise it is false here and true for the Manage iSCSI Settings link.
        m_ConfigureEthernetPortsLink = addLink(Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TITLE"), Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TEXT"), Resource.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"), !m_IsISCSISupported);

        // Both iSCSI listeners are registered inside this guard, because outside it the two fields
        // are null and addActionListener would throw NullPointerException.
        if(m_IsISCSISupported){
            m_ManageISCSISettingsLink = addLink(Resource.getString("MANAGE_ISCSI_SETTINGS_TITLE"), Resource.getString("MANAGE_ISCSI_SETTINGS_TEXT"), Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), true);
            m_ManageISCSISettingsLink.addActionListener(this);
            //Only if iscsi is supported should we listen for this link.
            m_ConfigureISCSIHostPortsLink.addActionListener(this);
        }

        // These links are always created, so they are registered without conditions. A link
        // missing from this list would show on screen but ignore clicks.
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
