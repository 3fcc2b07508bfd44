package zaltevo.v1060api09.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1060api09.sam.jal.FreeExtentInfo;
import zaltevo.v1060api09.sam.jal.ManagementObjectReference;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.profile.VolumeGroupProfile;
import zaltevo.v1060api09.sam.util.FindCriteria;
import zaltevo.v1060api09.sam.util.SelectionEvent;
import zaltevo.v1060api09.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 *  A <code>VolumeGroupNode</code> represents volume group information and is
 *  associated with the UI object <code>VolumeGroupInfo</code>.  It is a concrete
 *  implementation of {@link AbstractLogicalViewTreeNode} for a volume group.
 *
 *  <p>
 * <B><CITE>Restrictions:</CITE></B><br>
 * It is not recommended that any application or classes outside those in the
 *  referenced package use nodes of this type to update or refresh themselves.
 * Use the objects of {@link LogicalViewTree} instead.  They will ensure the
 * referenced classes are updating correctly and reliably.
 * <p>
 * @see VolumeGroupInfo
 */
public class VolumeGroupNode extends AbstractLogicalViewTreeNode
{
    //
    // Cache of volume group icons keyed by resource name, shared by
    // all volume group nodes.
    //
    private static HashMap<String, Icon> m_VolumeGroupIcons = new HashMap<String, Icon>();

    private VolumeInfo[] m_VolumeInfos;

    private FreeExtentInfo[] m_FreeExtents;

    private int m_VolumeGroupState;

    private int m_SecurityType;

