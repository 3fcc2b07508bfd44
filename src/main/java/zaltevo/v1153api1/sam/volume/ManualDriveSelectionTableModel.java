package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.util.DriveCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.table.DriveBlockType;
import zaltevo.v1153api1.shared.table.LogicalSectorSize;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.DriveMediaType;

/**
 * Table model that provides values for the cells in the manual drive selection table.
 * <p>
 * Clients of this class can optionally specify to collapse two drives into one in order to be
 * displayed as a pair in the same row. When this is done, the information in each cell
 * corresponding to each column, displays a Pair object that represents the values for the two
 * individual drives.
 * <p>
 * The client can also specify whether FIPS drives are present, which affects the text shown in
 * the <code>Security</code> column.
 */
class ManualDriveSelectionTableModel
    extends SortEnabledTableModel
{
    // Column indices
    static final int     COLUMN_TRAY            = 0;
    static final int     COLUMN_DRAWER            = 1;
    static final int     COLUMN_SLOT            = 2;
    static final int     COLUMN_CAPACITY        = 3;
    static final int     COLUMN_SECURITY        = 4;
    static final int     COLUMN_PI            = 5;
    static final int     COLUMN_SPEED           = 6;
    static final int     COLUMN_SECTOR_SIZE     = 7;
    static final int     COLUMN_SECTOR_FORMAT   = 8;
    static final int     COLUMN_MEDIA            = 9;
    static final int     COLUMN_INTERFACE        = 10;

    // The base data collection
    protected ArrayList m_Drives = new ArrayList();
    protected boolean   m_StoreAsPairs = false;

    private static final String[] m_TableColumnHeaders = new String[]{
            Resource.getString("DRIVE_TABLE_HEADER_TRAY"),
            Resource.getString("DRIVE_TABLE_HEADER_DRAWER"),
            Resource.getString("DRIVE_TABLE_HEADER_SLOT"),
            Resource.getString("DRIVE_TABLE_HEADER_CAPACITY"),
            Resource.getString("DRIVE_TABLE_HEADER_SECURITY"),
            Resource.getString("DRIVE_TABLE_HEADER_PI"),
            Resource.getString("DRIVE_TABLE_HEADER_SPEED"),
            Resource.getString("DRIVE_TABLE_HEADER_SECTOR_SIZE"),
            Resource.getString("DRIVE_TABLE_HEADER_SECTOR_FORMAT"),
            Resource.getString("DRIVE_MEDIA_TABLE_HEADER"),
            Resource.getString("DRIVE_INTERFACE_TABLE_HEADER")
        };

    private final String   EMPTY_CELL;
    private Pair m_PartialPair;
    private boolean m_HasFipsDrive;

    /**
     * Creates an empty new table model
     */
    ManualDriveSelectionTableModel(boolean hasFipsDrive)
    {
        // Literals
        EMPTY_CELL = new String("");
        m_PartialPair = null;

        m_HasFipsDrive = hasFipsDrive;
    }

    /**
     * Creates a new table model populated with the contents of the <code>drivesOrPairs</code>
     * collection.
     *
     * @param   drivesOrPairs - an array of <code>DriveInfo</code> or <code>Pair</code> object.
     */
    ManualDriveSelectionTableModel(Object[] drivesOrPairs, boolean hasFipsDrives)
    {
        this(hasFipsDrives);

        for (int i = 0; i < drivesOrPairs.length; i++) {
            if (drivesOrPairs[i] instanceof Pair) {
                m_Drives.add(((Pair) drivesOrPairs[i]).getFirst());
                if (((Pair) drivesOrPairs[i]).getSecond() != null) {
                    m_Drives.add(((Pair) drivesOrPairs[i]).getSecond());
                }
            } else {
                m_Drives.add(drivesOrPairs[i]);
            }
        }
        setObjectList(m_Drives);
    }


    /**
     * Chooses whether consecutive pair of drive entries should be represented in one row with a
     * <code>Pair</code> object on each column. This is usabe for manual drive selection. When the
     * pairing option changes, the content of this table model is removed and all previous
     * <code>DriveInfo</code> objects are preserved.
     *
     * @param   pairing - <code>true</code> to collapse two drives per row or <code>false</code> to
     *     unpair drives.
     */
    public void enablePairing(boolean pairing)
    {
        if (m_StoreAsPairs != pairing)
        {
            DriveInfo[] drives = getDrives();

            m_StoreAsPairs = pairing;
            clear();
            addRows(drives);
            fireTableStructureChanged();
        }
    }

    /**
     * Clears data stored in this table. This implementation resets the partial pair in preparation
     * for adding drives as pairs
     */
    public void clear()
    {
        m_PartialPair = null;
        super.clear();
    }

    /**
     * Returns <code>true</code> if there's an incomplete pair of <code>DriveInfo</code> occuring at
     * the tail of the last row in the table.
     */
    public boolean hasPartialPair()
    {
        return m_StoreAsPairs && (m_PartialPair != null);
    }

    /*
     * (non-Javadoc)
     *
     * @see zaltevo.v1153api1.shared.SortEnabledTableModel#getColumnAt(java.lang.Object,
     *      int)
     */
    protected Object getColumnAt(Object tableEntry, int columnNumber)
    {
        Object columnObject = EMPTY_CELL;
        Object[] argument = new Object[1];
        Object first = EMPTY_CELL;
        Object second = EMPTY_CELL;

        assert tableEntry != null;

        if (tableEntry instanceof DriveInfo)
        {
            DriveInfo driveInfo = (DriveInfo) tableEntry;
            switch(columnNumber)
            {
                case COLUMN_TRAY:
                    columnObject = new Integer(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    break;
                case COLUMN_DRAWER:
                    columnObject = VolumeUtils.getDrawerColumnString(driveInfo);
                    break;
                case COLUMN_SLOT:
                    columnObject = new Integer(driveInfo.getPositionName()); break;
                case COLUMN_CAPACITY:
                    columnObject = new DriveCapacity(driveInfo.getUsableCapacity()); break;
                case COLUMN_SECURITY:
                    columnObject = VolumeUtils.getDriveSecurityCapableString(driveInfo, m_HasFipsDrive); break;
                case COLUMN_PI:
                    columnObject = VolumeUtils.getDriveProtectionCapableString(driveInfo); break;
                case COLUMN_SPEED:
                // Spindle speed is not shown for media type 3
                    if (driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
                    {
                        return Resource.getString("NOT_AVAILABLE_STRING");
                    }
                    int spindleSpeed = driveInfo.getSpindleSpeed();
                    if (spindleSpeed == -1)
                    {
                        argument[0] = Resource.getString("UNKNOWN");
                    }
                    else
                    {
                        argument[0] = new Integer(spindleSpeed);
                    }
                    columnObject = MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"), argument);
                    break;
                case COLUMN_SECTOR_SIZE:
                    columnObject = new LogicalSectorSize(driveInfo.getBlkSize());
                    break;
                case COLUMN_SECTOR_FORMAT:
                    columnObject = new DriveBlockType(driveInfo);
                    break;
                case COLUMN_MEDIA:
                    columnObject = VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
                    break;
                case COLUMN_INTERFACE:
                    columnObject = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
                    break;
                default:
                    columnObject = EMPTY_CELL;
                    Trace.println(
                            79, Level.SEVERE,
                            "No object for column in ManualDriveSelectionTableModel.");
            }
        }
        else
        {
            first = getColumnAt(((Pair) tableEntry).getFirst(), columnNumber);
            if(((Pair) tableEntry).getSecond() != null)
            {
                second = getColumnAt(((Pair) tableEntry).getSecond(), columnNumber);
            }
            else
            {
                second = Resource.getString("DASH");
            }

            if (m_StoreAsPairs)
            {
                columnObject = new Pair(first, second);
            }
            else
            {
                columnObject = first;
            }
        }

        return columnObject;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        return m_TableColumnHeaders.length;
    }

    /**
     * Returns the number of drives stored in this model, counting both drives of each pair.
     */
    public int getDriveCount()
    {
        if (m_StoreAsPairs)
        {
            int result = 0;
            if(getRowCount() > 0)
            {
                result = 2 * getRowCount() - (hasPartialPair() ? 1 : 0);
            }
            return result;
        }
        else
        {
            return getRowCount();
        }
    }

    /**
     * Retrieves the data element objects from the table model. If this instance represents the data
     * in form of <code>Pair</code> objects, this will retrieve the entries and separate them in
     * access order.
     *
     * @return  the collection of objects stored in this table model.
     */
    public DriveInfo[] getDrives()
    {
        DriveInfo[] drives = new DriveInfo[getDriveCount()];
        List rows = getObjectList();

        if (m_StoreAsPairs)
        {
            for (int i = 0, j = 0; i < rows.size(); i++)
            {


                drives[j++] = (DriveInfo ) ((ManualDriveSelectionTableModel.Pair) rows.get(i)).getFirst();
                if (((ManualDriveSelectionTableModel.Pair) rows.get(i)).getSecond() != null)
                {
                    drives[j++] = (DriveInfo ) ((ManualDriveSelectionTableModel.Pair) rows.get(i)).getSecond();
                }
            }
        }
        else
        {
            for (int i = 0; i < drives.length; i++)
            {
                drives[i] = (DriveInfo) rows.get(i);
            }
        }
        return drives;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int column)
    {
        if ((0 <= column) && (column < m_TableColumnHeaders.length))
        {
            return m_TableColumnHeaders[column];
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the class of the values in the given column, or <code>Pair</code> for every column
     * when drives are stored as pairs.
     */
    public Class getColumnClass(int columnIndex)
    {
        Class columnClass = null;
        if (m_StoreAsPairs)
        {
            columnClass = Pair.class;
        }
        else
        {
            switch(columnIndex)
            {
                case COLUMN_TRAY:
                    columnClass = Integer.class;
                    break;
                case COLUMN_DRAWER:
                    columnClass = String.class; // Disk planes may contain letters. eg: 1,2,A,B
                    break;
                case COLUMN_SLOT:
                    columnClass = Integer.class; break;
                case COLUMN_CAPACITY:
                    columnClass = DriveCapacity.class; break;
                case COLUMN_SECURITY: //$FALL-THROUGH$
                case COLUMN_PI:
                    columnClass = String.class;
                    break;
                case COLUMN_SPEED:
                    columnClass = String.class; break;
                case COLUMN_SECTOR_SIZE:
                    columnClass = LogicalSectorSize.class; break;
                case COLUMN_SECTOR_FORMAT:
                    columnClass = DriveBlockType.class; break;
                case COLUMN_MEDIA: //$FALL-THROUGH$
                case COLUMN_INTERFACE:
                    columnClass = String.class; break;
                default:
                    columnClass = String.class;
                    Trace.println(
                            79, Level.SEVERE,
                            "No object for column in ManualDriveSelectionTableModel.");
            }
        }
        return columnClass;
    }

    /*
     * (non-Javadoc)
     *
     * @see zaltevo.v1153api1.shared.SortEnabledTableModel#addRow(java.lang.Object)
     */
    public void addRow(Object row)
    {
        if(m_StoreAsPairs)
        {
            if(row instanceof ManualDriveSelectionTableModel.Pair)
            {
                super.addRow(row);
            }
            else
            {
                if(m_PartialPair != null)
                {
                    m_PartialPair.setSecond(row);
                    final int updatedRow = getRowForObject(m_PartialPair);
                    m_PartialPair = null;
                    fireTableRowsUpdated(updatedRow, updatedRow);
                }
                else
                {
                    m_PartialPair = new ManualDriveSelectionTableModel.Pair(row, null);
                    super.addRow(m_PartialPair);
                }
            }
        }
        else
        {
            if(row instanceof ManualDriveSelectionTableModel.Pair)
            {
                super.addRow(((ManualDriveSelectionTableModel.Pair) row).getFirst());
                if(((ManualDriveSelectionTableModel.Pair) row).getSecond() != null)
                {
                    super.addRow(((ManualDriveSelectionTableModel.Pair) row).getSecond());
                }
            }
            else
            {
                super.addRow(row);
            }
        }
    }



    /**
     * Adds a collection of objects specifeid in the <code>rows</code> parameter. Each object
     * added to the model is used to provide values for the columns displayed in one row.
     *
     * @param   rows - the objects being displayed by the table using this model.
     */
    void addRows(Object[] rows)
    {
        for (int i = 0; i < rows.length; i++)
        {
            addRow(rows[i]);
        }
    }

    /**
     * Removes the given row objects from this model, resetting the partial pair if it is among
     * them.
     *
     * @param   driveInfoObjects - the <code>DriveInfo</code> or <code>Pair</code> objects that
     *     will be removed from this model.
     */
    public void removeRowObjects(Object[] driveInfoObjects)
    {
        for (Object driveInfo : driveInfoObjects)
        {

            if (m_PartialPair != null)
            {
                if (driveInfo instanceof Pair)
                {
                    DriveInfo driveInfoObject = (DriveInfo) ((Pair) driveInfo).getFirst();
                    if (((DriveInfo) m_PartialPair.getFirst()).equals(driveInfoObject))
                    {
                        m_PartialPair = null;
                    }
                }
            }
            removeRow(driveInfo);
        }
    }

    /**
     * A class which stores two objects in one entry. This is used internally to represent two
     * drives in the same cell in the table.
     */
    static class Pair
        implements Comparable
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

        void setSecond(Object obj)
        {
            mi_Second = obj;
        }

        public int compareTo(Object o)
        {
            if(getFirst() instanceof Comparable)
            {
                return ((Comparable) getFirst()).compareTo(((ManualDriveSelectionTableModel.Pair) o).getFirst());
            }
            else
            {
                return getFirst().toString().compareTo(String.valueOf(((ManualDriveSelectionTableModel.Pair) o).getFirst()));
            }
        }
    }
}
