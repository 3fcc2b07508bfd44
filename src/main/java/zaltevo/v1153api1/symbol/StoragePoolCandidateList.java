/*
 * Carries an array of storage pool candidates followed by a return code. It converts them to and
 * from an XDR stream in that order, using the same length-bounded decoding as the other records.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** A list of storage pool candidates together with a return code. */
public class StoragePoolCandidateList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private StoragePoolCandidate[] storagePoolCandidates;
  /**
   * Kept non-null from construction because both xdr methods call into it directly.
   */
  private ReturnCode returnCode = new ReturnCode();

  private static final long serialVersionUID = 1L;

  public StoragePoolCandidateList() {
  }

  public StoragePoolCandidateList(StoragePoolCandidateList that) {
    this.storagePoolCandidates = that.storagePoolCandidates;
    this.returnCode = that.returnCode;
  }

  public StoragePoolCandidate[] getStoragePoolCandidates() {
    return storagePoolCandidates;
  }

  public void setStoragePoolCandidates(StoragePoolCandidate[] val) {
    this.storagePoolCandidates = val;
  }

  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public void setReturnCode(ReturnCode val) {
    this.returnCode = val;
  }

  /**
   * A null candidate array is written as count 0. Each element must be non-null, and each writes
   * its own length-bracketed body through StoragePoolCandidate.xdrEncode.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int saveLength = xdr.prepareLength();

    int storagePoolCandidates_size = (storagePoolCandidates == null) ? 0 : storagePoolCandidates.length;
    xdr.putInt(storagePoolCandidates_size);
    for (int i = 0; i < storagePoolCandidates_size; i++) {
      storagePoolCandidates[i].xdrEncode(xdr);
    }
    returnCode.xdrEncode(xdr);
    xdr.setLength(saveLength);
  }

  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    int max_position = xdr.getPosition() + length;

    if (xdr.getPosition() < max_position) {
      int storagePoolCandidates_size = xdr.getInt();
      // Rebuilt from the decoded count, with a new StoragePoolCandidate per slot because each
      // decodes into an existing instance.
      storagePoolCandidates = new StoragePoolCandidate[storagePoolCandidates_size];
      for (int i = 0; i < storagePoolCandidates_size; i++) {
        storagePoolCandidates[i] = new StoragePoolCandidate();
        storagePoolCandidates[i].xdrDecode(xdr);
      }
    }

    // The return code follows the whole array, so it is read only if the candidates end before
    // max_position.
    if (xdr.getPosition() < max_position) {
      returnCode.xdrDecode(xdr);
    }
    xdr.skip(max_position - xdr.getPosition());
  }
}
