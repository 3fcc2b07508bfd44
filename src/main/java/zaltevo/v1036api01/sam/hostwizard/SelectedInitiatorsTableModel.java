package zaltevo.v1036api01.sam.hostwizard;

import zaltevo.v1036api01.shared.AbstractObjectsTableModel;

public class SelectedInitiatorsTableModel
      extends AbstractObjectsTableModel
{
   public SelectedInitiatorsTableModel(String[] i_ColumnHeaders)
   {
      m_ColumnHeaders = i_ColumnHeaders;
   }


   @Override
   public int getColumnCount()
   {
      return m_ColumnHeaders.length;
   }


   @Override
   public String getColumnName(int i_Column)
   {
      return m_ColumnHeaders[i_Column];
   }

   @Override
   protected Object getColumnAt(Object i_ObjectInRow, int i_Column)
   {
      GenericInitiator   init;

      init      = (GenericInitiator) i_ObjectInRow;

      switch (i_Column)
      {
         case 0:  return init.getLabel();
         case 1:  return init.getName();
         case 2:  return init.isUserDefined();
      }
      
      return "";
   }
   
   
   /**
    * Updates a row in the table.
    * @param i_Initiator The initiator in the row to be updated.
    * @return True on success, false if duplicate entry
    */
   boolean updateInitiator(GenericInitiator i_Initiator)
   {
      int      iRow;
      boolean  bSuccess;
      
      iRow        = getRowForObject(i_Initiator);
      bSuccess    = checkInitiatorForUniqueness(i_Initiator);
      if (bSuccess)
      {
         fireTableRowsUpdated(iRow, iRow);
      }
      return bSuccess;
   }

   
   /**
    * Adds an initiator to the table
    * @param i_Initiator The initiator to be added
    * @return True on success, false if duplicate entry
    */
   boolean addInitiator(GenericInitiator i_Initiator)
   {
      boolean  bSuccess;
      
      bSuccess    = checkInitiatorForUniqueness(i_Initiator);
      if (bSuccess)
      {
         addRow(i_Initiator);
      }
      return bSuccess;
   }
   
   
   /**
    * Checks to see if the data in the initiator is unique
    * @param i_Initiator The initiator to test for uniqueness.
    * @return True if unique, false otherwise.
    */
   boolean checkInitiatorForUniqueness(GenericInitiator i_Initiator)
   {
      GenericInitiator  sinit;
      boolean           bUnique;
      
      bUnique  = true;
      
      for (int i = 0; i < getRowCount(); i++)
      {
         sinit    = (GenericInitiator) getObjectAtRow(i);
         if (sinit != i_Initiator && sinit.areNamesOrLabelsEqual(i_Initiator))
         {
            bUnique  = false;
            break;
         }
      }
      
      return bUnique;
   }
   

   private String[]  m_ColumnHeaders;
}
