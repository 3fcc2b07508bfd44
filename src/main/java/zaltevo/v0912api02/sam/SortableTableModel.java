/*
 * Presents another TableModel's rows in sorted order without moving the data: m_Map maps each view
 * row to a row of the wrapped model, and every cell read, write and editability check goes through
 * it. Sorting is a stable merge sort of m_Map that compares rows column by column in the order of
 * the sort column list, picking a comparison by the column class. The wrapper listens to the
 * wrapped model, and on each change it rebuilds the map and resorts before forwarding an event to
 * its own listeners, unless sorting on update is turned off.
 */
package zaltevo.v0912api02.sam;

import zaltevo.v0912api02.sam.util.DisplayCapacity;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SortableTableModel
    extends AbstractTableModel
    implements TableModelListener
{

    /**
     * Maps view rows to true rows; a view row at or past its length throws
     * ArrayIndexOutOfBoundsException in the cell methods below.
     */
    private int[] m_Map = null;
    private TableModel m_TrueModel = null;
    private boolean m_SortOnUpdate = true;
    /**
     * Holds Integer column indexes; the first is the primary key and later ones only break ties.
     */
    private Vector m_SortColumns;
    private boolean m_Ascending = true;

    public SortableTableModel(TableModel tableModel) {
        setTrueModel(tableModel);
    }

    public SortableTableModel(TableModel tableModel, Vector sortColumns) {
        // Stored before setTrueModel so the first map built is already sorted.
        m_SortColumns = sortColumns;
        setTrueModel(tableModel);
    }

    public int getRowCount() {
        return m_TrueModel.getRowCount();
    }

    public int getColumnCount() {
        return m_TrueModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return m_TrueModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return m_TrueModel.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        // Example: if true rows hold 30, 10, 20 and are sorted ascending on that column, m_Map is
        // {1, 2, 0}, so view row 0 returns true row 1's value 10.
        return m_TrueModel.getValueAt(m_Map[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        m_TrueModel.setValueAt(value, m_Map[row], column);
    }

    public boolean isCellEditable(int row, int column) {
        return m_TrueModel.isCellEditable(m_Map[row], column);
    }

    /**
     * Sets the columns used for sorting.
     *
     * @param sortColumns a <code>Vector</code> value
     */
    public void setSortColumns(Vector sortColumns) {
        // Only records the list; nothing is resorted until the next change event or sort call.
        m_SortColumns = sortColumns;
    }

    /**
     * Receives notification that the underlying TableModel has changed.
     *
     * @param aEvent a <code>TableModelEvent</code> value
     */
    public void tableChanged(TableModelEvent aEvent) {
        if (m_SortOnUpdate) {
            // Sorting starts from the identity map, so rows with equal keys keep the wrapped
            // model's order.
            resetIndex();
            if ( (m_SortColumns != null) && (m_SortColumns.size() > 0)) {
                sort(m_SortColumns, m_Ascending);
                // After a resort any view row may show a different true row, so an UPDATE is
                // widened to every row; other event types become a full data change.
                if (aEvent.getType() ==
                    TableModelEvent.UPDATE) {
                    fireTableRowsUpdated(0, m_TrueModel.getRowCount() - 1);
                }
                else {
                    fireTableDataChanged();
                }
                return;
            }
        }
        else if (m_Map.length != m_TrueModel.getRowCount()) {
            resetIndex();
        }
        fireTableDataChanged();
    }

    /**
     * setting this to false will prevent re-sorting the table each time a
     * column value is changed, perhaps until sorting is next explicitly called
     * for
     *
     * @param updateIsEnabled a <code>boolean</code> value
     */
    public void sortOnUpdateEvent(boolean updateIsEnabled) {
        m_SortOnUpdate = updateIsEnabled;
    }

    public void setTrueModel(TableModel tableModel) {
        if (m_TrueModel != null) {
            // Detaches from the old model so its later changes stop reaching this wrapper.
            m_TrueModel.removeTableModelListener(this);
        }
        m_TrueModel = tableModel;
        resetIndex();
        if ( (m_SortColumns != null) && (m_SortColumns.size() > 0)) {
            // Always ascending here, and sort stores that direction, so an earlier descending
            // order is lost when the model is replaced.
            sort(m_SortColumns, true);
        }
        m_TrueModel.addTableModelListener(this);
    }

    public TableModel getTrueModel() {
        return m_TrueModel;
    }

    /**
     * Returns -1 for a row outside the map instead of throwing.
     */
    public int getTrueRowIndex(int viewRow) {
        if (viewRow >= m_Map.length || viewRow < 0) {
            return -1;
        }
        return m_Map[viewRow];
    }

    /**
     * Linear search over the map, so cost grows with the row count.
     */
    public int getViewRowIndex(int trueIndex) {
        if (trueIndex > m_Map.length) {
            return -1;
        }
        for (int i = 0; i < m_Map.length; i++) {
            if (trueIndex == m_Map[i]) {
                return i;
            }
        }
        return -1;
    }

    private void resetIndex() {
        m_Map = new int[m_TrueModel.getRowCount()];
        for (int i = 0; i < m_Map.length; i++) {
            m_Map[i] = i;
        }
    }

    /**
     * Both values must be non-null; compareRowsByColumn filters nulls first. Each Class is looked
     * up by name once and cached in the static fields.
     */
    protected int compareObjects(Class cl, Object left, Object right) {
        if (cl == (displayCapacityClass !=
                   null ? displayCapacityClass :
                   (displayCapacityClass =
                    classForName(
            "zaltevo.v0912api02.sam.util.DisplayCapacity")))) {
            return ( (DisplayCapacity)left).compareTo(right);
        }
        else if (cl.getSuperclass() == (numberClass != null ?
                                        numberClass :
                                        (numberClass =
                                         classForName("java.lang.Number")))) {
            double d1 = ( (Number)left).doubleValue();
            double d2 = ( (Number)right).doubleValue();
            if (d1 == d2)
                return 0;
            else if (d1 < d2)
                return - 1;
            else
                return 1;
        }
        else if (cl == (stringClass != null ? stringClass :
                        (stringClass =
                         classForName("java.lang.String")))) {
            // Lowercases both sides, so "apple" sorts before "Banana".
            return ( (String)left).toLowerCase().compareTo(((String)right).toLowerCase());
        }
        else if (cl == (booleanClass != null ? booleanClass :
                        (booleanClass =
                         classForName("java.lang.Boolean")))) {
            // false sorts before true.
            boolean b1 = ( (Boolean)left).booleanValue(), b2 = ( (Boolean)right).booleanValue();

            if (b1 == b2)
                return 0;
            if (b1)
                return 1;
            else
                return - 1;
        }
        else if (cl == (dateClass != null ? dateClass :
                        (dateClass =
                         classForName("java.util.Date")))) {
            return ( (Comparable) (Date)left).compareTo(right);
        }
        // If we don't know to classify as a specific type,
        // convert to string.
        return left.toString().toLowerCase().compareTo(right.
            toString().toLowerCase());
    }

    protected int compareRowsByColumn(int row1, int row2, int column) {
        Class type = m_TrueModel.getColumnClass(column);
        Object val1 = m_TrueModel.getValueAt(row1, column);
        Object val2 = m_TrueModel.getValueAt(row2, column);
        // Nulls come first in ascending order; shuttleSort flips the sign for descending, which
        // moves them to the end.
        int comparison = 0;

        // To avoid null pointer exceptions in the comparison loop
        // use a simple null check up front. Null entries are
        // considered to be less then non null entries.
        if (val1 == null && val2 == null)
            return 0;
        else if (val1 == null)
            return - 1;
        else if (val2 == null)
            return 1;
        comparison = compareObjects(type, val1, val2);
        return comparison;
    }

    protected int compareRows(int row1, int row2, Vector cols) {
        int compareResult = 0;

        // Each element must be an Integer; the first column whose values differ decides, and 0
        // means the rows tie on every sort column.
        for (int i = 0; i < cols.size(); i++) {
            // Get sort column index
            int column = ( (Integer)cols.elementAt(i)).intValue();
            // See if this column is the same
            compareResult = compareRowsByColumn(row1, row2, column);
            if (compareResult != 0)
                break; // Not equal, so don't check any further columns
        }
        return compareResult;
    }

    protected void sort(Vector cols, boolean ascending) {
        m_SortColumns = cols;
        m_Ascending = ascending;
        // The clone is the scratch source; the merge writes its final result into m_Map itself.
        shuttleSort( (int[])m_Map.clone(), m_Map, 0, m_Map.length, cols, ascending);
    }

    private void shuttleSort(int[] from, int[] to, int low, int high,
                             Vector cols, boolean ascending) {
        // Descending negates every comparison rather than reversing the result afterwards.
        int order = (ascending == true) ? 1 :  - 1;

        if (high - low < 2) {
            return;
        }
        int middle = (low + high) / 2;
        // Each half is sorted with the arrays' roles swapped, so afterwards the sorted halves sit
        // in from and the merge below writes into to.
        shuttleSort(to, from, low, middle, cols, ascending);
        shuttleSort(to, from, middle, high, cols, ascending);

        int p = low;
        int q = middle;

        for (int i = low; i < high; i++) {
            // The right element is taken only when it is strictly smaller in the chosen order or
            // the left half is used up; ties take the left one, which keeps the sort stable.
            // Example ascending, left 10 and right 10: compare gives 0, so the left row goes
            // first.
            if (q < high && (p >= middle ||
                (order * compareRows(from[p], from[q], cols)) > 0)) {
                to[i] = from[q++];
            }
            else {
                to[i] = from[p++];
            }
        }
    }

    // Looks up a class by name; the results are cached in the static
    // fields below.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error, so compareObjects declares no checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled cache, null until compareObjects first needs each class.
     */
    static Class displayCapacityClass;
    static Class numberClass;
    static Class stringClass;
    static Class booleanClass;
    static Class dateClass;
}
