package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.profile.MirrorProfile;
import zaltevo.v1153api1.sam.profile.VolumeCopyProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.logging.Level;

/**
 * This abstract class is the superclass of the mirror tree nodes used in the
 * SAM logical view tree component.
 *
 */
public abstract class AbstractMirrorNode extends AbstractLogicalViewTreeNode
{
    protected boolean m_IsCopyActive;
    protected boolean m_IsRemoteVolumePlaceholder; //Indicates If the Remote Volume Is to be Associated With This Node

    private VolumeCopyInfo [] m_VolumeCopies;

    /**
     * Creates a new instance of AbstractMirrorNode.
     *
     * @param txt Caption of the tree node.
     * @param infoObj The Proxy Mirror object.
     * @param m_Facade Communicates with the aystem JAL layer for information.
     * @param m_Parent Represents the encapsulating window for this Object.
     * @param isVolumeRemotePlaceholder True only if we are trying to find an associated remote mirror members for the volume on this node
     */
    public AbstractMirrorNode( String txt, MirrorProxyVolumeInfo infoObj, StorageArrayFacade m_Facade, Window m_Parent, boolean isVolumeRemotePlaceholder )
    {
        super( txt, infoObj, m_Facade );

        this.m_Parent = m_Parent;
        m_IsRemoteVolumePlaceholder = isVolumeRemotePlaceholder;
        m_VolumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(getVolumeReference() );
        m_IsCopyActive = testForActiveCopy( m_VolumeCopies );
        m_CurrentIcon = createIcon();

    }

    public ActionProgressPanel createProgressBarPanel()
    {
        VolumeActionProgressPanel progressPanel = null;

        MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)getUserObject();

        if ( mirrorInfo.getBaseVolume() != null &&
             (mirrorInfo.getBaseVolumeInfo() instanceof VolumeInfo) )
        {
            VolumeInfo baseVolume = (VolumeInfo)mirrorInfo.getBaseVolumeInfo();

            if (baseVolume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE)
            {
                progressPanel = new VolumeActionProgressPanel( m_Parent, m_Facade, baseVolume );
            }
        }

        return progressPanel;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        final HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper( m_Facade, m_Parent );

        MirrorProxyVolumeInfo mirrorVolume = (MirrorProxyVolumeInfo)userObject;
        VolumeInfo baseVolume = (mirrorVolume.getBaseVolumeInfo() instanceof VolumeInfo) ? (VolumeInfo)(mirrorVolume.getBaseVolumeInfo()) : null;

        // add the mirror report
        //
        if (!m_IsRemoteVolumePlaceholder)
        {
            ActionListener linkListener = new ActionListener()
                                          {
                                              public void actionPerformed( ActionEvent event )
                                              {
                                                  new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getAssociationObjects()[0], m_Parent, m_Facade, m_HelpBroker).showDialog( m_Parent, true );
                                              }
                                          };

