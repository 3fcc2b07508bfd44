/*
 * Builds a dialog page listing each block of unconfigured drive capacity, so the user can pick one
 * as the basis for a new volume or volume group. The constructor groups the array's drives through
 * UnconfiguredCapacityList. It turns each group into an UnconfiguredNode labelled with media type,
 * drive type and formatted size, and shows the nodes in a scrolling list drawn by a custom
 * renderer. On commit, the selected node's user object is kept as the UnconfiguredCapacityType
 * that getUnconfiguredCapacityType returns; close clears it.
 */
package zaltevo.v1084api04.sam.main.lic;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredNode;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.DriveMediaType;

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

public class SelectFreeCapacityLiCActionDialog extends DialogPanel
{
    /**
     * Action codes that choose the title suffix; any other value stops construction early.
     */
    public  static final int CREATE_VOLUME = 1;
    public  static final int CREATE_VOLUME_GROUP = 2;

    private StorageArrayInfo        m_StorageArrayInfo = null;
    private StorageArrayFacade      m_Facade = null;
    /**
     * Commit result: null until performCommitAction runs, and reset to null when the dialog is
     * closed.
     */
    private UnconfiguredCapacityType m_UnconfiguredCapacityType = null;
    private JList                   m_List = null;

    public SelectFreeCapacityLiCActionDialog(StorageArrayFacade facade, int action, Window parent)
    {
        super(2, false);
        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();
        m_Facade = facade;

        JLabel titleLabel = new JLabel();
        ContentPanel contentPanel = new ContentPanel(false);
        GridBagLayout gridBag = new GridBagLayout();
        List unConfiguredCapacityList =
                new UnconfiguredCapacityList(
                        storageArrayInfo.getDriveInfos()
                ).getUnconfiguredCapacity();
        // The array is sized from the capacity list, so each entry becomes exactly one node and
        // keeps the list's order.
        UnconfiguredNode[] unconfiguredNodes = new UnconfiguredNode[unConfiguredCapacityList.size()];
        int count = 0;
        contentPanel.setLayout(gridBag);

        StringBuffer titleBuffer = new StringBuffer(Resource.getString("SELECT_FREE_CAPACITY_ACTION_BASE"));

        Iterator capacityIterator = unConfiguredCapacityList.iterator();
        while (capacityIterator.hasNext())
        {
            unconfiguredNodes[count] = createUnconfigureNode((UnconfiguredCapacity) capacityIterator.next());
            count++;
        }

        switch(action)
        {
            case CREATE_VOLUME:
                titleBuffer.append(Resource.getString("CREATE_VOLUME_STRING"));
                break;

            case CREATE_VOLUME_GROUP:
                titleBuffer.append(Resource.getString(
                    "CREATE_VOLUME_GROUP_STRING"
                ));
                break;

            // An unrecognised action returns before the title and list are added, so m_List is
            // never created.
            default:
                m_UnconfiguredCapacityType = null;
                return;
        }

        titleLabel.setText(titleBuffer.toString());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,12,0);
        contentPanel.add(titleLabel,gbc);

        m_List = new JList( unconfiguredNodes );
        m_List.setCellRenderer(new NodeListCellRenderer());
        // The fixed preferred size is set on the list itself, and the scroll pane below is sized
        // from its own preferred size.
        m_List.setPreferredSize(new Dimension(513, 162));

        JScrollPane scrollPane = new JScrollPane( m_List );
        scrollPane.setSize(scrollPane.getPreferredSize());

        // Places the list in row 1 under the title, with both weights at 1 so it takes any extra
        // space in the panel.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0,0,12,0);
        contentPanel.add(scrollPane, constraints );

        setTitle(Resource.getString("FREE_CAPACITY_TITLE"));
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);

    }

    /**
     * Builds a new opaque JLabel for each cell from the node's icon and label, using the list's
     * selection colours when the cell is selected. Opacity is needed for the background colour to
     * show.
     */
    private class NodeListCellRenderer implements ListCellRenderer
    {
        /**
         * Return a component that has been configured to display the specified
         * value.
         * @param value The value returned by list.getModel().getElementAt(index).
         * @param index The cells index.
         * @param isSelected True if the specified cell was selected.
         * @param cellHasFocus True if the specified cell has the focus.
         * @return A component whose paint() method will render the specified value.
         * @see javax.swing.ListCellRenderer
         * @see javax.swing.CellRendererPane
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus)
        {

            JLabel rendererItem = new JLabel();

            UnconfiguredNode thisNode = (UnconfiguredNode)value;

            rendererItem.setIcon(thisNode.getIcon());
            rendererItem.setText(thisNode.getLabel());

            if (isSelected)
            {
                rendererItem.setBackground(list.getSelectionBackground());
                rendererItem.setForeground(list.getSelectionForeground());
            }
            else
            {
                rendererItem.setBackground(list.getBackground());
                rendererItem.setForeground(list.getForeground());
            }

            rendererItem.setEnabled(list.isEnabled());
            rendererItem.setOpaque(true);

            return rendererItem;
        }
    }


    /**
     * Fills three format arguments (media text, drive type name and formatted size) into the
     * resource pattern. It then wraps the resulting string, the media and drive type pair, the
     * capacity's drives and the facade in one node.
     */
    private UnconfiguredNode createUnconfigureNode(UnconfiguredCapacity capacity)
    {
        Object[] args = new Object[3];

        args[0] = getUnconfiguredNodeString(capacity.getDriveMediaType());
        args[1] = SamUtilities.driveTypeValueToString(
                capacity.getPhysicalDriveType().getValue());

        // Sizes are shown with three fraction digits unless the physical drive type value is 5 or
        // 6, which are shown with none.
        int fractionLength = 3;
        if (capacity.getPhysicalDriveType().getValue() == 5 ||
            capacity.getPhysicalDriveType().getValue() == 6)
        {
            fractionLength = 0;
        }

        args[2] =
            DisplayCapacity.format(capacity.getCapacityInBytes(),
                    true,fractionLength ).toString();


        String nodeString = MessageFormat.format(
                Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), args);

        // This media and drive type pair is what performCommitAction later reads back from the
        // selected node.
        UnconfiguredCapacityType nodeType = new UnconfiguredCapacityType(
                capacity.getDriveMediaType(),
                capacity.getPhysicalDriveType()
        );

        return new UnconfiguredNode(
                nodeString,
                nodeType,
                capacity.getUnconfiguredDrives(),
                m_Facade
        );
    }

    /**
     * A media type value of 2 gives the HDD text; every other value gives the SSD text.
     */
    private String getUnconfiguredNodeString(DriveMediaType driveMediaType)
    {
        String result = null;

        if(driveMediaType.getValue() == 2)
        {
            result = Resource.getString("DRIVE_MEDIA_HDD");
        }
        else
        {
            result = Resource.getString("DRIVE_MEDIA_SSD");
        }
        return result;
    }

    public final UnconfiguredCapacityType getUnconfiguredCapacityType()
    {
        return m_UnconfiguredCapacityType;
    }

    /**
     * Takes the list's selected node and casts its user object to the capacity type passed in by
     * createUnconfigureNode; it expects a node to be selected.
     */
    public void performCommitAction() throws Exception
    {
        UnconfiguredNode selectedNode = (UnconfiguredNode)m_List.getSelectedValue();

        m_UnconfiguredCapacityType = (UnconfiguredCapacityType)selectedNode.getUserObject();

    }

    /**
     * Only the close command clears the result before the base class handles the event.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand() == CLOSE_LABEL)
        {
            m_UnconfiguredCapacityType = null;
        }
        super.actionPerformed(e);
    }


}
