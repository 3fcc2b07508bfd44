/*
 * Feature states shown in the list, each tied to a resource key whose localized text toString
 * looks up on every call.
 */
package zaltevo.v1153api1.sam.configuration.feature;

public enum FeatureType
{
    TRIAL_AVAILABLE("FEATURE_TRIAL_AVAILABLE"),
    TRIAL_ACTIVE("TRIAL_ACTIVE"),
    ENABLED("ENABLED"),
    DISABLED("DISABLED");

    private String m_TextResource;

    FeatureType(String textResource)
    {
        m_TextResource = textResource;
    }

    @Override
    public String toString()
    {
        return Resource.getString(m_TextResource);
    }
}
