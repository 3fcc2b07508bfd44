/*
 * Builds the report and tree view of a group of cache memory DIMMs. The constructor tallies DIMM
 * statuses through updateCacheMemoryDimmStatus. allComponentsAreOptimal then uses those tallies to
 * choose the header bullet, the tooltip and the tree icon, and the tooltip and tree icon are each
 * cached on first use. For each DIMM, getTableFor fills a fixed two-column table of status,
 * location, capacity, part data and sharing. getValidAttribute shows any missing or blank value as
 * the localized "not available" text.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.DimmStatus;

public class CacheMemoryDimmProfile extends TrayComponentProfile {
    /**
     * Must match the rows getTableFor fills (indices 0 to 10). Adding a row without raising it
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int ROWS = 11;
    private static final int COLUMNS = 2;
    private String m_ToolTip;
    private Icon m_StatusIcon;
    private CacheMemoryDimmInfo[] m_CacheMemoryDimmInfos;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Status tallies set while counting in the constructor. Any non-zero tally marks the group as
     * not optimal.
     */
    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    /*
     * Builds the profile and counts the DIMMs by status.
     */
    public CacheMemoryDimmProfile(CacheMemoryDimmInfo[] cachememorydimmInfos,
			StorageArrayInfo arrayInfo) {
    	Trace.println(56,"Inside the Constructor of CacheMemoryDimmProfile: ");
    	m_CacheMemoryDimmInfos = cachememorydimmInfos;
    	m_StorageArrayInfo = arrayInfo;
		// Counting has to follow the array assignment, because updateCacheMemoryDimmStatus reads
		// m_CacheMemoryDimmInfos. A null array throws NullPointerException there.
		updateCacheMemoryDimmStatus();
		Trace.println(56,"Exiting Constructor of CacheMemoryDimmProfile: ");
	}
    
    public boolean allComponentsAreOptimal() {
    	
    	Trace.println(56, "inside allComponentsAreOptimal()" );
    	
		// True only when no DIMM is failed, empty, unknown or of an unrecognized status. An empty
		// array therefore counts as optimal.
		return ((m_FailedCount == 0) && (m_EmptyCount == 0) && (m_NotAvailableCount == 0) && (m_UnknownCount == 0) );
	}

	public Vector getAggregateComponentProfiles() {
		
		// A new empty Vector on every call: DIMMs have no sub-profiles.
		return new Vector();
	}

	public int getComponentCount() {
		return m_CacheMemoryDimmInfos.length;
	}

	public Object[] getComponentInfos() {
		
		// Returns the constructor's array itself, not a copy.
		return m_CacheMemoryDimmInfos;
	}

	public String getDescription() {
		// Only two or more DIMMs select the plural key.
		if(m_CacheMemoryDimmInfos.length > 1)
			return Resource.getString("CACHE_MEMORY_DIMM_DEVICES");
		else
			return Resource.getString("CACHE_MEMORY_DIMM_DEVICE");
	}
	
	/*
     * This method is used to display the component type name in the report header.
     */
    public String getReportHeaderComponentName()
    {
        String	componentTypeName = null;
        
        // Only two or more DIMMs select the plural count key. Zero or one selects the singular
        // key.
        if(m_CacheMemoryDimmInfos.length > 1)
            componentTypeName = Resource.getString("CACHE_MEMORY_DIMM_DEVICES_COUNT");
        else
            componentTypeName = Resource.getString("CACHE_MEMORY_DIMM_DEVICE_COUNT");
        
        return componentTypeName;
    }
    
    /*
     * This method returns a bullet type icon for the report header
     * depending on whether all components are optimal.
     */
    protected URL getReportHeaderIconURL()
    {
        URL	iconURL = null;
        
        // Reuses the cache backup bullet images, chosen by the same all-optimal check.
        if(allComponentsAreOptimal())
            iconURL = Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        else
            iconURL = Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
        
        return iconURL;
    }
    
    protected URL getStatusIconURL(Object object) {
    	
    	CacheMemoryDimmInfo cachememdimmInfo  = (CacheMemoryDimmInfo)object;
    	URL iconURL = null;
   	 
    	Trace.println(56, "inside getStatusIconURL()" );
    	
    	switch (cachememdimmInfo.getStatus().getValue()) {
    	
    	// Unknown, empty and failed DIMMs share the needs-attention icon.
    	case DimmStatus.DIMM_STAT_UNKNOWN:
    	case DimmStatus.DIMM_STAT_EMPTY:
    	case DimmStatus.DIMM_STAT_FAILED:
            iconURL = Resource.getIconURL("ICON_NEEDATT");
    		break;
    		
    	case DimmStatus.DIMM_STAT_OPTIMAL:
            iconURL = Resource.getIconURL("ICON_OPTIMAL");
    		break;
    	
    	// A status outside the four known values is traced and shown with the optimal icon.
    	default:
            Trace.println(56, "Unexpected cache memory dimm device status : " + 
            		cachememdimmInfo.getStatus().getValue());
            iconURL = Resource.getIconURL("ICON_OPTIMAL");
            return iconURL;
    	}
    	
    	return iconURL;
		
    }

	protected DocumentTableCell[][] getTableFor(Object object, DocumentWrapper documentWrapper, int index) {
		
		// The object must be a CacheMemoryDimmInfo, or the cast throws ClassCastException.
		CacheMemoryDimmInfo cacheDimmInfo = (CacheMemoryDimmInfo)object;
		String notAvail =  Resource.getString("NOT_AVAILABLE");
        
        String status = null;
        String location = null;
        int capacity = 0;
        String partNumber = null;
        String replacementPartNumber = null;
        String serialNumber = null;
        String manufacturerPartNumber = null;
        String manufacturer = null;
        String date = null;
        String shared = null;
        String revisionCode = null;
		
        Trace.println(56, "inside getTableFor()" );
        
        status = cacheDimmInfo.getStatusString();
        
        //setting location
        if (cacheDimmInfo.getPhysicalLocation() != null)
        {
        	// When a physical location exists, the location pattern's placeholders get the
        	// parent's position name and the slot from the location info. Otherwise location stays
        	// null and shows as "not available".
        	Object[] args = new Object[2];
        	args[0] = cacheDimmInfo.getParent().getPositionName();
        	args[1] = cacheDimmInfo.getLocationInfo().getSlot();	
        	location = MessageFormat.format(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_LOCATION_INFO"), args);
        }
        
        // Cache Dimm information
        if (null != cacheDimmInfo) {
        	
        	// Capacity and part data are read for every DIMM, including empty slots. Any that come
        	// back null or blank show as "not available".
        	capacity = cacheDimmInfo.getCapacityInMegabytes();
        	replacementPartNumber = cacheDimmInfo.getOemPartNumber();
        	manufacturerPartNumber = cacheDimmInfo.getManufacturerPartNumber();
        	partNumber = cacheDimmInfo.getPartNumber();
        	serialNumber = cacheDimmInfo.getSerialNumber();
        	manufacturer = cacheDimmInfo.getManufacturer();
        	date = JALUtil.getDateString(cacheDimmInfo.getManufactureDate());
            
        	// Sharing and revision code are read only for a non-empty slot, so an empty slot shows
        	// "not available" for both.
        	if (cacheDimmInfo.getStatus().getValue() != DimmStatus.DIMM_STAT_EMPTY) {
        		if (cacheDimmInfo.getShared())
        			shared = Resource.getString("SHARED_TRUE");
        		else
        			shared = Resource.getString("SHARED_FALSE");
        		
        		if (cacheDimmInfo.getRevisionCode() != null) {
        			// Trimming drops padding blanks. A code made only of blanks becomes empty and
        			// then shows as "not available".
        			revisionCode = new String(cacheDimmInfo.getRevisionCode());
        			revisionCode = revisionCode.trim();
        		}
        	}
        }
        
        DocumentTableCell[][] table = new DocumentTableCell [ROWS][COLUMNS];

        table[0][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_STATUS"));
        table[0][0].setAttributes(1);
        status = getValidAttribute(status);
        table[0][1] = new DocumentTableCell(status);
        // The status value cell carries this DIMM's own icon from getStatusIconURL.
        table[0][1].setIconURL(getStatusIconURL(cacheDimmInfo));
        table[0][1].setAttributes(1);

        table[1][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_LOCATION"));
        location = getValidAttribute(location);
        table[1][1] = new DocumentTableCell(location);

        table[2][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_CAPACITY"));
        // Only a positive capacity is formatted with the megabyte pattern. Zero or a negative
        // value shows "not available" and is traced.
        if(capacity > 0)
            table[2][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"),
                    capacity));
        else 
        {
        	table[2][1] = new DocumentTableCell(notAvail);
        	Trace.println(56, "Unexpected cache backup device capacity : " + capacity);
        }
        
        table[3][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        replacementPartNumber = getValidAttribute(replacementPartNumber);
        table[3][1] = new DocumentTableCell(replacementPartNumber);
        
        table[4][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        manufacturerPartNumber = getValidAttribute(manufacturerPartNumber);
        table[4][1] = new DocumentTableCell(manufacturerPartNumber);
                
        table[5][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        partNumber = getValidAttribute(partNumber);
        table[5][1] = new DocumentTableCell(partNumber);
        
        table[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        serialNumber = getValidAttribute(serialNumber);
        table[6][1] = new DocumentTableCell(serialNumber);
        
        table[7][0] = new DocumentTableCell(Resource.getString("CACHE_BACKUP_DEVICE_MANUFACTURER"));
        manufacturer = getValidAttribute(manufacturer);
        table[7][1] = new DocumentTableCell(manufacturer);
        
        table[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        date = getValidAttribute(date);
        table[8][1] = new DocumentTableCell(date);
        
        table[9][0] = new DocumentTableCell(Resource.getString("SHARED"));
        shared = getValidAttribute(shared);
        table[9][1] = new DocumentTableCell(shared);
        
        table[10][0] = new DocumentTableCell(Resource.getString("CACHE_MEMORY_DIMM_DEVICE_REVISION_CODE"));
        revisionCode = getValidAttribute(revisionCode);
        table[10][1] = new DocumentTableCell(revisionCode);
        
        Trace.println(56, "exiting from getTableFor()" );
        return table;
	}
	   
    public String getToolTip() {
    	
        // The tallies are set in the constructor, so the text is chosen once and then reused.
        if(null == m_ToolTip) {
            if(allComponentsAreOptimal())
                m_ToolTip = Resource.getString("TOOL_TIP_CACHE_DIMM_OPTIMAL");
            else
                m_ToolTip = Resource.getString("TOOL_TIP_CACHE_DIMM_NATT");
        }
        
        return m_ToolTip;
    
    }

	public Icon getTreeIcon() {
		
		// The tree icon is cached the same way and uses the cache backup tree-node images.
		if(null == m_StatusIcon)
        {
            if(allComponentsAreOptimal())
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            else
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
        }
        
        return m_StatusIcon;
	
	}
	
	private void updateCacheMemoryDimmStatus()
    {
		
		// Clears both cached views so they are rebuilt from the new tallies. Only the empty and
		// failed tallies are zeroed here; the unknown and not-available tallies keep their current
		// values.
		m_ToolTip = null;
		m_StatusIcon = null;
		m_EmptyCount = 0;
		m_FailedCount = 0;
		
		Trace.println(56, "inside updateCacheMemoryDimmStatus()" );
		
		for(int i=0; i < m_CacheMemoryDimmInfos.length; i++)
		{
			CacheMemoryDimmInfo cacheMemoryDimmInfo  = m_CacheMemoryDimmInfos[i];
			
            // Each DIMM and its status must be non-null, or this throws NullPointerException.
            switch(cacheMemoryDimmInfo.getStatus().getValue())
			{
	            case DimmStatus.DIMM_STAT_UNKNOWN:     // unknown
	            	
	            	m_UnknownCount++;
	            	break;
	            	
				case DimmStatus.DIMM_STAT_OPTIMAL:     // present
					break;
					
				case DimmStatus.DIMM_STAT_EMPTY:     // empty
					m_EmptyCount++;
					break;
	
				case DimmStatus.DIMM_STAT_FAILED:     // failed
					m_FailedCount++;
					break;
				
				// Any other status value is tallied as not available, which makes
				// allComponentsAreOptimal false for the whole group.
				default:
					m_NotAvailableCount++;
					break;	
			}
		}
        
		Trace.println(56, "Exited updateCacheMemoryDimmStatus()" );
    
    }
	
	// Returns the "not available" text for null or blank values
	private String getValidAttribute(String attribute)
    {
        String notAvail =  Resource.getString("NOT_AVAILABLE");
        String validAttribute = attribute;
        
        // Null, empty and whitespace-only values become the "not available" text. Other values are
        // returned untrimmed.
        if (null == attribute || attribute.trim().equals("")) {
            validAttribute = notAvail;
        }
        
        return validAttribute;
    }

}
