/*
 * Holds a feature key record and converts it to and from XDR: a version, a Capability, an
 * SAIdentifier, two variable-length byte arrays, a limit, a duration and a bundle id. Encoding
 * writes a length word, then the fields in declaration order. Decoding reads them in that same
 * order, stops once the declared length is used up, then skips whatever is left, so shorter or
 * longer records can still be read. Both methods must keep the same field order, and a new field
 * has to be appended at the end of both.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FeatureKey implements XDRType, SYMbolAPIConstants
{
    /**
     *  Feature Key. 
     * provide information and signed bits for the key management layer.
     */
   
    private static final long serialVersionUID = 1L; 

    private int keyVersion;
    
    public int getKeyVersion()
    {
        return keyVersion;
    }

    public void setKeyVersion(int keyVersion)
    {
        this.keyVersion = keyVersion;
    }

    private Capability capability = new Capability();

    public Capability getCapability()
    {
        return capability;
    }

    public void setCapability(Capability capability)
    {
        this.capability = capability;
    }

    private SAIdentifier saId = new SAIdentifier();
    private byte [] digest;    
    private int limit;
    private int duration;
    private byte [] keyId;
    private int supportedFeatureBundleId;


	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FeatureKey()
    {
    }

    /**
     * Copies references, not contents. The new key shares the Capability, SAIdentifier, digest and
     * keyId objects with the source. Because xdrDecode fills capability and saId in place,
     * decoding into either key changes both.
     */
    public FeatureKey(FeatureKey that)
    {
        this.keyVersion = that.keyVersion;
        this.capability = that.capability;
        this.saId = that.saId;
        this.digest = that.digest;
        this.limit = that.limit;
        this.duration = that.duration;
        this.keyId = that.keyId;
        this.supportedFeatureBundleId = that.supportedFeatureBundleId;
    }

    public SAIdentifier getSaId()
    {
        return saId;
    }

    public void setSaId(SAIdentifier saId)
    {
        this.saId = saId;
    }

    public byte [] getDigest()
    {
        return digest;
    }

    public void setDigest(byte [] digest)
    {
        this.digest = digest;
    }

    public int getLimit()
    {
        return limit;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public byte [] getKeyId()
    {
        return keyId;
    }

    public void setKeyId(byte [] keyId)
    {
        this.keyId = keyId;
    }

    public int getSupportedFeatureBundleId()
    {
        return supportedFeatureBundleId;
    }

    public void setSupportedFeatureBundleId(int supportedFeatureBundleId)
    {
        this.supportedFeatureBundleId = supportedFeatureBundleId;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        // Reserves the length word and keeps its position. setLength at the end fills it in once
        // every field is written, giving the byte count that xdrDecode uses to find the record's
        // end.
        int xDRPositionStart1 = xdr.prepareLength();
        xdr.putInt(this.keyVersion);
        // The nested Capability and SAIdentifier encode themselves here, so their bytes count
        // toward this record's length.
        capability.xdrEncode(xdr);
        saId.xdrEncode(xdr);
        xdr.putVariableOpaque(this.digest);
        xdr.putInt(this.limit);
        xdr.putInt(this.duration);
        xdr.putVariableOpaque(this.keyId);
        xdr.putInt(this.supportedFeatureBundleId);
        xdr.setLength(xDRPositionStart1);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // getInt runs before getPosition, so the end is measured from just after the length word.
        // For example, with a length of 12 and the position then at 4, the end is 16.
        int xDRPositionEnd1 = xdr.getInt() + xdr.getPosition();

        if (xdr.getPosition() < xDRPositionEnd1)
            this.keyVersion = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            capability.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            saId.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            this.digest = xdr.getVariableOpaque();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.limit = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.duration = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.keyId = xdr.getVariableOpaque();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.supportedFeatureBundleId = xdr.getInt();

        // Discards bytes past the last field this class knows, for example 8 trailing bytes when
        // the sender appended more fields. When the record is shorter, the fields that were not
        // reached keep their previous values.
        xdr.skip(xDRPositionEnd1 - xdr.getPosition());    /* <--- EXTENSIBILITY */
    }

}
