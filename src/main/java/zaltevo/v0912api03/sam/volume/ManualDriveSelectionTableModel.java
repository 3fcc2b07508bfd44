/*
 * Table model for drive lists chosen by hand: each row holds either one DriveInfo or, in pairing
 * mode, a Pair of two DriveInfo objects, and getColumnAt maps a row object to tray, slot,
 * capacity, speed, product ID and type cells. Row storage is kept by the SortEnabledTableModel
 * base class, reached through setData, addRow, getData, getObjectAtRow, getRowForObject and
 * removeRow. The m_StoreAsPairs flag changes how rows are added, how drives are counted, which
 * column class is reported and whether cells hold Pair values for PairTableCellRenderer.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.SamUtilities;

import java.util.ArrayList;

class ManualDriveSelectionTableModel
    extends zaltevo.v0912api03.shared.SortEnabledTableModel
{
    /**
     * Column indexes used by getColumnAt; they follow the order of the headers set in the
     * constructor.
     */
    static final int COLUMN_TRAY = 0;
    static final int COLUMN_SLOT = 1;
    static final int COLUMN_CAPACITY = 2;
    static final int COLUMN_SPEED = 3;
    static final int COLUMN_ID = 4;
    static final int COLUMN_TYPE = 5;

    /**
     * Holds two row objects shown as one table row; ordering looks only at the first element.
     */
    static class Pair implements Comparable {
      Pair(Object first, Object second) {
         mi_First = first;
         mi_Second = second;
      }

      Object getFirst() { return mi_First; }
      Object getSecond() { return mi_Second; }

      private Object mi_First;
      private Object mi_Second;

      /**
       * When the first element is Comparable, foo must be a Pair, because its first element is
       * taken by a cast; otherwise texts are compared, using foo's own text when foo is not a
       * Pair.
       */
      public int compareTo(Object foo) {
        // assumption: first and second have the same basic structure, so only do first
        if (getFirst() instanceof Comparable)
            return(((Comparable) getFirst()).compareTo(((Pair) foo).getFirst()));
        else
            return getFirst().toString().compareTo(foo instanceof Pair
                ? String.valueOf(((Pair) foo).getFirst())
                : String.valueOf(foo));
      }
    }

    /**
     * In this class it is filled only by the array constructor, which passes its contents to
     * setData.
     */
    protected ArrayList m_Drives = new ArrayList();
    protected String[] m_TableColumnHeaders;
    /**
     * Set from the header array length, six, and returned by getColumnCount.
     */
    protected int m_NumberOfColumns;

    /**
     * True means each row is a Pair of two drives and cells hold Pair values; false means each row
     * is one drive.
     */
    protected boolean m_StoreAsPairs = false;

    /**
     * Cell value for a column index outside 0 to 5.
     */
    private final String EMPTY_CELL = new String("");

    ManualDriveSelectionTableModel()
    {
         super();

         m_TableColumnHeaders = new String[6];

         m_TableColumnHeaders[0] = Resource.getString("DRIVE_TABLE_HEADER_TRAY");
         m_TableColumnHeaders[1] = Resource.getString("DRIVE_TABLE_HEADER_SLOT");
         m_TableColumnHeaders[2] = Resource.getString("DRIVE_TABLE_HEADER_CAPACITY");
         m_TableColumnHeaders[3] = Resource.getString("DRIVE_TABLE_HEADER_SPEED");
         m_TableColumnHeaders[4] = Resource.getString("DRIVE_TABLE_HEADER_ID");
         m_TableColumnHeaders[5] = Resource.getString("DRIVE_TABLE_HEADER_TYPE");

         m_NumberOfColumns = m_TableColumnHeaders.length;
    }

    /**
     * Pairing is off at this point, so each given object becomes one row of the base model's data.
     */
    ManualDriveSelectionTableModel(Object[] objects) {
        this();
        for (int i=0; i<objects.length; i++) {
            m_Drives.add(objects[i]);
        }
        super.setData(m_Drives.toArray());
    }

    /**
     * The structure change lets attached tables rebuild their columns and read getColumnClass
     * again. Rows already stored are not converted between single drives and Pairs.
     */
    public void enablePairing(boolean on) {
        m_StoreAsPairs = on;
        super.fireTableStructureChanged();
    }

    /**
     * A DriveInfo row gives one cell value; any other row must be a Pair, and both halves go
     * through the same mapping recursively. In pairing mode the cell becomes a Pair of the two
     * values, otherwise only the first drive's value is shown.
     */
    protected Object getColumnAt(Object rowObj, int column) {
        Object result;

        if (rowObj instanceof DriveInfo) {
            DriveInfo rowAsDriveInfo = (DriveInfo) rowObj;
            Object[] args = new Object[1];
            switch( column ) {
                case COLUMN_TRAY:
                    result = new Integer(rowAsDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    break;
                case COLUMN_SLOT:
                    result = new Integer(rowAsDriveInfo.getLocationInfo().getSlot());
                    break;
                case COLUMN_CAPACITY:
                    result = DisplayCapacity.convertToStringAndUnit(rowAsDriveInfo.getUsableCapacity(), 1);
                    break;
                case COLUMN_SPEED:
                    int speed = rowAsDriveInfo.getSpindleSpeed();
                    // A spindle speed of -1 shows the localized UNKNOWN text; any other speed,
                    // such as 7200, is inserted as a number into the DRIVE_TABLE_SPEED_STRING
                    // pattern by MessageFormat.
                    if( speed == -1 ) {
                        args[0] = Resource.getString( "UNKNOWN" );
                    } else {
                        args[0] = new Integer( speed );
                    }
                    result = java.text.MessageFormat.format( Resource.getString( "DRIVE_TABLE_SPEED_STRING" ), args );
                    break;
                case COLUMN_ID:
                    result = rowAsDriveInfo.getProductID();
                    break;
                case COLUMN_TYPE:
                    result = SamUtilities.driveTypeValueToString(rowAsDriveInfo.getPhyDriveType().getValue());
                    break;
                default:
                    result = EMPTY_CELL;
                    Trace.println(79, "No object for column in ManualDriveSelectionTableModel.");
                    break;
            }
        } else {
            Object first = getColumnAt(((Pair) rowObj).getFirst(), column);
            Object second = getColumnAt(((Pair) rowObj).getSecond(), column);

            if (m_StoreAsPairs)
                result = new Pair(first, second);
            else
                result = first;
        }

        return result;        
    }

    public int getColumnCount(){
        return m_NumberOfColumns;
    }

    /**
     * Each row holds two drives in pairing mode, so 3 rows give 6 drives.
     */
    public int getDriveCount() {
        if (m_StoreAsPairs)
            return (2 * getRowCount());
        else
            return getRowCount();
    }

    /**
     * Flattens the stored rows in row order; in pairing mode rows (A,B) and (C,D) yield A, B, C,
     * D. Each stored element must be a DriveInfo, or a Pair of them, for the casts to succeed.
     */
    public DriveInfo[] getDrives() {
        DriveInfo[] results = new DriveInfo[getDriveCount()];
        Object[] raw_results = getData();

        if (m_StoreAsPairs) {
            int resultsIndex = 0;
            for (int i=0; i<raw_results.length; i++) {
                results[resultsIndex++] = (DriveInfo) ((Pair) raw_results[i]).getFirst();
                results[resultsIndex++] = (DriveInfo) ((Pair) raw_results[i]).getSecond();
            }
            return results;
        } else {
            for (int i=0; i<results.length; i++)
                results[i] = (DriveInfo) raw_results[i];
            return results;
        }
    }

    /**
     * An index outside the header array gives an empty name instead of an exception.
     */
    public String getColumnName(int column){
        if(column >= 0 && column < m_TableColumnHeaders.length){
            return m_TableColumnHeaders[column];
        }
        else{
            return "";
        }
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, which is unchecked, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
       try {
          return Class.forName(className);
       }
       catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * Class objects loaded on first use by getColumnClass and shared by all instances.
     */
    static Class pairClass;
    static Class stringClass;

    /**
     * Every column reports the same class: Pair in pairing mode, so the table can pick a renderer
     * registered for Pair such as PairTableCellRenderer, otherwise String.
     */
    public Class getColumnClass(int c) {
        if (m_StoreAsPairs)
            return pairClass == null
                ? (pairClass = loadClass ("zaltevo.v0912api03.sam.volume.ManualDriveSelectionTableModel$Pair"))
                : pairClass;
        else
            return stringClass == null
                ? (stringClass = loadClass ("java.lang.String"))
                : stringClass;
    }

    /**
     * Which row types are stored depends on m_StoreAsPairs; in single mode one call may add two
     * rows, the first element before the second.
     */
    public void addRow(Object row) {
        if (m_StoreAsPairs) {
            if (row instanceof Pair)
                super.addRow(row);
            // ignore other types
        } else {
            // storing as list
            if (row instanceof Pair) {
                // if presented as pair, split out
                super.addRow(((Pair) row).getFirst());
                super.addRow(((Pair) row).getSecond());
            } else
                super.addRow(row);
        }
    }

    /**
     * In pairing mode consecutive objects are grouped, so A, B, C, D, E gives rows (A,B) and
     * (C,D); E is left out because the loop stops before the last index. An empty array adds
     * nothing.
     */
    void addRows(Object[] objs) {
       int i;

       if (m_StoreAsPairs) {
          i = 0;
          while (i < objs.length-1) {
             addRow (new Pair(objs[i], objs[i+1]));
             i += 2;
          }
       }
       else {
          for (i=0; i<objs.length; i++)
             addRow (objs[i]);
       }
    }

    /**
     * Indexes are turned into row objects before any removal, since removing by index one at a
     * time would shift later indexes and remove the wrong rows.
     */
    public void removeRows( int[] iRows ) {
        Object[] rowObjs = new Object[ iRows.length ];
        for (int i=0; i<iRows.length; i++) {
            rowObjs[i] = getObjectAtRow(iRows[i]);
        }
        for (int i=0; i< rowObjs.length; i++) {
            removeRow(getRowForObject(rowObjs[i]));
        }
    }
}
