/*
 * Groups the PIT records of one consistency group's members and derives a single group-level view
 * from them. The constructor keeps a sorted copy of the member PIT array next to the group object,
 * and every other method reads that array. getStatus collapses the member statuses into one value.
 * getStatusString turns that value, plus any rollback state, into a resource label. Ordering uses
 * the first sorted member's timestamp, while equality and hashing use the group object and the
 * whole member array.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.shared.table.Timestamp;

import java.util.Arrays;
import zaltevo.v1153api1.symbol.PITRollbackStatus;

public class ConsistencyGroupPITInfo implements Comparable<ConsistencyGroupPITInfo>
{
    /**
     * Value that getStatus returns when the member PITs do not all share one status;
     * getStatusString maps it to the mixed-state labels.
     */
    public static final int CG_PIT_MIXED_STATE   = -1; 

    // Sorted copy of the PITInfo objects managed by this object.
    //
    private PITInfo [] m_PiTInfos;

    // Reference to the associated PITConsistencyGroup object.
    private PITConsistencyGroupInfo m_ConsistencyGroup;

    /**
     * Creates a new ConsistencyGroupPITInfo from a PITConsistencyGroupInfo object 
     * and a PITInfo array associated with the PITConsistencyGroupInfo object.
     */
    public ConsistencyGroupPITInfo(PITConsistencyGroupInfo pitCGInfo, PITInfo [] pitInfo)
    {
        // Sort the pit infos.
        //
        m_PiTInfos = Arrays.copyOf(pitInfo, pitInfo.length);
        // Arrays.copyOf makes a new array, so sorting does not reorder the caller's array, but the
        // elements themselves are shared, not copied. Sorting uses PITInfo's natural ordering, and
        // element [0] of the sorted result is what compareTo and getCGPiTSequenceNumber read. A
        // null pitInfo fails with NullPointerException on pitInfo.length.
        Arrays.sort(m_PiTInfos);

        // Save the reference to the associated pit cg.
        //
        m_ConsistencyGroup = pitCGInfo;
    }

    /**
     * Returns the internal sorted array itself, so changing its elements from outside alters what
     * getStatus, equals and hashCode see.
     */
    public PITInfo [] getAssociatedPITInfos() { return m_PiTInfos; }

    /**
     * Returns the same group reference as getAssociatedConsistencyGroup.
     */
    @Deprecated
    public PITConsistencyGroupInfo getAsscosiatedConsistencyGroup() { return m_ConsistencyGroup; }

    public PITConsistencyGroupInfo getAssociatedConsistencyGroup() { return m_ConsistencyGroup; }

    /**
     * Get the 'cumulative' status of the cg pit.
     */
    public int getStatus()
    {
        PITInfo [] pits = getAssociatedPITInfos(); 
        // An empty group returns 0, which matches no case in getStatusString and so shows as not
        // available.
        if (pits.length == 0) {
            return 0;   // no member pits: status unknown
        }
        // The first member's status is the candidate, and each later member is compared with it.
        // Example: statuses 1, 1, 2 keep 1 until index 2 differs, so the result becomes -1 and the
        // loop stops; statuses 3, 3 return 3.
        int firstMemberPitStatus = pits[0].getStatus().getValue();
        
        // If all member pits have the same status, that status is returned;
        // otherwise the status is mixed.
        //
        if(pits.length > 1) {
            for (int i = 1; i < pits.length; i++) {
                if(pits[i].getStatus().getValue() != firstMemberPitStatus) {
                    //Member pits have mixed status, and do not have a single status.
                    firstMemberPitStatus = CG_PIT_MIXED_STATE;
                    break;
                }                    
            }
        }
        
        return firstMemberPitStatus;
    }

    /**
     *
     * Get the string equivalent of the status.
     * Status values: 1 = optimal, 2 = failed, 3 = purged.
     * Rollback status values: 2 = in progress, 3 = pending, 4 = paused.
     */
    public String getStatusString(){
        // For each of the four known status values, the code first scans the members for one
        // flagged as rollback source and checks its parent PIT group's rollback status. The first
        // such member whose group is in progress, paused or pending picks the combined label. If
        // no member matches, the plain status label is returned. Any other status, including 0 for
        // an empty group, gives the not-available label.
        switch(getStatus())
        {
            case CG_PIT_MIXED_STATE:    // Get the rollback_status from the parent pit group.
                            for(PITInfo cgPit : getAssociatedPITInfos()) {
                                // A rollback source whose group has some other rollback status is
                                // passed over, and the scan moves on to the next member.
                                if(cgPit.getIsRollbackSource()) {
                                    if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) {
                                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_IN_PROGRESS");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_PAUSED");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING) {
                                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_PENDING");
                                    }
                                }
                            }

                            return Resource.getString("CG_STATE_MIXED");
            case 1:     // Get the rollback_status from the parent pit group. 
                            // It is possible the rep is in rollback but
                            // all component pits are in optimal.
                            for(PITInfo cgPit : getAssociatedPITInfos()) {
                                if(cgPit.getIsRollbackSource()) {
                                    if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) {
                                        return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                                        return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING) {
                                        return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
                                    }
                                }
                            }

                            return Resource.getString("OPTIMAL");
            case 2:      // Get the rollback_status from the parent pit group. 
                            for(PITInfo cgPit : getAssociatedPITInfos()) {
                                if(cgPit.getIsRollbackSource()) {
                                    if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) {
                                        return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                                        return Resource.getString("FAILED_ROLLBACK_PAUSED");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING) {
                                        return Resource.getString("FAILED_ROLLBACK_PENDING");
                                    }
                                }
                            }

                            return Resource.getString("FAILED");
            case 3:      // Get the rollback_status from the parent pit group. 
                            for(PITInfo cgPit : getAssociatedPITInfos()) {
                                if(cgPit.getIsRollbackSource()) {
                                    if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS) {
                                        return Resource.getString("PURGED_ROLLBACK_IN_PROGRESS");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED) {
                                        return Resource.getString("PURGED_ROLLBACK_PAUSED");
                                    } else if(cgPit.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING) {
                                        return Resource.getString("PURGED_ROLLBACK_PENDING");
                                    }
                                }
                            }

                            return Resource.getString("PURGED");
        default:
            return Resource.getString("NOT_AVAILABLE");

        }
    }

    @Override
    public final boolean equals(Object e)
    {
        // Two objects are equal only when their group objects are equal and their member arrays
        // match element by element. The comparison is on the sorted copies, not on the arrays the
        // callers passed in.
        if (e == this)
            return true;
        if (!(e instanceof ConsistencyGroupPITInfo))
            return false;

        ConsistencyGroupPITInfo p = (ConsistencyGroupPITInfo)e;

        if (!this.m_ConsistencyGroup.equals(p.m_ConsistencyGroup)) {
            return false;
        }
        
        return Arrays.equals(this.m_PiTInfos, p.m_PiTInfos);
    }

    @Override
    public int compareTo(ConsistencyGroupPITInfo cgp)
    {
        // An object with no members uses -1 as its timestamp in the comparison. Only the first
        // member of each sorted array is compared, so two groups with equal first timestamps
        // compare as 0 even when equals returns false.
        long timeStamp1=-1;
        long timeStamp2=-1;
        if (this.getAssociatedPITInfos().length > 0) 
        	timeStamp1= this.getAssociatedPITInfos()[0].getPitTimestamp();
        if (cgp.getAssociatedPITInfos().length > 0) 
        	timeStamp2= cgp.getAssociatedPITInfos()[0].getPitTimestamp();
        Timestamp time1 = new Timestamp(timeStamp1);
        Timestamp time2 = new Timestamp(timeStamp2);
        return  time1.compareTo(time2);
    }

    @Override
    public final int hashCode()
    {
        int hash = 0;
        // Combines the same two fields that equals compares, so equal objects give equal hashes;
        // the weights 31 and 29 keep the two parts from contributing symmetrically.
        hash = hash + 31*this.m_ConsistencyGroup.hashCode() + 29*Arrays.hashCode(m_PiTInfos);
        return hash;
    }
    
    public long getCGPiTSequenceNumber() {
        long sequenceNumber = 0;
        
        // Reports the sequence number of the first member in sorted order, or 0 when there are no
        // members.
        if (m_PiTInfos != null && 0 < m_PiTInfos.length) {
            sequenceNumber = m_PiTInfos[0].getPitSequenceNumber();
        }
        
        return sequenceNumber;
    }
}
