/*
 * Wraps a single ConsistencyGroupRef in a length-prefixed XDR struct. xdrEncode reserves a length
 * slot, encodes the ref and fills in the length. xdrDecode reads the ref only if that length is
 * non-zero, then skips any bytes left up to the struct end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef struct ConsistencyGroup {
//    ConsistencyGroupRef groupRef;
//} ConsistencyGroup;
public class ConsistencyGroup implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ConsistencyGroup()
  {}

  public ConsistencyGroup(ConsistencyGroup original)
  {
    // The copy shares the same ConsistencyGroupRef object with original rather than duplicating
    // it.
    groupRef = original.groupRef;
  }

  private ConsistencyGroupRef groupRef = new ConsistencyGroupRef();

  public ConsistencyGroupRef getGroupRef()
  {
    return groupRef;
  }

  public ConsistencyGroup setGroupRef(ConsistencyGroupRef _x)
  {
    groupRef = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    int _base = xdrs.prepareLength();
    groupRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // With a length of 0 the ref is left unchanged, and skip is passed 0.
    if (xdrs.getPosition() < _last) groupRef.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
