/*
 * Turns host type labels from the controller, passed as bytes, into display strings. The bytes are
 * decoded to text, a known label is mapped to a resource key, and the key is looked up. If there
 * is no match, or the lookup gives nothing, the decoded label itself is returned.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.symbol.UnicodeTranslator;

/**
 * This object translates host type labels that are sent from the controller into 
 * user strings.  The labels coming from the controller are often initials, and we
 * would like to change them into meaningful OS labels.  Any unknown strings will
 * be passed through untranslated.
 */
public class HostTypeLabelTranslator
{
  /**
   * Decodes the bytes through getUnTranslatedLabel, then goes through an equals chain that is
   * exact and case-sensitive. For example, "LNX" selects HOST_TYPE_LABEL_LNX and returns that
   * resource's text, but "lnx" matches nothing.
   */
  public static String getTranslatedLabel(byte[] sourceHostTypeLabel)
  {
	  // Keeps this initial value when no branch matches, so any label outside the chain reaches
	  // the lookup with no key set.
	  String resourceKey = "";
	  String untranslatedHostTypeLabel;
	  String translatedHostTypeLabel = null;
      untranslatedHostTypeLabel = getUnTranslatedLabel(sourceHostTypeLabel);

      if (untranslatedHostTypeLabel.equals("AIX"))
         resourceKey = "HOST_TYPE_LABEL_AIX";
      else if (untranslatedHostTypeLabel.equals("AIXAVT"))
         resourceKey = "HOST_TYPE_LABEL_AIXAVT";
      else if (untranslatedHostTypeLabel.equals("HPX"))
         resourceKey = "HOST_TYPE_LABEL_HPX";
      else if (untranslatedHostTypeLabel.equals("LNX"))
         resourceKey = "HOST_TYPE_LABEL_LNX";
      else if (untranslatedHostTypeLabel.equals("NCR"))
         resourceKey = "HOST_TYPE_LABEL_NCR";
      else if (untranslatedHostTypeLabel.equals("NWR"))
         resourceKey = "HOST_TYPE_LABEL_NWR";
      else if (untranslatedHostTypeLabel.equals("S86"))
         resourceKey = "HOST_TYPE_LABEL_S86";
      else if (untranslatedHostTypeLabel.equals("IRX"))
         resourceKey = "HOST_TYPE_LABEL_IRX";
      else if (untranslatedHostTypeLabel.equals("SOL"))
         resourceKey = "HOST_TYPE_LABEL_SOL";
      else if (untranslatedHostTypeLabel.equals("SOLAVT"))
         resourceKey = "HOST_TYPE_LABEL_SOLAVT";
      else if (untranslatedHostTypeLabel.equals("UWR"))
         resourceKey = "HOST_TYPE_LABEL_UWR";
      else if(untranslatedHostTypeLabel.equals("WNTCLSP4"))
	     resourceKey = "HOST_TYPE_LABEL_WNTCLSP4";
      else if(untranslatedHostTypeLabel.equals("WNTCLSP5"))
	     resourceKey = "HOST_TYPE_LABEL_WNTCLSP5";
      else if(untranslatedHostTypeLabel.equals("WNTNCLSP4"))
		 resourceKey = "HOST_TYPE_LABEL_WNTNCLSP4";
      else if(untranslatedHostTypeLabel.equals("WNTNCLSP5"))
		 resourceKey = "HOST_TYPE_LABEL_WNTNCLSP5";
      else if(untranslatedHostTypeLabel.equals("W2KCL"))
	 	 resourceKey = "HOST_TYPE_LABEL_W2KCL";
      else if(untranslatedHostTypeLabel.equals("W2KNCL"))
         resourceKey = "HOST_TYPE_LABEL_W2KNCL";
      else if(untranslatedHostTypeLabel.equals("W2KNETCL"))
         resourceKey = "HOST_TYPE_LABEL_W2KNETCL";
      else if(untranslatedHostTypeLabel.equals("W2KNETNCL"))
         resourceKey = "HOST_TYPE_LABEL_W2KNETNCL";
      else if(untranslatedHostTypeLabel.equals("W2KNETCLDMP"))
         resourceKey = "HOST_TYPE_LABEL_W2KNETCLDMP";
      else if(untranslatedHostTypeLabel.equals("W2KNETNCLDMP"))
         resourceKey = "HOST_TYPE_LABEL_W2KNETNCLDMP";
      else if (untranslatedHostTypeLabel.equals("PTX"))
		 resourceKey = "HOST_TYPE_LABEL_PTX";
      else if(untranslatedHostTypeLabel.equals("NWRFO"))
      	 resourceKey = "HOST_TYPE_LABEL_NWRFO";
	
	  // One lookup serves every outcome of the chain. The null-or-empty test below is what turns a
	  // failed lookup into the raw-label fallback.
	  translatedHostTypeLabel = Resource.getString(resourceKey);
	  // Catches both a missing resource and an empty one. For example, if the chain picked
	  // HOST_TYPE_LABEL_PTX but no text is stored for it, the caller still gets "PTX".
	  if (translatedHostTypeLabel == null || translatedHostTypeLabel.length() <= 0)
	  {
         //As a last resort pass the host type printable string untranslated 
		 translatedHostTypeLabel = untranslatedHostTypeLabel;
      }

      return translatedHostTypeLabel;
   }


   /**
    * Gives the decoded controller text with no mapping applied. getTranslatedLabel matches against
    * this value and uses it as its fallback.
    */
   public static String getUnTranslatedLabel(byte[] sourceHostTypeLabel)
   {
	   return UnicodeTranslator.getString(sourceHostTypeLabel);
   }

   /**
    * Turns a label back into bytes with the same translator, the reverse of getUnTranslatedLabel.
    */
   public static byte[] getBytes(String hostTypeLabel)
   {
	   return UnicodeTranslator.getBytes(hostTypeLabel);
   }
   
}
