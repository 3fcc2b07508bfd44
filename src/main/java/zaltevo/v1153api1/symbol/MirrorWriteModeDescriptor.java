/*
 * Groups a mirror proxy reference, its write mode and a consistency group reference, and writes or
 * reads them back to back on an XDR stream. Unlike the neighbouring records, there is no length
 * prefix and no end check, so the reader must consume exactly the fields the writer produced, in
 * the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorWriteModeDescriptor implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorWriteModeDescriptor()
	{
	}

	/**
	 * Shares the three nested objects with the source instead of duplicating them.
	 */
	public MirrorWriteModeDescriptor(MirrorWriteModeDescriptor old) {

		mirrorProxy = old.mirrorProxy;
		writeMode = old.writeMode;
		consistencyGroupRef = old.consistencyGroupRef;

	}


    public MirrorProxyRef getMirrorProxy() {
        return mirrorProxy;
    }


    public MirrorWriteModeDescriptor setMirrorProxy(MirrorProxyRef _x) {
        mirrorProxy = _x;
        return this;
    }
    private MirrorProxyRef mirrorProxy = new MirrorProxyRef();


    public MirrorProxyWriteMode getWriteMode() {
        return writeMode;
    }


    public MirrorWriteModeDescriptor setWriteMode(MirrorProxyWriteMode _x) {
        writeMode = _x;
        return this;
    }
    private MirrorProxyWriteMode writeMode = new MirrorProxyWriteMode();


    public ConsistencyGroupRef getConsistencyGroupRef() {
        return consistencyGroupRef;
    }


    public MirrorWriteModeDescriptor setConsistencyGroupRef(ConsistencyGroupRef _x) {
        consistencyGroupRef = _x;
        return this;
    }
    private ConsistencyGroupRef consistencyGroupRef = new ConsistencyGroupRef();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {

            mirrorProxy.xdrEncode(xdrs);
            writeMode.xdrEncode(xdrs);
            consistencyGroupRef.xdrEncode(xdrs);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {

            // Each part decodes into the existing object held by its field, not into a newly
            // created one.
            mirrorProxy.xdrDecode(xdrs);
            writeMode.xdrDecode(xdrs);
            consistencyGroupRef.xdrDecode(xdrs);
    }
}
