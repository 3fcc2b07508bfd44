/*
 * Shows a wizard page that sorts the storage array's drives into those the chosen firmware
 * packages can update and those they cannot, and lets the user pick among the first group.
 * refresh() rebuilds everything. displaySelectedFW() splits the parent wizard's chosen packages
 * into drive and ATA translator packages. calculateCompatibleAndIncompatibleDrives() matches each
 * drive against those packages, and the results become rows in two sortable tables. Selecting rows
 * in the compatible table, by hand or through the select-all check box, rewrites the parent's
 * selected-drive and final-package collections and enables Next/Finish only while a row is picked.
 * Labels, the extra translator list and the drawer column all depend on two tray flags read once
 * in the constructor.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.DriveStatus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//--------------------------------------------------------------------------------------------------
public class SelectDrivePanel extends JPanel
	implements ActionListener, ListSelectionListener, UserInterfaceConstants
{
    private HelpBroker            m_HelpBroker;
    private TextAreaNoFocus       m_SelectedPkgText;
    /**
     * Holds the rows the user may pick, with multiple-interval row selection; this panel is the
     * listener on its selection model, so every selection change runs valueChanged.
     */
    private SortEnabledJTable     m_CompatibleDriveTable;
    /**
     * Read-only listing: the constructor turns row selection off and registers no listener, so
     * nothing here reaches the parent wizard.
     */
    private SortEnabledJTable     m_IncompatibleDriveTable;
    /**
     * Shows a "selected of total" message; the constructor, valueChanged and refresh each rebuild
     * it from the same two-argument MessageFormat pattern.
     */
    private TextAreaNoFocus       m_SelectedDriveDynamicText;
    /**
     * Drives the whole compatible table's selection through actionPerformed; refresh unchecks it.
     */
    private JCheckBox            m_SelectAllCheckBox;
    private JScrollPane               m_CompatibleDriveTableScrollPane;
    private JScrollPane               m_IncompatibleDriveTableScrollPane;
    /**
     * Display-only list of the chosen drive packages as model and revision; its selection model
     * never reports an index as selected.
     */
    private JList             m_DriveFirmwareInfoList;
    /**
     * Same as the drive list but for ATA translator packages; it is added to the layout only in
     * the tray case tested in the constructor.
     */
    private JList             m_ATATranslatorFirmwareInfoList;

    /**
     * Backs m_CompatibleDriveTable; refresh replaces its data with a copy of
     * m_CompatibleDrivesDisplayedInfo.
     */
    private SortEnabledTableModel	m_CompatibleDriveModel;
    private SortEnabledTableModel	m_IncompatibleDriveModel;
		
    /**
     * DriveTableDisplayedInfo row objects for the compatible table, cleared and refilled by
     * refresh with drive rows first, then ATA translator rows.
     */
    private Vector                m_CompatibleDrivesDisplayedInfo;
    private Vector                m_IncompatibleDrivesDisplayedInfo;

    /**
     * DriveInfo objects that matched a drive package in calculateCompatibleAndIncompatibleDrives;
     * its size is the total shown in the selection message.
     */
    private Vector                m_CompatibleDriveList;
    private Vector                m_IncompatibleDriveList;
    /**
     * Drives whose ATA translator matched or failed to match a translator package; filled by the
     * second check in calculateCompatibleAndIncompatibleDrives.
     */
    private Vector                m_CompatibleATATranslatorList;
    private Vector                m_IncompatibleATATranslatorList;

    private StorageArrayFacade            m_Facade;
    /**
     * Owner of the shared selection state: the selected drives, the selected packages and the
     * final package set, plus the Next/Finish button.
     */
    private ParallelDriveDownloadWizard     m_Parent;
    /**
     * Snapshot of array state, re-read at the start of refresh; the table model's getColumnAt
     * looks each row's drive up in it.
     */
    private StorageArrayInfo              m_SAInfo;
    /**
     * Drive-firmware subset of the parent's selected packages, rebuilt by displaySelectedFW and
     * read by both matching passes.
     */
    private Vector                m_SelectedDrivePackages;
    /**
     * ATA translator subset of the parent's selected packages, rebuilt by displaySelectedFW.
     */
    private Vector                m_SelectedATATranslatorPackages;
    /**
     * Set once in the constructor and never refreshed. With m_HasWembleySasTrayInArray it picks
     * the text keys and decides whether the translator list appears; on its own it decides whether
     * the drawer column stays.
     */
    private boolean                       m_HasWembleyTrayInArray;
    private boolean                       m_HasWembleySasTrayInArray;

