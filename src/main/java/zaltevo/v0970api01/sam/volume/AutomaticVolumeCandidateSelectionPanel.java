/*
 * Shows automatically generated volume candidates in a sortable single-selection table below a
 * RAID level chooser, and reports the chosen candidate to registered list selection listeners.
 * populateTables loads candidates through the storage array facade inside a BackgroundTaskAdapter.
 * It then rebuilds the table model, picks a default RAID level from the candidate with the most
 * drives and selects the first row. A RAID level change pushes the new level into the model,
 * resorts and reselects the first row. While either rebuild runs, m_ModifyingModel holds back
 * listener notifications, so each rebuild ends with one event.
 */
package zaltevo.v0970api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v0970api01.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v0970api01.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.symbol.RAIDLevel;
import zaltevo.v0970api01.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AutomaticVolumeCandidateSelectionPanel extends JPanel
        implements ListSelectionListener, RAIDLevelChangeListener
{

    /**
     * Sentinel level handed to getVolumeCandidatesByDriveCount in populateTables as the RAID
     * argument; the level the user picks is applied later through the table model instead.
     */
    static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(-1);

    /**
     * the currently selected volume candidate
     */
    private VolumeCandidate m_VolumeCandidate = null;

    /**
     * flag for default raid level
     */
    boolean m_OverrideDefaultRAIDLevel = false;

    /**
     * default raid level value
     */
    RAIDLevel m_OverrideRAIDLevel;

    /**
     * Supported RAID Levels
     */
    RAIDLevel[] m_SupportedRAIDLevels;

    /**
     * Storage Array Facade
     */
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * Storage Array Info
     */
    StorageArrayInfo m_StorageArrayInfo;

    /**
     * The List of Listeners
     */
    private Vector m_SelectionListeners = new Vector(1);

    /**
     * the swing table for showing lists of automatic candidates
     */
    SortEnabledJTable m_AutomaticCandidateTable;

    /**
     * The array of VolumeCandiates
     */
    VolumeCandidateInfo[] m_AutomaticVolumeCandidates;

    /**
     * The table model for the automatic candidate table
     */
    VolumeCandidateJTableModel m_AutomaticCandidateTableModel;

    /**
     * the currently selected RAID level value
     */
    private int m_CurrentRaidLevel = 5;

    /**
     * Pointer to the parent Window that owns this panel
     */
    private Window m_Parent;

    /** the list selection model for the table **/
    private ListSelectionModel m_ListSelectionModel;

    /** busy window **/
    private BusyWindow m_BusyWindow;

    /**
     * Set while populateTables or changeRAIDLevel rebuild the table; fireListSelectionEvent
     * returns early while it is true, so selection changes made during a rebuild (clearSelection,
     * setModel, selecting row 0) are not forwarded one by one.
     */
    boolean m_ModifyingModel = false;

    /**
     * Scroll Pane which has table as its view
     */
    private JScrollPane m_JTableScrollPane;

    /**
     * Drive type passed to the candidate query; set through setDriveType, which also reloads the
     * table.
     */
    int m_DriveType = 0;

    // the RAID level selection panel
    RAIDSelectionPanel m_RaidSelectionPanel;

    /**
     * When true, populateTables also drops the view column at index 4 after each reload.
     */
    boolean m_RemoveTrayLossProtectColumn = false;

    /**
     * Delegates to the full constructor, offering every RAID level that the storage array info
     * reports as supported.
     */
    public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade sam, Window parent,
                                                  boolean removeTrayLossProtectColumn, int initialRaid)
    {
        this(sam, parent, sam.getStorageArrayInfo().getSupportedRAIDLevels(), removeTrayLossProtectColumn,
                initialRaid);
    }

    /**
     * Builds the layout top to bottom: RAID selection panel, capacity label, then the scrolling
     * table, each on its own GridBag row. The table stays empty until populateTables runs, either
     * directly or through setDriveType.
     */
    public AutomaticVolumeCandidateSelectionPanel(StorageArrayFacade storageArrayFacade, Window parent,
                                                  RAIDLevel[] supportedRaidLevels, boolean removeTrayLossProtectColumn,
                                                  int initialRaid)
    {
        JLabel jlSelectCapacity = new JLabel();
        JLabel jlSelectRAID = new JLabel();

        setLayout(new GridBagLayout());
        setOpaque(false);
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_Parent = parent;

        m_SupportedRAIDLevels = supportedRaidLevels;
        m_RemoveTrayLossProtectColumn = removeTrayLossProtectColumn;

        m_RaidSelectionPanel = new RAIDSelectionPanel(supportedRaidLevels, initialRaid);
        // Lets changeRAIDLevel run whenever another level is picked in the selection panel.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

        GridBagConstraints localGridBagConstraints7 = new GridBagConstraints();
        localGridBagConstraints7.gridx = 0;
        localGridBagConstraints7.weightx = 1.0D;
        localGridBagConstraints7.weighty = 0.0D;
        localGridBagConstraints7.fill = 1;
        // gridwidth 0 is GridBagConstraints.REMAINDER, so each component ends its row and the next
        // add starts a new one; fill 1 is BOTH and anchor 17 is WEST.
        localGridBagConstraints7.gridwidth = 0;
        localGridBagConstraints7.anchor = 17;
        localGridBagConstraints7.insets = new Insets(3, 0, 0, 0);
        add(m_RaidSelectionPanel, localGridBagConstraints7);
        jlSelectRAID.setLabelFor(m_RaidSelectionPanel);

        jlSelectCapacity.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
        jlSelectCapacity.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));

        GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
        localGridBagConstraints1.gridx = 0;
        localGridBagConstraints1.weightx = 1.0D;
        localGridBagConstraints1.weighty = 0.0D;
        // fill 0 (NONE) keeps the label at its preferred width instead of stretching it across the
        // panel.
        localGridBagConstraints1.fill = 0;
        localGridBagConstraints1.gridwidth = 0;
        localGridBagConstraints1.anchor = 17;
        localGridBagConstraints1.insets = new Insets(12, 0, 3, 0);
        add(jlSelectCapacity, localGridBagConstraints1);

        // setup the automatic candidate table
        m_AutomaticCandidateTable = new SortEnabledJTable();
        m_AutomaticCandidateTable.setBounds(10, 0, 510, 185);
        m_AutomaticCandidateTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_AutomaticCandidateTable.setAutoCreateColumnsFromModel(true);
        m_AutomaticCandidateTable.setColumnSelectionAllowed(false);
        m_AutomaticCandidateTable.setRowSelectionAllowed(true);
        m_AutomaticCandidateTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_AutomaticCandidateTable.setShowVerticalLines(false);
        m_AutomaticCandidateTable.setShowHorizontalLines(false);
        m_AutomaticCandidateTable.setEnabled(true);
        jlSelectCapacity.setLabelFor(m_AutomaticCandidateTable);

        // create a scroll pane holding the table
        m_JTableScrollPane = new JScrollPane(m_AutomaticCandidateTable);
        m_JTableScrollPane.setOpaque(true);
        m_JTableScrollPane.setMinimumSize(new Dimension(500, 120));
        m_JTableScrollPane.setPreferredSize(new Dimension(500, 120));
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

        GridBagConstraints spGbc = new GridBagConstraints();
        spGbc.gridx = 0;
        spGbc.weightx = 1.0D;
        // Only the scroll pane has a nonzero weighty, so it takes all extra vertical space when
        // the window grows.
        spGbc.weighty = 1.0D;
        spGbc.fill = 1;
        spGbc.gridwidth = 0;
        spGbc.gridheight = 0;
        spGbc.anchor = 17;
        spGbc.insets = new Insets(0, 0, 0, 0);
        add(m_JTableScrollPane, spGbc);

        // Listening on the table's own selection model drives valueChanged; JTable.setModel in
        // populateTables keeps this selection model, so the listener survives every reload.
        m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
        m_ListSelectionModel.addListSelectionListener(this);
    }

    public void addRAIDLevelChangeListener(RAIDLevelChangeListener l)
    {
        // Listeners registered here are attached to the inner RAID selection panel directly, not
        // to this panel, so they are called alongside raidLevelChanged.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(l);
    }

    /*
     * Reacts to a RAID level change in the RAID selection panel.
     *
     * @see zaltevo.v0970api01.sam.volume.common.RAIDLevelChangeListener#
     * raidLevelChanged
     * (zaltevo.v0970api01.sam.volume.common.RAIDLevelChangedEvent)
     */
    public void raidLevelChanged(RAIDLevelChangedEvent e)
    {
        changeRAIDLevel();
    }

    /**
     * Set the new RAID level choice in the RAID combo box.
     *
     * @param raidLevel
     */
    public void setRaidLevel(RAIDLevel raidLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }

    public RAIDLevel getSelectedRaidLevel()
    {
        return m_RaidSelectionPanel.getRaidLevel();
    }

    public void setSelectedCandidate(VolumeCandidate volumeCandidate)
    {
        // setSelectedObjects takes an array, so the candidate is wrapped in one of length one; the
        // resulting selection change reaches valueChanged.
        Object[] cadidates = new Object[1];
        cadidates[0] = volumeCandidate;
        m_AutomaticCandidateTable.setSelectedObjects(cadidates);
    }

    public VolumeCandidate getVolumeCandidate()
    {
        return m_VolumeCandidate;
    }

    public void setDriveType(int newDriveType)
    {
        // The type is stored before reloading because performOp reads m_DriveType when the task
        // runs.
        m_DriveType = newDriveType;
        populateTables();
    }

    /**
     * implementation of the list selection listener
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips intermediate events while the selection is still moving, such as during a mouse
        // drag, so only the settled row is handled.
        if (e.getValueIsAdjusting())
        {
            // do not react to drag events
            return;
        }

        // check the selection
        Object[] objs = this.m_AutomaticCandidateTable.getSelectedObjects();

        // Cleared first so an empty selection leaves no stale candidate; single selection mode
        // allows at most one selected row, hence objs[0].
        m_VolumeCandidate = null;
        if (objs.length > 0)
        {
            VolumeCandidateJTableRow row = (VolumeCandidateJTableRow) objs[0];
            m_VolumeCandidate = row.getVolumeCandidateInfo();
        }

        fireListSelectionEvent();
    }

    /**
     * allow other classes to register for list selection events
     */
    public void addListSelectionListener(ListSelectionListener l)
    {
        // Duplicate registrations are ignored, so each listener gets one call per event.
        if (!m_SelectionListeners.contains(l))
        {
            m_SelectionListeners.addElement(l);
        }
    }

    public void removeListSelectionListener(ListSelectionListener l)
    {
        // Removing a listener that was never added has no effect.
        m_SelectionListeners.removeElement(l);
    }

    public void overrideDefaultRAIDLevel(RAIDLevel newDefaultRAIDLevel)
    {
        // Only records the level; it takes effect at the end of the next populateTables success,
        // after the computed default, so it replaces that default. The flag is never reset, so
        // every later reload reapplies it.
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = newDefaultRAIDLevel;

    }

    public void setNewRaidLevel(RAIDLevel newRaidLevel)
    {
        m_RaidSelectionPanel.setRaidLevel(newRaidLevel);
    }

    /**
     * Picks the default RAID level from the candidate with the most drives.
     */
    public void setComboBoxRaidLevel()
    {
        // Keeps the drive list of the first candidate with the highest drive count, since the
        // comparison is strict: counts 3, 8, 8 pick index 1. If every count is 0, driveInfos stays
        // null when passed to getDefaultRaidLevel.
        int driveCount = 0;
        DriveInfo[] driveInfos = null;
        for (int j = 0; j < m_AutomaticVolumeCandidates.length; ++j)
        {
            if (m_AutomaticVolumeCandidates[j].getDriveCount() > driveCount)
            {
                driveCount = m_AutomaticVolumeCandidates[j].getDriveCount();
                driveInfos = m_AutomaticVolumeCandidates[j].getDriveInfos();
            }
        }
        RAIDLevel newDefaultRaidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_StorageArrayInfo, driveInfos);
        // The table model and the selection panel are both set to the same computed default so the
        // two agree.
        this.m_AutomaticCandidateTableModel.setRaidLevel(newDefaultRaidLevel.getValue());
        m_RaidSelectionPanel.setForceRaidLevel(newDefaultRaidLevel);
    }

    public void populateTables()
    {
        // load the candidates in the background and fill the table
        BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_Parent)
        {
            public void performOp() throws Exception
            {
                // Refreshes the cached array info before the query so the candidates are fetched
                // against current array state.
                m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
                m_AutomaticVolumeCandidates = m_StorageArrayFacade.getVolumeCandidatesByDriveCount(ALL_RAID_LEVELS,
                        m_StorageArrayInfo, m_DriveType);
            }

            /**
             * Do this after the performOp has completed successfully.
             *
             */
            public void success()
            {
                try
                {
                    m_ModifyingModel = true;

                    // Selection is cleared only when rows exist; with the flag set, the resulting
                    // valueChanged call still updates m_VolumeCandidate but the event is not
                    // forwarded.
                    if (m_AutomaticCandidateTable != null && m_AutomaticCandidateTable.getRowCount() > 0)
                    {
                        m_AutomaticCandidateTable.clearSelection();
                    }

                    m_AutomaticCandidateTableModel =
                            new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);

                    // A fresh model each reload; with setAutoCreateColumnsFromModel(true) the
                    // table rebuilds its full column set here, which is why the columns dropped
                    // below must be dropped again after every reload.
                    m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);

                    //If there are volume candidates then set first ROW.

                    if (m_AutomaticVolumeCandidates.length > 0)
                    {
                        // With no candidates the default RAID level is left unchanged and no row
                        // is selected.
                        setComboBoxRaidLevel();
                        selectFirstRowInTable();
                    }

                    // apply the cell renderer to every column class
                    for (int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
                    {
                        // Renderers are keyed by column class, so they are installed after the
                        // model swap using the classes the new model reports.
                        Class classType = m_AutomaticCandidateTableModel.getColumnClass(i);
                        m_AutomaticCandidateTable.setDefaultRenderer(classType, new JTableCellRenderer());
                    }

                    if (m_OverrideDefaultRAIDLevel)
                    {
                        m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
                    }
                }
                catch (Exception ex)
                {
                    // ignored; the table is finished in the finally block
                }
                finally
                {
                    // get rid of the table column that we dont need
                    if (m_RemoveTrayLossProtectColumn)
                    {
                        // Columns are removed from the view highest index first, because each
                        // removal shifts later columns left: from columns 0 to 5, removing 4, then
                        // 3, then 2 leaves 0, 1 and 5 in view. JTable.removeColumn leaves the
                        // model's data in place.
                        m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(4));
                    }

                    // get rid of the table columns that we dont need
                    m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(3));
                    m_AutomaticCandidateTable.removeColumn(m_AutomaticCandidateTable.getColumnModel().getColumn(2));

                    // The flag is cleared before the notification so that this final event is not
                    // swallowed.
                    m_ModifyingModel = false;
                    fireListSelectionEvent();
                }
            }

            public void passwordCancel()
            {
            }
        };

        // Returns before the candidates arrive; success runs only after performOp completes, so
        // the table and m_VolumeCandidate change later.
        task.start();
    }

    public void setInitialFocus()
    {
        m_RaidSelectionPanel.setInitialFocus();
    }

    public Component getInitialFocusComponent()
    {
        return m_RaidSelectionPanel.getInitialFocusComponent();
    }

    /**
     * Selects the first row of the table, or clears the candidate when the table is empty.
     *
     */
    final void selectFirstRowInTable()
    {
        // With no model yet or no rows, the candidate is cleared and no selection is attempted,
        // since setRowSelectionInterval(0, 0) throws on an empty table.
        if (m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0)
        {
            m_VolumeCandidate = null;
            return;
        }

        // set the selection
        m_AutomaticCandidateTable.setRowSelectionInterval(0, 0);
        VolumeCandidateJTableRow row =
                (VolumeCandidateJTableRow) m_AutomaticCandidateTableModel.getObjectAtRow(0);
        m_VolumeCandidate = row.getVolumeCandidateInfo();
    }

    ////////////////////////// Private Methods for automatic table maintenance /////////////

    private void changeRAIDLevel()
    {
        // Reads the level now shown in the selection panel, pushes it into the table model,
        // reinstalls one shared renderer for each column class that has a default renderer,
        // resorts and selects the first row; listeners get one event from the finally block.
        RAIDLevel newRaid = m_RaidSelectionPanel.getRaidLevel();
        JTableCellRenderer renderer = new JTableCellRenderer();

        Trace.println(10, "changeRAIDLevel() - called");

        m_CurrentRaidLevel = newRaid.getValue();

        try
        {
            m_ModifyingModel = true;
            m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);

            for (int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
            {
                Class classType = m_AutomaticCandidateTableModel.getColumnClass(i);

                if (m_AutomaticCandidateTable.getDefaultRenderer(classType) != null)
                {
                    m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i),
                            renderer);
                }
            }

            // resort the table based on the new model
            m_AutomaticCandidateTable.setSortOnColumn(1, true);
            // After the resort the first row is selected again, so a RAID change resets the choice
            // to the first candidate.
            selectFirstRowInTable();
        }
        catch (Exception e)
        {
            // ignored; listeners are notified in the finally block
        }
        finally
        {
            // notify that the list of drives has changed
            m_ModifyingModel = false;
            fireListSelectionEvent();
        }
    }

    final void fireListSelectionEvent()
    {
        // Suppressed during rebuilds; the finally blocks of populateTables and changeRAIDLevel
        // call this again once the flag is cleared.
        if (m_ModifyingModel)
        {
            return;
        }

        // The event carries this panel as source and indices 0 to 0 whichever row is chosen, so
        // listeners must read getVolumeCandidate for the choice; they are called in registration
        // order.
        ListSelectionEvent e = new ListSelectionEvent(this, 0, 0, false);
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ListSelectionListener l = (ListSelectionListener) m_SelectionListeners.elementAt(i);
            l.valueChanged(e);
        }
    }

}
