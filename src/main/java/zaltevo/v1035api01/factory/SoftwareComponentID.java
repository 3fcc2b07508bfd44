package zaltevo.v1035api01.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 *  An Identifier for a software component that may exist in a particular
 *  instance of Santricity.  Two software components must be tested for
 *  equality using the equals method on this object.
 *  
 */
public final class SoftwareComponentID
{
    public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 =
        new SoftwareComponentID("ISCSI_IPV6");
    
    public static final SoftwareComponentID SW_FEATURE_ISCSI =
        new SoftwareComponentID("ISCSI");
    
    public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 =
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

    static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
    static final String FEATURE_PATTERN = "SW_FEATURE_{0}";
    static final String BUNDLE_NAME = "zaltevo.v1035api01.factory.VariationStrings";
    static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private String m_ID;

    /**
     *  Constructs a new software component identifier.
     *
     *  @param  ID  the identifier for this component.
     */
    private SoftwareComponentID(String ID)
    {
        m_ID = ID;
    }

    /**
     *  A factory method to get a list of SoftwareComponentID for all the
     *  software components that exist in this particular instance of Santricity.
     *
     *  @returns an array of SoftwareComponentID, one for each software
     *  component that exists in this instance of Santricity.
     */
    static SoftwareComponentID[] getSupportedComponents()
    {
        StringTokenizer st = new StringTokenizer(getComponentsString(), ","); //NO I18N
        String component = null;
        Collection components = new ArrayList();

        while (st.hasMoreElements())
        {
            component = (String)st.nextElement();
            components.add(new SoftwareComponentID(component));
            if (Trace.isTracing(97))
                traceMissingConstants(component);
        }

        return (SoftwareComponentID[])components.toArray(
            new SoftwareComponentID[0]);
    }

    private static String getComponentsString()
    {
        String rtnVal;
        String oem = System.getProperty("storageManager", "0"); //NO I18N

        try
        {
            rtnVal = RESOURCE_BUNDLE.getString(MessageFormat.format(
                OEM_PROPERTY_KEY, new Object[] { oem } ));
        }
        catch (MissingResourceException exc)
        {
            rtnVal = RESOURCE_BUNDLE.getString(MessageFormat.format(
                OEM_PROPERTY_KEY, new Object[] { "0" } ));
        }
        return rtnVal;
    }

    private static void traceMissingConstants(String component)
    {
        try
        {
            SoftwareComponentID.class.getField(MessageFormat.format(
                FEATURE_PATTERN, new Object[] { component } ));
        }
        catch (NoSuchFieldException exc)
        {
            Trace.println(97,
                "SoftwareComponentID - A constant doesn't exist for feature, " //NO I18N
                + component + '.'); //NO I18N
        }
        catch (SecurityException exc)
        {
            Trace.printStackTrace(79, exc);
        }
    }
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((m_ID == null) ? 0 : m_ID.hashCode());
        return result;
    }
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SoftwareComponentID other = (SoftwareComponentID) obj;
        if (m_ID == null) {
            if (other.m_ID != null)
                return false;
        } else if (!m_ID.equals(other.m_ID))
            return false;
        return true;
    }
}
