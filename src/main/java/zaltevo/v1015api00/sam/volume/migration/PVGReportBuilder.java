/*
 * Builds the user-facing reports for moving a volume group between storage arrays. These are
 * preparation checklists for the source and destination arrays, lists of the export and import
 * dependencies that block moving, drive-removal instructions, and tables describing the group, its
 * drives and its volumes. Each constructor chooses one report and builds it twice: once into an
 * HTML document that backs the editor pane returned by getEditorPane, and once into a plain-text
 * document returned by toString. Every builder method writes a fixed sequence of icons, labels,
 * text, newlines and tables into whichever DocumentWrapper it receives, so one code path produces
 * both renderings. The export dependency builder fills the VolumeInfo array fields that the table
 * helpers later read. In the preparation report, eleven checkbox cells are shared by both
 * documents, and an inner listener tracks their states and tells a dialog panel whether every box
 * is ticked.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TopologyElement;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.symbol.ExportDependenciesReturned;
import zaltevo.v1015api00.symbol.ImportDependenciesReturned;
import zaltevo.v1015api00.symbol.ImportDependencyType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Each constructor sets the fields once and builds both documents immediately. After construction
 * only the checkbox selection states change.
 */
public class PVGReportBuilder implements PVGConstants
{
	/**
	 * Separates a label from the warning text that follows it on the same line, as in the import
	 * warning helpers and the persistent reservations section.
	 */
	private static final String SPACE = " ";
	
    //Drives Table Info
    private final int   DRIVES_TABLE_COLUMNS_NUMBER = 5;

    /**
     * One relative width for each of the five drive columns, in the same order as
     * m_DriveTableColumnHeaders and the cells addDrivesTable fills. Changing the column count
     * means changing this array, the headers and DRIVES_TABLE_COLUMNS_NUMBER together.
     */
    private final int[] DRIVES_TABLE_COLUMN_WIDTHS = {30, 30,
                                                      30, 30,
                                                      30};

    /**
     * These are instance fields, so the header strings are resolved through Resource each time a
     * builder is created. The static header arrays further down are resolved only once, when the
     * class is initialized.
     */
    private final String[] m_DriveTableColumnHeaders = {Resource.getString("DRIVES_TABLE_HEADER_TRAY"),
                                                        Resource.getString("DRIVES_TABLE_HEADER_SLOT"),
                                                        Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"),
                                                        Resource.getString("DRIVES_TABLE_HEADER_TYPE"),
                                                        Resource.getString("DRIVES_TABLE_HEADER_STATUS")};
                                       
    // Checkboxes used for prep steps
    private final int NUM_PREPARATION_CHECKBOXES = 11;

    //Extra dependencies Info
    private static final int[] PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS = {30, 30};
    
    /**
     * Two entries, matching the two volume-copy columns: the label and the source or target role.
     */
    private static final int[] VOLUME_COPIES_TABLE_COLUMN_WIDTHS          = {30, 30};
    /**
     * Two entries, matching the two host-mapping columns: the volume label and the host, cluster
     * or default-cluster label.
     */
    private static final int[] HOST_MAPPINGS_TABLE_COLUMN_WIDTHS          = {30, 30};
    
    /**
     * Three entries because the snapshot table has an extra column for the base volume name.
     */
    private static final int[] SNAPSHOT_TABLE_COLUMN_WIDTHS               = {30, 30, 30};
    /**
     * Two entries for the RVM table: the base volume display label and the primary or secondary
     * role text.
     */
    private static final int[] RVM_TABLE_COLUMN_WIDTHS                    = {30, 30};
    /**
     * Two entries for the mirror repositories table: the label and the numeric volume type.
     */
    private static final int[] MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS    = {30, 30};
    
