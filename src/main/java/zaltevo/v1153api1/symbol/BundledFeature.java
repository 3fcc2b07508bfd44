/*
 * Pairs a FeatureId with an array of FeatureAttribute entries in a length-prefixed XDR struct. The
 * array is written as a count followed by each element in order. Decode builds a fresh array of
 * that count and fills it with new elements.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BundledFeature implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public BundledFeature() {
	}

	public BundledFeature(BundledFeature original) {
		this.featureId = original.featureId;
		this.featureAttribute = original.featureAttribute;
	}

	private FeatureId featureId = new FeatureId();

	public FeatureId getFeatureId() {
		return featureId;
	}

	public BundledFeature setFeatureId(FeatureId _x) {
		this.featureId = _x;
		return this;
	}

	private FeatureAttribute featureAttribute[];

	public FeatureAttribute[] getFeatureAttribute() {
		return featureAttribute;
	}

	public BundledFeature setFeatureAttribute(FeatureAttribute[] _x) {
		this.featureAttribute = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		featureId.xdrEncode(xdrs);
		// A null array is sent as count 0, so after a round trip null comes back as an empty
		// array. Every element must be non-null, or xdrEncode throws NullPointerException.
		int _cnt = featureAttribute == null ? 0 : featureAttribute.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			featureAttribute[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			featureId.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			// The count is taken from the stream as is; a negative value makes the array
			// allocation throw NegativeArraySizeException.
			final int _cnt = xdrs.getInt();
			featureAttribute = new FeatureAttribute[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				featureAttribute[_i] = new FeatureAttribute();
				featureAttribute[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
