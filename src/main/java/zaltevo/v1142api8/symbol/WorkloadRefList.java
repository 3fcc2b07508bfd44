/*
 * Holds an array of workload references and carries it over XDR as a length-prefixed record: a
 * count, then each reference encoded by its own xdrEncode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WorkloadRefList implements XDRType, SYMbolAPIConstants
{
 private static final long serialVersionUID = 1L;
 
 public WorkloadRefList() {
 }
 
 /**
  * Shares the original's array rather than a copy of it.
  */
 public WorkloadRefList(WorkloadRefList original) {
  this.workloadRef = original.workloadRef;
 }

    private WorkloadRef[] workloadRef;

    public WorkloadRef[] getWorkloadRef()
    {
        return this.workloadRef;
    }

    public void setWorkloadRef(WorkloadRef[] _x)
    {
        this.workloadRef = _x;
    }

    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        int _base = xdr.prepareLength();
        // Null counts as zero elements, and every slot of a non-null array must hold a reference,
        // because each one is encoded without a check.
        int _cnt = workloadRef == null ? 0 : workloadRef.length;
        xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
            workloadRef[_i].xdrEncode(xdr); 
         xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // The end offset is the length read plus the position just after it; for example, length
        // 12 read at position 40 gives 52. An empty record leaves the array as it was.
        int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
        int _cnt = xdr.getInt();
        workloadRef = new WorkloadRef[_cnt];
        for (int _i = 0; _i < _cnt; ++_i)
           { workloadRef[_i] = new WorkloadRef();
            workloadRef[_i].xdrDecode(xdr); 
         }
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
