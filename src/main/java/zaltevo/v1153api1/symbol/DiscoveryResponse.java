/*
 * Carries an agent's discovery reply: a flag, a variable-length opaque agent id and an array of
 * controllers. These are written as plain consecutive fields with no length prefix, so encode and
 * decode must keep exactly the same order and count.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to indicate the contents of a response from the Agent
 * during a discovery request operation.
 */
public class DiscoveryResponse implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiscoveryResponse() {
    }

    /**
     * Shallow copy: the agentId and controllers arrays are shared with the original, not
     * duplicated.
     */
    public DiscoveryResponse(final DiscoveryResponse original) {
        this.responseFromAgent = original.responseFromAgent;
        this.agentId = original.agentId;
        this.controllers = original.controllers;
    }

    private boolean responseFromAgent;
    public boolean getResponseFromAgent() {return responseFromAgent;}
    public DiscoveryResponse setResponseFromAgent(final boolean _x) {responseFromAgent = _x;return this;}
    private byte[] agentId;
    public byte[] getAgentId() {return agentId;}
    public DiscoveryResponse setAgentId(final byte[] _x) {agentId = _x;return this;}
    private AccessibleController[] controllers;
    public AccessibleController[] getControllers() {return controllers;}
    public DiscoveryResponse setControllers(final AccessibleController[] _x) {controllers = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putBoolean(responseFromAgent);
        xdrs.putVariableOpaque(agentId);
        // A null controllers array is written as a count of 0, so after a round trip it comes back
        // as an empty array rather than null; every element must be non-null to be encoded.
        int _cnt = controllers == null ? 0 : controllers.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i)
            controllers[_i].xdrEncode(xdrs);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        responseFromAgent = xdrs.getBoolean();
        agentId = xdrs.getVariableOpaque();
        // The count read here sizes the array, and each slot gets a fresh AccessibleController
        // that decodes itself from the stream in the order encode wrote them.
        int _cnt = xdrs.getInt();
        controllers = new AccessibleController[_cnt];
        for(int _i = 0; _i < _cnt; ++_i) {
            controllers[_i] = new AccessibleController();
            controllers[_i].xdrDecode(xdrs);
        }
    }

}
