/*
 * Adapts a thin volume to the generic VolumeInfo model. The constructor builds a Volume from the
 * ThinVolume's fields for the superclass, keeps the ThinVolume for the thin-specific getters, and
 * sets the volume type to 4. swizzleReferences resolves the backing ConcatVolumeInfo repository
 * from the object graph and links it back to this object. Media scan, RAID level, volume group,
 * block size and segment size are then read from that repository, so they need a successful
 * swizzle first. hasSameAttributes extends the base comparison with the thin-volume settings and
 * the repository ref.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.ConcatVolumeRef;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.ThinVolume;
import zaltevo.v1153api1.symbol.ThinVolumeRef;
import zaltevo.v1153api1.symbol.ThinVolumeReportingPolicy;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.ThinVolumeStatus;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.util.Arrays;
import java.util.logging.Level;

public class ThinVolumeInfo extends VolumeInfo
{
    /**
     * Source of every thin-specific getter, including the live thin status.
     */
    private final ThinVolume m_Delegate;
    /**
     * Null until swizzleRepositoryReference resolves it; stays null if the graph has no object for
     * the repository ref.
     */
    private ConcatVolumeInfo m_Repository;

    ThinVolumeInfo(final ThinVolume thinVolume)
    {
        super(createVolume(thinVolume));
        m_Delegate = thinVolume;

        setVolumeType(4);
    }

    public ConcatVolumeInfo getRepository()
    {
        return m_Repository;
    }

    public int getAllocationGranularity()
    {
        return m_Delegate.getAllocationGranularity();
    }

    public ConcatVolumeRef getRepositoryRef()
    {
        return m_Delegate.getRepositoryRef();
    }

    public long getMaxVirtualCapacity()
    {
        return m_Delegate.getMaxVirtualCapacity();
    }

    public long getInitialProvisionedCapacity()
    {
        return m_Delegate.getInitialProvisionedCapacity();
    }

    public long getProvisionedCapacityQuota()
    {
        return m_Delegate.getProvisionedCapacityQuota();
    }

    public int getGrowthAlertThreshold()
    {
        return m_Delegate.getGrowthAlertThreshold();
    }

    public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        return m_Delegate.getExpansionPolicy();
    }

    public ThinVolumeReportingPolicy getReportingPolicy()
    {
        return m_Delegate.getReportingPolicy();
    }

    public ThinVolumeStatus getThinStatus()
    {
        return m_Delegate.getStatus();
    }

    public ThinVolumeRef getThinVolumeRef()
    {
        return m_Delegate.getVolumeRef();
    }

    public VolumeMediaScanParams getMediaScan()
    {
        return m_Repository.getMediaScanParams();
    }

    //
    // All of these are copied from the representative concatVolume's repository volume.
    //

    public RAIDLevel getRaidLevel()
    {
        // Reads the first repository volume, so the repository must hold at least one; volume
        // group, block size and segment size come from that same element.
        return m_Repository.getRepositoryVolumeInfos()[0].getRaidLevel();
    }

    /**
     * Get the volume group in which this volume resides.
     */
    public VolumeGroupRef getVolumeGroupRef()
    {
        return m_Repository.getRepositoryVolumeInfos()[0].getVolumeGroupRef();
    }

    public int getBlkSize()
    {
        return m_Repository.getRepositoryVolumeInfos()[0].getBlkSize();
    }

    public int getSegmentSize()
    {
        return m_Repository.getRepositoryVolumeInfos()[0].getSegmentSize();
    }

    public boolean hasSameAttributes(final VolumeInfo otherVolume)
    {
        // A volume that is not thin never matches; otherwise the cast routes the call to the
        // ThinVolumeInfo overload.
        if (!(otherVolume instanceof ThinVolumeInfo))
            return false;

        return hasSameAttributes((ThinVolumeInfo) otherVolume);
    }

    public boolean hasSameAttributes(final ThinVolumeInfo otherThinVolume)
    {
        if (!super.hasSameAttributes(otherThinVolume))
            return false;

        // Policy and status fields are compared by their int values. The reporting policy is not
        // part of the comparison.
        if ((getAllocationGranularity() != otherThinVolume.getAllocationGranularity()) ||
            (getMaxVirtualCapacity() != otherThinVolume.getMaxVirtualCapacity()) ||
            (getInitialProvisionedCapacity() != otherThinVolume.getInitialProvisionedCapacity()) ||
            (getProvisionedCapacityQuota() != otherThinVolume.getProvisionedCapacityQuota()) ||
            (getGrowthAlertThreshold() != otherThinVolume.getGrowthAlertThreshold()) ||
            (getExpansionPolicy().getValue() != otherThinVolume.getExpansionPolicy().getValue()) ||
            (getThinStatus().getValue() != otherThinVolume.getThinStatus().getValue()))
        {
            return false;
        }

        // Ref tokens are byte arrays, so Arrays.equals compares their content rather than their
        // identity.
        return Arrays.equals(getRepositoryRef().getRefToken(), otherThinVolume.getRepositoryRef().getRefToken());
    }

    public String toString()
    {
        return "ThinVolume | " + getReference() + " | volume=" + m_Delegate.getVolumeHandle();
    }

    public void swizzleReferences(final ObjectGraph databaseObjectGraph)
    {
        // The repository is resolved and linked before the base class runs its own swizzle pass.
        swizzleRepositoryReference(databaseObjectGraph);

        super.swizzleReferences(databaseObjectGraph);
    }

    private void swizzleRepositoryReference(final ObjectGraph databaseObjectGraph)
    {
        // Once resolved, later passes skip the lookup. An unresolved repository leaves the field
        // null, so the next call tries again.
        if (m_Repository != null)
            return;

        final ManagementObjectReference repositoryRef = new ManagementObjectReference(m_Delegate.getRepositoryRef());
        m_Repository = (ConcatVolumeInfo) databaseObjectGraph.resolveReference(repositoryRef);
        if (m_Repository != null)
        {
            m_Repository.swizzleReferences(databaseObjectGraph);
            // Links the repository back to this thin volume after the repository has swizzled its
            // own references.
            m_Repository.setAssociatedObject(this);
        }
        else
        {
            // Logs both this volume's ref and the unresolved repository ref so the bad link can be
            // traced.
            Trace.getComponent(0).println(java.util.logging.Level.WARNING,
                "**** ThinVolumeInfo: ref " + Trace.bytesToString(getReference().getRawRef()) + " contains bad " +
                    "concatVolumeRef " + Trace.bytesToString(repositoryRef.getRawRef()));
        }
    }

    /**
     * Create a volume struct compatible with VolumeInfo.
     *
     * @param thinVolume source data to be copied.
     */
    private static Volume createVolume(final ThinVolume thinVolume)
    {
        // Fields with no thin-volume counterpart are fixed: offline is false and the action is
        // VOL_ACTION_NONE.
        final Volume volume = new Volume();

        volume.setApplicationTagOwned(thinVolume.getApplicationTagOwned());
        volume.setCache(thinVolume.getVolumeCache());
        volume.setCapacity(thinVolume.getCapacity());
        volume.setCurrentManager(thinVolume.getCurrentManager());
        volume.setLabel(thinVolume.getLabel());
        volume.setMgmtClientAttribute(thinVolume.getMgmtClientAttribute());
        volume.setOffline(false);
        volume.setPerms(thinVolume.getPerms());
        volume.setPreferredManager(thinVolume.getPreferredManager());
        volume.setPreReadRedundancyCheckEnabled(thinVolume.getPreReadRedundancyCheckEnabled());
        volume.setProtectionType(thinVolume.getProtectionType());
        volume.setReconPriority(thinVolume.getReconPriority());
        volume.setStatus(getVolumeStatus(thinVolume.getStatus()));
        volume.setVolumeHandle(thinVolume.getVolumeHandle());
        volume.setVolumeRef(getVolumeRef(thinVolume.getVolumeRef()));
        volume.setWorldWideName(thinVolume.getWorldWideName());

        final VolumeAction action = new VolumeAction();
        action.setValue(VolumeAction.VOL_ACTION_NONE);
        volume.setAction(action);

        return volume;
    }

    private static VolumeRef getVolumeRef(final ThinVolumeRef thinRef)
    {
        final VolumeRef ref = new VolumeRef();
        // Reuses the thin ref's token, so the Volume's ref and getThinVolumeRef carry the same
        // token.
        ref.setRefToken(thinRef.getRefToken());
        return ref;
    }

    // Maps a thin volume status value onto the corresponding volume status value.
    private static VolumeStatus getVolumeStatus(final ThinVolumeStatus thinVolumeStatus)
    {
        int status;
        // Optimal, over-threshold and initializing map to 1, full to 2, and failed to 3. Example:
        // THIN_VOL_STATUS_OVER_THRESH yields VolumeStatus(1).
        switch (thinVolumeStatus.getValue())
        {
            case ThinVolumeStatus.THIN_VOL_STATUS_OPTIMAL:
            case ThinVolumeStatus.THIN_VOL_STATUS_OVER_THRESH:
            case ThinVolumeStatus.THIN_VOL_STATUS_INITIALIZING:
                status = 1;
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FULL:
                status = 2;
                break;
            case ThinVolumeStatus.THIN_VOL_STATUS_FAILED:
                status = 3;
                break;
            default:
                // With assertions enabled, an unknown value throws AssertionError here. Otherwise
                // it is logged at WARNING and given status 2, the same as full.
                assert false;
                Trace.getComponent(0).println(Level.WARNING, "Unknown ThinVolumeStatus: {0}", thinVolumeStatus.getValue());
                status = 2;
                break;
        }
        return new VolumeStatus(status);
    }
}
