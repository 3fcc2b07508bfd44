/*
 * Builds the volume group and disk pool sections of a storage array profile report. It reads
 * group, drive and volume data through a StorageArrayFacade and writes titled tables, text lines
 * and links into a DocumentWrapper. The constructor takes a snapshot of the sorted legacy groups
 * and disk pools and two array-wide flags; the public report methods then walk those arrays,
 * writing a summary and then one detail section per group. Detail output branches on isDiskPool():
 * pools get capacity, thin provisioning, notification and priority tables, while legacy groups get
 * status, quality of service, volume counts and a drive table with mirror and spare notes. Thin
 * provisioning totals need setConsumedCapacityMap to be called before a disk pool report is
 * written.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.configuration.VolumeGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeComparator;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacity;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class abstracts the format and processing of the baseline
 * details of Volume groups and disk pools in the StorageArrayProfile report.
 *
 */
public class VolumeGroupProfile
{
    /**
     * Value passed to DocumentTableCell.setAttributes on title and header cells; every bold cell
     * in this class uses this constant.
     */
    public static final int BOLD = 1;
    
    // Table sizes and widths.
    private static final int[] TITLE_COLUMN_WIDTHS = { 0 };
    /**
     * Action commands passed with links, so the shared ActionListener can tell which link was
     * used: DRIVE_LINK_ACTION for the drive link, VOLUME_LINK_ACTION for the volume link, and
     * PHYSICAL_VIEW_LINK for the properties link under each title.
     */
    public static final String DRIVE_LINK_ACTION = "AssociatedDrives";
    public static final String VOLUME_LINK_ACTION = "AssociatedVolumes";
    public static final String PHYSICAL_VIEW_LINK = "ViewPhysicalComponents";
    /**
     * Ownership states used only inside getOwningControllersForVG. The scan starts at UNKNOWN and
     * moves to A, B or AB. AB is final because the loop breaks as soon as it is set.
     */
    private static final int VOLUMEGROUP_OWN_UNKNOWN = 0;
    private static final int VOLUMEGROUP_OWN_A = 1;
    private static final int VOLUMEGROUP_OWN_B = 2;
    private static final int VOLUMEGROUP_OWN_AB = 3;
   
    /**
     * Shown in the drawer column when a drive reports a negative drawer location.
     */
    private static final String DASH_CHARACTER = "-";
     
    /**
     * Turns the over-provisioned ratio into a whole percentage before the integer division by free
     * capacity.
     */
    private static final int PERCENT_MULTIPLIER = 100;//Capacity percentage multiplier
    
    /**
     * Above this percent full, the over-provisioned row shows DISK_POOL_FULL instead of a computed
     * percentage. A value of exactly 95 still computes the percentage.
     */
    private static final int POOL_OVERCOMMITTED_FULL_PERCENT = 95;
    
   
    /**
     * Passed to DisplayCapacity.format on most capacity rows so they share one precision setting.
     * The thin provisioning totals and the per-volume capacities use the overload without it.
     */
    private static final int MINIMUM_FRACTION_DIGITS = 3;

    /**
     * Trace component used for icon lookup failures and spare drive lookup warnings. Other
     * warnings in this class fetch their components directly by number.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(56);
    
    /**
     * Two widths for the attribute/value tables: label column, then value column.
     */
    private final int[] TABLE_WIDTHS_GENERAL = { 30, 100 };
    
    private final int[] TABLE_WIDTHS_ASSOCIATED_VOLUMES = { 50, 30 };
    
    /**
     * Three widths for the associated volumes table when the protection information column is
     * shown. TABLE_WIDTHS_ASSOCIATED_VOLUMES is the two-column form.
     */
    private final int[] TABLE_WIDTHS_ASSOCIATED_PI_VOLUMES = { 50, 70, 30};
    
    private final int[] TABLE_WIDTHS_ASSOCIATED_DRIVES = { 15, 70 };
    
    /**
     * Three widths for drive tables that include a drawer column, chosen whenever m_HasWembleyTray
     * is true. TABLE_WIDTHS_ASSOCIATED_DRIVES is the two-column form.
     */
    private final int[] TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES = { 15, 70, 70 };
    
    /**
     * Widths for the three-column count tables whose last column holds the associated volumes or
     * drives link.
     */
    private final int[] TABLE_WIDTHS_ASSOCIATED_LINKS_DISK_POOL = { 200, 500, 500 };
        
    /**
     * Text prefixes indexed by nesting depth. Indexes 0 and 1 are empty, and index n from 2 upward
     * holds 3*(n-1) spaces, so INDENT_LEVEL[3] is six spaces and INDENT_LEVEL[4] is nine.
     */
    private static final String[] INDENT_LEVEL = {"", "", "   ", "      ", "         ", "            ", "               ", "                  " };
    