//--------------------------------------------------------------------------------------------------
    SelectDrivePanel(final StorageArrayFacade facade,
    		final ParallelDriveDownloadWizard parent,
                        HelpBroker helpBroker)
    {
        // Initialize member variables
        m_SelectedPkgText              = new TextAreaNoFocus();
        m_SelectedDriveDynamicText     = new TextAreaNoFocus();
        m_SelectAllCheckBox            = new JCheckBox(
            Resource.getString("PDFD_SELECT_ALL_BUTTON_TEXT"));

        m_DriveFirmwareInfoList        = new JList();
        m_ATATranslatorFirmwareInfoList= new JList();

        m_CompatibleDrivesDisplayedInfo		= new Vector();
        m_IncompatibleDrivesDisplayedInfo	= new Vector();
			
        m_CompatibleDriveList		= new Vector();
        m_IncompatibleDriveList		= new Vector();
        m_CompatibleATATranslatorList	= new Vector();
        m_IncompatibleATATranslatorList	= new Vector();			

        m_SelectedDrivePackages	= new Vector();
        m_SelectedATATranslatorPackages = new Vector();
        m_HasWembleyTrayInArray		= false;
        m_HasWembleySasTrayInArray	= false;

	JLabel selectDriveFirmwareInstruction      = new JLabel();
	JPanel selectDriveFirmwareInstructionPanel = new JPanel();
	JPanel selectedFWDrivePanel		   = new JPanel();
	JPanel compatibleDrivePanel                = new JPanel();
	JPanel incompatibleDrivePanel              = new JPanel();

	JLabel driveInfoListLabel                  = new JLabel();

	JPanel driveFirmwareInfoPanel         	   = new JPanel();
        Object [] dynamicTextArgArray 		   = new Object[2];

        m_HelpBroker           				   = helpBroker;
        m_Facade                    			   = facade;
        m_Parent                   			   = parent;
	// Reads the array snapshot here so the table model has data to consult even before the first
	// refresh.
	m_SAInfo					   = m_Facade.getStorageArrayInfo();
	// Both tray flags are computed only here, so layout choices made in this constructor hold for
	// the panel's whole life.
	m_HasWembleyTrayInArray                    = 
		ParallelDriveDownloadUtil.arrayHasWembleyTray (m_Facade);
        m_HasWembleySasTrayInArray       = 
            ParallelDriveDownloadUtil.arrayHasWembleySasTray (m_Facade);
	this.setLayout(new BorderLayout());
	selectDriveFirmwareInstructionPanel.setLayout(new BorderLayout());
	selectDriveFirmwareInstructionPanel.setBorder(BorderFactory.
                createEmptyBorder(0, 0, 12, 0));

	selectDriveFirmwareInstruction.setBackground(this.getBackground());
        // The alternate wording and the extra translator list apply only when the first flag is
        // true and the second false; every later branch in this class tests the same pair.
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
     	    selectDriveFirmwareInstruction.setText(Resource.getString(
				"PDFD_WEMBLEY_SELECT_DRIVE_INSTRUCTION"));
        }
        else
        {
	    selectDriveFirmwareInstruction.setText(Resource.getString(
					    "PDFD_SELECT_DRIVE_INSTRUCTION"));
        }
	selectDriveFirmwareInstructionPanel.add(
                            selectDriveFirmwareInstruction,BorderLayout.NORTH);
 	
        selectedFWDrivePanel.setLayout(new BorderLayout());
	selectedFWDrivePanel.setBorder(new TitledBorder(
		Resource.getString("PDFD_SELECTED_PKG_PANEL_BORDER")));

	//Instantiate Panels and Gridbag layout
        driveFirmwareInfoPanel.setLayout(new GridBagLayout());
	driveFirmwareInfoPanel.setBorder(BorderFactory.
                createEmptyBorder(0, 12, 6, 12));
	// One constraints object is reused for every cell in this panel; each use resets gridx, gridy,
	// fill, anchor and weightx so no value leaks from the previous cell.
	GridBagConstraints selectDriveFirmConst  = new GridBagConstraints();

	selectDriveFirmConst.gridx      = 0;
	selectDriveFirmConst.gridy      = 0;
	selectDriveFirmConst.fill       = GridBagConstraints.HORIZONTAL;
	selectDriveFirmConst.anchor     = GridBagConstraints.NORTH;
	selectDriveFirmConst.weightx    = 1.0;

	JLabel driveFirmwareInfoList = new JLabel (Resource.getString(
                                "PDFD_DRIVE_FIRMWARE_INFO"));
        driveFirmwareInfoList.setDisplayedMnemonic(Resource.
                            getChar("PDFD_DRIVE_FIRMWARE_LIST_MNEMONIC"));
        driveFirmwareInfoPanel.add(driveFirmwareInfoList,selectDriveFirmConst);

        // A custom selection model makes the list display-only: isSelectedIndex always answers
        // false, so no entry is drawn as selected.
        m_DriveFirmwareInfoList.setSelectionModel(
                new DriveFirmwareInfoListSelectionModel());
        m_DriveFirmwareInfoList.setEnabled(true);
        m_DriveFirmwareInfoList.setBackground(this.getBackground());

        m_ATATranslatorFirmwareInfoList.setSelectionModel(
                new DriveFirmwareInfoListSelectionModel());
        m_ATATranslatorFirmwareInfoList.setEnabled(true);
        m_ATATranslatorFirmwareInfoList.setBackground(this.getBackground());

        selectDriveFirmConst.gridx      = 0;
	selectDriveFirmConst.gridy      = 1;
	selectDriveFirmConst.fill       = GridBagConstraints.HORIZONTAL;
	selectDriveFirmConst.anchor     = GridBagConstraints.NORTH;
	selectDriveFirmConst.weightx    = 1.0;
	// A 6-pixel top inset separates the list from its label; the later cells in this panel repeat
	// it.
	selectDriveFirmConst.insets     = new Insets(6,0,0,0);

	JScrollPane driveFirmwareInfoScrollPane = new JScrollPane(
                        m_DriveFirmwareInfoList,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Pointing the label at the scroll pane lets the label's mnemonic move focus to the list.
        driveFirmwareInfoList.setLabelFor(driveFirmwareInfoScrollPane);

	driveFirmwareInfoPanel.add(driveFirmwareInfoScrollPane, 
                                   selectDriveFirmConst);
	// Keeps the list area small (200 by 40); the vertical scroll bar appears when more package
	// entries exist than fit.
	driveFirmwareInfoScrollPane.setPreferredSize(new Dimension(200,40));

        // Rows 2 and 3 of the grid hold the translator label and list, added only in the tray
        // case; otherwise the grid ends at row 1.
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {    
            selectDriveFirmConst.gridx      = 0;
            selectDriveFirmConst.gridy      = 2;
            selectDriveFirmConst.fill       = GridBagConstraints.HORIZONTAL;
            selectDriveFirmConst.anchor     = GridBagConstraints.NORTH;
            selectDriveFirmConst.weightx    = 1.0;
            selectDriveFirmConst.insets     = new Insets(6,0,0,0);

            JLabel translatorFirmwareInfoList = new JLabel (
                Resource.getString("PDFD_ATA_TRANSLATOR_FIRMWARE_INFO"));
            translatorFirmwareInfoList.setDisplayedMnemonic(Resource.
                getChar("PDFD_ATA_TRANSLATOR_FIRMWARE_LIST_MNEMONIC"));
            driveFirmwareInfoPanel.add(translatorFirmwareInfoList,
                                       selectDriveFirmConst);

            selectDriveFirmConst.gridx      = 0;
            selectDriveFirmConst.gridy      = 3;
            selectDriveFirmConst.fill       = GridBagConstraints.HORIZONTAL;
            selectDriveFirmConst.anchor     = GridBagConstraints.NORTH;
            selectDriveFirmConst.weightx    = 1.0;
            selectDriveFirmConst.insets     = new Insets(6,0,0,0);

            JScrollPane translatorFirmwareInfoScrollPane = new JScrollPane(
                                m_ATATranslatorFirmwareInfoList,
                                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            translatorFirmwareInfoList.setLabelFor(
                translatorFirmwareInfoScrollPane);

            driveFirmwareInfoPanel.add(translatorFirmwareInfoScrollPane, 
                                       selectDriveFirmConst);
            translatorFirmwareInfoScrollPane.setPreferredSize(
                new Dimension(200,40));
        }

        selectedFWDrivePanel.add(driveFirmwareInfoPanel);
        selectDriveFirmwareInstructionPanel.add(selectedFWDrivePanel, 
                                                BorderLayout.CENTER);
        this.add(selectDriveFirmwareInstructionPanel, BorderLayout.NORTH);

        // Each table gets its own instance of the same model class, so both show the same eleven
        // columns but hold separate data.
        m_CompatibleDriveModel     = new DriveCandidatesTableModel();
        m_IncompatibleDriveModel   = new DriveCandidatesTableModel();

        m_CompatibleDriveTable     = new SortEnabledJTable(m_CompatibleDriveModel);
        m_IncompatibleDriveTable   = new SortEnabledJTable(m_IncompatibleDriveModel);
			
        m_CompatibleDriveTable.setShowGrid(false);
	// Compatible (as opposed to Incompatible) drives can be selected
	m_CompatibleDriveTable.setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Whole rows, not single cells, are selected, so getSelectedObjects in valueChanged yields
        // one row object per selected row.
        m_CompatibleDriveTable.setCellSelectionEnabled(false);
	m_CompatibleDriveTable.setRowSelectionAllowed(true);
        m_CompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_CompatibleDriveTable.setVisible(true);
        // Set after the table has already built its columns from the model, so that a later
        // structure change from setData does not rebuild them and bring back a column removed
        // below.
        m_CompatibleDriveTable.setAutoCreateColumnsFromModel(false);	
						
	// Attach this class as a listener to any changes in the Drive List
	m_CompatibleDriveTable.getSelectionModel().addListSelectionListener(this);
			
	// Incompatible drives listed here are NOT selectable
        m_IncompatibleDriveTable.setShowGrid(false);
        m_IncompatibleDriveTable.setCellSelectionEnabled(false);
	// With row selection off and no listener attached, clicks here never change the parent's
	// selection.
	m_IncompatibleDriveTable.setRowSelectionAllowed(false);
        m_IncompatibleDriveTable.setBackground(UIManager.getColor("window"));
        m_IncompatibleDriveTable.setVisible(true);
        m_IncompatibleDriveTable.setAutoCreateColumnsFromModel(false);
			
        m_CompatibleDriveTableScrollPane = new JScrollPane(m_CompatibleDriveTable);
        m_IncompatibleDriveTableScrollPane = new JScrollPane(m_IncompatibleDriveTable);

        // Column 3 is DRAWER_COLUMN. removeColumn drops it from the view only; the model still
        // reports eleven columns, so the getColumnAt indexes stay the same.
        if (!m_HasWembleyTrayInArray)
        {
            m_CompatibleDriveTable.removeColumn(
                m_CompatibleDriveTable.getColumnModel().getColumn(3));
            m_IncompatibleDriveTable.removeColumn(
                m_IncompatibleDriveTable.getColumnModel().getColumn(3));
        }
//
// 	Compatible tab in upper-lower panel
//
        compatibleDrivePanel.setLayout(new GridBagLayout());

        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
	    driveInfoListLabel.setText(Resource.getString(
	                        "PDFD_WEMBLEY_SELECT_DEVICES_TABLE_LABEL"));
	}
	else
	{
	    driveInfoListLabel.setText(Resource.getString(
                            "PDFD_SELECT_DRIVES_TABLE_LABEL"));
	}
        GridBagConstraints driveInfoListLabelConst = new GridBagConstraints();
	// RELATIVE makes the label second to last in its row, so the check box, added next with
	// REMAINDER, sits on the same row.
	driveInfoListLabelConst.gridwidth = GridBagConstraints.RELATIVE;
	driveInfoListLabelConst.anchor    = GridBagConstraints.WEST;
	driveInfoListLabelConst.insets = new Insets(12, 12, 0, 0);			
	compatibleDrivePanel.add(driveInfoListLabel, driveInfoListLabelConst);

	m_SelectAllCheckBox.setMnemonic(Resource.getChar(
                "PDFD_SELECT_DRIVE_SELECT_ALL_BUTTON_MNEMONIC"));
	GridBagConstraints selectAllButtonConst = new GridBagConstraints();
	selectAllButtonConst.gridwidth = GridBagConstraints.REMAINDER;
	selectAllButtonConst.anchor    = GridBagConstraints.WEST;
	selectAllButtonConst.insets    = new Insets(12, 6, 0, 12);
	compatibleDrivePanel.add(m_SelectAllCheckBox, selectAllButtonConst);

	// The table pane takes its own row and, with both weights at 1.0, absorbs all spare space as
	// the panel grows.
	GridBagConstraints driveInfoListTablePaneConst = new GridBagConstraints();
        driveInfoListTablePaneConst.gridwidth  = GridBagConstraints.REMAINDER;
        driveInfoListTablePaneConst.anchor     = GridBagConstraints.WEST;
	driveInfoListTablePaneConst.fill       = GridBagConstraints.BOTH;
	driveInfoListTablePaneConst.weightx    = 1.0;
	driveInfoListTablePaneConst.weighty    = 1.0;
        driveInfoListTablePaneConst.insets     = new Insets(6, 12, 0, 12);
        compatibleDrivePanel.add(m_CompatibleDriveTableScrollPane, 
                                                     driveInfoListTablePaneConst);

        // At this point m_CompatibleDriveList is still empty, so the message shows the parent's
        // current selected count out of 0; refresh later puts in the real total.
        dynamicTextArgArray[0] = Integer.toString(m_Parent.
                                                getSelectedDrives().size());
        dynamicTextArgArray[1] = Integer.toString(m_CompatibleDriveList.size());
        m_SelectedDriveDynamicText.setBackground(this.getBackground());
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                            Resource.getString("PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"),
                                                     dynamicTextArgArray));
        }
        else
        {
            m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                        Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"),
				                             dynamicTextArgArray));
        }
	
	// The message spans the full row below the table and only stretches horizontally.
	GridBagConstraints selectedDriveTextConst    = new GridBagConstraints();
	selectedDriveTextConst.gridwidth = GridBagConstraints.REMAINDER;
	selectedDriveTextConst.anchor    = GridBagConstraints.WEST;
	selectedDriveTextConst.fill      = GridBagConstraints.HORIZONTAL;
	selectedDriveTextConst.insets    = new Insets(12,12,12,12);	
	compatibleDrivePanel.add(m_SelectedDriveDynamicText, 
                                                   selectedDriveTextConst);			
	//
	//	Incompatible tab in upper-lower panel
	//
        incompatibleDrivePanel.setLayout(new GridBagLayout());

        // The incompatible tab holds just the table, which fills the whole tab with a 12-pixel
        // margin on every side.
        GridBagConstraints incompatibleDriveInfoListTablePaneConst
                                                = new GridBagConstraints();
        incompatibleDriveInfoListTablePaneConst.gridwidth  
                                                = GridBagConstraints.REMAINDER;
        incompatibleDriveInfoListTablePaneConst.anchor     
                                                = GridBagConstraints.WEST;
	incompatibleDriveInfoListTablePaneConst.fill       
                                                = GridBagConstraints.BOTH;
	incompatibleDriveInfoListTablePaneConst.weightx    
                                                                = 1.0;
	incompatibleDriveInfoListTablePaneConst.weighty    
                                                                = 1.0;
        incompatibleDriveInfoListTablePaneConst.insets     
                                                = new Insets(12, 12, 12, 12);
        incompatibleDrivePanel.add(
                m_IncompatibleDriveTableScrollPane, 
                        incompatibleDriveInfoListTablePaneConst);

        // Assemble Drive table
        JTabbedPane driveSelectionTabbedPane = new JTabbedPane(SwingConstants.TOP);
        // The compatible tab is added first, so it is the tab visible when the page opens.
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            driveSelectionTabbedPane.addTab(Resource.getString(
                    "PDFD_WEMBLEY_SELECT_DEVICE_COMPATIBLE_TAB_TITLE"),
                    compatibleDrivePanel);
            driveSelectionTabbedPane.addTab(Resource.getString(
                    "PDFD_WEMBLEY_SELECT_DEVICE_INCOMPATIBLE_TAB_TITLE"),
                    incompatibleDrivePanel);
        }
        else
        {
            driveSelectionTabbedPane.addTab(Resource.getString(
                    "PDFD_SELECT_DRIVE_COMPATIBLE_TAB_TITLE"),
                            compatibleDrivePanel);
            driveSelectionTabbedPane.addTab(Resource.getString(
                    "PDFD_SELECT_DRIVE_INCOMPATIBLE_TAB_TITLE"),
                            incompatibleDrivePanel);
        }
        this.add(driveSelectionTabbedPane, BorderLayout.CENTER);
			
	// Registered after layout is finished, so no action reaches actionPerformed while the panel is
	// still being built.
	m_SelectAllCheckBox.addActionListener(this);
    }  // END SelectDrivePanel() constructor

