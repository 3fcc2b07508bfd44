/*
 * Writes the point-in-time (PiT) section of a storage-array profile into a DocumentWrapper as text
 * lines and tables. The constructor reads every PiT from the facade once, and the overloads
 * without an array report on that cached set. addPiTReport writes a title and a summary (text
 * lines plus one table row per PiT with repository usage), then an indented detail block for each
 * PiT. Each detail block is a title cell, a two-column label/value table, a table of associated
 * elements and a rollback table. Consistency group PiTs have their own title and detail methods,
 * which read most of their values from the first member PiT. Every indent() on the document is
 * matched by an unindent() on each return path so later sections keep their level.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.PITSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.PiTsPanel;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Utility class to generate PiT profile
 */ 
public class PiTProfile   
{

    /**
     * Style codes passed as the second argument of DocumentWrapper.addTextLine; STRONG is used
     * only for the top section title and BOLD for subsection headings.
     */
    private static final int BOLD   = 1;
    private static final int STRONG = 8;

    /**
     * Widths for the one-column title table that both header methods build around a single icon
     * cell.
     */
    private static final int[] TITLE_COLUMN_WIDTHS = {0};
            
    
    /**
     * Source of all storage array state read here; it must be non-null when the constructor runs,
     * because the constructor reads from it at once.
     */
    private StorageArrayFacade m_Facade = null;
    

    /**
     * PiT list taken once in the constructor; PiTs created later are not seen by the no-argument
     * overloads unless a new instance is made.
     */
    private PITInfo[] m_PiTInfos = null;
    
    
    /**
     * Detail tables always have two columns, label then value, and are laid out with
     * DETAIL_TABLE_COLUMN_WIDTHS.
     */
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;    
    private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = { 60, 40};
    
    /**
     * Separator for joined CG PiT volume labels; no space follows it, so labels "a" and "b" become
     * "a,b".
     */
    private static final String COMMA = ",";
    
    /**
     * Widths for the associated-elements table, type column then name column.
     */
    private final int[] PIT_TABLE_COLUMN_WIDTHS = { 60, 70};    

    /**
     * Default summary widths; the seven-entry array below replaces this one when the same
     * condition that adds a Type row to the detail table holds.
     */
    private final int[] SUMMARY_TABLE_WIDTH = { 10, 10, 10, 10, 10, 10 };    
    private final int[] SUMMARY_TABLE_WIDTH_TYPE = { 10, 10, 10, 10, 10, 10, 10};
    
