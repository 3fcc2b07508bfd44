package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.symbol.MirrorProxyStatus;

import java.util.Vector;

/**
 * MirrorTableModel is used to construct MirrorRelationship objects.  It
 * can construct a table model for any type of MirrorTableDialog.
 * Operation specific tables can be specified at construction time.
 */
public class MirrorTableModel extends SortEnabledTableModel
{
    public static final int LOCAL_VOLUME_COLUMN = 0;
    public static final int REMOTE_VOLUME_COLUMN = 1;

    // Column Count
    public static final int NUM_COLUMNS = 2;
    // Dialog Type
    public static final int SUSPEND = 3;
    public static final int RESUME = 4;
    public static final int CHANGE_WRITE_MODE = 5;
    public static final int REMOVE_MIRROR = 6;
    public static final int CHANGE_SYNC = 7;

    // Cached String class returned by getColumnClass.
    static Class stringClass;

    /**
     * Data is initialized through the Constructor here.
     *
     * @param info StorageArrayInfo object.
     * @param dialogType Dialog Type, e.g. Suspend, Resume, Remove Mirror.
     */
    public MirrorTableModel(StorageArrayInfo info, int dialogType)
    {
        MirrorProxyVolumeInfo[] mirrorProxies = info.getMirrorProxyVolumeInfos();

        Vector tableData = buildTableData(mirrorProxies, dialogType);

        // Pass Data up to superclass.
        super.setData((tableData == null) ? new Object[0] : tableData.toArray());
    }

    /**
     * Gets MirrorRelationShip object from data Table from the given MirrorProxyVolumeInfo as key.
     *
     * @param item MirrorProxyVolumeInfo where the MirrorRelationship corresponds to.
     * @return MirrorRelationship object
     */
    public MirrorRelationship getMatchedTableEntry(MirrorProxyVolumeInfo item)
    {
        MirrorRelationship[] tableData = (MirrorRelationship[])getData(new MirrorRelationship[getRowCount()]);
        return getMatchedTableEntry(tableData, item);
    }

    /**
     * Gets MirrorRelationship object from the given data Table and MirrorProxyVolumeInfo as key.
     * It is found by iterating through to find the right one.
     *
     * @param mirrorRelationships table containing MirrorRelationship objects to iterate.
     * @param item MirrorProxyVolumeInfo where the MirrorRelationship corresponds to.
     * @return MirrorRelationship object
     */
    public MirrorRelationship getMatchedTableEntry(MirrorRelationship[] mirrorRelationships, MirrorProxyVolumeInfo item)
    {
        // Iterate through to find the right one.
        MirrorRelationship matchedEntry = null;
        for (int i = 0; i < mirrorRelationships.length; i++)
        {
            if ((mirrorRelationships[i] != null) && (mirrorRelationships[i].getMirrorProxy().equals(item)))
            {
                matchedEntry = mirrorRelationships[i];
                break;
            }
        }

        return matchedEntry;
    }

    /**
     * Get column count for mirror table.
     *
     * @return number of column in mirror table.
     */
    public int getColumnCount() { return NUM_COLUMNS; }

    /**
     * Get column names for mirror table.
     *
     * @param column index for columns.
     * @return string of column name.
     */
    public String getColumnName(int column)
    {
        switch (column)
        {
            case LOCAL_VOLUME_COLUMN: return Resource.getString("LOCAL_VOLUME_COLUMN_TITLE");

            case REMOTE_VOLUME_COLUMN: return Resource.getString("REMOTE_VOLUME_COLUMN_TITLE");

            default: return "";
        }
    }

    /**
     * Gets column class for hte mirror table column.
     *
     * @param column index for columns.
     * @return Class string object.
     */
    public Class getColumnClass(int column)
    {
        // Compiler will automatically generate static reference code, so reflect ecxeption won't
        // be thrown.
        return (stringClass == null) ? (stringClass = classForName("java.lang.String")): stringClass;
    }

