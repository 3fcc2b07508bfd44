/*
 * Supplies the rows and cells of a table of drive channels, one row per DriveChannel, through
 * SortEnabledTableModel. It has six columns: channel number, state plus degrade reason, maximum
 * and current rate, and link status as seen from controller A and from controller B. Headings and
 * status texts come from the package Resource bundle. The rate columns are looked up through
 * DriveChannelProfile in the drive interfaces of the first controller. The constructor and
 * resetData set the array info, and getColumnAt reads it again for each cell, so the link columns
 * follow controller status at the moment a cell is read.
 */
package zaltevo.v1015api00.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.profile.DriveChannelProfile;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.DriveChannel;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;

class DriveChannelTableModel extends SortEnabledTableModel
{
    /**
     * Column indices: each must match the position of its heading in m_DriveChannelColumnHeadings
     * and its case in getColumnAt.
     */
    public static final int COLUMN_CHANNEL = 0;
    public static final int COLUMN_STATUS = 1;
    public static final int COLUMN_MAX_RATE = 2;
    public static final int COLUMN_CURRENT_RATE = 3;
    public static final int COLUMN_LINK_STATUS_A = 4;
    public static final int COLUMN_LINK_STATUS_B = 5;
    /**
     * This is an index into m_LinkStatusStrings, not a column: position 4 holds the
     * LINK_STATUS_UNKNOWN text.
     */
    public static final int LINK_STATUS_UKNOWN = 4;

    /**
     * One-element argument arrays for MessageFormat, so the single COLUMN_HEADING_LINK_STATUS
     * pattern gives a separate heading for slot 1 and for slot 2.
     */
    private static Object[] controllerA = {ControllerInfo.getControllerSlotName(1)};
    private static Object[] controllerB = {ControllerInfo.getControllerSlotName(2)};

    private final String[] m_DriveChannelColumnHeadings = {Resource.getString("COLUMN_HEADING_CHANNEL"),
                                                           Resource.getString("COLUMN_HEADING_STATUS"),
                                                           Resource.getString("COLUMN_HEADING_MAX_RATE"),
                                                           Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
                                                           MessageFormat.format(Resource.getString
                                                                                ("COLUMN_HEADING_LINK_STATUS"),
                                                                                controllerA),
                                                           MessageFormat.format(Resource.getString
                                                                                ("COLUMN_HEADING_LINK_STATUS"),
                                                                                controllerB)};

    /**
     * Indexed directly by a link status value, which must lie in 0 to 4; value 0 shows an empty
     * string.
     */
    private static final String[] m_LinkStatusStrings = {new String(""),
                                                         Resource.getString("LINK_STATUS_UP"),
                                                         Resource.getString("LINK_STATUS_DOWN"),
                                                         Resource.getString("LINK_STATUS_FAILED"),
                                                         Resource.getString("LINK_STATUS_UNKNOWN")};

    /**
     * Indexed by state value (0 or 1), and the next array by degrade reason value (0 to 2); any
     * other value throws ArrayIndexOutOfBoundsException in getColumnAt.
     */
    private static final String[] m_DriveChannelStatusStrings = {Resource.getString("OPTIMAL"),
                                                                 Resource.getString("DEGRADED")};

