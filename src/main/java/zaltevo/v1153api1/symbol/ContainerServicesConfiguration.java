/*
 * Holds two flags, whether container services are capable and whether they are enabled, sent as a
 * length-prefixed XDR struct. xdrEncode writes the flags in declaration order between
 * prepareLength and setLength. xdrDecode reads each flag only while bytes remain before the struct
 * end, then skips any extra bytes, so both sides must keep that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//struct ContainerServicesConfiguration {
//    boolean containerServicesCapable;
//    boolean containerServicesEnabled;
//};
public class ContainerServicesConfiguration implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ContainerServicesConfiguration()
  {}

  public ContainerServicesConfiguration(ContainerServicesConfiguration original)
  {
    // Both fields are booleans, so this copy is fully independent of original.
    containerServicesCapable = original.containerServicesCapable;
    containerServicesEnabled = original.containerServicesEnabled;
  }

  private boolean containerServicesCapable;

  public boolean getContainerServicesCapable()
  {
    return containerServicesCapable;
  }

  public ContainerServicesConfiguration setContainerServicesCapable(boolean _x)
  {
    containerServicesCapable = _x;
    return this;
  }

  private boolean containerServicesEnabled;

  public boolean getContainerServicesEnabled()
  {
    return containerServicesEnabled;
  }

  public ContainerServicesConfiguration setContainerServicesEnabled(boolean _x)
  {
    containerServicesEnabled = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    // The reserved length covers the two booleans. setLength(_base) fills it in after they are
    // written.
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(containerServicesCapable);
    xdrs.putBoolean(containerServicesEnabled);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
  {
    // The _last value is the struct end, computed as the prefix value added to the position just
    // after reading the prefix.
    int _last = xdrs.getInt() + xdrs.getPosition();
    // If the struct ends early, the flags that were not sent keep their current values, which are
    // false on a newly constructed instance.
    if (xdrs.getPosition() < _last) containerServicesCapable = xdrs.getBoolean();
    if (xdrs.getPosition() < _last) containerServicesEnabled = xdrs.getBoolean();
    // Consumes any trailing bytes beyond the two known flags, so the next read starts after this
    // struct.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
