package zaltevo.v1010api33.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.sam.profile.DriveChannelProfile;
import zaltevo.v1010api33.shared.SortEnabledTableModel;
import zaltevo.v1010api33.symbol.DriveChannel;
import zaltevo.v1010api33.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Table model listing the drive channels of a storage array.
 */
class DriveChannelTableModel extends SortEnabledTableModel
{

	public final static int COLUMN_CHANNEL = 0;
	public final static int COLUMN_STATUS = 1;
	public final static int COLUMN_MAX_RATE = 2;
	public final static int COLUMN_CURRENT_RATE = 3;
	public final static int COLUMN_LINK_STATUS_A = 4;
	public final static int COLUMN_LINK_STATUS_B = 5;
	public final static int LINK_STATUS_UKNOWN = 4;

	private static Object[] controllerA =
	{ControllerInfo.getControllerSlotName(1)};
	private static Object[] controllerB =
	{ControllerInfo.getControllerSlotName(2)};

	private final String m_DriveChannelColumnHeadings[] =
	{Resource.getString("COLUMN_HEADING_CHANNEL"), Resource.getString("COLUMN_HEADING_STATUS"), Resource.getString("COLUMN_HEADING_MAX_RATE"), Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
	MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"), controllerA), MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"), controllerB)};

	private static final String m_LinkStatusStrings[] =
	{new String(""), Resource.getString("LINK_STATUS_UP"), Resource.getString("LINK_STATUS_DOWN"), Resource.getString("LINK_STATUS_FAILED"), Resource.getString("LINK_STATUS_UNKNOWN")};

	private static final String m_DriveChannelStatusStrings[] =
	{Resource.getString("OPTIMAL"), Resource.getString("DEGRADED")};

	private static final String m_DriveChannelDegradeReasonStrings[] =
	{Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"), Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"), Resource.getString("DEGRADE_REASON_ADMIN_REQUEST")};

	private IOInterfaceTypeData[] m_DriveInterfaces = null;

	private StorageArrayInfo m_ArrayInfo;

	/**
	 * Returns false when a controller in the given slot has status 2, 3 or 6.
	 *
	 * @param slot controller slot
	 * @return whether the link status of that slot can be shown
	 */
	private boolean isObjectGraphAvailable(int slot)
	{

		ControllerInfo[] contInfos = m_ArrayInfo.getControllerInfos();
		for (int i = 0; i < contInfos.length; i++)
		{
			if (contInfos[i].getStatus().getValue() == 2 || contInfos[i].getStatus().getValue() == 3 || contInfos[i].getStatus().getValue() == 6)
			{
				// Check slot
				if (contInfos[i].getPhysicalLocation().getSlot() == slot)
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Constructor for the DriveChannelTableModel object
	 *
	 * @param infoList the drive channels
	 * @param arrayinfo the storage array
	 */
	public DriveChannelTableModel(DriveChannel[] infoList, StorageArrayInfo arrayinfo)
	{
		super(infoList);
		m_ArrayInfo = arrayinfo;
		ControllerInfo[] controllerInfo = m_ArrayInfo.getControllerInfos();
		m_DriveInterfaces = controllerInfo[0].getDriveInterfaces();
	}

	/**
	 * Sets the data attribute of the DriveChannelTableModel object
	 *
	 * @param infoList The new data value
	 * @param arrayinfo The new data value
	 */
	public void resetData(DriveChannel[] infoList, StorageArrayInfo arrayinfo)
	{
		m_ArrayInfo = arrayinfo;
		ControllerInfo[] controllerInfo = arrayinfo.getControllerInfos();
		m_DriveInterfaces = controllerInfo[0].getDriveInterfaces();
		setData(Arrays.asList(infoList));
	}

	/**
	 * Returns number of columns in the table.
	 *
	 * @return Returns
	 *   a value >= 0.
	 */
	public int getColumnCount()
	{
		return m_DriveChannelColumnHeadings.length;
	}

	/**
	 * Returns the object to be placed in the table cell.
	 *
	 * @param row the row object
	 * @param column the column index
	 * @return Returns
	 *   the cell data.
	 */
	protected Object getColumnAt(Object row, int column)
	{
		Object value = null;
		DriveChannel channel = (DriveChannel) row;

		switch (column)
		{
			case COLUMN_CHANNEL:
				value = new Integer(channel.getChannel());
				break;
			case COLUMN_STATUS:
			{
				StringBuffer strbuf = new StringBuffer();
				int statelevel = channel.getState().getValue();
				strbuf.append(m_DriveChannelStatusStrings[statelevel]);
				strbuf.append(m_DriveChannelDegradeReasonStrings[channel.getReason().getValue()]);
				value = strbuf.toString();
				break;
			}

			case COLUMN_MAX_RATE:
			{
				value = DriveChannelProfile.getMaxRateForChannel(m_DriveInterfaces, channel.getChannel());
				break;
			}

			case COLUMN_CURRENT_RATE:
			{
				value = DriveChannelProfile.getCurrentRateForChannel(m_DriveInterfaces, channel.getChannel());
				break;
			}

			case COLUMN_LINK_STATUS_A:
			{
				if (!isObjectGraphAvailable(1))
				{
					value = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
				}
				else
				{
					value = m_LinkStatusStrings[channel.getStatsControllerA().getLinkStatus().getValue()];
				}
				break;
			}

			case COLUMN_LINK_STATUS_B:
			{
				if (!isObjectGraphAvailable(2))
				{
					value = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
				}
				else
				{
					value = m_LinkStatusStrings[channel.getStatsControllerB().getLinkStatus().getValue()];
				}
				break;
			}

			default:
				value = null;
				if (Trace.isTracing(79) == true)
				{
					Trace.println(79, "DriveChannelTableModel trying to get a column outside range: col=" + column + "max=" + (getColumnCount() - 1));
				}
				break;
		}
		return value;
	}

	/**
	 * Returns the name of the column.
	 *
	 * @param col the column index
	 * @return Returns
	 *   a java.lang.String object containing column name.
	 */
	public String getColumnName(int col)
	{
		return m_DriveChannelColumnHeadings[col];
	}

	/**
	 * Returns class of column .
	 *
	 * @param column the column index
	 * @return Returns
	 *   a java.lang.Class object.  Its not null.
	 */
	public Class getColumnClass(int column)
	{
		Class c = null;
		if (column == 0)
			c = integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass;
		else
			c = stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
		return c;
	}

	private static Class integerClass;

	private static Class stringClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
