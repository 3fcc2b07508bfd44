package zaltevo.v1015api00.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1015api00.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1015api00.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;
import zaltevo.v1015api00.symbol.PhysicalDriveType;
import zaltevo.v1015api00.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The class <code>ManualDriveSelectionContentPanel</code> is a model content panel. this
 * panels provides a way the user can hand pick the drives he/she desires to put in the
 * volume.
 */
public class ManualDriveSelectionContentPanel extends ModelContentPanel implements ActionListener,
  ListSelectionListener, TableModelListener, RAIDLevelChangeListener, UserInterfaceConstants {

    private static final int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
    private static final int PREFERRED_TABLE_VIEWPORT_WIDTH = 260;

    protected VolumeCandidateInfo m_VolumeCandidate;

    private Window                       m_Parent;
    private StorageArrayFacade           m_Facade;
    private StorageArrayInfo             m_StorageArrayInfo;
    private RAIDLevel                    m_RAIDLevel = new RAIDLevel(5);

    private JButton                      m_AddButton;
    private JButton                      m_RemoveButton;
    private JButton                      m_CalculateButton;

    SortEnabledJTable               m_UnselectedDrivesTable;
    SortEnabledJTable               m_SelectedDrivesTable;

    private JLabel                       m_RAIDCapacityLabel = new JLabel();
    private JLabel                       m_NumberOfDrivesLabel = new JLabel();
    private JLabel                       m_TrayLossLabel = new JLabel();
    private JLabel                       m_TrayLossBooleanLabel = new JLabel(
                                                           Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"),
                                                           Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"),
                                                           SwingConstants.LEFT);
    private JLabel                       m_UnselectedDrivesLabel;
    private JLabel                       m_SelectedDrivesLabel;

    private String                       m_VolumeCapacityString;

    private boolean                      m_ModifyingModel = false;

    private Vector                       m_SelectionListeners = new Vector(1);

    private DriveInfo[]                  m_AvailableDrives;

    ManualDriveSelectionTableModel  m_UnselectedTableModel;
    ManualDriveSelectionTableModel  m_SelectedTableModel;

    private RAIDSelectionPanel           m_RaidSelectionPanel;
    private RAIDLevel []                 m_SupportedRaidLevels;
    private int                          m_DriveType;
    private boolean                      m_DriveListLoaded = false;
    private boolean                      m_OverrideDefaultRAIDLevel = false;
    private RAIDLevel                    m_OverrideRAIDLevel = null;
    private static final int             MIN_COL_WIDTH  = 30;

    /**
     * Constructs a <code>ManualDriveSelectionContentPanel</code> based on the given
     * storage array facade, window component, and interface model.  A storage array
     * facade provides commands to access a storage array and its storage objects.  The
     * implementation of this manual drive selection panel uses the storage array facade
     * to retrieve the list of drives and to select the default RAID level.
     */
    public ManualDriveSelectionContentPanel(StorageArrayFacade sawaFacade,
                                            Window aWindow, boolean toModify,
                                            Map interfaceModel, RAIDLevel[] supportedRaidLevels) {

        super(interfaceModel, toModify);

        m_Parent = aWindow;
        m_Facade = sawaFacade;
        m_SupportedRaidLevels = supportedRaidLevels;

        GridBagConstraints gbc  = new GridBagConstraints();
        JPanel unselectedDrivesPanel = new JPanel();
        JPanel buttonPanel = new JPanel();
        JPanel selectedDrivesPanel = new JPanel();
        int[] col = new int[2];
        boolean[] sortOrder = new boolean[]{ true, true } ;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

        // Create the header label
        JLabel headerLabel = new JLabel(Resource.getString(
                                            "MANUAL_DRIVE_SELECTION_CARD_EXPLANATION"));

        // Create the RAID selection panel.
        m_RaidSelectionPanel = new RAIDSelectionPanel(m_SupportedRaidLevels, 2);
        m_RaidSelectionPanel.setDefaultRaidLevel(m_StorageArrayInfo);
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

        // Create the table models that deal with the drive data.
        m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives);
        m_SelectedTableModel = new ManualDriveSelectionTableModel();

        m_UnselectedTableModel.addTableModelListener(this);
        m_SelectedTableModel.addTableModelListener(this);

        // Set the layout manager for this panel.
        setLayout(new GridBagLayout());
        setOpaque(false);

        // Now populate the different panels.

        // Do unselected drives panel first.
        unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));

        // Create the unselected drives label.
        m_UnselectedDrivesLabel = new JLabel(Resource.getString(
                                      "VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
        m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar(
                                 "VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
        unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));

        // Create the unselected drives table.
        m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
        col[0]=0;
        col[1]=1;
        m_UnselectedDrivesTable.setSortColumns(col,sortOrder);
        m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_UnselectedDrivesTable.setShowHorizontalLines(false);
        m_UnselectedDrivesTable.setShowVerticalLines(false);
        m_UnselectedDrivesTable.setRowSelectionAllowed(false);
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize(
                               new Dimension( PREFERRED_TABLE_VIEWPORT_WIDTH,
                                              PREFERRED_TABLE_VIEWPORT_HEIGHT ) );
        m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
        JScrollPane scrollP = new JScrollPane(m_UnselectedDrivesTable);
        scrollP.getViewport().setBackground(UIManager.getColor("window"));
        unselectedDrivesPanel.add(scrollP);
        unselectedDrivesPanel.setOpaque(false);

        // Now setup the button panel.
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.setOpaque(false);

        m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
        m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
        m_AddButton.setEnabled(false);
        m_AddButton.addActionListener(this);

        m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
        m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled(false);
        m_RemoveButton.addActionListener(this);

        GridBagConstraints gbcButtons = new GridBagConstraints();
        gbcButtons.gridwidth = GridBagConstraints.REMAINDER;
        gbcButtons.fill = GridBagConstraints.HORIZONTAL;
        gbcButtons.insets = new Insets(3, 6, 3, 6);
        gbcButtons.weighty = 0.5;
        gbcButtons.anchor = GridBagConstraints.SOUTH;

        buttonPanel.add(m_AddButton,gbcButtons);

        gbcButtons.anchor = GridBagConstraints.NORTH;
        buttonPanel.add(m_RemoveButton,gbcButtons);

        // Finally take care of the selected drives panel.
        selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));

        m_SelectedDrivesLabel = new JLabel(Resource.getString(
                                             "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar(
                                  "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
        selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
        selectedDrivesPanel.setOpaque(false);

        m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
        m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_SelectedDrivesTable.setShowHorizontalLines(false);
        m_SelectedDrivesTable.setShowVerticalLines(false);
        m_SelectedDrivesTable.setRowSelectionAllowed(false);

        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
        m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class,
                                                 new PairTableCellRenderer());
        m_SelectedDrivesTable.setPreferredScrollableViewportSize(
                               new Dimension( PREFERRED_TABLE_VIEWPORT_WIDTH,
                                              PREFERRED_TABLE_VIEWPORT_HEIGHT ) );
        m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);
        m_UnselectedDrivesTable.addFocusListener(new ManualDriveSelectionContentPanelClosure(this));
        m_SelectedDrivesTable.addFocusListener(new ManualDriveSelectionContentPanelClosure2(this));
        scrollP = new JScrollPane(m_SelectedDrivesTable);
        scrollP.getViewport().setBackground(UIManager.getColor("window"));


        selectedDrivesPanel.add(scrollP);

        // Now setup the calculate button and attach an action listener.

        m_CalculateButton = new JButton(Resource.getString(
                                        "VOLUME_CANDIDATE_PANEL_CALCULATE"));
        m_CalculateButton.setMnemonic(Resource.getChar(
                                        "VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
        m_CalculateButton.addActionListener(this);
        m_CalculateButton.addFocusListener(new ManualDriveSelectionContentPanelClosure3(this));

        m_CalculateButton.setEnabled(false);

        // Put some space between the tray loss description and the yes/no answer set in
        // a JLabel.

        m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));

        JPanel trayLossPanel = new JPanel();
        trayLossPanel.setLayout(new BoxLayout(trayLossPanel, BoxLayout.X_AXIS));
        trayLossPanel.add(m_TrayLossLabel);
        trayLossPanel.add(javax.swing.Box.createHorizontalStrut(3));
        trayLossPanel.add(m_TrayLossBooleanLabel);
        trayLossPanel.setOpaque(false);

        // Now start adding all the prepared panels to this panel.  The drive panels go
        // above the summary strings.

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.BOTH;
        add(headerLabel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.BOTH;
        add(m_RaidSelectionPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(unselectedDrivesPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        add(buttonPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        add(selectedDrivesPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = 3;
        gbc.gridx = 4;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 6, 0, 0, 0);
        add(m_CalculateButton, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 6, 0, 0, 0);
        add(m_RAIDCapacityLabel, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 0, 0);
        add(m_NumberOfDrivesLabel, gbc);

        gbc.gridheight = GridBagConstraints.REMAINDER;
        add(trayLossPanel, gbc);

        setFocusedComponent(m_RaidSelectionPanel.getInitialFocusComponent());
    }

    /**
     * Applies the RAID level chosen in the RAID selection panel.
     */
    public void raidLevelChanged(RAIDLevelChangedEvent e) {
        setRAIDLevel(e.getRAIDLevel());
    }

    /**
     * Adds the given listener to the list of listeners notified when the volume
     * candidate changes.
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        if (!m_SelectionListeners.contains(listener))
            m_SelectionListeners.addElement(listener);
    }

    /**
     * Implementation of the <code>valueChanged</code> method, which turns that add button
     * on or off depending on the selection state of the unselected drive table.
     */
    public void valueChanged(ListSelectionEvent e) {
        boolean sameType = true;
        Object[] objs = null;
        int type = -1;

        if ( e.getValueIsAdjusting() )
            // Do nothing while the value is adjusting.
            return;

        // Figure out from the unselected drives table if we can keep the add button
        // enabled.  If not, disable it.
        m_AddButton.setEnabled(false);

        if (m_UnselectedDrivesTable.getSelectedRowCount() > 0) {
            objs = m_UnselectedDrivesTable.getSelectedObjects();

            if (m_SelectedTableModel.getDriveCount() > 0)
                type = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
            else
                type = ((DriveInfo)objs[0]).getPhyDriveType().getValue();

            for (int i=0; i<objs.length; i++) {
                if (((DriveInfo)objs[i]).getPhyDriveType().getValue() != type) {
                    sameType = false;
                    break;
                }
            }

            if (m_RAIDLevel.getValue() == 1) {
                // RAID 1 drives are added one or two at a time.
                if (m_UnselectedDrivesTable.getSelectedRowCount() == 1 ||
                    m_UnselectedDrivesTable.getSelectedRowCount() == 2) {
                    m_AddButton.setEnabled(sameType);
                }
            } else if (m_UnselectedDrivesTable.getSelectedRowCount() >= 1) {
                m_AddButton.setEnabled(sameType);
            }
        }

        // Figure out from the selected drives table if we can keep the remove button
        // enabled.  If not, disable it.

        if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
            m_RemoveButton.setEnabled(true);
        else
            m_RemoveButton.setEnabled(false);
    }

    /**
     * Each selected drive table update signals an update to the unselected drive table.
     * Hence need to check which table generated the event before taking action (i.e. we
     * do not wish to reconfigure the volume candidate when the unselected drive table
     * updates).
     */
    public void tableChanged(TableModelEvent e) {
        ManualDriveSelectionTableModel src = (ManualDriveSelectionTableModel)e.getSource();
        int row = e.getFirstRow();

        if (row == TableModelEvent.HEADER_ROW || row == 0) {
             adjustColumnWidth();
        }

        if ( src == m_UnselectedTableModel )
            return;

        updateVolumeCandidate(null);
        if (src.getRowCount() > 0) {
            // Check hasPartialPair() if we are using RAID 1. Otherwise we are ok.
            if ( (m_RAIDLevel.getValue() == 1 && !src.hasPartialPair()) ||
                 m_RAIDLevel.getValue() == 0 ||
                 m_RAIDLevel.getValue() >= 3 && src.getRowCount() >= 3) {
                // The calculate button is enabled if the selected table model does not
                // contain a partial pair of drive.
                m_CalculateButton.setEnabled(! m_SelectedTableModel.hasPartialPair());
            } else {
                m_CalculateButton.setEnabled(false);
            }
        } else {
            m_CalculateButton.setEnabled(false);
        }
    }

    /**
     * This method removes the given list selection listener from the listener list.
     */
    public void removeListSelectionListener(ListSelectionListener listener) {
        m_SelectionListeners.removeElement(listener);
    }

    /**
     * Events can come from the add button, the remove button or the calculate button.
     * Add button events add to the selected drive table and removes from the unselected
     * drive table.  Removal events work conversly.  Calculate button events look up the
     * volume candidate for the selected drives.
     */
    public void actionPerformed(ActionEvent e) {
        Object[] toAdd = null;
        boolean success = true;

        if (e.getSource() == m_AddButton) {
            toAdd = m_UnselectedDrivesTable.getSelectedObjects();
            m_UnselectedTableModel.removeRows(m_UnselectedDrivesTable.getSelectedRows());
            m_SelectedTableModel.addRows(toAdd);
        } else if (e.getSource() == m_RemoveButton) {
            toAdd = m_SelectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.removeRows(m_SelectedDrivesTable.getSelectedRows());
            m_UnselectedTableModel.addRows(toAdd);
            m_UnselectedDrivesTable.performSort();
        } else if (e.getSource() == m_CalculateButton) {
            DriveInfo [] drives = m_SelectedTableModel.getDrives();
            // Check to make sure that the drives values are in range.
            if (drives.length > 1)
                success = SamUtilities.checkDriveAcceptableRange(drives);

            if (!success) {
                MessagePanel panel = new MessagePanel(Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
                                                      Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
                                                      3, 3, false);
                panel.setDefaultButton(DialogPanel.OK_LABEL);
                panel.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent evt) {
                            // Background task must be run from another thread.
                            GetVolumeCandidateTask task = new GetVolumeCandidateTask(
                                ManualDriveSelectionContentPanel.this,
                                m_Parent, m_SelectedTableModel.getDrives() );
                            task.start();
                    }
                });
                panel.setVisible(true);
                panel.showDialog(m_Parent, true);
            } else {
                // Background task must be run from another thread.
                GetVolumeCandidateTask task = new GetVolumeCandidateTask( this,
                                                                        m_Parent,
                                                                        m_SelectedTableModel.getDrives() );
                task.start();
            }
        }
    }

    /**
     * Checks whether the physical drive type in the model has changed.  If it has, or the
     * drive list has not been loaded yet, then the drive tables are updated.  Then the
     * focus is moved to the RAID level selection
     * panel.
     */
    public void refresh() {

        int type = m_DriveType;
        if ( getModel().get("Physical Drive Type") != null ) {
            type = ((PhysicalDriveType)getModel().get("Physical Drive Type")).getValue();
        }

        if ( type != m_DriveType || !m_DriveListLoaded ) {
            m_DriveType = type;
            updateDriveList(m_DriveType);
        }

        m_RaidSelectionPanel.getInitialFocusComponent().requestFocus();
    }

    /**
     * This method updates the model of this panel with the current volume candidate.
     */
    public boolean updateModel(boolean fromLast) {
        getModel().put("Volume Candidate", m_VolumeCandidate);
        return true;
    }

    /**
     * This method determines if all the data on this panel is valid.  If the volume
     * candidate is null because the panel can't find a volume candidate that meets the
     * required settings, then this method will return false.
     */
    public boolean isDataValid() {
        return (m_VolumeCandidate != null) ? true : false;
    }

    /**
     * Sets the RAID level of the RAID level selection panel.
     */
    void setNewRaidLevel(RAIDLevel newRaidLevel) {
        m_RaidSelectionPanel.setRaidLevel(newRaidLevel);
    }

    /**
     * Returns the RAID level associated with this content panels current volume candidate.
     */
    RAIDLevel getRAIDLevel() {
        return m_RAIDLevel;
    }

    /**
     * Reloads the available drives, keeping only drives that are not failed, are
     * available and sit in a tray, and of those only the given drive type unless it is 0.
     * The unselected drive table is refilled, the selected drive table cleared, and the
     * RAID level set to the override level or the default level for the drives.
     */
    private void updateDriveList(int driveType) {
        ArrayList tempList = new ArrayList();
        ArrayList tempList2 = new ArrayList();

        m_DriveListLoaded = true;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_AvailableDrives  = m_StorageArrayInfo.getDriveInfos();

        for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
            if ( (m_AvailableDrives[i].getStatus().getValue() != 6) &&
                (m_AvailableDrives[i].getAvailable() == true) &&
                 m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null) {
                tempList.add(m_AvailableDrives[i]);
            }
        }
        m_AvailableDrives = new DriveInfo[tempList.size()];
        tempList.toArray(m_AvailableDrives);

        if ( driveType != 0 ) {
            for ( int i = 0; i < m_AvailableDrives.length; i++ ) {
                if ( m_AvailableDrives[i].getPhyDriveType().getValue() == driveType )
                    tempList2.add(m_AvailableDrives[i]);
            }
            m_AvailableDrives = new DriveInfo[tempList2.size()];
            tempList2.toArray(m_AvailableDrives);
        }

        if (m_UnselectedTableModel != null) {
            m_UnselectedTableModel.setData(Arrays.asList(m_AvailableDrives));
            m_UnselectedDrivesTable.performSort();
            m_SelectedTableModel.clear();
        }
        if ( m_OverrideDefaultRAIDLevel ) {
            setNewRaidLevel(m_OverrideRAIDLevel);
        } else {
            m_RAIDLevel = m_RaidSelectionPanel.getDefaultRaidLevel(m_Facade.getStorageArrayInfo(),
                                                                   m_AvailableDrives);
            setNewRaidLevel(m_RAIDLevel);
        }
    }

    /**
     * Uses the given RAID level instead of the default one and reloads the drive list,
     * unless that level is already in use.
     */
    public void overrideDefaultRAIDLevel( RAIDLevel raidLevel ) {
        if ( m_OverrideRAIDLevel != null &&
             raidLevel.getValue() == m_OverrideRAIDLevel.getValue() &&
             m_RAIDLevel.getValue() == raidLevel.getValue()) {
            return;
        }
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = raidLevel;
        updateDriveList(m_DriveType);

    }

    /**
     * Clears all selected rows from the selected drive table and unselected drive table.
     * There should not be any selected rows in any of the tables after invoking this
     * method.
     */
    protected void clearSelectedRows() {
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }

    /**
     * Stores the new volume candidate, updates the summary strings from it and notifies
     * the listeners.
     */
    protected void updateVolumeCandidate(VolumeCandidateInfo newCandidate) {
        Object[] array = new Object[2];

        m_VolumeCandidate = newCandidate;

        if (m_VolumeCandidate != null) {
            // Set the appropriate summary strings to display a capacity and tray loss.
            m_VolumeCapacityString = (new DisplayCapacity()).format(m_VolumeCandidate.getRawSize());

            array[0] = new Integer(m_RAIDLevel.getValue());
            array[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), array));

            array[0] = new Integer(m_VolumeCandidate.getDriveInfos().length);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), array));

            if (m_VolumeCandidate.getTrayLossProtection()) {
                m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon("TRAY_LOSS_PROTECTION_ICON"));
            } else {
                if (m_RAIDLevel.getValue() == 0) {
                    m_TrayLossBooleanLabel.setText(Resource.getString(
                              "NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
                } else {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
                }
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"));
            }

            setSummaryEnabled(true);
        } else {
            m_VolumeCapacityString = (new DisplayCapacity()).format(0L);

            array[0] = new Integer(m_RAIDLevel.getValue());
            array[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString(
                                                             "RAID_CAPACITY_STRING"), array));

            array[0] = new Integer(0);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString(
                                                               "DRIVE_COUNT_STRING"), array));

            if (m_RAIDLevel.getValue() == 0) {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
            } else {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
            }

            m_TrayLossBooleanLabel.setIcon(Resource.getIcon("NO_TRAY_LOSS_PROTECTION_ICON"));

            setSummaryEnabled(false);
        }

        // Since the volume candidate has been updated, invoke the fireListSelectionEvent()
        // method.  Calls to this method are also controlled by the modifyingModel flag.
        fireListSelectionEvent();
    }

    /**
     * Creates a JPanel that has the component on the left aligned part of the JPanel.
     */
    private JPanel createLeftAdjustPanel(Component component) {
        JPanel aPanel = new JPanel();
        aPanel.setOpaque(false);
        aPanel.setLayout(new BoxLayout(aPanel, BoxLayout.X_AXIS));
        aPanel.add(component);
        aPanel.add(Box.createHorizontalGlue());

        return aPanel;
    }

    /**
     * This method sets the volumes RAID level summary to the new RAIDLevel parameter.  The
     * volume capacity text is reset and the summary area is updated.  The table model is
     * updated with its new pairing mode.
     */
    private void setRAIDLevel(RAIDLevel newRAIDLevel) {

        Object[] array = new Object[2];

        m_RAIDLevel = newRAIDLevel;
        array[0] = new Integer(m_RAIDLevel.getValue());
        array[1] = m_VolumeCapacityString;

        if (m_RAIDLevel.getValue() == 1) {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 3);
            m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedTableModel.enablePairing(true);
        } else {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            m_SelectedDrivesTable.setShowHorizontalLines(false);
            m_SelectedTableModel.enablePairing(false);
        }

        // Now update the volume summary strings.

        m_RAIDCapacityLabel.setText(MessageFormat.format(
                                    Resource.getString("RAID_CAPACITY_STRING"), array));
        updateVolumeCandidate(null);

        // Enable/Disable buttons based on current settings.
        valueChanged(new ListSelectionEvent(this, 0, 0, false));

        // Refesh the selected drives table to reflect the new mode.
        m_SelectedTableModel.fireTableDataChanged();

    }

    /**
     * Lets interested listeners know that the volume candidate has changed.
     */
    private void fireListSelectionEvent() {
        ListSelectionEvent evt;

        if (m_ModifyingModel)
            return;

        evt = new ListSelectionEvent(this, 0, 0, false);

        for (int i=0; i<m_SelectionListeners.size(); i++)
            ((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(evt);
    }

    /**
     * A volume must be available in order to enable lower lables.
     */
    private void setSummaryEnabled(boolean toEnable) {
        m_RAIDCapacityLabel.setEnabled(toEnable);
        m_NumberOfDrivesLabel.setEnabled(toEnable);
        m_TrayLossLabel.setEnabled(toEnable);
        m_TrayLossBooleanLabel.setEnabled(toEnable);
    }

    /**
     * Limits the width of the first two columns of both drive tables.
     */
    private void adjustColumnWidth() {

        SortEnabledJTable unselectedTable = m_UnselectedDrivesTable;
        SortEnabledJTable selectedTable = m_SelectedDrivesTable;

        if ((unselectedTable != null) && (selectedTable != null)) {
            unselectedTable.getColumnModel().getColumn(0).setMaxWidth(MIN_COL_WIDTH);
            unselectedTable.getColumnModel().getColumn(1).setMaxWidth(MIN_COL_WIDTH);
            selectedTable.getColumnModel().getColumn(0).setMaxWidth(MIN_COL_WIDTH);
            selectedTable.getColumnModel().getColumn(1).setMaxWidth(MIN_COL_WIDTH);
        }
    }

    /**
     * A background task for getting a set of volume candidates.  For RAID 1 the manually
     * chosen drives are reordered before performing the operation, the drives at even
     * positions first and then the drives at odd positions.
     */
    protected static class GetVolumeCandidateTask extends BackgroundTaskAdapter {

        VolumeCandidateInfo [] m_Candidates;
        DriveInfo [] m_Drives;
        private final ManualDriveSelectionContentPanel m_Target;

        GetVolumeCandidateTask( ManualDriveSelectionContentPanel target, Window window,
                                DriveInfo [] driveInfo ) {

            super(window, target.m_Facade);

            m_Target = target;
            m_Drives = driveInfo;
            if ( target.getRAIDLevel().getValue() == 1 ) {
                int index = 0;
                m_Drives = new DriveInfo[driveInfo.length];
                for ( int i = 0; i < driveInfo.length; i+=2 )
                    m_Drives[index++] = driveInfo[i];
                for ( int i = 1; i < driveInfo.length; i+=2 )
                    m_Drives[index++] = driveInfo[i];
            }

        }

        /**
         * Closes the parent window when the user cancels the password prompt.
         */
        public void passwordCancel() {
            m_Target.m_Parent.dispatchEvent(new WindowEvent(m_Target.m_Parent,
                                                          WindowEvent.WINDOW_CLOSING));
        }

        /**
         * Gets the volume candidates for the selected drives and the current RAID level.
         */
        public void performOp()
            throws ManagementOperationFailedException {
            m_Candidates = m_Target.m_Facade.getVolumeCandidatesBySelectedDrives(m_Drives,
                                                                            m_Target.getRAIDLevel(),
                                                                            m_Target.m_StorageArrayInfo);
        }

        /**
         * If the operation is successful, then update the volume candidate and fire a
         * validity notification to the listeners.  There may not be at least one volume
         * candidate for the desired RAID level.  This method will take care of this
         * situation.
         */
        public void success() {
            if (m_Candidates.length == 0) {
                MessagePanel noVolumeCandidatesMsgPanel = new MessagePanel(
                                    Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
                                    Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
                                    4, 3, false);

                    noVolumeCandidatesMsgPanel.setDefaultButton(DialogPanel.OK_LABEL);
                    noVolumeCandidatesMsgPanel.setVisible(true);
                    noVolumeCandidatesMsgPanel.showDialog(m_Target.m_Parent, true);

            } else {
                m_Target.updateVolumeCandidate(m_Candidates[0]);
            }

            m_Target.fireValidityChanged(m_Target.isDataValid());
        }
    }
}
