/*
 * Holds an array of workload references and sends it over XDR as a length-prefixed record: a
 * count, then each reference's inherited encoding in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WorkloadRefList implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WorkloadRefList() {}
	
	public WorkloadRefList(WorkloadRefList original)
	{
		// The copy shares the original's array, so changing an element through either object
		// affects both.
		workloadRef = original.workloadRef;
	}
	
	private WorkloadRef[] workloadRef;
	
	public WorkloadRef[] getWorkloadRef() { return workloadRef; }
	
	public WorkloadRefList setWorkloadRef(WorkloadRef[] _x) { workloadRef = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		int _cnt = workloadRef == null ? 0 : workloadRef.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; _i++)
		{
			workloadRef[_i].xdrEncode(xdrs);
		}		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
			{
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			// A fresh array replaces the old one only when the record is non-empty; with zero
			// length the field keeps its previous value, which is null for a new object.
			workloadRef = new WorkloadRef[_cnt];
			for (int _i=0; _i<_cnt; _i++)
			{
				workloadRef[_i] = new WorkloadRef();
				workloadRef[_i].xdrDecode(xdrs);
			}
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
