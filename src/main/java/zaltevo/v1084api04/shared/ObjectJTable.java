package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.table.DisablingTableCellRenderer;
import zaltevo.v1084api04.shared.table.HyperLinkCellEditor;
import zaltevo.v1084api04.shared.table.Hyperlink;
import zaltevo.v1084api04.shared.table.HyperlinkCellRenderer;
import zaltevo.v1084api04.shared.table.NumericCellRenderer;
import zaltevo.v1084api04.shared.table.NumericTableObject;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectSelectionListener;
import zaltevo.v1084api04.shared.table.SystemStringCellRenderer;
import zaltevo.v1084api04.shared.table.SystemStringTableObject;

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
 * This class extends HighlightTable so that we can add some features which make
 * it easier for us to specify how the table is to behave with 
 * ObjectsTableModel data models.
 * <p>
 * The features we add include: TableCellRenderer selection by data class, and selection 
 * of groups of objects.  We also change the default focus behavior to be what we 
 * want for this type of table.
 */
public class ObjectJTable extends HighlightTable
{
   // -- Start Data Members
   private List<ObjectSelectionListener> m_ObjectSelectionListeners = new ArrayList<ObjectSelectionListener>();

   // -- Start Constructors
   /**
    * Public constructor.
    */
   public ObjectJTable()
   {
      this(null);
   }
   
   /**
    * Public constructor.
    */
   public ObjectJTable(TableModel dm)
   {
      super(dm);
      
      NumericCellRenderer numericCellRenderer = new NumericCellRenderer();
      
      setDefaultRenderer(Object.class, new DisablingTableCellRenderer());
      setDefaultRenderer(ImageIcon.class, new IconRenderer());
      setDefaultRenderer(Hyperlink.class, new HyperlinkCellRenderer());
      setDefaultRenderer(NumericTableObject.class, numericCellRenderer);
      setDefaultRenderer(Number.class, numericCellRenderer);
      setDefaultRenderer(SystemStringTableObject.class, new SystemStringCellRenderer());
      
      setDefaultEditor(Hyperlink.class, new HyperLinkCellEditor());
   }
   // -- End Constructors
   
   // -- Start Public Methods
   /**
    * if the column does not contain an identifier, we substitute its model index 
    * in place of an identifier.   This is because the identifier is being used as
    * a Key in the listener notification process.   Rather than havign all the different
    * places where a column is added to a table also make an identifier, it is easier
    * to do it at this location.
    */
   public void addColumn(TableColumn column)
   {
      super.addColumn(column);
      
      if ((column.getIdentifier() == null) || (column.getIdentifier().equals((Object)" ")))
         column.setIdentifier(new Integer(column.getModelIndex()));
      
      return;
   }
   
   /**
    * Overridden from JComponent. This is overriden to alow tab to cause focus transfer from this
    * component. This is overriden so that JTable will advance focus normally to the next component. 
    * By default tab is used to change focus within cells. 
    */
   public boolean isManagingFocus() 
   {
      return false;
   }
   
   /**
    * This method gives the focus to this component. If any cells were not
    * selected before the focus request, this method will select them. This
    * method defers to its parent for the actual request.
    */
   public void requestFocus()
   {
      super.requestFocus();
      
      SwingUtilities.invokeLater
      (
         new Runnable()
         {
            public void run()
            {
               int row = getSelectedRow();
               int column = getSelectedColumn();
               
               if ((getRowCount() > 0) && (getColumnCount() > 0) && (column < 0) && (row < 0))
                  changeSelection(0, 0, false, false);
            }
         }
      );
   }

   /**
    * Get a list of the selected objects that this table is currently showing.
    * This method provides a quick way for one to get a copy of the selected
    * objects in this table for presentation to the user or for later use.
    * <p>
    * The selected view indices are converted into TableModel indices.
    * <p>
    * If this table contains something other than an ObjectsTableModel, a
    * trace message is written and an empty array is returned.
    *
    * @return an Object array containing copies of the selected objects (as
    * provided by TableModel.getObjectAtRow()).
    */
   public Object[] getSelectedObjects()
   {
      if (!(getModel() instanceof ObjectsTableModel))
         Trace.println(79, "ObjectJTable doesn't contain an ObjectsTableModel and cannot support this method");
         
      return getSelectedObjectsImpl();
   }

