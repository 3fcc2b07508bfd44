package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class ExportDependencyType.
 *  
 *
 */
public class ExportDependencyType
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  /**
   * <p>The volume could not have been exported for one or more
   * snapshots.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_SNAPSHOT : dependency with a snapshot.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_SNAPSHOT = 1;
  /**
   * <p>The volume could not have been exported for a volume copy.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_VOLUME_COPY : dependency with a volume copy.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_VOLUME_COPY = 2;
  /**
   * <p>The volume could not have been exported for a metadata
   * volume.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_METADATA : dependency with a metadata volume.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_METADATA = 3;
  /**
   * <p>The volume could not have been exported for one or more mirror
   * pairs.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_MIRROR_PAIR : dependency with one or more mirror pairs.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_MIRROR_PAIR = 4;
  /**
   * <p>Not being used - information is not available.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_HOST_MAPPING : no longer used.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_HOST_MAPPING = 5;
  /**
   * <p>Not being used - information is not available.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_PERSISTENT_RESERVATION : persistent reservations are used.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_PERSISTENT_RESERVATION = 6;
  /**
   * <p>The volume could not have been exported due to RAID 6 support.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_RAID6_SUPPORT : dependency with the internal RAID6 support.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_RAID6_SUPPORT = 7;
  /**
   * <p>The volume could not have been exported, for this implementation this is only for future expansion.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER : dependency with an asynchronous mirror group member.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER = 8;
  /**
   * <p>The volume could not have been exported for one or more
   * concatenation volume members.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_CONCAT_MEMBER : dependency with one or more concatenation volumes.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_CONCAT_MEMBER = 9;
  /**
   * <p>The volume could not have been exported due to one or more
   * PiT groups.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_PIT_GROUP : dependency with one or more PiT groups.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_PIT_GROUP = 10;
  /**
   * <p>The volume could not be exported because it is associated with
   * one or more PiT view volumes. This means that some volumes in the volume
   * group belong to a PiT group and are part of multiple PiT groups.</p>
   * <p><blockquote><pre>
   *     EXPORT_DEPENDENCY_PIT_VIEW : dependency with one or more PiT views.
   * </pre></blockquote>
   */
  public static final int EXPORT_DEPENDENCY_PIT_VIEW = 11;

  public ExportDependencyType() {
  }

  public ExportDependencyType(ExportDependencyType that) {
    this.value = that.value;
  }

  public ExportDependencyType(int value) {
    this.value = value;
  }

  private int value;
  public int getValue() { return value; }
  public void setValue(int value) { this.value = value; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    xdr.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    value = xdr.getInt();
  }
}
