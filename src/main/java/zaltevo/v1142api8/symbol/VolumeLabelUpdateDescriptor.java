/*
 * Carries a volume reference and a new user label as one length-prefixed XDR record, written in
 * that fixed order. xdrDecode reads the prefix, then decodes each field only while bytes of the
 * record remain. A shorter record leaves later fields at their prior values, and a longer one has
 * its extra bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeLabelUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeLabelUpdateDescriptor() {}
  
  public VolumeLabelUpdateDescriptor(VolumeLabelUpdateDescriptor original)
  {
    volumeRef = original.volumeRef;
    label = original.label;
  }
  
  private AbstractVolRef volumeRef = new AbstractVolRef();
  
  public AbstractVolRef getVolumeRef()
  {
    return volumeRef;
  }
  
  public void setVolumeRef(AbstractVolRef _x)
  {
    volumeRef = _x;
  }
  
  
  
  private UserAssignedLabel label = new UserAssignedLabel();
  
  public UserAssignedLabel getLabel()
  {
    return label;
  }
  
  public void setLabel(UserAssignedLabel _x)
  {
    label = _x;
  }








  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    volumeRef.xdrEncode(xdrs);
    label.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last is the position just past this record, because the prefix counts only the bytes after
    // it: a prefix of 40 read with the position then at 100 gives 140.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      label.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