    // Column widths for the summary tables.
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Summary table widths chosen by feature support: the ten-entry array when features 21 and 22
     * are both supported, this nine-entry array when only one is, and the eight-entry array when
     * neither is.
     */
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_FIRST = {10, 10, 10, 10, 10, 10, 10, 10, 10};
    private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS_SECOND = {10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Source of all array data. Every section re-reads StorageArrayInfo through it, except the
     * group lists below, which are fixed at construction.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Sorted legacy groups and disk pools, captured once in the constructor. Reports walk these
     * arrays, so groups added or removed later do not show up until a new instance is created.
     */
    private VolumeGroupInfo[] m_VolumeGroups;
    private VolumeGroupInfo[] m_DiskPools;
    /**
     * Array-wide flag fixed at construction. When true, every drive table in this class gets a
     * drawer column and uses the three-column widths.
     */
    private boolean m_HasWembleyTray = false;
    private boolean m_isPiFeatureSupported = false;
    /**
     * Per-thin-volume consumed capacity, set from outside through setConsumedCapacityMap. It stays
     * null until then, and a null map makes the thin provisioning totals skip provisioned and
     * consumed bytes.
     */
    private Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> m_ConsumedCapacityMap;
    
    
    /**
     * Reads the groups, the disk pools and both feature flags right away, so the facade must
     * already hold loaded array info when this object is built.
     */
    public VolumeGroupProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        
        m_VolumeGroups = buildVolumeGroups();
        
        m_DiskPools = buildDiskPools();
        
        m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_Facade.getStorageArrayInfo());
		m_isPiFeatureSupported =  ProfileUtil.isPIFeatureSupported( m_Facade.getStorageArrayInfo());
    }
      
    /**
     * Must be called before addDiskPoolReport or addDiskPoolReportWithLinkFor for the thin
     * provisioning totals to include repository capacity. The map is stored as given and looked up
     * by ThinVolumeInfo key.
     */
    public void setConsumedCapacityMap(Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap)
    {
		m_ConsumedCapacityMap = consumedCapacityMap;
    }
    
    /**
     * Writes a bold title with an icon, a properties link routed to listener, and then the base
     * group report. The attribute and value vectors start empty here, so the introduction table
     * has no name row; the title table above carries the name instead. Unlike
     * addVolumeGroupReportFor, this method pushes no indent.
     */
    public void addVolumeGroupReportWithLinkFor(VolumeGroupInfo group, DocumentWrapper document, ActionListener listener)
    {
        DocumentTableCell cell;
        
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        
        // Add a table for Volume Group Name header
        cell = new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_NAME_PROPERTIES_TITLE"), group.getUserAssignedLabel()));
        cell.setIconURL( Resource.getIconURL("ICON_PROPERTIES_VOLUME_GROUP"));
        cell.setAttributes(BOLD);
        cell.setFontSizeIncrement(1);
        // TITLE_COLUMN_WIDTHS has one entry to match the single cell in the single row, so the
        // title is laid out as a one-column table.
        document.addTable(new DocumentTableCell[][] { {cell} }, TITLE_COLUMN_WIDTHS);
        
        // Add a blank row.
        document.addNewLine();    
        
        // View Volume Group properties
        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"), PHYSICAL_VIEW_LINK);

        document.addNewLine();        
                                        
        // Add the base volume group report with gathered values.
        addBaseVolumeGroupReportFor(group, document, attributes, values);
        
    }

    /**
     * Uses the same title-and-link layout as the volume group version. The pool body is followed
     * by two count tables, each with its own link: volumes with VOLUME_LINK_ACTION and drives with
     * DRIVE_LINK_ACTION, both sent to the same listener.
     */
    public void addDiskPoolReportWithLinkFor(VolumeGroupInfo diskPool, DocumentWrapper document, ActionListener listener)
    {
        DocumentTableCell cell;
        
        // Add a table for Disk Pool Name header
        
        cell = new DocumentTableCell(MessageFormat.format(Resource.getString("DISK_POOL_NAME_PROPERTIES_TITLE"), diskPool.getUserAssignedLabel()));
        cell.setIconURL( Resource.getIconURL("ICON_PROPERTIES_DISK_POOL"));
        cell.setAttributes(BOLD);
        cell.setFontSizeIncrement(1);
        document.addTable(new DocumentTableCell[][] { {cell} }, TITLE_COLUMN_WIDTHS);
        
        // Add a blank row.
        document.addNewLine();    
        
        // View Disk Pool properties
        document.addLink(listener, Resource.getString("VOLUME_PROPERTIES_LINK"), PHYSICAL_VIEW_LINK);

        document.addNewLine();        
                                        
        // Add the base disk pool report with gathered values.
        
        addBaseDiskPoolReportFor(diskPool, document);
        
        // Add Associated Volumes and Associated Drives with Links
        addAssociatedVolumesWithLinks(diskPool, document, listener);
        
        // Called after the volumes table, so the drive count and link appear below the volume
        // count and link.
        addAssociatedDrivesWithLinks(diskPool, document, listener);
    }

    /**
     * Seeds the caller's vectors with a bold name row and a blank spacer row but writes nothing
     * itself. addBaseVolumeGroupReportFor then appends status, capacity and owner rows and prints
     * them as one introduction table, so the name becomes that table's first row. The two vectors
     * are paired by index and must grow together.
     */
    private void addVolumeGroupHeaderFor(VolumeGroupInfo group, Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values)
    {
        DocumentTableCell doc;

        // Add a table for Volume Group Name header
        doc = new DocumentTableCell(INDENT_LEVEL[1] + Resource.getString("VOLUME_NAME_HEADER"));
        doc.setAttributes(BOLD);
        attributes.add(doc);
        doc = new DocumentTableCell(group.getUserAssignedLabel());
        doc.setAttributes(BOLD);
        values.add(doc);
        // add blank row.
        attributes.add(buildBlankRow());
        // Both columns get a blank cell. Adding one to only one vector would pair every later
        // label with the wrong value.
        values.add(buildBlankRow());
        
    }

    /**
     * Unlike addVolumeGroupHeaderFor, prints the name row straight away as its own table, because
     * addBaseDiskPoolReportFor builds fresh vectors and never reads the ones passed here. The
     * label reuses the VOLUME_NAME_HEADER resource key.
     */
    private void addDiskPoolHeaderFor(VolumeGroupInfo diskPool, DocumentWrapper document, Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values)
    {
        DocumentTableCell doc;
        DocumentTableCell[][] table = null;
        
        // Add a table for Disk Pool Name header
        doc = new DocumentTableCell(INDENT_LEVEL[1] + Resource.getString("VOLUME_NAME_HEADER"));
        doc.setAttributes(BOLD);
        attributes.add(doc);
        doc = new DocumentTableCell(diskPool.getUserAssignedLabel());
        doc.setAttributes(BOLD);
        values.add(doc);
            
        // Pairs attributes.get(i) with values.get(i) into a two-cell row. The loop relies on
        // values having at least as many entries as attributes.
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();
        
    }
        
    // Overall disk pool summary.
    private void addDiskPoolSummary(DocumentWrapper document)
    {
    	// Arrays.asList gives a fixed-size list view backed by m_DiskPools. The same list feeds
    	// the summary strings and the table model.
    	List<VolumeGroupInfo> diskPoolList = Arrays.asList(this.m_DiskPools);
        // The boolean true asks for disk pool summaries from both the summary fetch and the table
        // model; addVolumeGroupSummary passes false for legacy groups.
        String[] summaryDataStrings = VolumeGroupSummaryPaneModel.fetchSummaryData(diskPoolList, true, m_Facade);
        VolumeGroupSummaryPaneModel.VolumeGroupTableModel tableModel = new VolumeGroupSummaryPaneModel.VolumeGroupTableModel(true, m_Facade);
        
        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
        document.addNewLine();

        // Indent the summary text and table.
        document.indent();
        // Null or empty summary strings are skipped, so missing figures leave no blank lines in
        // the indented block.
        for (String summaryDataStr : summaryDataStrings)
        {
            if ( summaryDataStr != null && summaryDataStr.length() != 0)
            {
                document.addTextLine(summaryDataStr);
            }
        }              
        
        // Assign the disk pool list to the table model.
        tableModel.setObjectList((diskPoolList));
        // The width array depends on features 21 and 22. Both supported selects the ten-entry
        // widths, exactly one selects the nine-entry widths, and neither selects the eight-entry
        // widths. The inner check tells "both" apart from "exactly one".
        if( (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21)) || (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)))
        {
        		if(VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) && VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22))
        		{
        			document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
        		}
        		else
        		document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_FIRST, true);		
        }
        else
        {
        	document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_SECOND, true);
        }
        document.addNewLine();
        
        // Remove the text indent.
        document.unindent();
    }
	
    /**
     * Writes five tables for one pool in order: capacity with optional thin provisioning, current
     * owner, quality of service, notification thresholds, and rebuild priorities. Each table is
     * built from fresh attribute/value vectors paired index by index, and every branch that adds a
     * label adds exactly one value. Capacities are computed once at the top. percentFull fills its
     * own row and also decides the over-provisioned text.
     */
    private void addBaseDiskPoolReportFor(VolumeGroupInfo diskPool, DocumentWrapper document)
    {
        long totalCapacity = 0;
        long usableCapacity = 0;
        long preservationCapacity = 0;
        long unusableCapacity = 0; 
        long usedCapacity = 0;
        
        int percentFull = 0;
        
        String fdeCapable = null;
        String fdeSecure = null;
        
        String driveType = null;
        int mediaType = 0;
        
        // Table variables for the table row summary.
        Vector<DocumentTableCell> attributes;
        Vector<DocumentTableCell> values;
        DocumentTableCell doc;
        
        // Check Associated Drives, Volumes
        DriveInfo[] associatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
        // Fetched without the extra boolean argument used in the associated volume methods; this
        // list is used only for the current owner lookup.
        VolumeInfo[] associatedVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(diskPool.getVolumeGroupRef());
        
        // The reconstruction reserve stored in the pool data. It is used here only for the derived
        // total; the preservation row below shows a string from DiskPoolUtils instead.
        preservationCapacity = diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
        
        usableCapacity = DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade.getStorageArrayInfo(), diskPool);
        
        unusableCapacity = diskPool.getVolumeGroupData().getDiskPoolData().getUnusableCapacity();
        
        // The total is derived rather than read. For example, 800 GB usable, 100 GB preserved and
        // 50 GB unusable give a 950 GB total.
        totalCapacity = usableCapacity + preservationCapacity + unusableCapacity;

        // Used capacity and percent full come from utility calculations over the whole array info,
        // not from the three capacity figures above.
        usedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(m_Facade.getStorageArrayInfo(), diskPool);
        
        percentFull = DiskPoolUtils.calculatePercentFull(m_Facade.getStorageArrayInfo(), diskPool);
        
        // Fill in the table section.
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();

        // Status text and icon come from the same group state. getVGStatusUrl maps that state to
        // an icon key.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("DISK_POOL_STATUS")));
        doc = new DocumentTableCell(diskPool.getVolumeGroupStateString(m_Facade.getStorageArrayInfo()));
        doc.setIconURL(getVGStatusUrl(diskPool, m_Facade.getStorageArrayInfo()));            
        values.add(doc);   
        
        // add blank row.
        attributes.add(buildBlankRow());
        values.add(buildBlankRow());
        
        // Total Capacity (Bytes)
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("TOTAL_CAPACITY")));
        // Each capacity row formats the byte count with MINIMUM_FRACTION_DIGITS; the formatted
        // object is turned into text with toString.
        values.add(new DocumentTableCell(DisplayCapacity.format(totalCapacity, true, MINIMUM_FRACTION_DIGITS).toString()));

        // Preservation Capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PRESERVATION_CAPACITY")));
        // Show preservation capacity as string.
        values.add(new DocumentTableCell(DiskPoolUtils.getPreservationCapacityString(diskPool)));
        
        // Total Usable Capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TOTAL_USABLE_CAPACITY")));
        values.add(new DocumentTableCell(DisplayCapacity.format(usableCapacity, true, MINIMUM_FRACTION_DIGITS).toString()));
        
        // Unusable Capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("UNUSABLE_CAPACITY")));
        values.add(new DocumentTableCell(DisplayCapacity.format(unusableCapacity, true, MINIMUM_FRACTION_DIGITS).toString()));
        
        // add blank row.
        attributes.add(buildBlankRow());
        values.add(buildBlankRow());

        // Total Used Capacity
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] +Resource.getString("USED_CAPACITY")));
        values.add(new DocumentTableCell(DisplayCapacity.format(usedCapacity, true, MINIMUM_FRACTION_DIGITS).toString()));
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("DISK_POOL_TOTAL_VOLUME_CAPACITY")));
        // CAPACITY_VALUE is filled with a count and a formatted capacity, so this row and the two
        // after it each show how many items there are and how much space they take.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CAPACITY_VALUE"), StorageUtils.getTotalNumberOfVolumesInGroup(diskPool, m_Facade.getStorageArrayInfo()), 
        		   DisplayCapacity.format(StorageUtils.getTotalCapacityOfVolumes(diskPool, m_Facade.getStorageArrayInfo()), true, MINIMUM_FRACTION_DIGITS).toString())));
       
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("DISK_POOL_TOTAL_REPOSITORIES_CAPACITY")));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CAPACITY_VALUE"), StorageUtils.getTotalNumberOfRepositoryVolumesInGroup(diskPool, m_Facade.getStorageArrayInfo()), 
        		   DisplayCapacity.format(StorageUtils.getTotalCapacityOfRepositoryVolumesinGroup(diskPool, m_Facade.getStorageArrayInfo()), true, MINIMUM_FRACTION_DIGITS).toString() )));

        // The free extent count appears both in the label, through the
        // DISK_POOL_TOTAL_FREE_EXTENTS_CAPACITY pattern, and as the first argument of the value
        // text.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + MessageFormat.format(Resource.getString("DISK_POOL_TOTAL_FREE_EXTENTS_CAPACITY"), StorageUtils.getNumberOfFreeExtents(diskPool, m_Facade.getStorageArrayInfo()) )));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("CAPACITY_VALUE"), StorageUtils.getNumberOfFreeExtents(diskPool, m_Facade.getStorageArrayInfo()), 
        		   DisplayCapacity.format(StorageUtils.getFreeCapacityForGroup(diskPool, m_Facade.getStorageArrayInfo()), true, MINIMUM_FRACTION_DIGITS).toString() )));
       
        // Percent Full
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] +Resource.getString("PERCENT_FULL")));
        // percentFull is an int computed by DiskPoolUtils and is inserted into the
        // PERCENT_FULL_VALUE pattern.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("PERCENT_FULL_VALUE"), percentFull)));
        
        // The thin provisioning block needs feature 58 to be enabled.
        // addAssociatedVolumesWithLinks only checks that it is supported before showing the thin
        // volume count.
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 58)) {
        	//Add blank row
        	attributes.add(buildBlankRow());
        	values.add(buildBlankRow());
        	
        	// An empty thin volume list skips the loop and leaves all three totals at zero.
        	ThinVolumeInfo thinVolumes[] = ProfileUtil.getThinVolumesFor(diskPool, m_Facade.getStorageArrayInfo());
        	
        	long totalProvisionedBytes = 0;
        	long totalConsumedBytes = 0;
        	long totalQuotaBytes = 0;
        	
        	// Quota is summed for every thin volume, but provisioned and consumed repository bytes
        	// only for volumes with an entry in m_ConsumedCapacityMap. Example: quotas of 100 and
        	// 200 with only the first volume mapped (provisioned 40, consumed 10) give quota 300,
        	// provisioned 40 and consumed 10.
        	for (ThinVolumeInfo thinVolume : thinVolumes) {
        		totalQuotaBytes += thinVolume.getProvisionedCapacityQuota();
        		// With no map set, a warning is logged once per thin volume rather than once per
        		// pool, and that volume adds nothing to the provisioned or consumed totals.
        		if (m_ConsumedCapacityMap == null)
        			Trace.getComponent(56).println(Level.WARNING, "No consumed capacity available for disk pool {0}",diskPool);
        		else
        		{
        			// A map without this volume is treated like a missing map for that volume
        			// only: it is logged, and the other volumes still add to the totals.
        			ThinVolumeConsumedCapacity consumedCapacity = m_ConsumedCapacityMap.get(thinVolume);
        			if (consumedCapacity == null)
        				Trace.getComponent(56).println(Level.WARNING, "No consumed capacity available for {0} for disk pool {1}", thinVolume, diskPool);
        			else
        			{
        				totalProvisionedBytes += consumedCapacity.getRepositoryProvisionedCapacity();
        				totalConsumedBytes += consumedCapacity.getRepositoryConsumedCapacity();
        			}
        		}
        	}
        	// The THIN_PROVISIONING heading row is paired with a blank value cell so the two
        	// vectors stay the same length.
        	attributes.add(new DocumentTableCell(INDENT_LEVEL[2] +Resource.getString("THIN_PROVISIONING")));
    		values.add(buildBlankRow());
    		attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("TOTAL_REPOSITORY_CAPACITY")));
    		// Uses the DisplayCapacity.format overload without the fraction-digit argument, unlike
    		// the capacity rows earlier in this table.
    		values.add(new DocumentTableCell(DisplayCapacity.format(totalProvisionedBytes, true).toString()));
    		attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("TOTAL_REPOSITORY_CONSUMED")));
    		values.add(new DocumentTableCell(DisplayCapacity.format(totalConsumedBytes, true).toString()));
    		attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("OVER_PROVISIONED")));
    		// Above 95 percent full the row shows DISK_POOL_FULL. Otherwise it shows quota not yet
    		// provisioned as a percentage of free capacity, with negative differences clamped to
    		// zero and integer division truncating. Example: quota 500 GB, provisioned 200 GB and
    		// free 1000 GB give 300*100/1000 = 30.
    		if (percentFull > POOL_OVERCOMMITTED_FULL_PERCENT)
    			values.add(new DocumentTableCell(Resource.getString("DISK_POOL_FULL")));
    		else
    			values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_PERCENTAGE"), (Math.max(totalQuotaBytes - totalProvisionedBytes, 0L) * PERCENT_MULTIPLIER)/ StorageUtils.getFreeCapacityForGroup(diskPool, m_Facade.getStorageArrayInfo()))));
        }

        // Turns the first table's vectors into rows. The same pairing loop repeats for each later
        // table in this method, after the vectors are replaced with new ones.
        DocumentTableCell[][] table = null;
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();    
        
        //  Current Owner
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CURRENT_OWNER")));
        // Passing true selects NO_VOLUMES_ON_DISK_POOL when the pool has no volumes to read an
        // owner from.
        values.add(new DocumentTableCell(getOwningControllersForVG(associatedVolumes, true)));        
        
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();       
        
        // Quality of Service
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_QUALITY_OF_SERVICE"), 1);
        
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();
        
        //  Media Type
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DRIVE_MEDIA_TYPE")));
        
        // Media type and interface type are read from the first associated drive only. A pool with
        // no drives shows UNKNOWN for both rows.
        if(associatedDrives.length > 0)
        {
            // The same media type value selects both the display text and the icon through
            // ProfileUtil.
            mediaType = associatedDrives[0].getDriveMediaType().getValue();
            doc = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
            doc.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
            values.add(doc);
        }
        else
        {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }
        
        // Interface Type
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DRIVE_INTERFACE_TYPE")));
        
        if(associatedDrives.length > 0)
        {
            driveType = SamUtilities.driveTypeValueToLongFormatString(associatedDrives[0].getPhyDriveType().getValue());
            doc = new DocumentTableCell(driveType);
            doc.setIconURL(getDriveTypeURL(associatedDrives[0].getPhyDriveType().getValue()));
            values.add(doc);
        }
        else
        {
            values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
        }
            
        // add the redundant (Yes / No) values.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_LOSS_PROTECTION")));
        
        // Uses the SHARED_TRUE and SHARED_FALSE keys, while the volume group report uses YES and
        // NO for the same row.
        if (diskPool.getTrayLossProtection())
        {
            values.add(new DocumentTableCell(Resource.getString("SHARED_TRUE")));
        }
        else 
        {
            values.add(new DocumentTableCell(Resource.getString("SHARED_FALSE")));
        }
        
        // Disk Pool Drawer Loss Protection
        if( ProfileUtil.hasWembleyTrayInArray(m_Facade.getStorageArrayInfo()))
        {
        // This row appears when ProfileUtil.hasWembleyTrayInArray is true for the whole array. The
        // volume group report instead tests the group's own drives with hasWembleyDrivesInVG.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("PROFILE_DRAWER_LOSS_PROTECTION")));
	        if (diskPool.getDrawerLossProtection()){
	            values.add(new DocumentTableCell(Resource.getString("SHARED_TRUE")));
	        }
	        else {
	            values.add(new DocumentTableCell(Resource.getString("SHARED_FALSE")));
	        }
        }
        
        // Security capable / secure values.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_GROUP_SECURITY_CAPABLE")));
        // SECURITY_TYPE_ENABLED shows capable and secure as yes. SECURITY_TYPE_CAPABLE shows
        // capable yes and secure no. Any other type shows no for both.
        if(diskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED){
            fdeCapable = Resource.getString("PROFILE_YES");
            fdeSecure = Resource.getString("PROFILE_YES");
        }
        else if(diskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE){
            fdeCapable = Resource.getString("PROFILE_YES");
            fdeSecure = Resource.getString("PROFILE_NO");
        }
        else {
            fdeCapable = Resource.getString("PROFILE_NO");
            fdeSecure = Resource.getString("PROFILE_NO");
        }                
        values.add(new DocumentTableCell(fdeCapable));
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_GROUP_SECURE")));
        values.add(new DocumentTableCell(fdeSecure));

		// m_isPiFeatureSupported was read once in the constructor. When it is set, a blank spacer
		// and two protection information rows are added to the quality of service table.
		if (m_isPiFeatureSupported)
		{	
		    attributes.add(buildBlankRow());
		    values.add(buildBlankRow());
		    
			attributes.addElement(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("INFO_PI_CAPABLE")));
			values.add(new DocumentTableCell(diskPool.getProtectionInformationCapabilities().getProtectionInformationCapable() 
			 ? Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO")));

		
			attributes.addElement(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("INFO_PI_ENABLED_VOLUME")));
			values.add(new DocumentTableCell( VolumeUtils.isPiEnabledVolumeExistInVg(m_Facade.getStorageArrayInfo(), diskPool)? 
				 Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO")));

		}
		
        // The quality of service rows vary by flags (drawer row, protection information rows), so
        // the table height comes from the vector size rather than a fixed count.
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();
        
        // Follow up and Early Warning notifications
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("NOTIFICATION_SETTINGS_HEADER"), 1);
        
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();
        
        DiskPoolData diskPoolData = diskPool.getVolumeGroupData().getDiskPoolData();
        
        //Follow up notification
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FOLLOW_UP_NOTIFICATION")));
        // A threshold of zero is shown as NOTIFICATION_DISABLED. Any other value is converted with
        // Integer.toString and inserted into the notification pattern, so MessageFormat adds no
        // digit grouping.
        if (diskPoolData.getPoolUtilizationCriticalThreshold() == 0)
       		values.add(new DocumentTableCell(Resource.getString("NOTIFICATION_DISABLED")));
        else
	        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("FOLLOW_UP_NOTIFICATION_VALUE"), Integer.toString(diskPoolData.getPoolUtilizationCriticalThreshold()))));
                           
        // Early Notification
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("EARLY_NOTIFICATION")));
        if (diskPoolData.getPoolUtilizationWarningThreshold() == 0)
        	values.add(new DocumentTableCell(Resource.getString("NOTIFICATION_DISABLED")));
        else    
	        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("EARLY_NOTIFICATION_VALUE"), Integer.toString(diskPoolData.getPoolUtilizationWarningThreshold()))));
        
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();

        
        // Priority settings
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PRIORITY_SETTINGS_HEADER"), 1);
        
        // Add a priority settings.
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>(); 
        
        // Background priority
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("BACKGROUND_PRIORITY")));
        // Each priority value sets both the text from DiskPoolUtils and the icon from
        // getPriorityURL. For values outside 1 to 5, getPriorityURL logs and returns null, leaving
        // the cell without an icon.
        DocumentTableCell cell = new DocumentTableCell(DiskPoolUtils.getPriorityString(diskPool.getVolumeGroupData().getDiskPoolData().getBackgroundOperationPriority().getValue()));
        cell.setIconURL(getPriorityURL(diskPool.getVolumeGroupData().getDiskPoolData().getBackgroundOperationPriority().getValue()));
        values.add(cell);
               
        // Degraded reconstruction priority
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DEGRADED_PRIORITY")));
        cell = new DocumentTableCell(DiskPoolUtils.getPriorityString(diskPool.getVolumeGroupData().getDiskPoolData().getDegradedReconstructPriority().getValue()));
        cell.setIconURL(getPriorityURL(diskPool.getVolumeGroupData().getDiskPoolData().getDegradedReconstructPriority().getValue()));
        values.add(cell);
        
        // Critical reconstruction priority.
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("CRITICAL_PRIORITY")));
        cell = new DocumentTableCell(DiskPoolUtils.getPriorityString(diskPool.getVolumeGroupData().getDiskPoolData().getCriticalReconstructPriority().getValue()));
        cell.setIconURL(getPriorityURL(diskPool.getVolumeGroupData().getDiskPoolData().getCriticalReconstructPriority().getValue()));
        values.add(cell);

        
        table = new DocumentTableCell[attributes.size()][2];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
        }
        
        document.addTable(table, TABLE_WIDTHS_GENERAL,true);
        document.addNewLine();

    }

    
    /**
     * Writes a three-column count table: labels, counts, and a link cell that holds content only
     * in the first row. The total comes from the length of the list fetched here, while the
     * standard and repository counts come from StorageUtils. A thin volume row is added only when
     * feature 58 is supported.
     */
    private void addAssociatedVolumesWithLinks(VolumeGroupInfo diskPool, DocumentWrapper document, ActionListener listener)
    {
        // Table variables for the table row summary.
        Vector<DocumentTableCell> attributes;
        Vector<DocumentTableCell> values;
        DocumentTableCell[][] table = null;
        
        // The length of this list is what the total volume count row shows.
        VolumeInfo[] associatedVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(diskPool.getVolumeGroupRef(),true);
                
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("ASSOCIATED_VOLUMES_HEADER"), 1);
        
        // Fill in the table section.
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();
                
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TOTAL_NUMBER_OF_VOLUMES")));
        // Trailing spaces are added to the message pattern itself, so they pad the text after the
        // formatted count.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_VOLUMES_VALUE") + "                         ", associatedVolumes.length)));
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[4] + Resource.getString("TOTAL_NUMBER_OF_STANDARD_VOLUMES")));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_STANDARD_VOLUMES_VALUE"), StorageUtils.getTotalNumberOfVolumesInGroup(diskPool, m_Facade.getStorageArrayInfo()) )));
        
        // Uses isFeatureSupported, not isFeatureEnabled, so the thin volume count can appear even
        // when the thin provisioning block of the base report does not.
        if(VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 58))
        {
        	attributes.add(new DocumentTableCell(INDENT_LEVEL[4] + Resource.getString("TOTAL_NUMBER_OF_THIN_VOLUMES")));
        	values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_THIN_VOLUMES_VALUE"), Integer.toString(ProfileUtil.getThinVolumesFor(diskPool, m_Facade.getStorageArrayInfo()).length))));
        }
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[4] + Resource.getString("TOTAL_NUMBER_OF_REPOSITORY_VOLUMES")));
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_REPOSITORY_VOLUMES_VALUE"), StorageUtils.getTotalNumberOfRepositoryVolumesInGroup(diskPool, m_Facade.getStorageArrayInfo()) )));

        // Every row gets an empty third cell so the three-column widths apply. Only row 0 later
        // receives the link.
        table = new DocumentTableCell[attributes.size()][3];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
            table[i][2] = new DocumentTableCell();
        }
        
        // Position the link in the right cell.
        table[0][2].setCellAlignment(1);            
        // The link is attached to the empty cell in row 0, column 2, with VOLUME_LINK_ACTION as
        // its action command for listener.
        document.addLinkToTableCell(listener, Resource.getString("ASSOCIATED_VOLUMES_LINK"), VOLUME_LINK_ACTION, table[0][2]);
        
        // And draw the table.
        document.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS_DISK_POOL, true);
        document.addNewLine();
    }

    
    /**
     * Lists each pool volume, sorted by VolumeComparator, as name and capacity, plus a yes/no
     * protection column when m_isPiFeatureSupported is set. The header is a separate one-row array
     * joined to the data by concatArrays. The width array chosen at the end must match the column
     * count chosen at the start.
     */
    private void addAssociatedVolumes(VolumeGroupInfo diskPool, DocumentWrapper document)
    {
        String volumeName = new String();
        long capacity = 0;
        String isPiEnabled ="";
        
        Vector<VolumeInfo> groupItems = new Vector<VolumeInfo>();
        
        // Check Associated Volumes
        VolumeInfo[] associatedVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(diskPool.getVolumeGroupRef(),true);
        
        // The true-flag lookup result is copied and sorted, so the rows follow VolumeComparator
        // order.
        groupItems = sortVolumes(associatedVolumes);

	    document.addTextLine(INDENT_LEVEL[2] + Resource.getString("ASSOCIATED_VOLUMES_HEADER"), 1);
	    document.addNewLine();

    	DocumentTableCell[][] volumeHeader;
    	DocumentTableCell[][] volumeData;

        // Header and data get the same column count: three with the protection column, two
        // without. The protection header cell is filled here because only this branch has a third
        // slot.
        if (m_isPiFeatureSupported)
        {
	        volumeHeader = new DocumentTableCell[1][3];
	        volumeHeader[0][2] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DA_HEADER"));
	        volumeHeader[0][2].setAttributes(BOLD);
	        volumeData = new DocumentTableCell[groupItems.size()][3];
        }
        else
        {
	        volumeHeader = new DocumentTableCell[1][2];
	        volumeData = new DocumentTableCell[groupItems.size()][2];
        }
        
        volumeHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_HEADER"));
        volumeHeader[0][0].setAttributes(BOLD);
        				
        volumeHeader[0][1] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("CAPACITY_HEADER"));
        volumeHeader[0][1].setAttributes(BOLD);

	    // One data row per sorted volume. If there are no volumes the data array has zero rows,
	    // and only the header is printed.
	    for (int i = 0; i < groupItems.size(); i++)
	    {
	    	VolumeInfo volume = groupItems.elementAt(i);
	    	volumeName = volume.getUserAssignedLabel();
	    	// Only TYPE_1_PROTECTION counts as enabled; every other protection type shows no.
	    	if (volume.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION)
	    	{
	    		isPiEnabled = Resource.getString("PROFILE_YES");
	    	}
	    	else
	    	{
	    		isPiEnabled = Resource.getString("PROFILE_NO");
	    	}
	    	// An empty label is shown as the UNNAMED resource string, so the row still has visible
	    	// text.
	    	if (volumeName.length() == 0)
	        {
	            volumeName = Resource.getString("UNNAMED");
	         }
	                	    
	     	// While isDVEInProgress() is true, getGrowingBy() is added to the capacity. Example: a
	     	// 100 GB volume growing by 20 GB is listed as 120 GB.
	     	capacity = volume.getCapacity();
	         
	    	if (volume.isDVEInProgress())
	    	{
	    		capacity += volume.getGrowingBy();
	    	}
            volumeData[i][0] = new DocumentTableCell(INDENT_LEVEL[3] + volumeName);
            
           	volumeData[i][1] = new DocumentTableCell(INDENT_LEVEL[3] + DisplayCapacity.format(capacity, true).toString());
            volumeData[i][1].setCellAlignment(1);
           
            if (m_isPiFeatureSupported)
            {
	            volumeData[i][2] = new DocumentTableCell(INDENT_LEVEL[3] + isPiEnabled);
	           	volumeData[i][2].setCellAlignment(2);
		
            }
	    }
	    
	    // Joins the one-row header above the data rows. Both arrays were sized with the same
	    // column count, so every row has the same width.
	    DocumentTableCell[][]  combinedTable = concatArrays(volumeHeader, volumeData);
	    if (m_isPiFeatureSupported)
        {
	        document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_PI_VOLUMES, true);	
        }
	    else
	    {
	        document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_VOLUMES, true);	
	    }
	    document.addNewLine();
	    
	    document.addNewLine();

    }
    
    
    /**
     * Writes a one-row, three-column drive count table with a link carrying DRIVE_LINK_ACTION. A
     * FIPS line for the pool's security level follows when SamUtilities.containsFipsDrive finds
     * such a drive anywhere in the array.
     */
    private void addAssociatedDrivesWithLinks(VolumeGroupInfo diskPool, DocumentWrapper document, ActionListener listener)
    {
        // Table variables for the table row summary.
        Vector<DocumentTableCell> attributes;
        Vector<DocumentTableCell> values;
        DocumentTableCell[][] table = null;
        
        // Check Associated Drives
        DriveInfo[] associatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
        
        // Associated Drives Header.
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("ASSOCIATED_DRIVES_HEADER"), 1);

        // Fill in the table section.
        attributes = new Vector<DocumentTableCell>();
        values = new Vector<DocumentTableCell>();
        
        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] +Resource.getString("TOTAL_NUMBER_OF_DRIVES")));
        // The count is converted with Integer.toString before formatting, so MessageFormat adds no
        // locale digit grouping. Padding spaces follow it in the pattern.
        values.add(new DocumentTableCell(MessageFormat.format(Resource.getString("TOTAL_NUMBER_OF_DRIVES_VALUE") + "                              ", Integer.toString(associatedDrives.length))));
        
        table = new DocumentTableCell[attributes.size()][3];
        for (int i = 0; i < attributes.size(); i++)
        {
            table[i][0] = attributes.get(i);
            table[i][1] = values.get(i);
            table[i][2] = new DocumentTableCell();
        }
        
        // Position the link in the right cell.
        table[0][2].setCellAlignment(1);            
        // As with the volumes table, the link goes into the empty third cell of the only row.
        document.addLinkToTableCell(listener, Resource.getString("ASSOCIATED_DRIVES_LINK"), DRIVE_LINK_ACTION, table[0][2]);
        
        // And draw the table.
        document.addTable(table, TABLE_WIDTHS_ASSOCIATED_LINKS_DISK_POOL, true);
        
        // The check covers every drive in the array, not just the pool's drives, so the line can
        // appear for a pool that holds no FIPS drives.
        if (SamUtilities.containsFipsDrive(Arrays.asList(m_Facade.getStorageArrayInfo().getDriveInfos()))) {
            document.addTextLine(INDENT_LEVEL[3] + getSecurityLevelProperty(diskPool.getSecurityLevel()));
        }
        document.addNewLine();
    }

    /**
     * Writes the disk pool drive table. Drives are put in piece order, drives with no tray info
     * are dropped, removed drives are gathered for a separate missing drives table, and every
     * other drive becomes a tray, optional drawer and slot row. Unlike the volume group version,
     * no hot spare or mirror notes are added. The parallel tray, drawer and slot vectors are
     * filled together and later read by index.
     */
    private void addAssociatedDrives(VolumeGroupInfo diskPool, DocumentWrapper document)
    {
        // Table variables for the table row summary.
        DocumentTableCell[][] dataTable = null;
        boolean areThereMissingDrives = false;
        // Setup for vectors for tray, drawer, slots.
	    Vector<DocumentTableCell> trays = new Vector<DocumentTableCell>(); 
	    Vector<DocumentTableCell> drawers = new Vector<DocumentTableCell>();
	    Vector<DocumentTableCell> slots = new Vector<DocumentTableCell>();
	    
	    Vector<DocumentTableCell> missingTrays = new Vector<DocumentTableCell>(); 
	    Vector<DocumentTableCell> missingDrawers = new Vector<DocumentTableCell>();
	    Vector<DocumentTableCell> missingSlots = new Vector<DocumentTableCell>();
        
        // Check Associated Drives
        DriveInfo[] associatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(diskPool.getVolumeGroupRef());
        // getDriveInfosPieceOrder sets the row order of both the present and the missing drive
        // tables.
        Vector<DriveInfo> drives = m_Facade.getStorageArrayInfo().getDriveInfosPieceOrder(associatedDrives);
        
        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), 1);
        document.addNewLine();

        // The FIPS line is printed between the heading and the drive table, based on a check of
        // every drive in the array.
        if (SamUtilities.containsFipsDrive(Arrays.asList(m_Facade.getStorageArrayInfo().getDriveInfos()))) {
            document.addTextLine(INDENT_LEVEL[3] + getSecurityLevelProperty(diskPool.getSecurityLevel()));
        }
        
    	DocumentTableCell[][] humanReadableTableHeader;
        
        // The drawer column exists only when m_HasWembleyTray is true. Every later drawer vector
        // and width choice tests the same flag, so the column counts agree.
        if(m_HasWembleyTray) // 3 columns
        {
	    	humanReadableTableHeader = new DocumentTableCell[1][3];
	        humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	        humanReadableTableHeader[0][0].setAttributes(BOLD);
	        
	       	humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("DRAWER") + " ");
	       	humanReadableTableHeader[0][1].setAttributes(BOLD);
	 
            humanReadableTableHeader[0][2] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
            humanReadableTableHeader[0][2].setAttributes(BOLD);
        }
        else
        {
	    	humanReadableTableHeader = new DocumentTableCell[1][2];
	        humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	        humanReadableTableHeader[0][0].setAttributes(BOLD);
	        
            humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
            humanReadableTableHeader[0][1].setAttributes(BOLD);
            
        }
        
        // Each drive is sorted into exactly one of three outcomes: skipped, missing, or present.
        for (int i = 0; i < drives.size(); i++)
        {
        	DriveInfo drive = drives.get(i);
            // A drive whose location has no tray info produces no row in either table.
            if (drive.getLocationInfo().getTrayInfo() != null)
            {
                // Status 6: missing drive.
                if(drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
                {
                    // A removed drive goes only to the missing lists, and continue keeps it out of
                    // the present drive rows. A negative drawer location is shown as
                    // DASH_CHARACTER.
                    areThereMissingDrives = true;
                    missingTrays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
                    if (m_HasWembleyTray)
                    { 
                    	missingDrawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
                    }
                    missingSlots.add(new DocumentTableCell(drive.getPositionName()));
                    continue;
                }
                
                trays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
                if (m_HasWembleyTray)
                { 
                	drawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
                }
                slots.add(new DocumentTableCell(drive.getPositionName()));
            }

        }
        
        // The row count comes from trays. This works because each present drive adds to trays and
        // slots, and also to drawers whenever the three-column branch will read them.
        if (m_HasWembleyTray)
        { 
            dataTable = new DocumentTableCell[trays.size()][3];
            for(int i = 0; i < dataTable.length; i++)
            {	
                dataTable[i][0]  = trays.get(i);
                // The collected cell objects are changed in place: the text gets an indent prefix
                // and the cell gets an alignment.
                dataTable[i][0].setText(INDENT_LEVEL[3] + dataTable[i][0].getText());
                dataTable[i][0].setCellAlignment(2);
                
            	dataTable[i][1] = drawers.get(i);
            	dataTable[i][1].setText(INDENT_LEVEL[1] + dataTable[i][1].getText());
            	dataTable[i][1].setCellAlignment(2);
                
                dataTable[i][2] = slots.get(i);
                dataTable[i][2].setText(INDENT_LEVEL[1] + dataTable[i][2].getText());
                dataTable[i][2].setCellAlignment(2);
            }    
        }
        else
        {
            dataTable = new DocumentTableCell[trays.size()][2];
            for(int i = 0; i < dataTable.length; i++)
            { 
                dataTable[i][0]  = trays.get(i);
                dataTable[i][0].setText(INDENT_LEVEL[3] + dataTable[i][0].getText());
                dataTable[i][0].setCellAlignment(2);
                
                dataTable[i][1] = slots.get(i);
                dataTable[i][1].setText(INDENT_LEVEL[1] + dataTable[i][1].getText());
                dataTable[i][1].setCellAlignment(2);
            }   
            
        }

        // The header and data arrays have the same column count, so every row of the joined table
        // has the same width.
        DocumentTableCell[][]  combinedTable = concatArrays(humanReadableTableHeader, dataTable);
        if(m_HasWembleyTray)
        {
            document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true);
        }
        else
        {
        	document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_DRIVES, true);
        }
        document.addNewLine();	    
	    document.addNewLine();

	    // The missing drives table is written only when at least one drive with tray info had
	    // DRIVE_STAT_REMOVED status.
	    if (areThereMissingDrives)
	    	addMissingDrivesTable(document, missingTrays, missingDrawers, missingSlots);
	        
    }

    /**
     * Renders removed drives as their own table, using the same column layout as the present drive
     * table. The three vectors must be index-aligned, and missingDrawers is read only when
     * m_HasWembleyTray is true, which is also the only case in which the callers fill it.
     */
    private void addMissingDrivesTable(DocumentWrapper document, Vector<DocumentTableCell> missingTrays, Vector<DocumentTableCell> missingDrawers, Vector<DocumentTableCell> missingSlots)
    {
        DocumentTableCell[][] dataTable = null;

        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_MISSING_DRIVES"), 1);
        document.addNewLine();	    

        DocumentTableCell[][] humanReadableTableHeader;
        if(m_HasWembleyTray)
        {
        	humanReadableTableHeader = new DocumentTableCell[1][3];
            humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
            humanReadableTableHeader[0][0].setAttributes(BOLD);
            
           	humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("DRAWER"));
           	humanReadableTableHeader[0][1].setAttributes(BOLD);
         
            humanReadableTableHeader[0][2] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
            humanReadableTableHeader[0][2].setAttributes(BOLD);
        }
        else
        {
	    	humanReadableTableHeader = new DocumentTableCell[1][2];
	        humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	        humanReadableTableHeader[0][0].setAttributes(BOLD);
	        
            humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
            humanReadableTableHeader[0][1].setAttributes(BOLD);
        }

        if(m_HasWembleyTray)
        {
			// The data array is sized from missingTrays, so missingSlots, and missingDrawers in
			// this branch, must hold at least as many cells.
			dataTable = new DocumentTableCell[missingTrays.size()][3];
			for (int i =0; i < missingTrays.size(); i++)
			{
				dataTable[i][0] = missingTrays.get(i);
				dataTable[i][0].setText(INDENT_LEVEL[4] + dataTable[i][0].getText());
				
				dataTable[i][1] = missingDrawers.get(i);
				// Drawer and slot text get a three-space prefix, the same as INDENT_LEVEL[2],
				// while tray text gets the nine spaces of INDENT_LEVEL[4].
				dataTable[i][1].setText("   " + dataTable[i][1].getText());

				dataTable[i][2] = missingSlots.get(i);
				dataTable[i][2].setText("   " + dataTable[i][2].getText());
	        
			}    
        }
        else
        {
			dataTable = new DocumentTableCell[missingTrays.size()][2];
			for (int i =0; i < missingTrays.size(); i++)
			{
				dataTable[i][0] = missingTrays.get(i);
				dataTable[i][0].setText(INDENT_LEVEL[4] + dataTable[i][0].getText());
				
				dataTable[i][1] = missingSlots.get(i);
				dataTable[i][1].setText("   " + dataTable[i][1].getText());
			}    
        }

        // The missing drives table reuses the present drive widths, chosen by the same flag.
        DocumentTableCell[][]  combinedTable = concatArrays(humanReadableTableHeader, dataTable);
        if(m_HasWembleyTray)
        {
            document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true);
        }
        else
        {
        	document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_DRIVES, true);
        }
        
    }

    /**
     * Writes the legacy group body in order: an introduction table seeded by the caller's vectors,
     * a quality of service table, a volume count table, a drive table and an optional missing
     * drives table. The caller's vectors are printed first, then cleared and refilled for each
     * later table, so after return they hold the volume table rows. Drives in RAID 1 groups get a
     * note naming their mirror partner, and hot spares get a note naming the drive they spare for.
     */
    private void addBaseVolumeGroupReportFor(VolumeGroupInfo group, DocumentWrapper document, Vector<DocumentTableCell> attributes, Vector<DocumentTableCell> values)
    {
    	// Reassigned before each note to the length that note needs: three for mirror messages,
    	// one, two or three for spare messages.
    	Object[] arguments = new Object[1];
	    Vector<DriveInfo> drives = null;
        Vector<VolumeInfo> groupItems = new Vector<VolumeInfo>();
	    
	    // Setup for vectors for tray, drawer, slots.
	    Vector<DocumentTableCell> trays = new Vector<DocumentTableCell>(); 
	    Vector<DocumentTableCell> drawers = new Vector<DocumentTableCell>();
	    Vector<DocumentTableCell> slots = new Vector<DocumentTableCell>();
	    
	    Vector<DocumentTableCell> missingTrays = new Vector<DocumentTableCell>(); 
	    Vector<DocumentTableCell> missingDrawers = new Vector<DocumentTableCell>();
	    Vector<DocumentTableCell> missingSlots = new Vector<DocumentTableCell>();

	    //Table variables for linked table.
	    DocumentTableCell[][] dataTable = null;

	    long totalCapacity = 0;
	    
	    String fdeCapable = null;
	    String fdeSecure = null;

	    String driveType = null;
	    int mediaType = 0;
	    DocumentTableCell doc;
	
	    // Check Associated Drives
	    DriveInfo[] associatedDrives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(group.getVolumeGroupRef());
	
	    // Check Associated Volumes
	    VolumeInfo[] associatedVolumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolumeGroupRef());
	    
	    // Sorted only to supply the total volume count. associatedVolumes is still passed unsorted
	    // to the owner lookup.
	    groupItems = sortVolumes(associatedVolumes);
	    
	    // The group's total capacity comes from ProfileUtil.calcVolumeGroupCapacity rather than
	    // from the used plus free sum used for disk pools.
	    totalCapacity = ProfileUtil.calcVolumeGroupCapacity(group, m_Facade.getStorageArrayInfo());
	    
	    // Fill in the table section.
	    
	    //  Status
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_STATUS")));
	    doc = new DocumentTableCell(group.getVolumeGroupStateString(m_Facade.getStorageArrayInfo()));
	    doc.setIconURL(getVGStatusUrl(group, m_Facade.getStorageArrayInfo()));
	    values.add(doc);
	    
	    //  Total Capacity
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CAPACITY")));
	    values.add(new DocumentTableCell(DisplayCapacity.format(totalCapacity, true, MINIMUM_FRACTION_DIGITS).toString()));
	    
	    // Current Owner
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CURRENT_OWNER")));
	    // Passing false selects NO_VOLUMES_ON_VOLUME_GROUP when the group has no volumes.
	    values.add(new DocumentTableCell(getOwningControllersForVG(associatedVolumes, false)));
	    
	    // ProfileUtil.getTable turns the paired vectors into table rows, including any name and
	    // spacer rows the caller added first.
	    DocumentTableCell[][] introductionTable = ProfileUtil.getTable(attributes, values);
	    
	    document.addTable(introductionTable, TABLE_WIDTHS_GENERAL, true);
	    document.addNewLine();
	    
	    // Reset the table elements for reuse by the quality of service table.
	    
	    attributes.clear();
	    // The vectors are cleared rather than replaced because they belong to the caller and are
	    // reused for the next table.
	    values.clear();
	    
	    // Quality of Service
	    document.addTextLine(INDENT_LEVEL[2]+ Resource.getString("PROFILE_QUALITY_OF_SERVICE"), 1);
	    
	    //  Base Raid Level
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("BASE_RAID_LEVEL")));
	    // The RAID text comes from SamUtilities using both the array info and the group, not from
	    // the raw RAID level value.
	    values.add(new DocumentTableCell(SamUtilities.getRAIDLevelDisplayString(m_Facade.getStorageArrayInfo(), group)));
	    
	    //  Media Type
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DRIVE_MEDIA_TYPE")));
	    
	    // As in the disk pool report, media type and interface type come from the first drive
	    // only, and a group with no drives shows UNKNOWN.
	    if(associatedDrives.length > 0)
	    {
		    mediaType = associatedDrives[0].getDriveMediaType().getValue();
		    doc = new DocumentTableCell(ProfileUtil.getDriveMediaTypeValueToString(mediaType));
		    doc.setIconURL(ProfileUtil.getMediaTypeURLFor(mediaType));
		    values.add(doc);
	    }
	    else
	    {
	    	values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
	    }
	    
	    
	    // Interface Type
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DRIVE_INTERFACE_TYPE")));
	    
	    // Only read the interface type when the group has drives.
	    if(associatedDrives.length > 0)
	    {
		    driveType = SamUtilities.driveTypeValueToLongFormatString(associatedDrives[0].getPhyDriveType().getValue());
		    doc = new DocumentTableCell(driveType);
		    doc.setIconURL(getDriveTypeURL(associatedDrives[0].getPhyDriveType().getValue()));
		    values.add(doc);
	    }
	    else
	    {
	    	values.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
	    }
	    
	    // add the redundant (Yes / No) values.
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_LOSS_PROTECTION")));
	    
	    // Uses the YES and NO keys here, while the disk pool report uses SHARED_TRUE and
	    // SHARED_FALSE.
	    if (group.getTrayLossProtection())
	    {
	        values.add(new DocumentTableCell(Resource.getString("YES")));
	    }
	    else 
	    {
	        values.add(new DocumentTableCell(Resource.getString("NO")));
	    }
	    
	    //Section for wembley
	    if( ProfileUtil.hasWembleyDrivesInVG(m_Facade.getStorageArrayInfo(),group))
	    {
	        // Shown only when ProfileUtil.hasWembleyDrivesInVG reports such drives in this group,
	        // not whenever the array has a drawer tray.
	        attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("DRAWER_LOSS_PROTECTION")));
		    if (group.getDrawerLossProtection()){
		        values.add(new DocumentTableCell(Resource.getString("YES")));
		    }
		    else {
		        values.add(new DocumentTableCell(Resource.getString("NO")));
		    }
	     }
	    
      // The security capable and secure rows need feature 21 to be enabled; the disk pool report
      // shows them unconditionally. The yes/no mapping is the same as in the disk pool report.
      if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21))
      {
	    // Security capable / secure values.
	      attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_GROUP_SECURITY_CAPABLE")));
	    if(group.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED){
	        fdeCapable = Resource.getString("PROFILE_YES");
	        fdeSecure = Resource.getString("PROFILE_YES");
	    }
	    else if(group.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE){
	        fdeCapable = Resource.getString("PROFILE_YES");
	        fdeSecure = Resource.getString("PROFILE_NO");
	    }
	    else {
	        fdeCapable = Resource.getString("PROFILE_NO");
	        fdeSecure = Resource.getString("PROFILE_NO");
	    }                
	    values.add(new DocumentTableCell(fdeCapable));
	    
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_GROUP_SECURE")));
	    values.add(new DocumentTableCell(fdeSecure));
    }

		// The same two protection information rows as the disk pool report, but with no blank
		// spacer row before them.
		if (m_isPiFeatureSupported)
		{	
			attributes.addElement(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("INFO_PI_CAPABLE")));
			values.add(new DocumentTableCell(group.getProtectionInformationCapabilities().getProtectionInformationCapable() 
			 ? Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO")));

		
			attributes.addElement(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("INFO_PI_ENABLED_VOLUME")));
			values.add(new DocumentTableCell( VolumeUtils.isPiEnabledVolumeExistInVg(m_Facade.getStorageArrayInfo(), group)? 
				 Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO")));

		}
		
	    DocumentTableCell[][] qosTable = ProfileUtil.getTable(attributes, values);
	    document.addTable(qosTable, TABLE_WIDTHS_GENERAL, true);
	    document.addNewLine();
	    
	    // Reset the elements for reuse.
	    attributes.clear();
	    values.clear();
	    
	    //Volume table
	    doc = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("TOTAL_VOLUMES"));
	    // The total volume row is bold and at a shallower indent than its sub-rows, marking it as
	    // the heading of the table.
	    doc.setAttributes(BOLD);
	    attributes.add(doc);
	    // The total is the size of the sorted list, which holds every volume returned for the
	    // group.
	    values.add(new DocumentTableCell(Integer.toString(groupItems.size())));
	    
	    // Number of standard volumes
	    attributes.addElement(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TOTAL_NUMBER_OF_STANDARD_VOLUMES")));
	    // Standard and repository counts come from StorageUtils, separately from the total above.
	    values.add(new DocumentTableCell(Integer.toString(StorageUtils.getTotalNumberOfVolumesInGroup(group, m_Facade.getStorageArrayInfo()))));
	    
	    // Number of repository volumes
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TOTAL_NUMBER_OF_REPOSITORY_VOLUMES")));
	    values.add(new DocumentTableCell(Integer.toString(StorageUtils.getTotalNumberOfRepositoryVolumesInGroup(group, m_Facade.getStorageArrayInfo()))));
	    
	    // Free capacity
	    attributes.add(new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("FREE_CAPACITY")));
	    // Free capacity uses the same StorageUtils call as the free extents row of the disk pool
	    // report, formatted with MINIMUM_FRACTION_DIGITS.
	    values.add(new DocumentTableCell(DisplayCapacity.format(StorageUtils.getFreeCapacityForGroup(group, m_Facade.getStorageArrayInfo()), true, MINIMUM_FRACTION_DIGITS).toString()));

	    DocumentTableCell[][] volumeTable = ProfileUtil.getTable(attributes, values);
	    
	    document.addTable(volumeTable, TABLE_WIDTHS_GENERAL, true);
	    document.addNewLine();
	
	    // Associated drives
	    // Reorder the drives based on piece.
	    drives = m_Facade.getStorageArrayInfo().getDriveInfosPieceOrder(associatedDrives);
	
	    // The drives table below is built from the piece-ordered drives list assigned just above.
	    document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), 1);
	    DocumentTableCell[][] humanReadableTableHeader;
	    
	    // Same header layout as addAssociatedDrives: a drawer column only when m_HasWembleyTray is
	    // true.
	    if(m_HasWembleyTray) // 3 columns
        {
	    	humanReadableTableHeader = new DocumentTableCell[1][3];
	        humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	        humanReadableTableHeader[0][0].setAttributes(BOLD);
	        
	       	humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("DRAWER") + " ");
	       	humanReadableTableHeader[0][1].setAttributes(BOLD);
	 
	    	humanReadableTableHeader[0][2] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
	        humanReadableTableHeader[0][2].setAttributes(BOLD);
        }
        else
        {
	    	humanReadableTableHeader = new DocumentTableCell[1][2];
	        humanReadableTableHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	        humanReadableTableHeader[0][0].setAttributes(BOLD);
	        
	        humanReadableTableHeader[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
	        humanReadableTableHeader[0][1].setAttributes(BOLD);
        }
	    
	    // Each drive with tray info follows one of three paths. Removed drives go to the missing
	    // lists. Non-spare drives become rows, with a mirror note in RAID 1 groups. Hot spares
	    // become rows noting the drive they spare for.
	    for (int i = 0; i < drives.size(); i++)
	    {
	        DriveInfo drive = drives.get(i);
	        // Drives without tray info are left out of every table and of the present and missing
	        // counts.
	        if (drive.getLocationInfo().getTrayInfo() != null)
	        {
	            // Status 6: missing drive.
	            if(drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
	            {
	                // No continue is needed here, because the non-spare and spare branches are
	                // else-if and else of this check.
	                missingTrays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
	                if (m_HasWembleyTray)
	                { 
	                	missingDrawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
	                }
	                
	                // A removed drive is listed as missing even if it is a hot spare, because this
	                // check comes before getHotSpare().
	                missingSlots.add(new DocumentTableCell(drive.getPositionName()));
	            }
	            else if (!drive.getHotSpare())
	            {
	                // RAID level 1 drives also show their mirror partner.
	                if (group.getRaidLevel().getValue() != RAIDLevel.RAID1)
	                {
	                    // Outside RAID 1 the slot cell holds only the position name, with no note.
	                    trays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
	                    if (m_HasWembleyTray)
			            { 
	                    	drawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
	                    }
	                    slots.add(new DocumentTableCell(drive.getPositionName()));
	                }
	                else
	                {
	                	// In RAID 1 the tray and drawer cells are added first. Every inner branch
	                	// below then adds exactly one slot cell, keeping the three vectors
	                	// aligned.
	                	trays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
	                    if (m_HasWembleyTray)
			            { 
	                    	drawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
	                    }
	                    DocumentTableCell slotCell = new DocumentTableCell(drive.getPositionName());
                    // A drive that is failed, replaced, unresponsive or bypassed gets no mirror
                    // note, so its slot cell shows only its own position.
                    if (drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED
                                    || drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REPLACED
                                    || drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_UNRESPONSIVE
                                    || drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_BYPASSED)
	                    {	                    	
	                    	slots.add(slotCell);
	                    }
	                    else
	                    {
	                        // The mirror is looked up by the drive's mirror reference. A null
	                        // result adds the plain slot cell.
	                        DriveInfo mirrorDrive = m_Facade.getStorageArrayInfo().getDriveInfoFor(drive.getMirrorDrive());
	                    if (mirrorDrive != null)
	                    {
	                    	// The mirror note is also left out when the mirror itself is failed,
	                    	// removed, replaced, unresponsive or bypassed.
	                    	if (mirrorDrive.getStatus().getValue()!= DriveStatus.DRIVE_STAT_FAILED
                                && mirrorDrive.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED
	                            && mirrorDrive.getStatus().getValue() != DriveStatus.DRIVE_STAT_REPLACED
	                            && mirrorDrive.getStatus().getValue() != DriveStatus.DRIVE_STAT_UNRESPONSIVE
                                    && mirrorDrive.getStatus().getValue() != DriveStatus.DRIVE_STAT_BYPASSED)
                            {	                                
                                // Index 0 always holds the mirror's tray ID. Which message is
                                // used, and how many arguments it fills, depends on the mirror
                                // drive itself, not on m_HasWembleyTray.
                                arguments = new Object[3];
                                arguments[0] = Integer.toString(mirrorDrive.getLocationInfo().getTrayInfo().getTrayId());
                                // Include the drawer when the mirror drive is in a Wembley tray.
                                if (ProfileUtil.isDriveInWembleyTray(mirrorDrive))
                                {
                                    // For a mirror in a drawer tray, a negative drawer location is
                                    // shown as "-" and the slot moves to index 2 for the
                                    // WEMBLEY_MIRRORED_PAIR_WITH_DRIVE_AT pattern.
                                    arguments[1] = mirrorDrive.getDrawerLocation() >= 0 ? Integer.toString(mirrorDrive.getDrawerLocation()) : "-" ; 
                                    arguments[2] = mirrorDrive.getPositionName();

                                    slotCell.setText(slotCell.getText()+" " + MessageFormat.format(Resource.getString("WEMBLEY_MIRRORED_PAIR_WITH_DRIVE_AT"), arguments));
                                    slots.add(slotCell);

                                }
                                else
                                {
                                    // For other mirrors, the tray ID and slot fill the first two
                                    // arguments of MIRRORED_PAIR_WITH_DRIVE_AT.
                                    arguments[1] =mirrorDrive.getPositionName();
                                    slotCell.setText(slotCell.getText()+" " + MessageFormat.format(Resource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), arguments));
                                    slots.add(slotCell);
                                 
                                }
                            }
                            else
	                        {
                      	
	                            slots.add(slotCell);
	                           	
	                        }
	                    }
	                    else
	                    {
	                        slots.add(slotCell);
	                    }
	                    }
	                }
	            }
	            else { // Store spare info
	                // The spare row notes the drive being spared for. When getSparedForDriveInfo
	                // returns null, the note uses the VOLUME_UNKNOWN_DRIVE text instead.
	                DriveInfo sparedDrive = drive.getSparedForDriveInfo();
	                trays.add(new DocumentTableCell(Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId())));
	                if (m_HasWembleyTray)
		            { 
	                	drawers.add(new DocumentTableCell(drive.getDrawerLocation() >= 0 ? Integer.toString(drive.getDrawerLocation()) : DASH_CHARACTER));
	                }
                    DocumentTableCell slotCell = new DocumentTableCell(drive.getPositionName());
                    
                    // The unknown-drive note is used whatever the drawer flag is, and it needs
                    // only one argument.
                    if (sparedDrive == null)
                    {
                    	arguments = new Object[1];
    					arguments[0] = Resource.getString("VOLUME_UNKNOWN_DRIVE");
    		    		slotCell.setText(slotCell.getText() + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), arguments));
                    }
                    else if (!m_HasWembleyTray)
	                {
	                    // Without a drawer column only the tray and slot are needed. If reading
	                    // either one throws, a warning is traced and any argument not yet read
	                    // stays null.
	                    arguments = new Object[2];
                   		try
                   		{
                   			arguments[0] = Integer.toString(sparedDrive.getLocationInfo().getTrayInfo().getTrayId());
                   			arguments[1] = sparedDrive.getPositionName();
                   		}catch(Exception e)
                   		{
                         	// The exception is caught so that one bad spare lookup does not stop
                         	// the rest of the report; this is logged at WARNING without the
                         	// exception itself.
                         	TRACE_COMPONENT.println(Level.WARNING, "VolumeGroupProfile:addVolumeGroupReportFor:Spared Drive PositionName or TrayId are NULL:Stack:");
                  		} 
                        // Example: tray ID 3 with a slot name fills both arguments and uses the
                        // normal note. An exception while reading the tray leaves both null and
                        // uses HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT.
                        if(arguments[0] != null && arguments[1] != null)
                        {
                        	slotCell.setText(slotCell.getText() + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), arguments));
                        }
                        else
                        {
                          	 slotCell.setText(slotCell.getText()  + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT"), arguments));
                        }
	                }
	                else
	                {
	                    // Drawer variant: tray, drawer and slot. A negative drawer location
	                    // becomes "-", and any null argument after the try block selects the FAULT
	                    // message.
	                    arguments = new Object[3];
                    try
                    {	                    
                      arguments[0] = Integer.toString(sparedDrive.getLocationInfo().getTrayInfo().getTrayId());
	                    arguments[1] = sparedDrive.getDrawerLocation() >= 0 ? Integer.toString(sparedDrive.getDrawerLocation()) : "-";
	                    arguments[2] = sparedDrive.getPositionName();
                    }
                    catch(Exception e)
                    {
                   	 	TRACE_COMPONENT.println(Level.WARNING, "VolumeGroupProfile:addVolumeGroupReportFor:Spared Whembley Drive PositionName or TrayId or DrawerLocation are NULL:Stack:");
                  	} 
                   	// All three arguments must be non-null for the drawer-specific message.
                   	// Otherwise the non-drawer FAULT pattern is used with the partly filled array.
                   	if (arguments[0] != null && arguments[1] != null && arguments[2] != null)
                    {
                      	slotCell.setText(slotCell.getText() +  " " + MessageFormat.format(Resource.getString("WEMBLEY_HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), arguments));
                    }
                    else
                    {
                      	slotCell.setText(slotCell.getText()  + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT"), arguments));
                    }
	                }
	                // Every spare path ends here, adding exactly one slot cell to match the tray
	                // and drawer cells added above.
	                slots.add(slotCell);
	            }
	        }

	    }
	    
	    if (m_HasWembleyTray)
	    { 
	        dataTable = new DocumentTableCell[trays.size()][3];
	        // Rows come from trays. Because every present-drive path adds one tray, one slot and,
	        // under the flag, one drawer, the vectors line up by index.
	        for(int i = 0; i < dataTable.length; i++)
	        { 
		         	dataTable[i][0]  = trays.get(i);
			        dataTable[i][0].setText(INDENT_LEVEL[3] + dataTable[i][0].getText());
			        dataTable[i][0].setCellAlignment(2);
			        
			    	dataTable[i][1] = drawers.get(i);
			    	dataTable[i][1].setText(INDENT_LEVEL[1] + dataTable[i][1].getText());
			    	dataTable[i][1].setCellAlignment(2);
			        
			        dataTable[i][2] = slots.get(i);
			        dataTable[i][2].setText(INDENT_LEVEL[1] + dataTable[i][2].getText());
			        // The slot column uses a different alignment from the tray and drawer columns,
			        // which differs from the disk pool drive table where all columns share one
			        // alignment.
			        dataTable[i][2].setCellAlignment(0);
	        }    
	    }
	    else
	    {
	        dataTable = new DocumentTableCell[trays.size()][2];
	        for(int i = 0; i < dataTable.length; i++)
	        { 
		        dataTable[i][0]  = trays.get(i);
		        dataTable[i][0].setText(INDENT_LEVEL[3] + dataTable[i][0].getText());
		        dataTable[i][0].setCellAlignment(2);
		        
		        dataTable[i][1] = slots.get(i);
		        dataTable[i][1].setText(INDENT_LEVEL[1] + dataTable[i][1].getText());
		        dataTable[i][1].setCellAlignment(0);
	        }   
	        
	    }
	    
	    // The count is the number of rows just built, which leaves out removed drives and drives
	    // without tray info.
	    document.addTextLine(INDENT_LEVEL[2] + MessageFormat.format(Resource.getString("TOTAL_DRIVES_PRESENT"), dataTable.length));
	    // As in the disk pool sections, the FIPS check covers every drive in the array. Here the
	    // line uses the group's own security level and sits at INDENT_LEVEL[2].
	    if (SamUtilities.containsFipsDrive(Arrays.asList(m_Facade.getStorageArrayInfo().getDriveInfos()))) {
            document.addTextLine(INDENT_LEVEL[2] + getSecurityLevelProperty(group.getSecurityLevel()));
        }
	    
	    // The joined table reuses the header built before the drive loop.
	    DocumentTableCell[][]  combinedTable = concatArrays(humanReadableTableHeader, dataTable);
	    
	    if(m_HasWembleyTray)
	    {
	        document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true);
	    }
	    else
	    {
	    document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_DRIVES, true);
	    }
	    document.addNewLine();	    
	
	    // The missing drives table is built inline here, in the same layout as
	    // addMissingDrivesTable, with an extra count line before it.
	    if (missingTrays.size() > 0)
	    {
	        document.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_MISSING_DRIVES"), 1);
	        document.addNewLine();	    
	
	        DocumentTableCell[][] humanReadableTableHeader2;
	        DocumentTableCell[][] humanReadableTableData2; 
	        
	        if(m_HasWembleyTray)
	        {
	        	humanReadableTableHeader2 = new DocumentTableCell[1][3];
	            humanReadableTableHeader2[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
	            humanReadableTableHeader2[0][0].setAttributes(BOLD);
	            
	           	humanReadableTableHeader2[0][1] = new DocumentTableCell(Resource.getString("DRAWER"));
	           	humanReadableTableHeader2[0][1].setAttributes(BOLD);
	         
	            humanReadableTableHeader2[0][2] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
	            humanReadableTableHeader2[0][2].setAttributes(BOLD);
	        }
	        else
	        {
		    	humanReadableTableHeader2 = new DocumentTableCell[1][2];
		        humanReadableTableHeader2[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
		        humanReadableTableHeader2[0][0].setAttributes(BOLD);
		        
	            humanReadableTableHeader2[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
	            humanReadableTableHeader2[0][1].setAttributes(BOLD);
	        }
	        
	        if(m_HasWembleyTray)
	        {
				// missingDrawers was filled only under m_HasWembleyTray, which is also the only
				// branch that reads it.
				humanReadableTableData2  = new DocumentTableCell[missingTrays.size()][3];
				for (int i =0; i < missingTrays.size(); i++)
				{
					humanReadableTableData2[i][0] = missingTrays.get(i);
					humanReadableTableData2[i][0].setText(INDENT_LEVEL[4] + humanReadableTableData2[i][0].getText());
					
					humanReadableTableData2[i][1] = missingDrawers.get(i);
					humanReadableTableData2[i][1].setText("   " + humanReadableTableData2[i][1].getText());

					humanReadableTableData2[i][2] = missingSlots.get(i);
					humanReadableTableData2[i][2].setText("   " + humanReadableTableData2[i][2].getText());
		        
				}    
	        }
	        else
	        {
				humanReadableTableData2  = new DocumentTableCell[missingTrays.size()][2];
				for (int i =0; i < missingTrays.size(); i++)
				{
					humanReadableTableData2[i][0] = missingTrays.get(i);
					humanReadableTableData2[i][0].setText(INDENT_LEVEL[4] + humanReadableTableData2[i][0].getText());
					
					humanReadableTableData2[i][1] = missingSlots.get(i);
					humanReadableTableData2[i][1].setText("   " + humanReadableTableData2[i][1].getText());
				}    
	        }

	        // Printed after the table data is built but before the table, so the missing count
	        // appears above the missing rows.
	        document.addTextLine(INDENT_LEVEL[2] + MessageFormat.format(Resource.getString("TOTAL_MISSING_DRIVES_PRESENT"), missingTrays.size()));
	        
	        combinedTable = concatArrays(humanReadableTableHeader2, humanReadableTableData2);
	        
	        if(m_HasWembleyTray)
	        {
	            document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true);
	        }
	        else
	        {
	        document.addTable(combinedTable, TABLE_WIDTHS_ASSOCIATED_DRIVES, true);
	        }	        
	    }        
	}

    /**
     * Mirrors addDiskPoolSummary for legacy groups: false is passed to both the summary fetch and
     * the table model, and the widths follow the same feature 21/22 rule.
     */
    private void addVolumeGroupSummary(DocumentWrapper document)
    {
        // Each Arrays.asList call gives a fixed-size view of m_VolumeGroups; the summary and the
        // table model each get their own view.
        String[] summaryDataStrings = VolumeGroupSummaryPaneModel.fetchSummaryData(Arrays.asList(m_VolumeGroups), false, m_Facade);
        VolumeGroupSummaryPaneModel.VolumeGroupTableModel tableModel = new VolumeGroupSummaryPaneModel.VolumeGroupTableModel(false, m_Facade);
        
        document.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
        document.addNewLine();

        // Indent the summary text and table.
        document.indent();
        for (String summaryDataStr : summaryDataStrings)
        {
            if (summaryDataStr != null &&  summaryDataStr.length() != 0)
            {
                document.addTextLine(summaryDataStr);
            }
        }        
               
        // Assign the volume group list to the table model.
        tableModel.setObjectList(Arrays.asList(m_VolumeGroups));
        
        // Add a document table from the assigned table model; the column count depends on the supported features.
        if( (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21)) || (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22)) )
        {
        	// Both features supported selects ten widths, exactly one selects nine, and neither
        	// (the outer else) selects eight.
        	if(VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 21) && VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 22))
        	{
        		document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
        	}
        	else 
        		document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_FIRST, true);
        }
        else
        {
        	document.addTable(tableModel, SUMMARY_TABLE_COLUMN_WIDTHS_SECOND, true);
        }
        // Add a new line for spacing.
        document.addNewLine();
        
        // Remove the text indent.
        document.unindent();
    }
    
    /**
     * Add a detailed volume group report.
     * 
     * @param group
     * @param document
     */
    public void addVolumeGroupReportFor(VolumeGroupInfo group, DocumentWrapper document)
    {
        // Pushes one indent and never pops it. addVolumeGroupReport and addDiskPoolReport call
        // unindent after each group, so any other caller must do the same to keep later output
        // aligned.
        document.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
        document.addNewLine();
        
        // Indent the details section.
        document.indent();
        
        // Fresh vectors are made for each call, so no rows carry over from one group to the next.
        Vector<DocumentTableCell> attributes = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        
        // Pools and legacy groups share this entry point. The branch decides which header style
        // and body are written.
        if(group.isDiskPool())
        {
            // Add a table for Disk Pool Name header
            addDiskPoolHeaderFor(group, document, attributes, values);
            // The vectors passed to the pool header are not read again on this path; the pool body
            // builds its own.
            addBaseDiskPoolReportFor(group, document);
            addAssociatedVolumes(group, document);
            addAssociatedDrives(group, document);
        }
        else
        {
            // Add a table for Volume Group Name header
            addVolumeGroupHeaderFor(group, attributes, values);
            
            // Add the base volume group report with gathered values.
            addBaseVolumeGroupReportFor(group, document, attributes, values);
        }
    }


    /**
     * Add a detailed volume group report for every volume group in a StorageArrayInfo object.
     * 
     * @param document
     */
    public void addVolumeGroupReport(DocumentWrapper document)
    {
        // The heading and summary are written at the current indent. The per-group details each
        // push and pop their own level.
        document.addTextLine(Resource.getString("PROFILE_VOLUME_GROUPS"), 1);
        document.addNewLine();

        // Add the standard summary occurrence.
        addVolumeGroupSummary(document);
        
        // For each of the volume groups, add a report.
        for (VolumeGroupInfo group : m_VolumeGroups)
        {
            // Each call leaves one indent pushed, which the unindent after the blank line undoes.
            addVolumeGroupReportFor(group,document);
        
            // The blank line is written at the group's detail indent, before that indent is
            // removed.
            document.addNewLine();
            
            // Remove the text indent;
            document.unindent();
        }
    }

    /**
     * Add a detailed disk pool report for every disk pool in a StorageArrayInfo object.
     * 
     * @param document
     */
    public void addDiskPoolReport(DocumentWrapper document)
    {
        // Same structure as addVolumeGroupReport, with the disk pool heading and summary instead.
        document.addTextLine(Resource.getString("PROFILE_DISK_POOLS"), 1);
        document.addNewLine();
        
        // addDiskPoolSummary pushes and pops its own indent, so the per-pool sections start at the
        // heading's level.
        addDiskPoolSummary(document);

        // For each of the disk pools, add a report.
        for (VolumeGroupInfo group : m_DiskPools)
        {
            // Each pool goes through addVolumeGroupReportFor, which selects the disk pool body
            // when isDiskPool() is true.
            addVolumeGroupReportFor(group,document);
        
            document.addNewLine();
            
            // Remove the text indent;
            document.unindent();
        }
    }
	
    /**
     * Build a sorted volume groups array from data from the storage array info object stored by this object.
     * 
     * @return
     */
    private VolumeGroupInfo[] buildVolumeGroups()
    {
        // Only LEGACY groups are taken here; disk pools are read separately in buildDiskPools.
        VolumeGroupInfo[] groups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
        
        // Arrays.sort on an object array uses the elements' natural ordering, so VolumeGroupInfo
        // must implement Comparable for this call to succeed.
        Arrays.sort(groups);
        
        return groups;
    }

	private VolumeGroupInfo[] buildDiskPools()
    {
        // Same as buildVolumeGroups but for the DISK_POOL type, sorted by the same natural
        // ordering.
        VolumeGroupInfo[] groups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        Arrays.sort(groups);
        return groups;
    }

    /**
     * Sort volumes associated with this volume group.
     * 
     * @param volumeInfos
     * @return
     */
    private Vector<VolumeInfo> sortVolumes(VolumeInfo[] volumeInfos)
    {
        // Copying into a new Vector lets the sort reorder the copy without changing the order of
        // the caller's array.
        Vector<VolumeInfo> groupItems = new Vector<VolumeInfo>(Arrays.asList(volumeInfos));
        
        // Sort the volumes with the volume comparator.
        Collections.sort(groupItems, new VolumeComparator());
        
        return groupItems;
    }    
    
    /**
     * Returns a new empty cell each time, so spacer cells added to different rows are separate
     * objects.
     */
    private DocumentTableCell buildBlankRow()
    {
        return new DocumentTableCell();
    }

    /**
     * Utility to concatenate two arrays of table cells.
     * 
     * @param table1
     * @param table2
     * @return
     */
    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] table1, DocumentTableCell[][] table2)
    {
        // The rows allocated with length 2 are only placeholders: arraycopy replaces each one with
        // a reference to a row of table1 or table2, so three-column rows keep their width.
        // Example: a 1x3 header and a 4x3 data array give five rows, all three cells wide. The
        // cells themselves are shared, not copied.
        DocumentTableCell[][] newArray = new DocumentTableCell[table1.length + table2.length][2];
        
        System.arraycopy(table1, 0, newArray, 0, table1.length);
        System.arraycopy(table2, 0, newArray, table1.length, table2.length);
        
        return newArray;
    }

    /**
     * Localizes and returns icon urls for the drive type.
     * 
     * @param driveType
     * @return
     */
    private static URL getDriveTypeURL(int driveType)
    {
        URL driveTypeUrl = null;
             
        try
        {
            // Drive type values 2 and 5 share the ICON_DRIVE_FIBRE key. Any value not listed
            // yields null, which leaves the interface cell without an icon.
            switch (driveType)
            {
            case 2:
            case 5:
                {
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_FIBRE");
                }
                break;
            case 4:
                {
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_PATA");
                }
                break;
            case 3:
                {
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SATA");
                }
                break;
            case 6:
                {
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SAS");
                }
                break;
            default:
                {
                    driveTypeUrl = null;
                }
                break;
            }
                
        }
        catch (Exception e)
        {
            // A failed icon lookup is logged with its stack trace and returns null instead of
            // stopping the report.
            TRACE_COMPONENT.println(Level.WARNING, "Failed to get icon image file: {0}", e.toString());
            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
            driveTypeUrl = null;
        }
        
        return driveTypeUrl;
    }

    /**
     * Maps priority 1 through 5 to the lowest through highest icons. Any other value is logged at
     * SEVERE on trace component 120 and returns null.
     */
    protected URL getPriorityURL(int priority)
    {
        switch (priority)
        {
            case 1:
                return Resource.getIconURL("ICON_PRIORITY_LOWEST");

            case 2:
               	return Resource.getIconURL("ICON_PRIORITY_LOW");

            case 3:
                return Resource.getIconURL("ICON_PRIORITY_MEDIUM");

            case 4:
                return Resource.getIconURL("ICON_PRIORITY_HIGH");

            case 5:
                return Resource.getIconURL("ICON_PRIORITY_HIGHEST");
            default:
                {
                    Trace.getComponent(120).println(Level.SEVERE, "Unexpected Disk Pool Priority : {0}",priority);
                    return null;
                }
        }       
    }

    
    /**
     * URL retrieval method to return the appropriate health icon url based on the volume group state.
     * 
     * @param volumeGroup
     * @param saInfo
     * 
     * @return
     */
    private URL getVGStatusUrl(VolumeGroupInfo volumeGroup, StorageArrayInfo saInfo)
    {
    	URL url = null;
    	
    	// States 4 and 6 both map to ICON_PROPS_FAILED. Any state other than 1, 4, 5 or 6 gets
    	// ICON_NEEDATT.
    	switch (volumeGroup.getVolumeGroupState(saInfo))
        {
            
            case 1:
                url = Resource.getIconURL("ICON_OPTIMAL");
                
                break;
 
            case 4:
            	url = Resource.getIconURL("ICON_PROPS_FAILED");
                
                break;

        	case 5:
        		url = Resource.getIconURL("ICON_PROPS_DEGRADED");
        	break;
        	case 6:
        		url = Resource.getIconURL("ICON_PROPS_FAILED");
        	break;
            default:
            	url = Resource.getIconURL("ICON_NEEDATT");
                
                break;
        }

    	return url;
    }

    /**
     * Determine which controller owns the group and return a displayable string.
     * 
     * @param associatedVolumes
     * @param isDiskPool
     * @return
     */
    private String getOwningControllersForVG(VolumeInfo[] associatedVolumes, boolean isDiskPool)
    {

        // The first volume on slot 1 sets A, and the first on slot 2 sets B. A later volume on the
        // other slot, or any volume on a slot other than 1 or 2, sets AB and ends the scan.
        // Example: slots 1 and 1 give A; slots 1 and 2 give AB at the second volume; no volumes
        // leaves UNKNOWN.
        int volumeGroupController = VOLUMEGROUP_OWN_UNKNOWN;
        Object[] argument = new Object[1];
                           
        // Slot 1 is controller A, slot 2 is controller B.
        for(int index = 0; index < associatedVolumes.length; index++)
        {
            // Every branch of this if/else assigns a state, so any non-empty volume list moves the
            // state out of UNKNOWN.
            if ((associatedVolumes[index].getCurrentManagerInfo().getLocationInfo().getSlot() == 1) && (volumeGroupController != VOLUMEGROUP_OWN_B))
            {
                volumeGroupController = VOLUMEGROUP_OWN_A;
            }
            else if ((associatedVolumes[index].getCurrentManagerInfo().getLocationInfo().getSlot() == 2) &&(volumeGroupController != VOLUMEGROUP_OWN_A))
            {
                volumeGroupController = VOLUMEGROUP_OWN_B;
            }
            else{
                // Reached by a mixed pair of slots or by a slot number other than 1 or 2. Either
                // way the result is the two-controller list, so scanning further volumes would not
                // change it.
                volumeGroupController = VOLUMEGROUP_OWN_AB;
                break;
            }
        }        

    	// For AB the text lists slot names 1 and 2, joined by the LIST_SEPERATOR resource.
    	switch(volumeGroupController)
        {
    	case VOLUMEGROUP_OWN_AB:
    		// Fill in with the list names
    		argument[0] = ControllerInfo.getControllerSlotName(1) +Resource.getString("LIST_SEPERATOR") + 
    						ControllerInfo.getControllerSlotName(2);
    		break;
    	case VOLUMEGROUP_OWN_A:
    	case VOLUMEGROUP_OWN_B: 
    		// Fill in with the list names.
    		argument[0] = associatedVolumes[0].getCurrentManagerInfo().getControllerSlotName();
    		break;
    	case VOLUMEGROUP_OWN_UNKNOWN:
    		break;
    	}

    	    	
    	String vgOwner = null;
    	
    	// argument[0] is set for every state except UNKNOWN, so a null here means the group had no
    	// volumes. isDiskPool then picks which no-volumes message is shown.
    	if(argument[0] != null)
        {
    		vgOwner = MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), argument);
    	}
        else if(isDiskPool == true)
        {
    		vgOwner = Resource.getString("NO_VOLUMES_ON_DISK_POOL");
    	}
    	else
    	{
    		vgOwner = Resource.getString("NO_VOLUMES_ON_VOLUME_GROUP");
    	}
    	
    	return vgOwner;

    } 
    
    //get string representation of security level
	private String getSecurityLevelProperty(SecurityLevel level) {
		
		// ALL_FIPS_DRIVES is a message pattern filled with YES for SECURITY_LEVEL_FIPS, NO_MIXED
		// for SECURITY_LEVEL_MIXED, and NO for any other level.
		String key = Resource.getString("ALL_FIPS_DRIVES");
		
		if (level.getValue() == SecurityLevel.SECURITY_LEVEL_FIPS)
			return MessageFormat.format(key,Resource.getString("YES"));
		else if (level.getValue() == SecurityLevel.SECURITY_LEVEL_MIXED)
			return MessageFormat.format(key,Resource.getString("NO_MIXED"));
		else
			return MessageFormat.format(key,Resource.getString("NO"));
		
	}
}
