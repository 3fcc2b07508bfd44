/*
 * Describes one feature attribute as a discriminated union: featureAttrId picks which of seven
 * values is sent, and only that value is written after the id inside a length-framed record.
 * Decode reads the id and then only the matching field, leaving every other field as it was, so
 * one instance may hold stale values from earlier decodes or sets; read the field that matches
 * getFeatureAttrId. An id with no case encodes no value, and decode skips whatever body follows
 * it.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FeatureAttribute implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FeatureAttribute()
	{
	}
	
	/**
	 * Copies references, so supportedValues is the same array as in the source.
	 */
	public FeatureAttribute(FeatureAttribute copy)
	{
		featureAttrId = copy.featureAttrId;
		keyEnabled = copy.keyEnabled;
		keyLimit = copy.keyLimit;
		shippedEnabled = copy.shippedEnabled;
		shippedLimit = copy.shippedLimit;
		subjectToGoldKey = copy.subjectToGoldKey;
		supportedValues = copy.supportedValues;
		evaluationDuration = copy.evaluationDuration;
	}
	
	private FeatureAttrId featureAttrId = new FeatureAttrId();
	private boolean keyEnabled;
	private int keyLimit;
	private boolean shippedEnabled;
	private int shippedLimit;
	private boolean subjectToGoldKey;
	/**
	 * Stays null until set or decoded with the supported-values id.
	 */
	private VarLenString[] supportedValues;
	private int evaluationDuration;

	public FeatureAttrId getFeatureAttrId()
	{
		return featureAttrId;
	}

	public void setFeatureAttrId(FeatureAttrId featureAttrId)
	{
		this.featureAttrId = featureAttrId;
	}

	public boolean getKeyEnabled()
	{
		return keyEnabled;
	}

	public void setKeyEnabled(boolean keyEnabled)
	{
		this.keyEnabled = keyEnabled;
	}

	public int getKeyLimit()
	{
		return keyLimit;
	}

	public void setKeyLimit(int keyLimit)
	{
		this.keyLimit = keyLimit;
	}

	public boolean getShippedEnabled()
	{
		return shippedEnabled;
	}

	public void setShippedEnabled(boolean shippedEnabled)
	{
		this.shippedEnabled = shippedEnabled;
	}

	public int getShippedLimit()
	{
		return shippedLimit;
	}

	public void setShippedLimit(int shippedLimit)
	{
		this.shippedLimit = shippedLimit;
	}

	public boolean getSubjectToGoldKey()
	{
		return subjectToGoldKey;
	}

	public void setSubjectToGoldKey(boolean subjectToGoldKey)
	{
		this.subjectToGoldKey = subjectToGoldKey;
	}

	public VarLenString[] getSupportedValues()
	{
		return supportedValues;
	}

	public void setSupportedValues(VarLenString[] supportedValues)
	{
		this.supportedValues = supportedValues;
	}

	public int getEvaluationDuration()
	{
		return evaluationDuration;
	}

	public void setEvaluationDuration(int evaluationDuration)
	{
		this.evaluationDuration = evaluationDuration;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		featureAttrId.xdrEncode(out);
		switch (featureAttrId.getValue())
		{
		case FeatureAttrId.FEATURE_ATTR_SHIPPED_ENABLED:
			out.putBoolean(shippedEnabled);
			break;
		case FeatureAttrId.FEATURE_ATTR_SHIPPED_LIMIT:
			out.putInt(shippedLimit);
			break;
		case FeatureAttrId.FEATURE_ATTR_KEY_ENABLED:
			out.putBoolean(keyEnabled);
			break;
		case FeatureAttrId.FEATURE_ATTR_KEY_LIMIT:
			out.putInt(keyLimit);
			break;
		case FeatureAttrId.FEATURE_ATTR_SUPPORTED_VALUES:
		{
			// A null array is sent as count 0 and decodes as an empty array.
			int len_1 = supportedValues == null ? 0 : supportedValues.length;
			out.putInt(len_1);
			for (int i_1 = 0; i_1 < len_1; ++i_1)
			{
				supportedValues[i_1].xdrEncode(out);
			}
		}
			break;
		case FeatureAttrId.FEATURE_ATTR_SUBJECT_TO_GOLD_KEY:
			out.putBoolean(subjectToGoldKey);
			break;
		case FeatureAttrId.FEATURE_ATTR_EVAL_DURATION:
			out.putInt(evaluationDuration);
			break;
		default:
			break;
		}
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		// Record end is the length int plus the position after it; the supported-values loop and
		// the final skip are measured against it.
		int markEnd_1 = in.getInt() + in.getPosition();
		// The id is read unconditionally, with no record-end check before it.
		featureAttrId.xdrDecode(in);
		switch (featureAttrId.getValue())
		{
		case FeatureAttrId.FEATURE_ATTR_SHIPPED_ENABLED:
			shippedEnabled = in.getBoolean();
			break;
		case FeatureAttrId.FEATURE_ATTR_SHIPPED_LIMIT:
			shippedLimit = in.getInt();
			break;
		case FeatureAttrId.FEATURE_ATTR_KEY_ENABLED:
			keyEnabled = in.getBoolean();
			break;
		case FeatureAttrId.FEATURE_ATTR_KEY_LIMIT:
			keyLimit = in.getInt();
			break;
		case FeatureAttrId.FEATURE_ATTR_SUPPORTED_VALUES:
		{
			int len_1 = in.getInt();
			List<VarLenString> list_1 = new ArrayList<VarLenString>();
			// Ends at the declared count or the record end; a count of 4 whose body fits only 2
			// strings leaves a 2-element array.
			for (int i_1 = 0; i_1 < len_1 && in.getPosition() < markEnd_1; ++i_1)
			{
				VarLenString entry_1 = new VarLenString();
				entry_1.xdrDecode(in);
				list_1.add(entry_1);
			}
			// Replaces the whole array, even with an empty one when the count is 0.
			supportedValues = list_1.toArray(new VarLenString[list_1.size()]);
		}
			break;
		case FeatureAttrId.FEATURE_ATTR_SUBJECT_TO_GOLD_KEY:
			subjectToGoldKey = in.getBoolean();
			break;
		case FeatureAttrId.FEATURE_ATTR_EVAL_DURATION:
			evaluationDuration = in.getInt();
			break;
		default:
			break;
		}
		// Skips the rest of the body, which covers values for ids with no case and any trailing
		// bytes after a known value.
		in.skip(markEnd_1 - in.getPosition());
	}

}
