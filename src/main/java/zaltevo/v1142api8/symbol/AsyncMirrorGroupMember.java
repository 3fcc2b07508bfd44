package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Definition of a mirror group member.
 */
public class AsyncMirrorGroupMember implements XDRType, SYMbolAPIConstants {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupMember object.
     */
    public AsyncMirrorGroupMember() {
    }
    
    /**
     * Create a new AsyncMirrorGroupMember object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupMember(AsyncMirrorGroupMember source) {
        this.memberRef = source.memberRef;
        this.mirrorGroup = source.mirrorGroup;
        this.localVolume = source.localVolume;
        this.remoteVolume = source.remoteVolume;
        this.memberState = source.memberState;
        this.lastRecoveryPointTime = source.lastRecoveryPointTime;
        this.overUtilizationWarnThreshold = source.overUtilizationWarnThreshold;
        this.mirroredLocalCapacity = source.mirroredLocalCapacity;
        this.repositoryVolume = source.repositoryVolume;
        this.worldWideName = source.worldWideName;
        this.volumeHandle = source.volumeHandle;
        this.repositoryFull = source.repositoryFull;
    }

    /**
     * Reference to this Mirror Group Members information
     */
    private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

    /**
     * Reference to this Mirror Group Members information
     * @return memberRef.
     */
    public AsyncMirrorGroupMemberRef getMemberRef(){
        return memberRef;
    }
    
    /**
     * Reference to this Mirror Group Members information
     * @param memberRef - The memberRef to set.
     */
    public void setMemberRef( AsyncMirrorGroupMemberRef memberRef ){
        this.memberRef = memberRef;
    }

    /**
     * Parent Asynchronous mirror group reference
     */
    private AsyncMirrorGroupRef mirrorGroup = new AsyncMirrorGroupRef();

    /**
     * Parent Asynchronous mirror group reference
     * @return mirrorGroup.
     */
    public AsyncMirrorGroupRef getMirrorGroup(){
        return mirrorGroup;
    }
    
    /**
     * Parent Asynchronous mirror group reference
     * @param mirrorGroup - The mirrorGroup to set.
     */
    public void setMirrorGroup( AsyncMirrorGroupRef mirrorGroup ){
        this.mirrorGroup = mirrorGroup;
    }

    /**
     * Local volume reference - which may be the primary side or secondary side of the
     * mirror
     */
    private AbstractVolRef localVolume = new AbstractVolRef();

    /**
     * Local volume reference - which may be the primary side or secondary side of the
     * mirror
     * @return localVolume.
     */
    public AbstractVolRef getLocalVolume(){
        return localVolume;
    }
    
    /**
     * Local volume reference - which may be the primary side or secondary side of the
     * mirror
     * @param localVolume - The localVolume to set.
     */
    public void setLocalVolume( AbstractVolRef localVolume ){
        this.localVolume = localVolume;
    }

    /**
     * Remote volume reference - which may be the secondary side or primary side of
     * the mirror
     */
    private RemoteVolRef remoteVolume = new RemoteVolRef();

    /**
     * Remote volume reference - which may be the secondary side or primary side of
     * the mirror
     * @return remoteVolume.
     */
    public RemoteVolRef getRemoteVolume(){
        return remoteVolume;
    }
    
    /**
     * Remote volume reference - which may be the secondary side or primary side of
     * the mirror
     * @param remoteVolume - The remoteVolume to set.
     */
    public void setRemoteVolume( RemoteVolRef remoteVolume ){
        this.remoteVolume = remoteVolume;
    }

    /**
     * State enumeration for the member
     */
    private AsyncMirrorGroupMemberState memberState = new AsyncMirrorGroupMemberState();

    /**
     * State enumeration for the member
     * @return memberState.
     */
    public AsyncMirrorGroupMemberState getMemberState(){
        return memberState;
    }
    
    /**
     * State enumeration for the member
     * @param memberState - The memberState to set.
     */
    public void setMemberState( AsyncMirrorGroupMemberState memberState ){
        this.memberState = memberState;
    }

    /**
     * seconds since the mirror went out of sync; zero if it is currently not out of
     * sync
     */
    private long lastRecoveryPointTime;

    /**
     * seconds since the mirror went out of sync; zero if it is currently not out of
     * sync
     * @return lastRecoveryPointTime.
     */
    public long getLastRecoveryPointTime(){
        return lastRecoveryPointTime;
    }
    
    /**
     * seconds since the mirror went out of sync; zero if it is currently not out of
     * sync
     * @param lastRecoveryPointTime - The lastRecoveryPointTime to set.
     */
    public void setLastRecoveryPointTime( long lastRecoveryPointTime ){
        this.lastRecoveryPointTime = lastRecoveryPointTime;
    }

