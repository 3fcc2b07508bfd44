/*
 * Turns a byte-encoded host type code into display text. The bytes are decoded through
 * UnicodeTranslator, and each recognized code picks a resource key of the form
 * HOST_TYPE_LABEL_<code>. The localized string for that key is returned, or the decoded code
 * itself when no usable text comes back. getBytes does the reverse encoding with the same
 * translator.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.symbol.UnicodeTranslator;

public class HostTypeLabelTranslator {
  
   public static String getTranslatedLabel(byte[] aLabel) {
      // Any code not matched by the chain below keeps this blank key.
      String labelKey = ""; // keep as blank
      String label = null;
      String unTranslatedLabel = getUnTranslatedLabel(aLabel);
      // Matching is exact and case-sensitive, so "LNX" selects HOST_TYPE_LABEL_LNX, while "lnx" or
      // " LNX" match nothing and fall through.
      if( unTranslatedLabel.equals("AIX") )
         labelKey = "HOST_TYPE_LABEL_AIX";
      else if( unTranslatedLabel.equals("AIXAVT") )
         labelKey = "HOST_TYPE_LABEL_AIXAVT";
      else if( unTranslatedLabel.equals("HPX") )
         labelKey = "HOST_TYPE_LABEL_HPX";
      else if( unTranslatedLabel.equals("LNX") )
         labelKey = "HOST_TYPE_LABEL_LNX";
      else if( unTranslatedLabel.equals("NCR") )
         labelKey = "HOST_TYPE_LABEL_NCR";
      else if( unTranslatedLabel.equals("NWR") )
         labelKey = "HOST_TYPE_LABEL_NWR";
      else if( unTranslatedLabel.equals("S86") )
         labelKey = "HOST_TYPE_LABEL_S86";
      else if( unTranslatedLabel.equals("IRX") )
         labelKey = "HOST_TYPE_LABEL_IRX";
      else if( unTranslatedLabel.equals("SOL") )
         labelKey = "HOST_TYPE_LABEL_SOL";
      else if( unTranslatedLabel.equals("SOLAVT") )
         labelKey = "HOST_TYPE_LABEL_SOLAVT";
      else if( unTranslatedLabel.equals("UWR") )
         labelKey = "HOST_TYPE_LABEL_UWR";
      else if( unTranslatedLabel.equals("WNTCLSP4") )
         labelKey = "HOST_TYPE_LABEL_WNTCLSP4";
      else if( unTranslatedLabel.equals("WNTCLSP5") )
         labelKey = "HOST_TYPE_LABEL_WNTCLSP5";
      else if( unTranslatedLabel.equals("WNTNCLSP4") )
         labelKey = "HOST_TYPE_LABEL_WNTNCLSP4";
      else if( unTranslatedLabel.equals("WNTNCLSP5") )
         labelKey = "HOST_TYPE_LABEL_WNTNCLSP5";
      else if( unTranslatedLabel.equals("W2KCL") )
         labelKey = "HOST_TYPE_LABEL_W2KCL";
      else if( unTranslatedLabel.equals("W2KNCL") )
         labelKey = "HOST_TYPE_LABEL_W2KNCL";
      else if( unTranslatedLabel.equals("W2KNETCL") )
         labelKey = "HOST_TYPE_LABEL_W2KNETCL";
      else if( unTranslatedLabel.equals("W2KNETNCL") )
         labelKey = "HOST_TYPE_LABEL_W2KNETNCL";
      else if( unTranslatedLabel.equals("W2KNETCLDMP") )
         labelKey = "HOST_TYPE_LABEL_W2KNETCLDMP";
      else if( unTranslatedLabel.equals("W2KNETNCLDMP") )
         labelKey = "HOST_TYPE_LABEL_W2KNETNCLDMP";
      else if( unTranslatedLabel.equals("PTX") )
         labelKey = "HOST_TYPE_LABEL_PTX";
      else if( unTranslatedLabel.equals("NWRFO") )
         labelKey = "HOST_TYPE_LABEL_NWRFO";
      
	   // A null or empty lookup result counts as no translation, and the decoded code is shown
	   // as-is. For example, if HOST_TYPE_LABEL_SOL has no text, "SOL" is returned.
	   label = Resource.getString(labelKey);
	   if ((label != null) && (label.length() > 0))
		  return label;
	   else
	      return unTranslatedLabel;
   }

   /**
    * getTranslatedLabel compares the string produced here against its fixed codes, so both must
    * use the same decoding.
    */
   public static String getUnTranslatedLabel(byte[] aLabel) {
	   return UnicodeTranslator.getString(aLabel);
   }
   
   /**
    * Inverse of getUnTranslatedLabel, encoding a label back into bytes with the same translator.
    */
   public static byte[] getBytes(String aLabel) {
	   return UnicodeTranslator.getBytes(aLabel);
   }
}
