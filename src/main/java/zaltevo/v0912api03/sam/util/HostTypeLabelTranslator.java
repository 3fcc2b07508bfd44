/*
 * Turns a host type code held as bytes into a display label: the bytes are decoded to a string
 * through UnicodeTranslator, the string is matched against a fixed set of known codes to pick a
 * resource key, and that key is looked up in Resource. If the lookup gives no text, the decoded
 * code itself is returned, so codes without a translation still display. getBytes encodes a label
 * back into bytes through the same translator.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.symbol.UnicodeTranslator;

public class HostTypeLabelTranslator
{
	/*
	       This method returns the translated host type label if there is one in the resource,
		   Otherwise the default label is returned.
	*/
	public static String getTranslatedLabel(byte[] hostTypeBytes)
	{
		// Stays empty when the decoded code matches none of the branches below.
		String resourceKey = "";
		String retVal = null;

		// Decode the byte array and get the base String
		String hostTypeLabel = getUnTranslatedLabel(hostTypeBytes);

		// Map the label to its resource key
        if (hostTypeLabel.equals("AIX"))
		{
			resourceKey = "HOST_TYPE_LABEL_AIX";
		}
		else if (hostTypeLabel.equals("AIXAVT"))
		{
			resourceKey = "HOST_TYPE_LABEL_AIXAVT";
		}
		else if (hostTypeLabel.equals("HPX"))
		{
			resourceKey = "HOST_TYPE_LABEL_HPX";
		}
		else if (hostTypeLabel.equals("LNX"))
		{
			resourceKey = "HOST_TYPE_LABEL_LNX";
		}
		else if (hostTypeLabel.equals("NCR"))
		{
			resourceKey = "HOST_TYPE_LABEL_NCR";
		}
		else if (hostTypeLabel.equals("NWR"))
		{
			resourceKey = "HOST_TYPE_LABEL_NWR";
		}
		else if (hostTypeLabel.equals("S86"))
		{
			resourceKey = "HOST_TYPE_LABEL_S86";
		}
		else if (hostTypeLabel.equals("IRX"))
		{
			resourceKey = "HOST_TYPE_LABEL_IRX";
		}
		else if (hostTypeLabel.equals("SOL"))
		{
			resourceKey = "HOST_TYPE_LABEL_SOL";
		}
		else if (hostTypeLabel.equals("SOLAVT"))
		{
			resourceKey = "HOST_TYPE_LABEL_SOLAVT";
		}
		else if (hostTypeLabel.equals("UWR"))
		{
			resourceKey = "HOST_TYPE_LABEL_UWR";
		}
		else if (hostTypeLabel.equals("WNTCLSP4"))
		{
			resourceKey = "HOST_TYPE_LABEL_WNTCLSP4";
		}
		else if (hostTypeLabel.equals("WNTCLSP5"))
		{
			resourceKey = "HOST_TYPE_LABEL_WNTCLSP5";
		}
		else if (hostTypeLabel.equals("WNTNCLSP4"))
		{
			resourceKey = "HOST_TYPE_LABEL_WNTNCLSP4";
		}
		else if (hostTypeLabel.equals("WNTNCLSP5"))
		{
			resourceKey = "HOST_TYPE_LABEL_WNTNCLSP5";
		}
		else if (hostTypeLabel.equals("W2KCL"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KCL";
		}
		else if (hostTypeLabel.equals("W2KNCL"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KNCL";
		}
        else if (hostTypeLabel.equals("W2KNETCL"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KNETCL";
		}
		else if (hostTypeLabel.equals("W2KNETNCL"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KNETNCL";
		}
		else if (hostTypeLabel.equals("W2KNETCLDMP"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KNETCLDMP";
		}
		else if (hostTypeLabel.equals("W2KNETNCLDMP"))
		{
			resourceKey = "HOST_TYPE_LABEL_W2KNETNCLDMP";
		}
		else if (hostTypeLabel.equals("PTX"))
		{
			resourceKey = "HOST_TYPE_LABEL_PTX";
		}
		else if (hostTypeLabel.equals("NWRFO"))
		{
			resourceKey = "HOST_TYPE_LABEL_NWRFO";
		}


		// Look up the translated label in the resource
		retVal = Resource.getString(resourceKey);
		// A null or empty translation falls back to the decoded code; for example, if
		// HOST_TYPE_LABEL_PTX has no text, "PTX" is returned unchanged.
		if (retVal != null && retVal.length() > 0)
		{
			return retVal;
		}
		else
		{
			return hostTypeLabel;
		}
	}

	/**
	 * Decoding only, with no resource lookup; getTranslatedLabel uses this string both to match a
	 * key and as its fallback text.
	 */
	public static String getUnTranslatedLabel(byte[] hostTypeBytes)
	{
		return UnicodeTranslator.getString(hostTypeBytes);
	}

	public static byte[] getBytes(String hostTypeLabel)
	{
		return UnicodeTranslator.getBytes(hostTypeLabel);
	}
}
