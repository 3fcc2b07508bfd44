/*
 * Flattens PendingHost records into rows of three strings: host name, port identifier and
 * translated host type. Each port becomes its own row, repeating the host's name and type. A host
 * with no ports still gets one row with an empty port cell. Rows are stored in the
 * AbstractObjectsTableModel base through setObjectList and read back cell by cell through
 * getColumnAt, and resetData rebuilds them all.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.HostTypeLabelTranslator;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;

class HostAccessTableModel extends AbstractObjectsTableModel
{
    /**
     * These indices address both m_ColumnHeadings and each row's String[], so they must stay
     * within 0 to NUMBER_OF_COLUMNS - 1.
     */
    public static final int NUMBER_OF_COLUMNS = 3;
    public static final int COLUMN_HOST_NAME = 0;
    public static final int COLUMN_HOST_PORTS = 1;
    public static final int COLUMN_HOST_TYPE = 2;

    private String[] m_ColumnHeadings;

    public HostAccessTableModel(PendingHost[] pendingHosts, StorageArrayInfo storageArrayInfo)
    {
        super();

        storageArrayInfo.isISCSISupported();

        m_ColumnHeadings = new String[NUMBER_OF_COLUMNS];
        m_ColumnHeadings[COLUMN_HOST_NAME] = Resource.getString("HOST_ACCESS_COLUMN_HOST_NAME");
        m_ColumnHeadings[COLUMN_HOST_PORTS] = Resource.getString("HOST_ACCESS_COLUMN_HOST_PORTS_IDENTFIER");
        m_ColumnHeadings[COLUMN_HOST_TYPE] = Resource.getString("HOST_ACCESS_COLUMN_HOST_TYPE");

        decodePendingHostRecords(pendingHosts);
    }

    public int getColumnCount()
    {
        return m_ColumnHeadings.length;
    }

    public String getColumnName(int column)
    {
        return m_ColumnHeadings[column];
    }

    public Class getColumnClass(int column)
    {
        return String.class;
    }

    /**
     * Each row is a String[] built by decodePendingHostRecords, so the column index addresses the
     * array directly.
     */
    public Object getColumnAt(Object row, int column)
    {
        String[] mapRecord = (String[])row;
        return mapRecord[column];
    }

    /**
     * Replaces every row with a fresh decode of the given hosts; nothing from the earlier data is
     * kept.
     */
    public void resetData(PendingHost[] pendingHosts)
    {
        decodePendingHostRecords(pendingHosts);
    }

    /**
     * pendingHosts must be non-null. For example, a host with two ports yields two rows with the
     * same name and type, a host with no ports yields one row whose port cell is "", and an empty
     * array yields an empty table.
     */
    private void decodePendingHostRecords(PendingHost[] pendingHosts)
    {
        ArrayList hostAccessData = new ArrayList();

        for (int i=0; i < pendingHosts.length; i++)
        {
            String hostName = UnicodeTranslator.getString(pendingHosts[i].getHostLabel().getValue());
            String hostType = HostTypeLabelTranslator.getTranslatedLabel(pendingHosts[i].getHostType());

            SCSIInitiatorPortId[] initiatorPortIds = pendingHosts[i].getHostPortId();
            // each host port shows up on a separate row
            for (int j=0; j < initiatorPortIds.length; j++)
            {
                String[] hostAccessRecord = new String[m_ColumnHeadings.length];
                hostAccessRecord[COLUMN_HOST_NAME] = hostName;

                // 5 is the iSCSI interface type
                if (initiatorPortIds[j].getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
                {
                    hostAccessRecord[COLUMN_HOST_PORTS] =
                        Utilities.getStringFromUTF8EncodedBytes(
                        initiatorPortIds[j].getIscsiPortName().getInitiatorNodeName().getValue());
                }
                else
                {
                    hostAccessRecord[COLUMN_HOST_PORTS] = SamUtilities.getHostPortLabel(initiatorPortIds[j]);
                }
                hostAccessRecord[COLUMN_HOST_TYPE] = hostType;
                hostAccessData.add(hostAccessRecord);
            }
            if (initiatorPortIds.length == 0)
            {
                String[] hostAccessRecord = new String[m_ColumnHeadings.length];
                hostAccessRecord[COLUMN_HOST_NAME] = hostName;
                hostAccessRecord[COLUMN_HOST_PORTS] = "";
                hostAccessRecord[COLUMN_HOST_TYPE] = hostType;

                hostAccessData.add(hostAccessRecord);
            }
        }
        setObjectList(hostAccessData);
    }
}
