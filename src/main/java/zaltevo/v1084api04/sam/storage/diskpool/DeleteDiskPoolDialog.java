/*
 * Lets the user pick disk pools from a table of every disk pool on the array, confirm the choice,
 * and then hands a delete job to DeleteVolumeTaskSequencer. The constructor stores the facade and
 * the preselected pools before initializeComponents builds the table, because createTablePanel
 * reads m_SelectedPools to preselect rows. Pressing OK narrows the shared table model to the
 * chosen pools, moves the table panel into a ConfirmationDialog and closes this dialog. When the
 * confirmation window closes with a confirmed answer, ConfirmWindowListener reads the narrowed
 * model, orders the pools' volumes and then the pools themselves, and starts the sequencer.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.volume.DeleteVolumeTaskSequencer;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class DeleteDiskPoolDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Visible row count used to size the table viewport in createTablePanel; with a 16-pixel row
     * height the viewport is 80 pixels tall.
     */
    private static final int TABLE_ROWS_TO_DISPLAY = 5;
    private StorageArrayFacade m_Facade;
    /**
     * Pools to preselect in the table; this must be set before initializeComponents runs, since
     * createTablePanel reads this field rather than its argument.
     */
    private VolumeGroupInfo[] m_SelectedPools;
    private JButton m_OkButton;
    private Window m_Parent;
    /**
     * A single table serves both the pick step and the confirmation step: its model first holds
     * every disk pool, then only the chosen ones, and performDeleteAction reads the pools from
     * that narrowed model.
     */
    private ObjectJTable m_DiskPoolTable = new ObjectJTable();
    /**
     * Panel wrapping the table's scroll pane; actionPerformed moves it out of this dialog into the
     * confirmation message.
     */
    private JPanel m_DiskpoolsPanel;
    /**
     * Kept in a field so ConfirmWindowListener can detach itself from the dialog it watches.
     */
    private ConfirmationDialog m_ConfirmationDialog;
    private HelpBroker m_HelpBroker;
    private TraceComponent m_TraceComponent = Trace.getComponent(101);

    // The top level dialog
    public DeleteDiskPoolDialog(Window parent,
            StorageArrayFacade facade,
            VolumeGroupInfo[] selectedPools,
            HelpBroker helpBroker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_HelpBroker = helpBroker;

        m_OkButton = new JButton();
        addButton(m_OkButton);

        m_OkButton.setText(Resource.getString("DELETE_DISK_POOL_DIALOG_OK_BUTTON"));
        m_OkButton.setMnemonic(Resource.getChar("DELETE_DISK_POOL_DIALOG_OK_BUTTON_MNEMONIC"));
        // OK stays disabled until initializeComponents has built the table and enables it at its
        // end.
        m_OkButton.setEnabled(false);
        m_OkButton.addActionListener(this);
        m_Parent = parent;
        m_SelectedPools = selectedPools;
        m_Facade = facade;

        addCancelButton();

        setHelpString("delete_diskpool");
        addHelpButton(helpBroker);
        setTitle(Resource.getString("DELETE_DISK_POOL_TITLE"));

        setHelpBroker(helpBroker);
        initializeComponents(selectedPools);
    }

    /**
     * ActionListener implementation.<p/>
     * <code> actionPerformed </code>
     */
    @Override
    public void actionPerformed(ActionEvent ev)
    {
        if (ev.getSource() == m_OkButton)
        {
            // show the list they are about to delete
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            panel.add(m_DiskpoolsPanel, BorderLayout.CENTER);
            // Clear and add selected Pools to table Model
            Object[] selectedPools = m_DiskPoolTable.getSelectedObjects();
            List<VolumeGroupInfo> selected = new ArrayList<VolumeGroupInfo>(selectedPools.length);
            for (Object pool : selectedPools)
            {
                selected.add((VolumeGroupInfo)pool);
            }
            DiskPoolTableModel model = (DiskPoolTableModel)m_DiskPoolTable.getModel();
            // Narrowing the model makes the confirmation show only the chosen pools, and the same
            // list is what performDeleteAction later deletes; picking 2 of 5 pools leaves a 2-row
            // table.
            model.setObjectList(selected);
            m_DiskPoolTable.setRowSelectionAllowed(false);
            m_ConfirmationDialog = new
                    ConfirmationDialog(m_Parent,
                    Resource.getString("CONFIRM_DELETE_DISK_POOL_TITLE"),
                    Resource.getString("CONFIRM_DELETE_DISK_POOL_MESSAGE"),
                    UIManager.getIcon("OptionPane.warningIcon"), "delete_diskpool", getHelpBroker(), true); //$NON-NLS-1$
            m_ConfirmationDialog.addMessageComponent(panel);
            m_ConfirmationDialog.addMessage(Resource.getString("CONFIRM_DELETE_DISK_POOL_QUESTION"));
            m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener());
            m_ConfirmationDialog.getContentPane().setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
            m_ConfirmationDialog.setVisible(true);
            // This dialog is closed once setVisible on the confirmation returns; the listener
            // still uses this object's table model and facade afterwards.
            close();
        }
    }

    /**
     * Watches the confirmation dialog and starts the delete only when it closed with a confirmed
     * answer.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {
        ConfirmWindowListener()
        {
        }

        @Override
        public void windowClosed(WindowEvent e)
        {
            // Detaching first means a repeated windowClosed on the same dialog cannot start a
            // second delete.
            m_ConfirmationDialog.removeWindowListener(this);
            if (((ConfirmationDialog)e.getSource()).wasConfirmed())
            {
                performDeleteAction(e);
            }
        }
    }

    /**
     * Builds the ordered delete list from the pools left in the narrowed table model and hands it,
     * typed as DISK_POOL, to a new DeleteVolumeTaskSequencer, which is started at once.
     */
    private void performDeleteAction(WindowEvent e)
    {
        DiskPoolTableModel model = (DiskPoolTableModel)m_DiskPoolTable.getModel();
        Object[] selected = prepareDeleteList(model.getObjectList().toArray()).toArray();
        // perform delete DiskPools
        DeleteVolumeTaskSequencer seq = new DeleteVolumeTaskSequencer(m_Facade,
                selected,
                DeleteVolumeTaskSequencer.DeleteType.DISK_POOL,
                m_Parent,
                "",
                m_HelpBroker);
        seq.start();
    }

    /**
     * Returns volumes before pools, with the non-repository volumes of all pools ahead of their
     * repository volumes. The first pass runs with the flag false and so takes volumes whose
     * repository test is false; the second pass, with the flag true, takes the rest. Example: pool
     * P1 holding A and repository R1, plus pool P2 holding B, gives A, B, R1, P1, P2.
     */
    private List<Object> prepareDeleteList(Object[] items)
    {
        // Adds volumes to the delete lists
        /*
         * The order of volumes to be removed from diskpool is homeblock volume(s) first and
         * repository volume(s) last. This algorithm reflects this.
         */
        int maxRuns = 2;
        boolean doingHomeBlocks = false;

        List<Object> deleteList = new ArrayList<Object>();

        for (int runCount = 0; runCount < maxRuns; ++runCount)
        {
            for (int i = 0; i < items.length; ++i)
            {
                // The array is queried again for each pool on each pass, so each pool's volumes
                // are fetched twice.
                VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(((VolumeGroupInfo)items[i]).getVolumeGroupRef(), true);
                for (int j = 0; j < volumes.length; ++j)
                {
                    VolumeInfo volume = volumes[j];
                    // A volume counts as repository if it is one or one is in use; comparing that
                    // with the flag selects non-repository volumes on the first pass and
                    // repository volumes on the second.
                    if(doingHomeBlocks == (volume.isRepositoryVolume() || volume.isRepositoryVolumeInUse()))
                    {
                        m_TraceComponent.println (Level.INFO, "Add delete items: {0}", new Object[] { volume.getUserAssignedLabel() });
                        deleteList.add(volume);
                    }
                }
            }
            // doing homeblock on the first pass, doing any repositories on the second
            doingHomeBlocks = true;
        }

        // add volume groups last
        for (int i = 0; i < items.length; i++)
        {
            // Pools go last, in table order, after all of their volumes.
            deleteList.add(items[i]);
        }
        
        return (deleteList);
    }

    /**
     * Lays out the instruction text, the warning text, the table label with its quick help, and
     * the table panel in one column, then enables OK and gives it initial focus.
     */
    private void initializeComponents(VolumeGroupInfo[] selectedPools)
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        // Instruction Text
        JLabel instructionText =
                new JLabel(Resource.getString("DELETE_DISK_POOL_HEADER_MESSAGE"));

        JLabel warningText = new JLabel(Resource.getString("DELETE_DISK_POOL_TEXT"));

        // Tablelabel or table (Dialog top)
        JLabel dtLabel = new JLabel(Resource.getString("DELETE_DISK_POOL_DELETABLE_POOLS"));
        dtLabel.setDisplayedMnemonic(Resource.getChar("DELETE_DISK_POOL_DELETABLE_POOLS_MNEMONIC"));
        QuickHelpLabel quickHelp = new QuickHelpLabel(
                Resource.getString("DELETE_DISK_POOL_QUICK_HELP_DELETABLE"));

        // Build the selection table
        m_DiskpoolsPanel = createTablePanel(
                m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL));

        // Layout  panel
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        // Horizontally every row shares one left edge, with the label and quick help side by side;
        // vertically, unrelated gaps separate the texts and a related gap precedes the table.
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(instructionText)
                    .addComponent(warningText)
                    .addGroup(
                        layout.createSequentialGroup()
                        .addComponent(dtLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quickHelp)
                    )
                    .addComponent(m_DiskpoolsPanel)
        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(instructionText)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(warningText)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(dtLabel)
                            .addComponent(quickHelp)
                    )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_DiskpoolsPanel)
        );

        // put this new content panel into the dialog
        setContentPanel(contentPanel);
        // Enabled only now that the table exists, since the OK handler reads its selection and
        // moves its panel.
        m_OkButton.setEnabled(true);
        setInitialFocusTo(m_OkButton);
    }

    /**
     * Shows every disk pool the array reports, preselects m_SelectedPools, and fixes the visible
     * height to TABLE_ROWS_TO_DISPLAY rows while taking the width from the table's preferred
     * width.
     */
    JPanel createTablePanel(VolumeGroupInfo[] diskpools)
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        m_DiskPoolTable.setModel(new DiskPoolTableModel(Arrays.asList(diskpools)));
        panel.add(new JScrollPane(m_DiskPoolTable), BorderLayout.CENTER);

        m_DiskPoolTable.setSelectedObjects(m_SelectedPools);

        m_DiskPoolTable.setTableRowAndColumnSizes();
        m_DiskPoolTable.setPreferredScrollableViewportSize(
                new Dimension(m_DiskPoolTable.getPreferredSize().width,
                        (m_DiskPoolTable.getRowHeight() * TABLE_ROWS_TO_DISPLAY)));
        return panel;
    }

    /**
     * Two-column model whose rows are a VolumeGroupInfo list, showing each pool's label and volume
     * count; actionPerformed replaces that list with the chosen pools.
     */
    class DiskPoolTableModel extends AbstractObjectsTableModel<VolumeGroupInfo>
    {
        public static final int DISKPOOL_NAME = 0;
        public static final int VOLUME_COUNT = 1;

        /**
         * Header order must match DISKPOOL_NAME and VOLUME_COUNT, and the array length sets
         * getColumnCount.
         */
        private final String[] COLUMN_HEADERS = new String[]{
                Resource.getString("DELETE_DISK_POOL_TABLE_COLUMN_NAME"),
                Resource.getString("DELETE_DISK_POOL_TABLE_COLUMN_VOLUMES")
        };

        public DiskPoolTableModel(List<VolumeGroupInfo> volumeGroups)
        {
            super(volumeGroups);
        }

        public Class getColumnClass(int columnIndex)
        {
            return String.class;
        }

        public String getColumnName(int column)
        {
            return (COLUMN_HEADERS[column]);
        }

        protected Object getColumnAt(VolumeGroupInfo volumeGroup, int iCol)
        {
            Object value = null;

            switch (iCol)
            {
                case DISKPOOL_NAME:
                    value = volumeGroup.getUserAssignedLabel();
                    break;

                case VOLUME_COUNT:
                    // The count is fetched from the array each time the cell is read, so it
                    // follows current volume membership rather than a cached number.
                    value = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(
                            volumeGroup.getVolumeGroupRef(), true).length;
                    break;

                default:
                    value = "";
            }

            return value;
        }


        public int getColumnCount()
        {
            return COLUMN_HEADERS.length;
        }
    }
}
