package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

////////////////////////////////////////////
/**
 * This class provides a TableModel for the SelectedPortTable.
 * In addition to standard TableModel functions,
 * this class also checks for duplicate entries into the
 * selected port table and provides an interface to different data types.
 */
public class SelectedPortTableModel extends SortEnabledTableModel
{
  // Variables for the object and eyechart values
  private String[] m_ColumnHeaders;

  // Main interface back to wizard framework.
  private AbstractContentCard m_AbstractCard;

  ///////////////
  /**
   * Constructor.
   *
   * @param columnHeaders Values accepted by the parent class to identify
   * each column of the table.
   * @param card The AbstractContentCard represented by the container.  This is used
   * for callbacks to the standard wizard UI.
   */
  public SelectedPortTableModel( String[] columnHeaders,
                                 AbstractContentCard card )
  {
    // Assign internal variables
    m_AbstractCard = card;

    if ( columnHeaders != null )
    {
      m_ColumnHeaders = columnHeaders;
    }
    else
    {
      m_ColumnHeaders = new String[ 1 ];
      m_ColumnHeaders[ 0 ] = "";
    }
  }

  /////////////////////////////
  /**
   * Function updates the currently selected port information.
   *
   * @param newPortID The new Port Identifier to be used.
   * @return boolean True if this port is not a duplicate entry;
   * false if it is a duplicate.
   */
  public boolean updatePort( HbaPortIdentifier newPortID )
  {
    // Declare variables
    boolean validEntry = false;

    // Get the selected row
    int selectedRow = getRowForObject( newPortID );

    // Check for duplication of entries
    validEntry = checkForDuplicatePort( newPortID );

    // If this port is not a duplicate, update this port's information
    if ( validEntry )
    {
      // Update the table model information
      fireTableRowsUpdated( selectedRow , selectedRow );

      // Notify the parent card that something has changed
      m_AbstractCard.fireCardChanged();
    }

    return validEntry;
  }


  ////////////////////
  /**
   * Adds the given HbaPortIdentifier to the Selected Port list.
   *
   * @param usePort The user-selected port to examine and add to the list.
   * @return boolean This function returns true if this port was added
   * to the list and false otherwise.
   */
  public boolean addPortToList( HbaPortIdentifier usePort )
  {
    // Variable declartions
    boolean validEntry = false;

    // Check for duplication of entries
    validEntry = checkForDuplicatePort( usePort );

    // If this port is valid, put it into the Selected Port list
    if ( validEntry )
    {
      // Give this port the default alias if it doesn't exist
      if ( "".equals( usePort.getAlias() ) )
      {
        usePort.setAlias( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) );
      }

      // Add it to the table and update the dialog
      addRow( usePort );

      // Notify the parent card that something has changed
      m_AbstractCard.fireCardChanged();
    }

    return validEntry;
  }


  ///////////////////////////////////
  /**
   * Checks the passed port identifer for duplication in the Selected
   * Port list.
   *
   * @param checkPort The HbaPortIdentifier to be checked for duplication.
   * @return true If there is no duplicate entry and false otherwise.
   */
  public boolean checkForDuplicatePort( HbaPortIdentifier checkPort )
  {
    // Declare local variables
    HbaPortIdentifier tempHbaID;
    boolean validEntry = true;
    int rowCount = getRowCount();

    // Go through the table looking for a match
    for ( int i = 0; i < rowCount; i++ )
    {
      tempHbaID = (HbaPortIdentifier) getObjectAtRow( i );

      // Check for duplicates
      if ( tempHbaID != checkPort )  // Getting current item in table?
      {
        // No, it's not the current row, check these two entries
        if ( tempHbaID.equals( checkPort ) )
        {
          // There is a duplicate entry, exit the for loop
          validEntry = false;
          break;
        }
      }
    }

    return validEntry;
  }


  /////////////////////////////////
  /**
   * Checks the Selected Port list to see if there are any ports
   * with default (i.e. 'needs to be changed') aliases.
   *
   * @return boolean True if there are default aliases in the Selected
   * Ports list and false if there are none.
   */
  public boolean checkForDefaultAliases()
  {
    // Declare local variables
    HbaPortIdentifier tempHbaID;
    boolean defaultAliasFound = false;
    int rowCount = getRowCount();

    // Look through the list to see if any ports have a default alias
    for ( int i = 0; i < rowCount; i++ )
    {
      tempHbaID = (HbaPortIdentifier) getObjectAtRow( i );

      // Is this port's alias the same as the default string?
      if ( tempHbaID.getAlias().equals( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) ) )
      {
        // This port has the default alias;
        // set the return variable and exit the for loop
        defaultAliasFound = true;
        break;
      }
    }

    return defaultAliasFound;
  }


  /////////////////////////////////////////////////////////////////////////////
  // Functions for abstract TableModel implementation                        //
  /////////////////////////////////////////////////////////////////////////////

  ///////////////////
  /**
   * This function returns the value at the given column index
   * for the given row.
   *
   * @param row The row from which data is being retrieved.
   * @param column The column index within the row from which data is being retrieved.
   * @return Object An Object subclass with data from the given column and row.
   * This must be recast using instanceof before use.
   */
  protected Object getColumnAt(Object row, int column)
  {
    HbaPortIdentifier portID = (HbaPortIdentifier) row;

    switch (column)
    {
      case 0:   // Name
      {
        return portID.getName();
      }
      case 1:   // Alias
      {
        return portID.getAlias();
      }
      case 2:   // Manual/Scan?
      {
        return portID.getIsManual();
      }
      default:
        break;
    }

    // Return a default instance if no other case was entered.
    return new Object();
  }


  ////////////////////////
  /**
   * @return int Returns the total number of columns in the model.
   */
  public int getColumnCount()
  {
    return m_ColumnHeaders.length;
  }


  /////////////////////
  /**
   * Returns the name of the specified column.
   *
   * @param column The zero-based index of the column to retrieve the
   * header name for.
   */
  public String getColumnName(int column)
  {
    return m_ColumnHeaders[column];
  }

}
