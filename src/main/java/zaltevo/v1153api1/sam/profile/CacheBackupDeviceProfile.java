/*
 * Builds the report and tree view of a group of cache backup devices from the device array and the
 * storage array info passed to the constructor. The constructor tallies each device's backup
 * status once. Those tallies drive allComponentsAreOptimal, which then picks the header bullet,
 * the tooltip and the tree icon; the tooltip and tree icon are each cached on first use. For each
 * device, getTableFor builds a fixed two-column table of status, location, capacity, wear life and
 * product data. getValidAttribute turns any missing or blank value into the localized "not
 * available" text.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.CacheBackupDeviceStatus;
import zaltevo.v1153api1.symbol.CacheBackupDeviceType;
import zaltevo.v1153api1.symbol.CacheBackupDeviceWearLife;
import zaltevo.v1153api1.symbol.CacheBackupDeviceWearLifeReportingLevel;
import zaltevo.v1153api1.symbol.CacheBackupDeviceWearLifeStats;

import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.Icon;

public class CacheBackupDeviceProfile extends TrayComponentProfile{

    /**
     * Must equal the number of rows getTableFor fills (indices 0 to 12). A new row needs this
     * raised, or the assignment throws ArrayIndexOutOfBoundsException.
     */
    private static final int ROWS = 13;
    private static final int COLUMNS = 2;
    /**
     * Stays null until the first getToolTip call, then holds the chosen text for the life of the
     * profile.
     */
    private String m_ToolTip;
    /**
     * The array given to the constructor, kept by reference. getComponentInfos hands it back as
     * is.
     */
    private CacheBackupDeviceInfo[] m_CacheBackupInfos;
    private StorageArrayInfo m_StorageArrayInfo;
    private Icon m_StatusIcon;
    /**
     * Built once with the default locale and used to format the average erase count in each device
     * table.
     */
    private NumberFormat m_NumberFormat;
    /**
     * The four status tallies are filled only by the constructor. Any non-zero tally makes
     * allComponentsAreOptimal return false.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_WriteProtectedCount = 0;

    /*
     * Builds the profile and counts the devices by backup device status.
     */
    public CacheBackupDeviceProfile (CacheBackupDeviceInfo[] cacheInfos,
            StorageArrayInfo arrayInfo)
    {
        m_CacheBackupInfos = cacheInfos;
        m_StorageArrayInfo = arrayInfo;
        m_NumberFormat = NumberFormat.getInstance();
        
        // Every element and its backup status must be non-null, or this loop throws
        // NullPointerException. An empty array leaves all tallies at zero, so the group counts as
        // optimal.
        for(int i=0; i<m_CacheBackupInfos.length; i++)
        {
            switch(m_CacheBackupInfos[i].getBackupDeviceStatus().getValue())
            {
                case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_UNKNOWN:     // unknown
                    m_UnknownCount++;
                    break;

                // Optimal devices are not tallied, because only the non-optimal tallies are
                // checked later.
                case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_OPTIMAL:     // optimal
                    break;

                case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_FAILED:     // failed
                    m_FailedCount++;
                    break;

                case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_REMOVED:     // removed
                    m_RemovedCount++;
                    break;

                case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED:     // write protected
                    m_WriteProtectedCount++;
                    break;

                // An unrecognized status is only traced and not tallied, so it does not stop the
                // group from counting as optimal.
                default:
                    Trace.println(79, "Unexpected cache backup status : " + 
                            m_CacheBackupInfos[i].getBackupDeviceStatus().getValue());
            }
        }
    }
    
    /*
     * This method is used to display the component type name in the report header.
     */
    public String getReportHeaderComponentName()
    {
        String	componentTypeName = null;
        
        // Only exactly one device selects the singular key. Zero devices and two or more devices
        // both select the plural key.
        if(m_CacheBackupInfos.length != 1)
            componentTypeName = Resource.getString("CACHE_BACKUP_DEVICES_COUNT");
        else
            componentTypeName = Resource.getString("CACHE_BACKUP_DEVICE_COUNT");
        
        return componentTypeName;
    }
    
    /*
     * This method returns a bullet type icon for the report header
     * depending on whether all components are optimal.
     */
    protected URL getReportHeaderIconURL()
    {
        URL	iconURL = null;
        
        // One non-optimal device is enough to switch the header bullet to the needs-attention
        // image.
        if(allComponentsAreOptimal())
            iconURL = Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        else
            iconURL = Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
        
        return iconURL;
    }

    /*
     * Builds the report table describing the given cache backup device.
     */
    protected DocumentTableCell[][] getTableFor(Object object, 
							DocumentWrapper documentWrapper, int index) 
    {

        // The object must be a CacheBackupDeviceInfo, or the cast throws ClassCastException.
        CacheBackupDeviceInfo cacheInfo = (CacheBackupDeviceInfo)object;
		String notAvail =  Resource.getString("NOT_AVAILABLE");
        
        // These values stay null when their source is missing. Each null is later replaced by the
        // "not available" text, so every row still gets a cell.
        String status = null;
        String type = null;
        String location = null;
        int capacity = 0;
        String wearLifeUsed = null;
        String enduranceRemaining = null;
        String peCycles = null;
        String productID = null;
        String partNumber = null;
        String serialNumber = null;
        String revisionLevel = null;
        String manufacturer = null;
        String date = null;
        
        ControllerInfo controller = null;
        status = cacheInfo.getStatusString();
        
        // A location is built only when the device has a parent controller reference with a token.
        // Otherwise location stays null and the row shows "not available".
        if(cacheInfo.getParentController() != null && cacheInfo.getParentController().getRefToken() != null)
        {
            Object[] args = new Object[3];
            // Looks up the matching controller in the storage array info by the device's parent
            // controller reference.
            controller = m_StorageArrayInfo.getControllerInfoFor(cacheInfo.getParentController());
        
            if(controller != null)
                args[0] = getValidAttribute(controller.getControllerSlotName());
            else
            {
                // When no controller matches, the location still gets built, with the localized
                // unknown text in place of the slot name. The reference token is traced in hex.
                args[0] = Resource.getString("UNKNOWN");
                Trace.println(79, "Unexpected cache backup device controller reference : " + 
                        BytesToHexString.getHexString(cacheInfo.getParentController().getRefToken()));
            }
            
            // The connector label depends on the device type: SD flash, SATA flash, or a generic
            // label for any other type.
            if(cacheInfo.getBackupDeviceType().getValue() == CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SD_FLASH)
                args[1] = Resource.getString("CACHE_BACKUP_DEVICE_SD_CONNECTOR");
            else if(cacheInfo.getBackupDeviceType().getValue() == CacheBackupDeviceType.CACHE_BACKUP_DEV_TYPE_SATA_FLASH)
                args[1] = Resource.getString("CACHE_BACKUP_DEVICE_SATA_CONNECTOR");
            else
                args[1] = Resource.getString("CACHE_BACKUP_DEVICE_CONNECTOR");
            
            args[2] = new Integer(cacheInfo.getBackupDeviceControllerSlot());
            
            // Fills the location pattern's numbered placeholders in order: controller slot name,
            // connector label, then the device's controller slot number.
            location = MessageFormat.format(Resource.getString("CACHE_BACKUP_DEVICE_LOCATION_INFO"), args);
        }
        
        type = cacheInfo.getDeviceTypeString();
        
        // Capacity and all product data come only from the device's VPD. Without a VPD, capacity
        // stays 0 and the other fields stay null.
        if(cacheInfo.getBackupDeviceVpd() != null)
        {
            capacity = cacheInfo.getBackupDeviceCapacity();
            productID = cacheInfo.getBackupDeviceVpd().getProductId();
            partNumber = cacheInfo.getBackupDeviceVpd().getPartNumber();
            serialNumber = cacheInfo.getBackupDeviceVpd().getSerialNumber(); 
            revisionLevel = cacheInfo.getBackupDeviceVpd().getProductRevLevel();
            manufacturer = cacheInfo.getBackupDeviceVpd().getManufacturer();
            date = JALUtil.getDateString(cacheInfo.getBackupDeviceVpd().getManufactureDate());
        }
        
        // The wear-life object and its reporting level must be non-null, or the switch below
        // throws NullPointerException.
        CacheBackupDeviceWearLife cacheBackupDeviceWearLife = cacheInfo.getCacheBackupDeviceWearLife();
         
        // Wear life details depend on the reporting level of the device
        switch(cacheBackupDeviceWearLife.getCacheBackupDeviceWearLifeReportingLevel().getValue())
        {
            // At this level only the percentage used is reported, so the remaining value is
            // derived. For example, 30 used gives "30" and "70" through the percentage pattern.
            // peCycles stays null and shows as "not available".
            case CacheBackupDeviceWearLifeReportingLevel.BACKUP_DEVICE_WEAR_LIFE_ENDURANCE_USED:
                wearLifeUsed = MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"), 
                        Integer.valueOf(cacheBackupDeviceWearLife.getPercentEnduranceUsed()));
                enduranceRemaining = MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"), 
                        Integer.valueOf(100-cacheBackupDeviceWearLife.getPercentEnduranceUsed()));
                break;
            
            // The stats level supplies used and remaining directly, plus an average erase count.
            // The locale's number format adds grouping, so 12345 shows as "12,345" in an English
            // locale.
            case CacheBackupDeviceWearLifeReportingLevel.BACKUP_DEVICE_WEAR_LIFE_STATS:
                CacheBackupDeviceWearLifeStats stats = cacheBackupDeviceWearLife.getCacheBackupDeviceWearLifeStats();
                wearLifeUsed = MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"), 
                        Integer.valueOf(stats.getPercentEnduranceUsed()));
                enduranceRemaining = MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"), 
                        Integer.valueOf(stats.getPercentEnduranceRemaining()));
                peCycles = m_NumberFormat.format(stats.getAverageEraseCount());
                break;
            
            // Any other reporting level leaves all three wear-life values null, so their rows show
            // "not available".
            default:
                break;
        }
        
        DocumentTableCell[][] table = new DocumentTableCell [ROWS][COLUMNS];

        // In the status row, both the label and the value get attribute 1. The value cell also
        // carries this device's own status icon.
        table[0][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_STATUS"));
        table[0][0].setAttributes(1);
        status = getValidAttribute(status);
        table[0][1] = new DocumentTableCell(status);
        table[0][1].setIconURL(getStatusIconURL(cacheInfo));
        table[0][1].setAttributes(1);

        table[1][0] = new DocumentTableCell(Resource.getString("TYPE"));
        type = getValidAttribute(type);
        table[1][1] = new DocumentTableCell(type);

        table[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        location = getValidAttribute(location);
        table[2][1] = new DocumentTableCell(location);
        
        table[3][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_CAPACITY"));
        // Only a positive capacity is formatted with the megabyte pattern. A device without a VPD
        // keeps capacity 0, so it shows "not available" and a trace line.
        if(capacity > 0)
            table[3][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("CACHE_BACKUP_DEVICE_CAPACITY_IN_MB"),
                    capacity));
        else 
        {
        	table[3][1] = new DocumentTableCell(notAvail);
        	Trace.println(79, "Unexpected cache backup device capacity : " + capacity);
        }
        
        table[4][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_WEAR_LIFE_USED"));
        wearLifeUsed = getValidAttribute(wearLifeUsed);
        table[4][1] = new DocumentTableCell(wearLifeUsed);
        
        table[5][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_ENDURANCE_REMAINING"));
        enduranceRemaining = getValidAttribute(enduranceRemaining);
        table[5][1] = new DocumentTableCell(enduranceRemaining);
        
        table[6][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_PE_CYCLES"));
        peCycles = getValidAttribute(peCycles);
        table[6][1] = new DocumentTableCell(peCycles);
        
        table[7][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_PRODUCT_ID"));
        productID = getValidAttribute(productID);
        table[7][1] = new DocumentTableCell(productID);
        
        table[8][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
        partNumber = getValidAttribute(partNumber);
        table[8][1] = new DocumentTableCell(partNumber);
        
        table[9][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        serialNumber = getValidAttribute(serialNumber);
        table[9][1] = new DocumentTableCell(serialNumber);
        
        table[10][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_REVISION_LEVEL"));
        revisionLevel = getValidAttribute(revisionLevel);
        table[10][1] = new DocumentTableCell(revisionLevel);
        
        table[11][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_MANUFACTURER"));
        manufacturer = getValidAttribute(manufacturer);
        table[11][1] = new DocumentTableCell(manufacturer);
        
        table[12][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        date = getValidAttribute(date);
        table[12][1] = new DocumentTableCell(date);
        
        return table;
    }

    /**
     * This method is used to determine if all the components that the 
     * DocumentGenerator subclass is describing is in the optimal state.
     * 
     * @return true if all components are in optimal status else false.
     */
    public boolean allComponentsAreOptimal() 
    {
        // True only when all four tallies are zero. Devices with an unrecognized status are not
        // tallied, so they do not make this false.
        return ((m_FailedCount == 0) && (m_RemovedCount == 0) && 
        		(m_UnknownCount == 0) && (m_WriteProtectedCount == 0));
    }

    /**
     * This method is used to get the description of this
     * DocumentGenerator subclass.
     * 
     * @return a description of the DocumentGenerator subclass. 
     */
    public String getDescription() 
    {
        // Only two or more devices select the plural key. Zero or one device selects the singular
        // key.
        if(m_CacheBackupInfos.length > 1)
            return Resource.getString("CACHE_BACKUP_DEVICES");
        else
            return Resource.getString("CACHE_BACKUP_DEVICE");
    }

    /**
     * This method is used to get Vector describeing document generator subclasses
     * that describe subcomponents of the component this DocumentGenerator 
     * subclass is describing.  Always return an instance of java.util.Vector.
     * 
     * @return a Vector of DocumentGenerator subclasses.
     */
    public Vector getAggregateComponentProfiles() 
    {
        // A new empty Vector on every call: this profile has no sub-profiles.
        return new Vector();
    }

    /**
     * This method is used to determine the tool tip text for the DocumentGenerator subclass.
     * 
     * @return the tool tip for the DocumentGenerator subclass.
     */
    public String getToolTip() 
    {
        // The tallies never change after construction, so caching the text on first use cannot go
        // stale.
        if(m_ToolTip == null) 
        {
            if(allComponentsAreOptimal())
                m_ToolTip = Resource.getString("TOOL_TIP_CACHE_BACKUP_OPTIMAL");
            else
                m_ToolTip = Resource.getString("TOOL_TIP_CACHE_BACKUP_NATT");
        }
        
        return m_ToolTip;
    }

    /**
     * This method is used to get a cache backup device pack icon.
     * 
     * @return icon cache backup device pack icon.
     */
    public Icon getTreeIcon() 
    {
        // Cached the same way as the tooltip, from the same optimal check.
        if(m_StatusIcon == null)
        {
            if(allComponentsAreOptimal())
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            else
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
        }
        
        return m_StatusIcon;
    }
    
    /*
     * This method compares the status of the given component
     * to a list of possible values and returns a status icon URL
     * depending on what it matches.
     */
    protected URL getStatusIconURL(Object object)
    {
        CacheBackupDeviceInfo cacheInfo = (CacheBackupDeviceInfo)object;
        URL iconURL = null;
        
        switch(cacheInfo.getBackupDeviceStatus().getValue())
        {
            // All four non-optimal statuses share the needs-attention icon.
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_UNKNOWN:
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_FAILED:
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_REMOVED:
            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_WRITE_PROTECTED:
                iconURL = Resource.getIconURL("ICON_NEEDATT");
                break;

            case CacheBackupDeviceStatus.CACHE_BACKUP_DEV_STATUS_OPTIMAL:
                iconURL = Resource.getIconURL("ICON_OPTIMAL");
                break;

            // An unrecognized status is traced and gets the optimal icon, in step with the
            // constructor, which does not tally it.
            default:
                Trace.println(79, "Unexpected cache backup device status : " + 
                        cacheInfo.getBackupDeviceStatus().getValue());
                iconURL = Resource.getIconURL("ICON_OPTIMAL");
                return iconURL;
        }
        return iconURL;
    }

    /*
	 * This method is used to return the number of the component infos that 
	 * were used to construct this profile.
	 */
	public int getComponentCount()
	{
	    return m_CacheBackupInfos.length;
	}

	/*
	 * This method is used to return the component infos that this
	 * profile is describing.
	 */
	public Object[] getComponentInfos()
	{
	    // Returns the held array itself, not a copy, so callers see and share the same elements.
	    return m_CacheBackupInfos;
	}
	
    // Returns the "not available" text for null or blank values
    private String getValidAttribute(String attribute)
    {
        String notAvail =  Resource.getString("NOT_AVAILABLE");
        String validAttribute = attribute;
        
        // Null, empty and whitespace-only values become the "not available" text. Any other value
        // is returned untrimmed, so " A1 " stays " A1 ".
        if(attribute == null || attribute.trim().equals(""))
            validAttribute = notAvail;
        
        return validAttribute;
    }
}
