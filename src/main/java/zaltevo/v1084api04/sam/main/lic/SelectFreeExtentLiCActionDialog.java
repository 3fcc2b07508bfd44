/*
 * Builds a dialog page that lists the free extents of one volume group and lets the user pick one
 * of them. Each FreeExtentInfo from the array info becomes a FreeExtentNode, labelled with its raw
 * capacity through a resource pattern. The nodes are shown in a scrolling list with a custom
 * renderer. Commit stores the selected node's FreeExtentInfo for getFreeExtentInfo, or null when
 * nothing is selected; close also clears it.
 */
package zaltevo.v1084api04.sam.main.lic;

import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.logicalviewtree.FreeExtentNode;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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

public class SelectFreeExtentLiCActionDialog extends DialogPanel
{
    /**
     * Commit result: null before commit, when no row is selected and after close.
     */
    private FreeExtentInfo      m_SelectedFreeExtentInfo = null;
    private JList               m_List = null;



    public SelectFreeExtentLiCActionDialog(VolumeGroupInfo volumeGroupInfo, StorageArrayFacade facade, Window parent)
    {
        super(2, false);

        StorageArrayInfo storageArrayInfo = facade.getStorageArrayInfo();

        JLabel                      titleLabel = new JLabel();
        // Only the extents inside the given volume group are listed, looked up by its reference.
        FreeExtentInfo[]            freeExtentArray = storageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        // A one-element argument array is reused for each MessageFormat call, since the pattern
        // takes a single capacity value.
        Object[]                    fillObjectArray = new Object[1];
        ContentPanel                contentPanel = new ContentPanel(false);
        GridBagLayout               gridBag = new GridBagLayout();

        // One node per extent, in the same order as the array returned for the group.
        FreeExtentNode[]            freeExtentNodes = new FreeExtentNode[freeExtentArray.length];

        StringBuffer titleBuffer = new StringBuffer(Resource.getString(
            "SELECT_FREE_EXTENT_ACTION_BASE"
        ));

        contentPanel.setLayout(gridBag);

        // Each label is the extent's raw capacity, formatted by DisplayCapacity and inserted into
        // the free-capacity pattern; the node also keeps the extent and the facade.
        for (int j = 0; j< freeExtentArray.length; j++)
        {
            fillObjectArray[0] =
                DisplayCapacity.format(
                    freeExtentArray[j].getRawCapacity(),true).toString();

            String nodeString = MessageFormat.format(
                Resource.getString("NODE_FREE_CAPACITY"),fillObjectArray);
            freeExtentNodes[j] = new FreeExtentNode(nodeString,freeExtentArray[j], facade);
        }



        // The title is just the base text; unlike the other selection dialogs, no action phrase is
        // appended.
        titleLabel.setText(titleBuffer.toString());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,12,0);
        contentPanel.add(titleLabel,gbc);

        m_List = new JList( freeExtentNodes );
        m_List.setCellRenderer(new NodeListCellRenderer());
        JScrollPane scrollPane = new JScrollPane( m_List );
        // The fixed preferred size is set on the scroll pane, so the list scrolls inside that
        // area.
        scrollPane.setPreferredSize(new Dimension(513, 162));
        scrollPane.setSize(scrollPane.getPreferredSize());

        // The list sits in row 1 under the title, with weights of 1 so it takes the panel's spare
        // space.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0,0,12,0);
        contentPanel.add(scrollPane, constraints );

        setRunCommitInBackground(false);
        setContentPanel(contentPanel);

    }

    /**
     * Builds an opaque JLabel per cell from the node's icon and label, switching to the list's
     * selection colours when the cell is selected.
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

            JLabel                      rendererItem = new JLabel();
            FreeExtentNode              currentNode = (FreeExtentNode)value;


            rendererItem.setIcon(currentNode.getIcon());
            rendererItem.setText(currentNode.getLabel());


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

    public final FreeExtentInfo getFreeExtentInfo()
    {
        return m_SelectedFreeExtentInfo;
    }

    public void performCommitAction() throws Exception
    {
        // The selected node is null when no row is picked, which the check below turns into a null
        // result.
        FreeExtentNode curNode =(FreeExtentNode)m_List.getSelectedValue();
        m_SelectedFreeExtentInfo = (curNode == null) ? null : (FreeExtentInfo)curNode.getUserObject();

    }
    public void actionPerformed(ActionEvent e)
    {
        // Only the close command clears the result before the base class handles the event.
        if (e.getActionCommand() ==  CLOSE_LABEL)
        {
            m_SelectedFreeExtentInfo = null;
        }

        super.actionPerformed(e);
    }


}