            MirrorProfile mirrorProfile = new MirrorProfile(m_Facade);
            mirrorProfile.addMirrorReportWithLinkFor(
                htmlDocument,
                baseVolume,
                mirrorVolume,
                linkListener,
                m_IsRemoteVolumePlaceholder );
        }
        else
        {
            MirrorProfile mirrorProfile = new MirrorProfile(m_Facade);
            mirrorProfile.addRemoteSecondaryLogicalViewReportFor( htmlDocument, mirrorVolume );
        }

        // add the volume copy report
        //
        if( m_VolumeCopies != null && m_VolumeCopies.length > 0 )
        {
            // sort the volume copies according to our ordering
            //
            Arrays.sort( m_VolumeCopies, new Comparator<VolumeCopyInfo>()
            {
                @Override
                public int compare( VolumeCopyInfo volumeCopyA, VolumeCopyInfo volumeCopyB )
                {
                    if( volumeCopyA.getStatus().getValue() < volumeCopyB.getStatus().getValue() )
                    {
                        return -1;
                    }
                    else if( volumeCopyA.getStatus().getValue() > volumeCopyB.getStatus().getValue() )
                    {
                        return 1;
                    }
                    else
                    {
                        if( volumeCopyA.getCopyPriority().getValue() < volumeCopyB.getCopyPriority().getValue() )
                        {
                            return 1;
                        }
                        else if( volumeCopyA.getCopyPriority().getValue() > volumeCopyB.getCopyPriority().getValue() )
                        {
                            return -1;
                        }
                        else
                        {
                            return 0;
                        }
                    }
                }
            } );

            // add the copy report
            //
            VolumeCopyProfile volumeCopyProfile = new VolumeCopyProfile( m_Facade );
            htmlDocument.addNewLine();
            volumeCopyProfile.addVolumeCopyReportPropertiesFor( htmlDocument, (VolumeInfo)((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo(), m_VolumeCopies );
        }

        return htmlDocument;
    }

    public void setChildNodesInactive( StorageArrayInfo storageArrayInfo, VolumeModification []modifiedVolumes )
    {
        AbstractVolRef volumeReference;
        VolumeInterface volume;
        boolean found = false;

        volumeReference = ((VolumeInterface)((MirrorProxyVolumeInfo)((AbstractLogicalViewTreeNode)this).getUserObject()).getBaseVolumeInfo()).getSymbolReference();

        if( volumeReference != null )
        {
            if( (volume = storageArrayInfo.getVolumeInterfaceFor( volumeReference ) ) != null )
            {
                for( int i = 0; modifiedVolumes != null && i < modifiedVolumes.length; i++ )
                {
                    if( modifiedVolumes[i].getVolume().getReference().equals( volume.getReference() ) )
                    {
                        setActive( false );
                        found = true;
                        break;
                    }
                }
            }
            else
            {
                // if the VolumeInfo has been deleted then the volume must have been deleted
                //
                setActive( false );
                found = true;
            }
        }

        // the volume-to-be-modified was not found under this node
        // then not push the check on toward the rest of the tree
        //
        if( !found )
        {
            setActive( true );
        }
        else
        {
            for( int i = 0; i < this.getChildCount(); i++ )
            {
                AbstractLogicalViewTreeNode child = (AbstractLogicalViewTreeNode)this.getChildAt( i );
                child.setChildNodesInactive();
            }
        }
    }

    public boolean matchesCriteria( FindCriteria criteria )
    {
        Object baseVolume = ((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo();

        long nodeCapacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
        String nodeUserLabel = null;
        RAIDLevel nodeRaidLevel = null;
        VolumeRef nodeVolRef = null;
        if( JALUtil.isVolumeInfo(baseVolume) )
        {
            nodeUserLabel = ((VolumeInterface)baseVolume).getDisplayLabel();
            nodeRaidLevel = ((VolumeInterface)baseVolume).getRaidLevel();
            nodeVolRef = ((VolumeInfo)baseVolume).getVolumeRef();
        }

        return matchesCriteria( criteria, nodeVolRef, nodeRaidLevel, nodeUserLabel, nodeCapacity );
    }

    public Object [] getAssociationObjects()
    {
        MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)getUserObject();

        return new Object [] { mirrorInfo.getBaseVolumeInfo() };
    }

    public String getToolTipText()
    {
        MirrorProxyVolumeInfo mirrorVolume = (MirrorProxyVolumeInfo)getUserObject();
        VolumeInfo baseVolume = null;
        int mirrorRole = mirrorVolume.getLocalRole().getValue();
        int mirrorStatus = mirrorVolume.getLocalMirrorStatus().getValue();
        String [] messageArgs = new String [4];
        String retVal = null; //Might never get initialized

        //Set the Role
        switch (mirrorRole)
        {
            case 0:
                messageArgs[0] = Resource.getString("MIRROR_PRIMARY_ROLE");
                break;

            case 1:
                messageArgs[0] = Resource.getString("MIRROR_SECONDARY_ROLE");
                break;

            case 2:
                messageArgs[0] = Resource.getString("MIRROR_INVALID_ROLE");
                break;

            default:
                messageArgs[0] = "";
                break;
        }

        if (!(mirrorVolume.getBaseVolumeInfo() instanceof VolumeInfo))
        {
            return messageArgs[0];
        }

        baseVolume = (VolumeInfo)mirrorVolume.getBaseVolumeInfo();

        if (baseVolume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE)
        {
            retVal = MessageFormat.format( Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), messageArgs[0], getVolumeStatusForToolTips(baseVolume, m_IsCopyActive), getVolumeActionForToolTips(baseVolume));
            return retVal;
        }
        else
        {
            messageArgs[1] = getVolumeStatusForToolTips(baseVolume, m_IsCopyActive);
        }

        //Set the status
        switch (mirrorStatus)
        {
            case 0:
                retVal = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),  messageArgs[0], messageArgs[1], Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL"));
                break;

            case 1:
            case 5:
                retVal = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),  messageArgs[0], messageArgs[1], Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED"));
                break;

            case 2:
                retVal = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),  messageArgs[0], messageArgs[1], Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING"));
                break;

            case 4:
            case 6:
                retVal = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),  messageArgs[0], messageArgs[1], Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED"));
                break;

            case 7:
            case 8:
                retVal = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),  messageArgs[0], messageArgs[1], Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING"));
                break;

            default:
            // Never expected to get here. But Just in case.
               Trace.println(79, Level.WARNING, "Unexpected MirrorProxyStatus : " + mirrorStatus );
                break;
        }

        return retVal;
    }//end getToolTipText()


    /**
     * Overridden from the applicable superclass to accommodate the
     * specific needs of this reclass.
     *
     * @param newNode Node from which to pull localized information.
     */
    public void update( AbstractLogicalViewTreeNode newNode )
    {
        super.update( newNode );

        AbstractMirrorNode newMirrorNode = (AbstractMirrorNode)newNode;

        this.m_IsCopyActive = newMirrorNode.m_IsCopyActive;
        this.m_VolumeCopies = newMirrorNode.m_VolumeCopies;
        m_IsRemoteVolumePlaceholder = newMirrorNode.m_IsRemoteVolumePlaceholder;
        m_Parent = newMirrorNode.m_Parent;
    }

    /**
     * This method overrides that in the parent class to
     * accomodate the variations necessary for this subclass.
     *
     * @param in The node to test for commonality with this node object.
     *
     * @return A boolean indicating whether or not this node object and the
     * node passed as a parameter are for the same object from the AbstractStorageObject
     * that is represented by the UserObject reference.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode in)
    {
        boolean retVal = false;

        if ((in != null) && (in instanceof AbstractMirrorNode))
        {
            if (this == in)
            {
                //Identical instances must be identical
                retVal = true;
            }
            else if ((getLabel().equals(in.getLabel())) && (getSectorOffset() == in.getSectorOffset()))
            {
                //Same label and sector offset - treat as same
                retVal = true;
            }
        }

        return retVal;
    }//end matchesNode

     /**
     * This method is included mainly for use as a wrapper to the
     * VolumeInterface method of the same signature.  It has relevance
     * for us mainly in testing whether this node represents the
     * same AbstractStorageObject refrence as another tree node.
     *
     * @return The overall offset to the beginning of the virtual disk
     * amongst all other virtual disks on the same parent, spanning multiple
     * disks.  Several free disk map primitives return this value.
     */
    public long getSectorOffset()
    {
        Object base = ((MirrorProxyVolumeInfo)((AbstractLogicalViewTreeNode)this).getUserObject()).getBaseVolumeInfo();
        if( JALUtil.isVolumeInfo(base) )
        {
            return ((VolumeInfo)base).getSectorOffset();
        }
        else
        {
            return -1;
        }
    }//end getSectorOffset

    /**
     * Returns the volume reference of the base volume of this mirror.
     *
     * @return The base volume's reference, or null if the base volume
     * is not a VolumeInfo.
     */
    protected VolumeRef getVolumeReference()
    {
        VolumeRef retval = null;
        Object baseVolume = ((MirrorProxyVolumeInfo)((AbstractLogicalViewTreeNode)this).getUserObject()).getBaseVolumeInfo();
        if( JALUtil.isVolumeInfo(baseVolume) )
        {
            retval = ((VolumeInfo)baseVolume).getVolumeRef();
        }

        return retval;
    }//end getVolumeReference
}//end class AbstractMirrorNode
