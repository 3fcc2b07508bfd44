package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.table.SpinnerCellEditor;
import zaltevo.v1153api1.shared.table.SpinnerCellRenderer;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeUsage;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class DiskPoolAutoVolumeConfigurationDialog extends ParentModalDialogV2 implements TableModelListener
{
    // default constants
    private static final int VISIBLE_ROW_COUNT = 4;
    private static final int SPINNER_STEP = 1;
    private static final int SPINNER_RESERVE_CAPACITY_DEFAULT = 0;
    private static final int SPINNER_RESERVE_CAPACITY_MINIMUM = 0;
    private static final int SPINNER_RESERVE_CAPACITY_MAXIMUM = 99;
    private static final int SPINNER_VOLUME_COUNT_DEFAULT = 1;
    private static final int SPINNER_VOLUME_COUNT_MINIMUM = 1;
    private static final int SPINNER_VOLUME_COUNT_MAXIMUM = 100;

    // component instance variables
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private JButton m_YesButton;

    // data instance variables
    private List<VolumeGroupInfo> m_DiskPools;
    private DiskPoolAutoVolumeTableModel m_AutoVolumeTableModel;
    private ObjectJTable m_AutoVolumeTable;

    /**
     * Creates a new instance of <code>DiskPoolAutoVolumeConfigurationDialog</code>.
     *
     * @param parent  the parent window for this dialog
     * @param facade  the object facade to be used in obtaining status
     * @param diskPools  a <code>List</code> of disk pools
     * @param helpBroker <code>HelpBroker</code> object to register the topic to
     */
    public DiskPoolAutoVolumeConfigurationDialog(Window parent, StorageArrayFacade facade,
            List<VolumeGroupInfo> diskPools, HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Facade = facade;
        m_DiskPools = diskPools;
        m_HelpBroker = helpBroker;

        setTitle(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_TITLE"));
        setContentPanel(createContentPanel());
        m_YesButton = addYesButton();
        addNoButton();

        CreateDiskPoolVolumesTask task = new CreateDiskPoolVolumesTask(m_Facade, m_AutoVolumeTableModel);
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(task, this));

        m_AutoVolumeTableModel.addTableModelListener(this);
    }

    /**
     * Enables the Yes button only while every row yields a non-zero volume size.
     *
     * @param event  the event that characterizes the change.
     */
    public void tableChanged(TableModelEvent event)
    {
        if (event.getType() != TableModelEvent.UPDATE ||
            (event.getColumn() != DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT &&
             event.getColumn() != DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT))
        {
            return;
        }

        boolean enable = true;
        for (int row = 0; row < m_AutoVolumeTableModel.getRowCount(); row++)
        {
            if (getTableDataResultVolumeSize(row, m_AutoVolumeTableModel) == 0)
            {
                enable = false;
                break;
            }
        }
        m_YesButton.setEnabled(enable);
    }

    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(32767, 32767));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        JLabel introLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_INTRO"));
        QuickHelpButton reserveQuickHelpButton = new
            QuickHelpButton(Resource.getString("DISK_POOL_RESERVE_HELP_LINK"),
                            "GUID-53557582-C273-49FE-B6FF-91CFF1F93C22", m_HelpBroker);
        QuickHelpButton volumeTypeQuickHelpButton = new
            QuickHelpButton(Resource.getString("DISK_POOL_VOLUME_TYPE_HELP_LINK"),
                            "GUID-5BD415BD-0341-400B-9505-8AC1AD6C938B", m_HelpBroker);

        m_AutoVolumeTable = createAutoVolumeTable();
        JScrollPane autoVolumeScrollPane = new JScrollPane(m_AutoVolumeTable);
        JLabel autoVolumeTableLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_VOLUME_TABLE_LABEL"));
        autoVolumeTableLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_AUTO_VOLUME_TABLE_MNEMONIC"));
        autoVolumeTableLabel.setLabelFor(m_AutoVolumeTable);
        JLabel noteLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_CREATE_VOLUMES_NOTE"));
        JLabel confirmationLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_VOLUME_CONFIRMATION_LABEL"));
        confirmationLabel.setHorizontalAlignment(SwingConstants.CENTER);

        layout.setHorizontalGroup
        (
            layout.createParallelGroup()
                .addComponent(introLabel)
                .addComponent(reserveQuickHelpButton)
                .addComponent(volumeTypeQuickHelpButton)
                .addComponent(autoVolumeTableLabel)
                .addComponent(autoVolumeScrollPane)
                .addComponent(noteLabel)
                .addComponent(confirmationLabel)
        );

        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addComponent(introLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(reserveQuickHelpButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(volumeTypeQuickHelpButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(autoVolumeTableLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(autoVolumeScrollPane)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(noteLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(confirmationLabel)
        );

        return contentPanel;
    }

    private ObjectJTable createAutoVolumeTable()
    {
        m_AutoVolumeTableModel = new DiskPoolAutoVolumeTableModel(m_Facade);
        m_AutoVolumeTableModel.updateData(m_DiskPools);

        ObjectJTable autoVolumeTable = new ObjectJTable(m_AutoVolumeTableModel);
        autoVolumeTable.setAutoCreateRowSorter(true);
        autoVolumeTable.setRowSelectionAllowed(false);

        // reserve capacity column.
        SpinnerNumberModel numberModel = new SpinnerNumberModel(SPINNER_RESERVE_CAPACITY_DEFAULT,
            SPINNER_RESERVE_CAPACITY_MINIMUM, SPINNER_RESERVE_CAPACITY_MAXIMUM, SPINNER_STEP);
        TableColumn tableColumn =
            autoVolumeTable.getColumn(
                autoVolumeTable.getColumnName(DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT));
        tableColumn.setCellRenderer(new SpinnerCellRenderer(numberModel));
        tableColumn.setCellEditor(new SpinnerCellEditor(numberModel));

        // equal capacity volumes column.
        numberModel = new SpinnerNumberModel(SPINNER_VOLUME_COUNT_DEFAULT,
            SPINNER_VOLUME_COUNT_MINIMUM, SPINNER_VOLUME_COUNT_MAXIMUM, SPINNER_STEP);
        tableColumn =
            autoVolumeTable.getColumn(
                autoVolumeTable.getColumnName(DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT));
        tableColumn.setCellRenderer(new SpinnerCellRenderer(numberModel));
        tableColumn.setCellEditor(new SpinnerCellEditor(numberModel));

        autoVolumeTable.setTableRowAndColumnSizes();
        autoVolumeTable.setPreferredScrollableViewportSize
            (new Dimension(autoVolumeTable.getPreferredSize().width, autoVolumeTable.getRowHeight() * VISIBLE_ROW_COUNT));
        return autoVolumeTable;
    }

    private long getTableDataResultVolumeSize(int row, DiskPoolAutoVolumeTableModel autoVolumeTableModel)
    {
        // Get the disk pool that corresponds to the given table model row.
        VolumeGroupInfo diskPoolInfo = autoVolumeTableModel.getObjectAtRow(row);

        // Get the value for the freespace granularity. The volume capacity is rounded down to a multiple of it.
        long freeSpaceGranularity = diskPoolInfo.getVolumeGroupData().getDiskPoolData().getAllocGranularity();

        // Get the percent of capacity in the disk pool the user wishes to reserve unused (ie, not used by volumes) and
        // the number of volumes to create.
        Integer reservePercent = (Integer) autoVolumeTableModel.getValueAt(row,
                DiskPoolAutoVolumeTableModel.COLUMN_RESERVE_PERCENT);
        Integer volumeCount = (Integer) autoVolumeTableModel.getValueAt(row,
                DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT);

        // Determine the volume capacity to create. This capacity is the total capacity in the disk pool minus the
        // amount to be reserved, all divided up evenly amongst the volumes to create.
        long usableCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_Facade.getStorageArrayInfo(), diskPoolInfo);
        long reserve = (usableCapacity * reservePercent) / 100;
        long volumeSize = (usableCapacity - reserve) / volumeCount;

        // It is only possible to create volumes with multiples of the freespace granularity value, so the volume
        // capacity is rounded down to be a multiple of the granularity value. This means that there will be a small
        // amount extra added to the reserve capacity for each volume created (up to the granularity value).
        if (freeSpaceGranularity != 0) // Zero means no granularity.
        {
            volumeSize -= volumeSize % freeSpaceGranularity;
        }

        return volumeSize;
    }

    /**
     * Automatically create volumes on a disk pool.
     */
    private class CreateDiskPoolVolumesTask extends AbstractTask<Void>
    {
        private StorageArrayFacade mi_Facade;
        private DiskPoolAutoVolumeTableModel mi_AutoVolumeTableModel;

        private CreateDiskPoolVolumesTask(StorageArrayFacade facade, DiskPoolAutoVolumeTableModel autoVolumeTableModel)
        {
            mi_Facade = facade;
            mi_AutoVolumeTableModel = autoVolumeTableModel;
        }

        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            int rowCount = mi_AutoVolumeTableModel.getRowCount();
            for (int row = 0; row < rowCount; row++)
            {
                // get the disk pool that corresponds to the given table model row
                VolumeGroupInfo diskPoolInfo = mi_AutoVolumeTableModel.getObjectAtRow(row);

                long volumeSize = getTableDataResultVolumeSize(row, mi_AutoVolumeTableModel);
                Integer volumeCount = (Integer) mi_AutoVolumeTableModel.getValueAt(row,
                        DiskPoolAutoVolumeTableModel.COLUMN_VOLUME_COUNT);
                DriveMediaType driveMediaType = m_Facade.getStorageArrayInfo()
                        .getDriveInfosInVolGroup(diskPoolInfo.getVolumeGroupRef())[0].getDriveMediaType();

                for (int i = 0; i < volumeCount; i++)
                {
                    createVolume(diskPoolInfo, driveMediaType, volumeSize);
                }
            }

            return null;
        }

        private void createVolume(VolumeGroupInfo diskPoolInfo, DriveMediaType driveMediaType, long volumeSize)
            throws Exception
        {
            // get the disk pool free space representation
            VolumeCandidateInfo[] candidateInfos = mi_Facade.getFreeExtentVolumeCandidates
                (new RAIDLevel(7), true, diskPoolInfo.getSecurityType(), driveMediaType);
            VolumeCandidateInfo volumeCandidateInfo = null;
            byte[] diskPoolRefToken = diskPoolInfo.getVolumeGroupRef().getRefToken();
            for (VolumeCandidateInfo candidateInfo : candidateInfos)
            {
                // volume candidate is the free space on an existing volume group
                VolumeGroupRef extentVolumeGroupRef =
                    candidateInfo.getFreeExtentInfo().getVolumeGroupInfo().getVolumeGroupRef();
                if (Arrays.equals(extentVolumeGroupRef.getRefToken(), diskPoolRefToken) )
                {
                    volumeCandidateInfo = candidateInfo;
                    break;
                }
            }

            if (volumeCandidateInfo == null)
            {
                Trace.getComponent(120).println(Level.WARNING, "Unable to get volume candidate");
                throw new ManagementOperationFailedException(new JALReturnCode(10029));
            }

            // Take the read-ahead setting from the matching usage hint of the storage array.
            boolean readAhead = false;
            VolumeUsageHint[] volumeHints = mi_Facade.getStorageArrayInfo().getUsageHints();
            for (VolumeUsageHint usageHint : volumeHints)
            {
                if (usageHint.getUsageHint().getValue() == VolumeUsage.VOL_USAGE_FILESYSTEM)
                {
                    readAhead = (usageHint.getReadAhead() == 1);
                    break;
                }
            }

            // check if the volume candidate supports protection information
            boolean isDACapable;
            ProtectionType protectionType;
            if (volumeCandidateInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                isDACapable = true;
                protectionType = new ProtectionType(1);
            }
            else
            {
                isDACapable = false;
                protectionType = new ProtectionType(ProtectionType.TYPE_0_PROTECTION);
            }

            // create the volume
            mi_Facade.createVolume(
                SamUtilities.selectDefaultOwningController(mi_Facade),  // ownership
                volumeCandidateInfo,                                    // free extent
                SamUtilities.generateUniqueVolumeName(mi_Facade.getStorageArrayInfo()),     // generated name
                diskPoolInfo.getUserAssignedLabel(),                    // disk pool name
                volumeSize,                                             // volume size
                65535,
                readAhead,                                              // DA read ahead
                false,
                true,
                isDACapable,                                            // DA capable
                protectionType                                          // protection type
            );
        }
    }
}
