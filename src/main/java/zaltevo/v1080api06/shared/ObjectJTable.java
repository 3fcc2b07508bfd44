package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * This class is an extension of HighlightTable which maps view rows to model rows
 * through a TableRowModel, so that a TableModel can change the order of rows
 * while the table keeps showing the correct data.
 *
 */
public abstract class ObjectJTable extends HighlightTable implements TableRowModelListener {

    private TableRowModel m_RowModel;

    protected ObjectJTable() {
        super(null);
    }

    protected ObjectJTable(TableModel dataModel) {
        super(dataModel);

        m_RowModel = createDefaultRowModel();
        m_RowModel.addRowModelListener(this);
    }

    /**
     * Replaces the row model.  Null may be passed in to clear it.
     *
     */
    public void setTableRowModel(TableRowModel rowModel) {
        if (m_RowModel != rowModel) {
            if (m_RowModel != null) {
                m_RowModel.removeRowModelListener(this);
            }

            m_RowModel = rowModel;

            if (m_RowModel != null) {
                m_RowModel.addRowModelListener(this);
            }
        }
    }

    // The table does not manage focus, so focus traversal keys move focus out of it
    public boolean isManagingFocus() {
        return false;
    }

    public void changeSelection(int row, int col, boolean toggle, boolean extend) {
        // If we can't extend the selection and the row index we're trying to select is past the end,
        // then take the last row index
        if (!toggle && !extend) {
            int lastRow = getRowCount()-1;

            // If the last row is above the the row we're trying to select, then set it to the last row
            if (lastRow < row) {
                row = lastRow;
            }
        }

        super.changeSelection(row, col, toggle, extend);
    }

