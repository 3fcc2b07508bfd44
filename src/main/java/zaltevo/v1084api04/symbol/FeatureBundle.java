/*
 * Describes a named bundle of features with a submodel id, sent as name, a counted array of
 * BundledFeature, then the submodel id inside a length-framed record. Decode checks the record end
 * before each of the three parts, so a shorter body leaves later parts unchanged, and bytes after
 * the last part are skipped.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FeatureBundle implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FeatureBundle()
	{
	}
	
	/**
	 * Shares the bundledFeatures array with the source.
	 */
	public FeatureBundle(FeatureBundle copy)
	{
		name = copy.name;
		bundledFeatures = copy.bundledFeatures;
		bundleSubmodelId = copy.bundleSubmodelId;
	}
	
	private String name;
	private BundledFeature[] bundledFeatures;
	private String bundleSubmodelId;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public BundledFeature[] getBundledFeatures()
	{
		return bundledFeatures;
	}

	public void setBundledFeatures(BundledFeature[] bundledFeatures)
	{
		this.bundledFeatures = bundledFeatures;
	}

	public String getBundleSubmodelId()
	{
		return bundleSubmodelId;
	}

	public void setBundleSubmodelId(String bundleSubmodelId)
	{
		this.bundleSubmodelId = bundleSubmodelId;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int mark = out.prepareLength();
		out.putString(name);
		// A null array goes out as count 0 and comes back as an empty array.
		int len_1 = bundledFeatures == null ? 0 : bundledFeatures.length;
		out.putInt(len_1);
		for (int i_1 = 0; i_1 < len_1; ++i_1)
		{
			bundledFeatures[i_1].xdrEncode(out);
		}
		out.putString(bundleSubmodelId);
		out.setLength(mark);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		int markEnd_1 = in.getInt() + in.getPosition();
		if (in.getPosition() < markEnd_1)
			name = in.getString();
		if (in.getPosition() < markEnd_1)
		{
			int len_1 = in.getInt();
			List<BundledFeature> list_1 = new ArrayList<BundledFeature>();
			// Each pass decodes one whole entry; stopping at the record end means fewer than len_1
			// entries can be read, and bundleSubmodelId is then read only if bytes remain.
			for (int i_1 = 0; i_1 < len_1 && in.getPosition() < markEnd_1; ++i_1)
			{
				BundledFeature entry_1 = new BundledFeature();
				entry_1.xdrDecode(in);
				list_1.add(entry_1);
			}
			bundledFeatures = list_1.toArray(new BundledFeature[list_1.size()]);
		}
		if (in.getPosition() < markEnd_1)
			bundleSubmodelId = in.getString();
		in.skip(markEnd_1 - in.getPosition());
	}

}
