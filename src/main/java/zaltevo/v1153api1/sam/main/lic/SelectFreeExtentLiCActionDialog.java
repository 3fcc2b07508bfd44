package zaltevo.v1153api1.sam.main.lic;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.logicalviewtree.FreeExtentNode;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * This class encapsulates all of the information needed to present the user
 * with the Select Free Extent dialog when an action is performed from
 * the LogicalInChassis pane (e.g. creating a logical drive or creating a
 * drive group).
 */
public class SelectFreeExtentLiCActionDialog extends DialogPanel
{
  // Private data:
  private FreeExtentInfo              m_SelectedFreeExtentInfo = null;
  private JList                       m_List = null;

  /**
   * The constructor of this class that should be used to create the
   * dialog.  This constructor will build the overall format of the
   * dialog and has issues about the initial input as well as the
   * actions that occur when the "OK" button is clicked.
   *
   * @param volumeGroupInfo       The VolumeGroupInfo of the parent volume group.
   * @param facade                The StorageArrayFacade of the StorageArray.
   * @param parent                The parent component.
   */
  public SelectFreeExtentLiCActionDialog(VolumeGroupInfo volumeGroupInfo,
                                         StorageArrayFacade facade,
                                         Window parent)
  {
    super(2, false);

    StorageArrayInfo       m_StorageArrayInfo = facade.getStorageArrayInfo();
    JLabel                 actionLabel = new JLabel();
    FreeExtentInfo[]       freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
    Object                 oneArgument[] = new Object[1];
    ContentPanel           contentPanel = new ContentPanel(false);
    GridBagLayout          gridbagLayout = new GridBagLayout();
    GridBagConstraints     constraints;
    FreeExtentNode []      nodes = new FreeExtentNode[freeExtents.length];
    StringBuffer           actionString = new StringBuffer(Resource.getString("SELECT_FREE_EXTENT_ACTION_BASE"));
    JScrollPane            scrollPane;

    contentPanel.setLayout(gridbagLayout);

    // Create a Node for each free extent in the volume group.
    for(int i = 0; i < freeExtents.length; i++)
    {
      oneArgument[0] = DisplayCapacity.format(freeExtents[i].getRawCapacity(), true).toString();

      String label = MessageFormat.format(Resource.getString("NODE_FREE_CAPACITY")
        , oneArgument);
      nodes[i] = new FreeExtentNode(label, freeExtents[i], facade);
    }

    actionLabel.setText(actionString.toString());

    // Add the actionLabel.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(actionLabel, constraints);

    // Setup the list of free extents.
    m_List = new JList(nodes);
    m_List.setCellRenderer(new NodeListCellRenderer());
    scrollPane = new JScrollPane(m_List);
    scrollPane.setPreferredSize(new java.awt.Dimension(513, 162));
    scrollPane.setSize(scrollPane.getPreferredSize());

    // Add the list of free extents.
    constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(0, 0, 12, 0);
    contentPanel.add(scrollPane, constraints);

    setRunCommitInBackground(false);
    setContentPanel(contentPanel);
  }

  /**
   * This class is used to format and display the information for
   * each of the FreeExtentNodes in the Select Free Extent (List)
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
      FreeExtentNode  tempNode = (FreeExtentNode)value;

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
   * A simple method that will return the FreeExtentInfo that was
   * chosen by the user.  Will return null, if no extent was chosen.
   *
   * @return The FreeExtentInfo that was chosen by the user.
   */
  public final FreeExtentInfo getFreeExtentInfo()
  {
    return(m_SelectedFreeExtentInfo);
  }

  /**
   * The performCommitAction method is called when the 'OK' button is pressed.
   * This method will set the FreeExtentInfo that was chosen by the
   * user when the "OK" button is pressed.
   */
  public void performCommitAction()
    throws Exception
  {
    FreeExtentNode selectedNode = (FreeExtentNode)m_List.getSelectedValue();
    m_SelectedFreeExtentInfo = (selectedNode == null) ? null : (FreeExtentInfo)selectedNode.getUserObject();
  }

  /**
   * Called when one of the buttons are pressed.  If the
   * close label is pressed, then this function will set
   * the selected free extent to null.
   *
   * @param   event The action event.
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getActionCommand() == CLOSE_LABEL)
    {
      m_SelectedFreeExtentInfo = null;
    }

    super.actionPerformed(event);
  }
}
