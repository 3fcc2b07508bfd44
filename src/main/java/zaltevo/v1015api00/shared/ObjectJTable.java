/*
 * Gives a JTable a pluggable row model that maps view row indices to model row indices, for uses
 * such as sorting or filtering rows without changing the data model. Cell access and selection go
 * through convertRowIndexToModel and convertRowIndexToView, so a row model must be set before any
 * of them runs. A structure-change event from the data model makes the row model update itself.
 * The row model then tells the table through rowsChanged, which skips that update step. When the
 * data model is an AbstractObjectsTableModel, selection can also be read and written as row
 * objects.
 */
package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public abstract class ObjectJTable
   extends JTable
   implements TableRowModelListener
{
   // No row model is created here; a subclass has to supply one via setTableRowModel.
   protected ObjectJTable()
   {
      // When JTable's constructor installs its model it calls tableChanged, while m_RowModel is
      // still null; that is why tableChanged checks for null.
      super((TableModel)null);
   }
   
   protected ObjectJTable(TableModel dm)
   {
      super(dm);
      
      // The row model is created only after super has installed dm, so createDefaultRowModel can
      // rely on getModel().
      m_RowModel = this.createDefaultRowModel();
      m_RowModel.addRowModelListener(this);
   }
   
   public void setTableRowModel(TableRowModel model)
   {
      // Setting the same model again is a no-op, so the table never registers twice as a listener.
      if (m_RowModel != model)
      {
         if (m_RowModel != null)
         {
            m_RowModel.removeRowModelListener(this);
         }
         
         m_RowModel = model;
         
         if (m_RowModel != null)
         {
            m_RowModel.addRowModelListener(this);
         }
      }
   }
   
   public boolean isManagingFocus()
   {
      return false;
   }
   
   public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
   {
      // A plain click or move past the last row is clamped to the last row. For example, with 5
      // rows a request for row 7 becomes row 4.
      if (!toggle && !extend)
      {
         int max_index = getRowCount() - 1;
         if (max_index < rowIndex)
            rowIndex = max_index;
      }
      
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
   }
   
   public void requestFocus()
   {
      super.requestFocus();
      
      int selectedRow = getSelectedRow();
      int selectedCol = getSelectedColumn();
      
      // The first cell is selected only when nothing is selected and the table has at least two
      // rows and two columns, so a 1-row table gets no automatic selection.
      if (getRowCount() > 1 && getColumnCount() > 1 &&
          selectedCol < 0 && selectedRow < 0)
      {
         changeSelection(0, 0, false, false);
      }
   }
   
   public Object getValueAt(int row, int column)
   {
      // Both indices are view indices and must be turned into model indices before the data model
      // is used.
      row = convertRowIndexToModel(row);
      column = convertColumnIndexToModel(column);
      return getModel().getValueAt(row, column);
   }
   
   public boolean isCellEditable(int row, int column)
   {
      row = convertRowIndexToModel(row);
      column = convertColumnIndexToModel(column);
      return getModel().isCellEditable(row, column);
   }
   
   public void setValueAt(Object value, int row, int column)
   {
      row = convertRowIndexToModel(row);
      column = convertColumnIndexToModel(column);
      getModel().setValueAt(value, row, column);
   }
   
   public int convertRowIndexToModel(int row)
   {
      // There is no null check here, so this needs a row model to be set, either by the dm
      // constructor or by setTableRowModel.
      return m_RowModel.getModelIndex(row);
   }
   
   public int convertRowIndexToView(int row)
   {
      return m_RowModel.getViewIndex(row);
   }
   
   public void rowsChanged(TableRowModelEvent event)
   {
      // This goes straight to JTable's handler and skips this class's tableChanged. Otherwise the
      // row model's own event would make it call update again.
      super.tableChanged(event);
   }
   
   public void tableChanged(TableModelEvent event)
   {
      // A structure change is either a null event or one whose first row is HEADER_ROW. The row
      // model rebuilds from the source model before JTable repaints with the new mapping.
      if ((event == null || event.getFirstRow() == TableModelEvent.HEADER_ROW) &&
          m_RowModel != null)
      {
         m_RowModel.update((TableModel)event.getSource());
      }
      
      super.tableChanged(event);
   }
   
   public Object[] getSelectedObjects()
   {
      if (!(getModel() instanceof AbstractObjectsTableModel))
      {
         // The mismatch is only traced and the call goes on; getSelectedObjectsImpl then returns
         // an empty array.
         Trace.println(79,
                       "ObjectJTable doesn't contain an AbstractObjectsTableModel and cannot support this method");
      }
      
      return getSelectedObjectsImpl();
   }
   
   public void setSelectedObjects(Object[] objects)
   {
      if (!(getModel() instanceof AbstractObjectsTableModel))
      {
         Trace.println(79,
                       "ObjectJTable doesn't contain an AbstractObjectsTableModel and cannot support this method");
         return;
      }
      
      AbstractObjectsTableModel model = (AbstractObjectsTableModel)getModel();
      
      // Rows are added to the current selection, which is not cleared first. Objects the model
      // cannot find (row -1) are skipped.
      for (int i = 0; i < objects.length; i++)
      {
         int row = model.getRowForObject(objects[i]);
         if (row != -1)
         {
            // getRowForObject gives a model row, but selection uses view rows.
            row = convertRowIndexToView(row);
            addRowSelectionInterval(row, row);
         }
      }
   }
   
   //---------------------------------------------------------------------
   // Protected Methods
   //---------------------------------------------------------------------
   protected abstract TableRowModel createDefaultRowModel();    
   
   protected Object[] getSelectedObjectsImpl()
   {
      TableModel dataModel = getModel();
      int[] selected = getSelectedRows();
      Object[] objects = new Object[selected.length];
      
      if(!(dataModel instanceof AbstractObjectsTableModel))
         return new Object[0];
      
      AbstractObjectsTableModel objectModel = (AbstractObjectsTableModel)dataModel;

      for (int i = 0; i < selected.length; i++)
      {
         // Each selected view row is mapped back to its model row before the object is looked up.
         objects[i] = objectModel.getObjectAtRow(convertRowIndexToModel(selected[i]));
      }
      
      return objects;
   }
   
   protected TableRowModel getTableRowModel()
   {
      return m_RowModel;
   }
   
   //---------------------------------------------------------------------
   // PRIVATE Members
   //---------------------------------------------------------------------
   private TableRowModel m_RowModel;

   //---------------------------------------------------------------------
   // Inner Class TableRowModel
   //---------------------------------------------------------------------
   public static abstract class TableRowModel
   {
      protected TableRowModel(TableModel model)
      {
         mi_TableModel = model;
      }

      public void addRowModelListener(TableRowModelListener l)
      {
         // Listeners are stored under the listener interface's Class. That Class is found on first
         // use and cached in the static tableRowModelListenerClass.
         mi_ListenerList.add(tableRowModelListenerClass == null ?
         (tableRowModelListenerClass = classForName("zaltevo.v1015api00.shared.TableRowModelListener")) : tableRowModelListenerClass, l);
      }
      
      public void removeRowModelListener(TableRowModelListener l)
      {
         mi_ListenerList.remove(tableRowModelListenerClass == null ?
         (tableRowModelListenerClass = classForName("zaltevo.v1015api00.shared.TableRowModelListener")) : tableRowModelListenerClass, l);
      }

      public abstract int getModelIndex(int viewIndex);
      public abstract int getViewIndex(int modelIndex);

      public void fireTableChanged(TableRowModelEvent e)
      {
         // Guaranteed to return a non-null array
         Object[] listeners = mi_ListenerList.getListenerList();
         // Process the listeners last to first, notifying
         // those that are interested in this event
         for (int i = listeners.length-2; i>=0; i-=2)
         {
            if (listeners[i] == (tableRowModelListenerClass == null ?
            (tableRowModelListenerClass = classForName("zaltevo.v1015api00.shared.TableRowModelListener")) : tableRowModelListenerClass))
            {
               ((TableRowModelListener)listeners[i+1]).rowsChanged(e);
            }
         }
      }
   
      protected void fireTableDataChanged()
      {
         // This one-argument event covers every row and is not a HEADER_ROW event, so
         // ObjectJTable.tableChanged would not call update for it.
         fireTableChanged(new TableRowModelEvent(mi_TableModel));
      }
   
      protected void fireTableRowsInserted(int firstRow, int lastRow)
      {
         fireTableChanged(new TableRowModelEvent(mi_TableModel, firstRow, lastRow, TableRowModelEvent.INSERT));
      }
   
      protected void fireTableRowsUpdated(int firstRow, int lastRow)
      {
         fireTableChanged(new TableRowModelEvent(mi_TableModel, firstRow, lastRow, TableRowModelEvent.UPDATE));
      }
   
      protected void fireTableRowsDeleted(int firstRow, int lastRow)
      {
         fireTableChanged(new TableRowModelEvent(mi_TableModel, firstRow, lastRow, TableRowModelEvent.DELETE));
      }
   
      protected TableModel getTableModel()
      {
         return mi_TableModel;
      }
      
      protected abstract void update(TableModel model);

      private final EventListenerList mi_ListenerList = new EventListenerList();
      private final TableModel mi_TableModel;
   }

   //---------------------------------------------------------------------
   // Inner TableRowModelEvent class
   //---------------------------------------------------------------------
   public static class TableRowModelEvent
      extends TableModelEvent
   {
      public TableRowModelEvent(TableModel source)
      {
         super(source);
      }

      public TableRowModelEvent(TableModel source, int firstRow, int lastRow, int type)
      {
         // Every row event covers all columns. Only the row range and the INSERT, UPDATE or DELETE
         // type vary.
         super(source, firstRow, lastRow, ALL_COLUMNS, type);
      }
   }

   //---------------------------------------------------------------------
   // private Methods
   //---------------------------------------------------------------------
   private static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // The checked ClassNotFoundException becomes an unchecked Error, so the
         // listener-registration methods need no throws clause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
      
   static Class tableRowModelListenerClass;
}
