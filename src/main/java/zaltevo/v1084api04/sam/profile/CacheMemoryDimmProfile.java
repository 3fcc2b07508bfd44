package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.CacheMemoryDimmInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class CacheMemoryDimmProfile extends TrayComponentProfile {
    /**
     * Cache memory dimm info class.
     * Lists all attributes values of this cache device.
     */
    private CacheMemoryDimmInfo[] m_CacheMemoryDimmInfos;
    /**
     * Storage array
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Number of failed cache memory dimm devices.
     */
    private int m_FailedCount = 0;
    /**
     * Number of empty cache memory dimm devices.
     */
    private int m_EmptyCount = 0;
    /**
     * Number of cache memory dimm devices with unspecified status.
     */
    private int m_NotAvailableCount = 0;
    /**
     * Number of cache memory dimm devices with unknown status.
     */
    private int m_UnknownCount  = 0;
    /**
     * Component status tooltip string.
     */
    private String m_ToolTip;
    
    private Icon m_StatusIcon;
    
    /**
     * rows in table for displaying cache memory dimm component attributes
     */
    private static final int ROWS = 11;
    /**
     * columns in table for displaying cache memory dimm component attributes
     */
    private static final int COLUMNS = 2;


    /**
     * Constructor
     *
     * @param cacheMemoryDimmInfos CacheMemoryDimmInfo[]
     * @param storageArrayInfo StorageArrayInfo
     */
    public CacheMemoryDimmProfile( CacheMemoryDimmInfo[] cacheMemoryDimmInfos,
                               StorageArrayInfo storageArrayInfo){
        
        Trace.println( 56,"Inside the Constructor of CacheMemoryDimmProfile: " );
        this.m_CacheMemoryDimmInfos  = cacheMemoryDimmInfos;
        this.m_StorageArrayInfo = storageArrayInfo;

        // Discover the number of failed, etc. devices
        updateCacheMemoryDimmStatus();
        
        Trace.println( 56,"Exiting Constructor of CacheMemoryDimmProfile: " );
    }

    /**
     * Checks to see if all components represented by this profile are optimal.
     *
     * @return boolean true if all the components associated with this profile are
     * optimal.
     */
    @Override
    public boolean allComponentsAreOptimal(){
        Trace.println( 56, "inside allComponentsAreOptimal()" );
        if( ( m_FailedCount == 0 ) && ( m_EmptyCount == 0 ) && 
            ( m_NotAvailableCount == 0 ) && ( m_UnknownCount == 0 ) ){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cache memory dimm devices are not combined into aggregate profiles,
     * so an empty vector is returned.
     *
     * @return empty Vector
     */
    @Override
    public Vector getAggregateComponentProfiles(){
        return new Vector();
    }

    /**
     * Get number of cache memory dimm components.
     * @return number of cache memory dimm components.
     */
    @Override
    public int getComponentCount(){

        return m_CacheMemoryDimmInfos.length;
    }

    /**
     * Get component infos for this profile. Use cacheMemoryDimmInfos array: (CacheMemoryDimmInfo[]) array provided
     * @return CacheMemoryDimmInfo array
     */
    @Override
    public Object[] getComponentInfos(){
        return m_CacheMemoryDimmInfos;
    }

    /**
     * Localized description for this profile.
     *
     * @return locally formatted string description of this profile.
     */
    @Override
    public String getDescription(){
        if( m_CacheMemoryDimmInfos.length > 1 ){
            return Resource.getString( "CACHE_MEMORY_DIMM_DEVICES" );
        } else {
            return Resource.getString( "CACHE_MEMORY_DIMM_DEVICE" );
        }
    }

    /**
     * Get the header for report/document for this profile
     * @return Header for the report/document
     */ 
    @Override
    public String getReportHeaderComponentName(){

        if( m_CacheMemoryDimmInfos.length > 1 ){
            return Resource.getString( "CACHE_MEMORY_DIMM_DEVICES_COUNT" );
        } else {
            return Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_COUNT" );
        }
    }

    /**
     * Get report header icon URL for this profile
     * @return icon URL for report/document header
     */
    @Override
    protected URL getReportHeaderIconURL(){
    
        URL retVal = null;
        if( allComponentsAreOptimal() == true){
            retVal = Resource.getIconURL( "CACHE_BACKUP_OPTIMAL_BULLET" );
        } else {
            retVal = Resource.getIconURL( "CACHE_BACKUP_NATT_BULLET" );
        }
        return retVal;
    }
    

    /**
     * Returns the appropriate status image for the passed component
     * associated with this profile.
     * @param componentInfo Object
     * @return URL icon url is returned
     */ 
    @Override
    protected URL getStatusIconURL( Object componentInfo )
    {
        URL retVal = null;
        CacheMemoryDimmInfo cacheMemoryDimmInfo = (CacheMemoryDimmInfo)componentInfo;
        Trace.println( 56, "inside getStatusIconURL()" );
        switch( cacheMemoryDimmInfo.getStatus().getValue() )
        {
            case 0: 
            case 2:                
            case 3:
                retVal = Resource.getIconURL( "ICON_NEEDATT" );
                break;
            
            case 1:
                retVal = Resource.getIconURL( "ICON_OPTIMAL" );
                break;
                
            default:                    
                Trace.println( 56, "Unexpected cache memory dimm device status : " +  cacheMemoryDimmInfo.getStatus().getValue() );
                retVal = Resource.getIconURL( "ICON_OPTIMAL" );
        }
        
        return retVal;
    }
    
    /**
     * Return table with Cache memory dimm component attributes
     * @param componentInfo Object
     * @param wrapper DocumentWrapper
     * @param indentOffset int
     * @return DocumentTableCell[][]
     */ 
    @Override
    protected DocumentTableCell[][] getTableFor( Object componentInfo, DocumentWrapper wrapper, int indentOffset ){

        CacheMemoryDimmInfo cacheMemoryDimmInfo = (CacheMemoryDimmInfo) componentInfo;
        String NA_STRING        = Resource.getString( "NOT_AVAILABLE" );
        String cacheMemoryDimmStatus   = NA_STRING;
        String location         = null;
        int capacityInMBs       = 0;
        String replacementPartNumber       = null;
        String serialNumber     = null;
        String manufacturerPartNumber      = null;
        String partNumber   = null;
        String manufacturer     = null;
        String dateOfManufacture = null;
        String shared  = null;
        String revisionCode = null;
        Trace.println( 56, "inside getTableFor()" );
        // "status"
        cacheMemoryDimmStatus = cacheMemoryDimmInfo.getStatusString();
        
        // "location"
        if( cacheMemoryDimmInfo.getPhysicalLocation() != null )
        {
            Object[] args = new Object[2];
            args[0] = cacheMemoryDimmInfo.getParent().getPositionName();
            args[1] = cacheMemoryDimmInfo.getLocationInfo().getSlot();
            
            location = MessageFormat.format( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_LOCATION_INFO" ), args );
        }
       
        
        if(cacheMemoryDimmInfo != null) {
            capacityInMBs   = cacheMemoryDimmInfo.getCapacityInMegabytes();
            replacementPartNumber = cacheMemoryDimmInfo.getOemPartNumber();
            manufacturerPartNumber = cacheMemoryDimmInfo.getManufacturerPartNumber();
            partNumber = cacheMemoryDimmInfo.getPartNumber();
            serialNumber    = cacheMemoryDimmInfo.getSerialNumber();
            manufacturer    = cacheMemoryDimmInfo.getManufacturer();
            dateOfManufacture = JALUtil.getDateString(cacheMemoryDimmInfo.getManufactureDate());
            
            if( cacheMemoryDimmInfo.getStatus().getValue() != 2 )
            {
                if( cacheMemoryDimmInfo.getShared() == true )
                {
                    shared = Resource.getString( "SHARED_TRUE" );
                } else {
                    shared = Resource.getString( "SHARED_FALSE" );
                }
                if( cacheMemoryDimmInfo.getRevisionCode() != null ){
                    revisionCode = new String( cacheMemoryDimmInfo.getRevisionCode() ).trim();
                }
            }
        }
        
        DocumentTableCell[][] cells = new DocumentTableCell[ROWS][COLUMNS];
                        
        cells[0][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_STATUS" ) );
        cells[0][0].setAttributes( 1 );
        String val = getValidAttribute(cacheMemoryDimmStatus);
        cells[0][1] = new DocumentTableCell( val );
        cells[0][1].setIconURL( getStatusIconURL(cacheMemoryDimmInfo) );
        cells[0][1].setAttributes( 1 );

        cells[1][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_LOCATION" ) );
        val = getValidAttribute(location);
        cells[1][1] = new DocumentTableCell( val );
        
       
        cells[2][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_CAPACITY" ) );
        if( capacityInMBs > 0 )
        {
            val = MessageFormat.format( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB" ), 
                                       new Object[]{ new Integer(capacityInMBs) } );
            cells[2][1] = new DocumentTableCell( val );
        }
        else
        {
            cells[2][1] = new DocumentTableCell( NA_STRING );
            Trace.println( 56, "Unexpected cache backup device capacity : " +  capacityInMBs );
        }            
 
        cells[3][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER" ) );
        val = getValidAttribute(replacementPartNumber);
        cells[3][1] = new DocumentTableCell( val );     
        
        cells[4][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER" ) );
        val = getValidAttribute(manufacturerPartNumber);
        cells[4][1] = new DocumentTableCell( val );    
        
        cells[5][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_PART_NUMBER" ) );
        val = getValidAttribute(partNumber);
        cells[5][1] = new DocumentTableCell( val );     

        cells[6][0] = new DocumentTableCell( Resource.getString( "SERIAL_NUMBER" ) );
        val = getValidAttribute(serialNumber);
        cells[6][1] = new DocumentTableCell( val );        


        cells[7][0] = new DocumentTableCell( Resource.getString( "CACHE_BACKUP_DEVICE_MANUFACTURER" ) );
        val = getValidAttribute(manufacturer);
        cells[7][1] = new DocumentTableCell( val );        

        cells[8][0] = new DocumentTableCell( Resource.getString( "DATE_OF_MANUFACTURE" ) );
        val = getValidAttribute(dateOfManufacture);
        cells[8][1] = new DocumentTableCell( val );    
        
        cells[9][0] = new DocumentTableCell( Resource.getString( "SHARED" ) );
        val = getValidAttribute(shared);
        cells[9][1] = new DocumentTableCell( val );      
        
        cells[10][0] = new DocumentTableCell( Resource.getString( "CACHE_MEMORY_DIMM_DEVICE_REVISION_CODE" ) );
        val = getValidAttribute(revisionCode);
        cells[10][1] = new DocumentTableCell( val );   
        
        Trace.println( 56, "exiting from getTableFor()"  );
       
        return cells;
    }

    /**
    * Returns the tool tip string for the button representing this profile in the tray.
    *
    * @return String tool tip text.
    */
    @Override
    public String getToolTip()
    {
        if( m_ToolTip == null )
        {
            if( allComponentsAreOptimal() )
                m_ToolTip = Resource.getString( "TOOL_TIP_CACHE_DIMM_OPTIMAL" );
            else
                m_ToolTip = Resource.getString( "TOOL_TIP_CACHE_DIMM_NATT" );
        }
        return m_ToolTip;
    }

    /**
    * Returns the tree icon for this profile, based on whether all components are optimal.
    *
    * @return Icon icon representing this profile.
    */
    @Override
    public Icon getTreeIcon()
    { 
        if(null == m_StatusIcon)
        {
            if( allComponentsAreOptimal() ){
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_OPTIMAL_TREENODE" ); 
            }else {
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_NATT_TREENODE" );
            }
            
        }
        return m_StatusIcon;
    }


   
    /**
     * Function to update cache memory dimm component's status . <BR>
     * This function goes through array and updates the status counts.
     */

    private void updateCacheMemoryDimmStatus(){

        m_ToolTip = null;
        m_StatusIcon = null;
        m_EmptyCount = 0;
        m_FailedCount = 0;
        
        Trace.println( 56, "inside updateCacheMemoryDimmStatus()" );
        for( int componentCount=0; componentCount<m_CacheMemoryDimmInfos.length; componentCount++ )
        {
            switch( m_CacheMemoryDimmInfos[componentCount].getStatus().getValue() )
            {
                case 0: 
                    m_UnknownCount++;
                    break;

                case 1:
                    break;
                
                case 2:
                    m_EmptyCount++;
                    break;
                
                case 3:
                    m_FailedCount++;
                    break;
                
                default:                    
                    m_NotAvailableCount++;
            }
        }
        
        Trace.println( 56, "Exited updateCacheMemoryDimmStatus()" );
    }

    /**
     * validate input string.
     * return "Not Available" string if none;
     * return input string if otherwise.
     * @param value String
     * @return String
     */
    private String getValidAttribute(String value) {
        String retVal = Resource.getString( "NOT_AVAILABLE" );        
        if((null != value) && !(value.trim().equals(""))){
            retVal = value;
        }
        return retVal;
    }
}
