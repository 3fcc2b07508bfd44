/*
 * Holds a tagged choice between an ESM reference, a minihub reference and a controller SFP, with
 * sfpParentType as the tag that picks which one is on the wire. xdrEncode writes the tag and then
 * only the member it selects, framed by a length that xdrDecode reads back to find where the
 * record ends. Members the tag does not select still exist in memory but are neither written nor
 * read. Callers must set the tag to match the member they filled in, or a different member gets
 * sent.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SFPParentTypeData implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SFPParentTypeData() { }

  /**
   * Copies references only, so the new object shares the tag and the three member objects with x,
   * and decoding into either one changes both.
   */
  public SFPParentTypeData(SFPParentTypeData x) {
    sfpParentType = x.sfpParentType;
    controllerSFP = x.controllerSFP;
    parentEsm = x.parentEsm;
    parentMinihub = x.parentMinihub;
  }

// XDR Data Members
  private SFPParentType sfpParentType = new SFPParentType();

  public SFPParentType getSfpParentType() {
    return sfpParentType;
  }

  public SFPParentTypeData setSfpParentType(SFPParentType _x) {
    sfpParentType = _x;
    return this;
  }

  private ControllerSFP controllerSFP = new ControllerSFP();

  public ControllerSFP getControllerSFP() {
    return controllerSFP;
  }

  public SFPParentTypeData setControllerSFP(ControllerSFP _x) {
    controllerSFP = _x;
    return this;
  }

  private ComponentRef parentEsm = new ComponentRef();

  public ComponentRef getParentEsm() {
    return parentEsm;
  }

  public SFPParentTypeData setParentEsm(ComponentRef _x) {
    parentEsm = _x;
    return this;
  }

  private ComponentRef parentMinihub = new ComponentRef();

  public ComponentRef getParentMinihub() {
    return parentMinihub;
  }

  public SFPParentTypeData setParentMinihub(ComponentRef _x) {
    parentMinihub = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The value from prepareLength is handed back to setLength after the body is written, framing
    // the record with the length that xdrDecode reads first.
    int _base = xdrs.prepareLength();
    sfpParentType.xdrEncode(xdrs);
    // Tag 1 writes parentEsm, 2 writes parentMinihub and 3 writes controllerSFP; any other tag,
    // including the default, writes the tag alone with an empty arm.
    switch(sfpParentType.getValue())  {
       case 1: 
parentEsm.xdrEncode(xdrs);
 break;
       case 2: 
parentMinihub.xdrEncode(xdrs);
 break;
       case 3: 
controllerSFP.xdrEncode(xdrs);
 break;
       default:  break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // getInt runs before getPosition, so _last counts from just after the length word: a length of
    // 8 read from offset 100 leaves the position at 104 and gives _last 112.
    int _last = xdrs.getInt()+xdrs.getPosition();
    sfpParentType.xdrDecode(xdrs);
    // Must use the same tag-to-member mapping as xdrEncode, or the bytes are decoded into the
    // wrong member type.
    switch(sfpParentType.getValue())  {
       case 1: 
parentEsm.xdrDecode(xdrs);
 break;
       case 2: 
parentMinihub.xdrDecode(xdrs);
 break;
       case 3: 
controllerSFP.xdrDecode(xdrs);
 break;
       default:  break;
    }
    // Skips any bytes the chosen arm did not consume, so an arm longer than this class expects
    // still leaves the stream at the start of the next field.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
