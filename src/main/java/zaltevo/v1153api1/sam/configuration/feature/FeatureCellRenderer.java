/*
 * Turns each wrapped feature into a new CellPanel for a ListPanel row. For each cell it picks the
 * button action from the feature's type and a quick-help text from the feature ID. It builds the
 * left details (type, activation state, limit) and the right details (key-required note, trial
 * dates and days left, compliance and usage text) from localized Resource patterns. Actions come
 * from the FeatureActionFactory passed in, and every cell gets the same separator color and fixed
 * height.
 */
package zaltevo.v1153api1.sam.configuration.feature;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.shared.BottomBorder;
import zaltevo.v1153api1.shared.list.ListPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.UIManager;

class FeatureCellRenderer implements ListPanel.CellRenderer<FeatureViewWrapper>
{        
    /**
     * Trace channel for warnings about missing quick help and for the trial timing figures.
     */
    private final static TraceComponent FEATURES_TRACE = TraceConstants.TRACE_COMPONENTS[58];   

    /**
     * 86,400,000 ms; the int product fits before it is widened to long.
     */
    private final static long DAYS_IN_MILLIS = 1000 * 60 * 60 * 24;
    
    private final Color m_SeparatorColor;
    private final int m_CellHeight;
    
    private final FeatureActionFactory m_FeatureActionFactory;

    public FeatureCellRenderer(Color separatorColor, int cellHeight, FeatureActionFactory featureActionFactory)
    {                
        m_SeparatorColor = separatorColor;
        m_CellHeight = cellHeight;
        m_FeatureActionFactory = featureActionFactory;
    }    

