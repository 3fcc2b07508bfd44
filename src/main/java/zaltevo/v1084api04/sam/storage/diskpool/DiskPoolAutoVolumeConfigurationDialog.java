package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.table.SpinnerCellEditor;
import zaltevo.v1084api04.shared.table.SpinnerCellRenderer;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.VolumeUsageHint;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * This dialog is used to auto configure volumes on disk pools based on user inputs.
 */
public class DiskPoolAutoVolumeConfigurationDialog extends ParentModalDialogV2 implements TableModelListener
{

    private static final int VISIBLE_ROW_COUNT = 4;
    private static final int SPINNER_STEP = 1;
    private static final int SPINNER_RESERVE_CAPACITY_DEFAULT = 0;
    private static final int SPINNER_RESERVE_CAPACITY_MINIMUM = 0;
    private static final int SPINNER_RESERVE_CAPACITY_MAXIMUM = 99;
    private static final int SPINNER_VOLUME_COUNT_DEFAULT = 1;
    private static final int SPINNER_VOLUME_COUNT_MINIMUM = 1;
    private static final int SPINNER_VOLUME_COUNT_MAXIMUM = 100;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private JButton m_YesButton;

    private List<VolumeGroupInfo> m_DiskPools;

    private DiskPoolAutoVolumeTableModel m_AutoVolumeTableModel;
    private ObjectJTable m_AutoVolumeTable;

    /**
     * Constructor for the DiskPoolAutoVolumeConfigurationDialog.
     *
     * @param parentFrame       - The parent frame for this dialog.
     * @param facade            - The facade for the storage array the volumes are being created on.
     * @param diskPools         - The list of disk pools for the volumes are being created on.
     * @param helpBroker        - The help broker for this dialog contains help for this wizard.
     */
    public DiskPoolAutoVolumeConfigurationDialog(Window parentFrame, StorageArrayFacade facade,
        List<VolumeGroupInfo> diskPools, HelpBroker helpBroker)
    {
        super(parentFrame, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_DiskPools = diskPools;
        m_HelpBroker = helpBroker;

        setTitle(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_TITLE"));

        setContentPanel(createContentPanel());

        // add the default buttons.
        m_YesButton = addYesButton();
        addNoButton();

        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
            new CreateDiskPoolVolumesTask(m_Facade, m_AutoVolumeTableModel), this));

        m_AutoVolumeTableModel.addTableModelListener(this);
    }

    /**
     *  Inherited event handler that is notified when the underlying DiskPoolAutoVolumeTableModel
     *  is modified.  We only care about this event if the actual data (not column headers) for the reserve
     *  capacity or volume count is modified.  If these columns are modified, we need to go through the rows
     *  not just of the modified row but of all the rows as the result column may be different based on other
     *  values in the table.  If we do not meet the criteria requiring us to go through all rows and validate,
     *  we exit this method.
     *
     * @param tableModelEvent - The event that occurred on the table.
     */
    public void tableChanged(TableModelEvent tableModelEvent)
    {
        if (tableModelEvent.getType() != TableModelEvent.UPDATE || (tableModelEvent.getColumn() !=
            DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT &&
            tableModelEvent.getColumn() != DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT))
        {
            return;
        }

        boolean validConfiguration = true;

        
        // Go through each row here and check to see that each row will return a valid
        // capacity value for the volumes.
        for (int i = 0; i < m_AutoVolumeTableModel.getRowCount(); i++)
        {

            if (getTableDataResultVolumeSize(i, m_AutoVolumeTableModel) == 0)
            {
                validConfiguration = false;
                break;
            }
        }

        // At this point, we can use the valid configuration flag to enable or disable the Yes button
        // for the dialog. 
        m_YesButton.setEnabled(validConfiguration);
    }

