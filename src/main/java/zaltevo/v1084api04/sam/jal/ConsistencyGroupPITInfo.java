/*
 * Groups the PITInfos taken together for one consistency group into a single point in time. The
 * constructor copies the PITInfos and sorts them in their natural order, and every later read uses
 * that sorted copy. As a result, the first element stands for the whole set in compareTo and
 * getCGPiTSequenceNumber. getStatus reduces the members' statuses to one value or
 * CG_PIT_MIXED_STATE. getStatusString turns that value into a resource string, refined by the
 * rollback state of any rollback-source member's PIT group. equals and hashCode both combine the
 * consistency group with the sorted array.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.shared.table.Timestamp;

import java.util.Arrays;

public class ConsistencyGroupPITInfo implements Comparable<ConsistencyGroupPITInfo> {

    /**
     * getStatus returns this value when members disagree; it is distinct from the status values 1
     * to 3 that getStatusString handles.
     */
    public static final int CG_PIT_MIXED_STATE = -1;

    private PITInfo[] m_PiTInfos;
    private PITConsistencyGroupInfo m_ConsistencyGroup;

    public ConsistencyGroupPITInfo(PITConsistencyGroupInfo pitConsistencyGroupInfo,
                                   PITInfo[] pitInfos) {
        // The copy keeps later changes to the caller's array out of the stored order and out of
        // equality.
        m_PiTInfos = Arrays.copyOf(pitInfos, pitInfos.length);
        Arrays.sort(m_PiTInfos);
        m_ConsistencyGroup = pitConsistencyGroupInfo;
    }

    public PITInfo[] getAssociatedPITInfos() {
        // Hands out the stored sorted array itself, not a copy.
        return m_PiTInfos;
    }

    @Deprecated
    public PITConsistencyGroupInfo getAsscosiatedConsistencyGroup() {
        return m_ConsistencyGroup;
    }

    public PITConsistencyGroupInfo getAssociatedConsistencyGroup() {
        return m_ConsistencyGroup;
    }

    public int getStatus() {
        int status = CG_PIT_MIXED_STATE;

        PITInfo[] pitInfos = getAssociatedPITInfos();
        // At least one PITInfo is needed, and the first one's status is the reference value; for
        // example, statuses 1, 1, 2 give CG_PIT_MIXED_STATE and statuses 1, 1 give 1.
        status = pitInfos[0].getStatus().getValue();
        if (pitInfos.length > 1) {
            for(int i = 1; i < pitInfos.length; ++i) {
                if (pitInfos[i].getStatus().getValue() != status) {
                    status = CG_PIT_MIXED_STATE;
                    break;
                }
            }
        }

        return status;
    }
    
    public String getStatusString() {
        
        switch (getStatus()) {
        case 1:
            // The first rollback-source member whose PIT group rollback status is 2, 4 or 3
            // selects the IN_PROGRESS, PAUSED or PENDING variant, and any other rollback status
            // falls through to the plain string; the FAILED, PURGED and mixed cases below repeat
            // this check.
            for ( PITInfo consistencyGroupPiT : getAssociatedPITInfos()) {
                if ( consistencyGroupPiT.getIsRollbackSource() ) { 
                    if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 2) {
                        return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 4){
                        return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 3){
                        return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
                    }
                }
            }
            
            return Resource.getString("OPTIMAL");
        case 2:
            for ( PITInfo consistencyGroupPiT : getAssociatedPITInfos()) {
                if ( consistencyGroupPiT.getIsRollbackSource() ) {
                    if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 2 ) {
                        return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 4 ) {
                        return Resource.getString("FAILED_ROLLBACK_PAUSED");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 3){
                        return Resource.getString("FAILED_ROLLBACK_PENDING");
                    }
                }
            }
            
            return Resource.getString("FAILED");
        case 3:
            for ( PITInfo consistencyGroupPiT : getAssociatedPITInfos()) {
                if ( consistencyGroupPiT.getIsRollbackSource() ) {
                    if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 2 ) {
                        return Resource.getString("PURGED_ROLLBACK_IN_PROGRESS");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 4 ) {
                        return Resource.getString("PURGED_ROLLBACK_PAUSED");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 3){
                        return Resource.getString("PURGED_ROLLBACK_PENDING");
                    }
                }
            }
              
            return Resource.getString("PURGED");
        // A mixed group still reports rollback activity, through the CG_STATE_MIXED variants.
        case CG_PIT_MIXED_STATE:
            for ( PITInfo consistencyGroupPiT : getAssociatedPITInfos()) {
                if ( consistencyGroupPiT.getIsRollbackSource() ) {
                    if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 2 ) {
                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_IN_PROGRESS");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 4 ){
                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_PAUSED");
                    } else if ( consistencyGroupPiT.getPITGroupInfo().getRollbackStatus().getValue() == 3){
                        return Resource.getString("CG_STATE_MIXED_ROLLBACK_PENDING");
                    }
                }
            }
            
            return Resource.getString("CG_STATE_MIXED");
        // Any other shared status value gives NOT_AVAILABLE.
        default:
            return Resource.getString("NOT_AVAILABLE");
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConsistencyGroupPITInfo)) {
            return false;
        }
        ConsistencyGroupPITInfo cvm = (ConsistencyGroupPITInfo)obj;
        if (!m_ConsistencyGroup.equals(cvm.m_ConsistencyGroup)) {
            return false;
        }
        // Compares the sorted copies element by element, the same array that feeds hashCode.
        return Arrays.equals(m_PiTInfos, cvm.m_PiTInfos);
    }

    public int compareTo(ConsistencyGroupPITInfo arg0) {
        // An empty set is compared using a timestamp of -1.
        long sourceTs = -1;
        long destinationTs = -1;

        if (getAssociatedPITInfos().length > 0) {
            sourceTs = getAssociatedPITInfos()[0].getPitTimestamp();

            //assume the first PITInfo is representative of the entire set
        }
        if (arg0.getAssociatedPITInfos().length > 0) {
            destinationTs = arg0.getAssociatedPITInfos()[0].getPitTimestamp();
        }

        return new Timestamp(sourceTs).compareTo(new Timestamp(destinationTs));
    }

    public final int hashCode() {
        int hashCode = 0;

        // Combines the same two parts that equals checks, so equal objects hash equally.
        hashCode += 31 * m_ConsistencyGroup.hashCode();
        hashCode += 29 * Arrays.hashCode(m_PiTInfos);

        return hashCode;
    }

    //Returns the pit sequence number of associated PITInfos of consistency group pitpoint
    public long getCGPiTSequenceNumber() {
        long cgPitSeqnumber = 0;

        // Zero is returned when there are no PITInfos.
        if (m_PiTInfos != null && m_PiTInfos.length > 0)
            cgPitSeqnumber = m_PiTInfos[0].getPitSequenceNumber();

        return cgPitSeqnumber;
    }
}
