package zaltevo.v1153api1.sam.main.lic;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredNode;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * This class encapsulates all of the information needed to present the user
 * with the Select Free Capacity dialog when an action is performed from
 * the Logical/In Chassis pane (e.g. creating a logical drive or creating a
 * drive group).
 */
public class SelectFreeCapacityLiCActionDialog extends DialogPanel
{
  // Public constants:
  public static final int CREATE_VOLUME = 1;
  public static final int CREATE_VOLUME_GROUP = 2;

  // Private data:
  private StorageArrayInfo         m_StorageArrayInfo = null;
  private StorageArrayFacade       m_Facade = null;
  private UnconfiguredCapacityType m_UnconfiguredCapacityType = null;
  private JList                    m_List = null;


  /**
   *
   * The constructor of this class that should be used to create the
   * dialog.  This constructor will build the overall format of the
   * dialog and has issues about the initial input as well as the
   * actions that occur when the "OK" button is clicked.
   *
   * @param facade                The StorageArrayFacade of the StorageArray.
   * @param action                The action taking place for the drive group.
   * @param parent                The parent component.
   */
  public SelectFreeCapacityLiCActionDialog(StorageArrayFacade facade,
                                           int action, Window parent)
  {
    super(2, false);

    StorageArrayInfo                   m_StorageArrayInfo = facade.getStorageArrayInfo();
    JLabel                             actionLabel = new JLabel();
    m_Facade = facade;

    ContentPanel                       contentPanel = new ContentPanel(false);
    GridBagLayout                      gridbagLayout = new GridBagLayout();

    UnconfiguredCapacityList           capacityList = new UnconfiguredCapacityList(m_StorageArrayInfo.getDriveInfos());
    List<UnconfiguredCapacity>         capacities = capacityList.getUnconfiguredCapacity();
    UnconfiguredNode[]                 nodes = new UnconfiguredNode[capacities.size()];
    int                                temp = 0;
    GridBagConstraints                 constraints;;
    JScrollPane                        scrollPane;
    StringBuffer                       actionString = new StringBuffer(Resource.getString("SELECT_FREE_CAPACITY_ACTION_BASE"));

    contentPanel.setLayout(gridbagLayout);

    // Create a Node for each entry in the list.
    Iterator<UnconfiguredCapacity> iterator = capacities.iterator();
    while (iterator.hasNext())
    {
      nodes[temp] = createUnconfigureNode(iterator.next());
      temp = temp + 1;
    }

    // Setup the dialog label text based on the action that we are building
    // this dialog for.
    switch(action)
    {
      case(CREATE_VOLUME):
      {
        actionString.append(Resource.getString("CREATE_VOLUME_STRING"));
        break;
      }
      case(CREATE_VOLUME_GROUP):
      {
        actionString.append(Resource.getString("CREATE_VOLUME_GROUP_STRING"));
        break;
      }
      default:
      {
        // If no case is hit, we need to set the components
        // to null, and we don't display anything.
        m_UnconfiguredCapacityType = null;
        return;
      }
    }

    actionLabel.setText(actionString.toString());

    // Add the actionLabel.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(actionLabel, constraints);

    // Setup the list of unconfigured capacity.
    m_List = new JList(nodes);
    m_List.setCellRenderer(new NodeListCellRenderer());
    m_List.setPreferredSize(new java.awt.Dimension(513, 162));
    scrollPane = new JScrollPane(m_List);
    scrollPane.setSize(scrollPane.getPreferredSize());

    // Add the list of unconfigured capacity.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(scrollPane, constraints);

    setTitle(Resource.getString("FREE_CAPACITY_TITLE"));
    setRunCommitInBackground(false);
    setContentPanel(contentPanel);
  }

