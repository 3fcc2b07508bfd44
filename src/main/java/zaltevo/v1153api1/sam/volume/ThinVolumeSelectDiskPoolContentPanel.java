package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.SystemStringCellRenderer;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import zaltevo.v1153api1.symbol.SecurityType;

/**
 * Panel for reinitializing a thin volume.
 * This panel enables the user either to keep the volume's existing
 * pool or to choose a different pool to use with the reinitialized volume.
 */
@SuppressWarnings("serial")
public class ThinVolumeSelectDiskPoolContentPanel extends ModelContentPanel
{
    /**
     * All actions that must be done on this dialog's options go through this model interface.
     */
    public interface ThinVolumeSelectPoolModel
    {
        StorageArrayInfo getStorageArrayInfo();

        /**
         * Gets the volume we wish to reinitialize as a thin volume.
         * @return thin volume
         */
        ThinVolumeInfo getThinVolume();

        /**
         * If the volume we're reinitializing is a base volume, this is the volume itself.
         * If the volume we're reinitializing is a thin port, this is the base member of the thin volume repository.
         * Otherwise (we're reinitializing a repository member of a thin volume), there is no current volume for creating a pool.
         * @return current volume for creating a pool, or null.
         */
        VolumeInfo getCurrentRepositoryMember();

        /**
         * Get all pools to which we can add a repository, to populate the table of options.
         * @return the available pools
         */
        Collection<VolumeGroupInfo> getAvailableDiskPools();

        /**
         * Set the selected repository volume group.
         * @param diskPool pool we've selected
         */
        void setDiskPool(VolumeGroupInfo diskPool);
    }

    /**
     * Initial number of visible rows in the candidate pool table.
     */
    private static final int VISIBLE_ROW_COUNT = 3;

    /** Model enabling context-dependent actions on this dialog. */
    private ThinVolumeSelectPoolModel m_Model;

    private JRadioButton m_SelectNewPoolButton;

    /** Choosing from among candidate pools in which to add a repository. */
    private ObjectJTable m_PoolTable;

    /**
     * Constructor.
     * @param model enables context-dependent actions for this dialog
     */
    public ThinVolumeSelectDiskPoolContentPanel(ThinVolumeSelectPoolModel model)
    {
        super(null, false);

        m_Model = model;

        initializeComponents();
    }

    @Override
    public boolean updateModel(boolean checkConsistency)
    {
        if (!checkConsistency)
        {
            // We're only being asked to update the model on a final finished action,
            // not because the validation state has changed.
            return true;
        }

        if (m_SelectNewPoolButton.isSelected())
        {
            // User has indicated that he wishes to change the storage pool.
            // Can we be sure he's selected something?
            if (m_PoolTable.getSelectedRowCount() == 0)
            {
                return false;
            }
            
            VolumeGroupInfo volumeGroupInfo =
                (VolumeGroupInfo)m_PoolTable.getSelectedObjects()[0];

            m_Model.setDiskPool(volumeGroupInfo);
        }
        else
        {
            // No change of pool, we're just reinitializing
            m_Model.setDiskPool(m_Model.getThinVolume().getVolumeGroupInfo());
        }

        return true;
    }

