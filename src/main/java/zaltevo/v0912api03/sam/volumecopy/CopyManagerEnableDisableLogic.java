package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.SortEnabledJTable;

import java.util.BitSet;

/**
 * Logic for enabling and disabling items on the menu.
 */
public class CopyManagerEnableDisableLogic extends AbstractEnableDisableLogic
{
    /* enable/disable bits */
    public static final int ITEM_RECOPY = 0;
    public static final int ITEM_STOP = 1;
    public static final int ITEM_REMOVE = 2;
    public static final int ITEM_PRIORITY = 3;
    public static final int ITEM_ENABLE_READ_ONLY = 4;
    public static final int ITEM_DISABLE_READ_ONLY = 5;

    /**
     * Get the bit set based on the selected volume.
     * @param object The object of interest.
     * @return The bit set with bits set and cleared based on the selection.
     */
    public BitSet getBitSet(final Object object)
    {
        int numSelected = 0, numRunning = 0, numSuspended = 0;
        boolean idleWriteProt = false;
        VolumeCopyInfo copyInfo = null;

        /* we currently handle the case of a SortEnabledJTable passed in */
        if (object instanceof SortEnabledJTable)
        {
            SortEnabledJTable table = (SortEnabledJTable)object;
            if (table.getSelectedRowCount() == 0)
            {
                this.clear();
            }
            else
            {
                this.setAll();

                /* check if the menu should be enabled for only one volume */
                if (table.getSelectedRowCount() == 1)
                {
                    numSelected = 1;
                }

                Object[] tableData = table.getSelectedObjects();
                for (int i = 0; i < tableData.length; i++)
                {
                    copyInfo = ((VolumeCopyJTableRow)tableData[i]).getVolumeCopyInfo();
                    if (copyInfo.getStatus().getValue() == 1 ||
                        copyInfo.getStatus().getValue() == 5)
                    {
                        /* yes - done each time through since it applies whether one
                         * or many are selected
                         */
                        numRunning = 1;
                    }
                    if (copyInfo.getStatus().getValue() == 4)
                    {
                        /* yes - done each time through since it applies whether one
                         * or many are selected
                         */
                        numSuspended = 1;
                    }
                    idleWriteProt = copyInfo.getIdleTargetWriteProt();
                }

                //stop is only enabled for a single copy that is running or suspended
                if (numSelected == 0 || (numSelected != 0 && numRunning == 0 && numSuspended == 0))
                {
                    super.m_BitSet.clear(ITEM_STOP);
                }

                //enable for one or many as long as it isn't running
                if (numRunning != 0)
                {
                    super.m_BitSet.clear(ITEM_REMOVE);
                }

                if (numRunning != 0 || numSuspended != 0)
                {
                    super.m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                    super.m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
                }
                else if (numSelected == 0)
                {
                    super.m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    super.m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                }
                else if (idleWriteProt == true)
                {
                    super.m_BitSet.set(ITEM_DISABLE_READ_ONLY);
                    super.m_BitSet.clear(ITEM_ENABLE_READ_ONLY);
                }
                else
                {
                    super.m_BitSet.clear(ITEM_DISABLE_READ_ONLY);
                    super.m_BitSet.set(ITEM_ENABLE_READ_ONLY);
                }

                /* recopy is only enabled for one */
                if (numRunning != 0 || numSelected == 0)
                {
                    super.m_BitSet.clear(ITEM_RECOPY);
                }

                if (numSelected != 0 && copyInfo != null)
                {
                    //don't allow recopy if the source or the target is of volume type 4
                    VolumeInterface sourceVolume = (VolumeInterface)(copyInfo.getSourceObjectInfo());
                    VolumeInterface targetVolume = (VolumeInterface)(copyInfo.getTargetObjectInfo());

                    if ( sourceVolume.getVolumeType() == 4 ||
                        targetVolume.getVolumeType() == 4)
                    {
                        //disable recopy
                        super.m_BitSet.clear(ITEM_RECOPY);
                    }
                    else if (sourceVolume.getVolumeType() == 0)
                    {
                        //this is a VolumeInfo, check to see if it is offline, has status 3 or has role 1
                        VolumeInfo volInfo = (VolumeInfo) sourceVolume;
                        if (volInfo.getOffline() == true ||
                            volInfo.getStatus().getValue() == 3 ||
                            sourceVolume.hasVolumeRole(1))
                        {
                            //disable recopy
                            super.m_BitSet.clear(ITEM_RECOPY);
                        }
                    }

                    //the target volume is checked as well when it is a standard volume
                    if (targetVolume.getVolumeType() == 0)
                    {
                        //this is a volume, check to see if it is offline, has status 3 or 2, or has role 1
                        VolumeInfo volInfo = (VolumeInfo) targetVolume;
                        if (volInfo.getOffline() == true ||
                            volInfo.getStatus().getValue() == 3 ||
                            volInfo.getStatus().getValue() == 2 ||
                            targetVolume.hasVolumeRole(1))
                        {
                            //disable recopy
                            super.m_BitSet.clear(ITEM_RECOPY);
                        }
                    }
                }
            }
        }
        else
        {
            //nothing enabled
            this.clear();
        }

        return m_BitSet;
    }
}
