/*
 * Builds a modal dialog that shows which volume groups are covered by hot spare drives and lets
 * the user assign or unassign spares. The constructor lays out a summary panel, a single-selection
 * coverage table, a multi-selection drives table, a read-only details area and four buttons, and
 * widens the panels for each optional column set the array supports. Data arrives through
 * RetrieveHotSpareCoverageTask, which setVisible starts and which runs again after each assign or
 * unassign; its success step loads the coverage model, fills the drives table from the first model
 * row and, on the first load only, picks the initial selection from the physical-view drives.
 * Selecting a coverage row fills the drives table and details and decides Assign; selecting drives
 * shows drive details and decides Unassign, and each table clears the other's selection when it
 * gains focus. setCurrentTask must run before the first retrieval succeeds, because that step
 * reads it.
 */
package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.HotSpareCoverage;
import zaltevo.v1084api04.symbol.HotSpareCoverageList;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as the ActionListener for its buttons, and actionPerformed dispatches on the event source.
 * The summary panel is registered as an array listener in the constructor and removed only in
 * dispose, so every instance must be disposed to release that registration.
 */
public class HotSpareCoverageDialog extends ParentModalDialog implements ActionListener
{
	//
	// Class scope.
	//
	static int UNKNOWN_TASK = -1;
	/**
	 * Caller task codes held in m_CallerTask through setCurrentTask; within this class only
	 * ASSIGN_HS_TASK and UNKNOWN_TASK are tested, by the first-load selection rule in
	 * RetrieveHotSpareCoverageTask.success.
	 */
	static int AUTO_ASSIGN_HS_TASK = 0;
	static int ASSIGN_HS_TASK = 1;
	static int DEASSIGN_HS_TASK = 2;
   /**
    * We need these tables class scoped since we reference them in private
    * classes defined below.
    */
   SortEnabledJTable m_HotSpareCoverageTable;
   /**
    * Lists the hot spares associated with the selected coverage row; it allows several rows at
    * once, and its selection is copied into m_DrivesTableSelectedDrives for unassigning.
    */
   SortEnabledJTable m_HotSpareDrivesTable;

   /**
    * Shows a coverage entry's built details, a single drive's protection summary, or fixed
    * messages for no selection and for several selected drives.
    */
   TextAreaNoEdit m_HotSpareDetailsTextArea;
   JButton m_AssignHotSpareButton;
   JButton m_UnassignHotSpareButton;
   JButton m_CloseButton;
   JButton m_HelpButton;

