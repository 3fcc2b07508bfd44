/*
 * Represents one sync statistics sample: the member's role, and the primary-side statistics when
 * that role value is 1. Encoding writes the role and, conditionally, the primary sample inside a
 * length frame. Decoding follows the same branch and then skips the remaining body bytes, so any
 * data sent for other roles is passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsSample implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  
  public AsyncMirrorSyncStatisticsSample() {}
  
  public AsyncMirrorSyncStatisticsSample(AsyncMirrorSyncStatisticsSample _x) {
    this.sampleRole = _x.sampleRole;
    this.primarySample = _x.primarySample;
  }

  private AsyncMirrorGroupRole sampleRole = new AsyncMirrorGroupRole();
  //! The role of the member during this synchronisation sample.
  public AsyncMirrorGroupRole getSampleRole() {
    return sampleRole;
  }
  
  public AsyncMirrorSyncStatisticsSample setSampleRole(AsyncMirrorGroupRole _x) {
    this.sampleRole = _x;
    return this;
  }
  
  private AsyncMirrorPrimarySyncStatisticsSample primarySample = new AsyncMirrorPrimarySyncStatisticsSample();
  //! The primary member sync statistics. Only transferred when the sample role value is 1.
  public AsyncMirrorPrimarySyncStatisticsSample getPrimarySample() {
    return primarySample;
  }
  
  public AsyncMirrorSyncStatisticsSample setPrimarySample(AsyncMirrorPrimarySyncStatisticsSample _x) {
    this.primarySample = _x;
    return this;
  }
  
  public void xdrEncode(XDROutputStream _xdr) throws RPCError {
    int _base = _xdr.prepareLength();
    // The role must be set before encoding, since its value decides whether primarySample is
    // written at all.
    sampleRole.xdrEncode(_xdr);
    switch(sampleRole.getValue()) {
    case 1:
      primarySample.xdrEncode(_xdr);
      break;
    }
    _xdr.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdr) throws RPCError {
    int _last = _xdr.getInt() + _xdr.getPosition();
    // The role is read without checking the frame length, unlike the position-guarded fields in
    // the list and descriptor types.
    sampleRole.xdrDecode(_xdr);
    switch(sampleRole.getValue()) {
    case 1:
      primarySample.xdrDecode(_xdr);
      break;
    }
    _xdr.skip(_last - _xdr.getPosition());
  }

}
