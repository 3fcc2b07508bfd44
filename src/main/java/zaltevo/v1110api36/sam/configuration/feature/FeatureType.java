/*
 * Display states of a feature. Each holds localized text fetched once when the enum loads, and
 * toString returns it; the renderer sometimes uses that text as a format pattern.
 */
package zaltevo.v1110api36.sam.configuration.feature;

public enum FeatureType {
    TRIAL_AVAILABLE(Resource.getString("FEATURE_TRIAL_AVAILABLE")),
    TRIAL_ACTIVE(Resource.getString("TRIAL_ACTIVE")),
    ENABLED(Resource.getString("ENABLED")),
    DISABLED(Resource.getString("DISABLED")),
    ;

    private String m_Text;

    private FeatureType(String text) {
        m_Text = text;
    }

    @Override
    public String toString() {
        return m_Text;
    }
}
