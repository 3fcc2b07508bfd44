package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;

/**
 * Table model for our Identifiers and Hosts table.
 */

public class HostPortTableModel extends AbstractObjectsTableModel
{
	/** Identifier column type */
	public static final int COLUMN_IDENTIFIER = 0;

	/** Alias column type */
	public static final int COLUMN_ALIAS = 1;

	/** Host column type */
	public static final int COLUMN_HOST = 2;

	/** Status column type */
	public static final int COLUMN_STATUS = 3;

	/** Interface type column type */
	public static final int COLUMN_INTERFACE_TYPE = 4;

	/** Number of column model types */
	private static final int COLUMN_TYPE_COUNT = 5;

	/** An array of column header names */
	private String[] m_ColumnHeaderArray;

	/** An array of column types */
	private int[] m_ColumnTypeArray;

	/**
	 * Get an instance of our Table Model.
	 * @param columnTypes An array of column model type.
	 */
	public HostPortTableModel(int ... columnTypes)
	{
		m_ColumnTypeArray = columnTypes;
		m_ColumnHeaderArray = new String[COLUMN_TYPE_COUNT];
		setDefaultColumnNames();
	}

	/**
	 * Returns the number of columns in the table model.
	 * @return the number of columns in the model
	 */
	@Override
	public int getColumnCount()
	{
		return m_ColumnTypeArray.length;
	}

	/**
	 * Determines the default name of the column.
	 *
	 * @param column the 0-based index of the column
	 * @return the name of the column.
	 */
	@Override
	public String getColumnName(int column)
	{
		return getColumnHeader(m_ColumnTypeArray[column]);
	}

	/**
	 * Returns the value for the given row object at <code>columnIndex</code>.
	 *
	 * @param   rowObject        the row whose value is to be queried
	 * @param   columnIndex 	 the 0-based index of the column
	 * @return  the value Object at the specified cell
	 */
	@Override
	public Object getColumnAt(Object rowObject, int columnIndex)
	{
		String returnValue = ""; //$NON-NLS-1$
		if (columnIndex >= 0 && columnIndex < m_ColumnTypeArray.length)
		{
			switch (m_ColumnTypeArray[columnIndex])
			{
				case COLUMN_ALIAS:
					returnValue = ((GenericInitiator)rowObject).getLabel();
					break;
	
				case COLUMN_HOST:
					returnValue = ((GenericInitiator)rowObject).getHost().getHostLabel();
					break;
	
				case COLUMN_IDENTIFIER:
					returnValue = ((GenericInitiator)rowObject).getName();
					break;
	
				case COLUMN_STATUS:
					returnValue = ((GenericInitiator)rowObject).isInactive() ?
				                   Resource.getString("HOST_PORT_INACTIVE_LABEL") : //$NON-NLS-1$
							       Resource.getString("HOST_PORT_ACTIVE_LABEL"); //$NON-NLS-1$
					break;
	
				case COLUMN_INTERFACE_TYPE:
					int ifaceType = ((GenericInitiator)rowObject).getPortType().getValue();
					returnValue = MappingUtil.getHostInterfaceTypeInString(ifaceType);
					break;
	
				default:
					break;
			}
		}
		return returnValue;
	}

	/**
	 * Set the specified column's header.
	 * @param column the 0-based index of the column
	 * @param name new name of column
	 */
	public void setColumnHeader(int column, String name)
	{
		m_ColumnHeaderArray[column] = name;
	}

	/**
	 * Get the specified column's model type.
	 *
	 * @param column 0-based index of column to examine
	 * @return value representing the column model type
	 */
	public int getColumnType(int column)
	{
		return m_ColumnTypeArray[column];
	}

	/**
	 * Set the default column header values.
	 */
	protected void setDefaultColumnNames()
	{
		m_ColumnHeaderArray[COLUMN_IDENTIFIER] = Resource.getString("HOST_PORT_COLUMN_IDENTIFIER_LABEL"); //$NON-NLS-1$
		m_ColumnHeaderArray[COLUMN_ALIAS] = Resource.getString("HOST_PORT_COLUMN_ALIAS_LABEL"); //$NON-NLS-1$
		m_ColumnHeaderArray[COLUMN_HOST] = Resource.getString("HOST_PORT_COLUMN_HOST_LABEL"); //$NON-NLS-1$
		m_ColumnHeaderArray[COLUMN_STATUS] = Resource.getString("HOST_PORT_COLUMN_STATUS_LABEL"); //$NON-NLS-1$
		m_ColumnHeaderArray[COLUMN_INTERFACE_TYPE] = Resource.getString("HOST_INTERFACE_TYPE"); //$NON-NLS-1$
	}

	/**
	 * Return the table header for a particular column model type.
	 *
	 * @param column A column model type.
	 * @return The column's header.
	 */
	private String getColumnHeader(int column)
	{
		return m_ColumnHeaderArray[column];
	}
}
