/*
 * Builds the initial setup task list for one storage array and opens the matching dialog or wizard
 * when one of its links is clicked. The constructor reads the array info once to decide whether
 * the iSCSI links exist. It then calls setupTabPanelContent, which creates each link through the
 * inherited addTitle, addSubtitle and addLink helpers and registers this panel as the listener.
 * actionPerformed matches the event source against each link's button and opens the task's dialog,
 * passing the shared facade, help broker and parent frame. The mapping and save tasks first check
 * the array for hosts with invalid host types.
 */
package zaltevo.v1110api36.sam.samworks;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1110api36.sam.configuration.RenameStorageArrayDialogPanel;
import zaltevo.v1110api36.sam.configuration.TrayOrderDialog;
import zaltevo.v1110api36.sam.configuration.feature.PremiumFeatureDialog;
import zaltevo.v1110api36.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1110api36.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1110api36.sam.configuration.interfaces.ManageISCSISettingsDialog;
import zaltevo.v1110api36.sam.hostwizard.CreateHostWizard;
import zaltevo.v1110api36.sam.jal.JALUtil;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.main.MainFrame;
import zaltevo.v1110api36.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1110api36.sam.mapping.DefineMappingDialog;
import zaltevo.v1110api36.sam.mapping.InvalidHostOSDialog;
import zaltevo.v1110api36.sam.password.PasswordUtil;
import zaltevo.v1110api36.sam.saveconfig.SaveConfigUI;
import zaltevo.v1110api36.shared.Locate;
import zaltevo.v1110api36.shared.TALPButtonPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.help.HelpBroker;

/**
 * Serves as the one ActionListener for every link it creates, so all clicks on the panel pass
 * through actionPerformed.
 */
public class InitialSetupTasksPanel extends TasksTabSetup implements UserInterfaceConstants, ActionListener
{
     /**
      * The array every task acts on, passed unchanged to each dialog opened from this panel.
      */
     private StorageArrayFacade m_StorageArrayFacade;
     private HelpBroker m_HelpBroker;
     private TALPButtonPanel m_LocateStorageArrayLink;
     private TALPButtonPanel m_RenameStorageArrayLink;
     private TALPButtonPanel m_ChangeHardwareViewOrderLink;
     private TALPButtonPanel m_SetStorageArrayPwdLink;
     /**
      * Stays null when the array has no iSCSI host interfaces, so every use must check it first.
      */
     private TALPButtonPanel m_ConfigureISCSIHostPortsLink;
     private TALPButtonPanel m_ConfigureStorageArrayLink;
     private TALPButtonPanel m_MapVolumesLink;
     private TALPButtonPanel m_SaveConfigurationLink;
     private TALPButtonPanel m_ManuallyDefineHostsLink;
     private TALPButtonPanel m_ConfigureEthernetPortsLink;
     private TALPButtonPanel m_ViewEnableFeatureLink;
     /**
      * Null under the same condition as m_ConfigureISCSIHostPortsLink, and checked the same way
      * before use.
      */
     private TALPButtonPanel m_ManageISCSISettingsLink;
     /**
      * Fixed once in the constructor. The links are not rebuilt later, so a change in the array's
      * interfaces after construction does not add or remove the iSCSI links.
      */
     private boolean m_IsISCSISupported = false;

     /**
      * Owner frame used as the dialog parent. It also holds the mapping view whose notified flag
      * and mapping capability the map task reads.
      */
     private MainFrame m_Parent;



     /**
      * Constructor
      *
      *
      * @param  parent MainFrame
      * @param storageArrayFacade       StorageArrayFacade
      * @param hbSys HelpBroker
      */
     public InitialSetupTasksPanel(MainFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker hbSys)
     {
          super();

          m_Parent = parent;
          m_StorageArrayFacade = storageArrayFacade;
          m_HelpBroker = hbSys;
          // The info is read only here. Each task that needs current host data fetches it again
          // from the facade when clicked.
          StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
          // For example, an array with iSCSI host interfaces sets the flag to true, which later
          // adds two extra links and moves the last-link flag of addLink to the iSCSI settings
          // link.
          if (sai.hasISCSIHostIoInterfaces())
               m_IsISCSISupported = true;
          // Must run after the flag is set, because setupTabPanelContent reads it to decide which
          // links to create.
          setupTabPanelContent();
     }  // end Constructor



