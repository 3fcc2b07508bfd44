/*
 * Holds synchronization progress for one async mirror group and converts it to and from XDR. The
 * progress is a percent, a time to completion, two byte counts, a group reference and a per-member
 * progress array. Encoding writes one length-prefixed record in a fixed field order. Decoding
 * reads the same order but stops at the record's end, so a shorter record leaves later fields at
 * their current values and a longer one has its extra bytes skipped. The group reference and each
 * member entry encode and decode themselves inside this record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Synchronization progress of an async mirror group, with the progress of each of its members.
 */
public class AsyncMirrorGroupSyncProgress implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    
    /* Constructors */
    public AsyncMirrorGroupSyncProgress() {
    }


    /**
     * Copies each field by assignment, so the new object shares the source's groupRef object and
     * memberProgress array rather than holding copies; a change made to an element through either
     * object is seen by both.
     */
    public AsyncMirrorGroupSyncProgress(AsyncMirrorGroupSyncProgress copyFrom) {
                       this.groupPercentComplete = copyFrom.groupPercentComplete;            this.groupTimeToCompletion = copyFrom.groupTimeToCompletion;            this.groupSyncBytes = copyFrom.groupSyncBytes;                            this.groupRef = copyFrom.groupRef;                          this.memberProgress = copyFrom.memberProgress;            this.groupTrackingBytes = copyFrom.groupTrackingBytes; 
    }

    
    private int                   groupPercentComplete;             // Group percent complete
        
    public int getGroupPercentComplete() {
        return groupPercentComplete;
    }

    public void setGroupPercentComplete(int groupPercentComplete) {
        this.groupPercentComplete = groupPercentComplete;
    }

    
    private int                   groupTimeToCompletion;            // group time to completion
        
    public int getGroupTimeToCompletion() {
        return groupTimeToCompletion;
    }

    public void setGroupTimeToCompletion(int groupTimeToCompletion) {
        this.groupTimeToCompletion = groupTimeToCompletion;
    }

    
    private long                  groupSyncBytes;                   // group sync bytes
        
    public long getGroupSyncBytes() {
        return groupSyncBytes;
    }

    public void setGroupSyncBytes(long groupSyncBytes) {
        this.groupSyncBytes = groupSyncBytes;
    }

    
    /**
     * Starts non-null so that xdrEncode and xdrDecode can call into it on a freshly constructed
     * object; xdrDecode fills this existing instance rather than creating a new one.
     */
    private AsyncMirrorGroupRef   groupRef = new AsyncMirrorGroupRef();                                  // Group reference
        
    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef groupRef) {
        this.groupRef = groupRef;
    }

    
    /**
     * May be null; xdrEncode writes a null array as a count of 0, which xdrDecode reads back as a
     * zero-length array, not as null.
     */
    private AsyncMirrorGroupMemberSyncProgress[] memberProgress;          // progress per member
        
    public AsyncMirrorGroupMemberSyncProgress[] getMemberProgress() {
        return memberProgress;
    }

    public void setMemberProgress(AsyncMirrorGroupMemberSyncProgress[] memberProgress) {
        this.memberProgress = memberProgress;
    }

    
    private long                  groupTrackingBytes;               // group tracking bytes
        
    public long getGroupTrackingBytes() {
        return groupTrackingBytes;
    }

    public void setGroupTrackingBytes(long groupTrackingBytes) {
        this.groupTrackingBytes = groupTrackingBytes;
    }

    
/* XDR encode/decode */
    @Override
        public void xdrEncode(XDROutputStream out) throws RPCError
        {
            // encode the length
            int length = out.prepareLength();

            // encode each field
            out.putInt(groupPercentComplete);             // Group percent complete
            out.putInt(groupTimeToCompletion);            // group time to completion
            out.putLong(groupSyncBytes);                  // group sync bytes
            // The order from here on must match the read order in xdrDecode, because fields carry
            // no tags: the group reference, then the member count followed by each member's own
            // record, then the tracking bytes.
            groupRef.xdrEncode(out);                      // Group reference
            { int count = memberProgress == null ? 0 : memberProgress.length; out.putInt(count); for (int i1=0; i1<count; i1++) { memberProgress[i1].xdrEncode(out); } }
            out.putLong(groupTrackingBytes);              // group tracking bytes

            // Store (rewrite) the length of the items.
            out.setLength(length);
        }

        /**
         * Reads the length prefix and adds the position after it to get the end offset; for
         * example, a prefix of 40 read so that the position becomes 4 gives an end of 44. Each
         * field is read only while the position is still before the end. The member count sizes a
         * fresh array whose elements are each newly constructed and decoded, replacing any earlier
         * array. The final skip moves past bytes this code does not read, so a following record
         * starts at the right offset.
         */
        @Override
        public void xdrDecode(XDRInputStream in) throws RPCError
        {
            // decode the length
            int end = in.getInt() + in.getPosition();

            // decode each field
                if (in.getPosition() < end) {              this.groupPercentComplete       = in.getInt();                                            }                     if (in.getPosition() < end) {              this.groupTimeToCompletion      = in.getInt();                                            }                     if (in.getPosition() < end) {              this.groupSyncBytes             = in.getLong();                                            }                     if (in.getPosition() < end) {              this.groupRef.xdrDecode(in);                                            }                     {                                                                                         if (in.getPosition() < end) {                                                             final int length = in.getInt();                                                       this.memberProgress        = new AsyncMirrorGroupMemberSyncProgress[length];               for (int i=0; i<length; i++) {                                                            this.memberProgress[i] = new AsyncMirrorGroupMemberSyncProgress();     this.memberProgress[i].xdrDecode(in);    }                                    }                                                                                    }                     if (in.getPosition() < end) {              this.groupTrackingBytes         = in.getLong();                                            }                      
            // Skip remaining bytes.
            in.skip(end - in.getPosition());
        }

}
