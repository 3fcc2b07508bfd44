/*
 * Holds one feature entry, made of a capability, three flags and a feature id, and converts it to
 * and from XDR. xdrEncode writes the five fields in order inside a length frame. xdrDecode reads
 * the frame length, fills fields while bytes remain and skips the rest, so both methods must list
 * the fields in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class 
PremiumFeature
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public PremiumFeature () {}
    /**
     * Copies references, so the copy shares the Capability and FeatureId objects with the
     * original, while the booleans are copied by value.
     */
    public
    PremiumFeature(PremiumFeature original)
    {
        capability = original.capability;
        isEnabled = original.isEnabled;
        isCompliant = original.isCompliant;
        isWithinLimits = original.isWithinLimits;
        featureId = original.featureId;
    }
    private Capability capability = new Capability ();
    public Capability getCapability() { return capability; }
    public PremiumFeature setCapability(Capability _x) { capability = _x; return this; }
    private boolean isEnabled;
    public boolean getIsEnabled() { return isEnabled; }
    public PremiumFeature setIsEnabled(boolean _x) { isEnabled = _x; return this; }
    private boolean isCompliant;
    public boolean getIsCompliant() { return isCompliant; }
    public PremiumFeature setIsCompliant(boolean _x) { isCompliant = _x; return this; }
    private boolean isWithinLimits;
    public boolean getIsWithinLimits() { return isWithinLimits; }
    public PremiumFeature setIsWithinLimits(boolean _x) { isWithinLimits = _x; return this; }
    private FeatureId featureId = new FeatureId ();
    public FeatureId getFeatureId() { return featureId; }
    public PremiumFeature setFeatureId(FeatureId _x) { featureId = _x; return this; }
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        capability.xdrEncode(xdrs);
        xdrs.putBoolean(isEnabled);
        xdrs.putBoolean(isCompliant);
        xdrs.putBoolean(isWithinLimits);
        featureId.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // If the frame length read here is 0, no field is read, every field keeps its current
        // value, and the final skip receives 0.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) capability.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) isEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) isCompliant = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) isWithinLimits = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) featureId.xdrDecode(xdrs);
        // Skips trailing bytes from fields this class does not read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of PremiumFeature.java
