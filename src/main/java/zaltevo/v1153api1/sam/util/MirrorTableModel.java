package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;

import java.util.Vector;

/**
 * The table model listing the mirror relationships eligible for a mirror operation in SAM
 */
public class MirrorTableModel extends SortEnabledTableModel {
    public static final int LOCAL_VOLUME_COLUMN = 0;
    public static final int REMOTE_VOLUME_COLUMN = 1;
    public static final int NUM_COLUMNS = 2;
    public static final int SUSPEND = 3;
    public static final int RESUME = 4;
    public static final int CHANGE_WRITE_MODE = 5;
    public static final int REMOVE_MIRROR = 6;
    public static final int CHANGE_SYNC = 7;
    static Class stringClass;


    /**
     * This constructor will get the MirrorProxyInfos for give storage array info.
     * It will pick up the valid mirror relationships based on different operations which
     * will be used to perform on performing mirror relationship.
     *
     * @param storageArrayInfo the storage array we need to use get mirror relationships
     * @param operationID the id of the operation we will use to perform on mirror pair
     */
    public MirrorTableModel(StorageArrayInfo storageArrayInfo, int operationID) {
        MirrorProxyVolumeInfo[] mirrorProxyInfos = storageArrayInfo.getMirrorProxyVolumeInfos();
        Vector tableData = new Vector();
        //Build the valid Mirror Vector for current storage array based on different operation.
        tableData = buildTableData(mirrorProxyInfos, operationID);
        super.setData(tableData);
    }

    public MirrorRelationship getMatchedTableEntry(MirrorProxyVolumeInfo mirrorProxyToMatch) {
        MirrorRelationship[] tableData = (MirrorRelationship[])getDataAsUnmodifiableList().toArray(new MirrorRelationship[getRowCount()]);

        return getMatchedTableEntry(tableData, mirrorProxyToMatch);
    }

    public MirrorRelationship getMatchedTableEntry(MirrorRelationship[] tableData, MirrorProxyVolumeInfo mirrorProxyToMatch) {
        MirrorRelationship foundEntry = null;

        for(int tableIndex = 0; tableIndex < tableData.length; tableIndex++) {
            if(tableData[tableIndex] != null) {
                if(tableData[tableIndex].getMirrorProxy().equals(mirrorProxyToMatch)) {
                    foundEntry = tableData[tableIndex];
                    break;
                }
            }
        }

        return foundEntry;
    }

    public int getColumnCount() {
        return NUM_COLUMNS;
    }

    public String getColumnName(int column) {
        String columnName = "";

        switch (column) {
            case LOCAL_VOLUME_COLUMN:
                columnName = Resource.getString("LOCAL_VOLUME_COLUMN_TITLE");
                break;

            case REMOTE_VOLUME_COLUMN:
                columnName = Resource.getString("REMOTE_VOLUME_COLUMN_TITLE");
                break;
        }
        return columnName;
    }

    public Class getColumnClass(int column) {
        return (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
    }


    /**
     * This function will build the table data which can be used to populate the valid mirror
     * pairs in the table according to the operation id.
     *
     * @param infoArray the array of MirrorInfos we use to build table data
     * @param operationID the operation id we use to pick up the valid operation.
     * @return the valid mirror relationships based on operation ID, or null if there are no mirror proxies.
     */
    public Vector buildTableData(MirrorProxyVolumeInfo[] infoArray, int operationID) {
        MirrorProxyVolumeInfo mirrorProxyInfo;
        MirrorProxyStatus status;
        MirrorRelationship mirrorRelationship = null;
        Vector vTableData = new Vector();
        if (infoArray.length == 0) {
            Trace.println(64, "Change Mirror Write Mode - no MirrorProxyInfos got from StorageArrayInfo.");
            return null;
        }
        for (int i = 0; i < infoArray.length; i++) {
            mirrorProxyInfo = infoArray[i];
            status = mirrorProxyInfo.getLocalMirrorStatus();
            switch (operationID) {
                case SUSPEND:
                    if (status.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED || mirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
                        continue;
                    }
                    mirrorRelationship = new MirrorRelationship(mirrorProxyInfo);
                    break;

                case RESUME:
                    if (status.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED || status.getValue() == MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED ||
                         status.getValue() == MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED || status.getValue() == MirrorProxyStatus.MIRROR_STATUS_FAILED) {
                        if (mirrorProxyInfo.getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY) {
                            mirrorRelationship = new MirrorRelationship(mirrorProxyInfo);
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    break;

                case REMOVE_MIRROR:
                    mirrorRelationship = new MirrorRelationship(mirrorProxyInfo);
                    break;

                case CHANGE_WRITE_MODE:
                case CHANGE_SYNC:
                    //Only get valid MirrorProxyVolumeInfos which represent with mirror pair.
                    if (mirrorProxyInfo.getBaseVolumeInfo() instanceof VolumeInfo && (mirrorProxyInfo.getLocalRole().getValue() != MirrorProxyRole.MIRROR_SECONDARY)) {
                        mirrorRelationship = new MirrorRelationship(mirrorProxyInfo);
                    } else {
                        continue;
                    }
                    break;

                default:
                    break;
            }
            vTableData.addElement(mirrorRelationship);
        }
        return vTableData;
    }

    protected Object getColumnAt(Object o, int column) {
        return ((MirrorRelationship)o).elementAt(column);
    }


    /** 'Translates' a class name into a Class object. */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
