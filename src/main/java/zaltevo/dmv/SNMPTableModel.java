package zaltevo.dmv;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Creates the table model for the SNMP table
 */
public class SNMPTableModel extends AbstractTableModel {

    private static final int MAX_COLUMNS = 2;

    private static final int COMMUNITY_COLUMN = 0;
    private static final int DESTINATION_COLUMN = 1;
    
    private Vector m_SNMPData = new Vector();
    
    /**
     * Constructor
     *
     * @param list Vector The list of SNMPDestinations to show in the table.
     */
	public SNMPTableModel(Vector list)
	{
	    Enumeration en;
	    SNMPDestination alert;
	    
	    m_SNMPData.removeAllElements();

	    for(en = list.elements(); en.hasMoreElements(); )
	    {
	        alert = (SNMPDestination)en.nextElement();

	        if(alert != null)
	        {
	            addSNMPAlert(new SNMPDestination(alert));
	        }
	    }
	}
	
	/**
	 * Add a new SNMP alert to the table
	 * 
	 * @param alert SNMPdestination The alert to add to the table
	 */
	void addSNMPAlert(SNMPDestination alert)
	{
	    if(!m_SNMPData.contains(alert))
		m_SNMPData.addElement(alert);
	    
	    fireTableDataChanged();
	}
	
	/**
	 * Replaces an existing SNMP alert at a given row in the table
	 * 
	 * @param alert SNMPdestination The alert to put in the table
	 * @param row int The row to replace
	 */
	void replaceSNMPAlert(SNMPDestination alert, int row)
	{
	    if(row < m_SNMPData.size() && !m_SNMPData.contains(alert))
		m_SNMPData.setElementAt(alert, row);
	    
	    fireTableRowsUpdated(row, row);
	}
	
	public boolean contains(SNMPDestination alert)
	{
	    boolean ret = false;

	    if(m_SNMPData.contains(alert))
	    {
		ret = true;
	    }

	    return ret;
	}

	/**
	 * Delete the SNMP alert specified by the row parameter
	 * 
	 * @param row int Which row in the table to delete
	 */
	public void deleteSNMPAlert(int row)
	{
	    if(row < m_SNMPData.size())
		m_SNMPData.removeElementAt(row);
	    
	    fireTableRowsDeleted(row, row);
	}
	
	/**
	 * Return the row count
	 * 
	 * @return int The total number of rows in the table
	 */
	public int getRowCount()
	{
		return m_SNMPData.size();
	}

	/**
	 * Return the column count
	 * 
	 * @return int The number of columns in the table
	 */
	public int getColumnCount()
	{
		return MAX_COLUMNS;
	}

	/**
	 * Return whether the column is editable
	 * 
	 * @param rowIndex int Index to the row
	 * @param columnIndex int Index to the column
	 * @return boolean True if the table cell is editable by the user
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return(false);
	}

	public void setValueAt(Object value, int row, int column)
	{
	}

	public Object getValueAt(int row, int column)
	{
		String retValue = null;
		SNMPDestination entry;

		if(row < m_SNMPData.size())
		{
		    entry = (SNMPDestination)m_SNMPData.elementAt(row);

		    switch(column)
		    {
			case COMMUNITY_COLUMN:
			    retValue = entry.getCommunity();
			    break;
		    case DESTINATION_COLUMN:
			    retValue = entry.getTrapDestination();
			    break;
		    }
		}
		
		return retValue;
	}

	/**
	 * Returns the column name
	 * 
	 * @param column int Index in to the column
	 * @return String The name of the column
	 */
	public String getColumnName(int column)
	{
		String columnName = null;

		switch(column)
		{
			case COMMUNITY_COLUMN:
				columnName = SalsaResource.getString("ALERT_COLUMN_COMMUNITY");
				break;

			case DESTINATION_COLUMN:
				columnName = SalsaResource.getString("ALERT_COLUMN_DESTINATION");
				break;
			
			default:
				columnName = SalsaResource.getString("COLUMN_HEADING_ERROR");
				break;
		}

		return(columnName);
	}

	/**
	 * Returns the class of data represented by the column specified at columnIndex
	 * 
	 * @param columnIndex int Index in to the column
	 * 
	 * @return Class
	 */
	public Class getColumnClass(int columnIndex)
	{
		return(String.class);
	}

	/**
	 * Get an alert for a specified row
	 * 
	 * @param row int Row of the table to get the alert for
	 * 
	 * @return SNMPDestination The alert specified for the row
	 */
	public SNMPDestination getAlert(int row)
	{
		if(row < m_SNMPData.size())
			return (SNMPDestination)m_SNMPData.elementAt(row);
		else
			return null;
	}
}
