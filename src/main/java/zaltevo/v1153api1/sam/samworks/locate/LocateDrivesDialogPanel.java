/*
 * Lets the user pick one or more drives of a storage array from a table, ask the array to identify
 * them and later stop that identification. The constructor reads array info through the facade and
 * counts drives, slots and hot spares before it builds the content panel, whose
 * createSelectionComponent hook fills the table and optional summary statistics. Selection changes
 * enable or disable Locate through DriveTableListener. Locate and Stop each run a background task
 * that calls the facade and then sets button state, the indication text and m_SendStopOnClose.
 * When that flag is set, close hands control to a helper instead of closing at once.
 */
package zaltevo.v1153api1.sam.samworks.locate;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.drive.DriveTable;
import zaltevo.v1153api1.sam.configuration.drive.DriveTableModel;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import zaltevo.v1153api1.symbol.DriveStatus;

public class LocateDrivesDialogPanel extends LocateDialogPanel implements ActionListener
{
    private static final Dimension SCROLLPANE_SIZE =
       new Dimension(560, 170);

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private Window m_Parent;

    private JScrollPane m_DriveInfoScrollPane = new JScrollPane();
    private DriveTableModel m_DriveTableModel;
    /**
     * createSelectionComponent replaces this instance, so listeners must be attached only after
     * createContentPanel has run.
     */
    DriveTable m_DriveTable = new DriveTable();
    private String m_SelectionString = Resource.getString("LOCATE_DIALOG_DRIVES_SELECT");
    private boolean m_IsSummaryVersion = false;
    private boolean m_ShowHotSparesOnly = false;

    private static final int COLUMN_TRAY    = 1;
    private static final int COLUMN_SLOT    = 2;
    private static final int ROW_HEIGHT = 26;

    private static final int[] m_ColumnWidths = {25, 15, 15, 35, 35, 80, 80};

    /**
     * Filled by gatherDriveInfo before the content is built, because createSelectionComponent
     * reads them for the summary labels.
     */
    private int m_DriveCount = 0;
    private int m_EmptyCount = 0;
    private int m_NumDriveSlots = 0;

    /**
     * Counted only when the panel shows hot spares alone.
     */
    private int m_HotSpareInUse = 0;
    private int m_HotSpareStandby = 0;

    /**
     * Set after a locate succeeds and cleared when a stop task is created; close() checks it to
     * choose between LocateDrivesDialogPanelClosure2 and closing directly.
     */
    private boolean m_SendStopOnClose = false;

    private static final Dimension CONTENTPANEL_MAX_SIZE = new Dimension( 2000, 2000 );

    public LocateDrivesDialogPanel(Window parent, StorageArrayFacade facade, boolean asModal)
    {
        this(parent, facade, asModal, false, false);
    }
    /**
     * Summary mode drops the description title and adds a statistics row, and showHotSparesOnly
     * also filters the table. Both flags and the counts must be set before createContentPanel,
     * because it calls back into createSelectionComponent, which reads them.
     */
    public LocateDrivesDialogPanel(Window parent, StorageArrayFacade facade, boolean asModal, boolean isSummaryVersion,
                                   boolean showHotSparesOnly)
    {
        super(asModal);
        String mainTitle = null;

        m_IsSummaryVersion = isSummaryVersion;
        m_ShowHotSparesOnly = showHotSparesOnly;

        if (!m_IsSummaryVersion)
            mainTitle = Resource.getString("LOCATE_DIALOG_DRIVES_DESCRIPTION");
        else
            mainTitle = "";

        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Parent = parent;
        gatherDriveInfo();

        String indicationString = Resource.getString("LOCATE_DIALOG_DRIVES_INDICATION_TEXT");
        String subTitle;
        // The subtitle row appears only when the array reports removed drives.
        if (m_SAInfo.getRemovedDriveInfos().length > 0)
            subTitle = Resource.getString("LOCATE_DIALOG_DRIVES_MISSING");
        else
            subTitle = null;
        ContentPanel mainPanel = createContentPanel(asModal, mainTitle, indicationString, subTitle);
        mainPanel.setHelpString("faq_tools_locatedrives");
        // This runs after createContentPanel because that call replaced m_DriveTable, and a
        // listener added earlier would sit on a discarded table.
        m_DriveTable.addFocusListener(new LocateDrivesDialogPanelClosure(this));
        mainPanel.setMaximumSize(CONTENTPANEL_MAX_SIZE);
        setContentPanel(mainPanel);

        m_DriveTable.setEnabled(true);
        mainPanel.setFocusedComponent(m_DriveTable);
        setTitle(Resource.getString("LOCATE_DIALOG_DRIVES_TITLE"));
    }
    //
    //  super class overrides
    //
    public void close()
    {
        // When a successful locate has set the flag, closing starts
        // LocateDrivesDialogPanelClosure2 with the parent window instead of closing right away.
        if(m_SendStopOnClose)
               {
                   new LocateDrivesDialogPanelClosure2(this, m_Parent).start();
               }
        else
            super.close();
    }