    //-----------------------------------------------------------------------------------
    //  --------------- Helper method for better readability
    //-----------------------------------------------------------------------------------
    /**
     * Builds mirror table data.
     * Dialog type is to provide table data control for different dialog.
     *
     * @param mirrorProxies member variable in StorageArrayInfo that contains mirror proxy volumes.
     * @param dialogType Dialog type.
     * @return vector data for mirror table.
     */
    public Vector buildTableData(MirrorProxyVolumeInfo[] mirrorProxies, int dialogType)
    {
        Vector tableData = new Vector();

        if (mirrorProxies.length == 0)
        {
            // No mirror proxies found.
            Trace.println(64, "Change Mirror Write Mode - no MirrorProxyInfos got from StorageArrayInfo.");
            return null;
        }

        MirrorProxyStatus mirrorStatus = null;
        MirrorRelationship mr = null;
        for (int i = 0; i < mirrorProxies.length; i++)
        {
            mirrorStatus = mirrorProxies[i].getLocalMirrorStatus();

            // Eliminate unsupported table entries for each operation here
            switch (dialogType)
            {
                case(SUSPEND):
                    //Permissable operations for suspend only do not display any local
                    //or remote volumes that are already suspended.
                    if ((mirrorStatus.getValue() != 4)
                            && (mirrorProxies[i].getLocalRole().getValue() != 1))
                    {
                        mr = new MirrorRelationship(mirrorProxies[i]);
                    }
                    else
                    {
                        // Avoid adding in unsupported table entries
                        continue;
                    }
                    break;

                case(RESUME):
                    // resume op > currently only if the mirror is in one of the following states.
                    if ((mirrorStatus.getValue() == 4) ||
                            (mirrorStatus.getValue() == 1) ||
                            (mirrorStatus.getValue() == 6) ||
                            (mirrorStatus.getValue() == 5))
                    {
                        // Avoid adding entries that are secondary volumes
                        if (mirrorProxies[i].getLocalRole().getValue() != 1)
                        {
                            mr = new MirrorRelationship(mirrorProxies[i]);
                        }
                        else
                        {
                            // Avoid adding in unsupported table entries
                            continue;
                        }
                    }
                    else
                    {
                        // Avoid adding in unsupported table entries
                        continue;
                    }
                    break;

                case(REMOVE_MIRROR):
                    // can be removed regardless of state
                    mr = new MirrorRelationship(mirrorProxies[i]);
                    break;

                case(CHANGE_WRITE_MODE):
                    // Only entries whose base volume is a VolumeInfo are supported.
                    if (!(mirrorProxies[i].getBaseVolumeInfo() instanceof VolumeInfo))
                    {
                        // Avoid adding in unsupported table entries
                        continue;
                    }
                    else
                    {
                        // Avoid adding entries that are secondary volumes
                        if (mirrorProxies[i].getLocalRole().getValue() != 1)
                        {
                            mr = new MirrorRelationship(mirrorProxies[i]);
                        }
                        else
                        {
                            // Avoid adding in unsupported table entries
                            continue;
                        }
                    }
                    break;

                case(CHANGE_SYNC):
                    // Only entries whose base volume is a VolumeInfo are supported.
                    if (!(mirrorProxies[i].getBaseVolumeInfo() instanceof VolumeInfo))
                    {
                        // Avoid adding in unsupported table entries
                        continue;

                    }
                    else
                    {
                        // Avoid adding entries that are secondary volumes
                        if (mirrorProxies[i].getLocalRole().getValue() != 1)
                        {
                            mr = new MirrorRelationship(mirrorProxies[i]);
                        }
                        else
                        {
                            // Avoid adding in unsupported table entries
                            continue;
                        }
                    }
                    break;

                default:
                    break;
            } // End of switch

            tableData.addElement(mr);
        }
        return tableData;
    }

    /**
     * Returns the column value of the given MirrorRelationship.
     *
     * @param data MirrorRelationship object.
     * @param column column index.
     * @return Object column objects.
     */
    protected Object getColumnAt(Object data, int column)
    {
        return ((MirrorRelationship)data).elementAt(column);
    }

    /**
     * Loads a class by name.
     *
     * @param name fully qualified class name
     * @return Class the loaded class.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
