/*
 * Lets the user choose which snapshots of one base volume become point-in-time groups, then runs
 * that conversion as a background task. The user moves snapshots between an available table and a
 * to-convert table. Both tables hold the same snapshot objects, read once from the volume. Add and
 * Remove move those objects between the two models, and after every button press Convert is
 * enabled only while the to-convert table has rows. Pressing Convert checks the per-volume group
 * limit. It asks for confirmation when snapshots would be left behind. ConvertTask then disables
 * the snapshot group, deletes the leftover snapshots and converts the chosen ones.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.table.ObjectSelectionEvent;
import zaltevo.v1153api1.shared.table.ObjectSelectionListener;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.SnapshotConversionDescriptor;
import zaltevo.v1153api1.symbol.SnapshotConversionLabel;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Serves as the button listener and as the selection listener for both tables, and tells event
 * sources apart by identity comparison with the stored components.
 */
public class ConvertSnapshotToPitGroup extends ParentModalDialogV2
        implements ActionListener, ObjectSelectionListener
{
    /**
     * Fixed horizontal size, in pixels, given to both table scroll panes in the horizontal layout
     * group.
     */
    private static int TABLE_WIDTH = 330;
    /**
     * Number of rows each table viewport shows before it scrolls; it also sets the Add button's
     * vertical offset in the layout.
     */
    private static int VISIBLE_ROW_COUNT = 6;
    /**
     * Owner window for the background busy task that a conversion starts.
     */
    private Window m_Parent;
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_ConvertButton;
    private HelpBroker m_HelpBroker;
    private ObjectJTable m_Source;
    private ObjectJTable m_Destination;
    private SnapshotTableModel m_SourceModel;
    private SnapshotTableModel m_DestinationModel;
    private VolumeInfo m_Volume;
    private StorageArrayFacade m_Facade;
    /**
     * Every snapshot of the volume, as read at construction. It fills the source table and is
     * passed in full to disableSnapshotGroup, whichever table each snapshot ends up in.
     */
    private List<SnapshotVolumeInfo> m_Snapshots;
    public ConvertSnapshotToPitGroup(VolumeInfo volume, Window parent, HelpBroker help, StorageArrayFacade facade)
    {
        // No stock buttons are requested; Convert, Cancel and Help are added below once the
        // content panel is set.
        super(parent,DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_HelpBroker = help;
        m_Volume = volume;
        m_Facade = facade;

        setTitle(Resource.getString("CONVERT_SNAPSHOT_TITLE"));
        // Arrays.asList gives a fixed-size list backed by the array returned from the volume.
        m_Snapshots = Arrays.asList(volume.getSnapshots());
        setContentPanel(createContentPanel());
        m_ConvertButton = createButton(Resource.getString("BUTTON_CONVERT"),
            Resource.getChar("BUTTON_CONVERT_MNEMONIC"));
        m_ConvertButton.addActionListener(this);
        addCancelButton();
        addHelpButton(help);
        // Convert stays disabled until actionPerformed sees at least one snapshot in the
        // destination table.
        m_ConvertButton.setEnabled(false);
        getContentPanel().setHelpString("GUID-F2E4AB9A-D233-488D-AA06-101D084D86DD");    
    }

    
    /**
     * Builds the two-table chooser: the source table starts with every snapshot and the first one
     * selected, the destination starts empty, and Add and Remove sit between them. Both
     * explanatory labels have the array's PIT-groups-per-volume limit formatted into their text.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel panel = new ContentPanel();
        panel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(panel);
        JLabel conversionText = new JLabel(MessageFormat.format(Resource.getString("SNAPSHOT_CONVERSION_TEXT"),
            PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));
        JLabel available = new JLabel(Resource.getString("AVAILABLE_SNAPSHOTS"));
        JLabel convert = new JLabel(MessageFormat.format(Resource.getString("SNAPSHOTS_TO_CONVERT"),
            PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));
        JScrollPane source = new JScrollPane();
        JScrollPane destination = new JScrollPane();


        available.setDisplayedMnemonic(Resource.getChar("AVAILABLE_SNAPSHOTS_MNEMONIC"));
        convert.setDisplayedMnemonic(Resource.getChar("SNAPSHOTS_TO_CONVERT_MNEMONIC"));
        m_AddButton = new JButton(Resource.getString("ADD_BUTTON_TEXT"));
        m_AddButton.setMnemonic(Resource.getChar("ADD_BUTTON_MNEMONIC"));
        m_AddButton.addActionListener(this);
        // Add and Remove start disabled; objectSelectionChanged turns them on according to which
        // table has a selection.
        m_AddButton.setEnabled(false);
        m_RemoveButton = new JButton(Resource.getString("REMOVE_BUTTON_TEXT"));
        m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);
        m_SourceModel = new SnapshotTableModel(m_Snapshots);
        m_Source = new ObjectJTable(m_SourceModel);
        m_DestinationModel = new SnapshotTableModel(new ArrayList<SnapshotVolumeInfo>());
        m_Destination = new ObjectJTable(m_DestinationModel);
        m_Source.addObjectSelectionListener(this);
        m_Source.setAutoCreateRowSorter(true);
        // Preselects the first snapshot, which assumes the volume has at least one, because get(0)
        // on an empty list throws IndexOutOfBoundsException.
        m_Source.setSelectedObjects(new Object[] {m_Snapshots.get(0)});
        m_Source.setTableRowAndColumnSizes();
        // Viewport height is the row height times VISIBLE_ROW_COUNT, so 16-pixel rows give a
        // 96-pixel visible area.
        m_Source.setPreferredScrollableViewportSize(new Dimension(m_Source.getPreferredSize().width,
            m_Source.getRowHeight() * VISIBLE_ROW_COUNT));
        m_Destination.setTableRowAndColumnSizes();
        m_Destination.setPreferredScrollableViewportSize(new Dimension(m_Destination.getPreferredSize().width,
            m_Destination.getRowHeight() * VISIBLE_ROW_COUNT));
        m_Destination.addObjectSelectionListener(this);
        m_Destination.setAutoCreateRowSorter(true);
        source.setViewportView(m_Source);
        destination.setViewportView(m_Destination);

        available.setLabelFor(m_Source);
        convert.setLabelFor(m_Destination);
        layout.setAutoCreateGaps(true);
        panel.setLayout(layout);
        layout.setHorizontalGroup(
                    layout.createParallelGroup()
                    .addComponent(conversionText)
                    .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup()
                                .addComponent(available)
                                .addComponent(source, GroupLayout.PREFERRED_SIZE, TABLE_WIDTH, GroupLayout.PREFERRED_SIZE))

                            .addGroup(layout.createParallelGroup()
                                .addComponent(m_AddButton)
                                .addComponent(m_RemoveButton))

                            .addGroup(layout.createParallelGroup()
                                .addComponent(convert)
                                .addComponent(destination, GroupLayout.PREFERRED_SIZE, TABLE_WIDTH, GroupLayout.PREFERRED_SIZE))));

        layout.setVerticalGroup(
                    layout.createSequentialGroup()
                    .addComponent(conversionText)
                    .addGap(12)
                    .addGroup(layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(available)
                                    .addComponent(source))
                            .addGroup(layout.createSequentialGroup()
                                    .addGap(m_Source.getRowHeight() * VISIBLE_ROW_COUNT / 3)
                                    .addComponent(m_AddButton)
                                    .addGap(18)
                                    .addComponent(m_RemoveButton))
                            .addGroup(layout.createSequentialGroup()
                                    .addComponent(convert)
                                    .addComponent(destination))));
        // Gives Add and Remove the same size, that of the larger of the two.
        layout.linkSize(new Component[] { m_AddButton, m_RemoveButton} );
        return panel;
    }

    /**
     * Handles Convert, Add and Remove. Whichever button fired, it then sets Convert's enabled
     * state from the destination row count.
     */
    public void actionPerformed(ActionEvent event)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        if(event.getSource() == m_ConvertButton)
        {
            // When the destination is over the limit, only a message is shown and nothing is
            // converted.
            if(m_Destination.getRowCount() > PiTUtils.getPitGroupsPerVolume(saInfo))
            {
                MessagePanel panel = new MessagePanel(Resource.getString("CANNOT_CONVERT_TITLE"),
                    MessageFormat.format(Resource.getString("CANNOT_CONVERT_MESSAGE"),
                        PiTUtils.getPitGroupsPerVolume(saInfo),
                        PiTUtils.getPitGroupsPerVolume(saInfo)), 4,
                            DialogPanel.ButtonOption.OK);
                panel.showDialog(this, true);
            }
            else if(m_Source.getRowCount() > 0)
            {
                // Snapshots still in the source table are deleted by ConvertTask, so the user must
                // confirm first, and the message includes how many there are. The task starts from
                // ConfirmWindowListener only if the user confirms.
                ConfirmationDialog confirm = new ConfirmationDialog(this,
                          Resource.getString("CONFIRM_DELETE_SNAPSHOT_TITLE"), MessageFormat.format(
                          Resource.getString("CONFIRM_DELETE_SNAPSHOT_MESSAGE"),m_Source.getRowCount()),
                          UIManager.getIcon("OptionPane.warningIcon"),
                          "GUID-F2E4AB9A-D233-488D-AA06-101D084D86DD", m_HelpBroker, true);
                confirm.setVisible(true);
                confirm.addWindowListener(new ConfirmWindowListener());
            }
            else
            {
                // Every snapshot was chosen, so nothing would be deleted and the conversion starts
                // without confirmation.
                AbstractTask<Void> task = new ConvertTask();
                TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            }
        }
        else if(event.getSource() == m_AddButton)
        {
            int destinationRowstoAdd = 0;
            Object[] objects = m_Source.getSelectedObjects();

            // Moves at most the remaining capacity. With a limit of 4, 3 rows already in the
            // destination and 2 selected, only the first selected snapshot moves; when the
            // destination is full, nothing moves.
            if(m_Destination.getModel().getRowCount() < PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
            {
                destinationRowstoAdd =  PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())
                    - m_Destination.getModel().getRowCount();
                destinationRowstoAdd =
                    objects.length > destinationRowstoAdd ? destinationRowstoAdd : objects.length;

                for(int index = 0; index < destinationRowstoAdd; index++)
                {
                    SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo) objects[index];

                    // Each snapshot is taken out of the source before it goes into the
                    // destination, so no snapshot is listed in both tables.
                    m_SourceModel.removeRow(snapshot);
                    m_DestinationModel.addRow(snapshot);
                }
            }
        }
        else if(event.getSource() == m_RemoveButton)
        {
            Object[] objects = m_Destination.getSelectedObjects();

            // Remove has no limit: every selected destination snapshot goes back to the source.
            for (Object object : objects)
            {
                SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo) object;

                m_SourceModel.addRow(snapshot);
                m_DestinationModel.removeRow(snapshot);
            }
        }
        if(m_DestinationModel.getRowCount() == 0)
        {
            m_ConvertButton.setEnabled(false);
        }
        else
        {
            m_ConvertButton.setEnabled(true);
        }
    }
    /**
     * Keeps a selection in only one table at a time by clearing the other table, so Add and Remove
     * are never both enabled.
     */
    public void objectSelectionChanged(ObjectSelectionEvent event)
    {
        if(event.getSource() == m_Source)
        {
            if(m_Source.getSelectedObjects().length > 0)
            {
                m_Destination.setSelectedObjects(null);
                // Add is enabled only while the destination is below the per-volume limit.
                if(m_Destination.getModel().getRowCount() < PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
                {
                    m_AddButton.setEnabled(true);
                }
                m_RemoveButton.setEnabled(false);
            }
            else
            {
                m_AddButton.setEnabled(false);
                m_RemoveButton.setEnabled(false);
            }
        }
        else if(event.getSource() == m_Destination)
        {
            if(m_Destination.getSelectedObjects().length > 0)
            {
                m_Source.setSelectedObjects(null);
                m_AddButton.setEnabled(false);
                m_RemoveButton.setEnabled(true);
            }
            else
            {
                m_AddButton.setEnabled(false);
                m_RemoveButton.setEnabled(false);
            }
        }
    }
    /**
     * Starts the conversion once the confirmation dialog closes, and only if the dialog reports
     * that the user confirmed; otherwise nothing happens and the chooser stays as it was.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
            ConfirmationDialog dialog = (ConfirmationDialog) event.getSource();

            if(dialog.wasConfirmed())
            {
                AbstractTask<Void> task = new ConvertTask();
                TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            }
        }
    }
    /**
     * Model behind both tables, with one row per SnapshotVolumeInfo object, the same objects that
     * Add and Remove move between models, shown as a label column and a time-string column.
     */
    private class SnapshotTableModel extends AbstractObjectsTableModel<SnapshotVolumeInfo>
    {
        public static final int NAME_COLUMN = 0;
        public static final int TIMESTAMP_COLUMN = 1;
        SnapshotTableModel(List<SnapshotVolumeInfo> snapshots)
        {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("TABLE_HEADER_NAME"));
            columnNames.add(Resource.getString("TABLE_HEADER_TIMESTAMP"));
            setColumnNames(columnNames);
            setObjectList(snapshots);
        }

        @Override
        protected Object getColumnAt(SnapshotVolumeInfo snapshot, int columnNumber)
        {
            switch(columnNumber)
            {
                case NAME_COLUMN:
                    return snapshot.getUserAssignedLabel();
                case TIMESTAMP_COLUMN:
                    return snapshot.getSnapshotTimeString();
                default:
                    // Any column index other than the two defined ones shows as an empty string.
                    return "";
            }
        }
    }
    /**
     * Runs as the background busy task, builds the request from the destination table's contents,
     * and closes the dialog when it succeeds.
     */
    private class ConvertTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {
            // Builds one conversion label per destination snapshot, pairing its repository volume
            // with a new repository name and a new PIT-group name.
            SnapshotConversionDescriptor descriptor = new SnapshotConversionDescriptor();
            List<SnapshotConversionLabel> labelList = new ArrayList<SnapshotConversionLabel>();

            for (SnapshotVolumeInfo snapshot : m_DestinationModel.getObjectList())
            {
                SnapshotConversionLabel label = new SnapshotConversionLabel();
                UserAssignedLabel repository = new UserAssignedLabel();
                UserAssignedLabel pitGroup = new UserAssignedLabel();

                repository.setValue(UnicodeTranslator.getBytes(
                    RepositoryUtils.getNewRepositoryName(m_Facade)));
                // The group name is the base volume's label, then PG_SUFFIX, then the snapshot's
                // 1-based position in the destination list, so the third row ends in 3.
                pitGroup.setValue(UnicodeTranslator.getBytes(m_Volume.getUserAssignedLabel()
                    + Resource.getString("PG_SUFFIX")
                    + (m_DestinationModel.getObjectList().indexOf(snapshot) + 1)));
                label.setSnapRepositoryRef(snapshot.getRepositoryVolume());
                label.setNewRepositoryLabel(repository);
                label.setNewPITGroupLabel(pitGroup);
                labelList.add(label);
            }
            descriptor.setBaseVolume(m_Volume.getVolumeRef());
            descriptor.setConversionLabels(labelList.toArray(new SnapshotConversionLabel[0]));
            // The calls run in this order: disable the group for every original snapshot, delete
            // each snapshot left in the source table, then submit the descriptor. If any call
            // throws, the exception leaves doTask and the later calls are skipped.
            m_Facade.disableSnapshotGroup(m_Snapshots.toArray(new SnapshotVolumeInfo[0]));
            for (SnapshotVolumeInfo snapshot : m_SourceModel.getObjectList())
            {
                m_Facade.deleteSnapshot(snapshot.getSnapshotRef());
            }
            m_Facade.convertSnapshotsToPITGroups(descriptor);
            return null;
        }

        @Override
        protected void done()
        {
            // On error the dialog stays open; it closes only when the task completed without one.
            if(!hasErrorOccurred())
            {
                closeWindow();
            }
        }
    }
}