    // let helper classes reach the superclass behaviour of this panel
    static void callSuperClose(LocateDrivesDialogPanel panel)
    {
        panel.superClose();
    }

    private void superClose()
    {
        super.close();
    }


    /**
     * Puts the label in row 0 and the scrolling drive table in row 1, where it takes all extra
     * space; in summary mode a statistics panel goes in row 2. The statistics show either drive
     * and empty-slot counts side by side or three stacked hot-spare lines.
     */
    protected JComponent createSelectionComponent()
    {
        JPanel selectionComp = new JPanel();
        JLabel mainLabel = null;
        JPanel statsPanel = null;
        Object[] args = new Object[1];
        ArrayList driveRowArray = new ArrayList();
        DriveInfo[] driveInfoArray = new DriveInfo[0];
        //
        //  Create the panel containing various statistics on the drives.  We
        //  need to precede the establishment of the layout.
        //
        if (m_IsSummaryVersion)
        {
            statsPanel = new JPanel();
            statsPanel.setOpaque(false);

            if(!m_ShowHotSparesOnly){

               mainLabel = new JLabel(Resource.getString("SUMMARY_VERSION_DRIVE_TITLE"));
               mainLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_VERSION_DRIVE_MNEMONIC"));

               statsPanel.setLayout( new BoxLayout(statsPanel, BoxLayout.X_AXIS) );
               args[0] = m_DriveCount > 0 ? String.valueOf(m_DriveCount) : String.valueOf(m_DriveCount);
               statsPanel.add( new JLabel(java.text.MessageFormat.format(Resource.getString("DRIVE_COUNT"), args), SwingConstants.LEFT) );
               statsPanel.add( Box.createHorizontalStrut(18) );
               args[0] = m_EmptyCount > 0 ? String.valueOf(m_EmptyCount) : String.valueOf(m_EmptyCount);
               statsPanel.add( new JLabel(java.text.MessageFormat.format(Resource.getString("EMPTY_DRIVE_COUNT"), args), SwingConstants.LEFT) );
            }
            else {
               mainLabel = new JLabel (Resource.getString("SUMMARY_VIEW_HOT_SPARE_TITLE"));
               mainLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_VERSION_HOT_SPARE_MNEMONIC"));

               statsPanel.setLayout(new BoxLayout(statsPanel, BoxLayout.Y_AXIS));
               // The first line is the total: for example, 2 in use and 3 on standby show as 5,
               // followed by each part.
               args[0] = String.valueOf(m_HotSpareInUse + m_HotSpareStandby);
               statsPanel.add(new JLabel(java.text.MessageFormat.format(Resource.getString("HOT_SPARE_DRIVES"), args), SwingConstants.LEFT));
               statsPanel.add(Box.createVerticalStrut(3));
               args[0] = String.valueOf(m_HotSpareInUse);
               statsPanel.add(new JLabel(java.text.MessageFormat.format(Resource.getString("HOT_SPARE_DRIVES_IN_USE"), args), SwingConstants.LEFT));
               statsPanel.add(Box.createVerticalStrut(3));
               args[0] = String.valueOf(m_HotSpareStandby);
               statsPanel.add(new JLabel(java.text.MessageFormat.format(Resource.getString("HOT_SPARE_DRIVES_STANDBY"), args), SwingConstants.LEFT));
               statsPanel.add(Box.createVerticalStrut(3));
            }
        }
        else
        {
            mainLabel = new JLabel(m_SelectionString);
            mainLabel.setDisplayedMnemonic(Resource.getChar("SELECTOR_MNEMONIC"));
        }
        selectionComp.setLayout( new GridBagLayout() );
        //
        //  Now fill the drive info table with the drives in the system.
        //
        m_DriveTable = new DriveTable();

                // Several rows may be selected, and DrivesLocateTask identifies every selected
                // row.
                m_DriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            m_DriveTableModel = m_DriveTable.getDriveTableModel();
            m_DriveTable.getSelectionModel().addListSelectionListener(new DriveTableListener());
        // The filter is set before updateData, so the first load already applies it.
        if(m_ShowHotSparesOnly)
            m_DriveTableModel.setFilter(1);
        m_DriveTableModel.updateData(m_SAInfo);
        m_DriveTable.performSort();
        m_DriveInfoScrollPane.setViewportView(m_DriveTable);
        m_DriveInfoScrollPane.setOpaque(false);
        m_DriveInfoScrollPane.getViewport().setOpaque(false);
        m_DriveInfoScrollPane.setPreferredSize(SCROLLPANE_SIZE);

        //
        //  Set the label used to describe the main component.
        //
        mainLabel.setLabelFor(m_DriveTable);

        //
        //  Set each gb layout cons and add each component to the panel.
        //
        GridBagConstraints gbc = null;

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.00;
        gbc.weighty = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 6, 0);
        selectionComp.add( mainLabel, gbc );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.00;
        gbc.weighty = 1.00;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets( 0, 0, 12, 0 );
        selectionComp.add( m_DriveInfoScrollPane, gbc );