   StorageArrayFacade m_StorageArrayFacade;
   StorageArrayListener m_StorageArrayListener;
   /**
    * Drives selected in the physical view when the dialog was built, or an empty array when no
    * selection event was given; counted in the constructor, handed to the assign dialog and used
    * as the initial drives-table selection.
    */
   DriveInfo[] m_PhysicalViewSelectedDrives;
   /**
    * Copy of the drives-table selection taken on each non-empty selection change;
    * DeassignHotSparesTask unassigns exactly these drives, so the value survives later clears of
    * the table selection.
    */
   DriveInfo[] m_DrivesTableSelectedDrives;
   /**
    * Held so the window listener can ask it whether the user confirmed before the unassign task
    * starts.
    */
   ConfirmationDialog m_UnassignConfirmationDialog;
   private QuickHelpButton m_HotSpareCoverageQuickHelp;
   private HelpBroker m_HelpBroker;   
   private HotSpareSummaryPanel m_HotSpareSummaryPanel;
   private HotSpareDriveTableModel m_DriveTableModel;
   private HotSpareCoverageTableModel m_CoverageTableModel;
   /**
    * True from construction until the first successful retrieval; while true, setVisible starts a
    * retrieval and success applies the initial selection rule.
    */
   private boolean m_IsInitialSetVisible;
   /**
    * Latest coverage list from the array, written by RetrieveHotSpareCoverageTask.performOp and
    * read by success and by showDetails(DriveInfo[]); null until the first retrieval completes.
    */
   private HotSpareCoverageList m_HotSpareCoverageList;
   /**
    * Counts of spare and non-spare drives in the physical-view selection; they pick the initial
    * focus and, after the first retrieval, the initial selection.
    */
   private int m_NumberHotSpareDrivesInSelection;
   private int m_NumberNonHotSpareDrivesInSelection;
   /**
    * Caller task code, UNKNOWN_TASK unless setCurrentTask changes it.
    */
   private int m_CallerTask;
   /**
    * Each capability flag widens the summary panel and details area and is passed to the table
    * models and the assign dialog, which use them to decide the optional columns.
    */
   private boolean m_HasDrawerEnclosures;
   private boolean m_SecurityCapable;
   private boolean m_ProtectionCapable;
   /**
    * Create the hot spare coverage dialog for the given storage array and
    * physical view selection.
    */
   public HotSpareCoverageDialog(Window parent,
                                   StorageArrayFacade storageArrayFacade,
				   SelectionEvent selectionEvent, 
				   HelpBroker helpBroker)
   {
      // The parent window is passed to ParentModalDialog, which owns the modality.
      super(parent);

     							
      m_CallerTask = UNKNOWN_TASK;
      
      // VolumeUtils decides from the tray list whether the extra enclosure column applies; when
      // true the drives table gets one more right-aligned column and the dialog widens by 70.
      m_HasDrawerEnclosures = VolumeUtils.isWembleyTrayExists(
		  storageArrayFacade.getStorageArrayInfo().getTrayInfos());
     
      // The VolumeUtils helpers report whether a column should be removed, so each capability flag
      // is their negation.
      m_SecurityCapable = !VolumeUtils.removeSecurityCapableColumn( storageArrayFacade.getStorageArrayInfo());
      m_ProtectionCapable = !VolumeUtils.removeProtectionCapableColumn(storageArrayFacade.getStorageArrayInfo());
									
      // Base sizes shared by the summary panel and details area; each optional feature adds the
      // same width to both. Example: drawer enclosures and security but no protection give 645 +
      // 70 + 135 = 850 for each width.
      Dimension summaryPanelDim = new Dimension(645,160);
      Dimension textAreaDim = new Dimension(645,80);									
						
      if (m_HasDrawerEnclosures)
      {
          summaryPanelDim.width +=70;
          textAreaDim.width +=70;
      }

      if (m_SecurityCapable)
      {
          summaryPanelDim.width +=135;
          textAreaDim.width +=135;
      }

      if(m_ProtectionCapable)
      {
          summaryPanelDim.width +=70;
          textAreaDim.width +=70;
      }
      
      
      
      m_StorageArrayFacade = storageArrayFacade;

      getContentPane().setLayout(new BorderLayout());

      JPanel hotSpareCoverageTablePanel = new JPanel() ;
      hotSpareCoverageTablePanel.setLayout(new BoxLayout(hotSpareCoverageTablePanel, BoxLayout.Y_AXIS)) ;
      hotSpareCoverageTablePanel.setAlignmentY(Component.TOP_ALIGNMENT);

      JPanel hotSpareDrivesTablePanel = new JPanel() ;
      hotSpareDrivesTablePanel.setLayout(new BoxLayout(hotSpareDrivesTablePanel, BoxLayout.Y_AXIS)) ;
      hotSpareDrivesTablePanel.setAlignmentY(Component.TOP_ALIGNMENT);

      JPanel hotSpareDetailsPanel = new JPanel();
      hotSpareDetailsPanel.setLayout(new BoxLayout(hotSpareDetailsPanel, BoxLayout.Y_AXIS));
      hotSpareDetailsPanel.setAlignmentY(Component.TOP_ALIGNMENT);

      JPanel driveDetailPanel = new JPanel();
      driveDetailPanel.setLayout(new BorderLayout());

      JPanel buttonsPanel = new JPanel(new FlowLayout());

      m_HelpBroker = helpBroker;

      m_HotSpareDetailsTextArea = new TextAreaNoEdit();
      m_HotSpareDetailsTextArea.setBackground(getContentPane().getBackground());
      m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN"));
      m_HotSpareDetailsTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

      // Which contains the short description and overview.
      JPanel shortDescriptionPanel = new JPanel();
      shortDescriptionPanel.setLayout(new BoxLayout(shortDescriptionPanel, BoxLayout.Y_AXIS));
      // Non-editable, wrapped instruction text styled with the label font and the panel background
      // so it reads like a label.
      TextAreaNoFocus desc1 = new TextAreaNoFocus(
           Resource.getString("HOT_SPARE_COVERAGE_INSTRUCTIONS"));
      desc1.setLineWrap(true);
      desc1.setBackground(shortDescriptionPanel.getBackground());
      desc1.setEditable(false);
      desc1.setWrapStyleWord(true);
      desc1.setBorder(BorderFactory.createEmptyBorder(10,20,10,20));
      desc1.setFont((Font)UIManager.get("Label.font"));


      shortDescriptionPanel.add(desc1);

      // Quick-help button opens the help topic through the shared HelpBroker; the glue after it
      // keeps it flush left.
      m_HotSpareCoverageQuickHelp = new QuickHelpButton(
                  Resource.getString("HOT_SPARE_COVERAGE_TIPS_QUICK_HELP"),
                  "fa_protection_hotspare", m_HelpBroker);
      m_HotSpareCoverageQuickHelp.setAlignmentX(Component.LEFT_ALIGNMENT);
      JPanel tipsPanel = new JPanel();
      tipsPanel.setLayout(new BoxLayout(tipsPanel, BoxLayout.X_AXIS));
      Box btnBox = new Box(BoxLayout.X_AXIS);
      btnBox.add(m_HotSpareCoverageQuickHelp);
      btnBox.add(Box.createHorizontalGlue());
      tipsPanel.setBorder(BorderFactory.createEmptyBorder(0, 16, 0,20));
      tipsPanel.add(btnBox);
      shortDescriptionPanel.add(tipsPanel);

      // Built from the facade before it is registered as a storage array listener near the end of
      // the constructor.
      m_HotSpareSummaryPanel = new HotSpareSummaryPanel(storageArrayFacade);
      m_HotSpareSummaryPanel.setPreferredSize(summaryPanelDim);
      JPanel panelButtonSummary = new JPanel();
      panelButtonSummary.setLayout(new BoxLayout(panelButtonSummary, BoxLayout.X_AXIS));
      panelButtonSummary.setBorder(BorderFactory.createEmptyBorder(10, 20,0,20));



      panelButtonSummary.add(m_HotSpareSummaryPanel);
      shortDescriptionPanel.add(panelButtonSummary);


      getContentPane().add(shortDescriptionPanel, BorderLayout.NORTH);


      // Building the coverage table also creates m_CoverageTableModel and installs the selection
      // listener that fills the drives table and details and decides the Assign button.
      m_HotSpareCoverageTable = createCoverageTable(storageArrayFacade);
      m_HotSpareCoverageTable.setAlignmentX(Component.LEFT_ALIGNMENT);
      // Auto-resize is off so the header-based widths from createCoverageTable are kept rather
      // than stretched to the viewport.
      m_HotSpareCoverageTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      addEscapeListener(m_HotSpareCoverageTable);

      JLabel label = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_TABLE_TITLE"));
      label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_COVERAGE_TABLE_MNEMONIC"));
      label.setLabelFor(m_HotSpareCoverageTable);
      label.setAlignmentX(Component.LEFT_ALIGNMENT);

      JScrollPane scrollpane = new JScrollPane(m_HotSpareCoverageTable);
      scrollpane.getViewport().setBackground(m_HotSpareCoverageTable.getBackground());
      scrollpane.setAlignmentX(Component.LEFT_ALIGNMENT);

      // The scroll pane keeps its preferred height but takes the table's preferred width plus 2
      // pixels.
      Dimension scrollPaneDim = scrollpane.getPreferredSize();
      scrollPaneDim.width = m_HotSpareCoverageTable.getPreferredSize().width+2;
      scrollpane.setPreferredSize(scrollPaneDim);

      // On focus, selects the first coverage row if none is selected and rows exist, and clears
      // the drives-table selection, so only one table holds a selection at a time.
      m_HotSpareCoverageTable.addFocusListener( new FocusAdapter()
      {
         public void focusGained(FocusEvent e)
         {
            if ((m_HotSpareCoverageTable.getSelectedRowCount() == 0) &&
                (m_CoverageTableModel.getRowCount() > 0))
            {
               m_HotSpareCoverageTable.setRowSelectionInterval(0,0);
               m_HotSpareDrivesTable.clearSelection();
            }
            else if (m_HotSpareCoverageTable.getSelectedRowCount() > 0)
            {
               m_HotSpareDrivesTable.getSelectionModel().clearSelection();
            }
         }
      });

      hotSpareCoverageTablePanel.add(label);
      hotSpareCoverageTablePanel.add(scrollpane);
      hotSpareCoverageTablePanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,10));
      
      JPanel tableAndDetails = new JPanel(new BorderLayout()) ;
      tableAndDetails.setBorder(BorderFactory.createEmptyBorder(0,20,0,20));

      tableAndDetails.add(hotSpareCoverageTablePanel, BorderLayout.WEST);

		// A null selection event is treated as an empty selection so the counting loop and assign
		// dialog never see a null array from this path.
		if (selectionEvent == null)
		{
			m_PhysicalViewSelectedDrives = new DriveInfo[0];
		}
		else
		{
			m_PhysicalViewSelectedDrives = selectionEvent.getDrives();
		}
      

      driveDetailPanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);

      // Building the drives table also creates m_DriveTableModel and installs the listener that
      // shows drive details and decides Unassign.
      m_HotSpareDrivesTable = createDrivesTable();
      m_HotSpareDrivesTable.setAlignmentX(Component.LEFT_ALIGNMENT);
      addEscapeListener(m_HotSpareDrivesTable);

      label = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DRIVES_TABLE_TITLE"));
      label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DRIVES_TABLE_MNEMONIC"));
      label.setLabelFor(m_HotSpareDrivesTable);
      label.setAlignmentX(Component.LEFT_ALIGNMENT);

      JScrollPane scrollpane2 = new JScrollPane(m_HotSpareDrivesTable);
      scrollpane2.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
      scrollpane2.setAlignmentX(Component.LEFT_ALIGNMENT);

      // Mirror of the coverage-table focus rule: selects the first drive row if none is selected
      // and rows exist, and clears the coverage selection.
      m_HotSpareDrivesTable.addFocusListener( new FocusAdapter()
      {
         public void focusGained(FocusEvent e)
         {
            if ((m_HotSpareDrivesTable.getSelectedRowCount() == 0) &&
                (m_DriveTableModel.getRowCount() > 0))
            {
               m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
               m_HotSpareCoverageTable.clearSelection();
            }
            else if (m_HotSpareDrivesTable.getSelectedRowCount() > 0)
            {
               m_HotSpareCoverageTable.clearSelection();
            }
         }
      });


      hotSpareDrivesTablePanel.add(label);
      hotSpareDrivesTablePanel.add(scrollpane2);
      hotSpareDrivesTablePanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));

      tableAndDetails.add(hotSpareDrivesTablePanel, BorderLayout.CENTER);
      
      
      label = new JLabel(Resource.getString("HOT_SPARE_COVERAGE_DETAILS_TEXTAREA_TITLE"));
      label.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_DETAILS_TEXT_MNEMONIC"));
      label.setLabelFor(m_HotSpareDetailsTextArea);
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      JScrollPane scrollpane3 = new JScrollPane(m_HotSpareDetailsTextArea);
      scrollpane3.setPreferredSize(textAreaDim);      
      scrollpane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      scrollpane3.setAlignmentX(Component.LEFT_ALIGNMENT);
      hotSpareDetailsPanel.add(label);
      hotSpareDetailsPanel.add(scrollpane3);
      hotSpareDetailsPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,0));

      // Replaces the content-pane background set when the area was created with white.
      m_HotSpareDetailsTextArea.setBackground(Color.white);
      // Selecting all on focus lets the whole details text be copied in one step.
      m_HotSpareDetailsTextArea.addFocusListener(new FocusAdapter()
      {
         public void focusGained(FocusEvent e)
         {
            m_HotSpareDetailsTextArea.selectAll();
         }
      });



      tableAndDetails.add(hotSpareDetailsPanel, BorderLayout.SOUTH);
      
      
      getContentPane().add(tableAndDetails, BorderLayout.CENTER);

      // button section.
      m_AssignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_ASSIGN_BUTTON"));
      m_AssignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_MANUAL_ASSIGN_MNEMONIC"));
      // All buttons share this dialog as listener; the help button's action comes from the
      // HelpBroker registration below.
      m_AssignHotSpareButton.addActionListener(this);
      buttonsPanel.add(m_AssignHotSpareButton);

      m_UnassignHotSpareButton = new JButton(Resource.getString("HOT_SPARE_COVERAGE_MANUAL_UNASSIGN_BUTTON"));
      m_UnassignHotSpareButton.setMnemonic(Resource.getChar("HOT_SPARE_UNASSIGN_MNEMONIC"));
      m_UnassignHotSpareButton.addActionListener(this);
      buttonsPanel.add(m_UnassignHotSpareButton);

      m_CloseButton = new JButton(Resource.getString( "CLOSE"));
      m_CloseButton.addActionListener(this);
      m_CloseButton.setMnemonic(Resource.getChar("HOT_SPARE_CLOSE_MNEMONIC"));
      buttonsPanel.add(m_CloseButton);

      m_HelpButton = new JButton(Resource.getString( "HELP"));
      m_HelpButton.addActionListener(this);
      m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
      buttonsPanel.add(m_HelpButton);

      // F1 on the root pane and the Help button both open the same help topic.
      m_HelpBroker.enableHelpKey(getRootPane(), "hot_spare_drive_coverage", null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "hot_spare_drive_coverage", null);
      buttonsPanel.setBorder(BorderFactory.createEmptyBorder(10,10,20,10));
      getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

      // Sized once from the layout's preferred size after every component, including the widened
      // panels, has been added.
      setSize(getPreferredSize());
      
      // Paired with the removal in dispose; the summary panel receives array change events while
      // the dialog exists.
      m_StorageArrayFacade.addStorageArrayListener(m_HotSpareSummaryPanel);

		if (selectionEvent == null)
		{
			m_PhysicalViewSelectedDrives = new DriveInfo[0];
		}
		else
		{
			m_PhysicalViewSelectedDrives = selectionEvent.getDrives();
		}

		// Tallies each physical-view drive as spare or non-spare by its hot spare flag.
		if( m_PhysicalViewSelectedDrives != null)
		{
	
			for (int i = 0; i < m_PhysicalViewSelectedDrives.length ; i++)
			{
				if (m_PhysicalViewSelectedDrives[i].getHotSpare())
				{
					m_NumberHotSpareDrivesInSelection++;
				}
				else
				{
					m_NumberNonHotSpareDrivesInSelection++;
				}
			}
		}            

		// With exactly one spare in the selection, whatever the number of other drives, focus
		// starts in the drives table; otherwise in the coverage table. Example: one spare plus two
		// unassigned drives give counts 1 and 2, so the drives table gets focus.
		if( (m_NumberHotSpareDrivesInSelection == 1))
				
		{
			setInitialFocusTo(m_HotSpareDrivesTable);      
		}
		else
			setInitialFocusTo(m_HotSpareCoverageTable);      

      // Marks the next setVisible as the first display, so it starts the initial retrieval.
      setTitle(Resource.getString("HOT_SPARE_COVERAGE_DIALOG_TITLE"));
      m_IsInitialSetVisible = true;

   }
   /**
    * Build a table from the passed in storage array facade.  The table
    * adopts the table model from the storage array facade.
    */
  
   private SortEnabledJTable createCoverageTable(StorageArrayFacade storArrFcd)
   {
      // Creates the coverage model from the facade and capability flags, sizes columns from their
      // headers, installs renderers and adds the selection listener that links this table to the
      // drives table, details area and buttons.
      SortEnabledJTable table;
      // Target total width for all columns; the last column is widened to fill any shortfall.
      int prefColViewWidthForAllColumns=270;
      int actColViewWidthForAllColumns=0;
      JLabel tmpLabel = new JLabel();

      // build table model data.
      m_CoverageTableModel = new HotSpareCoverageTableModel(storArrFcd, m_SecurityCapable, m_ProtectionCapable);
      table = new SortEnabledJTable(m_CoverageTableModel);
      TableColumnModel tcm = table.getColumnModel();

      // initialize table properties
      table.setPreferredScrollableViewportSize(new Dimension(prefColViewWidthForAllColumns,150));
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setShowGrid(false);

      int numColumns = table.getColumnCount();

      // Each column's preferred width is its header text width, measured with a scratch JLabel,
      // plus 16 pixels; the running sum feeds the fill step.
      for(int i = 0; i < numColumns; i++)
      {
      	TableColumn col = table.getColumnModel().getColumn(i);
      	tmpLabel.setText(col.getHeaderValue().toString());
      	actColViewWidthForAllColumns += tmpLabel.getPreferredSize().width + 16;
      	col.setPreferredWidth(tmpLabel.getPreferredSize().width + 16);
      }

	if(actColViewWidthForAllColumns < prefColViewWidthForAllColumns)
	{
      		// The last column fills the gap using the last header still in tmpLabel. Example:
      		// headers 60, 70 and 80 wide give 76, 86 and 96, sum 258; the last becomes 270 - (258
      		// - 95) = 107, so the columns total 269.
      		tcm.getColumn(numColumns-1).setPreferredWidth(prefColViewWidthForAllColumns-(actColViewWidthForAllColumns-(tmpLabel.getPreferredSize().width+15)));
	}

      // Every header uses the multi-line renderer; only column 1's cells are right-aligned.
      RightAlignedTableCellRenderer renderer =
                        new RightAlignedTableCellRenderer();
      MultiLineTableHeaderRenderer headerRenderer = new MultiLineTableHeaderRenderer();
      for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
            table.getColumn(table.getColumnName(columnIndex)).setHeaderRenderer(headerRenderer);
      }
      tcm.getColumn(1).setCellRenderer(renderer);

      // add listener to table.
      table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            // Intermediate drag events are ignored so the tables and buttons update once per final
            // selection.
            if (e.getValueIsAdjusting())
            {
               return;
            }

		  HotSpareCoverageVolumeGroupEntry selectedHSCoverageVGE = null;

            // Only a non-empty selection updates anything; clearing the selection leaves the
            // drives table, details and buttons as they were.
            if (table.getSelectedRowCount() > 0)
            {

					boolean coverageByNonConfiguredDrivesExist = false;
               // Single selection mode makes the first selected object the only selected row.
               selectedHSCoverageVGE = (HotSpareCoverageVolumeGroupEntry)table.getSelectedObjects()[0];

               updateDrivesTable(selectedHSCoverageVGE);
               showDetails(selectedHSCoverageVGE);

					VolumeGroupInfo vgInfo = selectedHSCoverageVGE.getVolumeGroupInfo();

					StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

					// For a row with a volume group, Assign needs one candidate drive that is not
					// a spare, has a status value other than 6 or 7, belongs to no volume group
					// and matches the physical type of the group's first drive. A row with no
					// volume group counts as having candidates.
					if( vgInfo != null)
					{
						int typeOfVG = storageArrayInfo.getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef())[0].getPhyDriveType().getValue();
               	DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
               	for (int i = 0; i < driveInfos.length ; i++)
               	{
                    	if ( !driveInfos[i].getHotSpare() &&
                             driveInfos[i].getStatus().getValue() != 6 &&
                             driveInfos[i].getStatus().getValue() != 7 &&
                             driveInfos[i].getVolumeGroupInfo() == null &&
									  driveInfos[i].getPhyDriveType().getValue() == typeOfVG
						  )
                    	{
                        	coverageByNonConfiguredDrivesExist = true;
								break;
                    	}
							
               	}
					}
					else
					{
							coverageByNonConfiguredDrivesExist = true;
					}

					//Enable assignBtn for non RAID 0 entries when unassigned drives of a matching type exist and the hot spare feature is compliant
					if((selectedHSCoverageVGE.getRAIDLevel() != 0) 
							&& (m_HotSpareSummaryPanel.getNumberOfUnassignedDrives() > 0)
							&& coverageByNonConfiguredDrivesExist)
					{

						// Assign also requires feature view 8 to exist and be fully compliant; a
						// missing view keeps the button disabled.
						if( ((storageArrayInfo.getFeatureView(8) != null)
							&& storageArrayInfo.getFeatureView(8).isFullyCompliant()))
						{
							m_AssignHotSpareButton.setEnabled(true);
						}
						else
						{

							m_AssignHotSpareButton.setEnabled(false);
						}
					}
					else
					{
						m_AssignHotSpareButton.setEnabled(false);
					}
               // Unassign is disabled whenever a coverage row is chosen, because it acts only on
               // drives-table selections.
               m_UnassignHotSpareButton.setEnabled(false);
            }
         }
      });


      return table;
   }
   /**
    * Create the drives table.
    */
   private SortEnabledJTable createDrivesTable()
   {
      // Creates the drives model from the capability flags, sizes columns from their headers, sets
      // the status column's minimum width, installs renderers and adds the listener that shows
      // drive details and decides Unassign.
      SortEnabledJTable table;

      // Same sizing rule as the coverage table but with 15 pixels of padding. Example: headers 60,
      // 70 and 80 wide give 75, 85 and 95, sum 255; the last becomes 270 - (255 - 95) = 110, so
      // the columns total exactly 270.
      int prefColViewWidthForAllColumns=270;
      int actColViewWidthForAllColumns=0;
      Object args[] = new Object[2];
      JLabel tmpLabel = new JLabel();
      // build table model data.
      m_DriveTableModel = new HotSpareDriveTableModel(m_HasDrawerEnclosures, m_SecurityCapable, m_ProtectionCapable);
      table = new SortEnabledJTable(m_DriveTableModel);
      TableColumnModel tcm = table.getColumnModel();

      // initialize table properties
      table.setPreferredScrollableViewportSize(new Dimension(prefColViewWidthForAllColumns,150));
      // Several drives may be selected at once; showDetails then shows a fixed message and
      // Unassign considers every selected drive.
      table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      table.setShowGrid(false);

      int numColumns = table.getColumnCount();
      for(int i = 0; i < numColumns; i++)
      {
      	TableColumn col = tcm.getColumn(i);
      	tmpLabel.setText(col.getHeaderValue().toString());
      	actColViewWidthForAllColumns += tmpLabel.getPreferredSize().width + 15;
      	col.setPreferredWidth(tmpLabel.getPreferredSize().width + 15);
      }

      if(actColViewWidthForAllColumns < prefColViewWidthForAllColumns)
	{
		table.getColumnModel().getColumn(numColumns-1).setPreferredWidth(prefColViewWidthForAllColumns-(actColViewWidthForAllColumns-(tmpLabel.getPreferredSize().width+15)));
      }

      // Formats the status string with both the standby and unresponsive names and uses its
      // measured width as the status column's minimum width.
      args[0] = Resource.getString("STANDBY");
      args[1] = Resource.getString("UNRESPONSIVE");
      tmpLabel.setText(MessageFormat.format(Resource.getString("DRIVE_STATUS_STRING"), args));
      //Making sure that minimum width of the Status column is set to the whichever is more between standby and unresponsive
      table.getColumnModel().getColumn(m_DriveTableModel.getColumnIndex(8)).
                setMinWidth(tmpLabel.getPreferredSize().width);
         

      RightAlignedTableCellRenderer renderer =
                        new RightAlignedTableCellRenderer();
      MultiLineTableHeaderRenderer headerRenderer = new MultiLineTableHeaderRenderer();
      for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
            table.getColumn(table.getColumnName(columnIndex)).setHeaderRenderer(headerRenderer);
      }
      // Column ids are translated through the model's getColumnIndex because which columns exist
      // depends on the capability flags; id 1 is right-aligned only when drawer enclosures are
      // present.
      tcm.getColumn(m_DriveTableModel.getColumnIndex(0)).setCellRenderer(renderer);
       if( m_HasDrawerEnclosures )
      {
        tcm.getColumn(m_DriveTableModel.getColumnIndex(1)).setCellRenderer(renderer);
      }
      tcm.getColumn(m_DriveTableModel.getColumnIndex(2)).setCellRenderer(renderer);
      tcm.getColumn(m_DriveTableModel.getColumnIndex(5)).setCellRenderer(renderer);

      // add listener to table.
      table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
         public void valueChanged(ListSelectionEvent e)
         {
            if (e.getValueIsAdjusting())
               return;

            // The event source is the table's selection model, so emptiness is checked on the
            // model rather than the table.
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            boolean spareForRequired = false;
				boolean driveFromCoverage = false;

            // An empty selection leaves the copied drives, details and buttons unchanged.
            if (!lsm.isSelectionEmpty()) // A drive is selected.
            {
               Object[] selectedDrives = m_HotSpareDrivesTable.getSelectedObjects();
               m_DrivesTableSelectedDrives = new DriveInfo[selectedDrives.length];

               // spareForRequired turns true if any selected drive is currently sparing for
               // another drive, while driveFromCoverage ends up holding the hot spare flag of the
               // last selected drive.
               for (int i = 0; i < m_DrivesTableSelectedDrives.length; i++ )
               {
                  m_DrivesTableSelectedDrives[i] = (DriveInfo) selectedDrives[i];
				  if(m_DrivesTableSelectedDrives[i].getSparedForDriveInfo() != null)
				  {
                     spareForRequired = true;
				  }
				  driveFromCoverage = m_DrivesTableSelectedDrives[i].getHotSpare();
               }
               showDetails(m_DrivesTableSelectedDrives);
               m_AssignHotSpareButton.setEnabled(false);
               // Unassign is enabled only when no selected drive is in use as a spare and the last
               // selected drive is a hot spare; Assign is always disabled from this table.
               m_UnassignHotSpareButton.setEnabled((!spareForRequired) && driveFromCoverage);
            }
         }
      });

      return table;
   }

   /**
    * Update the drives table model with the table entry passed in.
    */
   private void updateDrivesTable(HotSpareCoverageVolumeGroupEntry entry)
   {
      // Fills the drives table from a coverage entry; callers are the coverage selection listener
      // and retrieval success, which passes model row 0.
      DriveInfo[] associatedDrives = entry.getAssociatedHotSpareDrives();

		ArrayList passList = new ArrayList();
		// For a security-enabled entry only the FDE-capable associated spares are listed, keeping
		// their order; otherwise every associated spare is shown.
		if(entry.isSecurityEnabled())
		{
      		for(int i =0; i < associatedDrives.length; i++)
				{
					if(associatedDrives[i].getFdeCapable())
	    	   passList.add(associatedDrives[i]);  				
				}	
				m_DriveTableModel.setObjectList(passList);  				
		}
		else
      		m_DriveTableModel.setObjectList(Arrays.asList(associatedDrives));
   }

   /**
    * Display the details of the selected HotSpare Coverage Volume Group Entry.
    */
   private void showDetails(HotSpareCoverageVolumeGroupEntry coverageEntry)
   {
      // A null entry resets the details area to the no-details message.
      if (coverageEntry == null)
      {
         m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_COVERAGE_NO_DETAILS_SHOWN"));
         return;
      }

      m_HotSpareDetailsTextArea.setText(coverageEntry.buildDetails());
   }

   /**
    * Display the details of one or more selected drives.
    */
   private void showDetails(DriveInfo[] drives)
   {
      // Relies on m_HotSpareCoverageList being loaded, so it is reached only after a retrieval has
      // succeeded and the drives table has rows.
      Object[] details_arg_list = new Object[4];
      HotSpareCoverage[] hsCoverages = m_HotSpareCoverageList.getHotSpareCoverage();
      VolumeGroupRef[] volGroupRefList = null;
      StringBuffer vgLabels = new StringBuffer();
      StringBuffer volumeLabels = new StringBuffer();
      DriveInfo drive;
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      VolumeInfo[] volumes;

      // With more than one drive selected only a fixed message is shown, and no coverage lookup is
      // done.
      if (drives.length > 1)
      {
         m_HotSpareDetailsTextArea.setText(Resource.getString("HOT_SPARE_MULTIPLE_DRIVES_SELECTED_DETAIL"));
         return;
      }

      // Resolves each coverage record's drive reference through the array info and compares
      // references with the selected drive; the first match supplies the volume group list.
      for (int i = 0; i < hsCoverages.length ; i++)
      {
         drive = storageArrayInfo.getDriveInfoFor(hsCoverages[i].getDriveRef());
			if (drives[0].getReference().equals(drive.getReference()))
         {
            volGroupRefList =  hsCoverages[i].getVolumeGroupRefList().getVolumeGroupRef();
            break;
         }
      }

      // Group labels are joined with the separator between items, and volume labels are joined
      // across all groups with a separator after each volume except the last volume of the last
      // group. Example: groups A with v1 and v2 and B with v3 give A,B and v1,v2,v3 with a comma
      // separator.
      if ((volGroupRefList != null) && (volGroupRefList.length > 0)) {
         for (int j = 0; j < volGroupRefList.length ; j++ )
         {
            vgLabels.append(storageArrayInfo.getVolumeGroupInfoFor(volGroupRefList[j]).getUserAssignedLabel());

            if ((j+1) < volGroupRefList.length)
            {
               vgLabels.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
            }

            volumes = storageArrayInfo.getVolumeInfosInVolGroup(volGroupRefList[j]);

            for (int k = 0; k < volumes.length ; k++ )
            {
               volumeLabels.append(volumes[k].getUserAssignedLabel());

               if (((k+1) < volumes.length) || ((j+1) < volGroupRefList.length))
               {
                  volumeLabels.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
               }
            }
         }
      }

      StringBuffer list = new StringBuffer();

      // A drive with no matching record or an empty group list reports the none string for both
      // the protected groups and the associated volumes.
      if ((volGroupRefList == null) || (volGroupRefList.length < 1 ))
      {
         details_arg_list[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
      }
      else
      {
         details_arg_list[0] = vgLabels.toString();
      }

      list.append( MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_DRIVE_PROTECTS"), details_arg_list));

      // Slot 0 of the argument array is reused, so each message is formatted before the slot is
      // overwritten.
      if ((volGroupRefList == null) || (volGroupRefList.length < 1 ))
      {
         details_arg_list[0] = Resource.getString("HOT_SPARE_VOLUMES_NONE");
      }
      else
      {
         details_arg_list[0] = volumeLabels.toString();
      }
      list.append( MessageFormat.format(Resource.getString("HOT_SPARE_DRIVE_ASSOCIATED_VOLUMES"), details_arg_list));

      // When the drive is currently sparing for another drive, both drives' tray ids and position
      // names are appended, the spare's first.
      DriveInfo useDrive = drives[0].getSparedForDriveInfo();

      if (useDrive != null)
      {
         details_arg_list[0] = String.valueOf(drives[0].getLocationInfo().getTrayInfo().getTrayId());
         details_arg_list[1] = drives[0].getPositionName();
         details_arg_list[2] = String.valueOf(useDrive.getLocationInfo().getTrayInfo().getTrayId());
         details_arg_list[3] = useDrive.getPositionName();

         list.append( MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"),
                                             details_arg_list));
      }

      m_HotSpareDetailsTextArea.setText(list.toString());
   }
   /**
    * We implement the action listener interface.
    */
   public void actionPerformed(ActionEvent event)
   {
      // Dispatches on which button fired; the help button has no branch here because the
      // HelpBroker handles it.
      Object source = event.getSource();

      if (source == m_AssignHotSpareButton)
      {
         AssignHotSpareDialog dialog;
         // With a coverage row selected the assign dialog gets the physical-view drives and the
         // physical type of the row's group's first drive, or 0 when the row has no group; with no
         // row it gets no drives and type 0.
         if (m_HotSpareCoverageTable.getSelectedRowCount() > 0)
         {
				HotSpareCoverageVolumeGroupEntry selectedHSCoverageVGE = (HotSpareCoverageVolumeGroupEntry)m_HotSpareCoverageTable.getSelectedObjects()[0];
            VolumeGroupInfo vgInfo = selectedHSCoverageVGE.getVolumeGroupInfo();
				int typeOfVG;

				if(vgInfo == null)
				{
					typeOfVG = 0;
				}
				else
				{
            	typeOfVG = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef())[0].getPhyDriveType().getValue();
				}

            dialog = new AssignHotSpareDialog(this,
                                              m_StorageArrayFacade,
															 m_PhysicalViewSelectedDrives,
                                              typeOfVG,m_HasDrawerEnclosures, m_SecurityCapable,
                                              m_ProtectionCapable,
                                              m_HelpBroker);
         }
         else
         {
            dialog = new AssignHotSpareDialog(this,
                                              m_StorageArrayFacade,
                                              null,
                                              0,m_HasDrawerEnclosures, m_SecurityCapable,
                                              m_ProtectionCapable, m_HelpBroker);
         }

			// After the assign dialog closes, the coverage is re-read only when its
			// m_DrivesToAssign is non-null.
			dialog.addWindowListener( new WindowAdapter()
			{
	 			public void windowClosed(WindowEvent e)
	 			{
		 			if(((AssignHotSpareDialog)e.getWindow()).m_DrivesToAssign != null)
					{
		    				RetrieveHotSpareCoverageTask refreshTableTask = new RetrieveHotSpareCoverageTask();
		    				refreshTableTask.start();
					}
	 			}
			});
         dialog.setVisible(true);
      }
      else if (source == m_UnassignHotSpareButton)
      {
         // Ignored while the dialog itself is disabled.
         if (isEnabled())
         {
             
            m_UnassignConfirmationDialog =
                    new ConfirmationDialog(this,             
                         Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_TITLE"),
                         Resource.getString("HOT_SPARE_UNASSIGN_CONFIRM_MESSAGE"),
                         UIManager.getIcon("OptionPane.warningIcon"));

              // The unassign task starts only after the confirmation window closes with
              // wasConfirmed true, and it uses m_DrivesTableSelectedDrives as they stand when it
              // runs.
              m_UnassignConfirmationDialog.addWindowListener( new WindowAdapter()
              {
                  public void windowClosed(WindowEvent e) 
                  {
                      if (((ConfirmationDialog)e.getWindow()).wasConfirmed()) 
                      {
                          DeassignHotSparesTask task = new DeassignHotSparesTask();

                          task.start();
                      }
                  }
              } );
              m_UnassignConfirmationDialog.setVisible(true);            
         }
      }
      else if( source == m_CloseButton)
      {
         // Closing goes through the inherited closeWindow.
         closeWindow();
      }
   }
   /**
    * Dispose that dialog by making sure to remove the summary panel as a
    * listener.
    */
   public void dispose()
   {
      // Without this removal the facade would keep notifying the summary panel of a closed dialog.
      super.dispose();
      m_StorageArrayFacade.removeStorageArrayListener(m_HotSpareSummaryPanel);
   }
   /**
    * Shows the dialog and, until the first retrieval succeeds, fetches the
    * hot spare coverage list in the background.
    */
   public void setVisible( boolean flag)
   {
      // The flag clears only when a retrieval succeeds, so after a failed retrieval the next
      // setVisible call starts another one.
      super.setVisible(flag);
      if (m_IsInitialSetVisible)
      {
         RetrieveHotSpareCoverageTask retrieveTask = new RetrieveHotSpareCoverageTask();
         retrieveTask.start();
      }

   }
   /**
    * Inner inner class used to right align renderer columns
    */
   private class RightAlignedTableCellRenderer extends DefaultTableCellRenderer {

       /**
        * Configures the shared renderer component through the default renderer, then right-aligns
        * it and appends one space as a right margin.
        */
       public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
       {
           super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);
           setHorizontalAlignment(RIGHT);

           // Pad the value with a trailing space as a right margin
           setText(getText()+" ");

           return this;
       }
   }
   /**
    * Background task used to de-assign hot spare drives.
    */
   class DeassignHotSparesTask extends BackgroundTaskAdapter
   {
      public DeassignHotSparesTask()
      {
          // BackgroundTaskAdapter is given this dialog and the facade and calls performOp, success
          // and passwordCancel.
          super(HotSpareCoverageDialog.this, m_StorageArrayFacade);
      }

      /**
       * Cancelling a password prompt needs no cleanup here.
       */
      public void passwordCancel() { }

      public void performOp() throws Exception {
          // Unassigns the drives copied at the last non-empty drives-table selection.
          m_StorageArrayFacade.deassignDrivesAsHotSpares(m_DrivesTableSelectedDrives);
      }
      /**
       * If the task is successfully performed that means the hot spares were
       * de-assigned.  So we need to re-retrieve the coverage list to reflect
       * the current state of the dialog.
       */
      public void success()
      {
         // A fresh retrieval rebuilds the coverage table so it shows the spares that were removed.
         RetrieveHotSpareCoverageTask addUserLabelTask = new RetrieveHotSpareCoverageTask();
         addUserLabelTask.start();
      }
   }
   /**
    * Retrieves the coverage list to reflect current state of drives.
    * This is used to first bring up the list and also to refresh the list
    * after assigning or de-assigning drives.
    */
   class RetrieveHotSpareCoverageTask extends BackgroundTaskAdapter
   {
      public RetrieveHotSpareCoverageTask()
      {
         // Shares the dialog and facade with the unassign task, so both run against the same
         // array.
         super(HotSpareCoverageDialog.this, m_StorageArrayFacade);
      }
      public void passwordCancel() { }
      public void performOp() throws Exception {
         // Stores the result in the shared field that success and showDetails(DriveInfo[]) read.
         m_HotSpareCoverageList = m_StorageArrayFacade.getHotSpareCoverage();
      }
      /**
       * If the task is successfully performed that means the array has
       * returned a fresh hot spare coverage list.  This list needs to be
       * integrated into the dialog as well as synchronized with the
       * physical view (drive selection).
       */
      public void success()
      {
         HotSpareCoverageVolumeGroupEntry[] selectedHSCoverage = new HotSpareCoverageVolumeGroupEntry[1];

         // The model takes the new list first, then the table re-applies its current sort.
         m_CoverageTableModel.updateCoverageData(m_HotSpareCoverageList);
         m_HotSpareCoverageTable.performSort();
         // Load the table in the coverage window. Each row will represent an entry
         selectedHSCoverage[0] = (HotSpareCoverageVolumeGroupEntry)
                          m_CoverageTableModel.getObjectAtRow(0);
         // The drives table is filled from model row 0 even when a drives-table selection is
         // applied next.
         updateDrivesTable(selectedHSCoverage[0]);
         if( m_IsInitialSetVisible)
         {
			// First-load rule: one non-spare drive and no spares with the ASSIGN task, or one
			// spare and nothing else with no task set, selects those drives in the drives table
			// and clears the coverage selection; any other case selects the first coverage row,
			// whose listener fills the details and decides Assign.
			if( ((m_NumberNonHotSpareDrivesInSelection == 1) && (m_NumberHotSpareDrivesInSelection == 0)
                && getCurrentTask() == ASSIGN_HS_TASK) ||
                      ((m_NumberNonHotSpareDrivesInSelection == 0) &&
                         (m_NumberHotSpareDrivesInSelection == 1)
                          && (getCurrentTask() == UNKNOWN_TASK)))
			{

				m_HotSpareDrivesTable.setSelectedObjects(m_PhysicalViewSelectedDrives);
				m_HotSpareCoverageTable.clearSelection();
			}
			else
			{
				m_HotSpareCoverageTable.setRowSelectionInterval(0,0);
			}
            // Later refreshes skip this rule and leave the selection to the table listeners.
            m_IsInitialSetVisible = false;
         }
      }
   }

   /**
    * Has effect on the initial selection only when called before the first retrieval succeeds.
    */
   public void setCurrentTask(int currentTask)
   {
      m_CallerTask = currentTask;
   }

   /**
    * Read by the first-load selection rule in RetrieveHotSpareCoverageTask.success.
    */
   public int getCurrentTask()
   {
      return m_CallerTask;
   }

}