//--------------------------------------------------------------------------------------------------
    public void actionPerformed(ActionEvent event)
    {
        // Only the select-all box is handled. selectAll and clearSelection change the compatible
        // table's selection model, which fires valueChanged, so the parent's collections and the
        // Next/Finish state are updated on that path, not here.
        if (event.getSource() == m_SelectAllCheckBox)
        {
            if (m_SelectAllCheckBox.isSelected())
            {
                m_CompatibleDriveTable.selectAll();
            }
            else
            {
		m_CompatibleDriveTable.clearSelection();
            }
	}
    }

//--------------------------------------------------------------------------------------------------
    public void valueChanged(ListSelectionEvent e)
    {		
        Object [] dynamicTextArgArray = new Object[2];
	Object [] driveElement        = null;

            // The parent's collections are cleared and rebuilt from the table's full current
            // selection on every event, intermediate drag events included, so they always mirror
            // the table.
            m_Parent.getSelectedDrives().removeAllElements();
            int numDrivesSelected = 0;
            m_Parent.getFinalSelectedPackages().clear();
		
            // Each selected object is a DriveTableDisplayedInfo, because refresh fills both models
            // only with that type.
            driveElement = m_CompatibleDriveTable.getSelectedObjects();
            numDrivesSelected = driveElement.length;
			
            for (int i=0; i < numDrivesSelected; i++)
            {
                DriveTableDisplayedInfo tmpDriveTableDisplayedInfo =
                     (DriveTableDisplayedInfo) driveElement[i];
                     // Every selected row is added, including a drive row and a translator row for
                     // the same physical drive.
                     m_Parent.getSelectedDrives().add(tmpDriveTableDisplayedInfo);
			
                // We must also create a list of the packages of the selected drives
                if (!m_Parent.getFinalSelectedPackages().contains(
                                     tmpDriveTableDisplayedInfo.getPackage()))
                {
                     // Packages are de-duplicated with contains, so three selected rows where two
                     // share one package give 3 selected drives and 2 final packages.
                     m_Parent.getFinalSelectedPackages().add(
                                     tmpDriveTableDisplayedInfo.getPackage());
                }
            }

            // Set numeric arguement for text field
            dynamicTextArgArray[0] = Integer.toString(
                            m_Parent.getSelectedDrives().size());
            // The total counts m_CompatibleDriveList only; ATA translator rows in the same table
            // are not part of it.
            dynamicTextArgArray[1] = Integer.toString(
                            m_CompatibleDriveList.size());

            if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
            {
                m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                        Resource.getString(
                            "PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"),
                                        dynamicTextArgArray));
            }
            else
            {
		m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                        Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"),
                                        dynamicTextArgArray));
            }
			
            // At least one item must be selected before user can finish
            m_Parent.setNextFinishButtonEnabled(m_Parent.getSelectedDrives().size() > 0);	
    }

