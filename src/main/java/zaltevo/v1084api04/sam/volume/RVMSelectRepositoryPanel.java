/*
 * Lets the user choose where a repository goes: free capacity on an existing volume group or disk
 * pool, picked as a row of a table, or unconfigured capacity with a choice of a new disk pool or a
 * new volume group. Construction builds the layout and starts a background load of free-extent
 * candidates, either all of them or only PI-capable ones depending on the checkbox. The load's
 * done() fills the table model, drops too-small or RAID 0 candidates, and decides whether
 * unconfigured capacity can be offered. Buttons, the checkbox and table selection update the
 * chosen candidate, the new-group flag and the storage type, and each change notifies the one
 * ChangeListener. That listener must be set before any event or finished load reaches it; callers
 * then read the result through isDataValid, getVolumeCandidate, isNewVolumeGroup and
 * getNewRepositoryStorageType.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.symbol.RAIDLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for choosing the repository location: free capacity on an existing volume group
 * or disk pool, or unconfigured capacity for a new volume group or disk pool.
 */
public class RVMSelectRepositoryPanel extends JPanel implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    /**
     * Table viewport height in rows; with a row height of 16 pixels the viewport is 64 pixels
     * tall.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    private VolumeCandidateInfo m_VolumeCandidate;
    /**
     * When true, candidates and unconfigured capacity whose RAID level value is 0 are left out;
     * the constructor always overwrites this default.
     */
    private boolean m_ExcludeRaidZero = true;
    /**
     * Set by done() to whether at least one candidate survived filtering into the table.
     */
    private boolean m_FreeExtentExists = false;
    /**
     * Set by done() from the drive list, filtered by the same minimum size and RAID 0 rule as the
     * table.
     */
    private boolean m_IsUnconfiguredCapacityExists = false;
    /**
     * Mirrors whether unconfigured-capacity mode is active; only
     * setUnconfiguredCapacitySelectionMode changes it through the setter.
     */
    private boolean m_NewVolumeGroupNeeded;
    /**
     * DISK_POOL or LEGACY; chosen at initialization from disk-pool support and changed by the two
     * option buttons.
     */
    private StorageArrayInfo.VOLUME_GROUP_TYPE m_NewRepositoryStorageType;
    private java.awt.Window m_Parent;
    /**
     * Created lazily when shown and reset to null when closed, so null means no busy window is up.
     */
    private BusyWindow m_BusyWindow;
    private javax.swing.JRadioButton m_UnConfiguredRadioButton = new javax.swing.JRadioButton();
    private javax.swing.JRadioButton m_FreeCapacityRadioButton = new javax.swing.JRadioButton();
    private javax.swing.JRadioButton m_NewVolGroupOption = new javax.swing.JRadioButton();
    private javax.swing.JRadioButton m_NewDiskPoolOption = new javax.swing.JRadioButton();
    private ObjectJTable m_ExistingVolGroupOrDiskPoolTable = new ObjectJTable();
    private javax.swing.JCheckBox m_ShowPIOnlyOption = new javax.swing.JCheckBox();
    /**
     * Candidates offered in the table; in PI-only mode this is the PI-capable subset of the full
     * list.
     */
    private VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos;
    private VolumeCandidateInfo[] m_AllFreeExtentVolumeCandidateInfos;// include both PI and non-PI free extents
    /**
     * Compared with each candidate's raw size in done(); with the default 0, no candidate with a
     * non-negative raw size is dropped for size.
     */
    private double m_MinimumVolumeSize = 0;
    private ChangeListener m_ChangeListener;
    private StorageArrayFacade m_Facade;
    /**
     * Created in initializeComponents, so it exists before the first load's done() clears and
     * fills it.
     */
    private VolumeCandidateTableModel m_VolumeCandidateTableModel;
    /**
     * Read once at construction; when false the disk-pool option is hidden and never enabled.
     */
    private boolean m_IsDiskPoolSupported;

    /**
     * Order matters: the disk-pool flag must be read before initializeComponents, which uses it to
     * pick the default storage type, and the components and table model must exist before
     * updateExistingPoolsAndDisks starts the first load.
     */
    public RVMSelectRepositoryPanel(java.awt.Window parent, StorageArrayFacade facade, boolean excludeRaidZero)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_ExcludeRaidZero = excludeRaidZero;
        // Empty arrays give both lists a non-null value until a load replaces them.
        m_FreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[]{};
        m_AllFreeExtentVolumeCandidateInfos = new VolumeCandidateInfo[]{};
        m_IsDiskPoolSupported = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62);
        initializeComponents();
        updateExistingPoolsAndDisks();
    }

    /**
     * In free-capacity mode the table must have rows and a selected row; for example, three rows
     * with none selected gives false. In unconfigured mode the answer is whether done() enabled
     * the radio button, meaning unconfigured capacity exists.
     */
    public boolean isDataValid()
    {
        //either Unconfig radio button should be selected or an item in the table should be selected
        if (!m_UnConfiguredRadioButton.isSelected())
        {
            return m_ExistingVolGroupOrDiskPoolTable.getRowCount() > 0 && m_ExistingVolGroupOrDiskPoolTable.getSelectedRowCount() > 0;
        }
        else
        {
            return m_UnConfiguredRadioButton.isEnabled();
        }
    }

    public void setNewVolumeGroupNeeded(boolean flag)
    {
        m_NewVolumeGroupNeeded = flag;
    }

    public boolean isNewVolumeGroup()
    {
        return m_NewVolumeGroupNeeded;
    }
    public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        m_VolumeCandidate = volumeCandidate;
    }

    public VolumeCandidateInfo getVolumeCandidate()
    {
        return m_VolumeCandidate;
    }

    public void setMinimumVolumeSize(double minimumVolSize)
    {
        m_MinimumVolumeSize = minimumVolSize;
    }

    public boolean isFreeExtentExists()
    {
        return m_FreeExtentExists;
    }

    public boolean getUnconfiguredCapacityPresent()
    {
        return m_IsUnconfiguredCapacityExists;
    }

    /**
     * Applies the mode or option change for the button that fired, then notifies the listener
     * whatever the source was.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == m_FreeCapacityRadioButton)
        {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(true);
            // Clearing the selection fires valueChanged with an empty selection, which returns
            // early, so the previous candidate stays set until a new row is picked; isDataValid
            // stays false meanwhile.
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            m_ShowPIOnlyOption.setEnabled(true);
            setUnconfiguredCapacitySelectionMode(false);
        }
        else if (source == m_ShowPIOnlyOption)
        {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(true);
            setUnconfiguredCapacitySelectionMode(false);
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            // Reloads from the array; the checkbox's new state picks which populate method runs,
            // and done() refills the table when the task finishes.
            updateExistingPoolsAndDisks();
        }
        else if (source == m_UnConfiguredRadioButton)
        {
            m_ExistingVolGroupOrDiskPoolTable.setEnabled(false);
            m_ShowPIOnlyOption.setEnabled(false);
            m_ExistingVolGroupOrDiskPoolTable.clearSelection();
            // Clearing the selection alone would leave the old candidate set because valueChanged
            // ignores empty selections, so it is nulled here.
            setVolumeCandidate(null);
            // The unconfigured radio is already selected at this point, so the option buttons
            // become enabled and a new volume group is marked as needed.
            setUnconfiguredCapacitySelectionMode(true);
        } else if (source == m_NewVolGroupOption) {
            m_NewRepositoryStorageType = StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY;
        } else if (source == m_NewDiskPoolOption) {
            m_NewRepositoryStorageType = StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL;
        }
        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }

    public StorageArrayInfo.VOLUME_GROUP_TYPE getNewRepositoryStorageType() {
        return m_NewRepositoryStorageType;
    }


    /**
     * Shows the busy window, then fetches the free-extent candidates on a background task and uses
     * the same array as both the shown and the full list. The panel is passed to the task as its
     * BackgroundTaskComplete, so it receives done() or handleException().
     */
    public void populateFreeExtentList()
    {
        showBusyWindow(true);
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_FreeExtentVolumeCandidateInfos = VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1), m_Facade, false);
                m_AllFreeExtentVolumeCandidateInfos = m_FreeExtentVolumeCandidateInfos;
            }
        }.start();
    }

    /**
     * Fetches all candidates on a background task, keeps them as the full list, and shows only the
     * PI-capable subset that VolumeUtils derives from that full list.
     */
    public void populateOnlyPiFreeExtentList()
    {
        showBusyWindow(true);
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_AllFreeExtentVolumeCandidateInfos = VolumeUtils.getAllFreeExtentVolumeCandidates(new RAIDLevel(-1), m_Facade, false);
                m_FreeExtentVolumeCandidateInfos = VolumeUtils.getPiCapableFreeExtentVolumeCandidates(m_AllFreeExtentVolumeCandidateInfos, m_Facade);
            }
        }.start();
    }

    /**
     * @see zaltevo.v1084api04.shared.BackgroundTaskComplete#done()
     */
    public void done()
    {
        // Closes the busy window first, then rebuilds the table from scratch so rows from an
        // earlier load never remain.
        showBusyWindow(false);
        m_VolumeCandidateTableModel.clear();

        // A candidate is skipped when RAID 0 is excluded and its group's level value is 0, or when
        // its raw size is below the minimum. Example with exclusion on and minimum 10: a RAID 0
        // candidate of 50 and a RAID 5 candidate of 8 are skipped, and a RAID 5 candidate of 20 is
        // added.
        for (int i = 0; i < m_FreeExtentVolumeCandidateInfos.length; i++)
        {
            if ((m_ExcludeRaidZero && m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue() ==
                    0) ||
                    m_FreeExtentVolumeCandidateInfos[i].getRawSize() < m_MinimumVolumeSize)
            {// dont add this freeextent in the list
            }
            else
            {
                m_VolumeCandidateTableModel.addRow(m_FreeExtentVolumeCandidateInfos[i]);
            }
        }

        // in case no row in the table, m_FreeExtentExists is false
        m_FreeExtentExists = (m_VolumeCandidateTableModel.getRowCount() > 0);
        // Unconfigured capacity counts only if at least one entry passes the same minimum size and
        // RAID 0 rule; without it the unconfigured radio is disabled.
        m_IsUnconfiguredCapacityExists = new UnconfiguredCapacityList(m_Facade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity(m_MinimumVolumeSize, m_ExcludeRaidZero).size() > 0;
        m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityExists);
        // The option buttons are enabled only while unconfigured mode is selected and capacity
        // exists, and the disk-pool option also needs support. Example: capacity exists,
        // unconfigured selected, disk pools unsupported, so only the volume-group option is
        // enabled.
        m_NewDiskPoolOption.setEnabled(m_IsUnconfiguredCapacityExists && m_UnConfiguredRadioButton.isSelected() && m_IsDiskPoolSupported);
        m_NewVolGroupOption.setEnabled(m_IsUnconfiguredCapacityExists && m_UnConfiguredRadioButton.isSelected());
        // Notifies the listener so it can re-check isDataValid against the refreshed table and
        // button states.
        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }

    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }

    /**
     * Ignores intermediate drag events and empty selections. With single selection the minimum
     * index is the selected row, and it is converted to a model index because the auto row sorter
     * can reorder rows; after sorting, view row 0 may be model row 2.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getValueIsAdjusting())
            return;
        ListSelectionModel mode = (ListSelectionModel)event.getSource();
        if (mode.isSelectionEmpty())
        {
            return;
        }
        int min = mode.getMinSelectionIndex();
        setVolumeCandidate(m_VolumeCandidateTableModel.getObjectAtRow(m_ExistingVolGroupOrDiskPoolTable.convertRowIndexToModel(min)));
        m_ChangeListener.stateChanged(new ChangeEvent(this));
    }

    /**
     * Closes the busy window and shows an error dialog. The message argument is the JAL error
     * string for a ManagementOperationFailedException and the exception's text otherwise. The
     * passed adapter makes closing the dialog send a window-closing event to the parent window.
     */
    public void handleException(Exception ex)
    {
        Object[] objects = new Object[1];
        java.awt.event.WindowAdapter windowAdapter = new java.awt.event.WindowAdapter()
        {
            public void windowClosed(java.awt.event.WindowEvent windowEvent)
            {
                m_Parent.dispatchEvent(new java.awt.event.WindowEvent(m_Parent, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        };
        showBusyWindow(false);
        if (ex instanceof ManagementOperationFailedException)
        {
            objects[0] = JALUtil.getErrorString(((ManagementOperationFailedException)ex).getJALReturnCode());
        }
        else
        {
            objects[0] = ex.toString();
        }
        ExceptionHandler.showDialog(m_Parent, ex,
                MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"), objects),
                Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
                m_Facade, windowAdapter);
    }

    /**
     * Returns true if PI-Only option is selected from the GUI.
     *
     * @return true if 'Display only PI capable volume candidates' option is
     *         selected by the user.
     */
    public boolean isPIOptionSelected()
    {

        // The checkbox counts only in free-capacity mode; when unconfigured capacity is chosen
        // this is false even if the box is still checked.
        return m_FreeCapacityRadioButton.isSelected() && m_ShowPIOnlyOption.isSelected();
    }

    /**
     * Focus goes to the volume-group option whenever neither the free-capacity radio nor the
     * disk-pool option is selected.
     */
    public void setInitialFocus()
    {
        if (m_FreeCapacityRadioButton.isSelected())
        {
            m_FreeCapacityRadioButton.requestFocusInWindow();
        } else if (m_NewDiskPoolOption.isSelected()) {
            m_NewDiskPoolOption.requestFocusInWindow();
        } else {
            m_NewVolGroupOption.requestFocusInWindow();
        }
    }

    /**
     * Showing reuses an existing busy window or creates one and brings it to the front. Hiding
     * sends it a window-closing event and drops the reference, so the next show builds a new
     * window; hiding when none is shown does nothing.
     */
    private void showBusyWindow(boolean showFlag)
    {
        if (showFlag)
        {
            if (m_BusyWindow == null)
            {
                m_BusyWindow = new BusyWindow(m_Parent);
            }
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
        }
        else if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new java.awt.event.WindowEvent(m_BusyWindow, java.awt.event.WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    private void initializeComponents()
    {
        javax.swing.JPanel m_FreeCapacityPanel = new javax.swing.JPanel();
        javax.swing.JLabel m_PiLabel = new javax.swing.JLabel();
        javax.swing.JPanel m_UnConfiguredCapacityPanel = null;
        javax.swing.JLabel m_TableCaptionLabel = new javax.swing.JLabel();
        // Column order must match the model's index constants 0, 1 and 2.
        String[] columnIDs = new String[]{Resource.getString("VOL_GROUP_NAME"), Resource.getString("VOL_GROUP_TYPE"), Resource.getString("VOL_GROUP_FREE_CAPACITY")};
        m_VolumeCandidateTableModel = new VolumeCandidateTableModel(java.util.Arrays.asList(columnIDs));
        m_ExistingVolGroupOrDiskPoolTable.setModel(m_VolumeCandidateTableModel);
        // Two separate groups make the mode radios exclusive with each other and the new-type
        // options exclusive with each other, independently.
        javax.swing.ButtonGroup freeSpaceOptionsBG = new javax.swing.ButtonGroup();
        javax.swing.ButtonGroup createVolGroupOrDiskPoolBG = new javax.swing.ButtonGroup();
        freeSpaceOptionsBG.add(m_FreeCapacityRadioButton);
        freeSpaceOptionsBG.add(m_UnConfiguredRadioButton);

        createVolGroupOrDiskPoolBG.add(m_NewDiskPoolOption);
        createVolGroupOrDiskPoolBG.add(m_NewVolGroupOption);

        m_ShowPIOnlyOption.setText(Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_TEXT"));
        m_ShowPIOnlyOption.setMnemonic(Resource.getChar("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_MNEMONIC"));
        m_ShowPIOnlyOption.addActionListener(this);

        m_PiLabel.setText(Resource.getString("ACTIVATE_RVM_WIZARD_PI_CHECKBOX_NOTE"));

        m_FreeCapacityRadioButton.setText(Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.addActionListener(this);

        m_TableCaptionLabel.setText(Resource.getString("EXISTING_DISKPOOL_VOLUMEGROUP_TABLE_CAPTION"));
        m_TableCaptionLabel.setDisplayedMnemonic(Resource.getChar("EXISTING_DISKPOOL_VOLUMEGROUP_TABLE_CAPTION_MNEMONIC"));
        m_TableCaptionLabel.setLabelFor(m_ExistingVolGroupOrDiskPoolTable);

        m_ExistingVolGroupOrDiskPoolTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_ExistingVolGroupOrDiskPoolTable.getSelectionModel().addListSelectionListener(this);
        // Fixes the viewport height to VISIBLE_ROW_COUNT rows at the table's current row height.
        m_ExistingVolGroupOrDiskPoolTable.setPreferredScrollableViewportSize(new java.awt.Dimension(m_ExistingVolGroupOrDiskPoolTable.getPreferredSize().width, (m_ExistingVolGroupOrDiskPoolTable.getRowHeight() * VISIBLE_ROW_COUNT)));
        // Sorting by column header is why valueChanged has to convert view indices to model
        // indices.
        m_ExistingVolGroupOrDiskPoolTable.setAutoCreateRowSorter(true);

        javax.swing.JScrollPane m_TableScroll = new javax.swing.JScrollPane(m_ExistingVolGroupOrDiskPoolTable);
        m_TableScroll.setBackground(javax.swing.UIManager.getColor("window"));
        m_TableScroll.setViewportView(m_ExistingVolGroupOrDiskPoolTable);


        m_UnConfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnConfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        m_UnConfiguredRadioButton.addActionListener(this);
        m_NewDiskPoolOption.setText(Resource.getString("DISK_POOL_OPTION"));
        m_NewDiskPoolOption.setMnemonic(Resource.getChar("DISK_POOL_OPTION_MNEMONIC"));
        m_NewDiskPoolOption.addActionListener(this);
        m_NewVolGroupOption.setText(Resource.getString("VOL_GROUP_OPTION"));
        m_NewVolGroupOption.setMnemonic(Resource.getChar("VOL_GROUP_OPTION_MNEMONIC"));
        m_NewVolGroupOption.addActionListener(this);

        GroupLayout panelLayout = new GroupLayout(m_FreeCapacityPanel);
        m_FreeCapacityPanel.setLayout(panelLayout);
        // The 18-pixel gap indents the controls under the free-capacity radio, and the PI note
        // gets a further 21 pixels under its checkbox.
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup()
                        .addComponent(m_FreeCapacityRadioButton)
                        .addGroup(panelLayout.createSequentialGroup()
                                .addGap(18)
                                .addGroup(panelLayout.createParallelGroup()
                                        .addComponent(m_ShowPIOnlyOption)
                                        .addGroup(panelLayout.createSequentialGroup()
                                                .addGap(21)
                                                .addComponent(m_PiLabel))
                                        .addComponent(m_TableCaptionLabel)
                                        .addComponent(m_TableScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                )
                        )
        );
        panelLayout.setVerticalGroup(
                panelLayout.createSequentialGroup()
                        .addComponent(m_FreeCapacityRadioButton)
                        .addComponent(m_ShowPIOnlyOption)
                        .addComponent(m_PiLabel)
                        .addGap(6)
                        .addComponent(m_TableCaptionLabel)
                        .addComponent(m_TableScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );


        m_UnConfiguredCapacityPanel  = new javax.swing.JPanel();

        panelLayout = new GroupLayout(m_UnConfiguredCapacityPanel);
        m_UnConfiguredCapacityPanel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup()
                        .addComponent(m_UnConfiguredRadioButton)
                        .addGroup(panelLayout.createSequentialGroup()
                                .addGap(18)
                                .addGroup(panelLayout.createParallelGroup()
                                        .addComponent(m_NewDiskPoolOption)
                                        .addComponent(m_NewVolGroupOption)
                                )
                        )
        );
        panelLayout.setVerticalGroup(
                panelLayout.createSequentialGroup()
                        .addComponent(m_UnConfiguredRadioButton)
                        .addComponent(m_NewDiskPoolOption)
                        .addComponent(m_NewVolGroupOption)
        );

        // The panel itself stacks the two sub-panels vertically with a 12-pixel gap.
        panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
                panelLayout.createParallelGroup()
                        .addComponent(m_FreeCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_UnConfiguredCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        panelLayout.setVerticalGroup(
                panelLayout.createSequentialGroup()
                        .addComponent(m_FreeCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(12)
                        .addComponent(m_UnConfiguredCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        );


        // The PI checkbox and note are hidden only when feature 22 is unsupported and no PI drive
        // exists.
        if (!VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22) && !VolumeUtils.isPiDriveExist(m_Facade.getStorageArrayInfo()))
        {
            m_ShowPIOnlyOption.setVisible(false);
            m_PiLabel.setVisible(false);
        }
        // Separately, the checkbox is disabled and its note hidden unless feature 22 is enabled.
        if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 22))
        {
            m_ShowPIOnlyOption.setEnabled(false);
            m_PiLabel.setVisible(false);
        }
        else
        {
            m_ShowPIOnlyOption.setEnabled(true);
            m_PiLabel.setVisible(true);
        }
        // Starting unchecked means the constructor's first load takes the populateFreeExtentList
        // path.
        m_ShowPIOnlyOption.setSelected(false);// by default 'Display PI-capable volume candidates only' would be unselected.
        m_FreeCapacityRadioButton.setSelected(true);
        // The default new-repository type is disk pool when supported, otherwise volume group with
        // the disk-pool option hidden.
        if (m_IsDiskPoolSupported) {
            m_NewDiskPoolOption.setSelected(true);
            m_NewRepositoryStorageType = StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL;
        } else {
            m_NewDiskPoolOption.setVisible(false);
            m_NewVolGroupOption.setSelected(true);
            m_NewRepositoryStorageType = StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY;
        }
        // The panel starts in free-capacity mode, with both option buttons disabled and no new
        // volume group needed.
        setUnconfiguredCapacitySelectionMode(false);
    }

    /**
     * Each option button needs both fEnabled and a selected unconfigured radio, and the disk-pool
     * option also needs support; the new-group flag follows fEnabled.
     */
    private void setUnconfiguredCapacitySelectionMode(boolean fEnabled) {
        m_NewVolGroupOption.setEnabled(fEnabled && m_UnConfiguredRadioButton.isSelected());
        m_NewDiskPoolOption.setEnabled(fEnabled && m_UnConfiguredRadioButton.isSelected() && m_IsDiskPoolSupported);
        setNewVolumeGroupNeeded(fEnabled);
    }

    /**
     * Picks the loader from the checkbox state; either one refills the table asynchronously
     * through done().
     */
    private void updateExistingPoolsAndDisks()
    {
        if (m_ShowPIOnlyOption.isSelected())
        {
            populateOnlyPiFreeExtentList();
        }
        else
        {
            populateFreeExtentList();
        }

    }

    /**
     * Table rows are volume candidates, and each cell is read from the candidate's free extent or
     * its volume group.
     */
    private class VolumeCandidateTableModel extends AbstractObjectsTableModel<VolumeCandidateInfo>
    {
        public static final int VOL_GROUP_NAME =  0;
        public static final int VOL_GROUP_TYPE =  1;
        public static final int VOL_GROUP_FREE_CAPACITY =  2;


        public VolumeCandidateTableModel(java.util.List<?> columnNames) {
            super(null, columnNames);
        }

        /**
         * Unknown column indices give null.
         */
        protected Object getColumnAt(VolumeCandidateInfo volInfo, int columnIndex) {
            Object colVal = null;
            VolumeGroupInfo volGroupInfo = volInfo.getFreeExtentInfo().getVolumeGroupInfo();
            switch (columnIndex) {
                case VOL_GROUP_NAME:
                    colVal = volGroupInfo.getUserAssignedLabel();
                    break;
                case VOL_GROUP_TYPE:
                    colVal =  volGroupInfo.isDiskPool() ? Resource.getString("DISK_POOL_OPTION") : Resource.getString("VOL_GROUP_OPTION");
                    break;
                case VOL_GROUP_FREE_CAPACITY:
                    // The free capacity is wrapped as a Capacity, matching the class
                    // getColumnClass reports for this column.
                    colVal = new Capacity(volInfo.getFreeExtentInfo().getRawCapacity());
                    break;
            }
            return colVal;
        }

        /**
         * An unknown index falls back to String, and the assertion fails on it only when
         * assertions are enabled.
         */
        public Class<?> getColumnClass(int columnIndex) {
            Class clazz;
            switch (columnIndex) {
                case VOL_GROUP_NAME:
                case VOL_GROUP_TYPE:
                    clazz = String.class;
                    break;
                case VOL_GROUP_FREE_CAPACITY:
                    clazz = Capacity.class;
                    break;
                default:
                    clazz = String.class;
                    assert (false) : columnIndex;

            }
            return clazz;
        }
    }
}
