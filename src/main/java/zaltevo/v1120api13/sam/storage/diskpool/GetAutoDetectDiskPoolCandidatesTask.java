package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeCandidateInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.storage.StorageUtils;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.symbol.DriveMediaType;
import zaltevo.v1120api13.symbol.PhysicalDriveType;
import zaltevo.v1120api13.symbol.RAIDLevel;
import zaltevo.v1120api13.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1120api13.symbol.VolumeGroupType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GetAutoDetectDiskPoolCandidatesTask
        extends AbstractTask<GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates>
{
    private StorageArrayFacade m_Facade;


    /**
     * Class constructor.
     * @param facade StorageArrayFacade
     */
    GetAutoDetectDiskPoolCandidatesTask(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }// ctor

    @Override
    protected DiskPoolCandidates doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        DiskPoolCandidates diskPoolCandidates = new DiskPoolCandidates();
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // First look at existing disk pools.  A disk pool can be grown when
        // no other disk pool has its drive type and it has no drawer or tray
        // loss protection.  Then find candidates for creating new disk pools.

        // Find disk pools and their synthesized drive types.
        Map<VolumeGroupInfo, Integer> poolMap = new HashMap<VolumeGroupInfo, Integer>();
        VolumeGroupInfo[] diskPools = saInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        for (VolumeGroupInfo diskPool : diskPools)
        {
            // Find the first drive and get the synthesized drive type.
            // All drives in a disk pool should have the same type.
            DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
            if (driveInfos.length > 0)
            {
                poolMap.put(diskPool, StorageUtils.getSynthesizedDriveType(driveInfos[0]));
            }
        }

        // Get the list of drive types for the disk pools.
        Collection<Integer> poolDriveTypes = poolMap.values();
        // Whether the array config supports tray or drawer loss protection;
        // this decides how creation candidates are chosen below.
        boolean arrayConfigSupportsTrayDrawerLossProtection = DiskPoolUtils.arraySupportsDrawerLossProtection(saInfo) ||
                                                              DiskPoolUtils.arraySupportsTrayLossProtection(saInfo);
        for (VolumeGroupInfo diskPool : diskPools)
        {
            VolumeGroupExpansionCandidate candidate =
                    DiskPoolUtils.getLargestDiskPoolExpansionCandidate(m_Facade, diskPool);
            if (candidate != null)
            {
                diskPoolCandidates.setManualCandidatesPresent(true);
            }
            if (Collections.frequency(poolDriveTypes, poolMap.get(diskPool)) == 1 &&
                candidate != null && candidate.getDrives().length > 0 &&
                !(diskPool.getDrawerLossProtection() || diskPool.getTrayLossProtection()))
            {
                diskPoolCandidates.addExpansionCandidate(new DiskPoolExpansionData(diskPool, candidate));
            }
        }

        // For the drives not assigned to disk pools we need to find the drive
        // types that are not a drive type of the existing disk pools.
        List<DriveInfo> unassignedDriveInfos = StorageUtils.getUnassignedDriveInfos(saInfo);
        Set<Integer> creationDriveTypes = new HashSet<Integer>();
        for (DriveInfo driveInfo : unassignedDriveInfos)
        {
            int unassignedDriveType = StorageUtils.getSynthesizedDriveType(driveInfo);
            if (!poolDriveTypes.contains(unassignedDriveType))
            {
                creationDriveTypes.add(unassignedDriveType);
            }
        }
        // For each new drive type (remember the set only has unique drive type)
        // we will create an object that holds the name and candidate for
        // creating a disk pool.
        String previousName = null;
        for (Integer creationDriveType : creationDriveTypes)
        {
            VolumeCandidateInfo candidate = null;
            if (arrayConfigSupportsTrayDrawerLossProtection)
            {
                // If the array config supports tray and drawer loss protection
                // we will choose the smallest possible candidate.
                candidate = StorageUtils.getSmallestVolumeCandidate(
                        m_Facade,
                        new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
                        new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)),
                        new RAIDLevel(7),
                        new VolumeGroupType(2));
            }
            else
            {
                // When there is no tray or drawer loss support then we will
                // grab the largest volume candidate.
                candidate = StorageUtils.getLargestVolumeCandidate(
                        m_Facade,
                        new PhysicalDriveType(StorageUtils.getPhysicalDriveTypeFromSynthesized(creationDriveType)),
                        new DriveMediaType(StorageUtils.getDriveMediaTypeFromSynthesized(creationDriveType)),
                        new RAIDLevel(7),
                        new VolumeGroupType(2));
            }
            if (candidate != null)
            {
                diskPoolCandidates.setManualCandidatesPresent(true);
                if (arrayConfigSupportsTrayDrawerLossProtection &&
                    (candidate.getDrawerLossProtection() || candidate.getTrayLossProtection()))
                {
                    // If the array supports drawer or tray loss protection and
                    // the volume candidate chosen reports drawer or tray loss
                    // protection then we will not add the candidate.
                    continue;
                }
                // Set the next unique name.
                String nextName = DiskPoolUtils.generateUniqueName(saInfo, previousName == null ? null : previousName.replaceAll("^.*\\D", ""));
                diskPoolCandidates.addCreationCandidate(new DiskPoolNameAndVolumeCandidate(nextName, candidate));
                previousName = nextName;
            }
        }

        return diskPoolCandidates;
    }

    /**
     * This class is a collection of disk pool expansion candidates and disk
     * pool creation candidates.
     */
    protected class DiskPoolCandidates
    {
        private List<DiskPoolExpansionData> mi_ExpansionCandidates;
        private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates;
        private boolean mi_ManualCandidatesPresent = false;

        /**
         * Constructor.
         */
        private DiskPoolCandidates()
        {
            mi_ExpansionCandidates = new ArrayList<DiskPoolExpansionData>();
            mi_CreationCandidates = new ArrayList<DiskPoolNameAndVolumeCandidate>();
        }

        /**
         * Get the list of disk pool expansion candidates.
         * @return List  - of DiskPoolExpansionData objects.
         */
        protected List<DiskPoolExpansionData> getExpansionCandidates()
        {
            return mi_ExpansionCandidates;
        }

        /**
         * Get the list of disk pool creation candidates.
         * @return List  - of DiskPoolNameAndVolumeCandidate objects.
         */
        protected List<DiskPoolNameAndVolumeCandidate> getCreationCandidates()
        {
            return mi_CreationCandidates;
        }

        /**
         * Whether any manual disk pool creation or expansion candidates exist.
         * @return boolean - true, manual candidates exist.  false, manual candidates do not exist.
         */
        protected boolean isManualCandidatesPresent()
        {
            return mi_ManualCandidatesPresent;
        }

        /**
         * Add an expansion candidate.
         * @param data DiskPoolExpansionData
         */
        private void addExpansionCandidate(DiskPoolExpansionData data)
        {
            mi_ExpansionCandidates.add(data);
        }

        /**
         * Add a creation candidate.
         * @param candidate DiskPoolNameAndVolumeCandidate
         */
        private void addCreationCandidate(DiskPoolNameAndVolumeCandidate candidate)
        {
            mi_CreationCandidates.add(candidate);
        }

        /**
         * Set whether any manual disk pool creation or expansion candidates exist.
         * @param manualCandidatesExist boolean
         */
        private void setManualCandidatesPresent(boolean manualCandidatesExist)
        {
            mi_ManualCandidatesPresent = manualCandidatesExist;
        }
    }// class
}// class
