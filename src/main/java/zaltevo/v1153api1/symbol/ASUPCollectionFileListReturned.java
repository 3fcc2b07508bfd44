/*
 * Carries the result of a command that lists ASUP archive files: a return code, plus an array of
 * file details only when that code's value is 1. Both encode and decode branch on the return code
 * right after writing or reading it, so it must be set before encoding, and it is read before
 * anything else when decoding. Any other value puts no list on the wire and leaves the array
 * untouched on decode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* The return data structure for use with SYMbol commands that collect information about one or more archives to be transmitted by auto-support.
*/
public class ASUPCollectionFileListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  public ASUPCollectionFileListReturned() {
  }

  public ASUPCollectionFileListReturned(ASUPCollectionFileListReturned original) {
    returnCode = original.returnCode;
    asupCollectionFileDetails = original.asupCollectionFileDetails;
  }

  private static final long serialVersionUID = 0x01L;

  /** Return Code value for this result. */
  private ReturnCode returnCode = new ReturnCode();

  /** Details for each ASUP archive file; present only when the return code is 1. */
  private ASUPCollectionFileDetails[] asupCollectionFileDetails;

  @Override
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public ASUPCollectionFileListReturned setReturnCode(final ReturnCode _x) {
    this.returnCode = _x;
    return this;
  }

  public ASUPCollectionFileDetails[] getAsupCollectionFileDetails() {
    return asupCollectionFileDetails;
  }

  public ASUPCollectionFileListReturned setAsupCollectionFileDetails(final ASUPCollectionFileDetails[] _x) {
    this.asupCollectionFileDetails = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs)
    throws RPCError {
    int _base = xdrs.prepareLength();
    this.returnCode.xdrEncode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      // A null array is sent as a count of zero, so decoding it yields an empty array rather than
      // null.
      int _cnt = (this.asupCollectionFileDetails == null) ? 0 : this.asupCollectionFileDetails.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
        this.asupCollectionFileDetails[_i].xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs)
    throws RPCError {
    int _last = xdrs.getInt();
    _last += xdrs.getPosition();
    this.returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      int _cnt = xdrs.getInt();
      // Each entry begins with at least a four-byte length, so a count above the remaining bytes
      // divided by four cannot fit. For example, 40 bytes left allows at most 10 entries. The
      // check keeps a bad count from allocating a huge array, and it throws
      // IllegalArgumentException rather than RPCError.
      if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
        throw new IllegalArgumentException("Invalid ASUP collection file count: " + _cnt);
      this.asupCollectionFileDetails = new ASUPCollectionFileDetails[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        // Each slot needs a fresh object because xdrDecode fills an existing instance in place.
        this.asupCollectionFileDetails[_i] = new ASUPCollectionFileDetails();
        this.asupCollectionFileDetails[_i].xdrDecode(xdrs);
      }
      break;
    }
    // Skips anything after the list, or after the return code for other values, so the stream ends
    // at the declared end.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
