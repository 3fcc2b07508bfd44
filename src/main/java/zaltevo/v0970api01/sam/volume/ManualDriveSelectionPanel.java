package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0970api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.SortEnabledJTable;
import zaltevo.v0970api01.shared.SortEnabledTableModel;
import zaltevo.v0970api01.shared.WorkaroundJLabel;
import zaltevo.v0970api01.symbol.RAIDLevel;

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
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.table.TableModel;

/**
The panel that is used to make manual drive selections.

**/
public class ManualDriveSelectionPanel extends JPanel implements ActionListener, ListSelectionListener, TableModelListener
{
    // Access variables.
    Window m_Parent;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private RAIDLevel m_RAIDLevel = new RAIDLevel(5);

    // GUI objects.
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_CalculateButton;
    SortEnabledJTable m_UnselectedDrivesTable;
    SortEnabledJTable m_SelectedDrivesTable;
    private JLabel m_RAIDCapacityLabel = new JLabel();
    private JLabel m_NumberOfDrivesLabel = new JLabel();
    private JLabel m_TrayLossLabel = new JLabel();
    private JLabel m_TrayLossBooleanLabel = new JLabel(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"),
            Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"), SwingConstants.LEFT);
    private JLabel m_UnselectedDrivesLabel;
    private JLabel m_SelectedDrivesLabel;
    private String m_VolumeCapacityString;

    // Summary values.
    protected VolumeCandidateInfo m_VolumeCandidate;

    // Table model update flag for list selection listeners.
    private boolean m_ModifyingModel = false;
    private Vector m_SelectionListeners = new Vector(1);

    // Lists of needed drive information.
    private DriveInfo[] m_AvailableDrives;
    private DriveInfo[] m_UserSelectedDriveInfos;

    // Table models for selected and unselected drives.
    ManualDriveSelectionTableModel m_UnselectedTableModel;
    ManualDriveSelectionTableModel m_SelectedTableModel;

    // Preferred scrollable viewport size.
    private static final int PREFERRED_TABLE_VIEWPORT_WIDTH = 250;
    private static final int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;

    /**
    Creates a new ManualDriveSelectionPanel associated with the specified
    parent window and facade.

    @param  parent      The parent window to which this panel belongs if any; <code>null</code> otherwise.
    @param  facade      Communication facade that can be used to retrieve
                        volume candidates.
    @see    StorageArrayFacade
    **/
    public ManualDriveSelectionPanel(Window parent, StorageArrayFacade facade)
    {
        // Components.
        JPanel unselectedDrivesPanel;
        JPanel buttonPanel;
        JPanel summaryPanel;
        JPanel selectedDrivesPanel;

        // Layout managers.
        GridBagLayout overallLayout;
        GridBagConstraints overallGBC;
        GridBagLayout buttonPanelLayout;
        GridBagConstraints buttonPanelGBC;

        // Glue components.
        Component leftGlue;
        Component rightGlue;

        // Table sort column/ascending information arrays.
        int[] sortColumns = new int[2];
        boolean[] ascendingValues = new boolean[] { true, true };

        // Store the facade
        m_Parent = parent;
        m_Facade = facade;

        // Initialize the part and paint the screen.
        overallLayout = new GridBagLayout();
        overallGBC = new GridBagConstraints();

        // Initialize the glue components.
        leftGlue = Box.createGlue();

        // Initialize the panels.
        unselectedDrivesPanel = new JPanel();
        buttonPanel = new JPanel();
        buttonPanelLayout = new GridBagLayout();
        selectedDrivesPanel = new JPanel();
        summaryPanel = new JPanel();

        // Default to "any" type of drive
        updateDriveList(0);

        // Initialize the table models.
        m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives);
        m_SelectedTableModel = new ManualDriveSelectionTableModel();
        m_UnselectedTableModel.addTableModelListener(this);
        m_SelectedTableModel.addTableModelListener(this);

        // Layout the components.
        setLayout(overallLayout);

        // Unselected drives panel.
        unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));

            // Unselected drives label.
            m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
            m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
            unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));

            // Unselected drives table.
            m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
            sortColumns[0] = 0;
            sortColumns[1] = 1;
            m_UnselectedDrivesTable.setSortColumns(sortColumns, ascendingValues);
            m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            m_UnselectedDrivesTable.setShowHorizontalLines(true);
            m_UnselectedDrivesTable.setShowVerticalLines(false);
            m_UnselectedDrivesTable.setRowSelectionAllowed(false);
            m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
            m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH,
                    PREFERRED_TABLE_VIEWPORT_HEIGHT));
            m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
            JScrollPane scrollPane = new JScrollPane(m_UnselectedDrivesTable);
            scrollPane.getViewport().setBackground(UIManager.getColor("window"));
            unselectedDrivesPanel.add(scrollPane);

        // Button panel.
        buttonPanel.setLayout(buttonPanelLayout);

            // Allocate the GridBagLayout layout information.
            buttonPanelGBC = new GridBagConstraints();

            // Left glue.
            buttonPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
            buttonPanelGBC.fill = GridBagConstraints.VERTICAL;
            buttonPanelLayout.setConstraints(leftGlue, buttonPanelGBC);
            buttonPanel.add(leftGlue);

            // Add button.
            m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
            m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
            m_AddButton.setEnabled(false);
            m_AddButton.addActionListener(this);
            m_AddButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(5, 5, 5, 5), m_AddButton.getBorder()));

            // Remove button.
            m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
            m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
            m_RemoveButton.setEnabled(false);
            m_RemoveButton.addActionListener(this);
            m_RemoveButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEmptyBorder(5, 5, 5, 5), m_RemoveButton.getBorder()));

            // Add the buttons to the button panel.
            buttonPanelGBC.fill = GridBagConstraints.HORIZONTAL;
            buttonPanelLayout.setConstraints(m_AddButton, buttonPanelGBC);
            buttonPanel.add(m_AddButton);

            buttonPanelLayout.setConstraints(m_RemoveButton, buttonPanelGBC);
            buttonPanel.add(m_RemoveButton);

            // Right glue.
            buttonPanelGBC.fill = GridBagConstraints.VERTICAL;
            rightGlue = Box.createGlue();
            buttonPanelGBC.gridwidth = GridBagConstraints.REMAINDER;
            buttonPanelGBC.gridheight = GridBagConstraints.REMAINDER;
            buttonPanel.add(rightGlue);

        // Selected drives panel.
        selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));
            m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
            selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));
            m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
            m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            m_SelectedDrivesTable.setShowHorizontalLines(true);
            m_SelectedDrivesTable.setShowVerticalLines(false);
            m_SelectedDrivesTable.setRowSelectionAllowed(false);
            m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
            m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class,
                    new PairTableCellRenderer());
            m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH,
                    PREFERRED_TABLE_VIEWPORT_HEIGHT));
            m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);

            // Add the focus listeners for the drive tables.
            m_UnselectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure(this));

            m_SelectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure2(this));

            JScrollPane selectedScrollPane = new JScrollPane(m_SelectedDrivesTable);
            selectedScrollPane.getViewport().setBackground(UIManager.getColor("window"));
            selectedDrivesPanel.add(selectedScrollPane);

        // Summary panel.
            // Build the Calculate button.
            m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
            m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
            m_CalculateButton.addActionListener(this);
            m_CalculateButton.addFocusListener(new ManualDriveSelectionPanelClosure3(this));
            m_CalculateButton.setEnabled(false);

            // Build the internal Tray Loss panel.
            m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
            JPanel trayLossPanel = new JPanel();
            trayLossPanel.setLayout(new BoxLayout(trayLossPanel, BoxLayout.X_AXIS));
            trayLossPanel.add(m_TrayLossLabel);
            trayLossPanel.add(Box.createHorizontalStrut(3));  // 3 pixel spacer between Tray Loss label and boolean
            trayLossPanel.add(m_TrayLossBooleanLabel);

        summaryPanel.setLayout(new GridBagLayout());
            GridBagConstraints summaryConstraints = new GridBagConstraints();
            summaryConstraints.anchor = GridBagConstraints.NORTHWEST;
            summaryConstraints.gridy = 0;
            summaryConstraints.gridx = 0;
            summaryConstraints.gridheight = 1;
            summaryConstraints.gridwidth = 1;
            summaryConstraints.fill = GridBagConstraints.NONE;
            summaryConstraints.insets = new Insets(5,0,5,0);  // Spacing between elements
            summaryPanel.add(m_CalculateButton, summaryConstraints);
            summaryConstraints.gridx = 0;
            summaryConstraints.gridy = GridBagConstraints.RELATIVE;
            summaryConstraints.anchor = GridBagConstraints.WEST;
            summaryConstraints.weightx = 0.0;
            summaryConstraints.weighty = 0.0;
            summaryConstraints.gridheight = 1;
            summaryConstraints.gridwidth = 1;
            summaryConstraints.insets = new Insets(0,0,0,0);
            summaryPanel.add(m_RAIDCapacityLabel, summaryConstraints);
            summaryPanel.add(m_NumberOfDrivesLabel, summaryConstraints);
            summaryConstraints.gridheight = GridBagConstraints.REMAINDER;  // The Tray Loss panel is the last row
            summaryPanel.add(trayLossPanel, summaryConstraints);

        // Add the panels to the frame.

        // Initialize the layout constraints for the unselected drives panel.
        overallGBC.gridx = 0;
        overallGBC.gridy = 0;
        overallGBC.gridwidth = 3;
        overallGBC.gridheight = 1;
        overallGBC.weightx = 1.0;
        overallGBC.weighty = 1.0;
        overallGBC.fill = GridBagConstraints.BOTH;
        overallLayout.setConstraints(unselectedDrivesPanel, overallGBC);
        add(unselectedDrivesPanel);

        // Initialize the layout constraints for the button panel.
        overallGBC.gridx = 3;
        overallGBC.gridy = 0;
        overallGBC.gridwidth = 1;
        overallGBC.fill = GridBagConstraints.NONE;
        overallGBC.weightx = 0.0;
        overallGBC.weighty = 1.0;
        overallLayout.setConstraints(buttonPanel, overallGBC);
        add(buttonPanel);

        // Initialize the layout constraints for the selected drives panel.
        overallGBC.gridx = 4;
        overallGBC.gridy = 0;
        overallGBC.fill = GridBagConstraints.BOTH;
        overallGBC.gridwidth = 3;
        overallGBC.gridheight = 1;
        overallGBC.weightx = 1.0;
        overallGBC.weighty = 1.0;
        overallLayout.setConstraints(selectedDrivesPanel, overallGBC);
        add(selectedDrivesPanel);

        // Initialize the layout constraints for the summary panel.
        overallGBC.gridx = 4;
        overallGBC.gridy = 1;
        overallGBC.anchor = GridBagConstraints.NORTHWEST;
        overallGBC.fill = GridBagConstraints.NONE;
        overallGBC.gridheight = 1;
        overallGBC.gridwidth = 2;
        overallGBC.weightx = 0.0;
        overallGBC.weighty = 0.0;
        overallGBC.insets = new Insets(0,0,0,0);
        overallLayout.setConstraints(summaryPanel, overallGBC);
        add(summaryPanel);

        // Set keyboard navigation on the tables.
        m_UnselectedDrivesTable.setNextFocusableComponent(scrollPane);
        scrollPane.setNextFocusableComponent(m_AddButton);
        m_AddButton.setNextFocusableComponent(m_RemoveButton);
        m_RemoveButton.setNextFocusableComponent(m_SelectedDrivesTable);
        m_SelectedDrivesTable.setNextFocusableComponent(selectedScrollPane);
        selectedScrollPane.setNextFocusableComponent(m_CalculateButton);
    }

    /**
    Creates a panel that left-adjusts the specified component.  Additional
    components added to the panel are right-adjusted.

    @param  component The component to be left-adjusted.
    @return The surrounding panel.
    **/
    private JPanel createLeftAdjustPanel(Component component)
    {
        JPanel leftAdjustPanel = new JPanel();
        leftAdjustPanel.setOpaque(false);
        leftAdjustPanel.setLayout(new BoxLayout(leftAdjustPanel, BoxLayout.X_AXIS));
        leftAdjustPanel.add(component);
        leftAdjustPanel.add(Box.createHorizontalGlue());
        return leftAdjustPanel;
    }

    /**
    Requests that the panel clear selected rows in its tables.
    **/
    protected void clearSelectedRows()
    {
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }

    /**
    Fires a list selection event to all of the registered list
    selection listeners of the panel.
    **/
    private void fireListSelectionEvent()
    {
        ListSelectionEvent e;
        ListSelectionListener listener;

        // Don't notify if we are modifying the model.
        if (m_ModifyingModel)
            return;

        // Initialize the event object.
        e = new ListSelectionEvent(this, 0, 0, false);

        // Iterate through the listeners and notify them.
        for(int i = 0; i < m_SelectionListeners.size(); i ++)
        {
            listener = (ListSelectionListener)m_SelectionListeners.elementAt(i);
            listener.valueChanged(e);
        }
    }

    /**
    Requests the screen to update itself with a volume candidate indicated
    by the specified volume candidate information.

    @param  volumeCandidate The volume candidate info to be used to in the update.
    **/
    protected void updateVolumeCandidate(VolumeCandidateInfo volumeCandidate)
    {
        Object[] args = new Object[2];

        // Store the volume candidate.
        m_VolumeCandidate = volumeCandidate;

        // Update the summary information.
        if (m_VolumeCandidate != null) {
            m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit(m_VolumeCandidate.getRawSize(), 1);

            args[0] = new Integer(m_VolumeCandidate.getDriveCount());
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));

            args[0] = new Integer(m_RAIDLevel.getValue());
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));

            // Set the internal Tray Loss text and icon.
            if (m_VolumeCandidate.getTrayLossProtection()){
                m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "TRAY_LOSS_PROTECTION_ICON"));
            } else {
                if (m_RAIDLevel.getValue() == 0){
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
                } else {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
                }
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));
            }

            setSummaryEnabled(true);
        } else {
            m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit(0.0, 1);

            args[0] = new Integer(0);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));

            args[0] = new Integer(m_RAIDLevel.getValue());
            args[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));

            // Set the internal Tray Loss text and icon.
            if (m_RAIDLevel.getValue() == 0){
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
            } else {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
            }
            m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));

            setSummaryEnabled(false);
        }

        // Fire a list selection event.
        fireListSelectionEvent();
    }

    /**
    Invoked when the selection is changed in one of the unselected or
    selected tables.

    @param  e   The list selection event.
    @see ListSelectionListener
    **/
    public void valueChanged(ListSelectionEvent e)
    {
        boolean SameKind = true;
        int kind;

        // If this is an adjustment, then ignore it.
        if (e.getValueIsAdjusting())
            return;

        // Determine if any are selected and update the add button.
        if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
        {
            Object[] selectedObjects = m_UnselectedDrivesTable.getSelectedObjects();
            if (m_SelectedTableModel.getDriveCount() > 0)
            {
                kind = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
            }
            else
            {
                kind = ((DriveInfo)selectedObjects[0]).getPhyDriveType().getValue();
            }
            for (int j = 0; j < selectedObjects.length; j++)
            {
                if (((DriveInfo)selectedObjects[j]).getPhyDriveType().getValue() != kind)
                {
                    SameKind = false;
                    break;
                }
            }
            if (m_RAIDLevel.getValue() == 1)
            {
                if (m_UnselectedDrivesTable.getSelectedRowCount() == 2)
                {
                    m_AddButton.setEnabled(SameKind & true);
                }
                else
                {
                    m_AddButton.setEnabled(SameKind & false);
                }
            }
            else
            {
                if(m_RAIDLevel.getValue() == 0)
                {
                    m_AddButton.setEnabled(SameKind & true);
                }
                else if (m_SelectedDrivesTable.getModel().getRowCount() < 3)
                {
                    if (m_UnselectedDrivesTable.getSelectedRowCount() < (3-m_SelectedDrivesTable.getModel().getRowCount()))
                    {
                        m_AddButton.setEnabled(SameKind & false);
                    }
                    else
                    {
                        m_AddButton.setEnabled(SameKind & true);
                    }
                }
                else
                {
                    m_AddButton.setEnabled(SameKind & true);
                }
            }
        }
        else
        {
            m_AddButton.setEnabled(false);
        }

        // Determine if any are selected and update the remove button.
        if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
        {
            m_RemoveButton.setEnabled(true);
        }
        else
        {
            m_RemoveButton.setEnabled(false);
        }
    }

    /**
    Updates the list of currently available drives.

    @param  phyDriveType The drive type to be included in the update.
    **/
    void updateDriveList(int phyDriveType)
    {
        int i;
        List driveList;
        List selectedDrivesInfoList;

        // Create an array list to contain the volume and drive info.
        driveList = new ArrayList();
        selectedDrivesInfoList = new ArrayList();

        // Refresh the storage array information.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        // Create a list of the available drives.
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();
        for(i = 0; i < m_AvailableDrives.length; i ++)
        {
            // Only available drives with tray information and a status other than 6 are allowed
            if((m_AvailableDrives[i].getStatus().getValue() != 6) &&
                (m_AvailableDrives[i].getAvailable()) &&
                    (m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null)) {
                driveList.add(m_AvailableDrives[i]);
            }
        }
        // Put the available drives back in the array
        m_AvailableDrives = new DriveInfo[driveList.size()];
        driveList.toArray(m_AvailableDrives);

        // if the type isn't the wildcard, then we need to trim the list to this type
        if (phyDriveType != 0)
        {
            for (int j = 0; j < m_AvailableDrives.length; j++)
            {
                if (m_AvailableDrives[j].getPhyDriveType().getValue() == phyDriveType)
                {
                    selectedDrivesInfoList.add(m_AvailableDrives[j]);
                }
            }
            m_AvailableDrives = new DriveInfo[selectedDrivesInfoList.size()];
            selectedDrivesInfoList.toArray(m_AvailableDrives);
        }

    if (m_UnselectedTableModel != null)
    {
            // Set the drives in the table model.
        m_UnselectedTableModel.setData(m_AvailableDrives);
        m_UnselectedDrivesTable.performSort();
        m_SelectedTableModel.clear();
    }
    }

    /**
    Invoked when the tables models causes a table changed.

    @param  e   The table model event.
    @see TableModelListener
    **/
    public void tableChanged(TableModelEvent e)
    {
        TableModel tableModel;
        int row;

        // Get a reference to the table model.
        tableModel = (TableModel)e.getSource();

        // Get the starting row.
        row = e.getFirstRow();

        // Size the columns, if necessary.
        if (row == TableModelEvent.HEADER_ROW || row == 0)
            adjustColumnWidth();

        // If the source is the unselected drives table, then exit.
        if (tableModel == m_UnselectedTableModel)
            return;

        // Otherwise, invalidate the summary calculation.
        updateVolumeCandidate(null);

        // Update the buttons.
        if (tableModel.getRowCount() > 0)
        {
            // Enable the calculate button accordingly to RAID level
            if (m_RAIDLevel.getValue() == 1 ||
                    m_RAIDLevel.getValue() == 0 ||
                    (m_RAIDLevel.getValue() >= 3 &&
                        tableModel.getRowCount() >= 3))
            {
                // Enable the calculate button.
                m_CalculateButton.setEnabled(true);
            }
            else
            {
                // Disable the calculate button.
                m_CalculateButton.setEnabled(false);
            }
        }
        else
        {
            m_CalculateButton.setEnabled(false);
        }
    }

    /**
    Invoked when the unselected panel fires an action event, such as a button
    being pressed.

    @param  e   The action event.
    @see    ActionListener
    **/
    public void actionPerformed(ActionEvent e)
    {
        MessageBox mb = null;
        Object[] selectedObjects;
        DriveInfo[] driveInfoList;
        boolean isCapacityAcceptable = true;

        // Determine what operation to perform.
        if(e.getSource() == m_AddButton)
        {
            // Remove the rows from the unselected drives table.
            selectedObjects = m_UnselectedDrivesTable.getSelectedObjects();
            m_UnselectedTableModel.removeRows(m_UnselectedDrivesTable.getSelectedRows());

            // Add the rows to the selected drives table.
            m_SelectedTableModel.addRows(selectedObjects);
        }
        else if(e.getSource() == m_RemoveButton)
        {
            // Remove the rows from the selected drives table.
            selectedObjects = m_SelectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.removeRows(m_SelectedDrivesTable.getSelectedRows());

            // Add the rows to the unselected drives table.
            m_UnselectedTableModel.addRows(selectedObjects);

            // Sort the table to put everything back in its place.
            m_UnselectedDrivesTable.performSort();
        }

        // Initiate a volume candidate retrieval request.
        else if (e.getSource() == m_CalculateButton)
        {
            // Check drive capacity is acceptable here
            // Get all the user inputed drives
            driveInfoList = m_SelectedTableModel.getDrives();
            // Check the drive capacity range
            if (driveInfoList.length > 1) {
                isCapacityAcceptable = SamUtilities.checkDriveAcceptableRange(driveInfoList);
            }
            // If drive capacity is not acceptable, popup a window to notify user
            if (! isCapacityAcceptable) {
                // Indicate drive capacity is not acceptable here
                mb = new MessageBox(m_Parent,
		                    Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
		                    Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
                            3,
                            4,
                            10);
                mb.addWindowListener(new ManualDriveSelectionPanelClosure4(this));
                mb.setVisible(true);
            } else {
                // Start a getVolumeCandidates task.
                new GetVolumeCandidateTask(this, m_Parent, m_SelectedTableModel.getDrives()).start();
            }
        }

    }

    /**
    Requests the volume candidate info associated with the currently selected
    drive information.

    @return The calculated volume candidate info; <code>null</code> otherwise.
    **/
    VolumeCandidateInfo getVolumeCandidateInfo()
    {
        if(m_VolumeCandidate == null)
            return null;
        return m_VolumeCandidate;
    }

    /**
    Queries the panel to retrieve the number of selected drives.

    @return The number of selected drives.
    **/
    public int getNumberOfSelectedDrives()
    {
        return m_SelectedTableModel.getRowCount();
    }

    /**
    Retrieves the RAID level that we are currently using to calculate.

    @return The current raid level.
    **/
    RAIDLevel getRAIDLevel()
    {
        return m_RAIDLevel;
    }

    /**
    Causes the panel to update its configuration to properly represent the
    specified RAID level.

    @param  raidLevel   The RAID level to use to update the panel.
    **/
    void setRAIDLevel(RAIDLevel raidLevel)
    {
        // The temporary string to use to store the updated string.
        Object[] args = new Object[2];

        // Store the raid level.
        m_RAIDLevel = raidLevel;

        // Update the capacity label with the RAID level and volume capacity.
        args[0] = new String(m_RAIDLevel.getValue() + "");
        args[1] = m_VolumeCapacityString;

        // Set the row height so that it matches the number of required drives.
        if (m_RAIDLevel.getValue() == 1) {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
            m_SelectedTableModel.enablePairing(true);
        } else {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            m_SelectedTableModel.enablePairing(false);
        }
        m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));

        // Clear the summary values and inform any listeners that we
        // have updated the table model.
        updateVolumeCandidate(null);
        valueChanged(new ListSelectionEvent(this, 0, 0, false));
    }

    /**
    Sets the user defined drives that the panel should use in computing
    the volume candidate.

    @param  driveInfoList The user defined list of drive information.
    **/
    void setUserDefinedDrives(DriveInfo[] driveInfoList)
    {
        // If the array is null or empty, choose the RAID level from the available drives and exit.
        if(driveInfoList == null || driveInfoList.length == 0)
        {
           if ( m_AvailableDrives.length >= 3 ) { // maintain RAID level 5
                setRAIDLevel(new RAIDLevel(5));
           } else if ( m_AvailableDrives.length ==  2 ) { // maintain RAID level 1
                setRAIDLevel(new RAIDLevel(1));
           } else if ( m_AvailableDrives.length == 1 ) { // maintain RAID level 0
                setRAIDLevel(new RAIDLevel(0));
           }
            return;
        }

        // Store the drive list.
        m_UserSelectedDriveInfos = driveInfoList;

        if(m_UserSelectedDriveInfos.length % 2 == 0)
        {
            // If there is an even number of drives selected, try to set the RAID level
            // to level 1, mirror.
            setRAIDLevel(new RAIDLevel(1));
        }
        else
        {
            if(m_UserSelectedDriveInfos.length >= 3)
            {
                // If there is an odd number of drives selected, try to set the RAID level
                // to level 5.
                setRAIDLevel(new RAIDLevel(5));
            }
            else {
                // Don't even have enough disks to make RAID 5, so must be RAID 0.
                setRAIDLevel(new RAIDLevel(0));
            }
        }

        // Add the drives to the selected table and remove them from the
        // unselected table.
        m_SelectedTableModel.clear();
        m_SelectedTableModel.addRows(driveInfoList);
        for(int i = 0; i < driveInfoList.length; i ++)
        {
            m_UnselectedTableModel.removeRow(m_UnselectedTableModel.getRowForObject(driveInfoList[i]));
        }
    }

    /**
    Adds a list selection listener to the panel that will be informed when
    the drive candidate has been modified based on a change to the drive
    configuration.

    @param  listener    The list selection listener to add.
    **/
    public void addListSelectionListener(ListSelectionListener listener)
    {
        // If the listener is not already in the list, then add it.
        if(!m_SelectionListeners.contains(listener))
            m_SelectionListeners.addElement(listener);
    }

    /**
    Removes the list selection listener from the list of listeners.

    @param  listener    The list selection listener to remove.
    @see    ListSelectionListener
    **/
    public void removeListSelectionListener(ListSelectionListener listener)
    {
        // Remove the listener from the list.
        m_SelectionListeners.removeElement(listener);
    }

    /**
    Enables or disables the summary information.

    @param  enable  Indicates whether to enable or disable the summary.
    **/
    private void setSummaryEnabled(boolean enable)
    {
        m_RAIDCapacityLabel.setEnabled(enable);
        m_NumberOfDrivesLabel.setEnabled(enable);
        m_TrayLossLabel.setEnabled(enable);
        m_TrayLossBooleanLabel.setEnabled(enable);
    }

    /**
    Handles the adjustment of the widths of the columns in both the selected and
    unselected tables.
    **/
    private void adjustColumnWidth()
    {
        // Store the preferred width.
        int[] preferredColumnWidthArray;

        // Create a workaround label.
        JLabel label = new WorkaroundJLabel();

        // Create shortcut variables.
        SortEnabledJTable unselected;
        SortEnabledTableModel model;

        SortEnabledJTable swap;

        // Initialize the variables.
        unselected = m_UnselectedDrivesTable; // Unselected table.
        model = m_UnselectedTableModel; // Unselected model.
        swap = m_SelectedDrivesTable;

        // If either of the tables does not exist yet, then exit.
        if(unselected == null || swap == null)
            return;

        // Determine how many columns are in each table.
        int columns = unselected.getColumnModel().getColumnCount();

        // Create a new array for preferred values.
        preferredColumnWidthArray = new int[columns];

        // Determine if we have any rows; measure from the selected table if only it has rows.
        boolean hasRows = false;
        if (unselected.getRowCount() > 0)
        {
            hasRows = true;
        }
        else if (swap.getRowCount() > 0)
        {
            if (m_SelectedTableModel.getObjectAtRow(0) instanceof ManualDriveSelectionTableModel.Pair)
            {
                hasRows = false;
            }
            else
            {
                unselected = m_SelectedDrivesTable;
                swap = m_UnselectedDrivesTable;
                hasRows = true;
            }
        }

        // Set the primary to the maximum length of the column and the
        // secondary to the maximum length of any element of the column.
        for(int itr2 = 0; itr2 < columns; itr2 ++)
        {
            // Get the name of the column.
            label.setText(model.getColumnName(itr2).trim());

            // Determine the length of the column header.
            preferredColumnWidthArray[itr2] = label.getPreferredSize().width;

            // If we have any rows, then initialize the array of column
            // widths.
            if(hasRows)
            {
                // Get the value of the column.
                label.setText(unselected.getValueAt(0, itr2).toString());

                // Set the preferred column width to the maximum
                // of the two values.
                if (label.getPreferredSize().width > preferredColumnWidthArray[itr2])
                    preferredColumnWidthArray[itr2] = label.getPreferredSize().width;
            }
        }

        // Apply the preferred widths to both tables.
        for(int itr2 = 0; itr2 < columns; itr2 ++)
        {
            unselected.getColumnModel().getColumn(itr2).setPreferredWidth(preferredColumnWidthArray[itr2] + 10);
            swap.getColumnModel().getColumn(itr2).setPreferredWidth(preferredColumnWidthArray[itr2] + 10);
        }
    }

    /**
    Background task that retrieves the volume candidates for the selected drives.

    **/
    protected static class GetVolumeCandidateTask extends BackgroundTaskAdapter
    {
        VolumeCandidateInfo[] mi_Candidates;
        DriveInfo[] mi_Drives;

        private final ManualDriveSelectionPanel panel;

        GetVolumeCandidateTask(ManualDriveSelectionPanel panel, Window parent, DriveInfo[] driveDetails)
        {
            super(parent, panel.m_Facade);

            this.panel = panel;
            int i, j;
            mi_Drives = driveDetails;
            // We have to shuffle in RAID 1 case.
            if (panel.getRAIDLevel().getValue() == 1)
            {
                mi_Drives = new DriveInfo[driveDetails.length];
                j = 0;
                for (i = 0; i < driveDetails.length; i+= 2)
                    mi_Drives[j++] = driveDetails[i];
                for (i = 1; i < driveDetails.length; i+= 2)
                    mi_Drives[j++] = driveDetails[i];
            }
        }

        public void performOp() throws ManagementOperationFailedException
        {

            // Invoke the retrieval method.
            mi_Candidates = panel.m_Facade.getVolumeCandidatesBySelectedDrives(mi_Drives, panel.getRAIDLevel(), panel.m_StorageArrayInfo);
        }

        public void passwordCancel()
        {
            // Create the window closing event.
            WindowEvent wndEvt = new WindowEvent(panel.m_Parent, WindowEvent.WINDOW_CLOSING);

            // Dispatch the window closing event.
            panel.m_Parent.dispatchEvent(wndEvt);
        }

        public void success()
        {
            MessageBox mb = null;
            // Only add the first candidate.
            if(mi_Candidates.length == 0){
                mb = new MessageBox(
                                    panel.m_Parent,
				                    Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
				                    Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
                                    18,
                                    4,
                                    10);
                mb.setVisible(true);
            }
            else
            {
                panel.updateVolumeCandidate(mi_Candidates[0]);
            }

        }
    }

}
