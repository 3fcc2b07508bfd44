package zaltevo.v1125api15.sam.configuration.feature;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1125api15.sam.configuration.ConfigUtilities;
import zaltevo.v1125api15.sam.jal.FeatureView;
import zaltevo.v1125api15.shared.BottomBorder;
import zaltevo.v1125api15.shared.list.ListPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.UIManager;

//==========================================================================
//
//  Class:   FeatureCellRenderer
//
//--------------------------------------------------------------------------

class FeatureCellRenderer
    implements ListPanel.CellRenderer<FeatureViewWrapper>
{
    //----------------------- Private Constants ---------------------------
    
    private static final TraceComponent FEATURES_TRACE =
        TraceConstants.TRACE_COMPONENTS[58];

    /** Milliseconds per day */
    private static final long DAYS_IN_MILLIS = 1000*60*60*24;
    
    // Private Instance Variables
    
    /** The color used for the separator between cell contents. */
    private final Color m_SeparatorColor;
    
    /** The factory for the actions that can be performed on this type. */
    private final FeatureActionFactory m_FeatureActionFactory;

    private final int m_CellHeight;

    public FeatureCellRenderer(final Color separatorColor, final int cellHeight, final FeatureActionFactory featureActionFactory)
    {
        m_SeparatorColor = separatorColor;        
        m_CellHeight = cellHeight;
        m_FeatureActionFactory = featureActionFactory;
    }
    
    @Override
    public Component createRendererComponent(ListPanel listPanel, FeatureViewWrapper feature, int index, boolean hasFocus)
    {
        FeatureType type = feature.getType();
        
        Action action = getFeatureAction(feature);        
        
        String quickHelp = getFeatureQuickHelp(feature);        
        CellPanel cellPanel = new CellPanel(feature.getDescription(), feature.getStatusIcon(true), quickHelp, UIManager.getColor("Panel.foreground"));
        
        cellPanel.setDetailsLeft(generateLeftDetails(type, feature));
        cellPanel.setDetailsRight(generateRightDetails(type, feature));        
        cellPanel.setBorder(new BottomBorder(m_SeparatorColor));
        cellPanel.setButtonAction(action);
        
        cellPanel.setPreferredSize(new Dimension(cellPanel.getPreferredSize().width, m_CellHeight));
        cellPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, m_CellHeight));        
               
        return cellPanel;
    }

    /**
     * Get the quick help string corresponding to the type of feature
     * 
     * @param feature The feature view wrapper
     * @return String The quick help string
     */
    private String getFeatureQuickHelp(FeatureViewWrapper feature)
    {
        String resourceKey;
        
        switch (feature.getFeatureView().getFeatureId().getValue())
        {
            case 8:
                resourceKey = "MIXED_DRIVE_QUICK_HELP";
                break;

            case 6:
                resourceKey = "REMOTE_MIRRORING_QUICK_HELP";
                break;

            case 18:
                resourceKey = "RAID6_QUICK_HELP";
                break;

            case 50:
                resourceKey = "ARVM_MIRROR_QUICK_HELP";
                break;

            case 22:
                resourceKey = "PROTECTION_INFORMATION_QUICK_HELP";
                break;

            case 30:
                resourceKey = "DRIVE_SLOT_LIMIT_QUICK_HELP";
                break;

            case 47:
                resourceKey = "FLASH_READ_CACHE_QUICK_HELP";
                break;

            case 3:
                resourceKey = "STORAGE_PARTITIONS_QUICK_HELP";
                break;

            case 23:
                resourceKey = "SOLID_STATE_DISK_QUICK_HELP";
                break;

            case 4:
                resourceKey = "SNAPSHOT_QUICK_HELP";                
                break;

            case 51:
                resourceKey = "PIT_QUICK_HELP";
                break;

            case 5:
                resourceKey = "VOLUME_COPY_QUICK_HELP";
                break;

            case 58:
                resourceKey = "THIN_VOLUME_QUICK_HELP";
                break;

            case 21:
                resourceKey = "SECURE_VOLUME_QUICK_HELP";
                break;

            case 31:
                resourceKey = "FDE_PROXY_KEY_MANAGEMENT_QUICK_HELP";                
                break;

            case 12:
                resourceKey = "PERFORMANCE_TIER_QUICK_HELP";                
                break;
                
            default:
                FEATURES_TRACE.println(Level.WARNING, "Quick Help isn't defined for feature - {0}", new Object[] {feature.getDescription()});
                return "";
        }
        return Resource.getString(resourceKey);
    }

    private Action getFeatureAction(FeatureViewWrapper feature)
    {        
        Action action = null;
        FeatureType type = feature.getType();
        
        if (type == FeatureType.ENABLED)
        {
            action = m_FeatureActionFactory.createDisableAction(feature.getFeatureView());
        }
        else if (type == FeatureType.TRIAL_AVAILABLE)
        {
            action = m_FeatureActionFactory.createTryNowAction(feature);
        }
        return action;
    }

    private String generateRightDetails(Object type, FeatureViewWrapper feature)
    {
    	FeatureView featureView = null;
        StringBuilder details = new StringBuilder();
        String messageFormat = null;
        boolean        keyLimit;

        appendKeyRequiredText(type, details);
        appendTrialDateText(feature, details);        
        
        // Any compliance message should be before usage or limit text
        ConfigUtilities.appendComplianceText(feature.getFeatureView(), details, Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"), true);

        // SnapshotFeatureViewWrapper contains two feature views --
        // one reflecting per-volume and other reflecting per-array snapshot support
        if (feature.getFeatureView().getFeatureId().getValue() == 4)
        {
            featureView = ((SnapshotFeatureViewWrapper)feature).getSnapshotPerArrayFeatureView();
        }
        else
        {
            // All other feature views are represented by just one feature
            // suitable to determine feature usage and limits
            featureView = feature.getFeatureView();
        }
        
        // Get the appropriate message depending upon what kind of limit is being shown
        if (featureView.getFeatureId().getValue() == 30 &&
            featureView.getKeyLimit() > featureView.getCurrentLimit())
        {
            // Key limit is higher than configured limit, so show Key Limit string
            keyLimit      = true;
            messageFormat = Resource.getString("CELL_RENDERER_X_OF_Y_USED_KEY_LIMIT");
        }
        else
        {
            // Key limit, if applicable, is the lowest limit or matches current limit
            // No need to show key limit in those cases show regular "used of limit" string
            keyLimit      = false;
            messageFormat = Resource.getString("CELL_RENDERER_X_OF_Y_USED");                      
        }        
        // If the limit is defined, then add its usage information to the details.
        ConfigUtilities.appendUsedOfLimitText(featureView,
                                              details,
                                              messageFormat,
                                              true,
                                              keyLimit);

        // Create formatted detail message.
        return MessageFormat.format(Resource.getString("CELL_RENDERER_RIGHT_DETAILS"), details);
    }

    /**
     * Add key required text if feature is disabled
     * @param type Feature Type
     * @param details StringBuilder containing details
     */
    private void appendKeyRequiredText(Object type, StringBuilder details)
    {
        if (type == FeatureType.DISABLED)
        {
            details.append(Resource.getString("CELL_RENDERER_KEY_REQUIRED"));
        }
    }

    /**
     * Add details about trial if the feature is a trial
     * @param feature FeatureViewWrapper
     * @param details StringBuilder containing details
     */
    private void appendTrialDateText(FeatureViewWrapper feature, StringBuilder details)
    {
        if ((feature.isTrial() == true) && (feature.getEnabledTime() > 0))
		{
            ConfigUtilities.addBreak(details);

			String patternEnabled = Resource.getString("CELL_RENDERER_TRIAL_ENABLED");
			Date startDate = new Date(feature.getEnabledTime());
			Date endDate = new Date(feature.getExpirationTime());
			String text = MessageFormat.format(patternEnabled, startDate, endDate);
			details.append(text);
			
			ConfigUtilities.addBreak(details);

            long featureExpirationTime = feature.getExpirationTime();
            long currentSystemTime = System.currentTimeMillis();
            int keyDuration = feature.getKeyDuration();

            FEATURES_TRACE.println(
                Level.INFO,
                "feature id: {0}, featureExpirationTime: {1}, currentSystemTime: {2}, keyDuration: {3}",
                new Object[] { feature.getFeatureView().getFeatureId().getValue(), featureExpirationTime, currentSystemTime, keyDuration });

            // Computed in floating-point days so that a partial day is rounded up below.
            double daysRemaining = (featureExpirationTime - currentSystemTime) / (double)DAYS_IN_MILLIS; // ceil(0.1)=1

            // To prevent showing a negative number of days, cap each end of our values.
            String displayString = Resource.getString("UNKNOWN");

            if (currentSystemTime > featureExpirationTime)
            {
                // This shouldn't happen, but just in case.
                displayString = Integer.toString(0);
            }
            else if (daysRemaining > keyDuration)
            {
                // This shouldn't happen.
                displayString = Integer.toString(keyDuration);
            }
            else
            {
                // Normal match
                displayString = Integer.toString((int)Math.ceil(daysRemaining));
            }
			
			details.append(MessageFormat.format(Resource.getString("CELL_RENDERER_DAYS_REMAINING"),
			                                    displayString));
		}
    }
    
    private String generateLeftDetails(FeatureType type, FeatureViewWrapper featureViewWrapper)
    {
        String limitString;
        if (featureViewWrapper.getCurrentLimit() > 0)
        {
            // If the limit is defined, then add its usage information to the details.
            limitString = 
                MessageFormat.format(Resource.getString("LIMIT_DETAILS"), Integer.toString(featureViewWrapper.getCurrentLimit()),
                    featureViewWrapper.getLimitUnit());
        }
        else
        {
            // otherwise, leave the limit text empty.
            limitString = "";
        }

        String typeString;
        if (featureViewWrapper.isUnusedTrial())
        {
            // If we have an unused trial, tell the user how many days she can have.
            typeString = MessageFormat.format(type.toString(), featureViewWrapper.getKeyDuration());
        }
        else
        {
            // Either the feature is enabled, or there's a used trial, or the user doesn't care anyway.
            typeString = type.toString();
            Boolean activated = featureViewWrapper.getActivatedStatus();
            if (activated != null)
            {
                // In some cases we might need to gather more detailed text about activation status
                if (featureViewWrapper.getFeatureView().getFeatureId().getValue() == 50)
                {   
                    typeString += featureViewWrapper.getARVMActivationStatusString(); 
                }
                else
                {
                    typeString += Resource.getString(activated.equals(true) ? "ACTIVATED" : "DEACTIVATED");
                }
            }
        }

        // Enabled - X of X used:  || Disabled: 
        String left = MessageFormat.format(Resource.getString("CELL_RENDERER_LEFT_DETAILS"), typeString, limitString);
        return left;
    }
    
    interface FeatureActionFactory
    {
        Action createTryNowAction(FeatureViewWrapper feature);
        
        Action createDisableAction(FeatureView view);
    }
}
