package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.PendingHost;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;
import zaltevo.v1015api00.symbol.UnicodeTranslator;

import java.util.ArrayList;

/**
 * HostAccessTableModel is a custom <code>TableModel</code> used to display host information for a
 * configured or pending host(s). This table model contains data, represented as a concatenated
 * string array, for host access information and column headings.
 */
class HostAccessTableModel extends SortEnabledTableModel {

    /** A constant representing the number of columns in this table. */
    public static final int NUMBER_OF_COLUMNS = 3;
    /** A constant representing the Host name in the table. */
    public static final int COLUMN_HOST_NAME = 0;
    /**
     * Constant representing the Host port identifiers in the table; Contains Initiator for iSCSI
     * interface hosts.
     */
    public static final int COLUMN_HOST_PORTS = 1;
    /** A constant representing the Host type in the table. */
    public static final int COLUMN_HOST_TYPE = 2;

    private String[] m_ColumnHeadings;

    /**
     * Creates an instance of this table model.
     * 
     * @param pendingHostInfo pending hosts to describe in this table.
     * @param storageArray storageArray details specifying all connected configured hosts.
     */
    public HostAccessTableModel(PendingHost[] pendingHostInfo, StorageArrayInfo storageArray) {

        super();

        boolean isiSCSI = storageArray.isISCSISupported();
        m_ColumnHeadings = new String[NUMBER_OF_COLUMNS];

        m_ColumnHeadings[COLUMN_HOST_NAME] = Resource.getString("HOST_ACCESS_COLUMN_HOST_NAME");

        if (isiSCSI)
            m_ColumnHeadings[COLUMN_HOST_PORTS] = Resource.getString("HOST_ACCESS_COLUMN_ISCSI_INITIATOR");
        else
            m_ColumnHeadings[COLUMN_HOST_PORTS] = Resource.getString("HOST_ACCESS_COLUMN_HOST_PORTS");

        m_ColumnHeadings[COLUMN_HOST_TYPE] = Resource.getString("HOST_ACCESS_COLUMN_HOST_TYPE");

        decodePendingHostRecords(pendingHostInfo);

    }// HostAccessTableModel( ... )

    // **********************************************************************
    // Inherited methods from the SortEnabledTableModel
    // **********************************************************************
    /**
     * Gets the total number of columns in this table.
     * 
     * @return Number of columns in table.
     */
    public int getColumnCount() {
        return m_ColumnHeadings.length;
    }

    /**
     * Gets the column header for the requested column
     * 
     * @param column number of table column (zero based).
     * @return Name of the indexed column heading as String.
     */
    public String getColumnName(int column) {
        return m_ColumnHeadings[column];
    }

    /**
     * Gets the Class for the requested column
     * 
     * @param column requested column for which the Java Class is returned.
     * @return Class for the specified (generic) column.
     */
    public Class getColumnClass(int column) {
        return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
    }

    /**
     * Gets requested column *
     * 
     * @param obj the row data whose index is returned.
     * @param column column of data to return.
     * @return String encoded table data for requested column
     */
    public Object getColumnAt(Object obj, int column) {
        return ((String[])obj)[column];
    }

    /**
     * Re decodes pending host information into table data.
     * 
     * @param pendingHostInfo pending host information to decode.
     */
    public void resetData(PendingHost[] pendingHostInfo) {
        decodePendingHostRecords(pendingHostInfo);
    }

    /**
     * Parses <code>pendingHostInfo</code> into concatenated string array that table interacts with.
     * <p>
     * Sets the table backend data from the PendingHost object.
     * 
     * @param pendingHostInfo pending host information to decode.
     * 
     */
    private void decodePendingHostRecords(PendingHost[] pendingHostInfo) {

        String hostName;
        String hostType;
        SCSIInitiatorPortId hostPortIdentifiers[];
        ArrayList tableData = new ArrayList();

        for (int pendingHostNum = 0; pendingHostNum < pendingHostInfo.length; pendingHostNum++) {

            hostName = UnicodeTranslator.getString(pendingHostInfo[pendingHostNum].getHostLabel().getValue());
            hostType = HostTypeLabelTranslator.getTranslatedLabel(pendingHostInfo[pendingHostNum].getHostType());

            hostPortIdentifiers = pendingHostInfo[pendingHostNum].getHostPortId();

            for (int hostIdNum = 0; hostIdNum < hostPortIdentifiers.length; hostIdNum++) {

                // insert table data into single record and add to table list.
                String[] tableRecord = new String[m_ColumnHeadings.length];
                tableRecord[COLUMN_HOST_NAME] = hostName;

                // Check whether it is an iSCSI connected host
                if (hostPortIdentifiers[hostIdNum].getIoInterfaceType().getValue() == 5) {
                    tableRecord[COLUMN_HOST_PORTS] = Utilities.getStringFromUTF8EncodedBytes(hostPortIdentifiers[hostIdNum]
                            .getIscsiPortName().getInitiatorNodeName().getValue());

                } else {
                    tableRecord[COLUMN_HOST_PORTS] = SamUtilities.getHostPortLabel(hostPortIdentifiers[hostIdNum]);
                }// If it is a iSCSI connected host

                tableRecord[COLUMN_HOST_TYPE] = hostType;

                tableData.add(tableRecord);

            }// for hostPortIdentifiers.length

        }// for pendingHostInfo.length

        setData(tableData);

    }// decodePendingHostRecords

    static Class stringClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}// HostAccessTableModel
