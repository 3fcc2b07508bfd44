/*
 * Holds a named feature bundle, its list of bundled features and a submodel id, sent over XDR as a
 * length-prefixed record in the fixed order: name, feature count and entries, submodel id.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureBundle implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	public FeatureBundle() {
	}

	/**
	 * Shallow copy; the bundledFeatures array is shared with the original.
	 */
	public FeatureBundle(FeatureBundle original) {
		name = original.name;
		bundledFeatures = original.bundledFeatures;
		bundleSubmodelId = original.bundleSubmodelId;
	}

	private String name;
	public String getName()
	{
		return name;
	}
	public FeatureBundle setName(String x)
	{
		this.name = x;
		return this;
	}

	private BundledFeature[] bundledFeatures;
	public BundledFeature[] getBundledFeatures()
	{
		return bundledFeatures;
	}
	public FeatureBundle setBundledFeatures(BundledFeature[] x)
	{
		this.bundledFeatures = x;
		return this;
	}

	private String bundleSubmodelId;
	public String getBundleSubmodelId()
	{
		return bundleSubmodelId;
	}
	public FeatureBundle setBundleSubmodelId(String x)
	{
		this.bundleSubmodelId = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int encodeBase;

		encodeBase = xdrs.prepareLength();
		xdrs.putString(this.name);
		// A null array is written as count 0, so after a round trip it comes back as an empty
		// array.
		int count = (this.bundledFeatures == null) ? 0 : this.bundledFeatures.length;
		xdrs.putInt(count);
		for (int i = 0; i < count; i++)
		{
			(this.bundledFeatures[i]).xdrEncode(xdrs);
		}
		xdrs.putString(this.bundleSubmodelId);
		xdrs.setLength(encodeBase);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int decodeBase;
		int decodeLength;

		decodeLength = xdrs.getInt();
		decodeBase = xdrs.getPosition();
		decodeLength += decodeBase;
		// Each field is read only while the position is still before the record end, so a shorter
		// record leaves the later fields unchanged; a record holding just the name leaves
		// bundledFeatures and bundleSubmodelId as they were.
		if(xdrs.getPosition() < decodeLength) this.name = xdrs.getString();
		if(xdrs.getPosition() < decodeLength) {
			int count = xdrs.getInt();
			this.bundledFeatures = new BundledFeature[count];
			for (int i = 0; i < count; i++)
			{
				this.bundledFeatures[i] = new BundledFeature();
				(this.bundledFeatures[i]).xdrDecode(xdrs);
			}
		}
		if(xdrs.getPosition() < decodeLength) this.bundleSubmodelId = xdrs.getString();
		xdrs.skip(decodeLength - xdrs.getPosition());
	}
}
