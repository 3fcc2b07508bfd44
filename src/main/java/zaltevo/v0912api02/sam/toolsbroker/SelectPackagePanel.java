package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DriveFWAttributes;
import zaltevo.v0912api02.sam.util.DrivePackageWrapper;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

public class SelectPackagePanel extends JPanel implements ActionListener, ListSelectionListener {


    private StorageArrayFacade          m_Facade;
    private StorageArrayInfo            m_SAInfo;
    private DriveFWAttributes[]         m_DriveFWInfoList;
    private TextAreaNoFocus             m_CurrentFWText;
    private TextAreaNoFocus             m_SelectedPkgInfoText;
    private JButton                     m_RemoveButton;
    JButton                             m_BrowseButton;
    SortEnabledJTable                   m_SelectedPkgTable;
    private SortEnabledTableModel       m_SelectedPkgTableModel;
    private WindowListener              m_CloseAfterErrorDialogClose;
    private int                         m_MaxNumOfPackages = 0;
    private PackageDisplayedInfo[]      m_PackageDisplayedInfo;
    ParallelDriveDownloadWizard         m_Parent;
    int[]                               m_ItemsInConflict;

    private static final int DRIVE_DOWNLOAD_REFRESH_WAIT_TIME = 3000;

    /**
     * SelectPackagePanel Constructor
     */
    SelectPackagePanel(StorageArrayFacade facade, ParallelDriveDownloadWizard parent) {

        TextAreaNoFocus         introText;
        JPanel                  currentFWPanel;
        JPanel                  pkgTablePanel;
        JLabel                  pkgTableTitleLabel;
        JPanel                  buttonPanel;
        JPanel                  infoPanel;
        JScrollPane             scrollPane;
        Container               introPanelParent;
        Container               pkgTableTitlePanel;
        Container               pkgTableParentPanel;
        Vector                  driveData                   = null;
        Vector                  allDrives                   = new Vector();
        DriveInfo[]             driveInfos                  = null;

        m_Parent        = parent;
        m_Facade        = facade;
        m_SAInfo        = m_Facade.getStorageArrayInfo();
        driveInfos      = m_SAInfo.getDriveInfos();

        for ( int i = 0; i < driveInfos.length; i++ ) {
            allDrives.addElement( driveInfos[i] );
        }

        //Get the current firmware package information
        driveData = allDrives;
        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveData);

        //Get the max number of packages we can download at one time for this configuration
        m_MaxNumOfPackages = m_SAInfo.getFeatureParameters().getMaxDriveDownloadFiles();

        introText               = new TextAreaNoFocus();
        introPanelParent        = new JPanel();
        currentFWPanel          = new JPanel( new BorderLayout() );
        pkgTablePanel           = new JPanel( new BorderLayout() );
        pkgTableTitleLabel      = new WorkaroundJLabel();
        pkgTableTitlePanel      = new JPanel();
        pkgTableParentPanel     = new JPanel();
        buttonPanel             = new JPanel( new FlowLayout() );
        infoPanel               = new JPanel();
        m_CurrentFWText         = new TextAreaNoFocus();
        m_RemoveButton          = new JButton( Resource.getString( "PDFD_REMOVE_BUTTON_TEXT" ) );
        m_BrowseButton          = new JButton( Resource.getString( "PDFD_BROWSE_BUTTON_TEXT" ) );
        m_SelectedPkgTableModel = new PackageTableModel( this );
        m_SelectedPkgTable      = new SortEnabledJTable( m_SelectedPkgTableModel );
        m_SelectedPkgInfoText   = new TextAreaNoFocus();
        scrollPane              = new JScrollPane( m_SelectedPkgTable );


        setLayout( new BorderLayout() );

        introPanelParent.setLayout( new BoxLayout( introPanelParent, BoxLayout.Y_AXIS ) );

