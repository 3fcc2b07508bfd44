/*
 * Shows a panel with two drive tables and a summary area. The user moves drives from the
 * unselected table to the selected table, then asks the storage array for a volume candidate built
 * from the selected drives at the current RAID level. The constructor loads the usable drives
 * through updateDriveList, then builds the two table models, and the panel listens to both. Row
 * highlighting in valueChanged decides whether Add and Remove are enabled. Add and Remove move
 * rows between the models, and the resulting tableChanged clears the shown candidate and decides
 * whether Calculate is enabled. Calculate runs GetVolumeCandidateTask, whose success passes the
 * first candidate to updateVolumeCandidate, which then notifies the registered listeners.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.RAIDLevel;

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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

// This panel allows user to move drives from one table to another and reports
// whether resulting drive set is capable of tray loss protection
public class ManualDriveSelectionPanel extends JPanel implements ActionListener,
    ListSelectionListener, TableModelListener
{
    /**
     * Both tables use this viewport size, so they start out the same size on each side of the
     * buttons.
     */
    private static final int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
    private static final int PREFERRED_TABLE_VIEWPORT_WIDTH = 250;

    /**
     * This window owns the message boxes and the background task, and GetVolumeCandidateTask also
     * sends it a closing event when the password prompt is cancelled.
     */
    Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Refreshed on each updateDriveList call and passed to the facade when candidates are
     * requested, so the request uses the same snapshot the drive list came from.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Starts at 5 until setRAIDLevel is called; it drives the Add and Calculate rules, the pairing
     * mode and the summary text.
     */
    private RAIDLevel m_RAIDLevel = new RAIDLevel( 5 );

    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_CalculateButton;
    SortEnabledJTable m_UnselectedDrivesTable;
    SortEnabledJTable m_SelectedDrivesTable;
    
    private JLabel m_RAIDCapacityLabel = new JLabel();
    private JLabel m_NumberOfDrivesLabel = new JLabel();
    private JLabel m_TrayLossLabel = new JLabel();
    /**
     * Starts in the no-protection state; only a candidate reporting tray loss protection switches
     * it to the positive text and icon.
     */
    private JLabel m_TrayLossBooleanLabel = new JLabel(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"),
                            Resource.getIcon(ManualDriveSelectionPanel.class,
                                "NO_TRAY_LOSS_PROTECTION_ICON"), JLabel.LEFT);
    private JLabel m_UnselectedDrivesLabel;
    private JLabel m_SelectedDrivesLabel;

    /**
     * Holds the formatted raw size of the current candidate, or the zero-size text when there is
     * none; setRAIDLevel reuses it when it rewrites the capacity label.
     */
    private String m_VolumeCapacityString;

    /**
     * The last candidate shown; it is set back to null whenever the selected drives or the RAID
     * level change.
     */
    protected VolumeCandidateInfo m_VolumeCandidate;

    // suppresses listener notification while set
    private boolean m_ModifyingModel = false;

    /**
     * Filled by addListSelectionListener, which rejects duplicates, and read by
     * fireListSelectionEvent.
     */
    private Vector m_SelectionListeners = new Vector(1);

    /**
     * The drives left after updateDriveList filters them; it also refills the unselected table on
     * entering RAID 1 and picks the default RAID level in setUserDefinedDrives.
     */
    private DriveInfo[] m_AvailableDrives;

    private DriveInfo[] m_UserSelectedDriveInfos;

    /**
     * The unselected model starts with m_AvailableDrives and the selected model starts empty; the
     * selected model can switch into pairing mode for RAID 1.
     */
    ManualDriveSelectionTableModel m_UnselectedTableModel;
    ManualDriveSelectionTableModel m_SelectedTableModel;

    public ManualDriveSelectionPanel( Window parent, StorageArrayFacade facade )
    {
        m_Parent = parent;

        m_Facade = facade;

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        Component glue = Box.createGlue();
        JPanel unselectedDrivesPanel = new JPanel();
        JPanel actionButtonsPanel = new JPanel();
        GridBagLayout actionButtonsLayout = new GridBagLayout();
        JPanel selectedDrivesPanel = new JPanel();
        JPanel summaryPanel = new JPanel();

        int[] cols = new int[2];
        boolean[] asc = {true, true};

        // Must run before m_UnselectedTableModel is created, because that model is seeded from
        // m_AvailableDrives; driveType 0 skips the type filter, and because the models are still
        // null it skips the table refresh.
        updateDriveList(0);

        m_UnselectedTableModel = new ManualDriveSelectionTableModel( m_AvailableDrives );
        m_SelectedTableModel = new ManualDriveSelectionTableModel();

        // Both models report to tableChanged: a change in the unselected model only resizes
        // columns, while a change in the selected model also resets the candidate and the
        // Calculate button.
        m_UnselectedTableModel.addTableModelListener( this );
        m_SelectedTableModel.addTableModelListener( this );

        setLayout( layout );
        unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));

        m_UnselectedDrivesLabel = new JLabel( Resource.getString( "VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES" ) );
        m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
        unselectedDrivesPanel.add( createLeftAdjustPanel(m_UnselectedDrivesLabel) );

        m_UnselectedDrivesTable = new SortEnabledJTable( m_UnselectedTableModel );
        // Initial sort is on column 0 and then column 1, both ascending, as given by the asc
        // array.
        cols[0] = 0;
        cols[1] = 1;
        m_UnselectedDrivesTable.setSortColumns( cols, asc );
        m_UnselectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        m_UnselectedDrivesTable.setShowHorizontalLines( true );
        m_UnselectedDrivesTable.setShowVerticalLines( false );
        m_UnselectedDrivesTable.setRowSelectionAllowed( false );
        // Highlighting rows in either table runs valueChanged, which recomputes the Add and Remove
        // buttons.
        m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener( this );
        m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH,
                                                                                        PREFERRED_TABLE_VIEWPORT_HEIGHT));
        m_UnselectedDrivesLabel.setLabelFor( m_UnselectedDrivesTable );
        JScrollPane unselectedScrollPane =  new JScrollPane( m_UnselectedDrivesTable );
        unselectedScrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
        unselectedDrivesPanel.add(unselectedScrollPane);

        actionButtonsPanel.setLayout( actionButtonsLayout );
        constraints = new GridBagConstraints();
        // With gridwidth REMAINDER, each component added to the button panel takes its own row, so
        // glue, Add and Remove stack vertically.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.VERTICAL;
        actionButtonsLayout.setConstraints( glue, constraints );
        actionButtonsPanel.add( glue );

        m_AddButton = new JButton(Resource.getString( "VOLUME_CANDIDATE_PANEL_ADD" ));
        m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
        // Both buttons stay disabled until valueChanged finds highlighted rows that meet the RAID
        // rules.
        m_AddButton.setEnabled( false );
        m_AddButton.addActionListener( this );
        // Wraps the button's own border in a 5-pixel empty margin, which spaces the two stacked
        // buttons apart.
        m_AddButton.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5), m_AddButton.getBorder()));
        m_RemoveButton = new JButton(Resource.getString( "VOLUME_CANDIDATE_PANEL_REMOVE" ));
        m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
        m_RemoveButton.setEnabled( false );
        m_RemoveButton.addActionListener( this );
        m_RemoveButton.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5), m_RemoveButton.getBorder()));

        // Horizontal fill stretches Add and Remove to the column width, so both buttons come out
        // equally wide.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        actionButtonsLayout.setConstraints(  m_AddButton, constraints );
        actionButtonsPanel.add( m_AddButton );

        actionButtonsLayout.setConstraints(  m_RemoveButton, constraints );
        actionButtonsPanel.add( m_RemoveButton );

        constraints.fill = GridBagConstraints.VERTICAL;
        Component glue2 = Box.createGlue();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        actionButtonsPanel.add( glue2 );

        selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));

        m_SelectedDrivesLabel = new JLabel( Resource.getString( "VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES" ) );
        m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
        selectedDrivesPanel.add( createLeftAdjustPanel( m_SelectedDrivesLabel) );

        m_SelectedDrivesTable = new SortEnabledJTable( m_SelectedTableModel );
        m_SelectedDrivesTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        m_SelectedDrivesTable.setShowHorizontalLines( true );
        m_SelectedDrivesTable.setShowVerticalLines( false );
        m_SelectedDrivesTable.setRowSelectionAllowed( false );
        m_SelectedDrivesTable.getSelectionModel().addListSelectionListener( this );
        // Cells of type Pair in the selected table are drawn by PairTableCellRenderer; these
        // appear when the model pairs drives for RAID 1.
        m_SelectedDrivesTable.setDefaultRenderer( ManualDriveSelectionTableModel.Pair.class, new PairTableCellRenderer() );

        m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH,
                                                                                        PREFERRED_TABLE_VIEWPORT_HEIGHT));

        m_SelectedDrivesLabel.setLabelFor( m_SelectedDrivesTable );

        m_UnselectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure(this));

        m_SelectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure2(this));

        JScrollPane selectedScrollPane = new JScrollPane( m_SelectedDrivesTable );
        selectedScrollPane.getViewport().setBackground( UIManager.getColor( "window" ) );
        selectedDrivesPanel.add( selectedScrollPane );

        m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
        m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
        m_CalculateButton.addActionListener(this);
        m_CalculateButton.addFocusListener(new ManualDriveSelectionPanelClosure3(this));
        // Starts disabled; tableChanged enables it once the selected table holds enough rows for
        // the current RAID level.
        m_CalculateButton.setEnabled(false);

        m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));

        // Create a horizontal BoxLayout panel to show tray loss protection status
        JPanel trayLossBoxPanel = new JPanel();
        trayLossBoxPanel.setLayout(new BoxLayout(trayLossBoxPanel, BoxLayout.X_AXIS));
        trayLossBoxPanel.add(m_TrayLossLabel);
        trayLossBoxPanel.add(javax.swing.Box.createHorizontalStrut(3));
        trayLossBoxPanel.add(m_TrayLossBooleanLabel);

        // Create a GridBagLayout panel to show the summary messages
        summaryPanel.setLayout(new GridBagLayout());
        GridBagConstraints summaryPanelConstraints = new GridBagConstraints();

        //
        // Add the Calculate button and text labels to the summary panel
        //

        summaryPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The Calculate button sits in the top-left cell of the summary area with 5-pixel insets
        // above and below.
        summaryPanelConstraints.gridy = 0;
        summaryPanelConstraints.gridx = 0;
        summaryPanelConstraints.gridheight = 1;
        summaryPanelConstraints.gridwidth = 1;
        summaryPanelConstraints.fill = GridBagConstraints.NONE;
        summaryPanelConstraints.insets = new Insets(5, 0, 5, 0);
        summaryPanel.add(m_CalculateButton, summaryPanelConstraints);

        summaryPanelConstraints.gridx = 0;
        // RELATIVE gridy puts each following component in the next row of column 0, so the
        // capacity label, the drive count and the tray loss line stack under the button.
        summaryPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        summaryPanelConstraints.anchor = GridBagConstraints.WEST;
        summaryPanelConstraints.weightx = 0;
        summaryPanelConstraints.weighty = 0;
        summaryPanelConstraints.gridheight = 1;
        summaryPanelConstraints.gridwidth = 1;
        summaryPanelConstraints.insets = new Insets(0, 0, 0, 0);

        summaryPanel.add(m_RAIDCapacityLabel, summaryPanelConstraints);
        summaryPanel.add(m_NumberOfDrivesLabel, summaryPanelConstraints);
        // The tray loss row takes all remaining rows, so it closes the grid.
        summaryPanelConstraints.gridheight = GridBagConstraints.REMAINDER;
        summaryPanel.add(trayLossBoxPanel, summaryPanelConstraints);

        //
        // Add the child panels to the main container
        //

        constraints = new GridBagConstraints();

        // unselectedDrivesPanel
        constraints.gridx = 0;
        // Main grid layout: the unselected panel spans columns 0 to 2, the buttons sit in column
        // 3, the selected panel spans columns 4 to 6, and the summary sits under the selected
        // panel in row 1. Only the two table panels carry horizontal weight, so they split any
        // extra width equally.
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints( unselectedDrivesPanel, constraints );
        add(unselectedDrivesPanel);

        // actionButtonsPanel
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 1;
        layout.setConstraints(actionButtonsPanel, constraints);
        add(actionButtonsPanel);

        // selectedDrivesPanel
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        layout.setConstraints( selectedDrivesPanel, constraints);
        add( selectedDrivesPanel );

        // summaryPanel
        constraints.gridx = 4;
        constraints.gridy = 1;

        // The summary is anchored top-left under the selected table and does not stretch, because
        // fill is NONE and both weights are 0.
        constraints.anchor = GridBagConstraints.NORTHWEST;

        constraints.fill = GridBagConstraints.NONE;

        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 0, 0, 0);

        layout.setConstraints(summaryPanel, constraints);
        add(summaryPanel);

        //
        // Set the tab order manually
        //

        m_UnselectedDrivesTable.setNextFocusableComponent(unselectedScrollPane);
        // Tab order runs from the unselected table and its scroll pane to Add and Remove, then to
        // the selected table and its scroll pane, and ends at Calculate.
        unselectedScrollPane.setNextFocusableComponent(m_AddButton);
        m_AddButton.setNextFocusableComponent(m_RemoveButton);
        m_RemoveButton.setNextFocusableComponent(m_SelectedDrivesTable);
        m_SelectedDrivesTable.setNextFocusableComponent(selectedScrollPane);
        selectedScrollPane.setNextFocusableComponent(m_CalculateButton);
    }

    /**
     *  Helper function for creating the two padded labels
     */
    private JPanel createLeftAdjustPanel(Component c)
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(c);
        // The horizontal glue after the label takes the spare width, so the label stays at the
        // left edge inside the vertical BoxLayout panel.
        panel.add(Box.createHorizontalGlue());

        return panel;
    }

    /**
     * Clear the selection for both unselected and selected
     * table
     */
    protected void clearSelectedRows()
    {
        // If rows were highlighted, clearing them sends a non-adjusting selection event to
        // valueChanged, which then disables Add and Remove.
        m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }

    /**
     * Notify the registered selection listeners that the volume
     * candidate has changed.
     */
    private void fireListSelectionEvent()
    {
        // While m_ModifyingModel is true, no listener is notified at all.
        if(m_ModifyingModel)
        {
            return;
        }

        // The event uses the panel as its source and an empty 0..0 range, so a listener must read
        // the state back, for example through getVolumeCandidateInfo, rather than use the indices.
        ListSelectionEvent lse = new ListSelectionEvent(this, 0, 0, false);

        for(int i=0; i<m_SelectionListeners.size(); i++)
        {
            ((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(
                lse);
        }
    }

    /**
     * Stores the candidate and rewrites the summary. A null candidate shows zero drives, zero
     * capacity and no tray loss protection, and greys the labels out. It is called with null from
     * tableChanged and setRAIDLevel, and with a real candidate from the task's success. Every path
     * ends by notifying the listeners.
     */
    protected void updateVolumeCandidate( VolumeCandidateInfo candidateInfo )
    {
        m_VolumeCandidate = candidateInfo;
        Object[] temp = new Object[2];

        if( m_VolumeCandidate != null )
        {
            m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit( m_VolumeCandidate.getRawSize(),
                                                                             1 );
            // The temp array is reused: slot 0 first holds the drive count for DRIVE_COUNT_STRING,
            // then the RAID level with the capacity text in slot 1 for RAID_CAPACITY_STRING. For
            // example, a RAID 5 candidate fills it as {5, capacity text}.
            temp[0] = new Integer(m_VolumeCandidate.getDriveCount());
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), temp));
            temp[0] = new Integer(m_RAIDLevel.getValue());
            temp[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText( MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), temp));

            if( m_VolumeCandidate.getTrayLossProtection()  )
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class,
                                                    "TRAY_LOSS_PROTECTION_ICON"));
            }
            else
            {
                // RAID 0 has its own message for missing tray loss protection
                if (m_RAIDLevel.getValue() == 0)
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
                }
                else
                {
                    m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
                }
                m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class,
                                                    "NO_TRAY_LOSS_PROTECTION_ICON"));
            }
            // The summary labels are enabled only while a real candidate is on show.
            setSummaryEnabled(true);
        }
        else
        {
            m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit( 0.0,
                                                                             1 );
            temp[0] = new Integer(0);
            m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), temp));
            temp[0] = new Integer(m_RAIDLevel.getValue());
            temp[1] = m_VolumeCapacityString;
            m_RAIDCapacityLabel.setText( MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), temp));

            // RAID 0 has its own message for missing tray loss protection
            if (m_RAIDLevel.getValue() == 0)
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
            }
            else
            {
                m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
            }

            m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class,
                                                    "NO_TRAY_LOSS_PROTECTION_ICON"));
            setSummaryEnabled(false);
        }

        // let the listeners know the candidate has changed
        fireListSelectionEvent();
    }

    // ListSelectionListener interface implementation
    public void valueChanged(ListSelectionEvent e)
    {
        // Events sent while the selection is still adjusting are ignored, so the buttons are
        // computed only once, from the final selection.
        if (e.getValueIsAdjusting())
        {
            return;
        }

        // Set to false when the highlighted drives mix drive types; every enable call below is
        // combined with it.
        boolean addable = true;

        if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
        {
            Object[] rowObjects = m_UnselectedDrivesTable.getSelectedObjects();
            // Check if they're of same drive type
            int lockType;

            // If there's any drive in m_SelectedTableModel, use it as the reference
            if (m_SelectedTableModel.getDriveCount() > 0)
            {
                // When the selected table already has drives, its first drive sets the required
                // type, which keeps every drive in the selected table of one type.
                lockType = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
            }
            else
            {
                // otherwise use the 1st selected unassigned drive to reference
                lockType = ((DriveInfo)rowObjects[0]).getPhyDriveType().getValue();
            }

            // Check if all selected drives are of the same drive type
            for(int i=0; i<rowObjects.length; i++)
            {
                if(((DriveInfo)rowObjects[i]).getPhyDriveType().getValue() != lockType)
                {
                    addable = false;
                    break;
                }
            }

            // For RAID 1, Add is enabled only when exactly two drives are highlighted, so drives
            // always move across two at a time.
            if(m_RAIDLevel.getValue() == 1)
            {
                if( m_UnselectedDrivesTable.getSelectedRowCount() == 2 )
                {
                    m_AddButton.setEnabled(true & addable);
                }
                else
                {
                    m_AddButton.setEnabled(false & addable);
                }
            }
            else if( m_RAIDLevel.getValue()  == 0)
            {
                m_AddButton.setEnabled(true & addable);
            }
            else
            {
                // For levels other than 0 and 1, the selected table must reach three rows: with 1
                // row already selected, missing is 2, so highlighting one drive keeps Add disabled
                // and highlighting two or more enables it.
                if(m_SelectedDrivesTable.getModel().getRowCount() < 3)
                {
                    int missing = 3 - m_SelectedDrivesTable.getModel().getRowCount();
                    if( m_UnselectedDrivesTable.getSelectedRowCount() < missing)
                    {
                        m_AddButton.setEnabled(false & addable);
                    }
                    else
                    {
                        m_AddButton.setEnabled(true & addable);
                    }
                }
                else
                {
                    m_AddButton.setEnabled(true & addable);
                }
            }
        }
        else
        {
            m_AddButton.setEnabled(false);
        }

        // Remove depends only on whether some selected-table row is highlighted, with no RAID or
        // type check.
        if(m_SelectedDrivesTable.getSelectedRowCount() > 0)
        {
            m_RemoveButton.setEnabled(true);
        }
        else
        {
            m_RemoveButton.setEnabled(false);
        }
    }

    // Reload the usable drives from the storage array, optionally restricted to one drive type
    void updateDriveList(int driveType)
    {
        ArrayList tmpArr = new ArrayList();
        ArrayList tmpArrType = new ArrayList();

        // The array info is read again on each call, so the drive list and the snapshot later
        // passed to the facade match the array's current state.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

        for (int i = 0; i < m_AvailableDrives.length; i++)
        {
            // filter out failed drives
            if ( m_AvailableDrives[i].getStatus().getValue() != 6 &&
                    m_AvailableDrives[i].getAvailable() &&
                    m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null )
            {
                tmpArr.add(m_AvailableDrives[i]);
            }
        }

        m_AvailableDrives = new DriveInfo[tmpArr.size()];
        tmpArr.toArray(m_AvailableDrives);

        // filter among the ones who are qualified to form a candidate
        if (driveType != 0)
        {
            // Keep only the drives of the requested type
            for( int i=0; i<m_AvailableDrives.length; i++ )
            {
                if( m_AvailableDrives[i].getPhyDriveType().getValue() == driveType )
                {
                    tmpArrType.add(m_AvailableDrives[i]);
                }
            }

            m_AvailableDrives = new DriveInfo[tmpArrType.size()];
            tmpArrType.toArray(m_AvailableDrives);
        }

        // The table models don't exist yet while the constructor runs
        if (m_UnselectedTableModel != null)
        {
            // Refills the unselected table with the new list and re-sorts it, then empties the
            // selected table, so any drives the user had moved across are dropped.
            m_UnselectedTableModel.setData( m_AvailableDrives );
            m_UnselectedDrivesTable.performSort();

            m_SelectedTableModel.clear();
        }
    }

    /**
     * Decide on the Calculate button's enabled state based on the number of
     * selected drives.
     */
    public void tableChanged(TableModelEvent e)
    {
        TableModel model = (TableModel)e.getSource();

        // The unselected model's columns are resized only when the event starts at the header row
        // (-1) or at row 0; changes to the selected model also resize them when they start there.
        int i = e.getFirstRow();

        if (i == -1 || i == 0)  // Entire table changed, so re-size columns
            adjustColumnWidth();

        // no action on unselected drive table model change
        if( model == m_UnselectedTableModel )
        {
            return;
        }

        // for selected drive table model
        updateVolumeCandidate( null );

        if( model.getRowCount() > 0 )
        {
            // RAID 0 and 1 enable Calculate for any non-empty table; any other level needs a value
            // of at least 3 and at least three rows. For example, RAID 5 with 2 rows stays
            // disabled, and with 3 rows it is enabled.
            if( m_RAIDLevel.getValue() != 1 && m_RAIDLevel.getValue() != 0
                    && ( m_RAIDLevel.getValue() < 3 || model.getRowCount() < 3 ) )
            {
                m_CalculateButton.setEnabled(false);
            }
            else
            {
                m_CalculateButton.setEnabled(true);
            }
        }
        else
        {
            m_CalculateButton.setEnabled(false);
        }
    }

    // ActionListener interface implementation
    public void actionPerformed( ActionEvent e )
    {
        Object[] rowObjects = null;
        // True means the drive capacities are within range; with fewer than two drives there is
        // nothing to compare, so it stays true.
        boolean capacityWarning = true;  // start out optimistic!

        if( e.getSource() == m_AddButton )
        {  // move rows from unselected to selected
            // The row objects are read before the rows are removed, because removing them would
            // take them, and the table selection, out of the unselected table.
            rowObjects = m_UnselectedDrivesTable.getSelectedObjects();
            m_UnselectedTableModel.removeRows( m_UnselectedDrivesTable.getSelectedRows() );
            m_SelectedTableModel.addRows( rowObjects );
        }
        else if( e.getSource() == m_RemoveButton )
        {  // move rows up from selected to unselected
            rowObjects = m_SelectedDrivesTable.getSelectedObjects();
            m_SelectedTableModel.removeRows( m_SelectedDrivesTable.getSelectedRows() );
            m_UnselectedTableModel.addRows( rowObjects );
            // The drives come back to the end of the unselected model, so the table is re-sorted
            // to keep its order.
            m_UnselectedDrivesTable.performSort();
        }

        // Test the acceptable range of the selected drives
        else if (e.getSource() == m_CalculateButton)
        {

            DriveInfo[] drives = m_SelectedTableModel.getDrives();

            if (drives.length > 1)
                capacityWarning = SamUtilities.checkDriveAcceptableRange(drives);

            // When checkDriveAcceptableRange rejects the mix of capacities, only the warning box
            // is shown and no candidate is requested.
            if (!capacityWarning)
            {
                // too far apart, warn user
                MessageBox temp = new MessageBox(m_Parent,
                        Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
                        Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
                        3,
                        4,
                        10);

                temp.addWindowListener(new ManualDriveSelectionPanelClosure4(this));

                temp.setVisible(true);
            }
            else
            {
                // The drives are read from the model again at click time; the task's success feeds
                // its first result back through updateVolumeCandidate.
                new GetVolumeCandidateTask( this, m_Parent, m_SelectedTableModel.getDrives() ).start();
            }

        }

    }

    // Panel's convenience methods
    VolumeCandidateInfo getVolumeCandidateInfo()
    {
        // Returns the last candidate the task produced, or null once the selected drives or the
        // RAID level have changed since then.
        if (m_VolumeCandidate == null)
        {
            return null;
        }

        return m_VolumeCandidate;
    }

    public int getNumberOfSelectedDrives()
    {
        // Counts rows in the selected model, which is not necessarily the same as the number of
        // drives.
        return m_SelectedTableModel.getRowCount();
    }

    RAIDLevel getRAIDLevel()
    {
        return m_RAIDLevel;
    }

    /**
     * Entering RAID 1 from another level empties the selected table, turns on pairing and refills
     * the unselected table from m_AvailableDrives. Leaving RAID 1 re-adds the current drives
     * unpaired. Moving between two levels other than 1 keeps the selection. Each call then
     * relabels the table, resets the candidate and recomputes Add.
     */
    void setRAIDLevel(RAIDLevel raidLevel)
    {
        Object[] temp = new Object[2];
        if (raidLevel.getValue() == 1)
        {
            if (m_RAIDLevel.getValue() != 1)
            {
                // If current selection is not RAID 1
                //   Clear up the selected and reset the unselected
                m_SelectedTableModel.clear();
                m_SelectedTableModel.enablePairing(true);

                m_UnselectedTableModel.setData(m_AvailableDrives);
                m_UnselectedDrivesTable.performSort();
            }
            // Do nothing if current selection is already RAID 1
        }
        else if (m_RAIDLevel.getValue() == 1)
        {
            // Leaving RAID 1: re-add the selected drives without pairing
            DriveInfo[] drives = m_SelectedTableModel.getDrives();

            // The drives are saved before clear() and added back after pairing is turned off, so
            // they come back as single rows instead of pairs.
            m_SelectedTableModel.clear();
            m_SelectedTableModel.enablePairing(false);
            m_SelectedTableModel.addRows(drives);
        }

        m_RAIDLevel = raidLevel;

        // The capacity text is whatever the last updateVolumeCandidate left;
        // updateVolumeCandidate(null) below rewrites this label again anyway.
        temp[0] = new String("" + m_RAIDLevel.getValue());
        temp[1] = m_VolumeCapacityString;

        if (m_RAIDLevel.getValue() == 1)
        {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
            // RAID 1 rows are twice the unselected table's row height, so each row can show a pair
            // of drives.
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
            // update to new enable pairing status
            m_SelectedTableModel.enablePairing(true);
        }
        else
        {
            m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
            m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
            // update to new enable pairing status
            m_SelectedTableModel.enablePairing(false);
        }

        m_RAIDCapacityLabel.setText
            (MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), temp));

        updateVolumeCandidate(null);
        // The RAID rules for Add have changed, so a synthetic non-adjusting event makes
        // valueChanged recompute the buttons for the current highlight.
        valueChanged(new ListSelectionEvent(this, 0, 0, false));
    }

    void setUserDefinedDrives( DriveInfo[] userDefinedDrives )
    {
        // With no drives given, the level depends on the available count: 3 or more gives RAID 5,
        // 2 gives RAID 1 and 1 gives RAID 0. With none available, nothing changes at all.
        if( userDefinedDrives == null || userDefinedDrives.length == 0 )
        {
            // determine default raid level
            if( m_AvailableDrives.length >= 3 )
            {
                setRAIDLevel(new RAIDLevel( 5 ));
            }
            else
            {
                if( m_AvailableDrives.length == 2 )
                {
                    setRAIDLevel(new RAIDLevel( 1 ));
                }
                else if( m_AvailableDrives.length == 1 )
                {
                    setRAIDLevel(new RAIDLevel( 0 ));
                }
            }
            return;
        }

        m_UserSelectedDriveInfos = userDefinedDrives;

        // to determine the raid requirement
        if( m_UserSelectedDriveInfos.length % 2 == 0 )
        {
            setRAIDLevel(new RAIDLevel( 1 ));
        }
        else
        {
            if( m_UserSelectedDriveInfos.length >= 3 )
            {
                setRAIDLevel(new RAIDLevel( 5 ));
            }
            else
            {
                setRAIDLevel(new RAIDLevel( 0 ));
            }
        }

        // The RAID level is set first, so pairing is already on or off before the drives are
        // added; clearing again ensures only the user's drives end up in the selected table.
        m_SelectedTableModel.clear();

        m_SelectedTableModel.addRows( m_UserSelectedDriveInfos );
        for (int i=0; i < m_UserSelectedDriveInfos.length; i++)
        {
            // Each user drive is looked up by object in the unselected model and removed, so no
            // drive appears in both tables.
            m_UnselectedTableModel.removeRow
                (m_UnselectedTableModel.getRowForObject(m_UserSelectedDriveInfos[i]));
        }
    }

    // convenience method for handling list selection listeners
    public void addListSelectionListener( ListSelectionListener lsl )
    {
        // Adding a listener that is already registered does nothing, so it is never notified
        // twice.
        if( !m_SelectionListeners.contains( lsl ) )
            m_SelectionListeners.addElement( lsl );
    }

    public void removeListSelectionListener( ListSelectionListener lsl )
    {
        m_SelectionListeners.removeElement( lsl );
    }

    /**
     * Asks the facade for volume candidates from the chosen drives and the panel's RAID level, and
     * shows the result on the panel. It reads the panel's facade, storage array snapshot and
     * parent window directly.
     */
    protected static class GetVolumeCandidateTask extends BackgroundTaskAdapter
    {
        VolumeCandidateInfo[] mi_Candidates;
        DriveInfo[] mi_Drives;
        private final ManualDriveSelectionPanel panel;

        /**
         * For RAID 1 the drives are reordered so that the drives at even
         * positions come first, followed by the drives at odd positions.
         */
        GetVolumeCandidateTask(ManualDriveSelectionPanel panel, Window parent, DriveInfo[] mi_Drives)
        {
            super( parent, panel.m_Facade  );
            this.panel = panel;
            this.mi_Drives = mi_Drives;
            if( panel.getRAIDLevel().getValue() == 1 )
            {
                this.mi_Drives = new DriveInfo[mi_Drives.length];

                int mi_drives_index = 0;

                // For example, the drives A, B, C, D become A, C, B, D: even positions first, then
                // odd. The RAID level is read once here, at construction.
                for( int i=0; i<mi_Drives.length; i=i+2)
                    this.mi_Drives[mi_drives_index++] = mi_Drives[i];

                for( int i=1; i<mi_Drives.length; i=i+2)
                    this.mi_Drives[mi_drives_index++] = mi_Drives[i];
            }
        }

        public void passwordCancel()
        {
            // Cancelling the password prompt sends a WINDOW_CLOSING event to the parent, so the
            // window goes through its normal close handling.
            panel.m_Parent.dispatchEvent( new WindowEvent( panel.m_Parent,
                WindowEvent.WINDOW_CLOSING ) );
        }

        public void performOp() throws ManagementOperationFailedException
        {
            // Stores the facade's answer for success to read, using the snapshot taken by the last
            // updateDriveList.
            mi_Candidates = panel.m_Facade.getVolumeCandidatesBySelectedDrives( mi_Drives,
                                                                    panel.getRAIDLevel(),
                                                                    panel.m_StorageArrayInfo );
        }

        public void success()
        {
            // An empty result shows a message box and leaves the summary unchanged; otherwise only
            // the first candidate is used.
            if( mi_Candidates.length == 0)
            {
                new MessageBox(panel.m_Parent,
                            Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"), // title
                            Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"), // main text
                            18,
                            4,
                            10).setVisible(true);
            }
            else
            {
                panel.updateVolumeCandidate( mi_Candidates[0] );
            }
        }
    }

    /**
     *  Enable or disable the summary panel text labels.
     */
    private void setSummaryEnabled(boolean enabled)
    {
        // All four summary labels are greyed or enabled together, so the tray loss label and its
        // value never disagree.
        m_RAIDCapacityLabel.setEnabled(enabled);
        m_NumberOfDrivesLabel.setEnabled(enabled);
        m_TrayLossLabel.setEnabled(enabled);
        m_TrayLossBooleanLabel.setEnabled(enabled);
    }

    /**
     *  Routine to adjust column widths so they are the same in both tables.
     */
    private void adjustColumnWidth()
    {
        // This label is never displayed; it only measures the preferred pixel width of header and
        // cell text.
        WorkaroundJLabel l = new WorkaroundJLabel();
        int i;
        boolean animated = false;      // default is populate from top...

        JTable topTable = m_UnselectedDrivesTable;
        SortEnabledTableModel topModel = m_UnselectedTableModel;
        JTable bottomTable = m_SelectedDrivesTable;

        // Returns early while the constructor is still building the tables, because model events
        // can arrive before both tables exist.
        if ((topTable == null) || (bottomTable == null))
            return;    // we are not ready yet!

        int columns = topTable.getColumnModel().getColumnCount();

        int widths[] = new int[columns];

        // Determine which direction we'll have data populate
        if (topTable.getRowCount() > 0)
        {
            animated = true;
        }
        else if (bottomTable.getRowCount() > 0)
        {
            if (m_SelectedTableModel.getObjectAtRow(0) instanceof ManualDriveSelectionTableModel.Pair)
                animated = false;
            else
            {
                animated = true;
               topTable = m_SelectedDrivesTable;
               bottomTable = m_UnselectedDrivesTable;
            }
        }

        // Start looking at column headers
        for (i = 0; i < columns; i++)
        {
            // The header text always comes from the unselected model, even after the tables are
            // swapped.
            l.setText(topModel.getColumnName(i).trim());
            widths[i] = l.getPreferredSize().width;

            if (animated)      // then use contents of first row for next col limit
            {
                // Only row 0 is measured. For example, a header 40 pixels wide with a first-row
                // value 55 pixels wide gives 55, and with the 10-pixel padding both columns are
                // set to 65.
                l.setText(topTable.getValueAt(0,i).toString());
                if (l.getPreferredSize().width > widths[i])
                    widths[i] = l.getPreferredSize().width;
            } // else ignore, so column uses our fixed columns
        }

        for (i = 0; i < columns; i++)
        {
            // The same preferred width goes to both tables, so their columns line up.
            topTable.getColumnModel().getColumn(i).setPreferredWidth(widths[i]+10);
            bottomTable.getColumnModel().getColumn(i).setPreferredWidth(widths[i]+10);
        }
    }
}