  /**
   * This class is used to format and display the information for
   * each of the UnconfiguredNodes in the Select Free Capacity (List)
   * area.
   */
  private class NodeListCellRenderer implements ListCellRenderer
  {
    /**
     * Returns a component that has been configured to display the specified
     * value.  That component's <code>paint</code> method is then called to
     * ``render'' the cell.
     *
     * @param list The list associated with this method call.
     * @param value The object associated with this method call.
     * @param index The index associated with this method call.
     * @param isSelected The isSelected variable associated with this method call.
     * @param cellHasFocus The cellHasFocus variable associated with this method call.
     *
     * @return The Component created for the value of the list.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      JLabel       label = new JLabel();
      UnconfiguredNode  tempNode = (UnconfiguredNode)value;

      label.setIcon(tempNode.getIcon());
      label.setText(tempNode.getLabel());
      if (isSelected)
      {
        label.setBackground(list.getSelectionBackground());
        label.setForeground(list.getSelectionForeground());
      }
      else
      {
        label.setBackground(list.getBackground());
        label.setForeground(list.getForeground());
      }
      label.setEnabled(list.isEnabled());
      label.setOpaque(true);

      return(label);
    }
  }

  /**
   * This method is used to create an UnconfiguredNode based on
   * the UnconfiguredCapacity passed in.  The newly created
   * UnconfiguredNode is returned.
   *
   * @param capacity The UnconfiguredCapacity of which we
   *                 are creating the UnconfiguredNode
   *                 for.
   * @return The newly created UnconfiguredNode.
   */
  private UnconfiguredNode createUnconfigureNode(UnconfiguredCapacity capacity)
  {
    String[] threeArguments = new String[3];
    int minimumFraction = 3;

    threeArguments[0] = getUnconfiguredNodeString(capacity.getDriveMediaType());
    threeArguments[1] = SamUtilities.driveTypeValueToString(capacity.getPhysicalDriveType().getValue());
    if ((capacity.getPhysicalDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B) ||
        (capacity.getPhysicalDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SAS))
    {
      minimumFraction = 0;
    }
    threeArguments[2] = DisplayCapacity.format(capacity.getCapacityInBytes(),
                                               true, minimumFraction).toString();

    String label = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"),
                                        threeArguments[0],
                                        threeArguments[1],
                                        threeArguments[2]);
    UnconfiguredCapacityType capacityType = new UnconfiguredCapacityType(capacity.getDriveMediaType(),
                                                                         capacity.getPhysicalDriveType());
    return new UnconfiguredNode(label, capacityType, capacity.getUnconfiguredDrives(), m_Facade);
  }

  /**
   * This method will determine what type of drive media type is being
   * passed, and return a string describing the drive
   * media type.
   *
   * @param driveMediaType The drive media type.
   *
   * @return String The String describing the drive media type.
   *
   */
  private String getUnconfiguredNodeString(DriveMediaType driveMediaType)
  {
    String mediaTypeString;

    if (driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD)
    {
      mediaTypeString = Resource.getString("DRIVE_MEDIA_HDD");
    }
    else
    {
      mediaTypeString = Resource.getString("DRIVE_MEDIA_SSD");
    }

    return(mediaTypeString);
  }

  /**
   * A simple method that will return the UnconfiguredCapacityType that was
   * chosen by the user.  Will return null, if no type was chosen.
   *
   * @return The UnconfiguredCapacityType that was chosen by the user.
   */
  public final UnconfiguredCapacityType getUnconfiguredCapacityType()
  {
    return(m_UnconfiguredCapacityType);
  }

  /**
   * The performCommitAction method is called when the 'OK' button is pressed.
   * This method will set the UnconfiguredCapacityType that was chosen by the
   * user when the "OK" button is pressed.
   */
  public void performCommitAction()
    throws Exception
  {
    UnconfiguredNode selectedNode = (UnconfiguredNode)m_List.getSelectedValue();
    m_UnconfiguredCapacityType = (selectedNode == null) ? null : (UnconfiguredCapacityType)(selectedNode.getUserObject());
  }

  /**
   * Called when one of the buttons are pressed.  If the
   * close label is pressed, then this function will set
   * the selected capacity type to null.
   *
   * @param   event The action event.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getActionCommand() == CLOSE_LABEL)
    {
      m_UnconfiguredCapacityType = null;
    }

    super.actionPerformed(event);
  }
}
