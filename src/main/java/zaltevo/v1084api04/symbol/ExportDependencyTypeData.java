package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class ExportDependencyTypeData.
 *  
 *
 */
public class ExportDependencyTypeData
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExportDependencyTypeData() {
  }

  public ExportDependencyTypeData(ExportDependencyTypeData that) {
    this.type = that.type;
    this.metadataRef = that.metadataRef;
    this.mirrorRef = that.mirrorRef;
    this.snapshotRef = that.snapshotRef;
    this.volcopyRef = that.volcopyRef;
    this.amgMember = that.amgMember;
    this.concatVol = that.concatVol;
    this.pitGroup = that.pitGroup;
    this.pitView = that.pitView;
  }

  /**
   * The type of the dependency.
   * Shall be one of the following:
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_SNAPSHOT: the volume could not have been exported for one or more snapshots.
   *     EXPORT_DEPENDENCY_VOLUME_COPY: the volume could not have been exported for a volume copy.
   *     EXPORT_DEPENDENCY_METADATA: the volume could not have been exported for a metadata.
   *     EXPORT_DEPENDENCY_MIRROR_PAIR: the volume could not have been exported for one or more mirror pairs.
   *     EXPORT_DEPENDENCY_HOST_MAPPING: not being used - information is not available.
   *     EXPORT_DEPENDENCY_PERSISTENT_RESERVATION: not being used - information is not available.
   *     EXPORT_DEPENDENCY_RAID6_SUPPORT: the volume could not have been exported for RAID6 support.
   *     EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER: the volume could not have been exported, for this implementation this is only for future expansion.
   *     EXPORT_DEPENDENCY_CONCAT_MEMBER: the volume could not have been exported for one or more concatenation volumes.
   *     EXPORT_DEPENDENCY_PIT_GROUP: the volume could not have been exported for one or more PiT groups.
   *     EXPORT_DEPENDENCY_PIT_VIEW: the volume could not be exported because it has one or more PiT views. This will occur when part of the volume group is included in a PiT group and the PiT group contains a
   *     snapshot of multiple volumes, or when the volume has multiple PiT groups.
   * </pre></blockquote>
   */
  private ExportDependencyType type = new ExportDependencyType();
  public ExportDependencyType getType() { return type; }
  public void setType(ExportDependencyType type) { this.type = type; }

  /**
   * The metadataRef for a metadata volume dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_METADATA.
   */
  private MetadataVolRef metadataRef = new MetadataVolRef();
  public MetadataVolRef getMetadataRef() { return metadataRef; }
  public void setMetadataRef(MetadataVolRef metadataRef) { this.metadataRef = metadataRef; }

  /**
   * The mirrorRef for a mirror pair dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_MIRROR_PAIR.
   */
  private MirrorProxyRef mirrorRef = new MirrorProxyRef();
  public MirrorProxyRef getMirrorRef() { return mirrorRef; }
  public void setMirrorRef(MirrorProxyRef mirrorRef) { this.mirrorRef = mirrorRef; }

  /**
   * The snapshotRef for a snapshot dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_SNAPSHOT.
   */
  private SnapshotRef snapshotRef = new SnapshotRef();
  public SnapshotRef getSnapshotRef() { return snapshotRef; }
  public void setSnapshotRef(SnapshotRef snapshotRef) { this.snapshotRef = snapshotRef; }

  /**
   * The volcopyRef for a volume copy dependency.
   * This field is only valid if type = EXPORT_DEPENDENCY_VOLUME_COPY.
   */
  private VolumeCopyRef volcopyRef = new VolumeCopyRef();
  public VolumeCopyRef getVolcopyRef() { return volcopyRef; }
  public void setVolcopyRef(VolumeCopyRef volcopyRef) { this.volcopyRef = volcopyRef; }

  /**
   * The amgMember for an asynchronous mirror group member dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER.
   */
  private AsyncMirrorGroupMemberRef amgMember = new AsyncMirrorGroupMemberRef();
  public AsyncMirrorGroupMemberRef getAmgMember() { return amgMember; }
  public void setAmgMember(AsyncMirrorGroupMemberRef amgMember) { this.amgMember = amgMember; }

  /**
   * The concatVol for a concatenation volume dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_CONCAT_MEMBER.
   */
  private ConcatVolumeRef concatVol = new ConcatVolumeRef();
  public ConcatVolumeRef getConcatVol() { return concatVol; }
  public void setConcatVol(ConcatVolumeRef concatVol) { this.concatVol = concatVol; }

  /**
   * The pitGroup for a PiT group dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_PIT_GROUP.
   */
  private PITGroupRef pitGroup = new PITGroupRef();
  public PITGroupRef getPitGroup() { return pitGroup; }
  public void setPitGroup(PITGroupRef pitGroup) { this.pitGroup = pitGroup; }

  /** 
   * The pitView for a PiT view dependency.
   * This field is valid if type = EXPORT_DEPENDENCY_PIT_VIEW. 
   */
  private PITViewRef pitView = new PITViewRef();
  public PITViewRef getPitView() { return pitView; }
  public void setPitView(PITViewRef pitView) { this.pitView = pitView; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    int origin = xdr.prepareLength();
    type.xdrEncode(xdr);
    switch (type.getValue()) {
    case ExportDependencyType.EXPORT_DEPENDENCY_SNAPSHOT:
      snapshotRef.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_VOLUME_COPY:
      volcopyRef.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_METADATA:
      metadataRef.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_MIRROR_PAIR:
      mirrorRef.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER:
      amgMember.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_CONCAT_MEMBER:
      concatVol.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_PIT_GROUP:
      pitGroup.xdrEncode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_PIT_VIEW:
      pitView.xdrEncode(xdr);
      break;
    }
    xdr.setLength(origin);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    int limit = xdr.getInt() +  xdr.getPosition();
    type.xdrDecode(xdr);
    switch (type.getValue()) {
    case ExportDependencyType.EXPORT_DEPENDENCY_SNAPSHOT:
      snapshotRef.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_VOLUME_COPY:
      volcopyRef.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_METADATA:
      metadataRef.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_MIRROR_PAIR:
      mirrorRef.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER:
      amgMember.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_CONCAT_MEMBER:
      concatVol.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_PIT_GROUP:
      pitGroup.xdrDecode(xdr);
      break;
    case ExportDependencyType.EXPORT_DEPENDENCY_PIT_VIEW:
      pitView.xdrDecode(xdr);
      break;
    }
    xdr.skip(limit - xdr.getPosition());
  }
}
