package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMember implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

/**
 * Constructs a AsyncMirrorGroupMember
 */
public AsyncMirrorGroupMember(){}

    /**
     * Creates a new instance of AsyncMirrorGroupMember.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupMember(AsyncMirrorGroupMember copyFrom){
     memberRef = copyFrom.memberRef;
     mirrorGroup = copyFrom.mirrorGroup;
     localVolume = copyFrom.localVolume;
     remoteVolume = copyFrom.remoteVolume;
     memberState = copyFrom.memberState;
     lastRecoveryPointTime = copyFrom.lastRecoveryPointTime;
     overUtilizationWarnThreshold = copyFrom.overUtilizationWarnThreshold;
     mirroredLocalCapacity = copyFrom.mirroredLocalCapacity;
     repositoryVolume = copyFrom.repositoryVolume;
     worldWideName = copyFrom.worldWideName;
     volumeHandle = copyFrom.volumeHandle;
     repositoryFull = copyFrom.repositoryFull;
    }
/**
 * memberRef
 */
    private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

 /**
  *
  * @return memberRef
  */
  public AsyncMirrorGroupMemberRef getMemberRef(){
    return memberRef;
  }

    /** Sets memberRef.
     *  @param newMemberRef Value to set.
     */
    public void setMemberRef(AsyncMirrorGroupMemberRef newMemberRef){
      memberRef = newMemberRef;
    }
/**
 * mirrorGroup
 */
    private AsyncMirrorGroupRef mirrorGroup = new AsyncMirrorGroupRef();

 /**
  *
  * @return mirrorGroup
  */
  public AsyncMirrorGroupRef getMirrorGroup(){
    return mirrorGroup;
  }

    /** Sets mirrorGroup.
     *  @param newMirrorGroup Value to set.
     */
    public void setMirrorGroup(AsyncMirrorGroupRef newMirrorGroup){
      mirrorGroup = newMirrorGroup;
    }
/**
 * localVolume
 */
    private AbstractVolRef localVolume = new AbstractVolRef();

 /**
  *
  * @return localVolume
  */
  public AbstractVolRef getLocalVolume(){
    return localVolume;
  }

    /** Sets localVolume.
     *  @param newLocalVolume Value to set.
     */
    public void setLocalVolume(AbstractVolRef newLocalVolume){
      localVolume = newLocalVolume;
    }
/**
 * remoteVolume
 */
    private RemoteVolRef remoteVolume = new RemoteVolRef();

 /**
  *
  * @return remoteVolume
  */
  public RemoteVolRef getRemoteVolume(){
    return remoteVolume;
  }

    /** Sets remoteVolume.
     *  @param newRemoteVolume Value to set.
     */
    public void setRemoteVolume(RemoteVolRef newRemoteVolume){
      remoteVolume = newRemoteVolume;
    }
/**
 * memberState
 */
    private AsyncMirrorGroupMemberState memberState = new AsyncMirrorGroupMemberState();

 /**
  *
  * @return memberState
  */
  public AsyncMirrorGroupMemberState getMemberState(){
    return memberState;
  }

    /** Sets memberState.
     *  @param newMemberState Value to set.
     */
    public void setMemberState(AsyncMirrorGroupMemberState newMemberState){
      memberState = newMemberState;
    }
/**
 *  The time when the last recovery point was taken.
 */
  private long lastRecoveryPointTime;

 /**
  *  The time when the last recovery point was taken.
  * @return lastRecoveryPointTime
  */
  public long getLastRecoveryPointTime(){
    return lastRecoveryPointTime;
  }

    /** Sets lastRecoveryPointTime.
     *  @param newLastRecoveryPointTime Value to set.
     */
    public void setLastRecoveryPointTime(long newLastRecoveryPointTime){
      lastRecoveryPointTime = newLastRecoveryPointTime;
    }
/**
 *  If true, the local volume capacity has exceeded the warning
 *  threshold. If false, the local volume capacity is below
 *  the warning threshold.
 */
  private boolean overUtilizationWarnThreshold;

 /**
  *  If true, the local volume capacity has exceeded the warning
  *  threshold. If false, the local volume capacity is below
  *  the warning threshold.
  * @return overUtilizationWarnThreshold
  */
  public boolean getOverUtilizationWarnThreshold(){
    return overUtilizationWarnThreshold;
  }

    /** Sets overUtilizationWarnThreshold.
     *  @param newOverUtilizationWarnThreshold Value to set.
     */
    public void setOverUtilizationWarnThreshold(boolean newOverUtilizationWarnThreshold){
      overUtilizationWarnThreshold = newOverUtilizationWarnThreshold;
    }