   /**
    * Set the selection within this table based upon the provided list of
    * objects. This method searches through the table indices to find the
    * indices of the objects that are provided as part of the
    * <code>obj</code> parameter.
    * <p>
    * This method is a convenience wrapper to clear the existing selected
    * objects in this table before setting the new ones as contained within the
    * provided array. Note, this method requires that the provided model to this
    * table is an ObjectsTableModel. If it is not, then this method simply
    * returns as ObjectJTable requires that the table model contain objects that
    * it can react to properly. If you want to work directly with the indices or
    * with tables that do not contain objects, try other forms of set___Row or
    * something similar to do your selection processing.
    *
    * @param obj is an Object array containing the objects that need to be
    * selected in this table.
    *
    * @see #clearSelection called to clear the current selected objects.
    */
   public void setSelectedObjects(Object[] obj)
   {
      if (!(getModel() instanceof ObjectsTableModel))
      {
         Trace.println(79, "ObjectJTable doesn't contain an ObjectsTableModel and cannot support this method");
         return;
      }

      ObjectsTableModel dm = (ObjectsTableModel)getModel();
      int rowView;

      clearSelection();

      for (int i = 0; (obj != null) && (i < obj.length); i++)
      {
         int row = dm.getRowForObject(obj[i]);
         if (row != -1)
         {
            rowView = convertRowIndexToView(row);
            addRowSelectionInterval(rowView, rowView);
         }
      }
   }
   
   // -- Start ListSelectionListener Interface Methods
   /**
    * Handle the value changed event from javax.swing.event.ListSelectionModel
    * or other Selection Model derivative supported by JTable.
    */
   public void valueChanged(ListSelectionEvent lse)
   {
      super.valueChanged(lse);
      
      if (!lse.getValueIsAdjusting())
         fireObjectSelectionChangedEvent(lse);
      
      return;
   }
   // -- End ListSelectionListener Interface Methods
   
   /**
    * Add an ObjectSelectionListener to this class.
    * 
    * @param osl is the ObjectSelectionListener to be added.
    */
   public void addObjectSelectionListener(ObjectSelectionListener osl)
   {
      synchronized(m_ObjectSelectionListeners)
      {
         m_ObjectSelectionListeners.add(osl);
      }
      return;
   }
   
   /**
    * Remove an ObjectSelectionListener from this class.
    * 
    * @param osl is the ObjectSelectionListener to remove.
    */
   public void removeObjectSelectionListener(ObjectSelectionListener osl)
   {
      synchronized(m_ObjectSelectionListeners)
      {
         m_ObjectSelectionListeners.remove(osl);
      }
      return;
   }
   
   /**
    * This method returns the TableColumn item for the specified model index.
    * 
    * @param modelIndex is the table model index of the column we want to grab
    * the TableColumn item for.
    * 
    * @return the TableColumn object for the specified model index.
    */
   public TableColumn getColumnForModelIndex(int modelIndex)
   {
      return(getColumnModel().getColumn(convertColumnIndexToView(modelIndex)));
   }
   
