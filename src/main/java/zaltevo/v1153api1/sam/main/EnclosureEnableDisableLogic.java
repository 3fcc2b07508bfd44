/*
 * Computes which enclosure menu actions are available from the storage array configuration and
 * ignores the object passed in. getBitSet starts from setAll() and then recomputes the
 * view-components, enclosure ID, alarm and battery bits from the array's trays, flags and
 * batteries. The public constants name the bit positions that EnclosureMenu reads.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.util.BitSet;

/**
   Enable/disable logic for the enclosure menu
 */
public class EnclosureEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
       Constructor.

       @param saFacade JAL facade object
     */
    public EnclosureEnableDisableLogic(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }
    
    /**
       Returns the bit set.
       
       @param object argument that will be converted to a particular object. In this case it is not used.
       
       @return appropriate bit set for the menu
    */
    public BitSet getBitSet(Object object)
    {
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        
        setAll();
        
        // The two view bits are cleared and then set only if some tray qualifies, so with no trays
        // both stay clear.
        m_BitSet.clear(VIEW_CONTROLLER_COMPONENTS);
        m_BitSet.clear(VIEW_DRIVE_COMPONENTS);
        
        for (TrayInfo tray : saInfo.getTrayInfos())
        {
            // A tray with controller slots counts only toward controller components, even if it
            // also has drive slots. For example, one tray with controller and drive slots plus one
            // drive-only tray sets both bits, while the first tray alone sets only
            // VIEW_CONTROLLER_COMPONENTS.
            if (tray.getNumControllerSlots() > 0)
            {
                m_BitSet.set(VIEW_CONTROLLER_COMPONENTS);
            }
            else if (tray.getNumDriveSlots() > 0)
            {
                m_BitSet.set(VIEW_DRIVE_COMPONENTS);
            }
        }
        set(CHANGE_ENCLOSURE_ID, saInfo.isAnyTrayIDConfigurable());
        set(CHANGE_ALARM_SETTINGS, saInfo.isAnyAlarmManageable());
        set(CHANGE_BATTERY_SETTINGS, false);
        
        // Battery settings stay disabled unless batteries are part of the configuration and either
        // smart battery technology is reported or at least one battery can expire. The loop stops
        // at the first such battery.
        if (saInfo.isBatteryPartOfConfig())
        {
            if (saInfo.getFeatureParameters().getSmartBatteryTechnology())
            {
                set(CHANGE_BATTERY_SETTINGS, true);
            }
            else
            {
                for (BatteryInfo battery : saInfo.getBatteryInfos())
                {
                    if (battery.getBatteryCanExpire())
                    {
                        set(CHANGE_BATTERY_SETTINGS, true);
                        break;
                    }
                }
            }
            
        }
        
        
        // The inherited m_BitSet itself is returned, so each call overwrites the result of the one
        // before.
        return m_BitSet;
    }
    
    /**
       Used to read the storage array configuration
     */
    private StorageArrayFacade m_SAFacade;
    
    
    // Bit positions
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
    
}
