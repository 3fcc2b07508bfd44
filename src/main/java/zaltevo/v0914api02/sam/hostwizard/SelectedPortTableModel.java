package zaltevo.v0914api02.sam.hostwizard;

import zaltevo.v0914api02.sam.util.AbstractContentCard;
import zaltevo.v0914api02.shared.SortEnabledTableModel;

/**
This class implements the table model for the Selected Ports table on the FC card
on the host definition wizard.  The names of the columns
are passed in as an argument since this table will be reused in multiple instances.
<br>
<br>
An alias is required for FC ports.
*/

public class SelectedPortTableModel extends SortEnabledTableModel
{
  private String[] m_ColumnHeaders;
  private AbstractContentCard m_AbstractCard;

  public SelectedPortTableModel(String[] columnHeaders, AbstractContentCard abstractCard)
  {
    m_AbstractCard = abstractCard;

    if (columnHeaders != null)
      m_ColumnHeaders = columnHeaders;
    else
    {
      m_ColumnHeaders = new String [1];
      m_ColumnHeaders[0] = "";
    }
  }

  /**
  * This method will update the port contained in the table in case of name changed etc.
  * This method will return false if the port is a duplicate.
  * @ param hpi - the hbaportidentifier of the port to be updated.
  * @ return true/false the boolean result of the port contained within the table.
  */
  public boolean updatePort (HbaPortIdentifier hpi)
  {
    boolean bResult = false;
    int rowUpdatePort = getRowForObject(hpi);

    //Check to see if the port is duplicated.
      bResult = checkForDuplicatePort (hpi);

    if (bResult)
    {
      fireTableRowsUpdated (rowUpdatePort, rowUpdatePort);
      m_AbstractCard.fireCardChanged();
    }

    return bResult;
  }

  /**
  * This method will add a new port to the table of available ports.  The new port cannot already exist within the table itself.  If the port exists,
  * the port will not be added.  This method will add a default alias to a port without one.  This method will return true if the port was able to be added.
  * @param hpi - the new host port identifier.
  * @return boolean true/false based on if the new port was able to be added.
   */
  public boolean addPortToList (HbaPortIdentifier hpi)
  {
    boolean bResult = false;

    //Check to see if the port is duplicated.
    bResult = checkForDuplicatePort (hpi);

    if (bResult)
    {
      if ("".equals(hpi.getAlias()))
      {
        hpi.setAlias( Resource.getString( "FC_CARD_REQUIRE_ALIAS_NAME" ) );
      }
      addRow (hpi);

      m_AbstractCard.fireCardChanged();
    }

    return bResult;
  }

  /**
  * This method will check the ports within the table to see if the port is a duplicate.  This method will return true if there are no duplicates, else it will return false if there is a duplicate.
  * @param hpi - the host port identifier.
  * @return boolean true/false of if the port is unique within the collection. True if the port is unique, false if it is a duplicate.
   */
  public boolean checkForDuplicatePort (HbaPortIdentifier hpi)
  {
    boolean bResult = true;

    for (int i = 0; i < getRowCount(); i++)
    {
      HbaPortIdentifier hpi_Compare = (HbaPortIdentifier)getObjectAtRow (i);

      //Don't compare the instance that was passed to the function with itself.
      if((hpi_Compare != hpi) && (hpi_Compare.equals(hpi)))
      {
        bResult = false;
        break;
      }
    }

    return bResult;
  }

  /**
  * This method will check for the default naming.  Every port within the collection must have an alias.  If the entry has the default value for the alias, this method will return true.
  * @return boolean true/false If the alias for the entry was not set.
  */
  public boolean checkForDefaultAliases ()
  {
    boolean bResult = false;

    for (int i = 0; i < getRowCount (); i++)
    {
      if (((HbaPortIdentifier)getObjectAtRow (i)).getAlias () .equals (Resource.getString ("FC_CARD_REQUIRE_ALIAS_NAME")))
      {
        bResult = true;
        break;
      }
    }

    return bResult;
  }


  protected Object getColumnAt( Object obj, int column )
  {
  HbaPortIdentifier hpi = (HbaPortIdentifier)obj;
  switch( column )
    {
    case 0 : return hpi.getName();

    case 1 : return hpi.getAlias ();

    case 2 : return hpi.getIsManual();

    default   : return new Object();
    }
  }


  /**
   * Returns the number of columns in the model.
   */
  public int getColumnCount() { return m_ColumnHeaders.length; }

  /**
   * Returns the column name for the given column number.
   */
   public String getColumnName( int column ){ return m_ColumnHeaders[column]; }

}
