package zaltevo.v1060api09.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.configuration.ActionProgressPanel;
import zaltevo.v1060api09.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1060api09.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1060api09.sam.jal.ManagementObjectReference;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.VolumeCopyInfo;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.jal.VolumeInterface;
import zaltevo.v1060api09.sam.jal.VolumeModification;
import zaltevo.v1060api09.sam.jal.VolumeRole;
import zaltevo.v1060api09.sam.jal.VolumeType;
import zaltevo.v1060api09.sam.profile.VolumeCopyProfile;
import zaltevo.v1060api09.sam.profile.VolumeProfile;
import zaltevo.v1060api09.sam.util.FindCriteria;
import zaltevo.v1060api09.sam.util.SelectionEvent;
import zaltevo.v1060api09.shared.HTMLDocumentWrapper;
import zaltevo.v1060api09.symbol.RAIDLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 *  A <code>VolumeNode</code> represents volume information
 *  and associated with the UI object <code>VolumeInfo</code>.  It is
 *  a concrete implementation of {@link AbstractLogicalViewTreeNode} for volumes.
 *  <p>
 * <B><CITE>Restrictions:</CITE></B><br>
 * It is not recommended that any application or classes outside those in the
 *  referenced package use nodes of this type to update or refresh themselves.
 * Use the objects of {@link LogicalViewTree} instead.  They will ensure the
 * referenced classes are updating correctly and reliably.
 *  @see VolumeInfo
 */
public class VolumeNode extends AbstractLogicalViewTreeNode
{
    private static Icon m_VolumeOptimal = Resource.getIcon("ICON_VOLUME_OPTIMAL");

    private static Icon m_VolumeOffline = Resource.getIcon("ICON_VOLUME_OFFLINE");

    private static Icon m_VolumeDegraded = Resource.getIcon("ICON_VOLUME_DEGRADED");

    private static Icon m_VolumeFailed = Resource.getIcon("ICON_VOLUME_FAILED");

    private static Icon m_VolumeImpaired = Resource.getIcon("ICON_VOLUME_IMPAIRED");

    private boolean m_IsCopyActive = false;

    private StorageArrayFacade m_StorageArrayFacade;

    private VolumeCopyInfo[] m_VolumeCopies;

    /**
     * Constructor for <code>VolumeNode</code> which does the label
     * assignment.
     *
     * @param label
     *            The String label for the node.
     * @param userObject
     *            Must be of type <code>VolumeInfo</code>.
     * @param saFacade
     *            The facade of the storage array holding the volume.
     */
    public VolumeNode(String label,
                      VolumeInfo userObject,
                      StorageArrayFacade saFacade)
    {
        super(label, userObject, saFacade);

        m_StorageArrayFacade = saFacade;

        //
        // Get and hold onto the volume copy data.
        //
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeCopies = saInfo.getVolumeCopyInfosFor(userObject.getVolumeRef());

        if (testForActiveCopy(m_VolumeCopies))
        {
            m_IsCopyActive = true;
        }
        m_CurrentIcon = createIcon();
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        //
        // Create it every time.
        //
        HTMLDocumentWrapper htmlDocumentWrapper = new HTMLDocumentWrapper(m_Facade, m_Parent);
        VolumeProfile volProfile = new VolumeProfile(m_StorageArrayFacade.getStorageArrayInfo());
        VolumeCopyProfile vcProfile = new VolumeCopyProfile(m_Facade);

        //
        // Define anonymous ActionListener for link at the end of a
        // document.  Note that the volume profiles will worry about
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

        volProfile.addVolumeReportWithLinkFor(htmlDocumentWrapper,
		                                      (VolumeInfo) getUserObject(),
                                              actionListener,
                                              false);
        //
        // Let's figure out if we have available copy information to
        // add here!
        //
        if ((m_VolumeCopies != null) && (m_VolumeCopies.length > 0))
        {
            //
            // Anonymous comparator: ascending status, then descending
            // copy priority.
            //
            Comparator<VolumeCopyInfo> copyComparator = new Comparator<VolumeCopyInfo>()
            {
                public int compare(VolumeCopyInfo obj1, VolumeCopyInfo obj2)
                {
                    if (obj1.getStatus().getValue() < obj2.getStatus().getValue())
                       return -1;
                    else if  (obj1.getStatus().getValue() > obj2.getStatus().getValue())
                        return 1;
                    else if (obj1.getCopyPriority().getValue() < obj2.getCopyPriority().getValue())
                        return 1;
                    else if (obj1.getCopyPriority().getValue() > obj2.getCopyPriority().getValue())
                        return -1;
                    else
                       return 0;
                }
            };

            //
            // Now do the sorting we wanted!
            //
            Arrays.sort(m_VolumeCopies, copyComparator);

            //
            // Now, tell the document it needs a new line so that it
            // can add the information we want to add about the copy
            // request.
            //
            htmlDocumentWrapper.addNewLine();

            vcProfile.addVolumeCopyReportPropertiesFor(htmlDocumentWrapper,
                                                       (VolumeInfo) getUserObject(),
                                                       m_VolumeCopies);

        }

        return htmlDocumentWrapper;
    }

