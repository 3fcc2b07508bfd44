/*
 * Holds one asynchronous mirror group member record and converts it to and from the XDR wire form
 * used by the jrpc streams. Fields are set through chainable setters that return this. xdrEncode
 * writes the fields in a fixed order inside a length-delimited block, and xdrDecode reads that
 * block back in the same order. Nested reference and state fields start as fresh default objects,
 * so encoding works without setup, while worldWideName starts null. Because decode stops at the
 * block length, fields at the end can be absent from a shorter block without shifting the fields
 * before them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMember implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMember()
    {
    }

    /**
     * Copies each field by reference, so the nested ref objects, the state object and the
     * worldWideName array are shared with original; mutating one through a getter changes both
     * records.
     */
    public AsyncMirrorGroupMember(AsyncMirrorGroupMember original)
    {
        super();
        this.memberRef = original.memberRef;
        this.mirrorGroup = original.mirrorGroup;
        this.localVolume = original.localVolume;
        this.remoteVolume = original.remoteVolume;
        this.memberState = original.memberState;
        this.lastRecoveryPointTime = original.lastRecoveryPointTime;
        this.overUtilizationWarnThreshold = original.overUtilizationWarnThreshold;
        this.mirroredLocalCapacity = original.mirroredLocalCapacity;
        this.repositoryVolume = original.repositoryVolume;
        this.worldWideName = original.worldWideName;
        this.volumeHandle = original.volumeHandle;
        this.repositoryFull = original.repositoryFull;
    }

    private AsyncMirrorGroupMemberRef           memberRef = new AsyncMirrorGroupMemberRef();
    public AsyncMirrorGroupMemberRef            getMemberRef()                                  {return memberRef;}
    public AsyncMirrorGroupMember               setMemberRef(AsyncMirrorGroupMemberRef _x)      {memberRef = _x; return this;}

    private AsyncMirrorGroupRef                 mirrorGroup = new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef                  getMirrorGroup()                                {return mirrorGroup;}
    public AsyncMirrorGroupMember               setMirrorGroup(AsyncMirrorGroupRef _x)          {mirrorGroup = _x; return this;}

    private AbstractVolRef                      localVolume = new AbstractVolRef();
    public AbstractVolRef                       getLocalVolume()                                {return localVolume;}
    public AsyncMirrorGroupMember               setLocalVolume(AbstractVolRef _x)               {localVolume = _x; return this;}

    private RemoteVolRef                        remoteVolume = new RemoteVolRef();
    public RemoteVolRef                         getRemoteVolume()                               {return remoteVolume;}
    public AsyncMirrorGroupMember               setRemoteVolume(RemoteVolRef _x)                {remoteVolume = _x; return this;}

    private AsyncMirrorGroupMemberState         memberState = new AsyncMirrorGroupMemberState();
    public AsyncMirrorGroupMemberState          getMemberState()                                {return memberState;}
    public AsyncMirrorGroupMember               setMemberState(AsyncMirrorGroupMemberState _x)  {memberState = _x; return this;}

    private long                                lastRecoveryPointTime;
    public long                                 getLastRecoveryPointTime()                      {return lastRecoveryPointTime;}
    public AsyncMirrorGroupMember               setLastRecoveryPointTime(long _x)               {lastRecoveryPointTime = _x; return this;}

    private boolean                             overUtilizationWarnThreshold;
    public boolean                              getOverUtilizationWarnThreshold()               {return overUtilizationWarnThreshold;}
    public AsyncMirrorGroupMember               setOverUtilizationWarnThreshold(boolean _x)     {overUtilizationWarnThreshold = _x; return this;}

    private long                                mirroredLocalCapacity;
    public long                                 getMirroredLocalCapacity()                      {return mirroredLocalCapacity;}
    public AsyncMirrorGroupMember               setMirroredLocalCapacity(long _x)               {mirroredLocalCapacity = _x; return this;}

    private ConcatVolumeRef                     repositoryVolume = new ConcatVolumeRef();
    public ConcatVolumeRef                      getRepositoryVolume()                           {return repositoryVolume;}
    public AsyncMirrorGroupMember               setRepositoryVolume(ConcatVolumeRef _x)         {repositoryVolume = _x; return this;}

    /**
     * Starts null and is replaced wholesale on decode rather than filled in place.
     */
    private byte[]                              worldWideName;
    public byte[]                               getWorldWideName()                              {return worldWideName;}
    public AsyncMirrorGroupMember               setWorldWideName(byte[] _x)                     {worldWideName = _x; return this;}

    private int                                 volumeHandle;
    public int                                  getVolumeHandle()                               {return volumeHandle;}
    public AsyncMirrorGroupMember               setVolumeHandle(int _x)                         {volumeHandle = _x; return this;}

    private boolean                             repositoryFull;
    public boolean                              getRepositoryFull()                             {return repositoryFull;}
    public AsyncMirrorGroupMember               setRepositoryFull(boolean _x)                   {repositoryFull = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        // Marks where the block begins; setLength(_base) at the end uses it so the block carries
        // its own byte length, which xdrDecode reads first.
        int _base = xdrs.prepareLength();

        // The order here is the wire order and must match xdrDecode field for field; nested types
        // write themselves into the same stream.
        memberRef.xdrEncode(xdrs);
        mirrorGroup.xdrEncode(xdrs);
        localVolume.xdrEncode(xdrs);
        remoteVolume.xdrEncode(xdrs);
        memberState.xdrEncode(xdrs);
        xdrs.putLong(lastRecoveryPointTime);
        xdrs.putBoolean(overUtilizationWarnThreshold);
        xdrs.putLong(mirroredLocalCapacity);
        repositoryVolume.xdrEncode(xdrs);
        // Written as variable-length opaque data, which carries its own length, so the name is not
        // tied to a fixed size.
        xdrs.putVariableOpaque(worldWideName);
        xdrs.putInt(volumeHandle);
        xdrs.putBoolean(repositoryFull);
        // Must run after the last field so that the recorded length covers the whole body.
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        // _last is the absolute stream position where this block ends: the leading int is the body
        // length, added to the position just after that int. For example, a length of 40 read with
        // the position then at 100 gives _last 140.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each field is read only while bytes remain in the block, so a shorter block leaves the
        // later fields at their current values; a block holding only the five nested objects
        // leaves lastRecoveryPointTime and everything after it unchanged.
        if (xdrs.getPosition() < _last) {
            memberRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            mirrorGroup.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            localVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            remoteVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            memberState.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            lastRecoveryPointTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            overUtilizationWarnThreshold = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            mirroredLocalCapacity = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            repositoryVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            worldWideName = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            volumeHandle = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            repositoryFull = xdrs.getBoolean();
        }
        // Skips any trailing bytes a longer block holds past the last known field, leaving the
        // stream at the next item; the skip is zero when every byte was consumed.
        xdrs.skip(_last - xdrs.getPosition());

    }
}