        if(statsPanel != null)
        {
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 2;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets( 0, 0, 0, 0 );

            selectionComp.add(statsPanel, gbc);

        }
        selectionComp.setOpaque(false);

        return selectionComp;
    }

    /**
     * Locate and Stop each start a background task, and only Close falls through to the superclass
     * handling.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if( source == getLocateButton() )
            (new DrivesLocateTask()).start();
        else if( source == getStopButton() )
            (new DrivesStopTask(getParentWindow())).start();
        else if( source == getCloseButton() )
            super.actionPerformed(event);
    }

    //
    //  Implementation methods
    //

    private void gatherDriveInfo()
    {
        // Empty slots are all tray slots minus the drives present: two trays of 12 slots holding
        // 20 drives give 24 slots and 4 empty. The slot sum adds onto the field, so it is right
        // only because the constructor is the sole caller.
        DriveInfo[] driveInfos = m_SAInfo.getDriveInfos();

        m_DriveCount = driveInfos.length;

        for(int i=0; i<(m_SAInfo.getTrayInfos()).length;i++){
            m_NumDriveSlots+=(m_SAInfo.getTrayInfos())[i].getNumDriveSlots();
        }

        m_EmptyCount = m_NumDriveSlots - m_DriveCount;

        if(m_ShowHotSparesOnly){
            for(int i=0; i<driveInfos.length; i++){
                if(driveInfos[i].getHotSpare()){
                    // A hot spare that has a drive it spares for counts as in use; otherwise it
                    // counts as standby.
                    if(driveInfos[i].getSparedForDriveInfo() != null)
                        m_HotSpareInUse++;
                    else
                        m_HotSpareStandby++;
                }
            }
        }
    }

    //
    //  Private classes
    //
    private class DriveTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected,
                                                hasFocus, row, column);

            setHorizontalAlignment(SwingConstants.LEFT);

            setOpaque(true);

            return this;
        }
    }

    class DriveTableListener implements ListSelectionListener
    {
        public DriveTableListener()
        {
            // do nothing
        }

        /**
         * Only the first selected row decides: its element 7 holds the DriveInfo, and a missing
         * entry or a removed status disables Locate. Other rows of a multiple selection are not
         * checked here.
         */
        public void valueChanged(ListSelectionEvent event)
        {
            ArrayList selDrive = null;
            DriveInfo chosenDriveInfo = null;
            Object[] selDrives = null;

            if (m_DriveTable.getSelectedRow() != -1) // if a drive is selected
            {
                selDrives = m_DriveTable.getSelectedObjects();

                if(selDrives != null && selDrives.length > 0){
                    selDrive = (ArrayList)selDrives[0];
                    chosenDriveInfo = (DriveInfo)selDrive.get(7);
                }
                else
                    chosenDriveInfo = null;
                if( ( chosenDriveInfo == null ) || ( chosenDriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED ) )
                    updateButtonsWhenSelecting(false);   // disable buttons
                else
                    updateButtonsWhenSelecting(true);   // enable buttons
            }
            else
                updateButtonsWhenSelecting(false);  // disable buttons
        }
    }

    private class DrivesLocateTask extends BackgroundTaskAdapter
    {
        /**
         * This runs on the caller's thread before start, so the table is locked and the buttons
         * show the locating state while the operation is pending. Here true means locating has
         * begun, not that it succeeded.
         */
        public DrivesLocateTask()
        {
            super(getParentWindow(), m_Facade);
            m_DriveTable.setEnabled(false);
            updateButtonsWhenLocating(true);
        }

        /**
         * Each row maps back to a drive through its tray text in element 1 and its slot name in
         * element 2, matching COLUMN_TRAY and COLUMN_SLOT. The lookup uses freshly fetched array
         * info; a row with tray "3" and slot "5" becomes Integer 3 and "5".
         */
        public void performOp() throws ManagementOperationFailedException
        {
            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
            Object[] selDrives = m_DriveTable.getSelectedObjects();
            Vector selTrayStrings = new Vector();
            Vector selSlotNameStrings = new Vector();
            ArrayList selDrive = null;

            // store the string representations of the tray number and the slot name
            for(int i=0; i<selDrives.length; i++){
                selDrive = (ArrayList)selDrives[i];
                selTrayStrings.addElement( selDrive.get(1));
                selSlotNameStrings.addElement( selDrive.get(2));
            }
            // now use the selected trays and slots to create
            // the array of selected DriveInfos
            DriveInfo[] driveInfos = new DriveInfo[selTrayStrings.size()];
            for(int j=0; j<selTrayStrings.size(); j++){
                driveInfos[j] = saInfo.getDriveInfoAtTrayNumberAndSlotName
                                       (Integer.valueOf(selTrayStrings.elementAt(j).toString()),selSlotNameStrings.elementAt(j).toString() );
            }

            m_Facade.startDriveIdentification(driveInfos);
        }

        public void success()
        {
            // From now on close() takes the helper path, and the table stays disabled until a stop
            // succeeds.
            m_SendStopOnClose = true;
            displayIndicationText(true);
        }

        public void handleException(Exception exc)
        {
            // A failed or cancelled start returns the table and buttons to the idle state.
            m_DriveTable.setEnabled(true);
            updateButtonsWhenLocating(false);
        }

        public void passwordCancel()
        {
            Trace.println(79,
                          "The DrivesStartTask operation was cancelled due to passwordCancel");
            m_DriveTable.setEnabled(true);
            updateButtonsWhenLocating(false);
        }
    }

    class DrivesStopTask extends BackgroundTaskAdapter
    {
        public DrivesStopTask(Window parent)
        {
            // The flag is cleared before the stop runs, so a later close goes directly to the
            // superclass whatever the stop's outcome.
            super(parent, m_Facade);
            m_SendStopOnClose = false;
        }

        public void performOp() throws ManagementOperationFailedException
        {
            m_Facade.stopIdentification();
        }

        public void success()
        {
            displayIndicationText(false);
            m_DriveTable.setEnabled(true);
            updateButtonsWhenStopping(true);
        }

        /**
         * After a failure the table stays disabled and Stop stays enabled so the stop can be
         * retried.
         */
        public void handleException(Exception exc)
        {
            m_DriveTable.setEnabled(false);
            updateButtonsWhenStopping(false);
        }

        /**
         * A cancelled password prompt only writes a trace, so the buttons keep the locating state
         * they already had.
         */
        public void passwordCancel()
        {
            Trace.println(79,
                          "The DrivesStopTask operation was cancelled due to passwordCancel");
        }
    }
}