    public ActionProgressPanel createProgressBarPanel()
    {
        VolumeActionProgressPanel volumeActionProgressPanel = null;
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();

        //
        // 1 means no action is in progress.
        //
        int status =  volumeInfo.getAction().getValue();
        if( status != 1 )
        {
            volumeActionProgressPanel =
                new VolumeActionProgressPanel(m_Parent,
                                              m_Facade,
                                              (VolumeInfo)getUserObject());
        }

        return volumeActionProgressPanel;
    }
    /**
     * Return an icon representing the state of the VolumeNode.
     *
     * @return An icon corresponding to an indication if the
     * Storage Array has a long running operation in progress.
     */
    public Icon createIcon()
    {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        if( volumeInfo.getOffline() )
        {
            return m_VolumeOffline;
        }

        //
        // A running action on a volume that has not failed, or an
        // active copy, shows the long operation icon.
        //
        if( ( 1 !=
                volumeInfo.getAction().getValue() &&
              3 !=
                volumeInfo.getStatus().getValue() ) ||
            m_IsCopyActive)
        {
            return getVolumeLongOperationIcon();
        }
        else
        {
            switch (volumeInfo.getStatus().getValue())
            {
                case 1:
                {
                    return m_VolumeOptimal;
                }
                case 2:
                {
                    return m_VolumeDegraded;
                }
                case 3:
                {
                    return m_VolumeFailed;
                }
                case 4:
                {
                    return m_VolumeImpaired;
                }
                default:
                    Trace.println(79,
                                  Level.ALL,
                                  "Unexpected volume status encountered : " + volumeInfo.getStatus().getValue());

                    return m_VolumeOptimal;
            }
        }
    }

    /**
     * Implementation specific <code>SelectionEvent</code>.
     *
     * @param tree The <code>LogicalViewTree</code> sending the
     *             event.
     * @return <code>SelectionEvent</code> whose object is a
     *         <code>VolumeInfo</code>.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        //
        // Grab the VolumeInfo object and VolumeRole so that we can
        // start building the SelectionEvent.
        //
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        VolumeRole volumeRole = volumeInfo.getVolumeRole();
        VolumeType type = new VolumeType();

        //
        // We're going to just start assuming that anything that has
        // been selected is going to be associated with the devices
        // contents.
        //
        setAssociated(true);

        return new SelectionEvent(tree, type, volumeRole, volumeInfo, 101);
    }

    /*
     *  Volume nodes have another specialized function that needs to be
     *  handled so that they will set their icons up if they are the
     *  victim of a new subnode being added or one of their children
     *  has a status change.  It needs to set all of THEIR sub children
     *  to be "no longer active" if THAT child has changed, etc.
     */
    public void setChildNodesInactive(StorageArrayInfo saInfo, VolumeModification[] iscsiMods)
    {
        VolumeInterface volInterface = (VolumeInterface) getUserObject();
        ManagementObjectReference ref = volInterface.getReference(); // NULL means this is NOT associated with a volume!
        HashMap volumeReferenceHashMap =  saInfo.getVolumeReferenceHashMap();

        boolean matched = false;

        if (ref != null)
        {
            VolumeInterface result = (VolumeInterface) volumeReferenceHashMap.get(ref);

            if (result != null)
            {
                //
                // Only a volume that is among the modified volumes is
                // marked inactive.
                //
                for (int volmod = 0; volmod < iscsiMods.length; volmod++)
                {
                    VolumeModification volmodfn = (VolumeModification) iscsiMods[volmod];

                    if (volmodfn.getVolume().getReference().equals(result.getReference()))
                    {
                        // this is the participant of interest!
                        //
                        // Now, mark associations to be non-inclusive in the association
                        // grouping since we've found a match for the incoming nodes
                        // associations.
                        //
                        // This will set all children accordingly.
                        //
                        setActive(false);
                        for (int kidIndex = 0; kidIndex < getChildCount(); kidIndex++)
                        {
                            ((AbstractLogicalViewTreeNode) getChildAt(kidIndex)).setChildNodesInactive();
                        }

                        matched = true;
                        break;
                    }
                }
            }
            else
            {
                //
                // THIS is the volume piece of equipment to be updated
                // because it HAS a reference.  BUT, we didn't find it
                // in the tree -- which means it may have been deleted
                // and we need to set the icon appropriately,
                //
                setActive(false);

                //
                // Ensure matched gets set so that the node is not
                // reactivated below.
                //
                matched = true;
            }
        }

        //
        // Default case...
        //
        if( !matched )
        {
            setActive(true);
        }
    }

