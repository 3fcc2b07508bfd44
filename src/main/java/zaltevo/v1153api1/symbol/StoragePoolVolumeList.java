/*
 * Carries a return code followed by an array of volume references and converts both to and from an
 * XDR stream. Here the return code comes first, the reverse of the candidate list's order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** A list of VolumeRef that are part of a storage pool, together with a return code. */
public class StoragePoolVolumeList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private ReturnCode returnCode = new ReturnCode();
  private VolumeRef[] storagePoolVolumes;

  private static final long serialVersionUID = 1L;

  public StoragePoolVolumeList() {
  }

  /**
   * The copy shares the return code object and the volume array with the source.
   */
  public StoragePoolVolumeList(StoragePoolVolumeList that) {
    this.returnCode = that.returnCode;
    this.storagePoolVolumes = that.storagePoolVolumes;
  }

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(ReturnCode val) {
    this.returnCode = val;
  }

  public VolumeRef[] getStoragePoolVolumes() {
    return storagePoolVolumes;
  }

  public void setStoragePoolVolumes(VolumeRef[] val) {
    this.storagePoolVolumes = val;
  }

  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int saveLength = xdr.prepareLength();

    // The return code is written before the volumes, and xdrDecode relies on that order.
    returnCode.xdrEncode(xdr);

    int storagePoolVolumes_size = (storagePoolVolumes == null) ? 0 : storagePoolVolumes.length;
    xdr.putInt(storagePoolVolumes_size);
    for (int i = 0; i < storagePoolVolumes_size; i++) {
      storagePoolVolumes[i].xdrEncode(xdr);
    }
    xdr.setLength(saveLength);
  }

  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    int max_position = xdr.getPosition() + length;

    if (xdr.getPosition() < max_position) {
      returnCode.xdrDecode(xdr);
    }

    if (xdr.getPosition() < max_position) {
      // Read only when the return code ends before max_position. Otherwise the previous array
      // remains, which is null for a new object.
      int storagePoolVolumes_size = xdr.getInt();
      storagePoolVolumes = new VolumeRef[storagePoolVolumes_size];
      for (int i = 0; i < storagePoolVolumes_size; i++) {
        storagePoolVolumes[i] = new VolumeRef();
        storagePoolVolumes[i].xdrDecode(xdr);
      }
    }
    // Leaves the stream at max_position whether or not every field was present.
    xdr.skip(max_position - xdr.getPosition());
  }
}
