/*
 * Maps host-type codes to display labels. A byte-array code is first decoded to a String through
 * UnicodeTranslator, then matched against a fixed set of codes to pick a resource key whose text
 * is read through Resource. When the consolidated-Windows feature flag is on, the many Windows
 * codes collapse onto one shared key (or a shared DMP key), so different hosts show the same
 * label. A code with no key, or whose key yields no text, is returned unchanged. All methods are
 * static and keep no state, and the private constructor keeps the class from being instantiated
 * from outside.
 */
package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.symbol.UnicodeTranslator;

/**
 * Utility for converting byte array representations of host types to unicode <code>String</code>
 * representations.
 *
 */
public class HostTypeLabelTranslator
{
    ///////////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////////
    private            HostTypeLabelTranslator () { }

    ///////////////////////////////////////////////////////////////////////////
    // Behaviours
    ///////////////////////////////////////////////////////////////////////////

    public static String getTranslatedLabel ( byte[] label )
    {
        // Decodes the bytes first, so byte and String inputs share one matching path and the same
        // fallback.
        return( getTranslatedLabel( getUnTranslatedLabel( label ) ) );
    }

    /**
     * Exact, case-sensitive matching picks the resource key: "AIX" yields HOST_TYPE_LABEL_AIX,
     * while "aix" matches nothing and comes back as "aix". A null label throws
     * NullPointerException at the first equals call.
     */
    public static String getTranslatedLabel ( String label )
    {
        // Stays empty when no branch matches, and the length test below uses that to skip the
        // lookup.
        String   resourceKey = "";
        String   translatedLabel = null;
        // Read once per call, so a change to the flag takes effect on the next translation with no
        // cached result.
        boolean  consolidatedWindowsTypes = GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.CONSOLIDATED_WINDOWS_HOST_TYPES );

        if ( label.equals( "AIX" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_AIX";
        }
        else if ( label.equals( "AIXAVT" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_AIXAVT";
        }
        else if ( label.equals( "HPX" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_HPX";
        }
        else if ( label.equals( "LNX" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_LNX";
        }
        else if ( label.equals( "NCR" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_NCR";
        }
        else if ( label.equals( "NWR" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_NWR";
        }
        else if ( label.equals( "S86" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_S86";
        }
        else if ( label.equals( "IRX" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_IRX";
        }
        else if ( label.equals( "SOL" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_SOL";
        }
        else if ( label.equals( "SOLAVT" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_SOLAVT";
        }
        else if ( label.equals( "UWR" ) )
        {
            resourceKey   = "HOST_TYPE_LABEL_UWR";
        }
        else if ( label.equals( "WNTCLSP4" ) )
        {
            // With the flag on, each classic Windows code in this chain (for example WNTCLSP4 or
            // W2KNCL) maps to the same HOST_TYPE_LABEL_WINDOWS key; with it off, each keeps its
            // own key.
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_WNTCLSP4";
            }
        }
        else if ( label.equals( "WNTCLSP5" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_WNTCLSP5";
            }
        }
        else if ( label.equals( "WNTNCLSP4" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_WNTNCLSP4";
            }
        }
        else if ( label.equals( "WNTNCLSP5" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_WNTNCLSP5";
            }
        }
        else if ( label.equals( "W2KCL" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KCL";
            }
        }
        else if ( label.equals( "W2KNCL" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNCL";
            }
        }
        else if ( label.equals( "W2KNETCL" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNETCL";
            }
        }
        else if ( label.equals( "W2KNETSCL" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNETSCL";
            }
        }
        else if ( label.equals( "W2KNETNCL" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNETNCL";
            }
        }
        else if ( label.equals( "W2KNETCLDMP" ) )
        {
            // The two DMP variants consolidate to a separate HOST_TYPE_LABEL_WINDOWS_DMP key
            // rather than the plain Windows one, so they stay distinguishable while the flag is
            // on.
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS_DMP";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNETCLDMP";
            }
        }
        else if ( label.equals( "W2KNETNCLDMP" ) )
        {
            if ( consolidatedWindowsTypes)
            {
                resourceKey = "HOST_TYPE_LABEL_WINDOWS_DMP";
            }
            else
            {
                resourceKey = "HOST_TYPE_LABEL_W2KNETNCLDMP";
            }
        }
        else if ( label.equals( "WinTPGS" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_WinTPGS";
        }
        else if ( label.equals( "LNXTPGS" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_LNXTPGS";
        }
        else if ( label.equals( "PTX" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_PTX";
        }
        else if ( label.equals( "NWRFO" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_NWRFO";
        }
        else if ( label.equals( "MAC" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_MAC";
        }
        else if ( label.equals( "IBMi" ) )
        {
            resourceKey = "HOST_TYPE_LABEL_IBMi";
        }
        else if ( consolidatedWindowsTypes && label.equals( "Windows" ))
        {
            // Generic Windows labels get a key only when consolidation is on; with the flag off,
            // "Windows" matches no branch and is returned as is.
            resourceKey = "HOST_TYPE_LABEL_WINDOWS";
        }
        else if ( consolidatedWindowsTypes && label.startsWith( "Vista" ))
        {
            // Prefix match: any label starting with "Vista", such as "Vista64", shares the Windows
            // key, but only while the flag is on.
            resourceKey = "HOST_TYPE_LABEL_WINDOWS";
        }

        if ( resourceKey.length() > 0 )
        {
            // Called only with a non-empty key; the result may still be null or empty, which the
            // next check covers.
            translatedLabel = Resource.getString( resourceKey );
        }
        
        // If we could not find a matching resource, return the label just as it was
        if ( translatedLabel == null || translatedLabel.length() == 0 )
        {
            // The fallback keeps the raw code visible: an unknown "XYZ" returns "XYZ" rather than
            // null.
            translatedLabel = label;
        }

        return( translatedLabel );
    }

    /**
     * Plain decode with no resource lookup, for callers that need the raw host-type code.
     */
    public static String getUnTranslatedLabel ( byte[] label )
    {
        return( UnicodeTranslator.getString( label ) );
    }

    /**
     * Encodes in the opposite direction through the same UnicodeTranslator, turning a code String
     * back into bytes.
     */
    public static byte[] getBytes ( String label )

    {
        return( UnicodeTranslator.getBytes( label ) );
    }

}