//--------------------------------------------------------------------------------------------------
    void refresh()
    {
	DriveInfo driveInfo = null;
	int i		    = 0;
        Object [] argArray = new Object[2];

	// Re-reads the array so changes since the last call, such as drive status, are matched and
	// shown.
	m_SAInfo = m_Facade.getStorageArrayInfo();
			
	// Order matters: displaySelectedFW rebuilds the package vectors that
	// calculateCompatibleAndIncompatibleDrives and the matching loops below read, so reversing
	// these calls would match against the previous package choice.
	displaySelectedFW();
	// Sort the drives into the compatible and incompatible lists
	calculateCompatibleAndIncompatibleDrives();
	
        // Populate the compatible drive table
	DriveFWAttributes compatibleItemDriveAttributes = null;
	DrivePackageWrapper compatibleItemCompPkg       = null;
        // Cleared first so repeated refreshes replace the rows instead of adding to them.
        m_CompatibleDrivesDisplayedInfo.removeAllElements();

        // For drives accepted by isSunDrive, vendor and product are replaced by values derived
        // from the product ID while the revision from the DriveFWAttributes constructor is kept,
        // the same vendor and product derivation the compatibility pass uses.
        for (i=0; i<m_CompatibleDriveList.size(); ++i)
        {
            // Strip away PTM data if a Sun drive
            compatibleItemDriveAttributes = new DriveFWAttributes(
                    (DriveInfo) m_CompatibleDriveList.elementAt(i));
            driveInfo = (DriveInfo) m_CompatibleDriveList.elementAt(i);
            if (ParallelDriveDownloadUtil.isSunDrive(driveInfo.getProductID()))
            {
                compatibleItemDriveAttributes.setAttributes(
                    ParallelDriveDownloadUtil.getSunDriveVendorID(
                                                driveInfo.getProductID()),
                    ParallelDriveDownloadUtil.stripSunDriveSerial(
                                                driveInfo.
                                                getProductID()),
                    compatibleItemDriveAttributes.getFWRevision());
            }
            // Reset for each drive so a package found for one row never carries over; the first
            // package that matches wins, and with no match the row is built with a null package.
            compatibleItemCompPkg = null;
            for (int j=0; j<m_SelectedDrivePackages.size(); ++j)
            {					
		DrivePackageWrapper currentPackage = (DrivePackageWrapper)
                                                m_SelectedDrivePackages.elementAt(j);
		// 1 = drive firmware
		if (ParallelDriveDownloadUtil.isCompatible(currentPackage, 
                                                compatibleItemDriveAttributes, 
                                                1))
		{
                    compatibleItemCompPkg = (DrivePackageWrapper) currentPackage;
                    break;
		}
            }
			
            // A row whose construction throws InstantiationException is traced at level 51 and
            // left out, so the table can have fewer rows than the list it comes from.
            try
            {
                m_CompatibleDrivesDisplayedInfo.add(
			new DriveTableDisplayedInfo(
                            (DriveInfo) m_CompatibleDriveList.elementAt(i),
                            compatibleItemCompPkg, m_Facade,
                            DriveTableDisplayedInfo.DRIVE));	
            }
            catch (InstantiationException e)
            {
		Trace.println(51, "This compatible drive info is invalid.");
            }
        }

        // Translator rows are matched on the translator's vendor, product and revision level
        // against translator packages, with firmware type 2.
        for (i=0; i<m_CompatibleATATranslatorList.size(); ++i)
        {
            // Match on the ATA translator's vendor, product and revision
            compatibleItemDriveAttributes = new DriveFWAttributes();
            driveInfo = (DriveInfo) m_CompatibleATATranslatorList.elementAt(i);
            compatibleItemDriveAttributes.setAttributes(
                driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getVendorId(),
                driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getProductId(),
                driveInfo.getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getProductRevLevel());

            compatibleItemCompPkg = null;
            for (int j=0; j<m_SelectedATATranslatorPackages.size(); ++j)
            {					
		DrivePackageWrapper currentPackage = (DrivePackageWrapper)
                                                m_SelectedATATranslatorPackages.elementAt(j);
		// 2 = ATA translator firmware
		if (ParallelDriveDownloadUtil.isCompatible(currentPackage, 
                                                compatibleItemDriveAttributes, 
                                                2))
		{
                    compatibleItemCompPkg = (DrivePackageWrapper) currentPackage;
                    break;
		}
            }
			
            try
            {
                m_CompatibleDrivesDisplayedInfo.add(
			new DriveTableDisplayedInfo(
                            (DriveInfo) m_CompatibleATATranslatorList.elementAt(i),
                            compatibleItemCompPkg, m_Facade,
                            DriveTableDisplayedInfo.ATA_TRANSLATOR));	
            }
            catch (InstantiationException e)
            {
		Trace.println(51, "This compatible drive info is invalid.");
            }
        }

        // toArray copies the vector into a new array and Arrays.asList wraps that array, so
        // clearing the vector on the next refresh does not change the data the model already
        // holds.
        m_CompatibleDriveModel.setData(Arrays.asList(
                    m_CompatibleDrivesDisplayedInfo.toArray()));

	// Populate the incompatible drive table
        m_IncompatibleDrivesDisplayedInfo.removeAllElements();
        // Incompatible rows get a null package, since nothing is proposed for them.
        for (i=0; i<m_IncompatibleDriveList.size(); ++i)
        {					
            try
            {
		m_IncompatibleDrivesDisplayedInfo.add(
                    new DriveTableDisplayedInfo(
                        (DriveInfo) m_IncompatibleDriveList.elementAt(i), 
                        null, m_Facade, DriveTableDisplayedInfo.DRIVE));
            }
            catch (InstantiationException e)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }
        for (i=0; i<m_IncompatibleATATranslatorList.size(); ++i)
        {					
            try
            {
		m_IncompatibleDrivesDisplayedInfo.add(
                    new DriveTableDisplayedInfo(
                        (DriveInfo) m_IncompatibleATATranslatorList.elementAt(i), 
                        null, m_Facade, DriveTableDisplayedInfo.ATA_TRANSLATOR));
            }
            catch (InstantiationException e)
            {
                Trace.println(51, "This incompatible drive info is invalid");
            }
        }
	m_IncompatibleDriveModel.setData(Arrays.asList(
		m_IncompatibleDrivesDisplayedInfo.toArray()));

        // Set numeric arguement for text field
	argArray[0] = Integer.toString(m_Parent.getSelectedDrives().size());
	argArray[1] = Integer.toString(m_CompatibleDriveList.size());
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray)
        {
            m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                    Resource.getString(
                        "PDFD_WEMBLEY_SELECTED_DEVICE_DYNAMIC_TEXT"),
                                        argArray));
        }
        else
        {
            m_SelectedDriveDynamicText.setText(java.text.MessageFormat.format(
                        Resource.getString("PDFD_SELECTED_DRIVE_DYNAMIC_TEXT"),
                                                argArray));
        }
	// Unchecking the box with setSelected fires no action event, so actionPerformed does not clear
	// the table here; Next/Finish stays disabled until valueChanged sees a selection.
	m_SelectAllCheckBox.setSelected(false);
	m_Parent.setNextFinishButtonEnabled(false);
    }

