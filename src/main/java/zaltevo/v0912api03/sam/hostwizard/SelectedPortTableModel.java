package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.shared.SortEnabledTableModel;

public class SelectedPortTableModel extends SortEnabledTableModel
{

  private String[] m_ColumnHeaders;
  private AbstractContentCard m_AbstractCard;
  
 /**
  * Table model that represents the list of selected HBA Ports 
  * and their aliases. 
  * 
  * @param columnHeaders
  * @param abtCard
  */
  public SelectedPortTableModel(String[] columnHeaders, 
    AbstractContentCard abtCard)
  {
    //Save the reference to the Abstract Content Card 
    m_AbstractCard = abtCard;
    
    //Set up the table column models 
    if( columnHeaders != null)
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
   * Updates the given HBA Port Selection values in the list. If the value 
   * is defined as a duplicate, the row is not refreshed. 
   * 
   * @param modifiedHbaId the port selected. 
   * 
   * @return true if the port was updated, false if it duplicates another port. 
   */
  public boolean updatePort(HbaPortIdentifier modifiedHbaId)
  {
    boolean added = true;
    int modifiedRow = getRowForObject(modifiedHbaId);
    
    //If the port was changed, update the value. 
    if( checkForDuplicatePort(modifiedHbaId))
    {
      fireTableRowsUpdated(modifiedRow, modifiedRow);
      m_AbstractCard.fireCardChanged();
    }
    else
    {
      //The port already exists. 
      added = false;
    }
    return added;
  }
  
  /**
   * Adds the given HBA Port item to the list. If the port is 
   * a duplicate, it is not added to the list. 
   * 
   * @param hbaPortIdentifier the port to add 
   * 
   * @return  true if the code successfully added the port, 
   *          false if the port is a duplicate. 
   */
  public boolean addPortToList(HbaPortIdentifier hbaPortIdentifier)
  {
    boolean added;
    
    //If the WWID for hbaPortIdentifier has already been added, do not add 
    //it, else add the entry to the table model list collection. 
    
    if( checkForDuplicatePort(hbaPortIdentifier))
    {
      //The port has not been added yet.  Add it to the 
      //table model list. 
      added = true;
      
      //If the alias is not named. Then provide a default 
      //alias name. 
      if( "".equals(hbaPortIdentifier.getAlias()))
        hbaPortIdentifier.setAlias(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"));
        
      //Add the collection of data to the table model. 
      addRow(hbaPortIdentifier);
      m_AbstractCard.fireCardChanged();
    }
    else
    {
      //The port already exists.  Do not add it to the list. 
      added = false;
    }
    return added;
  }
  
  public boolean checkForDuplicatePort(HbaPortIdentifier hba)
  {
    boolean isUniquePort = true;  
   
    for( int i = 0; i < getRowCount(); i++)
    {
      //Try to find me, unless I'm the changed port. 
      HbaPortIdentifier compareHba = (HbaPortIdentifier)getObjectAtRow(i);
      
      if( compareHba != hba && compareHba.equals(hba))
      {
        isUniquePort = false;
        break;
      }
    }
    return isUniquePort;
  }
  
  /**
   * Returns true if there exists one or more table cells 
   * that use the default alias name. 
   *  
   * @return boolean indicating whether or not the table contains 
   *       a default. 
   */
  public boolean checkForDefaultAliases()
  {
    boolean caughtOne = false;
    
    //Try to find a port that still uses the default alias.
    for( int i = 0 ; i < this.getRowCount(); i++)
    {
      HbaPortIdentifier hbaP = (HbaPortIdentifier)getObjectAtRow(i);
      if( hbaP.getAlias().equals(
        Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")))
      {
        //Once you find one default alias, 
        //let me know. 
        caughtOne = true;
        break;
      }
    }
    
    return caughtOne;
  }

  protected Object getColumnAt(Object rowObject,
    int columnIndex)
  {
    Object result = new Object();
    HbaPortIdentifier hbaPi = (HbaPortIdentifier)rowObject;
    
    switch (columnIndex)
    {
      case 0:
        //Name 
        result = hbaPi.getName();
        break;
      case 1:
        //Alias
        result = hbaPi.getAlias();
        break;
      case 2:
        //Manual entry flag
        result = hbaPi.getIsManual();
    }

    return result;
  }

  public int getColumnCount()
  {
    return m_ColumnHeaders.length;
  }

  public String getColumnName(int column)
  {
    return m_ColumnHeaders[column];
  }
  
}
