/*
 * Shows a modal dialog that lists drives able to become hot spares, lets the user pick one or
 * more, and passes the picks to AssignHotSparesTask. The constructor builds the layout and picks
 * which table columns appear from the drawer, advanced-format, security and protection-information
 * flags. The first setVisible call starts RetrieveHotSpareCandidatesTask, which fetches candidates
 * for the stored drive type, loads them into the model, applies a default multi-key sort and
 * selects the first row. Whenever the table gains focus, the drives the caller passed in are added
 * to the selection if they are present. OK hands the selected rows to the assignment task and
 * Cancel closes the dialog.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProductCapability;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

public class AssignHotSpareDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Help topic ID registered with the help broker for both the root pane's help key and the Help
     * button, so both open the same page.
     */
    private static final String HELP_MANUALLY_ASSIGN_HOT_SPARE
                                = "GUID-58C8BC47-4E26-4E5E-BDF3-8573E610B99F"; // guid manually assign hot spare

    ObjectJTable       m_HotSpareDrivesTable;


    HotSpareDriveCandidateTableModel     m_DriveTableModel;
    StorageArrayFacade                   m_StorageArrayFacade;
    HelpBroker                           m_HelpBroker;
    QuickHelpButton                      m_AssignHotSpareQuickHelp;
    JButton                              m_OkButton;
    JButton                              m_CancelButton;
    JButton                              m_HelpButton;

    /**
     * Built in actionPerformed from the table selection at the moment OK is pressed, then handed
     * to AssignHotSparesTask.
     */
    DriveInfo[]         m_DrivesToAssign;
    /**
     * Copy of the caller's array, used only to preselect rows when the table gains focus; stays
     * null when the caller passed null, and then only the first-row default applies.
     */
    DriveInfo[]         m_SelectedDrives;

    /**
     * Drive type filter handed to getHotSpareCandidates; its value comes from the constructor's
     * int argument.
     */
    private PhysicalDriveType        m_DriveType;
    /**
     * Written by the background task's performOp and read by its success callback.
     */
    private HotSpareCandidateList    m_HotSpareList;
    /**
     * False during construction and true afterwards until the first setVisible call, so the
     * candidate fetch runs exactly once and any setVisible made while the dialog is being built
     * does not start it.
     */
    private boolean                  m_IsInitialSetVisible;
    private Window                   m_Parent;
    /**
     * Read once from the array's capabilities; it adds model columns 6 and 7 and a third sort key
     * on column 7.
     */
    private boolean                  m_IsAdvancedFormatDriveSupported;


    public AssignHotSpareDialog( Window                  parent,
                                 StorageArrayFacade      facade,
                                 DriveInfo[]             selectedDrives,
                                 int                     physicalDriveType,
                                 boolean                 hasDrawerEnclosures,
                                 boolean                 securityCapable,
                                 boolean                 piCapable,
                                 HelpBroker              helpBroker)
    {
        super(parent);

        JPanel                 hotSpareInformationPane;
        JPanel                 hotSpareDrivePanel;
        JPanel                 buttonPanel;
        StringBuilder          text;
        JLabel                 unassignedDrivesLabel;
        List<Integer>          columnOrder;

        // Initialize private member variables
        m_DriveType = new PhysicalDriveType();
        m_IsInitialSetVisible = false;

        // Initialize local variables
        hotSpareInformationPane = new JPanel(new BorderLayout());
        hotSpareDrivePanel = new JPanel(new BorderLayout());
        buttonPanel = new JPanel(new FlowLayout());
        text = new StringBuilder();
        columnOrder = new ArrayList<Integer>();

        // Copy the selected drives.
        if(selectedDrives != null)
        {
            // Only the array is copied, so later changes to the caller's array do not alter the
            // preselection; the DriveInfo objects themselves are shared.
            m_SelectedDrives = new DriveInfo[selectedDrives.length];
            for(int i = 0; i < selectedDrives.length; i++)
            {
                m_SelectedDrives[i] = selectedDrives[i];
            }
        }

        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        m_IsAdvancedFormatDriveSupported =
            m_StorageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);

        // Do not re-order the columns, as the default sort order relies on specific columns

        columnOrder.add(Integer.valueOf(0));

        // The list holds model column indexes in display order: 0 and 2 to 5 always, 1 with
        // drawers, 6 and 7 with advanced format, 8 with security, and 9 with PI. Without drawers
        // or advanced format and with security only, it becomes [0, 2, 3, 4, 5, 8].
        if(hasDrawerEnclosures)
        {
            columnOrder.add(Integer.valueOf(1));
        }

        columnOrder.add(Integer.valueOf(2));
        columnOrder.add(Integer.valueOf(3));
        columnOrder.add(Integer.valueOf(4));
        columnOrder.add(Integer.valueOf(5));
        if(m_IsAdvancedFormatDriveSupported)
        {
            columnOrder.add(Integer.valueOf(6));
            columnOrder.add(Integer.valueOf(7));
        }
        if (securityCapable)
        {
            columnOrder.add(Integer.valueOf(8));
        }
        if (piCapable)
        {
            columnOrder.add(Integer.valueOf(9));
        }

        // The model receives the column list here, so the set of columns is fixed for the life of
        // the dialog.
        m_DriveTableModel = new HotSpareDriveCandidateTableModel(m_StorageArrayFacade.getStorageArrayInfo(), columnOrder);
        // Only stored at this point; the fetch that uses it waits until the first setVisible.
        m_DriveType.setValue(physicalDriveType);

        // Build the description for this dialog
        text.append(Resource.getString("HOT_SPARE_ASSIGN_MESSAGE"));
        // Each optional note is appended after a blank line, giving separate paragraphs in the
        // description area.
        if (securityCapable)
        {
            text.append("\n\n");
            text.append(Resource.getString("HOT_SPARE_ASSIGN_SECURITY"));
        }
        if (piCapable)
        {
            text.append("\n\n");
            text.append(Resource.getString("HOT_SPARE_ASSIGN_PI_NOTE"));
        }
        TextAreaNoFocus descriptionText = new TextAreaNoFocus(text.toString());
        descriptionText.setBackground(this.getContentPane().getBackground());


        hotSpareInformationPane.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
        hotSpareInformationPane.add(descriptionText, BorderLayout.NORTH);

        m_AssignHotSpareQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGNMENT_TIPS_QUICK_HELP"),
                "GUID-76A1F422-C8D0-4CB9-9198-2B048176542F", helpBroker);
        // Zeroes the left inset and keeps the button's current top, bottom and right insets.
        m_AssignHotSpareQuickHelp.setBorder(BorderFactory.createEmptyBorder(m_AssignHotSpareQuickHelp.getInsets().top, 0, m_AssignHotSpareQuickHelp.getInsets().bottom, m_AssignHotSpareQuickHelp.getInsets().right));
        hotSpareInformationPane.add(m_AssignHotSpareQuickHelp, BorderLayout.CENTER);

        unassignedDrivesLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL"));
        unassignedDrivesLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL_MNEMONIC" ));
        hotSpareInformationPane.add(unassignedDrivesLabel, BorderLayout.SOUTH);

        this.getContentPane().add(hotSpareInformationPane, BorderLayout.NORTH);

        m_HotSpareDrivesTable = new ObjectJTable(m_DriveTableModel);
        // success() calls getRowSorter().setSortKeys, which requires the sorter created here;
        // without it getRowSorter() returns null.
        m_HotSpareDrivesTable.setAutoCreateRowSorter(true);
        m_HotSpareDrivesTable.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Lets the label's mnemonic move keyboard focus to the table.
        unassignedDrivesLabel.setLabelFor(m_HotSpareDrivesTable);

        m_HotSpareDrivesTable.setBackground(Color.white);
        m_HotSpareDrivesTable.setShowGrid(false);
        m_HotSpareDrivesTable.setTableRowAndColumnSizes();
        // Widens the viewport to the table's full preferred width and keeps the default viewport
        // height.
        m_HotSpareDrivesTable.setPreferredScrollableViewportSize(new Dimension(m_HotSpareDrivesTable.getPreferredSize().width, m_HotSpareDrivesTable.getPreferredScrollableViewportSize().height));      
        
        JScrollPane drivesScrollPane = new JScrollPane(m_HotSpareDrivesTable);
        drivesScrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());     
        hotSpareDrivePanel.add(drivesScrollPane, BorderLayout.CENTER);

        hotSpareDrivePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 10));        
        addEscapeListener(m_HotSpareDrivesTable);
        this.getContentPane().add(hotSpareDrivePanel, BorderLayout.CENTER);

        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonPanel.add(m_OkButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.addActionListener(this);
        m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        // The help key on the root pane and the Help button both open
        // HELP_MANUALLY_ASSIGN_HOT_SPARE.
        helpBroker.enableHelpKey(this.getRootPane(), HELP_MANUALLY_ASSIGN_HOT_SPARE, null);
        helpBroker.enableHelpOnButton(m_HelpButton, HELP_MANUALLY_ASSIGN_HOT_SPARE, null);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 25, 10, 25));

        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Runs on every focus gain. Each caller-supplied drive is found by model row; a result of
        // -1 means the drive is not in the list and it is skipped. The model row is converted to a
        // view row because the sorter can reorder rows. If nothing ends up selected, the first
        // view row is selected.
        m_HotSpareDrivesTable.addFocusListener(new FocusAdapter(){
          public void focusGained(FocusEvent e) {
              int driveRow;

              if( m_SelectedDrives != null )
              {
                 for (int i = 0; i < m_SelectedDrives.length; i++)
                 {
                     // get the index
                     driveRow = m_DriveTableModel.getRowForObject(m_SelectedDrives[i]);
                     if( driveRow == -1)
                     {
                         continue;
                     }
                     
                     // Converts and selects only when the table has rows.
                     if( m_HotSpareDrivesTable.getRowCount() > 0)
                     {
                         driveRow = m_HotSpareDrivesTable.convertRowIndexToView(driveRow);
                         m_HotSpareDrivesTable.addRowSelectionInterval(driveRow, driveRow);
                     }
                 }

                 if( (m_HotSpareDrivesTable.getRowCount() > 0) && (m_HotSpareDrivesTable.getSelectedRowCount() == 0))
                 {
                     m_HotSpareDrivesTable.setRowSelectionInterval(0,0);                    
                 }
              }
              else
              {
                 if( (m_HotSpareDrivesTable.getRowCount() > 0) && (m_HotSpareDrivesTable.getSelectedRowCount() == 0))
                 {
                     m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
                 }  
              }                
          }
        });

        // The table receives initial focus, and its focus listener above then does the
        // preselection.
        this.setInitialFocusTo(m_HotSpareDrivesTable);
        setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
        this.setSize(this.getPreferredSize());
        // Set last so that a setVisible call made earlier during construction does not start the
        // fetch.
        m_IsInitialSetVisible = true;

    }

    /**
     * OK acts only while the dialog is enabled and at least one row is selected; an empty
     * selection ignores the click. The task gets this dialog as the window it closes on success
     * and the caller's window as the one it brings to the front. Help is not handled here because
     * enableHelpOnButton wires it.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object     object;

        object = actionEvent.getSource();
        if(object == m_OkButton && isEnabled())
        {
            int numberSelections = m_HotSpareDrivesTable.getSelectedRowCount();
            if( numberSelections == 0 )
            {
                return;
            }

            int[] selectedRows = m_HotSpareDrivesTable.getSelectedRows();
            Object[] driveInfoObjects = m_HotSpareDrivesTable.getSelectedObjects();
            m_DrivesToAssign = new DriveInfo[driveInfoObjects.length];
            for (int i = 0; i < selectedRows.length; i++)
            {
                m_DrivesToAssign[i] = (DriveInfo) driveInfoObjects[i];
            }
            // This dialog is the task's parent, which it closes or shows again, and m_Parent is
            // the window it brings to the front afterwards.
            AssignHotSparesTask assignHotSparesTask = new AssignHotSparesTask(this,
                                                                              m_Parent,
                                                                              m_StorageArrayFacade,
                                                                              m_DrivesToAssign);
            assignHotSparesTask.start();
        }
        else if(object == m_CancelButton)
        {
            closeWindow();
        }
    }

    /**
     * The dialog is shown first, then the one-time fetch starts; later calls only show or hide the
     * dialog.
     */
    public void setVisible(boolean makeVisible)
    {
        super.setVisible(makeVisible);
        if(m_IsInitialSetVisible)
        {
            new RetrieveHotSpareCandidatesTask().start();
            m_IsInitialSetVisible = false;
        }
    }

    /**
     * Fetches hot spare candidates; the result moves from performOp to success through
     * m_HotSpareList.
     */
    class RetrieveHotSpareCandidatesTask extends BackgroundTaskAdapter
    {
        public RetrieveHotSpareCandidatesTask()
        {
            super(AssignHotSpareDialog.this, m_StorageArrayFacade);
        }

        /**
         * A cancelled password prompt leaves the table as it is.
         */
        public void passwordCancel()
        {}

        public void performOp() throws Exception
        {
            // Asks the facade for candidates that match the configured drive type.
            m_HotSpareList = m_StorageArrayFacade.getHotSpareCandidates(m_DriveType);
        }

        /**
         * Replaces the model data, then, if rows exist, sorts by column 5 descending, then column
         * 3 ascending, and with advanced format also by column 7 descending. RowSorter.SortKey
         * takes model column indexes.
         */
        public void success()
        {
            m_DriveTableModel.updateDriveData(m_HotSpareList);
            if( m_HotSpareDrivesTable.getRowCount() > 0)
            {
                 // Since multiple criteria can be sorted on at the same time, throw
                 // the sort keys in an array so that they can be sorted at all at once.
                 java.util.List < RowSorter.SortKey > sortKeys =
                      new ArrayList < RowSorter.SortKey >(3);

                 sortKeys.add(new RowSorter.SortKey(5,
                                                    SortOrder.DESCENDING));

                 sortKeys.add(new RowSorter.SortKey(3,
                                                     SortOrder.ASCENDING));

                 if(m_IsAdvancedFormatDriveSupported)
                 {
                     sortKeys.add(new RowSorter.SortKey(7,
                                                        SortOrder.DESCENDING));
                 }                 
                 // All keys are set at once, so rows that tie on column 5 are ordered by column 3,
                 // and then by column 7.
                 m_HotSpareDrivesTable.getRowSorter().setSortKeys(sortKeys);

                 // Select the first row.
                 m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
            }
        }
    }
}
