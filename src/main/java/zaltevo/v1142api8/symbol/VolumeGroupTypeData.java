/*
 * Serialises a tagged union inside one length-prefixed XDR record: a VolumeGroupType tag, then
 * DiskPoolData only when the tag is 2, the disk-pool code. xdrEncode and xdrDecode must take the
 * same branch, because the tag alone decides whether the second block is on the wire. The final
 * skip moves the stream to the record's end whatever the tag was.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeGroupTypeData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeGroupTypeData() {}
  
  /**
   * Copies references, so the copy shares its type and disk pool objects with the original.
   */
  public VolumeGroupTypeData(VolumeGroupTypeData original)
  {
    type = original.type;
    diskPoolData = original.diskPoolData;
  }
  
  private VolumeGroupType type = new VolumeGroupType();
  
  public VolumeGroupType getType()
  {
    return type;
  }
  
  public void setType(VolumeGroupType _x)
  {
    type = _x;
  }
  
  
  
  private DiskPoolData diskPoolData = new DiskPoolData();
  
  public DiskPoolData getDiskPoolData()
  {
    return diskPoolData;
  }
  
  public void setDiskPoolData(DiskPoolData _x)
  {
    diskPoolData = _x;
  }
  







  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    switch (type.getValue())
    {
      case 2: 
        diskPoolData.xdrEncode(xdrs);break;
      }
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    // For any tag other than 2 nothing more is read, and diskPoolData keeps whatever it held
    // before this call.
    switch (type.getValue())
    {
      case 2: 
        diskPoolData.xdrDecode(xdrs);break;
      }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
