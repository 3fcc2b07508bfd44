/*
 * Builds the flash cache section of a profile report in a DocumentWrapper, from the
 * StorageArrayInfo and flash cache list read through the facade when the object is created.
 * addFlashCacheReport writes a heading and a summary from FlashCacheSummaryPaneModel. It then
 * writes, for each flash cache, a name row, a label/value details table, a table of the cache's
 * drives and a row of its enabled volumes. addFlashCacheReportFor and
 * addSingleTypeReportWithLinkFor write the same block for one cache, the latter adding a header
 * and action links. The helpers share the document's indent level, and addFlashCacheDriveTableFor
 * ends with an unindent that pairs with the indent its callers make just before it.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.FlashCacheSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.performancemonitor.Counter;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;

public class FlashCacheProfile 
{
	
	/**
	 * Action command strings passed with the two links, so the listener can tell which link was
	 * chosen.
	 */
	public static final String PHYSICAL_VIEW_LINK = "ViewPhysicalComponents";
	public static final String VIEW_STATISTCS_ACTION = "ViewStatistics";
		
	private static final int NUMBER_COLUMNS = 2; 	
	/**
	 * One width for the single-cell title table built by addFlashCacheReportHeaderFor.
	 */
	private static final int[] TITLE_COLUMN_WIDTHS = {0};
    /**
     * Drive table widths: two entries for tray and slot, three when a drawer column sits between
     * them.
     */
    private static final int[] COLUMN_WIDTH_NON_WEMBELY = {40, 90};
    private static final int[] COLUMN_WIDTH_WEMBELY = {40, 80, 90};
	private final int[] TABLE_WIDTHS_ASSOCIATED_LINKS = {500, 500};
	/**
	 * Summary table widths; which of the eight-, seven- or six-entry arrays is used depends on
	 * whether features 21 and 22 are supported.
	 */
	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10, 10};
	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_FIRST = {10, 10, 10, 10, 10, 10, 10};
	private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_SECOND = {10, 10, 10, 10, 10, 10,};
	/**
	 * Converts the analytics start time from seconds to milliseconds, e.g. 1,700 seconds becomes
	 * 1,700,000 ms.
	 */
	private static final long MILLIES_FACTOR = 1000l;	

	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo; 
	/**
	 * Every flash cache on the array; the summary and the full report iterate over it, and the
	 * details method writes nothing when it is empty.
	 */
	private FlashCacheInfo[] m_FlashCaches;
	/**
	 * Set by addFlashCacheReportDetails when analytics are running, and kept between calls.
	 */
	private FlashCacheAnalyticsData m_AnalyticsData;

	
	
	/**
	 * 
	 * @param facade
	 */
	public FlashCacheProfile(StorageArrayFacade facade)
	{
		// The array info and flash cache list are read once here; the report methods use these
		// fields and only analytics are fetched again later.
		m_Facade = facade;
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_FlashCaches  = m_StorageArrayInfo.getFlashCacheInfo();
	}
	
	/**
	 * Writes one cache's block with a header and a link row whose links go to listener. The first
	 * indent is balanced by the drive table's trailing unindent and the second by the final
	 * unindent.
	 */
	public void addSingleTypeReportWithLinkFor(DocumentWrapper doc, FlashCacheInfo flashCacheInfo, ActionListener listener)
	{

			addFlashCacheReportHeaderFor(doc, flashCacheInfo);
			addFlashCacheLinkFor(doc, flashCacheInfo, listener);
			addFlashCacheReportDetails(doc, flashCacheInfo);

			doc.indent();
			addFlashCacheDriveTableFor(doc, flashCacheInfo);

			doc.indent();
			addFlashCacheEnabledVolumeTable(doc, flashCacheInfo);
			doc.unindent();		
	}

	public void  addFlashCacheEnabledVolumeTable(DocumentWrapper doc, FlashCacheInfo flashCacheInfo)
	{
		DocumentTableCell table[][] = new DocumentTableCell[1][NUMBER_COLUMNS];
				
		table[0][0] = new DocumentTableCell(Resource.getString("FRC_ENABLED_VOLUMES"));
		// The leading spaces offset the volume text inside the second 500-wide column.
		table[0][1] = new DocumentTableCell("               " + SamUtilities.getFlashCacheEnabledVolumes(m_StorageArrayInfo, flashCacheInfo));

		doc.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
		doc.addNewLine();
	}
	
	
	/**
	 * Collects label and value cells in two parallel lists, then turns them into a two-column
	 * table. Every label add has a matching value add, so index i in both lists is one row; empty
	 * cell pairs act as spacer rows.
	 */
	public void addFlashCacheReportDetails(DocumentWrapper doc, FlashCacheInfo flashCacheInfo) 
	{

		String startTimeStr = Resource.getString("NOT_AVAILABLE");
		String	duration		= Resource.getString("NOT_AVAILABLE");

		String driveTypeStr			= "";
		String numDrivesStr			= "";
		String currentCapacityStr	= "";
		String maxCapacityStr		= "";
		String allowedCapacityStr	= "";
		String didValueStr			= "";
		String locateAttrib			= "";
		String rawCapacityStr	  	= "";
		String driveCapacityStr		= "";
		
		
		// To hold the label/value pairs
		ArrayList labelCol = new ArrayList();
		ArrayList valueCol = new ArrayList();
		int maxLabelWidth = 0;

		// The whole body is inside this check, so with no flash caches on the array the method
		// adds nothing to the document.
		if (m_FlashCaches.length > 0) {
			// Drives in this cache, used further down for the drive capacity row.
			DriveInfo[] assignedDrives = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());
		

		// Flash Cache status
		labelCol.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_STATUS")));
		DocumentTableCell statusCell = new DocumentTableCell(flashCacheInfo.getFlashCacheStatusString());
		// The icon comes from the cache's base status code through getFcStatusUrl.
		statusCell.setIconURL(getFcStatusUrl(flashCacheInfo, m_StorageArrayInfo));
		valueCol.add(statusCell);

		// Start time and duration from analytics
		if (flashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == 2)	{

			// This block runs only when the analytics status value is 2. A failed fetch is logged
			// at SEVERE and the timing rows are still written.
			try {
				m_AnalyticsData = m_Facade.getFlashCacheAnalytics(flashCacheInfo).getAnalyticsData();
			} catch (Exception e){
				Trace.getComponent(117).printStackTrace(Level.SEVERE, e);
			}

			if (m_AnalyticsData != null)
				{
				// The start time is in seconds, so it is scaled to milliseconds before formatting.
				startTimeStr = DateTimeUtils.getDateTimeString(m_AnalyticsData.getStartTime() * MILLIES_FACTOR);
				// The Counter is given the start time and the current time in milliseconds, and
				// its text is used as the duration.
				Counter clock = new Counter(1, m_AnalyticsData.getStartTime() * MILLIES_FACTOR, Calendar.getInstance().getTimeInMillis());
				duration = clock.getText();
				clock.start(m_AnalyticsData.getStartTime() * MILLIES_FACTOR);
				}
			
			
			// Modeling status is a label with an icon and an empty value cell. The start time and
			// duration rows show the not-available text unless analytics data was obtained.
			DocumentTableCell modelingStatusCell = new DocumentTableCell(Resource.getString("FLASH_CACHE_MODELING_STATUS"));
			modelingStatusCell.setIconURL(Resource.getIconURL("ICON_PERFMODELING_RUNNING"));
			labelCol.add(modelingStatusCell);
			valueCol.add(new DocumentTableCell());
			labelCol.add(new DocumentTableCell(Resource.getString("START_TIME")));
			valueCol.add(new DocumentTableCell(startTimeStr));
			labelCol.add(new DocumentTableCell(Resource.getString("DURATION")));
			valueCol.add(new DocumentTableCell(duration));
		}
	
		// empty line
		labelCol.add(new DocumentTableCell());
		valueCol.add(new DocumentTableCell());      
      
		labelCol.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_TYPE")));
		valueCol.add(new DocumentTableCell(flashCacheInfo.getFlashCacheTypeString()));

		labelCol.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_APP_TYPE")));
		valueCol.add(new DocumentTableCell(flashCacheInfo.getFlashCacheConfigTypeString()));

		// empty line
		labelCol.add(new DocumentTableCell());
		valueCol.add(new DocumentTableCell());      

      
      // The maximum comes from the array's feature parameters, while current capacity comes from
      // this cache.
      String totalCapacityStr = DisplayCapacity.format(m_StorageArrayInfo.getFeatureParameters().getMaxFlashCacheSize(), true).toString();
	  labelCol.add(new DocumentTableCell(Resource.getString("FRC_MAX_CAPACITY")));
	  valueCol.add(new DocumentTableCell(totalCapacityStr));

      currentCapacityStr = DisplayCapacity.format(flashCacheInfo.getCurrentUsedCapacity(), true).toString();
	  labelCol.add(new DocumentTableCell(Resource.getString("FRC_CURRENT_CAPACITY")));
	  valueCol.add(new DocumentTableCell(currentCapacityStr));
      
      String allowedCap = SamUtilities.calculateMaxExpandableCapacity(m_StorageArrayInfo, flashCacheInfo);
	  labelCol.add(new DocumentTableCell(Resource.getString("FRC_ALLOWED_CAPACITY")));
	  valueCol.add(new DocumentTableCell(allowedCap));
      
      String driveCapacity = SamUtilities.getDriveCapacities(m_StorageArrayInfo, assignedDrives);
	  labelCol.add(new DocumentTableCell(Resource.getString("FRC_DRIVE_CAPACITY")));
	  valueCol.add(new DocumentTableCell(driveCapacity));
      
	  // empty line
	  labelCol.add(new DocumentTableCell());
	  valueCol.add(new DocumentTableCell());      

	  // Heading row for the quality-of-service rows; the rows below it are indented with three
	  // spaces.
	  DocumentTableCell qosCell = new DocumentTableCell(Resource.getString("PROFILE_QUALITY_OF_SERVICE"));  
	  qosCell.setAttributes(1);
      
	  labelCol.add(qosCell);
	  valueCol.add(new DocumentTableCell());

      // Security code 3 sets both values to yes, code 2 sets only the label value to yes, and any
      // other code leaves both as no.
      String isSecure = Resource.getString("NO");
      String secLabel= Resource.getString("NO");
      
      if (flashCacheInfo.getSecurityType().getValue() == 3)	
      {
    	  	isSecure = Resource.getString("YES");
    	  	secLabel= Resource.getString("YES");    	   	  	   
      }
      else if (flashCacheInfo.getSecurityType().getValue() == 2)	
      {
    	   	isSecure = Resource.getString("NO");
    	   	secLabel= Resource.getString("YES");    		    	 
      }
	
      // Set from the protection information flag of the cache's drives.
      String isPICapable = Resource.getString("NO");
      if(!flashCacheInfo.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable())
      {
    	  isPICapable = Resource.getString("NO");
      }
      else
      {
    	  isPICapable = Resource.getString("YES");
      }

      // Security rows appear only when feature 21 is supported, and the PI row only when feature
      // 22 is.
      if (VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21))
      {
    	  labelCol.add(new DocumentTableCell("   " + Resource.getString("FRC_SECURITY_LABEL")));
    	  valueCol.add(new DocumentTableCell(secLabel));
    	  labelCol.add(new DocumentTableCell("   " + Resource.getString("FRC_SECURE_LABEL")));
          valueCol.add(new DocumentTableCell(isSecure));	   
      }
      
      if (VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22))
      {
          labelCol.add(new DocumentTableCell("   " + Resource.getString("INFO_PI_CAPABLE")));
          valueCol.add(new DocumentTableCell(isPICapable));
      }

      // Column widths of 40 and maxLabelWidth.
      int [] columnWidths  = new int [2];
      columnWidths[0] =  40;
      columnWidths[1] =  maxLabelWidth;      
      DocumentTableCell[][] labelValueSet = new DocumentTableCell[labelCol.size()][NUMBER_COLUMNS];
      	  			
      // Zips the parallel lists into rows; e.g. five labels give a 5x2 array.
      for(int i = 0; i < labelCol.size(); i++)
      {
   	      	
      	labelValueSet[i][0] = (DocumentTableCell)labelCol.get(i);
      	labelValueSet[i][1] = (DocumentTableCell)valueCol.get(i);
      }
		
      // The details table is written one indent level deeper, and the level is restored
      // afterwards.
      doc.indent();
      doc.addTable(labelValueSet, columnWidths, true);
      doc.addNewLine();
      doc.unindent();
			
      labelCol.clear();
      valueCol.clear();
	}
		
		
		
	}
	
	/**
	 * Writes a heading and a table of the cache's drives with their tray, optional drawer and
	 * slot. The first row of each column list holds a header cell, so N drives give N+1 rows. The
	 * method ends with an unindent, so callers indent just before calling it.
	 */
	public void addFlashCacheDriveTableFor(DocumentWrapper doc, FlashCacheInfo flashCacheInfo)
	{
		ArrayList tray = new ArrayList();
		ArrayList drawer = new ArrayList();
        ArrayList slot = new ArrayList();
        
		// Drives that belong to this flash cache, despite the variable's name.
		DriveInfo[] unassignedDrives = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());
		
		Vector sortedDrives = new Vector();
		
		for(int i = 0; i < unassignedDrives.length; i++) {
			sortedDrives.add(unassignedDrives[i]);
		}
		
		// Uses DriveInfo's natural ordering, so the rows follow that order.
		Collections.sort(sortedDrives);
		
		doc.addTextLine(Resource.getString("FLASH_CACHE_ASSIGNED_DRIVES"), 1);
		
		DocumentTableCell headerTr = new DocumentTableCell();
		headerTr.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_TRAY"));
	    headerTr.setAttributes(1);
		tray.add(headerTr);
		DocumentTableCell headerDr = new DocumentTableCell();
		headerDr.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_DRAWER"));
	    headerDr.setAttributes(1);
		drawer.add(headerDr);
		DocumentTableCell headerSl = new DocumentTableCell();
		headerSl.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_SLOT"));
	    headerSl.setAttributes(1);
		slot.add(headerSl);
		
		for(int i = 0; i < sortedDrives.size(); i ++) {
			
			DocumentTableCell dtcTray			= new DocumentTableCell();
			DocumentTableCell dtcDrawer			= new DocumentTableCell();
            DocumentTableCell dtcSlot			= new DocumentTableCell();
			
			dtcTray.setText(Integer.toString(((DriveInfo)sortedDrives.get(i)).getLocationInfo().getTrayInfo().getTrayId()));
			tray.add(dtcTray);
			// A drawer location of -1 is shown as a dash.
			String drawerLocation = "-";
			if (((DriveInfo)sortedDrives.get(i)).getDrawerLocation() != -1)
				drawerLocation = Integer.toString(((DriveInfo)sortedDrives.get(i)).getDrawerLocation());				
			dtcDrawer.setText(drawerLocation);
			drawer.add(dtcDrawer);
            dtcSlot.setText(((DriveInfo)sortedDrives.get(i)).getPositionName());
            slot.add(dtcSlot);
		}
        
       int [] columnWidths;
       DocumentTableCell[][] rowValues;
       // With a tray of that kind in the array, the drawer column is included; otherwise only tray
       // and slot are shown and the drawer list is ignored.
       if (ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo)) {
           columnWidths = COLUMN_WIDTH_WEMBELY;
           rowValues = new DocumentTableCell[tray.size()][3];
           for(int i=0; i< tray.size(); i++)
           {
               rowValues[i][0] =  (DocumentTableCell)tray.get(i);
               rowValues[i][1] =  (DocumentTableCell)drawer.get(i);
               rowValues[i][2] =  (DocumentTableCell)slot.get(i);
           }
       }
       else {
           columnWidths = COLUMN_WIDTH_NON_WEMBELY;
           rowValues = new DocumentTableCell[tray.size()][2];
           for(int i=0; i< tray.size(); i++)
           {
               rowValues[i][0] =  (DocumentTableCell)tray.get(i);
               rowValues[i][1] =  (DocumentTableCell)slot.get(i);
           }
       }
		
		

       // The closing unindent balances the indent callers make before calling this method.
       doc.addTable(rowValues, columnWidths, true);
	   doc.addNewLine();
	   doc.unindent();
	}
	
	
	/**
	 * Writes the summary heading, each non-empty summary text line, and a table built from the
	 * facade's table model over every flash cache.
	 */
	public void addFlashCacheReportSummary(DocumentWrapper doc) 
	{
		String[] summaryText = FlashCacheSummaryPaneModel.fetchSummaryData(Arrays.asList(m_FlashCaches), m_Facade);			
		FlashCacheSummaryPaneModel.FlashCacheTableModel flashCacheTableModel = new FlashCacheSummaryPaneModel.FlashCacheTableModel(m_Facade);
        doc.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
        doc.addNewLine();       		
        
        doc.indent();
        for(int i=0; i < summaryText.length; i++)
        {
            // Null or empty summary strings are skipped so they leave no blank lines.
            if(summaryText[i] != null && !summaryText[i].equals(""))
                doc.addTextLine(summaryText[i]);
        }
        
        flashCacheTableModel.setObjectList((Arrays.asList(m_FlashCaches)));
        // With neither feature 21 nor 22 supported the six-entry widths are used; e.g. only
        // feature 21 gives seven entries and both give eight.
        if (!VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) && !VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)) {
        doc.addTable(flashCacheTableModel, SUMMARY_TABLE_COLUMN_WIDTHS_SECOND, true);
        }
        else if (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) && VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)) {
            doc.addTable(flashCacheTableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
        }
        else {
            doc.addTable(flashCacheTableModel, SUMMARY_TABLE_COLUMN_WIDTHS_FIRST, true);
        }          
        doc.addNewLine();
        doc.unindent();
	}

	
	
	/**
	 * Same per-cache block as the full report's loop. Each indent here is balanced, so the indent
	 * level is unchanged on return.
	 */
	public void addFlashCacheReportFor(FlashCacheInfo flashCache, DocumentWrapper doc)
	{
		// add flash cache name
		addFlashCacheNameFor(flashCache, doc);
		
		// add flash cache details
		addFlashCacheReportDetails(doc, flashCache);
		
		doc.addNewLine();
		// add physical component details
		doc.indent();

		addFlashCacheDriveTableFor(doc, flashCache);

		doc.indent();
		addFlashCacheEnabledVolumeTable(doc, flashCache);
		doc.unindent();				
	}

	/**
	 * Writes the section heading and summary, then a details subsection with one block per flash
	 * cache, all one indent level deeper.
	 */
	public void addFlashCacheReport(DocumentWrapper doc) 
	{
		// add name		
		doc.addTextLine(Resource.getString("PROFILE_FLASH_CACHE"), 1);
		doc.addNewLine();

		
		// add summary
		addFlashCacheReportSummary(doc);
		doc.addNewLine();
		
		doc.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
		doc.addNewLine();
		
		// add details
		doc.indent();
				
		// Each block gets the name row, details, drives and enabled volumes.
		for(FlashCacheInfo flashCache : m_FlashCaches)
		{
			addFlashCacheNameFor(flashCache, doc);
			addFlashCacheReportDetails(doc, flashCache);
			doc.addNewLine();

			// add physical component details
			doc.indent();
			// The drive table's trailing unindent balances the indent just before it.
			addFlashCacheDriveTableFor(doc, flashCache);
			doc.indent();
			addFlashCacheEnabledVolumeTable(doc, flashCache);
			doc.addNewLine();
		}				
		// unindent
		doc.unindent();
	}
	
	/**
	 * Writes a one-row table pairing the name label with the cache's user-assigned label; no new
	 * line is added after it.
	 */
	public void addFlashCacheNameFor(FlashCacheInfo flashCache, DocumentWrapper doc)
	{
		// To hold the label/value pairs
		ArrayList labelCol = new ArrayList();
		ArrayList valueCol = new ArrayList();
		int maxLabelWidth = 0;

		labelCol.add(new DocumentTableCell(Resource.getString("FRC_NAME")));
		valueCol.add(new DocumentTableCell(flashCache.getUserAssignedLabel()));
		
		 
        // Widths of 40 and maxLabelWidth, as in the details table.
        int [] columnWidths  = new int [NUMBER_COLUMNS];
        columnWidths[0] =  40;
        columnWidths[1] =  maxLabelWidth;      
        DocumentTableCell[][] labelValueSet = new DocumentTableCell[labelCol.size()][NUMBER_COLUMNS];
        	  			
        for(int i = 0; i < labelCol.size(); i++)
        {
     	      	
        	labelValueSet[i][0] = (DocumentTableCell)labelCol.get(i);
        	labelValueSet[i][1] = (DocumentTableCell)valueCol.get(i);
        }
             
        doc.addTable(labelValueSet, columnWidths, true);
        
        labelCol.clear();
        valueCol.clear();
		
		
	}
	
	/**
	 * Writes a one-cell title table whose text is the header pattern with the cache's label
	 * substituted, plus an icon and a font size one step larger.
	 */
	private void addFlashCacheReportHeaderFor(DocumentWrapper doc, FlashCacheInfo flashCache)
	{
		// Add name of the flash cache
		DocumentTableCell dtcHeader = new DocumentTableCell(MessageFormat.format(Resource.getString("FLASH_CACHE_NODE_HEADER"), flashCache.getUserAssignedLabel()));
		dtcHeader.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FLASH_CACHE"));
		dtcHeader.setAttributes(1);
		dtcHeader.setFontSizeIncrement(1);
		
		DocumentTableCell[][] dtc = new DocumentTableCell[1][1];
		dtc[0][0] = dtcHeader;
		
		doc.addTable(dtc, TITLE_COLUMN_WIDTHS);
		
		doc.addNewLine();			
	}
	
	
	/**
	 * Writes one row with two link cells, each using the listener and the action string that goes
	 * with it.
	 */
	private void addFlashCacheLinkFor(DocumentWrapper doc, FlashCacheInfo flashCache, ActionListener listener)
	{					
		// Links to view physical components and statistics
		DocumentTableCell[][] table = new DocumentTableCell[1][NUMBER_COLUMNS];

		table[0][0] = new DocumentTableCell();
		table[0][1] = new DocumentTableCell();
		
		// Alignment 0 for the physical components link and 1 for the statistics link.
		table[0][0].setCellAlignment(0);        
		doc.addLinkToTableCell(listener, Resource.getString("VOLUME_PROPERTIES_LINK"), PHYSICAL_VIEW_LINK, table[0][0]);
		// This indent is undone after the table is added, so the level is the same on return.
		doc.indent();
		
		table[0][1].setCellAlignment(1);
        doc.addLinkToTableCell(listener, Resource.getString("FRC_VIEW_STATISTICS_LINK"), VIEW_STATISTCS_ACTION, table[0][1]);
		
     	doc.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
		doc.unindent();
		doc.addNewLine();
	}
	
	/**
	 * Maps the base status code to an icon: 1 optimal, 2 degraded, 3 failed.
	 */
	private URL getFcStatusUrl(FlashCacheInfo fInfo, StorageArrayInfo storageArrayInfo)
	{
		URL statusIconURL = null;    	      	
		       	   
		switch(fInfo.getFlashCacheBase().getStatus().getValue())
		{
			case 1:
				statusIconURL = Resource.getIconURL("ICON_OPTIMAL");
				break;
			
			case 2:
				statusIconURL = Resource.getIconURL("ICON_PROPS_DEGRADED");
				break;
			
			case 3:
				statusIconURL = Resource.getIconURL("ICON_PROPS_FAILED");
				break;
			
			case 4:
				statusIconURL = Resource.getIconURL("ICON_NEEDATT");
				break;
			
			// Code 4 and any unknown code get the needs-attention icon, so the method always
			// returns a lookup result.
			default:
				statusIconURL = Resource.getIconURL("ICON_NEEDATT");
				break;
		}
		
		
		return statusIconURL;		
	}
	
	
}
