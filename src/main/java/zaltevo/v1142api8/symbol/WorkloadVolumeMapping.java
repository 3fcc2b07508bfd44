/*
 * Describes a mapping between a workload and a volume, carrying the mapping's own reference
 * alongside the workload and volume references. All three are written in a fixed order, mapping
 * then workload then volume, inside one length-prefixed XDR record, and are decoded back in that
 * same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadVolumeMapping implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WorkloadVolumeMapping() {
 }
 
 /**
  * The copy shares all three reference objects with the original.
  */
 public WorkloadVolumeMapping(WorkloadVolumeMapping original) {
  this.mappingRef = original.mappingRef;
  this.workloadRef = original.workloadRef;
  this.volumeRef = original.volumeRef;
 }

    private ApplicationAwarenessMappingRef mappingRef = new ApplicationAwarenessMappingRef();

    public ApplicationAwarenessMappingRef getMappingRef()
    {
        return this.mappingRef;
    }

    public void setMappingRef(ApplicationAwarenessMappingRef _x)
    {
        this.mappingRef = _x;
    }

    private WorkloadRef workloadRef = new WorkloadRef();

    public WorkloadRef getWorkloadRef()
    {
        return this.workloadRef;
    }

    public void setWorkloadRef(WorkloadRef _x)
    {
        this.workloadRef = _x;
    }

    private AbstractVolRef volumeRef = new AbstractVolRef();

    public AbstractVolRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef(AbstractVolRef _x)
    {
        this.volumeRef = _x;
    }

    /**
     * Field order here must match xdrDecode, since the reader has no tags and relies on position
     * alone.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        mappingRef.xdrEncode(xdr); 
         workloadRef.xdrEncode(xdr); 
         volumeRef.xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Each field is read only while the position is before the record end, so a shorter record
        // leaves later references at their defaults.
        int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last)
            mappingRef.xdrDecode(xdr); 
         if (xdr.getPosition() < _last)
            workloadRef.xdrDecode(xdr); 
         if (xdr.getPosition() < _last)
            volumeRef.xdrDecode(xdr); 
         xdr.skip(_last - xdr.getPosition());
    }
}
