package zaltevo.v1035api01.sam.hostwizard;

import zaltevo.v1035api01.shared.AbstractObjectsTableModel;

/**
 * TableModel used to hold selected iSCSI Initiators.
 */
public class SelectedInitiatorsTableModel extends AbstractObjectsTableModel
{
	private String[] m_ColumnHeaders;

	public SelectedInitiatorsTableModel(String[] columnHeaders)
	{
		m_ColumnHeaders = columnHeaders;
	}

	public int getColumnCount()
	{
		return m_ColumnHeaders.length;
	}

	/**
	 * Returns the header given for the column at construction.
	 *
	 * @param column  the column being queried
	 * @return the header of <code>column</code>
	 */
	public String getColumnName(int column)
	{
		return m_ColumnHeaders[column];
	}

	protected Object getColumnAt(Object object, int column)
	{
		GenericInitiator initiator = (GenericInitiator)object;

		switch (column)
		{
			case 0:
				return initiator.getLabel();
			case 1:
				return initiator.getName();
			case 2:
				return initiator.isUserDefined();
			default:
				return "";
		}
	}

	/**
	 * Update one of the selected iSCSI initiators in the table model
	 */
	boolean updateInitiator(GenericInitiator newInit)
	{
	   int rowToUpdate = getRowForObject(newInit);
		boolean unique = checkInitiatorForUniqueness(newInit);
		if(unique){
			fireTableRowsUpdated(rowToUpdate, rowToUpdate);
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Add a GenericInitiator to the list of selected initiators, performing verification checks.
	 */
	boolean addInitiator(GenericInitiator newInit)
	{
		boolean unique = checkInitiatorForUniqueness(newInit);
		if(unique){
			addRow(newInit);
			return true;
		}else{
			return false;
		}
	}

	/**
	 * This method is called when either adding or updating a initiator and it checks to make sure the host port
	 * name or alias isn't a dupe.
	 */
	boolean checkInitiatorForUniqueness(GenericInitiator newInit){
	  boolean unique = true;

	  for(int i=0; i<getRowCount(); i++){
		GenericInitiator currentInit = (GenericInitiator)getObjectAtRow(i);

		//skip the initiator itself so an edited row isn't compared against its own entry
		if(currentInit != newInit){
			if(currentInit.areNamesOrLabelsEqual(newInit) == true){
				unique = false;
				break;
	        }
		}
	  }
	  return unique;
	}
}
