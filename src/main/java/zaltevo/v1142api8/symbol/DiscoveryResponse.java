/*
 * Carries a discovery reply made of an agent flag, an opaque agent id and a counted list of
 * accessible controllers. Unlike most records here it has no length prefix. Encoder and decoder
 * must therefore agree exactly on field order and count, because nothing lets the reader skip
 * unknown data.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiscoveryResponse implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public DiscoveryResponse() {	}
	
	/**
	 * Shares the agentId and controllers arrays with the source.
	 */
	public DiscoveryResponse(DiscoveryResponse copyFrom) {
		this.responseFromAgent = copyFrom.responseFromAgent;
		this.agentId = copyFrom.agentId;
		this.controllers = copyFrom.controllers;
	}

	/**
	 *SMbool
	 */
	private boolean responseFromAgent;

	public boolean getResponseFromAgent() {
		return responseFromAgent;
	}

	public void setResponseFromAgent(boolean responseFromAgent) {
		this.responseFromAgent = responseFromAgent;
	}

	/**
	 *SMOpaqueString
	 */
	private byte[] agentId;

	public byte[] getAgentId() {
		return agentId;
	}

	public void setAgentId(byte[] agentId) {
		this.agentId = agentId;
	}

	/**
	 *SMaccessibleController[<>]
	 */
	private AccessibleController controllers[];
	
	public AccessibleController[] getControllers() {
		return controllers;
	}

	public void setControllers(AccessibleController[] controllers) {
		this.controllers = controllers;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putBoolean(this.responseFromAgent);
		xdrs.putVariableOpaque(this.agentId);
		// A null array is sent as a count of 0, so after a round trip it comes back as an empty
		// array, not null.
		int _cnt = controllers == null ? 0 : controllers.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) { controllers[_i].xdrEncode(xdrs);}
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.responseFromAgent = xdrs.getBoolean();
		this.agentId = xdrs.getVariableOpaque();
		// The count read off the wire drives the loop, and each controller decodes its own bytes
		// in place. A count of zero or below yields an empty array, and controllers is always
		// replaced, never left null.
		int _cnt = xdrs.getInt();
		List<AccessibleController> _list = new ArrayList<AccessibleController>();
		for (int _i = 0; _i < _cnt; _i++) { AccessibleController _c = new AccessibleController();
			_c.xdrDecode(xdrs);
			_list.add(_c);	}
		controllers = _list.toArray(new AccessibleController[_list.size()]);
	}

}
