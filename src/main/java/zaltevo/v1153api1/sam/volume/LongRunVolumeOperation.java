package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;

/**
 * An implementation of {@link LongRunningOperation} that is used to represent a volume, volume copy,
 * or mirror-repository in an array of initialization/copy/reconstruction processes.
 */
public class LongRunVolumeOperation implements LongRunningOperation
{
  String                     m_TimeLeft;
  VolumeCopyInfo             m_VolCopyInfo;
  MirrorProxyVolumeInfo      m_MirrorProxyinfo;
  VolumeInfo                 m_VolumeInfo;
  SnapshotVolumeInfo         m_SnapshotVolInfo;
  int                        m_StatusValue;
  int                        m_Node;
  int                        m_Action;

  /**
   * Creates a new Node with a VolumeInfo object
   *
   * @param volInfo - The VolumeInfo Object that represents the Volume in the Long Operation Table
   * @param action - The LongRunningOperation that represents the Volume in the Operation Table
   */
  public LongRunVolumeOperation(VolumeInfo volInfo, String timeLeft, int action, int statusvalue)
  {
    m_VolumeInfo = null;
    m_VolCopyInfo = null;
    m_TimeLeft = null;
    m_StatusValue = 0;
    m_Node = -1;
    m_Action = 1;
    m_VolumeInfo = volInfo;
    m_Action = action;
    m_TimeLeft = timeLeft;
    m_StatusValue = statusvalue;
    // operation node
    m_Node = 0;
  }

  /**
   * Creates a pending Node with a VolumeInfo object and an unknown remaining time.
   *
   * @param volInfo - The VolumeInfo Object that represents the Volume in the Long Operation Table
   * @param action - The LongRunningOperation that represents the Volume in the Operation Table
   */
  public LongRunVolumeOperation(VolumeInfo volInfo, int action)
  {
    m_VolumeInfo = null;
    m_VolCopyInfo = null;
    m_TimeLeft = null;
    m_StatusValue = 0;
    m_Node = -1;
    m_Action = 1;
    m_VolumeInfo = volInfo;
    m_Action = action;
    m_TimeLeft = Resource.getString("LONG_RUN_OPER_TIME_REMAINING_UNKNOWN");
    m_StatusValue = -1;
    // future node
    m_Node = 4;
  }

  /**
   * Creates a new Node with a VolumeCopyInfo object
   *
   * @param volCopyInfo - The VolumeCopyInfo Object that represents the copy in the Long Operation Table
   * @param timeLeft - of type String
   * @param action - The LongRunningOperation that represents the Volume in the Operation Table
   * @param statusvalue - of type int
   */
  public LongRunVolumeOperation(VolumeCopyInfo volCopyInfo, String timeLeft, int action, int statusvalue)
  {
    m_VolumeInfo = null;
    m_VolCopyInfo = null;
    m_TimeLeft = null;
    m_StatusValue = 0;
    m_Node = -1;
    m_Action = 1;
    m_VolCopyInfo = volCopyInfo;
    m_Action = action;
    m_TimeLeft = timeLeft;
    m_StatusValue = statusvalue;
    // operation node
    m_Node = 0;
  }

  /**
   * Creates a new Node with a MirrorProxyVolumeInfo object
   *
   * @param mirrorInfo - The MirrorProxVolume that represents the Volume in the Long Operation Table
   * @param timeLeft - of type String
   * @param action - The LongRunningOperation that represents the MirrorProxy in the Operation Table
   * @param statusvalue - of type int
   */
  public LongRunVolumeOperation(MirrorProxyVolumeInfo mirrorInfo, String timeLeft, int action, int statusvalue)
  {
    m_VolumeInfo = null;
    m_VolCopyInfo = null;
    m_TimeLeft = null;
    m_StatusValue = 0;
    m_Node = -1;
    m_Action = 1;
    m_MirrorProxyinfo = mirrorInfo;
    m_Action = action;
    m_TimeLeft = timeLeft;
    m_StatusValue = statusvalue;
    // operation node
    m_Node = 0;
  }

  public void setNodeStatus(int status)
  {
    m_Node = status;
  }

  public int getNodeStatus()
  {
    return m_Node;
  }

  public void setStatusValue(int value)
  {
    m_StatusValue = value;
  }