/**
 *  The mirrored capacity of the local volume. This
 *  may be different from the capacity for the local volume
 *  if the volume has not being mirrored for the full capacity.
 */
  private long mirroredLocalCapacity;

 /**
  *  The mirrored capacity of the local volume. This
  *  may be different from the capacity for the local volume
  *  if the volume has not being mirrored for the full capacity.
  * @return mirroredLocalCapacity
  */
  public long getMirroredLocalCapacity(){
    return mirroredLocalCapacity;
  }

    /** Sets mirroredLocalCapacity.
     *  @param newMirroredLocalCapacity Value to set.
     */
    public void setMirroredLocalCapacity(long newMirroredLocalCapacity){
      mirroredLocalCapacity = newMirroredLocalCapacity;
    }
/**
 *  The repository volume to be used for storing the
 *  copy-on-in-place data.
 */
    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

 /**
  *  The repository volume to be used for storing the
  *  copy-on-in-place data.
  * @return repositoryVolume
  */
  public ConcatVolumeRef getRepositoryVolume(){
    return repositoryVolume;
  }

    /** Sets repositoryVolume.
     *  @param newRepositoryVolume Value to set.
     */
    public void setRepositoryVolume(ConcatVolumeRef newRepositoryVolume){
      repositoryVolume = newRepositoryVolume;
    }
/**
 *  The World Wide Name of this mirror group member.
 */
  private byte[] worldWideName;

 /**
  *  The World Wide Name of this mirror group member.
  * @return worldWideName
  */
  public byte[] getWorldWideName(){
    return worldWideName;
  }

    /** Sets worldWideName.
     *  @param newWorldWideName Value to set.
     */
    public void setWorldWideName(byte[] newWorldWideName){
      worldWideName = newWorldWideName;
    }
/**
 * A handle for this object.
 */
  private int volumeHandle;

 /**
  * A handle for this object.
  * @return volumeHandle
  */
  public int getVolumeHandle(){
    return volumeHandle;
  }

    /** Sets volumeHandle.
     *  @param newVolumeHandle Value to set.
     */
    public void setVolumeHandle(int newVolumeHandle){
      volumeHandle = newVolumeHandle;
    }
/**
 *  Indicate whether the repository volume is
 *  full.
 */
  private boolean repositoryFull;

 /**
  *  Indicate whether the repository volume is
  *  full.
  * @return repositoryFull
  */
  public boolean getRepositoryFull(){
    return repositoryFull;
  }

    /** Sets repositoryFull.
     *  @param newRepositoryFull Value to set.
     */
    public void setRepositoryFull(boolean newRepositoryFull){
      repositoryFull = newRepositoryFull;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError{
      int len = out.prepareLength();
        memberRef.xdrEncode(out);
        mirrorGroup.xdrEncode(out);
        localVolume.xdrEncode(out);
        remoteVolume.xdrEncode(out);
        memberState.xdrEncode(out);
        out.putLong(lastRecoveryPointTime);
        out.putBoolean(overUtilizationWarnThreshold);
        out.putLong(mirroredLocalCapacity);
        repositoryVolume.xdrEncode(out);
        out.putVariableOpaque(worldWideName);
        out.putInt(volumeHandle);
        out.putBoolean(repositoryFull);
      out.setLength(len);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError{
      int endptr = in.getInt();
            endptr += in.getPosition();

      if (in.getPosition() < endptr){
        memberRef.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        mirrorGroup.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        localVolume.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        remoteVolume.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        memberState.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        lastRecoveryPointTime = in.getLong();
      }

      if (in.getPosition() < endptr){
        overUtilizationWarnThreshold = in.getBoolean();
      }
      if (in.getPosition() < endptr){
        mirroredLocalCapacity = in.getLong();
      }
      if (in.getPosition() < endptr){
        repositoryVolume.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        worldWideName = in.getVariableOpaque();
      }

      if (in.getPosition() < endptr){
        volumeHandle = in.getInt();
      }

      if (in.getPosition() < endptr){
        repositoryFull = in.getBoolean();
      }
      in.skip(endptr-in.getPosition());
    }

}
