/*
 * Gives thin volume nodes their own icon and tooltip status text. Both are chosen from the thin
 * status code of the ThinVolumeInfo user object rather than from the general volume status.
 * Unrecognized codes fail an assertion when assertions are enabled; otherwise they fall back to
 * the optimal icon or the unknown text.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.util.logging.Level;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.ProtectionType;

/**
 A thin logical volume node in the logical and physical view trees.

 In both views, thin volumes use the same thin volume icons.
 */
public class ThinVolumeNode extends VolumeNode
{

    private static final Icon ICON_OPTIMAL = Resource.getIcon("ICON_THIN_VOLUME_OPTIMAL");
    private static final Icon ICON_OVER_THRESHOLD = Resource.getIcon("ICON_THIN_VOLUME_OVER_THRESHOLD");
    private static final Icon ICON_DEGRADED = Resource.getIcon("ICON_THIN_VOLUME_DEGRADED");
    private static final Icon ICON_FAILED = Resource.getIcon("ICON_THIN_VOLUME_FAILED");
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(8);

    /**
     @param name the label of the node
     @param userObject must be a {@link ThinVolumeInfo}
     */
    public ThinVolumeNode(String name, ThinVolumeInfo userObject, StorageArrayFacade saFacade)
    {
        super(name, userObject, saFacade);
    }

    /**
     Picks the thin volume icon matching the thin volume status.
     */
    @Override
    public Icon createIcon()
    {
        Icon icon;
        // The constructor only accepts a ThinVolumeInfo, and this cast relies on it.
        int thinStatus = ((ThinVolumeInfo) getUserObject()).getThinStatus().getValue();
        switch (thinStatus)
        {
        case 0:
            icon = ICON_OPTIMAL; // no dedicated icon for the unknown state
            break;
        case 4:
            icon = ICON_FAILED;
            break;
        case 3:
            icon = ICON_OVER_THRESHOLD;
            break;
        case 2:
            icon = ICON_DEGRADED;
            break;
        case 5:
        case 1:
            icon = ICON_OPTIMAL;
            break;
        default:
            // The warning is logged before the assertion, so it is recorded even when assertions
            // are enabled and the assert throws AssertionError; with assertions disabled, the
            // optimal icon is returned.
            TRACE_COMPONENT.println(Level.WARNING, "Unknown thin volume status {0}.", thinStatus);
            icon = ICON_OPTIMAL; // no dedicated icon for an unknown state
            assert false : thinStatus;
        }
        return icon;
    }

    /**
     Returns the localized thin volume type text.
     */
    @Override
    protected String getToolTipVolumeTypeText()
    {
        return Resource.getString("THIN_VOLUME");
    }

    @Override
    protected String getVolumeStatusForToolTips(VolumeInfo volume, boolean isVolumeCopyInProgress)
    {
        StringBuilder sb = new StringBuilder();

        // The protection text is placed directly in front of the status text, with no separator
        // added here.
        if (volume.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION)
            sb.append(Resource.getString("VOLUME_PI_ENABLED"));

        ThinVolumeInfo thinVolumeInfo = (ThinVolumeInfo) volume;
        int status = thinVolumeInfo.getThinStatus().getValue();
        // Codes map to texts differently than to icons: code 2 shows the degraded icon but the
        // full text, and code 5 shows the optimal icon but the initializing text.
        switch (status)
        {
        case 4:
            sb.append(Resource.getString("STATUS_FAILED"));
            break;
        case 2:
            sb.append(Resource.getString("STATUS_FULL"));
            break;
        case 5:
            sb.append(Resource.getString("STATUS_INITIALIZING"));
            break;
        case 1:
            // The copy-in-progress flag is consulted only for code 1; other codes ignore it.
            if (isVolumeCopyInProgress)
                sb.append(Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS"));
            else
                sb.append(Resource.getString("STATUS_OPTIMAL"));
            break;
        case 3:
            sb.append(Resource.getString("STATUS_OVER_THRESHOLD"));
            break;
        case 0:
            sb.append(Resource.getString("UNKNOWN"));
            break;
        default:
            assert false : status;
            sb.append(Resource.getString("UNKNOWN"));
            break;
        }

        return sb.toString();
    }

}
