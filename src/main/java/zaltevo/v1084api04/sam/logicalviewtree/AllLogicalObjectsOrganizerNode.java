package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.AllLogicalObjectSummaryPane;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

public class AllLogicalObjectsOrganizerNode
    extends AbstractLogicalViewTreeNode {
  private static Icon m_AllLogicalObjsIcon;

  /**
   * Constructs a <code>AllLogicalObjectsOrganizerNode</code>.
   * 
   * @param label
   *          the label of the node as it will be displayed on the Tree
   * @param facade
   *          the JAL
   */
  public AllLogicalObjectsOrganizerNode ( String label, StorageArrayFacade facade) {
    super(label, facade);
  }

  /**
   * Create the icon associated with this node.
   * 
   * @return Icon the Icon to be displayed along with the AllLogicalObjectsOrganizerNode node.
   */
  protected Icon createIcon() {
    if( null == m_AllLogicalObjsIcon )
      m_AllLogicalObjsIcon = Resource.getIcon("ICON_ALL_LOGICAL_OBJECTS_ORG_NODE");
    return m_AllLogicalObjsIcon;
  }

  /**
   * This node has no properties document.
   * 
   * @return <code>null</code>
   */
  public HTMLDocumentWrapper createPropertiesDocument() {
    return null;
  }

  /**
   * Get the selection event object. The AllLogicalObjectsOrganizerNode sets the associated value for this instance
   * to false.
   * 
   * @param sourceTree
   *          the <code>LogicalViewTree</code> which the node represents
   * @return the <code>SelectionEvent</code> for the node
   */
  public SelectionEvent createSelectionEvent(LogicalViewTree sourceTree) {
    setAssociated(false);
    return new SelectionEvent(sourceTree, 1000, 101);
  }

  /**
   * Check if the passed in parameter matches the current tree node instance. Any other
   * AllLogicalObjectsOrganizerNode matches.
   * 
   * @param abstractTreeNode
   *          the <code>AbstractLogicalViewTreeNode</code> to check
   * @return boolean true if the node is an AllLogicalObjectsOrganizerNode. Otherwise, false.
   */
  public boolean matchesNode( AbstractLogicalViewTreeNode abstractTreeNode ) {
    boolean isEqual = false;
    if( abstractTreeNode != null && abstractTreeNode instanceof AllLogicalObjectsOrganizerNode ){
      isEqual = true ;
    }
      
    return isEqual;
  }

  /**
   * Get the tooltip display text
   * 
   * @return tooltip
   */
  public String getToolTipText() {
    return Resource.getString("TOOLTIP_ALL_LOGICAL_OBJECTS");
  }
  
  protected synchronized LogicalViewDetailsPane createDetailsPanel(final LogicalView parentView)
  {
      return new AllLogicalObjectSummaryPane(this, parentView, m_Facade, m_HelpBroker);
  }  
}
