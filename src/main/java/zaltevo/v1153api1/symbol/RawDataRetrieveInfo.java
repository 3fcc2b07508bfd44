/*
 * Holds one chunk's report from a raw-data retrieval: the transfer type, a last-chunk flag, the
 * chunk's sequence number, the per-type chunk details and a completion figure. It is encoded as
 * one length-prefixed XDR body in that order. The RawDataRetrieveChunkDetails body sits inside it
 * under its own length word. Decoding reads the fields one by one while bytes remain.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRetrieveInfo
implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public RawDataRetrieveInfo()
  {
  }

  /**
   * Primitive fields are copied, but type and details are shared with the original, so editing the
   * details through either object shows in both.
   */
  public RawDataRetrieveInfo(RawDataRetrieveInfo original)
  {
    type = original.type;
    lastChunk = original.lastChunk;
    thisSequenceNumber = original.thisSequenceNumber;
    details = original.details;
    percentComplete = original.percentComplete;
  }

  private RawDataTransferType type = new RawDataTransferType();
  public RawDataTransferType getType()
  {
    return type;
  }

  public RawDataRetrieveInfo setType(RawDataTransferType _x)
  {
    type = _x;
    return this;
  }

  private boolean lastChunk;
  public boolean getLastChunk()
  {
    return lastChunk;
  }

  public RawDataRetrieveInfo setLastChunk(boolean _x)
  {
    lastChunk = _x;
    return this;
  }

  private int thisSequenceNumber;
  public int getThisSequenceNumber()
  {
    return thisSequenceNumber;
  }

  public RawDataRetrieveInfo setThisSequenceNumber(int _x)
  {
    thisSequenceNumber = _x;
    return this;
  }

  private RawDataRetrieveChunkDetails details = new RawDataRetrieveChunkDetails();
  public RawDataRetrieveChunkDetails getDetails()
  {
    return details;
  }

  public RawDataRetrieveInfo setDetails(RawDataRetrieveChunkDetails _x)
  {
    details = _x;
    return this;
  }

  /**
   * Stored and sent as a raw int; this class applies no bounds to it.
   */
  private int percentComplete;
  public int getPercentComplete()
  {
    return percentComplete;
  }

  public RawDataRetrieveInfo setPercentComplete(int _x)
  {
    percentComplete = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    xdrs.putBoolean(lastChunk);
    xdrs.putInt(thisSequenceNumber);
    details.xdrEncode(xdrs);
    xdrs.putInt(percentComplete);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // If the body ends right after details, percentComplete is not read and keeps its prior value.
    // Any bytes past the last known field, up to _last, are skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      type.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      lastChunk = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      thisSequenceNumber = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      details.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      percentComplete = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
