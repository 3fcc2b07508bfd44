/*
 * Builds one report for moving a volume group between storage arrays, and builds it twice: once as
 * an HTML document shown in an editor pane and once as plain text returned by toString. Each
 * constructor chooses the report. The options are an eleven-item checklist for the source and
 * destination arrays, the list of dependencies found before export, the warnings about
 * dependencies on import, or volume group, drive and volume summaries chosen by a report kind.
 * Constructors copy array, group, drive and volume data into fields, and the helpers read those
 * fields while appending icons, text and tables to the DocumentWrapper they are given. A shared
 * checkbox listener reports whether all eleven items are ticked.
 */
package zaltevo.v1035api01.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ClusterInfo;
import zaltevo.v1035api01.sam.jal.DriveInfo;
import zaltevo.v1035api01.sam.jal.FreeExtentInfo;
import zaltevo.v1035api01.sam.jal.HostInfo;
import zaltevo.v1035api01.sam.jal.LunMappingInfo;
import zaltevo.v1035api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1035api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.jal.TopologyElement;
import zaltevo.v1035api01.sam.jal.VolumeGroupInfo;
import zaltevo.v1035api01.sam.jal.VolumeInfo;
import zaltevo.v1035api01.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1035api01.sam.util.DisplayCapacity;
import zaltevo.v1035api01.sam.util.SamUtilities;
import zaltevo.v1035api01.shared.DocumentTableCell;
import zaltevo.v1035api01.shared.DocumentWrapper;
import zaltevo.v1035api01.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1035api01.shared.HTMLDocumentWrapper;
import zaltevo.v1035api01.shared.TextDocumentWrapper;
import zaltevo.v1035api01.symbol.ExportDependenciesReturned;
import zaltevo.v1035api01.symbol.ImportDependenciesReturned;
import zaltevo.v1035api01.symbol.ImportDependencyType;
import zaltevo.v1035api01.symbol.SnapshotRef;
import zaltevo.v1035api01.symbol.VolumeRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Which fields hold data depends on the constructor used, so a helper may only run on a path that
 * has already set the fields it reads.
 */
public class PVGReportBuilder implements PVGConstants
{
    private static final String SPACE = " ";

	/**
	 * The header and width arrays both hold five entries, and addDrivesTable uses this count for
	 * the header row and for each drive row.
	 */
	private final int DRIVES_TABLE_COLUMNS_NUMBER = 5;
	private final int [] DRIVES_TABLE_COLUMN_WIDTHS =
	{
		30, // tray
		30, // slot id
		30, // capacity
		30,	// drive type
		30	// status
	};
	/**
	 * The order of these headers matches the five cells written for each drive: tray id, slot
	 * name, usable capacity, drive type and status.
	 */
	private final String []	m_DriveTableColumnHeaders =
	{
      Resource.getString("DRIVES_TABLE_HEADER_TRAY"),	// tray
		Resource.getString("DRIVES_TABLE_HEADER_SLOT"),	// slot
		Resource.getString("DRIVES_TABLE_HEADER_CAPACITY"),	// capacity
		Resource.getString("DRIVES_TABLE_HEADER_TYPE"),	// type
		Resource.getString("DRIVES_TABLE_HEADER_STATUS")// status
	};	
	
	// Number of checkboxes in the export preparation checklist (source and destination)
	private final int NUM_PREPARATION_CHECKBOXES = 11;
   
   // Persistent Reservations Table
	private static final int [] PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS =
	{
		30,	// volume label
		30 // volume type
	};
	
	// Volume Copy Pair Table
	private static final int [] VOLUME_COPIES_TABLE_COLUMN_WIDTHS =
	{
		30,  // volume label
		30 // role
	};

	// Host to Volume Mapping Table
	private static final int [] HOST_MAPPINGS_TABLE_COLUMN_WIDTHS =
	{
		30,	// volume label
		30	// logical host
	};      
	
	// Snapshot Volume Table
	private static final int [] SNAPSHOT_TABLE_COLUMN_WIDTHS =
	{
		30,	// volume label
		30, // volume type
		30	// base volume
	};

	// Remote Volume Mirror Table
	private static final int [] RVM_TABLE_COLUMN_WIDTHS =
	{
		30,	// volume label
		30	// role
	};

	// Mirror Repository Table
	private static final int [] MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS =
	{
		30,	// volume label
		30	// volume type
	};      
	
   // Persistent Reservations Table
	private static final String [] m_PersistentReservationsTableColumnHeaders =
	{
		Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_VOLUME_HEADER"), 		
		Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_TYPE_HEADER")
	};

	// Host to Volume Mapping Table
	private static final String [] m_HostMappingsTableColumnHeaders =
	{
		Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_VOLUME_HEADER"),	
		Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_HOST_HEADER")
	};	

	// Volume Copy Pair Table
	private static final String [] m_VolumeCopiesTableColumnHeaders =
	{
		Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_VOLUME_HEADER"),	
		Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_TYPE_HEADER")
	};	

	// Snapshot Volume Table
	private static final String [] m_SnapshotTableColumnHeaders =
	{	
		Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_VOLUME_HEADER"),	
		Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_TYPE_HEADER"),
		Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_BASE_VOLUME_HEADER")
	};	

	// Remote Volume Mirror Table
	private static final String [] m_RVMTableColumnHeaders =
	{
		Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_HEADER"),	
		Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_TYPE_HEADER")
	};	

	// Mirror Repository Table
	private static final String [] m_MirrorRepositoriesTableColumnHeaders =
	{
		Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_VOLUME_HEADER"),	
		Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_TYPE_HEADER")
	};

	/**
	 * getTwoDimentionalTable fills only columns 0 and 1, so a volume group table needs at least
	 * two columns.
	 */
	private final int VOLUME_GROUP_TABLE_COLUMNS_NUMBER = 2;
	private final int [] VOLUME_GROUP_TABLE_COLUMN_WIDTHS =
	{
		40, // labels
		40  // values
	};
	
	/**
	 * Each volume row gets four cells, in the order of m_VolumesTableColumnHeaders below.
	 */
	private final int VOLUMES_TABLE_COLUMNS_NUMBER = 4;
	private final int [] VOLUMES_TABLE_COLUMN_WIDTHS =
	{
		50, // label
		30, // capacity
		30, // type
		30	// status
	};	
	/**
	 * The order matches the cells addVolumesTable writes: display label, formatted capacity, type
	 * text and status text.
	 */
	private final String []	m_VolumesTableColumnHeaders =
	{
      Resource.getString("VOLUMES_TABLE_HEADER_NAME"),	// label
		Resource.getString("VOLUMES_TABLE_HEADER_CAPACITY"),	// capacity
		Resource.getString("VOLUMES_TABLE_HEADER_TYPE"),	// type
		Resource.getString("VOLUMES_TABLE_HEADER_STATUS")// status
	};

