/*
 * Table model that shows GenericInitiator rows as label, name and user-defined columns. Row
 * storage and lookup come from AbstractObjectsTableModel. addInitiator and updateInitiator both
 * run checkInitiatorForUniqueness first and change or notify the table only when it passes.
 * getColumnAt returns an empty string for any column index past 2.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.shared.AbstractObjectsTableModel;

public class SelectedInitiatorsTableModel extends AbstractObjectsTableModel 
{
   /**
    * Its length is the column count; getColumnName indexes it directly, so an index past its end
    * throws ArrayIndexOutOfBoundsException.
    */
   private String [] m_ColumnHeaders;
   
	public SelectedInitiatorsTableModel(String [] columnHeaders)
   {
      m_ColumnHeaders = columnHeaders;
   }
   
    public int getColumnCount()
    {
        return m_ColumnHeaders.length;
    }

    public String getColumnName(int column)
    {
        return m_ColumnHeaders[column];
    }
    
    protected Object getColumnAt(Object o, int col) 
    {
      GenericInitiator initiator = (GenericInitiator)o;
      Object result;
      
		switch(col)
      {
         case 0:
            result = initiator.getLabel();
            break;
         case 1:
            result = initiator.getName();
            break;
         case 2: 
            // The boolean is autoboxed to Boolean for the table.
            result = initiator.isUserDefined();
            break;
         default:
            result = "";
            break;
      }
      
      return result;
	}
    
   /**
    * The initiator is already a row; only the row-updated event depends on the check, and nothing
    * is undone when the check fails.
    */
   boolean updateInitiator(GenericInitiator initiator)
   {
      int rowToUpdate = getRowForObject(initiator);
      boolean result = checkInitiatorForUniqueness(initiator);
      
      if(result)
      {
         fireTableRowsUpdated(rowToUpdate,rowToUpdate);
      }
      return result;
   }

   boolean addInitiator(GenericInitiator initiator)
   {
      boolean result = checkInitiatorForUniqueness(initiator);
      if(result)
         addRow(initiator);
      return result;
   }
   
   boolean checkInitiatorForUniqueness(GenericInitiator initiator)
   {
      boolean result = true;
      // An empty table returns true.
      for(int i = 0; i < getRowCount(); i++)
      {
         GenericInitiator rowInitiator = (GenericInitiator)getObjectAtRow(i);
         // The identity test skips the initiator's own row, so an edit is not compared against
         // itself; for example, editing row 2 compares it only with rows 0, 1, 3 and onward.
         if(rowInitiator != initiator && rowInitiator.areNamesOrLabelsEqual(initiator))
         {
            result = false;
            break;
         }
      }
      return result;
   }
}