     /**
      * Opens the dialog that belongs to the clicked task link.
      *
      * @param  event ActionEvent
      */
     public void actionPerformed(ActionEvent event)
     {
          // Each link wraps a button, and the source is compared with these buttons by identity.
          // At most one branch below runs per event.
          Object source = event.getSource();

          if (source == m_LocateStorageArrayLink.getTALPButton())
          {
               (new Locate(m_Parent, m_StorageArrayFacade)).locateStorageArray();
          }
          else if (source == m_RenameStorageArrayLink.getTALPButton())
          {
               // The false argument is passed under the label fromExpertMode, as the inline
               // comment names it.
               RenameStorageArrayDialogPanel renameDlg = new RenameStorageArrayDialogPanel(m_StorageArrayFacade, m_HelpBroker, /*fromExpertMode*/false);
               renameDlg.showDialog(m_Parent, true);
          }
          else if (source == m_ChangeHardwareViewOrderLink.getTALPButton())
          {
               TrayOrderDialog changeTrayOrderDlg =  new TrayOrderDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
               changeTrayOrderDlg.setVisible( true );
          }
          else if (source == m_SetStorageArrayPwdLink.getTALPButton())
          {
               // Delegates the whole password flow to PasswordUtil, passing null as its last
               // argument.
               PasswordUtil.invokeChangePasswordDialog(m_StorageArrayFacade, m_Parent, null);
          }
          else if (m_ConfigureISCSIHostPortsLink != null && source == m_ConfigureISCSIHostPortsLink.getTALPButton())
          {
               ChangeISCSIConfigDialog changeISCSIHostPortDlg = new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
               changeISCSIHostPortDlg.showDialog( m_Parent, true );
          }
          else if (source == m_ConfigureStorageArrayLink.getTALPButton())
          {
               // No status panel is supplied here, as the inline null shows.
               TALPConfigureArrayDialog configSADialog = new TALPConfigureArrayDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker, /*StaPanel*/null);
               configSADialog.showDialog(m_Parent, true);
          }
          else if (source == m_MapVolumesLink.getTALPButton())
          {
               // Check that the array supports multiple mappings; if not,
               // inform the user
               if (!m_Parent.m_MappingView.getNotified())
               {
                    m_Parent.m_MappingView.notify(m_StorageArrayFacade);
                    m_Parent.m_MappingView.setNotified(true);
               }
               // When mappings cannot be defined, a warning is shown instead and no mapping dialog
               // opens.
               if (m_Parent.m_MappingView.canDefineMappings())
               {
                    // make sure we have no invalid hosts before opening the mapping dialog
                    ArrayList<String> invalidHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
                    // Any host with an invalid type blocks the mapping dialog. The user sees the
                    // list of those hosts instead and must click the link again after fixing them.
                    if (invalidHostList.size() > 0)
                    {
                        InvalidHostOSDialog invalidHostDialog = new InvalidHostOSDialog(
                                invalidHostList);
                        invalidHostDialog.showDialog(m_Parent, true);
                    }
                    else
                    {
                        // Opened with no preselected volume or host, so the user picks both inside
                        // the dialog.
                        DefineMappingDialog mapDlg = new DefineMappingDialog(m_Parent, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), /*volume*/null, /*host*/null,
                                /*isTopVolGroupSelected*/false, m_HelpBroker);
                        mapDlg.setVisible(true);
                    }
               }
               else
               {
                    MessagePanel warningPanel = new MessagePanel(Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"),
                                                Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"), 2, DialogPanel.ButtonOption.OK);
                                    warningPanel.showDialog(m_Parent, true);
               }
          }
          else if (source == m_SaveConfigurationLink.getTALPButton())
          {
              // if we have invalid hosts in the config inform the user
              // and ask for confirmation before saving
              ArrayList<String> invalidHostList = JALUtil.getHostsWithInvalidHostTypes(m_StorageArrayFacade.getStorageArrayInfo());
              if (invalidHostList.size() > 0)
              {
                  // Unlike the mapping task, invalid hosts do not block saving. This dialog
                  // version carries a confirmation message and can go on to the save dialog.
                  InvalidHostOSDialog invalidHostDialog = new InvalidHostOSDialog(
                          invalidHostList,
                          5,
                          Resource.getString("INVALID_HOST_OS_SAVE_CFG_MESSAGE"),
                          Resource.getString("INVALID_HOST_OS_SAVE_CFG_CONFIRMATION_MESSAGE"))
                  {
                      @Override
                      public void actionPerformed(ActionEvent event)
                      {
                          // The base dialog handles the click first, and only then is the action
                          // command checked.
                          super.actionPerformed(event);
                          // Only the answer matching YES_LABEL opens the save dialog. Any other
                          // command just leaves the base handling in place.
                          if (event.getActionCommand() == YES_LABEL)
                          {
                              // The qualified field access reaches the outer panel's fields from
                              // inside the anonymous dialog subclass.
                              SaveConfigUI saveConfigUI = new SaveConfigUI(
                                      InitialSetupTasksPanel.this.m_Parent, InitialSetupTasksPanel.this.m_StorageArrayFacade,
                                      InitialSetupTasksPanel.this.m_HelpBroker);
                              saveConfigUI.setVisible(true);
                          }
                      }
                  };
                  // This dialog is parented to this panel's container, cast to Window, not to
                  // m_Parent as the other dialogs are.
                  invalidHostDialog.showDialog((Window) getParent(), true);
              }
              else
              {
                  // With no invalid hosts, saving opens directly without any confirmation step.
                  SaveConfigUI SaveConfiguration = new SaveConfigUI(m_Parent, m_StorageArrayFacade, m_HelpBroker);
                  SaveConfiguration.setVisible( true );
              }
          }
          else if (source == m_ManuallyDefineHostsLink.getTALPButton())
          {
               CreateHostWizard createHostDialog = new CreateHostWizard(m_Parent, m_HelpBroker, m_StorageArrayFacade,/*runningHostAgent*/ null);
                    createHostDialog.setVisible( true );
          }
          else if (source == m_ConfigureEthernetPortsLink.getTALPButton())
          {
               ChangeEthernetConfigDialog configEthernetPortsDialog = new ChangeEthernetConfigDialog( m_StorageArrayFacade, m_HelpBroker, false );
               configEthernetPortsDialog.showDialog( m_Parent, true );
          }
          else if (source == m_ViewEnableFeatureLink.getTALPButton())
          {
              PremiumFeatureDialog premiumFeatureDialog = new PremiumFeatureDialog(m_Parent, m_HelpBroker, m_StorageArrayFacade);
              premiumFeatureDialog.setVisible(true);
          }
          else if (m_ManageISCSISettingsLink != null && source == m_ManageISCSISettingsLink.getTALPButton())
          {
               // Opened without the parent frame in its constructor. The frame is supplied only
               // through showDialog.
               ManageISCSISettingsDialog manageISCSISettings = new ManageISCSISettingsDialog( m_StorageArrayFacade, m_HelpBroker );
               manageISCSISettings.showDialog( m_Parent, true );
          }
     }  // end action performed



     /**
      * Sets up the initialSetup panel by adding titles and link fragments
      */
     private void setupTabPanelContent()
     {
          // Adds the title, subtitles and links in the order they are called here. Each addLink
          // returns the link that actionPerformed later matches clicks against.
          addTitle( Resource.getString( "INITIAL_SETUP_TASKS_TITLE" ) );

          addSubtitle( Resource.getString( "SA_CONFIG_TITLE" ) );
          m_LocateStorageArrayLink = addLink( Resource.getString( "LOCATE_SA_TITLE" ),
                                            Resource.getString( "LOCATE_SA_TEXT" ),
                                            Resource.getIcon( "ICON_LOCATE_SA" ), false );
          m_RenameStorageArrayLink = addLink( Resource.getString( "RENAME_ARRAY_DIALOG_TITLE" ),
                                            Resource.getString( "RENAME_SA_TEXT" ),
                                            Resource.getIcon( "ICON_RENAME_SA" ), false );
          m_ChangeHardwareViewOrderLink = addLink( Resource.getString( "CHANGE_TRAY_VIEW_ORDER_TITLE" ),
                                            Resource.getString( "CHANGE_TRAY_VIEW_ORDER_TEXT" ),
                                            Resource.getIcon( "ICON_CHANGE_TRAY_VIEW_ORDER" ), false );
          m_SetStorageArrayPwdLink = addLink( Resource.getString( "CHANGE_SET_PWD_TITLE" ),
                                            Resource.getString( "CHANGE_SET_PWD_TEXT" ),
                                            Resource.getIcon( "ICON_SET_CHANGE_PWD" ), false );
          m_ViewEnableFeatureLink = addLink( Resource.getString("ENABLE_PREM_FEATURES_TITLE"),
                                            Resource.getString("ENABLE_PREM_FEATURES_TEXT"),
                                            Resource.getIcon("ICON_ENABLE_PREM_FEATURES"), false );

          // The iSCSI host port link is created only when the array supports iSCSI. Otherwise the
          // field stays null.
          if (m_IsISCSISupported)
          {
               m_ConfigureISCSIHostPortsLink  = addLink( Resource.getString( "CONFIG_ISCSI_HOST_PORTS_TITLE" ),
                                            Resource.getString( "CONFIG_ISCSI_HOST_PORTS_TEXT" ),
                                            Resource.getIcon( "ICON_CONFIG_ISCSI_HOST_PORTS" ), false );
          }
          m_ConfigureStorageArrayLink = addLink( Resource.getString( "CONFIGURE_SA_TITLE" ),
                                            Resource.getString( "CONFIGURE_SA_TEXT" ),
                                            Resource.getIcon( "ICON_CONFIGURE_SA" ), false );
          m_SaveConfigurationLink = addLink( Resource.getString( "SAVE_CONFIG_TITLE" ),
                                            Resource.getString( "SAVE_CONFIG_TEXT" ),
                                            Resource.getIcon( "ICON_SAVE_CONFIG" ), false );


          // The links after this subtitle are grouped as optional tasks.
          addSubtitle( Resource.getString( "OPTIONAL_TASKS_TITLE" ) );
          m_ManuallyDefineHostsLink = addLink( Resource.getString( "MANUALLY_DEFINE_HOSTS_TITLE" ),
                                            Resource.getString( "MANUALLY_DEFINE_HOSTS_TEXT" ),
                                            Resource.getIcon( "ICON_MANUALLY_DEFINE_HOSTS" ), false );
          m_MapVolumesLink = addLink( Resource.getString( "MAPPING_TITLE" ),
                                            Resource.getString( "MAPPING_TEXT" ),
                                            Resource.getIcon( "ICON_MAPPING" ), false );
          // The last addLink argument is true only for the final link in this group. Without iSCSI
          // that is this link; with iSCSI it is false here and true on the settings link that
          // follows.
          m_ConfigureEthernetPortsLink = addLink( Resource.getString( "CONFIG_ETHERNET_MGMT_PORTS_TITLE" ),
                                            Resource.getString( "CONFIG_ETHERNET_MGMT_PORTS_TEXT" ),
                                            Resource.getIcon( "ICON_CONFIG_ETHERNET_MGMT_PORTS" ), !m_IsISCSISupported );

          if (m_IsISCSISupported)
          {
               m_ManageISCSISettingsLink = addLink( Resource.getString( "MANAGE_ISCSI_SETTINGS_TITLE" ),
                                            Resource.getString( "MANAGE_ISCSI_SETTINGS_TEXT" ),
                                            Resource.getIcon( "ICON_MANAGE_ISCSI_SETTINGS" ), true );
               // Both iSCSI listeners are registered inside this block because the fields are null
               // when iSCSI is absent, and calling addActionListener on them would fail.
               m_ManageISCSISettingsLink.addActionListener(this);
               m_ConfigureISCSIHostPortsLink.addActionListener(this);
          }
          // Add Listeners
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
     }  // end setupTabPanelContent
}  // End InitialSetupTasksPanel class