        //add intro text
        introText.setBackground( this.getBackground() );
        introText.setText( Resource.getString( "PDFD_SELECT_PACKAGE_INTRO_TEXT" ) );
        introPanelParent.add( introText );

        //add current package panel
        currentFWPanel.setLayout( new BorderLayout() );
        currentFWPanel.setBorder( new TitledBorder( Resource.getString( "PDFD_CURRENT_FIRMWARE_PACKAGE_BORDER" ) ) );
        displayCurrentDriveFW();
        currentFWPanel.add( BorderLayout.CENTER, m_CurrentFWText );
        introPanelParent.add( Box.createVerticalStrut( 12 ) );
        introPanelParent.add( currentFWPanel );

        //add introPanelParent to the top of this panel
        add( introPanelParent, BorderLayout.NORTH );

        pkgTablePanel.setLayout( new BorderLayout() );
        pkgTablePanel.setBorder( new TitledBorder( Resource.getString( "PDFD_SELECT_PACKAGE_BORDER" ) ) );

        pkgTableTitlePanel.setLayout( new BoxLayout( pkgTableTitlePanel, BoxLayout.Y_AXIS ) );
        pkgTableTitleLabel.setText( Resource.getString( "PDFD_SELECT_PACKAGE_TABLE_TITLE" ) );
        pkgTableTitleLabel.setDisplayedMnemonic( Resource.getChar( "PDFD_SELECT_PACKAGE_TABLE_TITLE_MNEMONIC" ) );
        pkgTablePanel.add( pkgTableTitleLabel );
        pkgTableTitlePanel.add( pkgTableTitleLabel );
        pkgTablePanel.add( pkgTableTitlePanel, BorderLayout.NORTH );

        //set up the table: don't draw grid lines, don't display column headings.
        m_SelectedPkgTable.setShowGrid( false );
        m_SelectedPkgTable.setTableHeader( null );
        m_SelectedPkgTable.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_SelectedPkgTable.setAutoCreateColumnsFromModel( false );
        m_SelectedPkgTable.setBackground( UIManager.getColor( "window" ) );

        m_SelectedPkgTable.setRowSelectionAllowed( true );
        ListSelectionModel rowSM = m_SelectedPkgTable.getSelectionModel();
        rowSM.addListSelectionListener( this );

        //make sure the conflict column is in red
        PackageTableRenderer cellRenderer = new PackageTableRenderer(this);
        m_SelectedPkgTable.setDefaultRenderer( m_SelectedPkgTable.getColumnClass ( PackageTableModel.CONFLICT_COLUMN ), cellRenderer );

        pkgTableTitleLabel.setLabelFor(m_SelectedPkgTable);

