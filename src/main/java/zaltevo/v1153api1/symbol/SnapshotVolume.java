/*
 * Describes one snapshot volume: its identity and label, status and action, managing controller,
 * base and repository volumes, repository fill state and policy, rollback priority and status,
 * extent, timestamp, permissions and handles. xdrEncode writes all twenty-one fields in a fixed
 * order inside a length-framed body, and xdrDecode reads them back in that same order, so the two
 * methods must be changed together. Nested XDR types encode themselves into the same stream.
 * Decoding fills the nested objects already held in the fields rather than creating new ones.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotVolume implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SnapshotVolume() { }
  public SnapshotVolume(SnapshotVolume original)
  {
    // This is a shallow copy: the byte array and every nested object are shared with the original,
    // so a later xdrDecode on either instance, which writes into those nested objects in place,
    // alters both.
    worldWideName = original.worldWideName;
    snapshotRef = original.snapshotRef;
    label = original.label;
    status = original.status;
    action = original.action;
    currentManager = original.currentManager;
    baseVolume = original.baseVolume;
    repositoryVolume = original.repositoryVolume;
    fullWarnThreshold = original.fullWarnThreshold;
    overWarnThreshold = original.overWarnThreshold;
    repositoryFull = original.repositoryFull;
    repFullPolicy = original.repFullPolicy;
    rollbackPriority = original.rollbackPriority;
    extentStart = original.extentStart;
    extentSize = original.extentSize;
    snapshotTime = original.snapshotTime;
    perms = original.perms;
    childrenInactive = original.childrenInactive;
    volumeHandle = original.volumeHandle;
    mgmtClientAttribute = original.mgmtClientAttribute;
    rollbackStatus = original.rollbackStatus;
  }

  /**
   * Unlike the nested-object fields, this one is reassigned on decode to whatever
   * getVariableOpaque returns, rather than filled in place.
   */
  private byte [] worldWideName;
  public byte [] getWorldWideName()
  {
    return worldWideName;
  }

  public SnapshotVolume setWorldWideName(byte [] _x)
  {
    worldWideName = _x;
    return this;
  }

  /**
   * This field and the other object fields must stay non-null, because xdrEncode and xdrDecode
   * call methods on them directly; a setter given null makes the next encode or decode throw a
   * NullPointerException.
   */
  private SnapshotRef snapshotRef = new SnapshotRef();
  public SnapshotRef getSnapshotRef()
  {
    return snapshotRef;
  }

  public SnapshotVolume setSnapshotRef(SnapshotRef _x)
  {
    snapshotRef = _x;
    return this;
  }

  private UserAssignedLabel label = new UserAssignedLabel();
  public UserAssignedLabel getLabel()
  {
    return label;
  }

  public SnapshotVolume setLabel(UserAssignedLabel _x)
  {
    label = _x;
    return this;
  }

  /**
   * A fresh instance whose body ends before this field keeps status 0, which is not one of the
   * SnapshotStatus constants.
   */
  private SnapshotStatus status = new SnapshotStatus();
  public SnapshotStatus getStatus()
  {
    return status;
  }

  public SnapshotVolume setStatus(SnapshotStatus _x)
  {
    status = _x;
    return this;
  }

  private SnapshotAction action = new SnapshotAction();
  public SnapshotAction getAction()
  {
    return action;
  }

  public SnapshotVolume setAction(SnapshotAction _x)
  {
    action = _x;
    return this;
  }

  private ControllerRef currentManager = new ControllerRef();
  public ControllerRef getCurrentManager()
  {
    return currentManager;
  }

  public SnapshotVolume setCurrentManager(ControllerRef _x)
  {
    currentManager = _x;
    return this;
  }

  private AbstractVolRef baseVolume = new AbstractVolRef();
  public AbstractVolRef getBaseVolume()
  {
    return baseVolume;
  }

  public SnapshotVolume setBaseVolume(AbstractVolRef _x)
  {
    baseVolume = _x;
    return this;
  }

  private LegacyVolRef repositoryVolume = new LegacyVolRef();
  public LegacyVolRef getRepositoryVolume()
  {
    return repositoryVolume;
  }

  public SnapshotVolume setRepositoryVolume(LegacyVolRef _x)
  {
    repositoryVolume = _x;
    return this;
  }

  private int fullWarnThreshold;
  public int getFullWarnThreshold()
  {
    return fullWarnThreshold;
  }

  public SnapshotVolume setFullWarnThreshold(int _x)
  {
    fullWarnThreshold = _x;
    return this;
  }

  private boolean overWarnThreshold;
  public boolean getOverWarnThreshold()
  {
    return overWarnThreshold;
  }

  public SnapshotVolume setOverWarnThreshold(boolean _x)
  {
    overWarnThreshold = _x;
    return this;
  }

  private boolean repositoryFull;
  public boolean getRepositoryFull()
  {
    return repositoryFull;
  }

  public SnapshotVolume setRepositoryFull(boolean _x)
  {
    repositoryFull = _x;
    return this;
  }

  private RepositoryFullPolicy repFullPolicy = new RepositoryFullPolicy();
  public RepositoryFullPolicy getRepFullPolicy()
  {
    return repFullPolicy;
  }

  public SnapshotVolume setRepFullPolicy(RepositoryFullPolicy _x)
  {
    repFullPolicy = _x;
    return this;
  }

  private int rollbackPriority;
  public int getRollbackPriority()
  {
    return rollbackPriority;
  }

  public SnapshotVolume setRollbackPriority(int _x)
  {
    rollbackPriority = _x;
    return this;
  }

  private long extentStart;
  public long getExtentStart()
  {
    return extentStart;
  }

  public SnapshotVolume setExtentStart(long _x)
  {
    extentStart = _x;
    return this;
  }

  private long extentSize;
  public long getExtentSize()
  {
    return extentSize;
  }

  public SnapshotVolume setExtentSize(long _x)
  {
    extentSize = _x;
    return this;
  }

  private long snapshotTime;
  public long getSnapshotTime()
  {
    return snapshotTime;
  }

  public SnapshotVolume setSnapshotTime(long _x)
  {
    snapshotTime = _x;
    return this;
  }

  private VolumePerms perms = new VolumePerms();
  public VolumePerms getPerms()
  {
    return perms;
  }

  public SnapshotVolume setPerms(VolumePerms _x)
  {
    perms = _x;
    return this;
  }

  private boolean childrenInactive;
  public boolean getChildrenInactive()
  {
    return childrenInactive;
  }

  public SnapshotVolume setChildrenInactive(boolean _x)
  {
    childrenInactive = _x;
    return this;
  }

  private int volumeHandle;
  public int getVolumeHandle()
  {
    return volumeHandle;
  }

  public SnapshotVolume setVolumeHandle(int _x)
  {
    volumeHandle = _x;
    return this;
  }

  private int mgmtClientAttribute;
  public int getMgmtClientAttribute()
  {
    return mgmtClientAttribute;
  }

  public SnapshotVolume setMgmtClientAttribute(int _x)
  {
    mgmtClientAttribute = _x;
    return this;
  }

  /**
   * If the body ends before this last field, a fresh instance keeps ROLLBACK_STATUS_NONE (0).
   */
  private SnapshotRollbackStatus rollbackStatus = new SnapshotRollbackStatus();
  public SnapshotRollbackStatus getRollbackStatus()
  {
    return rollbackStatus;
  }

  public SnapshotVolume setRollbackStatus(SnapshotRollbackStatus _x)
  {
    rollbackStatus = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
    // prepareLength returns a marker that setLength takes after the last field, which frames the
    // body with the length that xdrDecode reads first.
    int _base = xdrs.prepareLength();
    // The order of the writes that follow is the wire layout, and it must match the read order in
    // xdrDecode field for field.
    xdrs.putVariableOpaque(worldWideName);
    snapshotRef.xdrEncode(xdrs);
    label.xdrEncode(xdrs);
    status.xdrEncode(xdrs);
    action.xdrEncode(xdrs);
    currentManager.xdrEncode(xdrs);
    baseVolume.xdrEncode(xdrs);
    repositoryVolume.xdrEncode(xdrs);
    xdrs.putInt(fullWarnThreshold);
    xdrs.putBoolean(overWarnThreshold);
    xdrs.putBoolean(repositoryFull);
    repFullPolicy.xdrEncode(xdrs);
    xdrs.putInt(rollbackPriority);
    xdrs.putLong(extentStart);
    xdrs.putLong(extentSize);
    xdrs.putLong(snapshotTime);
    perms.xdrEncode(xdrs);
    xdrs.putBoolean(childrenInactive);
    xdrs.putInt(volumeHandle);
    xdrs.putInt(mgmtClientAttribute);
    rollbackStatus.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
    // Java evaluates getInt before getPosition, so the length counts from just after the length
    // word; a length of 40 with the position then at 104 gives _last 144.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Every field has this same guard, so a shorter body leaves the missing trailing fields at
    // their current values instead of reading past the frame.
    if (xdrs.getPosition() < _last)
    {
      // The array is reassigned only when bytes remain, so after an empty body the previous array,
      // possibly null, stays in place.
      worldWideName = xdrs.getVariableOpaque();
    }
    if (xdrs.getPosition() < _last)
    {
      snapshotRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      label.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      status.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      action.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      currentManager.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      baseVolume.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      repositoryVolume.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      fullWarnThreshold = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      overWarnThreshold = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      repositoryFull = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      repFullPolicy.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      rollbackPriority = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      extentStart = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      extentSize = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      snapshotTime = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last)
    {
      perms.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      childrenInactive = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      volumeHandle = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      mgmtClientAttribute = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      rollbackStatus.xdrDecode(xdrs);
    }
    // Skips any bytes left in the body, such as fields beyond rollbackStatus, so the stream ends
    // up at the next item; in the 144 example, stopping at 136 skips 8 bytes.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
