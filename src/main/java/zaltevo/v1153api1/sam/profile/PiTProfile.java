/*
 * Builds the point-in-time (PiT) section of a storage-array profile document: a summary block and
 * table for a list of PITInfo entries, then a detail block per PiT, with separate header and
 * detail builders for consistency-group PiTs. The constructor caches the array's PiT list from the
 * facade, and the overloads without a list reuse that cache. Each detail builder fills parallel
 * attributes and values vectors, one pair per row, then copies them into a two-column
 * DocumentTableCell array that it passes to DocumentWrapper.addTable. Every document.indent() is
 * matched by an unindent() on each normal return path. Status and rollback-priority switches pick
 * the icons for the cells.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.PITSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.PiTsPanel;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.RollbackPriority;

public class PiTProfile
{
  // Constants
  private static final int BOLD   = 1;

  private static final int STRONG = 8;

  /**
   * Width array for the one-cell title tables built in addPiTHeaderFor and addCGPiTHeaderFor.
   */
  private static final int[] TITLE_COLUMN_WIDTHS = 
  {0};
  
  // Data Members
  private StorageArrayFacade m_Facade    = null;

  /**
   * Filled once in the constructor and never reassigned, so the overloads without a list always
   * report the PiTs present when this profile was created.
   */
  private PITInfo[]        m_PiTInfos = null;

  /**
   * Every detail table has two columns: the attribute label in column 0 and its value in column 1.
   */
  private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;

  /**
   * Column widths for the label/value detail tables and the rollback table.
   */
  private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = 
  {60,40};

  private static final String COMMA = ",";

  /**
   * Column widths for the associated-elements table (element type, element name) in
   * addPiTBaseReportFor.
   */
  private final int[] PIT_TABLE_COLUMN_WIDTHS = 
    {60, 70};

  /**
   * Six widths, used for the summary table unless the type-column condition in addPiTSummaryReport
   * holds; then the seven-entry array below replaces it.
   */
  private final int[] SUMMARY_TABLE_WIDTH              = 
    {10, 10, 10, 10, 10, 10};

  private final int[] SUMMARY_TABLE_WIDTH_TYPE         = 
    {10, 10, 10, 10, 10, 10, 10};

  /**
   * Prefixes put before cell text to fake indentation: levels 0 and 1 add nothing, and each level
   * from 2 up adds three more spaces. Detail labels use level 2; associated-element rows use level
   * 3, which is six spaces.
   */
  private final static String[] INDENT_LEVEL =
  {
    "",                  //0 
    "",                  //1
    "   ",               //2
    "      ",            //3
    "         ",         //4
    "            ",      //5
    "               ",   //6
    "                  "       // 7
  };
  /**
   * Creates the PiT profile for a storage array.
   * 
   * @param facade-
   *          the StorageArrayFacade that this profile is built upon
   */
  public PiTProfile(StorageArrayFacade facade)
  {
    // The facade must be non-null; the array's PiT list is read only here.
    m_Facade = facade;
    m_PiTInfos = m_Facade.getStorageArrayInfo().getAllPITs();
  }

  /**
   * Add PiTsReport to a document
   * 
   * @param document
   *          the document that this will be appended to
   */
  public void addPiTReport(DocumentWrapper document)
  {
    // Reports on the PiT list cached by the constructor.
    addPiTReport(document, m_PiTInfos);
  }

  /**
   * Add PiTsReport to a document
   * 
   * @param document
   *          the document that this will be appended to
   */
  public void addPiTReport(DocumentWrapper document, PITInfo[] pitList)
  {
    // The section is skipped only when the PiT feature is off and there are no PiTs. With the
    // feature on and an empty list, the section is still written and the summary shows a zero
    // count.
    if (!PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) &&
        (pitList==null || pitList.length==0))
    {
      return;
    }

    // Section: PITs
    document.addTextLine(Resource.getString("PROFILE_PITS"), STRONG); //$NON-NLS-1$
    
    // Blank line between the section heading and the summary subsection.
    document.addNewLine();

    // Subsection: PIT Summary
    addPiTSummaryReport(document, pitList);

    document.addNewLine();

    // Subsection: Details for individual PITs
    document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"),
        BOLD);
    // The details heading is written before indenting, so only the per-PiT entries are indented;
    // unindent below restores the level.
    document.addNewLine();
    document.indent();

    // Each PiT gets its title table and its base report, followed by a blank line that separates
    // consecutive entries.
    for (PITInfo pgInfo : pitList)
    {
      addPiTReportFor(document, pgInfo);
      document.addNewLine();
    }

    document.unindent();
  }

  /**
   * Add PiT Summary Report to a document
   * 
   * @param document
   *          the document that this will be appended to
   */
  public void addPiTSummaryReport(DocumentWrapper document)
  {
    // Summarises the PiT list cached by the constructor.
    addPiTSummaryReport(document, m_PiTInfos);
  }

  /**
   * Add PiT Summary Report to a document
   * 
   * @param document
   *          the document that this will be appended to
   */
  public void addPiTSummaryReport(DocumentWrapper document, PITInfo[] pitInfoList)
  {
    // Subsection: PiT Summary
    List<String> columnNames = new ArrayList<String>();
    // Maps each PiT to its computed repository usage; the table model receives this map together
    // with the list.
    Map<PITInfo,Long> latestPitInfosCapacity = new HashMap<PITInfo,Long>();
    // Default widths; replaced by the seven-column array when the type condition below holds.
    int col[] = SUMMARY_TABLE_WIDTH;
    // Summary lines for the PiTs

    String[] summaryDataStrings = PITSummaryPaneModel.fetchSummaryData(Arrays
        .asList(pitInfoList));

    // The heading is written before the empty check, so it appears even when there are no PiTs.
    document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
    document.addNewLine();
    
    document.indent();
    
    // With no PiTs, only a count line formatted with 0 is written. The method unindents before
    // returning early, keeping the indent above balanced.
    if(pitInfoList == null || pitInfoList.length == 0)
    {
      document.addTextLine(MessageFormat.format(Resource.getString("ALL_SNAPSHOT_IMAGES"), 0),
                           BOLD);      
      document.unindent();
      return;
    }

    for (String summaryDataStr : summaryDataStrings)
    {
      // Empty summary strings are skipped so they do not become blank lines in the document.
      if (summaryDataStr.equals(""))
      {
        continue;
      }
      document.addTextLine(summaryDataStr);
    }

    PiTsPanel.PitTableModel tableModel;
    // The same table model type as the PiTs panel, filled here with seven column headers in
    // display order.
    tableModel = new PiTsPanel.PitTableModel(m_Facade);
    columnNames.add(Resource.getString("TIMESTAMP_HEADER"));
    columnNames.add(Resource.getString("TYPE_HEADER"));
    columnNames.add(Resource.getString("STATUS_HEADER"));
    columnNames.add(Resource.getString("PROFILE_ASSOCIATED_PIT_GROUP_HEADER"));
    columnNames.add(Resource.getString("PROFILE_ASSOCIATED_PIT_VOLUMES_HEADER"));
    columnNames.add(Resource.getString("PROFILE_CREATION_METHOD_HEADER"));
    columnNames.add(Resource.getString("PROFILE_REPOSITORY_USAGE_HEADER"));
    tableModel.setColumnNames(columnNames);
    
    // Feature 5 being enabled, or the array having at least one volume copy, selects the
    // seven-width array. addPiTBaseReportFor tests the same condition before adding its type row.
    if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5) ||
       m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 )
    {
      col = SUMMARY_TABLE_WIDTH_TYPE;
     
    }
    List<PITInfo> pitInfos = Arrays.asList(pitInfoList);     
    // The usage list is read by index alongside pitInfos, so its entry i must belong to PiT i. For
    // example, PiTs [p0, p1] with usages [100, 250] give the map {p0→100, p1→250}. If two list
    // entries are equal keys, the later value replaces the earlier one.
    List<Long> capacityUsage = PiTUtils.computePITSReposUsage(pitInfos,m_Facade);
    for(int i = 0; i < pitInfos.size(); i++)
    {
      latestPitInfosCapacity.put(pitInfos.get(i), capacityUsage.get(i));
    }
    tableModel.setObjectList(Arrays.asList(pitInfoList),latestPitInfosCapacity);
    // The table uses whichever width array was chosen above.
    document.addTable(tableModel, col, true);
    document.unindent();
  }

  /**
   * Add PiT report for a PIT to a document
   * 
   * @param document
   *          the document that this will be appended to
   * @param pitInfo
   *          the info of the specific pit to add.
   */
  public void addPiTReportFor(DocumentWrapper document, PITInfo pitInfo)
  {
    // Writes the title table first, then the detail tables beneath it.
    addPiTHeaderFor(document, pitInfo);
    addPiTBaseReportFor(document, pitInfo);
  }

  /**
   * Add CG PiT report for CGPIT to a document *
   * 
   * @param document
   *          the document that this will be appended to
   * @param cgPitInfo
   *          the info of the specific CG pit to add.
   */
  public void addCGPiTReportFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPitInfo)
  {
     // Same two-step layout as addPiTReportFor, using the consistency-group variants.
     addCGPiTHeaderFor(document,cgPitInfo);
     addCGPiTBaseReportFor(document,cgPitInfo);
  }

  /**
   * Add the PIT report header for PIT to a document
   * 
   * @param document
   *          the document that this will be appended to
   * @param pitInfo pitinfo of the pit to add.
   */
  public void addPiTHeaderFor(DocumentWrapper document, PITInfo pitInfo)
  {
    DocumentTableCell cell = null;
    // Add header
    String timestampString = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
    // The formatted PiT timestamp is substituted into the PIT_VOLUME_NAME message to build the
    // title text.
    cell = new DocumentTableCell(MessageFormat.format(Resource.getString("PIT_VOLUME_NAME"),timestampString));
    cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_IMAGE")); //$NON-NLS-1$
    cell.setAttributes(BOLD);
    // The title is a single bold cell with an icon, one size step larger, placed in a one-cell
    // table.
    cell.setFontSizeIncrement(1);
    
    document.addTable(new DocumentTableCell[][] {{ cell }}, 
                      TITLE_COLUMN_WIDTHS);

    document.addNewLine();
  }
  
  /**
   * Add CGPIT report header
   * 
   * @param document
   *          the document that this will be appended to
   * @param cgPitInfo info of the CG pit to add.
   */
  public void addCGPiTHeaderFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPitInfo)
  {
    DocumentTableCell cell = null;
    // The title timestamp comes from the first member PiT, so the group must have at least one
    // associated PiT.
    PITInfo pitInfo =  cgPitInfo.getAssociatedPITInfos()[0];
    // Add header
    String timeStamp = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
    cell = new DocumentTableCell(MessageFormat.format(Resource.getString("CG_PIT_TITLE"), timeStamp));
    cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_CG_PIT_IMAGE")); //$NON-NLS-1$
    cell.setAttributes(BOLD);
    cell.setFontSizeIncrement(1);
    
    document.addTable(new DocumentTableCell[][] {{ cell }}, 
                      TITLE_COLUMN_WIDTHS);

    document.addNewLine();
  }
  
  /**
   * Add CG PiTs report for CG PIT to a document *
   * 
   * @param document
   *          the document that this will be appended to
   * @param cgPitInfo
   *          the info of the specific CG pit to add.
   */
  
  public void addCGPiTBaseReportFor(DocumentWrapper document, ConsistencyGroupPITInfo cgPitInfo)
  {
        DocumentTableCell cell = null;
        Vector<DocumentTableCell>  attributes     = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell>  values     =  new  Vector<DocumentTableCell>();
        String associatedCGPitVolumes = null;
        PITInfo[] associatedPits =  cgPitInfo.getAssociatedPITInfos();
        // The first member PiT supplies the timestamp and creation method shown for the whole
        // group.
        PITInfo pitInfo =  cgPitInfo.getAssociatedPITInfos()[0];
        Trace.getComponent(56).println(Level.INFO,"addCGPiTBaseReportFor :add the Consistency Group PiT detailed section to profile");
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_TIMESTAMP")));
        String timeStamp = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
        values.add(  new DocumentTableCell(timeStamp)); 

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_STATUS")));
        // Status text and icon both come from the group object; the icon switch maps -1 to the
        // mixed icon.
        cell = new DocumentTableCell(cgPitInfo.getStatusString());
        cell.setIconURL(getStatusIconURLFor(cgPitInfo));
        values.add(cell);

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_ASSOCIATED_CG_NAME")));
        values.add(  new DocumentTableCell(cgPitInfo.getAssociatedConsistencyGroup().getUserAssignedLabel())); 
        ArrayList<PITConsistencyGroupViewInfo> cgPitVolumes =  PiTUtils.getCGPitVolumesOfCGPit(cgPitInfo);
        // The row for consistency-group PiT volumes is added only when there is at least one,
        // because getConsolidatedCGPitVolumesString reads element 0.
        if(cgPitVolumes!=null && cgPitVolumes.size()>0)
        {
          attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_ASSOCIATED_CGVIEWS")));
          associatedCGPitVolumes  = getConsolidatedCGPitVolumesString(cgPitVolumes);
          cell = new DocumentTableCell(associatedCGPitVolumes); 
          values.add(  new DocumentTableCell(associatedCGPitVolumes)); 
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_CREATION_METHOD")));
        values.add(  new DocumentTableCell(pitInfo.getCreationMethodString() )); 

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_ORDER")));
        // The group's sequence number, written as a decimal string.
        values.add(  new DocumentTableCell(new Long(cgPitInfo.getCGPiTSequenceNumber()).toString())); 
      
        // Blank cells are added to both vectors together, keeping rows aligned and adding a spacer
        // row.
        attributes.add(addBlankRow());
        values.add( addBlankRow());
        
        // The rollback status row appears only if at least one member's PiT group has a rollback
        // status other than none.
        if(isRollbackOnCGPit(associatedPits)){
          attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_STATUS")));
          values.add(  new DocumentTableCell(PiTUtils.getRollbackStatusString(cgPitInfo)));
       }
        
        // The priority row is always present; its icon is decided by the first member PiT.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_PRIORITY")));
        cell = new DocumentTableCell(PiTUtils.getRollbackPriorityString(cgPitInfo));
        cell.setIconURL(getRollbackPriorityIconURLFor(cgPitInfo));
        values.add(cell);
 
        
        attributes.add(addBlankRow());
        values.add( addBlankRow());
        
        // Shows the member PiT count, or the UNKNOWN text when the member array is null.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_TOTAL_MEMBER_PITS")));
        if(associatedPits!=null)
            values.add(  new DocumentTableCell(new Integer(associatedPits.length).toString())); 
        else
            values.add(  new DocumentTableCell(Resource.getString("UNKNOWN")));
        
        
        // Each add above is paired, so both vectors have the same size and every row gets a label
        // and a value.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        
        for (int index=0; index < (attributes.size()); index++)
        {
           table[index][0] = attributes.get(index);
           table[index][1] = values.get(index);
       }  
        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);        
  }
  
  /**
   * Add PiT Base Report for PIT to a document *
   * 
   * @param document
   *          the document that this will be appended to
   * @param pitInfo
   *          the info of the specific pit to add.
   */
  
  public void addPiTBaseReportFor(DocumentWrapper document, PITInfo pitInfo)
  {
        PITViewInfo[] viewInfoList = null;
        String pitGroupName = null;
        PITGroupInfo pgInfo = null;
        // Repository usage in the units expected by DisplayCapacity.format.
        Long  capacity = new Long (0);

        Vector<DocumentTableCell>  attributes     = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell>  values     =  new  Vector<DocumentTableCell>();
        
        Trace.getComponent(56).println(Level.INFO,"addPiTBaseReportFor :add the pit detailed section to profile");
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_TIMESTAMP")));
        String timestampString = DateTimeUtils.getDateTimeString(pitInfo.getPitTimestamp());
        values.add(  new DocumentTableCell(timestampString)); 
        
        // The same feature-5-or-volume-copies condition as the summary table's extra column adds
        // the PiT type row here.
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)|| m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
        {
          attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_TYPE")));
          values.add( new DocumentTableCell(pitInfo.getVolumeCopyType()));
        }

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_STATUS")));
        DocumentTableCell cell = new DocumentTableCell(pitInfo.getStatusString());
        cell.setIconURL(getStatusIconURLFor(pitInfo));
        values.add(cell);

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_CREATION_METHOD")));
        values.add(  new DocumentTableCell(pitInfo.getCreationMethodString() )); 

        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_ORDER")));
        values.add(  new DocumentTableCell(new Long(pitInfo.getPitSequenceNumber()).toString())); 
      
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_REPOSITORY_USAGE")));
        // A reported utilization of 0 is treated as not available, and usage is computed through
        // PiTUtils instead. A PiT whose real usage is zero is therefore also recomputed.
        if(pitInfo.getRepositoryCapacityUtilization() == 0)
        {
          capacity = PiTUtils.computePITReposUsageCap(pitInfo,m_Facade);
        }else{
          capacity =  pitInfo.getRepositoryCapacityUtilization();
        }
 
        // DisplayCapacity formats the raw capacity into display text for the value cell.
        values.add( new DocumentTableCell(DisplayCapacity.format(capacity,true).toString()));

        attributes.add(addBlankRow());
        values.add( addBlankRow());
        
        // Rows are copied in insertion order, so the table shows timestamp, optional type, status,
        // creation method, order, usage, then a blank row.
        DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        
        for (int index=0; index < (attributes.size()); index++)
        {
           table[index][0] = attributes.get(index);
           table[index][1] = values.get(index);
       }  
        document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);
        
        document.addNewLine();
        // PIT Element Details    
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PIT_ASSOCIATED_ELEMENTS"), BOLD); //$NON-NLS-1$

        //Subtitle
        DocumentTableCell[][] headerTable = new DocumentTableCell[1][DETAIL_TABLE_NUMBER_COLUMNS];
        // Bold header row for the element table, later placed above the element rows by
        // concatArrays.
        headerTable[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PIT_COL_TYPE")); //$NON-NLS-1$
        headerTable[0][0].setAttributes(BOLD);        
        headerTable[0][1] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PIT_COL_NAME")); //$NON-NLS-1$
        headerTable[0][1].setAttributes(BOLD);        
        
        // New vectors are started for the element table; the detail table built above keeps its
        // own cells.
        attributes     = new  Vector<DocumentTableCell> ();
        values     =  new  Vector<DocumentTableCell>();
        String baseVolName =  pitInfo.getBaseVolumeInfo().getUserAssignedLabel();
        // Only an empty label is replaced with UNNAMED; a null label is left as is, and string
        // concatenation then renders it as the text "null".
        if(baseVolName!=null && baseVolName.length()==0)
        	 baseVolName = Resource.getString("UNNAMED"); //$NON-NLS-1$
        
        // add base volume
        attributes.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("BASE_VOL"))); //$NON-NLS-1$
        values.add(  new DocumentTableCell( INDENT_LEVEL[3] + baseVolName)); 
        
        // add PIT Group
        pgInfo = pitInfo.getPITGroupInfo();
        // Without a PiT group, pitGroupName stays null and is concatenated the same way.
        if(pgInfo!=null)
        	pitGroupName = pgInfo.getUserAssignedLabel();
        if(pitGroupName!=null &&pitGroupName.length()==0)
        		pitGroupName = Resource.getString("UNNAMED"); //$NON-NLS-1$
        attributes.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PIT_GROUP"))); //$NON-NLS-1$
        values.add(  new DocumentTableCell( INDENT_LEVEL[3] + pitGroupName)); 

        //add PiT Volumes
        viewInfoList = pitInfo.getAssociatedPITViewInfos();
        // One PiT volume row per associated view; no rows are added when the array is null or
        // empty.
        if((viewInfoList != null) && ( (viewInfoList.length) > 0))
        {
	        for (PITViewInfo viewInfo : viewInfoList)
	        {
                        String userLabel = viewInfo.getUserAssignedLabel();
                        // Each view label must be non-null here, since length() is called on it
                        // directly.
                        if(userLabel.length()==0)
                        {
                          userLabel =  Resource.getString("UNNAMED");
                        }
		        attributes.add(new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("PIT_VOLUME")));
		        values.add(  new DocumentTableCell( INDENT_LEVEL[3] + userLabel)); 
	        }           
        } 
        
        table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for (int index=0; index < (attributes.size()); index++)
        {
	       table[index][0] = attributes.get(index);
	       // Every cell of the element table gets alignment value 0, header row excepted.
	       table[index][0].setCellAlignment(0);
	       table[index][1] = values.get(index);
	       table[index][1].setCellAlignment(0); 
        }  
        // Clearing the vectors does not affect the table, which already holds references to the
        // cells.
        attributes.clear();
        values.clear();
        // The header row comes first, followed by the base volume, PiT group and PiT volume rows.
        DocumentTableCell[][] joinedTable = PiTGroupProfile.concatArrays(headerTable,table);   

        document.addTable(joinedTable, PIT_TABLE_COLUMN_WIDTHS, true);

        document.addNewLine();
        
        // The rollback table is written last, after the blank line that follows the element table.
        addRollbackStatusPriorityTable(document,pitInfo);
        
  }
    
  
  /**
   * An empty cell, added to both columns to make a spacer row.
   */
  private DocumentTableCell addBlankRow()
  {
    return (new DocumentTableCell());
  }
  
  /**
   * Joins the labels with a comma and no space, in list order; for labels A, B and C the result is
   * "A,B,C". The list must hold at least one entry.
   */
  private String getConsolidatedCGPitVolumesString(ArrayList<PITConsistencyGroupViewInfo> cgPitVolumes)
  {
    String cgViewsString = null;
    Trace.getComponent(56).println(Level.INFO,"getConsolidatedCGPitVolumesString :comma separated string of Consistency Group PiT Volumes names of the CG Pit");
    cgViewsString = cgPitVolumes.get(0).getUserAssignedLabel();
    if(cgPitVolumes.size()>1)
    {
      for(int index=1; index < cgPitVolumes.size(); index++)
              cgViewsString = cgViewsString.concat(COMMA+cgPitVolumes.get(index).getUserAssignedLabel());
    }
    return cgViewsString;
 }
  
  /**
   * Returns true as soon as a member's PiT group has a rollback status other than none; an empty
   * array returns false. Each member must have a PiT group.
   */
  private boolean   isRollbackOnCGPit(PITInfo[] associatedPits)
  {
         for (PITInfo pit :  associatedPits) {
            if (pit.getPITGroupInfo().getRollbackStatus().getValue() != PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE) {
                return true;
            }
          }
         return false;
  }
  
  /**
   * The status row is added only while a rollback is in progress on the PiT's group; the priority
   * row is always added. The PiT must have a group.
   */
  private void addRollbackStatusPriorityTable(DocumentWrapper document, PITInfo pitInfo){
	  
      Vector<DocumentTableCell>  attributes     = new Vector<DocumentTableCell>();
      Vector<DocumentTableCell>  values     =  new  Vector<DocumentTableCell>();
      DocumentTableCell cell=null;
      Trace.getComponent(56).println(Level.INFO,"addRollbackStatusPriorityTable :add the rollback details of PiT to profile");
      if(pitInfo.getPITGroupInfo().getRollbackStatus().getValue() != PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE)
      {
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_STATUS")));
        values.add(  new DocumentTableCell(PiTUtils.getRollbackStatusString(pitInfo)));
      }
      attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("ROLLBACK_PRIORITY")));
      cell = new DocumentTableCell(PiTUtils.getRollbackPriorityString(pitInfo));
      cell.setIconURL(getRollbackPriorityIconURLFor(pitInfo));
      values.add(cell);
      
      DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][DETAIL_TABLE_NUMBER_COLUMNS];
      
      for (int index=0; index < (attributes.size()); index++)
      {
         table[index][0] = attributes.get(index);
         table[index][1] = values.get(index);
     }  
      document.addTable(table, DETAIL_TABLE_COLUMN_WIDTHS, true);        
  }

  /**
   * Return an icon url that represents the rollback priority of the
   * PIT group of the specified PIT.
   * 
   * @param pitInfo - the pit info
   * @return - the image url
   */
  private static URL getRollbackPriorityIconURLFor(PITInfo pitInfo)
  {
    URL iconURL = null;
    PITGroupInfo pgInfo = pitInfo.getPITGroupInfo();
    Trace.getComponent(56).println(Level.INFO,"getRollbackPriorityIconURLFor :Get the rollback icon of PiT to profile");
    if(pgInfo != null)
    {
	    switch (pitInfo.getPITGroupInfo().getRollbackPriority().getValue())
	    {
	      case RollbackPriority.ROLLBACK_PRIORITY_HIGHEST :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_HIGHEST"); //$NON-NLS-1$
	        break;
	
	      case RollbackPriority.ROLLBACK_PRIORITY_HIGH :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_HIGH"); //$NON-NLS-1$
	        break;
	
	      case RollbackPriority.ROLLBACK_PRIORITY_MEDIUM :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_MEDIUM"); //$NON-NLS-1$
	        break;
	
	      case RollbackPriority.ROLLBACK_PRIORITY_LOW :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_LOW"); //$NON-NLS-1$
	        break;
	
	      case RollbackPriority.ROLLBACK_PRIORITY_LOWEST :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_LOWEST"); //$NON-NLS-1$
	        break;
	
	      default :
	        iconURL = Resource.getIconURL("ICON_PRIORITY_MEDIUM"); //$NON-NLS-1$
	        break;
	    }
    }

    return iconURL;
  }


  /**
   * Only the first member PiT is examined: the loop always breaks after its first pass. An empty
   * member array returns null.
   */
  private static URL getRollbackPriorityIconURLFor(ConsistencyGroupPITInfo cgPit)
  {
    URL iconURL = null;
    PITInfo[] associatedPits = null;
    Trace.getComponent(56).println(Level.INFO,"getRollbackPriorityIconURLFor :Get the rollback icon of Consistency Group to profile");
    associatedPits = cgPit.getAssociatedPITInfos();
    for (PITInfo pit : associatedPits)
    {
        switch (pit.getPITGroupInfo().getRollbackPriority().getValue())
    {
      case RollbackPriority.ROLLBACK_PRIORITY_HIGHEST :
        iconURL = Resource.getIconURL("ICON_PRIORITY_HIGHEST"); //$NON-NLS-1$
        break;

      case RollbackPriority.ROLLBACK_PRIORITY_HIGH :
        iconURL = Resource.getIconURL("ICON_PRIORITY_HIGH"); //$NON-NLS-1$
        break;

      case RollbackPriority.ROLLBACK_PRIORITY_MEDIUM :
        iconURL = Resource.getIconURL("ICON_PRIORITY_MEDIUM"); //$NON-NLS-1$
        break;

      case RollbackPriority.ROLLBACK_PRIORITY_LOW :
        iconURL = Resource.getIconURL("ICON_PRIORITY_LOW"); //$NON-NLS-1$
        break;

      case RollbackPriority.ROLLBACK_PRIORITY_LOWEST :
        iconURL = Resource.getIconURL("ICON_PRIORITY_LOWEST"); //$NON-NLS-1$
        break;

      default :
        iconURL = Resource.getIconURL("ICON_PRIORITY_MEDIUM"); //$NON-NLS-1$
        break;
    }
        // the first member PiT decides the icon
        break;
    }  
    return iconURL;
  }

  /**
   * Return URL of the appropriate status icon.
   * 
   * @param pitInfo - the pit info
   * @return URL
   */
  private URL getStatusIconURLFor(PITInfo pitInfo)
  {
    switch (pitInfo.getStatus().getValue())
    {
      case PITStatus.PIT_STATUS_OPTIMAL:
        return Resource.getIconURL("ICON_OPTIMAL"); //$NON-NLS-1$
      case PITStatus.PIT_STATUS_FAILED:
        return Resource.getIconURL("ICON_PROPS_FAILED"); //$NON-NLS-1$
      case PITStatus.PIT_STATUS_PURGED:
        return Resource.getIconURL("ICON_OVER_THRESHOLD"); //$NON-NLS-1$
      default :
        Trace.getComponent(56).println(Level.SEVERE,
            "Unknown PiT status of : " + pitInfo.getStatus().getValue()); //$NON-NLS-1$
        return Resource.getIconURL("ICON_NEEDATT"); //$NON-NLS-1$
    }
  }
  
  /**
   * Return URL of the appropriate status icon
   * using the status from the Consistency group PiT object.
   * 
   * @param cgPit - ConsistencyGroupPIT info object.
   * @return URL
   */
  private URL getStatusIconURLFor(ConsistencyGroupPITInfo cgPit)
  {
    Trace.getComponent(56).println(Level.SEVERE,"getStatusIconURLFor: get the status of cgPit"+cgPit.getCGPiTSequenceNumber());
    switch (cgPit.getStatus())
    {
      case -1://-1 indicates a mixed state of the member PiTs
        return Resource.getIconURL("ICON_MIXED"); //$NON-NLS-1$
      case 1:
        return Resource.getIconURL("ICON_OPTIMAL"); //$NON-NLS-1$
      case 2:
        return Resource.getIconURL("ICON_PROPS_FAILED"); //$NON-NLS-1$
      case 3:
        return Resource.getIconURL("ICON_OVER_THRESHOLD"); //$NON-NLS-1$
      default :
        Trace.getComponent(56).println(Level.SEVERE,
            "Unknown Consistency Group PiT status of : " + cgPit.getStatus()); //$NON-NLS-1$
        return Resource.getIconURL("ICON_NEEDATT"); //$NON-NLS-1$
    }
  }

}
