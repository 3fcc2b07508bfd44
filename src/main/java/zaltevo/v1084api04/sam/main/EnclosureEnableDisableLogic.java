package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;

import java.util.BitSet;

public class EnclosureEnableDisableLogic extends AbstractEnableDisableLogic
{
    // Menu Items
    //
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

    // Local references
    //
    private StorageArrayFacade m_SAFacade;

    public EnclosureEnableDisableLogic(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }

    public BitSet getBitSet(Object selection)
    {
        // Retrieve the storage array info
        //
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        
        // Prepare bit set with all items enabled
        //
        setAll();

        // Enable the controller components view if any enclosure has controllers,
        // and the drive components view if any enclosure without controllers has drives
        //
        m_BitSet.clear(VIEW_CONTROLLER_COMPONENTS);
        m_BitSet.clear(VIEW_DRIVE_COMPONENTS);
        TrayInfo[] a_trayInfo = saInfo.getTrayInfos();
        for (int i = 0; i < a_trayInfo.length; ++i)
        {
            if (a_trayInfo[i].getNumControllerSlots() > 0)
            {
                 m_BitSet.set(VIEW_CONTROLLER_COMPONENTS);
            }
            else 
            {   // at least 1 disk drive slot..
                if ( a_trayInfo[i].getNumDriveSlots() > 0)
                 m_BitSet.set(VIEW_DRIVE_COMPONENTS);
            }
        }

        // Does the system have enclosure ID Switches
        //
        set(CHANGE_ENCLOSURE_ID, saInfo.isAnyTrayIDConfigurable());

        // Does the system have enclosure alarms
        //
        set(CHANGE_ALARM_SETTINGS, saInfo.isAnyAlarmManageable());
        
        // Are there enclosure batteries that can be configured
        //
        set(CHANGE_BATTERY_SETTINGS, false);
        if (saInfo.isBatteryPartOfConfig())
        {
            // Smart battery technology always allows the battery settings menu
            //
            if (saInfo.getFeatureParameters().getSmartBatteryTechnology())
            {
                set(CHANGE_BATTERY_SETTINGS, true);
            }
            else
            {
                // Iterate through the batteries and set the menu item if a battery can expire
                //
                BatteryInfo[] batteries = saInfo.getBatteryInfos();
                for(int i=0; i<batteries.length; ++i)
                {
                    if(batteries[i].getBatteryCanExpire())
                    {
                        set(CHANGE_BATTERY_SETTINGS,true);
                        return m_BitSet;
                    }
                }
            }
        }
        
        return m_BitSet;
    }

}
