/*
 * Carries the reported state of one feature and converts it to and from XDR. The state is a
 * Capability, three status flags, a FeatureId code, a FeatureRef, a limit, a duration, an enabled
 * time, a bundle id and a permanent-license flag. Nested objects encode themselves inside this
 * record, so its byte count includes their bytes. The length word written first lets a reader stop
 * at the record's end and skip anything extra. Decoding fills the existing Capability, FeatureId
 * and FeatureRef in place rather than replacing them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FeatureState implements XDRType, SYMbolAPIConstants
{
    /**
     * Defines structure to maintain feature related information
     *  <ul> 
     * <li> isEnabled indicates if the feature is currently enabled</li>
     * <li> isWithinLimits Indicates if the controller S/W is within the established limits </li>
     * <li> featureId feature identifier. One of the FEATURE_ID_{type}.</li>
     * <li> featureRef opaque reference</li>
     *	<li> limit The upper limit permitted by this feature</li>
     *	<li> duration Indicates the remaining time in a trial period.
     *		-1	= Indicates a never ending trial. Limited features 
     *				are enabled but operate outside of their specified limits
     *		0   = Indicates a permanent, non trial mode.
     *	</li>
     * <li> enabledTime Indicates the time when the feature was activated</li>
     * <li> permanentLicenseApplied True - value (feature bundle key) has been applied  </li>
     *  </ul>
     */
    private static final long serialVersionUID = 1L; 

    /**
     * Created up front, like featureId and featureRef, so xdrDecode can decode into it directly.
     * After setCapability(null), the next xdrEncode or xdrDecode throws NullPointerException.
     */
    private Capability capability = new Capability();

    public Capability getCapability()
    {
        return capability;
    }

    public void setCapability(Capability capability)
    {
        this.capability = capability;
    }

    private boolean isEnabled;
    /**
     * isCompliant sits between isEnabled and isWithinLimits on the wire. Nothing in the encoding
     * marks which boolean is which, so the order of these three must stay the same in xdrEncode
     * and xdrDecode.
     */
    private boolean isCompliant;
    private boolean isWithinLimits;
    private FeatureId featureId = new FeatureId();

    public boolean getIsEnabled()
    {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    public boolean getIsCompliant()
    {
        return isCompliant;
    }

    public void setIsCompliant(boolean isCompliant)
    {
        this.isCompliant = isCompliant;
    }

    public boolean getIsWithinLimits()
    {
        return isWithinLimits;
    }

    public void setIsWithinLimits(boolean isWithinLimits)
    {
        this.isWithinLimits = isWithinLimits;
    }

    public FeatureId getFeatureId()
    {
        return featureId;
    }

    public void setFeatureId(FeatureId featureId)
    {
        this.featureId = featureId;
    }


    private FeatureRef featureRef = new FeatureRef();
	private int limit;
	private int duration;
	/**
	 * enabledTime is the only 64-bit field here. It is written with putLong and must be read back
	 * with getLong, or every later field shifts.
	 */
	private long enabledTime;
	private int supportedFeatureBundleId;
	private boolean permanentLicenseApplied;



	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FeatureState()
    {
    }

    /**
     * Copies references for capability, featureId and featureRef, so the copy and the source share
     * those objects. Decoding into either one changes both.
     */
    public FeatureState(FeatureState that)
    {
        this.capability = that.capability;
        this.isEnabled = that.isEnabled;
        this.isCompliant = that.isCompliant;
        this.isWithinLimits = that.isWithinLimits;
        this.featureId = that.featureId;
        this.featureRef = that.featureRef;
        this.limit = that.limit;
        this.duration = that.duration;
        this.enabledTime = that.enabledTime;
        this.supportedFeatureBundleId = that.supportedFeatureBundleId;
        this.permanentLicenseApplied = that.permanentLicenseApplied;
    }

    public FeatureRef getFeatureRef()
    {
        return featureRef;
    }

    public void setFeatureRef(FeatureRef featureRef)
    {
        this.featureRef = featureRef;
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

    public long getEnabledTime()
    {
        return enabledTime;
    }

    public void setEnabledTime(long enabledTime)
    {
        this.enabledTime = enabledTime;
    }

    public int getSupportedFeatureBundleId()
    {
        return supportedFeatureBundleId;
    }

    public void setSupportedFeatureBundleId(int supportedFeatureBundleId)
    {
        this.supportedFeatureBundleId = supportedFeatureBundleId;
    }

    public boolean getPermanentLicenseApplied()
    {
        return permanentLicenseApplied;
    }

    public void setPermanentLicenseApplied(boolean permanentLicenseApplied)
    {
        this.permanentLicenseApplied = permanentLicenseApplied;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        // Reserves the length word. setLength at the end records the bytes written since,
        // including those of the nested Capability, FeatureId and FeatureRef.
        int xDRPositionStart1 = xdr.prepareLength();
        capability.xdrEncode(xdr);
        xdr.putBoolean(this.isEnabled);
        xdr.putBoolean(this.isCompliant);
        xdr.putBoolean(this.isWithinLimits);
        featureId.xdrEncode(xdr);
        featureRef.xdrEncode(xdr);
        xdr.putInt(this.limit);
        xdr.putInt(this.duration);
        xdr.putLong(this.enabledTime);
        xdr.putInt(this.supportedFeatureBundleId);
        xdr.putBoolean(this.permanentLicenseApplied);
        xdr.setLength(xDRPositionStart1);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // The end is computed after the length word is consumed. Suppose a sender's length covers
        // fields only up to featureRef: every check from limit onward fails. Limit, duration,
        // enabledTime, supportedFeatureBundleId and permanentLicenseApplied then keep what this
        // object held before the call, which is 0 or false for a new FeatureState.
        int xDRPositionEnd1 = xdr.getInt() + xdr.getPosition();

        if (xdr.getPosition() < xDRPositionEnd1)
            capability.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            this.isEnabled = xdr.getBoolean();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.isCompliant = xdr.getBoolean();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.isWithinLimits = xdr.getBoolean();
        if (xdr.getPosition() < xDRPositionEnd1)
            featureId.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            featureRef.xdrDecode(xdr);
        if (xdr.getPosition() < xDRPositionEnd1)
            this.limit = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.duration = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.enabledTime = xdr.getLong();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.supportedFeatureBundleId = xdr.getInt();
        if (xdr.getPosition() < xDRPositionEnd1)
            this.permanentLicenseApplied = xdr.getBoolean();

        // skip gets 0 when exactly the known fields were sent, and a positive count when the
        // sender appended fields this class does not read.
        xdr.skip(xDRPositionEnd1 - xdr.getPosition());    /* <--- EXTENSIBILITY */
    }

}
