/*
 * Holds drives for manual selection as table rows, where each row is a single DriveInfo or, in
 * pairing mode, a Pair of two drives. Rows enter through addRow and addRows, which split or build
 * Pairs according to m_StoreAsPairs. getColumnAt turns a row into cell values, and getDrives
 * flattens the rows back into a DriveInfo array. enablePairing changes only the flag and the
 * reported column classes, so rows already stored keep the form they were added in.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.util.DisplayCapacity;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;

// When in pairing mode, store the pairs as entries.
// The columns are tray, slot, capacity, speed, product id and drive type.
class ManualDriveSelectionTableModel extends SortEnabledTableModel
{

	// Column values.
	static final int COLUMN_TRAY = 0;

	static final int COLUMN_SLOT = 1;

	static final int COLUMN_CAPACITY = 2;

	static final int COLUMN_SPEED = 3;

	static final int COLUMN_ID = 4;

	static final int COLUMN_TYPE = 5;

	/**
	 * Filled only by the array constructor, which then passes its contents to setData as a fresh
	 * array.
	 */
	protected ArrayList m_Drives = new ArrayList();

	protected String m_TableColumnHeaders[] = new String[6];

	protected int m_NumberOfColumns;

	protected boolean m_StoreAsPairs = false;

	/**
	 * Returned by getColumnAt for any column index outside 0 to 5.
	 */
	private final String EMPTY_CELL = new String("");

	/**
	 * Loaded lazily by getColumnClass on first use and then reused.
	 */
	static Class pairClass;

	static Class stringClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * such as getColumnClass need no throws clause.
	 */
	static Class classForName(String className)
	{
		Class loadedClass;
		try
		{
			loadedClass = Class.forName(className);
		}
		catch (ClassNotFoundException classNotFoundException)
		{
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
		return loadedClass;
	}

	ManualDriveSelectionTableModel()
	{
		m_TableColumnHeaders[COLUMN_TRAY] = Resource.getString("DRIVE_TABLE_HEADER_TRAY");
		m_TableColumnHeaders[COLUMN_SLOT] = Resource.getString("DRIVE_TABLE_HEADER_SLOT");
		m_TableColumnHeaders[COLUMN_CAPACITY] =
			Resource.getString("DRIVE_TABLE_HEADER_CAPACITY");
		m_TableColumnHeaders[COLUMN_SPEED] =
			Resource.getString("DRIVE_TABLE_HEADER_SPEED");
		m_TableColumnHeaders[COLUMN_ID] = Resource.getString("DRIVE_TABLE_HEADER_ID");
		m_TableColumnHeaders[COLUMN_TYPE] =
			Resource.getString("DRIVE_TABLE_HEADER_TYPE");

		// Taken from the header array, so the column count is 6 and follows that array if its size
		// changes.
		m_NumberOfColumns = m_TableColumnHeaders.length;
	}

	ManualDriveSelectionTableModel(Object drives[])
	{
		this();

		for (int i = 0; i < drives.length; i++)
			m_Drives.add(drives[i]);

		setData(m_Drives.toArray());
	}

	// Switch the table into paired mode and update.
	public void enablePairing(boolean storeAsPairs)
	{
		m_StoreAsPairs = storeAsPairs;
		fireTableStructureChanged();
	}

	// Returns the cell value for a drive, or for both drives of a pair.
	protected Object getColumnAt(Object row, int column)
	{
		Object value = null;
		Object formatArgs[] = new Object[1];
		if (row instanceof DriveInfo)
		{
			DriveInfo driveinfo = (DriveInfo) row;
			switch (column)
			{
			case 0:
				value = new Integer(driveinfo.getLocationInfo().getTrayInfo().getTrayId());
				break;

			case 1:
				value = new Integer(driveinfo.getLocationInfo().getSlot());
				break;

			case 2:
				value = DisplayCapacity
						.convertToStringAndUnit(driveinfo.getUsableCapacity(), 1);
				break;

			case 3:
				int spindleSpeed = driveinfo.getSpindleSpeed();
				// A speed of -1 means the speed is unknown, so the localized UNKNOWN text fills
				// the format pattern instead of a number; a speed of 7200 is formatted as the
				// Integer 7200.
				if (spindleSpeed == -1)
				{
					formatArgs[0] = Resource.getString("UNKNOWN");
				}
				else
				{
					formatArgs[0] = new Integer(spindleSpeed);
				}
				value =
					MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"),
							formatArgs);
				break;

			case 4:
				value = driveinfo.getProductID();
				break;

			case 5:
				value =
					SamUtilities.driveTypeValueToString(driveinfo.getPhyDriveType()
							.getValue());
				break;

			default:
				value = EMPTY_CELL;
				Trace.println(79, "No object for column in ManualDriveSelectionTableModel.");
				break;
			}
		}
		else
		{
			// Any row that is not a DriveInfo is cast to Pair, and both halves are resolved by the
			// same method. In pairing mode the cell is a Pair of the two values; otherwise only
			// the first drive's value is shown.
			Object firstValue = getColumnAt(((Pair) row).getFirst(), column);
			Object secondValue = getColumnAt(((Pair) row).getSecond(), column);
			if (m_StoreAsPairs)
				return new Pair(firstValue, secondValue);
			value = firstValue;
		}
		return value;
	}

	public int getColumnCount()
	{
		return m_NumberOfColumns;
	}

	// In pairing mode each of the N rows holds two drives, so there are 2N drives
	public int getDriveCount()
	{
		if (m_StoreAsPairs)
		{
			// For example, 3 pair rows hold 6 drives, which sizes the array built in getDrives.
			return 2 * getRowCount();
		}
		else
			return getRowCount();

	}

	public DriveInfo[] getDrives()
	{
		DriveInfo drives[] = new DriveInfo[getDriveCount()];
		Object data[] = getData();
		if (m_StoreAsPairs)
		{
			// Row i fills slots 2i and 2i+1, so row 0 fills slots 0 and 1 and row 1 fills slots 2
			// and 3.
			for (int i = 0, j = 0; i < data.length; i++, j += 2)
			{
				drives[j] = (DriveInfo) ((Pair) data[i]).getFirst();
				drives[j + 1] = (DriveInfo) ((Pair) data[i]).getSecond();
			}

		}
		else
		{
			for (int k = 0; k < drives.length; k++)
				drives[k] = (DriveInfo) data[k];

		}
		return drives;
	}

	public String getColumnName(int i)
	{
		// Indices outside the header array give an empty header rather than an exception.
		if (0 <= i && i < m_TableColumnHeaders.length)
			return m_TableColumnHeaders[i];
		else
			return "";
	}

	// A class for a pair of Drive objects.
	static class Pair implements Comparable
	{

		Object getFirst()
		{
			return mi_First;
		}

		Object getSecond()
		{
			return mi_Second;
		}

		private Object mi_First;

		private Object mi_Second;

		Pair(Object first, Object second)
		{
			mi_First = first;
			mi_Second = second;
		}

		/**
		 * Ordering follows the first element only; the second drive never affects the sort.
		 */
		public int compareTo(Object other)
		{
			if (getFirst() instanceof Comparable)
				return ((Comparable) getFirst()).compareTo(((Pair) other).getFirst());
			else
				return getFirst().toString().compareTo(other.toString());
		}
	}

	public Class getColumnClass(int i)
	{
		// The column index is ignored: every column reports Pair in pairing mode and String
		// otherwise.
		if (m_StoreAsPairs)
		{
			if (pairClass == null)
				pairClass =
					classForName("zaltevo.v0912api04.sam.volume.ManualDriveSelectionTableModel$Pair");
			return pairClass;
		}
		if (stringClass == null)
			stringClass = classForName("java.lang.String");
		return stringClass;
	}

	public void addRow(Object row)
	{
		// In pairing mode only Pair rows are accepted and anything else is dropped without notice;
		// outside pairing mode a Pair is split into two single-drive rows.
		if (m_StoreAsPairs)
		{
			if (row instanceof Pair)
				super.addRow(row);
		}
		else if (row instanceof Pair)
		{
			super.addRow(((Pair) row).getFirst());
			super.addRow(((Pair) row).getSecond());
		}
		else
		{
			super.addRow(row);
		}
	}

	void addRows(Object rows[])
	{
		// Take the values and create Pairs. If there are an odd number
		// the last one will be dropped.
		if (m_StoreAsPairs)
		{
			// With 5 rows this forms pairs from 0 and 1 and from 2 and 3, and row 4 is never
			// added.
			for (int i = 0; i < rows.length - 1; i += 2)
			{
				addRow(new Pair(rows[i], rows[i + 1]));
			}

		}
		else
		{
			for (int j = 0; j < rows.length; j++)
			{
				addRow(rows[j]);
			}
		}
	}

	// Collect the row objects first, since row indices shift as rows are removed.
	public void removeRows(int rowIndices[])
	{
		Object rows[] = new Object[rowIndices.length];
		for (int i = 0; i < rowIndices.length; i++)
			rows[i] = getObjectAtRow(rowIndices[i]);

		for (int j = 0; j < rows.length; j++)
		{
			// Each object's current index is looked up again just before it is removed.
			removeRow(getRowForObject(rows[j]));
		}
	}
}
