package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.SCSIDriveAddress;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * <p>
 * This class is a table model for tables that display available drive candidates for volume group
 * expansion. It makes sure that only eligible candidates are shown at any given time.
 * <p>
 */
public class AddCapacityTableModel extends SortEnabledTableModel
{
	private int m_FinalColumn;

	private static final int TRAY_COLUMN         = 0;
	private static final int SLOT_COLUMN         = 1;
	private static final int SCSI_CHANNEL_COLUMN = 2;
	private static final int SCSI_ID_COLUMN      = 3;
	private static final int CAPACITY_COLUMN     = 4;
	private static final int SPEED_COLUMN        = 5;
	private static final int PRODUCT_ID_COLUMN   = 6;
	private static final int DRIVE_TYPE_COLUMN   = 7;

	private static final int MAX_COLUMN_SCSI              = 8;
	private static final int MAX_COLUMN_OTHER_DRIVE_TYPES = 6;

	private int m_DriveType;
	private boolean m_IsRestrictedToTrayLossProtected;
	private DriveInfo[] m_Drives;
	private DriveInfo[] m_DrivesInVolumeGroup;

	/**
	 * Initializes the table with the set of available drives.
	 * @param drives Set of drives to check for eligibility.
	 * @param driveType Type of drives in the volume group.
	 * @param drivesInVolumeGroup Set of drives in the volume group.
	 * @param raidLevel Raid level of volume group.
	 */
	public AddCapacityTableModel(
			DriveInfo[] drives,
			int driveType,
			DriveInfo[] drivesInVolumeGroup,
			int raidLevel)
	{
		m_Drives = drives;
		m_DriveType = driveType;
		m_DrivesInVolumeGroup = drivesInVolumeGroup;

		// Drive type 1 is SCSI, which shows the extra channel and ID columns.
		if (m_DriveType == 1)
		{
			m_FinalColumn = MAX_COLUMN_SCSI;
		}
		else
		{
			m_FinalColumn = MAX_COLUMN_OTHER_DRIVE_TYPES;
		}

		setData(Arrays.asList(
				SamUtilities.buildAvailableDriveArray(
						m_Drives, m_DrivesInVolumeGroup, m_DriveType, raidLevel, false)));
	}

	/**
	 * Flag to determine if only tray loss protected drives should be shown.
	 * @param show <code>true</code> to only show candidates that are tray loss protected.
	 * <code>false</code> otherwise.
	 */
	public void showOnlyTrayLossProtected(boolean show, int raidLevel)
	{
		if (m_IsRestrictedToTrayLossProtected != show)
		{
			// Redo the list with the restriction in place.
			setData(Arrays.asList(
					SamUtilities.buildAvailableDriveArray(
							m_Drives, m_DrivesInVolumeGroup, m_DriveType, raidLevel, show)));
			m_IsRestrictedToTrayLossProtected = show;
		}
	}