    /**
     * Set by the dependency and report-kind constructors. The empty, import-dependency and
     * checklist constructors leave it null.
     */
    private StorageArrayInfo                m_SaInfo;
    /**
     * Set by the import-dependency and report-kind constructors and read by both volume group
     * tables.
     */
    private VolumeGroupInfo                 m_VolumeGroupInfo;
    /**
     * Stored only when the dependency array is non-empty. buildExportNonPortCompReport iterates
     * this field, not its parameter, so it must be assigned before that call.
     */
    private ExportDependenciesReturned      m_ExportDependencies;
    /**
     * Every drive in the volume group, fetched in the report-kind constructor; both import reports
     * list these.
     */
    private DriveInfo []                    m_DriveInfos;
    /**
     * Every volume in the volume group; addVolumesTable writes one row for each.
     */
    private VolumeInfo []                   m_VolumeInfos;
    /**
     * This field and the arrays after it are filled only for dependency categories with at least
     * one entry. A null array marks the category as absent, and its section is skipped.
     */
    private VolumeInfo []                   m_PersistentReservations;
    private VolumeInfo []                   m_HostMappings;
    private VolumeInfo []                   m_VolumeCopies;
    /**
     * Maps each dependent VolumeRef to the SnapshotRef of its dependency. A second snapshot
     * dependency on the same volume replaces the first, so the snapshot table has one row per
     * distinct volume.
     */
    private Map                             m_SnapShotMap;
    private VolumeInfo []                   m_RVMRelationships;
    private VolumeInfo []                   m_VolumeMetadataList;
    /**
     * Sized like m_RVMRelationships and filled from the front with the base volume behind each
     * relationship.
     */
    private VolumeInfo []                   m_RVMBaseVolumes;
    /**
     * Plain-text copy returned by toString. The checklist constructor replaces it with
     * ExportPreparationTextDocument.
     */
    private TextDocumentWrapper             m_TextDocumentWrapper = new TextDocumentWrapper();
    /**
     * HTML copy, handed out through getEditorPane.
     */
    private HTMLDocumentWrapper             m_HTMLDocumentWrapper = new HTMLDocumentWrapper();
    /**
     * The two receivers of the all-selected flag. Either or both may stay null, and the listener
     * skips a null receiver.
     */
    private ExportVGPrepDialogPanel         m_PrepDialogPanel = null;
    /**
     * One flag per checklist item, indexed by the number in the checkbox's action command. Only
     * the checklist constructor allocates it.
     */
    private boolean                         m_CheckboxSelectionStatus[];
    private PreparationCheckboxSelectionListener    m_PrepCheckListener = null;
    /**
     * Chooses the report in the four-argument constructor and decides whether addDrivesTable
     * writes a heading. Other constructors leave it at 0.
     */
    private int                             m_ReportKind = 0;
    /**
     * Drives chosen by the caller for the export-complete report. It may be null, and the report
     * checks for that.
     */
    private DriveInfo []                    m_SelectedDrivesInfo;


    /**
     * Builds nothing, so both documents stay empty.
     */
    public PVGReportBuilder()
    {   	
		Trace.println(96, "PVGReportBuilder:Empty constructor");		
		Trace.println(95, "PVGReportBuilder:Empty constructor");	
	}

    /**
     * Writes the import dependency warnings into both documents; with a null id both stay empty.
     * m_SaInfo is not set, and the import warning helpers never read it.
     */
    public PVGReportBuilder(ImportDependenciesReturned id, VolumeGroupInfo vgi)
    {
        m_VolumeGroupInfo = vgi;
        if(id != null)
        {
            // Each call appends the same content to its own document: the HTML copy first, then
            // the text copy.
            buildImportNonPortCompReport(m_HTMLDocumentWrapper, id);
            buildImportNonPortCompReport(m_TextDocumentWrapper, id);
        }
    }
    
    /**
     * saInfo and vgi must be non-null, because the group's volumes and drives are read through
     * them before any report is built.
     */
    public PVGReportBuilder(
                StorageArrayInfo saInfo,
                VolumeGroupInfo vgi,
                DriveInfo []    drives,     // assigned to this VG
                int             reportKind)
	{	
	    m_SaInfo = saInfo;
        m_VolumeGroupInfo = vgi;
        // Fetched before the switch, because the import builders read m_VolumeInfos and
        // m_DriveInfos rather than taking parameters.
        m_VolumeInfos = m_SaInfo.getVolumeInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_DriveInfos = m_SaInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        m_ReportKind = reportKind;
        m_SelectedDrivesInfo = drives;
        // Kind 2 builds the export-complete report and kind 4 the import-complete report. Any
        // other value, including 0, gives the initial import report. For example, kind 12 falls to
        // the default branch, and addDrivesTable still writes its drives heading because it tests
        // for 4 or 12.
        switch(m_ReportKind)
        {
            case 2:
            {
                buildExportCompleteReport(m_HTMLDocumentWrapper);
                buildExportCompleteReport(m_TextDocumentWrapper);
                break;
            }
            case 4:
            {
                buildImportCompleteReport(m_HTMLDocumentWrapper);
                buildImportCompleteReport(m_TextDocumentWrapper);
                break;
            }
            default:
            {
                buildImportInitialReport(m_HTMLDocumentWrapper);
                buildImportInitialReport(m_TextDocumentWrapper);
                break;
            }
        }
    }

    /**
     * Passes no selected drives. If this produces the export-complete report, the drive table is
     * left out because m_SelectedDrivesInfo is null.
     */
    public PVGReportBuilder(
                StorageArrayInfo					saInfo,
                VolumeGroupInfo						vgi,
                int									reportKind)
    {
        this(saInfo, vgi, null, reportKind);
    }

    /**
     * The same eleven cells and the same listener are used for both documents, so each checkbox's
     * action command is an index into m_CheckboxSelectionStatus.
     */
    public PVGReportBuilder(StorageArrayInfo saInfo)
    {
		// Cells 0 to 4 go into the source checklist and cells 5 to 10 into the destination
		// checklist; every flag starts unselected.
		DocumentTableCell [] cells = new DocumentTableCell[NUM_PREPARATION_CHECKBOXES];
		m_CheckboxSelectionStatus = new boolean[NUM_PREPARATION_CHECKBOXES];
        CheckBoxListener cbl = new CheckBoxListener();
		for(int ii = 0; ii < NUM_PREPARATION_CHECKBOXES; ii++)
        {
			cells[ii] = new DocumentTableCell();
            m_CheckboxSelectionStatus[ii] = false;
        }

        buildSourceExportPreparationReport(saInfo, m_HTMLDocumentWrapper, cells, cbl);
        // The destination checklist is built in a separate HTML document so it can be appended
        // after the source part is finished and unindented.
        HTMLDocumentWrapper dest = new HTMLDocumentWrapper();
        buildDestinationExportPreparationReport(saInfo, dest, cells, cbl);
        m_HTMLDocumentWrapper.addNewLine();
        // The source builder indents twice, so two unindents return to the left margin before the
        // destination part is appended.
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.unindent();
        m_HTMLDocumentWrapper.appendDocument(dest);    
        // The text copy uses the dash-writing subclass in place of checkboxes. Here the
        // destination part goes straight into the same document after two blank lines and the same
        // two unindents.
        m_TextDocumentWrapper = new ExportPreparationTextDocument();
        buildSourceExportPreparationReport(saInfo, m_TextDocumentWrapper, cells, cbl);
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.addNewLine();
        m_TextDocumentWrapper.unindent();
        m_TextDocumentWrapper.unindent();
        buildDestinationExportPreparationReport(saInfo, m_TextDocumentWrapper, cells, cbl);
	}