//--------------------------------------------------------------------------------------------------
    /*  Fills the firmware info lists with the model and
     *  firmware revision of each selected drive and
     *  ATA translator package.
     */
    private void displaySelectedFW()
    {

        StringBuffer displayText = new StringBuffer("");
        DrivePackageWrapper compPackage;
        Vector htmlString = new Vector();
        Vector htmlStringATATrans = new Vector();

        // A package flagged as neither drive nor translator is ignored; one flagged as both goes
        // only to the drive list because of the else-if.
        Vector selectedPackages = m_Parent.getSelectedPackages();
        m_SelectedDrivePackages.removeAllElements();
        m_SelectedATATranslatorPackages.removeAllElements();
        for (int i=0; i<selectedPackages.size(); ++i)
        {
            if (((DrivePackageWrapper) selectedPackages.get(i)).isDrivePackage())
            {
                m_SelectedDrivePackages.add(selectedPackages.get(i));
            }
            else if (((DrivePackageWrapper) selectedPackages.get(i)).isATATranslatorPackage())
            {
                m_SelectedATATranslatorPackages.add(selectedPackages.get(i));
            }
        }

        // Each entry is model, the left-bracket text, revision and the right-bracket text. The
        // comma text is added to the start of the next entry's buffer, so packages A, B and C
        // become entries "A(r1)", ",B(r2)" and ",C(r3)", with the bracket and comma shown as those
        // resource texts.
        for (int i=0; i<m_SelectedDrivePackages.size(); ++i)
        {				
            compPackage =  (DrivePackageWrapper) m_SelectedDrivePackages.elementAt(i);
            displayText.append(compPackage.getDriveModel());
            displayText.append(Resource.getString("PDFD_LEFT_PARAM"));
            displayText.append(compPackage.getFirmwareRevision());
            displayText.append(Resource.getString("PDFD_RIGHT_PARAM"));
            // The list stores StringBuffer objects, which JList draws through toString; a new
            // buffer is started for each entry so entries never share one.
            htmlString.add(displayText);
            displayText = new StringBuffer();

            // No separator follows the last entry, which is why the translator loop below starts
            // with an empty buffer.
            if (i < (m_SelectedDrivePackages.size()-1))
                displayText.append(Resource.getString("PDFD_COMMA"));
        }
        // Set new list data
        m_DriveFirmwareInfoList.setListData(htmlString);

        // Uses the same formatting as the drive loop but with the interposer model name.
        for (int i=0; i<m_SelectedATATranslatorPackages.size(); ++i)
        {				
            compPackage =  (DrivePackageWrapper) 
                            m_SelectedATATranslatorPackages.elementAt(i);
            displayText.append(compPackage.getInterposerModel());
            displayText.append(Resource.getString("PDFD_LEFT_PARAM"));
            displayText.append(compPackage.getFirmwareRevision());
            displayText.append(Resource.getString("PDFD_RIGHT_PARAM"));
            htmlStringATATrans.add(displayText);
            displayText = new StringBuffer();

            if (i < (m_SelectedATATranslatorPackages.size()-1))
                displayText.append(Resource.getString("PDFD_COMMA"));
        }
        // Set new list data
        m_ATATranslatorFirmwareInfoList.setListData(htmlStringATATrans);
    }

