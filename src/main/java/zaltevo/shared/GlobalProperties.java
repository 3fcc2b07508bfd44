package zaltevo.shared;

/**
 * GlobalProperties stores global static properties.  Clients wanting to
 * read or write GlobalProperties should use the public static methods.
 */
public class GlobalProperties<T> {
    public static final GlobalProperties<String> TOP_LEVEL_APP_VERSION = new GlobalProperties<String>();
    private T m_Value;

    /**
     * gets boolean global property
     *
     * @param      propertyKey      boolean global property key
     * @return     bool property
     */
    public static boolean getGlobalPropertyBool(GlobalProperties<Boolean> propertyKey) throws GlobalPropertyNotInitializedException {
        return propertyKey.getValue().booleanValue();
    }    // getGlobalPropertyBool

    /**
     * sets boolean global property
     *
     * @param      propertyKey      boolean global property key
     * @param      value            boolean global property value
     */
    public static void setGlobalPropertyBool(GlobalProperties<Boolean> propertyKey, boolean value) {
        propertyKey.setValue(new Boolean(value));
    }    // setGlobalPropertyBool

    /**
     * gets string global property
     *
     * @param      propertyKey       string global property key
     * @return     string property
     */
    public static String getGlobalPropertyString(GlobalProperties<String> propertyKey) throws GlobalPropertyNotInitializedException {
        return propertyKey.getValue();
    }    // getGlobalPropertyString

    /**
     * sets string global property
     *
     * @param      propertyKey      string global property key
     * @param      value            string global property value
     */
    public static void setGlobalPropertyString(GlobalProperties<String> propertyKey, String value) {
        propertyKey.setValue(value);
    }    // setGlobalPropertyString

    /**
     * gets integer global property
     *
     * @param      propertyKey      integer global property key
     * @return     int property
     */
    public static int getFeatureStateInteger(GlobalProperties<Integer> propertyKey) throws GlobalPropertyNotInitializedException {
        return propertyKey.getValue().intValue();
    }    // getFeatureStateInteger

    /**
     * sets integer global property
     *
     * @param      propertyKey      integer global property key
     * @param      value            integer global property value
     */
    public static void setGlobalPropertyInteger(GlobalProperties<Integer> propertyKey, int value) {
        propertyKey.setValue(new Integer(value));
    }    // setGlobalPropertyInteger

    /**
     * a default constructor
     */
    private GlobalProperties() {
        m_Value = null;
    }

    private GlobalProperties(T value) {
        m_Value = value;
    }

    private synchronized T getValue() throws GlobalPropertyNotInitializedException {
        if (m_Value == null) {
            throw new GlobalPropertyNotInitializedException();
        }
        return m_Value;
    }

    private synchronized void setValue(T value) {
        m_Value = value;
    }
}    // GlobalProperties
