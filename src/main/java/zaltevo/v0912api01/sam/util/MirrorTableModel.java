package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.symbol.MirrorProxyStatus;

import java.util.Vector;

public class MirrorTableModel extends SortEnabledTableModel
{
// CONSTANTS -------------------------------------------------------------------

    // Column data members.
    public static final int LOCAL_VOLUME_COLUMN = 0;
    public static final int REMOTE_VOLUME_COLUMN = 1;

    // Index of last column. Change this if a new column is added.
    public static final int NUM_COLUMNS = REMOTE_VOLUME_COLUMN + 1;

    public static final int SUSPEND = 3;
    public static final int RESUME = 4;
    public static final int CHANGE_WRITE_MODE = 5;
    public static final int REMOVE_MIRROR = 6;
    public static final int CHANGE_SYNC = 7;

// CONSTRUCTORS   --------------------------------------------------------------

    public MirrorTableModel(StorageArrayInfo storageArrayInfo, int operation)
    {
        MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos =
                                storageArrayInfo.getMirrorProxyVolumeInfos();
        Vector relationshipVector = new Vector();

        relationshipVector = buildTableData(mirrorProxyVolumeInfos, operation);

        // Construct object pool from data
        super.setData(relationshipVector == null ? new Object[0]
                                                 : relationshipVector.toArray());
    }

// METHODS - Public   ----------------------------------------------------------

    /**
     ** This method returns the table entry that corresponds to the mirrorProxyInfo
     ** object
     **
     ** @param mirrorProxyInfo  The mirror proxy info object to match
     **
     ** @return The mirror relationship that the object is in
     */
    public MirrorRelationship getMatchedTableEntry(
        MirrorProxyVolumeInfo mirrorProxyInfo)
    {
        MirrorRelationship[] relationship = new MirrorRelationship[getRowCount()];
        MirrorRelationship matchedRelationship;

        relationship = (MirrorRelationship[])getData(relationship);

        matchedRelationship = getMatchedTableEntry(relationship, mirrorProxyInfo);
        return matchedRelationship;
    }


    /**
     ** This method returns the table entry that corresponds to the mirrorProxyInfo
     ** object
     **
     ** @param relationship     An array of relationships to be searched
     ** @param mirrorProxyInfo  The mirror proxy info object to match
     **
     ** @return The mirror relationship that the object is in
     */
    public MirrorRelationship getMatchedTableEntry(
        MirrorRelationship[] relationship,
        MirrorProxyVolumeInfo mirrorProxyInfo)
    {
        MirrorRelationship matchedRelationship = null;

        for (int index=0; index<relationship.length; index++)
        {
            if (relationship[index] != null &&
               relationship[index].getMirrorProxy().equals(mirrorProxyInfo))
            {
                matchedRelationship = relationship[index];
                break;
            }
        }

        return matchedRelationship;
    }

    /**
     ** Gets the number of columns in the table.
     **
     ** @returns number of columns in table
     */
    public int getColumnCount()
    {
        return NUM_COLUMNS;
    }

    /**
     ** Gets the name of the column at the specified location.
     **
     ** @param  column  The location of the column that the caller wants the name of.
     **
     ** @return The name of the requested column.
     */
    public String getColumnName(int column)
    {
        String retVal = "";

        switch (column)
        {
            case LOCAL_VOLUME_COLUMN:
                retVal = Resource.getString("LOCAL_VOLUME_COLUMN_TITLE");
                break;

            case REMOTE_VOLUME_COLUMN:
                retVal = Resource.getString("REMOTE_VOLUME_COLUMN_TITLE");
                break;

        }

        return retVal;
    }

    /**
     ** Gets the class of the column at the specified location.
     **
     ** @param  column  The location of the column that the caller wants the class of.
     **
     ** @return The class of the request column.
     */
    public Class getColumnClass(int column)
    {
        switch (column)
        {
            case LOCAL_VOLUME_COLUMN:
                return String.class;

            case REMOTE_VOLUME_COLUMN:
                return String.class;

            default:
                return String.class;

        }
    }

    public Vector buildTableData(MirrorProxyVolumeInfo[] mirrorProxyVolumeInfos,
        int operation)
    {
        MirrorRelationship rowData   = null;
        MirrorProxyStatus  status    = null;

        Vector relationshipVector = new Vector();

        // If the length of mirrorProxyInfos is ZERO, print following message.
        if (mirrorProxyVolumeInfos.length == 0)
        {
            Trace.println(64,"Change Mirror" +
               " Write Mode - no MirrorProxyInfos got from StorageArrayInfo.");
            return null;
        }

        // Loop through mirrorProxyInfos array, check for valid volumes and add
        // to vector
        for (int i = 0; i < mirrorProxyVolumeInfos.length; i++)
        {
            status = mirrorProxyVolumeInfos[i].getLocalMirrorStatus();

            switch (operation)
            {
                // skip mirrors with status 4 or local role 1
                case SUSPEND:
                {
                    if (status.getValue() == 4 ||
                        mirrorProxyVolumeInfos[i].getLocalRole().getValue() == 1)
                    {
                        continue;
                    }

                    // add the relationship to the vector
                    rowData = new MirrorRelationship ((MirrorProxyVolumeInfo)
                        mirrorProxyVolumeInfos[i]);
                }
                break;

                // only add mirrors with status 1, 4, 5 or 6 whose local role
                // is not 1
                case RESUME:
                {
                    if (status.getValue() != 4 && status.getValue() != 1 &&
                        status.getValue() != 6 && status.getValue() != 5)
                    {
                        continue;
                    }
                    if (mirrorProxyVolumeInfos[i].getLocalRole().getValue() == 1)
                    {
                        continue;
                    }
                    // add the relationship to the vector
                    rowData = new MirrorRelationship ((MirrorProxyVolumeInfo)
                        mirrorProxyVolumeInfos[i]);
            }
            break;

            case CHANGE_WRITE_MODE:
            case CHANGE_SYNC:
            {
                // skip entries whose base volume is not a VolumeInfo or whose
                // local role is 1
                if (!(mirrorProxyVolumeInfos[i].getBaseVolumeInfo()
                    instanceof VolumeInfo) ||
                    mirrorProxyVolumeInfos[i].getLocalRole().getValue() == 1)
                {
                    continue;
                }

                // add the relationship to the vector
                rowData = new MirrorRelationship((MirrorProxyVolumeInfo)
                    mirrorProxyVolumeInfos[i]);
            }
            break;

            case REMOVE_MIRROR:
            {
                // add the volume to the vector
                rowData = new MirrorRelationship (
                    (MirrorProxyVolumeInfo)mirrorProxyVolumeInfos[i]);
            }
            break;
            }
            relationshipVector.addElement(rowData);
        }

        return relationshipVector;
    }

    protected Object getColumnAt(Object dataObject, int columnIndex)
    {
        return ((MirrorRelationship)dataObject).elementAt(columnIndex);
    }

}
