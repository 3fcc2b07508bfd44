/*
 * Wraps one RemoteVolRef in a length-prefixed XDR record. The reference is written between
 * prepareLength and setLength, and decoding reads it only while the position is short of the
 * declared end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteVolWWNChangeFailed implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RemoteVolWWNChangeFailed(){}

    public RemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed original)
    {
        // Reference copy: both instances share one RemoteVolRef.
        remoteVolume=original.remoteVolume;
    }

    private RemoteVolRef remoteVolume=new RemoteVolRef();
    public RemoteVolRef getRemoteVolume(){return remoteVolume;}
    public void setRemoteVolume(RemoteVolRef _x){remoteVolume=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        remoteVolume.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // A length of 0 leaves remoteVolume unchanged, and skip then moves by 0; a longer record
        // has its trailing bytes skipped.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)remoteVolume.xdrDecode(xdrs);
        xdrs.skip(_last-xdrs.getPosition());
    }

}