	/**
	 * Returns the specific value for this column and row.
	 * 
	 * @param row Row object for which column objects are needed.
	 * @param column Value identifying column which caller needs. This field is in terms of
	 * 		displayable columns and will need to be adjusted to deal with non-displayed columns.
	 * @return column information for the given row.
	 */
	public Object getColumnAt(
			Object row,
			int column)
	{
		Object result = null;
		DriveInfo drive;
		SCSIDriveAddress scsi;
		Object[] args = new Object[1];

		if (row == null)
		{
			result = null;
		}
		else
		{
			drive = (DriveInfo)(row);
			switch (adjustColumnNumber(column))
			{
				case TRAY_COLUMN:
				{
					result = new Integer(drive.getLocationInfo().getTrayInfo().getTrayId());
					break;
				}
				case SLOT_COLUMN:
				{
					result = new Integer(drive.getDriveSlotName());
					break;
				}
				case SCSI_CHANNEL_COLUMN:
				{
					scsi = drive.getInterfaceType().getScsi();
					if (null != scsi)
					{
						result = new Integer(scsi.getChannel());
					}
					break;
				}
				case SCSI_ID_COLUMN:
				{
					scsi = drive.getInterfaceType().getScsi();
					if (null != scsi)
					{
						result = new Integer(scsi.getId());
					}
					break;
				}
				case CAPACITY_COLUMN:
				{
					// This is the user usable space.
					result = new DisplayCapacity().format(drive.getUsableCapacity());
					break;
				}
				case SPEED_COLUMN:
				{
					int speed;
					speed = drive.getSpindleSpeed();
					if (speed == -1)
					{
						args[0] = Resource.getString("UNKNOWN");
					}
					else
					{
						args[0] = Integer.toString(speed);
					}
					result = MessageFormat.format(
							Resource.getString("ADD_CAPACITY_DRIVE_SPEED"),
							args);
					break;
				}
				case PRODUCT_ID_COLUMN:
				{
					result = drive.getProductID();
					break;
				}
				case DRIVE_TYPE_COLUMN:
				{
					result = SamUtilities.driveTypeValueToString(
							drive.getPhyDriveType().getValue());
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Return the name of the column specified by the given column number.
	 * @param column Value identifying column for which the name needs to be returned.
	 * @return See above.
	 */
	public String getColumnName(int column)
	{
		String result = null;

		switch (adjustColumnNumber(column))
		{
			case TRAY_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_TRAY");
				break;
			}
			case SLOT_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_SLOT");
				break;
			}
			case SCSI_CHANNEL_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_CHANNEL");
				break;
			}
			case SCSI_ID_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_ID");
				break;
			}
			case CAPACITY_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_CAPACITY");
				break;
			}
			case SPEED_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_SPEED");
				break;
			}
			case PRODUCT_ID_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_PRODUCT_ID");
				break;
			}
			case DRIVE_TYPE_COLUMN:
			{
				result = Resource.getString("ADD_CAPACITY_DRIVE_TYPE");
				break;
			}
		}

		return result;
	}

	/**
	 * Returns the number of columns contained in this model.
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return m_FinalColumn;
	}

    static Class integerClass;
    static Class stringClass;

    /**
     * Return the class of the contents of the given column.
     * @param column Value identifying column for which the class is needed.
     * @return Class type of the column contents.
     */
    public Class getColumnClass(int column)
    {
        Class c = null;

        switch (adjustColumnNumber(column))
        {
            case TRAY_COLUMN:
            {
                c = integerClass == null ?
                        (integerClass = loadClass("java.lang.Integer")) :
                        integerClass;
                break;
            }
            case SLOT_COLUMN:
            {
                c = integerClass == null ?
                        (integerClass = loadClass("java.lang.Integer")) :
                        integerClass;
                break;
            }
            case SCSI_CHANNEL_COLUMN:
            {
                c = integerClass == null ?
                        (integerClass = loadClass("java.lang.Integer")) :
                        integerClass;
                break;
            }
            case SCSI_ID_COLUMN:
            {
                c = integerClass == null ?
                        (integerClass = loadClass("java.lang.Integer")) :
                        integerClass;
                break;
            }
            case CAPACITY_COLUMN:
            default:
            {
                c = stringClass == null ?
                        (stringClass = loadClass("java.lang.String")) :
                        stringClass;
                break;
            }
        }

        return c;
    }

    /**
     * Determine if the specified cell is editable.
     * @param rowIndex Row of the cell.
     * @param columnIndex Column of the cell (relative to the columns knows by the caller).
     * @return <code>true</code> if the cell is editable, <code>false</code> otherwise.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return(false);
    }

    /**
     * This method:
     *   <ol>
     *   <li> takes care of adjusting the column number as reported to the caller, to
     *        the column number that we use internally.
     *   <li> traces illegal values to the parameter.
     *   <li> we won't substitute hash mark columns for SCSI specific columns when that drive
     *        type is in use.
     *   </ol>
     *
     * @param numb The user passed in column number.
     *
     * @return The column number to use for the user passed in column number.
     */
    private int adjustColumnNumber(int numb)
    {
        int result;
        int offset;

        offset = 2;  // The number of hidden columns.
        result = numb;
        if (m_DriveType != 1)
        {
            switch (numb)
            {
                case TRAY_COLUMN :
                case SLOT_COLUMN :
                    break; // Fully displayed.
                case SCSI_CHANNEL_COLUMN :
                case SCSI_ID_COLUMN      :
                case CAPACITY_COLUMN     :
                case SPEED_COLUMN        :
                    result = numb + offset; break; // Add in offset to make it work.
                default:
                {
                    Trace.println(8,
                            "AddCapacityTableModel#adjustColumnNumber - invalid column number!");
                    break;
                }
            }
        }

        return(result);
    }

    /**
     * Load the given class, allowing the caller to deal with any thrown exceptions.
     * @param className Name of the class to load.
     * @return See above.
     */
    static Class loadClass(String className)
    {
        try
        {
            return(Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