   /**
    * Set the column widths of all the columns such that they are just
    * large enough to hold the current cell contents plus a little bit
    * of buffer space. This method only does part of what
    * setTableRowAndColumnSizes does.
    * 
    * @deprecated replaced by setTableRowAndColumnSizes so 
    * we can set the row heights.
    */
   @Deprecated
   public void setTableColumnWidths()
   {
      TableColumn tableColumn;
      TableCellRenderer cellRenderer;
      TableCellRenderer headerRenderer;
      TableColumnModel colModel = getColumnModel();
      Component comp;
      int maxWidth;
      int length;
      
      for (int col = 0; col < getColumnCount(); col++)
      {
         // -- find the current maximum width for this cell
         maxWidth = 0;
         
         tableColumn = colModel.getColumn(col);
         
         // -- grab the cell renderer assigned by the column
         if ((cellRenderer = tableColumn.getCellRenderer()) == null)
            cellRenderer = getDefaultRenderer(getModel().getColumnClass(col));
         
         headerRenderer = tableColumn.getHeaderRenderer();
         
         if (headerRenderer == null)
            headerRenderer = getDefaultRenderer(String.class);
         
         for (int row = 0; row < getRowCount(); row++)
         {
            comp = cellRenderer.getTableCellRendererComponent(this, getValueAt(row, col), false, false, row, col);
            
            length = (int)comp.getPreferredSize().width;
            
            maxWidth = Math.max(maxWidth, length);
         }
         
         // -- see if the column header can make the column bigger...
         // -- perhaps we need a new way to ensure that column headers
         // -- are not cut-off... (maybe word wrapping instead of width
         // -- increases?
         length = (int)headerRenderer.getTableCellRendererComponent(this,
                        tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width;
         maxWidth = Math.max(maxWidth, length);
         
         // -- add a little buffer zone so I don't hit the left and right edges
         maxWidth += 24;
         
         tableColumn.setPreferredWidth(maxWidth);
      }
      
      return;
   }
   
   /**
    * Set the column widths of all the columns such that they are just
    * large enough to hold the current cell contents plus a little bit
    * of buffer space, and set the row height to the tallest cell.
    * Columns without a header renderer get an ObjectTableHeaderRenderer.
    */
   public void setTableRowAndColumnSizes()
   {
      TableColumn tableColumn;
      TableCellRenderer cellRenderer;
      TableCellRenderer headerRenderer;
      TableColumnModel colModel = getColumnModel();
      Dimension dimension;
      int maxWidth;
      int maxRowHeight = 0;
      
      for (int col = 0; col < getColumnCount(); col++)
      {
         // -- find the current maximum width for this cell
         maxWidth = 0;
         
         tableColumn = colModel.getColumn(col);
         
         // -- grab the cell renderer assigned by the column
         if ((cellRenderer = tableColumn.getCellRenderer()) == null)
            cellRenderer = getDefaultRenderer(getModel().getColumnClass(col));
         
         headerRenderer = tableColumn.getHeaderRenderer();
         
         if (headerRenderer == null)
         {
            headerRenderer = new ObjectTableHeaderRenderer();
            tableColumn.setHeaderRenderer(headerRenderer);
         }
         
         for (int row = 0; row < getRowCount(); row++)
         {
            dimension = cellRenderer.getTableCellRendererComponent(this,
                  getValueAt(row, col), false, false, row, col).getPreferredSize();
            
            maxWidth = Math.max(maxWidth, dimension.width);
            maxRowHeight = Math.max(maxRowHeight, dimension.height);
         }
         
         // -- see if the column header can make the column bigger...
         // -- perhaps we need a new way to ensure that column headers
         // -- are not cut-off... (maybe word wrapping instead of width
         // -- increases?
         maxWidth = Math.max(maxWidth, headerRenderer.
               getTableCellRendererComponent(this, tableColumn.getHeaderValue(), false, false, 0, 0).
               getPreferredSize().width);
         
         // -- add a little buffer zone so I don't hit the left and right edges
         maxWidth += 24;
         
         tableColumn.setPreferredWidth(maxWidth);
      }
      
      if (maxRowHeight > 0)
         setRowHeight(maxRowHeight);
      
      return;
   }
   
   /**
    * This is a dynamic method used to hide a column in the table. The
    * hidden column will be hidden by setting the minWidth, maxWidth,
    * and preferred width to zero. The column will also be set so that
    * it cannot be resized.
    *
    * @param col is the integer value of the column to hide.
    */
   public void hideColumn(int col)
   {
      TableColumn tableColumn = getColumnModel().getColumn(col);
      tableColumn.setMaxWidth(0);
      tableColumn.setMinWidth(0);
      tableColumn.setPreferredWidth(0);
      tableColumn.setResizable(false);
      
      return;
   }
   // -- End Public Methods
   
   // -- Start Protected Methods
   /**
    * Go through the table and find out which rows are currently selected.  Then
    * map that row information into a list of objects which our object model
    * is currently showing.
    * <p>
    * The selected view indices are converted into TableModel indices. If the
    * model is not an ObjectsTableModel, an empty array is returned.
    * 
    * @return an Object array containing copies of the selected objects (as
    * provided by TableModel.getObjectAtRow()).
    */
   protected Object[] getSelectedObjectsImpl()
   {
      TableModel dm = getModel();
      int rows[] = getSelectedRows();
      Object obj[] = new Object[rows.length];
      
      if (!(dm instanceof ObjectsTableModel))
         return(new Object[0]);
      
      ObjectsTableModel otm = ((ObjectsTableModel)dm);
      
      for (int i = 0; i < rows.length; i++)
         obj[i] = otm.getObjectAtRow(convertRowIndexToModel(rows[i]));
      
      return(obj);
   }
   // -- End Protected Methods
   
   // -- Start Private Methods
   /**
    * This method will fire the objectSelectionChangedEvent() to all the
    * ObjectSelectionListeners which were previously added to us.
    */
   private void fireObjectSelectionChangedEvent(ListSelectionEvent lse)
   {
      ObjectSelectionEvent ose = new ObjectSelectionEvent(this, getSelectedObjects(), lse.getValueIsAdjusting());
      
      synchronized(m_ObjectSelectionListeners)
      {
         for (ObjectSelectionListener osl : m_ObjectSelectionListeners)
            osl.objectSelectionChanged(ose);
      }
      
      return;
   }
   // -- End Private Methods
   
   /**
    * Header renderer that delegates to the table header's default renderer
    * and sets the accessible name to the header text without HTML tags.
    */
   private class ObjectTableHeaderRenderer extends DefaultTableCellRenderer
   {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
      {
         Component comp = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
         
         comp.getAccessibleContext().setAccessibleName(SamUtilities.removeHtmlTags((String) value)); 
         
         return comp;
      }
   }
}
