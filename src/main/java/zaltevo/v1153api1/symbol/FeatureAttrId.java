/*
 * Wraps one int attribute identifier, written and read as a single bare int with no length word,
 * so unlike the framed types it cannot carry added fields. The constants name known identifiers,
 * but neither the int constructor nor setValue checks a value against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureAttrId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FeatureAttrId()
	{
	}
	
	public FeatureAttrId(FeatureAttrId copy)
	{
		value = copy.value;
	}
	

	public FeatureAttrId(int value)
	{
		this.value = value;
	}
	
	public static final int FEATURE_ATTR_SHIPPED_ENABLED = (1);
	public static final int FEATURE_ATTR_SHIPPED_LIMIT = (2);
	public static final int FEATURE_ATTR_KEY_ENABLED = (3);
	public static final int FEATURE_ATTR_KEY_LIMIT = (4);
	public static final int FEATURE_ATTR_SUPPORTED_VALUES = (5);
	public static final int FEATURE_ATTR_SUBJECT_TO_GOLD_KEY = (6);
	public static final int FEATURE_ATTR_EVAL_DURATION = (7);

	private int value;
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Replaces the value with whatever int comes next in the stream, including values outside
		// the listed constants.
		value = in.getInt();
	}

}