    /**
     * Builds a fresh panel on each call rather than reusing one, so no state carries over between
     * rows.
     */
    public Component createRendererComponent(ListPanel listPanel, FeatureViewWrapper feature, int index, boolean hasFocus)
    {
        FeatureType type = feature.getType();

        Action action = getFeatureAction(feature);
        
        String quickHelp = getFeatureQuickHelp(feature);
        
        CellPanel cellPanel = new CellPanel(feature.getDescription(), 
                                            feature.getStatusIcon(true),
                                            quickHelp,
                                            UIManager.getColor("Panel.foreground"));
        cellPanel.setDetailsLeft(generateLeftDetails(type, feature));
        cellPanel.setDetailsRight(generateRightDetails(type, feature));
        cellPanel.setBorder(new BottomBorder(m_SeparatorColor));
        cellPanel.setButtonAction(action);
        
        // Height is forced to the configured cell height while width follows the content; the
        // maximum lets the row stretch to any width but never taller.
        cellPanel.setPreferredSize(new Dimension(cellPanel.getPreferredSize().width, m_CellHeight));
        cellPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, m_CellHeight));
        
        return cellPanel;
    }

    /**
     * Maps a feature ID to a quick-help resource key; any ID not listed logs a warning and returns
     * an empty string without a resource lookup.
     */
    private String getFeatureQuickHelp(FeatureViewWrapper feature)
    {
        String resourceKey = "";
        
        switch (feature.getFeatureView().getFeatureId().getValue())
        {
        case 30:
            resourceKey = "DRIVE_SLOT_LIMIT_QUICK_HELP";
            break;
        case 8:
            resourceKey = "MIXED_DRIVE_QUICK_HELP";
            break;
        case 12:
            resourceKey = "PERFORMANCE_TIER_QUICK_HELP";
            break;
        case 3:
            resourceKey = "STORAGE_PARTITIONS_QUICK_HELP";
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
        case 6:
            resourceKey = "REMOTE_MIRRORING_QUICK_HELP";
            break;
        case 23:
            resourceKey = "SOLID_STATE_DISK_QUICK_HELP";
            break;
        case 18:
            resourceKey = "RAID6_QUICK_HELP";
            break;
        case 50:
            resourceKey = "ARVM_MIRROR_QUICK_HELP";
            break;
        case 21:
            resourceKey = "SECURE_VOLUME_QUICK_HELP";
            break;
        case 31:
            resourceKey = "FDE_PROXY_KEY_MANAGEMENT_QUICK_HELP";
            break;
        case 22:
            resourceKey = "PROTECTION_INFORMATION_QUICK_HELP";
            break;                            
        case 47:
            resourceKey = "FLASH_READ_CACHE_QUICK_HELP";
            break; 
        case 58:
            resourceKey = "THIN_VOLUME_QUICK_HELP";
            break;                            
        default:
            FEATURES_TRACE.println(Level.WARNING, "Quick Help isn't defined for feature - {0}", feature.getDescription());
            return "";
        }
        
        // Reached only after one of the cases above has set a key.
        return Resource.getString(resourceKey);
    }

    /**
     * ENABLED features get a disable action and TRIAL_AVAILABLE ones a try-now action;
     * TRIAL_ACTIVE and DISABLED yield null, which makes CellPanel hide its button.
     */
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

    /**
     * Builds the right-hand text in a fixed order: key-required note, trial dates and days left,
     * compliance note, then usage against the limit. It then wraps the result in the
     * CELL_RENDERER_RIGHT_DETAILS pattern.
     */
    private String generateRightDetails(Object type, FeatureViewWrapper feature)
    {
        FeatureView featureView = null;
        
        StringBuilder details = new StringBuilder();
       
        String messageFormat = null;
        boolean keyLimit = false;
        appendKeyRequiredText(type, details);
        appendTrialDateText(feature, details);
        
        // Append compliance text
        ConfigUtilities.appendComplianceText(feature.getFeatureView(), details, 
        		Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"), true);
        
        if (feature.getFeatureView().getFeatureId().getValue() == 4)
        {
            // For ID 4, usage is read from the second view held by the snapshot wrapper; the cast
            // relies on such wrappers having been built by createFeatureViewWrapper.
            featureView = ((SnapshotFeatureViewWrapper)feature).getSnapshotPerArrayFeatureView();
        }
        else
        {
            featureView = feature.getFeatureView();
            
        }
        // For ID 30, a key limit above the current limit switches to the key-limit pattern and
        // flag; for example, key limit 48 with current limit 24 takes this branch, while 24 and 24
        // does not.
        if (featureView.getFeatureId().getValue() == 30 &&
            featureView.getKeyLimit() > featureView.getCurrentLimit())
        {
            keyLimit = true;            
            // If using a key limit, use a different label
            messageFormat = Resource.getString("CELL_RENDERER_X_OF_Y_USED_KEY_LIMIT");                    
        }
        else
        {
            
            messageFormat = Resource.getString("CELL_RENDERER_X_OF_Y_USED");            
        }        
        
        ConfigUtilities.appendUsedOfLimitText(featureView,
                                              details,                                              
                                              messageFormat,
                                              true,
                                              keyLimit);        
        
        // The builder is the single pattern argument, and MessageFormat renders it through its
        // toString.
        return MessageFormat.format(Resource.getString("CELL_RENDERER_RIGHT_DETAILS"), details);
    }
    
    /**
     * Only DISABLED adds text; the type is compared by identity with the enum constant.
     */
    private void appendKeyRequiredText(Object type, StringBuilder details)
    {
        if (type == FeatureType.DISABLED)
        {
            details.append(Resource.getString("CELL_RENDERER_KEY_REQUIRED"));
        }
    }

    private void appendTrialDateText(FeatureViewWrapper feature, StringBuilder details)
    {
        // Skipped unless the feature is a trial with a positive enabled time.
        if (feature.isTrial() && feature.getEnabledTime() > 0) 
        {
            ConfigUtilities.addBreak(details);
            
            final Date startDate = new Date(feature.getEnabledTime());
            final Date endDate = new Date(feature.getExpirationTime());
            
            // Start and end are passed as Date objects so the pattern's own date formatting
            // applies.
            details.append(MessageFormat.format(Resource.getString("CELL_RENDERER_TRIAL_ENABLED"), startDate, endDate));
            
            ConfigUtilities.addBreak(details);
            
            long featureExpirationTime = feature.getExpirationTime();
            long currentSystemTime = System.currentTimeMillis();
            int keyDuration = feature.getKeyDuration();
            
            FEATURES_TRACE.println(Level.INFO, "feature id: {0}, featureExpirationTime: {1}, currentSystemTime: {2}, keyDuration: {3}", 
                    feature.getFeatureView().getFeatureId().getValue(), featureExpirationTime, currentSystemTime, keyDuration);
            // Fractional days until expiry; for example, 216,000,000 ms left gives 2.5.
            double daysRemaining = (featureExpirationTime - currentSystemTime) / (double)DAYS_IN_MILLIS;

            String displayString = Resource.getString("UNKNOWN");

            //Display Zero or number of days remaining.  We don't need to
            //do this when the trial hasn't started, because there is another message for that.            

            if (currentSystemTime > featureExpirationTime) 
            {
                // A time past expiry shows 0 instead of a negative count.
                displayString = Integer.toString(0);
            } 
            else if (daysRemaining > keyDuration)
            {
                // Caps the display at the key duration; for example, 31.2 days left on a 30-day
                // key shows 30.
                displayString = Integer.toString(keyDuration);
            } else 
            {
                // Otherwise the value is rounded up, so 2.5 days shows 3 and any leftover fraction
                // counts as a full day.
                displayString = Integer.toString((int) Math.ceil(daysRemaining));
            }

            details.append(MessageFormat.format(Resource.getString("CELL_RENDERER_DAYS_REMAINING"), displayString));
        }
    }

    /**
     * The left text is the type label plus activation state, followed by the limit text, combined
     * by the CELL_RENDERER_LEFT_DETAILS pattern.
     */
    private String generateLeftDetails(FeatureType type, FeatureViewWrapper featureViewWrapper)
    {
        String limitString;
        if (featureViewWrapper.getCurrentLimit() > 0)
        {
            // The limit is turned into a string first so MessageFormat applies no number grouping;
            // a limit of 0 or less leaves the limit part empty.
            limitString = MessageFormat.format(Resource.getString("LIMIT_DETAILS"),
                                          Integer.toString(featureViewWrapper.getCurrentLimit()),
                                          featureViewWrapper.getLimitUnit());
        }
        else
        {
            limitString = "";
        }

        String typeString;
        if (featureViewWrapper.isUnusedTrial())
        {
            // For an unused trial, the type's localized text is itself used as a pattern and
            // filled with the key duration.
            typeString = MessageFormat.format(type.toString(), featureViewWrapper.getKeyDuration());
        }
        else
        {
            typeString = type.toString();
            
            // A null status adds nothing; ID 50 takes its status text from the view, and every
            // other ID gets ACTIVATED or DEACTIVATED.
            Boolean activatedStatus = featureViewWrapper.getActivatedStatus();            
            if (activatedStatus != null)
            {
                // Ask the FeatureViewWrapper for the activated string                       
                if (featureViewWrapper.getFeatureView().getFeatureId().getValue() == 50)
                {
                    typeString += featureViewWrapper.getARVMActivationStatusString();
                    
                }else
                {
                    typeString += Resource.getString(activatedStatus.equals(Boolean.TRUE) ? "ACTIVATED" : "DEACTIVATED");
                }
            }
        }
        
        return MessageFormat.format(Resource.getString("CELL_RENDERER_LEFT_DETAILS"),
                                        typeString,
                                        limitString);
    }

    /**
     * Supplies the button actions; the disable action receives the raw FeatureView, and the
     * try-now action receives the whole wrapper.
     */
    interface FeatureActionFactory
    {
        public Action createTryNowAction(FeatureViewWrapper feature);
        public Action createDisableAction(FeatureView featureView);
    }
    

}
