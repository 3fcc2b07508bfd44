package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1015api00.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel that displays the select volume group panel for the data capacity expansion of
 * existing volumes.
 *
 * @see ModelContentPanel
 * @see ListSelectionListener
 *
 */
public class DCESelectVolumeGroupPanel extends ModelContentPanel
    implements ListSelectionListener, CommonVolumeExpansionDataModelKeys
{
    JList m_VolumeGroupJList;
    private DefaultListModel m_ListModel;
    private ArrayList m_VolumeGroupList;
    private Map m_DriveInfosForVolumeGroupsMap;

    /**
     * Builds the panel.
     * @param model Shared data hashmap.
     */
    public DCESelectVolumeGroupPanel(Map model, boolean isEmbedded)
    {
        super(isEmbedded);
        JLabel label;
        JScrollPane scrollPane;
        GridBagConstraints gbc;

        setModel(model);
        setOpaque(false);
        setLayout(new GridBagLayout());

        label = new JLabel(Resource.getString("DCE_VOLUME_GROUP_INTRO_TEXT"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(label, gbc);

        m_ListModel = new DefaultListModel();
        m_VolumeGroupJList = new JList(m_ListModel);
        m_VolumeGroupJList.setOpaque(false);
        m_VolumeGroupJList.setVisibleRowCount(20);
        label.setLabelFor(m_VolumeGroupJList);
        // mnemonic support
        label.setDisplayedMnemonic(Resource.getChar("DCE_SELECT_VOLUME_GROUP_MNEMONIC"));        

        scrollPane = new JScrollPane(m_VolumeGroupJList);
        label.setLabelFor(m_VolumeGroupJList);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        m_VolumeGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_VolumeGroupJList.setCellRenderer(new VolumeGroupListCellRenderer());

        buildVolumeGroupList();

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(6, 0, 0, 12);
        add(scrollPane, gbc);

        // For accessibility; to avoid unselected row.
        m_VolumeGroupJList.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent fe)
            {
                super.focusGained(fe);
                if (m_VolumeGroupJList.getSelectedIndex() == -1)
                {
                    m_VolumeGroupJList.setSelectedIndex(0);
                }
            }
        });

        setFocusedComponent(m_VolumeGroupJList);
        m_VolumeGroupJList.addListSelectionListener(this);
    }

    /**
     * True if a volume group is selected in the list.
     * @return True if the selection is not empty.
     */
    public boolean isDataValid()
    {
        boolean result = false;

        result = ! m_VolumeGroupJList.getSelectionModel().isSelectionEmpty();
        return(result);
    }

    /**
     * Updates the shared model with data returned by this panel..
     * @param mustBeValid Flag which indicates that the data must be valid.
     * @return True if no errors.
     */
    public boolean updateModel(boolean mustBeValid)
    {
        boolean result = false;
        VolumeGroupNode node;
        VolumeGroupInfo volGroup;

        //  Store the candidate drive ArrayList and the volume group in the data model, so they can
        // be retrieved later and used for the next page display.
        if (m_VolumeGroupJList.getSelectedIndex() >= 0)
        {
            result = true;
            node = (VolumeGroupNode)m_VolumeGroupJList.getSelectedValue();
            volGroup = (VolumeGroupInfo)node.getUserObject();
            getModel().put(DCE_SELECTED_VOLUME_GROUP, volGroup);
            getModel().put(DCE_SELECTED_DRIVE_CANDIDATES,
                    m_DriveInfosForVolumeGroupsMap.get(node));
        }

        if (mustBeValid && !result)
        {
            result = false; // Nothing is selected.
        }
        else
        {
            result = true;  // Not required or OK.
        }

        return result;
    }

    /**
     * Called if the selection in the dialog changes, thus potentially changing the validity
     * of the responses on the dialog.
     *
     * @param event The user selected object (not used, since we only have to look for a single
     * selection.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        fireValidityChanged(isDataValid());
    }

    /**
     * This builds the initial set of volume groups that will be shown in the JList.  Only volume 
     * groups with candidate drives are returned.  If the volume group has no candidate drives it 
     * is not returned in the volume group list.  
     */
    private void buildVolumeGroupList()
    {
        StorageArrayInfo storageArrayInfo;
        DriveInfo[] candidateArray;
        int raidLevel;
        int driveType;
        VolumeGroupInfo[] volGroups;
        DriveInfo[] volGroupDrives;
        DriveInfo[] allDrives;
        VolumeGroupInfo info;
        long volGroupSmallestDriveCapacity;
        VolumeGroupNode node;
        ArrayList eligibleVolGroupNodes;
        Object[] args = new Object[2];
        String index;
        ArrayList candidateDrivesList;
        DriveInfo[] candidateDrivesArray;
        ArrayList freeDriveList;
        DriveInfo[] freeDrivesArray;

        storageArrayInfo = (StorageArrayInfo)getModel().get(STORAGE_ARRAY_INFO);
        volGroups = storageArrayInfo.getVolumeGroupInfos();
        allDrives = storageArrayInfo.getDriveInfos();
        m_VolumeGroupList = new ArrayList();
        eligibleVolGroupNodes = new ArrayList();
        m_DriveInfosForVolumeGroupsMap = new HashMap();

        // Get the set of free drives for this Storage Array.
        freeDriveList = new ArrayList();
        for (int idx = 0; idx < allDrives.length; idx++)
        {
            if (allDrives[idx].getAvailable())
            {
                freeDriveList.add(allDrives[idx]);
            }
        }
        freeDrivesArray = new DriveInfo[freeDriveList.size()];
        freeDriveList.toArray(freeDrivesArray);

        // Look at each of the volume groups for this Storage Array to see if there are
        // any candidate drives for this volume group.  Build a list of the volume groups
        // that have candidate drives.
        for (int indexVolGroup = 0; indexVolGroup < volGroups.length; indexVolGroup++)
        {
            // Get the drives in this array so that we can figure out how big the
            // smallest drive is.
            volGroupDrives = storageArrayInfo.getDriveInfosInVolGroup(
                    volGroups[indexVolGroup].getVolumeGroupRef());
            if (volGroupDrives.length == 0)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                            "DCE SelectVolumeGroup: " +
                            "Could not find any drives for volume group "
                            + volGroups[indexVolGroup].getSequenceNum());
                }
            }
            else
            {
                // Get the smallest size for a drive in the volume group.
                volGroupSmallestDriveCapacity = volGroupDrives[0].getUsableCapacity();
                for (int indexDrive = 1; indexDrive < volGroupDrives.length; indexDrive++)
                {
                    if (volGroupDrives[indexDrive].getUsableCapacity() <
                            volGroupSmallestDriveCapacity)
                    {
                        volGroupSmallestDriveCapacity = volGroupDrives[indexDrive].getUsableCapacity();
                    }
                }

                // Get the free drives in this array that are the same drive type as the volume group
                // we are looking at.
                raidLevel = volGroups[indexVolGroup].getRaidLevel().getValue();
                driveType = volGroupDrives[0].getPhyDriveType().getValue();
                candidateArray = SamUtilities.buildAvailableDriveArray(freeDrivesArray,
                        volGroupDrives, driveType, raidLevel, false);

                // Check if we have a candidate drive that is the exact same size, or within the
                // acceptable diff range of the capacity that is in the volume group.
                candidateDrivesList = new ArrayList();
                for (int indexCandidate = 0;
                    indexCandidate < candidateArray.length; indexCandidate++)
                {
                    if (candidateArray[indexCandidate].getUsableCapacity() >=
                        volGroupSmallestDriveCapacity ||
                        SamUtilities.diffWithinAcceptableRange(
                            candidateArray[indexCandidate].getUsableCapacity(),
                            volGroupSmallestDriveCapacity))
                    {
                            candidateDrivesList.add(candidateArray[indexCandidate]);
                    }
                }

                // Create the candidate array from the arraylist of drives.
                candidateDrivesArray = new DriveInfo[candidateDrivesList.size()];
                candidateDrivesList.toArray(candidateDrivesArray);

                // Move on to the next volume group if we have no eligible drives.
                // A single drive is only enough for RAID levels other than 1.

                if (candidateDrivesArray.length < 2 &&
                        !(candidateDrivesArray.length == 1 &&
                        volGroups[indexVolGroup].getRaidLevel().getValue() != 1))
                {
                    continue;
                }
                else
                {
                    // Now save off the information that will populate the JList.
                    info = volGroups[indexVolGroup];
                    args[0] = new Integer(info.getSequenceNum());
                    args[1] = new Integer(info.getRaidLevel().getValue());
                    index = MessageFormat.format(Resource.getString(DCE_TREE_NODE_VOLUME_GROUP), args);
                    node = new VolumeGroupNode(index, volGroups[indexVolGroup], storageArrayInfo);

                    // Was it already optimal?
                    if (info.getVolumeGroupState(storageArrayInfo) == 1)
                    {
                        m_VolumeGroupList.add(volGroups[indexVolGroup]);
                        m_DriveInfosForVolumeGroupsMap.put(node, candidateDrivesArray);
                        eligibleVolGroupNodes.add(node);
                    }
                }
            }
        }

        // Sort the volume groups, and add the volume groups to the JList:

        // Now build the volume group tree node list
        Collections.sort(eligibleVolGroupNodes);

        for (int indexNode = 0; indexNode < eligibleVolGroupNodes.size(); indexNode++)
        {
            m_ListModel.addElement(eligibleVolGroupNodes.get(indexNode));
        }

        // Record whether any volume group is eligible.
        getModel().put(DCE_IS_VOLUME_GROUP_LIST_EMPTY,
                new Boolean(m_VolumeGroupJList.getModel().getSize() == 0));
    }

    /**
     * Local CellRenderer used to render VolumeGroupNode instances objects in the JList of 
     * available volume groups.
     */
    private static class VolumeGroupListCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Return the cell renderer (this in our case since we are a JLabel) with the properly
         * labeled and formatted information based on the stated parameters.
         * @param list The JList that we are going to render.
         * @param value The VolumeGroupNode we are rendering.
         * @param index Our index in the JList (not used in our case). 
         * @param isSelected Flag indicates if we are selected.
         * @param cellHasFocus Flag indicates if we have focus.
         * @return The correct configured Component to render our cell.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Get the AbstractLogicalViewTreeNode
            AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode) value;
            setIcon(node.getIcon());
            setText(node.getLabel());

            return this;
        }
    }

}
