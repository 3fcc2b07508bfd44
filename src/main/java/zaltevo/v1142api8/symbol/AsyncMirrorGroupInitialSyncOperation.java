package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Status on the initial Sync operation
 */
public class AsyncMirrorGroupInitialSyncOperation implements XDRType, SYMbolAPIConstants {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupInitialSyncOperation object.
     */
    public AsyncMirrorGroupInitialSyncOperation() {
    }
    
    /**
     * Create a new AsyncMirrorGroupInitialSyncOperation object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupInitialSyncOperation(AsyncMirrorGroupInitialSyncOperation source) {
        this.groupPercentComplete = source.groupPercentComplete;
        this.groupTimeToCompletion = source.groupTimeToCompletion;
        this.groupSyncBytes = source.groupSyncBytes;
        this.groupRef = source.groupRef;
        this.memberProgress = source.memberProgress;
    }

    /**
     * Mirror Group percent complete from 0 to 100
     */
    private int groupPercentComplete;

    /**
     * Mirror Group percent complete from 0 to 100
     * @return groupPercentComplete.
     */
    public int getGroupPercentComplete(){
        return groupPercentComplete;
    }
    
    /**
     * Mirror Group percent complete from 0 to 100
     * @param groupPercentComplete - The groupPercentComplete to set.
     */
    public void setGroupPercentComplete( int groupPercentComplete ){
        this.groupPercentComplete = groupPercentComplete;
    }

    /**
     * Mirror group estimate of number of seconds to completion
     */
    private int groupTimeToCompletion;

    /**
     * Mirror group estimate of number of seconds to completion
     * @return groupTimeToCompletion.
     */
    public int getGroupTimeToCompletion(){
        return groupTimeToCompletion;
    }
    
    /**
     * Mirror group estimate of number of seconds to completion
     * @param groupTimeToCompletion - The groupTimeToCompletion to set.
     */
    public void setGroupTimeToCompletion( int groupTimeToCompletion ){
        this.groupTimeToCompletion = groupTimeToCompletion;
    }

    /**
     * bytes of data that must be synchronized from primary to secondary. This can
     * be less than the capacity of the mirrored volume. For example, if no I/O has
     * ever been performed to the mirrored volume, then there are no bytes to
     * synchronize across the mirror link. Is an unsigned 64 bit value
     */
    private long groupSyncBytes;

    /**
     * bytes of data that must be synchronized from primary to secondary. This can
     * be less than the capacity of the mirrored volume. For example, if no I/O has
     * ever been performed to the mirrored volume, then there are no bytes to
     * synchronize across the mirror link. Is an unsigned 64 bit value
     * @return groupSyncBytes.
     */
    public long getGroupSyncBytes(){
        return groupSyncBytes;
    }
    
    /**
     * bytes of data that must be synchronized from primary to secondary. This can
     * be less than the capacity of the mirrored volume. For example, if no I/O has
     * ever been performed to the mirrored volume, then there are no bytes to
     * synchronize across the mirror link. Is an unsigned 64 bit value
     * @param groupSyncBytes - The groupSyncBytes to set.
     */
    public void setGroupSyncBytes( long groupSyncBytes ){
        this.groupSyncBytes = groupSyncBytes;
    }

    /**
     * Reference to the mirror group for which this information is available.
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     * Reference to the mirror group for which this information is available.
     * @return groupRef.
     */
    public AsyncMirrorGroupRef getGroupRef(){
        return groupRef;
    }
    
    /**
     * Reference to the mirror group for which this information is available.
     * @param groupRef - The groupRef to set.
     */
    public void setGroupRef( AsyncMirrorGroupRef groupRef ){
        this.groupRef = groupRef;
    }

    /**
     * Mirror group member progress, perhaps empty if there is only a single member
     * in the Mirror Group
     */
    private AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress;

    /**
     * Mirror group member progress, perhaps empty if there is only a single member
     * in the Mirror Group
     * @return memberProgress.
     */
    public AsyncMirrorGroupMemberInitialSyncOperation[] getMemberProgress(){
        return memberProgress;
    }
    
    /**
     * Mirror group member progress, perhaps empty if there is only a single member
     * in the Mirror Group
     * @param memberProgress - The memberProgress to set.
     */
    public void setMemberProgress( AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress ){
        this.memberProgress = memberProgress;
    }

    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(groupPercentComplete);
        xdrs.putInt(groupTimeToCompletion);
        xdrs.putLong(groupSyncBytes);
        groupRef.xdrEncode(xdrs);
        {
            int _cnt = memberProgress == null ? 0 : memberProgress.length;
            xdrs.putInt(_cnt);
            for( int _i = 0; _i < _cnt; _i++ ){
                memberProgress[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _xdrLen = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _xdrLen ){
            groupPercentComplete = xdrs.getInt();
        }
        if( xdrs.getPosition() < _xdrLen ){
            groupTimeToCompletion = xdrs.getInt();
        }
        if( xdrs.getPosition() < _xdrLen ){
            groupSyncBytes = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            groupRef.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            int _cnt = xdrs.getInt();
            memberProgress = new AsyncMirrorGroupMemberInitialSyncOperation[_cnt];
            for( int _i = 0; _i < _cnt; _i++ ){
                memberProgress[_i] = new AsyncMirrorGroupMemberInitialSyncOperation();
                memberProgress[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_xdrLen - xdrs.getPosition());
    }

}