//--------------------------------------------------------------------------------------------------
    private void calculateCompatibleAndIncompatibleDrives()
    {
        // Every drive the snapshot reports is checked; each one ends in one or more of the four
        // lists.
        DriveInfo [] tmpDriveInfoArray = m_SAInfo.getDriveInfos();
        DriveFWAttributes potentialCompTo = null;
        boolean isCompatible = false;
				
        // One attributes object is reused; each branch below sets all three attributes before any
        // comparison reads them.
        potentialCompTo = new DriveFWAttributes();
				
        // Clear the compatible and incompatible lists
        m_CompatibleDriveList.removeAllElements();
        m_IncompatibleDriveList.removeAllElements();
        m_CompatibleATATranslatorList.removeAllElements();
        m_IncompatibleATATranslatorList.removeAllElements();

        for (int i=0; i<tmpDriveInfoArray.length; ++i)
        {			
            
            DriveStatus driveStatus = tmpDriveInfoArray[i].getStatus();
			
            // Drives with status 4, 6 or 5, invalid data or
            // offline are incompatible
            if (driveStatus.getValue() == 4 || 
                driveStatus.getValue() == 6 || 
                driveStatus.getValue() == 5 ||
                tmpDriveInfoArray[i].getInvalidDriveData() || 
                tmpDriveInfoArray[i].getOffline())
            {
                // Status 4, 5 or 6, invalid drive data or being offline puts the drive straight
                // into the incompatible drive list; continue skips both the drive and the
                // translator checks, so such a drive never enters a translator list.
                m_IncompatibleDriveList.add(tmpDriveInfoArray[i]);
                continue;
            }
            isCompatible = false;

            // SATA drive (type 3) in a tray of type 16 reports the ATA disk firmware revision
            String fwRevSubstituteForUnmanagedImagedDrive = tmpDriveInfoArray[i].getSoftwareVersion();
            // The revision compared is normally the drive's software version; only for tray type
            // 16 together with physical drive type 3 is the ATA disk firmware revision used
            // instead.
            if ((tmpDriveInfoArray[i].getLocationInfo().getTrayInfo().getType().getValue() == 16) &&
                (tmpDriveInfoArray[i].getPhyDriveType().getValue() == 3))
            {
                fwRevSubstituteForUnmanagedImagedDrive = tmpDriveInfoArray[i].
                    getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
            }
            // Drives accepted by isSunDrive compare a vendor and product derived from the product
            // ID; all others compare manufacturer and product ID as reported.
            if (ParallelDriveDownloadUtil.
			isSunDrive(tmpDriveInfoArray[i].getProductID()))			
            {
                potentialCompTo.setAttributes(
                    ParallelDriveDownloadUtil.getSunDriveVendorID(
			tmpDriveInfoArray[i].getProductID()),
                    ParallelDriveDownloadUtil.stripSunDriveSerial(
                        tmpDriveInfoArray[i].getProductID()),
                    fwRevSubstituteForUnmanagedImagedDrive);			
            }
            else
            {
			potentialCompTo.setAttributes(
				tmpDriveInfoArray[i].getManufacturer(),
                                tmpDriveInfoArray[i].getProductID(),
				fwRevSubstituteForUnmanagedImagedDrive);
            }
			
            // The loop stops at the first drive package (firmware type 1) that matches, so a drive
            // is added to the compatible list at most once.
            for (int j=0; j<m_SelectedDrivePackages.size(); ++j)
            {					
		DrivePackageWrapper currentPackage = (DrivePackageWrapper) 
                                                    m_SelectedDrivePackages.elementAt(j);
		// 1 = drive firmware
		if (ParallelDriveDownloadUtil.isCompatible(currentPackage,
			        potentialCompTo, 
                                1))
		{
                    m_CompatibleDriveList.add(tmpDriveInfoArray[i]);
                    isCompatible = true;
                    break;
		}
            }
            // Only reached when no drive package matched; this happens even when
            // m_SelectedDrivePackages is empty.
            if (!isCompatible)
            {
		m_IncompatibleDriveList.add(tmpDriveInfoArray[i]);
            }

            // This second check runs whatever the drive-firmware result was, so one drive can
            // appear in both the drive lists and the translator lists. Status 7 passes only when
            // the cause value is 32.
            if (ProfileUtil.isDriveInWembleyTray(tmpDriveInfoArray[i]) &&
					tmpDriveInfoArray[i].getPhyDriveType().getValue()
                                                == 3 
			&& driveStatus.getValue() != 4
			&& driveStatus.getValue() != 6
			&& driveStatus.getValue() != 5
			&& !tmpDriveInfoArray[i].getInvalidDriveData()
                && (driveStatus.getValue() != 7 || 
                    tmpDriveInfoArray[i].getCause().getValue() == 32 )
			&& !tmpDriveInfoArray[i].getOffline())
            {
                isCompatible = false;
                // The same attributes object now carries the translator's vendor, product and
                // revision level instead of the drive's.
                potentialCompTo.setAttributes(
                    tmpDriveInfoArray[i].getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getVendorId(),
                    tmpDriveInfoArray[i].getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getProductId(),
                    tmpDriveInfoArray[i].getPhyDriveTypeData().getSataDriveAttributes().
                        getTranslatorData().getProductRevLevel());
			
                for (int j=0; j<m_SelectedATATranslatorPackages.size(); ++j)
                {					
                    DrivePackageWrapper currentPackage = (DrivePackageWrapper) 
                        m_SelectedATATranslatorPackages.elementAt(j);
                    // 2 = ATA translator firmware
                    if (ParallelDriveDownloadUtil.isCompatible(currentPackage,
                                    potentialCompTo, 
                                    2))
                    {
                        // Removal from the incompatible drive list happens only when the cause
                        // value is 32. A drive that matched no drive package but whose translator
                        // matches ends up in the translator list alone with cause 32, and in both
                        // lists with any other cause. remove drops the first equal entry.
                        m_CompatibleATATranslatorList.add(tmpDriveInfoArray[i]);
                        // ensure that a drive is not listed as both incompatible and compatible
                        if (tmpDriveInfoArray[i].getCause().getValue() == 
                            32)
                        {
                            if (m_IncompatibleDriveList.contains(tmpDriveInfoArray[i]))
                            {
                                m_IncompatibleDriveList.remove(tmpDriveInfoArray[i]);
                            }
                        }
                        isCompatible = true;
                        break;
                    }
                }
                // Translator-eligible drives whose translator matched no package go here; drives
                // that failed the eligibility test above are in neither translator list.
                if (!isCompatible)
                {
                    m_IncompatibleATATranslatorList.add(tmpDriveInfoArray[i]);
                }
            }
	}
    }

