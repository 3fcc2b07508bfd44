package zaltevo.v1015api00.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * This represents the data that can be displayed in a Drive Selection Table.
 * The data can consist solely of DriveInfo objects or it can
 * consist of Pair objects. If second is null then there is only one element.
 *
 *	There can be no mixing of paired DriveInfo objects with unpaired elements.
 */
class ManualDriveSelectionTableModel extends SortEnabledTableModel
{
	static final int    COLUMN_TRAY     = 0;
    static final int    COLUMN_SLOT     = 1;
	static final int    COLUMN_CAPACITY = 2;
	static final int	COLUMN_SPEED    = 3;
	static final int	COLUMN_TYPE     = 4;

    protected ArrayList m_Drives = new ArrayList();
    protected boolean m_StoreAsPairs = false;

	private static final String[] m_TableColumnHeaders =
	{
		Resource.getString("DRIVE_TABLE_HEADER_TRAY"),
        Resource.getString("DRIVE_TABLE_HEADER_SLOT"),
		Resource.getString("DRIVE_TABLE_HEADER_CAPACITY"),
		Resource.getString("DRIVE_TABLE_HEADER_SPEED"),
        Resource.getString("DRIVE_TABLE_HEADER_TYPE"),
	};

    private final String EMPTY_CELL = new String("");
    private ManualDriveSelectionTableModel.Pair m_PartialPair = null;

    /**
     * Constructor
     */
    ManualDriveSelectionTableModel()
    {
        super();
    }

    /**
     * Constructor
     *
     * @param drives - drives to show
     */
    ManualDriveSelectionTableModel(Object[] drives)
    {
        this();
        for (int i=0; i < drives.length; i++)
        {
            m_Drives.add(drives[i]);
        }
        this.setData(m_Drives);
    }

    public void enablePairing(boolean shouldPair)
    {
        // The user has opted to change the layout of the model's data

        if (m_StoreAsPairs != shouldPair)
        {
            DriveInfo [] driveData = this.getDrives();

            m_StoreAsPairs = shouldPair;

            // Replace all of the current elements.

            this.clear();
            this.addRows(driveData);
            this.fireTableStructureChanged();
        }
    }

    public void clear()
    {
        if (m_PartialPair != null)
        {
            m_PartialPair = null;
        }
        super.clear();
    }

    /**
     * Determines whether the model currently has a pair whose
     * second element is not yet specified.
     */
    public boolean hasPartialPair()
    {
        return (m_StoreAsPairs && m_PartialPair != null);
    }

	/**
	 * Returns the value for the cell located at (column, row) in the table model.
	 *
	 * @param column - column to get value for (index begins at 0)
     * @param data - Row data to operate on.  May be either a Pair or a DriveInfo object
	 */
	protected Object getColumnAt(Object data, int column)
	{
		Object returnedValue;

		Object [] aMsgArgs = new Object[1];
        Object value = returnedValue = null;

        if (data instanceof DriveInfo)
        {
            DriveInfo driveInfo = (DriveInfo) data;

            switch (column)
    		{
    			case COLUMN_TRAY:
                    value = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    returnedValue = value;
    				break;

                case COLUMN_SLOT:
                    value = new Integer(driveInfo.getDriveSlotName());
                    returnedValue = value;
                    break;

    		    case COLUMN_CAPACITY:
    				value =  new DisplayCapacity().format(driveInfo.getUsableCapacity());
                    returnedValue = value;
    				break;

    			case COLUMN_SPEED:
    				int speed = driveInfo.getSpindleSpeed();
    				if (speed == -1)
                    {
    					aMsgArgs[0] = Resource.getString("UNKNOWN");
                    }
    				else
                    {
    					aMsgArgs[0] = new Integer(speed);
                    }
                    value = MessageFormat.format(
    					Resource.getString("DRIVE_TABLE_SPEED_STRING"),
    					(Object[]) aMsgArgs);
                    returnedValue = value;
    				break;

                case COLUMN_TYPE:
                    value = SamUtilities.driveTypeValueToString(
    							driveInfo.getPhyDriveType().getValue() );
                    returnedValue = value;
                    break;

    			default:
                    returnedValue = EMPTY_CELL;
    				Trace.println(79, "No object for column in " +
    																"ManualDriveSelectionTableModel.");
    				break;
    		}
        }
        else
        {
            Object rowDataOne = getColumnAt(((ManualDriveSelectionTableModel.Pair) data).getFirst(),column);
            Object rowDataTwo;
            if (((ManualDriveSelectionTableModel.Pair) data).getSecond() != null)
            {
                rowDataTwo = getColumnAt(((ManualDriveSelectionTableModel.Pair) data).getSecond(),column);
            }
            else
            {
                rowDataTwo = Resource.getString("DASH");
            }

            if (m_StoreAsPairs)
            {
                returnedValue = new ManualDriveSelectionTableModel.Pair(rowDataOne,rowDataTwo);
            }
            else
            {
                returnedValue = rowDataOne;
            }
        }

        return returnedValue;
	}

