/*
 * Dialog that lets the user choose which snapshots of a base volume become point-in-time groups,
 * then runs the conversion in a background task. All of the volume's snapshots start in a source
 * table. The Add and Remove buttons move the selected snapshots between the source and destination
 * table models. The destination is capped at the per-volume limit that
 * PiTUtils.getPitGroupsPerVolume reads from the array info. Selection events decide which of the
 * two move buttons is enabled, and every button action re-enables Convert only while the
 * destination is non-empty. On Convert, ConvertTask builds a new repository name and PIT group
 * label for each destination snapshot, disables the original snapshot set, deletes the snapshots
 * left in the source table and then asks the facade to convert; a confirmation dialog comes first
 * when any snapshot would be deleted.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.ObjectSelectionEvent;
import zaltevo.v1084api04.shared.table.ObjectSelectionListener;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.SnapshotConversionDescriptor;
import zaltevo.v1084api04.symbol.SnapshotConversionLabel;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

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

public class ConvertSnapshotToPitGroup extends ParentModalDialogV2
    implements ActionListener, ObjectSelectionListener
{

    /**
     * Fixed width in pixels given to both scroll panes in the horizontal layout.
     */
    private static int TABLE_WIDTH = 330;
    /**
     * Height of each table viewport, and of the offset above the move buttons, measured in table
     * rows.
     */
    private static int VISIBLE_ROW_COUNT = 6;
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
     * Every snapshot of m_Volume at construction time. It seeds the source table and is passed
     * whole to disableSnapshotGroup, whatever the user moved.
     */
    private List<SnapshotVolumeInfo> m_Snapshots;

    /**
     * Convert, Cancel and Help are added only after the content panel exists. Convert starts
     * disabled because the destination table starts empty.
     */
    public ConvertSnapshotToPitGroup(VolumeInfo volume, Window parent, HelpBroker broker,
                                     StorageArrayFacade facade)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Parent = parent;
        m_HelpBroker = broker;
        m_Volume = volume;
        m_Facade = facade;
        setTitle(Resource.getString("CONVERT_SNAPSHOT_TITLE"));
        // Arrays.asList gives a fixed-size list view over the array returned by getSnapshots.
        m_Snapshots = Arrays.asList(volume.getSnapshots());
        setContentPanel(createContentPanel());
        m_ConvertButton = createButton(Resource.getString("BUTTON_CONVERT"), 
                                       Resource.getChar("BUTTON_CONVERT_MNEMONIC"));
        m_ConvertButton.addActionListener(this);
        addCancelButton();
        addHelpButton(m_HelpBroker);
        m_ConvertButton.setEnabled(false);
        getContentPanel().setHelpString("convert_legacy_volume");
    }

    /**
     * Builds both tables and the Add/Remove buttons and lays them out in three columns: source,
     * buttons, destination. It also assigns the button, model and table fields, so the constructor
     * must call it before anything else uses them.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(contentPanel);
        // The per-volume PIT group limit is formatted into both the info text and the destination
        // label, so the user sees the cap.
        JLabel infoLabel = new JLabel(MessageFormat.format(Resource.getString("SNAPSHOT_CONVERSION_TEXT"),
                                                           PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));
        JLabel sourceTableLabel = new JLabel(Resource.getString("AVAILABLE_SNAPSHOTS"));
        JLabel dstTableLabel = new JLabel(MessageFormat.format(Resource.getString("SNAPSHOTS_TO_CONVERT"), 
                                                               PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));
        JScrollPane sourcePane = new JScrollPane();
        JScrollPane destinationPane = new JScrollPane();
        sourceTableLabel.setDisplayedMnemonic(Resource.getChar("AVAILABLE_SNAPSHOTS_MNEMONIC"));
        dstTableLabel.setDisplayedMnemonic(Resource.getChar("SNAPSHOTS_TO_CONVERT_MNEMONIC"));
        m_AddButton = new JButton(Resource.getString("ADD_BUTTON_TEXT"));
        m_AddButton.setMnemonic(Resource.getChar("ADD_BUTTON_MNEMONIC"));
        m_AddButton.addActionListener(this);
        // Add stays disabled until objectSelectionChanged sees a source selection and room in the
        // destination.
        m_AddButton.setEnabled(false);
        m_RemoveButton = new JButton(Resource.getString("REMOVE_BUTTON_TEXT"));
        m_RemoveButton.setMnemonic(Resource.getChar("REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);
        m_SourceModel = new SnapshotTableModel(m_Snapshots);
        m_Source = new ObjectJTable(m_SourceModel);
        // The destination starts empty. ConvertTask later numbers its snapshots by their position
        // in this model's list, not by the sorted view order.
        m_DestinationModel = new SnapshotTableModel(new ArrayList<SnapshotVolumeInfo>());
        m_Destination = new ObjectJTable(m_DestinationModel);
        m_Source.addObjectSelectionListener(this);
        m_Source.setAutoCreateRowSorter(true);
        // Preselects the first snapshot, so at least one snapshot is required: on an empty list
        // get(0) throws IndexOutOfBoundsException. The selection listener was attached just above,
        // so a selection event raised here reaches objectSelectionChanged.
        m_Source.setSelectedObjects(new Object[]{ m_Snapshots.get(0) });
        m_Source.setTableRowAndColumnSizes();
        // The viewport uses the table's preferred width and is six rows high; for example,
        // 16-pixel rows give a 96-pixel viewport.
        m_Source.setPreferredScrollableViewportSize(
            new Dimension(m_Source.getPreferredSize().width, 
                          m_Source.getRowHeight()*VISIBLE_ROW_COUNT));               
        m_Destination.setTableRowAndColumnSizes();
        m_Destination.setPreferredScrollableViewportSize(
            new Dimension(m_Destination.getPreferredSize().width, 
                          m_Destination.getRowHeight()*VISIBLE_ROW_COUNT));               
        m_Destination.addObjectSelectionListener(this);
        m_Destination.setAutoCreateRowSorter(true);
        sourcePane.setViewportView(m_Source);
        destinationPane.setViewportView(m_Destination);
        sourceTableLabel.setLabelFor(m_Source);
        dstTableLabel.setLabelFor(m_Destination);


        layout.setAutoCreateGaps(true);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(infoLabel)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup()
                            .addComponent(sourceTableLabel)
                            .addComponent(sourcePane, GroupLayout.PREFERRED_SIZE,
                                          TABLE_WIDTH, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup()
                              .addComponent(m_AddButton)
                              .addComponent(m_RemoveButton))
                    .addGroup(layout.createParallelGroup()
                              .addComponent(dstTableLabel)
                              .addComponent(destinationPane, 
                                            GroupLayout.PREFERRED_SIZE, 
                                            TABLE_WIDTH, GroupLayout.PREFERRED_SIZE))
                )
        );
       
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(infoLabel)
                .addGap(12)
                .addGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                              .addComponent(sourceTableLabel)
                              .addComponent(sourcePane))
                    .addGroup(layout.createSequentialGroup()
                              .addGap(m_Source.getRowHeight()*VISIBLE_ROW_COUNT/3)
                              .addComponent(m_AddButton)
                              .addGap(18)
                              .addComponent(m_RemoveButton))
                    .addGroup(layout.createSequentialGroup()
                              .addComponent(dstTableLabel)
                              .addComponent(destinationPane))
                 )
        );
        // Gives Add and Remove the same size so the button column lines up.
        layout.linkSize(new Component[]{ m_AddButton, m_RemoveButton});

        return contentPanel;
    }

    /**
     * Handles all three buttons. After whichever branch runs, the Convert button is re-evaluated
     * from the destination row count.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        if(actionEvent.getSource() == m_ConvertButton)
        {
            // Refuses when the destination holds more rows than the limit. Add already caps its
            // moves, so this is a second check made before any array change.
            if(m_Destination.getRowCount() > PiTUtils.getPitGroupsPerVolume(array))
            {
                new MessagePanel(Resource.getString("CANNOT_CONVERT_TITLE"),
                                 MessageFormat.format(Resource.getString("CANNOT_CONVERT_MESSAGE"),
                                                      PiTUtils.getPitGroupsPerVolume(array),
                                                      PiTUtils.getPitGroupsPerVolume(array)),
                                 4, DialogPanel.ButtonOption.OK)
                    .showDialog(this, true);
            }
            else if(m_Source.getRowCount() > 0)
            {
                // Snapshots still in the source table will be deleted by ConvertTask, so their
                // count is shown and the user must confirm. For example, 5 snapshots with 3 moved
                // asks about 2.
                ConfirmationDialog dlg = 
                    new ConfirmationDialog(this,
                                           Resource.getString("CONFIRM_DELETE_SNAPSHOT_TITLE"),
                                           MessageFormat.format(Resource.getString("CONFIRM_DELETE_SNAPSHOT_MESSAGE"),
                                                                m_Source.getRowCount()),
                                           UIManager.getIcon("OptionPane.warningIcon"),
                                           "convert_legacy_volume", m_HelpBroker, true);
                dlg.setVisible(true);
                // ConfirmWindowListener starts ConvertTask only when the closed dialog reports
                // that it was confirmed.
                dlg.addWindowListener(new ConfirmWindowListener());                                           
            }
            else
            {
                // Nothing would be deleted, so the conversion runs without asking.
                TaskFactory.createBackgroundBusyTask(new ConvertTask(), m_Parent).run();
            }
        }
        else if(actionEvent.getSource() == m_AddButton)
        {
            // Moves at most as many selected snapshots as the destination has free slots.
            int snapCnt = 0;
            Object[] sources;
            sources = m_Source.getSelectedObjects();
            // When the destination is already full, nothing moves.
            if(m_Destination.getModel().getRowCount() < PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
            {
                snapCnt = PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()) - 
                          m_Destination.getModel().getRowCount();
                // snapCnt becomes the smaller of free slots and selected count. With a limit of 4,
                // 3 rows already present and 2 selected, it is 1, so only the first selected
                // object moves and the rest stay in the source.
                if(sources.length <= snapCnt)
                {
                    snapCnt = sources.length;
                }
                for(int idx = 0; idx < snapCnt; ++idx)
                {
                    SnapshotVolumeInfo snap = (SnapshotVolumeInfo)sources[idx];
                    m_SourceModel.removeRow(snap);
                    m_DestinationModel.addRow(snap);
                }
            }
        }
        else if(actionEvent.getSource() == m_RemoveButton)
        {
            // Remove has no cap: every selected destination snapshot goes back to the source.
            Object[] dst = m_Destination.getSelectedObjects();
            int cnt = dst.length;
            SnapshotVolumeInfo snap;
            for(int idx = 0; idx < cnt; ++idx)
            {
                snap = (SnapshotVolumeInfo)dst[idx];
                m_SourceModel.addRow(snap);
                m_DestinationModel.removeRow(snap); 
            }                   
        }
        // Runs after every button, so Convert tracks whether any snapshot is queued for
        // conversion.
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
     * Keeps only one table's selection active at a time and sets Add and Remove to match it.
     */
    public void objectSelectionChanged(ObjectSelectionEvent objectSelectionEvent)
    {

        if(objectSelectionEvent.getSource() == m_Source)
        {
            if(m_Source.getSelectedObjects().length > 0)
            {
                // The other table's selection is cleared before the buttons are set, so if
                // clearing raises its own selection event, the button states set here still come
                // last.
                m_Destination.setSelectedObjects(null);
                // Add is enabled only while the destination has room; otherwise it keeps its
                // current state.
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
        else if(objectSelectionEvent.getSource() == m_Destination)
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
     * Table model over snapshot objects, shown as name and timestamp columns. Each table has its
     * own instance, and rows move between them through addRow and removeRow.
     */
    private class SnapshotTableModel
        extends AbstractObjectsTableModel<SnapshotVolumeInfo>
    {
        public static final int NAME_COLUMN = 0;
        public static final int TIMESTAMP_COLUMN = 1;

        SnapshotTableModel(List<SnapshotVolumeInfo> snapshots)
        {
            List<String> colnames = new ArrayList<String>();
            colnames.add(Resource.getString("TABLE_HEADER_NAME"));
            colnames.add(Resource.getString("TABLE_HEADER_TIMESTAMP"));
            setColumnNames(colnames);
            setObjectList(snapshots);
        }

        protected Object getColumnAt(SnapshotVolumeInfo volume,
                                     int col)
        {
            switch(col)
            {
                case NAME_COLUMN:
                    return volume.getUserAssignedLabel();
                case TIMESTAMP_COLUMN:
                    return volume.getSnapshotTimeString();
                default:
                    // Any column beyond the two defined ones shows blank.
                    return "";
            }
        }
    
    }

    /**
     * Runs through TaskFactory's background busy task and reads the destination and source model
     * lists as they are when it runs.
     */
    private class ConvertTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean arg0, boolean arg1) throws Exception
        {
            SnapshotConversionDescriptor desc = new SnapshotConversionDescriptor();
            SnapshotConversionLabel slabel;
            UserAssignedLabel rlabel;
            UserAssignedLabel splabel;
            List<SnapshotConversionLabel> labels = new ArrayList<SnapshotConversionLabel>();
            // Builds one conversion label per destination snapshot, in model order.
            for(SnapshotVolumeInfo snapshot : m_DestinationModel.getObjectList())
            {
                slabel = new SnapshotConversionLabel();
                rlabel = new UserAssignedLabel();
                splabel = new UserAssignedLabel();
                // Each snapshot gets its own newly named repository.
                rlabel.setValue(UnicodeTranslator.getBytes(RepositoryUtils.getNewRepositoryName(m_Facade)));
                // The PIT group label is the volume's label, then PG_SUFFIX, then the 1-based
                // model position. For a volume labelled Vol1, the second destination snapshot gets
                // Vol1 plus the suffix plus 2.
                splabel.setValue(UnicodeTranslator.getBytes(
                    m_Volume.getUserAssignedLabel() + 
                    Resource.getString("PG_SUFFIX") + 
                    (m_DestinationModel.getObjectList().indexOf(snapshot) +1)));
                slabel.setSnapRepositoryRef(snapshot.getRepositoryVolume());
                slabel.setNewRepositoryLabel(rlabel);
                slabel.setNewPITGroupLabel(splabel);
                labels.add(slabel);
            }
            desc.setBaseVolume(m_Volume.getVolumeRef());
            desc.setConversionLabels(labels.toArray(new SnapshotConversionLabel[0]));
            // The facade calls run in this order: disable the group of all original snapshots,
            // moved or not, then delete the unmoved ones, then convert.
            m_Facade.disableSnapshotGroup((m_Snapshots.toArray(new SnapshotVolumeInfo[0])));
            // These are the snapshots whose count the confirmation dialog showed.
            for(SnapshotVolumeInfo snapshot : m_SourceModel.getObjectList())
            {
                m_Facade.deleteSnapshot(snapshot.getSnapshotRef());
            }
            m_Facade.convertSnapshotsToPITGroups(desc);
            return null;
        }

        protected void done()
        {
            // Closes only on success; after an error, the dialog and both tables stay as they
            // were.
            if(!hasErrorOccurred())
            {
                ConvertSnapshotToPitGroup.this.closeWindow();
            }
        }
    }

    /**
     * Waits for the confirmation dialog to close and starts the conversion only if it was
     * confirmed.
     */
    private class ConfirmWindowListener
        extends WindowAdapter
    {
        public void windowClosed(WindowEvent e)
        {
            if(((ConfirmationDialog)e.getSource()).wasConfirmed())
            {
                TaskFactory.createBackgroundBusyTask(new ConvertTask(), m_Parent).run();
            }
        }
    }
}
