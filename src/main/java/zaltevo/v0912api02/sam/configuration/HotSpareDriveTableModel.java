package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Table model for the list of hot spare drives - these are drives in use as
 * hot spares and standby drives that can fulfill the role of a hot spare. The
 * model extends SortEnabledTableModel to support column sorting.
 */
public class HotSpareDriveTableModel extends SortEnabledTableModel
{

    /**
     * The headings for the columns. These are set in the constructor using the
     * Resource strings.
     */
    private String[] m_ColumnHeadings = null;

    /**
     * The number of columns in the table.
     */
    private static final int COLUMN_COUNT = 5;


    /**
     * The column in which to display the drive's tray number.
     */
    public final static int TRAY_COLUMN = 0;


    /**
     * The column in which to display the drive's slot number.
     */
    public final static int SLOT_COLUMN = 1;

    /**
     * The column in which to display the drive's type.
     */
    public final static int TYPE_COLUMN = 2;

    /**
     * The column in which to display the drive's capacity.
     */
    public final static int CAPACITY_COLUMN = 3;

    /**
     * The column in which to display the drive's status.
     */
    public final static int STATUS_COLUMN = 4;

    /**
     * A table recording whether a drive is in use or a standby drive.
     */
    private Hashtable m_InUseHashtable;

    /**
     * Formatting objects for constructing string values of column entries.
     */
    private Object[] m_MessageFormatArguments = new Object[2];

    /**
     * Constructor. Initializes the column headings.
     */
    HotSpareDriveTableModel()
    {
        m_ColumnHeadings = new String[5];
        m_ColumnHeadings[TRAY_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING");
        m_ColumnHeadings[SLOT_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING");
        m_ColumnHeadings[TYPE_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING");
        m_ColumnHeadings[CAPACITY_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING");
        m_ColumnHeadings[STATUS_COLUMN] = Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING");
    }


    /**
     * Return the number of columns in this model.
     *
     * @return int - the number of columns.
     */
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }


    /**
     * Return the data to be displayed at the given column of the row.
     *
     * @param rowObject    the Object representing the row in the table.
     * @param columnIndex  the column number.
     * @return Object      object representing what should be displayed in the
     *                     row, column desired.
     */
    protected Object getColumnAt(Object rowObject, int columnIndex)
    {
        Object returnValue = null;
        DriveInfo driveInfo = (DriveInfo) rowObject;
        switch (columnIndex)
            {
            case TRAY_COLUMN:
                {
                    returnValue = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    break;
                }
            case SLOT_COLUMN:
                {
                    returnValue = Integer.toString(driveInfo.getLocationInfo().getSlot());
                    break;
                }
            case TYPE_COLUMN:
                {
                    returnValue = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
                    break;
                }
            case CAPACITY_COLUMN:
                {
                    returnValue = Resource.createCapacityString(driveInfo.getUsableCapacity());
                    break;
                }
            case STATUS_COLUMN:
                {
                    if (driveInfo.getSparedForDriveInfo() != null)
                        {
                            m_MessageFormatArguments[0] = Resource.getString("IN_USE");
                        }
                    else
                        {
                            m_MessageFormatArguments[0] = Resource.getString("STANDBY");
                        }
                    // Overall status of drive:
                    // 1=optimal, 2=failed, 3=replaced, 4=bypassed, 5=unresponsive, 6=removed
                    switch (driveInfo.getStatus().getValue())
                        {
                        case 1:
                            m_MessageFormatArguments[1] = Resource.getString("OPTIMAL");
                            break;
                        case 2:
                            m_MessageFormatArguments[1] = Resource.getString("FAILED");
                            break;
                        case 3:
                            m_MessageFormatArguments[1] = Resource.getString("DRIVE_REPLACED");
                            break;
                        case 4:
                            m_MessageFormatArguments[1] = Resource.getString("BYPASSED");
                            break;
                        case 5:
                            m_MessageFormatArguments[1] = Resource.getString("UNRESPONSIVE");
                            break;
                        // The drive has been removed from the system.
                        case 6:
                            m_MessageFormatArguments[1] = Resource.getString("REMOVED");
                            break;
                        default:
                            if (Trace.isTracing(79))
                                {
                                    Trace.println(79,
                                                  "Error retrieving hot spare drive table drive status.");
                                }
                            break;
                        }
                    returnValue = MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"),
                                                       m_MessageFormatArguments);
                    break;
                }
            default:
                returnValue = Resource.getString("UNKNOWN");
                break;
            }
        return returnValue;
    }

    /**
     * The caller uses this method to update the hot spare drive data.
     *
     * @param driveInfoArray is the list of hot spare drives.
     * @param inUseHashtable is a table recording whether a drive is in use.
     */
    public void setData(DriveInfo[] driveInfoArray, Hashtable inUseHashtable)
    {
        setData(driveInfoArray);
        m_InUseHashtable = inUseHashtable;
    }


    /**
     * Returns the column name for the specified column.
     *
     * @param columnIndex the index of the column (starting at 0)
     * @return String - the name of the column.
     */
    public String getColumnName(int columnIndex)
    {
        return m_ColumnHeadings[columnIndex];
    }
}
