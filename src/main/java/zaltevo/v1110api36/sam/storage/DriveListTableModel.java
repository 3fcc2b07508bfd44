package zaltevo.v1110api36.sam.storage;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.shared.table.Capacity;
import zaltevo.v1110api36.shared.table.DrawerLocation;
import zaltevo.v1110api36.shared.table.DriveBlockType;
import zaltevo.v1110api36.shared.table.LogicalSectorSize;
import zaltevo.v1110api36.shared.table.SlotLocation;
import zaltevo.v1110api36.shared.table.Speed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/********************************************************************
 * Format a List of DriveInfo objects as a 
 * javax.swing.table.TableModel. 
 * 
 * <p>The columns are defined by the <code>COLUMN_*</code> constants.</p>
 * 
 * <p>The ordering of the columns can be customized by calling
 * <code>DriveListTableModel.setColumnOrder</code>.
 * 
 * @see javax.swing.table.TableModel
 * @see AbstractObjectsTableModel
 ********************************************************************/
public class DriveListTableModel extends AbstractObjectsTableModel<DriveListTableModel.NameAndDriveInfo>
{
  public static final int COLUMN_NAME                     = 0;
  public static final int COLUMN_STATUS                   = 1; 
  public static final int COLUMN_TRAY                     = 2;  
  public static final int COLUMN_DRAWER                   = 3;
  public static final int COLUMN_SLOT                     = 4;
  public static final int COLUMN_USABLE_CAPACITY          = 5;
  public static final int COLUMN_SPEED                    = 6;
  public static final int COLUMN_PRODUCT_ID               = 7;
  public static final int COLUMN_MEDIA_TYPE               = 8;
  public static final int COLUMN_INTERFACE_TYPE           = 9;
  public static final int COLUMN_LOGICAL_SECTOR_SIZE      = 10; 
  public static final int COLUMN_DRIVE_BLOCK_FORMAT       = 11;
  public static final int COLUMN_SECURITY_CAPABLE         = 12;
  public static final int COLUMN_DATA_ASSURANCE_CAPABLE   = 13;
  
  
  
  private static String [] m_Headers =
    { Resource.getString ( "NAME" ),
      Resource.getString ( "STATUS" ),
      Resource.getString ( "ENCLOSURE" ),
      Resource.getString ( "DRAWER" ),
      Resource.getString ( "SLOT" ),
      Resource.getString ( "USABLE_CAPACITY" ),
      Resource.getString ( "SPEED" ),
      Resource.getString ( "PRODUCT_ID" ),
      Resource.getString ( "MEDIA_TYPE" ),
	  Resource.getString ( "INTERFACE_TYPE"),
      Resource.getString ( "LOGICAL_SECTOR_SIZE" ),
      Resource.getString ( "DRIVE_BLOCK_FORMAT"),
      Resource.getString ( "SECURITY_CAPABLE"),
      Resource.getString ( "DATA_ASSURANCE_CAPABLE"),
    };
  
  
  private List<NameAndDriveInfo> m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>(); 


  /*******************************************************************
   * Create a new table model whos rows contain the elements of the "drives"
   * list, with the columns in the given order.
   * 
   * @param name -- The name shown for every drive.
   *  
   * @param drives -- A list of DriveInfo. 
   * 
   * @param columnOrder -- The order of the columns.
   ******************************************************************/
  public DriveListTableModel(String name, List<DriveInfo> drives, List<Integer> columnOrder)
    {
      updateData(name, drives);
      setColumnOrder(columnOrder);
    }
  
  
  /*******************************************************************
   * Create a new table model whos rows contain the elements of the "drives"
   * list. The columns are in "natural" order (as defined by the <code>COLUMN_*</code>
   * constants).
   * 
   * @param drives -- A list of DriveInfo. 
   ******************************************************************/
  public DriveListTableModel(List<DriveInfo> drives)
    {
      updateData ( "", drives ) ;
    }


  /*******************************************************************
   * Clear the table and add the given drives.
   ******************************************************************/
  public void updateData(String name, List<DriveInfo> drives )
  {
    clear();
    addData ( name, drives ) ;
  }


  /*******************************************************************
   * Add the given drives to the table data
   ******************************************************************/
  public void addData(String name, List<DriveInfo> drives)
  {
    m_NameAndDriveInfos = new ArrayList<NameAndDriveInfo>();
    for ( DriveInfo driveInfo: drives)
      m_NameAndDriveInfos.add(new NameAndDriveInfo(name, driveInfo));
        
    addRows ( m_NameAndDriveInfos);  
  }

  
  
