package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.AsyncMirrorGroupMemberProfile;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;

public class AsyncMirrorGroupMemberNode
    extends AbstractLogicalViewTreeNode {

  /**
   * The Column width of the heading of the async mirror member node. 
   */
  private static final int TITLE_COLUMN_WIDTHS[] = { 0 };

  /**
   * Constructs a <code>AsyncMirrorGroupMemberNode</code>.
   * 
   * @param label
   *          the label of the node as it will be displayed on the Tree
   * @param volumeInfo
   *          the local volume info
   * @param facade
   *          the JAL
   */
  public AsyncMirrorGroupMemberNode(String label, VolumeInfo volumeInfo,StorageArrayFacade facade){

    super(label, volumeInfo, facade);
  }

  public static String getNodeLabel( AsyncMirrorGroupMemberInfo memberInfo )
  {
    String label = null;
    if( memberInfo != null && memberInfo.getMemberState().getValue() != 4 )
    {
      AsyncMirrorGroupMirrorMemberInfo mirrorInfo = new AsyncMirrorGroupMirrorMemberInfo(memberInfo);
      String localName, remoteName;
      if( mirrorInfo.getAsyncMirrorGroupInfo().getLocalRole().getValue() == 1 )
      {
        localName  = mirrorInfo.getLocalVolumeLabel();
        remoteName = mirrorInfo.getRemoteVolumeLabel();
      }
      else
      {
        localName  = mirrorInfo.getRemoteVolumeLabel();
        remoteName = mirrorInfo.getLocalVolumeLabel();
      }
      label = MessageFormat.format(Resource.getString("MIRRORED_PAIR_COMPLETE"),new Object[]{localName, remoteName});
    }
    else
      label = Resource.getString("MIRRORED_PAIR_INCOMPLETE");

    return label;
  }
  
  /**
   * The <code>HTMLDocumentWrapper</code> object with all the detailed properties of the mirror pair, formatted in
   * tables.
   * 
   * @return <code>HTMLDocumentWrapper</code>
   */
  public HTMLDocumentWrapper createPropertiesDocument() {
    HTMLDocumentWrapper propertiesDocument = new HTMLDocumentWrapper(m_Facade, m_Parent);
    // handle the property for the mirror pair
    AsyncMirrorGroupMemberProfile asyncMirrorPairProfile = new AsyncMirrorGroupMemberProfile(m_Facade);
    AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo()
        .getAssociatedMirrorPairFor( (VolumeInfo) getUserObject() );
    AsyncMirrorGroupMirrorMemberInfo mirrorPairInfo = new AsyncMirrorGroupMirrorMemberInfo( asyncMirrorGroupMemberInfo );


    // add title 
    DocumentTableCell titleCell = new DocumentTableCell( asyncMirrorPairProfile.getMirrorPairTitle( mirrorPairInfo ) );
    titleCell.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_ARVM_MIRROR_PAIR" ) );
    titleCell.setAttributes( 1 );
    titleCell.setFontSizeIncrement( 1 );
    propertiesDocument.addTable( new DocumentTableCell[][] { { titleCell } }, TITLE_COLUMN_WIDTHS );
    propertiesDocument.addNewLine(); 

    if ( null != asyncMirrorGroupMemberInfo )
    {
      propertiesDocument.addNewLine();
      propertiesDocument.indent();
      asyncMirrorPairProfile.addAsyncMirrorPairReportFor(propertiesDocument,mirrorPairInfo );
      propertiesDocument.unindent();
    }
    else
      Trace.getComponent(122).println( Level.SEVERE,"AsyncMirrorGroupMemberNode : instance is created with no valid mirror pair association for volume "+mirrorPairInfo.getLocalVolumeLabel(), new Object[0] );
    return propertiesDocument;
  }


  /**
   * Get the selection event object. The AsyncMirrorGroupMemberNode sets the associated value for this instance
   * to true.
   * 
   * @param sourceTree
   *          the <code>LogicalViewTree</code> which the node represents
   * @return the <code>SelectionEvent</code> for the node
   */
  public SelectionEvent createSelectionEvent(LogicalViewTree sourceTree) {
    setAssociated(true);
    return new SelectionEvent(sourceTree, new AsyncMirrorGroupMirrorMemberInfo(m_Facade.getStorageArrayInfo()
        .getAssociatedMirrorPairFor( (VolumeInfo) getUserObject() ) ) );
  }

  /**
   * Get the display label
   * 
   * @return the <code>String display label</code>
   */
  public String getUserAssignedLabel() {
    return Resource.getString("TREE_NODE_ASYNC_MIRROR_PAIR");
  }

  /**
   * Get the tooltip display text
   * 
   * @return tooltip
   */
  public String  getToolTipText(){

    return Resource.getString("TOOLTIP_ASYNC_MIRROR_PAIR");
  }

  /**
   * Create the icon associated with the mirrored pair
   * 
   * @return Icon
   */
  protected Icon createIcon() {
    return MirrorUtils.getAsyncMirrorGroupMemberIcon(m_Facade.getStorageArrayInfo()
      .getAssociatedMirrorPairFor( (VolumeInfo) getUserObject() ) );
  }

  /**
   * Check if the passed in parameter matches the current tree node instance. Two nodes match if they are the same
   * instance or their volumes have the same reference and sector offset.
   * 
   * @param abstractTreeNode
   *          the <code>AbstractLogicalViewTreeNode</code> to check
   * @return boolean true if both nodes match. Otherwise, false.
   */
  public boolean matchesNode(AbstractLogicalViewTreeNode abstractTreeNode){
    boolean isEqual = false;
    if( abstractTreeNode != null && abstractTreeNode instanceof AsyncMirrorGroupMemberNode ){
      if (this == abstractTreeNode){
        isEqual = true ;
      }
      else{
        Object thisUserObject = this.getUserObject() ;
        Object otherObject = abstractTreeNode.getUserObject() ;
        if( thisUserObject instanceof VolumeInfo && otherObject instanceof VolumeInfo ){
          VolumeInfo thisVolumeInfo = (VolumeInfo)thisUserObject;
          VolumeInfo otherVolumeInfo = (VolumeInfo)otherObject ;
          if( thisVolumeInfo.getReference().equals( otherVolumeInfo.getReference() ) && thisVolumeInfo.getSectorOffset() == otherVolumeInfo.getSectorOffset() ){
            isEqual = true ;
          }
        }
      }
    }
    return isEqual;
  }
  
  /**
   * Returns the popup menu id for this node.
   */
  public int getPopupEventType()
  {
    return 44;
  }

}
