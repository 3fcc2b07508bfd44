/*
 * Wraps a StorageArrayChangeableProperties in its own length-prefixed XDR record. The encoded form
 * therefore carries two length headers: this record's, and then the nested one written by
 * settings.xdrEncode.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StorageArrayPropertiesUpdateDescriptor  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StorageArrayPropertiesUpdateDescriptor ()
    {
    }

    /**
     * Shares the settings object with source, so changing its arrays through either descriptor
     * affects both.
     */
    public StorageArrayPropertiesUpdateDescriptor (StorageArrayPropertiesUpdateDescriptor source)
    {
        settings = source.settings;
    }

    public StorageArrayChangeableProperties getSettings () 
    {
        return this.settings;
    }

    public StorageArrayPropertiesUpdateDescriptor setSettings (StorageArrayChangeableProperties field) 
    {
        this.settings = field;
        return this;
    }
    /**
     * Starts non-null because encode and decode call into it directly. xdrDecode fills this
     * existing object in place rather than creating a new one.
     */
    private StorageArrayChangeableProperties settings = new StorageArrayChangeableProperties ();

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        this.settings.xdrEncode (_xdrs_);

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        // If this record's length is zero, settings is not decoded and keeps its current arrays.
        if (_xdrs_.getPosition() < endPosition) {
            this.settings.xdrDecode (_xdrs_);
        }

        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

}
