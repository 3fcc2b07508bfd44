/*
 * Stores an array of deletion descriptors as a length-prefixed record: an int count, then each
 * element's own record. Decode allocates an array of the count it reads, decodes a new descriptor
 * into every slot, then skips to the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class KeyValueTagMappingDeletionDescriptorList implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyValueTagMappingDeletionDescriptorList() {}

  /**
   * Copies only the array reference, so both objects share one array and its elements.
   */
  public KeyValueTagMappingDeletionDescriptorList(KeyValueTagMappingDeletionDescriptorList original) {
    descriptorList = original.descriptorList;
  }

  private KeyValueTagMappingDeletionDescriptor descriptorList[];

  public KeyValueTagMappingDeletionDescriptor[] getDescriptorList() { return descriptorList; }

  public void setDescriptorList(KeyValueTagMappingDeletionDescriptor[] _x) { descriptorList = _x; }

  @Override
  public void xdrEncode(XDROutputStream xdrs)
       throws RPCError 
  {
    int _base = xdrs.prepareLength();
    // Null encodes as count zero; a null element inside the array would throw when its xdrEncode
    // is called.
    int _cnt = descriptorList == null ? 0 : descriptorList.length;
        
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      descriptorList[_i].xdrEncode(xdrs);
    }
        
    xdrs.setLength(_base);
        
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs)
       throws RPCError 
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      // The count comes from the stream and sizes the new array directly, so a count of zero
      // yields an empty array.
      int _cnt = xdrs.getInt();
      descriptorList = new KeyValueTagMappingDeletionDescriptor[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        descriptorList[_i] = new KeyValueTagMappingDeletionDescriptor(); 
        descriptorList[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
        
  }

}
