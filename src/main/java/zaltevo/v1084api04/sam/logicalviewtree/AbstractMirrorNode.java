package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ActionProgressPanel;
import zaltevo.v1084api04.sam.configuration.VolumeActionProgressPanel;
import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.jal.VolumeModification;
import zaltevo.v1084api04.sam.profile.MirrorProfile;
import zaltevo.v1084api04.sam.profile.VolumeCopyProfile;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.logging.Level;

public abstract class AbstractMirrorNode
    extends AbstractLogicalViewTreeNode {
  private VolumeCopyInfo[] m_VolumeCopies;
  protected boolean m_IsCopyActive;
  protected boolean m_IsRemoteVolumePlaceholder;

  /**
   * Constructs a <code>AbstractMirrorNode</code>.
   * 
   * @param label
   *          the label of the node as it will be displayed on the Tree
   * @param object
   *          the <code>MirrorProxyVolumeInfo</code> to be referenced by the node
   * @param facade
   *          the JAL
   * @param parent
   *          the Dialog Parent
   * @param isRemoteVolumePlaceholder
   *          a boolean true indicates that this volume is actually a delegate for a secondary mirror volume. and
   *          must be specially treated by the nodes and their creation methods.
   */
  public AbstractMirrorNode ( String label, MirrorProxyVolumeInfo object, StorageArrayFacade facade, Window parent,
                              boolean isRemoteVolumePlaceholder) {
    super(label, object, facade);

    m_Parent = parent;
    m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;
    m_VolumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(getVolumeReference());
    m_IsCopyActive = testForActiveCopy(m_VolumeCopies);
    m_CurrentIcon = createIcon();
  }

  /**
   * Create the <code>ActionProgressPanel</code>. This method should only be implemented if the node requires the
   * ActionProgressPanel to be displayed when the node is selected. Otherwise, <code>null</code> is returned.
   * 
   * @return <code>ActionProgressPanel</code>
   */
  public ActionProgressPanel createProgressBarPanel() {
    ActionProgressPanel progressPanel = null;
    /* Only the progress of the base volume is monitored. */
    MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) getUserObject();
    if( mirrorProxyVolumeInfo.getBaseVolume() != null ) {
      if( mirrorProxyVolumeInfo.getBaseVolumeInfo() instanceof VolumeInfo ) {
        VolumeInfo baseVolumeInfo = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();
        if( baseVolumeInfo.getAction().getValue() != 1 )
          progressPanel = new VolumeActionProgressPanel(m_Parent, m_Facade, baseVolumeInfo);
      }
    }
    return progressPanel;
  }

  /**
   * The <code>HTMLDocumentWrapper</code> object with all the detailed properties of the volume node, formatted in
   * tables.
   * 
   * @return <code>HTMLDocumentWrapper</code>
   */
  public HTMLDocumentWrapper createPropertiesDocument() {
    HTMLDocumentWrapper propertiesDocument = new HTMLDocumentWrapper(m_Facade, m_Parent);
    MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) this.userObject;
    VolumeInfo baseVolumeInfo = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();

    if( !m_IsRemoteVolumePlaceholder ) {
      ActionListener assignedPhysicalComponentsHyperlinkActionListener = new ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getAssociationObjects()[ 0 ],
                                                 m_Parent, m_Facade, m_HelpBroker)
              .showDialog(m_Parent, true);
        }
      };
      MirrorProfile mirrorProfile = new MirrorProfile(m_Facade);
      mirrorProfile.addMirrorReportWithLinkFor(propertiesDocument, baseVolumeInfo, mirrorProxyVolumeInfo,
                                               assignedPhysicalComponentsHyperlinkActionListener,
                                               m_IsRemoteVolumePlaceholder);
    } else {
      MirrorProfile mirrorProfile = new MirrorProfile(m_Facade);
      mirrorProfile.addRemoteSecondaryLogicalViewReportFor(propertiesDocument, mirrorProxyVolumeInfo);
    }

    if( m_VolumeCopies != null && m_VolumeCopies.length > 0 ) {
      Arrays.sort(m_VolumeCopies, new Comparator<VolumeCopyInfo>() {
        public int compare( VolumeCopyInfo volumeCopyOne, VolumeCopyInfo volumeCopyTwo ) {
          if( volumeCopyOne.getStatus().getValue() < volumeCopyTwo.getStatus().getValue() )
            return -1;
          else if( volumeCopyOne.getStatus().getValue() > volumeCopyTwo.getStatus().getValue() )
            return 1;

          if( volumeCopyOne.getCopyPriority().getValue() < volumeCopyTwo.getCopyPriority().getValue() )
            return 1;
          else if( volumeCopyOne.getCopyPriority().getValue() > volumeCopyTwo.getCopyPriority().getValue() )
            return -1;

          return 0;
        }
      });
      VolumeCopyProfile volumeCopyProfile = new VolumeCopyProfile(m_Facade);
      propertiesDocument.addNewLine();
      volumeCopyProfile.addVolumeCopyReportPropertiesFor(propertiesDocument,
                                                         (VolumeInfo) ((MirrorProxyVolumeInfo) getUserObject())
                                                             .getBaseVolumeInfo(),
                                                         m_VolumeCopies);

    }

    return propertiesDocument;
  }

  /**
   * Determine if the current node should be set to not active, and then the child nodes are inactivated. The node
   * and its children are set inactive if the base volume is missing from the storage array or is among the given
   * modifications; otherwise the node is set active.
   * 
   * @param storageArrayInfo
   *          the <code>StorageArrayInfo</code> containing all the information about the current storage array
   * @param mirrorRelationships
   *          the volume modifications to check the base volume against
   */
  public void setChildNodesInactive(StorageArrayInfo storageArrayInfo, VolumeModification[] mirrorRelationships) {
    AbstractVolRef mirrorSymbolReference = ((VolumeInterface) ((MirrorProxyVolumeInfo) getUserObject())
        .getBaseVolumeInfo()).getSymbolReference();
    boolean allChildCellsInactive = false;

    if( mirrorSymbolReference != null ) {
      VolumeInterface symbolInterface;
      if( (symbolInterface = storageArrayInfo.getVolumeInterfaceFor(mirrorSymbolReference)) != null ) {
        for( int index = 0; index < mirrorRelationships.length; index++ ) {
          if( mirrorRelationships[ index ].getVolume().getReference().equals(symbolInterface.getReference()) ) {
            allChildCellsInactive = true;
            setActive(false);
            break;
          }
        }
      } else {
        allChildCellsInactive = true;
        setActive(false);
      }
    }

    if( !allChildCellsInactive )
      setActive(true);
    else {
      // set the children to be inactive....
      for( int index = 0; index < getChildCount(); index++ )
        ((AbstractLogicalViewTreeNode) getChildAt(index)).setChildNodesInactive();
    }
  }

  /**
   * Determine if this object matchs the specified user entered criteria in the Find Field Panel window.
   * 
   * @param criteria
   *          <code>FindCriteria</code>
   * @return true if it matchs, false otherwise
   */
  public boolean matchesCriteria( FindCriteria criteria ) {
    Object baseVolumeInfoObject = ((MirrorProxyVolumeInfo) getUserObject()).getBaseVolumeInfo();
    long usableCapacity = ((MirrorProxyVolumeInfo) getUserObject()).getUsableCapacity();
    String volumeLabel = null;
    RAIDLevel raidLevel = null;
    VolumeRef volumeReference = null;

    if( JALUtil.isVolumeInfo(baseVolumeInfoObject) ) {
      volumeLabel = ((VolumeInterface) baseVolumeInfoObject).getDisplayLabel();
      raidLevel = ((VolumeInterface) baseVolumeInfoObject).getRaidLevel();
      volumeReference = ((VolumeInfo) baseVolumeInfoObject).getVolumeRef();
    }
    return matchesCriteria(criteria, volumeReference, raidLevel, volumeLabel, usableCapacity);
  }

  /**
   * Get all the associated objects to display on the Associated Physical Components Dialog
   * 
   * @return the array of <code>Object</code>s
   */
  public Object[] getAssociationObjects() {
    MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) getUserObject();
    return new Object[] { mirrorProxyVolumeInfo.getBaseVolumeInfo() };
  }

  /**
   * Get the tooltip display text
   * 
   * @return tooltip
   */
  public String getToolTipText() {
    MirrorProxyVolumeInfo mirrorProxyVolumeInfo = (MirrorProxyVolumeInfo) getUserObject();
    String toolTipText = "";
    String toolTip = null;
    String[] toolTipArgument = new String[ 4 ];
    int localRole = mirrorProxyVolumeInfo.getLocalRole().getValue();
    int mirrorStatus = mirrorProxyVolumeInfo.getLocalMirrorStatus().getValue();

    switch (localRole) {
      case 0 : {
        toolTipText = Resource.getString("MIRROR_PRIMARY_ROLE");
        break;
      }
      case 1 : {
        toolTipText = Resource.getString("MIRROR_SECONDARY_ROLE");
        break;
      }
      case 2 : {
        toolTipText = Resource.getString("MIRROR_INVALID_ROLE");
        break;
      }
      default : {
        toolTipText = "";
        break;
      }
    }
    toolTipArgument[ 0 ] = toolTipText;

    VolumeInfo volumeInfo = (VolumeInfo) mirrorProxyVolumeInfo.getBaseVolumeInfo();
    if( volumeInfo.getAction().getValue() != 1 ) {
      toolTip = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
      return MessageFormat.format(toolTip, new Object[] { toolTipArgument[ 0 ],
        getVolumeStatusForToolTips(volumeInfo, m_IsCopyActive), getVolumeActionForToolTips(volumeInfo) });
    } else
      toolTipArgument[ 1 ] = getVolumeStatusForToolTips(volumeInfo, m_IsCopyActive);

    switch (mirrorStatus) {
      case 0 : {
        toolTip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
        toolTipArgument[ 2 ] = Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
        break;
      }
      case 2 :
      case 7 :
      case 8 : {
        toolTip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
        toolTipArgument[ 2 ] = Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
        break;
      }
      case 1 :
      case 5 : {
        toolTip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
        toolTipArgument[ 2 ] = Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
        break;
      }
      case 4 :
      case 6 : {
        toolTip = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
        toolTipArgument[ 2 ] = Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
        break;
      }
      default : {
        toolTip = null;
        Trace.println(79, Level.WARNING, "Unexpected MirrorProxyStatus : "
                                         + mirrorStatus);
        break;
      }
    }//end of switch(mirrorStatus)
    if( toolTip != null )
      toolTip = MessageFormat.format(toolTip, new Object[] { toolTipArgument[ 0 ], toolTipArgument[ 1 ],
        toolTipArgument[ 2 ] });
    return toolTip;
  }

  /**
   * Copies the mirror state of the refreshed node into this node.
   * 
   * @param abstractNode
   *          <code>AbstractMirrorNode</code>
   */
  public void update( AbstractLogicalViewTreeNode abstractNode ) {
    super.update(abstractNode);
    AbstractMirrorNode mirrorNode = (AbstractMirrorNode) abstractNode;
    m_IsCopyActive = mirrorNode.m_IsCopyActive;
    m_VolumeCopies = mirrorNode.m_VolumeCopies;
    m_IsRemoteVolumePlaceholder = mirrorNode.m_IsRemoteVolumePlaceholder;
    m_Parent = mirrorNode.m_Parent;
  }

  /**
   * Check if the passed in parameter matches the current tree node instance. Two mirror nodes match if they are
   * the same instance or have the same label and sector offset.
   * 
   * @param logicalTreeNode
   *          the <code>AbstractLogicalViewTreeNode</code> to check
   * @return boolean true if both nodes match. Otherwise, false.
   */
  public boolean matchesNode( AbstractLogicalViewTreeNode logicalTreeNode ) {
    boolean isEqual = false;
    if( null != logicalTreeNode && logicalTreeNode instanceof AbstractMirrorNode ) {
      if( this == logicalTreeNode )
        isEqual = true;
      else if( this.getLabel().equals(logicalTreeNode.getLabel())
               && this.getSectorOffset() == logicalTreeNode.getSectorOffset() )
        isEqual = true;
    }
    return isEqual;
  }

  /**
   * Return the sector offset value
   * 
   * @return sector offset
   */
  public long getSectorOffset() {
    long sectorOffset = -1l;
    Object baseVolumeInfoObject = ((MirrorProxyVolumeInfo) getUserObject()).getBaseVolumeInfo();
    if( JALUtil.isVolumeInfo(baseVolumeInfoObject) )
      sectorOffset = ((VolumeInfo) baseVolumeInfoObject).getSectorOffset();
    return sectorOffset;
  }

  /**
   * Get the volume reference
   * 
   * @return the <code>VolumeRef</code> of the base volume, or <code>null</code>.
   */
  protected VolumeRef getVolumeReference() {
    Object baseVolumeInfoObject = ((MirrorProxyVolumeInfo) getUserObject()).getBaseVolumeInfo();
    if( JALUtil.isVolumeInfo(baseVolumeInfoObject) )
      return ((VolumeInfo) baseVolumeInfoObject).getVolumeRef();
    else
      return null;
  }

}
