/*
 * Encodes a load-balance request as a LoadBalanceAction, optionally followed by a delay in
 * seconds, inside one length-prefixed XDR body. Whether the delay is present depends on the action
 * value, so the encoder and the decoder branch on the same switch and must stay in step.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoLoadBalanceRequestDescriptor implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoLoadBalanceRequestDescriptor() {
    }

    /**
     * The action object is shared with the original rather than cloned.
     */
    public AutoLoadBalanceRequestDescriptor(AutoLoadBalanceRequestDescriptor original) {
        this.action = original.action;
        this.delaySeconds = original.delaySeconds;
    }

    private LoadBalanceAction action = new LoadBalanceAction();

    public LoadBalanceAction getAction() {
        return action;
    }

    public AutoLoadBalanceRequestDescriptor setAction(LoadBalanceAction _x) {
        action = _x;

        return this;
    }

    private int delaySeconds;

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public AutoLoadBalanceRequestDescriptor setDelaySeconds(int _x) {
        delaySeconds = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        action.xdrEncode(xdrs);
        // The delay is only carried for action value 2.
        switch (action.getValue()) {
        // For example, action value 2 with delaySeconds 30 writes the action and then 30. Any
        // other action writes the action alone, and delaySeconds is not sent.
        case 2:
            xdrs.putInt(delaySeconds);
            break;
        default:
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The action is read without a check against _last, and the delay only for value 2. For
        // any other action, delaySeconds keeps whatever value it held before.
        action.xdrDecode(xdrs);
        switch (action.getValue()) {
        case 2:
            delaySeconds = xdrs.getInt();
            break;
        default:
            break;
        }

        // Skips body bytes not consumed by the action and the optional delay.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