    /**
     * With a null or empty dependency array, both documents only state that no non-portable
     * components were found, and m_ExportDependencies stays null.
     */
    public PVGReportBuilder(
                ExportDependenciesReturned 		ed, 
                StorageArrayInfo   				saInfo)
    {	
        m_SaInfo = saInfo;
        if((ed == null) || (ed.getDependency().length <= 0))
        {
            buildExportNonPortCompNotFoundReport(m_HTMLDocumentWrapper);
            buildExportNonPortCompNotFoundReport(m_TextDocumentWrapper);        
            return;
        }
        // Must be assigned before the two build calls, which iterate this field rather than their
        // parameter.
        m_ExportDependencies = ed;
        buildExportNonPortCompReport(m_HTMLDocumentWrapper, ed);
        buildExportNonPortCompReport(m_TextDocumentWrapper, ed);        
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	// Add the source array export preparation checklist to the holding document
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public void buildSourceExportPreparationReport(
	            StorageArrayInfo                    saInfo, 
	            DocumentWrapper						holderDocument,
	            DocumentTableCell []				itemz,
	            ActionListener 						taskList)
	{
		// The array's user label is the single argument substituted into the instruction pattern
		// by MessageFormat.
		Object [] args = { saInfo.getUserAssignedLabel() };
		// Ten rows by two columns. Each of the five tasks takes a title row, made of its checkbox
		// cell plus a title with attribute 1, and then a description row with an empty first cell.
		// For example, task 3 fills rows 4 and 5.
		DocumentTableCell [][] dataArray = new DocumentTableCell[10][2];
       holderDocument.addIcon(Resource.getIconURL("ICON_ARRAY_RIGHT"));
		holderDocument.addText(MessageFormat.format(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS"), args), 1);
		holderDocument.addNewLine();
        holderDocument.addNewLine();
		// These two indents apply to the text and table that follow. Callers undo them with two
		// unindents.
		holderDocument.indent();
		holderDocument.indent();
		holderDocument.addText(Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_MORE"));
		holderDocument.addNewLine();
		// add the task items
		dataArray[0][0] = itemz[0];
		dataArray[0][1] = new DocumentTableCell( 
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1_TITLE"));
		// Attribute 1 marks the title cell; the comments here call it the bold title.
		dataArray[0][1].setAttributes(1);
		// The empty first cell keeps the description under the title. The checkbox is then added
		// to itemz[0] with action command 0, which CheckBoxListener parses back into index 0.
		dataArray[1][0] = new DocumentTableCell();
		dataArray[1][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_1"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "0", "0", itemz[0]);
        // add second task. bold title
		dataArray[2][0] = itemz[1];
		dataArray[2][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2_TITLE"));
		dataArray[2][1].setAttributes(1);
		dataArray[3][0] = new DocumentTableCell();
		dataArray[3][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_2"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "1", "1", itemz[1]);
		// add third task. bold title
		dataArray[4][0] = itemz[2];
		dataArray[4][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3_TITLE"));
		dataArray[4][1].setAttributes(1);
		dataArray[5][0] = new DocumentTableCell();
		dataArray[5][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_3"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "2", "2", itemz[2]);
 		// add fourth task. bold title
		dataArray[6][0] = itemz[3];
		dataArray[6][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4_TITLE"));
		dataArray[6][1].setAttributes(1);
		dataArray[7][0] = new DocumentTableCell();
		dataArray[7][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_4"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "3", "3", itemz[3]);
		// add fifth task. bold title
		dataArray[8][0] = itemz[4];
		dataArray[8][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5_TITLE"));
		dataArray[8][1].setAttributes(1);
		dataArray[9][0] = new DocumentTableCell();
		dataArray[9][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_SOURCE_SA_INSTRUCTIONS_ITEM_5"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "4", "4", itemz[4]);

		// The narrow first column holds the checkbox cells and the wide one the text; the
		// destination table uses 30 instead of 20.
		int [] widths = { 20, 500 };
		holderDocument.addTable(dataArray, widths );	
	} // end - buildSourceExportPreparationReport


	/////////////////////////////////////////////////////////////////////////////////////////////////////
	// Add the destination array export preparation checklist to the holding document
	//
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public void buildDestinationExportPreparationReport(
	            StorageArrayInfo                    saInfo, 
	            DocumentWrapper						holderDocument,
	            DocumentTableCell []				itemz,
	            ActionListener 						taskList)
	{
		// Fourteen rows: tasks 2 and 3 each have two description rows (3 rows each), and the other
		// four tasks take 2 rows each, so 3 + 3 + 4 × 2 = 14. It uses itemz[5] to itemz[10], so
		// itemz needs at least eleven entries.
		DocumentTableCell [][] dataArray = new DocumentTableCell[14][2];
       holderDocument.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
		holderDocument.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS"),		
								1);
		holderDocument.addNewLine();
        holderDocument.addNewLine();
		holderDocument.indent();
		holderDocument.indent();
		// The note and the further instructions are separated by a blank line.
		holderDocument.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_NOTE"));
		holderDocument.addNewLine();
		holderDocument.addNewLine();
		holderDocument.addText(Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_MORE"));
		holderDocument.addNewLine();

		// add the task items
		// add first task. bold title
		dataArray[0][0] = itemz[5];
		dataArray[0][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_1_TITLE"));
		dataArray[0][1].setAttributes(1);
		dataArray[1][0] = new DocumentTableCell();
		dataArray[1][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_1"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "5", "5", itemz[5]);
        
		// add second task. bold title
		dataArray[2][0] = itemz[6];
		dataArray[2][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_TITLE"));
		dataArray[2][1].setAttributes(1);
		dataArray[3][0] = new DocumentTableCell();
		// Task 2 has two description rows, 3 and 4, before its checkbox is attached to itemz[6]
		// with action command 6.
		dataArray[3][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_1"));
		dataArray[4][0] = new DocumentTableCell();
		dataArray[4][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_2_2"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "6", "6", itemz[6]);

		// add third task. bold title
		dataArray[5][0] = itemz[7];
		dataArray[5][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_TITLE"));
		dataArray[5][1].setAttributes(1);
		// Task 3 likewise uses description rows 6 and 7 and action command 7.
		dataArray[6][0] = new DocumentTableCell();
		dataArray[6][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_1"));
		dataArray[7][0] = new DocumentTableCell();
		dataArray[7][1] = new DocumentTableCell(	
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_3_2"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "7", "7", itemz[7]);
		
 		// add fourth task. bold title
		dataArray[8][0] = itemz[8];
		dataArray[8][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_4_TITLE"));
		dataArray[8][1].setAttributes(1);
		dataArray[9][0] = new DocumentTableCell();
		dataArray[9][1] = new DocumentTableCell(	
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_4"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "8", "8", itemz[8]);
		
		// add fifth task. bold title
		dataArray[10][0] = itemz[9];
		dataArray[10][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_5_TITLE"));
		dataArray[10][1].setAttributes(1);
		dataArray[11][0] = new DocumentTableCell();
		dataArray[11][1] = new DocumentTableCell(	
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_5"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "9", "9", itemz[9]);
        		
        // add 6th task. bold title
		dataArray[12][0] = itemz[10];
		dataArray[12][1] = new DocumentTableCell(
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_6_TITLE"));
		dataArray[12][1].setAttributes(1);
		dataArray[13][0] = new DocumentTableCell();
		dataArray[13][1] = new DocumentTableCell(	
		    Resource.getString("EXPORT_VG_PREP_DESTINATION_SA_INSTRUCTIONS_ITEM_6"));
        // add checkbox
        holderDocument.addCheckboxToTableCell(taskList, "", "10", "10", itemz[10]);

		// Same layout as the source table, with a slightly wider checkbox column.
		int [] widths = { 30, 500 };
		holderDocument.addTable(dataArray, widths );	
	} // end - buildDestinationExportPreparationReport

    
    // Text version of the checklist: a dash stands in for each checkbox
    private class ExportPreparationTextDocument extends TextDocumentWrapper
    {
        /**
         * Writes a dash into the cell in place of a checkbox and ignores the listener and command,
         * so the text copy never reports selections.
         */
        public void addCheckboxToTableCell(
                ActionListener		listener,
                String				label,
                String				actionCommand,
                String				activePrefix,
                DocumentTableCell	theCell)
        {
            theCell.setText("-");
            
        }
    }

    /**
     * The two overloads set separate receivers, and each receiver set is notified on every
     * checkbox change.
     */
    public void setPreparationCheckboxSelectionNotifier(
            PreparationCheckboxSelectionListener pcsl)
    {
        m_PrepCheckListener = pcsl;
    }
    
    public void setPreparationCheckboxSelectionNotifier(
            ExportVGPrepDialogPanel pcsl)
    {
        m_PrepDialogPanel = pcsl;
    }

    /**
     * One instance serves all eleven checkboxes and recomputes the overall state on every click,
     * so the order of clicks does not matter.
     */
    private class CheckBoxListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            boolean allTrue = true; // until proven otherwise
            JCheckBox theCheckBox = (JCheckBox)ae.getSource();
            String theTaskNumberStr = theCheckBox.getActionCommand();
            // The action command is the index given when the checkbox was added, from 0 to 10. For
            // example, ticking the third destination task sends "7" and updates flag 7.
            int sourceTaskNumber = (Integer.parseInt(theTaskNumberStr));
            m_CheckboxSelectionStatus[sourceTaskNumber] = theCheckBox.isSelected();
            // Stops at the first unselected item and traces its index. For example, with items 0
            // to 9 ticked, the loop reaches 10 and allTrue becomes false.
            for(int ii = 0; ii < NUM_PREPARATION_CHECKBOXES; ii++)
            {
                if(!m_CheckboxSelectionStatus[ii])
                {
                    allTrue = false;
					Trace.println(96, "[Enter]:PVGReportBuilder:actionPerformed:checkbox:"+
						ii+" not selected");					
                    break;
                }
            }
            // The panel is told first and then the listener. Both get the same flag, so unticking
            // any item sends false again.
            if(m_PrepDialogPanel != null)
            {
                m_PrepDialogPanel.allPreparationCheckboxesSelected(allTrue);
            }
            // Notify model...
            if(m_PrepCheckListener != null)
            {
				Trace.println(96, "PVGReportBuilder:Notifying m_PrepCheckListener.");                
                m_PrepCheckListener.allPreparationCheckboxesSelected(allTrue);
				Trace.println(96, "PVGReportBuilder::m_PrepCheckListener returned.");                
            }
            
        }
    }


    /**
     * Used when the dependency array is null or empty; the text is written without an attribute.
     */
    private void buildExportNonPortCompNotFoundReport(DocumentWrapper dd)
    {
        dd.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"));
    } // end - buildExportNonPortCompNotFoundReport()

    /**
     * Sorts the dependencies by type value into per-category lists and turns the non-empty lists
     * into fields. It then writes an intro and one section per present category, in a fixed order.
     * It runs once per document, rebuilding the fields from the same input each time.
     */
    private void buildExportNonPortCompReport(
            DocumentWrapper                     dd, 
            ExportDependenciesReturned 	        ed)
	{	
        Vector persistentReservations = new Vector ();
        Vector hostMappings = new Vector ();
        Vector volumeCopies = new Vector ();
        Vector snapShots = new Vector ();
        Vector remoteVolumeMirrors = new Vector ();
        Vector mirrorRepositories = new Vector ();
        
        // Recreated on each call, so the second build replaces the map made for the first.
        m_SnapShotMap = new HashMap();
        
        for(int i=0; i<m_ExportDependencies.getDependency().length; i++)
        {
            // The type value chooses the list: 6 persistent reservations, 5 host mappings, 2
            // volume copies, 1 snapshots (stored in the map with their SnapshotRef), 4 remote
            // mirrors, 3 mirror repositories. Other values are dropped. For example, types 5, 1, 5
            // give two host-mapping volumes and one map entry.
            int type = m_ExportDependencies.getDependency()[i].getDependency().getType().getValue();           
            if (type == 6)
                persistentReservations.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));
            else if (type == 5)
                hostMappings.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));
            else if (type == 2)
                volumeCopies.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));
            else if (type == 1)
            {                 
                m_SnapShotMap.put(
                    m_ExportDependencies.getDependency()[i].getDependentVolume(),
                    m_ExportDependencies.getDependency()[i].getDependency().getSnapshotRef());
            }    
            else if (type == 4)
                remoteVolumeMirrors.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));
            else if (type == 3)
                mirrorRepositories.addElement(
                    m_SaInfo.getVolumeInfoFor(
                        m_ExportDependencies.getDependency()[i].getDependentVolume()));                                        
        }

        // Persistent Reservations        
        if(persistentReservations.size() > 0)
        {
            // An array is created only for a non-empty list, which keeps null as the marker for a
            // missing category.
            m_PersistentReservations = new VolumeInfo[persistentReservations.size()];
            persistentReservations.copyInto(m_PersistentReservations);
        }
        
        // Host Mappings
        if(hostMappings.size() > 0)
        {
            m_HostMappings = new VolumeInfo[hostMappings.size()];
            hostMappings.copyInto(m_HostMappings);
        }

        // Volume Copies
        if(volumeCopies.size() > 0)
        {
            m_VolumeCopies = new VolumeInfo[volumeCopies.size()];
            volumeCopies.copyInto(m_VolumeCopies);
        }
        
        // RVM Relationships 
        if(remoteVolumeMirrors.size() > 0)
        {
            m_RVMRelationships = new VolumeInfo[remoteVolumeMirrors.size()];
            remoteVolumeMirrors.copyInto(m_RVMRelationships);
           
            // The array is sized to all relationships, but only volumes with role 0 or 1 add a
            // base volume, and k counts the slots filled.
            m_RVMBaseVolumes = new VolumeInfo[m_RVMRelationships.length];
            int k = 0;
            for (int v = 0; v < m_RVMRelationships.length; v++)
            {
                if (m_RVMRelationships[v].getVolumeRole().hasRole(0) ||
                        m_RVMRelationships[v].getVolumeRole().hasRole(1))
                {
                    // The base volume is reached through the array's mirror proxy information for
                    // the relationship volume.
                    MirrorProxyVolumeInfo mpvi = m_SaInfo.getMirrorProxyVolumeInfoFor(
                        m_RVMRelationships[v]); 
                    m_RVMBaseVolumes[k++] = (VolumeInfo) mpvi.getBaseVolumeInfo();  
                }
            }
        }
               
        // Volume Metadata
        if(mirrorRepositories.size() > 0)
        {
            m_VolumeMetadataList = new VolumeInfo[mirrorRepositories.size()];
            mirrorRepositories.copyInto(m_VolumeMetadataList);
        }                                                
            
        // All categories can still be empty when every dependency had an unhandled type value. The
        // not-found text is then written with attribute 1, and no tables follow.
        if (m_PersistentReservations == null && m_HostMappings == null && m_VolumeCopies == null &&
                m_SnapShotMap.size() == 0 && m_RVMRelationships == null &&
                m_VolumeMetadataList == null)
        {
		    dd.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_NOT_FOUND"), 1);
		    return;
        }
        
        dd.addText(Resource.getString("EXPORT_NON_PORTABLE_COMPONENTS_TABLE_INTRO"), 1);
        dd.addNewLine();
        dd.addNewLine();
    
        // Deal with the existence of Persistent Reservations
        if(m_PersistentReservations != null)
        {
            addPersistentReservationsReport(dd);
            dd.addNewLine();
        }            
        // Deal with the existence of HostMappingsTable (if at least one Volume has a Host Mapping)
        if(m_HostMappings != null)
        {
            // The host mapping section appears only if at least one of these volumes has a LUN
            // mapping; the scan stops at the first one found.
            boolean foundHostMapping = false;                    
            for(int i = 0; i < m_HostMappings.length; i++)
            {
                LunMappingInfo [] lmi = 
                    m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());  
                if(lmi == null || lmi.length <= 0)
                    continue;
                else
                {
                    foundHostMapping = true;
                    break;
                }
            }
            if(foundHostMapping)
            {
                addHostMappingsReport(dd);
                dd.addNewLine();
            }
        }

        // Deal with the existence of Volume Copies (Copy Pairs)
        if(m_VolumeCopies != null)
        {
            addVolumeCopiesReport(dd);
            dd.addNewLine();
        }
    
        // Deal with the existence of Snapshots
        if(m_SnapShotMap.size() > 0)
        {
            addSnapshotReport(dd);
            dd.addNewLine();
        }
        
        // Deal with the existence of Remote Volume Mirror Relationships
        if(m_RVMRelationships != null)
        {
            addRVMReport(dd);
            dd.addNewLine();
        }
        // Deal with the existence of Mirror Repositories (Volume Metadata)
        if(m_VolumeMetadataList != null)
        {
            // The mirror repository section comes last and gets no trailing new line.
            addMirrorRepositoriesReport(dd);
        }        
    } // end - buildExportNonPortCompReport(DocumentWrapper, ExportDependenciesReturned)

    
    /**
     * Writes drive removal instructions, an optional table of the caller's selected drives and the
     * destination array instructions. The source array's label is substituted into the removal
     * text.
     */
    private void buildExportCompleteReport(DocumentWrapper dd)
	{
		Object [] args = { m_SaInfo.getUserAssignedLabel() };
		
		// Append Drives removal instructions
		
		dd.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
		dd.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_LABEL"), 1);
		dd.addNewLine();
        dd.addNewLine();
		dd.addText(MessageFormat.format(Resource.getString(
		    "EXPORT_DRIVE_REMOVAL_INSTRUCTIONS"),args));
		dd.addNewLine();
        
        // The table appears only when at least one drive was passed. Kind 2 is not 4 or 12, so
        // addDrivesTable writes no heading here.
        if(m_SelectedDrivesInfo != null && m_SelectedDrivesInfo.length > 0 )
            addDrivesTable(dd, m_SelectedDrivesInfo);       

		dd.addNewLine();
		dd.addText(Resource.getString("EXPORT_DRIVE_REMOVAL_INSTRUCTIONS_IMPORTANT"));
		dd.addNewLine();
        dd.addNewLine();
		
		// Append Destination Storage Array instructions
		dd.addIcon(Resource.getIconURL("ICON_ARRAY_LEFT"));
		dd.addText( Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS_LABEL"), 1);
		dd.addNewLine();
        dd.addNewLine();
        dd.addText(Resource.getString("EXPORT_DESTINATION_SA_INSTRUCTIONS"));		
    } // end - buildExportCompleteReport(DocumentWrapper)


    /**
     * Writes a warning icon, the label with attribute 1 and a space, then the table.
     */
    public void addPersistentReservationsReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        dd.addText(Resource.getString("EXPORT_PERSISTENT_RESERVATIONS_TABLE_LABEL"), 1);
        dd.addText(SPACE);
        addPersistentReservationsTable(dd);
    } // end - addPersistentReservationsReport(DocumentWrapper)

    
    /**
     * One header row plus one row per reserved volume. The type column holds the volume's raw type
     * value turned into a string.
     */
    private void addPersistentReservationsTable(DocumentWrapper dd)
    {    
        DocumentTableCell [][] data =
			new DocumentTableCell[m_PersistentReservations.length+1][
			    m_PersistentReservationsTableColumnHeaders.length];			

		for (int i=0; i<m_PersistentReservationsTableColumnHeaders.length; i++)
			data[0][i] = new DocumentTableCell(m_PersistentReservationsTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_PersistentReservations.length; i++)
		{
            data[j][0] =  new DocumentTableCell(m_PersistentReservations[i].getUserAssignedLabel());
            data[j][1] =  new DocumentTableCell(String.valueOf(m_PersistentReservations[i].getVolumeType()));
            j++;
        }

        dd.addTable(data, PERSISTENT_RESERVATIONS_TABLE_COLUMN_WIDTHS);
    } // end - addPersistentReservationsTable(DocumentWrapper)    



    public void addHostMappingsReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_VOLUME_HOST_MAPPING"));
        dd.addText(Resource.getString("EXPORT_HOST_TO_VOLUME_MAPPINGS_TABLE_LABEL"), 1);
        addHostMappingsTable(dd);
    }
    
    /**
     * One header row plus one row per host-mapped volume. The host column comes from the first LUN
     * mapping's topology element: a cluster label, a host label, or, when the element is null, the
     * label of the array's default mappings cluster.
     */
    private void addHostMappingsTable(DocumentWrapper dd)
    {
        LunMappingInfo [] lmi;
        String logicalHost = "";
 
        DocumentTableCell[][] rows =
			new DocumentTableCell[m_HostMappings.length + 1][m_HostMappingsTableColumnHeaders.length];			

		for (int i=0; i<m_HostMappingsTableColumnHeaders.length; i++)
			rows[0][i] = new DocumentTableCell(m_HostMappingsTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_HostMappings.length; i++)
		{
            lmi = m_SaInfo.getLunMappingInfoFor(m_HostMappings[i].getVolumeRef());  

            // A volume without a mapping leaves its row's cells unset, but j still advances, so
            // row i + 1 always belongs to volume i.
            if(lmi == null || lmi.length <= 0)
            {
                j++;
                continue;
            }
           
            // Only the first mapping of a volume is shown, even when it has several.
            TopologyElement te = lmi[0].getTopologyElement();
            
            if (te instanceof ClusterInfo )
                logicalHost = ((ClusterInfo)te).getClusterLabel();
            else if (te instanceof HostInfo)
                logicalHost = ((HostInfo)te).getHostLabel();            
            else if (te == null) // mapped to the default cluster
                logicalHost = (new DefaultMappingsCluster(m_SaInfo)).getUserLabel();

            rows[j][0] =  new DocumentTableCell(m_HostMappings[i].getUserAssignedLabel());
            
            rows[j][1] =  new DocumentTableCell(logicalHost);

            j++;
        }

        dd.addTable(rows, HOST_MAPPINGS_TABLE_COLUMN_WIDTHS);
    }


    public void addVolumeCopiesReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_VOLUME_COPY"));
        dd.addText(Resource.getString("EXPORT_VOLUME_COPY_PAIRS_TABLE_LABEL"), 1);
        
        addVolumeCopiesTable(dd);
    }
    
    /**
     * One row per copy-pair volume. The role column shows the source text for role 3 and the
     * target text for role 4.
     */
    private void addVolumeCopiesTable(DocumentWrapper dd)
    { 
        String theType = "";    
        DocumentTableCell[][] rows =
			new DocumentTableCell[m_VolumeCopies.length + 1][m_VolumeCopiesTableColumnHeaders.length];			

		for (int i=0; i<m_VolumeCopiesTableColumnHeaders.length; i++)
			rows[0][i] = new DocumentTableCell(m_VolumeCopiesTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_VolumeCopies.length; i++)
		{                                                
            rows[j][0] =  new DocumentTableCell(m_VolumeCopies[i].getUserAssignedLabel());

            if (m_VolumeCopies[i].getVolumeRole().hasRole(3))    
                theType =  Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_SOURCE");
            else if (m_VolumeCopies[i].getVolumeRole().hasRole(4))            
                theType =  Resource.getString("EXPORT_VOLUME_COPY_PAIRS_VOLUME_TYPE_TARGET");
                
            rows[j][1] =  new DocumentTableCell(theType);
            j++;   
        }
           
        dd.addTable(rows, VOLUME_COPIES_TABLE_COLUMN_WIDTHS);    
    }


    public void addSnapshotReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        dd.addText(Resource.getString("EXPORT_SNAPSHOT_VOLUMES_TABLE_LABEL"), 1);

        addSnapshotTable(dd);
    } // end - addSnapshotReport(DocumentWrapper)

    
    /**
     * One row per map key, in the map's iteration order. Only this section starts its table on a
     * new line.
     */
    private void addSnapshotTable(DocumentWrapper dd)
    {
        int j=1;
        dd.addNewLine();

		DocumentTableCell[][] rows =
			new DocumentTableCell[m_SnapShotMap.size() + 1][m_SnapshotTableColumnHeaders.length];			

		for (int i=0; i<m_SnapshotTableColumnHeaders.length; i++)
			rows[0][i] = new DocumentTableCell(m_SnapshotTableColumnHeaders[i]);       

        for (Iterator i = m_SnapShotMap.keySet ().iterator (); i.hasNext ();)
        {
            VolumeRef volRef = (VolumeRef) i.next();
            
            VolumeInfo vi = m_SaInfo.getVolumeInfoFor(volRef);     
            SnapshotRef sr = (SnapshotRef) m_SnapShotMap.get(volRef);
        	SnapshotVolumeInfo svi = m_SaInfo.getSnapshotVolumeInfoFor(sr);
                  
            // When the dependent volume is a base volume, the row names the snapshot found through
            // the stored SnapshotRef and puts the volume's own label in the base column. Otherwise
            // the volume itself is listed as a repository, and its base name is looked up through
            // its VolumeRef.
            if(vi.isBaseVolume())
            {
                rows[j][0] =  new DocumentTableCell(svi.getUserAssignedLabel());
                rows[j][1] =  new DocumentTableCell( Resource.getString("VOLTYPE_HIGH_LEVEL_SNAP_STRING"));
                rows[j][2] =  new DocumentTableCell(vi.getUserAssignedLabel());           
            }
            else
            {
                rows[j][0] =  new DocumentTableCell(vi.getUserAssignedLabel());
                rows[j][1] =  new DocumentTableCell( Resource.getString("VOLTYPE_RESPOSITORY_STRING"));
                rows[j][2] =  new DocumentTableCell( m_SaInfo.getSnapshotVolumeInfoFor(volRef).getBaseVolumeName());
            }
  
            j++;	
        }

        dd.addTable(rows, SNAPSHOT_TABLE_COLUMN_WIDTHS);
    }
    

    public void addRVMReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_RVM"));
        dd.addText(Resource.getString("EXPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
        
        addRVMTable(dd);
    }

    /**
     * Rows come from the base volumes, not the relationship volumes, using their display labels.
     * The role column shows primary for role 0 and secondary for role 1.
     */
    private void addRVMTable(DocumentWrapper dd)
    {
        String theType = "";
         
        DocumentTableCell[][] rows =
			new DocumentTableCell[m_RVMBaseVolumes.length + 1][m_RVMTableColumnHeaders.length];			

		for (int i=0; i<m_RVMTableColumnHeaders.length; i++)
			rows[0][i] = new DocumentTableCell(m_RVMTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_RVMBaseVolumes.length; i++)
		{                                                
            rows[j][0] =  new DocumentTableCell(m_RVMBaseVolumes[i].getDisplayLabel());

            if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(0))
                theType =  Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_PRIMARY");
            else if (m_RVMBaseVolumes[i].getVolumeRole().hasRole(1)) 
                theType =  Resource.getString("EXPORT_RVM_RELATIONSHIPS_TABLE_VOLUME_TYPE_SECONDARY");
                            
            rows[j][1] =  new DocumentTableCell(theType);
            j++;   
        }
           
        dd.addTable(rows, RVM_TABLE_COLUMN_WIDTHS);    
    }


    public void addMirrorRepositoriesReport(DocumentWrapper dd)
    {
        dd.addIcon(Resource.getIconURL("ICON_MIRROR_REPOSITORY"));
        dd.addText(Resource.getString("EXPORT_MIRROR_REPOSITORIES_TABLE_LABEL"), 1);
        addMirrorRepositoriesTable(dd);
    }
    
    /**
     * One row per mirror repository volume, with its raw type value as text.
     */
    private void addMirrorRepositoriesTable(DocumentWrapper dd)
    {       
        DocumentTableCell[][] rows =
			new DocumentTableCell[m_VolumeMetadataList.length + 1][m_MirrorRepositoriesTableColumnHeaders.length];			

		for (int i=0; i < m_MirrorRepositoriesTableColumnHeaders.length; i++)
			rows[0][i] = new DocumentTableCell(m_MirrorRepositoriesTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_VolumeMetadataList.length; i++)
		{                   
            rows[j][0] =  new DocumentTableCell(m_VolumeMetadataList[i].getUserAssignedLabel());        
            rows[j][1] =  new DocumentTableCell(String.valueOf(m_VolumeMetadataList[i].getVolumeType()));
            j++;   
        }
           
        dd.addTable(rows, MIRROR_REPOSITORIES_TABLE_COLUMN_WIDTHS);    
    }

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Import Processing
	//

	private void addImportHostMappingWarning(DocumentWrapper dd)
	{     
        // Each import warning writes an icon, a label with attribute 1, a space and the warning
        // text. Only this one ends with its own new line; buildImportNonPortCompReport adds the
        // spacing after the others.
        dd.addIcon(Resource.getIconURL("ICON_HOST_VOLUME_MAPPING"));
        dd.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_HOST_TO_VOLUME_MAPPINGS_WARNING"));
		dd.addNewLine();
	}

	private void addImportMirrorRepositoryWarning(DocumentWrapper dd)
	{
		dd.addIcon(Resource.getIconURL("ICON_REPOSITORY_OPTIMAL"));
        dd.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_MIRROR_REPOSITORIES_WARNING"));
	}

	private void addImportPersistentReservationWarning(DocumentWrapper dd)
	{
		dd.addIcon(Resource.getIconURL("ICON_WARNING_SMALL"));
        dd.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_PERSISTENT_RESERVATIONS_WARNING"));
	}

	private void addImportRemoteVolumeMirrorWarning(DocumentWrapper dd)
	{
		dd.addIcon(Resource.getIconURL("ICON_RVM"));
        dd.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_REMOTE_VOLUME_MIRROR_WARNING"));
	}

	private void addImportSnapshotWarning(DocumentWrapper dd)
	{
		dd.addIcon(Resource.getIconURL("ICON_SNAPSHOT_VOLUME"));
        dd.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_SNAPSHOT_VOLUMES_WARNING"));
	}
    
	private void addImportVolumeCopyWarning(DocumentWrapper dd)
	{
		dd.addIcon(Resource.getIconURL("ICON_VOLUME_COPY_PAIR"));
        dd.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_LABEL"), 1);
        dd.addText(SPACE);
		dd.addText(Resource.getString("IMPORT_VOLUME_COPY_PAIRS_WARNING"));
	}

	/**
	 * A note line, then a heading and a table of three label and value pairs: group name, group
	 * state, and the destination array's label.
	 */
	private void addVolumeGroupTable(DocumentWrapper dd)
	{
		Vector lbls = new Vector();
		Vector vals = new Vector();
        
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
		vals.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
		// The state string is computed using the array information, so m_SaInfo must be set before
		// this runs.
		vals.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
		vals.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));
        
        dd.addText(Resource.getString("IMPORT_VG_NOTE_LABEL"), 1);
        dd.addNewLine();
        dd.addNewLine();
        
        dd.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        dd.addText(Resource.getString("IMPORT_VG_INFO_LABEL"), 1);
		dd.addTable(getTwoDimentionalTable(lbls, vals, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
					VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
	}

    /**
     * Adds up the capacity of every volume in the group and the raw capacity of every free extent
     * in it. For example, volumes of 100 and 200 and one free extent of 50 give 350.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo vgi)
    {   
        VolumeInfo [] vis = m_SaInfo.getVolumeInfosInVolGroup(vgi.getVolumeGroupRef());     
        FreeExtentInfo [] feis =  m_SaInfo.getFreeExtentInfosInVolGroup(vgi.getVolumeGroupRef()) ;
        long capacity = 0;
             
        for(int i=0; i < vis.length; i++)
            capacity = capacity + vis[i].getCapacity(); 

        for(int i=0; i < feis.length; i++)  
            capacity = capacity + feis[i].getRawCapacity();

        return capacity;
    }

	/**
	 * Five label and value rows: name, RAID level, total capacity, state and destination array
	 * label.
	 */
	private void addVolumeGroupTableComplete(DocumentWrapper dd)
	{    
		Vector lbls = new Vector();
		Vector vals = new Vector();
        String capacity = new String("");
        long   aLong = 0;

        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_NAME")));
		vals.add(new DocumentTableCell(m_VolumeGroupInfo.getUserAssignedLabel()));
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_RAID")));
		// The RAID level is shown as its numeric value.
		vals.add(new DocumentTableCell((new Integer(m_VolumeGroupInfo.getRaidLevel().getValue())).toString()));
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_CAPACITY")));
        aLong = calcVolumeGroupCapacity(m_VolumeGroupInfo);
        // The summed capacity is turned into display text by DisplayCapacity.
        capacity = (new DisplayCapacity()).format(aLong);
		vals.add(new DocumentTableCell(capacity));        
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_STATUS")));
		vals.add(new DocumentTableCell(m_VolumeGroupInfo.getVolumeGroupStateString(m_SaInfo)));
        lbls.add(new DocumentTableCell(Resource.getString("VOLUME_GROUP_TABLE_HEADER_DESTINATION_SA")));
		vals.add(new DocumentTableCell(m_SaInfo.getUserAssignedLabel()));
        
        dd.addIcon(Resource.getIconURL("ICON_VOLUME_GROUP_OPTIMAL"));
        dd.addText(Resource.getString("IMPORT_VG_COMPLETE_LABEL"), 1);
        dd.addNewLine();
		dd.addTable(getTwoDimentionalTable(lbls, vals, VOLUME_GROUP_TABLE_COLUMNS_NUMBER),
					VOLUME_GROUP_TABLE_COLUMN_WIDTHS);
	}

    /**
     * One header row plus one row per volume in the group; a group with no volumes gives a table
     * with only the header.
     */
    private void addVolumesTable(DocumentWrapper dd)
	{
		DocumentTableCell [][] data = new DocumentTableCell[m_VolumeInfos.length + 1][VOLUMES_TABLE_COLUMNS_NUMBER];

		for (int i=0; i<VOLUMES_TABLE_COLUMNS_NUMBER; i++)
			data[0][i] = new DocumentTableCell(m_VolumesTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i<m_VolumeInfos.length; i++)
		{
            data[j][0] =  new DocumentTableCell(m_VolumeInfos[i].getDisplayLabel());
            data[j][1] = new DocumentTableCell((new DisplayCapacity()).format(m_VolumeInfos[i].getCapacity()));
            // The type and status cells are converted to text by the SamUtilities helpers named
            // here.
            data[j][2] =  new DocumentTableCell(SamUtilities.driveTypeValueToString(m_VolumeInfos[i].getVolumeType()));
            data[j][3] = new DocumentTableCell(SamUtilities.driveStatusToString(m_VolumeInfos[i].getStatus().getValue()));
            j++;
        }

        dd.addIcon(Resource.getIconURL("ICON_VOLUME_OPTIMAL"));
        dd.addText(Resource.getString("IMPORT_VG_VOLUMES_LABEL"), 1);

        dd.addTable(data, VOLUMES_TABLE_COLUMN_WIDTHS);
	}


	/**
	 * Order: the full group table, then every drive in the group, then every volume, separated by
	 * new lines.
	 */
	private void buildImportCompleteReport(DocumentWrapper dd)
	{	
		addVolumeGroupTableComplete(dd);
        dd.addNewLine();
        addDrivesTable(dd, m_DriveInfos);
        dd.addNewLine();
        addVolumesTable(dd);
	}

	/**
	 * Only the short group table and the group's drives; the volume list is left out.
	 */
	private void buildImportInitialReport(DocumentWrapper dd)
	{	
		addVolumeGroupTable(dd);
        dd.addNewLine();
        addDrivesTable(dd, m_DriveInfos);
	}	
   
	/**
	 * Writes a heading, then at most six warnings. Each loop looks for one type value and stops at
	 * the first match, so repeated values give one warning. Output follows the fixed order 6, 5,
	 * 2, 1, 4, 3, whatever the array order. For example, values 1, 6, 1 give the
	 * persistent-reservation warning and then the snapshot warning.
	 */
	private void buildImportNonPortCompReport(
	            DocumentWrapper dd, 
	            ImportDependenciesReturned id)
	{
		ImportDependencyType [] dit = id.getDependencyTypes();    
        dd.addText(Resource.getString("IMPORT_NON_PORTABLE_HEADING"), 1);
        dd.addNewLine();
        dd.addNewLine();
        
		for(int i = 0; i < dit.length; i++)
		{
			if (dit[i].getValue() == 6)
			{
				addImportPersistentReservationWarning(dd);
                dd.addNewLine();
                dd.addNewLine();
                break;
            }
        }
		for(int i = 0; i < dit.length; i++)
		{
			if (dit[i].getValue() == 5)
			{
				addImportHostMappingWarning(dd);
                dd.addNewLine();
                dd.addNewLine();
                break;
            }
        }
		for(int i = 0; i < dit.length; i++)
		{
			if (dit[i].getValue() == 2)
			{
                addImportVolumeCopyWarning(dd);
                dd.addNewLine();
                dd.addNewLine();
                break;
            }
        }
		for(int i = 0; i < dit.length; i++)
		{
			if (dit[i].getValue() == 1)
        	{
                addImportSnapshotWarning(dd);
                dd.addNewLine();
                dd.addNewLine();
                break;
            }
        }
		for(int i = 0; i < dit.length; i++)
		{
            if (dit[i].getValue() == 4)
            {
                addImportRemoteVolumeMirrorWarning(dd);
                dd.addNewLine();
                dd.addNewLine();
                break;
            }
        }
		for(int i = 0; i < dit.length; i++)
		{
            if (dit[i].getValue() == 3)
            {
                // The last warning gets a single new line.
                addImportMirrorRepositoryWarning(dd);
                dd.addNewLine();
                break;
            }
        }
	}

	/**
	 * One header row plus one row per drive: tray id, slot name, formatted usable capacity, type
	 * text and status text. A null driveInfos is not checked here.
	 */
	private void addDrivesTable(DocumentWrapper dd, DriveInfo [] driveInfos)
	{
		DocumentTableCell [][] data = 
            new DocumentTableCell[driveInfos.length + 1][DRIVES_TABLE_COLUMNS_NUMBER];

		for (int i=0; i<DRIVES_TABLE_COLUMNS_NUMBER; i++)
			data[0][i] = new DocumentTableCell(m_DriveTableColumnHeaders[i]);

		int j=1;
		for (int i=0; i< driveInfos.length; i++)
		{
			data[j][0] = new DocumentTableCell(String.valueOf(
			    driveInfos[i].getLocationInfo().getTrayInfo().getTrayId()));
            data[j][1] =  new DocumentTableCell(driveInfos[i].getDriveSlotName());
            data[j][2] = new DocumentTableCell((new DisplayCapacity()).format(
                driveInfos[i].getUsableCapacity()));
            data[j][3] =  new DocumentTableCell(
                SamUtilities.driveTypeValueToString(driveInfos[i].getPhyDriveType().getValue()));
            data[j][4] =  new DocumentTableCell(SamUtilities.driveStatusToString(
                driveInfos[i].getStatus().getValue()));
			j++;
		}
		
		// The drives heading is written only for kinds 4 and 12. Kind 0 and kind 2 produce the
		// table without it.
		if ((m_ReportKind ==  4) ||
		            (m_ReportKind ==  12))
		{
            dd.addIcon(Resource.getIconURL("ICON_DRIVE_ASSIGNED_OPTIMAL"));
            dd.addText(Resource.getString("IMPORT_VG_DRIVES_LABEL"), 1);
		}
        dd.addTable(data, DRIVES_TABLE_COLUMN_WIDTHS);
	}  // end - addDrivesTable()


	/**
	 * Makes one row per value, with the label cell in column 0 and the value cell in column 1.
	 * lbls and vals must be the same length and cols at least 2. For example, three pairs with
	 * cols 2 give a 3 by 2 array.
	 */
	private DocumentTableCell [][] getTwoDimentionalTable(Vector lbls, Vector vals, int cols)
	{
		DocumentTableCell [][] data = new DocumentTableCell[vals.size()][cols];

		for (int i=0; i<lbls.size(); i++)
		{
	        data[i][0] = (DocumentTableCell)lbls.get(i);
	        data[i][1] = (DocumentTableCell)vals.get(i);
		}
		
		return data;
	}

    /**
     * Returns the editor pane of the HTML copy, where the checklist's checkboxes are live.
     */
    public EditorPaneForHTMLWithButtons getEditorPane()
    {
       return(m_HTMLDocumentWrapper.getEditorPane()); 
    }
    
    /**
     * Returns the plain-text copy. In the checklist report, each checkbox appears as a dash.
     */
    public String toString()
    {
        return(m_TextDocumentWrapper.getContents().toString());
    }
}
