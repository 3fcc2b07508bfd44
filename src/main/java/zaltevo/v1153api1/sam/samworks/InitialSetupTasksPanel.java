/*
 * Builds a tab panel of initial-setup tasks for one storage array, where each entry is a link that
 * opens a dialog, wizard or action against that array. The constructor stores the parent frame,
 * the array facade and the help broker, reads whether the array has iSCSI or iSER host interfaces,
 * and then builds the links. The iSCSI and iSER links exist only when the matching flag is set, so
 * those fields can stay null. When a link is clicked, actionPerformed matches the event source
 * against each link's button and starts the task for that link.
 */
package zaltevo.v1153api1.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1153api1.sam.configuration.TrayOrderDialog;
import zaltevo.v1153api1.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.UpdateControllerDNSServerSettingDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.UpdateControllerNTPServerSettingDialog;
import zaltevo.v1153api1.sam.hostwizard.CreateHostWizard;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1153api1.sam.mapping.DefineMappingDialog;
import zaltevo.v1153api1.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigUI;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.TALPButtonPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 * This s the panel that will give configuration tasks for the Initial
 * Setup of the storage array.
 */
public class InitialSetupTasksPanel
    extends TasksTabSetup 
    implements UserInterfaceConstants,
            ActionListener {

    /**
     *  The façade object through which the storage array is interrogated and 
     *  reconfigured.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The help broker that will be used to obtain contextual help pages from.
     */
    private HelpBroker m_HelpBroker;    

    /**
     * The Locate Storage Array hyperlink.
     */
    private TALPButtonPanel m_LocateStorageArrayLink;

    /**
     * The Rename Storage Array hyperlink.
     */
    private TALPButtonPanel m_RenameStorageArrayLink;

    /**
     * The Change Hardware View Order hyperlink.
     */
    private TALPButtonPanel m_ChangeHardwareViewOrderLink;

    /**
     * The Set Storage Array Password hyperlink.
     */
    private TALPButtonPanel m_SetStorageArrayPwdLink;
    
    /**
     * The Configure iSCSI Host Ports hyperlink.
     */
    private TALPButtonPanel m_ConfigureISCSIHostPortsLink;

    /**
     * The Configure Storage Array hyperlink.
     */
    private TALPButtonPanel m_ConfigureStorageArrayLink;

    /**
     * The Define Mapping hyperlink.
     */
    private TALPButtonPanel m_MapVolumesLink;

    /**
     * The Save Configuration hyperlink.
     */
    private TALPButtonPanel m_SaveConfigurationLink;

    /**
     * The Manually Define Hosts hyperlink.
     */
    private TALPButtonPanel m_ManuallyDefineHostsLink;

    /**
     * The Configure Ethernet Ports hyperlink.
     */
    private TALPButtonPanel m_ConfigureEthernetPortsLink;

    /**
     * The Enable Feature hyperlink.
     */
    private TALPButtonPanel m_ViewEnableFeatureLink;

    /**
     * The Manage iSCSI Settings hyperlink.
     */
    private TALPButtonPanel m_ManageISCSISettingsLink;
    
    /**
     * The Manage iSER Settings hyperlink.
     */
    private TALPButtonPanel m_ManageIserSettingsLink;
    
    /**
     * If iSCSI protocol is supported or not.
     */
    private boolean m_IsISCSISupported = false;
    
    /**
     * If iSER protocol is supported or not.
     */
    private boolean m_IsIserSupported;
    
    /**
     * The main MainFrame instance this dialog was opened from, and should 
     * behave modally with respect to.
     */
    private MainFrame m_Parent;
    
    /**
     * The Change DNS Setting link. 
     */
    private TALPButtonPanel m_ChangeDNSSettingLink;
    
    /**
     * The Change NTP Setting link. 
     */
    private TALPButtonPanel m_ChangeNTPSettingLink;

    /**
     * @param parent The MainFrame that will be the parent of this panel.
     * @param array The storage array whose configuration changes will be made.
     * @param helpBroker The help broker for obtaining contextual help.
     */
    public InitialSetupTasksPanel(MainFrame parent, 
                                  StorageArrayFacade array,
                                  HelpBroker helpBroker) 
    {
        
        m_Parent = parent;
        m_StorageArrayFacade = array;
        m_HelpBroker = helpBroker;
        // The support flags are read once, at construction, so the set of optional links is fixed
        // for the life of this panel even if the array's interfaces change later.
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // This overwrites the false initializer on the field, so the field's default never reaches
        // setupTabPanelContent.
        m_IsISCSISupported = saInfo.hasISCSIHostIoInterfaces();
        m_IsIserSupported = saInfo.hasIserHostIoInterfaces();
        // This must run after both flags are assigned, because setupTabPanelContent reads them to
        // decide which of the iSCSI and iSER links to create.
        setupTabPanelContent();
    }

    
    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // The source is compared by identity with each link's button from getTALPButton, not with
        // the TALPButtonPanel itself. The first match wins, and a source that matches no button
        // falls through every branch and does nothing.
        Object source = actionEvent.getSource();
        if (source == m_LocateStorageArrayLink.getTALPButton()) {
            
            // A new Locate helper is built for each click, bound to the parent frame and this
            // array.
            Locate locateSA = new Locate(m_Parent, m_StorageArrayFacade);
            locateSA.locateStorageArray();
            
        } else if (source == m_RenameStorageArrayLink.getTALPButton()) {
            
            // Each click constructs a fresh dialog, so no dialog state carries over between
            // clicks; the same holds for every branch below.
            new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, false)
                .showDialog(m_Parent, true);
            
        } else if (source == m_ChangeHardwareViewOrderLink.getTALPButton()) {

            new TrayOrderDialog(m_Parent,
                        m_StorageArrayFacade, 
                        m_HelpBroker).setVisible(true);
            
        } else if (source == m_SetStorageArrayPwdLink.getTALPButton()) {

            // The third argument is passed as null here.
            PasswordUtil.invokeChangePasswordDialog(
                       m_StorageArrayFacade, m_Parent, null);            
            
        } else if (m_ConfigureISCSIHostPortsLink != null 
                && source == m_ConfigureISCSIHostPortsLink.getTALPButton()) {
        	
        	// This branch is guarded by a null check because m_ConfigureISCSIHostPortsLink is
        	// created only for iSCSI arrays. Without the guard, any click that reached this test
        	// on a non-iSCSI array would throw a NullPointerException before the later links could
        	// be matched.
        	new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade,
        			m_HelpBroker).showDialog(m_Parent, true);
        	
        } else if (source == m_ConfigureStorageArrayLink.getTALPButton()) {
            
            new TALPConfigureArrayDialog(m_Parent,
                                         m_StorageArrayFacade,
                                         m_HelpBroker,
                                         null).showDialog(m_Parent, true);
            
        } else if (source == m_MapVolumesLink.getTALPButton()) {
            
            // The mapping view is notified about this array lazily, on the first Map click only.
            // The notified flag keeps later clicks from notifying it again.
            if (!m_Parent.m_MappingView.getNotified()) {
                m_Parent.m_MappingView.notify(m_StorageArrayFacade);
                m_Parent.m_MappingView.setNotified(true);
            }
            
            // When the mapping view reports that no more mappings can be defined, a warning
            // message is shown and no mapping dialog opens.
            if (m_Parent.m_MappingView.canDefineMappings()) {
                // Hosts with invalid host types block mapping outright. Only the listing dialog is
                // shown in that case, so the user has to click again once those hosts are
                // corrected.
                ArrayList invalidOSHostList =  
                   JALUtil.getHostsWithInvalidHostTypes(
                           m_StorageArrayFacade.getStorageArrayInfo());
                // For example, one host with an invalid type gives a size of 1, so
                // InvalidHostOSDialog opens and DefineMappingDialog is never constructed. A size
                // of 0 goes straight to the mapping dialog.
                if (invalidOSHostList.size() > 0) {
                    new InvalidHostOSDialog(invalidOSHostList).showDialog(m_Parent, true);
                } else {
                    new DefineMappingDialog(m_Parent, 
                            m_StorageArrayFacade, 
                            m_StorageArrayFacade.getStorageArrayInfo(),
                            null, null, false, m_HelpBroker).setVisible(true);
                }
            } else {
                new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"), 
                        Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
                        2, DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
            } 
            
        } else if (source == m_SaveConfigurationLink.getTALPButton()) {
                        
            // Unlike mapping, invalid host types do not block saving. They only add a confirmation
            // step before SaveConfigUI opens.
            ArrayList invalidOSHostList =  
                 JALUtil.getHostsWithInvalidHostTypes(
                         m_StorageArrayFacade.getStorageArrayInfo());
            if (invalidOSHostList.size() > 0) {
            	// An anonymous subclass of the dialog intercepts its button events so that saving
            	// continues only after the user confirms.
            	InvalidHostOSDialog invalidOSDialog =new InvalidHostOSDialog(invalidOSHostList,5,Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE"))
            	{
            		public void actionPerformed(ActionEvent evt){
            			// The superclass handling runs first, so the dialog's own response to the
            			// button still happens before the save step is considered.
            			super.actionPerformed(evt);
            			// Only the YES_LABEL command opens the save UI. Any other command ends
            			// after the superclass handling, and nothing is saved.
            			if(evt.getActionCommand() == YES_LABEL)
            			{
            				// The qualified InitialSetupTasksPanel.this is needed because this
            				// code runs inside the anonymous dialog subclass, where a plain this
            				// refers to the dialog.
            				new SaveConfigUI(InitialSetupTasksPanel.this.m_Parent,InitialSetupTasksPanel.this.m_StorageArrayFacade,InitialSetupTasksPanel.this.m_HelpBroker).setVisible(true);
            			}
            		}
            	};
                invalidOSDialog.showDialog(m_Parent, true);
            } else {
                // With no invalid hosts, the save UI opens directly without any confirmation.
                new SaveConfigUI(m_Parent,
            			m_StorageArrayFacade, 
            			m_HelpBroker).setVisible(true);           	
            }
        } else if (source == m_ManuallyDefineHostsLink.getTALPButton()) {
            
            // The last constructor argument is passed as null.
            new CreateHostWizard(m_Parent, 
                    m_HelpBroker,
                    m_StorageArrayFacade, null).setVisible(true);
            
        } else if (source == m_ConfigureEthernetPortsLink.getTALPButton()) {
            
            // The third argument here is false, matching the value passed to the rename dialog
            // above.
            new ChangeEthernetConfigDialog(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true); 
            
        } else if (source == m_ViewEnableFeatureLink.getTALPButton()) {

            new PremiumFeatureDialog(m_Parent,
                       m_HelpBroker, m_StorageArrayFacade).setVisible(true);
            
        } else if (m_ManageIserSettingsLink != null 
                && source == m_ManageIserSettingsLink.getTALPButton()) {
            
            // The iSER link opens the same ManageISCSISettingsDialog as the iSCSI link, but with
            // true as the second argument instead of false. At most one of the two links exists,
            // because setupTabPanelContent creates them in an if/else-if.
            new ManageISCSISettingsDialog(m_StorageArrayFacade, 
                    true, 
                    m_HelpBroker).showDialog(m_Parent, true);
        } else if (m_ManageISCSISettingsLink != null 
                && source == m_ManageISCSISettingsLink.getTALPButton()) {
        	
        	// This branch is reached only on arrays with iSCSI but without iSER, since only then
        	// is m_ManageISCSISettingsLink non-null.
        	new ManageISCSISettingsDialog(m_StorageArrayFacade, 
        			false, 
        			m_HelpBroker).showDialog(m_Parent, true);
        } else if (source == m_ChangeDNSSettingLink.getTALPButton()) {
            // The DNS and NTP links are always created, so these two branches need no null guard.
            new UpdateControllerDNSServerSettingDialog(this.m_Parent,
                    this.m_StorageArrayFacade,
                    null).setVisible(true);
        } else if (source == m_ChangeNTPSettingLink.getTALPButton()) {
            new UpdateControllerNTPServerSettingDialog(this.m_Parent,
                    this.m_StorageArrayFacade,
                    null).setVisible(true);
        }
    }

    /**
     * This creates all of the display information in the content area of 
     * the tabfolio tab.
     */
    private void setupTabPanelContent() {
        
        // The content is laid out as a title, a configuration subtitle with its links, and then an
        // optional-tasks subtitle with its links.
        addTitle(Resource.getString("INITIAL_SETUP_TASKS_TITLE"));

        addSubtitle(Resource.getString("SA_CONFIG_TITLE"));
        
        m_LocateStorageArrayLink = addLink(Resource.getString("LOCATE_SA_TITLE"), 
                Resource.getString("LOCATE_SA_TEXT"),
                Resource.getIcon("ICON_LOCATE_SA"), false);
        
        m_RenameStorageArrayLink = addLink(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"), 
                Resource.getString("RENAME_SA_TEXT"),
                Resource.getIcon("ICON_RENAME_SA"), false);
        
        m_ChangeHardwareViewOrderLink = addLink(
                Resource.getString("CHANGE_TRAY_VIEW_ORDER_TITLE"),
                Resource.getString("CHANGE_TRAY_VIEW_ORDER_TEXT"),
                Resource.getIcon("ICON_CHANGE_TRAY_VIEW_ORDER"), false);
        
        m_SetStorageArrayPwdLink = addLink(Resource.getString("CHANGE_SET_PWD_TITLE"), 
                Resource.getString("CHANGE_SET_PWD_TEXT"),
                Resource.getIcon("ICON_SET_CHANGE_PWD"), false);

        // The premium-feature link always appears, and it is added before the conditional iSCSI
        // host-ports link.
        m_ViewEnableFeatureLink = addLink(Resource.getString("ENABLE_PREM_FEATURES_TITLE"),
                Resource.getString("ENABLE_PREM_FEATURES_TEXT"),
                Resource.getIcon("ICON_ENABLE_PREM_FEATURES"), false);

        
        // The iSCSI host-ports link is created only when the array has iSCSI interfaces; otherwise
        // the field stays null. Its listener is registered inside this branch rather than in the
        // block at the end, where an unconditional call would dereference null.
        if (m_IsISCSISupported) {
        	
        	m_ConfigureISCSIHostPortsLink = addLink(
        			Resource.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"), 
        			Resource.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"),
        			Resource.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"), false);
        	
        	m_ConfigureISCSIHostPortsLink.addActionListener(this);
        }
        
        m_ConfigureStorageArrayLink = addLink( 
                Resource.getString("CONFIGURE_SA_TITLE"), 
                Resource.getString("CONFIGURE_SA_TEXT"), 
                Resource.getIcon("ICON_CONFIGURE_SA"), false);
        
        m_SaveConfigurationLink = addLink(Resource.getString("SAVE_CONFIG_TITLE"),
                Resource.getString("SAVE_CONFIG_TEXT"),
                Resource.getIcon("ICON_SAVE_CONFIG"), false);
        
        addSubtitle(Resource.getString("OPTIONAL_TASKS_TITLE"));

        m_ManuallyDefineHostsLink = addLink(Resource.getString( 
            "MANUALLY_DEFINE_HOSTS_TITLE"), 
            Resource.getString("MANUALLY_DEFINE_HOSTS_TEXT"),
            Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);
        
        m_MapVolumesLink = addLink(Resource.getString("MAPPING_TITLE"), 
                Resource.getString("MAPPING_TEXT"), 
                Resource.getIcon("ICON_MAPPING"), false);
        
        m_ConfigureEthernetPortsLink = 
            addLink(Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TITLE"),
                    Resource.getString("CONFIG_ETHERNET_MGMT_PORTS_TEXT"), 
                    Resource.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"), false);
        
        // iSER takes precedence over iSCSI here. An array with both kinds of interface gets only
        // the iSER settings link, so m_ManageISCSISettingsLink stays null. An array with iSCSI
        // only gets the iSCSI settings link, and an array with neither gets no settings link.
        if (m_IsIserSupported) {
            // The iSER link reuses the iSCSI settings icon.
            m_ManageIserSettingsLink = addLink(Resource.getString(
                    "MANAGE_ISER_SETTINGS_TITLE"),
                    Resource.getString("MANAGE_ISER_SETTINGS_TEXT"),
                    Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);
            
            // As with the host-ports link, the listener is added inside the branch, where the link
            // is known to exist.
            m_ManageIserSettingsLink.addActionListener(this);
        } else if (m_IsISCSISupported) {
        	m_ManageISCSISettingsLink = addLink(Resource.getString(
                            "MANAGE_ISCSI_SETTINGS_TITLE"),
                    Resource.getString("MANAGE_ISCSI_SETTINGS_TEXT"),
                    Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);
        	
        	m_ManageISCSISettingsLink.addActionListener(this);
        }
        // NTP is added before DNS. Both reuse the manually-define-hosts icon, and the DNS call is
        // the only one that passes true as the last argument.
        m_ChangeNTPSettingLink = addLink(Resource.getString("SETUP_CHANGE_NTP_SETTING_TITLE"),
                Resource.getString("SETUP_CHANGE_NTP_SETTING_DESCRIPTION"), 
                Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false);
        
        m_ChangeDNSSettingLink = addLink(Resource.getString("SETUP_CHANGE_DNS_SETTING_TITLE"),
                Resource.getString("SETUP_CHANGE_DNS_SETTING_DESCRIPTION"), 
                Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), true);
        	
        // Each link created unconditionally is non-null by this point, so these calls cannot
        // dereference null. A new link must also be registered here, or its clicks never reach
        // actionPerformed and its branch there never runs.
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