    /**
     * Encapsulate code for initializing all components on this dialog.
     */
    private void initializeComponents()
    {
        // Components
        JLabel iconLabel = new JLabel(Resource.getIcon("REINITIALIZE_THIN_ICON"));

        JPanel propertiesPanel = new ReinitializeThinVolumeAttributesPanel(m_Model.getThinVolume(),
                                                                           m_Model.getCurrentRepositoryMember(),
                                                                           m_Model.getStorageArrayInfo());

        JLabel selectPoolLabel = new JLabel(Resource.getString("THIN_SELECT_POOL_SELECT_POOL_LABEL"));

        JRadioButton keepPoolButton = new JRadioButton(Resource.getString("THIN_SELECT_POOL_KEEP_POOL_LABEL"));
        keepPoolButton.setMnemonic(Resource.getChar("THIN_SELECT_POOL_KEEP_POOL_MNEMONIC"));
        keepPoolButton.setSelected(true); // default selection
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(keepPoolButton);

        JPanel newPoolPanel = buildPoolSelectionPanel(buttonGroup);

        // Layout
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(iconLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(propertiesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) 

                        .addComponent(selectPoolLabel)

                        .addComponent(keepPoolButton)

                        .addComponent(newPoolPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(iconLabel)

                .addGroup(layout.createSequentialGroup()

                        .addComponent(propertiesPanel)

                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)

                        .addComponent(selectPoolLabel)

                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                        .addComponent(keepPoolButton)
                        
                        .addComponent(newPoolPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // If the current pool can't be kept, "keep pool" option should be disabled.
        Collection<VolumeGroupInfo> availableDiskPools = m_Model.getAvailableDiskPools();
        if (!availableDiskPools.contains(m_Model.getThinVolume().getVolumeGroupInfo()))
        {
            // The current pool is not available.
            m_SelectNewPoolButton.setSelected(true);
            keepPoolButton.setEnabled(false);
        }

        // Dialog can be any size.
        setMaximumSize(new Dimension(32767, 32767));
    }
    
    /**
     * Build the panel that represents the "select new pool" option.
     *
     * @param buttonGroup The button group that the "select new pool"
     *        button should join.
     */
    private JPanel buildPoolSelectionPanel(ButtonGroup buttonGroup)
    {
        m_SelectNewPoolButton = new JRadioButton(Resource.getString("THIN_SELECT_POOL_CHANGE_POOL_LABEL"));
        m_SelectNewPoolButton.setMnemonic(Resource.getChar("THIN_SELECT_POOL_CHANGE_POOL_MNEMONIC"));
        buttonGroup.add(m_SelectNewPoolButton);

        JLabel candidateTableLabel = new JLabel(Resource.getString("THIN_SELECT_POOL_CANDIDATES_LABEL"));
        candidateTableLabel.setDisplayedMnemonic(Resource.getChar("THIN_SELECT_POOL_CANDIDATES_MNEMONIC"));

        m_PoolTable = buildPoolTable();
        m_PoolTable.setEnabled(false);
        JScrollPane scrollPane = new JScrollPane(m_PoolTable);

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(m_SelectNewPoolButton)

                .addGroup(layout.createSequentialGroup()
                    .addGap(SamUtilities.getRadioButtonTextIndent(m_SelectNewPoolButton))

                    .addGroup(layout.createParallelGroup()
                            .addComponent(candidateTableLabel)

                            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(m_SelectNewPoolButton)

                .addComponent(candidateTableLabel)

                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)

                .addComponent(scrollPane)   
        );

        Collection<VolumeGroupInfo> availableDiskPools = m_Model.getAvailableDiskPools();
        if ((availableDiskPools.size() == 0) ||
            ((availableDiskPools.size() == 1) &&
             availableDiskPools.contains(m_Model.getThinVolume().getVolumeGroupInfo())))
        {
            // No candidate pools other than the current one.
            m_SelectNewPoolButton.setEnabled(false);
        }
        else
        {
            // Listen to the "change pool" button, so that we enable ok exactly when one of the candidate pools is selected.
            m_SelectNewPoolButton.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    updateDataValid();

                    m_PoolTable.setEnabled(m_SelectNewPoolButton.isSelected());
                }
            });
        }

        return panel;
    }

