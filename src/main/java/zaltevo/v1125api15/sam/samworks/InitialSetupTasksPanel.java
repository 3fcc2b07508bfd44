/*
 * Builds a tab of clickable task links for the first-time setup of a storage array, and opens the
 * matching dialog or wizard when a link is clicked. The constructor reads the array's iSCSI and
 * iSER capabilities from the facade first, because setupTabPanelContent uses those flags to decide
 * which optional links to create. Links are created in order through addTitle, addSubtitle and
 * addLink, and this panel registers itself as the listener on each one. actionPerformed then
 * compares the event source with each link's button to pick a dialog. Every dialog is given the
 * same main frame and facade held in fields, and most also get the help broker.
 */
package zaltevo.v1125api15.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1125api15.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1125api15.sam.configuration.TrayOrderDialog;
import zaltevo.v1125api15.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1125api15.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1125api15.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1125api15.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1125api15.sam.configuration.interfaces.UpdateControllerDNSServerSettingDialog;
import zaltevo.v1125api15.sam.configuration.interfaces.UpdateControllerNTPServerSettingDialog;
import zaltevo.v1125api15.sam.hostwizard.CreateHostWizard;
import zaltevo.v1125api15.sam.jal.JALUtil;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.main.MainFrame;
import zaltevo.v1125api15.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1125api15.sam.mapping.DefineMappingDialog;
import zaltevo.v1125api15.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1125api15.sam.password.PasswordUtil;
import zaltevo.v1125api15.sam.saveconfig.SaveConfigUI;
import zaltevo.v1125api15.shared.Locate;
import zaltevo.v1125api15.shared.TALPButtonPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 *	Panel utilized to display links pertaining to initial setup tasks.
 */
public class InitialSetupTasksPanel extends TasksTabSetup implements UserInterfaceConstants, ActionListener
{
	private StorageArrayFacade 		m_StorageArrayFacade;		//references to the StorageArrayFacade
	/**
	 * Handed on to the dialogs whose constructors take a help broker; the locate, password, DNS,
	 * NTP and invalid-host dialogs are opened without it.
	 */
	private HelpBroker				m_HelpBroker;

	/**
	 * Each link field is assigned at most once, in setupTabPanelContent, and actionPerformed
	 * identifies clicks by comparing the event source with the field's button.
	 */
	private TALPButtonPanel			m_LocateStorageArrayLink;
	private TALPButtonPanel			m_RenameStorageArrayLink;
	private TALPButtonPanel			m_ChangeHardwareViewOrderLink;
	private TALPButtonPanel			m_SetStorageArrayPwdLink;
	/**
	 * Stays null unless the array reports iSCSI host interfaces, so every use in actionPerformed
	 * first checks it for null.
	 */
	private TALPButtonPanel 		m_ConfigureISCSIHostPortsLink;
	private TALPButtonPanel			m_ConfigureStorageArrayLink;
	private TALPButtonPanel			m_MapVolumesLink;
	private TALPButtonPanel			m_SaveConfigurationLink;
	private TALPButtonPanel			m_ManuallyDefineHostsLink;
	private TALPButtonPanel			m_ConfigureEthernetPortsLink;
	private TALPButtonPanel			m_ViewEnableFeatureLink;

    /**
     * At most one of these two fields is set: the iSER link wins when both flags are true, and the
     * other field stays null.
     */
    private TALPButtonPanel         m_ManageISCSISettingsLink;
    private TALPButtonPanel         m_ManageIserSettingsLink;

    /**
     * The constructor overwrites this initial false with the value read from the array info.
     */
    private boolean 				m_IsISCSISupported = false;
    private boolean 				m_IsIserSupported;

    /**
     * Used as the owner window for most dialogs; its m_MappingView is also read and updated by the
     * mapping branch.
     */
    private MainFrame 				m_Parent;
    