    /**
     * Return the popup event type for volumes.
     */
    public int getPopupEventType()
    {
        return 1;
    }

    public long getSectorOffset()
    {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        return volumeInfo.getSectorOffset();
    }

    /**
     * This method is used by the <code>LogicalViewTree</code>'s
     * findNodeByLabel method to find an appropriate node, and can be
     * viewed as an extension of the String's equal method,
     * performing label comparisons in addition to other criteria
     * depending on the type of node.
     *
     * @param findCriteria The <code>FindCriteria</code> object
     *                     to match the value in this VolumeNode.
     * @return true if the node's label matches, false otherwise.
     */
    public boolean matchesCriteria(FindCriteria findCriteria)
    {
        long capacity = ((VolumeInfo) getUserObject()).getCapacity();
        RAIDLevel raidLevel = ((VolumeInfo) getUserObject()).getRaidLevel();

        String label = ((VolumeInfo) getUserObject()).getUserAssignedLabel().toLowerCase();

        return matchesCriteria(findCriteria,
                               ((VolumeInfo) getUserObject()).getVolumeRef(),
                               raidLevel,
                               label,
                               capacity);
    }

    /**
     * Returns the objects for which it would be appropriate to highlight all
     * associated physical nodes.  A volume object returns an array of size 1
     * with itself in its only element.
     *
     * @return Array of objects for all affected hardware.
     */
    public Object[] getAssociationObjects()
    {
        return new Object[]
        {
            getUserObject()
        };
    }

    /**
     * Get the text to be displayed as the tooltip.
     *
     * @return A String describing the volume type, status and any
     *         running action.
     */
    public String getToolTipText()
    {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        Object[] messageArguments = new Object[3];

        if (volumeInfo.isRepository())
        {
            messageArguments[0] = Resource.getString("REPOSITORY_VOLUME");
        }
        else
        {
            messageArguments[0] = Resource.getString("STANDARD_VOLUME");
        }

        if(1 !=
               volumeInfo.getAction().getValue() &&
           3 !=
               volumeInfo.getStatus().getValue())
        {
        	messageArguments[1] = getVolumeStatusForToolTips( volumeInfo, m_IsCopyActive);
        	messageArguments[2] = getVolumeActionForToolTips( volumeInfo);
        	return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), messageArguments);
        }
        else
        {
            messageArguments[1] = getVolumeStatusForToolTips( volumeInfo, m_IsCopyActive);
            return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), messageArguments);
        }
    }

    //
    // Allows the node's state to be enforced into sync with potentially
    // new icons.
    //
    public void update(AbstractLogicalViewTreeNode source)
    {
        super.update(source);

        //
        // Refresh and hold onto the volume copy info.
        //
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeCopies = saInfo.getVolumeCopyInfosFor(((VolumeInfo) getUserObject()).getVolumeRef());

        m_IsCopyActive = testForActiveCopy(m_VolumeCopies);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        boolean result = false;

        if ((node != null)  && (node instanceof VolumeNode))
        {
            if (this == node)
            {
                result = true;
            }
            else
            {
                VolumeNode volumeNode = (VolumeNode) node;

                if ((this.getReference().equals(volumeNode.getReference())) &&
                    (this.getSectorOffset() == volumeNode.getSectorOffset()) &&
                    (this.getLabel().equals(volumeNode.getLabel())))
                {
                    result = true;
                }
            }
        }

        return result;
    }

    public ManagementObjectReference getReference()
    {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();

        return volumeInfo.getReference();
    }
}