    /**
     * Builds the main content panel for the dialog.
     *
     * @return - The main panel for the dialog.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel panel = new ContentPanel();
        panel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        GroupLayout groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout);

        JLabel introLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_INTRO"));

        QuickHelpButton reserveCapacityQuickHelp = new QuickHelpButton(
            Resource.getString("DISK_POOL_RESERVE_HELP_LINK"), "faq_diskpool_reserve_free_cap", m_HelpBroker);
        QuickHelpButton volumeUsageHintsQuickHelp = new QuickHelpButton(
            Resource.getString("DISK_POOL_VOLUME_TYPE_HELP_LINK"), "faq_diskpool_vol_types", m_HelpBroker);

        m_AutoVolumeTable = createAutoVolumeTable();

        JScrollPane scrollPane = new JScrollPane(m_AutoVolumeTable);
        JLabel diskPoolTableLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_VOLUME_TABLE_LABEL"));
        diskPoolTableLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_AUTO_VOLUME_TABLE_MNEMONIC"));
        diskPoolTableLabel.setLabelFor(m_AutoVolumeTable);

        JLabel noteLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_NOTE"));

        JLabel confirmationLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_VOLUME_CONFIRMATION_LABEL"));
        confirmationLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // build the horizontal and vertical layout groups
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
            .addComponent(introLabel)
            .addComponent(reserveCapacityQuickHelp)
            .addComponent(volumeUsageHintsQuickHelp)
            .addComponent(diskPoolTableLabel)
            .addComponent(scrollPane)
            .addComponent(noteLabel)
            .addComponent(confirmationLabel));

        groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
            .addComponent(introLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(reserveCapacityQuickHelp)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(volumeUsageHintsQuickHelp)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(diskPoolTableLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(scrollPane)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(noteLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(confirmationLabel));

        return panel;
    }

    /**
     * Creates and initializes the main ObjectJTable used to define the free disk pools and the
     * characteristics for the volume creation on it.
     *
     * @return - The newly created and initialized ObjectJTable
     */
    private ObjectJTable createAutoVolumeTable()
    {
        m_AutoVolumeTableModel = new DiskPoolAutoVolumeTableModel(m_Facade);
        m_AutoVolumeTableModel.updateData(m_DiskPools);
        ObjectJTable table = new ObjectJTable(m_AutoVolumeTableModel);
        table.setAutoCreateRowSorter(true);

        table.setRowSelectionAllowed(false);

        // configure the Reserved capacity column to use a spinner
        SpinnerNumberModel reservedSpinnerModel = new SpinnerNumberModel(SPINNER_RESERVE_CAPACITY_DEFAULT,
            SPINNER_RESERVE_CAPACITY_MINIMUM, SPINNER_RESERVE_CAPACITY_MAXIMUM, SPINNER_STEP);

        TableColumn reserveColumn = table.getColumn(
            table.getColumnName(DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT));
        reserveColumn.setCellRenderer(new SpinnerCellRenderer(reservedSpinnerModel));
        reserveColumn.setCellEditor(new SpinnerCellEditor(reservedSpinnerModel));

        // configure the number of volumes to create column to use a spinner
        SpinnerNumberModel volumeCountSpinnerModel = new SpinnerNumberModel(SPINNER_VOLUME_COUNT_DEFAULT,
            SPINNER_VOLUME_COUNT_MINIMUM, SPINNER_VOLUME_COUNT_MAXIMUM, SPINNER_STEP);

        TableColumn volumeCountColumn = table.getColumn(
            table.getColumnName(DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT));
        volumeCountColumn.setCellRenderer(new SpinnerCellRenderer(volumeCountSpinnerModel));
        volumeCountColumn.setCellEditor(new SpinnerCellEditor(volumeCountSpinnerModel));

        table.setTableRowAndColumnSizes();
        table.setPreferredScrollableViewportSize(
            new Dimension(table.getPreferredSize().width, table.getRowHeight() * VISIBLE_ROW_COUNT));
        return table;
    }

    /**
     * Calculates the capacity of each volume to be created for a data table row.
     *
     * @param row   - The table row to look for the result value
     * @param model - The table model to get the value from
     * @return The capacity of each volume, truncated to the alloc granularity.
     */
    private long getTableDataResultVolumeSize(int row, DiskPoolAutoVolumeTableModel model)
    {
        VolumeGroupInfo volGroupInfo = model.getObjectAtRow(row);
        long segSize = volGroupInfo.getVolumeGroupData().getDiskPoolData().getAllocGranularity();
        Integer percentage = (Integer) model.getValueAt(row, DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT);
        Integer volumeCount = (Integer) model.getValueAt(row, DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT);

        long freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(),
            volGroupInfo);
        long reservedCapacity = freeCapacity * percentage / 100;

        // the calculation consists of the free capacity minus the reserve capacity
        long usableCapacity = freeCapacity - reservedCapacity;

        // then take that value and divide by the number of volumes to create.
        long volumeCapacity = usableCapacity / volumeCount;

