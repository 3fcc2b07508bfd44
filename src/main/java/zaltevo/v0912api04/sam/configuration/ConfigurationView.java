package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.FindCriteria;
import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.DiscoveredController;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.jal.VolumeModification;
import zaltevo.v0912api04.sam.util.LaunchPopupEvent;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SelectionListener;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.AbstractVolRef;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.RemoteVolume;
import zaltevo.v0912api04.symbol.SAIdentifier;
import zaltevo.v0912api04.symbol.SYMbolRef;
import zaltevo.v0912api04.symbol.VolumeGroupRef;
import zaltevo.v0912api04.symbol.VolumeStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Class ConfigurationView
 */
public class ConfigurationView extends JPanel
{
  // Constants
  static final int NO_CHILD_NODE_INDEX = -1;
  static final int UNCONFIGURED_NODE_INDEX = 0;
  static final int GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE = 0;
  static final int GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE = 1;
  static final int PRIMARY_MIRROR_SECONDARY_CHILD_INDEX = 0;
  static final int PRIMARY_MIRROR_SNAPSHOT_INDEX = 1;

  /**
   * Extra space added to the width of the widest tree node when the
   * split pane divider is initially positioned.
   */
  static final int DIVIDER_POSITION = 30;

  // Member Data
  ToolTipJTree m_LogicalViewTree;

  JPanel m_LogicalViewPanel;
  JPanel m_MiddlePanel;
  JSplitPane m_SplitPane;

  StorageArrayFacade m_StorageArrayFacade = null;
  StorageArrayInfo m_StorageArrayInfo = null;

  PhysicalViewPanel m_PhysicalView = null;

  DiscoveredController m_ControllerList[] = null;

  LogicalViewTreeNode m_RootNode = null;
  DefaultTreeModel m_TreeModel = null;

  VolumeGroupInfo m_SelectedVolumeGroup = null;
  VolumeInfo m_SelectedVolume = null;

  boolean m_ComponentsAdjusted = false;

  FindCriteria m_FindCriteria;
  SelectionEvent m_CurrentSelection;

  TreePath m_SelectedTreePath;
  LogicalViewTreeNode m_SelectedTreeNode;

  PhysicalPanelListener m_PhysicalPanelListener = null;
  LogicalViewTreeListener m_LogicalViewTreeListener = null;

  boolean m_MainFrameDisposed = false;
  boolean m_NoRepaint = false;

  Window m_Parent = null;
  Vector m_SelectionListeners = new Vector(1);
  Vector m_LaunchPopupListeners = new Vector(1);

  // Used to indicate that the tree has changed, regardless of whether or
  // not the new path is the same as the old one.
  boolean m_IsTreeValueChanged = false;

  static public boolean m_HasUnconfiguredCapacity = false;
  boolean m_IsFirstTimeDisplayingTree = true;
  private boolean m_HasBeenNotified = false;
  private VolumeModification m_ModifiedVolumes[] = null;

  private boolean m_ClearAllInactiveNodes = false;

  // :::::::::::::::::::::: ConfigurationView ::::::::::::::::::::::
  /**
   * Constructor for ConfigurationView.
   * @param parent the owning frame
   * @param theArray the storage array facade to display
   */
  public ConfigurationView( JFrame parent, StorageArrayFacade theArray )
  {
    m_Parent = parent;
    m_StorageArrayFacade = theArray;
    m_MainFrameDisposed = false;
    m_NoRepaint = false;

    m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

    setLayout( new BorderLayout(0, 0) );

    // Create a middle panel
    m_MiddlePanel = new JPanel();
    m_MiddlePanel.setLayout( new BorderLayout(0, 0) );
    add("Center", m_MiddlePanel);

    // Create the split panel
    createSplitPane();

    validate();

  }

  public boolean getNotified()
  {
    return m_HasBeenNotified;
  }

  public void setNotified( boolean isCompleted )
  {
    m_HasBeenNotified = isCompleted;
  }

  // :::::::::::::::::: doThisBeforeVisible :::::::::::::::::::::::
  /**
   * This method should be called before the window containing
   * this panel is made visible.
   */
  public void doThisBeforeVisible()
  {
    // Initially select the root node
    m_LogicalViewTree.setSelectionRow( 0 );
    m_SelectedTreePath = m_LogicalViewTree.getSelectionPath();

    if( m_SelectedTreePath != null )
      m_SelectedTreeNode = (LogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent();

    // Place the divider just past the widest node in the tree
    m_SplitPane.setDividerLocation( ConfigurationView.DIVIDER_POSITION + getLongestNodeLength() );

  }

  // :::::::::::::::::: notify :::::::::::::::::::::::::::::::::::::
  /**
   * Tell this panel that it should sync up with the new
   * StorageArrayInfo object.
   *
   * @param newDataLayer A new data layer for this panel to reflect.
   * @param m_ModifiedVolumes the volumes modified since the last update
   */
  public void notify( StorageArrayInfo newDataLayer, VolumeModification[] m_ModifiedVolumes )
  {
    this.m_ModifiedVolumes = m_ModifiedVolumes;
    notify( newDataLayer );
  }

  /**
   * Tell this panel that it should sync up with the new
   * StorageArrayInfo object.
   */
  public void notify( StorageArrayInfo newDataLayer )
  {
    m_StorageArrayInfo = newDataLayer;

    try
    {

      populateTree();
      if( m_IsFirstTimeDisplayingTree )
      {
        m_IsFirstTimeDisplayingTree = false;
        expandSavedVolumeGroups();
      }

      updateMenusAndTreeViewText( m_LogicalViewTree.getSelectionPath() );
      m_PhysicalView.updatePhysicalView();

    }
    catch( Exception e )
    {
      Trace.println( 8, "ConfigurationView - Got an exception updating the SAM's main screen" );
      Trace.printStackTrace( 8, e );
    }

  }

  //:::::::::::::::::::::::::: dispose ::::::::::::::::::::::::::::
  /**
   * This method should be called whenever you are finished using this
   * ConfigurationView object. That way, it can free up memory if necessary.
   */
  public void dispose()
  {
    m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(
            KeyEvent.VK_ADD, 0, false ) );

    m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(
            KeyEvent.VK_SUBTRACT, 0, false ) );

    m_LogicalViewTree.unregisterKeyboardAction( KeyStroke.getKeyStroke(
            KeyEvent.VK_ENTER, 0, false ) );

    m_LogicalViewTree.removeTreeSelectionListener( m_LogicalViewTreeListener );
    m_LogicalViewTreeListener = null;

    m_PhysicalView.removeSelectionListener( m_PhysicalPanelListener );
    m_PhysicalPanelListener = null;

    m_PhysicalView.dispose();
    m_PhysicalView = null;

    m_LogicalViewTree = null;
    m_LogicalViewPanel = null;
    m_MiddlePanel = null;
    m_SplitPane = null;
    m_StorageArrayFacade = null;
    m_StorageArrayInfo = null;

    m_SelectionListeners.removeAllElements();
    m_SelectionListeners = null;

