package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

/**
 * This class handles the configuration of the details of the HBA ports that
 * have been connected to the host that this HostWizard is adding.
 */
public class SelectedPortTableModel extends SortEnabledTableModel
{

  private String[] m_ColumnHeaders;
  private AbstractContentCard m_AbstractCard;

  /**
   * Constructor
   * Used to build a table model that provides the information about the Host
   * Wizard defined ports.
   * @param columnHeaders  This is the array of column names. The column
   * names are contained within an array object.
   * @param abstractCard   AbstractCard object that provides the support
   * necessary to establish communication with the card of the wizard that
   * is managing this model.
   */
  public SelectedPortTableModel( String[] columnHeaders,
                           AbstractContentCard abstractCard )
  {
    m_AbstractCard = abstractCard;
    if ( columnHeaders != null )
    {
      m_ColumnHeaders = columnHeaders;
    }
    else
    {
      m_ColumnHeaders = new String[ 1 ];
      m_ColumnHeaders[ 0 ] = "";
    }
  }  // end SelectedPortTableModel constructor.

  /**
   *  Method:  updatePort
   * Purpose:  used to update the information associated with the HbaPortIdentifier
   * that is being updated.  If the update would result in a duplicate port,
   * the model will return false.  Otherwise the row is refreshed and true
   * is sent back to the view.
   * @param updatedObject  HbaPortIdentifier object that is being updated.
   * @return boolean true - no duplicates were found (update was made) or
   *                 false - duplicates were found (no update was made)
   */
  public boolean updatePort( HbaPortIdentifier updatedObject )
  {
    int row = 1;
    row = getRowForObject( updatedObject );
    boolean updateSuccess = checkForDuplicatePort( updatedObject );
    if ( updateSuccess )
    {
      fireTableRowsUpdated( row, row );
      m_AbstractCard.fireCardChanged();
      updateSuccess = true;
    }
    return updateSuccess;
  }  // end updatePort

  /**
   *  Method:  addPortToList
   * Purpose:  used to add a new HbaPortIdentifier object to the list of
   *           objects being maintained by this model.  This method will test
   *           the sent HbaPortIdentifier in order to ensure that no
   *           duplicates exist.  If a duplicate is found, this method will
   *           return false and inform the calling method.  If no duplicate
   *           is found, this method will add the object and return a true.
   * @param newIdentifier  HbaPortIdentifier object that contains the
   *                       identification information of the port being
   *                       added.
   * @return boolean true - addition succeeded, no duplicates were found.
   *                 false - addition failed, duplicates were detected.
   */
  public boolean addPortToList( HbaPortIdentifier newIdentifier )
  {
    int row = 1;
    boolean duplicateFound = checkForDuplicatePort( newIdentifier );
    if ( duplicateFound )
    {
      if ( "".equals( newIdentifier.getAlias() ) )
      {
        newIdentifier.setAlias( Resource.getString(
            "FC_CARD_REQUIRE_ALIAS_NAME" ) );
      }
      addRow( newIdentifier );
      m_AbstractCard.fireCardChanged();
    }
    return duplicateFound;
  }  // end addPortToList


  /**  Method:  checkForDuplicatePort
   *   Purpose: This method is used to test if the sent parameter already
   *            exists in the existing list.  If a duplicate entry is found,
   *            the false value will be returned.  The same object found in
   *            the list is not counted as a duplicate of itself.
   */
  public boolean checkForDuplicatePort(
       zaltevo.v0912api02.sam.hostwizard.HbaPortIdentifier newIdentifier )
  {
    boolean duplicateFound = false;
    for ( int index = 0; index < getRowCount(); index++ )
    {
      HbaPortIdentifier currentIdentifier = (HbaPortIdentifier) getObjectAtRow
                                          ( index );
      if ( currentIdentifier != newIdentifier )
      {
        duplicateFound = currentIdentifier.equals( newIdentifier );
        if ( duplicateFound )
        {
          break;
        }
      }
    }
    return !duplicateFound;
  }  // end checkForDuplicatePort

  /**  Method:  checkForDefaultAliases
   *   Purpose: This method is used to traverse the table model in order to
   *            determine if the table has any default aliases defined.
   *            The method will iterate through the rows in the table and
   *            test each entry to see if they have been assigned a default
   *            alias.
   * @return boolean - true means that default aliases were found, false means
   *                   that default aliases were not found.
   */
  public boolean checkForDefaultAliases()
  {
    boolean defaultAliasesFound = false;
    for ( int index = 0; index < this.getRowCount(); index++ )
    {
      HbaPortIdentifier currentIdentifier = (HbaPortIdentifier)
                                            getObjectAtRow ( index );
      if ( currentIdentifier.getAlias().equals(
          Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) ) )
      {
        defaultAliasesFound = true;
        break;
      }
    }
    return defaultAliasesFound;
  } // end checkForDefaultAliases


  /**  Method:  getColumnAt
   *   Purpose: This method will return the contents of a specific column
   *            for this table model.  Since there are multiple columns
   *            with this model, this method will base its decision as to
   *            what column to return contents from based on the parameter
   *            passed from the view.  This parameter will explicitly state
   *            what column contents are being requested from.
   */
  protected Object getColumnAt( Object row, int columnNumber )
  {
    HbaPortIdentifier currentPort = ( HbaPortIdentifier ) row;
    switch ( columnNumber )
    {
      case 0:
        return currentPort.getName();
      case 1:
        return currentPort.getAlias();
      case 2:
        return currentPort.getIsManual();
      default:
        return ( new Object() );
    }
  }

  /**
   * getColumnCount
   * Purpose: this method is used to get the number of columns defined in this
   *          instance of the SelectedPortTableModel
   * @return int -- number of column count.
   */
  public int getColumnCount()
  {
    return m_ColumnHeaders.length;
  }

  /**
   * Method getColumnName
   * Purpose: used to get the specific column name for a specific column
   * within the context of this table.  Since there are multiple columns
   * in this table model, we need to explicitly state which column name
   * is expected.
   * @param columnNumber  indicates the index number of the column.
   * @return String object holding the actual column name.
   */
  public String getColumnName( int columnNumber )
  {
    return m_ColumnHeaders[ columnNumber ];
  }



} // end class SelectedPortTableModel