    /**
     * Builds the table that displays candidate disk pools
     * for creation of a new repository
     *
     */
    private ObjectJTable buildPoolTable()
    {
        DiskPoolCandidatesTableModel poolTableModel = new DiskPoolCandidatesTableModel();

        List<VolumeGroupInfo> availableGroupsList = new ArrayList<VolumeGroupInfo>(m_Model.getAvailableDiskPools());
        // Remove the current volume group which is not a candidate
        availableGroupsList.remove(m_Model.getThinVolume().getVolumeGroupInfo());

        poolTableModel.setObjectList(availableGroupsList);

        ObjectJTable poolTable = new ObjectJTable(poolTableModel);
        
        // Default string renderer will display column as a string.
        SystemStringCellRenderer systemStringCellRenderer = new SystemStringCellRenderer();
        if (VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), 21))
        {
            poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_CAPABLE).setCellRenderer(systemStringCellRenderer);
            poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_ENABLED).setCellRenderer(systemStringCellRenderer);
        }
        else
        {
            poolTable.removeColumn(poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_CAPABLE));
            poolTable.removeColumn(poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_SECURITY_ENABLED));
        }

        if (VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), 22))
        {
            poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_DA_CAPABLE).setCellRenderer(systemStringCellRenderer);
        }
        else
        {
            poolTable.removeColumn(poolTable.getColumnForModelIndex(DiskPoolCandidatesTableModel.COLUMN_DA_CAPABLE));
        }

        // Sort by pool name initially
        poolTable.setAutoCreateRowSorter(true);
        poolTable.getRowSorter().toggleSortOrder(DiskPoolCandidatesTableModel.COLUMN_NAME);

        poolTable.setTableRowAndColumnSizes();
        poolTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        poolTable.setPreferredScrollableViewportSize(new Dimension(poolTable.getPreferredSize().width,
                                                                   poolTable.getRowHeight() * VISIBLE_ROW_COUNT));

        // Listen to the table, so that we accept only when one of the pools is selected
        poolTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting())
                {
                    return;
                }

                updateDataValid();
            }
        });

        return poolTable;
    }

    /**
     * Accept the dialog unless a new pool is wanted but none is selected.
     */
    private void updateDataValid()
    {
        setDataValid(!m_SelectNewPoolButton.isSelected() ||
                      m_PoolTable.getSelectedRowCount() > 0);
    }

    /** Contents of the table listing all candidate disk pools for adding a repository. */
    private class DiskPoolCandidatesTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
    {
        // Columns
        private static final int COLUMN_NAME = 0;
        private static final int COLUMN_AVAILABLE_CAPACITY = 1;
        private static final int COLUMN_DISK_COUNT = 2;
        private static final int COLUMN_SECURITY_CAPABLE = 3;
        private static final int COLUMN_SECURITY_ENABLED = 4;
        private static final int COLUMN_DA_CAPABLE = 5;

        DiskPoolCandidatesTableModel()
        {
            List<String> columnNames = new ArrayList<String>();
            
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_POOL_NAME"));
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_AVAILABLE_CAPACITY"));
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_DISK_COUNT"));
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_SECURITY_CAPABLE"));
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_SECURITY_ENABLED"));
            columnNames.add(Resource.getString("THIN_SELECT_POOL_COLUMN_DA_CAPABLE"));
            setColumnNames(columnNames);
        }

        @Override
        public Class<?> getColumnClass(int col)
        {
            Class<?> returnClass;
            switch (col)
            {
                case COLUMN_NAME:
                case COLUMN_SECURITY_CAPABLE:
                case COLUMN_SECURITY_ENABLED:
                case COLUMN_DA_CAPABLE:
                    returnClass = String.class;
                    break;
                    
                case COLUMN_DISK_COUNT:
                    returnClass = Integer.class;
                    break;
                    
                case COLUMN_AVAILABLE_CAPACITY:
                    returnClass = Capacity.class;
                    break;
                    
                default:
                    assert false : col;
                    returnClass = String.class;
                    break;
            }
            return returnClass;
        }

        protected Object getColumnAt(VolumeGroupInfo tableEntry, int col)
        {
            Object value;
            switch (col)
            {
                case COLUMN_NAME:
                    value = tableEntry.getUserAssignedLabel();
                    break;
                    
                case COLUMN_DISK_COUNT:
                {
                    DriveInfo[] drivesInGroup = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(tableEntry.getVolumeGroupRef());
                    value = new Integer(drivesInGroup.length);
                    break;
                }
                
                case COLUMN_AVAILABLE_CAPACITY:
                    value = new Capacity(StorageUtils.getFreeCapacityForGroup(tableEntry, m_Model.getStorageArrayInfo()));
                    break;
                    
                case COLUMN_SECURITY_CAPABLE:
                {
                    DriveInfo[] drivesInGroup = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(tableEntry.getVolumeGroupRef());
                    value = VolumeUtils.areAllDrivesSecurityCapable(drivesInGroup) ? Resource.getString("YES") :
                                                                                     StorageUtils.getSecureCapableNoString(drivesInGroup);
                    break;
                }
                
                case COLUMN_SECURITY_ENABLED:
                    value = (tableEntry.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED) ? Resource.getString("YES") :
                                                                              Resource.getString("NO");
                    break;

                case COLUMN_DA_CAPABLE:
                {
                    DriveInfo[] drivesInGroup = m_Model.getStorageArrayInfo().getDriveInfosInVolGroup(tableEntry.getVolumeGroupRef());
                    value = StorageUtils.getDACapableString(drivesInGroup);
                    break;
                }
                
                default:
                    assert false : col;
                    value = "";
                    break;
            }
            return value;
        }
    }
}
