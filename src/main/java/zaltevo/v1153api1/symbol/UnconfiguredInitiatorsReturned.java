/*
 * Holds a call result as a return code followed by data that depends on that code, where only code
 * value 1 carries a list of SCSI node names. Encoding and decoding both switch on the code value,
 * so the code must be set before encoding, and it is always read first when decoding. The whole
 * result sits inside one XDR length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class UnconfiguredInitiatorsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public UnconfiguredInitiatorsReturned()
  {
  }

  /**
   * Copy constructor.
   * @param original value of UnconfiguredInitiatorsReturned to copy.
   */
  public UnconfiguredInitiatorsReturned(final UnconfiguredInitiatorsReturned original)
  {
    returnCode = original.returnCode;
    unconfiguredInitiators = original.unconfiguredInitiators;
  }

  private ReturnCode returnCode = new ReturnCode();

  @Override
  public ReturnCode getReturnCode() { return returnCode; }
  public UnconfiguredInitiatorsReturned setReturnCode(final ReturnCode _x) { returnCode = _x; return this; }

  private ScsiNodeName[] unconfiguredInitiators;

  public ScsiNodeName[] getUnconfiguredInitiators() { return unconfiguredInitiators; }
  public UnconfiguredInitiatorsReturned setUnconfiguredInitiators(final ScsiNodeName[] _x) { unconfiguredInitiators = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    returnCode.xdrEncode(xdrs);
    int _cnt;
    // For any code other than 1, nothing follows the code, and the array field is neither written
    // nor cleared.
    switch (returnCode.getValue()) {
    case 1:
      _cnt = unconfiguredInitiators == null ? 0 : unconfiguredInitiators.length;
      xdrs.putInt(_cnt);
      for (int _i = 0 ; _i < _cnt; _i++) {
        unconfiguredInitiators[_i].xdrEncode(xdrs);
      }
      break;
    default:
      break;
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The return code is decoded without checking against the frame end, because the switch below
    // depends on it.
    returnCode.xdrDecode(xdrs);
    switch (returnCode.getValue()) {
    case 1:
      { int _cnt = xdrs.getInt();
        // With code 1 and count 3, three fresh ScsiNodeName objects are built. With code 2,
        // unconfiguredInitiators is left as it was.
        unconfiguredInitiators = new ScsiNodeName[_cnt];
        for (int _i = 0; _i < _cnt; _i++) {
          unconfiguredInitiators[_i] = new ScsiNodeName();
          unconfiguredInitiators[_i].xdrDecode(xdrs);
        } }
      break;
    default:
      break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
