/*
 * Pairs a component's removal data with its replacement method and XDR-encodes them as one
 * length-prefixed record. Encoding writes removalData then replacementMethod between prepareLength
 * and setLength; decoding reads the length, decodes each of the two in the same order only while
 * bytes remain, and skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RepairPolicy implements XDRType, SYMbolAPIConstants {
    public RepairPolicy() {}

    /**
     * Shares both nested objects with the original rather than cloning them.
     */
    public RepairPolicy(RepairPolicy original) {
	removalData = original.removalData;
	replacementMethod = original.replacementMethod;
    }

    //member variables
    private ComponentRemovalData removalData =  new ComponentRemovalData();
    private ComponentReplacementMethod replacementMethod =  new ComponentReplacementMethod();
    
    //accessors
    public ComponentRemovalData getRemovalData() { return removalData; }
    public RepairPolicy setRemovalData(ComponentRemovalData _x) { removalData = _x; return this; }
    public ComponentReplacementMethod getReplacementMethod() { return replacementMethod; }
    public RepairPolicy setReplacementMethod(ComponentReplacementMethod _x) { replacementMethod = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	final int _base = xdrs.prepareLength();
	removalData.xdrEncode(xdrs);
	replacementMethod.xdrEncode(xdrs);
	xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
	    removalData.xdrDecode(xdrs);
	// If the record held only removalData, the default replacementMethod from the field
	// initializer is kept.
	if (xdrs.getPosition() < _last)
	    replacementMethod.xdrDecode(xdrs);
	// Skipping to _last keeps the stream aligned even when a longer record carries fields this
	// class does not decode.
	xdrs.skip(_last - xdrs.getPosition());
    }

    private static final long serialVersionUID = 1L;
}
