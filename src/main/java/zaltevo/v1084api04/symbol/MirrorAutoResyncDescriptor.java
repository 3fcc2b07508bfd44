/*
 * Pairs a mirror proxy reference with a flag saying whether auto-resync is allowed, and encodes
 * them back to back as XDR with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes the auto-resync setting of a mirror proxy.
 */
 public class MirrorAutoResyncDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public MirrorAutoResyncDescriptor() {}
	
	/**
	 * Shares the MirrorProxyRef object with other rather than copying it.
	 */
	public MirrorAutoResyncDescriptor(MirrorAutoResyncDescriptor other) {
		this.mirrorProxy = other.mirrorProxy;
		this.allowFlag = other.allowFlag;
	}

	private MirrorProxyRef mirrorProxy = new MirrorProxyRef();
	
	public MirrorProxyRef getMirrorProxy() {
		return mirrorProxy;
	}
	/**
	 * specify the mirror proxy
	 * @param mirrorProxy
	 */
	/* tag = 1 */
	public void setMirrorProxy(MirrorProxyRef mirrorProxy) {
		this.mirrorProxy = mirrorProxy;
	}
	
	private boolean allowFlag;
	
	public boolean getAllowFlag() {
		return allowFlag;
	}
	/**
	 * whether auto-resync is allowed
	 * @param allowFlag
	 */
	/* tag = 2 */
	public void setAllowFlag(boolean allowFlag) {
		this.allowFlag = allowFlag;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		// Without a length prefix the reader cannot skip unknown fields, so xdrDecode must consume
		// exactly what is written here: the proxy first, then the boolean.
		mirrorProxy.xdrEncode(_xdr_out);
		_xdr_out.putBoolean(allowFlag);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError {
		mirrorProxy.xdrDecode(_xdr_in);
		allowFlag = _xdr_in.getBoolean();
	}

}
