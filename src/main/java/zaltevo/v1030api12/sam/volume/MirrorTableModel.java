package zaltevo.v1030api12.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.symbol.MirrorProxyStatus;

import java.util.Arrays;
import java.util.Vector;

/**
 * This class is used to encapsulate table model information specific to mirror
 * table panels, such as column names and data conversion. It is typically used
 * by JTable components.
 */
public class MirrorTableModel extends SortEnabledTableModel
{

    /* Column indices. */
    public static final int LOCAL_VOLUME_COLUMN     = 0;

    public static final int REMOTE_VOLUME_COLUMN    = 1;

    /* Total number of columns. */
    public static final int NUM_COLUMNS             = 2;

    /* Selection types that determine how the table data is built. A
     * particular type indicates what volumes/drives to be filtered out
     * before displaying it in the table.
     */
    public static final int SUSPEND                 = 3;
    public static final int RESUME                  = 4;
    public static final int CHANGE_WRITE_MODE       = 5;
    public static final int REMOVE_MIRROR           = 6;
    public static final int CHANGE_SYNC             = 7;

    public MirrorTableModel(StorageArrayInfo storageArrayInfo, int selectionType)
    {
        MirrorProxyVolumeInfo[] mirrorProxyInfos = storageArrayInfo.getMirrorProxyVolumeInfos();
        Vector tableData = new Vector();
        tableData = buildTableData(mirrorProxyInfos, selectionType);
        if (tableData == null)
            tableData = new Vector();
        super.setData(Arrays.asList(tableData.toArray()));
    }

    /**
     * Searches the mirror pairs in the table model to find the matching pair
     * as defined by MirrorProxyVolumeInfo; if no pair matches, null is returned.
     * @param targetVolume The mirror proxy volume information to match against
     * @return The matching MirroredPair in the table, or null
     */
    public MirrorRelationship getMatchedTableEntry(
        MirrorProxyVolumeInfo targetVolume)
    {
        // convert the List to an array
        MirrorRelationship[] mirroredPairs = (MirrorRelationship[])
            getDataAsUnmodifiableList().toArray(new MirrorRelationship[getRowCount()]);
        
        return getMatchedTableEntry(mirroredPairs, targetVolume);
    }

    /**
     * Searches the array of mirror pairs to find a pair that matches
     * a given specific mirror proxy volume information
     * @param mirroredPairs The array of mirror pairs to be searched.
     * @param targetVolume The mirror proxy volume information to match
     * @return The mirror pair if found, or null if there is not match
     */
    public MirrorRelationship getMatchedTableEntry(
        MirrorRelationship[] mirroredPairs, MirrorProxyVolumeInfo targetVolume)
    {
        MirrorRelationship targetPair = null;

        for (int i = 0; i < mirroredPairs.length; i++)
        {
            if (mirroredPairs[i] != null && mirroredPairs[i].getMirrorProxy().equals(targetVolume))
            {
                targetPair = mirroredPairs[i];
                break;
            }
        }
        return targetPair;
    }

    public int getColumnCount()
    {
        return NUM_COLUMNS;
    }

    public String getColumnName(int col)
    {
        String columnName = "";
        switch (col)
        {
            case LOCAL_VOLUME_COLUMN:
                columnName = Resource.getString("LOCAL_VOLUME_COLUMN_TITLE");
                break;
            case REMOTE_VOLUME_COLUMN:
                columnName = Resource.getString("REMOTE_VOLUME_COLUMN_TITLE");
                break;
            default:
                break;
        }
        return columnName;
    }

    public Class getColumnClass(int col)
    {
        Class columnClass;

        columnClass = String.class;

        return columnClass;
    }

    /**
     * Builds the list of mirrorpairs which is set as the data model, i.e. just the data
     * should be set like this: if (list of mirror pairs == 0) return null; else return
     * a list of mirror pairs.
     * <p>
     * Mirror pairs are built from MirrorProxyVolumeInfos and will be filtered according to
     * the specified selection type. Only mirrorpairs meeting the required conditions corresponding to the 
     * specified selection type will be added to the list.
     * @param mirrorProxyInfos The list of mirror proxy volume information to be included in the table.
     * @param selectionType The type of filtering to be used in constructing the table.
     * @return The vector of MirrorPairs to be set as the data model.
     */
    public Vector buildTableData(MirrorProxyVolumeInfo[] mirrorProxyInfos, int selectionType)
    {
        MirrorRelationship mirrorPair = null;
        Vector tempData = null;
        MirrorProxyStatus localStatus = null;

        tempData = new Vector();

        if (mirrorProxyInfos.length == 0)
        {
            Trace.println(
                    64,
                    "Change Mirror Write Mode - no MirrorProxyInfos got from StorageArrayInfo.");
            return null;
        }

        for (int i = 0; i < mirrorProxyInfos.length; i++)
        {
            localStatus = mirrorProxyInfos[i].getLocalMirrorStatus();

            switch (selectionType)
            {
            
                // suspend: every relationship except local status 4 or local role 1
                case SUSPEND:
                    if (localStatus.getValue() == 4
                            || mirrorProxyInfos[i].getLocalRole().getValue() == 1)
                        continue;

                    mirrorPair = new MirrorRelationship(mirrorProxyInfos[i]);
                    break;

                // resume: only local status 4, 1, 6 or 5, and not local role 1
                case RESUME:
                    if (((localStatus.getValue() != 4)
                         && (localStatus.getValue() != 1)
                         && (localStatus.getValue() != 6)
                         && (localStatus.getValue() != 5))
                        ||
                        ( mirrorProxyInfos[i].getLocalRole().getValue() == 1))
                        continue;

                    mirrorPair = new MirrorRelationship(mirrorProxyInfos[i]);
                    break;
                    
                case CHANGE_WRITE_MODE: //FALLTHROUGH CHANGE_SYNC
                case CHANGE_SYNC:
                // the base volume must be a real volume and the local role must not be 1
                    if (!JALUtil.isVolumeInfo(mirrorProxyInfos[i].getBaseVolumeInfo()) 
                            || mirrorProxyInfos[i].getLocalRole().getValue() == 1)
                        continue;
                    mirrorPair = new MirrorRelationship(mirrorProxyInfos[i]);
                        
                    break;  
                    
                case REMOVE_MIRROR:
                    mirrorPair = new MirrorRelationship(mirrorProxyInfos[i]);
                    break;
            }
            
            tempData.addElement(mirrorPair);
        }

        return tempData;
    }

    protected Object getColumnAt(Object targetRecord, int column)
    {
        return ((MirrorRelationship)targetRecord).elementAt(column);
    }
}
