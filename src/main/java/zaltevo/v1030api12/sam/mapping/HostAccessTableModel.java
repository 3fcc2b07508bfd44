package zaltevo.v1030api12.sam.mapping;

import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.HostTypeLabelTranslator;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.AbstractObjectsTableModel;
import zaltevo.v1030api12.shared.Utilities;
import zaltevo.v1030api12.symbol.PendingHost;
import zaltevo.v1030api12.symbol.SCSIInitiatorPortId;
import zaltevo.v1030api12.symbol.UnicodeTranslator;

import java.util.ArrayList;

///////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
class HostAccessTableModel extends AbstractObjectsTableModel {
	
	/** Number of columns in the table */
	public static final int NUMBER_OF_COLUMNS = 3;
	
	/** These need to be kept aligned with whatever column they are associated with */
	public static final int COLUMN_HOST_NAME     = 0;
	public static final int COLUMN_HOST_PORTS    = 1;
	public static final int COLUMN_HOST_TYPE     = 2;

	/**
	 * Constructor
	 */
	public HostAccessTableModel(PendingHost [] pendingHosts, StorageArrayInfo saInfo) {
		super();
        final boolean iscsiSupported = saInfo.isISCSISupported();
        if (iscsiSupported) { // Change the column headers for an iscsi reference
	        m_ColumnHeadings = new String[NUMBER_OF_COLUMNS];
	        m_ColumnHeadings[COLUMN_HOST_NAME] = Resource.getString("HOST_ACCESS_COLUMN_HOST_NAME");
	        m_ColumnHeadings[COLUMN_HOST_PORTS] = Resource.getString("HOST_ACCESS_COLUMN_ISCSI_INITIATOR");
	        m_ColumnHeadings[COLUMN_HOST_TYPE] = Resource.getString("HOST_ACCESS_COLUMN_HOST_TYPE");
        } else { // non-iscsi
	        m_ColumnHeadings = new String[NUMBER_OF_COLUMNS];
	        m_ColumnHeadings[COLUMN_HOST_NAME] = Resource.getString("HOST_ACCESS_COLUMN_HOST_NAME");
	        m_ColumnHeadings[COLUMN_HOST_PORTS] = Resource.getString("HOST_ACCESS_COLUMN_HOST_PORTS");
	        m_ColumnHeadings[COLUMN_HOST_TYPE] = Resource.getString("HOST_ACCESS_COLUMN_HOST_TYPE");
        }
		decodePendingHostRecords(pendingHosts);
	}
		
	/**
	 * This method should return the total number of columns in
	 * the table.
	 * @return int number of columns
	 */
	public int getColumnCount() { return m_ColumnHeadings.length; }
	
	/**
	 * This method should return the name of the column at colIndex.
	 * @param colIndex index of table column
	 * @return String name of table column
	 */
	public String getColumnName(int colIndex) {
		return m_ColumnHeadings[colIndex];
	}
	
	/**
	 * This method returns the class of the column specified
	 * by colIndex; every column holds strings.
	 * @param colIndex index of table column
	 * @return Class the class of this column
	 */
	public Class getColumnClass(int colIndex) {
		return (new String()).getClass();
	}

	/**
	 * This method returns the value in column colIndex
	 * from the requested object rowData.
	 * @param rowData object to extract data field (column value)
	 * @param colIndex column index
	 * @return Object
	 */
	public Object getColumnAt(Object rowData, int colIndex) {
		String [] values = (String [])rowData;
		return values[colIndex];
	}
	/**
	 * Use this convenience method to quickly reset the table
	 * with a new set of pending hosts.
	 */
	public void resetData(PendingHost [] hosts) {
		decodePendingHostRecords(hosts);
	}

	///////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	/**
	 * Extract the host related data from the PendingHostRecord
	 * @param pendingHosts the records to extract
	 */
	private void decodePendingHostRecords(PendingHost [] pendingHosts) {
		ArrayList data = null;
		data = new ArrayList();
		for(int i = 0; i < pendingHosts.length; i++) {
			String hostName = UnicodeTranslator.getString(pendingHosts[i].getHostLabel().getValue());
			String hostType = HostTypeLabelTranslator.getTranslatedLabel(pendingHosts[i].getHostType());
			SCSIInitiatorPortId[] hPorts = pendingHosts[i].getHostPortId();
			
			for(int j = 0; j < hPorts.length; j++) {
				String portLabels[] = new String[m_ColumnHeadings.length];
				portLabels[ COLUMN_HOST_NAME ] = hostName;
				
				// interface type 5 is iSCSI
				if (hPorts[ j ].getIoInterfaceType().getValue() 
						== 5 ){
					portLabels[COLUMN_HOST_PORTS] = Utilities.getStringFromUTF8EncodedBytes(
							hPorts[ j ].getIscsiPortName().getInitiatorNodeName().getValue());
				} else {
					portLabels[ COLUMN_HOST_PORTS ] = SamUtilities.getHostPortLabel(hPorts[ j ]);
				}
				portLabels[ COLUMN_HOST_TYPE ] = hostType;
				data.add(portLabels);
			}			
		}
		setObjectList(data);
	}
	
	/////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////
	// Content related fields
	private String [] m_ColumnHeadings;
	
}