//--------------------------------------------------------------------------------------------------
    /**
     *  The model class for the drive candidates table.
     *  It displays <code>DriveTableDisplayedInfo</code> data.
     */
    private class DriveCandidatesTableModel extends SortEnabledTableModel
    {
	/**
	 * Column indexes follow the order of m_ColumnHeadings; DRAWER_COLUMN is the index the
	 * constructor removes from the view when the array has no Wembley tray.
	 */
	private static final int VENDOR_COLUMN = 0;
        private static final int PRODUCT_ID_COLUMN = 1;
        private static final int TRAY_COLUMN = 2;
        private static final int DRAWER_COLUMN = 3;
        private static final int SLOT_COLUMN = 4;
        private static final int TYPE_COLUMN = 5;
        private static final int CURRENT_FW_COLUMN = 6;
        private static final int PROPOSED_FW_COLUMN = 7;
        private static final int STATUS_COLUMN = 8;
        private static final int VOLUME_GRP_COLUMN = 9;
        private static final int MODE_COLUMN = 10;

        /**
         * Headings are resolved once per model instance, when each table's model is created.
         */
        private String [] m_ColumnHeadings =
                {   Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DEVICE_TYPE"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_CURRENT_FIRMWARE"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),
                    Resource.getString("PDFD_DRIVE_TABLE_COLUMN_MODE")
                };

        // default constructor
        public DriveCandidatesTableModel()
        {
        }

        public int getColumnCount()
        {
            // Always eleven, even when a table hides the drawer column, since that column is
            // removed from the view only.
            return m_ColumnHeadings.length;
        }

        public String getColumnName(int columnIndex)
        {
            // An index outside 0 to 10 yields an empty heading instead of an exception.
            String result = "";
            if (columnIndex >=0 && columnIndex < m_ColumnHeadings.length)
                result = m_ColumnHeadings[columnIndex];
            return result;
        }

        /* 	Returns the value shown in the given column for a row object.
	 */
        protected Object getColumnAt(Object rowObject, int columnIndex)
        {
            Object result = null;
            // Each cell looks up the row's DriveInfo in the outer m_SAInfo, so a cell reflects the
            // snapshot taken by the last refresh rather than the one from when the row was built.
            boolean inWembleyTray = ProfileUtil.isDriveInWembleyTray (m_SAInfo.getDriveInfoFor (
                ((DriveTableDisplayedInfo) rowObject).getDriveRef ()));

            switch (columnIndex)
            {
                case VENDOR_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getVendor();  
                    break;
                case PRODUCT_ID_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getProductID();  
                    break;
                case TRAY_COLUMN:
                    // Tray, drawer and slot are wrapped in SortManager so they sort by number
                    // rather than as text.
                    result = new SortManager(((DriveTableDisplayedInfo) rowObject).getTray());  
                    break;
                case DRAWER_COLUMN:
                    // Drives outside a Wembley tray leave the drawer cell null.
                    if (inWembleyTray)
                    {
                        result = new SortManager(((DriveTableDisplayedInfo) rowObject).getDrawer());  
                    }
                    break;
                case SLOT_COLUMN:
                    result = new SortManager(((DriveTableDisplayedInfo) rowObject).getDriveSlotName());  
                    break;
                case TYPE_COLUMN:
                    // Drives in a Wembley tray show the device type; all others show the drive
                    // type.
                    if (inWembleyTray)
                    {
                        result = ((DriveTableDisplayedInfo) rowObject).getDeviceType();
                    }
                    else
                    {
                        result = ((DriveTableDisplayedInfo) rowObject).getType();  
                    }
                    break;
                case CURRENT_FW_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getCurrentFW();
                    break;
                case PROPOSED_FW_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getProposedFW(); 
                    break;
                case STATUS_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getStatus();
                    break;
                case VOLUME_GRP_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getVolumeGroup();
                    break;
                case MODE_COLUMN:
                    result = ((DriveTableDisplayedInfo) rowObject).getMode();
                    break;  
                // Unknown column indexes give an empty string.
                default: 
                    result = ""; break;
			}		
            return result;	
	}

        public Class getColumnClass(int columnIndex)
        {
            // The SortManager class for tray, drawer and slot tells the sorting table to use
            // SortManager.compareTo on those columns; every other column sorts as a String.
            Class result = String.class;
            switch (columnIndex)
            {
                case VENDOR_COLUMN:
                    result = String.class;
                    break;
                case PRODUCT_ID_COLUMN:
                    result = String.class;
                    break;
                case TRAY_COLUMN:
                    result = SortManager.class;
                    break;
                case DRAWER_COLUMN:
                    result = SortManager.class;
                    break;
                case SLOT_COLUMN:
                    result = SortManager.class;
                    break;
                case TYPE_COLUMN:
                    result = String.class;
                    break;
                case CURRENT_FW_COLUMN:
                    result = String.class;
                    break;
                case PROPOSED_FW_COLUMN:
                    result = String.class;
                    break;
                case STATUS_COLUMN:
                    result = String.class;
                    break;
                case VOLUME_GRP_COLUMN:
                    result = String.class;
                    break;
                case MODE_COLUMN:
                    result = String.class;
                    break;
                // An unexpected index still returns String but leaves a level-79 trace entry.
                default : result = String.class; Trace.println (79, "No object for column in TableModel."); break;
            }
            return result;
        }		
    }  // End DriveCandidatesTableModel
		
