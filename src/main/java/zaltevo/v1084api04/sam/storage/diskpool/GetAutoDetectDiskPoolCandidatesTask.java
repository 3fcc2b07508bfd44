/*
 * Works out which disk pools could be grown and which new disk pools could be built from
 * unassigned drives, and returns both lists in one result object. doTask reads the array snapshot
 * once and tags each disk pool that has drives with the synthesized drive type of its first drive.
 * Expansion is offered only to pools whose type no other pool shares. Drive types found among
 * unassigned drives but in no pool each get one creation candidate with a generated name.
 * DiskPoolCandidates collects the results, and only this task adds to it.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Create auto detect candidates for both expanding and creating
 */
class GetAutoDetectDiskPoolCandidatesTask extends AbstractTask<GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates>
{
    /**
     * Source of the array snapshot and of the candidate queries; it is set once in the constructor
     * and used by each doTask run.
     */
    private StorageArrayFacade m_Facade;

    GetAutoDetectDiskPoolCandidatesTask(final StorageArrayFacade storageArrayFacade)
    {
        m_Facade = storageArrayFacade;
    }

    /**
     * Runs the whole detection against the one StorageArrayInfo snapshot fetched at its start, so
     * later array changes are not seen during a run.
     */
    protected DiskPoolCandidates doTask(boolean wait, boolean progress) throws Exception
    {
        final DiskPoolCandidates keepersWallet = new DiskPoolCandidates();
        final StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        // Get all the unassigned drives
        //
        final List<DriveInfo> allUnassignedDrives = StorageUtils.getUnassignedDriveInfos(arrayInfo);

        // Collect the media / technology type of each existing disk pool
        //
        // HashMap <volGroupInfo, SynthesizedDriveType>  via StorageUtils.getSynthesizedDriveType
        final Map<VolumeGroupInfo, Integer> mapMediaTechPoolsToInfo
            = new HashMap<VolumeGroupInfo, Integer>();

        // Only disk-pool volume groups are fetched. The same array is walked twice: first to build
        // the type map, then to test each pool for expansion.
        final VolumeGroupInfo[] allDiskPoolVolumeGroups =
            arrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);

        for (final VolumeGroupInfo volGroupInfo : allDiskPoolVolumeGroups)
        {
            final DriveInfo[] driveInfos =
                arrayInfo.getDriveInfosInVolGroup(volGroupInfo.getVolumeGroupRef());

            // if there is at least one drive in the disk pool, include it in the map
            //
            if (driveInfos.length > 0)
            {
                // The first drive stands for the whole pool, so a pool's type is taken as that
                // drive's type.
                final int synthesizedDriveType = StorageUtils.getSynthesizedDriveType(driveInfos[0]);      

                mapMediaTechPoolsToInfo.put(volGroupInfo, Integer.valueOf(synthesizedDriveType));
            }
        }

        // At this point, the map is loaded with the media / technology type of every
        // existing disk pool that has drives.

        final Collection<Integer> allMediaTypePoolsNotBeingSeen= mapMediaTechPoolsToInfo.values();;

        // For each existing disk pool whose media tech type is used by no other disk pool,
        // attempt to expand
        //
        for (final VolumeGroupInfo volGroupInfo : allDiskPoolVolumeGroups)
        {
            // Counts how many pools share this pool's type, and only a count of exactly one
            // passes, so two pools of the same type are both skipped. A pool with no drives is
            // absent from the map, so get returns null, which never occurs among the values,
            // giving a count of zero and no expansion.
            if (Collections.frequency(allMediaTypePoolsNotBeingSeen,
                         mapMediaTechPoolsToInfo.get(volGroupInfo)) == 1)
            {
                final VolumeGroupExpansionCandidate candidate
                    = DiskPoolUtils.getLargestDiskPoolExpansionCandidate(m_Facade, volGroupInfo);

                // Candidates with no drives are dropped as well as null ones, so every stored
                // expansion adds at least one drive.
                if ((candidate != null) && candidate.getDrives().length > 0)
                {
                    keepersWallet.addExpansionCandidate(
                    new DiskPoolExpansionData(volGroupInfo, candidate));
                }
            }
        }

        // Create a unique list of Synthesized drive types not used by any disk pool to be
        // used for creating disk pools.
        //
        final Set<Integer> pruneSet = new HashSet<Integer>();

        for (final DriveInfo driveInfo : allUnassignedDrives)
        {
            final int synDriveType = StorageUtils.getSynthesizedDriveType(driveInfo);
            // The int is boxed for contains, which compares by Integer equality against the pool
            // types; the set keeps each remaining type once however many drives share it.
            if (!allMediaTypePoolsNotBeingSeen.contains(synDriveType))
            {
                pruneSet.add(synDriveType);
            }
        }

        String previousName = null;

        // HashSet iteration order is unspecified, so the order of creation candidates, and which
        // one receives which generated name, is not fixed.
        for (final Iterator i = pruneSet.iterator(); i.hasNext();)
        {
            final int synDriveType = ((Integer) i.next()).intValue();

            // Asks for the largest candidate for drives of this physical and media type, both
            // decoded from the synthesized value; a null result skips the type.
            final VolumeCandidateInfo candidate
                = StorageUtils.getLargestVolumeCandidate(m_Facade,
                                           new PhysicalDriveType(
                                            StorageUtils.getPhysicalDriveTypeFromSynthesized(synDriveType)),
                                           new DriveMediaType(
                                            StorageUtils.getDriveMediaTypeFromSynthesized(synDriveType)),
                                           new RAIDLevel(7),
                                           new VolumeGroupType(2));

            if (candidate != null)
            {
                // The regex strips everything up to and including the last non-digit, passing only
                // the previous name's trailing digits, e.g. "Disk_Pool_3" gives "3"; the first
                // name gets null. arrayInfo is the snapshot from the start, so names chosen
                // earlier in this loop are not in it.
                final String vgName = DiskPoolUtils.generateUniqueName(arrayInfo, previousName == null ? null : previousName.replaceAll("^.*\\D", ""));

                keepersWallet.addCreationCandidate(
                    new DiskPoolNameAndVolumeCandidate(vgName, candidate));
                // Updated only when a candidate was added, so skipped types do not change the next
                // name's input.
                previousName = vgName;
            }
        }

        return keepersWallet;
    }

    /**
     * Result holder returned by doTask; its add methods are private, so only the enclosing task
     * fills it, while callers read through the getters.
     */
    protected class DiskPoolCandidates
    {
        private List<DiskPoolExpansionData> mi_ExpansionCandidates =
            new ArrayList<DiskPoolExpansionData>();
        private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates =
            new ArrayList<DiskPoolNameAndVolumeCandidate>();

        private DiskPoolCandidates()
        {
            // Default constructor
        }

        /**
         * Returns the internal list itself, not a copy, so callers share the stored entries.
         */
        protected List<DiskPoolExpansionData> getExpansionCandidates()
        {
            return mi_ExpansionCandidates;
        }

        protected List<DiskPoolNameAndVolumeCandidate> getCreationCandidates()
        {
            return mi_CreationCandidates;
        }

        private void addExpansionCandidate(final DiskPoolExpansionData data)
        {
            mi_ExpansionCandidates.add(data);
        }

        private void addCreationCandidate(final DiskPoolNameAndVolumeCandidate data)
        {
            mi_CreationCandidates.add(data);
        }
    }
}
