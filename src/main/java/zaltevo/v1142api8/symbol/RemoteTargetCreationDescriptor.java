/*
 * Wraps one InitiatorTargetInitialProperties value as a length-prefixed XDR record. The value is
 * encoded between prepareLength and setLength and decoded only if the declared length leaves room
 * for it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteTargetCreationDescriptor implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RemoteTargetCreationDescriptor(){}

    /**
     * Shares the settings object with the original rather than copying it.
     */
    public RemoteTargetCreationDescriptor(RemoteTargetCreationDescriptor original)
    {
        remoteTargetSettings=original.remoteTargetSettings;
    }

    private InitiatorTargetInitialProperties remoteTargetSettings=new InitiatorTargetInitialProperties();
    public InitiatorTargetInitialProperties getRemoteTargetSettings(){return remoteTargetSettings;}
    public void setRemoteTargetSettings(InitiatorTargetInitialProperties _x){remoteTargetSettings=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        remoteTargetSettings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // With a declared length of zero, _last equals the current position, so the settings keep
        // their current values and skip advances by nothing; extra bytes after the settings are
        // skipped.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)remoteTargetSettings.xdrDecode(xdrs);
        xdrs.skip(_last-xdrs.getPosition());
    }

}