  /********************************************************************
   * Given a table entry and a column number, compute that cell's
   * contents. The column number is in the natural order defined by
   * the <code>COLUMN_*</code> constants.
   ********************************************************************/
  protected Object getColumnAt(NameAndDriveInfo tableEntry, int columnNumber)
  {
    NameAndDriveInfo nameAndDriveInfo = tableEntry;
    DriveInfo driveInfo = nameAndDriveInfo.getDriveInfo();
    
    switch ( columnNumber )
    {
      case COLUMN_NAME:           return nameAndDriveInfo.getName() ;
      case COLUMN_STATUS:         return nameAndDriveInfo.getName() ;
      case COLUMN_TRAY:           return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      case COLUMN_DRAWER:         return new DrawerLocation(driveInfo.getDrawerLocation());
      case COLUMN_SLOT:           return new SlotLocation(driveInfo.getLocationInfo().getSlot(),driveInfo.getPositionName()) ;
      case COLUMN_USABLE_CAPACITY:return new Capacity(driveInfo.getUsableCapacity());
      case COLUMN_SPEED:          return new Speed(driveInfo);
      case COLUMN_PRODUCT_ID:     return driveInfo.getProductID();
      case COLUMN_MEDIA_TYPE:    return VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
      case COLUMN_INTERFACE_TYPE:return SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
      case COLUMN_LOGICAL_SECTOR_SIZE: return new LogicalSectorSize(driveInfo.getBlkSize());
      case COLUMN_DRIVE_BLOCK_FORMAT:  return new DriveBlockType(driveInfo);
      case COLUMN_SECURITY_CAPABLE:    {if(driveInfo.getFdeCapable()) return Resource.getString ( "YES");
    	                                else return Resource.getString ( "NO");}
      case COLUMN_DATA_ASSURANCE_CAPABLE:    {if(driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()) 
    	                                        return Resource.getString ( "YES");
    	                                else return Resource.getString ( "NO");}
    }
    
    return "";
  }




  /*******************************************************************
   * @return The number of columns in the table. Always m_Headers.length
   ******************************************************************/
  public int getColumnCount( )  {return m_Headers.length; }



  /*******************************************************************
   * @return The type (class) of the column objects in the table. Useful for 
   * when we need to sort on different data types such as alpha versus
   * numeric.
   ******************************************************************/
  public Class<?> getColumnClass(int column) 
  {
    switch( column )
    {
      case COLUMN_TRAY:                return Integer.class;
      case COLUMN_DRAWER:              return DrawerLocation.class;
      case COLUMN_SLOT:                return SlotLocation.class ;
      case COLUMN_USABLE_CAPACITY :    return Capacity.class ;
      case COLUMN_SPEED:               return Speed.class ;
      case COLUMN_LOGICAL_SECTOR_SIZE: return LogicalSectorSize.class ;
      case COLUMN_DRIVE_BLOCK_FORMAT:  return DriveBlockType.class ;
    }
    return String.class ;
  }



  /*******************************************************************
   * @return the name of the column, e.g. "Name".
   ******************************************************************/
  public String getColumnName(int column)  {return m_Headers [ column ];}




  /*******************************************************************
   * Replace the table data with the available drives that keep tray
   * loss protection for the given volume group drives and RAID level.
   ******************************************************************/
  public void showTrayLossProtectedDrivesOnly(DriveInfo[] availableDrives, DriveInfo[] drivesInVolumeGrup, int raidLevel)
  {
    DriveInfo[] drivesToAdd = SamUtilities.getTrayLossProtectedDrives 
    ( 
        availableDrives,
        drivesInVolumeGrup,
        raidLevel
    );
    
    updateData(null, Arrays.asList(drivesToAdd));
  }

  
  
  /*******************************************************************
   * A drive together with the name shown for it in the table.
   *******************************************************************/
  public class NameAndDriveInfo
  {
    private String mi_Name;
    private DriveInfo mi_DriveInfo;
    
    private NameAndDriveInfo(String name, DriveInfo driveInfo)
    {
      mi_Name = name;
      mi_DriveInfo = driveInfo;
    }
    
    private String getName()
    {
      return mi_Name; 
    }
    
    public DriveInfo getDriveInfo()
    {
      return mi_DriveInfo;
    }
  }
  
}
