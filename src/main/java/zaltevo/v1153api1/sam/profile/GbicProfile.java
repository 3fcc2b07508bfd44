/*
 * Presents the GBICs of a storage array as one tray component profile, supplying a tree icon, a
 * tooltip, a description, header icon and name, and a four-row table per GBIC. The constructor
 * drops removed GBICs and counts failed and unknown ones. Those counts are the only input to
 * allComponentsAreOptimal, which then picks the optimal or needs-attention variant of each icon
 * and tooltip. The "attached to" text for each GBIC is found by resolving its parent controller,
 * ESM or minihub through the StorageArrayInfo obtained from the facade.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.GbicInfo;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.ControllerGBIC;
import zaltevo.v1153api1.symbol.ControllerGBICType;
import zaltevo.v1153api1.symbol.GBICParentType;
import zaltevo.v1153api1.symbol.GBICParentTypeData;
import zaltevo.v1153api1.symbol.GBICStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class GbicProfile extends TrayComponentProfile
{
    private GbicInfo[]            m_GBICInfos;
    private Icon                  m_StatusIcon;
    private String                m_ToolTip;
    /**
     * Both counters are changed only in the constructor, so the status they imply is fixed for the
     * life of the profile.
     */
    private int                   m_FailedCount            = 0;
    private int                   m_UnknownCount           = 0;
    private StorageArrayFacade    m_StorageArrayFacade;

    public GbicProfile(
            GbicInfo[] gbics,
            StorageArrayFacade facade)
    {
        // filter out GBICS that are removed
        Vector validGBICS = new Vector();

        // This holds the caller's array only while the loop reads it; it is replaced by the
        // filtered copy below.
        m_GBICInfos = gbics;
        m_StorageArrayFacade = facade;

        // here we check for the GBIC status and filter the ones which are invalid (removed)
        for (int i = 0; i < m_GBICInfos.length; i++)
        {
            GbicInfo gbicInfo = m_GBICInfos[i];

            // Example: statuses OPTIMAL, REMOVED, FAILED leave two GBICs with m_FailedCount 1, so
            // the profile reports needs attention.
            switch (gbicInfo.getStatus().getValue())
            {
                case GBICStatus.GBIC_STAT_OPTIMAL:
                    validGBICS.add(gbicInfo);
                    break;

                case GBICStatus.GBIC_STAT_FAILED:
                    m_FailedCount++;
                    validGBICS.add(gbicInfo);
                    break;

                case GBICStatus.GBIC_STAT_REMOVED:
                    break;
                
                case GBICStatus.GBIC_STAT_UNKNOWN:
                    m_UnknownCount++;
                    validGBICS.add(gbicInfo);
                    break;
                                        
                // A status not named above is kept but not counted, so on its own it does not make
                // the profile need attention.
                default:
                    validGBICS.add(gbicInfo);
            }
        }

        // The copy keeps the input order of the GBICs that were retained.
        m_GBICInfos = new GbicInfo[validGBICS.size()];
        for (int i = 0; i < validGBICS.size(); i++)
        {
            m_GBICInfos[i] = (GbicInfo) validGBICS.get(i);
        }
    }

    public Icon getTreeIcon()
    {
        // The icon is computed once and cached. Since the counts never change after construction,
        // the cached icon matches what a later computation would give.
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
            {
                m_StatusIcon = Resource.getIcon(getClass(),
                        "GBIC_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(),
                        "GBIC_NEEDS_ATTENTION_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    public String getDescription()
    {
        // Plural text only for two or more GBICs; zero or one after filtering uses the singular.
        if (m_GBICInfos.length > 1)
        {
            return Resource.getString("GBICS");
        }
        else
        {
            return Resource.getString("GBIC");
        }
    }

    public Vector getAggregateComponentProfiles()
    {
        // GBICs have no sub-profiles; a new empty vector is returned on each call.
        return new Vector();
    }

    public String getToolTip()
    {
        // Cached on first use, as for the tree icon.
        if (m_ToolTip == null)
        {
            if (allComponentsAreOptimal())
            {
                m_ToolTip = Resource.getString("TOOLTIP_GBICS_OPTIMAL");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOLTIP_GBICS_NEED_ATTENTION");
            }
        }
        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Removed GBICs were filtered out and statuses outside the switch are never counted, so
        // neither affects this result.
        return (m_FailedCount == 0) && (m_UnknownCount == 0);
    }

    /**
     * Called to get table associated with profile
     */
    protected DocumentTableCell[][] getTableFor(
            Object object,
            DocumentWrapper documentWrapper,
            int index)
    {
        // Builds a fixed 4x2 label/value table: status, attached-to, location and type. Only the
        // status row gets setAttributes(1) and an icon.
        GbicInfo gbicInfo = (GbicInfo) object;
        int rows = 4;
        int columns = 2;
        DocumentTableCell[][] table = new DocumentTableCell[rows][columns];

        table[0][0] = new DocumentTableCell(Resource.getString("GBIC_STATUS"));
        table[0][0].setAttributes(1);

        table[0][1] = new DocumentTableCell(gbicInfo.getStatusString());
        table[0][1].setIconURL(getStatusIconURL(gbicInfo));
        table[0][1].setAttributes(1);

        table[1][0] = new DocumentTableCell(Resource.getString("ATTACHED_TO"));
        table[1][1] = new DocumentTableCell(getAttachedToString(gbicInfo));

        table[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        table[2][1] = new DocumentTableCell(gbicInfo.getGbicPortString());

        table[3][0] = new DocumentTableCell(Resource.getString("TYPE"));
        table[3][1] = new DocumentTableCell(gbicInfo.getGbicTypeString());

        return table;
    }

    /**
     * Returns the URL of the icon matching the status of the given GBIC.
     *
     * @param object - The GbicInfo whose status is shown.
     *
     * @return The URL representing the icon with the correct status graphic.
     */
    protected URL getStatusIconURL(
            Object object)
    {
        GbicInfo gbicInfo = (GbicInfo) object;
        URL url;

        // Only OPTIMAL maps to ICON_OPTIMAL. Every other status, including an unrecognized one,
        // gets ICON_NEEDATT, and an unrecognized one is also traced with its value.
        switch (gbicInfo.getStatus().getValue())
        {
            case GBICStatus.GBIC_STAT_OPTIMAL:
                url = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
                break;

            case GBICStatus.GBIC_STAT_FAILED:
            case GBICStatus.GBIC_STAT_REMOVED:
            case GBICStatus.GBIC_STAT_UNKNOWN:
                url = Resource.getIconURL(getClass(), "ICON_NEEDATT");
                break;

            default:
                Trace.println(79, "Unexpected Gbic status : "
                                              + gbicInfo.getStatus().getValue());
                url = Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }

        return url;
    }

    // Gets string version of GBIC's "Attached To" property
    private String getAttachedToString(
            GbicInfo gbicInfo)
    {
        // There are four types of "parents" for Gbic:
        //      1) a controller host gbic
        //      2) a controller drive gbic
        //      3) an ESM gbic
        //      4) a minihub gbic
        GBICParentTypeData parentData = gbicInfo.getParentData();
        // The array info is fetched from the facade on every call rather than stored.
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // For a controller parent, host-side and drive-side GBICs use different resource strings,
        // both filled with the controller slot name. Any other controller GBIC type falls through
        // to the internal error string at the end.
        if (parentData.getGbicParentType().getValue() == GBICParentType.GBIC_PARENT_TYPE_CONTROLLER)
        {
            ControllerGBIC controllerGbic = parentData.getControllerGBIC();
            ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(controllerGbic.getParentController());

            // There are two types of controllerGbic, drive and host
            if (controllerGbic.getControllerGBICType().getValue() == ControllerGBICType.CONTROLLER_GBIC_TYPE_HOSTSIDE)
            {
                return MessageFormat.format(Resource.getString("CONTROLLER_HOST_GBIC"),
                                            controllerInfo.getControllerSlotName());
            }
            else if (controllerGbic.getControllerGBICType().getValue() == ControllerGBICType.CONTROLLER_GBIC_TYPE_DRIVESIDE)
            {
                return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_GBIC"),
                                            controllerInfo.getControllerSlotName());
            }
        }
        else if (parentData.getGbicParentType().getValue() == GBICParentType.GBIC_PARENT_TYPE_ESM)
        {
            EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(gbicInfo.getParentData().getParentEsm());
            int esmLocation;

            // Only an ESM that is found, has a physical location, and sits in slot 1 or 2 gets
            // formatted text. For example, slot 3 or a missing ESM yields NOT_AVAILABLE, and this
            // branch returns in every case.
            if (esmInfo != null && esmInfo.getPhysicalLocation() != null)
            {
                esmLocation = esmInfo.getPhysicalLocation().getSlot();

                if (esmLocation == 1 || esmLocation == 2)
                {
                    return MessageFormat.format(Resource.getString("ESM_GBIC"), esmInfo.getPhysicalLocationString());
                }
            }

            return Resource.getString("NOT_AVAILABLE");
        }
        else if (parentData.getGbicParentType().getValue() == GBICParentType.GBIC_PARENT_TYPE_MINIHUB)
        {
            MinihubInfo minihubInfo = storageArrayInfo.getMinihubInfoFor(gbicInfo.getParentData().getParentMinihub());

            // A minihub type value of 1 uses the host minihub text with the controller slot name
            // and channel. A value of 2 uses the drive minihub text with the channel only, and any
            // other value reaches the internal error string.
            if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
            {
                ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(
                        minihubInfo.getMinihubData().getParentController());

                return MessageFormat.format(Resource.getString("HOST_MINIHUB_GBIC"),
                                            controllerInfo.getControllerSlotName(),
                                            Integer.valueOf(minihubInfo.getChannel()));
            }
            else if (minihubInfo.getMinihubData().getMinihubType().getValue() == 2)
            {
                return MessageFormat.format(Resource.getString("DRIVE_MINIHUB_GBIC"),
                                            Integer.valueOf(minihubInfo.getChannel()));
            }
        }
        // other conditions shouldn't happen, return an internal error string for debugging
        return Resource.getString("INTERNAL_ERROR_STRING");
    }

    /**
     * Counts only the GBICs left after filtering out removed ones.
     */
    protected int getComponentCount()
    {
        return m_GBICInfos.length;
    }

    // return components array
    protected Object[] getComponentInfos()
    {
        // Callers receive the profile's own filtered array.
        return m_GBICInfos;
    }

    // return the URL for the header icon
    protected URL getReportHeaderIconURL()
    {
        URL url;

        // Uses the same optimal rule as the tree icon, but is recomputed on every call.
        if (allComponentsAreOptimal())
        {
            url = Resource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");
        }
        else
        {
            url = Resource.getIconURL(getClass(), "GBIC_NEEDS_ATTENTION_BULLET");
        }
        return url;
    }

    // return header text
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("GBICS_DETECTED");
    }
}