  public int getStatusValue()
  {
    return m_StatusValue;
  }

  /**
   * A label describing completion % or status of the operation.
   * @return A String describing the completion % of the operation.
   */
  public String getStatus()
  {
    Object[] arguments = null;
    String status;
    //if unable to get status from controller
    if (m_StatusValue == -1)
      status = Resource.getString("LONG_RUN_OPER_STATUS_PENDING");
    else
    //complete
    if (m_StatusValue == 100)
      status = Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
    else
    //paused
    if (m_StatusValue == -3)
      status = Resource.getString("LONG_RUN_OPER_STATUS_PAUSED");
    else
      status = m_StatusValue + "% " + Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED");
    return status;
  }

  /** A label describing the target of operation */
  public String getName()
  {
    String name = Resource.getString("LONG_RUN_OPER_VOLUME_PREFIX");
    // volume copy
    if (m_Action == 18)
      name = name + m_VolCopyInfo.getSourceObjectName();
    else
    // mirror repository
    if (m_Action == 14)
      name = name + m_MirrorProxyinfo.getBaseVolumeInfo().toString();
    else
      name = name + m_VolumeInfo.getDisplayLabel();
    return name;
  }

  /** A label representing the operation. */
  public String getOperation()
  {
    return SamUtilities.actionPerformedName(m_Action);
  }

  /**
   * Accesses the VolumeCopy that represents this LongRunningOperation
   *
   * @return VolumeCopy
   */
  public VolumeCopyInfo getVolCopyInfo()
  {
    return m_VolCopyInfo;
  }

  /**
   * Sets the VolumeCopy that represents this LongRunningOperation
   *
   * @param volInfo - The VolumeCopyInfo that represents this LongRunningOperation
   */
  public void setVolCopyInfo(VolumeCopyInfo volInfo)
  {
    m_VolCopyInfo = volInfo;
  }

  /**
   * Accesses the MirrorProxyVolumeInfo that represents this LongRunningOperation
   *
   * @return MirrorProxyVolumeInfo
   */
  public MirrorProxyVolumeInfo getMirrorInfo()
  {
    return m_MirrorProxyinfo;
  }

  /**
   * Sets the MirrorProxyVolumeInfo that represents this LongRunningOperation
   *
   * @param mirrorInfo - The MirrorProxyVolumeInfo that represents this LongRunningOperation
   */
  public void setMirrorInfo(MirrorProxyVolumeInfo mirrorInfo)
  {
    m_MirrorProxyinfo = mirrorInfo;
  }

  /**
   * Accesses the VolumeInfo that represents this LongRunningOperation
   *
   * @return VolumeInfo
   */
  public VolumeInfo getVolInfo()
  {
    return m_VolumeInfo;
  }

  /**
   * Sets the VolumeInfo that represents this LongRunningOperation
   *
   * @param volInfo - The VolumeInfo that represents this LongRunningOperation
   */
  public void setVolInfo(VolumeInfo volInfo)
  {
    m_VolumeInfo = volInfo;
  }

  /**
   * Accesses the SnapshotVolume that represents this LongRunningOperation
   *
   * @return SnapshotVolumeInfo
   */
  public SnapshotVolumeInfo getSnapshotVolInfo()
  {
    return m_SnapshotVolInfo;
  }

  /**
   * Sets the SnapshotVolume that represents this LongRunningOperation
   *
   * @param snapShotVolInfo - The SnapshotVolumeInfo that represents this LongRunningOperation
   */
  public void setSnapshotVolInfo(SnapshotVolumeInfo snapShotVolInfo)
  {
    m_SnapshotVolInfo = snapShotVolInfo;
  }

  public String getTimeLeft()
  {
    if (m_StatusValue == 100)
      return "";
    else
      return m_TimeLeft;
  }

  /**
   * Sets the time remaining for the Long Running Operation
   *
   * @param timeLeft
   */
  public void setTimeLeft(String timeLeft)
  {
    m_TimeLeft = timeLeft;
  }

  public int getAction()
  {
    return m_Action;
  }

  public void setAction(int action)
  {
    m_Action = action;
  }

  public LongRunningOperation[] getChildren()
  {
    return null;
  }

  public LongRunningOperation getNode()
  {
    return this;
  }
}