    /**
     * After focus is requested, selects the first cell if nothing is selected.
     */
    public void requestFocus() {
        super.requestFocus();

        // Run later so we get what the finished focus state of the window will be
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int selectedRow = getSelectedRow();
                int selectedColumn = getSelectedColumn();
                int rowCount = getRowCount();
                int columnCount = getColumnCount();

                // Cleared selections are the only time we need to use the keyboard to force a selection.
                if (rowCount > 1 && columnCount > 1 &&
                    selectedColumn < 0 && selectedRow < 0) {
                    changeSelection(0, 0, false, false);
                }
            }
        });
    }

    // This method overrides a core Swing method so we can reroute from the view indices to the model indices.
    public Object getValueAt(int row, int col) {
        int rowIndex = convertRowIndexToModel(row);
        int colIndex = convertColumnIndexToModel(col);

        return getModel().getValueAt(rowIndex, colIndex);
    }

    // This method overrides a core Swing method so we can reroute from the view indices to the model indices.
    public boolean isCellEditable(int row, int col) {
        int rowIndex = convertRowIndexToModel(row);
        int colIndex = convertColumnIndexToModel(col);

        return getModel().isCellEditable(rowIndex, colIndex);
    }

    // This method overrides a core Swing method so we can reroute from the view indices to the model indices.
    public void setValueAt(Object value, int row, int col) {
        int rowIndex = convertRowIndexToModel(row);
        int colIndex = convertColumnIndexToModel(col);

        getModel().setValueAt(value, rowIndex, colIndex);
    }

    // Converts the given view index to a model index.
    // This method is safe to use from within getValueAt(), setValueAt(), and isCellEditable() in sub-classes.
    public int convertRowIndexToModel(int row) {
        return m_RowModel.getModelIndex(row);
    }

    // Converts the given model index to a view index.
    // This method is safe to use from within getValueAt(), setValueAt(), and isCellEditable() in sub-classes.
    public int convertRowIndexToView(int row) {
        return m_RowModel.getViewIndex(row);
    }

    /**
     * Subclasses can override this method to modify the activity that occurs when table row
     * mappings change.
     */
    public void rowsChanged(TableRowModelEvent event) {
        super.tableChanged(event);
    }

    /**
     * @see HighlightTable#tableChanged simply passes event used to update row model and
     * then calls super.tableChanged
     */
    public void tableChanged(TableModelEvent event) {
        if (m_RowModel != null) {
            (m_RowModel).update(event);
        }

        super.tableChanged(event);
    }

    public Object[] getSelectedObjects() {
        TableModel model = getModel();

        if (!(model instanceof AbstractObjectsTableModel)) {
            // Without an ObjectsTableModel, it is not possible, so instead an empty array is returned
            Trace.println(79, "ObjectJTable doesn't contain an AbstractObjectsTableModel and cannot support this method");
        }

        return getSelectedObjectsImpl();
    }

    // Provides that fast and dirty means to set the selected objects in the table.  Will
    // consistently and correctly set them, but may not optimize!  Subclasses should
    // optimize this method to something with a more optimal implementatino efficiency.
    public void setSelectedObjects(Object[] newSelectedObjects) {
        TableModel model = getModel();

        if (!(model instanceof AbstractObjectsTableModel)) {
            // Without an ObjectsTableModel, it is not possible, so no work is done
            Trace.println(79, "ObjectJTable doesn't contain an AbstractObjectsTableModel and cannot support this method");
            return;
        }

        AbstractObjectsTableModel objectsModel = (AbstractObjectsTableModel)model;
        int index = 0;

        for (int c1 = 0; c1 < newSelectedObjects.length; ++c1) {
            int rowIndex = objectsModel.getRowForObject(newSelectedObjects[c1]);

            if (rowIndex != -1) {
                rowIndex = convertRowIndexToView(rowIndex);
                addRowSelectionInterval(rowIndex, rowIndex);
            }
        }
    }

    protected abstract TableRowModel createDefaultRowModel();

    protected Object[] getSelectedObjectsImpl() {
        TableModel model = getModel();
        int[] selectedRows = getSelectedRows();
        Object[] selectedObjects = new Object[selectedRows.length];

        if (!(model instanceof AbstractObjectsTableModel)) {
            // Without an ObjectsTableModel, it is not possible, so instead an empty array is returned
            return new Object[0];
        }

        AbstractObjectsTableModel objectModel = (AbstractObjectsTableModel)model;

        for (int index = 0; index < selectedRows.length; ++index) {
            selectedObjects[index] = objectModel.getObjectAtRow(convertRowIndexToModel(selectedRows[index]));
        }

        return selectedObjects;
    }

    protected TableRowModel getTableRowModel() {
        return m_RowModel;
    }

    // Basic implementation
    public abstract static class TableRowModel {
        private final EventListenerList mi_ListenerList = new EventListenerList();
        private final TableModel mi_TableModel;

        protected TableRowModel(TableModel model) {
            mi_TableModel = model;
        }

        public void addRowModelListener(TableRowModelListener listener) {
            mi_ListenerList.add(TableRowModelListener.class, listener);
        }

        public void removeRowModelListener(TableRowModelListener listener) {
            mi_ListenerList.remove(TableRowModelListener.class, listener);
        }

        // If the row index has no model linked to it, then it must be updated before this method will
        // return the correct index.
        public abstract int getModelIndex(int viewIndex);

        // If the model index has no view linked to it, then it must be updated before this method will
        // return the correct index.
        public abstract int getViewIndex(int modelIndex);

        public void fireTableChanged(TableRowModelEvent e) {
            // Guaranteed to return a non-null array
            Object[] listeners = mi_ListenerList.getListenerList();

            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length-2; i>=0; i-=2) {
                if (listeners[i]==TableRowModelListener.class) {
                    ((TableRowModelListener)listeners[i+1]).rowsChanged(e);
                }
            }
        }

        protected void fireTableDataChanged() {
            fireTableChanged(new TableRowModelEvent(mi_TableModel));
        }

        protected void fireTableRowsInserted(int startRow, int endRow) {
            fireTableChanged(new TableRowModelEvent(mi_TableModel, startRow, endRow, TableRowModelEvent.INSERT));
        }

        protected void fireTableRowsUpdated(int startRow, int endRow) {
            fireTableChanged(new TableRowModelEvent(mi_TableModel, startRow, endRow, TableRowModelEvent.UPDATE));
        }

        protected void fireTableRowsDeleted(int startRow, int endRow) {
            fireTableChanged(new TableRowModelEvent(mi_TableModel, startRow, endRow, TableRowModelEvent.DELETE));
        }

        protected TableModel getTableModel() {
            return mi_TableModel;
        }

        protected abstract void update(TableModelEvent event);
    }

    public static class TableRowModelEvent extends TableModelEvent {
        public TableRowModelEvent(TableModel model) {
            super(model);
        }

        public TableRowModelEvent(TableModel model, int firstRow, int lastRow, int type) {
            super(model, firstRow, lastRow, TableModelEvent.ALL_COLUMNS, type);
        }
    }
}
