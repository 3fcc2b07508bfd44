/*
 * Supplies the rows and columns of a read-only table of candidate drives for adding capacity to a
 * volume group. The constructor sets the column count to nine or eight, depending on whether
 * VolumeUtils says the security-capable column is removed for this storage array, and loads every
 * given drive as a row. Each cell, header and column-class lookup first passes its index through
 * adjustColumnNumber and then switches on the result. showOnlyTrayLossProtected swaps the row list
 * between all drives and those SamUtilities reports as keeping tray-loss protection against the
 * drives already in the group.
 */
package zaltevo.v1070api16.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class AddCapacityTableModel extends SortEnabledTableModel
{
	/**
	 * Column count returned by getColumnCount and set once in the constructor: 9 (indices 0 to 8,
	 * security column included) or 8 (indices 0 to 7).
	 */
	private int m_FinalColumn;
  /**
   * True while rows are filtered to tray-loss-protected drives; it starts false, which matches the
   * full list the constructor loads.
   */
  private boolean m_IsRestrictedToTrayLossProtected;
  /**
   * Full candidate list, never replaced, so switching the filter off can restore every row.
   */
  private DriveInfo[] m_Drives;
  /**
   * Drives already in the volume group, used only as the reference set when filtering for
   * tray-loss protection.
   */
  private DriveInfo[] m_DrivesInVolumeGroup;
  public StorageArrayFacade m_StorageArrayFacade;
  public StorageArrayInfo m_StorageArrayInfo;
  /**
   * Indices run consecutively from 0, each constant being the previous one plus one, so this order
   * is the left-to-right column order.
   */
  public static final int TRAY_COLUMN         = 0;
  public static final int DRAWER_COLUMN       = TRAY_COLUMN + 1;
  public static final int SLOT_COLUMN         = DRAWER_COLUMN + 1;
  public static final int CAPACITY_COLUMN     = SLOT_COLUMN + 1;
  public static final int SPEED_COLUMN        = CAPACITY_COLUMN + 1;
  public static final int PRODUCT_ID_COLUMN   = SPEED_COLUMN + 1;
  public static final int DRIVE_MEDIA_TYPE_COLUMN    = PRODUCT_ID_COLUMN + 1;
  public static final int INTERFACE_TYPE_COLUMN      = DRIVE_MEDIA_TYPE_COLUMN + 1;
  public static final int SECURITY_CAPABLE_COLUMN    = INTERFACE_TYPE_COLUMN + 1; 
  /**
   * These two are counts, not indices: SECURITY_CAPABLE_COLUMN is 8, so leaving it out gives 8
   * columns (0 to 7) and keeping it gives 9.
   */
  public static final int MAX_COLUMN_NON_FDE_DRIVES    = SECURITY_CAPABLE_COLUMN; 
  public static final int MAX_COLUMN_DRIVES_WITH_FDE = SECURITY_CAPABLE_COLUMN + 1;

	/**
	 * Constructor for AddCapacityTableModel
	 *
	 * @param drives
	 * @param drivesInVolumeGroup
	 * @param securityModel
	 * @param storageArrayFacade
	 */
	public AddCapacityTableModel(DriveInfo[] drives,
                      DriveInfo[] drivesInVolumeGroup,
                      int securityModel,
                      StorageArrayFacade storageArrayFacade)
		{
			super();
      m_Drives = drives;
      m_DrivesInVolumeGroup = drivesInVolumeGroup;    
      m_StorageArrayFacade = storageArrayFacade;      
      // Kept in a field because the constructor and every adjustColumnNumber call pass it to
      // removeSecurityCapableColumn.
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();      
      Trace.println(98,
        Level.INFO, "AddCapacityTableModel : constructor[Enter]");             

      // The security column is kept only when removeSecurityCapableColumn returns false, giving a
      // count of 9; otherwise the count is 8.
      if (!VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo)) 
      {
        m_FinalColumn =  MAX_COLUMN_DRIVES_WITH_FDE;  
    
        Trace.println(98,
          Level.INFO, "AddCapacityTableModel-m_FinalColumn-PHY_DRIVE_TYPE_SCSI=" + m_FinalColumn);
      }
      else  
      {
        m_FinalColumn =  MAX_COLUMN_NON_FDE_DRIVES;               

        Trace.println(98,
          Level.INFO, "AddCapacityTableModel-m_FinalColumn-MAX_COLUMN_OTHER_DRIVE_TYPES =" + m_FinalColumn);
      }
      Trace.println(98,
        Level.INFO, "AddCapacityTableModel : constructor[Exit]");                        
			// Rows start as the full unfiltered list, consistent with
			// m_IsRestrictedToTrayLossProtected starting false.
			setObjectList(Arrays.asList(m_Drives));
		}


  /**
   * If showOnlyTrayLossProtected is false, all candidate drives are listed; those 
   * may not keep tray-loss protection vs the current volume group.
   *
   * If showOnlyTrayLossProtected is true, only drives that maintain tray-loss 
   * protection vs the current volume group are listed.
   */
  public void showOnlyTrayLossProtected(boolean showOnlyTrayLossProtected, 
                                        int securityModel)
  {
    // Defaults to the full list, so turning the filter off needs no separate branch.
    DriveInfo[] drives = m_Drives;
    // Nothing happens when the requested mode equals the current one, so repeated calls do not
    // rebuild the row list.
    if (m_IsRestrictedToTrayLossProtected != showOnlyTrayLossProtected)
    {
      if (showOnlyTrayLossProtected)
      {
        // Only the true case filters; the false case keeps the full m_Drives and so restores all
        // rows.
        drives = SamUtilities.getTrayLossProtectedDrives(m_Drives, m_DrivesInVolumeGroup, securityModel);
      } 
      setObjectList(Arrays.asList(drives));
      m_IsRestrictedToTrayLossProtected = showOnlyTrayLossProtected;
      Trace.println(98,
                    Level.INFO, "AddCapacityTableModel : showOnlyTrayLossProtected()");
    } 
  }
         

  /**
   * Return the string version of the column of drive info.
   *
   * @param drive the drive
   * @param column the column
   * @return the specified column of drive info in string form.
   */
  public Object getColumnAt(Object drive, int column)
  {
    DriveInfo driveInfo = null;
    Object[] driveData = new Object[1];
    String displayString = null;
				
		// A null row object yields a null cell and no trace output.
		if(drive == null)
		return null; 
    
		driveInfo = (DriveInfo) drive;
    // The raw index is mapped first, so the case labels below are always compared against the
    // adjusted number.
    int columnNumber = adjustColumnNumber(column);

    Trace.println(98,
      Level.INFO, "AddCapacityTableModel : getColumnAt() : columnNumber=" + columnNumber);     

    /* column number will be verified/adjusted
       based on SECURITY_CAPABLE_COLUMN support 
       added to AddCapacityTableModel   
    */
    switch (columnNumber)
		{
      case TRAY_COLUMN:
      {
      	// Tray is the only column returned as an Integer, matching Integer.class in
      	// getColumnClass; tray, drawer and slot return directly and so skip the trace at the end.
      	return new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      }
      case DRAWER_COLUMN:
      {
        // A tray reporting 0 drawers shows the DASH text; otherwise the drawer location is turned
        // into a String, for example 2 becomes "2".
        if (driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0)
		    {
		       return new Integer(driveInfo.getDrawerLocation()).toString();
		    }
        else
        {
          return Resource.getString("DASH");
        }
      }
      case SLOT_COLUMN:
      {
        return driveInfo.getPositionName();
      }
      case CAPACITY_COLUMN:
      {
				DisplayCapacity dc = new DisplayCapacity();
				// The usable capacity is turned into display text by a fresh DisplayCapacity for
				// each cell.
				displayString = dc.format(driveInfo.getUsableCapacity());
      }
      break;
      case SPEED_COLUMN:
      {
        // media type 3 is a solid state drive
        if(driveInfo.getDriveMediaType().getValue() == 3)
        {
          displayString = Resource.getString("SSD_SPEED_NOT_AVAILABLE");
        }
        else
        {
          int spindleSpeed = driveInfo.getSpindleSpeed();
          String targetString;
          // A spindle speed of -1 shows the UNKNOWN text; any other value, for example 10000,
          // becomes the string "10000". Either one is passed as argument 0 to the
          // ADD_CAPACITY_DRIVE_SPEED pattern.
          if(spindleSpeed == -1)
          {
  				  driveData[0] = Resource.getString("UNKNOWN");
      			targetString = Resource.getString("ADD_CAPACITY_DRIVE_SPEED");
          }
          else
          {        
				    driveData[0] = Integer.toString(spindleSpeed);
				    targetString = Resource.getString("ADD_CAPACITY_DRIVE_SPEED");
          }
				  displayString = MessageFormat.format(targetString, driveData);
        }  
    		break;
      }
      case PRODUCT_ID_COLUMN:
      {
        displayString = driveInfo.getProductID();
      }
      break;
      case DRIVE_MEDIA_TYPE_COLUMN:
      {
        displayString = VolumeUtils.driveMediaTypeValueToString(
                  driveInfo.getDriveMediaType().getValue());
      }
      break;
      case INTERFACE_TYPE_COLUMN:
      {
        displayString = SamUtilities.driveTypeValueToString(
                  driveInfo.getPhyDriveType().getValue());
      }
      break;
      case SECURITY_CAPABLE_COLUMN:
      {
        displayString = VolumeUtils.getDriveSecurityCapableString(driveInfo);
      }
      break;      
      // An index matching no case, including the shifted value adjustColumnNumber can return,
      // leaves displayString null, so the cell is null.
      default:
      {
        Trace.println(98,
          Level.INFO, "AddCapacityTableModel : getColumnAt() : invalid column index");             
      }
    }
    Trace.println(98,
      Level.INFO, "AddCapacityTableModel : getColumnAt() :displayString =" + displayString);             
    return displayString;
  }


	/**
	 * Return the header for the specified column
	 *
	 * @param column the column
	 * @return the header for the specified column.
	 */
	public String getColumnName(int column)
		{
      String displayString = null;
			/* column number will be verified/adjusted
        based on SECURITY_CAPABLE_COLUMN support 
        added to AddCapacityTableModel
      */
      switch (adjustColumnNumber(column))
			{
        case TRAY_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_TRAY");
        }
        break;
        case DRAWER_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_DRAWER");        
        }
        break;
        case SLOT_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_SLOT");
        }
        break;
        case CAPACITY_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_CAPACITY");
        }
        break;
        case SPEED_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_SPEED");
        }
        break;
        case PRODUCT_ID_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_PRODUCT_ID");
        }
        break;
        case DRIVE_MEDIA_TYPE_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_DRIVE_MEDIA_TYPE");
        }
        break;
        case INTERFACE_TYPE_COLUMN: 
        {
          displayString = Resource.getString("ADD_CAPACITY_DRIVE_TYPE");
        }
        break;        
        case SECURITY_CAPABLE_COLUMN:
        {
          displayString = Resource.getString("ADD_CAPACITY_SECURITY_CAPABLE");
        }
        break;        
        default:
        {
          Trace.println(98,
            Level.INFO, "AddCapacityTableModel : getColumnName() :invalid column index");
        }
      }
      Trace.println(98,
        Level.INFO, "AddCapacityTableModel : getColumnName() :displayString =" + displayString);             
			return displayString;
		}


  /**
  * @return The number of columns
  */
  public int getColumnCount()
  {
    Trace.println(98,
      Level.INFO, "AddCapacityTableModel : getColumnCount() : count of columns =" + m_FinalColumn);             
    // Because of this count, a table asks only for indices below m_FinalColumn.
    return m_FinalColumn;
  }


  /**
  * Returns the class modeling the items in the column
  * @param column
  * @return The class modeling items in the column.
  */
  public Class getColumnClass(int column)
  {
    Class myClass;
    // Only the tray column is Integer, since getColumnAt returns an Integer there; every other
    // index, including unknown ones, is String.
    switch (adjustColumnNumber(column))
    {
      case TRAY_COLUMN:
      {
        myClass = Integer.class;
      }
      break;
      case DRAWER_COLUMN:
      {
        myClass = String.class;
      }
      break;
      case SLOT_COLUMN:
      {
        myClass = String.class;
      }
      break;
      case CAPACITY_COLUMN:
      {
        myClass = String.class;
      }
      break;
      case SPEED_COLUMN:
      {
        myClass = String.class;
      }
      break;  
      case SECURITY_CAPABLE_COLUMN:
      {
        myClass = String.class;
      }
      break;        
      default:
      {
        myClass = String.class;
      }
    }
    Trace.println(98,
      Level.INFO, "AddCapacityTableModel : getColumnClass() : myClass = " + m_FinalColumn);
    return myClass;
  }


