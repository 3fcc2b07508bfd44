/*
 * Carries one attribute of a licensed feature as a tagged union on the XDR stream, where the
 * attribute id picks the single field that is sent. xdrEncode writes a length prefix, the id, then
 * the selected field. xdrDecode reads them back in the same order and skips any bytes left inside
 * the length, so both methods must keep the same case-to-field mapping.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureAttribute implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	public FeatureAttribute() {
	}

	/**
	 * Shallow copy: the id object and the supportedValues array are shared with the original, so
	 * decoding into one or editing the array changes both.
	 */
	public FeatureAttribute(FeatureAttribute original) {
		featureAttrId = original.featureAttrId;
		keyEnabled = original.keyEnabled;
		keyLimit = original.keyLimit;
		shippedEnabled = original.shippedEnabled;
		shippedLimit = original.shippedLimit;
		subjectToGoldKey = original.subjectToGoldKey;
		supportedValues = original.supportedValues;
		evaluationDuration = original.evaluationDuration;
	}

	/**
	 * Starts non-null because xdrEncode and xdrDecode call into it without a null check, and
	 * xdrDecode fills this existing object in place.
	 */
	private FeatureAttrId featureAttrId = new FeatureAttrId();
	public FeatureAttrId getFeatureAttrId()
	{
		return featureAttrId;
	}
	public FeatureAttribute setFeatureAttrId(FeatureAttrId x)
	{
		this.featureAttrId = x;
		return this;
	}

	private boolean keyEnabled;
	public boolean getKeyEnabled()
	{
		return keyEnabled;
	}
	public FeatureAttribute setKeyEnabled(boolean x)
	{
		this.keyEnabled = x;
		return this;
	}

	private int keyLimit;
	public int getKeyLimit()
	{
		return keyLimit;
	}
	public FeatureAttribute setKeyLimit(int x)
	{
		this.keyLimit = x;
		return this;
	}

	private boolean shippedEnabled;
	public boolean getShippedEnabled()
	{
		return shippedEnabled;
	}
	public FeatureAttribute setShippedEnabled(boolean x)
	{
		this.shippedEnabled = x;
		return this;
	}

	private int shippedLimit;
	public int getShippedLimit()
	{
		return shippedLimit;
	}
	public FeatureAttribute setShippedLimit(int x)
	{
		this.shippedLimit = x;
		return this;
	}

	private boolean subjectToGoldKey;
	public boolean getSubjectToGoldKey()
	{
		return subjectToGoldKey;
	}
	public FeatureAttribute setSubjectToGoldKey(boolean x)
	{
		this.subjectToGoldKey = x;
		return this;
	}

	/**
	 * May be null; xdrEncode writes a null array as count 0, and xdrDecode then gives back an
	 * empty array rather than null.
	 */
	private VarLenString[] supportedValues;
	public VarLenString[] getSupportedValues()
	{
		return supportedValues;
	}
	public FeatureAttribute setSupportedValues(VarLenString[] x)
	{
		this.supportedValues = x;
		return this;
	}

	private int evaluationDuration;
	public int getEvaluationDuration()
	{
		return evaluationDuration;
	}
	public FeatureAttribute setEvaluationDuration(int x)
	{
		this.evaluationDuration = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int encodeBase;

		// The returned base goes to setLength at the end so the prefix covers everything written
		// in between, which is the length xdrDecode reads first.
		encodeBase = xdrs.prepareLength();
		featureAttrId.xdrEncode(xdrs);
		int switchVal;
		switchVal = featureAttrId.getValue();
		// only the field selected by the attribute id is encoded
		switch (switchVal) {
		case 3:
			xdrs.putBoolean(this.keyEnabled);
			break;
		case 4:
			xdrs.putInt(this.keyLimit);
			break;
		case 1:
			xdrs.putBoolean(this.shippedEnabled);
			break;
		case 2:
			xdrs.putInt(this.shippedLimit);
			break;
		case 5:
		{
			// An id of 5 with two values writes the count 2 and then both strings through their
			// own xdrEncode; an id matching no case writes the id alone.
			int count = (this.supportedValues == null) ? 0 : this.supportedValues.length;
			xdrs.putInt(count);
			for (int i = 0; i < count; i++)
			{
				(this.supportedValues[i]).xdrEncode(xdrs);
			}
			break;
		}
		case 6:
			xdrs.putBoolean(this.subjectToGoldKey);
			break;
		case 7:
			xdrs.putInt(this.evaluationDuration);
			break;
		}
		xdrs.setLength(encodeBase);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int decodeBase;
		int decodeLength;

		// The length counts the bytes after itself, so adding the position just after reading it
		// gives the absolute end of this record.
		decodeLength = xdrs.getInt();
		decodeBase = xdrs.getPosition();
		decodeLength += decodeBase;
		featureAttrId.xdrDecode(xdrs);
		int switchVal;
		switchVal = featureAttrId.getValue();
		// Fields whose case is not chosen keep whatever this object held before, since nothing
		// here resets them.
		switch (switchVal){
		case 3:
			this.keyEnabled = xdrs.getBoolean();
			break;
		case 4:
			this.keyLimit = xdrs.getInt();
			break;
		case 1:
			this.shippedEnabled = xdrs.getBoolean();
			break;
		case 2:
			this.shippedLimit = xdrs.getInt();
			break;
		case 5:
		{
			int count = xdrs.getInt();
			this.supportedValues = new VarLenString[count];
			for (int i = 0; i < count; i++)
			{
				this.supportedValues[i] = new VarLenString();
				(this.supportedValues[i]).xdrDecode(xdrs);
			}
			break;
		}
		case 6:
			this.subjectToGoldKey = xdrs.getBoolean();
			break;
		case 7:
			this.evaluationDuration = xdrs.getInt();
			break;
		}
		// Skipping to the computed end consumes trailing bytes, such as the field of an id no case
		// handles, so the next record starts in the right place.
		xdrs.skip(decodeLength - xdrs.getPosition());
	}
}
