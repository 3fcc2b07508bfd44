/*
 * Bundles a drive reference list, a list of volume group widths and a RAID level. It converts them
 * to and from an XDR stream in that order, with decoding bounded by a leading length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Provides the information required to create a storage pool configuration. */
public class StoragePoolConfigTemplate implements XDRType, SYMbolAPIConstants {
  private DriveRefList driveRefList = new DriveRefList();
  /**
   * Plain ints with no element objects. A null array encodes as count 0.
   */
  private int[] volumeGroupWidths;
  private RAIDLevel raidLevel = new RAIDLevel();

  private static final long serialVersionUID = 1L;

  public StoragePoolConfigTemplate() {
  }

  public StoragePoolConfigTemplate(StoragePoolConfigTemplate that) {
    this.driveRefList = that.driveRefList;
    this.volumeGroupWidths = that.volumeGroupWidths;
    this.raidLevel = that.raidLevel;
  }

  public DriveRefList getDriveRefList() {
    return driveRefList;
  }

  public void setDriveRefList(DriveRefList val) {
    this.driveRefList = val;
  }

  public int[] getVolumeGroupWidths() {
    return volumeGroupWidths;
  }

  public void setVolumeGroupWidths(int[] val) {
    this.volumeGroupWidths = val;
  }

  public RAIDLevel getRaidLevel() {
    return raidLevel;
  }

  public void setRaidLevel(RAIDLevel val) {
    this.raidLevel = val;
  }

  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int saveLength = xdr.prepareLength();

    driveRefList.xdrEncode(xdr);

    // Writes the count and then one int per width, so widths {4, 8} go out as 2, 4, 8.
    int volumeGroupWidths_size = (volumeGroupWidths == null) ? 0 : volumeGroupWidths.length;
    xdr.putInt(volumeGroupWidths_size);
    for (int i = 0; i < volumeGroupWidths_size; i++) {
      xdr.putInt(volumeGroupWidths[i]);
    }
    raidLevel.xdrEncode(xdr);
    xdr.setLength(saveLength);
  }

  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    int max_position = xdr.getPosition() + length;

    if (xdr.getPosition() < max_position) {
      driveRefList.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      int volumeGroupWidths_size = xdr.getInt();
      // Replaced with a new array sized by the decoded count, so a count of 0 leaves an empty
      // array, not null.
      volumeGroupWidths = new int[volumeGroupWidths_size];
      for (int i = 0; i < volumeGroupWidths_size; i++) {
        volumeGroupWidths[i] = xdr.getInt();
      }
    }

    if (xdr.getPosition() < max_position) {
      // raidLevel is decoded into the existing instance. It is skipped when the widths end exactly
      // at max_position, which leaves its earlier value.
      raidLevel.xdrDecode(xdr);
    }
    xdr.skip(max_position - xdr.getPosition());
  }
}
