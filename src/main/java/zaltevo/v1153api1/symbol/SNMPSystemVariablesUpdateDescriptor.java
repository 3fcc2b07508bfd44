/*
 * Bundles any number of system variable changes into one length-prefixed XDR record: a count, then
 * each SNMPSystemVariableValue, which carries its own tag and length. Several entries may name the
 * same variable, and this class keeps them all in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPSystemVariablesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SNMPSystemVariablesUpdateDescriptor()
  {
  }

  /**
   * Only the array reference is copied, so both instances share the same elements.
   */
  public SNMPSystemVariablesUpdateDescriptor(SNMPSystemVariablesUpdateDescriptor _oldInst)
  {
    newValues = _oldInst.newValues;
  }

  private SNMPSystemVariableValue[] newValues;

  public SNMPSystemVariableValue[] getNewValues() { return newValues; }

  public SNMPSystemVariablesUpdateDescriptor setNewValues(SNMPSystemVariableValue[] _x)
  {
    newValues = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is sent as an empty list and read back as a zero-length array; elements must be
    // non-null.
    int _cnt = newValues == null ? 0 : newValues.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      newValues[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // An empty body leaves newValues unchanged.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      newValues = new SNMPSystemVariableValue[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        newValues[_i] = new SNMPSystemVariableValue();
        newValues[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
