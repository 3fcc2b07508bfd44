/*
 * Wraps a single MetadataVolRef in a length-framed XDR record, so the reference's own encoding
 * sits inside this record's length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MetadataOffline implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MetadataOffline() {}
    public MetadataOffline(MetadataOffline original) {
        metadataVolume = original.metadataVolume;
    }
    /**
     * Starts non-null because xdrDecode decodes into this instance. The copy constructor shares it
     * with original.
     */
    private MetadataVolRef metadataVolume = new MetadataVolRef();
    public MetadataVolRef getMetadataVolume() { return metadataVolume; }
    public void setMetadataVolume(MetadataVolRef value) { metadataVolume = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        int _base = xdrs.prepareLength();
        metadataVolume.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty record leaves metadataVolume unchanged; the skip then does nothing.
        if (xdrs.getPosition() < _last) { {
            metadataVolume.xdrDecode(xdrs);
        } }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