    /**
     * Constructor for <code>VolumeGroupNode</code> which does the label
     * assignment.
     *
     * @param label
     *            The String label for the node.
     * @param userObject
     *            Must be of type <code>VolumeGroupInfo</code>.
     * @param storageArrayFacade
     *            The facade of the storage array holding the volume group.
     */
    public VolumeGroupNode(String label,
                           VolumeGroupInfo userObject,
                           StorageArrayFacade storageArrayFacade)
    {
        super(label, userObject, storageArrayFacade);

        m_VolumeInfos = storageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(userObject.getVolumeGroupRef());
        m_FreeExtents = storageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(userObject.getVolumeGroupRef());
        m_VolumeGroupState = userObject.getVolumeGroupState(storageArrayFacade.getStorageArrayInfo());
        m_SecurityType = userObject.getSecurityType().getValue();

        m_CurrentIcon = createIcon();
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        //
        // Create the new HTMLDocumentWrapper object each time.
        //
        HTMLDocumentWrapper htmlDocumentWrapper = new HTMLDocumentWrapper();
        VolumeGroupProfile profile = new VolumeGroupProfile((m_Facade.getStorageArrayInfo()));

        //
        // Define anonymous ActionListener for link at the end of a
        // document.  Note that the Volume Group will worry about
        // adding the link itself!
        //
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent,
                                                       getUserObject(),
                                                       m_Parent,
                                                       m_Facade,
                                                       m_HelpBroker).showDialog(m_Parent, true);
            }
        };

        //
        // Now go ahead and do the creation of the document for
        // this Volume Group.
        //
        profile.addVolumeGroupReportWithLinkFor((VolumeGroupInfo) getUserObject(), htmlDocumentWrapper, actionListener);

        return htmlDocumentWrapper;
    }

    /**
     * Return an icon representing the state of the VolumeGroupNode.
     *
     * @return The icon based on the status enum.
     */
    public Icon createIcon()
    {
        Icon result = null;

        switch (m_VolumeGroupState)
        {
            case 1:
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_OPTIMAL",
                                            true);
                break;
            case 2:
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_CONTINGENT",
                                            false); // No security overlay
                break;
            case 3:
            case 7:
                //
                // Both states share the same icon.
                //
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_EXPORTED",
                                            false); // No security overlay
                break;
            case 4:
                result = getVolumeGroupIcon("ICON_GHOST_VOLUME_GROUP",
                                            false); // No security overlay
                break;
            case 5:
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_DEGRADED",
                                            true);
                break;
            case 6:
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_FAILED",
                                            true);
                break;
            default:
                //
                // Trace that we got here as this is considered an
                // oddity, and set the icon.
                //
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  Level.WARNING,
                                  "Unexpected Volume Group State : " + m_VolumeGroupState);
                }
                result = getVolumeGroupIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW",
                                            false);
                break;
        }

        return result;
    }

    /**
     * Constructs <code>VolumeGroupNode</code>'s
     * <code>SelectionEvent</code>.
     * @param tree The <code>LogicalViewTree</code> sending the
     *             event.
     * @return <code>SelectionEvent</code> whose object is a
     *         <code>VolumeGroupInfo</code>.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        //
        // We're going to just start assuming that anything that has
        // been selected is going to be associated with the devices
        // contents.
        //
        setAssociated(true);

        return new SelectionEvent(tree, (VolumeGroupInfo) getUserObject());
    }

    /**
     * Return the popup event type for volume groups.
     */
    public int getPopupEventType()
    {
        return 4;
    }

    /**
     *  Query whether it represents a Volume Group.
     *
     *  @return true if the node represents an volume group.
     */
    public boolean isVolumeGroup()
    {
        return true;
    }

    /**
     *  Get the volume group label.
     */
    public String getUserAssignedLabel()
    {
        return ((VolumeGroupInfo) getUserObject()).getUserAssignedLabel();
    }

    //
    // This is here to provide a notification handling mechanism for
    // volume group state setting.
    //
    public void setVolumeGroupState(int state)
    {
        m_VolumeGroupState = state;
    }

    /**
     * This method is used by the <code>LogicalViewTree</code>'s
     * findNodeByLabel method to find an appropriate node, and can be
     * viewed as an extension of the String's equal method,
     * performing label comparisons in addition to other criteria
     * depending on the type of node.
     *
     * @param findCriteria The <code>FindCriteria</code> object
     *                     to match the value in this VolumeGroupNode.
     * @return true if the node's label matches, false otherwise.
     */
    public boolean matchesCriteria(FindCriteria findCriteria)
    {
        String label = getUserAssignedLabel().toLowerCase();

        return (matchesCriteria(findCriteria, label));
    }

    /**
     * Returns the objects for which it would be appropriate to highlight all
     * associated physical nodes.  A volume group returns its volumes, or its
     * free extents if it has no volumes.
     *
     * @return Array of objects for all affected hardware.
     */
    public Object[] getAssociationObjects()
    {
        if ((m_VolumeInfos != null) && (m_VolumeInfos.length != 0))
            return m_VolumeInfos;
        return m_FreeExtents;
    }

    /**
     * Get the text to be displayed as the tooltip.
     *
     * @return A String describing the current volume group state.
     */
    public String getToolTipText()
    {
        String args[] = null;

        int volumeGroupState =  m_VolumeGroupState;
        String pattern, statusArgument;
        boolean addSecurityType = false;

        switch (volumeGroupState)
        {
            case 1:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_OPTIMAL");
                addSecurityType = true;
                break;
            }
            case 2:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_CONTINGENT");
                break;
            }
            case 3:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_EXPORTED");
                break;
            }
            case 4:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_MISSING");
                break;
            }
            case 5:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_DEGRADED");
                addSecurityType = true;
                break;
            }
            case 6:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_FAILED");
                addSecurityType = true;
                break;
            }
            case 7:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_FORCED");
                break;
            }
            default:
            {
                statusArgument = Resource.getString("TOOLTIP_VG_STATE_UNKNOWN");
                break;
            }
        }

        //
        // Be sure to report that this is either "Security Capable" (2)
        // or "Security Enabled" (3) as necessary.
        //
        if (addSecurityType)
        {
            if (m_SecurityType == 2)
            {
                pattern = Resource.getString("TOOLTIP_VG_SECURITY_CAPABLE");
                Object[] filler = {statusArgument};

                statusArgument =
                    MessageFormat.format(pattern, (Object[])filler);
            }
            else if(m_SecurityType == 3)
            {
                pattern = Resource.getString("TOOLTIP_VG_SECURITY_ENABLED");
                Object[] filler = {statusArgument};

                statusArgument =
                    MessageFormat.format(pattern, (Object[])filler);
            }
        }

        return statusArgument;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        boolean result = false;

        if ((node != null) && (node instanceof VolumeGroupNode))
        {
            if (this == node)
                result = true;
            else {
                VolumeGroupNode volGroupNode = (VolumeGroupNode) node;

                if (this.getReference().equals(volGroupNode.getReference()))
                    result = true;
            }
        }

        return result;
    }

    public ManagementObjectReference getReference()
    {
        VolumeGroupInfo volGroupInfo = (VolumeGroupInfo) getUserObject();

        return volGroupInfo.getReference();
    }

    public int compareTo(Object generic)
    {
        int result = 0;
        VolumeGroupInfo vgi = (VolumeGroupInfo) getUserObject();

        if ( ! (generic instanceof VolumeGroupNode))
        {
            result = super.compareTo(generic);
        }
        else
        {
            VolumeGroupInfo argVgi = (VolumeGroupInfo) ((VolumeGroupNode) generic).getUserObject();

            result = vgi.compareTo(argVgi);
        }

        return result;
    }

    /**
     * Update this node to reflect the settings of the node we are passed.
     *
     * @param source The node to get the settings from.
     */
    public void update(AbstractLogicalViewTreeNode source)
    {
        super.update(source);

        VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo) userObject;
        StorageArrayFacade saFacade = ((VolumeGroupNode)source).m_Facade;
        StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();

        //
        // m_VolumeInfos needs to be a direct transition from the
        // VolumeGroupNode we've been passed.
        //
        m_VolumeInfos = ((VolumeGroupNode)source).m_VolumeInfos;
        m_FreeExtents = saInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        m_VolumeGroupState = volumeGroupInfo.getVolumeGroupState(saInfo);
        m_SecurityType = volumeGroupInfo.getSecurityType().getValue();

        m_CurrentIcon = createIcon();
    }

    //
    // Helper method which gets the volume group icon, caching each
    // icon once it has been loaded.
    //
    private Icon getVolumeGroupIcon(String name, boolean applySecurityInfo)
    {
        Icon result = null;

        //
        // For now, we're only concerned about the optimal, degraded,
        // and failed icons.
        //
        if (applySecurityInfo)
        {
            if (m_SecurityType == 3)
            {
                name = name.concat("_SECURITY_ENABLED");
            }
            else if (m_SecurityType == 2)
            {
                name = name.concat("_SECURITY_CAPABLE");
            }
        }

        //
        // Now that we've potentially appended information to the
        // name, get the icon.
        //
        synchronized (m_VolumeGroupIcons)
        {
            result = m_VolumeGroupIcons.get(name);

            //
            // If we found the icon previously in the hash map, then
            // we are done.
            //
            if (result != null)
            {
                return result;
            }
        }

        //
        // OK, it looks like this is the first time we're going to ask
        // for this icon, so create it.
        //
        result = Resource.getIcon(name);
        if (result != null)
        {
            synchronized (m_VolumeGroupIcons)
            {
                m_VolumeGroupIcons.put(name, result);
            }
        }
        else if (Trace.isTracing(79))
        {
            Trace.println(79, "Missing icon resource : " + name);
        }

        return result;
    }
}