/**
* Make no cells editable
*/
public boolean isCellEditable(int row, int column)
{
  // Every cell is read-only whatever the row or column.
  return false;
}


  /**
   * With the security column kept, every index comes back unchanged. With it removed, indices 0 to
   * 7 come back unchanged and index 8 becomes 9, which matches no case in the callers' switches
   * and so reaches their default branches.
   */
  private int adjustColumnNumber(int columnNumber)
  {
    /**
    *  Adjusts the column number used by getColumnName, getColumnClass and
    *  getColumnAt when the SECURITY_CAPABLE column is not shown.
    */
    int adjustedCol = columnNumber; 
    
    // This is asked on every call rather than read from m_FinalColumn, so the mapping follows
    // VolumeUtils' current answer for this array.
    if (VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo))
    {
      Trace.println(98,
        Level.INFO, "AddCapacityTableModel : adjustColumnNumber : No FDE drives");                    
      switch (columnNumber)
      {
        case TRAY_COLUMN:
        case DRAWER_COLUMN:
        case SLOT_COLUMN:
        case CAPACITY_COLUMN:
        case SPEED_COLUMN:
        case PRODUCT_ID_COLUMN:
        case DRIVE_MEDIA_TYPE_COLUMN:
        case INTERFACE_TYPE_COLUMN:
        {
          // no change
        }
        break;    
        case SECURITY_CAPABLE_COLUMN:
        {
          adjustedCol = columnNumber + 1;                  
          Trace.println(98,
            Level.INFO, "AddCapacityTableModel#adjustColumnNumber - invalid column number!");
        }     
        break;
        default:
        {
          Trace.println(98,
            Level.INFO, "AddCapacityTableModel#adjustColumnNumber - invalid column number!");       
        }
      }            
    }

    Trace.println(98,
      Level.INFO, "AddCapacityTableModel : adjustColumnNumber() : adjustedColumnNumber = " + adjustedCol); 
    return adjustedCol;
  }

} // AddCapacityTableModel
