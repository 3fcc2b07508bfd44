package zaltevo.v1070api16.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.volume.VolumeUtils;
import zaltevo.v1070api16.shared.AbstractObjectsTableModel;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 *  Data model for the table that displays a list of drives
 */
public class HotSpareDriveTableModel extends AbstractObjectsTableModel 
{
    // Instance Variables    
    private String[] m_ColumnHeadings = null;
    private int[] m_ColumnIndices = null;
    private int m_ColumnCount;

    private static final int COLUMN_COUNT = 6;  // Constants which define columns within the table. 
    public static final int TRAY_COLUMN = 0;
    public static final int DRAWER_COLUMN = 1;
    public static final int SLOT_COLUMN = 2;
    public static final int MEDIA_TYPE_COLUMN = 3;
    public static final int INTERFACE_TYPE_COLUMN = 4;
    public static final int CAPACITY_COLUMN = 5;
    public static final int SECURITY_COLUMN = 6;
    public static final int STATUS_COLUMN = 7;
    
    private Hashtable m_InUseHashtable;    // Identifies whether a drive is standby or in use.
    private Object[] m_MessageFormatArguments = new Object[2];
    
    /**
     * Class constructor
     * @param showDrawers  Indicates whether to display drawers.
     * @param showSecurity Indicates if FDE should be flagged.
     */
    HotSpareDriveTableModel(boolean showDrawers, boolean showSecurity)
    {
        String[] columnHeadings = new String[] {
                Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),  
                Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),  
                Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"), 
                Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
                Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")
                };
        
        
        int columnIdx = 0;
        m_ColumnCount = COLUMN_COUNT;
        if (showDrawers)
        {
            m_ColumnCount++;
        }

        if (showSecurity) 
        {
            m_ColumnCount++;    
        }
        
        // Load column heading and corresponding column index.
        m_ColumnIndices = new int[m_ColumnCount];
        m_ColumnIndices[columnIdx++] = TRAY_COLUMN;
        if (showDrawers)
        {
            m_ColumnIndices[columnIdx++] = DRAWER_COLUMN;    
        }
        m_ColumnIndices[columnIdx++] = SLOT_COLUMN;
        m_ColumnIndices[columnIdx++] = MEDIA_TYPE_COLUMN;
        m_ColumnIndices[columnIdx++] = INTERFACE_TYPE_COLUMN;
        m_ColumnIndices[columnIdx++] = CAPACITY_COLUMN;

        if (showSecurity)
        {
            m_ColumnIndices[columnIdx++] = SECURITY_COLUMN;             
        }       

                
        m_ColumnIndices[columnIdx++] = STATUS_COLUMN;
        
        m_ColumnHeadings = columnHeadings;
    }
    
    
    /**
     * Gets the number of columns in the table.
     * @return  The number of columns in the table.
     */
    public int getColumnCount()
    {
        return m_ColumnCount;
    }   

    /**
     * Gets the data for a specific column.
     * @param object  The object that contains data mapped to the given column.
     * @param columnIndex  The column data that is being retrieved.
     * @return The data for the specified column. 
     */
    protected Object getColumnAt(Object object, int columnIndex)
    {
      String CapacityString;
      FieldPosition CapacityFieldPos = new FieldPosition(0);
      DriveInfo TempDriveInfo = (DriveInfo)object;
      switch (m_ColumnIndices[columnIndex])
        {
            case TRAY_COLUMN:
            {
                return Integer.toString(TempDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
            }

            case DRAWER_COLUMN:
            {
                int drawerLocation = TempDriveInfo.getDrawerLocation();
                // -1 means the drive is not in a drawer.
                if(drawerLocation != -1)
                {
                    return JALUtil.getPositionName(drawerLocation, "DRAWER_LOCATION", new String[]{});    
                }
                else
                {
                    return Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
                }
            }
            
            case SLOT_COLUMN:
            {
                return TempDriveInfo.getPositionName();
            }
            
            case MEDIA_TYPE_COLUMN:
            {
                return VolumeUtils.driveMediaTypeValueToString(TempDriveInfo.getDriveMediaType().getValue());    
            }
            
            case INTERFACE_TYPE_COLUMN:
            {
                return SamUtilities.driveTypeValueToString(TempDriveInfo.getPhyDriveType().getValue());
            }
            
            case CAPACITY_COLUMN:
            {
                CapacityString = (new DisplayCapacity()).format(TempDriveInfo.getUsableCapacity(), new StringBuffer(), CapacityFieldPos).toString();
                return CapacityString;
            }

            case SECURITY_COLUMN: // Is this an FDE-capable drive?
                return TempDriveInfo.getFdeCapable() ? Resource.getString("YES") : Resource.getString("NO");

            case STATUS_COLUMN:
            {
                // Message format to append status with "in-use" to help users identify this information
                // in the table.
                MessageFormat driveStatusMessageFormat;
                if(TempDriveInfo.getSparedForDriveInfo() != null)
                {
                    m_MessageFormatArguments[0] = Resource.getString("IN_USE");
                }
                else
                {
                    m_MessageFormatArguments[0] = Resource.getString("STANDBY");
                }
                
                // Determine the substitution string for the drive status.
                switch(TempDriveInfo.getStatus().getValue())
                {
                    case 1:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("OPTIMAL");
                        break;
                    }
                    
                    case 2:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("FAILED");
                        break;
                    }
                    
                    case 3:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("DRIVE_REPLACED");
                        break;
                    }

                    case 4:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("BYPASSED");
                        break;
                    }
                    
                    case 5:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("UNRESPONSIVE");
                        break;
                    }
                    
                    case 6:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("MISSING");
                        break;
                    }
                    
                    case 7:
                    {
                        m_MessageFormatArguments[1] = Resource.getString("STATUS_INCOMPATIBLE");
                        break;
                    }
                    
                    default:
                    {
                        Trace.println(79, Level.WARNING, "Error retrieving hot spare drive table drive status.");    
                        break;
                    }
                    
                }
                driveStatusMessageFormat = new MessageFormat(Resource.getString("DRIVE_STATUS_STRING"));
                return driveStatusMessageFormat.format(m_MessageFormatArguments);                    
            }
            
            default:
            {
                return Resource.getString("UNKNOWN");
            }
        } 
    }
    
    /**
     * Sets up textual data to be presented in the table.
     * @param drives      Is the array of drives to be displayed in each row of the table.
     * @param inUseHashtable  relates a drive reference to whether the drive is standby or in use.
     */
    public void setData(DriveInfo[] drives, Hashtable inUseHashtable)
    {
        this.setObjectList(Arrays.asList(drives));
        m_InUseHashtable = inUseHashtable;
    }
    
    /**
     * Returns the column heading corresponding to the values in m_ColumnIndices[].
     * @param colIndex  The internal column index value.
     * @return Returns the column heading associated with this index.
     */
    public String getColumnName(int colIndex)
    {    
        return m_ColumnHeadings[m_ColumnIndices[colIndex]];
    }

    /**
     * Returns the index of the column that hold the passed in index value.
     * @param index which is an index value used in the model for a column (i.e. CAPACITY_COLUMN)
     * @return Returns the column index holding values defined by the constants passed (i.e. MEDIA_TYPE_COLUMN is used as parameter)
     */
    public int getColumnIndex(int index)
    {
        for(int i = 0; i < m_ColumnIndices.length; i++)
        {
            if(m_ColumnIndices[i] == index)
            {
                return i;
            }
        }
        
        // Default to the tray column.
        return TRAY_COLUMN;
    }


}
