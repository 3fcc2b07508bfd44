package zaltevo.v0912api03.sam;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**

Extends JTable to put in a clean sort-on-column interface.

*/
public class SortableJTable
  extends JTable
{
  // Methods
  public SortableJTable()
  {
    new MouseListener(this, this);
  }

  /** Creates and initializes a new table with a SortableTableModel.

      @param   model   the model used to fill the table
  */
  public SortableJTable(SortableTableModel model)
  {
    this();
    setModel(model);
  }

  // The table does not manage focus.
  public boolean isManagingFocus()
  {
    return false;
  }

  /**
   *   Repopulate the model.  Assume the new model is already sorted.
   *
   *   @param   model   the model used to fill the table.
   */
  public void setModel(SortableTableModel model)
  {
    m_SortableModel = model;
    super.setModel(model);
    m_SortColumns.setSize(0);  // Remove any column indices
    m_PreviousSortColumn = -1; // Reset column sort history
    m_PreviousSortAscending = false;
  }

  // Set the columns to be used to individually sort this table.  The primary sort column is first.
  public void setSortColumns(Vector sortColumns)
  {
    m_SortColumns = sortColumns;
  }

  // Sort on a column relative to the current model's sort order.
   // The parameter can be the view column, not necessarily the model column.
  public void sortOnColumn(int column, boolean ascending)
  {
     TableColumnModel tcm = getColumnModel();
     // Get the model index
     int modelIndex = convertColumnIndexToModel(column);

     Integer modelColumn = new Integer(modelIndex);
     if (modelIndex >= 0)
     {
        // Move the column to the front of the list
        m_SortColumns.removeElement(modelColumn);
        m_SortColumns.insertElementAt(modelColumn, 0);

        m_SortableModel.sort(m_SortColumns, ascending);
        m_SortableModel.fireTableRowsUpdated(0, m_SortableModel.getRowCount()-1);

        m_PreviousSortColumn = modelIndex;
        m_PreviousSortAscending = ascending;
     }
  }

  // Sort the column in the next direction relative to the last sort in this table.
  // This is a reasonable default, and called by the sorting mouse listener.
  // The parameter can be the view column, not necessarily the model column.
  public void sortOnColumn(int column)
  {
    // Retrieve the model column
    int modelIndex = convertColumnIndexToModel(column);

    boolean ascending = true;
    if (modelIndex >= 0)
    {
      if (modelIndex == m_PreviousSortColumn)
        ascending = !m_PreviousSortAscending;

      sortOnColumn(column, ascending);
    }
  }

  // Listens for mouse activity on the internal JTableHeader,
  // and initiates a sort on the column clicked
  private static class MouseListener
    extends MouseAdapter
  {
    MouseListener(SortableJTable owner, SortableJTable table)
    {
      m_Owner = owner;
      m_Table = null; // Just in case getTableHeader() fails
      m_Table = table;
      m_Table.getTableHeader().addMouseListener(this);

    }

    public void mouseClicked(MouseEvent e)
    {
      int[] selectedRows = null;
      // Will the table's model allow sorting?
      if (m_Owner.m_SortableModel.getRowCount() == 0)
        return;

      TableColumnModel colModel = m_Table.getColumnModel();
      int viewColumn = colModel.getColumnIndexAtX(e.getX());

      if (e.getClickCount() == 1 && viewColumn >= 0)
      {
        // Save the currently selected rows
        int[] selectedViewRows = m_Table.getSelectedRows();
        if (selectedViewRows != null && selectedViewRows.length > 0)
        {
          selectedRows = new int[selectedViewRows.length];
          for (int i=0; i<selectedViewRows.length; i++)
          {
            selectedRows[i] = m_Owner.m_SortableModel.getTrueRowIndex(selectedViewRows[i]);
          }
        }

        Cursor savCursor = m_Owner.getTopLevelAncestor().getCursor();
        m_Owner.getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        m_Table.sortOnColumn(viewColumn);

        // Reselect rows selected before
        if (selectedRows != null)
        {
          // Clear the selection
          m_Table.clearSelection();
          // And rebuild it
          for (int i=0; i<selectedRows.length; i++)
          {
            int viewRow = m_Owner.m_SortableModel.getViewRowIndex(selectedRows[i]);
            if (viewRow >= 0)
              m_Table.addRowSelectionInterval(viewRow, viewRow);
          }
        }

        m_Owner.getTopLevelAncestor().setCursor(savCursor);
      }
    }

    private SortableJTable m_Table;
    private final SortableJTable m_Owner;
  }

  // Member variables
  private SortableTableModel m_SortableModel = null; // sortable JTable
  private Vector m_SortColumns = new Vector();      // vector of Integers (columns sorted on starting with primary)
  private int m_PreviousSortColumn = -1;            // which was the column the table was last sorted on
  private boolean m_PreviousSortAscending = false;  // was the last sort ascending
}
