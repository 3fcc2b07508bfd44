package zaltevo.v1110api36.sam.configuration.feature;

import zaltevo.v1110api36.sam.jal.FeatureView;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;

import javax.swing.Icon;

/**
 * Wraps the calls of the underlying feature view and adds the FeatureType of the feature on top of them.
 */
public class FeatureViewWrapper {

    private FeatureView m_FeatureView;
    private FeatureType m_Type;

    public FeatureViewWrapper(FeatureView featureView) {
        m_FeatureView = featureView;
        m_Type = calculateType();
    }

    public static FeatureViewWrapper createFeatureViewWrapper(StorageArrayInfo storageArrayInfo, FeatureView feature) {

        FeatureViewWrapper featureViewWrapper;
        // snapshot features also carry the per-array snapshot feature view
        if (feature.getFeatureId().getValue() == 4) {
            featureViewWrapper = new SnapshotFeatureViewWrapper(feature, storageArrayInfo
                .getFeatureView(13));
        } else {
            featureViewWrapper = new FeatureViewWrapper(feature);
        }
        return featureViewWrapper;
    }

    /**
     * @return feature type based on visual state
     */
    public FeatureType getType() {
        return m_Type;
    }

    /**
     * @return FeatureView to wrap
     */
    public FeatureView getFeatureView() {
        return m_FeatureView;
    }

    public String getDescription() {
        return m_FeatureView.getDescription();
    }

    public boolean isFullyCompliant() {
        return m_FeatureView.isFullyCompliant();
    }

    public Icon getStatusIcon(boolean needsLargeIcon) {
        return m_FeatureView.getStatusIcon(needsLargeIcon);
    }

    public long getEnabledTime() {
        return m_FeatureView.getEnabledTime();
    }

    public long getExpirationTime() {
        return m_FeatureView.getExpirationTime();
    }

    public int getNumberOfDefinedElements() {
        return m_FeatureView.getNumberOfDefinedElements();
    }

    public int getCurrentLimit() {
        return m_FeatureView.getCurrentLimit();
    }

    public String getLimitUnit() {
        return m_FeatureView.getUnit();
    }

    public Boolean getActivatedStatus() {
        return m_FeatureView.getActivatedStatus();
    }

    public String getARVMActivationStatusString() {
        return m_FeatureView.getARVMActivationStatusString();
    }

    /**
     * @return if this feature is a trial enabled feature.
     */
    public boolean isTrial() {
        return m_FeatureView.isTrial();
    }

    /**
     * @return if this feature is an expired trial.
     */
    public boolean isExpiredTrial() {
        return m_FeatureView.isExpiredTrial();
    }

    /**
     * @return if this feature is currently active and being used for a trial.
     */
    public boolean isTrialInUse() {
        return m_FeatureView.isTrialInUse();
    }

    /**
     * @return if this feature is currently inactive and unused.
     */
    public boolean isUnusedTrial() {
        return m_FeatureView.isUnusedTrial();
    }

    public int getKeyDuration() {
        return m_FeatureView.getKeyDuration();
    }

    private FeatureType calculateType() {
        if (m_FeatureView.isTrialInUse()) {
            return FeatureType.TRIAL_ACTIVE;
        }

        if (m_FeatureView.isUnusedTrial()) {
            return FeatureType.TRIAL_AVAILABLE;
        }

        if (m_FeatureView.isEnabled()) {
            return FeatureType.ENABLED;
        }

        return FeatureType.DISABLED;

    }

}