	/**
	 * Gets the number of columns in the model.
	 */
	public int getColumnCount()
	{
		return m_TableColumnHeaders.length;
	}

    /**
     * Get the number of non-null drives that are represented.
     */
    public int getDriveCount()
    {
        int returnedCount = 0;
        if (m_StoreAsPairs)
        {
            returnedCount = (2 * this.getRowCount()) - (hasPartialPair()?1:0);
        }
        else
        {
            returnedCount = getRowCount();
        }

        return returnedCount;
    }

    /**
    * Get the data model as the combination of the DriveInfo objects represented within.
    */
    public DriveInfo [] getDrives()
    {
        DriveInfo [] previousDrives = new DriveInfo[getDriveCount()];

        List listView = getDataAsUnmodifiableList();
        int pos = 0;
        if (m_StoreAsPairs)
        {
            for (int i=0; i < listView.size(); i++)
            {
                previousDrives[pos++] = (DriveInfo)
                                         ((ManualDriveSelectionTableModel.Pair) listView.get(i)).getFirst();
                if ((((ManualDriveSelectionTableModel.Pair) listView.get(i)).getSecond() != null))
                {
                    previousDrives[pos++] = (DriveInfo)
                                             ((ManualDriveSelectionTableModel.Pair) listView.get(i)).getSecond();
                }
            }
        }
        else
        {
            for (int i=0; i < previousDrives.length; i++)
            {
                previousDrives[i] = (DriveInfo) listView.get(i);
            }
        }

        return previousDrives;
    }

    /**
	 * Returns the name of the specified column
	 *
	 * @param column - column to get name of
	 * @return the name of the column
	 */
	public String getColumnName(int column)
	{
		String name = "";

		if ( (0 <= column) && (column < m_TableColumnHeaders.length) )
			name = m_TableColumnHeaders[column];

		return name;
	}


	/**
	 * Returns the most specific supertype for all the cell values in the column.
	 * This is used by the tables to determine what kind of comparator to use for
	 * sorting
	 *
	 * @param column  the index of the column
	 * @return the supertype of all the cells in the column
	 */
    static Class stringClass;
    static Class pairClass;
    static Class integerClass;
	public Class getColumnClass(int column)
	{
		Class returnedClass = null;

		// Set the return object type based on the column number.

        if (stringClass == null)
        {
            stringClass = classForName("java.lang.String");
        }

        if (m_StoreAsPairs)
        {
            if (pairClass == null)
            {
                pairClass = classForName("zaltevo.v1015api00.sam.volume.ManualDriveSelectionTableModel$Pair");
            }
            returnedClass = pairClass;
        }
        else
        {
            switch (column)
    		{
    			case COLUMN_TRAY:
                    if (integerClass == null)
                    {
                        integerClass = classForName("java.lang.Integer");
                    }
                    returnedClass = integerClass;
    				break;
                case COLUMN_SLOT:
                    if (integerClass == null)
                    {
                        integerClass = classForName("java.lang.Integer");
                    }
                    returnedClass = integerClass;
                    break;
    		    case COLUMN_CAPACITY:
                    returnedClass = stringClass;
    				break;

    			case COLUMN_SPEED:
                    if (integerClass == null)
                    {
                        integerClass = classForName("java.lang.Integer");
                    }
                    returnedClass = integerClass;
    				break;

                case COLUMN_TYPE:
                    returnedClass = stringClass;
                    break;

    			default:
                    returnedClass = stringClass;
    				Trace.println(79, "No object for column in " +
    															"ManualDriveSelectionTableModel.");
    				break;
    		}
        }

		return returnedClass;
	}


