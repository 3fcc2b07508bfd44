package zaltevo.v1050api07.factory;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Defines Software component identifiers for use with VariationFactory.
 */
public final class SoftwareComponentID {
    /** IPv6 support for iSCSI. */
    public static final SoftwareComponentID SW_FEATURE_ISCSI_IPV6 = new SoftwareComponentID("ISCSI_IPV6");
    /** A name for iSCSI capabilities in SMclient. */
    public static final SoftwareComponentID SW_FEATURE_ISCSI = new SoftwareComponentID("ISCSI");
    /** IPv6 support for Ethernet. */
    public static final SoftwareComponentID SW_FEATURE_ETHERNET_IPV6 = new SoftwareComponentID("ETHERNET_IPV6");
    /** Don't show RAID 3 in create drive group dialog. */
    public static final SoftwareComponentID SW_FEATURE_EXCLUDE_RAID3 = new SoftwareComponentID("EXCLUDE_RAID3");
    /** Managed Units page doesn't use Unified Tree Manager. */
    public static final SoftwareComponentID SW_FEATURE_DISABLE_UTM_CHANGE = new SoftwareComponentID("DISABLE_UTM_CHANGE");
    /** Mercury support. */
    public static final SoftwareComponentID SW_FEATURE_MERCURY_SUPPORT = new SoftwareComponentID("MERCURY_SUPPORT");
    /** Denotes autocollect support. */
    public static final SoftwareComponentID SW_FEATURE_DDC_AUTOCOLLECT = new SoftwareComponentID("DDC_AUTOCOLLECT");
    /** Suppress the MEL alert for DDC. */
    public static final SoftwareComponentID SW_FEATURE_DDC_SUPPRESS_MEL_ALERT = new SoftwareComponentID("DDC_SUPPRESS_MEL_ALERT");
    /** Default group should always be relevant. */
    public static final SoftwareComponentID SW_FEATURE_DISPLAY_DEFAULT_GROUP = new SoftwareComponentID("DISPLAY_DEFAULT_GROUP");
    /**
     * Confirm if password is set and not the default firmware value.
     * If not prompt a warning.
     */
    public static final SoftwareComponentID SW_FEATURE_WARN_PASSWORD_NULL_OR_WEAK = new SoftwareComponentID("WARN_PASSWORD_NULL_OR_WEAK");

    /** Format for key used to reference the OEM property in VariationStrings. */
    static final String OEM_PROPERTY_KEY = "OEM_{0}_FEATURES";
    /** Format used to construct a field name from a SW feature. */
    static final String FEATURE_PATTERN  = "SW_FEATURE_{0}";

    /** The path to the segregated Strings for this package. */
    static final String BUNDLE_NAME = "zaltevo.v1050api07.factory.VariationStrings";
    /** Resource bundle for variation specific strings in this package. */
    static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(SoftwareComponentID.BUNDLE_NAME);

    private String m_ID;

    /**
     * Creates a SoftwareComponentID.
     */
    private SoftwareComponentID(String id) {
        m_ID = id;
    }

    /**
     * Gets a list of supported software components for a variation of storage manager.
     * @return the supported software components
     */
    static SoftwareComponentID[] getSupportedComponents() {
        final String DELIMITER = ",";

        StringTokenizer cTokenizer = new StringTokenizer(getComponentsString(), DELIMITER);

        Collection features = new ArrayList();
        String componentName;
        // populate a collection for each of the software feature tokens
        while (cTokenizer.hasMoreElements()) {
            componentName = (String) cTokenizer.nextElement();
            features.add(new SoftwareComponentID(componentName));
            // show warning to indicate a constant needs to be added
            if (Trace.isTracing(97)) {
                traceMissingConstants(componentName);
            }
        }
        // return the data in the appropriate return type
        SoftwareComponentID[] supportedComponents = new SoftwareComponentID[0];
        supportedComponents = (SoftwareComponentID[]) features.toArray(supportedComponents);
        return supportedComponents;
    }

    /**
     * Gets the components for the supported software components.
     * @return the components for the supported software
     */
    private static String getComponentsString() {
        final String NON_OEM = "0";
        // determine which storage manager variation is running
        String manager = System.getProperty(VariationFactory.STORAGE_MANAGER, NON_OEM);
        String componentsString;
        // get the components string, default to non-OEM if no feature list defined for the current manager
        try {
            componentsString = RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, new Object[] {manager}));
        } catch (MissingResourceException mre) {
            componentsString = RESOURCE_BUNDLE.getString(MessageFormat.format(OEM_PROPERTY_KEY, new Object[] {NON_OEM}));
        }
        return componentsString;
    }

    /**
     * Assume the integrator will add a component and a subsequent constant in this class,
     * and add a warning message to alert the integrator from forgetting to do both.
     * @param componentName the component name
     */
    private static void traceMissingConstants(String componentName) {
        try {
            Class thisClass = SoftwareComponentID.class;
            thisClass.getField(MessageFormat.format(FEATURE_PATTERN, new Object[] {componentName}));
        } catch (NoSuchFieldException nsfe) {
            // message for missing field
            Trace.println(97, "SoftwareComponentID - A constant doesn't exist for feature, " +
                componentName + ".");
        } catch (SecurityException sece) {
            Trace.printStackTrace(79, sece);
        }
    }

    /**
     * An overridden method for hashCode.
     * @return the hash code
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((m_ID == null) ? 0 : m_ID.hashCode());
        return result;
    }

    /**
     * An overridden method for equals.
     * @param o the Object to compare
     * @return true if equals, false if not
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SoftwareComponentID other = (SoftwareComponentID) o;
        if (m_ID == null) {
            return other.m_ID == null;
        }
        return m_ID.equals(other.m_ID);
    }
}
