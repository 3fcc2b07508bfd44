package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;

import javax.swing.Icon;

/**
 * This class represents all the common method signatures, field attributes which are necessary for the nodes to
 * display the unconfigured capacity.
 */
public abstract class AbstractUnconfiguredNode
    extends AbstractLogicalViewTreeNode {
  protected DriveInfo[] m_UnconfiguredDrives;

  /**
   * Constructs a <code>AbstractUnconfiguredNode</code>.
   * 
   * @param label
   *          the label of the node as it will be displayed on the Tree
   * @param object the <code>UnconfiguredCapacityType</code> to be referenced by the node
   * @param unconfiguredDrives the array of <code>DriveInfo</code> objects that represent the unconfigured drives in
   *          the storage array.
   * @param facade the JAL */
  public AbstractUnconfiguredNode ( String label, UnconfiguredCapacityType object, DriveInfo[] unconfiguredDrives,
                                    StorageArrayFacade facade) {
    super(label, object, facade);
    m_UnconfiguredDrives = unconfiguredDrives;
  }

  public DriveInfo[] getUnconfiguredDrives() {
    return m_UnconfiguredDrives;
  }

  /**
   * Used to create and return the appropriate <code>Icon</code> object for this node to be displayed on the JTree
   * display.
   * 
   * @return Icon the <code>Icon</code> for the this node on the JTree display
   */
  public Icon createIcon() {
    return getUnconfiguredCapacityIcon();
  }

  /**
   * Get the tooltip display text
   * 
   * @return tooltip
   */
  public String getToolTipText() {
    return Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
  }

  /**
   * Check if the passed in parameter matches the current tree node instance. Two unconfigured nodes match if they
   * are the same instance or their <code>UnconfiguredCapacityType</code> user objects are equal.
   * 
   * @param abstractTreeNode
   *          the <code>AbstractLogicalViewTreeNode</code> to check
   * @return boolean true if both nodes match. Otherwise, false.
   */
  public boolean matchesNode( AbstractLogicalViewTreeNode abstractTreeNode ) {
    boolean isEqual = false;
    if( null != abstractTreeNode && abstractTreeNode instanceof AbstractUnconfiguredNode ) {
      if( this == abstractTreeNode )
        isEqual = true;
      else
        isEqual = ((UnconfiguredCapacityType) getUserObject()).equals((UnconfiguredCapacityType) abstractTreeNode
            .getUserObject());
    }
    return isEqual;
  }

  public void update(AbstractLogicalViewTreeNode newNode)
  {
      super.update(newNode);
      m_UnconfiguredDrives = ((AbstractUnconfiguredNode)newNode).m_UnconfiguredDrives;
  }  

}