    /**
     * Indent prefixes by level: levels 0 and 1 are empty and each level from 2 up adds three
     * spaces. Detail labels use level 2 (three spaces) and associated-element cells use level 3
     * (six spaces).
     */
    private static final String[] INDENT_LEVEL = 
    {
        "",
        "",
        "   ",          // 3 
        "      ",       // 6
        "         ",    //9
        "            ", 
        "               ",
        "                  "
    };
   
    
    /**
     * The PiT array is fetched here rather than on each report, so every later call without an
     * explicit array shares this one result.
     */
    public PiTProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_PiTInfos = m_Facade.getStorageArrayInfo().getAllPITs();
    }

    

    /**
     * Reports on the PiTs cached by the constructor.
     */
    public void addPiTReport(DocumentWrapper document)
    {
        addPiTReport(document, m_PiTInfos);
    }
    
    
    /**
     * The section is skipped only when the PiT feature is off and there are no PiTs. With the
     * feature on and an empty array the title and summary are still written, and the summary then
     * shows a count of zero.
     */
    public void addPiTReport(DocumentWrapper document, PITInfo[] pitInfos)
    {

        if (!PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) 
                && ((pitInfos == null) || (pitInfos.length == 0)))
            return;

        // Output order is section title, summary, details heading, then one indented block per PiT
        // with a blank line after each.
        document.addTextLine(Resource.getString("PROFILE_PITS"), STRONG);
        document.addNewLine();
        
        addPiTSummaryReport(document, pitInfos);
        
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
        document.addNewLine();
        // Paired with the unindent after the loop so the detail blocks sit one level deeper than
        // the headings.
        document.indent();
        
        for (PITInfo pitInfo : pitInfos)
        {
            addPiTReportFor(document, pitInfo);
            document.addNewLine();
        }

        document.unindent();
       
    }
    

  
    
    /**
     * Summary for the PiTs cached by the constructor.
     */
    public void addPiTSummaryReport(DocumentWrapper document)
    {
        addPiTSummaryReport(document, m_PiTInfos);
    }

    
    /**
     * Writes the summary heading, indents, then either a zero-count line or the summary text lines
     * followed by the PiT table, and unindents on both paths.
     */
    public void addPiTSummaryReport(DocumentWrapper document, PITInfo[] pitInfos)
    {
        List headerInfo = new ArrayList();
        Map reposUsageCapList = new HashMap();
        // Starts at the six-column widths; switched to the seven-column widths further down when
        // the Type condition holds.
        int[] headerWidth = SUMMARY_TABLE_WIDTH;

        // set summary table data
        String[] snapshotSummarySections = 
            (pitInfos == null) ? null : PITSummaryPaneModel.fetchSummaryData(Arrays.asList(pitInfos));
        
        // The heading is written before the empty check, so an empty summary still shows its
        // heading.
        String sectionHeader = Resource.getString("PROFILE_SUMMARY_SUBSECTION");
        document.addTextLine(sectionHeader);
        document.addNewLine();
        document.indent();

        // Empty or null input ends here with the message formatted with a count of 0; the unindent
        // is repeated here because the normal path unindents only at the end.
        if ((pitInfos == null) || (pitInfos.length == 0))
        {

            // The count is boxed so it can be passed in the Object array MessageFormat expects.
            Integer ZERO = new Integer(0);
            String headerMsg = MessageFormat.format(
                                                    Resource.getString("ALL_SNAPSHOT_IMAGES"), 
                                                    new Object[]{ZERO});
            
            document.addTextLine(headerMsg, BOLD);
            document.unindent();            
            return;
        }

        // summary text lines
        for (String snapshotSummarySection : snapshotSummarySections)        
        {
            // Empty strings from fetchSummaryData are skipped so they add no blank lines.
            if (!snapshotSummarySection.equals(""))
                document.addTextLine(snapshotSummarySection); 
        }
        
         // add the overall PiT summary table information
        PiTsPanel.PitTableModel pitTableModel = 
            new PiTsPanel.PitTableModel(m_Facade);

        // The seven localized column names are set in display order: timestamp, type, status,
        // group, volumes, creation method, repository usage.
        headerInfo.add(Resource.getString("TIMESTAMP_HEADER"));
        headerInfo.add(Resource.getString("TYPE_HEADER"));
        headerInfo.add(Resource.getString("STATUS_HEADER"));
        headerInfo.add(Resource.getString("PROFILE_ASSOCIATED_PIT_GROUP_HEADER"));
        headerInfo.add(Resource.getString("PROFILE_ASSOCIATED_PIT_VOLUMES_HEADER"));
        headerInfo.add(Resource.getString("PROFILE_CREATION_METHOD_HEADER"));
        headerInfo.add(Resource.getString("PROFILE_REPOSITORY_USAGE_HEADER"));
        pitTableModel.setColumnNames(headerInfo);

        // The wider widths are used when the feature check with code 5 passes or the array has at
        // least one volume copy; addPiTBaseReportFor uses the same test to decide whether to add a
        // Type row.
        if ( 
            VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) ||
            (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) )
        {
            headerWidth = SUMMARY_TABLE_WIDTH_TYPE;
        }   
        
       // Repository usage is computed for the whole list in one call and then paired index by
       // index, so entry j of the returned list is stored against PiT j. The map is keyed by the
       // PITInfo object, so the same object listed twice keeps only the later value.
       List sourcePitList = Arrays.asList(pitInfos);
       List reposUsagePitList = PiTUtils.computePITSReposUsage(sourcePitList, m_Facade);
       
       for (int j = 0; j < sourcePitList.size(); j++)
            reposUsageCapList.put( sourcePitList.get(j), reposUsagePitList.get(j));
       
       // The table model receives both the PiT list and the usage map, so each row can show its
       // computed usage.
       pitTableModel.setObjectList(Arrays.asList(pitInfos), reposUsageCapList);

       // The table is added while still indented and the unindent follows it, so the table lines
       // up with the summary text.
       document.addTable(pitTableModel, headerWidth, true);
       document.unindent(); 
      
        
       
    }

    

    /**
     * Generates the header and detailed section for a single PiT.
     * @param document
     * @param pitInfo
     */
    
    public void addPiTReportFor(DocumentWrapper document, PITInfo pitInfo)
    {

        // The title table always comes before the detail tables for the same PiT.
        addPiTHeaderFor(document, pitInfo) ;
        addPiTBaseReportFor(document, pitInfo);
       
    }
    
    /**
     * Detail section for the Consistency Group PiT
     * @param document
     * @param cgPit
     */
    public void addCGPiTReportFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPit)
    {
        // Same order as addPiTReportFor: title first, then the detail table.
        addCGPiTHeaderFor(document, cgPit);
        addCGPiTBaseReportFor(document, cgPit);
    }
    
    /**
     * Builds a one-cell title table whose text is the PIT_VOLUME_NAME pattern filled with the
     * formatted PiT timestamp, with the PiT image icon in the same cell.
     */
    public void addPiTHeaderFor(DocumentWrapper document, PITInfo pitInfo)
    {
        String timestampString = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
        
        // Add the title
        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format
                                                       (Resource.getString("PIT_VOLUME_NAME"), timestampString ));
        
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_IMAGE"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);
        DocumentTableCell[][] titleCells = 
            new DocumentTableCell[][] { {cell} };
        document.addTable(titleCells, 
                          TITLE_COLUMN_WIDTHS);
        document.addNewLine();        
    }
    
    
    
    public void addCGPiTHeaderFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPitInfo)
    {   
        // The title timestamp comes from the first member PiT, so the CG PiT must have at least
        // one associated PiT.
        PITInfo pitInfo=cgPitInfo.getAssociatedPITInfos()[0];
        String pitTimestamp = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
       // Add the title
        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format
                                                       (Resource.getString("CG_PIT_TITLE"), pitTimestamp));
        // Same layout as the single-PiT title, with a CG icon and the CG_PIT_TITLE pattern.
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_CG_PIT_IMAGE"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);
        DocumentTableCell[][] titleCells = 
            new DocumentTableCell[][] { {cell} };
        document.addTable(titleCells, 
                          TITLE_COLUMN_WIDTHS);
        document.addNewLine();  
    }
    
    /**
     * Builds parallel label and value vectors in which each label add is matched by exactly one
     * value add, so that row i of the finished table pairs label i with value i.
     */
    public void addCGPiTBaseReportFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPit  )
    {

        Vector labelCells = new Vector();
        Vector valueCells = new Vector();
        
        String temp=null;
      
        PITInfo[] addPits=cgPit.getAssociatedPITInfos();
        // Timestamp and creation method for the CG PiT are read from the first member PiT; status,
        // group name and sequence number come from the CG PiT itself.
        PITInfo pitInfo=cgPit.getAssociatedPITInfos()[0];
        
        Trace.getComponent(56).println(Level.INFO,"addCGPiTBaseReportFor :add the Consistency Group PiT detailed section to profile", new Object[]{} );
        
        // No need for info box icon since it is already in title
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_TIMESTAMP")));

        String timestampString = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
        valueCells.add(new DocumentTableCell(timestampString));

        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_STATUS")));
        // The status icon comes from the ConsistencyGroupPITInfo overload, which also handles the
        // mixed-status value.
        DocumentTableCell statusCell = new DocumentTableCell(cgPit.getStatusString());
        statusCell.setIconURL(getStatusIconURLFor(cgPit));
        valueCells.add(statusCell);
        
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("CG_PIT_ASSOCIATED_CG_NAME")));
        // Shows the user-assigned label of the consistency group this PiT belongs to.
        valueCells.add(new DocumentTableCell(cgPit.getAssociatedConsistencyGroup().getUserAssignedLabel()) );
        
        
        ArrayList associatedCGPitVolumes=PiTUtils.getCGPitVolumesOfCGPit(cgPit);
        
        // The views row is added only when at least one CG view volume exists, which also ensures
        // getConsolidatedCGPitVolumesString never receives an empty list.
        if(associatedCGPitVolumes!=null && associatedCGPitVolumes.size()>0)
        {
            labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_ASSOCIATED_CGVIEWS")));
            temp=getConsolidatedCGPitVolumesString(associatedCGPitVolumes);
            DocumentTableCell toolTipCell=new DocumentTableCell(temp);
            valueCells.add(new DocumentTableCell(temp) );
        }
        
        labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_CREATION_METHOD")));
        valueCells.add(new DocumentTableCell(pitInfo.getCreationMethodString()) );
        
        labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_ORDER")));
         
        // The sequence number is converted to a decimal string for display in the value column.
        valueCells.add(new DocumentTableCell(new Long(cgPit.getCGPiTSequenceNumber()).toString()) );
       
        // A blank cell in both columns forms an empty separator row and keeps the two vectors the
        // same length.
        labelCells.add(addBlankRow());
        valueCells.add(addBlankRow());
            
        // The rollback status row appears only when at least one member's group reports a
        // rollback; the priority row below is always added.
        if ( isRollbackOnCGPit(addPits) )
          {
            labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_STATUS")));
            valueCells.add(new DocumentTableCell(
                PiTUtils.getRollbackStatusString(cgPit)));
        }
           
           // Priority text and icon are both derived from the CG PiT's member PiTs.
           labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("ROLLBACK_PRIORITY")));
        DocumentTableCell priorityCell = new DocumentTableCell(
                                              PiTUtils.getRollbackPriorityString(cgPit));
        priorityCell.setIconURL(getRollbackPriorityIconURLFor(cgPit));
        valueCells.add(priorityCell);
                        
           
        labelCells.add(addBlankRow());
        valueCells.add(addBlankRow());
        
        // Member count is the length of the associated PiT array, or the UNKNOWN text when that
        // array is null.
        labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_TOTAL_MEMBER_PITS")));
        if(addPits!=null)
            valueCells.add(new DocumentTableCell(new Integer(addPits.length).toString()) );
        else
            valueCells.add(new DocumentTableCell(Resource.getString("UNKNOWN")) );
        
        

        // The row count comes from labelCells, so valueCells must hold the same number of cells
        // for the copy loop to fill every pair.
        int numRows = labelCells.size();
        DocumentTableCell[][] infoTableCells = 
            new DocumentTableCell[numRows][DETAIL_TABLE_NUMBER_COLUMNS];

        for (int ii=0; ii<numRows; ii++) 
        {
            infoTableCells[ii][0] = (DocumentTableCell) labelCells.get(ii);
            infoTableCells[ii][1] = (DocumentTableCell) valueCells.get(ii);
        }
        
        // The whole CG detail block is emitted as one two-column table with the fixed detail
        // widths.
        document.addTable(infoTableCells,
                          DETAIL_TABLE_COLUMN_WIDTHS,
                          true);
        
   }
  
    /**
     * 
     * Generates profile information for pit
     * @param document
     * @param pitInfo
     */
    public void addPiTBaseReportFor(DocumentWrapper document, PITInfo pitInfo)
    {
        

        Long tempLong = new Long(0);
        

        Vector labelCells = new Vector();
        Vector valueCells = new Vector();
        
        
        // Detail order is: label/value table, associated-elements heading and table, then the
        // rollback table.
        Trace.getComponent(56).println(Level.INFO,"addPiTBaseReportFor :add the pit detailed section to profile", new Object[]{} );
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_TIMESTAMP")));
        String timestampString = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
        valueCells.add(new DocumentTableCell(timestampString));

        // The Type row is added under the same condition that widens the summary table, so the
        // detail and summary views show type information together.
        if ( 
            VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) ||
            (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) )
        {
            labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_TYPE")));
            valueCells.add(new DocumentTableCell(pitInfo.getVolumeCopyType()));

        }

        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_STATUS")));
        DocumentTableCell statusCell = new DocumentTableCell(pitInfo.getStatusString());
        // Status 1, 2 and 3 get specific icons; any other value gets the needs-attention icon and
        // is logged.
        statusCell.setIconURL(getStatusIconURLFor(pitInfo));
        valueCells.add(statusCell);
        
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_CREATION_METHOD")));
        valueCells.add(new DocumentTableCell(pitInfo.getCreationMethodString()) );

        
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_ORDER")));
        // Sequence number is shown as a decimal string, as in the CG detail table.
        valueCells.add(new DocumentTableCell(new Long(pitInfo.getPitSequenceNumber()).toString()) );

        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("PIT_REPOSITORY_USAGE")));
        // A stored utilization of 0 triggers a computed value from PiTUtils; any other stored
        // value is used as is. For example, a stored 0 is replaced by computePITReposUsageCap,
        // while a stored 1048576 is passed straight to DisplayCapacity.
        if (pitInfo.getRepositoryCapacityUtilization() == 0)
            tempLong = PiTUtils.computePITReposUsageCap(pitInfo, m_Facade);
        else
            tempLong = pitInfo.getRepositoryCapacityUtilization();
        
        // The byte count is turned into display text by DisplayCapacity before it is placed in the
        // cell.
        valueCells.add(new DocumentTableCell(DisplayCapacity.format(tempLong.longValue(), true).toString()));
        
        // Blank separator row at the end of the label/value table, added to both vectors to keep
        // them aligned.
        labelCells.add(addBlankRow());
        valueCells.add(addBlankRow());

        
        // Vectors are copied into a fixed two-column array because addTable takes a rectangular
        // cell array.
        int numRows = labelCells.size();
        DocumentTableCell[][] infoTableCells = 
            new DocumentTableCell[numRows][DETAIL_TABLE_NUMBER_COLUMNS];

        for (int ii=0; ii<numRows; ii++) 
        {
            infoTableCells[ii][0] = (DocumentTableCell) labelCells.get(ii);
            infoTableCells[ii][1] = (DocumentTableCell) valueCells.get(ii);
        }
        
        document.addTable(infoTableCells,
                          DETAIL_TABLE_COLUMN_WIDTHS,
                          true);
        
        // The heading uses level 2 indentation and the element cells below use level 3, so
        // elements appear nested under their heading.
        document.addNewLine();

        // Add the section for pit associated elements
        
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PIT_ASSOCIATED_ELEMENTS"), BOLD);
                       
        // Local column count for the associated-elements table, matching the two entries of
        // PIT_TABLE_COLUMN_WIDTHS.
        final int PIT_TABLE_NUM_COLS = 2;
        
        // One header row with type and name captions; it is joined above the data rows by
        // concatArrays before the table is added.
        DocumentTableCell[][] headerCells = new DocumentTableCell[1][PIT_TABLE_NUM_COLS];
     
        headerCells[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_COL_TYPE"));
        headerCells[0][0].setAttributes(1);
        headerCells[0][1] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_COL_NAME"));
        headerCells[0][1].setAttributes(1);

  
        // Prepare pit associated elements data
        
        Vector types = new Vector();
        Vector names = new Vector();
        // The base volume row is always first; an empty label is shown as the UNNAMED text.
        String tempName = (pitInfo.getBaseVolumeInfo()).getUserAssignedLabel();
        if ((tempName != null) && (tempName.length() == 0))
            tempName = Resource.getString("UNNAMED");
        types.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("BASE_VOL")));
        names.add(new DocumentTableCell(INDENT_LEVEL[3] + tempName));       
 
        // The PiT group row is always added; with no group the name stays null, and an empty group
        // label becomes UNNAMED.
        PITGroupInfo pitGroupInfo = pitInfo.getPITGroupInfo();
        if (pitGroupInfo != null)
            tempName = pitGroupInfo.getUserAssignedLabel();
        else
            tempName = null;
        if ((tempName != null) && (tempName.length() == 0))
            tempName = Resource.getString("UNNAMED");
        types.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_GROUP")));
        names.add(new DocumentTableCell(INDENT_LEVEL[3] + tempName));
            

 		// One Volume row follows for each associated PiT view, with an empty label shown as
 		// UNNAMED.
 		PITViewInfo[] pitViewInfos = pitInfo.getAssociatedPITViewInfos();
        if ((pitViewInfos != null) && (pitViewInfos.length > 0))
        {
            for (PITViewInfo pitViewInfo : pitViewInfos)
            {
                tempName = pitViewInfo.getUserAssignedLabel();
                if (tempName.length() == 0)
                    tempName = Resource.getString("UNNAMED");

                types.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VOLUME")));
                names.add(new DocumentTableCell(INDENT_LEVEL[3] + tempName));

            }
        }
        
         
        // types and names grew together, so both have one entry per row; every cell gets alignment
        // 0.
        DocumentTableCell[][] rowCells = new DocumentTableCell[types.size()][PIT_TABLE_NUM_COLS];

        for (int ii=0; ii<types.size(); ii++) {
            rowCells[ii][0] = (DocumentTableCell) types.get(ii);
            rowCells[ii][0].setCellAlignment(0);
            rowCells[ii][1] = (DocumentTableCell) names.get(ii);
            rowCells[ii][1].setCellAlignment(0);
        }
        // Clearing the vectors does not affect the table, because rowCells already holds
        // references to the same cells.
        types.clear();
        names.clear();

       
        // Header row goes above the data rows in a single table laid out with
        // PIT_TABLE_COLUMN_WIDTHS.
        document.addTable(PiTGroupProfile.concatArrays(headerCells, rowCells),
                          PIT_TABLE_COLUMN_WIDTHS,
                          true);
         
        document.addNewLine();
        

        // If needed, add the rollback status and priority table
        
        addRollbackStatusPriorityTable(document, pitInfo);
       
     }
    

    /**
     * Returns a new empty cell on each call, so every blank row holds its own cell object.
     */
    private DocumentTableCell addBlankRow()
    {
        return new DocumentTableCell();
    }


    
   /** 
    * Builds a comma separated string of the CG PiT volume names.
    * @param array
    * @return
    */
   private String getConsolidatedCGPitVolumesString(ArrayList array)
   {
       // Joins labels in list order; for labels "v1", "v2" and "v3" the result is "v1,v2,v3". The
       // list must have at least one element, which the caller checks before calling.
       String cgPitVolumes=null;
       
       Trace.getComponent(56).println(Level.INFO,"getConsolidatedCGPitVolumesString :comma separated string of Consistency Group PiT Volumes names of the CG Pit", new Object [] {} );
       
       // add the first volume to create the string 
       cgPitVolumes= ((PITConsistencyGroupViewInfo) (array.get(0))).getUserAssignedLabel();
       
       if (array.size() >1 )
       {
            // Starts at index 1 because the first label was already placed without a leading
            // separator.
            for(int i=1; i<array.size(); i++)
            {
                cgPitVolumes=cgPitVolumes.concat(COMMA+ ((PITConsistencyGroupViewInfo) (array.get(i))).getUserAssignedLabel() );
                
            }
       }
       
        return cgPitVolumes;
   }
       
   
  
   /**
    * Returns true at the first member whose group rollback status value is not 1, and false when
    * no member has such a status or the array is empty. Each member must have group info for the
    * check to run.
    */
   private boolean isRollbackOnCGPit(PITInfo pits[])
   {
       
       for ( PITInfo pit : pits)
       {
           // 1 means no rollback
           if (pit.getPITGroupInfo().getRollbackStatus().getValue() != 1)
            {
               return true;
            }
        }
       return false;
      
   }
   
   
    
   /**
    * Adds the rollback status row only when the PiT has a group whose status value is not 1; the
    * priority row is always added and its icon is null when there is no group.
    */
   private void addRollbackStatusPriorityTable(DocumentWrapper document, PITInfo pitInfo)
   {


       Vector labelCells = new Vector();
       Vector valueCells = new Vector();
       
       Trace.getComponent(56).println(Level.INFO,"addRollbackStatusPriorityTable :add the rollback details of PiT to profile", new Object[] { });

       if ((pitInfo.getPITGroupInfo() != null)
               && (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() != 1))
         {
            labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_STATUS")));
            valueCells.add(new DocumentTableCell(
                                        PiTUtils.getRollbackStatusString(pitInfo)));
        }
         
        labelCells.add(new DocumentTableCell(
                                             INDENT_LEVEL[2] + Resource.getString("ROLLBACK_PRIORITY")));
        DocumentTableCell priorityCell = new DocumentTableCell(
                                              PiTUtils.getRollbackPriorityString(pitInfo));
        priorityCell.setIconURL(getRollbackPriorityIconURLFor(pitInfo));
        valueCells.add(priorityCell);

        // Produces a one- or two-row table depending on whether the status row was added.
        int numRows = labelCells.size();
        DocumentTableCell[][] rowCells =
            new DocumentTableCell[numRows][DETAIL_TABLE_NUMBER_COLUMNS];
        
        for (int ii=0; ii<numRows; ii++) 
        {
            rowCells[ii][0] = (DocumentTableCell) labelCells.get(ii);
            rowCells[ii][1] = (DocumentTableCell) valueCells.get(ii);
        }
        document.addTable(rowCells,
                          DETAIL_TABLE_COLUMN_WIDTHS,
                          true);

        
    }
   

    /**
     * Maps priority values 0 to 4 onto icons from highest to lowest; any other value gets the
     * medium icon, and a PiT without a group gets null.
     */
    private static URL getRollbackPriorityIconURLFor(PITInfo pitInfo) 
    {

        PITGroupInfo pitGroupInfo = pitInfo.getPITGroupInfo();
        Trace.getComponent(56).println(Level.INFO,"getRollbackPriorityIconURLFor :Get the rollback icon of PiT to profile", new Object[] { });
        if (pitGroupInfo != null)
        {
            switch (pitInfo.getPITGroupInfo().getRollbackPriority().getValue())
            {
            case 0:
              return Resource.getIconURL("ICON_PRIORITY_HIGHEST");

            case 1:
              return Resource.getIconURL("ICON_PRIORITY_HIGH");

            case 2:
              return Resource.getIconURL("ICON_PRIORITY_MEDIUM");

            case 3:
              return Resource.getIconURL("ICON_PRIORITY_LOW");

            case 4:
              return Resource.getIconURL("ICON_PRIORITY_LOWEST");

            default:
              return Resource.getIconURL("ICON_PRIORITY_MEDIUM");
            }
        }
        return null;
    }
    
  
    /**
     * Each case returns, so the loop never passes its first element; an empty member array falls
     * through and returns null.
     */
    private static URL getRollbackPriorityIconURLFor(ConsistencyGroupPITInfo pitInfo) 
    {

         PITInfo pits[]= pitInfo.getAssociatedPITInfos();
        
         Trace.getComponent(56).println(Level.INFO,"getRollbackPriorityIconURLFor :Get the rollback icon of Consistency Group to profile", new Object[] { });
        // only the first member PiT decides the icon
        for(int i=0; i<pits.length;i++) 
        {
            switch (pits[i].getPITGroupInfo().getRollbackPriority().getValue())
            {
            case 0:
              return Resource.getIconURL("ICON_PRIORITY_HIGHEST");

            case 1:
              return Resource.getIconURL("ICON_PRIORITY_HIGH");

            case 2:
              return Resource.getIconURL("ICON_PRIORITY_MEDIUM");

            case 3:
              return Resource.getIconURL("ICON_PRIORITY_LOW");

            case 4:
              return Resource.getIconURL("ICON_PRIORITY_LOWEST");

            default:
              return Resource.getIconURL("ICON_PRIORITY_MEDIUM");
            }
       }
        return null;
    }
 
    
    /**
     * Status values 1, 2 and 3 map to optimal, failed and over-threshold icons; any other value is
     * logged at SEVERE level and shown with the needs-attention icon.
     */
    private URL getStatusIconURLFor(PITInfo pitInfo)
    {
       switch (pitInfo.getStatus().getValue())
        { 
       
       case 1:
          return Resource.getIconURL("ICON_OPTIMAL");
          
        case 2:
          return Resource.getIconURL("ICON_PROPS_FAILED");
          
        case 3:
          return Resource.getIconURL("ICON_OVER_THRESHOLD");
          
        default: 
            Trace.getComponent(56).println(Level.SEVERE,"Unknown PiT status of : " + pitInfo.getStatus().getValue(), new Object[] { });
          return Resource.getIconURL("ICON_NEEDATT");
        }
    }
          
          
    /**
     * Unlike the PITInfo overload, the status here is a plain int and has an extra case: -1 maps
     * to the mixed icon. Values 1 to 3 map as in the other overload.
     */
    private URL getStatusIconURLFor(ConsistencyGroupPITInfo cgPit)
    {
      Trace.getComponent(56).println(Level.SEVERE,"getStatusIconURLFor: get the status of cgPit" + cgPit.getCGPiTSequenceNumber(), new Object[] { });
    
      switch(cgPit.getStatus() )
        { 
       
       case -1:
           return Resource.getIconURL("ICON_MIXED");
       
       case 1:
          return Resource.getIconURL("ICON_OPTIMAL");
          
       case 2:
          return Resource.getIconURL("ICON_PROPS_FAILED");
          
       case 3:
          return Resource.getIconURL("ICON_OVER_THRESHOLD");
          
        default: 
            Trace.getComponent(56).println(Level.SEVERE,"Unknown Consistency Group PiT status of : " + cgPit.getStatus(), new Object[] { });
          return Resource.getIconURL("ICON_NEEDATT");
        }
    }

}
