/*
 * Table model for FC host ports that reverses the first two columns, giving name then label. Adds
 * and updates follow the parent's uniqueness rule and, when successful, also call fireCardChanged
 * on the owning card if one was given. On add, an empty label is replaced with the
 * FC_CARD_REQUIRE_ALIAS_NAME string, and checkForDefaultAliases later searches for that string.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.util.AbstractContentCard;

public class SelectedPortTableModel extends SelectedInitiatorsTableModel
{
   public SelectedPortTableModel( String[] colHeaders, AbstractContentCard abstractCard )
   {
     super( colHeaders );
     m_AbstractCard = abstractCard;
   }

  public boolean updateInitiator( GenericInitiator initiator )
  {
    boolean uniquess = true;

    int index = getRowForObject( initiator );

    // A non-unique update fires nothing and returns false, just as in the parent.
    uniquess = checkInitiatorForUniqueness( initiator );

    if( uniquess )
    {
      fireTableRowsUpdated( index, index );
      if( m_AbstractCard != null )
      {
        m_AbstractCard.fireCardChanged();
      }
    }

    return uniquess;
  }

  public boolean addInitiator( GenericInitiator initiator )
  {
    boolean uniquess = true;

    // The assignment inside the condition stores the check result as the return value.
    if( uniquess = checkInitiatorForUniqueness( initiator ) )
    {
      // Only an exact empty string is replaced; a null label is left as is.
      if( "".equals( initiator.getLabel() ) )
      {
        initiator.setLabel( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) );
      }
      addRow( initiator );
      if( m_AbstractCard != null )
      {
        m_AbstractCard.fireCardChanged();
      }
    }

    return uniquess;
  }


  /**
   * Returns true once any row's label equals the placeholder string, comparing against the
   * resource string read at call time.
   */
  public boolean checkForDefaultAliases()
  {
    boolean found = false;
    for( int ii = 0; ii < getRowCount(); ++ii )
    {
      GenericInitiator initiator = ( GenericInitiator )getObjectAtRow( ii );
      if( initiator.getLabel().equals( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) ) )
      {
        found = true;
        break;
      }
    }
    return found;
  }


  protected Object getColumnAt( Object obj, int columnIndex )
  {
    GenericInitiator item = ( GenericInitiator )obj;
     Object result = "";

     switch( columnIndex )
     {
       case 0:
         result =  item.getName();
       break;

       case 1:
         result = item.getLabel();
       break;

       case 2:
         result =  ( item.isUserDefined() ? Boolean.TRUE : Boolean.FALSE );
       break;

     }

     return result;
   }



  /**
   * May be null; card notifications are then skipped.
   */
  private AbstractContentCard m_AbstractCard;

}
