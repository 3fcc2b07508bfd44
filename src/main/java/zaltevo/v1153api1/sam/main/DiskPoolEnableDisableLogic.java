/*
 * Decides which disk pool actions are allowed for the current selection and returns them as a
 * BitSet indexed by the constants below. getBitSet clears the inherited m_BitSet first and then
 * branches on the selection type. Unconfigured-node, drive and organizer selections only decide
 * CREATE_DISK_POOL, and selections of other types come back empty. A selected volume group that is
 * a disk pool gets the full evaluation: the code scans the pool's volumes and the array's drives
 * and controllers into flags. It then sets a baseline from the pool state and clears bits rule by
 * rule. The same m_BitSet object is returned on every call and is rebuilt each time.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeGroupState;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.BitSet;

public class DiskPoolEnableDisableLogic extends AbstractEnableDisableLogic
{
    /**
     * These constants are bit positions in the returned set; callers test them by these indices.
     */
    public static final int CREATE_DISK_POOL = 0;
    public static final int LOCATE_DISK_POOL = 1;
    public static final int VIEW_PHYSICAL_COMPONENTS = 2;
    public static final int SECURE_DRIVES = 3;
    public static final int SECURE_DRIVES_SELECTED = 4;
    public static final int ADD_DRIVES_CAPACITY = 5;
    public static final int CHANGE_SETTINGS = 6;
    public static final int CHANGE_OWNERSHIP = 7;
    public static final int RENAME_DISK_POOL = 8;
    public static final int DELETE_DISK_POOL = 9;
    public static final int CHECK_REDUNDANCY = 10;
    public static final int REMOVE_DRIVES_CAPACITY = 11;


    /**
     * Array info is fetched from the facade on every call, so each evaluation uses the array's
     * current state.
     */
    private StorageArrayFacade m_SAFacade;


    public DiskPoolEnableDisableLogic(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }


    public BitSet getBitSet(Object infoObject)
    {
        // Clearing first keeps bits from the previous selection out of this result.
        clear();

        // Input that is not a SelectionEvent falls through to return the set with all bits clear.
        if (infoObject instanceof SelectionEvent)    //  Sanity Check
        {
            SelectionEvent event = (SelectionEvent) infoObject;

            if (event.getSelectionType() == SelectionEvent.SELECTION_UNCONFIGURED_NODE)
            {
                //  Controller Actions menu handles only Create Disk Pool feature.
                m_BitSet.set(CREATE_DISK_POOL, isValidSystemConfig());
                return m_BitSet;

            }
            //  Drive selection: Create Disk Pool only if every selected drive is unassigned.
            else if (event.getSelectionType() == SelectionEvent.SELECTION_DRIVE ||
                     event.getSelectionType() == SelectionEvent.SELECTION_DRIVES)
            {
                DriveInfo[] infos = event.getDrives();
                boolean allUnassigned = true;
                for (DriveInfo info : infos)
                {
                    // Stop at the first drive that is not unassigned
                    if (!info.getAvailable()) {
                        allUnassigned = false;
                        break;
                    }
                }
                // The length check keeps an empty drive selection from enabling creation. Example:
                // two drives are selected and the second is assigned; the loop stops there,
                // allUnassigned is false, and the bit stays clear.
                if (infos.length > 0 && allUnassigned) {
                    m_BitSet.set(CREATE_DISK_POOL, isValidSystemConfig());
                }

                return m_BitSet;
            }
            else if (event.getSelectionType() == SelectionEvent.SELECTION_DISK_POOL_ORGANIZER)
            {
                StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

                // From the organizer, creation needs at least one unassigned drive in the array
                // plus a valid system configuration.
                m_BitSet.set(CREATE_DISK_POOL, !StorageUtils.getUnassignedDriveInfos(saInfo).isEmpty() && isValidSystemConfig());
                return m_BitSet;
            }
            else if (event.getSelectionType() != SelectionEvent.SELECTION_VOLUME_GROUP)
            {
                return m_BitSet;    //  Sanity check for type
            }

            //Have to find out whether the volume group is a disk pool or not
            VolumeGroupInfo[] volGrpInfos = event.getVolumeGroups();
            // When no group array is supplied, the single selected group is wrapped; only element
            // 0 is examined, so in a multi-selection the first group alone decides.
            if (volGrpInfos == null)
            {
                volGrpInfos = new VolumeGroupInfo[1];
                volGrpInfos[0] = event.getVolumeGroup();
            }

            // A volume group that is not a disk pool returns an empty set.
            if (!volGrpInfos[0].isDiskPool())
            {
                return m_BitSet;    //  Does not apply, not a DiskPool.
            }


            //  Disk Pool
            //------------------
            //  Calculate logical data

            StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
            VolumeGroupRef vgRef = volGrpInfos[0].getVolumeGroupRef();

            VolumeInfo[] volInfos = saInfo.getVolumeInfosInVolGroup(vgRef, true);

            DriveInfo[] driveInfos = saInfo.getDriveInfos();
            ControllerInfo[] controllerInfos = saInfo.getControllerInfos();

            boolean hasVolumes = false;
            boolean hasOffline = false;
            boolean hasNotOptimalVolume = false;
            boolean hasSnapshotRepository = false;
            boolean copyJobInVG = false;
            boolean drivesAvailable = false;
            boolean onlyMirrorRepositories = false;


            // Volumes are only scanned for a complete pool, so for other states every volume flag
            // stays false. onlyMirrorRepositories starts true and any volume without role 2 clears
            // it. Example: three volumes that all have role 2 leave it true, and deletion is
            // blocked below.
            if (volGrpInfos[0].getState().getValue() == VolumeGroupState.VG_COMPLETE)
            {
                onlyMirrorRepositories = true;
                // Volumes in pool.
                for (VolumeInfo volumeInfo : volInfos)
                {
                    hasVolumes = true;

                    if (volumeInfo.getOffline())
                    {
                        hasOffline = true;
                    }

                    if (volumeInfo.getStatus().getValue() != VolumeStatus.VOL_STATUS_OPTIMAL)
                    {
                        hasNotOptimalVolume = true;
                    }

                    if (!volumeInfo.hasVolumeRole(2))
                    {
                        onlyMirrorRepositories = false;
                    }

                    if (volumeInfo.hasVolumeRole(5) || volumeInfo.hasVolumeRole(6))
                    {
                        hasSnapshotRepository = true;
                    }

                    if (SamUtilities.isVolumeCopyInProgress(saInfo, volumeInfo))
                    {
                        copyJobInVG = true;
                    }
                }

                // An empty pool has no repository volumes at all, so the flag is forced false and
                // deletion stays allowed.
                if (volInfos.length == 0) onlyMirrorRepositories = false;
            }

            // Availability is checked across every drive in the array, not only the pool's, and
            // the loop stops at the first available drive.
            for (DriveInfo driveInfo : driveInfos)
            {
                if (driveInfo.getAvailable())
                {
                    drivesAvailable = true;
                    break;
                }
            }

            // Check for any offline controller
            boolean controllerOffline = false;
            for (ControllerInfo controllerInfo : controllerInfos)
            {
                // A controller counts as offline if its status is not optimal or it is not active.
                if (controllerInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL || !controllerInfo.getActive())
                {
                    controllerOffline = true;
                    break;
                }
            }

            // Baseline by state: a complete pool starts from setAll minus CREATE_DISK_POOL;
            // partial, incomplete and missing pools allow only DELETE_DISK_POOL; any other state
            // allows nothing. The rules after the switch only clear bits, except
            // SECURE_DRIVES_SELECTED.
            switch (volGrpInfos[0].getState().getValue())
            {
                case VolumeGroupState.VG_COMPLETE:
                {
                    setAll();
                    m_BitSet.clear(CREATE_DISK_POOL);   //  Drive action not available for Disk Pool
                    break;
                }


                case VolumeGroupState.VG_PARTIAL:
                {
                    clear();
                    m_BitSet.set(DELETE_DISK_POOL);
                    break;
                }


                case VolumeGroupState.VG_INCOMPLETE:
                {
                    clear();
                    m_BitSet.set(DELETE_DISK_POOL);
                    break;
                }


                case VolumeGroupState.VG_MISSING:
                {
                    clear();
                    m_BitSet.set(DELETE_DISK_POOL);
                    break;
                }


                default:
                {
                    m_BitSet.clear();
                }
            }


            //  Do not permit security action if redundancy is not valid.
            boolean redundancyOK = volGrpInfos[0].getState().getValue() == VolumeGroupState.VG_COMPLETE && !hasNotOptimalVolume;

            // Securing the drives needs all of the following: valid redundancy, no volume with
            // role 5 or 6, a pool whose security type is capable, and a security lock key on the
            // array.
            if (!(redundancyOK && !hasSnapshotRepository && volGrpInfos[0].getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE &&
                                                          saInfo.getSecurityLockKey()))
            {
                m_BitSet.clear(DiskPoolEnableDisableLogic.SECURE_DRIVES);
            }

            boolean isSecure = volGrpInfos[0].getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED;
            // This bit is set purely from the security type, so even a partial pool with security
            // enabled returns it alongside DELETE_DISK_POOL.
            m_BitSet.set(DiskPoolEnableDisableLogic.SECURE_DRIVES_SELECTED, isSecure);

            if (!redundancyOK || copyJobInVG)
            {
                m_BitSet.clear(DiskPoolEnableDisableLogic.ADD_DRIVES_CAPACITY);

                // If we can't add then we can't remove
                m_BitSet.clear(DiskPoolEnableDisableLogic.REMOVE_DRIVES_CAPACITY);
            }


            // Adding capacity also needs at least one available drive; removing capacity does not
            // depend on this.
            if (!drivesAvailable)
            {
                m_BitSet.clear(DiskPoolEnableDisableLogic.ADD_DRIVES_CAPACITY);
            }

            // Ownership change needs volumes, none of them offline, no copy in progress
            // and every controller online and active.
            if (!hasVolumes || hasOffline || copyJobInVG || controllerOffline)
            {
                // For non-complete pools hasVolumes is always false, so this bit is cleared in
                // those states too.
                m_BitSet.clear(CHANGE_OWNERSHIP);
            }

            // Prevent disk pool from being deleted when copy jobs exist or it holds only repositories.
            if (copyJobInVG || onlyMirrorRepositories)
            {
                // In a partial pool neither flag can be true, because the volume scan was skipped,
                // so the DELETE_DISK_POOL bit set by the baseline survives.
                m_BitSet.clear(DiskPoolEnableDisableLogic.DELETE_DISK_POOL);
            }

            //Prevent user from checking redundancy if no valid volumes exist
            if ( (volInfos.length <= 0) || !redundancyOK )
            {
                // volInfos counts the pool's volumes whatever its state, but redundancyOK already
                // requires a complete pool.
                m_BitSet.clear(DiskPoolEnableDisableLogic.CHECK_REDUNDANCY);
            }
        }
        return m_BitSet;
    }


    // Valid when the drive configuration feature is compliant and the system configuration is valid.

    private boolean isValidSystemConfig ()
    {
        // Creation is valid when feature view 8 is missing or fully compliant, and the array does
        // not report an invalid system configuration.
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        FeatureView fvDriveConfig = saInfo.getFeatureView(8);
        return ((fvDriveConfig == null || fvDriveConfig.isFullyCompliant()) && !saInfo.getInvalidSystemConfig());
    }
}
