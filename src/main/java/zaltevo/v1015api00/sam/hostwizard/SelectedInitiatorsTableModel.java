/*
 * Table model whose rows are GenericInitiator objects held by SortEnabledTableModel. Columns are 0
 * label, 1 name and 2 the user-defined flag as a Boolean. addInitiator and updateInitiator both go
 * through checkInitiatorForUniqueness; on a duplicate they return false and leave the table and
 * its listeners untouched.
 */
package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.shared.SortEnabledTableModel;

public class SelectedInitiatorsTableModel extends SortEnabledTableModel
{
   public SelectedInitiatorsTableModel( String[] colHeaders )
   {
     m_ColumnHeaders = colHeaders;
   }

   public int getColumnCount()
   {
     return m_ColumnHeaders.length;
   }

   public String getColumnName( int columnIndex )
   {
     return m_ColumnHeaders[columnIndex];
   }

   protected Object getColumnAt( Object obj, int columnIndex )
   {
     GenericInitiator item = ( GenericInitiator )obj;
     // Any column index other than 0–2 yields an empty string.
     Object result = "";

     switch( columnIndex )
     {
       case 0:
         result = item.getLabel();
       break;

       case 1:
         result =  item.getName();
       break;

       case 2:
         result =  ( item.isUserDefined() ? Boolean.TRUE : Boolean.FALSE );
       break;

     }

     return result;
   }

  boolean updateInitiator( GenericInitiator initiator )
  {
    boolean uniquess = true;

    // The row is never replaced here; on success, only a rows-updated event is fired for the
    // object's current row.
    int index = getRowForObject( initiator );

    if( checkInitiatorForUniqueness( initiator ) )
    {
      fireTableRowsUpdated( index, index );
    }else
    {
      uniquess = false;
    }

    return uniquess;
  }

  boolean addInitiator( GenericInitiator initiator )
  {
    boolean uniquess = true;

    if( checkInitiatorForUniqueness( initiator ) )
    {
      addRow( initiator );
    }else
    {
      uniquess = false;
    }

    return uniquess;
  }

  //
  // Checks the identifier name and label against
  // all other identifiers for dublication.
  //
  boolean checkInitiatorForUniqueness( GenericInitiator newInitiator )
  {
    boolean unique = true;

    for( int ii =0; ii < getRowCount() ; ++ii )
    {
      GenericInitiator tmpInitiator = ( GenericInitiator )getObjectAtRow( ii );
      // The reference comparison skips the row holding this same object, so an update is not
      // matched against itself. With rows A and B, updating B compares it only with A.
      if( ( tmpInitiator != newInitiator )
             && tmpInitiator.areNamesOrLabelsEqual( newInitiator ) )
      {
        unique = false;
        break;
      }
    }

    return unique;
  }


  /**
   * Set only by the constructor; null headers make getColumnCount throw.
   */
  private String[] m_ColumnHeaders;
}