    /**
     * The length of each static header array sets the column count of its table. For example,
     * addPersistentReservationsTable sizes both its header row and each data row from this array.
     */
    private static final String[] m_PersistentReservationsTableColumnHeaders =
      {Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"),
       Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER")};
       
    /**
     * Headers for the volume and host columns of addHostMappingsTable.
     */
    private static final String[] m_HostMappingsTableColumnHeaders =
      {Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),
	   Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER")};
	  
    /**
     * Headers for the volume and role columns of addVolumeCopiesTable.
     */
    private static final String[] m_VolumeCopiesTableColumnHeaders =
      {Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),
       Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER")};
      
    /**
     * Three headers; the third column holds the base volume name that addSnapshotTable looks up.
     */
    private static final String[] m_SnapshotTableColumnHeaders =
      {Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),
       Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
       Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER")};
      
    /**
     * Headers for addRVMTable, whose rows come from m_RVMBaseVolumes.
     */
    private static final String[] m_RVMTableColumnHeaders =
      {Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),
       Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER")};
       
    /**
     * Headers for addMirrorRepositoriesTable, whose rows come from m_VolumeMetadataList.
     */
    private static final String[] m_MirrorRepositoriesTableColumnHeaders =
      {Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),
	   Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER")};
            

    //Volume Group Table Info
    private final int   VOLUME_GROUP_TABLE_COLUMNS_NUMBER = 2;

    /**
     * Widths for the two-column layout built by getTwoDimentionalTable, with header text on the
     * left and its value on the right.
     */
    private final int[] VOLUME_GROUP_TABLE_COLUMN_WIDTHS = {40, 40};


    //Volumes Table Info
    private final int   VOLUMES_TABLE_COLUMNS_NUMBER = 4;

    /**
     * Four widths matching the name, capacity, type and status cells of addVolumesTable.
     */
    private final int[] VOLUMES_TABLE_COLUMN_WIDTHS = {50, 30,
                                                       30, 30};

    /**
     * The trailing comma in the initializer is legal Java and does not add a fifth element. The
     * array still holds four headers, one for each column index that addVolumesTable loops over.
     */
    private final  String[] m_VolumesTableColumnHeaders = {Resource.getString("VOLUMES_TABLE_HEADER_NAME"),
                                                           Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"),
                                                           Resource.getString("VOLUMES_TABLE_HEADER_TYPE"),
                                                           Resource.getString("VOLUMES_TABLE_HEADER_STATUS"),};
                                       

    //Misc Data
    private StorageArrayInfo                m_SaInfo;
    /**
     * Set by the import constructors. addVolumeGroupTable reads its label and state, and the
     * second constructor reads its reference to fetch volumes and drives.
     */
    private VolumeGroupInfo                 m_VolumeGroupInfo;
    /**
     * Assigned only when the export constructor receives a non-null array with at least one
     * dependency; otherwise it stays null.
     */
    private ExportDependenciesReturned      m_ExportDependencies;
    
    /**
     * Drives in the group, fetched only by the report-kind constructor and then shared by both
     * renderings of the import reports.
     */
    private DriveInfo[]                     m_DriveInfos;
    /**
     * Volumes in the group, also fetched only by the report-kind constructor. addVolumesTable
     * creates one row per entry.
     */
    private VolumeInfo[]                    m_VolumeInfos;

    /**
     * Null unless buildExportNonPortCompReport found at least one entry of this kind. The null
     * value is the test each section uses to decide whether to appear.
     */
    private VolumeInfo[]                    m_PersistentReservations;

    /**
     * Volumes with a host-mapping dependency. Their table appears only if at least one of them
     * actually has a LUN mapping.
     */
    private VolumeInfo[]                    m_HostMappings;
    /**
     * Volumes with a volume-copy dependency. Their role, 3 or 4, chooses the source or target
     * text.
     */
    private VolumeInfo[]                    m_VolumeCopies;
    /**
     * Volumes with a snapshot dependency. Their base name is looked up through m_SaInfo.
     */
    private VolumeInfo[]                    m_SnapShots;
    /**
     * All RVM-type dependents, including those whose role gives no base volume.
     */
    private VolumeInfo[]                    m_RVMRelationships;
    /**
     * Dependents collected under type value 3. They feed the mirror repositories table.
     */
    private VolumeInfo[]                    m_VolumeMetadataList;
    /**
     * Base volumes of the RVM entries whose role is 0 or 1, trimmed to the number found. The RVM
     * table takes its rows from here, not from m_RVMRelationships.
     */
    private VolumeInfo[]                    m_RVMBaseVolumes;
    
    /**
     * The preparation constructor replaces this with an ExportPreparationTextDocument so that
     * checkbox cells render as plain text.
     */
    private TextDocumentWrapper             m_TextDocumentWrapper = new TextDocumentWrapper();
    private HTMLDocumentWrapper             m_HTMLDocumentWrapper = new HTMLDocumentWrapper();
    /**
     * Stays null until setPreparationCheckboxSelectionNotifier is called. CheckBoxListener
     * dereferences it on every click.
     */
    private ExportVGPrepDialogPanel         m_PrepDialogPanel     = null;
    /**
     * Slot i holds the state of the checkbox whose action command is the string i. It is allocated
     * only by the preparation constructor.
     */
    private boolean[]                       m_CheckboxSelectionStatus;
    /**
     * Stays 0 except in the report-kind constructor. addDrivesTable reads it to decide whether to
     * draw the drive icon.
     */
    private int                             m_ReportKind          = 0;

    
    /**
     *  Constructor for a Import Physical Volume Group non portable components report
     */
    public PVGReportBuilder(ImportDependenciesReturned dependencies,
                            VolumeGroupInfo group)
    {
        // Only the group is stored; m_SaInfo and the arrays stay null. This works because
        // buildImportNonPortCompReport reads only the dependency types and the two documents.
        m_VolumeGroupInfo = group;
		
        // The same builder runs on the HTML document and then on the text document, so both show
        // the same warnings in the same order.
        buildImportNonPortCompReport(m_HTMLDocumentWrapper, dependencies);	
        buildImportNonPortCompReport(m_TextDocumentWrapper, dependencies);	
    }


    /**
     *  Constructor for a Physical Volume Group report of the given kind
     */
    public PVGReportBuilder(StorageArrayInfo saInfo,
                            VolumeGroupInfo group,
                            int reportKind)
    {
        // m_SaInfo must be set first because the next two lookups and every table builder read it.
        m_SaInfo = saInfo;
		m_VolumeGroupInfo = group;

		// Both arrays are fetched once by group reference and reused by the two renderings.
		// buildExportCompleteReport still fetches the drive list again for itself.
		m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());		
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());

        // Must be assigned before the builders run, because addDrivesTable checks it while
        // building the drives table.
        m_ReportKind = reportKind;