    /**
     * Indicates whether the percent utilization of the repository exceeds its
     * threshold; applicable to the primary side only
     */
    private boolean overUtilizationWarnThreshold;

    /**
     * Indicates whether the percent utilization of the repository exceeds its
     * threshold; applicable to the primary side only
     * @return overUtilizationWarnThreshold.
     */
    public boolean getOverUtilizationWarnThreshold(){
        return overUtilizationWarnThreshold;
    }
    
    /**
     * Indicates whether the percent utilization of the repository exceeds its
     * threshold; applicable to the primary side only
     * @param overUtilizationWarnThreshold - The overUtilizationWarnThreshold to set.
     */
    public void setOverUtilizationWarnThreshold( boolean overUtilizationWarnThreshold ){
        this.overUtilizationWarnThreshold = overUtilizationWarnThreshold;
    }

    /**
     * Mirrored local capacity for the member
     */
    private long mirroredLocalCapacity;

    /**
     * Mirrored local capacity for the member
     * @return mirroredLocalCapacity.
     */
    public long getMirroredLocalCapacity(){
        return mirroredLocalCapacity;
    }
    
    /**
     * Mirrored local capacity for the member
     * @param mirroredLocalCapacity - The mirroredLocalCapacity to set.
     */
    public void setMirroredLocalCapacity( long mirroredLocalCapacity ){
        this.mirroredLocalCapacity = mirroredLocalCapacity;
    }

    /**
     * Repository (for primary) or journal (for secondary) volume information
     */
    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

    /**
     * Repository (for primary) or journal (for secondary) volume information
     * @return repositoryVolume.
     */
    public ConcatVolumeRef getRepositoryVolume(){
        return repositoryVolume;
    }
    
    /**
     * Repository (for primary) or journal (for secondary) volume information
     * @param repositoryVolume - The repositoryVolume to set.
     */
    public void setRepositoryVolume( ConcatVolumeRef repositoryVolume ){
        this.repositoryVolume = repositoryVolume;
    }

    /**
     * worldWideName
     */
    private byte[] worldWideName;

    /**
     * worldWideName
     * @return worldWideName.
     */
    public byte[] getWorldWideName(){
        return worldWideName;
    }
    
    /**
     * worldWideName
     * @param worldWideName - The worldWideName to set.
     */
    public void setWorldWideName( byte[] worldWideName ){
        this.worldWideName = worldWideName;
    }

    /**
     * volumeHandle
     */
    private int volumeHandle;

    /**
     * volumeHandle
     * @return volumeHandle.
     */
    public int getVolumeHandle(){
        return volumeHandle;
    }
    
    /**
     * volumeHandle
     * @param volumeHandle - The volumeHandle to set.
     */
    public void setVolumeHandle( int volumeHandle ){
        this.volumeHandle = volumeHandle;
    }

    /**
     * True if the mirror group repository is full
     */
    private boolean repositoryFull;

    /**
     * True if the mirror group repository is full
     * @return repositoryFull.
     */
    public boolean getRepositoryFull(){
        return repositoryFull;
    }
    
    /**
     * True if the mirror group repository is full
     * @param repositoryFull - The repositoryFull to set.
     */
    public void setRepositoryFull( boolean repositoryFull ){
        this.repositoryFull = repositoryFull;
    }

    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        memberRef.xdrEncode(xdrs);
        mirrorGroup.xdrEncode(xdrs);
        localVolume.xdrEncode(xdrs);
        remoteVolume.xdrEncode(xdrs);
        memberState.xdrEncode(xdrs);
        xdrs.putLong(lastRecoveryPointTime);
        xdrs.putBoolean(overUtilizationWarnThreshold);
        xdrs.putLong(mirroredLocalCapacity);
        repositoryVolume.xdrEncode(xdrs);
        {
            xdrs.putVariableOpaque(worldWideName);
        }
        xdrs.putInt(volumeHandle);
        xdrs.putBoolean(repositoryFull);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _xdrLen = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _xdrLen ){
            memberRef.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            mirrorGroup.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            localVolume.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            remoteVolume.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            memberState.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            lastRecoveryPointTime = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            overUtilizationWarnThreshold = xdrs.getBoolean();
        }
        if( xdrs.getPosition() < _xdrLen ){
            mirroredLocalCapacity = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            repositoryVolume.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            worldWideName = xdrs.getVariableOpaque();
        }
        if( xdrs.getPosition() < _xdrLen ){
            volumeHandle = xdrs.getInt();
        }
        if( xdrs.getPosition() < _xdrLen ){
            repositoryFull = xdrs.getBoolean();
        }
        xdrs.skip(_xdrLen - xdrs.getPosition());
    }

}
