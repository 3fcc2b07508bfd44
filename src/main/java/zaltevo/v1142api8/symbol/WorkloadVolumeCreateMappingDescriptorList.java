/*
 * Holds an array of create-mapping descriptors and serializes it as a length-prefixed XDR record.
 * The record is an element count followed by each descriptor's own length-prefixed record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadVolumeCreateMappingDescriptorList implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WorkloadVolumeCreateMappingDescriptorList() {
 }
 
 public WorkloadVolumeCreateMappingDescriptorList(WorkloadVolumeCreateMappingDescriptorList original) {
  this.createDescriptor = original.createDescriptor;
 }

    private WorkloadVolumeCreateMappingDescriptor[] createDescriptor;

    public WorkloadVolumeCreateMappingDescriptor[] getCreateDescriptor()
    {
        return this.createDescriptor;
    }

    public void setCreateDescriptor(WorkloadVolumeCreateMappingDescriptor[] _x)
    {
        this.createDescriptor = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        // A null array is encoded as count 0, and any null element would fail when its xdrEncode
        // is called.
        int _cnt = createDescriptor == null ? 0 : createDescriptor.length;
        xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
            createDescriptor[_i].xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // If the record has no body, the array keeps its prior value. Otherwise a new array sized
        // by the count replaces it, and each slot gets a fresh descriptor decoded in order. The
        // skip then realigns the stream to the record's end.
        int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
        int _cnt = xdr.getInt();
        createDescriptor = new WorkloadVolumeCreateMappingDescriptor[_cnt];
        for (int _i = 0; _i < _cnt; ++_i)
           { createDescriptor[_i] = new WorkloadVolumeCreateMappingDescriptor();
            createDescriptor[_i].xdrDecode(xdr); 
         }
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
