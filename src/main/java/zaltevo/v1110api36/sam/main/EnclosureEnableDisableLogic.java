/*
 * Computes the enable bits for enclosure menu items from the storage array's tray and battery
 * information; the selection object passed in is never read. Every bit starts set, and then the
 * component-view, enclosure ID, alarm and battery bits are recalculated from the array on each
 * call.
 */
package zaltevo.v1110api36.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1110api36.sam.jal.BatteryInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.TrayInfo;

import java.util.BitSet;

public class EnclosureEnableDisableLogic extends AbstractEnableDisableLogic
{
   /**
    * These are bit indices into the set returned by getBitSet, and callers read them with getBit.
    */
   public static final int DOWNLOAD_ESM_FIRMWARE = 0;
   public static final int DOWNLOAD_ESM_CONFIGURATION = 1;
   public static final int DOWNLOAD_POWER_SUPPLY_FIRMWARE = 2;
   public static final int VIEW_CABLE_CONNECTIONS = 3;
   public static final int VIEW_CONTROLLER_COMPONENTS = 4;
   public static final int VIEW_DRIVE_COMPONENTS = 5;
   public static final int CHANGE_ENCLOSURE_ID = 6;
   public static final int CHANGE_ALARM_SETTINGS = 7;
   public static final int CHANGE_BATTERY_SETTINGS = 8;
   public static final int CHANGE_ENCLOSURE_ORDER = 9;
   public static final int CHANGE_ENCLOSURE_TAGS = 10;

   private StorageArrayFacade m_SAFacade;

   public EnclosureEnableDisableLogic(StorageArrayFacade saFacade)
   {
      m_SAFacade = saFacade;
   }

   public BitSet getBitSet(Object selectionObject)
   {
      StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

      // Bits that are not recalculated below, such as the firmware downloads, enclosure order and
      // enclosure tags, stay set.
      setAll();
      m_BitSet.clear(VIEW_CONTROLLER_COMPONENTS);
      m_BitSet.clear(VIEW_DRIVE_COMPONENTS);

      // Prune based on enclosure types
      TrayInfo[] trays = saInfo.getTrayInfos();

      for (int i = 0; i < trays.length; i++)
      {
         TrayInfo tray = trays[i];

         // A tray with controller slots counts only toward controller components, even if it also
         // has drive slots. For example, one controller-plus-drive tray and one drive-only tray
         // enable both views, while the controller-plus-drive tray alone enables only the
         // controller view.
         if (tray.getNumControllerSlots() > 0)
            m_BitSet.set(VIEW_CONTROLLER_COMPONENTS);
         else if (tray.getNumDriveSlots() > 0)
            m_BitSet.set(VIEW_DRIVE_COMPONENTS);
      }

      set(CHANGE_ENCLOSURE_ID, saInfo.isAnyTrayIDConfigurable());
      set(CHANGE_ALARM_SETTINGS, saInfo.isAnyAlarmManageable());

      /// //////////////////////////////////////////////////////////
      // Battery has the following cases:
      // (1) No battery, menu disabled
      // (2) Smart battery, menu enabled
      // (3) Battery can expire, menu enabled
      // /////////////////////////////////////////////////////////
      set(CHANGE_BATTERY_SETTINGS, false);

      // Battery settings stay disabled when no battery is configured. Otherwise smart battery
      // technology enables them outright; failing that, the first battery that can expire enables
      // them and ends the scan.
      if (saInfo.isBatteryPartOfConfig())
      {
         if (saInfo.getFeatureParameters().getSmartBatteryTechnology())
            set(CHANGE_BATTERY_SETTINGS, true);
         else
         {
            BatteryInfo[] batteries = saInfo.getBatteryInfos();

            for (int i = 0; i < batteries.length; i++)
            {
               if (batteries[i].getBatteryCanExpire())
               {
                  set(CHANGE_BATTERY_SETTINGS, true);
                  break;
               }
            }
         }
      }
      return m_BitSet;
   }
}
