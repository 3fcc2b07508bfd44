/*
 * Wraps a FeatureView for the list, passing most queries straight through and adding a FeatureType
 * computed once in the constructor. Later changes in the underlying view's trial or enabled state
 * are not reflected by getType. createFeatureViewWrapper is the entry used by the list model,
 * since it builds the snapshot subclass that the renderer expects for feature id 4.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;

import javax.swing.Icon;

public class FeatureViewWrapper
{
    private FeatureView m_FeatureView;
    private FeatureType m_Type;

    public FeatureViewWrapper(FeatureView featureView)
    {
        m_FeatureView = featureView;
        m_Type = calculateType();
    }

    /**
     * Only for id 4 is arrayInfo consulted, to fetch the paired view; other ids wrap the given
     * view alone.
     */
    public static FeatureViewWrapper createFeatureViewWrapper(StorageArrayInfo arrayInfo, FeatureView featureView)
    {
        FeatureViewWrapper wrapper;

        // Snapshot features (id 4) are paired with the feature view of id 13
        if (featureView.getFeatureId().getValue() == 4)
        {
            wrapper = new SnapshotFeatureViewWrapper(featureView, arrayInfo.getFeatureView(13));
        }
        else
        {
            wrapper = new FeatureViewWrapper(featureView);
        }

        return wrapper;
    }

    public FeatureType getType()
    {
        return m_Type;
    }

    public FeatureView getFeatureView()
    {
        return m_FeatureView;
    }

    public String getDescription()
    {
        return m_FeatureView.getDescription();
    }

    public boolean isFullyCompliant()
    {
        return m_FeatureView.isFullyCompliant();
    }

    public Icon getStatusIcon(boolean isBig)
    {
        return m_FeatureView.getStatusIcon(isBig);
    }

    public long getEnabledTime()
    {
        return m_FeatureView.getEnabledTime();
    }

    public long getExpirationTime()
    {
        return m_FeatureView.getExpirationTime();
    }

    public int getNumberOfDefinedElements()
    {
        return m_FeatureView.getNumberOfDefinedElements();
    }

    public int getCurrentLimit()
    {
        return m_FeatureView.getCurrentLimit();
    }

    /**
     * Returns the view's getUnit under the name used by the renderer's limit text.
     */
    public String getLimitUnit()
    {
        return m_FeatureView.getUnit();
    }

    public Boolean getActivatedStatus()
    {
        return m_FeatureView.getActivatedStatus();
    }
    public String getARVMActivationStatusString()
    {
        return m_FeatureView.getARVMActivationStatusString();
    }

    public boolean isTrial()
    {
        return m_FeatureView.isTrial();
    }

    public boolean isExpiredTrial()
    {
        return m_FeatureView.isExpiredTrial();
    }

    public boolean isTrialInUse()
    {
        return m_FeatureView.isTrialInUse();
    }

    public boolean isUnusedTrial()
    {
        return m_FeatureView.isUnusedTrial();
    }

    public int getKeyDuration()
    {
        return m_FeatureView.getKeyDuration();
    }

    /**
     * Checks run in priority order, so a trial in use is TRIAL_ACTIVE whatever the other flags
     * say, an unused trial comes next, then enabled, and anything else is DISABLED.
     */
    private FeatureType calculateType()
    {
        if (m_FeatureView.isTrialInUse())
            return FeatureType.TRIAL_ACTIVE;

        if (m_FeatureView.isUnusedTrial())
            return FeatureType.TRIAL_AVAILABLE;

        if (m_FeatureView.isEnabled())
            return FeatureType.ENABLED;

        return FeatureType.DISABLED;
    }
}
