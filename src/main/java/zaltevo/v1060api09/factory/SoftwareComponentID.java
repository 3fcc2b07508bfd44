/*
 * Defines a fixed set of named software feature constants and compares instances only by their
 * string identifier, so an instance read at run time equals the constant with the same identifier.
 * getSupportedComponents reads a comma-separated feature list from the VariationStrings resource
 * bundle. It picks the key OEM_<n>_FEATURES from the storageManager system property and falls back
 * to OEM_0_FEATURES when that key is absent. Each listed name becomes a new instance even when no
 * constant matches it. When trace level 97 is on, such names are reported by looking up a public
 * static field named SW_FEATURE_<name> by reflection.
 */
package zaltevo.v1060api09.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Internal class represents software components.
 */
public final class SoftwareComponentID
{
    /**
     * A constant is found by equals only when its string matches a bundle token exactly and
     * case-sensitively, and its field name must be SW_FEATURE_ plus that string, or
     * traceMissingConstants reports the feature as having no constant.
     */
    public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 =
        new SoftwareComponentID("ISCSI_IPV6");

    public static final SoftwareComponentID SW_FEATURE_ISCSI =
        new SoftwareComponentID("ISCSI");

    public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6  =
        new SoftwareComponentID("ETHERNET_IPV6");

    public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 =
        new SoftwareComponentID("EXCLUDE_RAID3");

    public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE =
        new SoftwareComponentID("DISABLE_UTM_CHANGE");

    public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT =
        new SoftwareComponentID("MERCURY_SUPPORT");
    
    public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT =
        new SoftwareComponentID("DDC_AUTOCOLLECT");
    
    public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT =
        new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");

    public static final SoftwareComponentID SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP =
            new SoftwareComponentID("DISABLE_PORTABLE_VOLUME_GROUP");
    
    public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP =
        new SoftwareComponentID("DISPLAY_DEFAULT_GROUP");
    
    public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK =
        new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK");
    
    public static final SoftwareComponentID SW_FEATURE_REMOTE_MIRROR_CONSISTENCY_NAMING =
        new SoftwareComponentID("REMOTE_MIRROR_CONSISTENCY_NAMING");
    
    /**
     * Filled in with the storageManager value, so a value of 3 gives the lookup key
     * OEM_3_FEATURES.
     */
    final static String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
    /**
     * Turns a parsed token such as ISCSI into the field name SW_FEATURE_ISCSI for the reflective
     * lookup.
     */
    final static String FEATURE_PATTERN = "SW_FEATURE_{0}";
    final static String BUNDLE_NAME = "zaltevo.v1060api09.factory.VariationStrings";
    /**
     * Loaded once when the class initializes; if the bundle can't be located, getBundle throws and
     * the class fails to initialize, so none of the constants can be used.
     */
    final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * The only state compared by equals and hashCode; in the shown code it always comes from a
     * string literal or a StringTokenizer token, so it is never null.
     */
    private String m_ID;

    /**
     * Creates a component with the given identifier; only used within this class.
     */
    private SoftwareComponentID(String componentID)
    {
        m_ID = componentID;
    }

    /**
     * Re-reads the bundle on every call and returns fresh instances, so a list such as
     * ISCSI,ETHERNET_IPV6 yields a two-element array and an empty list yields an empty one. Only
     * commas split tokens, so a space after a comma stays part of the next identifier and that
     * instance equals no constant.
     */
    static SoftwareComponentID[] getSupportedComponents()
    {

        // searches for platform-specific features
        StringTokenizer tokenFeatures =
            new StringTokenizer(getComponentsString(), ",");

        Collection features = new ArrayList();

        // create software component object based on features
        // note that SoftwareComponentID class doesn't prevent the existence
        // of invalid objects
        while (tokenFeatures.hasMoreElements())
        {
            String feature = (String)tokenFeatures.nextElement();
            features.add(new SoftwareComponentID(feature));

            // traces features that have no matching constant
            if (Trace.isTracing(97))
                traceMissingConstants(feature);
        }

        return (SoftwareComponentID[])features.toArray(new SoftwareComponentID[0]);
    }

    /**
     * The property defaults to 0 when unset, and an unknown value such as 9 has no matching key,
     * so the generic OEM_0_FEATURES list is used instead; if that key is also missing, the second
     * MissingResourceException reaches the caller.
     */
    private static String getComponentsString()
    {
        String oem = System.getProperty("storageManager", "0");

        try
        {
            return RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, oem));
        }
        catch (MissingResourceException e)
        {
            return RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, "0"));
        }
    }

    /**
     * Only reports; the found field is discarded, and a SecurityException from reflection is
     * traced at level 79 instead of being propagated.
     */
    private static void traceMissingConstants(String feature)
    {
        try
        {
            // searches for static field based on parsed feature
            SoftwareComponentID.class.getField(MessageFormat.format(FEATURE_PATTERN, feature));
        }
        catch (NoSuchFieldException e)
        {
            Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, " + feature + ".");
        }
        catch (SecurityException e)
        {
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * Depends only on m_ID, as equals does, so a parsed instance hashes the same as the constant
     * it equals and works as a key in hash-based collections.
     */
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((m_ID == null) ? 0 : m_ID.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, which for this final class means any other
        // SoftwareComponentID.
        if (getClass() != obj.getClass())
            return false;
        final SoftwareComponentID other = (SoftwareComponentID)obj;
        if (m_ID == null)
        {
            if (other.m_ID != null)
                return false;
        }
        else if (!m_ID.equals(other.m_ID))
            return false;
        return true;
    }
}