    private TALPButtonPanel         m_ChangeDNSSettingLink;
    private TALPButtonPanel         m_ChangeNTPSettingLink; 
    /**
	 *	Panel constructor
	 *	@param mainFrame references to the main frame window
	 *	@param storageArrayFacade references to the StorageArrayFacade object
	 *	@param helpBroker help broker passed on to the opened dialogs
	 */
	public InitialSetupTasksPanel( MainFrame mainFrame, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
	    m_Parent = mainFrame;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;

		StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo();
		m_IsISCSISupported = info.hasISCSIHostIoInterfaces();
        m_IsIserSupported = info.hasIserHostIoInterfaces();
		setupTabPanelContent();	//setup this panels content
	}


	/**
	 *	Method for handling the links action events
	 *	@param event event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object eventSource = event.getSource();

		// The branches run in order and compare references. The links that are always created need
		// no null check, but the three optional links must keep theirs, or clicking a later link
		// would throw a NullPointerException when the array lacks iSCSI or iSER.
		if ( eventSource == m_LocateStorageArrayLink.getTALPButton() )
		{
			//Locate Storage Array dialog
			Locate locate = new Locate(m_Parent, m_StorageArrayFacade);
			locate.locateStorageArray();
		}
		else if ( eventSource == m_RenameStorageArrayLink.getTALPButton() )
		{
			//Rename Storage Array Dialog
			RenameStorageArrayDialogPanel renameStorageArrayDialog = new RenameStorageArrayDialogPanel( m_StorageArrayFacade, m_HelpBroker, false );
			renameStorageArrayDialog.showDialog( m_Parent, true );
		}
		else if ( eventSource == m_ChangeHardwareViewOrderLink.getTALPButton() )
		{
			//Change hardware view order dialog
	        TrayOrderDialog trayOrderDialog = new TrayOrderDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker );
	        trayOrderDialog.setVisible( true );
		}
		else if ( eventSource == m_SetStorageArrayPwdLink.getTALPButton() )
		{
			//Change/Set password
			PasswordUtil.invokeChangePasswordDialog( m_StorageArrayFacade, m_Parent, null );
		}
		else if(m_ConfigureISCSIHostPortsLink != null && eventSource == m_ConfigureISCSIHostPortsLink.getTALPButton())
		{
            //Configure iSCSI Host Ports
			new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
		}
		else if ( eventSource == m_ConfigureStorageArrayLink.getTALPButton() )
		{
			//Configure Storage Array Wizard
			TALPConfigureArrayDialog configureArrayWizard = new TALPConfigureArrayDialog( m_Parent, m_StorageArrayFacade, m_HelpBroker, null );

			configureArrayWizard.showDialog(m_Parent, true);
		}
		else if ( eventSource == m_MapVolumesLink.getTALPButton() )
		{
			//Map Volumes Dialog

			//notify the mapping view once before it is used
			if ( ! m_Parent.m_MappingView.getNotified() )
			{
				// The mapping view gets the facade only on the first click, and the flag set next
				// makes later clicks skip this step. It happens before canDefineMappings is
				// queried below.
				m_Parent.m_MappingView.notify( m_StorageArrayFacade );
				m_Parent.m_MappingView.setNotified( true );
			}

			//additional mappings may not be allowed on this storage array
			if ( m_Parent.m_MappingView.canDefineMappings() )
			{
				// If any host has an invalid host type, the mapping dialog is not opened at all.
				// For example, a single bad host produces a one-entry list, and only the
				// InvalidHostOSDialog appears.
				ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
				if(invalidOSHostList.size()>0){
					new InvalidHostOSDialog(invalidOSHostList).showDialog(m_Parent, true);
				}else{
					DefineMappingDialog defineMappingDialog = new DefineMappingDialog ( m_Parent, m_StorageArrayFacade,
							m_StorageArrayFacade.getStorageArrayInfo(), null, null, false, m_HelpBroker );

                    defineMappingDialog.setVisible( true );
				}
			}
			else
			{
				// Shown instead of any mapping dialog when the mapping view reports that no more
				// mappings may be defined.
				MessagePanel messagePanel = new MessagePanel( Resource.getString( "DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"), Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING" ), 2, DialogPanel.ButtonOption.OK  );
				messagePanel.showDialog(m_Parent, true);
			}
		}
		else if ( eventSource == m_SaveConfigurationLink.getTALPButton() )
		{
			//Save Configuration Dialog
			ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());

			// Unlike the mapping branch, invalid host types do not block saving. The anonymous
			// InvalidHostOSDialog subclass asks for confirmation and opens SaveConfigUI only when
			// the user's action command matches YES_LABEL.
			if(invalidOSHostList.size() > 0){	
				InvalidHostOSDialog invalidOSDialog = new InvalidHostOSDialog(invalidOSHostList, 
																			  5,
																			  Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
																			  Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE")
																			  )
				{
					public void actionPerformed(ActionEvent event){
						// The base dialog's handling of the button runs first, and only afterwards
						// does the save dialog open.
						super.actionPerformed( event );								
						if ( event.getActionCommand() == YES_LABEL )
						{	
							// The qualified InitialSetupTasksPanel.this makes these names resolve
							// to this panel's fields, not to any member inherited by the dialog
							// subclass.
							SaveConfigUI dft = new SaveConfigUI( InitialSetupTasksPanel.this.m_Parent,
									InitialSetupTasksPanel.this.m_StorageArrayFacade,
									InitialSetupTasksPanel.this.m_HelpBroker );
							dft.setVisible( true );
						
						}					
					}					
				};
				// The owner here is the panel's direct container cast to Window, not m_Parent as
				// in the other branches. The cast throws ClassCastException if this panel sits
				// inside a container that is not a Window.
				invalidOSDialog.showDialog((Window)this.getParent(), true);
			}else{
				// With no invalid hosts, the save configuration dialog opens straight away without
				// a confirmation step.
				SaveConfigUI dft = new SaveConfigUI( m_Parent, m_StorageArrayFacade, m_HelpBroker );
				dft.setVisible( true );
			}

		}
		else if ( eventSource == m_ManuallyDefineHostsLink.getTALPButton() )
		{
			//Manual Host Definition Wizard
			CreateHostWizard createHostWizard = new CreateHostWizard(m_Parent, m_HelpBroker, m_StorageArrayFacade, null);
			createHostWizard.setVisible( true );
		}
		else if ( eventSource == m_ConfigureEthernetPortsLink.getTALPButton() )
		{
			//Configure Ethernet Management Ports Link
			ChangeEthernetConfigDialog ethernetConfigDialog = new ChangeEthernetConfigDialog( m_StorageArrayFacade,
				m_HelpBroker, false );
	        ethernetConfigDialog.showDialog(m_Parent, true);
		}
		else if ( eventSource == m_ViewEnableFeatureLink.getTALPButton() )
		{
			//View/Enable Premium Features Dialog
			PremiumFeatureDialog premiumFeatureDialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
			premiumFeatureDialog.setVisible(true);
		}
        else if (m_ManageIserSettingsLink != null && eventSource == m_ManageIserSettingsLink.getTALPButton())
        {
            //Manage iSER Settings Link
            ManageISCSISettingsDialog iserSettings = new ManageISCSISettingsDialog(m_StorageArrayFacade, true, m_HelpBroker);
            // The iSER and iSCSI links share ManageISCSISettingsDialog; the second argument is
            // true for the iSER link and false for the iSCSI link below.
            iserSettings.showDialog(m_Parent, true);
        }
        else if (m_ManageISCSISettingsLink != null && eventSource == m_ManageISCSISettingsLink.getTALPButton())
        {
            //Manage iSCSI Settings Link
            ManageISCSISettingsDialog iscsiSettings = new ManageISCSISettingsDialog(m_StorageArrayFacade, false, m_HelpBroker);
            iscsiSettings.showDialog(m_Parent, true);
        }
		else if(eventSource == m_ChangeDNSSettingLink.getTALPButton())
		{
			// The DNS and NTP dialogs take the main frame and facade but no help broker.
			UpdateControllerDNSServerSettingDialog dnsDialog = new UpdateControllerDNSServerSettingDialog(m_Parent,
					m_StorageArrayFacade, null);
			dnsDialog.setVisible(true);
		}
		else if (eventSource == m_ChangeNTPSettingLink.getTALPButton())
		{
			UpdateControllerNTPServerSettingDialog ntpDialog = new UpdateControllerNTPServerSettingDialog(m_Parent,
					m_StorageArrayFacade, null);
			ntpDialog.setVisible(true);			
		}

	}


	/**
	 *	Method for setting up this panels content
	 */
	private void setupTabPanelContent()
	{
		//add the title text - Initial Setup
		addTitle( Resource.getString( "INITIAL_SETUP_TASKS_TITLE" ) );

		//add the Phase 1 setup text - SA Config
		addSubtitle( Resource.getString( "SA_CONFIG_TITLE" ) );

		//add items under this
		m_LocateStorageArrayLink = addLink( Resource.getString( "LOCATE_SA_TITLE" ),	//add link
			Resource.getString( "LOCATE_SA_TEXT" ), Resource.getIcon("ICON_LOCATE_SA"), false ); //NOI18N

		// Links are added in the same order as these calls; moving a call changes where the link
		// appears relative to the subtitles.
		m_RenameStorageArrayLink = addLink( Resource.getString( "RENAME_ARRAY_DIALOG_TITLE" ),
			Resource.getString( "RENAME_SA_TEXT" ), Resource.getIcon("ICON_RENAME_SA"), false ); //NOI18N

		m_ChangeHardwareViewOrderLink = addLink( Resource.getString( "CHANGE_TRAY_VIEW_ORDER_TITLE" ),
			Resource.getString( "CHANGE_TRAY_VIEW_ORDER_TEXT" ), Resource.getIcon("ICON_CHANGE_TRAY_VIEW_ORDER"), false ); //NOI18N

		m_SetStorageArrayPwdLink = addLink( Resource.getString( "CHANGE_SET_PWD_TITLE" ),
			Resource.getString( "CHANGE_SET_PWD_TEXT" ), Resource.getIcon("ICON_SET_CHANGE_PWD"), false ); //NOI18N

		m_ViewEnableFeatureLink = addLink(Resource.getString("ENABLE_PREM_FEATURES_TITLE"),
			Resource.getString("ENABLE_PREM_FEATURES_TEXT"), Resource.getIcon("ICON_ENABLE_PREM_FEATURES"), false);

		// The iSCSI host ports link exists only when the array reports iSCSI interfaces. Its
		// listener is registered inside this branch, because the bulk registration at the end
		// covers only the links that are always created.
		if(m_IsISCSISupported){
			m_ConfigureISCSIHostPortsLink= addLink(Resource.getString("CONFIG_ISCSI_HOST_PORTS_TITLE"),
				Resource.getString("CONFIG_ISCSI_HOST_PORTS_TEXT"), Resource.getIcon("ICON_CONFIG_ISCSI_HOST_PORTS"), false);//NOI18N
			m_ConfigureISCSIHostPortsLink.addActionListener(this);
		}

		//Phase 1- End Configure Storage Array
		m_ConfigureStorageArrayLink = addLink( Resource.getString( "CONFIGURE_SA_TITLE" ),
			Resource.getString( "CONFIGURE_SA_TEXT" ), Resource.getIcon("ICON_CONFIGURE_SA"), false ); //NOI18N

		m_SaveConfigurationLink = addLink( Resource.getString( "SAVE_CONFIG_TITLE" ),
			Resource.getString( "SAVE_CONFIG_TEXT" ), Resource.getIcon("ICON_SAVE_CONFIG"), false ); //NOI18N

		//add the Phase 2 setup text - Optional Tasks
		addSubtitle( Resource.getString( "OPTIONAL_TASKS_TITLE" ) );

		//Phase 2 - Begin
		//add items under this
		m_ManuallyDefineHostsLink = addLink( Resource.getString( "MANUALLY_DEFINE_HOSTS_TITLE" ),
			Resource.getString( "MANUALLY_DEFINE_HOSTS_TEXT" ), Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false ); //NOI18N

		m_MapVolumesLink = addLink( Resource.getString( "MAPPING_TITLE" ),
			Resource.getString( "MAPPING_TEXT" ), Resource.getIcon("ICON_MAPPING"), false ); //NOI18N

		m_ConfigureEthernetPortsLink = addLink( Resource.getString( "CONFIG_ETHERNET_MGMT_PORTS_TITLE" ),
			Resource.getString( "CONFIG_ETHERNET_MGMT_PORTS_TEXT" ), Resource.getIcon("ICON_CONFIG_ETHERNET_MGMT_PORTS"), false ); //NOI18N

        // iSER takes precedence. With iSER true and iSCSI true, only the iSER link appears; with
        // iSER false and iSCSI true, the iSCSI link appears; with both false, neither does. Both
        // links use the same icon.
        if (m_IsIserSupported)
        {
            m_ManageIserSettingsLink = addLink(Resource.getString("MANAGE_ISER_SETTINGS_TITLE"),
                    Resource.getString("MANAGE_ISER_SETTINGS_TEXT"), Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);
            m_ManageIserSettingsLink.addActionListener(this);
        }
        else if(m_IsISCSISupported)
        {
            m_ManageISCSISettingsLink = addLink(Resource.getString("MANAGE_ISCSI_SETTINGS_TITLE"),
                Resource.getString("MANAGE_ISCSI_SETTINGS_TEXT"), Resource.getIcon("ICON_MANAGE_ISCSI_SETTINGS"), false);
            m_ManageISCSISettingsLink.addActionListener(this);
        }
		
		// The NTP and DNS links are always created and reuse the manual-host-definition icon. NTP
		// is added before DNS.
		m_ChangeNTPSettingLink = addLink( Resource.getString("SETUP_CHANGE_NTP_SETTING_TITLE"),
				Resource.getString("SETUP_CHANGE_NTP_SETTING_DESCRIPTION"), Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), false );
		// The DNS link is added last, and it is the only addLink call here whose final argument is
		// true.
		m_ChangeDNSSettingLink = addLink( Resource.getString("SETUP_CHANGE_DNS_SETTING_TITLE"),
				Resource.getString("SETUP_CHANGE_DNS_SETTING_DESCRIPTION"), Resource.getIcon("ICON_MANUALLY_DEFINE_HOSTS"), true );

		// Registers this panel on the twelve links that are always created. Each new link needs
		// both an addLink call and a registration, either here or inside its conditional branch,
		// for its clicks to reach actionPerformed.
		m_LocateStorageArrayLink.addActionListener( this );
		m_RenameStorageArrayLink.addActionListener( this );
		m_ChangeHardwareViewOrderLink.addActionListener( this );
		m_SetStorageArrayPwdLink.addActionListener( this );
		m_ConfigureStorageArrayLink.addActionListener( this );
		m_MapVolumesLink.addActionListener( this );
		m_SaveConfigurationLink.addActionListener( this );
		m_ManuallyDefineHostsLink.addActionListener( this );
		m_ConfigureEthernetPortsLink.addActionListener( this );
		m_ViewEnableFeatureLink.addActionListener( this );
		m_ChangeDNSSettingLink.addActionListener(this);
		m_ChangeNTPSettingLink.addActionListener( this );
	}
}	//end-class InitialSetupTasksPanel
