package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ViewSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.ViewsPanel;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.RepositoryCapacityPair;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.table.AvailableCapacity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PITViewProfile {
	
	private zaltevo.v1084api04.sam.jal.StorageArrayFacade m_Facade = null;
	private PITViewInfo[] m_PiTViewInfos = null;
	
	private static final int BOLD = 1;
	private static final int STRONG = 8;
	
	private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
	
	private static final int[] TITLE_COLUMN_WIDTHS = new int[] {0};

	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = new int[] {10, 10, 10, 10, 10, 10, 10, 10, 10};	

	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_TYPE = new int[] {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};	
	
	private static final int[] DETAIL_TABLE_COLUMN_WIDTHS = new int[] {60, 40};
	
	private static final String[] INDENT_LEVEL = {
		"", "",								// Nothing at 0 and 1
		"   ",								// Level 2
		"      ", 							// Level 3
		"         ",						// Level 4
		"            ",					// Level 5
		"               ",					// Level 6
		"                  ", 				// Level 7
	};

	public PITViewProfile (StorageArrayFacade facade) {
		m_Facade = facade;
		m_PiTViewInfos = m_Facade.getStorageArrayInfo().getAllPITViews();
	}

    /**
     *   This method is called to add the report for all PiT Views to the hard copy
     *   output document.
     *@param wrapper  The document to add the report to.  When the PiT feature is not
     *                supported and no PiT Views are present, the return will be immediate
     *                and no report will be produced.
     */
	public void addPiTViewReport(zaltevo.v1084api04.shared.DocumentWrapper wrapper) {
		this.addPiTViewReport(wrapper, m_PiTViewInfos);
	}

    /**
     *   This method is called to add the report for the given PiT Views to the hard copy
     *   output document.
     *@param wrapper  The document to add the report to.  When the PiT feature is not
     *                supported and no PiT Views are given, the return will be immediate
     *                and no report will be produced.
     *@param pitViewInfos  The PiT View infos to use for producing the information
     */
	public void addPiTViewReport(zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo[] pitViewInfos) {
		if (!PiTUtils.isPITFeatureSupported(m_Facade.getStorageArrayInfo())) {
			if ((pitViewInfos == null) || (pitViewInfos.length == 0)) {
				return;
			}
		}

		wrapper.addTextLine(Resource.getString("PROFILE_VIEWS"), STRONG);
		wrapper.addNewLine();
		
		this.addPiTViewSummaryReport(wrapper, pitViewInfos);
		
		wrapper.addNewLine();
		wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD);
		wrapper.addNewLine();

		wrapper.indent();
		for (PITViewInfo pitViewInfo : pitViewInfos) {
			this.addPiTViewReportFor(wrapper, pitViewInfo);
			wrapper.addNewLine();
		}
		wrapper.unindent();
	}

    /**This method is called to add the summary information for all PiT Views to
     *the output document.
     *@param wrapper  The document to add the report to.
     */
	public void addPiTViewSummaryReport(zaltevo.v1084api04.shared.DocumentWrapper wrapper) {
		this.addPiTViewSummaryReport(wrapper, m_PiTViewInfos);
	}
	
    /**This method is called to add the summary information for the given PiT Views to
     *the output document.
     *@param wrapper  The document to add the report to.  If there are no PiT Views,
     *                only a line with a count of zero is added.
     *@param pitViewInfos  The PiT View infos to summarize
     */
	public void addPiTViewSummaryReport(zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo[] pitViewInfos) {
		int[] columnWidths = SUMMARY_TABLE_COLUMN_WIDTHS;
		
		List list = new ArrayList();
		
		if ((pitViewInfos == null) || (pitViewInfos.length == 0))
		{
			wrapper.indent();
			wrapper.addTextLine(MessageFormat.format(Resource.getString("ALL_SNAPSHOT_VOLUMES"), 
				new Object[] { new Integer(0) }), BOLD);
			wrapper.unindent();					
			wrapper.unindent();			
			return;		
		}
		
		String[] summaryLines = ViewSummaryPaneModel.fetchSummaryData(Arrays.asList(pitViewInfos));

		wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"));
		wrapper.addNewLine();   
		
		//show the detail info
		wrapper.indent();        		
		for (String display : summaryLines) {
			if (!display.equals("")) {
				wrapper.addTextLine(display);
			}
		}
		 
		List pitViewCapacityPair = PiTUtils.computePITVolumeAvblCap (Arrays.asList(pitViewInfos), m_Facade);

		// create a view table model
		ViewsPanel.ViewTableModel tableModel = new ViewsPanel.ViewTableModel(m_Facade);

		list.add(Resource.getString("PROFILE_NAME_HEADER"));
		list.add(Resource.getString("TYPE_HEADER"));

		if ((VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)) || (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)) {
			columnWidths = SUMMARY_TABLE_COLUMN_WIDTHS_TYPE;
		}

		list.add(Resource.getString("STATUS_HEADER"));
		list.add(Resource.getString("CAPACITY_HEADER"));				
		list.add(Resource.getString("PROFILE_ASSOCIATED_BASE_VOLUME_HEADER"));				
		list.add(Resource.getString("PROFILE_VIEW_TIMESTAMP_HEADER"));
		list.add(Resource.getString("PROFILE_PIT_TIMESTAMP_HEADER"));
		list.add(Resource.getString("PROFILE_MODE_HEADER"));
		list.add(Resource.getString("PROFILE_TOTAL_REPOSITORY_CAPACITY_HEADER"));				
		list.add(Resource.getString("PROFILE_AVAILABLE_REPOSITORY_CAPACITY_HEADER"));				
		tableModel.setColumnNames(list);

		// set the props
		tableModel.setObjectList(Arrays.asList(pitViewInfos), pitViewCapacityPair);
		wrapper.addTable(tableModel, columnWidths, true);
		wrapper.unindent();

        return;
 	}
	
    /**This method is called to add the detailed information for a PiT View to the specified 
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitViewInfo The PiT View info .  
     */
	public void addPiTViewReportFor (zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo pitViewInfo) {
		this.addPiTViewHeaderFor(wrapper, pitViewInfo);
		this.addPiTViewBaseReportFor (wrapper, pitViewInfo);
	}
	
    /**This method is called to add a report of a consistency group pit volume to the
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitVolumeInfo The Consistency Group pit volume info being reported.  
     */
	public void addCGPitVolumeReportFor (zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITConsistencyGroupViewInfo pitVolumeInfo) {
		this.addCGPitVolumeHeaderFor(wrapper, pitVolumeInfo);
		this.addCGPitVolumeBaseReportFor(wrapper, pitVolumeInfo);
	}
	
    /**This method is called to add the header of a pit volume to the
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitViewInfo The pit volume info being reported.  
     */
	public void addPiTViewHeaderFor(zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo pitViewInfo)
	{
    	String viewName = pitViewInfo.getUserAssignedLabel();    	
    	if (viewName.length() == 0) {
            viewName = Resource.getString("UNNAMED");
        }
		DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("PIT_VIEW_HEADER"), viewName));
		cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_PIT_VOLUME"));
		cell.setAttributes(BOLD);
		cell.setFontSizeIncrement(1);

		wrapper.addTable(new DocumentTableCell[][] {{cell}}, TITLE_COLUMN_WIDTHS);
		
		wrapper.addNewLine();
	}
	
    /**This method is called to add the header of a consistency group pit volume to the
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitVolumeInfo The Consistency Group pit volume info being reported.  
     */
	public void addCGPitVolumeHeaderFor(zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITConsistencyGroupViewInfo pitVolumeInfo)
	{
    	String pitVolumeName = pitVolumeInfo.getUserAssignedLabel();    	
    	if (pitVolumeName.length() == 0) {
            pitVolumeName = Resource.getString("UNNAMED");
        }
		DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("CG_PIT_VOLUME_HEADER"), pitVolumeName));
		cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_CG_PIT_VOLUME"));
		cell.setAttributes(BOLD);
		cell.setFontSizeIncrement(1);

		wrapper.addTable(new DocumentTableCell[][] {{cell}}, TITLE_COLUMN_WIDTHS);
		
		wrapper.addNewLine();
	}
	
    /**This method is called to add the details of a consistency group pit volume to the
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitVolumeInfo The Consistency Group pit volume info being reported.  
     */
	public void addCGPitVolumeBaseReportFor (zaltevo.v1084api04.shared.DocumentWrapper wrapper,PITConsistencyGroupViewInfo pitVolumeInfo) {
		// Put the status (with icon) and certain other information about this view
		zaltevo.v1084api04.shared.DocumentTableCell cell;

		boolean pitTimeNotApplicable = false;
		
		// reverting (2) or unknown (0) status has no PiT time
		if ((pitVolumeInfo.getStatus() == 2) || (pitVolumeInfo.getStatus() == 0))
		{
			pitTimeNotApplicable = true;		
		} 
		
		java.util.Vector labelCells = new java.util.Vector();
		java.util.Vector valueCells = new java.util.Vector();
		
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "addCGPitVolumeBaseReportFor :add the Consistency Group Pit Volumedetailed section to pit volume profile", new Object [] {});
		// Status
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_STATUS")));
		cell = new zaltevo.v1084api04.shared.DocumentTableCell(pitVolumeInfo.getStatusString());
		cell.setIconURL(getStatusIconURLFor(pitVolumeInfo));
		valueCells.add (cell);		

		// view timestamp
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_VOLUME_TIMESTAMP")));
		valueCells.add(new DocumentTableCell(zaltevo.v1084api04.sam.util.DateTimeUtils.getDateTimeString(pitVolumeInfo.getViewTime()).toString()));
				
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_TIMESTAMP")));
		if (pitTimeNotApplicable)
		{
			valueCells.add(new DocumentTableCell(Resource.getString("PIT_VIEW_NOT_APPLICABLE")));
		}
		else
		{
			valueCells.add(new DocumentTableCell(zaltevo.v1084api04.sam.util.DateTimeUtils.getDateTimeString(pitVolumeInfo.getPitTime()).toString()));
		}

		// Total Member Pit Volumes		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CG_PIT_VOLUME_TOTAL_MEMBER_VOLS")));
		if (pitVolumeInfo.getAssociatedViewInfos() != null)
		{
    		valueCells.add (new DocumentTableCell(new Integer(pitVolumeInfo.getAssociatedViewInfos().length).toString()));
		}
		else
		{
    		valueCells.add (new DocumentTableCell(Resource.getString("UNKNOWN")));
		}
		
		// Total Repositories		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_NUMBER_OF_REPOSITORY_VOLS")));
		valueCells.add (new DocumentTableCell(new Integer(PiTUtils.getTotalRepositoryVolumes(pitVolumeInfo)).toString()));

		DocumentTableCell[][] tableCells = new zaltevo.v1084api04.shared.DocumentTableCell[labelCells.size()][2];
		for (int i=0; i<labelCells.size(); i++) {
			tableCells[i][0] = (DocumentTableCell) labelCells.get(i); 
			tableCells[i][1] = (DocumentTableCell) valueCells.get(i); 
		}
		wrapper.addTable(tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true);
		
		
	}

    /**This method is called to add the details of a pit volume to the
     *output document.
     *@param wrapper The document to add the report to.  
     *@param pitViewInfo The pit volume info being reported.  
     */
	public void addPiTViewBaseReportFor (zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo pitViewInfo) {
		String basePitVolumeName = null;
		// access mode 2 is read-only, view status 2 is stopped
		boolean readOnly = ((pitViewInfo.getAccessMode().getValue() == 2) ? true : false);
		boolean stoppedFlag = ((pitViewInfo.getStatus().getValue() == 2) ? true : false);		
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		
		java.util.Vector labelCells = new java.util.Vector();
		java.util.Vector valueCells = new java.util.Vector();
		
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "addPiTViewBaseReportFor :add the pit volume detailed section to pit volume profile: " + pitViewInfo.getUserAssignedLabel(), new Object [] {});
		// Status

		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_STATUS")));
		DocumentTableCell cell = new zaltevo.v1084api04.shared.DocumentTableCell(pitViewInfo.getStatusString());
		cell.setIconURL(getStatusIconURLFor(pitViewInfo));
		valueCells.add (cell);		
		
		// Volume Copy Type
		if ((VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 5)) || (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0))
		{
			labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PROFILE_PIT_VOLUME_COPY_TYPE")));
			valueCells.add(new DocumentTableCell(pitViewInfo.getVolumeCopyType()));						
		}		
		
		// Capacity In Use		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PIT_CAPACITY")));
		long capcityCell = pitViewInfo.getCapacity() ;
		valueCells.add(
				new zaltevo.v1084api04.shared.DocumentTableCell(
					DisplayCapacity.format(capcityCell, 
							true).toString()));
		

		
		// View Timestamp
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_TIMESTAMP")));
		String viewTimeStamp =  zaltevo.v1084api04.sam.util.DateTimeUtils.getDateTimeString (pitViewInfo.getViewTime());
		valueCells.add(new DocumentTableCell(viewTimeStamp));
		
		
		// PiT Timestamp
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PIT_TIMESTAMP")));
		if (!stoppedFlag && pitViewInfo.getBasePITInfo() != null)
		{
			String pitTimestamp = zaltevo.v1084api04.sam.util.DateTimeUtils.getDateTimeString(pitViewInfo.getBasePITInfo().getPitTimestamp());
			valueCells.add(new DocumentTableCell(pitTimestamp));		
		}
		else 
		{
			valueCells.add(new DocumentTableCell(Resource.getString("PIT_VIEW_NOT_APPLICABLE")));		
		}
		
		// Base Volume		
		if (pitViewInfo.getBaseVolumeInfo() != null) {
			basePitVolumeName = pitViewInfo.getBaseVolumeInfo().getUserAssignedLabel();
		}
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PITGROUP_ASSOCIATED_BASE_VOL")));
		valueCells.add(new DocumentTableCell(basePitVolumeName));
				
		// World Wide Name
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_WWN")));
		valueCells.add(new DocumentTableCell(pitViewInfo.getWorldWideNameString()));
		
		// Preferred Owner		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_PREFERRED_OWNER")));
		valueCells.add(new DocumentTableCell(
				MessageFormat.format(Resource.getString("CONTROLLER"), 
					pitViewInfo.getPreferredManagerInfo().getControllerSlotName())));
		
		
		// Current Owner
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("PIT_VIEW_CURRENT_OWNER")));
		valueCells.add(new DocumentTableCell(
				MessageFormat.format(Resource.getString("CONTROLLER"), 
					pitViewInfo.getCurrentManagerInfo().getControllerSlotName())));
		

		DocumentTableCell[][] tableCells = new zaltevo.v1084api04.shared.DocumentTableCell[labelCells.size()][2];
		for (int i=0; i<labelCells.size(); i++) {
			tableCells[i][0] = (DocumentTableCell) labelCells.get(i); 
			tableCells[i][1] = (DocumentTableCell) valueCells.get(i); 
		}
		wrapper.addTable(tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true);
		
		// clear the cells
		labelCells.clear();
		valueCells.clear();
		
		// show the FRC details
		if (VolumeUtils.isFeatureEnabled(storageArrayInfo, 47))
		{
			addFlashCacheSection(wrapper, pitViewInfo, storageArrayInfo);
		}
		
		// Only add Repository section for Read/Write Views.
		if (!readOnly)
		{
			addRepositorySection(wrapper, pitViewInfo);
		}

		addHostAccessSection(wrapper, pitViewInfo, readOnly);

	}

	private void addFlashCacheSection(
			zaltevo.v1084api04.shared.DocumentWrapper wrapper, 
			PITViewInfo pitViewInfo,
			StorageArrayInfo storageArrayInfo
			) {
		java.util.Vector labelCells = new java.util.Vector();
		java.util.Vector valueCells = new java.util.Vector();
		zaltevo.v1084api04.shared.DocumentTableCell[][] tableCells = null;  

        zaltevo.v1084api04.sam.jal.FlashCacheInfo frcInfo = pitViewInfo.getFlashCacheInfo();
		
		//add the FLASH_CACHE Section 
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "addFlashCacheSection :add the FRC details to pit volume profile:" + pitViewInfo.getUserAssignedLabel(), new Object [] {});
		wrapper.addNewLine();

		// FRC Status
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("FLASH_CACHE")));
		String status = Resource.getString("UNKNOWN"); 
        if (pitViewInfo.isFlashCacheEnabled())
        {
        	status = Resource.getString("FRC_STATUS_ENABLED"); 
        }
        else
        {
        	status = Resource.getString("FRC_STATUS_DISABLED"); 
        }
		valueCells.add(new DocumentTableCell(status));

		// status 4 is a failed flash cache
		if ((frcInfo != null) && 
			 (frcInfo.getFlashCacheBase().getStatus().getValue() != 4)){
			// FRC Name
			labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FLASH_CACHE_NAME")));
			valueCells.add(new DocumentTableCell(frcInfo.getUserAssignedLabel()));

			labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FLASH_CACHE_TYPE")));
			valueCells.add(new DocumentTableCell(Resource.getString("READ")));
			
		}
		if (labelCells.size() > 0)
		{
			tableCells = new zaltevo.v1084api04.shared.DocumentTableCell[labelCells.size()][2];
			for (int i=0; i<labelCells.size(); i++) {
				tableCells[i][0] = (DocumentTableCell) labelCells.get(i); 
				tableCells[i][1] = (DocumentTableCell) valueCells.get(i); 
			}
			wrapper.addTable(tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true);
		}
	
	}

	/**
	* add host access and lun mapping section to the document
	* @param wrapper
	* @param pitViewInfo
	* @param readOnly
	*/
	private void addHostAccessSection(zaltevo.v1084api04.shared.DocumentWrapper wrapper, PITViewInfo pitViewInfo, boolean readOnly) {
		
		java.util.Vector labelCells = new java.util.Vector();
		java.util.Vector valueCells = new java.util.Vector();
		zaltevo.v1084api04.shared.DocumentTableCell[][] tableCells = null;  
		
		//add the Host Access Section 
		wrapper.addNewLine();
		wrapper.addTextLine(INDENT_LEVEL[2] + Resource.getString("HOST_ACCESS"), BOLD);
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "addHostAccessSection :add the host details to pit volume profile:" + pitViewInfo.getUserAssignedLabel(), new Object [] {});
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_MAPPED_WITH")));
		valueCells.add(new DocumentTableCell(getAccessibleByInfo(pitViewInfo)));
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_LUN_ID")));
		valueCells.add(new DocumentTableCell(getLUNId(pitViewInfo)));
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("MODE")));
		if(readOnly){
			valueCells.add(new DocumentTableCell(Resource.getString("READ_MODE")));
		}
		else{
			valueCells.add(new DocumentTableCell(Resource.getString("READ_WRITE_MODE")));
		}
		tableCells = new zaltevo.v1084api04.shared.DocumentTableCell[labelCells.size()][2];
		for (int i=0; i<labelCells.size(); i++) {
			tableCells[i][0] = (DocumentTableCell) labelCells.get(i); 
			tableCells[i][1] = (DocumentTableCell) valueCells.get(i); 
		}
		wrapper.addTable(tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true);
		
	}

	/**
	 * add the repository part of the report
	 * @param wrapper
	 * @param pitViewInfo
	 */
	private void addRepositorySection(DocumentWrapper wrapper, PITViewInfo pitViewInfo) {
		java.util.Vector labelCells = new java.util.Vector();
		java.util.Vector valueCells = new java.util.Vector();
		zaltevo.v1084api04.shared.DocumentTableCell[][] tableCells = null;  
		
		wrapper.addNewLine();
		wrapper.addTextLine(INDENT_LEVEL[2] + Resource.getString("REPOSITORY"), BOLD);
		
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "addRepositorySection :add the repository volume details to pit volume profile:" + pitViewInfo.getUserAssignedLabel(), new Object [] {});
		// Total Repositories		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_NUMBER_OF_REPOSITORY_VOLS")));
		valueCells.add (new DocumentTableCell(new Integer(pitViewInfo.getConcatVolumeInfo().getMemberCount()).toString()));

		// Repository Status		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_STATUS")));
		DocumentTableCell cell = new zaltevo.v1084api04.shared.DocumentTableCell(pitViewInfo.getConcatVolumeInfo().getStatusString());
		cell.setIconURL(getStatusIconURLFor(pitViewInfo.getConcatVolumeInfo()));
		valueCells.add (cell);
		
		// Repository Capacity		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_CAPACITY")));
		valueCells.add(
			new zaltevo.v1084api04.shared.DocumentTableCell(
				DisplayCapacity.format(pitViewInfo.getConcatVolumeInfo().getAggregateCapacity(), 
					true).toString()));

				
		// Repository Used and Available Capacity		
		List pitViewCapacityPair = PiTUtils.computePITViewCapacityPair(Arrays.asList(new PITViewInfo[] { pitViewInfo }), m_Facade);

				
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_USED_CAPACITY")));
		valueCells.add(new DocumentTableCell(new AvailableCapacity(((RepositoryCapacityPair)pitViewCapacityPair.get(0)).getUsedCapacity().longValue(),
				pitViewInfo.getConcatVolumeInfo().getAggregateCapacity()).toString()));

		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PIT_VIEW_REPOSITORY_AVAILABLE_CAPACITY")));
		valueCells.add (new DocumentTableCell(new AvailableCapacity(((RepositoryCapacityPair)pitViewCapacityPair.get(0)).getAvailableCapacity().longValue(),
				pitViewInfo.getConcatVolumeInfo().getAggregateCapacity()).toString()));
		
		
		labelCells.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PITGROUP_RPOSITORY_FULL_ALERT")));
		valueCells.add (new DocumentTableCell(new Integer(pitViewInfo.getFullWarnThreshold()).toString() 
				+ Resource.getString("PERCENTAGE")));
		

		tableCells = new zaltevo.v1084api04.shared.DocumentTableCell[labelCells.size()][2];
		for (int i=0; i<labelCells.size(); i++) {
			tableCells[i][0] = (DocumentTableCell) labelCells.get(i); 
			tableCells[i][1] = (DocumentTableCell) valueCells.get(i); 
		}
		wrapper.addTable(tableCells, DETAIL_TABLE_COLUMN_WIDTHS, true);
		
		// clear the cells
		labelCells.clear();
		valueCells.clear();
		
	}
	
	/**
	 * Returns URL of the status icon for a PiT View
	 * <br>
	 *
	 * @param pitViewInfo    <code>PITViewInfo</code> Info to get Icon URL
	 * @return  URL of the Icon.
	 */

	private java.net.URL getStatusIconURLFor(PITViewInfo pitViewInfo) {
		if (pitViewInfo.getOffline())
			return Resource.getIconURL("ICON_PROPS_FAILED");

		switch (pitViewInfo.getStatus().getValue()) {
			case 0:
				return Resource.getIconURL("ICON_UNKNOWN");
			case 1:
				return Resource.getIconURL("ICON_OPTIMAL");
			case 2:
				return Resource.getIconURL("ICON_STOPPED");
			case 3:
				return Resource.getIconURL(
                        "ICON_PROPS_FAILED");
			case 4:
				return Resource.getIconURL(
                        "ICON_OVER_THRESHOLD");
			case 5:
				return Resource.getIconURL("ICON_FAILED");
			default:
				 Trace.getComponent(56).println(java.util.logging.Level.SEVERE, "Unknown PiT View status of : " + 
                                                                 pitViewInfo.getStatus().getValue(), new Object [] {});
				return Resource.getIconURL("ICON_NEEDATT");
		}
	}

	private java.net.URL getStatusIconURLFor(PITConsistencyGroupViewInfo cgPitViewInfo) {
		
		 Trace.getComponent(56).println(java.util.logging.Level.INFO, "getStatusIconURLFor :Get the status icon of Consistency Group PiT volume to profile", new Object [] {});
		if (cgPitViewInfo.getOffline())
			return Resource.getIconURL("ICON_PROPS_FAILED");

		switch (cgPitViewInfo.getStatus()) {
			case 0:
				return Resource.getIconURL("ICON_UNKNOWN");
			case 1:
				return Resource.getIconURL("ICON_OPTIMAL");
			case 2:
				return Resource.getIconURL("ICON_STOPPED");
			case 3:
				return Resource.getIconURL(
                        "ICON_PROPS_FAILED");
			case 4:
				return Resource.getIconURL(
                        "ICON_OVER_THRESHOLD");
			case 5:
				return Resource.getIconURL("ICON_FAILED");
			case -1:
				return Resource.getIconURL("ICON_EMPTY");
			case -2:
				return Resource.getIconURL("ICON_MIXED");
			default:
				 Trace.getComponent(56).println(java.util.logging.Level.SEVERE, "Unknown CG PiT Volume status of : " + 
                                                                 cgPitViewInfo.getStatus(), new Object [] {});
				return Resource.getIconURL("ICON_NEEDATT");
		}
	}
	
	/**
	 * Returns URL of the status icon for Concat Volume Type (Repository)
	 * <br>
	 *
	 * @param info    <code>ConcatVolumeInfo</code> Info to get Icon URL
	 * @return  URL of the Icon.
	 */

	private java.net.URL getStatusIconURLFor(ConcatVolumeInfo info) {
		switch (info.getStatus().getValue()) {
			case 1:
				return Resource.getIconURL("ICON_OPTIMAL");
			case 2:
				return Resource.getIconURL("ICON_PROPS_DEGRADED");
			case 3:
				return Resource.getIconURL("ICON_PROPS_FAILED");
			default:
				 Trace.getComponent(56).println(java.util.logging.Level.SEVERE, "Unknown Concat Volume Member status of : " + 
                                                                 info.getStatus().getValue(), new Object [] {});
				return Resource.getIconURL("ICON_NEEDATT");
		}
	}


    /**
     * Returns the mapping description for a PiT Volume
     * <br>
     *
     * @param info    <code>PITViewInfo</code> Info to get host info
     * @return  mapping description
     */
    private String getAccessibleByInfo(PITViewInfo info)
    {                                              
    	String mapping = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    	LunMappingInfo[] lunMappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(info.getSymbolReference());
		if (lunMappings.length == 0) 
		{
			// this is unmapped
			mapping = Resource.getString("PIT_VIEW_NONE");
		}
    	else
    	{
            LunMappingInfo lunMappingInfo = lunMappings[0];
    		TopologyElement te = lunMappingInfo.getTopologyElement();
    		if (te == null)
    		{
    			mapping = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    		}
    		// 8 default, 3 host, 4 cluster mapping
    		switch (lunMappingInfo.getType().getValue())
			{
    			case 8:
    				mapping = Resource.getString("PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME");
    				break;
    			case 3:
    				mapping = Resource.getString("PROFILE_LUN_MAPPING_HOST_NAME") + " " +  ((HostInfo)te).getHostLabel();
    				break;
    			case 4:
    				mapping = Resource.getString("PROFILE_LUN_MAPPING_GROUP") + " " +  ((ClusterInfo)te).getClusterLabel();
    				break;
    			default:

                    break;
			}
    	} 

        return mapping;
    }
    
    /**
     * Get the LUN ID
     * <br>
     *
     * @param info    <code>PITViewInfo</code> Info to get host info
     * @return  LUN
     */
    private String getLUNId (PITViewInfo info)                                          
    {
    	String lunId;
    	
    	LunMappingInfo[] lunMappings = m_Facade.getStorageArrayInfo().getLunMappingInfoFor(info.getSymbolReference());
		if (lunMappings.length == 0) 
		{
			lunId = Resource.getString("NOT_APPLICABLE");			        
        }      			
		else 
		{ 
    		lunId = new Integer(lunMappings[0].getLun()).toString();
		}
		
		return lunId;    	
    }
}
