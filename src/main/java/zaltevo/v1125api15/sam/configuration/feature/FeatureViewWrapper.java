package zaltevo.v1125api15.sam.configuration.feature;

import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;

import javax.swing.Icon;

//==========================================================================
//
//  Class:   FeatureViewWrapper
//
//--------------------------------------------------------------------------

public class FeatureViewWrapper
{

	private FeatureView	m_FeatureView;

	private FeatureType	m_Type;

    /**
     * Create an instance of FeatureViewWrapper if the given feature doesn't 
     * require any special handling; otherwise, create a suitable instance of 
     * derived class.
     * @param storageArrayInfo Store array info object for the selected array
     * @param feature Feature information from controller for the given feature
     */
	public static FeatureViewWrapper createFeatureViewWrapper(
        final StorageArrayInfo storageArrayInfo,
        final FeatureView feature)
	{
	    // Determine the feature view wrapper
        FeatureViewWrapper featureViewWrapper;
        if (feature.getFeatureId().getValue() == 4)
        {
            // For Snapshot, get the per-array feature as well
            // to correctly compute the Snapshot limit from controller reported limit
            featureViewWrapper = new SnapshotFeatureViewWrapper(
               feature, storageArrayInfo.getFeatureView(13));
        }
        else
        {
            // Other features need no special handling
            featureViewWrapper = new FeatureViewWrapper(feature);
        }

        return featureViewWrapper;
	}
	
	/**
	 * Create an instance of FeatureViewWrapper
	 * @param featureView the FeatureView that is wrapped.
	 */
	public FeatureViewWrapper(final FeatureView featureView)
	{
		m_FeatureView = featureView;
		m_Type = calculateType();
	}

	/**
	 * Get the type of this feature.
	 * @return the FeatureType calculated for the wrapped feature.
	 */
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
	
	public Icon getStatusIcon(final boolean needsLargeIcon)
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
		return m_FeatureView.getUnit();
	}
	
	/**
	 * @return a boolean indicating this feature is activated 
	 *         or null if this feature does not have this concept
	 */
    public Boolean getActivatedStatus()
    {
        return m_FeatureView.getActivatedStatus();
    }
    
    /**
     * @return a string describing the status of ARVM activation for a feature
     */
    public String getARVMActivationStatusString()
    {
        return m_FeatureView.getARVMActivationStatusString();
    }

    /**
     * Assuming that there exists only 0 or 1 key for a given feature, 
     * either the feature has an installed key or existed as trial at some point.  
     * 
     * @return true if a key is installed or if a trial was used even if expired
     */	
    public boolean isTrial()
    {
        return m_FeatureView.isTrial();
    }

    /**
     * An expired trial requires removal to reset the trial itself, reducing value for the user.  
     * This is the only state differentiation that occurs between active trial and the trial being expired.
     * 
     * @return true if the installed trial key has expired
     */    
    public boolean isExpiredTrial()
    {
        return m_FeatureView.isExpiredTrial();
    }

    /**
     * An added license had with an expiration date has been activated.
     * Note that an expired key may still return true because it has been used.
     * 
     * @return boolean true if a trial license is in operation
     */    
    public boolean isTrialInUse()
    {
        return m_FeatureView.isTrialInUse();
    }
    
    /**
     * An unused trial license is a non-expired license that has yet to be activated.
     * As such, this is the one case were the expiration date provided is irrelevant.
     * 
     * @return boolean true if the feature has an added license that has not been used
     */
	public boolean isUnusedTrial()
	{
		return m_FeatureView.isUnusedTrial();
	}	

	/**
	 * @return the standard trial key duration in days if the feature has not yet been tried
	 *         or the remaining duration of the current trial otherwise
	 */
	public int getKeyDuration()
	{
		return m_FeatureView.getKeyDuration();
	}	
	
	/**
	 * Helper method that calculates the FeatureType for this element.
	 * @return The FeatureType for this element.
	 */
	private FeatureType calculateType()
	{
	    FeatureType ret = null;
		if (m_FeatureView.isTrialInUse())
		{
			ret = FeatureType.TRIAL_ACTIVE;
		}
		else if (m_FeatureView.isUnusedTrial())
		{
			ret = FeatureType.TRIAL_AVAILABLE;
		}
		else if (m_FeatureView.isEnabled())
		{
			ret = FeatureType.ENABLED;
		}
		else
		{
			ret = FeatureType.DISABLED;
		}
		return ret;
	}
}
