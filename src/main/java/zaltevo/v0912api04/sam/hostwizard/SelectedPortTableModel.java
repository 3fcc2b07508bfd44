package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.shared.SortEnabledTableModel;

/**
 * This model is used to show what array initiators are present for multiple Host port configurations.
 */
public class SelectedPortTableModel extends SortEnabledTableModel
{


  private String[] m_ColumnHeaders;
  private AbstractContentCard m_AbstractCard;

  /**
   * Constructs a table model used in showing the selected host ports.
   */
  public SelectedPortTableModel(String[] columnHeaders, AbstractContentCard abstractCard)
  {
    // Initialize the table's basic details
    m_AbstractCard = abstractCard;
    if (columnHeaders != null)
    {
      m_ColumnHeaders = columnHeaders;
    }
    else
    {
      m_ColumnHeaders = new String[1];
      m_ColumnHeaders[0] = "";
    }
  }

/**
 * This updates the table's rows with the data from the host ports. It is used here
 * to detect if the user has specified a duplicate alias name for a host port.
 * @param newIdentifier the changed host port
 * @return true if the port is not a duplicate and was updated
 */
public boolean updatePort(HbaPortIdentifier newIdentifier)
{

  int indexFound = getRowForObject(newIdentifier);
      // See if the alias in an existing host port card has been changed to match another host port that already exists.
    // If there is not a duplicate, then fire the changes for the selected host port.
  boolean updateSucceeded = checkForDuplicatePort (newIdentifier);
    if ( updateSucceeded ) 
    {
      fireTableRowsUpdated( indexFound, indexFound );
      m_AbstractCard.fireCardChanged();
    }
  return updateSucceeded;
}
  
  /**
   * This method adds an item to the table and fires the appropriate events. It is used by the Host Port
   * Wizard Card to add an item to the table's list of items.
   * @param newIdentifier the host port to add
   * @return true if the port is not a duplicate and was added
   */
  public boolean addPortToList (HbaPortIdentifier newIdentifier)
  {

      // Add a new port to the table only if the user did not choose one that is a duplicate of an existing one
    boolean addSucceeded = checkForDuplicatePort (newIdentifier);
    if ( addSucceeded ) {
           
      if ("".equals(newIdentifier.getAlias())) {
        newIdentifier.setAlias (Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
      }
      addRow( newIdentifier );
      m_AbstractCard.fireCardChanged();
    }
    return addSucceeded;
  }
  
  /**
   * Checks whether an identical port entry, other than the given object itself,
   * is already in the table.
   * @param newIdentifier the host port to check
   * @return true if no duplicate exists
   */
  public boolean checkForDuplicatePort (HbaPortIdentifier newIdentifier)
  {
    boolean addSucceeded = true;
    for (int identifierIndex = 0; identifierIndex < this.getRowCount(); identifierIndex++)
    {
      HbaPortIdentifier selectedIdentifier = (HbaPortIdentifier)getObjectAtRow( identifierIndex );
      if ( selectedIdentifier !=  newIdentifier)
      {
        if ( selectedIdentifier.equals (newIdentifier))
        {
          addSucceeded = false;
          break;
        }
      }
    } //end for loop
    return addSucceeded;
  }
  
  /**
   * This method performs final check to make sure the user has not chosen the default alias for any 
   * host port before clicking Finish.
   * @return true if any host port still has the default alias
   */
  public boolean checkForDefaultAliases ()
  {
    boolean findFailed = false;
    for (int identifierIndex = 0; identifierIndex < this.getRowCount(); identifierIndex++)
    {
      HbaPortIdentifier selectedIdentifier = (HbaPortIdentifier)getObjectAtRow( identifierIndex );
        if ( selectedIdentifier.getAlias().equals (Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
        {
          findFailed = true;
          break;
        }
    } //end for loop
    return findFailed;
  }
  
  // Defines the return value for each column.
  protected Object getColumnAt( Object objectAtRow, int index )
  {
    HbaPortIdentifier identifier = (HbaPortIdentifier)objectAtRow;

    switch( index )
    {
      case 0:
        return identifier.getName();
      case 1:
        return identifier.getAlias();
      case 2:
        return identifier.getIsManual();
      default:
        return new Object();
    }
  }

  /**
   * @return The number of columns to represent in the table.
   */
     public int getColumnCount()
     {
         return m_ColumnHeaders.length;
     }

  /**
   * @return The string to represent in a column header.
   */
     public String getColumnName(int column)
     {
         return m_ColumnHeaders[column];
     }

}
