/*
 * Port variant of the selected-initiators model: it swaps the first two columns to name then
 * label, and tells an owning content card after each successful add or update. On add, an exactly
 * empty label is replaced by a placeholder alias string, and checkForDefaultAliases reports
 * whether any row still has that placeholder. With a null card, only table events fire.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.sam.util.AbstractContentCard;

public class SelectedPortTableModel extends SelectedInitiatorsTableModel 
{
   private AbstractContentCard m_AbstractCard;
   
	public SelectedPortTableModel(String [] columnHeaders,AbstractContentCard abstractCard)
   {
      super(columnHeaders);
      m_AbstractCard = abstractCard;
   }
   
    /**
     * Overrides the package-private parent method and makes it public; it adds the card
     * notification after the row event.
     */
    public boolean updateInitiator(GenericInitiator initiator)
   {
      int rowToUpdate = getRowForObject(initiator);
      boolean result = checkInitiatorForUniqueness(initiator);
      
      if(result)
      {
         fireTableRowsUpdated(rowToUpdate,rowToUpdate);
         if(m_AbstractCard != null)
         {
            m_AbstractCard.fireCardChanged();
         }
         result = true;
      }
      return result;
   }

    public boolean addInitiator(GenericInitiator initiator)
   {
      boolean result = checkInitiatorForUniqueness(initiator);
      if(result)
      {
         // Only "" is replaced; a null label fails this equals test and is kept.
         if("".equals(initiator.getLabel()))
            initiator.setLabel(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
         addRow(initiator);
         if(m_AbstractCard != null)
         {
            m_AbstractCard.fireCardChanged();
         }
      }
      
      return result;
   }
    
    /**
     * Stops at the first row whose label equals the placeholder text that addInitiator inserts; an
     * empty table gives false.
     */
    public boolean checkForDefaultAliases()
    {
       boolean result = false;
       for(int i = 0; i < getRowCount();i++)
       {
          GenericInitiator rowInitiator = (GenericInitiator)getObjectAtRow(i);
          if(rowInitiator.getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
          {
             result = true;
             break;
          }
       }
       return result;
    }
    
    protected Object getColumnAt(Object o, int col) 
    {
      GenericInitiator initiator = (GenericInitiator)o;
      Object result;
      
      switch(col)
      {
         // Name comes before label here, the reverse of the parent model.
         case 0:
            result = initiator.getName();
            break;
         case 1:
            result = initiator.getLabel();
            break;
         case 2: 
            result = initiator.isUserDefined();
            break;
         default:
            result = "";
            break;
      }
      
      return result;
   }
}