	/** Add a row to the model.

	 @param	driveData -	The drive or Pair to add to the table.
	 */
	public void addRow(Object driveData)
	{
        // There are several possible cases here:
        //  1) Model isn't expecting paired data, so add the drive as the
        //      first added column in a row
        //  2) Model is expecting paired data, there is no partial pair, and
        //      a pair is given.  This is good, passthrough to the base
        //      method.
        //  3) Model is expecting paired data, and a partial pair is to be
        //      completed.  In this case, we should do something like a
        //      replace on the model.  The easiest thing to do is set
        //      second (if second is null) and then fire the update on the row.
        //  4) Model is expecting paired data, there is no partial pair, and
        //      an unpaired element is specified.  In this case, set the partial
        //      pair to have <driveData, null> and then the incomplete pair element
        //      will be referenced.

        if (m_StoreAsPairs)
        {
            if (driveData instanceof ManualDriveSelectionTableModel.Pair)
            {
                super.addRow(driveData);
            }
            else
            {
                if (m_PartialPair != null)
                {
                    m_PartialPair.setSecond(driveData);
                    int rowReplaced = this.getRowForObject(m_PartialPair);
                    m_PartialPair = null;
                    fireTableRowsUpdated(rowReplaced,rowReplaced);
                }
                else
                {
                    m_PartialPair = new ManualDriveSelectionTableModel.Pair(driveData,null);
                    super.addRow(m_PartialPair);
                }
            }
        }
        else
        {
            // We have the alternate case where non-pair elements are expected.
            // Migrating out a pair should cause the model to expand.

            if (driveData instanceof ManualDriveSelectionTableModel.Pair)
            {
                super.addRow(((ManualDriveSelectionTableModel.Pair) driveData).getFirst());
                if (((ManualDriveSelectionTableModel.Pair) driveData).getSecond() != null)
                {
                    super.addRow(((ManualDriveSelectionTableModel.Pair) driveData).getSecond());
                }
            }
            else
            {
                super.addRow(driveData);
            }
        }
	}

	/** Add an array of rows to the model.

	 @param	drives -	The drives to add to the table.
	 */
	void addRows(Object[] drives)
	{
		for (int i=0; i < drives.length; i++)
		{
			addRow(drives[i]);
		}
	}

	/**
	 * Removes rows from the table model
	 *
	 * @param rows - rows to remove
	 */
	public void removeRows(int [] rows)
	{
        // Collect a list of objects to remove.  These objects serve
        // as basic handles into the table model's row data structure,
        // so removal of a row at an index may move the rows away and
        // may result in an inaccurate removal.

        ArrayList currentData = new ArrayList();
        Object tmp;
        for (int i=0; i < rows.length; i++)
        {
            tmp = getObjectAtRow(rows[i]);

            if (tmp instanceof ManualDriveSelectionTableModel.Pair)
            {
                if (((ManualDriveSelectionTableModel.Pair) tmp).getSecond() == null)
                {
                    m_PartialPair = null;
                }
            }
            currentData.add(tmp);
        }
        Object [] data = currentData.toArray();
        for (int i=0; i < data.length; i++)
        {
            removeRow(getRowForObject(data[i]));
        }
	}
    static class Pair implements Comparable
                {
                    private Object mi_First;
                    private Object mi_Second;

                    Pair(Object first, Object second)
                    {
                        mi_First = first;
                        mi_Second = second;
                    }

                    Object getFirst()
                    {
                        return mi_First;
                    }

                    Object getSecond()
                    {
                        return mi_Second;
                    }

                    void setSecond(Object second)
                    {
                        mi_Second = second;
                    }

                    public int compareTo(Object other)
                    {
                        int returnedCompare = 0;

                        // The most natural thing is to check the first element of this pair against the other element.
                        if (this.getFirst() instanceof Comparable)
                        {
                            returnedCompare = ((Comparable) this.getFirst()).compareTo( ((ManualDriveSelectionTableModel.Pair) other).getFirst() );
                        }
                        else
                        {
                            // The first element isn't a comparable object, so just compare its toString().

                            String myClassName = this.getFirst().toString();
                            returnedCompare = myClassName.compareTo(other.toString());
                        }

                        return returnedCompare;
                    }
                }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
