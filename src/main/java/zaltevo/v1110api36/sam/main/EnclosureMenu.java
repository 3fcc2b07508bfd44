/*
 * Builds the Enclosure menu, with View/Edit and Change submenus, and keeps their items' enabled
 * state in step with the array. The constructor first scans the trays to decide whether a
 * controller-drive enclosure exists and whether tag support is present. Those flags, together with
 * the manager variation, shape which items and labels createMenuItems builds.
 * enableDisableMenuItems takes the current selection from MenuHandlers, refreshes the enclosure
 * and drive state handlers, and copies their bits onto items. Items that may not exist are
 * refreshed only under the flag that created them.
 */
package zaltevo.v1110api36.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1110api36.factory.VariationFactory;
import zaltevo.v1110api36.sam.configuration.DriveMenuHandler;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.TrayInfo;
import zaltevo.v1110api36.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

public class EnclosureMenu extends BaseMenu
{
   private StorageArrayFacade m_SAFacade;

   private MenuHandlers m_MenuHandlers;

   private AbstractActionMenuHandler m_EnclosureActionHandler;

   private AbstractActionMenuHandler m_DriveActionHandler;

   private AbstractEnableDisableLogic m_EnclosureStateHandler;

   private AbstractEnableDisableLogic m_DriveStateHandler;

   private BaseMenu m_MenuViewEdit;

   private JMenuItem m_ItemControllerComponents;

   private JMenuItem m_ItemDriveComponents;

   private JMenuItem m_ItemDriveChannels;

   private BaseMenu m_MenuChange;

   private JMenuItem m_ItemEnclosureId;

   private JMenuItem m_ItemHardwareViewOrder;

   private JMenuItem m_ItemAlarmSettings;

   private JMenuItem m_ItemBatterySettings;

   private JMenuItem m_ItemEnclosureTags;

   /**
    * Set once by checkEnclosures in the constructor, so later tray changes do not rebuild the
    * menu.
    */
   private boolean m_HasControllerDriveEnclosure = false;

   private boolean m_HasEnclosureTagSupport = false;

   /**
    * When this is true, the alarm settings item is never created and stays null.
    */
   private boolean m_IsMercuryManager = false;

   public EnclosureMenu(StorageArrayFacade saFacade, ActionHandlerRedirector actionHandlerRedirector,
                        MenuHandlers menuHandlers)
   {
      super(actionHandlerRedirector, Resource.getString("TRAY_MENU"), Resource.getChar("TRAY_MENU_MNEMONIC"));

      m_SAFacade = saFacade;
      m_MenuHandlers = menuHandlers;

      // This is read before initMenus because createMenuItems decides from it whether to add the
      // alarm item.
      m_IsMercuryManager = VariationFactory.isMercuryManager();

      // This must precede initMenus, because createMenuItems picks the controller components
      // label, and decides whether to add the tags item, from the flags set here.
      checkEnclosures();

      initMenus();
   }

