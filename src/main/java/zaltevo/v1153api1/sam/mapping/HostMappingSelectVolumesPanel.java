package zaltevo.v1153api1.sam.mapping;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel is used by the Volume selection step of the Host Mapping Wizard.  It contains a table which is populated
 * with all the volumes which can be mapped to the host.
 *
 */
public class HostMappingSelectVolumesPanel
        extends ModelContentPanel
        implements ItemListener, ListSelectionListener, UserInterfaceConstants
{

    public static final int VOLUME_COLUMN = 0;
    public static final int CAPACITY_COLUMN = 1;
    public static final int VOLUME_GROUP_COLUMN = 2;
    public static final int RAID_LEVEL_COLUMN = 3;
    private static final int COMBO_BOX_HEIGHT = 20;
    private static final int COMBO_BOX_WIDTH = 50;
    public static final String[] VOLUME_TABLE_COLUMN_NAMES =
    {
        Resource.getString("HOST_MAPPING_TABLE_VOLUME"),
        Resource.getString("HOST_MAPPING_TABLE_CAPACITY"),
        Resource.getString("HOST_MAPPING_TABLE_VOLUME_GROUP"),
        Resource.getString("HOST_MAPPING_TABLE_RAID_LEVEL")
    };

    private SortEnabledJTable m_VolumeTable;
    private HostMappingVolumeTableModel m_VolumeTableModel;
    private JCheckBox m_SelectAllCheckBox;
    private JComboBox m_LUNComboBox;
    private Object m_MappingCandidate = null;
    private StorageArrayInfo m_StorageArrayInfo;
    private JLabel m_LUNComboBoxLabel;
    private Window m_Parent;
    private int m_MaximumVisibleLUNs;

    /**
     * Constructor
     *
     * @param storageArrayInfo
     * @param parent The parent of this wizard step.
     * @param makeScrollable Passed on to the base content panel.
     */
    public HostMappingSelectVolumesPanel(StorageArrayInfo storageArrayInfo, Window parent, boolean makeScrollable)
    {
        super(makeScrollable);
        Object[] valuesForLUNComboBox;

        m_StorageArrayInfo = storageArrayInfo;
        m_Parent = parent;

        // Base panel for the content panel.
        setLayout(new GridBagLayout());
        setOpaque(false);

        GridBagConstraints baseConstraints = new GridBagConstraints();
        baseConstraints.gridwidth = 1;
        baseConstraints.gridheight = 1;
        baseConstraints.anchor = GridBagConstraints.WEST;
        baseConstraints.gridx = 0;

        //Label informs the user that they need to select a volume to map to the host selected in the previous step.
        JLabel headerLabel = new JLabel(Resource.getString("HOST_MAPPING_VOLUME_DESCRIPTION"));
        baseConstraints.gridy = 0;
        baseConstraints.fill = GridBagConstraints.HORIZONTAL;
        baseConstraints.weightx = 0;
        baseConstraints.weighty = 0;
        add(headerLabel, baseConstraints);

        //Label for the table.
        JLabel tableLabel = new JLabel(Resource.getString("HOST_MAPPING_VOLUME_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_TABLE_LABEL_MNEMONIC"));
        baseConstraints.gridy = 1;
        baseConstraints.fill = GridBagConstraints.HORIZONTAL;
        baseConstraints.weightx = 0;
        baseConstraints.weighty = 0;
        baseConstraints.insets = new Insets(12, 0, 0, 0);
        add(tableLabel, baseConstraints);

        // This table displays all of the volumes in the array that can be mapped.  Several rows can be
        // selected and the size of the table can change in response to changes in the window size.
        m_VolumeTableModel = new HostMappingVolumeTableModel();
        m_VolumeTable = new SortEnabledJTable(m_VolumeTableModel);
        JScrollPane tableScrollPane = new JScrollPane(m_VolumeTable);
        tableLabel.setLabelFor(m_VolumeTable);

        // Allow more than one row to be selected.
        m_VolumeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_VolumeTable.setRowSelectionAllowed(true);

        // Don't show the grid lines.
        m_VolumeTable.setShowGrid(false);

        m_VolumeTable.setOpaque(false);
        tableScrollPane.getViewport().setOpaque(false);
        tableScrollPane.setOpaque(false);

        // Set the table cell renderer of the volume table.  This will use the icons provided by the volume
        // containers.  The volume table model is used by getTableCellRendererComponent
        // instead of passing it as a parameter.
        VolumeTableCellRenderer volumeTableRenderer;
        volumeTableRenderer = new VolumeTableCellRenderer();
        m_VolumeTable.setDefaultRenderer(Object.class, volumeTableRenderer);

        // Place the volume table in the scroll pane in the content panel.
        baseConstraints.gridy = 2;
        baseConstraints.fill = GridBagConstraints.BOTH;
        baseConstraints.weightx = 1;
        baseConstraints.weighty = 1;
        baseConstraints.insets = new Insets(6, 0, 0, 0);
        add(tableScrollPane, baseConstraints);

        // Check box to be able to apply the mappings to all mappable volumes.
        m_SelectAllCheckBox = new JCheckBox(Resource.getString("HOST_MAPPING_VOLUME_SELECT_ALL"));
        m_SelectAllCheckBox.setMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_SELECT_ALL_MNEMONIC"));
        m_SelectAllCheckBox.setOpaque(false);
        baseConstraints.gridy = 3;
        baseConstraints.fill = GridBagConstraints.HORIZONTAL;
        baseConstraints.weightx = 0;
        baseConstraints.weighty = 0;
        baseConstraints.insets = new Insets(12, 0, 0, 0);
        add(m_SelectAllCheckBox, baseConstraints);

        // Label for the combo box indicates to the user that a LUN number
        // needs to be selected for the next step.
        m_MaximumVisibleLUNs = m_StorageArrayInfo.getFeatureParameters().getMappableLUNCount();
        valuesForLUNComboBox = new Object[1];
        valuesForLUNComboBox[0] = Integer.valueOf(m_MaximumVisibleLUNs - 1);
        m_LUNComboBoxLabel = new JLabel(MessageFormat.format(Resource.getString("HOST_MAPPING_VOLUME_COMBO_LABEL"), valuesForLUNComboBox));
        m_LUNComboBoxLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPING_VOLUME_COMBO_LABEL_MNEMONIC"));
        baseConstraints.gridy = 4;
        baseConstraints.fill = GridBagConstraints.HORIZONTAL;
        baseConstraints.weightx = 0;
        baseConstraints.weighty = 0;
        baseConstraints.insets = new Insets(12, 0, 0, 0);
        add(m_LUNComboBoxLabel, baseConstraints);

        // This combo box contains all the LUN numbers that are available for mapping.
        m_LUNComboBox = new JComboBox();
        m_LUNComboBox.setMinimumSize(new Dimension(COMBO_BOX_WIDTH, COMBO_BOX_HEIGHT));
        m_LUNComboBoxLabel.setLabelFor(m_LUNComboBox);
        baseConstraints.gridy = 5;
        baseConstraints.fill = GridBagConstraints.NONE;
        baseConstraints.weightx = 0;
        baseConstraints.weighty = 0;
        baseConstraints.insets = new Insets(6, 0, 0, 0);
        add(m_LUNComboBox, baseConstraints);

        m_SelectAllCheckBox.addItemListener(this);
        m_VolumeTable.getSelectionModel().addListSelectionListener(this);
        setFocusedComponent(m_VolumeTable);

    }


    public boolean updateModel(boolean isForward)
    {
        int[] selectedRows;
        HostMappingVolumeContainer[] selectedVolumeContainers;
        Integer[] selectedVolumeLUNs;
        MessageBox msgBox;
        String message;
        Object[] messageArgs = new Object[2];

        if (!isDataValid())
        {
            // Being called from the previous step.  Don't require data validation.
            return !isForward;
        }

        selectedRows = m_VolumeTable.getSelectedRows();
        if (m_LUNComboBox.getItemCount() < selectedRows.length)
        {
            // More volumes than LUN numbers.
            messageArgs[0] = new Integer(selectedRows.length);
            messageArgs[1] = new Integer(m_LUNComboBox.getItemCount());
            message = MessageFormat.format(Resource.getString("HOST_MAPPING_TOO_MANY_SELECTED"), messageArgs);
            msgBox = new MessageBox(m_Parent, Resource.getString("HOST_MAPPING_TOO_MANY_SELECTED_TITLE"),
                    message, 2, 4, 10);
            msgBox.setVisible(true);
            return false;
        }

        selectedVolumeContainers = new HostMappingVolumeContainer[selectedRows.length];
        selectedVolumeLUNs = new Integer[selectedVolumeContainers.length];
        for (int i = 0; i < selectedVolumeContainers.length; i++)
        {
            selectedVolumeContainers[i] = m_VolumeTableModel.getVolumeContainerAt(selectedRows[i]);
            if (selectedRows.length > 1)
            {
                // Do one-to-one correspondence between selected volumes and LUN numbers.
                selectedVolumeLUNs[i] = (Integer)m_LUNComboBox.getItemAt(i);
            }
            else
            {
                selectedVolumeLUNs[i] = (Integer)m_LUNComboBox.getSelectedItem();
            }
        }

        // Put the selected volumes in the model so that they can be used by the following wizard steps.
        getModel().put(HostMappingWizard.HOST_MAPPING_SELECTED_VOLUME_CONTAINERS, selectedVolumeContainers);
        getModel().put(HostMappingWizard.HOST_MAPPING_VOLUME_LUNS, selectedVolumeLUNs);

        return true;
    }

    public boolean isDataValid()
    {
        if (m_VolumeTable.getSelectedRowCount() > 0 && m_LUNComboBox.getItemCount() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void refresh()
    {
        Integer[] availableLUNs;
        HostMappingVolumeContainer[] preSelectedVolumes;
        Integer[] preSelectedLUNs;
        int preSelectedRow;
        MessageBox msgBox;
        int oldMaximumVisibleLUNs = m_MaximumVisibleLUNs;
        Object[] valuesForLUNComboBox;

        m_MappingCandidate = getModel().get(HostMappingWizard.HOST_MAPPING_CLIENT_INFO);

        populateVolumeList();

        m_MaximumVisibleLUNs = MappingUtil.findNumberOfLUNsAllowed(m_StorageArrayInfo, m_MappingCandidate);
        availableLUNs = MappingUtil.getAvailableLUNs(m_StorageArrayInfo, m_MappingCandidate, m_MaximumVisibleLUNs);
        m_LUNComboBox.removeAllItems();
        for (int i = 0; i < availableLUNs.length; i++)
        {
            m_LUNComboBox.addItem(availableLUNs[i]);
        }

        if (oldMaximumVisibleLUNs != m_MaximumVisibleLUNs)
        {
            valuesForLUNComboBox = new Object[1];
            valuesForLUNComboBox[0] = new Integer(m_MaximumVisibleLUNs - 1);
            m_LUNComboBoxLabel.setText(MessageFormat.format(Resource.getString("HOST_MAPPING_VOLUME_COMBO_LABEL"), valuesForLUNComboBox));
        }

        // If we are being revisited from the following step, use the selected volumes stored in the model as the current selections.
        preSelectedVolumes = (HostMappingVolumeContainer[])getModel().get(HostMappingWizard.HOST_MAPPING_SELECTED_VOLUME_CONTAINERS);
        if (preSelectedVolumes == null)
        {
            // No pre-selection, default to selecting the first entry in the table
            if (m_VolumeTable.getRowCount() > 0)
            {
                m_VolumeTable.setRowSelectionInterval(0, 0);
            }
        }
        else
        {
            for (int i = 0; i < preSelectedVolumes.length; i++)
            {
                preSelectedRow = m_VolumeTableModel.getRowForObject(preSelectedVolumes[i]);
                if (preSelectedRow >= 0 && preSelectedRow < m_VolumeTable.getRowCount())
                {
                    m_VolumeTable.addRowSelectionInterval(preSelectedRow, preSelectedRow);
                }
            }
        }

        // Select the LUN number selected in the following step if this is only one volume selected.
        preSelectedLUNs = (Integer[])getModel().get(HostMappingWizard.HOST_MAPPING_VOLUME_LUNS);
        if (preSelectedLUNs != null && preSelectedLUNs.length == 1)
        {
            m_LUNComboBox.setSelectedItem(preSelectedLUNs[0]);
        }
        enableDisableLUNComboBox();
        fireValidityChanged(isDataValid());

        if (m_VolumeTable.getRowCount() == 0)
        {
            // There are no volumes to be mapped.  Tell the user that a LUN map cannot be created.
            msgBox = new MessageBox(m_Parent, Resource.getString("HOST_MAPPING_NO_VOLUMES_AVAILABLE_TITLE"),
                Resource.getString("HOST_MAPPING_NO_VOLUMES_AVAILABLE"), 2, 4, 10);
            msgBox.setVisible(true);
        }
        else if (m_LUNComboBox.getItemCount() == 0)
        {
            // There are no LUN numbers that can be chosen for mapping the volume.
            msgBox = new MessageBox(m_Parent, Resource.getString("HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE_TITLE"),
                    Resource.getString("HOST_MAPPING_NO_LUN_NUMBERS_AVAILABLE"), 2, 4, 10);
            msgBox.setVisible(true);
        }
    }

    /**
     * When the select all check box is checked, all rows of the table are selected and the table
     * is disabled so the user cannot change the selections.  When it is unchecked, the selection
     * is cleared and the table is enabled again.
     *
     * @param e The ItemEvent that triggered this action.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            m_VolumeTable.selectAll();
            m_VolumeTable.setEnabled(false);
        }
        else
        {
            m_VolumeTable.clearSelection();
            m_VolumeTable.setEnabled(true);
        }
    }

    /**
     * Called when ever the selection in the list selection model changes.
     *
     * @param e The ListSelectionEvent that triggered this event.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        enableDisableLUNComboBox();
        fireValidityChanged(isDataValid());
    }

    /**
     * Enables or disables the LUN number combo box, and selects a LUN number based on the rows selected
     * in the volume table.
     */
    private void enableDisableLUNComboBox()
    {
        if ((m_VolumeTable.getSelectedRowCount() == 1) && (m_LUNComboBox.getItemCount() > 0))
        {
            m_LUNComboBox.setEnabled(true);
        }
        else
        {
            if (m_LUNComboBox.getItemCount() > 0)
            {
                m_LUNComboBox.setSelectedIndex(0);
            }
            m_LUNComboBox.setEnabled(false);
        }
    }

    /**
     * Populate the volume table with the volumes and LUN mappings selected for the host.
     */
    private void populateVolumeList()
    {
        AccessVolumeInfo accessVolumeInfo = m_StorageArrayInfo.getAccessVolumeInfo();
        Vector newVolumes;
        ClusterInfo hostClusterInfo;

        boolean addAccessVolume = true;
        DefaultMappingsCluster defaultMappingsCluster = new DefaultMappingsCluster(m_StorageArrayInfo);

        if (m_VolumeTableModel != null)
        {
            m_VolumeTableModel.clear();
        }

        // The access volume is only offered when no UTM mapping already applies to the mapping candidate.
        if (m_MappingCandidate == null) // m_MappingCandidate not yet set - maps to the Default group
        {
            if (defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo))
            
                addAccessVolume = false;
        }
        else if (m_MappingCandidate instanceof HostInfo) // m_MappingCandidate is the host
        {
            hostClusterInfo = ((HostInfo)m_MappingCandidate).getClusterInfo();

            if (((HostInfo)m_MappingCandidate).hasUTMMapping(m_StorageArrayInfo))
            {
                addAccessVolume = false;
            }
            else if (((HostInfo)m_MappingCandidate).getIsSAControlled())
            {
                if (defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo))
                    addAccessVolume = false;
            }
            else if (hostClusterInfo != null)
            {        
                if (hostClusterInfo.hasUTMMapping(m_StorageArrayInfo))
                {
                    addAccessVolume = false;
                }
                else if (hostClusterInfo.getIsSAControlled())
                { 
                    if (defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo))
                        addAccessVolume = false;
                }
            }
        }
        else if (m_MappingCandidate instanceof ClusterInfo) // m_MappingCandidate is the cluster
        {
            ClusterInfo clusterInfo = (ClusterInfo)m_MappingCandidate;
            if (clusterInfo.hasUTMMapping(m_StorageArrayInfo))
            {
                addAccessVolume = false;
            }
            else if (!clusterInfo.getIsSAControlled())
            {
                for (int i = 0; i < clusterInfo.getChildCount(m_StorageArrayInfo); i++)
                {
                    if (clusterInfo.getChild(m_StorageArrayInfo, i).hasUTMMapping(m_StorageArrayInfo))
                    {
                        addAccessVolume = false;
                        break;
                    }
                }
            }
            else
            { 
                if (defaultMappingsCluster.hasUTMMapping(m_StorageArrayInfo))
                    addAccessVolume = false;
            }
        }

        // Make a list of all volumes which are not yet mapped to the mapping candidate.  These will be the volumes
        // made available for mapping with the Host Mapping Wizard.
        newVolumes = getValidVolumes(m_StorageArrayInfo.getVolumeInfos());
        newVolumes.addAll(getValidVolumes(m_StorageArrayInfo.getSnapshotVolumeInfos()));
        if (addAccessVolume)
        {
            // No UTM mapping applies yet, so the access volume needs to be included in the list.
            newVolumes.add(new HostMappingVolumeContainer(accessVolumeInfo));
        }

        // Put this new sorted list in the table model.
        Collections.sort(newVolumes);
        for (int i = 0; i < newVolumes.size(); i++)
        {
            m_VolumeTableModel.addRow(newVolumes.elementAt(i));
        }

    }

    private Vector getValidVolumes(VolumeInterface[] volumes)
    {
        boolean alreadyMapped;
        Vector retVector = new Vector();
        int maxGUIMappings = MappingUtil.MAX_GUI_MAPPINGS_PER_VOLUME;

        for (int v = 0; v < volumes.length; v++)
        {
            // Skip volumes which cannot be mapped or have their maximum number of LUN mappings.
            if (volumes[v].getPerms().getMapToLUN() &&
                (volumes[v] instanceof VolumeInfo ? ((VolumeInfo)volumes[v]).getNumMappings() :
                                                    ((SnapshotVolumeInfo)volumes[v]).getNumMappings()) < maxGUIMappings)
            {
                alreadyMapped = true;
                if (m_MappingCandidate == null)
                {
                    // No host or cluster yet.  Check if volume is mapped to the default group.
                    if (!checkValidVolumesInDefaultGroup(volumes[v]))
                        alreadyMapped = false;
                }
                else if (m_MappingCandidate instanceof HostInfo)
                {
                    if (!checkValidVolumesInHostForHost(volumes[v]))
                    {
                        if (!checkValidVolumesInClusterForHost(volumes[v]))
                            alreadyMapped = false;
                    }
                }
                else if (m_MappingCandidate instanceof ClusterInfo)
                {
                    if (checkValidVolumesInClusterForCluster(volumes[v]))
                    {
                        alreadyMapped = true;
                    }
                    else if (checkValidVolumesInHostForCluster(volumes[v]))
                    {
                        alreadyMapped = true;
                    }
                    else
                    {
                        alreadyMapped = false;
                    }
                }

                if (!alreadyMapped)
                {
                    // Volume is not mapped to this host/cluster.  This is a valid volume for this host/cluster.
                    retVector.addElement(new HostMappingVolumeContainer(volumes[v]));
                }

            }
        }

        return retVector;
    }

    private boolean checkValidVolumesInDefaultGroup(VolumeInterface volume)
    {
        return checkMappings(LunMappingInfo.getDefaultMappings(m_StorageArrayInfo), volume);
    }

    private boolean checkValidVolumesInHostForHost(VolumeInterface volume)
    {
        return checkMappings(((HostInfo)m_MappingCandidate).getMappings(m_StorageArrayInfo), volume);
    }

    private boolean checkValidVolumesInClusterForHost(VolumeInterface volume)
    {
        boolean isMapped = false;
        if (((HostInfo)m_MappingCandidate).getClusterInfo() != null)
        {
            isMapped = checkMappings(((HostInfo)m_MappingCandidate).getClusterInfo().getMappings(m_StorageArrayInfo),
                    volume);
        }
        return isMapped;
    }

    private boolean checkValidVolumesInClusterForCluster(VolumeInterface volume)
    {
        return checkMappings(((ClusterInfo)m_MappingCandidate).getMappings(m_StorageArrayInfo), volume);
    }

    private boolean checkValidVolumesInHostForCluster(VolumeInterface volume)
    {
        boolean isMapped = false;
        ClusterInfo cluster = (ClusterInfo)m_MappingCandidate;
        int count = cluster.getChildCount(m_StorageArrayInfo);

        for (int i = 0; i < count; i++)
        {
            isMapped = checkMappings(cluster.getChild(m_StorageArrayInfo, i).getMappings(m_StorageArrayInfo), volume);
            if (isMapped == true)
            {
                break;
            }
        }

        return isMapped;
    }

    /**
     * Loops through all the mappings of a host or cluster trying to match the passed
     * value to an existing mapping.
     *
     * @param mappings A list of mappings that will be searched looking for a matching value.
     * @param volume The volume that a match should be found for.
     * @return TRUE if the volume is mapped.
     */
    private boolean checkMappings(LunMappingInfo[] mappings, VolumeInterface volume)
    {
        SnapshotVolumeInfo snapshotVolumeInfo;
        boolean found = false;
        ManagementObjectReference volumeRef = volume.getReference();

        for (int index = 0; index < mappings.length; index++)
        {
            // Mapping type 1 is a volume mapping.
            if (mappings[index].getMappingType() == 1)
            {
                if (mappings[index].getVolumeInfo().getReference().equals(volumeRef))
                {
                    found = true;
                    break;
                }
            }
            // Mapping type 3 is a snapshot volume mapping.
            else if (mappings[index].getMappingType() == 3)
            {
                snapshotVolumeInfo = mappings[index].getSnapshotVolumeInfo();
                if (JALUtil.isVolumeInfo(snapshotVolumeInfo.getBaseVolumeInfo()) == true &&
                    JALUtil.isVolumeInfo(snapshotVolumeInfo.getRepositoryVolumeInfo()) == true &&
                    snapshotVolumeInfo.getReference().equals(volumeRef))
                {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Inner class used to render volumes along with their icons.
     */
    private class VolumeTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            JLabel displayElement;
            Component c;

            c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);

            if (table.getModel() == m_VolumeTableModel)
            {
                // Uses the label provided by the default renderer and associates a text and
                // icon with the cell, taken from the volume container of the row.
                HostMappingVolumeContainer container;
                container = ((HostMappingVolumeTableModel)table.getModel()).getVolumeContainerAt(row);

                // Make the change in the label's text and image.
                displayElement = (JLabel)c;
                displayElement.setText(container.getTextforColumn(column));
                displayElement.setIcon(container.getIconForColumn(column));
                displayElement.setHorizontalAlignment(LEFT);
            }

            return c;
        }
    }

    /**
     * Inner class that provides a table model to hold the access volume and the list of mappable volumes.
     */
    private class HostMappingVolumeTableModel extends AbstractObjectsTableModel
    {

        public String getColumnName(int column)
        {
            return VOLUME_TABLE_COLUMN_NAMES[column];
        }

        public HostMappingVolumeContainer getVolumeContainerAt(int row)
        {
            if (row >= 0 && row < getRowCount())
            {
                return (HostMappingVolumeContainer)getObjectAtRow(row);
            }
            else
            {
                return null;
            }
        }

        /**
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnAt
         */
        protected Object getColumnAt(Object rowObj, int column)
        {
            HostMappingVolumeContainer container;
            container = (HostMappingVolumeContainer)rowObj;

            switch (column)
            {
                case VOLUME_COLUMN:
                    return container.getVolumeName();
                case CAPACITY_COLUMN:
                    return container.getDisplayCapacity();
                case VOLUME_GROUP_COLUMN:
                    return new Integer(container.getVolumeGroupNumber());
                case RAID_LEVEL_COLUMN:
                    return new Integer(container.getRAIDLevel());
                default:
                {
                    Trace.println(79, "HostMappingVolumeTableModel: Invalid column number in getColumnAt(...).");
                    return null;
                }
            }
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount
         */
        public int getColumnCount()
        {
            return VOLUME_TABLE_COLUMN_NAMES.length;
        }
    }

}
