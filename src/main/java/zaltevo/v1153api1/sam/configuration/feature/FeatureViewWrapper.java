/*
 * Wraps a FeatureView, forwards most queries to it, and fixes the feature's FeatureType once at
 * construction. createFeatureViewWrapper is the entry point. For ID 4 it builds the snapshot
 * subclass and pairs it with a second view taken from StorageArrayInfo.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import javax.swing.Icon;

public class FeatureViewWrapper
{
    private FeatureView m_FeatureView;
    private FeatureType m_Type;

    public FeatureViewWrapper(FeatureView featureView)
    {
        m_FeatureView = featureView;
        // Type is computed once, so later changes reported by the view do not change it.
        m_Type = calculateType();
    }

    /**
     * For ID 4, storageArrayInfo must be non-null because view 13 is fetched from it; other IDs
     * never touch it.
     */
    public static FeatureViewWrapper createFeatureViewWrapper(StorageArrayInfo storageArrayInfo, FeatureView feature)
    {
        FeatureViewWrapper featureViewWrapper = null;
        
        // Snapshot features also carry the per-array snapshot feature view
        if (feature.getFeatureId().getValue() == 4)
        {
            FeatureView snapshotFeatureView = storageArrayInfo.getFeatureView(13);
            
            featureViewWrapper = new SnapshotFeatureViewWrapper(feature, snapshotFeatureView); 
            
        }
        else
        {
            featureViewWrapper = new FeatureViewWrapper(feature);
        }
        return featureViewWrapper;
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

    public Icon getStatusIcon(boolean needsLargeIcon)
    {
        return m_FeatureView.getStatusIcon(needsLargeIcon);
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

    public String getLimitUnit()
    {
        // Exposed as the limit unit but forwards the view's getUnit.
        return m_FeatureView.getUnit();
    }

    // Return the activated status of the feature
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
     * Checks in priority order: trial in use, unused trial, enabled, else disabled. For example, a
     * view that is both enabled and in a running trial becomes TRIAL_ACTIVE.
     */
    private FeatureType calculateType()
    {
        if (m_FeatureView.isTrialInUse())
        {
            return FeatureType.TRIAL_ACTIVE;
        }
        else if (m_FeatureView.isUnusedTrial())
        {
            return FeatureType.TRIAL_AVAILABLE;
        }
        else if (m_FeatureView.isEnabled())
        {
            return FeatureType.ENABLED;
        }
        else
        {
            return FeatureType.DISABLED;
        }
    }

}