   protected String getString(String stringKey)
   {
      return Resource.getString(stringKey);
   }

   
   protected char getChar(String charKey)
   {
      return Resource.getChar(charKey);
   }

   
   protected void initializeMenuHandlers()
   {
      m_EnclosureActionHandler = m_MenuHandlers.getActionHandler(EnclosureMenuHandler.class);
      m_DriveActionHandler = m_MenuHandlers.getActionHandler(DriveMenuHandler.class);

      m_EnclosureStateHandler = m_MenuHandlers.getStateHandler(EnclosureEnableDisableLogic.class);
      m_DriveStateHandler = m_MenuHandlers.getStateHandler(DriveEnableDisableLogic.class);
   }

   
   protected void createMenuItems()
   {
      // The controller components item gets a different label when a controller-drive enclosure
      // exists, but it calls the same viewControllerTrayComponents action either way.
      m_MenuViewEdit = addBaseSubMenu("TRAY_VIEW_EDIT", "TRAY_VIEW_EDIT_MNEMONIC", this);

      if (m_HasControllerDriveEnclosure)
      {
         m_ItemControllerComponents = addSubMenuItem(m_MenuViewEdit, "TRAY_CONTROLLER_DRIVE_COMPONENTS",
               "TRAY_CONTROLLER_DRIVE_COMPONENTS_MNEMONIC", "viewControllerTrayComponents", m_EnclosureActionHandler);
      }
      else
      {
         m_ItemControllerComponents = addSubMenuItem(m_MenuViewEdit, "TRAY_CONTROLLER_COMPONENTS",
               "TRAY_CONTROLLER_COMPONENTS_MNEMONIC", "viewControllerTrayComponents", m_EnclosureActionHandler);

      }

      m_ItemDriveComponents = addSubMenuItem(m_MenuViewEdit, "TRAY_DRIVE_COMPONENTS", "TRAY_DRIVE_COMPONENTS_MNEMONIC",
            "viewDriveTrayComponents", m_EnclosureActionHandler);

      // Drive channels sits in the enclosure menu but is handled by the drive action handler and
      // enabled from the drive state bits.
      m_ItemDriveChannels = addSubMenuItem(m_MenuViewEdit, "TRAY_DRIVE_CHANNELS", "TRAY_DRIVE_CHANNELS_MNEMONIC",
            "showDriveChannelsDialog", m_DriveActionHandler);

      m_MenuChange = addBaseSubMenu("TRAY_CHANGE", "TRAY_CHANGE_MNEMONIC", this);

      m_ItemEnclosureId = addSubMenuItem(m_MenuChange, "TRAY_ID", "TRAY_ID_MNEMONIC", "changeEnclosureId",
            m_EnclosureActionHandler);

      m_ItemHardwareViewOrder = addSubMenuItem(m_MenuChange, "TRAY_VIEW_ORDER", "TRAY_VIEW_ORDER_MNEMONIC",
            "changeEnclosureOrder", m_EnclosureActionHandler);

      if (!m_IsMercuryManager)
      {
         m_ItemAlarmSettings = addSubMenuItem(m_MenuChange, "TRAY_ALARM_SETTINGS", "TRAY_ALARM_SETTINGS_MNEMONIC",
               "changeAlarmSettings", m_EnclosureActionHandler);
      }

      m_ItemBatterySettings = addSubMenuItem(m_MenuChange, "TRAY_BATTERY_SETTINGS", "TRAY_BATTERY_SETTINGS_MNEMONIC",
            "changeBatterySettings", m_EnclosureActionHandler);

      // Without tag support, m_ItemEnclosureTags stays null.
      if (m_HasEnclosureTagSupport)
      {
         m_ItemEnclosureTags = addSubMenuItem(m_MenuChange, "TRAY_TAGS", "TRAY_TAGS_MNEMONIC", "changeEnclosureTags",
               m_EnclosureActionHandler);
      }
   }

   
   protected void enableDisableMenuItems()
   {
      SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
      // Both handlers are refreshed from the same selection before any bits are copied.
      m_EnclosureStateHandler.updateBitSet(selectionEvent);
      m_DriveStateHandler.updateBitSet(selectionEvent);

      // Without a controller-drive enclosure, the controller components item is never enabled or
      // disabled here, so it keeps its initial state.
      if (m_HasControllerDriveEnclosure)
      {
         m_ItemControllerComponents.setEnabled(m_EnclosureStateHandler
               .getBit(EnclosureEnableDisableLogic.VIEW_CONTROLLER_COMPONENTS));
      }

      m_ItemDriveComponents.setEnabled(m_EnclosureStateHandler
            .getBit(EnclosureEnableDisableLogic.VIEW_DRIVE_COMPONENTS));
      m_ItemDriveChannels.setEnabled(m_DriveStateHandler
            .getBit(DriveEnableDisableLogic.ITEM_DRIVE_CHANNELS));
      m_ItemEnclosureId.setEnabled(m_EnclosureStateHandler
            .getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ID));
      m_ItemHardwareViewOrder.setEnabled(m_EnclosureStateHandler
            .getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_ORDER));

      if (!m_IsMercuryManager)
      {
         m_ItemAlarmSettings.setEnabled(m_EnclosureStateHandler
               .getBit(EnclosureEnableDisableLogic.CHANGE_ALARM_SETTINGS));
      }

      m_ItemBatterySettings
            .setEnabled(m_EnclosureStateHandler.getBit((EnclosureEnableDisableLogic.CHANGE_BATTERY_SETTINGS)));

      if (m_HasEnclosureTagSupport)
      {
         m_ItemEnclosureTags.setEnabled(m_EnclosureStateHandler.getBit(EnclosureEnableDisableLogic.CHANGE_ENCLOSURE_TAGS));
      }
   }

   // ///////////////////////////////////////////////////////////////////////////
   // 1. See if a controller drive enclosure exists
   // 2. See if we have enclosure tag support
   // ///////////////////////////////////////////////////////////////////////////
   private void checkEnclosures()
   {
      // The flags are reset first so the result depends only on the current trays; an empty tray
      // list leaves both false.
      m_HasControllerDriveEnclosure = false;
      m_HasEnclosureTagSupport = false;

      StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

      TrayInfo[] trays = saInfo.getTrayInfos();

      for (int i = 0; i < trays.length; i++)
      {
         TrayInfo tray = trays[i];

         // Here a tray counts only when it has both controller and drive slots. This differs from
         // the enclosure logic, which credits such a tray to controller components alone.
         if (tray.getNumControllerSlots() > 0 && tray.getNumDriveSlots() > 0)
         {
            m_HasControllerDriveEnclosure = true;
         }

         // Tag support is on when any tray's type value is 12 or 13. The loop does not stop at the
         // first match, so every tray is checked for both flags.
         if (tray.getType().getValue() == 12
               || tray.getType().getValue() == 13)
         {
            m_HasEnclosureTagSupport = true;
         }
      }
   }

}
