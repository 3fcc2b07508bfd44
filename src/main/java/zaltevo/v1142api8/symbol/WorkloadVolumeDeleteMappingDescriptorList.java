/*
 * Holds an array of delete-mapping descriptors and carries it over XDR as a length word around a
 * count, followed by each descriptor's own record. Decoding builds a fresh descriptor for each
 * slot.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadVolumeDeleteMappingDescriptorList implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WorkloadVolumeDeleteMappingDescriptorList() {
 }
 
 public WorkloadVolumeDeleteMappingDescriptorList(WorkloadVolumeDeleteMappingDescriptorList original) {
  this.deleteDescriptor = original.deleteDescriptor;
 }

    private WorkloadVolumeDeleteMappingDescriptor[] deleteDescriptor;

    public WorkloadVolumeDeleteMappingDescriptor[] getDeleteDescriptor()
    {
        return this.deleteDescriptor;
    }

    public void setDeleteDescriptor(WorkloadVolumeDeleteMappingDescriptor[] _x)
    {
        this.deleteDescriptor = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        // Null is sent as an empty list, and a null element inside the array would fail when
        // encoded.
        int _cnt = deleteDescriptor == null ? 0 : deleteDescriptor.length;
        xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
            deleteDescriptor[_i].xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // _last marks where this record ends: the length plus the position just after reading it.
        // For example, length 8 read at position 100 gives 108; after a 4-byte count and one
        // 4-byte element record, the skip moves 0 bytes.
        int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
        int _cnt = xdr.getInt();
        deleteDescriptor = new WorkloadVolumeDeleteMappingDescriptor[_cnt];
        for (int _i = 0; _i < _cnt; ++_i)
           { deleteDescriptor[_i] = new WorkloadVolumeDeleteMappingDescriptor();
            deleteDescriptor[_i].xdrDecode(xdr); 
         }
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
