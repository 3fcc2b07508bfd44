/*
 * Builds the flash cache sections of a profile report by appending text lines, tables and link
 * cells to a DocumentWrapper. The constructor stores the facade and reads the array info and its
 * flash cache list, which every section then reads. Public entry points either render all caches
 * (a summary table, then per-cache details) or render one cache, some with link cells that carry
 * the public action constants and a caller-supplied ActionListener. Each per-cache block runs the
 * same way: a name row or icon header, the attribute table from addBaseFlashCacheReportDetails,
 * then either drive locations and enabled volumes or count rows with links. Indentation is
 * document state shared across these methods, so the indent and unindent calls in different
 * methods together set how deep each block sits.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.FlashCacheSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.performancemonitor.Counter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsData;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsStatus;
import zaltevo.v1153api1.symbol.FlashCacheStatus;
import zaltevo.v1153api1.symbol.SecurityType;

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
     * Action strings passed with each link cell, so the listener handed to the link methods can
     * tell the links apart.
     */
    public static final String PHYSICAL_VIEW_LINK = "ViewPhysicalComponents";
    public static final String VIEW_STATISTCS_ACTION = "ViewStatistics";
    public static final String DRIVES_LINK_ACTION = "AssociatedDrives";
    public static final String VOLUMES_LINK_ACTION = "AssociatedVolumes";

    /**
     * Column count of the attribute/value tables; the drive table uses one more when it shows a
     * drawer column.
     */
    private static final int NUMBER_COLUMNS = 2;
    /**
     * Width list for the one-cell header table built in addFlashCacheReportHeaderFor.
     */
    private static final int [] TITLE_COLUMN_WIDTHS = {0};
    /**
     * Drive table widths: two entries for tray and slot, three for tray, drawer and slot when
     * hasWembleyTrayInArray is true.
     */
    private static final int [] COLUMN_WIDTH_NON_WEMBELY = {40, 90};
    private static final int [] COLUMN_WIDTH_WEMBELY = {40, 80, 90};
    /**
     * Shared by the link row, the enabled-volumes row and the associated drives and volumes rows.
     */
    private static final int [] TABLE_WIDTHS_ASSOCIATED_LINKS = {200, 500, 500};

    /**
     * Summary widths chosen in addFlashCacheReportSummary by support for features 21 and 22.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10, 10};
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_FIRST = {10, 10, 10, 10, 10, 10, 10};
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_SECOND = {10, 10, 10, 10, 10, 10};

    /**
     * Analytics start times are multiplied by this before being formatted or given to Counter,
     * which both work in milliseconds.
     */
    private static final long MILLIES_FACTOR = 1000; //Number of millies per second

    /**
     * m_StorageArrayInfo and m_FlashCaches are read from the facade once, in the constructor,
     * while the associated-links methods call getStorageArrayInfo again.
     */
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_StorageArrayInfo;
    private FlashCacheInfo [] m_FlashCaches;
    /**
     * Assigned only in addBaseFlashCacheReportDetails, when a cache's analytics status is started
     * and the query returns; it is not reset between calls.
     */
    private FlashCacheAnalyticsData m_AnalyticsData;


    /**
     * The facade and its getStorageArrayInfo result must be non-null, or the chained calls here
     * throw NullPointerException.
     */
    public FlashCacheProfile( StorageArrayFacade facade )
    {
        m_Facade = facade;
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_FlashCaches = m_StorageArrayInfo.getFlashCacheInfo();
    }

    /**
     * This method constructs a report about the flash Cache and links to the associated volumes of the flash cache
     * @param flashCache FlashCache
     * @param document DocumentWrapper
     * @param listener ActionListener
     */
    public void addFlashCacheReportWithLinkFor( FlashCacheInfo flashCache, DocumentWrapper document, ActionListener listener)
    {
        // This order sets the page layout: icon header, the two link cells, the attribute table,
        // then a volume count row and a drive count row, each with its own link.
        addFlashCacheReportHeaderFor(document, flashCache);
        addFlashCacheLinkFor(document, listener);
        addBaseFlashCacheReportDetails(document, flashCache);
        addAssociatedVolumesWithLinks(flashCache, document, listener);
        addAssociatedDrivesWithLinks(flashCache, document, listener);
    }

    /**
     * Starts like addFlashCacheReportWithLinkFor, but after the attribute table it lists drive
     * locations and enabled volumes instead of count rows with links.
     */
    public void addSingleTypeReportWithLinkFor(DocumentWrapper document,
                                               FlashCacheInfo flashCache,
                                               ActionListener listener)
    {
        addFlashCacheReportHeaderFor(document, flashCache);
        addFlashCacheLinkFor(document, listener);
        addBaseFlashCacheReportDetails(document, flashCache);
        // addFlashCacheDriveTableFor ends with one unindent, which offsets this indent.
        document.indent();
        addFlashCacheDriveTableFor(document, flashCache);
        // This second indent puts the enabled-volumes row one level in; the unindent below brings
        // the level back to where it was on entry.
        document.indent();

        addFlashCacheEnabledVolumeTable(document,flashCache);

        document.unindent();
    }

    public void addFlashCacheEnabledVolumeTable(DocumentWrapper document, FlashCacheInfo flashCache)
    {
        // One row, two cells: the label and the text from
        // SamUtilities.getFlashCacheEnabledVolumes, with leading spaces that push the value right
        // inside its cell.
        DocumentTableCell[][] table = new DocumentTableCell[1][NUMBER_COLUMNS];
        table[0][0] = new DocumentTableCell(Resource.getString("FRC_ENABLED_VOLUMES"));
        table[0][1] = new DocumentTableCell("               " + SamUtilities.getFlashCacheEnabledVolumes(m_StorageArrayInfo, flashCache));
        document.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
        document.addNewLine();
    }

    /**
     * Single-cache block without links: a plain name row replaces the icon header and there is no
     * link row; the detail, drive and enabled-volume blocks match addSingleTypeReportWithLinkFor.
     */
    public void addFlashCacheReportFor( FlashCacheInfo flashCacheInfo, DocumentWrapper document )
    {
        addFlashCacheNameFor(flashCacheInfo, document);
        addBaseFlashCacheReportDetails(document, flashCacheInfo);
        document.addNewLine();
        document.indent();
        addFlashCacheDriveTableFor(document, flashCacheInfo);
        document.indent();

        addFlashCacheEnabledVolumeTable(document,flashCacheInfo);

        document.unindent();
    }

    /**
     * Full flash cache chapter: title, summary, then a details subsection that repeats the
     * per-cache blocks for each entry of m_FlashCaches. With an empty list only the headings and
     * the summary are written.
     */
    public void addFlashCacheReport( DocumentWrapper document)
    {
        document.addTextLine(Resource.getString("PROFILE_FLASH_CACHE"), 1);
        document.addNewLine();
        addFlashCacheReportSummary(document);
        document.addNewLine();
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        document.addNewLine();
        document.indent();

        for (FlashCacheInfo flashCache : m_FlashCaches)
        {
            addFlashCacheNameFor(flashCache, document);
            addBaseFlashCacheReportDetails(document, flashCache);
            document.addNewLine();
            document.indent();
            addFlashCacheDriveTableFor( document, flashCache );
            document.indent();

            addFlashCacheEnabledVolumeTable(document,flashCache);
            
            document.addNewLine();
        }
        document.unindent();
    }

    /**
     * Builds parallel attribute and value lists, one cell each per row, and copies them into a
     * two-column table. Rows run: status with icon, three modeling rows while analytics runs,
     * type, array maximum capacity, current capacity, maximum expandable capacity, drive
     * capacities, then a quality of service heading with security and PI rows. Nothing is written
     * when the array has no flash caches.
     */
    private void addBaseFlashCacheReportDetails( DocumentWrapper document, FlashCacheInfo flashCache )
    {
        // These stay as the not-available text whenever m_AnalyticsData is null, so the start time
        // and duration rows still print.
        String startTime = Resource.getString("NOT_AVAILABLE");
        String durationCount = Resource.getString("NOT_AVAILABLE");
        String currentFlashCacheCapacity = "";
        String maxCapacity = "";
        String maxAllowedExpandableCapacity = "";
        String driveCapacities = "";
        String securityCapableString = "";
        String secureEnableString = "";
        String daCapableString = "";

        ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();
        DocumentTableCell cell ;
        int totalDriveTypeColumnWidth = 0;
        DriveInfo[] configuredDrives = null;

        // The guard checks the array's cache count, not the argument, so with an empty list this
        // method writes nothing.
        if ( m_FlashCaches.length > 0 )
        {
            configuredDrives = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());   
            attributes.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_STATUS")));
            DocumentTableCell doc = new DocumentTableCell(flashCache.getFlashCacheStatusString());
            // getFcStatusUrl picks the icon from the cache's base status.
            doc.setIconURL(getFcStatusUrl(flashCache, m_StorageArrayInfo));
            values.add(doc);

            //if the analytics status is Started (Running), then get analytics data, else skip
            if ( flashCache.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED )
            {
                // A failed query is logged and the report goes on; the rows below still print,
                // using whatever m_AnalyticsData holds.
                try
                {
                    m_AnalyticsData = m_Facade.getFlashCacheAnalytics(flashCache).getAnalyticsData();
                }
                catch ( Exception e )
                {
                    Trace.getComponent( 117 ).printStackTrace( Level.SEVERE, e );
                }
                if( m_AnalyticsData != null )
                {
                    // The start time is in seconds and scaled here; for example 1,000 becomes
                    // 1,000,000 ms before formatting.
                    startTime = DateTimeUtils.getDateTimeString(m_AnalyticsData.getStartTime()*MILLIES_FACTOR);
                    // Counter gets the start in milliseconds and the current clock, and its text
                    // fills the duration cell; a start 90 seconds ago gives a span of 90,000 ms.
                    Counter duration = new Counter(1, m_AnalyticsData.getStartTime()*MILLIES_FACTOR , Calendar.getInstance().getTimeInMillis());
                    durationCount = duration.getText();
                    duration.start( m_AnalyticsData.getStartTime() * MILLIES_FACTOR );
                }
                DocumentTableCell doc1 = new DocumentTableCell( Resource.getString("FLASH_CACHE_MODELING_STATUS") );
                doc1.setIconURL( Resource.getIconURL( "ICON_PERFMODELING_RUNNING" ) );
                attributes.add(doc1);
                // An empty value cell keeps both lists the same length, since the table later
                // pairs them by index.
                values.add(new DocumentTableCell());
                
                attributes.add(new DocumentTableCell(Resource.getString("START_TIME")));
                values.add(new DocumentTableCell(startTime));

                attributes.add( new DocumentTableCell(Resource.getString("DURATION")) );
                values.add(new DocumentTableCell(durationCount));
            }

            // Blank cell pairs act as separator rows; both lists grow together so indices stay
            // aligned.
            attributes.add(new DocumentTableCell());
            values.add(new DocumentTableCell());
            attributes.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_TYPE")));
            values.add(new DocumentTableCell(flashCache.getFlashCacheTypeString()));
            attributes.add(new DocumentTableCell());
            values.add(new DocumentTableCell());
            // The maximum comes from the array's feature parameters, so this row shows the same
            // value for every cache.
            long max = m_StorageArrayInfo.getFeatureParameters().getMaxFlashCacheSize();
            maxCapacity = DisplayCapacity.format(max,true).toString();
            attributes.add( new DocumentTableCell(Resource.getString("FRC_MAX_CAPACITY")));
            values.add(new DocumentTableCell(maxCapacity));
            currentFlashCacheCapacity = DisplayCapacity.format(flashCache.getCurrentUsedCapacity(),true).toString();
            attributes.add( new DocumentTableCell(Resource.getString("FRC_CURRENT_CAPACITY")));
            values.add(new DocumentTableCell(currentFlashCacheCapacity));
            // Maximum expandable capacity and drive capacities are strings built by SamUtilities;
            // the latter uses the drives fetched above for this cache.
            maxAllowedExpandableCapacity = SamUtilities.calculateMaxExpandableCapacity(m_StorageArrayInfo,flashCache);
            attributes.add( new DocumentTableCell(Resource.getString("FRC_ALLOWED_CAPACITY")));
            values.add(new DocumentTableCell(maxAllowedExpandableCapacity));
            driveCapacities = SamUtilities.getDriveCapacities(m_StorageArrayInfo, configuredDrives);
            attributes.add( new DocumentTableCell(Resource.getString("FRC_DRIVE_CAPACITY")));
            values.add(new DocumentTableCell(driveCapacities));

            //Adding a blank separator row
            attributes.add(new DocumentTableCell());
            values.add(new DocumentTableCell());

            cell = new DocumentTableCell(Resource.getString( "PROFILE_QUALITY_OF_SERVICE" ));
            // The heading gets attribute 1, the same value used for the drive table's column
            // headers.
            cell.setAttributes(1);
            attributes.add(cell);
            values.add(new DocumentTableCell());


            // Security type maps to two answers: enabled gives yes/yes, capable gives yes/no, any
            // other value gives no/no.
            if( flashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED )
            {
                securityCapableString = Resource.getString("YES");
                secureEnableString =  Resource.getString("YES");
            }
            else if( flashCache.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE )
            {
                securityCapableString = Resource.getString("YES");
                secureEnableString =  Resource.getString("NO");
            }
            else //NONE
            {
                securityCapableString = Resource.getString("NO");
                secureEnableString =  Resource.getString("NO");
            }


            // PI capability is read from the drive info attached to this cache.
            if( !(flashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable()) )
            {
                daCapableString = Resource.getString("NO");
            }
            else
            {
                daCapableString = Resource.getString("YES");
            }

            // Security rows appear only with feature 21 and the PI row only with feature 22; the
            // leading spaces indent these labels under the quality of service heading.
            if (VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21))
            {
                attributes.add( new DocumentTableCell( "   " + Resource.getString("FRC_SECURITY_LABEL") ) );
                values.add( new DocumentTableCell( securityCapableString ) );                    

                attributes.add( new DocumentTableCell( "   " +  Resource.getString("FRC_SECURE_LABEL")));
                values.add( new DocumentTableCell (secureEnableString ) );
            }
            if (VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22) )
            {
                attributes.add( new DocumentTableCell("   " + Resource.getString("INFO_PI_CAPABLE")));
                values.add( new DocumentTableCell(daCapableString));
            }


            // The second width is 0 here, because totalDriveTypeColumnWidth is set to 0 and never
            // changed.
            int[] driveTableColumnWidths = {40, totalDriveTypeColumnWidth};
            // One table row per list entry; column 0 takes the attribute, column 1 the value at
            // the same index.
            DocumentTableCell[][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];

            for ( int i = 0; i < attributes.size(); i++ )
            {
                table[i][0] = attributes.get(i);
                table[i][1] = values.get(i);
            }
            // The indent and unindent around the table leave the indent level as it was on entry.
            document.indent();
            document.addTable(table, driveTableColumnWidths, true);
            document.addNewLine();
            document.unindent();
            attributes.clear();
            values.clear();
        }
    }

    /**
     * Writes one row: a label, the drive count filled into the value pattern, and a third cell
     * holding the drives link. The count is the number of DriveInfo entries the array reports for
     * this cache.
     */
    private void addAssociatedDrivesWithLinks(FlashCacheInfo flashCacheInfo, DocumentWrapper document, ActionListener listener)
    {
        DriveInfo [] associatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());
        document.addTextLine("   " + Resource.getString("ASSOCIATED_DRIVES_HEADER"), 1);
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        attributes.add( new DocumentTableCell("         " + Resource.getString("TOTAL_NUMBER_OF_DRIVES")) );
        // Integer.toString passes the count as text, so MessageFormat adds no grouping: 1200 stays
        // 1200, not 1,200.
        values.add( new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_DRIVES_VALUE") + "                              ",
                                                               Integer.toString(associatedDrives.length)) ));

        // The attribute list has exactly one entry, so table[0][2] used below always exists.
        DocumentTableCell [][] table = new DocumentTableCell[attributes.size()][3];
        for ( int i = 0; i < attributes.size(); i++ )
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
            table[i][2] = new DocumentTableCell();
        }
        table[0][2].setCellAlignment(1);
        // The link goes into the empty third cell, which is aligned before the table is added.
        document.addLinkToTableCell(listener, Resource.getString("ASSOCIATED_DRIVES_LINK"), DRIVES_LINK_ACTION, table[0][2]);

        document.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
        document.addNewLine();
    }

    private void addAssociatedVolumesWithLinks(FlashCacheInfo flashCacheInfo, DocumentWrapper document, ActionListener listener)
    {
        // The count adds volumes and PiT views, so 3 volumes and 2 views show as 5.
        VolumeInfo [] associatedVolumes = m_Facade.getStorageArrayInfo().getVolumesInFlashCache(flashCacheInfo.getFlashCacheRef(), true);
        PITViewInfo[] associatedPiTViews = m_Facade.getStorageArrayInfo().getViewsInFlashCache(flashCacheInfo.getFlashCacheRef());
        int totalVolumes = associatedVolumes.length + associatedPiTViews.length;
        document.addTextLine( "   " + Resource.getString("ASSOCIATED_VOLUMES_HEADER"), 1);

        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        attributes.add( new DocumentTableCell( "         " + Resource.getString("TOTAL_NUMBER_OF_VOLUMES") ) );
        // totalVolumes is passed as a number, so MessageFormat formats it by locale; 1200 can show
        // as 1,200 here.
        values.add( new DocumentTableCell(MessageFormat.format( Resource.getString("TOTAL_NUMBER_OF_VOLUMES_VALUE") + "                         ", totalVolumes) ) );

        DocumentTableCell [][] table = new DocumentTableCell[attributes.size()][3];
        for ( int i = 0; i < attributes.size(); i++ )
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
            table[i][2] = new DocumentTableCell();
        }
        // The link goes into the empty third cell of the single row, aligned before the table is
        // added.
        table[0][2].setCellAlignment( 1 );
        document.addLinkToTableCell( listener, Resource.getString( "ASSOCIATED_VOLUMES_LINK" ), VOLUMES_LINK_ACTION, table[0][2]);

        document.addTable( table, TABLE_WIDTHS_ASSOCIATED_LINKS, true );
        document.addNewLine();
    }

    /**
     * This method fills out the report for the flash cache drive table
     * @param document DocumentWrapper
     * @param flashCache FlashCache info
     */
    private void addFlashCacheDriveTableFor( DocumentWrapper document, FlashCacheInfo flashCache )
    {
        // Builds three parallel column lists (tray, drawer, slot), each starting with a header
        // cell, then one cell per drive. Drives are copied into a Vector and sorted by DriveInfo's
        // natural order, so rows follow that order while the array from the array info keeps its
        // own order.
        ArrayList<DocumentTableCell> trayValues = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> drawerValues = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> slotValues = new ArrayList<DocumentTableCell>();
        DriveInfo[] configuredDrives = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());   
        Vector<DriveInfo> driveInfos = new Vector<DriveInfo>();
        for ( int i = 0; i < configuredDrives.length; i++ )
        {
            driveInfos.add(configuredDrives[i]);
        }
        Collections.sort(driveInfos);

        document.addTextLine(Resource.getString("FLASH_CACHE_ASSIGNED_DRIVES"), 1);
        DocumentTableCell cell = new DocumentTableCell();

        //First Row
        cell.setText( Resource.getString("UNASSIGNED_DRIVE_LOCATION_TRAY") );
        cell.setAttributes(1);
        trayValues.add(cell);
        cell = new DocumentTableCell();
        cell.setText( Resource.getString("UNASSIGNED_DRIVE_LOCATION_DRAWER") );
        cell.setAttributes(1);
        drawerValues.add(cell);
        cell = new DocumentTableCell();
        cell.setText( Resource.getString("UNASSIGNED_DRIVE_LOCATION_SLOT") );
        cell.setAttributes(1);
        slotValues.add(cell);

        //Rest of the rows
        for (int i = 0; i < driveInfos.size(); i++)
        {
            cell = new DocumentTableCell();
            cell.setText(Integer.toString(driveInfos.get(i).getLocationInfo().getTrayInfo().getTrayId()));
            trayValues.add(cell);
            cell = new DocumentTableCell();
            // A drawer location of -1 shows as a dash; any other value shows as its number.
            String drawerString = "-";
            if (driveInfos.get(i).getDrawerLocation() != -1)
            {
                drawerString = Integer.toString(driveInfos.get(i).getDrawerLocation());
            }

            cell.setText(drawerString);
            drawerValues.add(cell);
            cell = new DocumentTableCell();
            cell.setText(driveInfos.get(i).getPositionName());
            slotValues.add(cell);
        }
        int[] driveTableColumnWidths;
        DocumentTableCell[][] table;
        // If hasWembleyTrayInArray is true the table has three columns including drawers;
        // otherwise the drawer list is built but left out, and rows hold tray and slot only.
        if ( ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo) )
        {
            driveTableColumnWidths = COLUMN_WIDTH_WEMBELY;
            table = new DocumentTableCell[trayValues.size()][NUMBER_COLUMNS + 1];
            for (int i = 0; i < trayValues.size(); i++)
            {
                table[i][0] = trayValues.get(i);
                table[i][1] = drawerValues.get(i);
                table[i][2] = slotValues.get(i);
            }
        }
        else
        {
            driveTableColumnWidths = COLUMN_WIDTH_NON_WEMBELY;
            table = new DocumentTableCell[trayValues.size()][NUMBER_COLUMNS];
            for (int i = 0; i < trayValues.size(); i++)
            {
                table[i][0] = trayValues.get(i);
                table[i][1] = slotValues.get(i);
            }
        }
        document.addTable(table, driveTableColumnWidths, true);
        document.addNewLine();
        // This closes one indent level that callers open just before calling.
        document.unindent();
    }

    /**
     * Add the flash cache report summary
     * @param document
     */
    private void addFlashCacheReportSummary(DocumentWrapper document)
    {
        // Summary lines come from FlashCacheSummaryPaneModel.fetchSummaryData; null or empty
        // strings are skipped, so no blank lines are written.
        String[] summaryDataStrings = FlashCacheSummaryPaneModel.fetchSummaryData(Arrays.asList(m_FlashCaches),
                                                                                  m_Facade);
        FlashCacheSummaryPaneModel.FlashCacheTableModel tableModel = new FlashCacheSummaryPaneModel.FlashCacheTableModel(m_Facade);

        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
        document.addNewLine();
        document.indent();
        for (String summaryDataStr : summaryDataStrings)
        {
            if (summaryDataStr != null && !summaryDataStr.equals(""))
            {
                document.addTextLine(summaryDataStr);
            }
        }
        // The table model gets every cache as a row before it is rendered.
        tableModel.setObjectList(Arrays.asList(m_FlashCaches));

        // Width list length follows the feature checks: neither 21 nor 22 gives six widths, both
        // give eight, and exactly one gives seven.
        if ( !VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) &&
             !VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22) )
        {
            document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_SECOND, true);
        }
        else if ( VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) &&
             VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22) )
        {
            document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
        }
        else
        {
            document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_FIRST, true);
        }

        document.addNewLine();
        document.unindent();
    }

    /**
     * This method adds the flash cache name inside the profile report
     * @param flashCache FlashCacheInfo
     * @param document DocumentWrapper
     */
    private void addFlashCacheNameFor( FlashCacheInfo flashCache, DocumentWrapper document )
    {
        // A single-row table: the name label and the cache's user-assigned label, with a second
        // width of 0 as in addBaseFlashCacheReportDetails.
        ArrayList<DocumentTableCell> attributes = new ArrayList<DocumentTableCell>();
        ArrayList<DocumentTableCell> values = new ArrayList<DocumentTableCell>();

        int totalDriveTypeColumnWidth = 0;
        attributes.add( new DocumentTableCell( Resource.getString("FRC_NAME") ) );
        values.add( new DocumentTableCell( flashCache.getUserAssignedLabel() ) );

        int [] driveTableColumnWidths = { 40, totalDriveTypeColumnWidth };
        DocumentTableCell [][] table = new DocumentTableCell[attributes.size()][NUMBER_COLUMNS];

        for( int row = 0; row < attributes.size() ; row ++ )
        {
            table[row][0] = attributes.get( row );
            table[row][1] = values.get( row );
        }
        document.addTable( table, driveTableColumnWidths, true );
        attributes.clear();
        values.clear();
    }

    private void addFlashCacheReportHeaderFor(DocumentWrapper document, FlashCacheInfo flashCache)
    {
        // The header is a one-cell table whose text fills the cache label into the
        // FLASH_CACHE_NODE_HEADER pattern, shown with an icon, attribute 1 and a font one step
        // larger.
        DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(Resource.getString("FLASH_CACHE_NODE_HEADER"),
                                                                            flashCache.getUserAssignedLabel()));
        cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FLASH_CACHE"));
        cell.setAttributes(1);
        cell.setFontSizeIncrement(1);
        document.addTable(new DocumentTableCell[][] { {cell} }, TITLE_COLUMN_WIDTHS);
        document.addNewLine();
    }

    private void addFlashCacheLinkFor(DocumentWrapper document, ActionListener listener)
    {
        // Both cells start empty and become links, the first for PHYSICAL_VIEW_LINK and the second
        // for VIEW_STATISTCS_ACTION.
        DocumentTableCell[][] table = new DocumentTableCell[1][NUMBER_COLUMNS];
        table[0][0] = new DocumentTableCell();
        table[0][1] = new DocumentTableCell();

        table[0][0].setCellAlignment(0);
        document.addLinkToTableCell(listener, Resource.getString("VOLUME_PROPERTIES_LINK"),
                                    PHYSICAL_VIEW_LINK, table[0][0]);
        // The indent lasts through addTable, so this row sits one level deeper, and the unindent
        // restores the level before the blank line.
        document.indent();
        table[0][1].setCellAlignment(0);
        document.addLinkToTableCell(listener, Resource.getString("FRC_VIEW_STATISTICS_LINK"),
        VIEW_STATISTCS_ACTION, table[0][1]);
        document.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
        document.unindent();
        document.addNewLine();
    }

    private URL getFcStatusUrl( FlashCacheInfo flashCache, StorageArrayInfo saInfo )
    {
        URL url;
        // Suspended and any status not listed share the needs-attention icon, so this switch
        // always returns an icon URL.
        switch ( flashCache.getFlashCacheBase().getStatus().getValue() )
        {
            case FlashCacheStatus.FC_STATUS_OPTIMAL :
                url = Resource.getIconURL( "ICON_OPTIMAL" );
                break;
            case FlashCacheStatus.FC_STATUS_DEGRADED :
                url = Resource.getIconURL( "ICON_PROPS_DEGRADED" );
                break;
            case FlashCacheStatus.FC_STATUS_FAILED :
                url = Resource.getIconURL( "ICON_PROPS_FAILED" );
                break;
            case FlashCacheStatus.FC_STATUS_SUSPENDED :
                url = Resource.getIconURL( "ICON_NEEDATT" );
                break;
            default:
                url = Resource.getIconURL( "ICON_NEEDATT" );
                break;
        }
        return url;
    }    
}
