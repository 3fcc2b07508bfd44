/*
 * Reports the state of one feature: capability, enabled, compliant and within-limits flags, id and
 * reference, limit, duration, enable time, bundle id and a permanent-license flag. xdrEncode
 * writes all eleven fields after a length prefix. xdrDecode reads them back in the same order,
 * each only while inside the record, then skips to its end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureState implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	public FeatureState() {
	}

	/**
	 * Shallow copy: the capability, featureId and featureRef objects are shared with the original.
	 * Because xdrDecode fills those three in place, decoding into either object changes both.
	 */
	public FeatureState(FeatureState original) {
		capability = original.capability;
		isEnabled = original.isEnabled;
		isCompliant = original.isCompliant;
		isWithinLimits = original.isWithinLimits;
		featureId = original.featureId;
		featureRef = original.featureRef;
		limit = original.limit;
		duration = original.duration;
		enabledTime = original.enabledTime;
		supportedFeatureBundleId = original.supportedFeatureBundleId;
		permanentLicenseApplied = original.permanentLicenseApplied;
	}

	/**
	 * The three object fields start non-null because xdrEncode and xdrDecode call their methods
	 * directly.
	 */
	private Capability capability = new Capability();
	public Capability getCapability()
	{
		return capability;
	}
	public FeatureState setCapability(Capability x)
	{
		this.capability = x;
		return this;
	}

	private boolean isEnabled;
	public boolean getIsEnabled()
	{
		return isEnabled;
	}
	public FeatureState setIsEnabled(boolean x)
	{
		this.isEnabled = x;
		return this;
	}

	private boolean isCompliant;
	public boolean getIsCompliant()
	{
		return isCompliant;
	}
	public FeatureState setIsCompliant(boolean x)
	{
		this.isCompliant = x;
		return this;
	}

	private boolean isWithinLimits;
	public boolean getIsWithinLimits()
	{
		return isWithinLimits;
	}
	public FeatureState setIsWithinLimits(boolean x)
	{
		this.isWithinLimits = x;
		return this;
	}

	private FeatureId featureId = new FeatureId();
	public FeatureId getFeatureId()
	{
		return featureId;
	}
	public FeatureState setFeatureId(FeatureId x)
	{
		this.featureId = x;
		return this;
	}

	private FeatureRef featureRef = new FeatureRef();
	public FeatureRef getFeatureRef()
	{
		return featureRef;
	}
	public FeatureState setFeatureRef(FeatureRef x)
	{
		this.featureRef = x;
		return this;
	}

	private int limit;
	public int getLimit()
	{
		return limit;
	}
	public FeatureState setLimit(int x)
	{
		this.limit = x;
		return this;
	}

	private int duration;
	public int getDuration()
	{
		return duration;
	}
	public FeatureState setDuration(int x)
	{
		this.duration = x;
		return this;
	}

	/**
	 * Written as a long of eight bytes, while limit and duration go as four-byte ints.
	 */
	private long enabledTime;
	public long getEnabledTime()
	{
		return enabledTime;
	}
	public FeatureState setEnabledTime(long x)
	{
		this.enabledTime = x;
		return this;
	}

	private int supportedFeatureBundleId;
	public int getSupportedFeatureBundleId()
	{
		return supportedFeatureBundleId;
	}
	public FeatureState setSupportedFeatureBundleId(int x)
	{
		this.supportedFeatureBundleId = x;
		return this;
	}

	private boolean permanentLicenseApplied;
	public boolean getPermanentLicenseApplied()
	{
		return permanentLicenseApplied;
	}
	public FeatureState setPermanentLicenseApplied(boolean x)
	{
		this.permanentLicenseApplied = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int encodeBase;

		// The order below is the wire order, and moving a line misaligns every field xdrDecode
		// reads after it.
		encodeBase = xdrs.prepareLength();
		capability.xdrEncode(xdrs);
		xdrs.putBoolean(this.isEnabled);
		xdrs.putBoolean(this.isCompliant);
		xdrs.putBoolean(this.isWithinLimits);
		featureId.xdrEncode(xdrs);
		featureRef.xdrEncode(xdrs);
		xdrs.putInt(this.limit);
		xdrs.putInt(this.duration);
		xdrs.putLong(this.enabledTime);
		xdrs.putInt(this.supportedFeatureBundleId);
		xdrs.putBoolean(this.permanentLicenseApplied);
		xdrs.setLength(encodeBase);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int decodeBase;
		int decodeLength;

		// The length counts bytes after itself, so adding the position just after it gives the end
		// offset that each guard below compares against.
		decodeLength = xdrs.getInt();
		decodeBase = xdrs.getPosition();
		decodeLength += decodeBase;
		if(xdrs.getPosition() < decodeLength) capability.xdrDecode(xdrs);
		if(xdrs.getPosition() < decodeLength) this.isEnabled = xdrs.getBoolean();
		if(xdrs.getPosition() < decodeLength) this.isCompliant = xdrs.getBoolean();
		if(xdrs.getPosition() < decodeLength) this.isWithinLimits = xdrs.getBoolean();
		// A record that ends after isWithinLimits leaves featureId and every field after it at
		// their previous values.
		if(xdrs.getPosition() < decodeLength) featureId.xdrDecode(xdrs);
		if(xdrs.getPosition() < decodeLength) featureRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < decodeLength) this.limit = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) this.duration = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) this.enabledTime = xdrs.getLong();
		if(xdrs.getPosition() < decodeLength) this.supportedFeatureBundleId = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) this.permanentLicenseApplied = xdrs.getBoolean();
		// Consumes any bytes left before the computed end, so extra data after
		// permanentLicenseApplied is passed over rather than misread as the next record.
		xdrs.skip(decodeLength - xdrs.getPosition());
	}
}
