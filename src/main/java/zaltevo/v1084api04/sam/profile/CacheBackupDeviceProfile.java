/*
 * Builds the report profile for a storage array's cache backup devices. The constructor tallies
 * each device's status value once into counters, and those counters drive every optimal or
 * needs-attention choice made later: the report header icon, the tooltip and the tree icon.
 * getTableFor turns one device info into a ten-row label and value table, resolving the parent
 * controller's slot name through the array info and formatting location and capacity with resource
 * patterns. The tooltip and tree icon are computed on first request and then cached, which stays
 * consistent because the counters are written only in the constructor.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.CacheBackupDeviceInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class CacheBackupDeviceProfile extends TrayComponentProfile
{
    /**
     * Size of the table built by getTableFor. Every row index from 0 to 9 is filled there, so
     * adding a row also needs ROWS raised, or the write goes out of bounds.
     */
    private static final int ROWS = 10;
    private static final int COLUMNS = 2;

    /**
     * Kept exactly as passed in. Its length decides the singular or plural wording, and its
     * elements are what getComponentInfos hands back.
     */
    private CacheBackupDeviceInfo[] m_CacheBackupInfos;
    private StorageArrayInfo        m_StorageArrayInfo;    
    /**
     * Tallies filled only by the constructor. Status value 1 increments none of them, so
     * allComponentsAreOptimal holds only when every device reports 1 or a value outside 0 to 4.
     */
    private int                     m_FailedCount   = 0;
    private int                     m_UnknownCount  = 0;
    private int                     m_RemovedCount  = 0;
    private int                     m_WriteProtectedCount  = 0;
    /**
     * Lazy caches for getToolTip and getTreeIcon; null means the value has not been computed yet.
     */
    private String                  m_ToolTip;
    private Icon                    m_StatusIcon; 
    
    public CacheBackupDeviceProfile(CacheBackupDeviceInfo[] cacheBackupInfos, StorageArrayInfo storageArrayInfo)
    {                
        this.m_CacheBackupInfos   = cacheBackupInfos;
        this.m_StorageArrayInfo   = storageArrayInfo;

        // Discover the number of failed, etc. devices
        for( int componentCount=0; componentCount<m_CacheBackupInfos.length; componentCount++ )
        {
            // Each device's status lands in at most one counter. Value 1 adds nothing, and a value
            // outside 0 to 4 is only traced, so neither counts against the optimal state. An empty
            // array leaves every counter at zero, which makes the profile optimal.
            switch( m_CacheBackupInfos[componentCount].getBackupDeviceStatus().getValue() )
            {
                case 0: 
                    m_UnknownCount++;
                    break;

                case 1:
                    break;
                
                case 2:
                    m_FailedCount++;
                    break;
                
                case 3:
                    m_RemovedCount++;
                    break;
                
                case 4:
                    m_WriteProtectedCount++;
                    break;
                
                default:                    
                    Trace.println( 79, "Unexpected cache backup status : " +  m_CacheBackupInfos[componentCount].getBackupDeviceStatus().getValue() );
            }
        }            
    }
    
    @Override
    public String getReportHeaderComponentName()
    {
        // The singular key is used only for exactly one device; zero devices, like two, get the
        // plural key.
        if( m_CacheBackupInfos.length != 1 )
            return Resource.getString( "CACHE_BACKUP_DEVICES_COUNT" );            
        else
            return Resource.getString( "CACHE_BACKUP_DEVICE_COUNT" );
    }
    
    @Override
    protected URL getReportHeaderIconURL()
    {
        if( allComponentsAreOptimal() )
            return Resource.getIconURL( "CACHE_BACKUP_OPTIMAL_BULLET" );
        else
            return Resource.getIconURL( "CACHE_BACKUP_NATT_BULLET" );
    }    
    
    @Override
    protected DocumentTableCell[][] getTableFor( Object componentInfo, DocumentWrapper wrapper, int indentOffset )
    {
        // The cast expects an element of the array from getComponentInfos; any other type throws
        // ClassCastException.
        CacheBackupDeviceInfo cacheBackupInfo = (CacheBackupDeviceInfo) componentInfo;
    
        // Every text field starts as the not-available text, so a value missing from the device
        // info still fills its cell.
        String NA_STRING        = Resource.getString( "NOT_AVAILABLE" );
        String status           = NA_STRING;
        String location         = NA_STRING;
        String type             = NA_STRING;         
        int    capacityInMBs    = 0;
        String productID        = NA_STRING;
        String partNumber       = NA_STRING;
        String serialNumber     = NA_STRING; 
        String revLevel         = NA_STRING;
        String manufacturer     = NA_STRING;
        String dateOfManufacture = NA_STRING;        
        String location_info    = NA_STRING;
        
        
        // "status"
        status = cacheBackupInfo.getStatusString();
        
        // "location"
        if( cacheBackupInfo.getParentController() != null && cacheBackupInfo.getParentController().getRefToken() != null )
        {
            // Location is built only when the parent controller and its reference token are both
            // present; otherwise the location cell keeps the not-available text. The three
            // arguments fill the location pattern's placeholders in order.
            Object[] args = new Object[3];                                                         // controller, connector, slot
            ControllerInfo  controllerInfo;
            // The controller is looked up in the array info by reference. When no controller
            // matches, the slot name falls back to the UNKNOWN text and the token is traced in
            // hex.
            controllerInfo = m_StorageArrayInfo.getControllerInfoFor( cacheBackupInfo.getParentController() );
            if( controllerInfo != null )
                args[0] = getValidAttribute(controllerInfo.getControllerSlotName()); 
            else
            {   args[0] = Resource.getString( "UNKNOWN" );               
                Trace.println( 79, "Unexpected cache backup device controller reference : " + 
                        BytesToHexString.getHexString(cacheBackupInfo.getParentController().getRefToken()) );
            }        
            
            // Type value 2 picks the SD connector wording and 3 picks the SATA wording; any other
            // value uses the generic connector text.
            if( cacheBackupInfo.getBackupDeviceType().getValue() == 2 )
                args[1] = Resource.getString( "CACHE_BACKUP_DEVICE_SD_CONNECTOR" );
            else                
                if( cacheBackupInfo.getBackupDeviceType().getValue() == 3 )
                    args[1] = Resource.getString( "CACHE_BACKUP_DEVICE_SATA_CONNECTOR" );
                else
                    args[1] = Resource.getString( "CACHE_BACKUP_DEVICE_CONNECTOR" ); 

            // The slot is boxed so MessageFormat formats it as a number, for example slot 1
            // appears as "1".
            args[2] = new Integer( cacheBackupInfo.getBackupDeviceControllerSlot() );
            location_info = MessageFormat.format( Resource.getString( "CACHE_BACKUP_DEVICE_LOCATION_INFO" ), args );
            location      = location_info;
        }
        
        // "device type"
        type = cacheBackupInfo.getDeviceTypeString(); // SD card, SATA ...
        
        // Capacity and every VPD field are read only when VPD is present. Without it, capacity
        // stays 0 and the capacity row later falls to the not-available text.
        if(cacheBackupInfo.getBackupDeviceVpd() != null) {
            capacityInMBs   = cacheBackupInfo.getBackupDeviceCapacity();
            productID       = cacheBackupInfo.getBackupDeviceVpd().getProductId();
            partNumber      = cacheBackupInfo.getBackupDeviceVpd().getPartNumber();
            serialNumber    = cacheBackupInfo.getBackupDeviceVpd().getSerialNumber();
            revLevel        = cacheBackupInfo.getBackupDeviceVpd().getProductRevLevel();
            manufacturer    = cacheBackupInfo.getBackupDeviceVpd().getManufacturer();
            dateOfManufacture = JALUtil.getDateString(cacheBackupInfo.getBackupDeviceVpd().getManufactureDate());                        
        }
                        
        DocumentTableCell[][] cells = new DocumentTableCell[ROWS][COLUMNS];
                        
        cells[0][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_STATUS" ) );
        cells[0][0].setAttributes( 1 );
        String val = getValidAttribute(status);
        cells[0][1] = new DocumentTableCell( val );
        // Only the status row carries an icon, taken per device from getStatusIconURL, and it
        // shares the label's attribute setting.
        cells[0][1].setIconURL( getStatusIconURL(cacheBackupInfo) );
        cells[0][1].setAttributes( 1 );
        
        cells[1][0] = new DocumentTableCell( Resource.getString( "TYPE" ) );
        val = getValidAttribute(type);
        cells[1][1] = new DocumentTableCell( val );
        
        cells[2][0] = new DocumentTableCell( Resource.getString( "LOCATION" ) );
        val = getValidAttribute(location);
        cells[2][1] = new DocumentTableCell( val );
       
        cells[3][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_CAPACITY" ) );
        // Only a positive capacity is formatted; 8192, for example, fills the pattern as "8,192"
        // under default number formatting. Zero or a negative value shows the not-available text
        // and is traced, and that includes the case where the VPD was absent.
        if( capacityInMBs > 0 )
        {
            val = MessageFormat.format( Resource.getString( "CACHE_BACKUP_DEVICE_CAPACITY_IN_MB" ), 
                                       new Object[]{ new Integer(capacityInMBs) } );
            cells[3][1] = new DocumentTableCell( val );
        }
        else
        {
            cells[3][1] = new DocumentTableCell( NA_STRING );
            Trace.println( 79, "Unexpected cache backup device capacity : " +  capacityInMBs );
        }            
 
        cells[4][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_PRODUCT_ID" ) );
        val = getValidAttribute(productID);
        cells[4][1] = new DocumentTableCell( val );        

        cells[5][0] = new DocumentTableCell( Resource.getString( "PART_NUMBER" ) );
        val = getValidAttribute(partNumber);
        cells[5][1] = new DocumentTableCell( val );        

        cells[6][0] = new DocumentTableCell( Resource.getString( "SERIAL_NUMBER" ) );
        val = getValidAttribute(serialNumber);
        cells[6][1] = new DocumentTableCell( val );        

        cells[7][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_REVISION_LEVEL" ) );
        val = getValidAttribute(revLevel);
        cells[7][1] = new DocumentTableCell( val );        

        cells[8][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_MANUFACTURER" ) );
        val = getValidAttribute(manufacturer);
        cells[8][1] = new DocumentTableCell( val );        

        cells[9][0] = new DocumentTableCell( Resource.getString( "DATE_OF_MANUFACTURE" ) );
        val = getValidAttribute(dateOfManufacture);
        cells[9][1] = new DocumentTableCell( val );        
        
        return cells;
    }
    
    @Override
    public boolean allComponentsAreOptimal()
    {
        // All four tallies must be zero. This result feeds the header icon, the tooltip and the
        // tree icon.
        return( (m_FailedCount == 0) && (m_RemovedCount == 0) && (m_UnknownCount == 0) && (m_WriteProtectedCount == 0)  );
    }

    @Override
    public String getDescription()
    {                
        // Here zero and one device both get the singular key and only more than one gets the
        // plural, unlike getReportHeaderComponentName.
        if( m_CacheBackupInfos.length > 1 )
            return Resource.getString( "CACHE_BACKUP_DEVICES" );            
        else
            return Resource.getString( "CACHE_BACKUP_DEVICE" );             
    }

    @Override
    public Vector getAggregateComponentProfiles()
    {
        // Cache backup devices are not aggregated
        return new Vector();
    }
    
    @Override
    public String getToolTip()
    {
        // Computed once. Because the counters never change after construction, the cached text
        // cannot go stale.
        if( m_ToolTip == null )
        {
            if( allComponentsAreOptimal() )
                m_ToolTip = Resource.getString( "TOOL_TIP_CACHE_BACKUP_OPTIMAL" );
            else
                m_ToolTip = Resource.getString( "TOOL_TIP_CACHE_BACKUP_NATT" );
        }
        return m_ToolTip;
    }
    
    @Override
    public Icon getTreeIcon()
    {
        // Cached the same way as the tooltip and built from the same optimal test.
        if( m_StatusIcon == null )
        {
            if( allComponentsAreOptimal() )
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_OPTIMAL_TREENODE" );
            else
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_NATT_TREENODE" );
        }
        return m_StatusIcon;
    }
        
    /**
     * Returns the appropriate status image for the passed component
     * associated with this profile.
     */ 
    @Override
    protected URL getStatusIconURL( Object componentInfo )
    {
        CacheBackupDeviceInfo cacheBackupInfo = (CacheBackupDeviceInfo)componentInfo;
        
        // This mirrors the constructor's tally: 0, 2, 3 and 4 need attention and 1 is optimal. An
        // unexpected value is traced and shown as optimal, matching the constructor, which counts
        // it nowhere.
        switch( cacheBackupInfo.getBackupDeviceStatus().getValue() )
        {
            case 0: 
            case 2:
            case 3:
            case 4:
                return Resource.getIconURL( "ICON_NEEDATT" );
            
            case 1:
                return Resource.getIconURL( "ICON_OPTIMAL" );
                
            default:                    
                Trace.println( 79, "Unexpected cache backup device status : " +  cacheBackupInfo.getBackupDeviceStatus().getValue() );
                return Resource.getIconURL( "ICON_OPTIMAL" );
        }
    }
    
    @Override
    public int getComponentCount()
    {
        return m_CacheBackupInfos.length;
    }
    
    @Override
    public Object[] getComponentInfos()
    {
        // Returns the held array itself, not a copy.
        return m_CacheBackupInfos;
    }
    
    /**
     * validate input string.
     * return "Not Available" string if none;
     *        input string if otherwise.
     * @param value String
     * @return String
     */
    private String getValidAttribute(String value) {
        // Null, empty or whitespace-only input becomes the not-available text. Any other value is
        // returned untrimmed, so " X " stays " X ".
        String retVal = Resource.getString( "NOT_AVAILABLE" );        
        if((value != null) && !(value.trim().equals(""))) retVal = value;
        return retVal;
    }            
}
