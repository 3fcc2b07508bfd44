/*
 * Pairs a remote volume reference with a numSamples count and writes both back to back without a
 * length prefix: the RemoteVolRef's own encoding first, then numSamples as an int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteCommunicationCheckDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteCommunicationCheckDescriptor() {
	}
	
	/**
	 * The copy shares the RemoteVolRef object with the source; numSamples is copied by value.
	 */
	public RemoteCommunicationCheckDescriptor(final RemoteCommunicationCheckDescriptor _fm) {
		this.remoteVolume = _fm.remoteVolume;
		this.numSamples = _fm.numSamples;
	}

    private RemoteVolRef remoteVolume = new RemoteVolRef();
    public RemoteVolRef getRemoteVolume() {
    	return this.remoteVolume;
    }
    public RemoteCommunicationCheckDescriptor setRemoteVolume(RemoteVolRef _x) {
    	this.remoteVolume = _x;
    	return this;
    }

    private int numSamples;
    public int getNumSamples() {
    	return this.numSamples;
    }
    public RemoteCommunicationCheckDescriptor setNumSamples(int _x) {
    	this.numSamples = _x;
    	return this;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		this.remoteVolume.xdrEncode(xdrs);
		xdrs.putInt(this.numSamples);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// There are no guards here: decoding reads both fields unconditionally, so the input must
		// hold exactly this layout.
		this.remoteVolume.xdrDecode(xdrs);
		this.numSamples = xdrs.getInt();
	}
	
}