        //select the first row when the table gets the focus with nothing selected
        m_SelectedPkgTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                if (m_SelectedPkgTable.getSelectedRowCount() == 0 && m_SelectedPkgTable.getRowCount() > 0) {
                    m_SelectedPkgTable.setRowSelectionInterval(0,0);
                }
            }
        });

        pkgTableParentPanel.setLayout( new BorderLayout() );
        pkgTableParentPanel.add( scrollPane, BorderLayout.CENTER );
        buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

        m_RemoveButton.setMnemonic(Resource.getChar( "PDFD_SELECT_PACKAGE_REMOVE_BUTTON_MNEMONIC" ) );
        m_BrowseButton.setMnemonic(Resource.getChar( "PDFD_SELECT_PACKAGE_BROWSE_BUTTON_MNEMONIC" ) );

        buttonPanel.add( m_RemoveButton );
        buttonPanel.add( m_BrowseButton );
        pkgTableParentPanel.add( buttonPanel, BorderLayout.SOUTH );
        pkgTablePanel.add( pkgTableParentPanel, BorderLayout.CENTER );

        infoPanel.setLayout( new BorderLayout() );
        infoPanel.setBorder( new TitledBorder( Resource.getString( "PDFD_SELECTED_PACKAGE_INFO_BORDER" ) ) );

        m_SelectedPkgInfoText.setBackground( this.getBackground() );
        m_SelectedPkgInfoText.setText(Resource.getString( "PDFD_SELECTED_PACKAGE_INFO_HEADER" ) );
        infoPanel.add( m_SelectedPkgInfoText, BorderLayout.CENTER );
        pkgTablePanel.add( infoPanel, BorderLayout.SOUTH );

        //add pkgTablePanel to this panel
        this.add( pkgTablePanel, BorderLayout.CENTER );

        m_CloseAfterErrorDialogClose = new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
                dispatchEvent( new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING) );
            }
        };

        m_BrowseButton.addActionListener( this );
        m_RemoveButton.addActionListener( this );

        m_RemoveButton.setEnabled(false);
        m_Parent.setNextFinishButtonEnabled(false);

    } // End Constructor


    /**
     * actionPerformed
     */
    public void actionPerformed(ActionEvent e) {
        Object      src;

        src = e.getSource();

        if ( src == m_RemoveButton ) {
            int[]   selectedRows    = m_SelectedPkgTable.getSelectedRows();
            onRemove(selectedRows);
        }
        else if ( src == m_BrowseButton ) {
            onBrowse();
        }

    } // End actionPerformed


    /**
     * valueChanged
     */
   public void valueChanged(ListSelectionEvent event) {

        int[]   selectedRows    = m_SelectedPkgTable.getSelectedRows();

        if ( (m_Parent.getSelectedPackages()).size() > 0 && selectedRows.length > 0 ) {
            m_RemoveButton.setEnabled( true );
        }
        else {
            m_RemoveButton.setEnabled( false );
        }

        displayPackageInfo( selectedRows );

    } // End valueChanged


    /**
     * Reads the drive firmware attributes of the storage array and shows
     * each drive model with its current firmware revision.
     */
    void displayCurrentDriveFW() {

        StringBuffer    currentFW = new StringBuffer();
        Vector          driveData = null;
        Vector          allDrives = new Vector();
        DriveInfo[]     driveInfos = null;

        currentFW.append("");

        driveInfos = m_SAInfo.getDriveInfos();

        for ( int i = 0; i < driveInfos.length; i++ ) {
            allDrives.addElement(driveInfos[i]);
        }

        driveData = allDrives;

        m_DriveFWInfoList = ParallelDriveDownloadUtil.getDriveFWAttributes(driveData);

        for ( int i = 0; i < m_DriveFWInfoList.length; i++ )
        {
            currentFW.append(m_DriveFWInfoList[i].getDriveModel());
            currentFW.append(Resource.getString("PDFD_LEFT_PARAM"));
            currentFW.append(m_DriveFWInfoList[i].getFWRevision());
            currentFW.append(Resource.getString("PDFD_RIGHT_PARAM"));
            if (i < m_DriveFWInfoList.length -1)
            {
                currentFW.append(Resource.getString("PDFD_COMMA"));
            }

        }

        m_CurrentFWText.setBackground( this.getBackground() );
        m_CurrentFWText.setText(Resource.getString( "PDFD_CURRENT_FIRMWARE_INFO" ) + currentFW.toString());

    } // End displayCurrentDriveFW


    /**
     * onBrowse
     */
    void onBrowse() {

        Cursor                          hourglassCursor;
        Cursor                          originalCursor;
        DrivePackageFileChooser       drivePkgFileChooser;

        hourglassCursor         = null;
        originalCursor          = null;

        // get the original cursor
        originalCursor = getCursor();
        //Change the cursor to hour glass cursor
        hourglassCursor = new Cursor( Cursor.WAIT_CURSOR );
        setCursor( hourglassCursor );

        drivePkgFileChooser = new DrivePackageFileChooser( m_Parent, m_DriveFWInfoList, this.m_Facade );
        drivePkgFileChooser.setVisible( true );
        // reset to the original cursor
        setCursor( originalCursor );
    } // End onBrowse


    /**
     * refresh
     */
    void refresh()  {
        (new RefreshFacadeTaskAdapter( this, m_Parent, this.m_Facade ) ).start();
    } // End refresh


    /**
        addPackage
    */
    void addPackage( DrivePackageWrapper pkg ) {

        String[]                    packageNames                = null;
        DrivePackageWrapper[]       pkgWrapperArray             = null;

        m_Parent.addPackage( pkg );

        packageNames = new String[m_Parent.getSelectedPackages().size()];
        for ( int i = 0; i < packageNames.length; i++) {
            packageNames[i] = ((DrivePackageWrapper)m_Parent.getSelectedPackages().elementAt(i)).getPackageName();
        }

        pkgWrapperArray = new DrivePackageWrapper[packageNames.length];
        (m_Parent.getSelectedPackages()).copyInto(pkgWrapperArray);

        m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(pkgWrapperArray);

        if(m_ItemsInConflict.length != 0) {

            /* A conflict was found.  Warn the user about the problem
             * by displaying a message box with the appropriate message
             * and title.
            */
            MessageBox msgBox = new MessageBox(m_Parent,
                    Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TITLE"),
                    Resource.getString("PDFD_FILES_IN_CONFLICT_MSG_BOX_TEXT"),
                    2,
                    4,
                    10 ) {

                /* Override closeWindow from MessageBox to mark the conflicts
                 * once the message box is closed.
                */
                protected void closeWindow() {

                    //Let MessageBox do the closing work
                    super.closeWindow();

                    //Mark the rows that are in conflict
                    SelectPackagePanel.this.markRowsInConflict(SelectPackagePanel.this.m_ItemsInConflict);
                    SelectPackagePanel.this.m_Parent.setNextFinishButtonEnabled(false);
                    SelectPackagePanel.this.m_Parent.setBackButtonEnabled( false );
                    SelectPackagePanel.this.m_BrowseButton.setEnabled( false );
                }
            };

            //Make the dialog visible
            msgBox.setVisible(true);
        }
        else {
            setTableData();
            m_Parent.setNextFinishButtonEnabled(true);
            m_BrowseButton.setEnabled( true );
        }

        if (m_Parent.getSelectedPackages().size() >= this.m_MaxNumOfPackages) {
            m_BrowseButton.setEnabled( false );
        }

    } //addPackage

    /* ------------------------------------------------------------------
     * getPackagesInConflict:  Returns an integer array containg the
     *      positions of the downloadable firmware packages within
     *      the package array that are in conflict.
     *
     */
    int[] getPackagesInConflict() {

        return m_ItemsInConflict;

    } //getPackagesInConflict


    /* ------------------------------------------------------------------
     * shouldNextBeEnabled:  Returns a boolean indicating whether or not
     *      the next button should be enabled in order to proceed to
     *      the next section of the firmware download wizard.
     *
     */
    boolean shouldNextBeEnabled() {

        return (( (m_Parent.getSelectedPackages()).size() > 0) &&
            (m_ItemsInConflict.length == 0));

    } //shouldNextBeEnabled



    /* ------------------------------------------------------------------
     * setTableData: Sets the table to the correct data based on the
     *      information in the package array.
     *
     */
    private void setTableData() {

        m_PackageDisplayedInfo = new PackageDisplayedInfo[m_Parent.getSelectedPackages().size()];

        for (int i = 0; i < (m_Parent.getSelectedPackages()).size(); i++) {
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();
            m_PackageDisplayedInfo[i].setInfo(((DrivePackageWrapper)(m_Parent.getSelectedPackages()).elementAt(i)).getPackageName(), false);
        }
        m_SelectedPkgTableModel.setData(m_PackageDisplayedInfo);

    } // End setTableData


    /* ------------------------------------------------------------------
     * markRowsInConflict: Adds the conflict mark to the conflicting
     *   package names within the table.
     *
     * @param positionsInConflict:  Integer array indicating the positions
     *   within the table of pkgs in conflict.
     */
    final void markRowsInConflict(int[] positionsInConflict) {

        String[]    packageNames                = null;

        packageNames = new String[m_Parent.getSelectedPackages().size()];
        m_PackageDisplayedInfo = new PackageDisplayedInfo[packageNames.length];

        for (int i = 0; i < packageNames.length; i++) {

            packageNames[i] = ((DrivePackageWrapper)(m_Parent.getSelectedPackages()).elementAt(i)).getPackageName();
            m_PackageDisplayedInfo[i] = new PackageDisplayedInfo();

            //only the first two conflict positions are marked
            if (i != positionsInConflict[0] && i != positionsInConflict[1]) {
                m_PackageDisplayedInfo[i].setInfo(packageNames[i], false);
            }
            else {
                m_PackageDisplayedInfo[i].setInfo(packageNames[i], true);
            }
        }

        m_SelectedPkgTableModel.setData(m_PackageDisplayedInfo);

    } // End markRowsInConflict


    /* ------------------------------------------------------------------
     * displayPackageInfo: Displays information about a package when it
     *   has been selected, if no selection has been made, displays the
     *   default information.
     *
     * @param selectedRows - the rows that were selected
     */
    private void displayPackageInfo(int[] selectedRows) {
        StringBuffer pkgInfo                    = null;
        String[]     fwCompatibilityInfo        = null;
        DrivePackageWrapper currentWrapper      = null;
        String newLine;

        pkgInfo = new StringBuffer("");
        newLine = System.getProperty("line.separator");


        if (selectedRows.length == 0) {
            pkgInfo.append( Resource.getString("PDFD_SELECTED_PACKAGE_INFO_HEADER") );
        }
        else if (selectedRows.length <= 1) {

            currentWrapper = (DrivePackageWrapper)(m_Parent.getSelectedPackages()).elementAt(selectedRows[0]);

            pkgInfo.append( Resource.getString("PDFD_PACKAGE_DRIVE_VENDOR") );
            pkgInfo.append( currentWrapper.getDriveVendor() );
            pkgInfo.append( newLine );

            pkgInfo.append(Resource.getString("PDFD_PACKAGE_DRIVE_PRODUCT_ID"));
            pkgInfo.append( currentWrapper.getDriveModel() );
            pkgInfo.append( newLine );

            pkgInfo.append(Resource.getString("PDFD_PACKAGE_PROPOSED_FIRMARE"));
            pkgInfo.append(currentWrapper.getFirmwareRevision());
            pkgInfo.append( newLine );

            pkgInfo.append(Resource.getString("PDFD_PACKAGE_COMPATIBLE_FIRMWARE"));
            fwCompatibilityInfo = currentWrapper.getCompatibleFWRevisions();

                for (int k = 0; k < fwCompatibilityInfo.length; k++)
                {
                    if ( ( fwCompatibilityInfo[k] ).equalsIgnoreCase( "ALLCODE" ) )
                    {
                        fwCompatibilityInfo[k] = Resource.getString( "PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS" );
                    }

                    pkgInfo.append(fwCompatibilityInfo[k]);

                    if ( k < fwCompatibilityInfo.length - 1)
                    {
                        pkgInfo.append((Resource.getString("PDFD_COMMA"))  );
                    }
                }
        }
        else {
            pkgInfo.append(Resource.getString("PDFD_MULTIPLE_SELECTED_INFO"));
        }
        m_SelectedPkgInfoText.setText(pkgInfo.toString());

    } // End displayPackageInfo


    /**
     * Removes the packages depending on which rows were selected.
     */
    private void onRemove( int[] selectedRows ) {

        DrivePackageWrapper[] packages = new DrivePackageWrapper[0];

        m_Parent.removePackages(selectedRows);

        if (selectedRows.length > 0) {

            /*
            * User removed a row from the table.  Now we have to check if anything
            * left in the table is in conflict.
            */
            packages = new DrivePackageWrapper[m_Parent.getSelectedPackages().size()];
            (m_Parent.getSelectedPackages()).copyInto(packages);

            m_ItemsInConflict = ParallelDriveDownloadUtil.getIndexesOfPkgsInConflict(packages);

            if (m_ItemsInConflict.length != 0) {
                markRowsInConflict(m_ItemsInConflict);
            }
            else {
                if( m_Parent.getIsFirstTime() ) {
                    m_Parent.setBackButtonEnabled( true );
                }

                m_BrowseButton.setEnabled( true );
                setTableData();
            }
            m_Parent.setNextFinishButtonEnabled( shouldNextBeEnabled() );
        }

    } // End onRemove


    /**
     * @class - PackageTableModel
     *
     * This class is the model for the table of selected packages.
     */
    private static class PackageTableModel extends SortEnabledTableModel  {


        public static final int NUM_COLUMNS = 2;

        private final SelectPackagePanel owner;
        public static final int PACKAGE_COLUMN = 0;
        public static final int CONFLICT_COLUMN = 1;


        private String[] m_ColumnHeadings;



        /**
        * The table model used by this wizard panel
        *
        * @param owner - reference to the panel that owns the table
        */
        public PackageTableModel(SelectPackagePanel owner) {

            super();

            this.owner = owner;
            setHeadings();

        } // PackageTableModel


        /**
         * The table model used by this wizard panel
         *
         * @param owner - reference to the panel that owns the table
         * @param data - the data to put in the new table model table
         */
        public PackageTableModel(SelectPackagePanel owner, Object [] data) {

            super();

            this.owner = owner;
            setHeadings();

            if(data != null){
                setData(data);
            }

        } // PackageTableModel



        /* ------------------------------------------------------------------
         * setHeadings:  Set the column headers for the table.
         *
         */
        public void setHeadings() {

            m_ColumnHeadings = new String[NUM_COLUMNS];
            m_ColumnHeadings[PACKAGE_COLUMN] = Resource.getString("PDFD_PACKAGE_TABLE_PACKAGE_COLUMN");
            m_ColumnHeadings[CONFLICT_COLUMN] = Resource.getString("PDFD_PACKAGE_TABLE_CONFLICT_COLUMN");

        } //setHeadings



        /* ------------------------------------------------------------------
         * getColumnAt: Get the data to put in the table at the given column
         *		position in a row
         *
         * @param obj - the object which contains the data to put in the
         *              table at the appropriate position.
         * @param position - the position in which the data resides
         */
        protected Object getColumnAt(Object obj, int position) {

            Object value = new Object();
            String package_name = new String("");

            switch(position){

            case PACKAGE_COLUMN:
                value = ((SelectPackagePanel.PackageDisplayedInfo)obj).getPackageColumn();
                break;

            case CONFLICT_COLUMN:
                value = ((SelectPackagePanel.PackageDisplayedInfo)obj).getConflictColumn();
                break;

            default:
                value = package_name;
            }

            return value;

        } // End getColumnAt


        /**
         * Return the totalnumber of columns in the display table.
         */
        public int getColumnCount() {
            return NUM_COLUMNS;
        }


        /**
         * Return the name of the column at the given position.
         *
         * @param position - the position of the column name that is returned;
         *					out of range positions return the empty string
         */
        public String getColumnName(int position) {

            if( (position >= 0) &&  (position < m_ColumnHeadings.length) )
                return m_ColumnHeadings[position];

            else
                return "";

        } // End getColumnName


    } // End class PackageTableModel



    /**
     * @class - RefreshFacadeTaskAdapter
     *
     */
    private static class RefreshFacadeTaskAdapter extends BackgroundTaskAdapter {

        private final SelectPackagePanel owner;

        private StorageArrayFacade      m_Facade;
        private ParallelDriveDownloadWizard        m_Parent;


        /**
         *
         */
        RefreshFacadeTaskAdapter(SelectPackagePanel owner, ParallelDriveDownloadWizard parent, StorageArrayFacade facade) {

            super(parent, facade);
            this.owner = owner;
            m_Facade = facade;
            m_Parent = parent;

        } // End Constructor.


        /**
         *
         */
        public void performOp() throws Exception {

            //wait before refreshing the facade
            try {
                Thread.sleep(DRIVE_DOWNLOAD_REFRESH_WAIT_TIME);
            }
            catch (InterruptedException exception)  {
            }

            m_Facade.refresh();
            // save a reference to the updated storage array info
            owner.m_SAInfo      = m_Facade.getStorageArrayInfo();

        } // End performOp.


        /**
         * closes the wizard when the user cancels the login
         */
        public void passwordCancel () {
           m_Parent.close();
        } // End passwordCancel


        /**
         *
         */
        public void success() {

            owner.displayCurrentDriveFW();
            if (m_Parent.getWasStopped()) {
                m_Parent.getSelectedPackages().clear();
                owner.setTableData();
            }
            m_Parent.showSelectPackageCard();

        } // End success


        public void handleException( Exception exception ) {

            m_Parent.close();

        } // End handleException

    } // End inner class RefreshFacadeTaskAdapter






    /**
     * @class - PackageDisplayedInfo
     *
     */
    private class PackageDisplayedInfo {

        private String m_PackageColumn   = "";
        private String m_ConflictColumn  = "";

        private String m_PackageName      = new String("");
        private boolean m_IsInConflict     = false;

        /**
         * default constructor for PackageDisplayedInfo.
         */
        public PackageDisplayedInfo() {

        } // End default constructor.


        /**
         * constructor for PackageDisplayedInfo.
         */
        public PackageDisplayedInfo(String name, boolean inConflict) {

            m_PackageName = name;
            m_IsInConflict = inConflict;

            if (m_IsInConflict == true) {
                m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            }
            else  {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }

        } // End constructor.


        /**
         * set PackageDisplayedInfo.
         */
        public void setInfo(String name, boolean inConflict) {

            m_PackageName = name;
            m_IsInConflict = inConflict;

            if (m_IsInConflict == true) {
                m_ConflictColumn = Resource.getString("PDFD_CONFLICT_MARK");
                m_PackageColumn = m_PackageName;
            }
            else {
                m_PackageColumn = m_PackageName;
                m_ConflictColumn = "";
            }

        } // End setInfo.


        /**
         * get PackageColumn.
         */
        public String getPackageColumn() {

            return m_PackageColumn;

        } // End getPackageColumn.


        /**
         * get ConflictColumn.
         */
        public String getConflictColumn() {

            return m_ConflictColumn;

        } // End getConflictColumn.


    } // End class PackageDisplayedInfo





    /**
     * @class - PackageTableRenderer
     *
     */
    static class PackageTableRenderer extends DefaultTableCellRenderer {

        private final SelectPackagePanel owner;

        /**
         * constructor for PackageTableRenderer.
         */
        PackageTableRenderer(SelectPackagePanel owner)    {
             this.owner = owner;
        } // End constructor.


       /**
         * returns the render component
         */
        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            JLabel cellComponent = (JLabel)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);

            Color foregroundColor;

            // draw conflict markings in red
            if(column == PackageTableModel.CONFLICT_COLUMN) {
                if(isSelected == false) {
                    cellComponent.setForeground(Color.red);
                }
            }
            else {
                if (isSelected == false )   {
                    foregroundColor = (UIManager.getDefaults()).getColor("Label.foreground");
                    cellComponent.setForeground(foregroundColor);
                }
            }

            return cellComponent;

        } // getTableCellRendererComponent


    } // End class PackageTableRenderer


} // End class SelectPackagePanel