        // for the actual volume capacity, we want to truncate based on the alloc granularity.
        if (segSize != 0)
        {
            volumeCapacity = volumeCapacity - (volumeCapacity % segSize);
        }
        return volumeCapacity;
    }

    /**
     * Class that used as the task to create the volumes.
     */
    private class CreateDiskPoolVolumesTask extends AbstractTask<Void>
    {

        private StorageArrayFacade mi_Facade;
        private DiskPoolAutoVolumeTableModel mi_AutoVolumeTableModel;

        private CreateDiskPoolVolumesTask(StorageArrayFacade facade,
            DiskPoolAutoVolumeTableModel autoVolumeTableModel)
        {
            mi_Facade = facade;
            mi_AutoVolumeTableModel = autoVolumeTableModel;
        }

        /**
         * The abstracted method called to actually the create the volumes on the disk pool wizard.  This
         * method will go row by row over all the rows in the disk pool data table model and create the volumes
         * equal to the volume count value in each row.  The volume size calculation is such that free disk pool
         * capacity = (reserve capacity) + volume capacity * volume count
         *
         * @param installPhase - indicates if this method is being called in the install phase.
         * @param setupMode    - indicates is this method is being called as part of the setup task.
         * @return - always null
         * @throws Exception - relayed exception should a volume fail to create.
         */
        protected Void doTask(boolean installPhase, boolean setupMode)
            throws Exception
        {
            // go through each row of the data.
            int numRows = mi_AutoVolumeTableModel.getRowCount();
            for (int i = 0; i < numRows; i++)
            {
                VolumeGroupInfo volGroupInfo = mi_AutoVolumeTableModel.getObjectAtRow(i);
                long quantizedCapacity = getTableDataResultVolumeSize(i, mi_AutoVolumeTableModel);
                Integer numVolumes = (Integer) mi_AutoVolumeTableModel.getValueAt(i,
                    DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT);

                DriveMediaType diskPoolMediaType = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(
                    volGroupInfo.getVolumeGroupRef())[0].getDriveMediaType();

                for (int j = 0; j < numVolumes; j++)
                {
                    createVolume(volGroupInfo, diskPoolMediaType, quantizedCapacity);
                }
            }
            return null;
        }

        /**
         * Helper method used to abstract the volume creation for the task.
         *
         * @param volGroupInfo   - The volume group info for the volume to be created on.
         * @param diskMediaType  - The disk media type of the volume to be created.
         * @param quantizedCapacity The quantized capacity for the new volume.
         * @throws Exception - relayed exception from the storage facade should the volume fail to create.
         */
        private void createVolume(VolumeGroupInfo volGroupInfo, DriveMediaType diskMediaType,
            long quantizedCapacity) throws Exception
        {
            VolumeCandidateInfo foundCandidate = null;

            // Find the free extent candidate that lies on this disk pool by matching the volume group ref.
            VolumeCandidateInfo[] freeExtentCandidateInfos = mi_Facade.getFreeExtentVolumeCandidates(
                new RAIDLevel(7),
                true, volGroupInfo.getSecurityType(), diskMediaType);

            byte[] inTokens = volGroupInfo.getVolumeGroupRef().getRefToken();

            for (VolumeCandidateInfo candidateInfo : freeExtentCandidateInfos)
            {
                byte[] foundTokens = candidateInfo.getFreeExtentInfo().getVolumeGroupInfo().
                    getVolumeGroupRef().getRefToken();

                if (Arrays.equals(foundTokens, inTokens))
                {
                    foundCandidate = candidateInfo;
                    break;
                }
            }
            
            if (foundCandidate == null)
            {
                Trace.getComponent(120).println(Level.WARNING,
                    "Unable to get volume candidate", new Object[]{});
                throw new ManagementOperationFailedException(new JALReturnCode(1029));
            }

            VolumeUsageHint[] volumeHints = mi_Facade.getStorageArrayInfo().getUsageHints();

            // Take the read ahead setting from the usage hint whose value is 3.
            boolean readAhead = false;
            for (VolumeUsageHint volumeHint : volumeHints)
            {
                if (volumeHint.getUsageHint().getValue() == 3)
                {
                    // only a read ahead value of 1 enables read ahead.
                    if (volumeHint.getReadAhead() == 1)
                    {
                        readAhead = true;
                    }
                    break;
                }
            }

            //default turn off protectionType
            boolean enableProtection = false;
            ProtectionType protectionType = new ProtectionType(0);

            //if the candidate is protection information capable, turn on protection for this volume.
            if (foundCandidate.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                enableProtection = true;
                protectionType = new ProtectionType(1);
            }

            int MAX_CACHE_READ_AHEAD_ENTIRE_FILE = 0XFFFF;

            mi_Facade.createVolume(SamUtilities.selectDefaultOwningController(mi_Facade), foundCandidate,
                SamUtilities.generateUniqueVolumeName(mi_Facade.getStorageArrayInfo()),
                volGroupInfo.getUserAssignedLabel(), quantizedCapacity, MAX_CACHE_READ_AHEAD_ENTIRE_FILE,
                readAhead, false, true, enableProtection, protectionType);
        }
    }
}
