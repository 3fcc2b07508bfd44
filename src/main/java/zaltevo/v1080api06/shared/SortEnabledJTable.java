/*
 * Adds multi-column sorting to an object table. Header clicks and the setSortColumns calls update
 * a priority list of model columns and orders held by the row model, then trigger a sort. There
 * are two row models. SortRowModel leaves the model's data in place, sorts an array of model row
 * indexes and derives the inverse view-index array from it. SortManager instead sorts the rows of
 * a SortEnabledTableModel in place through its sortData method. Around each sort the selected row
 * objects are captured and reselected, because rows change position.
 */
package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class SortEnabledJTable extends ObjectJTable
{
    //Default sorting order for each sortable column.
    public static final boolean ASCENDING = true;
    /**
     * ASCENDING is true, so DESCENDING is false; the comparators test each key's order against
     * ASCENDING to decide whether to negate a result.
     */
    public static final boolean DESCENDING = !ASCENDING;
    
    //Start/End Sorting Offset attributes
    //There are times when there are summary rows at the top 
    //and bottom of the table. These summary rows should not
    //be sorted along with the regular rows. By setting the
    //m_StartSortOffset and m_EndSortOffset these summary rows 
    //can be excluded from sorting.
    private int m_StartSortOffset = 0;
    private int m_EndSortOffset = 0;
    
    public SortEnabledJTable()
    {
        this(null);
    }

    public SortEnabledJTable(TableModel dm)
    {
        super(dm);
        setDefaultRenderer(ImageIcon.class, new IconRenderer());

        //  Listen for column header clicks
        JTableHeader header = getTableHeader();
        // Header clicks are the interactive way to change the sort order; see
        // ColumnHeaderMouseListener.
        header.addMouseListener(new ColumnHeaderMouseListener());
    }

    
    /*
     * Overridden because we need to set the identifier so that we have a way
     * to ID the column regardless of which view index it's at. This is much
     * like the table model row index compared to the displayed row index.
     */
    public void addColumn(TableColumn aColumn)
    {
        super.addColumn(aColumn);
        
        // Columns with no identifier, or with the single-space placeholder, get their model index
        // as an Integer. This lets getColumn(identifier) in setSortColumns(Object[], boolean[])
        // find them by that number wherever they sit in the view.
        if (aColumn.getIdentifier() == null || aColumn.getIdentifier().equals(" "))
            aColumn.setIdentifier(new Integer(aColumn.getModelIndex()));
    }

    //Only SortRowModels are accepted.
    public void setTableRowModel(TableRowModel trm)
    {
        // Any other row model is rejected because getSortRowModel and the header listener rely on
        // a SortRowModel being installed.
        if (trm instanceof SortRowModel)
            super.setTableRowModel(trm);
        else
            throw new IllegalArgumentException("The TableRowModel must be a SortRowModel.");
    }

    public void setSortManager(SortManager sortManger)
    {
        setTableRowModel(sortManger);
    }

    public void setModel(SortEnabledTableModel sortEnabledTModel)
    {
        // A SortManager is installed only when the current row model is not one already, so a
        // manager set earlier through setSortManager is kept.
        if (!(getTableRowModel() instanceof SortManager))
            setTableRowModel( new SortManager(sortEnabledTModel, 0, true));
        super.setModel((TableModel)sortEnabledTModel);
    }

    public void setSortColumns(int[] columns, boolean[] orderings)
    {
        // Selection is captured as row objects before sorting, because the sort moves rows and a
        // selection held by view index would then point at different objects. It is cleared and
        // reapplied only when something was selected.
        Object[] selectedObjects = getSelectedObjectsImpl();
        getSortRowModel().setSortColumns(columns, orderings);
        performSort();
        if (selectedObjects.length > 0)
        {
        	this.clearSelection();
            setSelectedObjects(selectedObjects);
        }
    }
    
    /**
     * Sets the sort columns and orderings based on an array of column identifiers.
     * @param colIdentis - an array of column identifiers.
     * @param orderings - true if ascending, false if descending.
     */
    public void setSortColumns(Object[] colIdentis, boolean[] orderings)
    {
        Object[] selectedObjects = getSelectedObjectsImpl();
        int[] cols = new int[colIdentis.length];
        for (int i = 0; i < colIdentis.length; i++)
        {
            // JTable.getColumn throws IllegalArgumentException when no column has the identifier.
            // The model index is stored so the sort keys stay valid when columns are reordered in
            // the view.
            cols[i] = getColumn(colIdentis[i]).getModelIndex();
        }
        getSortRowModel().setSortColumns(cols, orderings);
        performSort();
        if (selectedObjects.length > 0)
        {
        	this.clearSelection();
            setSelectedObjects(selectedObjects);
        }
    }
    
    public void setSortOnColumn(int col, boolean ordering)
    {
        // col is a view index and is converted to a model index before building a one-column sort.
        setSortColumns(new int[] {convertColumnIndexToModel(col)}, new boolean[]{ordering});    	
    }
    
    public void setSortOnColumn(Object colIdenti, boolean ordering)
    {
        setSortColumns(new Object[] {colIdenti}, new boolean[]{ordering});    	
    }
    
    
    public void setDefaultSortComparator(Class columClass, Comparator c)
    {
        // Passing a null comparator removes the registration for that class.
        getSortRowModel().setDefaultSortComparator(columClass, c);
    }

    public void performSort()
    {
        int rowCount = this.getRowCount();
        
        //Validate the start and end offsets. If the sum of both is equal to 
        //rowCount then there is no reason to sort.  If the sum is greater than
        //the length of the table, then the start and end offsets are wrong.
        if (m_StartSortOffset + m_EndSortOffset >= rowCount)
        {
            if (m_StartSortOffset + m_EndSortOffset > rowCount)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "The start (" + m_StartSortOffset +") and end (" + m_EndSortOffset + ") offsets for sorting cannot exceed the rowCount (" + rowCount + ").");
            }
            
            return;
        }
        
        // Delegates to the installed row model: an index sort for a plain SortRowModel, an
        // in-place data sort for a SortManager.
        getSortRowModel().performSort();        
    }
    
    public int getEndSortOffset()
    {
        return m_EndSortOffset;
    }

    public void setEndSortOffset(int sortOffset)
    {
        this.m_EndSortOffset = sortOffset;
    }

    public int getStartSortOffset()
    {
        return m_StartSortOffset;
    }

    public void setStartSortOffset(int sortOffset)
    {
        this.m_StartSortOffset = sortOffset;
    }

    /**
     * Both row model kinds start with column 0 ascending as the only sort key. A
     * SortEnabledTableModel gets a SortManager so that its data list is sorted directly.
     */
    protected TableRowModel createDefaultRowModel()
    {
        TableRowModel rm = null;
        if (this.getModel() instanceof SortEnabledTableModel)
            rm = new SortManager((SortEnabledTableModel)getModel(), 0, true); 
        else
            rm = new SortRowModel(getModel(), 0, true);
        return rm;
    }

    public SortRowModel getSortRowModel()
    {
        TableRowModel trm = getTableRowModel();

        if (trm instanceof SortRowModel)
            return (SortRowModel)trm;
        else
            throw new IllegalArgumentException("The TableRowModel must be a SortRowModel.");
    }

    //////////////////////////////////////////////////////////////////
    // *************** Supporting Worker Classes ********************
    //////////////////////////////////////////////////////////////////
    protected static class BooleanComparator implements Comparator
    {
        /**
         * Orders false before true; both arguments must be non-null Booleans or the casts throw.
         */
        public int compare(Object a, Object b)
        {
            boolean ba = ((Boolean)a).booleanValue();
            boolean bb = ((Boolean)b).booleanValue();
            if (ba == bb)
                return 0;
            else
            if (ba == false)
                return -1;
            else
                return 1;
        }
    }

    /**
     * A single click on a header column moves that column to the front of the sort keys, or
     * reverses its order if it is already first. It then re-sorts and restores the selection.
     */
    private class ColumnHeaderMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt)
        {
            //Can't sort if the table is empty.
            if (getModel().getRowCount() == 0)
                return;

            int col = columnAtPoint(evt.getPoint());
            // columnAtPoint returns -1 outside any column. Requiring a click count of 1 means the
            // second click of a double click does not sort again.
            if (evt.getClickCount() == 1 && col >= 0)
            {
                Object[] selectedObjects = getSelectedObjectsImpl();
                // The view column is converted to a model index because sort keys are stored by
                // model column.
                getSortRowModel().pushSortColumn(convertColumnIndexToModel(col));
                getSortRowModel().performSort();
                if (selectedObjects.length > 0)
                {
                	clearSelection();
                    setSelectedObjects(selectedObjects);
                }
            }
        }
    }

    /**
     * Sorts the row objects of a SortEnabledTableModel themselves rather than an index array, so
     * model and view row indexes stay identical. It serves as its own comparator and receives row
     * objects, not row numbers.
     */
    public class SortManager extends SortRowModel
    {
        public SortManager(SortEnabledTableModel tm, int firstSortColumn, boolean firstOrdering)
        {
            super(tm, firstSortColumn, firstOrdering);
        }
        
        public SortManager(SortEnabledTableModel tm, int[] sortColumns, boolean[] orderings)
        {
            super(tm, sortColumns, orderings);
        }
        
        public void performSort()
        {
            //Just perform the sort inside the sort enabled table model
            ((SortEnabledTableModel)this.getTableModel()).sortData(this);
        }
        
        /**
         * Walks the sort keys in priority order until one column gives a non-zero result; the
         * order of that deciding column then applies. Example: with keys [3 desc, 1 asc], rows
         * tied in column 3 and lower in column 1 give -1, returned unchanged. If every key ties,
         * the result is 0; with no keys it is also 0.
         */
        public int compare(Object a, Object b)
        {
            // ASCENDING is true, so directionFlag is 1 and a descending key returns the negated
            // result.
            int directionFlag = ASCENDING ? 1 : -1;
            int rowSortResult = 0;
            boolean ordering = DESCENDING;
            int col = -1;

            List modelColumns = getSortModelColumns();
            List colOrderings = getSortOrders();
            // Only as many keys as both parallel lists hold are used.
            int colCount = Math.min(modelColumns.size(), colOrderings.size());

            // Compares through the table's current model rather than the model passed to the
            // constructor.
            SortEnabledTableModel tableModel = (SortEnabledTableModel)SortEnabledJTable.this.getModel();
            
            for (int i = 0; i < colCount; i++)
            {
                col = ((Integer)modelColumns.get(i)).intValue();
                ordering = ((Boolean)colOrderings.get(i)).booleanValue();
                rowSortResult = tableModel.compareObjectsByColumn(a, b, col);

                // Okay, just like how this goes in compareRowsAtColumn, if we
                // have equal results we should continue down the list to sort
                // at the next level.
                if (rowSortResult != 0)
                    break;
            }

            if (ordering == ASCENDING)
                return rowSortResult;
            else
                return directionFlag * -1 * rowSortResult;
        } 
    }

    /**
     * Sorts a permutation of model row indexes and leaves the table model's data untouched.
     * mi_ModelIndexes maps view row to model row, and mi_ViewIndexes is its inverse. The sort keys
     * are parallel lists of model column numbers and Boolean orders, with the first entry having
     * the highest priority.
     */
    public class SortRowModel extends TableRowModel implements Comparator
    {
        private static final int INSERTIONSORT_THRESHOLD = 2;

        private final List<Integer> mi_SortModelColumns = new ArrayList<Integer>();
        private final List mi_SortOrders = new ArrayList();
        /**
         * Comparators chosen by the column's declared class; these are consulted before the
         * built-in String, Comparable and toString rules.
         */
        private final Map mi_ClassComparators = new HashMap(2);
        /**
         * Empty until the first sort or row-count rebuild; until then getModelIndex and
         * getViewIndex fall back to identity.
         */
        private Integer[] mi_ModelIndexes = new Integer[0];
        private int[] mi_ViewIndexes = new int[0];


        public SortRowModel(TableModel tm, int firstSortColumn, boolean firstOrdering)
        {
            super(tm);
            // Boolean columns get a comparator by default, which orders false before true.
            setDefaultSortComparator(Boolean.class,new BooleanComparator());
            mi_SortModelColumns.add(0, new Integer(firstSortColumn));
            mi_SortOrders.add(0, new Boolean(firstOrdering));
        }

        public SortRowModel(TableModel tm, int[] sortModelColumns, boolean[] orderings)
        {
            super(tm);

            int colCount = sortModelColumns.length;
            this.setDefaultSortComparator(Boolean.class, new BooleanComparator());

            // Mismatched lengths are traced and truncated to the shorter array rather than
            // rejected.
            if (sortModelColumns.length != orderings.length)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "SortRowModel - The sortModelColumns length must equal the orders length");
                colCount = Math.min(sortModelColumns.length, orderings.length);
            }

            for (int i = 0; i < colCount; i++)
            {
                mi_SortModelColumns.add(new Integer(sortModelColumns[i]));
                mi_SortOrders.add(new Boolean(orderings[i]));
            }
        }

        // Allows other classes to pick a comparator to use when sorting
        // values of a certain class,
        // example setDefaultSortComparator( String.class, new StringComparator())
        // Useful where values may have different formats if they are
        // converted to String objects - say one column has a value of "1234"
        // and the other "777".  If you ask string comparator to sort these,
        // you will end up with "1234" < "777" which is not what the user
        // expects for integer formatted values.
        public final void setDefaultSortComparator(Class columClass, Comparator c)
        {
            if (c != null)
                mi_ClassComparators.put(columClass, c);
            else
                mi_ClassComparators.remove(columClass);
        }

        public void setSortColumns(int[] sortModelColumns, boolean[] orderings)
        {
            int colCount = sortModelColumns.length;
            // Previous keys are replaced, not merged with the new ones.
            mi_SortModelColumns.clear();
            mi_SortOrders.clear();

            if (sortModelColumns.length != orderings.length)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "SortRowModel - The sortModelColumns length must equal the sortOrderings length");
                colCount = Math.min(sortModelColumns.length, orderings.length);
            }

            for (int i = 0; i < colCount; i++)
            {
                mi_SortModelColumns.add(new Integer(sortModelColumns[i]));
                mi_SortOrders.add(new Boolean(orderings[i]));
            }
        }

        public void performSort()
        {
            TableModel tm = SortEnabledJTable.this.getModel();
            int rowCount = tm.getRowCount();

            // The index array is reset to the identity only when its length differs from the
            // model's row count. Otherwise the previous permutation is sorted again, and because
            // Arrays.sort on objects is stable, ties keep their earlier order.
            if (mi_ModelIndexes.length != rowCount)
            {
                //Create a new list and set all values to all the row numbers (0 based).
                mi_ModelIndexes = new Integer[rowCount];
                for (int i = 0; i < rowCount; i++)
                    mi_ModelIndexes[i] = new Integer(i);
            }

            // Only the range from the start offset up to, but not including, rowCount minus the
            // end offset is sorted. With 10 rows and offsets 1 and 2 that is positions 1 to 7,
            // leaving rows 0, 8 and 9 in place.
            Arrays.sort(mi_ModelIndexes, m_StartSortOffset, rowCount - m_EndSortOffset, this);
            recreateViewIndexesFromModel();

            // Only AbstractTableModel subclasses are told to refresh through fireTableDataChanged.
            if (tm instanceof AbstractTableModel)
                ((AbstractTableModel)tm).fireTableDataChanged();
        }

        /**
         * A column that is not first among the keys is moved, or added, to the front with
         * ascending order; a column already first only has its order flipped. Example: with keys
         * [2 asc, 0 desc], pushing 0 gives [0 asc, 2 asc], and pushing 0 again gives [0 desc, 2
         * asc].
         */
        public void pushSortColumn(int modelColumnIndex)
        {
            Integer colInteger = new Integer(modelColumnIndex);

            // indexOf matches by Integer value, not by identity.
            int idx = mi_SortModelColumns.indexOf(colInteger);
            if (idx != 0)
            {
                if (idx != -1)
                {
                    mi_SortModelColumns.remove(idx);
                    mi_SortOrders.remove(idx);
                }
                mi_SortModelColumns.add(0, colInteger);
                mi_SortOrders.add(0, Boolean.TRUE);
            }
            else
            {
                boolean order = ((Boolean)mi_SortOrders.get(0)).booleanValue();
                mi_SortOrders.set(0, new Boolean(!order));
            }
        }

        /**
         * Compares two Integer model row numbers key by key. The loop stops at the first column
         * that differs, and that column's order decides the sign. When every key ties, the result
         * is 0 whichever order is applied.
         */
        public int compare(Object a, Object b)
        {
            int rowA = ((Integer)a).intValue();
            int rowB = ((Integer)b).intValue();

            int rowSortResult = 0;

            int directionFlag = ASCENDING ? 1 : -1;
            int col = -1;
            boolean ordering = DESCENDING;
            int colCount = mi_SortModelColumns.size();

            for (int i = 0; rowSortResult == 0 && i < colCount; i++)
            {
                col = ((Integer)mi_SortModelColumns.get(i)).intValue();
                ordering = ((Boolean)mi_SortOrders.get(i)).booleanValue();
                rowSortResult = compareRowsAtColumn(rowA, rowB, col);
            }

            return ordering == ASCENDING ? rowSortResult : directionFlag * -1 * rowSortResult;
        }

        /**
         * Nulls sort before any value and two nulls tie. Non-null values are compared by the
         * column's declared class, not by the values' runtime classes.
         */
        public int compareRowsAtColumn(int rowA, int rowB, int col)
        {
            // Get the column class and use it to get a comparator
            // that can be used to compare values.
            // See following:  TableModel.getValueAt()
            Class columnClass = SortEnabledJTable.this.getModel().getColumnClass(col);

            TableModel tm = SortEnabledJTable.this.getModel();
            Object o1 = tm.getValueAt(rowA, col);
            Object o2 = tm.getValueAt(rowB, col);

            if (o1 == null && o2 == null)
                return 0;
            else
            if (o1 == null)
                return -1;
            else
            if (o2 == null)
                return 1;
            else
                return compare(columnClass, o1, o2);
        }

        /**
         * View indexes beyond the sorted array map to themselves if they are below the model's row
         * count, which covers rows added since the last sort. Example: with 5 sorted indexes and 7
         * model rows, view 6 maps to 6 and view 7 throws.
         */
        public int getModelIndex(int viewIndex)
        {
            if (viewIndex >= mi_ModelIndexes.length)
            {
                TableModel tm = SortEnabledJTable.this.getModel();
                if (viewIndex >= tm.getRowCount())
                    throw new ArrayIndexOutOfBoundsException(viewIndex + " >= " + tm.getRowCount());
                else
                    return viewIndex;
            }
            return mi_ModelIndexes[viewIndex].intValue();
        }

        /**
         * Model indexes beyond the inverse array map to themselves without a bounds check.
         */
        public int getViewIndex(int modelIndex)
        {
            if (modelIndex >= mi_ViewIndexes.length)
                return modelIndex;
            return mi_ViewIndexes[modelIndex];
        }

        /**
         * INSERT leaves the arrays alone, so new rows map to themselves until the next rebuild.
         * DELETE removes the deleted rows from the permutation. An UPDATE on HEADER_ROW signals a
         * structure change, so sort keys beyond the column count are dropped. Any UPDATE rebuilds
         * identity indexes if the row count changed.
         */
        protected void update(TableModelEvent tme)
        {
            int tcc = ((TableModel)tme.getSource()).getColumnCount();
            switch (tme.getType())
            {
                case TableModelEvent.INSERT:
                    break;
                case TableModelEvent.DELETE:
                    deleteRows(tme.getFirstRow(), tme.getLastRow());
                    break;
                case TableModelEvent.UPDATE:
                    if (tme.getFirstRow() == TableModelEvent.HEADER_ROW)
                        checkSortColumnsBounds(tcc);
                    recreateIndexes(tme);
                    break;
                default:
                    break;
            }
        }

        /**
         * Finds the view positions of model rows first to last, removes them from the permutation,
         * renumbers the remaining model indexes, then rebuilds the inverse array.
         */
        private void deleteRows( int first, int last )
        {
            int i;
            
            int[] viewIdx = new int[last - first + 1];
            for( i = first; i <= last; i = i + 1 )
                viewIdx[i - first] = getViewIndex( i );
            Arrays.sort( viewIdx );
            // Positions are removed from the highest down so that each removal leaves the
            // positions still to be removed unshifted.
            for( i = viewIdx.length - 1; i >= 0; i = i - 1 )
                mi_ModelIndexes = removeIndex( mi_ModelIndexes, viewIdx[i] );

            int rowsDeleted = last - first + 1;
                
            for( i = 0; i < mi_ModelIndexes.length; i = i + 1 )
            {
                int modelIndex = mi_ModelIndexes[i];

                // Example: with indexes [3,0,4,1,2] and model rows 1 to 2 deleted, view positions
                // 3 and 4 are removed, leaving [3,0,4]. Values above 1 then drop by 2, giving
                // [1,0,2].
                if( modelIndex > first )
                    mi_ModelIndexes[i] = new Integer( modelIndex - rowsDeleted );
            }

            recreateViewIndexesFromModel();
        }

        /**
         * Returns a new array one element shorter, without the element at l_Index. Reflection
         * gives it the input's component type, so an Integer[] stays an Integer[]. An index at or
         * past the end returns the input array unchanged.
         */
        @SuppressWarnings("unchecked")
        private <T> T[] removeIndex( T[] l_Array, int l_Index )
        {
            if (l_Index >= l_Array.length)
            {
                return l_Array;
            } 
            
            int lr_Length = l_Array.length - l_Index - 1;
            T [] lr_NewArray = (T [])Array.newInstance(l_Array.getClass().getComponentType(), l_Array.length -1);
            if (l_Index > 0)
            {
                System.arraycopy( l_Array, 0, lr_NewArray, 0, l_Index );
            }
            if (lr_Length > 0)
            {
                System.arraycopy( l_Array, l_Index + 1, lr_NewArray, l_Index,lr_Length );
            }

            return lr_NewArray;
        }

        private void recreateIndexes(TableModelEvent tme)
        {
            int rowCount = ((TableModel)tme.getSource()).getRowCount();

            // Rebuilds the identity only when the row count changed; an update with the same count
            // keeps the current sorted order.
            if (rowCount != mi_ModelIndexes.length)
            {
                mi_ModelIndexes = new Integer[rowCount];

                for (int i = 0; i < rowCount; i++)
                    mi_ModelIndexes[i] = new Integer(i);
                recreateViewIndexesFromModel();
            }
        }

        /**
         * Inverts the permutation. If mi_ModelIndexes is [2,0,1], view row 0 shows model row 2, so
         * mi_ViewIndexes becomes [1,2,0]. The model indexes must be a permutation of 0 to
         * length-1, or the store goes out of bounds.
         */
        private void recreateViewIndexesFromModel()
        {
            if (mi_ModelIndexes.length != mi_ViewIndexes.length)
                mi_ViewIndexes = new int[mi_ModelIndexes.length];

            for (int i = 0; i < mi_ModelIndexes.length; i++)
                mi_ViewIndexes[mi_ModelIndexes[i].intValue()] = i;
        }

        private void checkSortColumnsBounds(int numColumns)
        {
            ListIterator iterator = mi_SortModelColumns.listIterator();

            while( iterator.hasNext() )
            {
                Integer sortedColumnNumber = (Integer) iterator.next();

                // Columns are numbered starting at zero
                if( sortedColumnNumber.intValue() >= numColumns )
                {
                    Trace.println( 79, "Removing index, " + sortedColumnNumber + ", from mi_SortModelColumns because it was not valid with the TableModel." );

                    iterator.remove();
                    // After iterator.remove, nextIndex equals the removed position, so the order
                    // at that same position is removed to keep the two lists parallel.
                    mi_SortOrders.remove(iterator.nextIndex());
                }
            }
        }

        /**
         * Rules apply in this order: a comparator registered for the column class,
         * case-insensitive comparison when both values are Strings, o1's compareTo, and finally
         * case-insensitive comparison of toString results. Example: "apple" against "Banana" gives
         * a negative result, although plain compareTo would put "Banana" first.
         */
        private int compare(Class columnClass, Object o1, Object o2)
        {
            int comparisonValue;
            Comparator comparator = (Comparator)mi_ClassComparators.get(columnClass);

            // If non-null, then use the given comparator and return the result
            if (comparator != null)
            {
                comparisonValue = comparator.compare(o1, o2);
            }
                
            //Strings are very common so special case the sorting for them
            else if(o1 instanceof String && o2 instanceof String)
            {
                comparisonValue = ((String)o1).compareToIgnoreCase((String)o2);
            }
                
            else if(o1 instanceof Comparable)
            {
                comparisonValue = ((Comparable) o1).compareTo(o2);                    
            }
            
            else //As a fall back, objects are compared as strings
            {
                o1 = o1.toString();
                o2 = o2.toString();
                comparisonValue = ((String)o1).compareToIgnoreCase((String)o2);
            }           
                
            return comparisonValue;
        }

        /**
         * Returns the field itself rather than a copy, so SortManager always reads the current
         * keys.
         */
        protected List getSortModelColumns()
        {
            return mi_SortModelColumns;
        }

        protected List getSortOrders()
        {
            return mi_SortOrders;
        }
    }
}
