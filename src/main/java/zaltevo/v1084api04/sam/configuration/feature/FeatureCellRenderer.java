/*
 * Renders each feature in the list as a freshly built CellPanel. For each element it picks the
 * button action from the feature's type and looks up quick-help text by numeric feature id. It
 * then composes the left details (type text, activation state, limit) and the right details (key
 * notice, trial dates, compliance, usage) from resource strings formatted with MessageFormat. Each
 * panel gets a bottom separator border and a fixed height given to the constructor. What the cell
 * button does is decided by the FeatureActionFactory passed in.
 */
package zaltevo.v1084api04.sam.configuration.feature;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.configuration.ConfigUtilities;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.shared.BottomBorder;
import zaltevo.v1084api04.shared.list.ListPanel;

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
    private static final TraceComponent FEATURES_TRACE = TraceConstants.TRACE_COMPONENTS[58];
    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000), used to turn the remaining trial time into
     * days.
     */
    private static final long DAYS_IN_MILLIS = 86400000;
    private final Color m_SeparatorColor;
    private final FeatureActionFactory m_FeatureActionFactory;
    private final int m_CellHeight;

    public FeatureCellRenderer(Color separatorColor,
                               int cellHeight,
                               FeatureActionFactory featureActionFactory)
    {
        m_SeparatorColor = separatorColor;
        m_CellHeight = cellHeight;
        m_FeatureActionFactory = featureActionFactory;
    }

    /**
     * A new panel is created on every call, so nothing carries over between cells. Height is
     * forced to m_CellHeight for both preferred and maximum size while the width follows the
     * panel's layout, so cells can stretch horizontally but never grow taller.
     */
    @Override
    public Component createRendererComponent(ListPanel master, FeatureViewWrapper element, int index, boolean isSelected)
    {
        FeatureType type = element.getType();
        Action action = getFeatureAction(element);
        String quickHelpKey = getFeatureQuickHelp(element);

        CellPanel panel = new CellPanel(element.getDescription(),
                element.getStatusIcon(true),
                quickHelpKey,
                UIManager.getColor("Panel.foreground"));

        panel.setDetailsLeft(generateLeftDetails(type, element));
        panel.setDetailsRight(generateRightDetails(type, element));

        panel.setBorder(new BottomBorder(m_SeparatorColor));
        panel.setButtonAction(action);
        panel.setPreferredSize(new Dimension(panel.getPreferredSize().width, m_CellHeight));
        panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, m_CellHeight));

        return panel;
    }

    /**
     * Maps the numeric feature id to a quick-help resource key. For an id with no case it logs a
     * warning naming the feature and returns an empty string, which the panel then uses as its
     * help text.
     */
    private String getFeatureQuickHelp(FeatureViewWrapper element)
    {
        String key;
        FeatureView view = element.getFeatureView();

        // Keyed by the numeric feature id
        switch (view.getFeatureId().getValue())
        {
            case 3:
                key = "STORAGE_PARTITIONS_QUICK_HELP";
                break;
            case 4:
                key = "SNAPSHOT_QUICK_HELP";
                break;
            case 5:
                key = "VOLUME_COPY_QUICK_HELP";
                break;
            case 6:
                key = "REMOTE_MIRRORING_QUICK_HELP";
                break;
            case 8:
                key = "MIXED_DRIVE_QUICK_HELP";
                break;
            case 12:
                key = "PERFORMANCE_TIER_QUICK_HELP";
                break;
            case 18:
                key = "RAID6_QUICK_HELP";
                break;
            case 21:
                key = "SECURE_VOLUME_QUICK_HELP";
                break;
            case 22:
                key = "PROTECTION_INFORMATION_QUICK_HELP";
                break;
            case 23:
                key = "SOLID_STATE_DISK_QUICK_HELP";
                break;
            case 30:
                key = "DRIVE_SLOT_LIMIT_QUICK_HELP";
                break;
            case 31:
                key = "FDE_PROXY_KEY_MANAGEMENT_QUICK_HELP";
                break;
            case 47:
                key = "FLASH_READ_CACHE_QUICK_HELP";
                break;
            case 50:
                key = "ARVM_MIRROR_QUICK_HELP";
                break;
            case 51:
                key = "PIT_QUICK_HELP";
                break;
            case 58:
                key = "THIN_VOLUME_QUICK_HELP";
                break;
            default:
                FEATURES_TRACE.println(Level.WARNING, "Quick Help isn't defined for feature - {0}", new Object[] { element.getDescription() });
                return "";
        }

        return Resource.getString(key);
    }

    /**
     * Only ENABLED features get a disable action and only TRIAL_AVAILABLE features get a try-now
     * action; every other type yields null, which leaves the cell's button hidden.
     */
    private Action getFeatureAction(FeatureViewWrapper element)
    {
        Action action = null;
        FeatureType type = element.getType();

        if (type == FeatureType.ENABLED)
        {
            action = m_FeatureActionFactory.createDisableAction(element.getFeatureView());
        }
        else if (type == FeatureType.TRIAL_AVAILABLE)
        {
            action = m_FeatureActionFactory.createTryNowAction(element);
        }

        return action;
    }

    /**
     * Appends, in order, the key-required notice, trial dates, the out-of-compliance text and the
     * used-of-limit text into one builder, then substitutes the whole result as argument {0} of
     * the CELL_RENDERER_RIGHT_DETAILS pattern.
     */
    private String generateRightDetails(Object type, FeatureViewWrapper element)
    {
        String argument = null;
        StringBuilder builder = new StringBuilder();
        String format = null;
        boolean useKeyUsageString = false;
        appendKeyRequiredText(type, builder);

        appendTrialDateText(element, builder);

        ConfigUtilities.appendComplianceText(element.getFeatureView(),
                builder,
                Resource.getString("SAFE_LIST_OUT_OF_COMPLIANCE"),
                true);

        FeatureView view;
        // Snapshot features report usage through the per-array snapshot view
        if (element.getFeatureView().getFeatureId().getValue() == 4)
        {
            // Relies on createFeatureViewWrapper having built a SnapshotFeatureViewWrapper for
            // this id; a plain wrapper carrying id 4 would make this cast throw
            // ClassCastException.
            view = ((SnapshotFeatureViewWrapper)element).getSnapshotPerArrayFeatureView();
        }
        else
        {
            view = element.getFeatureView();
        }
        // Drive slot limit feature whose key allows more than the current limit
        if (view.getFeatureId().getValue() == 30 &&
            view.getKeyLimit() > view.getCurrentLimit())
        {
            // For example, a key limit of 48 against a current limit of 24 selects the key-limit
            // pattern and passes true as the last flag; equal limits fall back to the plain
            // pattern with false.
            useKeyUsageString = true;
            format = Resource.getString("CELL_RENDERER_X_OF_Y_USED_KEY_LIMIT");
        }
        else
        {
            format = Resource.getString("CELL_RENDERER_X_OF_Y_USED");
        }
        ConfigUtilities.appendUsedOfLimitText(view,
                builder,
                format,
                true, useKeyUsageString);

        argument = builder.toString();

        return MessageFormat.format(Resource.getString("CELL_RENDERER_RIGHT_DETAILS"), argument);
    }

    /**
     * Adds the key-required notice only for DISABLED features; other types add nothing.
     */
    private void appendKeyRequiredText(Object type, StringBuilder builder)
    {
        if (type == FeatureType.DISABLED)
        {
            String text = Resource.getString("CELL_RENDERER_KEY_REQUIRED");

            builder.append(text);
        }
    }

    private void appendTrialDateText(FeatureViewWrapper element,
                                     StringBuilder builder)
    {
        if (element.isTrial())
        {
            int days;
            String text;

            // An enabled time of zero or less means no start is recorded, so neither the dates nor
            // the remaining days are shown.
            if (element.getEnabledTime() > 0)
            {
                ConfigUtilities.addBreak(builder);

                Date enabledDate = new Date(element.getEnabledTime());
                Date expirationDate = new Date(element.getExpirationTime());

                text = MessageFormat.format(Resource.getString("CELL_RENDERER_TRIAL_ENABLED"),
                                enabledDate, expirationDate);
                builder.append(text);

                ConfigUtilities.addBreak(builder);

                long msRemaining = element.getExpirationTime() - System.currentTimeMillis();
                // Integer division truncates toward zero and one is added, so a partial day counts
                // as whole: 2.5 days left gives 2 + 1 = 3.
                days = (int)(msRemaining/DAYS_IN_MILLIS) + 1;

                text = MessageFormat.format(Resource.getString("CELL_RENDERER_DAYS_REMAINING"),
                                Integer.toString(days));
                builder.append(text);
            }
        }
    }

    /**
     * Builds the left line from two parts, the type text with any activation state as {0} and the
     * limit text as {1} of CELL_RENDERER_LEFT_DETAILS.
     */
    private String generateLeftDetails(FeatureType type,
                                       FeatureViewWrapper element)
    {
        String details = "";

        String first = "";

        // A limit of zero or less leaves the limit part empty; otherwise LIMIT_DETAILS gets the
        // quantity as {0} and the unit string as {1}, e.g. "16" and the unit.
        if (element.getCurrentLimit() > 0)
        {
            String quantity = Integer.toString(element.getCurrentLimit());

            details = MessageFormat.format(Resource.getString("LIMIT_DETAILS"),
                                           quantity,
                                           element.getLimitUnit());
        }

        if (element.isUnusedTrial())
        {
            int days = element.getKeyDuration();

            // The type's resource text itself serves as the pattern here, with the key duration in
            // days filled in as {0}.
            first = MessageFormat.format(type.toString(), days);
        }
        else
        {
            first = type.toString();
            // A null status adds nothing; true or false appends the ACTIVATED or DEACTIVATED text
            // straight after the type text, with no separator added here.
            Boolean activatedStatus = element.getActivatedStatus();
            if (activatedStatus != null)
            {
                // ARVM feature supplies its own activation text
                if (element.getFeatureView().getFeatureId().getValue() == 50)
                {
                    first += element.getARVMActivationStatusString();
                }
                else
                {
                    first += Resource.getString(activatedStatus.equals(Boolean.TRUE) ? "ACTIVATED" : "DEACTIVATED");
                }
            }
        }

        return MessageFormat.format(Resource.getString("CELL_RENDERER_LEFT_DETAILS"),
                first,
                details);
    }

    /**
     * Supplies the actions behind the cell button; the try-now action receives the whole wrapper
     * while the disable action receives only the underlying FeatureView.
     */
    interface FeatureActionFactory
    {
        public Action createTryNowAction(FeatureViewWrapper element);
        public Action createDisableAction(FeatureView element);
    }
}
