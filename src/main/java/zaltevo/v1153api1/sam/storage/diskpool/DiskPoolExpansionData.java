/*
 * Holds one volume group's info together with one expansion candidate, so the pair can be passed
 * around as a single package-private value.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;

class DiskPoolExpansionData {

    VolumeGroupInfo mi_VolumeGroupInfo;

    VolumeGroupExpansionCandidate mi_ExpansionCandidate;

    /**
     * Stores both references as given, with no null checks, so either getter returns null if null
     * was passed in.
     */
    DiskPoolExpansionData(VolumeGroupInfo diskPool, VolumeGroupExpansionCandidate expansionCandidate) {
        mi_VolumeGroupInfo = diskPool;
        mi_ExpansionCandidate = expansionCandidate;
    }

    VolumeGroupInfo getVolumeGroupInfo() {
        return mi_VolumeGroupInfo;
    }

    VolumeGroupExpansionCandidate getVolumeGroupExpansionCandidate() {
        return mi_ExpansionCandidate;
    }
}
