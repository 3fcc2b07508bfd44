package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;

/**
 * TableModel for the Monitoring Alert Configuration
 * Storage Array Table. In this model each row represents a storage array.
 * Each column represents one attribute of the storage array. The columns of this
 * table are subset of the DeviceTableModel (the Name, Status, Comment, Server and
 * Management type)
 *
 */
class TALPStorageArrayTableModel extends DeviceTableModel {

	/**The 1st column, the array name column*/
	public static final int TALP_COLUMN_NAME = 0;

	/**The 2nd column, the status column*/
	public static final int TALP_COLUMN_STATUS = 1;

	/**The 3rd column, the management type column*/
	public static final int TALP_COLUMN_MANAGEMENT_TYPE = 2;

	/**The 4th column, the comment column*/
	public static final int TALP_COLUMN_COMMENT = 3;

	/**The 5th column, the host (or server) column*/
	public static final int TALP_COLUMN_SERVER = 4;

	// The number of displayed columns
	public static final int TALP_COLUMN_COUNT = 4;

	// Snapshot of the table entries
	private Object[] m_TableData;

	/**
	 * Constructs a TALPStorageArrayTableModel with the given device model
	 * and the given base node.
	 *
	 * @param deviceModel the device model to attach this to
	 * @param baseNode base node to use to filter (either a popup filter or a domain node)
	 * @param showVeosArray flag to include VEOS Arrays
	 */
	public TALPStorageArrayTableModel(DeviceModel deviceModel, DeviceNode baseNode, boolean showVeosArray) {

		// Call teh inherited classes constructor
		super(deviceModel, baseNode, deviceModel.getNodeProvider());

		// We don't want to redraw on state changes
		// because then a row must be removed/added to
		// the table - not allowed in a JTable selected
		// row
		super.redrawTableOnStateChanges( false );

		// Want to expand all server names so that the Management
		// type column shows correctly to the user
		super.expandServerNames( true );

		// Get the devices from the superclasses objectList
		// This is a snap shot of the current devices
		m_TableData = this.getObjectList().toArray();

		// If we need to not show veos arrays then remove
		// them, last row first so the snapshot indices stay valid
		if (!showVeosArray ) {
			int count = this.getRowCount();
			DomainNode node = null;

			for (int x = count - 1; x >= 0; x--) {
				node = ((DeviceTableModel.DeviceTableModelEntry)m_TableData[x]).getDomainNode();

				if (node instanceof SADeviceNode && ((SADeviceNode)node).isVeosArray() )
					this.removeRow(x);
			}

			// Refresh the m_TableData
			m_TableData = this.getObjectList().toArray();
		}

	}

	/**
	 * Returns the number of columns in the model.
	 * @return the number of columns in the model
	 */
	public int getColumnCount()
	{
		return TALP_COLUMN_COUNT;
	}

	/**
	 * Returns the name of the column at columnIndex. This is used
	 * to initialize the table's column header name.
	 *
	 * @param columnIndex  the index of the column
	 * @return the name of the column
	 */
	public String getColumnName(int columnIndex) {

		return super.getColumnName(this.toDeviceTableColumn(columnIndex) );

	} //getColumnName(int)

	/**
	 * Returns the type of the column appearing in the desired column,
	 * as given by the base table model for the matching column.
	 * @param col the column to get the class for
	 * @return Class the column class
	 */
	public Class getColumnClass(int col) {
		return super.getColumnClass( this.toDeviceTableColumn(col) );
	}

	/**
	 * Returns the data contained in column
	 *
	 * @param obj - object representing the row
	 * @param column - colum from which to return the data
	 * @return Object the column data
	 */
	public Object getColumnAt(Object obj, int column) {

		return super.getColumnAt(obj, this.toDeviceTableColumn(column) );

	}

	/**
	 * Converts from this table model's column type
	 * to the parent class's (zaltevo.dmv.DeviceTableModel)
	 * column type.
	 *
	 * @param column - a column on this model
	 * @return int a DeviceTableModel column
	 */
	public int toDeviceTableColumn(int column) {

		switch(column)
		{
			case TALP_COLUMN_NAME :
				return 0;

			case TALP_COLUMN_STATUS :
				return 2;

			case TALP_COLUMN_COMMENT :
				return 4;

			case TALP_COLUMN_SERVER:
				return 3;

			case TALP_COLUMN_MANAGEMENT_TYPE:
				return 6;

			default :
				if (Trace.isTracing(79))
					Trace.println(79, "TALPStorageArrayTableModel toDeviceTableColumn received invalid column "+column);
				return 0;

		}
	}

} //TALPStorageArrayTableModel
