/*
 * Supplies hot spare drives to a sortable table in five columns: tray, slot, drive type, capacity
 * and status. setData replaces the row list with the given drives and keeps the in-use table
 * passed with them. getColumnAt turns one drive and one column index into its display value. The
 * status column joins an in-use or standby word with a drive status name through a two-slot
 * argument array that every status call shares.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;

import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * This class is used for the sortable hot spare drive table.
 */
public class HotSpareDriveTableModel extends AbstractObjectsTableModel
{
    /**
     * The array of Strings to be used as the column headings.
     */
    private String [] m_ColumnHeadings = null;

    /**
     * Define the column set that this table will support.
     */
    private static final int COLUMN_COUNT = 5;

    /**
     * Define the column identifiers for the table.
     */
    public static final int TRAY_COLUMN       = 0;
    /**
     * Each index must match the position of its heading in m_ColumnHeadings, because getColumnName
     * looks headings up by this index and getColumnAt switches on it.
     */
    public static final int SLOT_COLUMN       = 1;
    public static final int TYPE_COLUMN       = 2;
    public static final int CAPACITY_COLUMN   = 3;
    public static final int STATUS_COLUMN     = 4;
    private Hashtable m_InUseHashtable;

    /**
     * Loads the headings in column order; the model has no drives until setData is called.
     */
    HotSpareDriveTableModel ()
    {
        super();

        /**
         * Load the column headings as strings.
         */
        m_ColumnHeadings = new String []
        {
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_TYPE_COLUMN_HEADING"),
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
            zaltevo.v1030api12.sam.configuration.drive.
                Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")
        };
    }

    public int getColumnCount()
    {
       // Five equals the length of the heading array, and getColumnName indexes that array
       // directly, so a larger count would throw ArrayIndexOutOfBoundsException.
       return COLUMN_COUNT;
    }

    /**
     * @see AbstractObjectsTableModel#getColumnAt(Object, int)
     */
    protected Object getColumnAt(Object item, int columnIndex)
    {
       // Every row must be a DriveInfo, as setData supplies; any other object throws
       // ClassCastException here.
       DriveInfo drive = (DriveInfo) item;
       Object retVal;
       switch (columnIndex)
       {
           case SLOT_COLUMN:
                retVal = drive.getDriveSlotName();
            break;
           case TRAY_COLUMN:
                retVal = Integer.toString(
                    drive.getLocationInfo().getTrayInfo().getTrayId());
            break;
           case TYPE_COLUMN:
                retVal = SamUtilities.driveTypeValueToString(
                    drive.getPhyDriveType().getValue());
            break;
           case CAPACITY_COLUMN:
                /**
                 * The capacity is shown as a formatted string.
                 */
                retVal =  new DisplayCapacity().format(
                    drive.getUsableCapacity(), new StringBuffer (), new FieldPosition (0)).toString();
            break;

            case STATUS_COLUMN:
            {
                // A drive counts as in use when it has a spared-for drive, for example while it
                // stands in for a failed drive; otherwise it is shown as standby.
                if (drive.getSparedForDriveInfo() != null)
                    m_MessageFormatArguments[0] = Resource.getString("IN_USE");
                else
                    m_MessageFormatArguments[0] = Resource.getString("STANDBY");

                // The numeric status picks the resource key, so 2 shows FAILED and 6 shows
                // MISSING.
                switch (drive.getStatus().getValue())
                {
                    case 1:
                        m_MessageFormatArguments[1] = Resource.getString ("OPTIMAL");
                        break;

                    case 3:
                        m_MessageFormatArguments[1] = Resource.getString ("DRIVE_REPLACED");
                        break;

                    case 2:
                        m_MessageFormatArguments[1] = Resource.getString ("FAILED");
                        break;

                    case 4:
                        m_MessageFormatArguments[1] = Resource.getString ("BYPASSED");
                        break;

                    case 6:
                        m_MessageFormatArguments[1] = Resource.getString ("MISSING");
                        break;

                    case 7:
                        m_MessageFormatArguments[1] = Resource.getString ("STATUS_INCOMPATIBLE");
                        break;

                    case 5:
                        m_MessageFormatArguments[1] = Resource.getString ("UNRESPONSIVE");
                        break;

                    // Only traces, so slot 1 keeps the status text from the previous status-column
                    // call, or null before any such call.
                    default:
                         if (Trace.isTracing(79))
                            Trace.println (79,
                                "Error retrieving hot spare drive table drive status.");
                        break;
                }
                // Fills the status pattern with the usage word in slot 0 and the status name in
                // slot 1.
                retVal = MessageFormat.format(
                    Resource.getString("DRIVE_STATUS_STRING"), m_MessageFormatArguments);
                break;
            }

            // Any index outside 0 to 4 shows the UNKNOWN text.
            default: retVal = Resource.getString ("UNKNOWN");
        }
        return retVal;
    }

    /**
     * Reused by each status-column call rather than created per call; slot 0 holds the in-use or
     * standby word and slot 1 the status name.
     */
    private Object[] m_MessageFormatArguments = new Object[2];

    /**
     * Add the DriveInfo data that we need to this table model.
     */
    public void setData (
        DriveInfo[] i_DriveInfos,
        Hashtable i_InUseHashtable)
    {
        // Arrays.asList wraps the given array without copying it, so later changes to that array
        // show in the rows; a null array throws NullPointerException.
        setObjectList (Arrays.asList (i_DriveInfos));
        m_InUseHashtable = i_InUseHashtable;
    }

    /**
     * Returns the heading of the given column.
     *
     * @see AbstractObjectsTableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex)
    {
        // No bounds check is made, so an index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return (m_ColumnHeadings[columnIndex]);
    }
}
