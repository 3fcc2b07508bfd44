/*
 * Models a feature key record: version, capability, identifier, digest bytes, limit, duration, key
 * id bytes and a bundle id. It moves over XDR as a length-prefixed record. xdrEncode writes every
 * field in order, and xdrDecode reads them back in that order, stopping early at the record end,
 * so the two methods must change together.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureKey implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	public FeatureKey() {
	}

	/**
	 * Shallow copy: capability, saId and both byte arrays are shared. Since xdrDecode fills
	 * capability and saId in place, decoding into the copy also changes the original.
	 */
	public FeatureKey(FeatureKey original) {
		keyVersion = original.keyVersion;
		capability = original.capability;
		saId = original.saId;
		digest = original.digest;
		limit = original.limit;
		duration = original.duration;
		keyId = original.keyId;
		supportedFeatureBundleId = original.supportedFeatureBundleId;
	}

	private int keyVersion;
	public int getKeyVersion()
	{
		return keyVersion;
	}
	public FeatureKey setKeyVersion(int x)
	{
		this.keyVersion = x;
		return this;
	}

	private Capability capability = new Capability();
	public Capability getCapability()
	{
		return capability;
	}
	public FeatureKey setCapability(Capability x)
	{
		this.capability = x;
		return this;
	}

	private SAIdentifier saId = new SAIdentifier();
	public SAIdentifier getSaId()
	{
		return saId;
	}
	public FeatureKey setSaId(SAIdentifier x)
	{
		this.saId = x;
		return this;
	}

	/**
	 * Sent as XDR variable-length opaque data, which carries its own length on the wire.
	 */
	private byte[] digest;
	public byte[] getDigest()
	{
		return digest;
	}
	public FeatureKey setDigest(byte[] x)
	{
		this.digest = x;
		return this;
	}

	private int limit;
	public int getLimit()
	{
		return limit;
	}
	public FeatureKey setLimit(int x)
	{
		this.limit = x;
		return this;
	}

	private int duration;
	public int getDuration()
	{
		return duration;
	}
	public FeatureKey setDuration(int x)
	{
		this.duration = x;
		return this;
	}

	private byte[] keyId;
	public byte[] getKeyId()
	{
		return keyId;
	}
	public FeatureKey setKeyId(byte[] x)
	{
		this.keyId = x;
		return this;
	}

	private int supportedFeatureBundleId;
	public int getSupportedFeatureBundleId()
	{
		return supportedFeatureBundleId;
	}
	public FeatureKey setSupportedFeatureBundleId(int x)
	{
		this.supportedFeatureBundleId = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int encodeBase;

		// Every field is written whatever its value, and the prefix set at the end lets xdrDecode
		// find the record end.
		encodeBase = xdrs.prepareLength();
		xdrs.putInt(this.keyVersion);
		capability.xdrEncode(xdrs);
		saId.xdrEncode(xdrs);
		xdrs.putVariableOpaque(this.digest);
		xdrs.putInt(this.limit);
		xdrs.putInt(this.duration);
		xdrs.putVariableOpaque(this.keyId);
		xdrs.putInt(this.supportedFeatureBundleId);
		xdrs.setLength(encodeBase);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int decodeBase;
		int decodeLength;

		decodeLength = xdrs.getInt();
		decodeBase = xdrs.getPosition();
		decodeLength += decodeBase;
		// Reading stops at the first field past the record end, and later fields keep their prior
		// values; a record ending after limit leaves duration, keyId and supportedFeatureBundleId
		// unchanged.
		if(xdrs.getPosition() < decodeLength) this.keyVersion = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) capability.xdrDecode(xdrs);
		if(xdrs.getPosition() < decodeLength) saId.xdrDecode(xdrs);
		if(xdrs.getPosition() < decodeLength) this.digest = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < decodeLength) this.limit = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) this.duration = xdrs.getInt();
		if(xdrs.getPosition() < decodeLength) this.keyId = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < decodeLength) this.supportedFeatureBundleId = xdrs.getInt();
		// Consumes bytes beyond the last known field so the next record in the stream is read from
		// its start.
		xdrs.skip(decodeLength - xdrs.getPosition());
	}
}