        // Kind 2 builds the export completion instructions and kind 4 builds the full import
        // report (group, drives and volumes). Any other value builds the initial import report
        // with only the group and drives. For example, kind 12 takes the default branch, and
        // addDrivesTable then adds the drive icon for it.
        switch (reportKind)
        {
            case 2:
                buildExportCompleteReport(m_HTMLDocumentWrapper);
                buildExportCompleteReport(m_TextDocumentWrapper);
                break;
				
            case 4:
                buildImportCompleteReport(m_HTMLDocumentWrapper);
                buildImportCompleteReport(m_TextDocumentWrapper);
                break;
					
            default:
                buildImportInitialReport(m_HTMLDocumentWrapper);
                buildImportInitialReport(m_TextDocumentWrapper);
                break;
		}
    }


    /**
     *  Constructor for a Export Physical Volume Group
     */
    public PVGReportBuilder(StorageArrayInfo saInfo)
    {
		// The preparation constructor does not set m_SaInfo or m_VolumeGroupInfo; the array is
		// passed straight to the two checklist builders.
		DocumentTableCell[] checksBoxCells = null;
    	
    	// One cell per checklist step. The source checklist uses slots 0 to 4 and the destination
    	// checklist uses slots 5 to 10.
    	checksBoxCells = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
    	m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];

		// One listener serves all eleven checkboxes; it tells them apart by action command.
		CheckBoxListener checkBoxListener = new CheckBoxListener();
		
		for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; ++i)
		{
			checksBoxCells[i] = new DocumentTableCell();
			// Every step starts unticked, so the dialog is first told that not all boxes are
			// selected only after a click.
			m_CheckboxSelectionStatus[i] = false;
		}
		
		// The HTML source section goes straight into the main document and leaves it indented
		// twice.
		buildSourceExportPreparationReport(saInfo, m_HTMLDocumentWrapper, checksBoxCells, checkBoxListener);

		// The HTML destination section is built in a separate document. The main document adds a
		// newline and is unindented twice, which cancels the source section's two indent calls,
		// before the separate document is appended.
		HTMLDocumentWrapper destinationDocument = new HTMLDocumentWrapper();
		buildDestinationExportPreparationReport(saInfo, destinationDocument, checksBoxCells, checkBoxListener);
		m_HTMLDocumentWrapper.addNewLine();
		m_HTMLDocumentWrapper.unindent();
		m_HTMLDocumentWrapper.unindent();
		m_HTMLDocumentWrapper.appendDocument(destinationDocument);
		
		// The text rendering uses the subclass, so the same cell objects get a "-" marker instead
		// of a checkbox.
		m_TextDocumentWrapper = new ExportPreparationTextDocument();
		buildSourceExportPreparationReport(saInfo, m_TextDocumentWrapper, checksBoxCells, checkBoxListener);
		// The text document receives both sections directly, with two newlines and two unindents
		// between them, so no separate document is needed.
		m_TextDocumentWrapper.addNewLine();
		m_TextDocumentWrapper.addNewLine();
		m_TextDocumentWrapper.unindent();
		m_TextDocumentWrapper.unindent();
		buildDestinationExportPreparationReport(saInfo, m_TextDocumentWrapper, checksBoxCells, checkBoxListener);
    }


    /**
     *  Constructor for a Export Physical Volume Group
     */
    public PVGReportBuilder(ExportDependenciesReturned describedTypes,
                            StorageArrayInfo saInfo)
    {
		// m_SaInfo is needed to turn each dependent volume reference into a VolumeInfo and to look
		// up mappings and mirror data.
		m_SaInfo = saInfo;
		
		// If the array is null or empty, a single "not found" sentence is written. A non-empty
		// array can still produce the same sentence inside buildExportNonPortCompReport when no
		// entry has one of the six recognised type values.
		if ((describedTypes != null) && (describedTypes.getDependency().length > 0))
		{
			m_ExportDependencies = describedTypes;
			buildExportNonPortCompReport(m_HTMLDocumentWrapper, describedTypes);
			buildExportNonPortCompReport(m_TextDocumentWrapper, describedTypes);
		} 
		else
		{
			buildExportNonPortCompNotFoundReport(m_HTMLDocumentWrapper);
			buildExportNonPortCompNotFoundReport(m_TextDocumentWrapper);
		}
    }

	/**
	 * Writes the source-array checklist: a heading formatted with the array label, introductory
	 * text, and a headerless two-column table of five steps. Each step takes two rows, so there
	 * are 10 rows with column widths 20 and 500.
	 */
	public void buildSourceExportPreparationReport(StorageArrayInfo saInfo,
												   DocumentWrapper  documentWrapper,
												   DocumentTableCell[] checkBoxCells,
												   ActionListener   checkBoxListener)
	{
		DocumentTableCell[][] exportInstructionsTableRows = null;
    
		// Single-slot argument array for MessageFormat. Slot 0 fills the first placeholder in the
		// instruction string with the array's user-assigned label.
		Object[] args = {null};

		args[0] = saInfo.getUserAssignedLabel();

		// 10 rows = 5 steps × (title row + description row).
		exportInstructionsTableRows = new DocumentTableCell[10][2];	
        
		documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
		// Attribute 1 is the same value passed for every section label in this class.
		documentWrapper.addText(MessageFormat.format(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"), args), 1);
		documentWrapper.addNewLine();
		documentWrapper.addNewLine();
		// Two indent levels remain in effect after this method returns. The preparation
		// constructor removes them before the destination section.
		documentWrapper.indent();
		documentWrapper.indent();
		documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
		documentWrapper.addNewLine();

		// Each step follows the same pattern: an even row holds the shared checkbox cell and the
		// title with attribute 1, and the following odd row holds an empty cell and the
		// description.
		exportInstructionsTableRows[0][0] = checkBoxCells[0];
		exportInstructionsTableRows[0][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1_TITLE"));
		exportInstructionsTableRows[0][1].setAttributes(1);

		exportInstructionsTableRows[1][0] = new DocumentTableCell();
		exportInstructionsTableRows[1][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1"));
		
		// The action command "0" must equal the cell's slot, because CheckBoxListener parses it
		// with Integer.parseInt to index m_CheckboxSelectionStatus. A non-numeric or out-of-range
		// command would throw when the box is clicked.
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "0", "0", checkBoxCells[0]);

		exportInstructionsTableRows[2][0] = checkBoxCells[1];
		exportInstructionsTableRows[2][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2_TITLE"));
		exportInstructionsTableRows[2][1].setAttributes(1);

		exportInstructionsTableRows[3][0] = new DocumentTableCell();
		exportInstructionsTableRows[3][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "1", "1", checkBoxCells[1]);

		exportInstructionsTableRows[4][0] = checkBoxCells[2];
		exportInstructionsTableRows[4][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3_TITLE"));
		exportInstructionsTableRows[4][1].setAttributes(1);

		exportInstructionsTableRows[5][0] = new DocumentTableCell();
		exportInstructionsTableRows[5][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "2", "2", checkBoxCells[2]);

		exportInstructionsTableRows[6][0] = checkBoxCells[3];
		exportInstructionsTableRows[6][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4_TITLE"));
		exportInstructionsTableRows[6][1].setAttributes(1);

		exportInstructionsTableRows[7][0] = new DocumentTableCell();
		exportInstructionsTableRows[7][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "3", "3", checkBoxCells[3]);
	  
		exportInstructionsTableRows[8][0] = checkBoxCells[4];
		exportInstructionsTableRows[8][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5_TITLE"));
		exportInstructionsTableRows[8][1].setAttributes(1);

		exportInstructionsTableRows[9][0] = new DocumentTableCell();
		exportInstructionsTableRows[9][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "4", "4", checkBoxCells[4]);

		// This table has no header row; it uses the addTable overload that takes only rows and
		// widths.
		documentWrapper.addTable(exportInstructionsTableRows,
									new int[]{20, 500});
	}

	/**
	 * Writes the destination-array checklist: six steps in a 14-row table. Steps 2 and 3 each have
	 * two description rows, so the rows add up as 6 titles + 8 descriptions = 14.
	 */
	public void buildDestinationExportPreparationReport(StorageArrayInfo saInfo,
														DocumentWrapper  documentWrapper,
														DocumentTableCell[] checkBoxCells,
														ActionListener   checkBoxListener)
	{
		DocumentTableCell[][] exportInstructionsTableRows = null;


		// Sized for 6 title rows plus 1 + 2 + 2 + 1 + 1 + 1 description rows.
		exportInstructionsTableRows = new DocumentTableCell[14][2];	
        
		documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
		documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"), 1);
		documentWrapper.addNewLine();
		documentWrapper.addNewLine();
		documentWrapper.indent();
		documentWrapper.indent();
		// The note and the further instructions are separated by a blank line before the table
		// starts.
		documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
		documentWrapper.addNewLine();
		documentWrapper.addNewLine();
		documentWrapper.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
		documentWrapper.addNewLine();

		// Cell indices continue from 5, so the source and destination steps occupy distinct slots
		// 0 to 10 of the shared status array.
		exportInstructionsTableRows[0][0] = checkBoxCells[5];
		exportInstructionsTableRows[0][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_1_TITLE"));
		exportInstructionsTableRows[0][1].setAttributes(1);

		exportInstructionsTableRows[1][0] = new DocumentTableCell();
		exportInstructionsTableRows[1][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_1"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "5", "5", checkBoxCells[5]);
		
		exportInstructionsTableRows[2][0] = checkBoxCells[6];
		exportInstructionsTableRows[2][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_TITLE"));
		exportInstructionsTableRows[2][1].setAttributes(1);

		exportInstructionsTableRows[3][0] = new DocumentTableCell();
		exportInstructionsTableRows[3][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_1"));
	   
		exportInstructionsTableRows[4][0] = new DocumentTableCell();
		exportInstructionsTableRows[4][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_2"));
	   
		// The checkbox for step 2 is registered after both of its description rows are filled, but
		// it still targets title cell 6.
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "6", "6", checkBoxCells[6]);

		exportInstructionsTableRows[5][0] = checkBoxCells[7];
		exportInstructionsTableRows[5][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_TITLE"));
		exportInstructionsTableRows[5][1].setAttributes(1);

		exportInstructionsTableRows[6][0] = new DocumentTableCell();
		exportInstructionsTableRows[6][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_1"));
	   
		exportInstructionsTableRows[7][0] = new DocumentTableCell();
		exportInstructionsTableRows[7][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_2"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "7", "7", checkBoxCells[7]);

		exportInstructionsTableRows[8][0] = checkBoxCells[8];
		exportInstructionsTableRows[8][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_4_TITLE"));
		exportInstructionsTableRows[8][1].setAttributes(1);

		exportInstructionsTableRows[9][0] = new DocumentTableCell();
		exportInstructionsTableRows[9][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_4"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "8", "8", checkBoxCells[8]);
	  
		exportInstructionsTableRows[10][0] = checkBoxCells[9];
		exportInstructionsTableRows[10][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_5_TITLE"));
		exportInstructionsTableRows[10][1].setAttributes(1);

		exportInstructionsTableRows[11][0] = new DocumentTableCell();
		exportInstructionsTableRows[11][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_5"));
	   
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "9", "9", checkBoxCells[9]);

		exportInstructionsTableRows[12][0] = checkBoxCells[10];
		exportInstructionsTableRows[12][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_6_TITLE"));
		exportInstructionsTableRows[12][1].setAttributes(1);

		exportInstructionsTableRows[13][0] = new DocumentTableCell();
		exportInstructionsTableRows[13][1] = new DocumentTableCell(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_6"));
	   
		// Slot 10 is the last valid index, NUM_PREPARATION_CHECKBOXES - 1. Adding a step means
		// raising that constant as well.
		documentWrapper.addCheckboxToTableCell(checkBoxListener, "", "10", "10", checkBoxCells[10]);
		
		// The first column is 30 wide here and 20 in the source table.
		documentWrapper.addTable(exportInstructionsTableRows,
								 new int[]{30, 500});
	}


    /**
     * Must be called before the user can click any checkbox, because CheckBoxListener calls the
     * stored panel without checking it for null.
     */
    public void setPreparationCheckboxSelectionNotifier(ExportVGPrepDialogPanel prepDialog)
    {
        m_PrepDialogPanel = prepDialog;
    }


    /**
     * Used when the constructor receives no dependencies. It writes plain text without the
     * attribute that the in-method "not found" case uses.
     */
    private void buildExportNonPortCompNotFoundReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));
    }


    /**
     *  Build and append a complete Non Portable Component report
     */
    private void buildExportNonPortCompReport(DocumentWrapper documentWrapper,
                                              ExportDependenciesReturned describedTypes)
    {
        // Sorts each dependency by its type value into one list, after resolving the dependent
        // volume through m_SaInfo: 6 goes to reservations, 5 to host mappings, 2 to volume copies,
        // 1 to snapshots, 4 to RVM and 3 to metadata. Entries with any other value are dropped.
        Vector piggyReservationsV = new Vector();
        Vector piggyHostMappingsV = new Vector();
        Vector piggyVolumeCopiesV = new Vector();
        Vector piggySnapshotsV = new Vector();
        Vector piggyRVMV = new Vector();
        Vector piggyMetadataV = new Vector();

        int dependencyType = 0;

        //Loop through volumes to find dependency types;
        for (int i = 0; i < describedTypes.getDependency().length; i++)
        {
            // The type value is read through the nested getters on every pass. Only the
            // comparisons below decide where the resolved volume goes.
            dependencyType = describedTypes.getDependency()[i].getDependency().getType().getValue();
	    
            if (dependencyType == 6)
            {
                piggyReservationsV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
            else if (dependencyType == 5)
            {
                piggyHostMappingsV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
            else if (dependencyType == 2)
            {
                piggyVolumeCopiesV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
            else if (dependencyType == 1)
            {
                piggySnapshotsV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
            else if (dependencyType == 4)
            {
                piggyRVMV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
            else if (dependencyType == 3)
            {
                piggyMetadataV.addElement(m_SaInfo.getVolumeInfoFor(describedTypes.getDependency()[i].getDependentVolume()));
            }
        }

        // A category with no entries leaves its field null. The section tests later in this
        // method, and the public add...Report helpers, rely on that null.
        if (piggyReservationsV.size() > 0)
        {
            m_PersistentReservations = new VolumeInfo[piggyReservationsV.size()];
            piggyReservationsV.copyInto(m_PersistentReservations);
        }

        if (piggyHostMappingsV.size() > 0)
        {
            m_HostMappings = new VolumeInfo[piggyHostMappingsV.size()];
            piggyHostMappingsV.copyInto(m_HostMappings);
        }

        if (piggyVolumeCopiesV.size() > 0)
        {
            m_VolumeCopies = new VolumeInfo[piggyVolumeCopiesV.size()];
            piggyVolumeCopiesV.copyInto(m_VolumeCopies);
        }

        if (piggySnapshotsV.size() > 0)
        {
            m_SnapShots = new VolumeInfo[piggySnapshotsV.size()];
            piggySnapshotsV.copyInto(m_SnapShots);
        }

        // RVM entries are copied first so their roles can be inspected to collect the base
        // volumes.
        if (piggyRVMV.size() > 0)
        {
            m_RVMRelationships = new VolumeInfo[piggyRVMV.size()];
            piggyRVMV.copyInto(m_RVMRelationships);
		    
            // The array is sized for every RVM entry, filled only for roles 0 or 1, and then
            // trimmed. For example, three entries with roles 0, 2 and 1 leave index at 2, so
            // copyOf keeps two base volumes.
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length];
            int index = 0;
            MirrorProxyVolumeInfo mpvInfo;
            for (int i = 0; i < m_RVMRelationships.length; i++)
            {
                if (m_RVMRelationships[i].getVolumeRole().hasRole(0) ||
                    m_RVMRelationships[i].getVolumeRole().hasRole(1))
                {
                    mpvInfo = m_SaInfo.getMirrorProxyVolumeInfoFor(m_RVMRelationships[i]);
                    m_RVMBaseVolumes[index++] = (VolumeInfo) mpvInfo.getBaseVolumeInfo();
                }
            }
            // copyOf with the final count removes the unused trailing slots, so addRVMTable never
            // sees an empty element.
            m_RVMBaseVolumes = Arrays.copyOf(m_RVMBaseVolumes, index);
        }
	    
        if (piggyMetadataV.size() > 0)
        {
            m_VolumeMetadataList = new VolumeInfo[piggyMetadataV.size()];
            piggyMetadataV.copyInto(m_VolumeMetadataList);
        }

        // Becomes true only in the host-mappings branch below, and only when some mapped volume
        // has at least one LUN mapping.
        boolean mappingsFound = false;

        //Test whether we added anything
        if ((m_PersistentReservations == null) 	&& 
            (m_HostMappings == null) 			&&
            (m_VolumeCopies == null) 			&&
            (m_SnapShots == null) 				&& 
            (m_RVMRelationships == null) 		&&
            (m_VolumeMetadataList == null))
        {

            // Reached when all six categories are null, meaning no dependency had a recognised
            // type value.
            documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"), 1);
        }
        else
        {
            // Sections follow a fixed order: reservations, host mappings, volume copies,
            // snapshots, RVM, then mirror repositories. Each is written only if its field is
            // non-null.
            documentWrapper.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"), 1);
            documentWrapper.addNewLine();
            documentWrapper.addNewLine();

            if (m_PersistentReservations != null)
            {
                addPersistentReservationsReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            //Go through host mapped volumes
            if (m_HostMappings != null)
            {
                LunMappingInfo[] mappings = null;

                //Loop thru to test whether host mappings exist.
                for (int i = 0; i < m_HostMappings.length; i++)
                {
                    // The loop stops at the first volume that has any LUN mapping. One such volume
                    // is enough to show the whole host-mappings table.
                    mappings = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());
		
                    if (mappings != null && mappings.length > 0)
                    {
                        mappingsFound = true;
                        break;
                    }
                }

                if (mappingsFound)
                {
                    addHostMappingsReport(documentWrapper);
                    documentWrapper.addNewLine();
                }
            }

            if (m_VolumeCopies != null)
            {
                addVolumeCopiesReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_SnapShots != null)
            {
                addSnapshotReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_RVMRelationships != null)
            {
                addRVMReport(documentWrapper);
                documentWrapper.addNewLine();
            }

            if (m_VolumeMetadataList != null)
            {
                // The last section gets no trailing newline, unlike the sections before it.
                addMirrorRepositoriesReport(documentWrapper);
            }
        }
    }

    /**
     *  Build Export complete report
     */
    private void buildExportCompleteReport(DocumentWrapper documentWrapper)
    {
        // Single-slot argument array; slot 0 receives the source array label for the removal
        // instructions.
        Object args[]         = { null };

        // The drives are fetched here again instead of using m_DriveInfos, although both come from
        // the same call.
        DriveInfo[] driveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
		
        args[0] = m_SaInfo.getUserAssignedLabel();
			  
        documentWrapper.addIcon(Resource.getIconURL("ICON_DRIVE"));
        documentWrapper.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();

        documentWrapper.addText(MessageFormat.format(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"), args));
        documentWrapper.addNewLine();
        
        // For an empty group the drives table, including its label, is left out, and the
        // instructions go straight to the important note.
        if (driveInfos.length > 0)
        {
            addDrivesTable(documentWrapper, driveInfos);
        }

        documentWrapper.addNewLine();
        documentWrapper.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
        documentWrapper.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
        documentWrapper.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"), 1);
        documentWrapper.addNewLine();
        documentWrapper.addNewLine();
	
        documentWrapper.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS"));
    }


    /**
     * Public, but it reads m_PersistentReservations through the table helper, so it is only usable
     * after buildExportNonPortCompReport has filled that field.
     */
    public void addPersistentReservationsReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_WARNING"));
        documentWrapper.addText(Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"), 1);
        documentWrapper.addText(SPACE);
	
        addPersistentReservationsTable(documentWrapper);
    }

    private void addPersistentReservationsTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;

        // The header array's length sets the column count of both the header row and every data
        // row.
        tableHeaders = new DocumentTableCell[m_PersistentReservationsTableColumnHeaders.length];
        for( int i = 0; i < m_PersistentReservationsTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_PersistentReservationsTableColumnHeaders[i]);
        }
	    
        tableRows = new DocumentTableCell[m_PersistentReservations.length][m_PersistentReservationsTableColumnHeaders.length];
        for( int i = 0; i < m_PersistentReservations.length; i++ )
        {
            tableRows[i][0] = new DocumentTableCell(m_PersistentReservations[i].getUserAssignedLabel());
            // The volume type appears as its raw String.valueOf form, not as translated text.
            tableRows[i][1] = new DocumentTableCell(String.valueOf(m_PersistentReservations[i].getVolumeType()));
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    }

    /**
     * Public, but it depends on m_HostMappings and m_SaInfo being set by the export dependency
     * constructor.
     */
    public void addHostMappingsReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_HOST_MAPPING"));
        documentWrapper.addText(Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"), 1);
        addHostMappingsTable(documentWrapper);
    }

    private void addHostMappingsTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;
        String label = "";
	    
        tableHeaders = new DocumentTableCell[m_HostMappingsTableColumnHeaders.length];
        for( int i = 0; i < m_HostMappingsTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_HostMappingsTableColumnHeaders[i]);
        }

        LunMappingInfo[] lunMappings;
	  
        // There is one row slot per host-mapped volume. Only volumes with at least one LUN mapping
        // get their row cells assigned.
        tableRows = new DocumentTableCell[m_HostMappings.length][m_HostMappingsTableColumnHeaders.length];

        for (int index = 0; index < m_HostMappings.length; index++)
        {
            lunMappings = m_SaInfo.getLunMappingInfoFor(m_HostMappings[index].getVolumeRef());
            if (lunMappings != null && lunMappings.length > 0)
            {
                //Without a topology element the mapping belongs to the DefaultMappingsCluster
                TopologyElement topologyElement = lunMappings[0].getTopologyElement();

                // Only the first mapping's topology element is used: a cluster gives its cluster
                // label, a host gives its host label, and null gives the label of a
                // DefaultMappingsCluster built from m_SaInfo.
                if (topologyElement instanceof ClusterInfo)
                {
                    label = ((ClusterInfo) topologyElement).getClusterLabel();
                }
                else if (topologyElement instanceof HostInfo)
                {
                    label = ((HostInfo) topologyElement).getHostLabel();
                }
                else if (topologyElement == null)
                {
                    label = new DefaultMappingsCluster(m_SaInfo).getUserLabel();
                }
		
                tableRows[index][0] = new DocumentTableCell(m_HostMappings[index].getUserAssignedLabel());
                tableRows[index][1] = new DocumentTableCell(label);
            }
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }


    public void addVolumeCopiesReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        documentWrapper.addText(Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"), 1);
	
        addVolumeCopiesTable(documentWrapper);
    }

    private void addVolumeCopiesTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;
        String label = "";
	    
        tableHeaders = new DocumentTableCell[m_VolumeCopiesTableColumnHeaders.length];
        for( int i = 0; i < m_VolumeCopiesTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_VolumeCopiesTableColumnHeaders[i]);
        }
	    
        // Each row's second cell is the source text for role 3 or the target text for role 4. The
        // first matching role wins, so role 3 takes precedence.
        tableRows = new DocumentTableCell[m_VolumeCopies.length][m_VolumeCopiesTableColumnHeaders.length];
        for( int i = 0; i < m_VolumeCopies.length; i++ )
        {
            tableRows[i][0] = new DocumentTableCell(m_VolumeCopies[i].getUserAssignedLabel());
	  	   if (m_VolumeCopies[i].getVolumeRole().hasRole(3))
                  label = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
	  	   else if( m_VolumeCopies[i].getVolumeRole().hasRole(4))
                  label = Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
	       tableRows[i][1] = new DocumentTableCell(label);
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, VOLUME_COPIES_TABLE_COLUMN_WIDTHS);
    }


    public void addSnapshotReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"), 1);
	
        addSnapshotTable(documentWrapper);
    }

    private void addSnapshotTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;
	    
        String baseName = "";
	    
        tableHeaders = new DocumentTableCell[m_SnapshotTableColumnHeaders.length];
        for( int i = 0; i < m_SnapshotTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_SnapshotTableColumnHeaders[i]);
        }
		
        // One row per snapshot dependent. The third column holds the base volume name from the
        // array's snapshot record for that volume reference.
        tableRows = new DocumentTableCell[m_SnapShots.length][m_SnapshotTableColumnHeaders.length];
        for( int i  = 0; i < m_SnapShots.length; i++ )
        {
            tableRows[i][0] = new DocumentTableCell(m_SnapShots[i].getUserAssignedLabel());
            tableRows[i][1] = new DocumentTableCell(String.valueOf(m_SnapShots[i].getVolumeType()));

            // The snapshot record is looked up twice: once for the null check and once to read the
            // name.
            if( m_SaInfo.getSnapshotVolumeInfoFor(m_SnapShots[i].getVolumeRef()) != null){
                baseName = m_SaInfo.getSnapshotVolumeInfoFor(m_SnapShots[i].getVolumeRef()).getBaseVolumeName();
            }
	      
            tableRows[i][2] = new DocumentTableCell(baseName);  	    
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }


    public void addRVMReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
        documentWrapper.addText(Resource.getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
		
        addRVMTable(documentWrapper);
    }
    
    private void addRVMTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;
	    
        String label = "";
	    
        tableHeaders = new DocumentTableCell[m_RVMTableColumnHeaders.length];
        for( int i = 0; i < m_RVMTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_RVMTableColumnHeaders[i]);
        }
		
        // Rows come from m_RVMBaseVolumes, so RVM entries whose role is neither 0 nor 1 do not
        // appear. Each row is labelled with the base volume's own role, 0 giving primary and 1
        // giving secondary.
        tableRows = new DocumentTableCell[m_RVMBaseVolumes.length][m_RVMTableColumnHeaders.length];
        for( int i = 0; i < m_RVMBaseVolumes.length; i++ )
        {
            // Uses the display label here, while the other export tables use the user-assigned
            // label.
            tableRows[i][0] = new DocumentTableCell(m_RVMBaseVolumes[i].getDisplayLabel());
            if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(0) ) 
            {
                label = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            }
            else if( m_RVMBaseVolumes[i].getVolumeRole().hasRole(1))
            {
                label = Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
            }
            tableRows[i][1] = new DocumentTableCell(label);
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, RVM_TABLE_COLUMN_WIDTHS);
    }

    public void addMirrorRepositoriesReport(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_MIRROR_REPOSITORY"));
        documentWrapper.addText(Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"), 1);
	  
        addMirrorRepositoriesTable(documentWrapper);
    }

    private void addMirrorRepositoriesTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = null;
        DocumentTableCell[][] tableRows = null;
	    
        tableHeaders = new DocumentTableCell[m_MirrorRepositoriesTableColumnHeaders.length];
        for( int i = 0; i < m_MirrorRepositoriesTableColumnHeaders.length; i++ )
        {
            tableHeaders[i] = new DocumentTableCell(m_MirrorRepositoriesTableColumnHeaders[i]);
        }
	    
        // One row per metadata dependent, showing its label and raw numeric volume type.
        tableRows = new DocumentTableCell[m_VolumeMetadataList.length][m_MirrorRepositoriesTableColumnHeaders.length];
        for( int j = 0; j < m_VolumeMetadataList.length; j++ )
        {
            tableRows[j][0] = new DocumentTableCell(m_VolumeMetadataList[j].getUserAssignedLabel());
            tableRows[j][1] = new DocumentTableCell(String.valueOf(m_VolumeMetadataList[j].getVolumeType()));
        }
	    
        documentWrapper.addTable(tableHeaders, tableRows, MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);
    }

	/**
	 * Each import warning helper writes one line: an icon, a label with attribute 1, a space and
	 * the warning text. The caller adds the newlines that follow.
	 */
	private void addImportHostMappingWarning(DocumentWrapper documentWrapper)
	{
		documentWrapper.addIcon(Resource.getIconURL("ICON_HOST_VOLUME_MAPPING"));
		documentWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"), 1);
		documentWrapper.addText(SPACE);
		documentWrapper.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
		m_TextDocumentWrapper.addNewLine();
    }

	private void addImportMirrorRepositoryWarning(DocumentWrapper documentWrapper)
	{
		documentWrapper.addIcon(Resource.getIconURL("ICON_MIRROR"));
		documentWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_LABEL"), 1);
		documentWrapper.addText(SPACE);
		documentWrapper.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
	}

	private void addImportPersistentReservationWarning(DocumentWrapper documentWrapper)
	{
		documentWrapper.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
		documentWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"), 1);
		documentWrapper.addText(SPACE);
		documentWrapper.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
    }

	private void addImportRemoteVolumeMirrorWarning(DocumentWrapper documentWrapper)
	{
		documentWrapper.addIcon(Resource.getIconURL("ICON_RVM"));
		documentWrapper.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
		documentWrapper.addText(SPACE);
		documentWrapper.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_WARNING"));
	}

    private void addImportSnapshotWarning(DocumentWrapper documentWrapper)
    {
        documentWrapper.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        documentWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"), 1);
		documentWrapper.addText(SPACE);
		documentWrapper.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
    }

	 private void addImportVolumeCopyWarning(DocumentWrapper documentWrapper)
	 {
		 documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_COPY_PAIR"));
		 documentWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"), 1);
		 documentWrapper.addText(SPACE);
		 documentWrapper.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
	 }


    /**
     * Collects three header and value pairs: the group name, the group state string (computed with
     * m_SaInfo) and the destination array label. getTwoDimentionalTable turns them into a 3×2
     * table with the headers in the first column instead of a header row.
     */
    private void addVolumeGroupTable(DocumentWrapper documentWrapper)
    {
        Vector tableHeaders = new Vector();
        Vector tableValues = new Vector();

        tableHeaders.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
        tableValues.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));
        tableHeaders.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
        tableValues.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));
		tableHeaders.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
		tableValues.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));

        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_INFO_LABEL"), 1);

        // VOLUME_GROUP_TABLE_COLUMNS_NUMBER must be at least 2, because getTwoDimentionalTable
        // writes columns 0 and 1.
        documentWrapper.addTable(getTwoDimentionalTable(tableHeaders, tableValues, VOLUME_GROUP_TABLE_COLUMNS_NUMBER), VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
    }


    /**
     * Builds one row per volume in the group. Capacity is formatted by DisplayCapacity, and the
     * type and status are converted by the SamUtilities drive-named helpers.
     */
    private void addVolumesTable(DocumentWrapper documentWrapper)
    {
        DocumentTableCell[] tableHeaders = new DocumentTableCell[VOLUMES_TABLE_COLUMNS_NUMBER];
        DocumentTableCell[][] tableRows = null;

        // The header array is allocated a second time here; the allocation in the declaration is
        // replaced.
        tableHeaders = new DocumentTableCell[VOLUMES_TABLE_COLUMNS_NUMBER];

        for (int i = 0; i < VOLUMES_TABLE_COLUMNS_NUMBER; i++)
        {
            tableHeaders[i] = new DocumentTableCell(m_VolumesTableColumnHeaders[i]);
        }

        // With no volumes, the table still gets its header row and zero data rows.
        tableRows = new DocumentTableCell[m_VolumeInfos.length][VOLUMES_TABLE_COLUMNS_NUMBER];

        for (int i = 0; i < m_VolumeInfos.length; i++)
        {
			tableRows[i][0] = new DocumentTableCell(m_VolumeInfos[i].getDisplayLabel());
			tableRows[i][1] = new DocumentTableCell(new DisplayCapacity().format(m_VolumeInfos[i].getCapacity()));
			tableRows[i][2] = new DocumentTableCell(SamUtilities.driveTypeValueToString(m_VolumeInfos[i].getVolumeType()));
			tableRows[i][3] = new DocumentTableCell(SamUtilities.driveStatusToString(m_VolumeInfos[i].getStatus().getValue()));
        }

        documentWrapper.addIcon(Resource.getIconURL("ICON_VOLUME"));
        documentWrapper.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"), 1);

        documentWrapper.addTable(tableHeaders, tableRows, VOLUMES_TABLE_COLUMN_WIDTHS);
    }


    /**
     * The full import report: the group table, then drives, then volumes, separated by single
     * newlines.
     */
    private void buildImportCompleteReport(DocumentWrapper documentWrapper)
    {
        addVolumeGroupTable(documentWrapper);
        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
        documentWrapper.addNewLine();
        addVolumesTable(documentWrapper);
    }


    /**
     * The same as the full import report but without the volumes table. This is what every report
     * kind other than 2 and 4 produces.
     */
    private void buildImportInitialReport(DocumentWrapper documentWrapper)
    {
        addVolumeGroupTable(documentWrapper);
        documentWrapper.addNewLine();
        addDrivesTable(documentWrapper, m_DriveInfos);
    }

    /**
     * Writes at most one warning per dependency type, however many entries share that type,
     * because each loop breaks at its first match. The order is fixed at 6, 5, 2, 1, 4, 3. For
     * example, types [1, 6, 1] give one persistent reservation warning followed by one snapshot
     * warning.
     */
    private void buildImportNonPortCompReport( DocumentWrapper documentWrapper, ImportDependenciesReturned dependencies )
    {
		// With an empty type array, only the heading and two newlines are written.
		ImportDependencyType[] importDependencyTypes = dependencies.getDependencyTypes();

		documentWrapper.addText(Resource.getString("IMPORT_NON_PORTABLE_HEADING"), 1);
		documentWrapper.addNewLine();
		documentWrapper.addNewLine();

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 6)
			{
				addImportPersistentReservationWarning(documentWrapper);
				documentWrapper.addNewLine();
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 5)
			{
				addImportHostMappingWarning(documentWrapper);
				documentWrapper.addNewLine();
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 2)
			{
				addImportVolumeCopyWarning(documentWrapper);
				documentWrapper.addNewLine();
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 1)
			{
				addImportSnapshotWarning(documentWrapper);
				documentWrapper.addNewLine();
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 4)
			{
				addImportRemoteVolumeMirrorWarning(documentWrapper);
				documentWrapper.addNewLine();
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}

		for (int i = 0; i < importDependencyTypes.length; i++)
		{
			if (importDependencyTypes[i].getValue() == 3)
			{
			    // The last warning is followed by one newline instead of two.
			    addImportMirrorRepositoryWarning(documentWrapper);
				documentWrapper.addNewLine();
				break; // Break from test loop
			}
		}
    }


    /**
     * Builds one row per drive: the tray id from the drive's location, the slot name, usable
     * capacity through DisplayCapacity, and the type and status as strings from SamUtilities.
     */
    private void addDrivesTable(DocumentWrapper documentWrapper, DriveInfo[] driveInfos)
    {
        DocumentTableCell[] tableHeaders = new DocumentTableCell[DRIVES_TABLE_COLUMNS_NUMBER];
        DocumentTableCell[][] tableRows = null;

        for (int i = 0; i < DRIVES_TABLE_COLUMNS_NUMBER; i++)
        {
            tableHeaders[i] = new DocumentTableCell(m_DriveTableColumnHeaders[i]);
        }

        // Callers in the import reports pass m_DriveInfos, which can be empty, giving a table with
        // headers and no rows. buildExportCompleteReport calls this only when drives exist.
        tableRows = new DocumentTableCell[driveInfos.length][DRIVES_TABLE_COLUMNS_NUMBER];

        for (int i = 0; i < driveInfos.length; i++)
        {
			tableRows[i][0] = new DocumentTableCell(String.valueOf(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId()));
			tableRows[i][1] = new DocumentTableCell(driveInfos[i].getDriveSlotName());
			tableRows[i][2] = new DocumentTableCell(new DisplayCapacity().format(driveInfos[i].getUsableCapacity()));
			tableRows[i][3] = new DocumentTableCell(SamUtilities.driveTypeValueToString(driveInfos[i].getPhyDriveType().getValue()));
			tableRows[i][4] = new DocumentTableCell(SamUtilities.driveStatusToString(driveInfos[i].getStatus().getValue()));
        }

		// The drive icon is added only for report kinds 4 and 12. The drives label is always
		// written.
		if ((m_ReportKind == 4)   ||
			(m_ReportKind == 12))
		{
			documentWrapper.addIcon(Resource.getIconURL("ICON_DRIVE"));
		}

        documentWrapper.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"), 1);

        documentWrapper.addTable(tableHeaders, tableRows, DRIVES_TABLE_COLUMN_WIDTHS);
    }


    /**
     *  Pairs each header cell with its value cell, one row per pair
     */
    private DocumentTableCell[][] getTwoDimentionalTable(Vector tableHeaders, Vector tableRows, int columnCount)
    {
        // The row count comes from the value vector and the loop runs over the header vector, so
        // both must be the same size and columnCount must be at least 2. For example, three pairs
        // with columnCount 2 give a 3×2 array.
        DocumentTableCell[][] documentTable = new DocumentTableCell[tableRows.size()][columnCount];

        for (int i = 0; i < tableHeaders.size(); i++)
        {
            documentTable[i][0] = (DocumentTableCell) tableHeaders.get(i);
            documentTable[i][1] = (DocumentTableCell) tableRows.get(i);
        }

        return documentTable;
    }


    /**
     *  Gets the editorPane attribute of the PVGReportBuilder object
     *
     *@return    The editorPane value
     */
    public EditorPaneForHTMLWithButtons getEditorPane()
    {
       // Only the HTML document has an editor pane; the text rendering is reached through
       // toString.
       return m_HTMLDocumentWrapper.getEditorPane();
    }


    public String toString()
    {
       // Returns the plain-text rendering of whichever report the constructor built.
       return m_TextDocumentWrapper.getContents().toString();
    }


	/**
	 * Used only by the preparation constructor. Instead of attaching a checkbox, it writes "-"
	 * into the shared cell, so the text rendering shows a dash where HTML shows a box.
	 */
	private class ExportPreparationTextDocument extends TextDocumentWrapper
	{
		public void addCheckboxToTableCell(ActionListener listener, String value, String actionCommand, String name, DocumentTableCell cell)
		{
			cell.setText("-");
		}
	}

	/**
	 * Handles every preparation checkbox. It records the clicked box's state in the slot named by
	 * its action command, then scans all eleven slots and reports the result to the dialog panel.
	 * For example, with ten boxes ticked and slot 7 clear it reports false, and ticking box 7 then
	 * reports true.
	 */
	private class CheckBoxListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			boolean allSelected = true;

			// Assumes the event source is a JCheckBox whose action command is the decimal slot
			// number given to addCheckboxToTableCell.
			JCheckBox checkBox = (JCheckBox)event.getSource();
			int checkBoxIndex = Integer.parseInt(checkBox.getActionCommand());

			m_CheckboxSelectionStatus[checkBoxIndex] = checkBox.isSelected(); 

			// The scan stops at the first unticked slot, because one clear box is enough to make
			// the result false.
			for (int i = 0; i < NUM_PREPARATION_CHECKBOXES; ++i)
			{
				if (!m_CheckboxSelectionStatus[i])
				{
					allSelected = false;
					break;
				}
			}

			// Called on every click, including unticking, so the panel is told when the
			// all-selected state becomes true and again when it becomes false.
			m_PrepDialogPanel.allPreparationCheckboxesSelected(allSelected);
		}
	}
}
