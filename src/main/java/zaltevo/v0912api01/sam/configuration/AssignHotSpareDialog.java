/*
 * Dialog that lists hot spare candidate drives of one drive type in a sortable, multi-select
 * table, and assigns the chosen drives as hot spares. The first call to setVisible starts a
 * background task that fetches the candidates from the facade, fills the table model, applies the
 * default sort and selects the first row. Whenever the table gains focus, the drives passed to the
 * constructor are selected again, with the first row as the fallback. OK collects the drives in
 * the selected rows and starts an AssignHotSparesTask, and Cancel closes the dialog.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.HotSpareCandidateList;
import zaltevo.v0912api01.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AssignHotSpareDialog extends ParentModalDialog implements ActionListener {

    SortEnabledJTable m_HotSpareDrivesTable;
    HotSpareDriveCandidateTableModel m_DriveTableModel;
    StorageArrayFacade m_StorageArrayFacade;
    HelpBroker m_HelpBroker;
    QuickHelpButton m_AssignHotSpareQuickHelp;
    JButton m_OkButton;
    JButton m_CancelButton;
    JButton m_HelpButton;
    /**
     * Built fresh on each OK from the selected rows and handed to the assignment task.
     */
    DriveInfo[] m_DrivesToAssign;
    /**
     * Stays null when no drives were passed; otherwise it is used only to restore the selection
     * when the table gains focus.
     */
    DriveInfo[] m_SelectedDrives;
    /**
     * Set from the constructor's int and passed to getHotSpareCandidates, so only candidates of
     * that type are listed.
     */
    private PhysicalDriveType m_DriveType = new PhysicalDriveType();
    /**
     * Written by the background performOp and read by success, which pushes it into the table
     * model.
     */
    private HotSpareCandidateList m_HotSpareList;
    /**
     * Set true at the end of the constructor and cleared after the first setVisible, so the
     * candidates are fetched only once.
     */
    private boolean m_IsInitialSetVisible;
    private Window m_Parent; 
    
    //  default sort columns and orders
    private int[] m_SortColumns = {3,2};
    private boolean[] m_SortOrders = {false,true};        

    public AssignHotSpareDialog(
            Window parent,
            StorageArrayFacade storageArrayFacade,
            DriveInfo[] selectedDrives,
            int driveType,
            HelpBroker helpBroker) {

        super(parent);

        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel tablePanel = new JPanel(new BorderLayout());
        JPanel buttonsPanel = new JPanel(new FlowLayout());

        // Copies into a new array, so later changes to the caller's array do not alter the
        // selection; the DriveInfo objects themselves are shared.
        if (selectedDrives != null) {
            m_SelectedDrives = new DriveInfo[selectedDrives.length];
            for (int i=0; i<selectedDrives.length; i++) {
                m_SelectedDrives[i] = selectedDrives[i];
            }
        }

        m_DriveTableModel = null;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;        
        m_Parent = parent;
        m_DriveTableModel = new HotSpareDriveCandidateTableModel( m_StorageArrayFacade);

        // The int drive type is wrapped in a PhysicalDriveType here because the candidate query
        // takes that type.
        m_DriveType.setValue(driveType);

        //  main panel - information to user
        JComponent infoTextCom = new TextAreaNoFocus(Resource.getString("HOT_SPARE_ASSIGN_MESSAGE"));
        infoTextCom.setBackground(getContentPane().getBackground());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
        mainPanel.add(infoTextCom, BorderLayout.NORTH);

        m_AssignHotSpareQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGNMENT_TIPS_QUICK_HELP"),"fatip_assign_hot_spare", helpBroker);
        mainPanel.add(m_AssignHotSpareQuickHelp, BorderLayout.CENTER);

        //  mnemonic for hot spare table
        JLabel tableLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic( Resource.getChar("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL_MNEMONIC"));
        mainPanel.add(tableLabel, BorderLayout.SOUTH);

        getContentPane().add(mainPanel, BorderLayout.NORTH);

        // table
        m_HotSpareDrivesTable = new SortEnabledJTable(m_DriveTableModel);
        // Multiple-interval selection lets OK assign several drives, contiguous or not, in one
        // task.
        m_HotSpareDrivesTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Ties the label's mnemonic to the table, so the mnemonic key moves focus to the table and
        // triggers the focus listener below.
        tableLabel.setLabelFor( m_HotSpareDrivesTable);
        m_HotSpareDrivesTable.setBackground(Color.white);
        m_HotSpareDrivesTable.setShowGrid(false);
        JScrollPane tableScrollPane = new JScrollPane(m_HotSpareDrivesTable);
        tableScrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
        tablePanel.add(tableScrollPane, BorderLayout.CENTER);
        tablePanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 10));
        addEscapeListener(m_HotSpareDrivesTable);

        getContentPane().add(tablePanel, BorderLayout.CENTER);

        //  buttons at the bottom
        m_OkButton = new JButton(Resource.getString("OK"));
        m_OkButton.addActionListener(this);
        buttonsPanel.add(m_OkButton);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonsPanel.add(m_CancelButton);
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.addActionListener(this);
        m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
        buttonsPanel.add(m_HelpButton);

        // The help key on the root pane and the Help button both open the same help topic.
        helpBroker.enableHelpKey(getRootPane(), "assign_hot_spare", null);
        helpBroker.enableHelpOnButton(m_HelpButton, "assign_hot_spare", null);

        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10, 25, 10, 25));
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

        // When the drive table gains focus, restore the selected drives
        // or select the first row if nothing is selected.
        m_HotSpareDrivesTable.addFocusListener( new FocusAdapter(){
                // Each drive is mapped to its row with getRowForObject. A drive not in the current
                // candidate list returns -1 and is skipped. Before the fetch finishes, the table
                // has no rows, so nothing is selected. Rows are added to any existing selection.
                public void focusGained(FocusEvent e) {
                    if ( m_SelectedDrives != null) {

                        int row;

                        for ( int i = 0; i < m_SelectedDrives.length; i++ ) {
                            row = m_DriveTableModel.getRowForObject( m_SelectedDrives[ i ]);
                            if ( row != -1 && m_HotSpareDrivesTable.getRowCount() > 0 ) {
                                m_HotSpareDrivesTable.addRowSelectionInterval( row, row );
                            }
                        }
                        // If none of the given drives is listed, the first row is selected so that
                        // OK has something to act on.
                        if (   m_HotSpareDrivesTable.getRowCount() > 0  &&
                             ( m_HotSpareDrivesTable.getSelectedRowCount() == 0 )) {

                            m_HotSpareDrivesTable.setRowSelectionInterval(0, 0 );
                        }

                    } else {
                         if (   m_HotSpareDrivesTable.getRowCount() > 0  &&
                             ( m_HotSpareDrivesTable.getSelectedRowCount() == 0 )) {

                            // highlight the first selection.
                            m_HotSpareDrivesTable.setRowSelectionInterval(0, 0 );
                        }
                    }
                }
            });

            //  default focus on hot spare table
            setInitialFocusTo( m_HotSpareDrivesTable );

        setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
        setSize(this.getPreferredSize());

        m_IsInitialSetVisible = true;
    }

    public void actionPerformed(ActionEvent ae)
    {
        Object srcObject = ae.getSource();

        if (srcObject == m_OkButton)
        {
            // OK with no selected row does nothing and leaves the dialog open.
            if ( m_HotSpareDrivesTable.getSelectedRowCount() == 0 ) {
                return;
            }

            int[] rows = m_HotSpareDrivesTable.getSelectedRows();

            m_DrivesToAssign = new DriveInfo[ rows.length ];
            
            for ( int i = 0; i < rows.length; i++ ) {
                m_DrivesToAssign[i] = (DriveInfo)m_DriveTableModel.getObjectAtRow(rows[i]);
            }            

            // This dialog is the window closed on success, and m_Parent is the window brought to
            // the front afterwards.
            new AssignHotSparesTask( this, m_Parent, m_StorageArrayFacade, m_DrivesToAssign).start();
        } else if ( srcObject == m_CancelButton ) {
            closeWindow();
        }

    }

    public void setVisible(boolean b)
    {
        // The dialog is shown before the fetch starts; the fetch runs on the first call even when
        // b is false.
        super.setVisible(b);

        if (m_IsInitialSetVisible)
        {
            (new RetrieveHotSpareCandidatesTask(this)).start();
            m_IsInitialSetVisible = false;
        }
    }

    /**
     * Static, and reaches the dialog's fields through the stored reference, so every field it
     * touches must stay at least package-private.
     */
    static class RetrieveHotSpareCandidatesTask extends BackgroundTaskAdapter
    {
        private final AssignHotSpareDialog dialog;

        public RetrieveHotSpareCandidatesTask(AssignHotSpareDialog dialog_)
        {
            super(dialog_, dialog_.m_StorageArrayFacade);
            dialog = dialog_;
        }

        public void passwordCancel() {}

        public void performOp() throws Exception
        {
            // Only stores the result; the table is updated later in success, not here.
            dialog.m_HotSpareList = 
                dialog.m_StorageArrayFacade.getHotSpareCandidates(dialog.m_DriveType);
        }

        public void success()
        {
            dialog.m_DriveTableModel.updateDriveData( dialog.m_HotSpareList );
            // Sorting and selecting the first row are skipped when no candidates came back, which
            // leaves an empty table.
            if ( dialog.m_HotSpareDrivesTable.getRowCount() > 0) {
                dialog.m_HotSpareDrivesTable.setSortColumns(
                    dialog.m_SortColumns, 
                    dialog.m_SortOrders);
                dialog.m_HotSpareDrivesTable.setRowSelectionInterval(0, 0);
            }
        }
    }
}
