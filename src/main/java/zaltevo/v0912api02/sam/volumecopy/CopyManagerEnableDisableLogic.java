package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.SortEnabledJTable;

import java.util.BitSet;

/**
 * The CopyManagerEnableDisableLogic is the class that defines the enable/disable
 * rules for menu items and buttons related to volume copies.
 */

public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /** An entry in the bitset. */
    public static final int ITEM_RECOPY = 0;
    /** An entry in the bitset. */
    public static final int ITEM_STOP = 1;
    /** An entry in the bitset. */
    public static final int ITEM_REMOVE = 2;
    /** An entry in the bitset. */
    public static final int ITEM_PRIORITY = 3;
    /** An entry in the bitset. */
    public static final int ITEM_ENABLE_READ_ONLY = 4;
    /** An entry in the bitset. */
    public static final int ITEM_DISABLE_READ_ONLY = 5;

    /**
     * Get the bitset representing the enable/disable states
     * for a group of buttons and menu items based on the state
     * of the object passed in.
     * @param object Any object that has a state.
     * @return A <code>BitSet</code> configured based 
     * on the state of the passed-in object.
     */

    public BitSet getBitSet(Object object)
    {
        boolean singleSelected = false;
        boolean inProgress = false;
        boolean cannotRemove = false;
        boolean currentWriteProtect = false;
        VolumeInterface target;
        VolumeCopyJTableRow volumeCopyJTableRow;
        VolumeCopyInfo volumeCopyInfo = null;

        if (object instanceof SortEnabledJTable)
        {
            SortEnabledJTable copyManagerTable = (SortEnabledJTable) object;

            if (copyManagerTable.getSelectedRowCount() == 0)
            {
                clear();

                return m_BitSet;
            }

            setAll();

            if (copyManagerTable.getSelectedRowCount() == 1)
            {
                singleSelected = true;
            }

            Object [] selectedObjects = copyManagerTable.getSelectedObjects();

            for (int index = 0; index < selectedObjects.length; index++)
            {
                volumeCopyJTableRow = (VolumeCopyJTableRow) selectedObjects[index];
                volumeCopyInfo = volumeCopyJTableRow.getVolumeCopyInfo();

                if (volumeCopyInfo.getStatus().getValue() == 1 ||
                    volumeCopyInfo.getStatus().getValue() == 5)
                {
                    inProgress = true;
                }

                if (volumeCopyInfo.getStatus().getValue() == 4)
                {
                    cannotRemove = true;
                }

                currentWriteProtect = volumeCopyInfo.getIdleTargetWriteProt();
            }

            // Item: Stop
            // BitSet: ITEM_STOP
            // Enable Rule: Enable only if a single copy is selected whose status is 1, 4 or 5.

            if (!singleSelected || (singleSelected && !inProgress && !cannotRemove))
            {
                m_BitSet.clear(ITEM_STOP);
            }

            // Item: Remove
            // BitSet: ITEM_REMOVE
            // Enable Rule: Disable if any selected copy is in progress.
            // Note: Single or multiple copies may be selected.

            if (inProgress)
            {
                m_BitSet.clear(ITEM_REMOVE);
            }

            // Item: Enable Target Read-Only / Disable Target Read-Only
            // BitSet: ITEM_ENABLE_READ_ONLY, ITEM_DISABLE_READ_ONLY
            // Enable Rule: Disable both if any selected copy is in progress or has status 4.
            // Otherwise both are enabled for multiple copies; for a single copy only the item
            // that toggles its current target write protect setting is enabled.

            if (inProgress || cannotRemove)
            {
                m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
            }
            else
            {
                if (!singleSelected)
                {
                    m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                }
                else if (currentWriteProtect)
                {
                    m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
                }
                else
                {
                    m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                    m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                }
            }

            // Item: Recopy
            // BitSet: ITEM_RECOPY
            // Enable Rule: Enable only if a single copy is selected and it is not in progress.
            // Special Enable Rule: Disable if the source or target volume is of type 4, or if a
            // source or target volume of type 0 is offline, has status 3, or has volume role 1;
            // for the target, status 2 also disables it.

            if (inProgress || !singleSelected)
            {
                m_BitSet.clear(ITEM_RECOPY);
            }

            if (singleSelected && volumeCopyInfo != null)
            {
                VolumeInterface source = (VolumeInterface) volumeCopyInfo.getSourceObjectInfo();
                target = (VolumeInterface) volumeCopyInfo.getTargetObjectInfo();

                if (source.getVolumeType() == 4 ||
                    target.getVolumeType() == 4)
                {
                    m_BitSet.clear(ITEM_RECOPY);
                }

                else
                {
                    if ((source.getVolumeType() == 0) &&
                        (((VolumeInfo) source).getOffline() || (((VolumeInfo) source).getStatus().getValue() == 3) ||
                        (source.hasVolumeRole(1))))
                    {
                        m_BitSet.clear(ITEM_RECOPY);
                    }
                }

                // Recopy Menu item and toolbar button Special Enable Rule

                if (target.getVolumeType() == 0 &&
                    (((VolumeInfo) target).getOffline() || (((VolumeInfo) target).getStatus().getValue() == 3) ||
                    ((VolumeInfo) target).getStatus().getValue() == 2 || (target.
                    hasVolumeRole(1))))
                {
                    m_BitSet.clear(ITEM_RECOPY);
                }
            }
        }
        else
        {
            clear();
        }

        return m_BitSet;
    }
}
