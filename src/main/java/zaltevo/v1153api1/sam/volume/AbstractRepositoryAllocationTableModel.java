package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

/**
 * Base of the tables listing repository candidates. It gives the values
 * shown for a candidate: its ranking (its place in the list), its name, its
 * capacity and how far that capacity is from the one asked for.
 */
@SuppressWarnings("serial")
abstract class AbstractRepositoryAllocationTableModel extends AbstractObjectsTableModel<ConcatVolumeCandidate>
{
    /**
     * @return the 1-based position of the candidate in the list; the list is
     *         ordered best candidate first
     */
    protected int getRanking(ConcatVolumeCandidate candidate)
    {
        return getArrayList().indexOf(candidate) + 1;
    }

    /**
     * @return the name of the existing volume the candidate uses, or the name
     *         of the volume group or disk pool a new volume is made in
     */
    protected String getName(ConcatVolumeCandidate candidate, StorageArrayInfo saInfo)
    {
        String name = "";
        switch (candidate.getCandType().getValue())
        {
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
                name = UnicodeTranslator.getString(
                        candidate.getNewVolCandidate().getMemberVolumeGroupLabel().getValue());
                break;
            case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
                VolumeInfo volume = RepositoryUtils.getExistingCandidateVolume(candidate.getExistVolCandidate(), saInfo);
                name = (volume != null) ? volume.getUserAssignedLabel() : Resource.getString("UNKNOWN");
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * @return the capacity the candidate provides
     */
    protected Capacity getCapacity(ConcatVolumeCandidate candidate, StorageArrayInfo saInfo)
    {
        return new Capacity(RepositoryUtils.getCandidateCapacity(candidate, saInfo));
    }

    /**
     * @return the candidate's capacity less the requested capacity (may be negative)
     */
    protected Capacity getCapacityDifference(ConcatVolumeCandidate candidate, long requestedCapacity,
            StorageArrayInfo saInfo)
    {
        return new Capacity(RepositoryUtils.getCandidateCapacity(candidate, saInfo) - requestedCapacity, false, true);
    }
}