//---------------------------------------------------------------------------------
    /**
     *  Selection model for the firmware info lists.
     *  No item is ever reported as selected.
     */
    private class DriveFirmwareInfoListSelectionModel extends DefaultListSelectionModel
    {
        // default constructor
        public DriveFirmwareInfoListSelectionModel()
        {
            // Nothing beyond DefaultListSelectionModel is set up; only isSelectedIndex changes.
            super();
        }
        // All selections return false -- no selection, read only list
        public boolean isSelectedIndex(int value)
        {
            return false;
        }		
    } // END Inner class DriveFirmwareInfoListSelectionModel

//--------------------------------------------------------------------------------------------------
    public class SortManager implements Comparable 
    {
        /**
         * displayString is the text shown in the cell; indexValue is the numeric key that
         * compareTo uses.
         */
        String displayString;
        int indexValue;
		
        /**
         * Maps the text to a sort key: the UNKNOWN text gives -2, the dash text gives -1 and
         * anything else must parse as an int, so "12" gives 12 and non-numeric text throws
         * NumberFormatException. Non-String data is turned into text with toString first.
         */
        public SortManager (Object data)
		{
            if (data instanceof String)
            {
                displayString = (String) data;
            }
            else
            {
                displayString = data.toString();
            }
            if (displayString.equalsIgnoreCase (Resource.getString("UNKNOWN")))
            {
                indexValue = -2;    // lowest
            }
            else if (displayString.equalsIgnoreCase (Resource.getString("PDFD_DASH_CHARACTER")))
            {
                indexValue = -1;
            }
            else
            {
                indexValue = Integer.parseInt (displayString);
            }
		}
		
//--------------------------------
        public int compareTo(Object o) 
        {
            // A SortManager or String argument is wrapped again and its key recomputed from the
            // text; an Integer is used as is; any other type compares as key 0.
            int oval = 0;
            if ((o instanceof SortManager) || (o instanceof String)) 
            { 
                oval = new SortManager(o).indexValue; 
            } 
            else if (o instanceof Integer) 
            {
                oval = (Integer) o;
            } 
            // The sign of the difference gives the order; "3" against the UNKNOWN text gives 3 -
            // (-2) = 5, so unknown entries sort before the dash entries, which sort before every
            // non-negative number.
            return (indexValue - oval);  
        }

//--------------------------------
        public String toString()
        {
            // Returns the original text, so the cell shows it unchanged whatever its key.
            return displayString;
        }
    }  // END Inner Class SortManager

//--------------------------------------------------------------------------------------------------
}  // End SelectDrivePanel class
