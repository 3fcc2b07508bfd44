package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.table.DisablingTableCellRenderer;
import zaltevo.v1153api1.shared.table.HyperLinkCellEditor;
import zaltevo.v1153api1.shared.table.Hyperlink;
import zaltevo.v1153api1.shared.table.HyperlinkCellRenderer;
import zaltevo.v1153api1.shared.table.NumericCellRenderer;
import zaltevo.v1153api1.shared.table.NumericTableObject;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectSelectionListener;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.table.SystemStringTableObject;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * JTable that modifies the default Tables selection listener behavior
 * so that objects are selected instead of rows.
 */
public class ObjectJTable extends HighlightTable
{

    /**
     * List of {@link ObjectSelectionListener} instances.
     */
    private List<ObjectSelectionListener> m_ObjectSelectionListeners =
            new ArrayList<ObjectSelectionListener>();

    /**
     * Default table that allows all renderers/editors be registered.
     */
    public ObjectJTable()
    {
        this(null);
    }

    /**
     * Default table that allows all renderers/editors be registered.
     */
    public ObjectJTable(TableModel tableModel)
    {
        super(tableModel);

        //create and set the default renderers
        NumericCellRenderer numericRenderer = new NumericCellRenderer();
        setDefaultRenderer(Object.class, new DisablingTableCellRenderer());
        setDefaultRenderer(ImageIcon.class, new IconRenderer());
        setDefaultRenderer(Hyperlink.class, new HyperlinkCellRenderer());
        setDefaultRenderer(NumericTableObject.class, numericRenderer);
        setDefaultRenderer(Number.class, numericRenderer);
        setDefaultRenderer(SystemStringTableObject.class,
                           new SystemStringCellRenderer());
        setDefaultEditor(Hyperlink.class, new HyperLinkCellEditor());
    }

    /**
     * If the column does not have an identifier, the identifier is set
     * to the column's model index.
     */
    public void addColumn( TableColumn aColumn )
    {
        super.addColumn(aColumn);
        if ((aColumn.getIdentifier() == null) ||
             aColumn.getIdentifier().equals(" "))
            aColumn.setIdentifier( new Integer(aColumn.getModelIndex()) );
    }


    /*
     * The table does not manage focus itself.
     */
    public boolean isManagingFocus()
    {
        return false;
    }

