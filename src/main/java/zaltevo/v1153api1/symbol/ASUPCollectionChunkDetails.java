/*
 * Pairs the details of an ASUP archive file with a byte array of its contents and moves both over
 * XDR behind a length prefix. Encode writes the nested file details and then the bytes as
 * variable-length opaque data. Decode reads them back in that order, dropping each read once the
 * declared length is used up.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* Defines details about a chunk of an ASUP archive that was collected by the storage array.
*/
public class ASUPCollectionChunkDetails implements XDRType, SYMbolAPIConstants {
  public ASUPCollectionChunkDetails() {
  }

  /**
   * Copies references only, so the copy and the original share the same file details object and
   * the same byte array. A change made through one shows in the other.
   */
  public ASUPCollectionChunkDetails(ASUPCollectionChunkDetails original) {
    asupCollectionFileDetails = original.asupCollectionFileDetails;
    data = original.data;
  }

  private static final long serialVersionUID = 0x01L;

  /** Details of the ASUP archive chunk. */
  private ASUPCollectionFileDetails asupCollectionFileDetails = new ASUPCollectionFileDetails();

  /** Contents of the ASUP archive. */
  private byte[] data;

  public ASUPCollectionFileDetails getAsupCollectionFileDetails() {
    return asupCollectionFileDetails;
  }

  public ASUPCollectionChunkDetails setAsupCollectionFileDetails(final ASUPCollectionFileDetails _x) {
    this.asupCollectionFileDetails = _x;
    return this;
  }

  public byte[] getData() {
    return data;
  }

  public ASUPCollectionChunkDetails setData(final byte[] _x) {
    this.data = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs)
    throws RPCError {
    int _base = xdrs.prepareLength();
    // The nested details write their own length prefix inside this one, so the outer length spans
    // that whole block plus the opaque data.
    this.asupCollectionFileDetails.xdrEncode(xdrs);
    xdrs.putVariableOpaque(this.data);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs)
    throws RPCError {
    int _last = xdrs.getInt();
    _last += xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      this.asupCollectionFileDetails.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      this.data = xdrs.getVariableOpaque();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
