/*
 * Holds a key descriptor made of a version number, source and target submodel identifiers, an
 * SAIdentifier and a digest byte array, and writes and reads it as a length-prefixed XDR block in
 * that order. Decoding tolerates shorter or longer records by reading fields only while inside the
 * block and skipping whatever is left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents a key structure.
 */
public class BundleKey implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public BundleKey ()
    {
    }

    /**
     * The saId object and the digest array are shared with that, not copied, so changing the bytes
     * of one key's digest changes the other's.
     */
    public BundleKey (final BundleKey that)
    {
        this.keyVersion = that.keyVersion;
        this.sourceSubmodelId = that.sourceSubmodelId;
        this.targetSubmodelId = that.targetSubmodelId;
        this.saId = that.saId;
        this.digest = that.digest;
    }


    private int  keyVersion;

    public int getKeyVersion()
    {
        return keyVersion;
    }

    public void setKeyVersion(int _x)
    {
        keyVersion = _x;
    }

    private String  sourceSubmodelId;

    public String getSourceSubmodelId()
    {
        return sourceSubmodelId;
    }

    public void setSourceSubmodelId(String _x)
    {
        sourceSubmodelId = _x;
    }

    private String  targetSubmodelId;

    public String getTargetSubmodelId()
    {
        return targetSubmodelId;
    }

    public void setTargetSubmodelId(String _x)
    {
        targetSubmodelId = _x;
    }

    /**
     * The SA identifier
     */
    private SAIdentifier  saId = new SAIdentifier(); // default constructor

    /**
     * The SA identifier
     */
    public SAIdentifier getSaId()
    {
        return saId;
    }

    /**
     * The SA identifier
     */
    public void setSaId(final SAIdentifier _x)
    {
        saId = _x;
    }

    /**
     * The key digest
     */
    private byte []  digest;

    /**
     * The key digest
     */
    public byte [] getDigest()
    {
        return digest;
    }

    /**
     * The key digest
     */
    public void setDigest(byte [] _x)
    {
        digest = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putInt(keyVersion);
        xdrs.putString(sourceSubmodelId);
        xdrs.putString(targetSubmodelId);
        saId.xdrEncode(xdrs);
        // The digest is written as variable-length opaque data carrying its own length, so its
        // size is not fixed by this class.
        xdrs.putVariableOpaque(digest);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        final int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            keyVersion = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            sourceSubmodelId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            targetSubmodelId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            // saId is decoded into the existing SAIdentifier instance, which a copy made by the
            // copy constructor also holds.
            saId.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            digest = xdrs.getVariableOpaque();
        }
        // Leaves the stream at the record's end, so the next value is read from the right place.
        xdrs.skip(_last-xdrs.getPosition());
    }


}