    /*
     * Requests focus and, once pending events are handled, selects the
     * first cell if the table has no selection.
     */
    public void requestFocus()
    {
        super.requestFocus();

        // Runs after the previously queued events have been processed.
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                int row = getSelectedRow();
                int column = getSelectedColumn();
                //select the first cell if no valid selection exists
                if (getRowCount() > 0 && getColumnCount() > 0 && column < 0
                    && row < 0)
                {
                    changeSelection(0, 0, false, false);
                }

            }
        });
    }

    /**
     * Returns the selected rows as an array of objects, or an empty array
     * if the table does not contain a model that implements the
     * {@link ObjectsTableModel} interface.
     */
    public Object[] getSelectedObjects()
    {
        if (!(getModel() instanceof ObjectsTableModel))
        {
            Trace.println(79, "ObjectJTable doesn't contain an ObjectsTableModel and cannot support this method");
        }
        return getSelectedObjectsImpl();

    }

    /**
     * Selects the rows based on the array of objects given.
     */
    public void setSelectedObjects( Object[] objects )
    {
        if (!(getModel() instanceof ObjectsTableModel))
        {
            Trace.println(79, "ObjectJTable doesn't contain an ObjectsTableModel and cannot support this method");
            return;
        }

        ObjectsTableModel model = (ObjectsTableModel)getModel();
        int index = 0;

        this.clearSelection();
        for (int i=0; objects != null && i<objects.length; i++)
        {
            index = model.getRowForObject(objects[i]);
            if (index != -1)
            {
                int viewRow = convertRowIndexToView(index);
                addRowSelectionInterval(viewRow, viewRow);
            }
        }
    }

    /**
     * JTable implemenation.  When change selection events are called,
     * all registered {@link ObjectSelectionListener} instances are notified
     * of the object selection.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        if (!e.getValueIsAdjusting())
            fireObjectSelectionChangedEvent(e);
    }

    /**
     * Adds the listener to the list of object listeners.
     */
    public void addObjectSelectionListener(ObjectSelectionListener listener)
    {
        synchronized(m_ObjectSelectionListeners)
        {
            m_ObjectSelectionListeners.add(listener);
        }
    }

    /**
     * Removes the listener from the list of object listeners.
     */
    public void removeObjectSelectionListener(ObjectSelectionListener listener)
    {
        synchronized(m_ObjectSelectionListeners)
        {
            m_ObjectSelectionListeners.remove(listener);
        }
    }

    /*
     * Returns the TableColumn for the model index passed in.
     */
    public TableColumn getColumnForModelIndex(int tableModelColumnIndex)
    {
        return getColumnModel().getColumn(convertColumnIndexToView(tableModelColumnIndex));
    }

    /**
     * Determines the ideal column widths based upon the cell values
     * and column headers.
     */
    @Deprecated
    public void setTableColumnWidths()
    {
        TableColumnModel columnModel = getColumnModel();

        //iterate through the columns
        for (int columnIndex=0; columnIndex<getColumnCount(); columnIndex++)
        {
            int width = 0, componentWidth = 0;
            TableColumn tableColumn = columnModel.getColumn(columnIndex);
            TableCellRenderer dataRenderer = tableColumn.getCellRenderer();
            if (dataRenderer == null)
                dataRenderer = getDefaultRenderer(getModel().getColumnClass(columnIndex));
            TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
            if (headerRenderer == null)
                headerRenderer = getDefaultRenderer(String.class);

            //iterate through the rows for a given column
            for (int row=0; row<getRowCount(); row++)
            {
                Component component =
                    dataRenderer.getTableCellRendererComponent(this,
                                                               getValueAt(row, columnIndex),
                                                               false, false,
                                                               row, columnIndex);
                //ask the renderer for its preferred size and take the max

                componentWidth = component.getPreferredSize().width;
                width = Math.max(width, componentWidth);
            }
            //get the reference to the column header renderer.
            Component headComp =
                headerRenderer.getTableCellRendererComponent(this,
                                                             tableColumn.getHeaderValue(),
                                                             false, false, 0, 0);
            //take care of the column header
            componentWidth = headComp.getPreferredSize().width;
            width = Math.max(width, componentWidth);

            //add 24 to the width as padding
            width += 24;
            //set the preferred width
            tableColumn.setPreferredWidth(width);
        }
    }

    /**
     * Sets the preferred row height and column widths for the table.
     */
    public void setTableRowAndColumnSizes()
    {
        int rowHeight = 0;
        TableColumnModel columnModel = getColumnModel();

        for (int columnIndex=0; columnIndex<getColumnCount(); columnIndex++)
        {
            int columnWidth = 0, columnRowHeight = 0;
            TableColumn tableColumn = columnModel.getColumn(columnIndex);
            TableCellRenderer dataRenderer = tableColumn.getCellRenderer();
            if (dataRenderer == null)
            {
                dataRenderer = getDefaultRenderer(
                    getModel().getColumnClass(convertColumnIndexToModel(columnIndex)));
            }

            TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
            if (headerRenderer == null)
            {
                //must pick a generic renderer so that the accessible text is correct.
                headerRenderer = new ObjectTableHeaderRenderer();
                tableColumn.setHeaderRenderer(headerRenderer);
            }

            for (int row=0; row<getRowCount(); row++)
            {
                Component component =
                    dataRenderer.getTableCellRendererComponent(this,
                                                               getValueAt(row, columnIndex),
                                                               false,
                                                               false,
                                                               row,
                                                               columnIndex);
                Dimension dim = component.getPreferredSize();
                columnWidth = Math.max(columnWidth, dim.width);
                columnRowHeight = Math.max(columnRowHeight, dim.height);
            }

            rowHeight = Math.max(rowHeight, columnRowHeight);

            Dimension dim =
                headerRenderer.getTableCellRendererComponent(this,
                                                             tableColumn.getHeaderValue(),
                                                             false,
                                                             false, 0, 0).getPreferredSize();

            columnWidth = Math.max(columnWidth, dim.width);
            columnWidth += 24;

            tableColumn.setPreferredWidth(columnWidth);
        }
        if (rowHeight > 0)
        setRowHeight(rowHeight);
    }

    /*
     * Hides the specified column by setting the maximum, minimum and
     * preferred width to zero.
     *
     * @param column Index of column to hide
     */
    public void hideColumn(int column)
    {
        TableColumn c = getColumnModel().getColumn(column);
        c.setMaxWidth(0);
        c.setMinWidth(0);
        c.setPreferredWidth(0);
        c.setResizable(false);
    }

    /**
     * Returns the width of the first numberOfColumns as are visible.
     */
    public int widthOfVisibleColumns(int numberOfColumns)
    {
        int width = 0;
        for (int i=0,j=0; i<getColumnCount() && j<numberOfColumns; i++)
        {
            int prefWidth = getColumnModel().getColumn(i).getPreferredWidth();
            if (prefWidth > 0)
            {
                width += prefWidth;
                j++;
            }
        }
        return width;
    }

    /**
     * Returns an array of selected objects from the table model's
     * array of objects.
     */
    protected Object[] getSelectedObjectsImpl()
    {
        TableModel model = getModel();
        int[] selectedRows = getSelectedRows();
        Object[] selectedObjects = new Object[selectedRows.length];

        if (!(model instanceof ObjectsTableModel))
            return new Object[0];

        ObjectsTableModel objectTableModel = (ObjectsTableModel)model;
        for (int i=0; i<selectedRows.length; i++)
        {
            selectedObjects[i] =
                objectTableModel.getObjectAtRow(convertRowIndexToModel(selectedRows[i]));
        }
        return selectedObjects;
    }

    /**
     * Creates and fires an object selection event.
     */
    private void fireObjectSelectionChangedEvent(ListSelectionEvent originalEvent)
    {
        ObjectSelectionEvent event =
            new ObjectSelectionEvent(this,
                                     getSelectedObjects(),
                                     originalEvent.getValueIsAdjusting());

        synchronized(m_ObjectSelectionListeners)
        {
            for (ObjectSelectionListener listener :
                     m_ObjectSelectionListeners)
            {
                listener.objectSelectionChanged(event);
            }
        }
    }

    /**
     * Header renderer that uses the table header's default renderer and
     * sets the accessible name to the header text without HTML tags.
     */
    private class ObjectTableHeaderRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            Component renderer = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            renderer.getAccessibleContext().setAccessibleName(SamUtilities.removeHtmlTags((String)value));
            return renderer;

        }

    }

}