    private static final String[] m_DriveChannelDegradeReasonStrings = {Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
                                                                        Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
                                                            Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")};

    private IOInterfaceTypeData[] m_DriveInterfaces;
    private StorageArrayInfo m_ArrayInfo;

	// Cached Integer class for getColumnClass.
	static Class integerClass;

	// Cached String class for getColumnClass.
	static Class stringClass;


    public DriveChannelTableModel(DriveChannel[] channels, StorageArrayInfo arrayInfo)
    {
        super(channels);
        m_ArrayInfo = arrayInfo;
        // Requires at least one controller info; rate lookups use only the first controller's
        // drive interfaces.
        m_DriveInterfaces = m_ArrayInfo.getControllerInfos()[0].getDriveInterfaces();
    }

    // returns false if the controller in the given slot has status 2, 3 or 6, else true
    private boolean isObjectGraphAvailable(int physicalLocPosition)
    {
        ControllerInfo[] controllerInfoArray = m_ArrayInfo.getControllerInfos();

        // A slot with no matching controller, or an empty controller array, falls through to true.
        for (int i=0; i < controllerInfoArray.length; i++)
        {
            if ((controllerInfoArray[i].getStatus().getValue() == 2
                || controllerInfoArray[i].getStatus().getValue() == 3
                || controllerInfoArray[i].getStatus().getValue() == 6)
                && controllerInfoArray[i].getPhysicalLocation().getSlot() == physicalLocPosition)
            {
                return false;
            }
        }
        return true;
    }

    public void resetData(DriveChannel[] channels, StorageArrayInfo newArrayInfo)
    {
        // Array info and interfaces are replaced before setData, so cells read for the new rows
        // use the matching controller data.
        m_ArrayInfo = newArrayInfo;
        m_DriveInterfaces = newArrayInfo.getControllerInfos()[0].getDriveInterfaces();
        setData(Arrays.asList(channels));
    }

    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    protected Object getColumnAt(Object row, int column)
    {
        Object value = null;
        DriveChannel currentDriveChannelElement = (DriveChannel)row;

        switch (column)
        {
            case COLUMN_CHANNEL:
                value = new Integer(currentDriveChannelElement.getChannel());
                break;

            case COLUMN_STATUS:
                value =
                    new StringBuffer().append(m_DriveChannelStatusStrings[currentDriveChannelElement.getState().getValue()]).append(m_DriveChannelDegradeReasonStrings[currentDriveChannelElement.getReason().getValue()]).toString();
                break;

            case COLUMN_MAX_RATE:
                value = DriveChannelProfile.getMaxRateForChannel(m_DriveInterfaces, currentDriveChannelElement.getChannel());
                break;

            case COLUMN_CURRENT_RATE:
                value = DriveChannelProfile.getCurrentRateForChannel(m_DriveInterfaces, currentDriveChannelElement.getChannel());
                break;

            case COLUMN_LINK_STATUS_A:
                // When the slot 1 controller has one of the listed statuses, its stats are not
                // read and the unknown text is shown instead.
                if (isObjectGraphAvailable(1))
                    value = m_LinkStatusStrings[currentDriveChannelElement.getStatsControllerA().getLinkStatus().getValue()];
                else
                    value = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                break;

            case COLUMN_LINK_STATUS_B:
                if (isObjectGraphAvailable(2))
                    value = m_LinkStatusStrings[currentDriveChannelElement.getStatsControllerB().getLinkStatus().getValue()];
                else
                    value = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                break;

            default:
                // An out-of-range column returns null; the trace message is built only when
                // Trace.isTracing(79) holds.
                if(Trace.isTracing(79))
                    Trace.println(79, new StringBuffer().append("DriveChannelTableModel trying to get a column outside range: col=").append(column).append("max=").append(getColumnCount()-1).toString());
        }
        return value;
    }

    public String getColumnName(int col)
    {
        // col must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        return m_DriveChannelColumnHeadings[col];
    }

    public Class getColumnClass(int col)
    {
        // Only the channel column reports Integer; every other index, including out-of-range ones,
        // reports String.
        if (col == COLUMN_CHANNEL)
        {
			// The first call loads the class and stores it in the static field; later calls reuse
			// it.
			return integerClass == null ?
				(integerClass = class$("java.lang.Integer")) : integerClass;
        }
        else
        {
			return stringClass == null ?
				(stringClass = class$("java.lang.String")) : stringClass;
        }
    }

	// Loads a class by name for the cached class fields.
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException x) {
			// Rethrown as an unchecked error, so callers of the lazy lookups need no throws
			// clause.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
