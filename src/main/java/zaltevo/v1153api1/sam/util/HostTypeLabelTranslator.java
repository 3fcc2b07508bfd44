package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.HashMap;
import java.util.Map;

public class HostTypeLabelTranslator
{

    private static final String HOST_TYPE_KEY_WINDOWS = "HOST_TYPE_LABEL_WINDOWS";
    private static final String HOST_TYPE_KEY_WINDOWS_DMP = "HOST_TYPE_LABEL_WINDOWS_DMP";

    private static final Map<String, String> m_HostTypeLabelMap = new HashMap<String, String>();
    static
    {
        // Maps each raw host type label to the resource key of its displayed label
        m_HostTypeLabelMap.put("FactoryDefault",      "HOST_TYPE_LABEL_FACTORY_DEFAULT");
        m_HostTypeLabelMap.put("AIX",                 "HOST_TYPE_LABEL_AIX");
        m_HostTypeLabelMap.put("AIXAVT",              "HOST_TYPE_LABEL_AIXAVT");
        m_HostTypeLabelMap.put("AIX MPIO",            "HOST_TYPE_LABEL_AIXMPIO");
        m_HostTypeLabelMap.put("LNX",                 "HOST_TYPE_LABEL_LNX");
        m_HostTypeLabelMap.put("NWR",                 "HOST_TYPE_LABEL_NWR");
        m_HostTypeLabelMap.put("IRX",                 "HOST_TYPE_LABEL_IRX");
        m_HostTypeLabelMap.put("SOL",                 "HOST_TYPE_LABEL_SOL");
        m_HostTypeLabelMap.put("WNTNCLSP5",           getWindowsLabelKey("HOST_TYPE_LABEL_WNTNCLSP5", false));
        m_HostTypeLabelMap.put("W2KNETCL",            getWindowsLabelKey("HOST_TYPE_LABEL_W2KNETCL", false));
        m_HostTypeLabelMap.put("W2KNETNCL",           getWindowsLabelKey("HOST_TYPE_LABEL_W2KNETNCL", false));
        m_HostTypeLabelMap.put("W2KNETCLDMP",         getWindowsLabelKey("HOST_TYPE_LABEL_W2KNETCLDMP", true));
        m_HostTypeLabelMap.put("W2KNETNCLDMP",        getWindowsLabelKey("HOST_TYPE_LABEL_W2KNETNCLDMP", true));
        m_HostTypeLabelMap.put("PTX",                 "HOST_TYPE_LABEL_PTX");
        m_HostTypeLabelMap.put("NWRFO",               "HOST_TYPE_LABEL_NWRFO");
        m_HostTypeLabelMap.put("MacTPGSALUA",         "HOST_TYPE_LABEL_MacTPGSALUA");
        m_HostTypeLabelMap.put("SolTPGSALUA",         "HOST_TYPE_LABEL_SolTPGSALUA");
        m_HostTypeLabelMap.put("LnxALUA",             "HOST_TYPE_LABEL_LnxALUA");
        m_HostTypeLabelMap.put("HPXTPGS",             "HOST_TYPE_LABEL_HPXTPGS");
        m_HostTypeLabelMap.put("WinTPGSALUA",         "HOST_TYPE_LABEL_WinTPGSALUA");
        m_HostTypeLabelMap.put("LnxTPGSALUA",         "HOST_TYPE_LABEL_LnxTPGSALUA");
        m_HostTypeLabelMap.put("LnxTPGSALUA_SF",      "HOST_TYPE_LABEL_LnxTPGSALUA_SF");
        m_HostTypeLabelMap.put("VmwTPGSALUA",         "HOST_TYPE_LABEL_VmwTPGSALUA");
        m_HostTypeLabelMap.put("LnxTPGSALUA_PM",      "HOST_TYPE_LABEL_LnxTPGSALUA_PM");
        m_HostTypeLabelMap.put("ONTAP_ALUA",          "HOST_TYPE_LABEL_ONTAP_ALUA");
        m_HostTypeLabelMap.put("ONTAP_RDAC",          "HOST_TYPE_LABEL_ONTAP_RDAC");
        m_HostTypeLabelMap.put("LnxDHALUA",           "HOST_TYPE_LABEL_LnxDHALUA");
        m_HostTypeLabelMap.put("ATTOClusterAllOS",    "HOST_TYPE_LABEL_ATTOClusterAllOS");
    }


    // HostTypeLabelTranslator is made up of static methods only, this stops it from being instantiated
    private HostTypeLabelTranslator()
    {
    }

    public static String getTranslatedLabel(byte[] rawLabel)
    {
        return getTranslatedLabel(getUnTranslatedLabel(rawLabel));
    }

    public static String getTranslatedLabel(String rawLabel)
    {
        String translatedLabelKey  = "";
        String translatedLabel     = null;

        //exact match, lookup key for the translated host type label and check to see if it exists in the Resource class
        translatedLabelKey = m_HostTypeLabelMap.get(rawLabel);
        if((translatedLabelKey != null) && (translatedLabelKey.length() > 0))
        {
            translatedLabel = Resource.getString(translatedLabelKey);
            if ((translatedLabel != null) && (translatedLabel.length() > 0))
            {
                //found a translated entry
                return translatedLabel;
            }
        }

        return rawLabel;
    }



    public static String getUnTranslatedLabel(byte[] bytes)
    {
        //this should never be translated, it should return the real unique untranslated name for the host type
        return UnicodeTranslator.getString(bytes);
    }


    public static byte[] getBytes(String hostTypeLabel)
    {
        //always use the UnicodeTranslator
        return UnicodeTranslator.getBytes(hostTypeLabel);
    }


   /**
    * Utility method used to map Windows host type labels to proper resource string
    * keys based on the CONSOLIDATED_WINDOWS_HOST_TYPES feature state. When the
    * feature is enabled, all Windows host types use the consolidated "Windows" label key.
    *
    * @param hostTypeLabelKey The key used in finding the displayed label for a Windows
    * host type.
    * @param isDMP true if the key is for a DMP variant of a Windows host type.
    * @return The same key if the feature is not enabled; otherwise, the "Windows" label key
    * (HOST_TYPE_KEY_WINDOWS or HOST_TYPE_KEY_WINDOWS_DMP).*/

    private static String getWindowsLabelKey(String hostTypeLabelKey, boolean isDMP)
    {
        boolean isConsolidatedWindows =
            GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CONSOLIDATED_WINDOWS_HOST_TYPES);

        if (isConsolidatedWindows)
        {
            return isDMP ? HOST_TYPE_KEY_WINDOWS_DMP : HOST_TYPE_KEY_WINDOWS;
        }
        else
        {
            return hostTypeLabelKey;
        }
    }
}
