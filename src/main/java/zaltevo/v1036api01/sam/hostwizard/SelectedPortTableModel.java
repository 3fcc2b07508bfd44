/*
 * Table model of port entries held as GenericInitiator rows for a wizard card. Adding or updating
 * an entry first passes a uniqueness check, then refreshes the table and tells the card it
 * changed. An entry added with an empty label gets a placeholder alias, which
 * checkForDefaultAliases later searches for.
 */
package zaltevo.v1036api01.sam.hostwizard;

import zaltevo.v1036api01.sam.util.AbstractContentCard;

public class SelectedPortTableModel extends SelectedInitiatorsTableModel
{

   public SelectedPortTableModel(String[] i_ColumnHeaders, AbstractContentCard i_AbstractCard)
   {
	   super(i_ColumnHeaders);
	   // The card may be null, and every notification below checks for that.
	   m_AbstractCard = i_AbstractCard;
   }
   
   @Override
   public boolean updateInitiator(GenericInitiator i_Initiator)
   {
      int      iRow;
      boolean  bSuccess;
      
      // The row is looked up before the uniqueness check, so the update event names the row that
      // holds this entry.
      iRow        = getRowForObject(i_Initiator);
      bSuccess    = checkInitiatorForUniqueness(i_Initiator);
      if (bSuccess)
      {
         fireTableRowsUpdated(iRow, iRow);
         if (m_AbstractCard != null)
         {
        	 m_AbstractCard.fireCardChanged();
         }
      }
      return bSuccess;
   }
   
   @Override
   public boolean addInitiator(GenericInitiator i_Initiator)
   {
      boolean  bSuccess;
      
      bSuccess    = checkInitiatorForUniqueness(i_Initiator);
      if (bSuccess)
      {
    	 // Only an exactly empty label is replaced with the placeholder alias.
    	 if ("".equals(i_Initiator.getLabel()))
			  {
				  i_Initiator.setLabel(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
			  }
    	 addRow(i_Initiator);
         if (m_AbstractCard != null)
         {
        	 m_AbstractCard.fireCardChanged();
         }
      }
      return bSuccess;
   }
   
   @Override
   protected Object getColumnAt(Object i_ObjectInRow, int i_Column)
   {
      GenericInitiator   init;

      init      = (GenericInitiator) i_ObjectInRow;

      // Columns 0 to 2 show the name, the label and the user-defined flag. Any other index yields
      // an empty string.
      switch (i_Column)
      {
         case 0:  return init.getName();
         case 1:  return init.getLabel();
         case 2:  return init.isUserDefined();
      }
      
      return "";
   }
   
   public boolean checkForDefaultAliases()
   {
	   boolean needToGetAliases = false;
	   for (int i=0; i < getRowCount(); i++)
	   		{
		   		// Compares each label with the same placeholder that addInitiator assigns, and
		   		// stops at the first match.
		   		if (((GenericInitiator)this.getObjectAtRow(i)).getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
		   		{
		   			needToGetAliases = true;
		   			break;
		   		}
	   		}
	   return needToGetAliases;
   }
   
   private AbstractContentCard m_AbstractCard;
   
}