    m_LaunchPopupListeners.removeAllElements();
    m_LaunchPopupListeners = null;
  }

  // :::::::::::::::::::::::: imageUpdate :::::::::::::::::::::::::
  /**
   * Ignores image updates once the main frame has been disposed.
   */
  public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height )
  {
    if( m_MainFrameDisposed ) return false;
    return super.imageUpdate( img, infoflags, x, y, width, height );
  }

  // :::::::::::::::::::::::::: createImage :::::::::::::::::::::::
  /**
  * Returns null instead of creating an image while repainting
  * is suppressed.
  */
  public Image createImage( int width, int height )
  {
    if( m_NoRepaint ) return null;
    return super.createImage( width, height );
  }

  // ::::::::::::::::::: findVolume :::::::::::::::::::::::::::::::
  /**
   * Passed a volume to find in the logical view tree
   * @param theVolumeRef A reference to the volume
   * to find. The reference can either be a reference to a normal
   * volume or to a snapshot.
   */
  public void findVolume( AbstractVolRef theVolumeRef )
  {
    FindCriteria previousFindCriteria = m_FindCriteria;

    // Create a new findCriteria for finding a single volume by reference.
    m_FindCriteria = new FindCriteria();
    m_FindCriteria.setVolumeRef( theVolumeRef );

    find( m_Parent );

    m_FindCriteria = previousFindCriteria;
  }

  // ::::::::::::::::::: find ::::::::::::::::::::::::::::::::::::
  /**
   * Move the logical view tree selection to the next node that
   * matches the find criteria. If the currently selected node is below
   * the matching node, wrap around to the root node and continue the search.
   */
  public void find( Window parentWindow )
  {
    LogicalViewTreeNode foundNode = null;
    Enumeration enumeration = null;
    boolean found = false;

    enumeration = m_RootNode.preorderEnumeration();
    TreePath tp = m_LogicalViewTree.getSelectionPath();
    foundNode = m_RootNode;

    //--------------------------------
    // Get the selected node. Start searching after this node,
    // but just in case we reach the end of the logical view tree
    // we will also track the root node down to the selected node
    // so we can wrap around and continue the search.
    //
    Vector skippedNodes = new Vector();
    Object[] objs;
    if( tp != null )
      objs = tp.getPath();
    else
    {
      tp = new TreePath( m_RootNode );
      objs = new Object[1];
      objs[0] = m_RootNode;
    }
    LogicalViewTreeNode selectedNode = (LogicalViewTreeNode) objs[objs.length - 1];

    // Look for nodes that match the find criteria
    try
    {
      foundNode = (LogicalViewTreeNode) enumeration.nextElement();

      while( enumeration.hasMoreElements() && foundNode != selectedNode )
      {
        skippedNodes.addElement( foundNode );
        foundNode = (LogicalViewTreeNode) enumeration.nextElement();
      }
      skippedNodes.addElement( foundNode );

      while( (enumeration.hasMoreElements()) && (!found) )
      {
        foundNode = (LogicalViewTreeNode) enumeration.nextElement();
        found = matchesCriteria( foundNode );
      }
    }
    catch( Exception e )
    {
    }

    // Wrap around if necessary
    int visitedNodes = 0;
    while( (!found) && (visitedNodes < skippedNodes.size()) )
    {
      foundNode = (LogicalViewTreeNode) skippedNodes.elementAt( visitedNodes );

      found = matchesCriteria( foundNode );
      ++visitedNodes;
    }

    // Show the user the results
    if( !found )
    {
      new MessageBox(
              parentWindow,
              Resource.getString( "MB_NO_NODE_FOUND_TITLE" ),
              Resource.getString( "MB_NO_NODE_FOUND_TEXT" ),
              2,
              4,
              10 ).setVisible( true );
    }
    else
    {
      m_LogicalViewTree.setSelectionPath( new TreePath(
              foundNode.getPath() ) );

      m_LogicalViewTree.scrollPathToVisible( new TreePath
              ( foundNode.getPath() ) );
    }
  }

  // :::::::::::::::::::: setFindCriteria :::::::::::::::::::::::::
  /**
   * Set the criteria that will be used for finding matching nodes
   * in the logical view tree.
   * @param theFindCriteria the criteria to use
   */
  public void setFindCriteria( FindCriteria theFindCriteria )
  {
    m_FindCriteria = theFindCriteria;
  }

  // :::::::::::::::::::: getFindCriteria :::::::::::::::::::::::::
  /**
   * Retrieve the last findCriteria used in a find operation on
   * this ConfigurationView object.
   * @return Findcriteria 
   */
  public FindCriteria getFindCriteria()
  {
    return m_FindCriteria;
  }

  //::::::::::::::::::::: postCurrentSelection :::::::::::::::::
  /**
   * make sure that the current selection event is posted
   */
  public void postCurrentSelection()
  {
    // make sure that the current selection event is posted
    if( m_CurrentSelection != null )
    {
      postSelectionEvent( m_CurrentSelection );
    }
  }

  // :::::::::::::::::::::::::::::: setClearAllInactiveNodes :::::::::::::::::::
  /**
   * When set, the next tree population marks every existing node inactive
   * and rebuilds the volume nodes from the full volume lists.
   */
  public void setClearAllInactiveNodes( boolean toClear )
  {
    m_ClearAllInactiveNodes = toClear;
  }

  private boolean matchesCriteria( LogicalViewTreeNode candidate )
  {
    boolean labelMatch = false;
    boolean raidLevelMatch = false;
    boolean capacityMatch = false;
    boolean refMatch = false;
    boolean found = false;

    long intCapacity = -1;
    String specifiedLabel = null;
    String nodeLabel = null;
    SYMbolRef specifiedRef = null;
    SYMbolRef nodeRef = null;
    RAIDLevel specifiedRaidLevel = null;
    RAIDLevel nodeRaidLevel = null;
    int capacityOperator = m_FindCriteria.getCapacityOperator();
    long specifiedCapacity = 0;
    boolean isFreeCapacity = false;

    specifiedRef = m_FindCriteria.getVolumeRef();
    Object nFindTargetObject = candidate.getInfoObject();

    // Get the specified RAID level from the find criteria
    specifiedRaidLevel = m_FindCriteria.getRaidLevel();

    // Get the specified volume label from the find criteria
    specifiedLabel = m_FindCriteria.getUserLabel();

    // Determine if we are looking for free capacity
    if( m_FindCriteria.getVolumeCapacity() >= 0 )
    {
      specifiedCapacity = m_FindCriteria.getVolumeCapacity();
    }
    else
    {
      specifiedCapacity = m_FindCriteria.getFreeExtentCapacity();
      isFreeCapacity = true;
    }

    switch( candidate.getType() )
    {
      // For volumes and repository volumes, extract the desired info
      // from the node's volume info object
      case 1:
      case 6:
        intCapacity = ((VolumeInfo) nFindTargetObject).getCapacity();
        nodeRaidLevel = ((VolumeInfo) nFindTargetObject).getRaidLevel();
        nodeLabel = ((VolumeInfo) nFindTargetObject).getUserAssignedLabel().toLowerCase();
        nodeRef = ((VolumeInfo) nFindTargetObject).getVolumeRef();
        break;

      case 2: // volume group
        intCapacity = -1;
        nodeLabel = (new Integer( ((VolumeGroupInfo) nFindTargetObject).getSequenceNum() )).toString().toLowerCase();
        nodeRef = null;
        break;

      case 3: // free capacity
        intCapacity = ((FreeExtentInfo) nFindTargetObject).getRawCapacity();
        nodeRef = null;
        break;

      case 17: // thin volume
        intCapacity = ((VolumeInfo) nFindTargetObject).getCapacity();
        nodeRaidLevel = ((VolumeInfo) nFindTargetObject).getRaidLevel();
        nodeLabel = ((VolumeInfo) nFindTargetObject).getUserAssignedLabel().toLowerCase();
        nodeRef = ((VolumeInfo) nFindTargetObject).getVolumeRef();
        break;

      case 5: // snapshot
      case 11: // snapshot of a missing base volume
        Object baseVolumeInfo = ((SnapshotVolumeInfo) nFindTargetObject).getBaseVolumeInfo();
        if( baseVolumeInfo instanceof VolumeInfo )
        {
          intCapacity = ((VolumeInfo) baseVolumeInfo).getCapacity();
          nodeRaidLevel = ((VolumeInfo) baseVolumeInfo).getRaidLevel();
        }

        nodeLabel = ((SnapshotVolumeInfo) nFindTargetObject).getUserAssignedLabel().toLowerCase();
        nodeRef = ((SnapshotVolumeInfo) nFindTargetObject).getSnapshotRef();
        break;

      case 10: // missing repository volume
        nodeRef = ((GhostVolumeInfo) nFindTargetObject).getVolumeRef();
        intCapacity = -1;
        break;
      case 12: // local primary mirror
      case 13: // local secondary mirror
        MirrorProxyVolumeInfo mirrorVolumeInfo = (MirrorProxyVolumeInfo) nFindTargetObject;
        Object mirrorBaseVolumeInfo = mirrorVolumeInfo.getBaseVolumeInfo();
        intCapacity = mirrorVolumeInfo.getUsableCapacity();
        if( mirrorBaseVolumeInfo instanceof VolumeInfo )
        {
          nodeLabel = ((VolumeInfo) mirrorBaseVolumeInfo).getUserAssignedLabel().toLowerCase();
          nodeRaidLevel = ((VolumeInfo) mirrorBaseVolumeInfo).getRaidLevel();
          nodeRef = ((VolumeInfo) mirrorBaseVolumeInfo).getVolumeRef();
        }
        break;
      case 14: // remote mirror of a primary
        MirrorProxyVolumeInfo remoteMirrorVolumeInfo = (MirrorProxyVolumeInfo) nFindTargetObject;
        intCapacity = remoteMirrorVolumeInfo.getUsableCapacity();
        nodeLabel = remoteMirrorVolumeInfo.getRemoteUserLabel().toLowerCase();
        break;
      default:
        break;
    }

    // See if the volume labels are the same
    if( specifiedLabel != null && nodeLabel != null && nodeLabel.indexOf( specifiedLabel.toLowerCase() ) >= 0 )
    {
      labelMatch = true;
    }

    // See if the RAID levels are the same
    if( specifiedRaidLevel != null && nodeRaidLevel != null && specifiedRaidLevel.getValue() == nodeRaidLevel.getValue() )
    {
      raidLevelMatch = true;
    }

    // See if the SYMbol references match 
    if( specifiedRef != null && nodeRef != null && SamUtilities.areByteArraysEqual( specifiedRef.getRefToken(), nodeRef.getRefToken() ) )
    {
      refMatch = true;
    }

    // See if the capacities are ok
    if( specifiedCapacity >= 0 && intCapacity >= 0 )
    {
      // Free capacity is only compared against free capacity nodes,
      // volume capacity only against the other nodes.
      boolean stillNeedCapacityMatch = true;

      if( isFreeCapacity && candidate.getType() == 3 )
      {
        // if ok so far then keep going
      }
      else if( !isFreeCapacity && candidate.getType() != 3 )
      {
        // if ok so far then keep going
      }
      else
        stillNeedCapacityMatch = false;

      if( stillNeedCapacityMatch )
      {
        switch( capacityOperator )
        {
          case 0: // less than
            if( intCapacity < specifiedCapacity )
              capacityMatch = true;
            break;
          case 1: // greater than
            if( intCapacity > specifiedCapacity )
              capacityMatch = true;
            break;
          default:
            break;
        }
      }
    }

    // See if all required criteria has been met
    if( ((specifiedLabel != null) && labelMatch && (specifiedRaidLevel == null) && (specifiedCapacity < 0) && (specifiedRef == null))
      || ((specifiedLabel != null) && labelMatch && (specifiedRaidLevel != null) && raidLevelMatch && (specifiedCapacity < 0) &&
      (specifiedRef == null))
      || ((specifiedLabel != null) && labelMatch && (specifiedRaidLevel == null) && (specifiedCapacity >= 0) && capacityMatch &&
      (specifiedRef == null))
      || ((specifiedLabel == null) && (specifiedRaidLevel != null) && raidLevelMatch && (specifiedCapacity < 0) && (specifiedRef == null))
      || ((specifiedLabel == null) && (specifiedRaidLevel == null) && (specifiedCapacity >= 0) && capacityMatch && (specifiedRef == null))
      || ((specifiedLabel == null) && (specifiedRaidLevel == null) && (specifiedCapacity < 0) && (specifiedRef != null) && refMatch) )
    {
      found = true;
    }

    return found;
  }

  /**
   * Marks the given node and all of its descendants active or inactive
   * before the tree is repopulated. Volume nodes whose volume still exists
   * and was not modified stay active; all other nodes become inactive.
   */
  private void setChildNodesInactive( LogicalViewTreeNode parent )
  {
    HashMap volumeRefHash = m_StorageArrayInfo.getVolumeReferenceHashMap();
    int type;
    ManagementObjectReference mor = null;

    if( null == parent )
    {
      // start at the root and continue till done
      parent = (LogicalViewTreeNode) m_TreeModel.getRoot();
    }

    type = parent.getType();

    // Set once this node has been marked inactive
    boolean removedNode = false;
    if( !m_ClearAllInactiveNodes )
    {
      switch( type )
      {
        case 1:
        case 6:
        case 17:
          VolumeInterface volInfo = (VolumeInterface) parent.getInfoObject();
          mor = volInfo.getReference();
          break;
        case 12:
        case 13:
          MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo) parent.getInfoObject();
          VolumeInterface vi = (VolumeInterface) mpvi.getBaseVolumeInfo();
          mor = vi.getReference();
          break;
        default:
          parent.setActive( false );
          removedNode = true;
          break;
      }

      if( mor != null )
      {
        VolumeInterface hashedVolInfo;
        if( null != (hashedVolInfo = (VolumeInterface) volumeRefHash.get( mor )) )
        {
          // Now test if this node has been modified. If so, treat it as new
          for( int i = 0; m_ModifiedVolumes != null && i < m_ModifiedVolumes.length; i++ )
          {
            if( m_ModifiedVolumes[i].getVolume().getReference().equals( hashedVolInfo.getReference() ) )
            {
              parent.setActive( false );
              removedNode = true;
              break;
            }
          }
        }
        else
        {
          parent.setActive( false );
          removedNode = true;
        }
      }
      if( !removedNode )
        parent.setActive( true );
    }
    else
      parent.setActive( false );

    // Process the child nodes
    int childCount = parent.getChildCount();
    LogicalViewTreeNode child = null;

    for( int i = 0; i < childCount; i++ )
    {
      child = (LogicalViewTreeNode) parent.getChildAt( i );

      setChildNodesInactive( child );
    }

  }

  /**
   * Removes all inactive nodes below the given node (or below the root
   * if the node is null) from the tree model.
   */
  private void removeInactiveChildNodes( LogicalViewTreeNode parent )
  {
    LogicalViewTreeNode child = null;

    if( null == parent )
    {
      parent = (LogicalViewTreeNode) m_TreeModel.getRoot();

      child = parent;

      // Remove all inactive childen nodes
      int index = m_TreeModel.getChildCount( parent ) - 1;

      for( int i = index; i > -1; i-- )
      {
        // Remove an individual entry
        child = (LogicalViewTreeNode) m_TreeModel.getChild( parent, i );
        removeInactiveChildNodes( child );
      }
    }
    else
    {
      if( parent.isActive() )
      {
        // Check the children of an active node
        int index = m_TreeModel.getChildCount( parent ) - 1;

        for( int i = index; i > -1; i-- )
        {
          // Remove an individual entry
          child = (LogicalViewTreeNode) m_TreeModel.getChild( parent, i );
          removeInactiveChildNodes( child );
        }
      }
      else
      {
        // If this node is used to post an event, then reset the view
        // to use the first node in the list.
        if( null != m_SelectedTreePath && parent == m_SelectedTreeNode )
          m_LogicalViewTree.setSelectionRow( 0 );

        m_TreeModel.removeNodeFromParent( parent );
      }
    }

  }

  private LogicalViewTreeNode addNodeToDataModel( LogicalViewTreeNode parent, LogicalViewTreeNode child, int idx )
  {
    LogicalViewTreeNode dup = null;
    LogicalViewTreeNode dup2 = null;

    // Reuse an inactive node that equals the new one
    for( int i = 0; i < parent.getChildCount(); i++ )
    {
      dup2 = (LogicalViewTreeNode) parent.getChildAt( i );
      if( !dup2.isActive() && dup2.equals( child ) )
      {
        dup = dup2;
        break;
      }
    }

    if( null != dup )
    {
      dup.update( child );
      dup.setActive( true );

      // Only notify the model if something is different
      if( dup.isDifferent( child ) )
        m_TreeModel.nodeChanged( dup );

      return dup;
    }

    child.setActive( true );

    switch( child.getType() )
    {
      case 1:
      case 6:
      case 3:
        return addVolumeOrCapacityNode( parent, child );
      case 2:
        return addVolumeGroup( parent, child );

      case 7:

      case 9:

        if( idx == -1 )
          m_TreeModel.insertNodeInto( child, parent, parent.getChildCount() );
        else
          m_TreeModel.insertNodeInto( child, parent, idx );
        break;
      default:


        // All else can get inserted at the end
        if( idx == -1 )
          m_TreeModel.insertNodeInto( child, parent, parent.getChildCount() );
        else
          m_TreeModel.insertNodeInto( child, parent, idx );

        if( !m_LogicalViewTree.isExpanded( 0 ) )
        {
          m_LogicalViewTree.expandRow( 0 );
        }

        return child;
    }

    return child;
  }

  private LogicalViewTreeNode addVolumeGroup( LogicalViewTreeNode parent, LogicalViewTreeNode node )
  {
    long nodeSequence = -1;
    long existingSequence = -1;
    LogicalViewTreeNode childNode = null;
    boolean addedVG = false;

    nodeSequence = ((VolumeGroupInfo) node.getInfoObject()).getSequenceNum();

    for( int i = 0; i < parent.getChildCount(); i++ )
    {
      childNode = (LogicalViewTreeNode) parent.getChildAt( i );

      if( 2 == childNode.getType() )
      {
        existingSequence = ((VolumeGroupInfo) childNode.getInfoObject()).getSequenceNum();
      }

      if( existingSequence > nodeSequence )
      {
        m_TreeModel.insertNodeInto( node, parent, i );
        addedVG = true;
        break;
      }
    }

    if( !addedVG )
      m_TreeModel.insertNodeInto( node, parent, parent.getChildCount() );

    node.setActive( true );
    return node;
  }

  private LogicalViewTreeNode addVolumeOrCapacityNode( LogicalViewTreeNode parent, LogicalViewTreeNode node )
  {
    int idx = findVGInsertLocation( parent, node );
    node.setActive( true );

    m_TreeModel.insertNodeInto( node, parent, idx );

    if( !m_IsFirstTimeDisplayingTree )
    {
      // Make the new node visible
      expandNode( parent );
    }

    return node;
  }

  // :::::::::::::::::::: initializeTree ::::::::::::::::::::::::::
  /**
   * This method should be called before the first time
   * populateTree() is called.
   */
  private void initializeTree()
  {
    Object objArray[] = new Object[1];

    objArray[0] = m_StorageArrayInfo.getUserAssignedLabel();

    if( ((String) objArray[0]).length() < 1 )
    {
      objArray[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
    }

    m_RootNode = new LogicalViewTreeNode( m_StorageArrayInfo.getUserAssignedLabel() );
    m_RootNode.setType( 0 );
    m_RootNode.setInfoObject( m_StorageArrayInfo.getSaData() );

    m_TreeModel = new DefaultTreeModel( m_RootNode );
    m_LogicalViewTree = new ToolTipJTree( m_TreeModel, m_StorageArrayFacade );

    m_LogicalViewTree.setLargeModel( true );
    m_LogicalViewTree.setShowsRootHandles( false );
    m_LogicalViewTree.setBackground( UIManager.getColor( "window" ) );

    // Add a listener for changes to the selection in the tree. The listener will
    // determine the type of node selected and modify menu choices and the
    // text in the description area when a new node is selected.
    m_LogicalViewTreeListener = new LogicalViewTreeListener();
    m_LogicalViewTree.addTreeSelectionListener( m_LogicalViewTreeListener );

    // Pops up a menu for editing a node when the user right clicks (or whatever
    // generates a menu popup for their platform) on the node.
    m_LogicalViewTree.addMouseListener( new TreeMouseListener( this) );

    ActionListener expandNodeAction = new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        TreePath selectedPath = m_LogicalViewTree.getLeadSelectionPath();
        if( selectedPath != null )
        {
          m_LogicalViewTree.expandPath( selectedPath );
        }
      }
    };

    m_LogicalViewTree.registerKeyboardAction( expandNodeAction, KeyStroke.getKeyStroke( KeyEvent.VK_ADD, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

    ActionListener collapseNodeAction = new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        TreePath selectedPath = m_LogicalViewTree.getLeadSelectionPath();

        if( selectedPath != null )
        {
          m_LogicalViewTree.collapsePath( selectedPath );
        }
      }
    };

    m_LogicalViewTree.registerKeyboardAction( collapseNodeAction, KeyStroke.getKeyStroke( KeyEvent.VK_SUBTRACT, 0, false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

    ActionListener popupLogicalViewMenuAction = new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {}
    };

    m_LogicalViewTree.registerKeyboardAction( popupLogicalViewMenuAction, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), JComponent.WHEN_FOCUSED );
  }

  // :::::::::::::::::: expandAllNodes :::::::::::::::::::::::::::::
  /**
   * This method expands to the lowest level all nodes in the
   * logical view tree.
   */
  private void expandAllNodes()
  {
    int rowCount = m_LogicalViewTree.getRowCount();
    int previousRowCount = 0;

    while( previousRowCount != rowCount )
    {
      previousRowCount = rowCount;
      for( int i = 0; i < rowCount; i++ )
      {
        if( m_LogicalViewTree.isExpanded( i ) == false )
        {
          m_LogicalViewTree.expandRow( i );
        }
      }
      rowCount = m_LogicalViewTree.getRowCount();
    }

  }

  // :::::::::::::::::::: populateTree ::::::::::::::::::::::::::::
  /**
   * Sets up the entire tree starting with the root node.
   */
  private void populateTree()
  {
    VolumeGroupInfo volGroup;
    FreeExtentInfo[] freeExtentInfo;

    GhostVolumeInfo[] ghostVolTemp;
    VolumeGroupInfo[] volGroupList;
    SnapshotVolumeInfo[] volSnapInfo;

    Object objArray[] = new Object[3]; // try to reuse object arrays to save garbage
    Object volGroupArray[] = new Object[2];
    Object singleArray[] = new Object[1];

    LogicalViewTreeNode ghostVolNodeParent = null;
    LogicalViewTreeNode volGroupNode = null;
    LogicalViewTreeNode volumeNode = null;
    LogicalViewTreeNode freeNode = null;
    LogicalViewTreeNode ghostParent = null;

    String ghostDisplay = null;

    int ghostType = 0;

    float totalFibreUnconfigured = 0;
    float totalSataUnconfigured = 0;
    float totalPataUnconfigured = 0;
    float totalUnconfigured = 0;

    int numDriveTypes = 0;
    boolean fibreDrivesFound = false;
    boolean sataDrivesFound = false;
    boolean pataDrivesFound = false;
    boolean hasMixedDrives = false;

    String myTempString = null;

    LogicalViewTreeNode dupNode, child = null;

    VolumeInfo childArray[] = null;

    m_HasUnconfiguredCapacity = false;
    // Go through the tree and set all nodes inactive
    setChildNodesInactive( null );

    // Re add the root node
    singleArray[0] = m_StorageArrayInfo.getUserAssignedLabel();

    if( ((String) singleArray[0]).length() < 1 )
    {
      singleArray[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
    }

    myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_STORAGE_ARRAY" ), singleArray );

    LogicalViewTreeNode temp = new LogicalViewTreeNode( myTempString );
    temp.setType( 0 );
    temp.setInfoObject( m_StorageArrayInfo.getSaData() );

    // Update the root node attributes
    LogicalViewTreeNode rootNode = (LogicalViewTreeNode) m_TreeModel.getRoot();
    rootNode.update( temp );

    //--------------------------------------------
    // Build all nodes
    //
    // Find the unconfigured capacity (drive types 2 = fibre, 3 = SATA, 4 = PATA)
    DriveInfo[] driveInfoList = m_StorageArrayInfo.getDriveInfos();

    totalFibreUnconfigured = SamUtilities.getUnconfiguredBytes( driveInfoList, 2 );
    totalSataUnconfigured = SamUtilities.getUnconfiguredBytes( driveInfoList, 3 );
    totalPataUnconfigured = SamUtilities.getUnconfiguredBytes( driveInfoList, 4 );
    totalUnconfigured = totalFibreUnconfigured + totalSataUnconfigured + totalPataUnconfigured;

    for( int i = 0; i < driveInfoList.length; i++ )
    {
      PhysicalDriveType type = driveInfoList[i].getPhyDriveType();
      int driveType = type.getValue();
      if( driveType == 2 )
      {
        fibreDrivesFound = true;
      }
      else if( driveType == 3 )
      {
        sataDrivesFound = true;
      }
      else if( driveType == 4 )
      {
        pataDrivesFound = true;
      }
    }

    if( fibreDrivesFound )
    {
      if( sataDrivesFound || pataDrivesFound )
      {
        hasMixedDrives = true;
      }
    }
    else
    {
      if( sataDrivesFound && pataDrivesFound )
      {
        hasMixedDrives = true;
      }
    }

    if( totalFibreUnconfigured > 0 )
      numDriveTypes++;
    if( totalSataUnconfigured > 0 )
      numDriveTypes++;
    if( totalPataUnconfigured > 0 )
      numDriveTypes++;

    if( totalUnconfigured > 0 )
    {
      PhysicalDriveType pdType = new PhysicalDriveType();
      if( numDriveTypes == 1 && !hasMixedDrives )
      {
        if( totalFibreUnconfigured > 0 )
        {
          pdType.setValue( 2 );
        }
        else if( totalSataUnconfigured > 0 )
        {
          pdType.setValue( 3 );
        }
        else if( totalPataUnconfigured > 0 )
        {
          pdType.setValue( 4 );
        }

        singleArray[0] = Resource.createCapacityString( totalUnconfigured );
        myTempString = MessageFormat.format( Resource.getString(
                "TREE_NODE_UNCONFIGURED_CAPACITY_NO_MIXED_DRIVES" ),
                singleArray );

        dupNode = new LogicalViewTreeNode( myTempString );
        dupNode.setType( 4 );
        dupNode.setInfoObject( pdType );

        m_HasUnconfiguredCapacity = true;
        volumeNode = addNodeToDataModel( rootNode, dupNode, UNCONFIGURED_NODE_INDEX );
      }
      else
      {
        PhysicalDriveType mixedType = new PhysicalDriveType();
        mixedType.setValue( 0 );
        singleArray[0] = Resource.createCapacityString( totalUnconfigured );
        myTempString = MessageFormat.format( Resource.getString(
                "TREE_NODE_UNCONFIGURED_CAPACITY" ),
                singleArray );

        dupNode = new LogicalViewTreeNode( myTempString );
        dupNode.setType( 19 );
        dupNode.setInfoObject( mixedType );

        m_HasUnconfiguredCapacity = true;
        volumeNode = addNodeToDataModel( rootNode, dupNode, UNCONFIGURED_NODE_INDEX );

        //--------------------------------------------------
        // Add nodes for all of the specific drive types that have
        // unconfigured capacity.
        //
        if( totalFibreUnconfigured > 0 )
        {
          PhysicalDriveType pdType2 = new PhysicalDriveType();
          pdType2.setValue( 2 );
          volGroupArray[0] = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE" );
          volGroupArray[1] = Resource.createCapacityString( totalFibreUnconfigured );
          myTempString = MessageFormat.format( Resource.getString(
                  "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ),
                  volGroupArray );

          dupNode = new LogicalViewTreeNode( myTempString );
          dupNode.setType( 4 );
          dupNode.setInfoObject( pdType2 );

          m_HasUnconfiguredCapacity = true;
          addNodeToDataModel( volumeNode, dupNode, UNCONFIGURED_NODE_INDEX );
        }

        if( totalSataUnconfigured > 0 )
        {
          PhysicalDriveType pdType2 = new PhysicalDriveType();
          pdType2.setValue( 3 );
          volGroupArray[0] = Resource.getString( "PHYSICAL_DRIVE_TYPE_SATA" );
          volGroupArray[1] = Resource.createCapacityString( totalSataUnconfigured );
          myTempString = MessageFormat.format( Resource.getString(
                  "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ),
                  volGroupArray );

          dupNode = new LogicalViewTreeNode( myTempString );
          dupNode.setType( 4 );
          dupNode.setInfoObject( pdType2 );

          m_HasUnconfiguredCapacity = true;
          addNodeToDataModel( volumeNode, dupNode, UNCONFIGURED_NODE_INDEX );
        }

        if( totalPataUnconfigured > 0 )
        {
          PhysicalDriveType pdType2 = new PhysicalDriveType();
          pdType2.setValue( 4 );
          volGroupArray[0] = Resource.getString( "PHYSICAL_DRIVE_TYPE_PATA" );
          volGroupArray[1] = Resource.createCapacityString( totalPataUnconfigured );
          myTempString = MessageFormat.format( Resource.getString(
                  "TREE_NODE_UNCONFIGURED_TYPE_CAPACITY" ),
                  volGroupArray );

          dupNode = new LogicalViewTreeNode( myTempString );
          dupNode.setType( 4 );
          dupNode.setInfoObject( pdType2 );

          m_HasUnconfiguredCapacity = true;
          addNodeToDataModel( volumeNode, dupNode, UNCONFIGURED_NODE_INDEX );
        }
      }
    } // end if totalUnconfigured > 0 (unconfigured capacity)

    // Find all of the ghost volumes
    ghostVolTemp = m_StorageArrayInfo.getGhostVolumeInfos();

    if( ghostVolTemp.length > 0 )
    {
      dupNode = new LogicalViewTreeNode( SamResource.getGlobalString( "GHOST_VOLUMES" ) );
      dupNode.setType( 8 );

      // Place the ghost volume node after the unconfigured capacity node, if there is one
      if( rootNode.getChildCount() >= 1 && (rootNode.getChildCount() >= 2 || !(totalUnconfigured > 0)) )
      {
        if( totalUnconfigured > 0 )
          ghostVolNodeParent = addNodeToDataModel( rootNode, dupNode, GHOST_NODE_INDEX_WITH_UNCONFIG_SPACE );
        else
          ghostVolNodeParent = addNodeToDataModel( rootNode, dupNode, GHOST_NODE_INDEX_WITHOUT_UNCONFIG_SPACE );
      }
      else
      {
        ghostVolNodeParent = addNodeToDataModel( rootNode, dupNode, NO_CHILD_NODE_INDEX );
      }

      for( int i = 0; i < ghostVolTemp.length; i++ )
      {
        singleArray[0] = ghostVolTemp[i].getWorldWideNameString();

        MirrorProxyVolumeInfo mirrorInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( ghostVolTemp[i].getVolumeRef() );
        SnapshotVolumeInfo[] ghostSnapshots = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume( ghostVolTemp[i].getVolumeRef() );

        ghostParent = null;
        if( null != mirrorInfo )
        {
          ghostParent = addGhostMirrorToTree( ghostVolNodeParent, mirrorInfo );
        }
        else if( m_StorageArrayInfo.getMetadataVolumeInfoFor( ghostVolTemp[i].getVolumeRef() ) != null )
        {
          ghostDisplay = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME" ), singleArray );
          ghostType = 18;
        }
        else if( ghostSnapshots != null && ghostSnapshots.length > 0 )
        {
          ghostDisplay = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_BASE_VOLUME" ), singleArray );
          ghostType = 9;
        }
        else if( m_StorageArrayInfo.getSnapshotVolumeInfoFor( ghostVolTemp[i].getVolumeRef() ) != null )
        {
          ghostDisplay = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_REPOSITORY_VOLUME" ), singleArray );
          ghostType = 10;
        }
        else
        {
          ghostDisplay = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_STANDARD_VOLUME" ), singleArray );
          ghostType = 7;
        }

        if( ghostParent == null )
        {
          ghostParent = new LogicalViewTreeNode( ghostDisplay );
          ghostParent.setType( ghostType );
          ghostParent.setInfoObject( ghostVolTemp[i] );

          ghostParent = addNodeToDataModel( ghostVolNodeParent, ghostParent, -1 );
        }

        if( ghostSnapshots != null && ghostSnapshots.length > 0 )
        {
          addSnapshotsToNode( ghostParent, ghostSnapshots );
        }
      }
    }
    //----------------------------

    volGroupList = m_StorageArrayInfo.getVolumeGroupInfos();

    VolumeGroupInfo[] vgListNew = new VolumeGroupInfo[volGroupList.length];

    for( int i = 0; i < volGroupList.length; i++ )
    {
      vgListNew[i] = volGroupList[i];
    }

    // Sort the volume groups by sequence number
    boolean swapped = true;
    while( swapped )
    {
      swapped = false;

      for( int j = 0; j < vgListNew.length; j++ )
      {
        if( ((j + 1) < vgListNew.length) && (vgListNew[j].getSequenceNum() > vgListNew[j + 1].getSequenceNum()) )
        {
          swapped = true;
          volGroup = vgListNew[j + 1];
          vgListNew[j + 1] = vgListNew[j];
          vgListNew[j] = volGroup;
        }
      }
    }

    // Add nodes for volume groups existing on the array
    childArray = null;

    // After the first display only new or modified volumes are added
    VolumeInfo newVolumes[] = null;

    if( !m_IsFirstTimeDisplayingTree )
    {
      newVolumes = calculateNewVolumes();
    }

    for( int i = 0; i < vgListNew.length; i++ )
    {
      volGroup = vgListNew[i];

      volGroupArray[0] = new Integer( volGroup.getSequenceNum() );
      volGroupArray[1] = new Integer( volGroup.getRaidLevel().getValue() );
      myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_VOLUME_GROUP" ), volGroupArray );

      volGroupNode = new LogicalViewTreeNode( myTempString );
      volGroupNode.setType( 2 );

      calculateVolumeGroupState( volGroup );

      volGroupNode.setInfoObject( volGroup );

      dupNode = addNodeToDataModel( rootNode, volGroupNode, -1 );
      //---------------------------
      // Add the volumes in the group
      //
      if( m_IsFirstTimeDisplayingTree || m_ClearAllInactiveNodes )
      {
        childArray = m_StorageArrayInfo.getVolumeInfosInVolGroup( volGroup.getVolumeGroupRef() );
      }
      else
      {
        childArray = newVolumes;
      }

      for( int n = 0; n < childArray.length; n++ )
      {
        if( childArray[n] == null || !childArray[n].getVolumeGroupInfo().getReference().equals(
                volGroup.getReference() ) )
          continue;

        if( childArray[n].isDVEInProgress() )
        {
          objArray[0] = childArray[n].getUserAssignedLabel();
          objArray[1] = Resource.createCapacityString( childArray[n].getCapacity() );
          objArray[2] = Resource.createCapacityString( childArray[n].getGrowingBy() );
          myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_VOLUME_DVE" ), objArray );
        }
        else
        {
          volGroupArray[0] = childArray[n].getUserAssignedLabel();

          if( childArray[n].getUserAssignedLabel().length() == 0 )
          {
            volGroupArray[0] = Resource.getString( "UNKNOWN_VOLUME_NAME" );
          }

          volGroupArray[1] = Resource.createCapacityString( childArray[n].getCapacity() );
          myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_VOLUME" ), volGroupArray );
        }

        // Roles 0 and 1 are the primary and secondary mirror roles
        if( childArray[n].hasVolumeRole( 0 ) || childArray[n].hasVolumeRole( 1 ) )
        {
          volumeNode = addMirrorToTree( dupNode, m_StorageArrayInfo.getMirrorProxyVolumeInfoFor( childArray[n] ) );
        }
        else
        {
          child = new LogicalViewTreeNode( myTempString );

          if( childArray[n].isRepository() )
          {
            child.setType( 6 );
          }
          else if( childArray[n].getVolumeType() == 2 )
          {
            child.setType( 17 );
          }
          else
          {
            child.setType( 1 );
          }
          child.setInfoObject( childArray[n] );

          volumeNode = addNodeToDataModel( dupNode, child, -1 );
        }

        if( childArray[n].isBaseVolume() )
        {
          volSnapInfo = childArray[n].getSnapshots();

          if( volSnapInfo != null && volSnapInfo.length > 0 )
          {
            addSnapshotsToNode( volumeNode, volSnapInfo );
          }
        }

        childArray[n] = null; //remove the volume info from this array so that it doesn't get added twice to the tree.
      } // end for each volume in group ...
      //----------------------------
      // Add free space nodes
      //
      freeExtentInfo = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volGroup.getVolumeGroupRef() );

      for( int n = 0; n < freeExtentInfo.length; n++ )
      {
        singleArray[0] = Resource.createCapacityString( freeExtentInfo[n].getRawCapacity() );
        myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_FREE_CAPACITY" ), singleArray );

        freeNode = new LogicalViewTreeNode( myTempString );
        freeNode.setType( 3 );
        freeNode.setInfoObject( freeExtentInfo[n] );

        addNodeToDataModel( dupNode, freeNode, -1 );
      } // end for each free space node

    } // end for each volume group in the list of volume groups ...

    // Prune the nodes that are still inactive.
    removeInactiveChildNodes( null );

    // Only applies to a single population of the tree
    m_ClearAllInactiveNodes = false;

  }

  private VolumeInfo[] calculateNewVolumes()
  {
    VolumeInfo childArray[] = null;

    if( null == m_ModifiedVolumes || m_ModifiedVolumes.length == 0 )
    {
      // No changes
      childArray = new VolumeInfo[0];
    }
    else
    {

      // Collect the volumes of all modifications except deletions

      Vector temps = new Vector();
      int limit = m_ModifiedVolumes.length;
      for( int i = 0; i < limit; i++ )
      {
        // Modification type 2 is a deletion
        if( m_ModifiedVolumes[i].getModificationType() != 2 )
        {
          temps.addElement( m_ModifiedVolumes[i].getVolume() );
        }
      }

      childArray = new VolumeInfo[temps.size()];
      temps.copyInto( childArray );

    }

    return childArray;
  }

  private void addSnapshotsToNode( LogicalViewTreeNode node, SnapshotVolumeInfo[] snapEntries )
  {
    LogicalViewTreeNode child = null;

    Object[] objArray = new Object[2];

    for( int i = 0; i < snapEntries.length; i++ )
    {
      objArray[0] = snapEntries[i].getUserAssignedLabel();
      objArray[1] = Resource.createCapacityString( snapEntries[i].getExtentSize() );

      // Snapshots below a missing base volume
      if( node.getType() == 9 )
      {
        child = new LogicalViewTreeNode( MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_SNAPSHOT_VOLUME" ), objArray ) );
        child.setType( 11 );
      }
      else
      {
        child = new LogicalViewTreeNode( MessageFormat.format( Resource.getString( "TREE_NODE_VOLUME" ), objArray ) );
        child.setType( 5 );
      }

      child.setInfoObject( snapEntries[i] );
      addNodeToDataModel( node, child, -1 );
    }
  }

  private int findVGInsertLocation( LogicalViewTreeNode parent, LogicalViewTreeNode itemToAdd )
  {
    int result = 0;
    VolumeInfo volInfoToAdd = null;
    FreeExtentInfo freeEntryToAdd = null;

    long volInfoLeftEdge = 0;
    long volInfoToAddLeftEdge = 0;

    switch( itemToAdd.getType() )
    {
      case 1:
      case 6:
      case 17:
        volInfoToAdd = (VolumeInfo) itemToAdd.getInfoObject();
        volInfoToAddLeftEdge = volInfoToAdd.getSectorOffset();
        break;
      case 3:
        freeEntryToAdd = (FreeExtentInfo) itemToAdd.getInfoObject();
        volInfoToAddLeftEdge = freeEntryToAdd.getSectorOffset();
        break;
      case 12:
      case 13:
        MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo) itemToAdd.getInfoObject();
        Object baseVolumeInfo = mpvi.getBaseVolumeInfo();
        if( baseVolumeInfo instanceof VolumeInfo )
        {
          volInfoToAddLeftEdge = ((VolumeInfo) baseVolumeInfo).getSectorOffset();
        }
        break;
      default:
        volInfoToAddLeftEdge = 0;
        result = 0;
        break;
    }

    boolean found = false;
    int childIndex = 0;

    while( (!found) && (childIndex < parent.getChildCount()) )
    {
      LogicalViewTreeNode currentNode = (LogicalViewTreeNode) parent.getChildAt( childIndex );

      switch( currentNode.getType() )
      {
        case 1:
        case 17:
        case 6:
          VolumeInfo volInfo = (VolumeInfo) currentNode.getInfoObject();
          volInfoLeftEdge = volInfo.getSectorOffset();
          break;
        case 3:
          FreeExtentInfo freeEntry = (FreeExtentInfo) currentNode.getInfoObject();
          volInfoLeftEdge = freeEntry.getSectorOffset();
          break;
        case 12:
        case 13:
          MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo) currentNode.getInfoObject();
          Object baseVolumeInfo = mpvi.getBaseVolumeInfo();
          if( baseVolumeInfo instanceof VolumeInfo )
          {
            volInfoLeftEdge = ((VolumeInfo) baseVolumeInfo).getSectorOffset();
          }
          break;
        default:
          // keep the offset of the previous child
          break;
      }

      if( volInfoLeftEdge > volInfoToAddLeftEdge )
      {
        found = true;
        result = childIndex;
      }
      else
      {
        childIndex++;
      }
    }

    if( !found )
    {
      result = parent.getChildCount();
    }

    return result;
  }

  private LogicalViewTreeNode addMirrorToTree( LogicalViewTreeNode node, MirrorProxyVolumeInfo mirrorInfo )
  {
    Object[] args = new Object[3];
    VolumeInfo baseVolInfo = (VolumeInfo) mirrorInfo.getBaseVolumeInfo();
    RemoteVolume remoteVolInfo = mirrorInfo.getRemoteVolumeInfo();

    String myTempString = null;
    LogicalViewTreeNode volumeNode = null;
    LogicalViewTreeNode temp = null;

    int type = mirrorInfo.getLocalRole().getValue();

    args[0] = baseVolInfo.getUserAssignedLabel();
    args[1] = Resource.createCapacityString( baseVolInfo.getCapacity() );
    args[2] = Resource.createCapacityString( mirrorInfo.getUsableCapacity() );

    if( args[1].equals( args[2] ) )
    {
      myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY" ), args );
    }
    else
    {
      myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE" ), args );
    }

    // Add the primary mirror
    if( type == 0 )
    {
      temp = new LogicalViewTreeNode( myTempString );

      temp.setType( 12 );
      temp.setInfoObject( mirrorInfo );

      // add the Primary
      volumeNode = addNodeToDataModel( node, temp, findVGInsertLocation( node, temp ) );

      // add the secondary
      args[0] = mirrorInfo.getRemoteUserLabel();
      args[1] = Resource.createCapacityString( remoteVolInfo.getRemoteVolCapacity() );
      args[2] = Resource.createCapacityString( mirrorInfo.getUsableCapacity() );

      if( args[1].equals( args[2] ) )
      {
        myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY" ), args );
      }
      else
      {
        myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE" ), args );
      }

      temp = new LogicalViewTreeNode( myTempString );
      temp.setType( 14 );
      temp.setInfoObject( mirrorInfo );

      // add the Secondary
      addNodeToDataModel( volumeNode, temp, PRIMARY_MIRROR_SECONDARY_CHILD_INDEX );
    }
    else if( type == 1 )
    {
      temp = new LogicalViewTreeNode( myTempString );
      temp.setType( 13 );
      temp.setInfoObject( mirrorInfo );

      volumeNode = addNodeToDataModel( node, temp, findVGInsertLocation( node, temp ) );
    }

    volumeNode.setActive( true );

    return volumeNode;
  }

  private LogicalViewTreeNode addGhostMirrorToTree( LogicalViewTreeNode node, MirrorProxyVolumeInfo mirrorInfo )
  {
    int nodeType = 0;
    Object[] args = new Object[1];
    GhostVolumeInfo ghostVolInfo = (GhostVolumeInfo) mirrorInfo.getBaseVolumeInfo();

    String myTempString = null;
    LogicalViewTreeNode volumeNode = null;
    LogicalViewTreeNode temp = null;

    int type = mirrorInfo.getLocalRole().getValue();

    int insertLocation = -1;

    // Add the primary mirror
    if( type == 0 )
    {
      //Missing Primary message
      myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME" ), args );
      nodeType = 15;

      temp = new LogicalViewTreeNode( myTempString );
      temp.setType( nodeType );

      // This is the ghost volume info, not the mirror
      temp.setInfoObject( ghostVolInfo );

      // add the Primary
      volumeNode = addNodeToDataModel( node, temp, insertLocation );

      temp = new LogicalViewTreeNode( mirrorInfo.getRemoteUserLabel() );
      temp.setType( 14 );
      temp.setInfoObject( mirrorInfo );

      addNodeToDataModel( volumeNode, temp, PRIMARY_MIRROR_SECONDARY_CHILD_INDEX );
      expandNode( volumeNode );

    }
    else if( type == 1 )
    {
      myTempString = MessageFormat.format( Resource.getString( "TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME" ), args );
      nodeType = 16;

      temp = new LogicalViewTreeNode( myTempString );
      temp.setType( nodeType );

      // This is the ghost volume info, not the mirror
      temp.setInfoObject( ghostVolInfo );

      volumeNode = addNodeToDataModel( node, temp, insertLocation );
    }
    else if( type == 2 )
    {
      // The volume has no valid mirror role
      Trace.println( 64, "Attempted to add a missing volume for a mirror in an invalid role." );
    }

    if( volumeNode != null )
      volumeNode.setActive( true );

    return volumeNode;
  }

  private void expandNode( LogicalViewTreeNode node )
  {
    TreePath tp = null;
    LogicalViewTreeNode child = null;

    if( !m_LogicalViewTree.isExpanded( 0 ) )
    {
      m_LogicalViewTree.expandRow( 0 );
    }

    child = (LogicalViewTreeNode) node.getFirstChild();

    if( child != null )
    {
      if( Trace.isTracing( 8 ) )
      {
        Trace.println( 8, "ConfigurationView - Expanding node: " + node );
      }
      tp = new TreePath( m_TreeModel.getPathToRoot( child ) );

      m_LogicalViewTree.makeVisible( tp );
    }
    else if( Trace.isTracing( 8 ) )
    {
      Trace.println( 8, "ConfigurationView - Cannot expand node (no child): " + node );
    }

  }
  // :::::::::::::::::::: createSplitPane :::::::::::::::::::::::::
  /**
   * The ConfigurationView panel contains a split pane. The left part
   * of the split pane contains the logical view tree, and the right part
   * contains the physical view.
   */
  private void createSplitPane()
  {
    JPanel secondCmp = new JPanel();

    //---------------------------------
    // Create the second component
    //
    m_PhysicalView = new PhysicalViewPanel( m_Parent, m_StorageArrayFacade );

    m_PhysicalPanelListener = new PhysicalPanelListener();
    m_PhysicalView.addSelectionListener( m_PhysicalPanelListener );

    secondCmp.setLayout( new BorderLayout() );
    secondCmp.setMinimumSize( new Dimension( 50, 100 ) );

    JScrollPane jScrollPane1 = new JScrollPane( m_PhysicalView );
    jScrollPane1.getVerticalScrollBar().setUnitIncrement( 10 );

    secondCmp.add( "Center", jScrollPane1 );

    //---------------------------------
    // Create the left component for the split pane
    //
    initializeTree();

    // Add the panel with logical view tree to the left
    // component of the split pane.
    m_LogicalViewPanel = new JPanel();

    m_LogicalViewPanel.setLayout( new BorderLayout() );
    m_LogicalViewPanel.setMinimumSize( new Dimension( 50, 100 ) );
    m_LogicalViewPanel.add( "Center", new JScrollPane( m_LogicalViewTree ) );

    WorkaroundJLabel logicalLabel = new WorkaroundJLabel( Resource.getString( "LOGICAL_VIEW_PANEL_LABEL" ) );
    logicalLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
    m_LogicalViewPanel.add( "North", logicalLabel );

    //---------------------------------
    // Add a label to the second component
    //
    WorkaroundJLabel drivesLabel = new WorkaroundJLabel( Resource.getString( "PHYSICAL_VIEW_PANEL_LABEL" ) );
    drivesLabel.setBorder( new EmptyBorder( 0, 2, 0, 0 ) );
    secondCmp.add( "North", drivesLabel );

    //---------------------------------
    // Create the split pane and add it to this panel
    //
    m_SplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, m_LogicalViewPanel, secondCmp );
    m_SplitPane.setContinuousLayout( false );
    m_SplitPane.setDividerSize( 5 );
    m_SplitPane.setBorder( BorderFactory.createEmptyBorder() );

    m_MiddlePanel.add( "Center", m_SplitPane );

    createRootNode();
  }

  // :::::::::::::::::::: createRootNode :::::::::::::::::::::::::
  /**
   * Initially creates the root node for the tree.
   * This method should be called only after the StorageArrayInfo
   * object and associated descendent objects have been updated
   * with new data.
   */
  private void createRootNode()
  {
    Object objArray[] = new Object[1];

    objArray[0] = m_StorageArrayInfo.getUserAssignedLabel();

    if( ((String) objArray[0]).length() < 1 )
    {
      objArray[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
    }

    LogicalViewTreeNode temp = new LogicalViewTreeNode( MessageFormat.format( Resource.getString( "TREE_NODE_STORAGE_ARRAY" ), objArray ) );
    temp.setType( 0 );
    temp.setInfoObject( m_StorageArrayInfo.getSaData() );

    // Update the root node attributes
    LogicalViewTreeNode rootNode = (LogicalViewTreeNode) m_TreeModel.getRoot();
    rootNode.update( temp );
  }

  // :::::::::::::::::: updateMenusAndTreeViewText :::::::::::::::
  /**
   * This method updates the description area and menus at the top of the
   * SAM screen when a new node in the logical view tree is selected by the user
   * either through the mouse or with keyboard actions.
   * @param path the new path that now has focus in the tree.
   */
  private void updateMenusAndTreeViewText( TreePath path )
  {
    LogicalViewTreeNode selectedNode;
    SelectionEvent selectionEvent = null;

    // If nothing in the tree is selected ...
    if( path == null )
    {
      return;
    }

    // First find the node being selected
    if( m_LogicalViewTree.isSelectionEmpty() == false )
    {
      int selectionType = 1000;
      selectedNode = (LogicalViewTreeNode) path.getLastPathComponent();

      // Use the node selected to assemble new event types and descriptions
      switch( selectedNode.getType() )
      {
        case 0:
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  7,
                  101 );

          break;
        case 1:
          m_SelectedVolume = (VolumeInfo) selectedNode.getInfoObject();
          selectedNode.setAssociated( true );

          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  m_SelectedVolume );

          break;
        case 2:
          m_SelectedVolumeGroup =
                  (VolumeGroupInfo) selectedNode.getInfoObject();
          selectedNode.setAssociated( true );

          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  m_SelectedVolumeGroup );

          break;
        case 3:
          FreeExtentInfo theFreeVolume =
                  (FreeExtentInfo) selectedNode.getInfoObject();

          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  theFreeVolume );

          selectedNode.setAssociated( true );
          break;
        case 19:
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  6 );

          selectedNode.setAssociated( true );
          break;
        case 5:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  9,
                  (SnapshotVolumeInfo) selectedNode.getInfoObject(),
                  101 );
          break;
        case 6:
          m_SelectedVolume = (VolumeInfo) selectedNode.getInfoObject();
          selectedNode.setAssociated( true );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  10,
                  m_SelectedVolume,
                  101 );

          break;
        case 17:
          m_SelectedVolume = (VolumeInfo) selectedNode.getInfoObject();
          selectedNode.setAssociated( true );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  33,
                  m_SelectedVolume,
                  101 );

          break;
        case 7:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  16,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;
        case 9:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  25,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;
        case 10:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  26,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;

        case 11:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  27,
                  (SnapshotVolumeInfo) selectedNode.getInfoObject(),
                  101 );

          break;

        case 12:
          selectedNode.setAssociated( true );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  28,
                  (MirrorProxyVolumeInfo) selectedNode.getInfoObject(),
                  101 );

          break;
        case 13:
          selectedNode.setAssociated( true );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  29,
                  (MirrorProxyVolumeInfo) selectedNode.getInfoObject(),
                  101 );

          break;
        case 14:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  30,
                  (MirrorProxyVolumeInfo) selectedNode.getInfoObject(),
                  101 );

          break;
        case 15:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  31,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;
        case 16:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  32,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;
        case 18:
          selectedNode.setAssociated( false );
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  34,
                  (GhostVolumeInfo) selectedNode.getInfoObject() );

          break;
        case 4:
          PhysicalDriveType pdType = (PhysicalDriveType) selectedNode.getInfoObject();
          if( pdType.getValue() == 2 )
          {
            selectionType = 35;
          }
          else if( pdType.getValue() == 3 )
          {
            selectionType = 36;
          }
          else if( pdType.getValue() == 4 )
          {
            selectionType = 37;
          }
          selectionEvent = new SelectionEvent(
                  m_LogicalViewTree,
                  selectionType );

          selectedNode.setAssociated( true );
          break;
        default:
          selectionEvent = new SelectionEvent( m_LogicalViewTree, 1000 );
          break;
      } // end switch
    }

    // If tree selection changed and nothing is selected 
    if( null == selectionEvent && m_IsTreeValueChanged )
    {
      m_IsTreeValueChanged = false;
      selectionEvent = new SelectionEvent(
              m_LogicalViewTree,
              1000,
              101 );
    }

    if( null != selectionEvent )
    {
      Trace.println( 8,
              "ConfigurationView - Posting selection event type "
              + selectionEvent.getSelectionType() );
      postSelectionEvent( selectionEvent );
    }

  }

  // :::::::::::::::::::: updatePhysicalViewAssociations :::::::::
  /**
   * This method alerts the PhysicalViewPanel that a new node
   * has been selected and the associated drives should be displayed.
   * @param path A TreePath object that is now selected in the logical view.
   */
  private void updatePhysicalViewAssociations( TreePath path )
  {
    LogicalViewTreeNode selectedNode =
            (LogicalViewTreeNode) path.getLastPathComponent();

    //---------------------------------
    // Get rid of any previous associations
    //
    m_PhysicalView.clearAllAssociations();
    m_PhysicalView.clearAllSelections();

    // If nothing in the tree is selected ...
    if( m_LogicalViewTree.isSelectionEmpty() )
      return;

    switch( selectedNode.getType() )
    {
      case 1:
      case 6:
      case 17:

        VolumeInfo theVolume = (VolumeInfo) selectedNode.getInfoObject();
        VolumeInfo[] associatedDrives = new VolumeInfo[1];
        associatedDrives[0] = theVolume;
        m_PhysicalView.showAssociations( associatedDrives );

        break;
      case 2:
        VolumeGroupRef temp = ((VolumeGroupInfo) selectedNode.getInfoObject()).getVolumeGroupRef();
        VolumeInfo[] volumesInVolGroup = m_StorageArrayInfo.getVolumeInfosInVolGroup( temp );
        m_PhysicalView.showAssociations( volumesInVolGroup );
        break;
      case 3:
        FreeExtentInfo theFreeExtent =
                (FreeExtentInfo) selectedNode.getInfoObject();
        m_PhysicalView.showAssociations( theFreeExtent );
        break;

      case 19:
        m_PhysicalView.showAssociations( (PhysicalDriveType) selectedNode.getInfoObject() );
        break;
      case 12:
      case 13:
        MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo) selectedNode.getInfoObject();

        VolumeInfo volInfo[] = new VolumeInfo[1];
        volInfo[0] = (VolumeInfo) mpvi.getBaseVolumeInfo();

        m_PhysicalView.showAssociations( volInfo );
        break;
      case 4:
        m_PhysicalView.showAssociations( (PhysicalDriveType) selectedNode.getInfoObject() );
        break;
      default:
        break;
    } // end switch
  }

  // :::::::::::::::::::::::::::::: calculateVolumeGroupState ::::::::::::::::::
  /**
   * This method sets the volumeGroup state (0 = optimal, 1 = degraded,
   * 2 = offline) based on the status of the volumes within the volume group.
  */
  private void calculateVolumeGroupState( VolumeGroupInfo group )
  {
    // Calculate the state of the volume group
    VolumeInfo[] volumesToCheck = m_StorageArrayInfo.getVolumeInfosInVolGroup( group.getVolumeGroupRef() );

    // Initially set the status to optimal
    group.setVolumeGroupState( 0 );

    VolumeStatus mpvStatus;
    for( int i = 0;
            ((i < volumesToCheck.length) && (group.getVolumeGroupState() != 2));
            i++ )
    {
      mpvStatus = volumesToCheck[i].getStatus();

      if( group.getVolumeGroupState() < mpvStatus.getValue() )
      {
        switch( mpvStatus.getValue() )
        {
          case 2:
            group.setVolumeGroupState( 1 );
            break;
          case 3:
            group.setVolumeGroupState( 2 );
            break;
          default:
            break;
        }
      }
    }

  }

  // :::::::::::::::::::: postSelectionEvent ::::::::::::::::::::::
  /**
   * This method posts the SelectionEvent to all of the listeners
   * of this ConfigurationView component.
   * @param event The SelectionEvent to be posted.
   */
  private void postSelectionEvent( SelectionEvent event )
  {
    SelectionListener listener;
    m_CurrentSelection = event;

    for( int i = 0; i < m_SelectionListeners.size(); i++ )
    {
      listener = (SelectionListener) m_SelectionListeners.elementAt( i );
      listener.actionPerformed( event );
    }
  }

  // :::::::::::::::::::::::::::::: postLaunchPopupEvent ::::::::::::::::::::
  /**
   * This method posts a LaunchPopupEvent to all LaunchPopupListener
   * objects registered with the ConfigurationView object.
  */
  private void postLaunchPopupEvent( LaunchPopupEvent event )
  {
    LaunchPopupListener listener;

    for( int i = 0; i < m_LaunchPopupListeners.size(); i++ )
    {
      listener = (LaunchPopupListener) m_LaunchPopupListeners.elementAt( i );
      listener.performPopup( event );
    }
  }

  // :::::::::::::::::::: getLongestNodeLength ::::::::::::::::::::
  /**
   * This method searches through the entire logical view tree to find the longest
   * width taken up by any node.
   * @return int The width of the longest node
   */
  private int getLongestNodeLength()
  {
    Enumeration nodesByPostorder;
    int longestNode=-1;
    LogicalViewTreeNode node=null;

    //Iterate through each element of the tree and determine the length
    nodesByPostorder =
            ((LogicalViewTreeNode) m_TreeModel.getRoot()).postorderEnumeration();

    while( nodesByPostorder.hasMoreElements() )
    {
      node = (LogicalViewTreeNode) nodesByPostorder.nextElement();

      TreePath tempPath = new TreePath( m_TreeModel.getPathToRoot( node ) );
      Rectangle rect;
      if( null == (rect = m_LogicalViewTree.getPathBounds( tempPath ))) continue;

      longestNode = Math.max( longestNode, (int) (rect.getX() + rect.getWidth()) );
    }

    return longestNode;
  }
  // :::::::::::::::::::::::: addLaunchPopupListener ::::::::::::::::::::::::
  /**
   * Adds a listener that is interested in receiving events of the
   * type LaunchPopupEvent from the ConfigurationView object.
   *
   * @param theLaunchPopupListener LaunchPopupListener the new listener
   */
  public void addLaunchPopupListener( LaunchPopupListener theLaunchPopupListener )
  {
    if( !m_LaunchPopupListeners.contains( theLaunchPopupListener ) )
    {
      m_LaunchPopupListeners.addElement( theLaunchPopupListener );
    }

    m_PhysicalView.addPopupMenuListener( theLaunchPopupListener );
  }

  // :::::::::::::::::::::::: addSelectionListener :::::::::
  /**
   * Adds a listener that is interested in receiving events of the
   * SelectionEvent class from the ConfigurationView object.
   *
   * @param theSelectionListener SelectionListener The new listener to be
   * added.
   */
  public void addSelectionListener( SelectionListener theSelectionListener )
  {
    if( !m_SelectionListeners.contains( theSelectionListener ) )
    {
      m_SelectionListeners.addElement( theSelectionListener );
    }

  }

  // :::::::::::::::::::::::: removeSelectionListener :::::::::
  /**
   * Removes a listener from receiving events of the SelectionEvent
   * class from the ConfigurationView object.
   *
   * @param theSelectionListener SelectionListener The listener to be
   * removed.
   */
  public void removeSelectionListener( SelectionListener theSelectionListener )
  {
    m_SelectionListeners.removeElement( theSelectionListener );
  }

  /**
   * Writes the current collection of expanded VolumeGroup node sequence numbers
   *  to the PreferenceStore.
   */
  public void saveExpandedVolumeGroups()
  {
    ArrayList al = getCurrentExpandedVolumeGroups();
    writePreferenceStoreExpandedVolumeGroups( al );
  }

  /** Returns an ArrayList of volume group sequence numbers representing
     *  volume groups in the SAM tree that are expanded.
     */
  private ArrayList getCurrentExpandedVolumeGroups()
  {
    ArrayList result = new ArrayList();
    int row, rows;
    LogicalViewTreeNode node;

    for( rows = m_LogicalViewTree.getRowCount(), row = 0;row < rows; row++ )
    {
      TreePath tp = m_LogicalViewTree.getPathForRow( row );
      node = (LogicalViewTreeNode) tp.getLastPathComponent();
      if( node.getType() == 2 )
      {
        if( m_LogicalViewTree.isExpanded( row ) )
        {
          VolumeGroupInfo vgi = (VolumeGroupInfo) node.getInfoObject();
          int sn = vgi.getSequenceNum();
          result.add( new Integer( sn ) );
          if( Trace.isTracing( 8 ) )
          {
            Trace.println( 8, "ConfigurationView - volumegroup is expanded. node=" + node + " sequenceNumber=" + sn );
          }
        }
      }
    }
    return result;
  }

  /** Writes the current collection of expanded VolumeGroup node sequence numbers
     *  to the PreferenceStore.
     *  @param data is a ArrayList of Integer sequence numbers that identify volume groups.
     */
  private void writePreferenceStoreExpandedVolumeGroups( ArrayList data )
  {
    SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
    PreferenceStore prefStore = ((PreferenceStoreProvider) m_Parent).getPreferenceStore();

    prefStore.putApplicationPreference( saId, ConfigurationView.class.getName() + "_TREE_STRUCT", data );
  }

  /** Reads the current collection of expanded VolumeGroup node sequence numbers
     *  from the PreferenceStore.
     *  @return the ArrayList of Integer Volume Group sequence numbers that should be expanded
     */
  private ArrayList readPreferenceStoreExpandedVolumeGroups()
  {
    SAIdentifier saId = m_StorageArrayInfo.getSaData().getSaId();
    PreferenceStore prefStore = ((PreferenceStoreProvider) m_Parent).getPreferenceStore();
    ArrayList list = (ArrayList) prefStore.getApplicationPreference( saId, ConfigurationView.class.getName() + "_TREE_STRUCT" );

    if( list == null )
    {
      if( Trace.isTracing( 8 ) )
      {
        Trace.println( 8, "ConfigurationView - PreferenceStore Read returns null." );
      }
      list = new ArrayList();
    }

    return list;
  }

  /** Expands the volume group nodes whose sequence numbers were
     *  saved in the PreferenceStore.
     */
  public void expandSavedVolumeGroups()
  {
    ArrayList data = (ArrayList) readPreferenceStoreExpandedVolumeGroups();

    if( !m_LogicalViewTree.isExpanded( 0 ) )
    {
      m_LogicalViewTree.expandRow( 0 );
    }

    // Iterate through the given set, expanding each volume group named there.
    for( int i = 0; i < data.size(); i++ )
    {
      expandVolumeGroupNode( ((Integer) data.get( i )).intValue() );

    }

  }

  /**
  * Helper method for expandSavedVolumeGroups().
  */
  void expandVolumeGroupNode( int sequenceNumber )
  {
    LogicalViewTreeNode n;

    for( Enumeration e = m_RootNode.children(); e.hasMoreElements(); )
    {
      n = (LogicalViewTreeNode) e.nextElement();
      if( n.getType() == 2 )
      {
        VolumeGroupInfo volumeGroup = (VolumeGroupInfo) n.getInfoObject();
        int seq = volumeGroup.getSequenceNum();
        if( seq == sequenceNumber )
        {
          expandNode( n );
          return;
        }
      }
    }
    if( Trace.isTracing( 8 ) )
    {
      Trace.println( 8, "ConfigurationView - Error. Cannot expand volume group node with seqNum=" + sequenceNumber );
    }
  }

  static class TreeMouseListener extends MouseAdapter
  {
    private final ConfigurationView configurationView;

    TreeMouseListener( ConfigurationView configurationView )
    {
      this.configurationView = configurationView;
    }

    public void mousePressed( MouseEvent e )
    {
      LaunchPopupEvent popupEvent = null;

      if( e.isPopupTrigger() == false )
      {
        return;
      }

      // If a node is selected ...
      TreePath selectedNodePath =
              configurationView.m_LogicalViewTree.getPathForLocation( e.getX(), e.getY() );

      if( selectedNodePath == null )
      {
        return;
      }

      configurationView.m_LogicalViewTree.setSelectionPath( selectedNodePath );

      LogicalViewTreeNode selectedNode =
              (LogicalViewTreeNode) selectedNodePath.getLastPathComponent();
      switch( selectedNode.getType() )
      {
        case 0:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  0 );

          break;
        case 1:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  1 );

          break;
        case 2:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  4 );

          break;
        case 3:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  5 );

          break;
        case 5:
        case 11:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  7 );

          break;
        case 17:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  17 );

          break;
        case 4:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  6 );

          break;
        case 12:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  12 );

          break;
        case 13:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  13 );

          break;
        case 14:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  14 );

          break;
        case 6:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  8 );
          break;
        case 10:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  10 );
          break;
        case 7:
        case 9:
        case 15:
        case 16:
        case 18:
          popupEvent = new LaunchPopupEvent(
                  configurationView.m_LogicalViewTree, e.getX(), e.getY(),
                  11 );
          break;
        default:
          break;
      }

      if( popupEvent != null )
      {
        configurationView.postLaunchPopupEvent( popupEvent );
      }

    }

    public void mouseReleased( MouseEvent e )
    {
      mousePressed( e );
    }

  }

  class PhysicalPanelListener implements SelectionListener
  {
    public void actionPerformed( SelectionEvent e )
    {
      // 1000: nothing is selected in the physical view
      if( e.getSelectionType() != 1000 )
      {
        m_LogicalViewTree.clearSelection();
        postSelectionEvent( e );
      }

    }

  }

  class LogicalViewTreeListener implements TreeSelectionListener
  {
    public void valueChanged( TreeSelectionEvent tse )
    {
      // the tree has changed ... regardless
      m_IsTreeValueChanged = true;

      // Remove all previous selections;
      Enumeration nodes =
              ((LogicalViewTreeNode) m_TreeModel.getRoot()).breadthFirstEnumeration();
      while( nodes.hasMoreElements() )
      {
        LogicalViewTreeNode node = (LogicalViewTreeNode) nodes.nextElement();

        if( node.isAssociated() )
        {
          node.setAssociated( false );
          m_TreeModel.nodeChanged( node );
          break;
        }
      }

      // get the path of this selection change
      m_SelectedTreePath = tse.getPath();
      if( m_SelectedTreePath != null )
      {
        m_SelectedTreeNode = (LogicalViewTreeNode) m_SelectedTreePath.getLastPathComponent();

        if( tse.isAddedPath( m_SelectedTreePath ) )
        {
          m_PhysicalView.postNothingSelectedSelectionEvent();
        }
      }

      updateMenusAndTreeViewText( m_SelectedTreePath );
      updatePhysicalViewAssociations( m_SelectedTreePath );
      postLaunchPopupEvent( new LaunchPopupEvent(
              m_LogicalViewTree, 0, 0,
              -1 ) );

    }

  }

}
