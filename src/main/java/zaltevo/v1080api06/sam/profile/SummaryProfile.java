/*
 * Builds the summary part of a storage array profile. It reads array data through a
 * StorageArrayFacade and writes text lines, a link and two-column tables into a DocumentWrapper. A
 * standalone report goes through addSummaryReport, which writes the header and certification notes
 * and then the body from addBaseSummaryReport; addSummaryReportWithLink writes a title and link in
 * place of the header before the same body. Most body tables are built by filling two parallel
 * vectors row by row, copying them into a cell array and clearing them for the next section. The
 * header text and its timestamp are computed once from the controller clock and kept in fields for
 * later calls.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.factory.SoftwareComponentID;
import zaltevo.v1080api06.factory.VariationFactory;
import zaltevo.v1080api06.sam.VersionStamp;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.Feature;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TargetInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;
import zaltevo.v1080api06.shared.Utilities;
import zaltevo.v1080api06.symbol.AuthMethodTypeData;
import zaltevo.v1080api06.symbol.ControllerTime;
import zaltevo.v1080api06.symbol.Convert;
import zaltevo.v1080api06.symbol.FeatureState;
import zaltevo.v1080api06.symbol.LockKeyID;
import zaltevo.v1080api06.symbol.SACache;

import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

/**
 * SummaryProfile is a data collector which collects information for summary reports.
 */

public class SummaryProfile {
    //DO NOT USE ANY GUI COMPONENTS IN THIS CLASS

    private static final int BOLD = 1; //Style Bold
    /**
     * Style values passed as the second argument of addTextLine. STRONG marks the notes and
     * summary headings, while BOLD (1) is used for the header text and the titles.
     */
    private static final int STRONG = 8; //Style STRONG

    /**
     * The audible alarm switch groups this status value with 0 and every unlisted value, so all of
     * them print the UNKNOWN text.
     */
    private static final int ALARM_STAT_MISSING_OR_REMOVED = 5;

    // the number of columns in a summary table
    private static final int NUMBER_COLUMNS = 2;

    //There are two columns in the table that we support
    private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = {40,40};
    /**
     * Width pairs hold one entry per column, matching NUMBER_COLUMNS. This pair is used for the
     * hot spare, drive security and key management tables.
     */
    private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = {40,40};
    /**
     * Fixed row counts belong to tables filled by index rather than from the vectors, so each
     * count must exceed the highest index written. The access volume table writes rows 0 and 1.
     */
    private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = {30,60};
    /**
     * The firmware table always writes rows 0 through 8 and writes row 9 only for the audible
     * alarm, which gives ten rows.
     */
    private static final int NUMBER_ROWS_FIRMWARE_TABLE = 10;
    private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE = {40,40};
    /**
     * The caching table is sized so that index 4, the cache block size row, is its last row.
     */
    private static final int NUMBER_ROWS_CACHING_TABLE = 5;
    private static final int[] COLUMN_WIDTHS_CACHING_TABLE = {50,40};
    /**
     * Rows 0 and 1 hold the current and allowed drive tray counts.
     */
    private static final int NUMBER_ROWS_DRIVE_TRAY_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_DRIVE_TRAY_TABLE = {50,40};
    /**
     * Rows 0 and 1 hold the iSCSI target node name and alias.
     */
    private static final int NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE = {14,76};
    /**
     * When the IPv6 component is present, the discovery table fills all nine rows. Without it, the
     * table is built one row shorter, because the IPv6 address row is the only one skipped.
     */
    private static final int NUMBER_ROWS_TARGET_DISCOVERY_TABLE = 9;
    private static final int[] COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE = {24,66};

    /** This indentation is used to indent table cells so we don't need to code extra column*/
    private static final String TABLE_CELL_INDENT = "   ";

    /**
     * Set once in the constructor and read by every report method. The only other state is the two
     * cached strings below.
     */
    StorageArrayFacade m_Facade;

    /**
     * An empty string means the header has not been built yet. getHeaderText fills it once and
     * returns it unchanged on every later call.
     */
    String m_HeaderText = "";
    /**
     * Set together with m_HeaderText, so it stays empty until getHeaderText has run, for example
     * through addProfileSummaryReportHeader.
     */
    String m_ProfileTimeStamp = "";

    /**
     * Creates a summary profile for the given facade.
     */
    public SummaryProfile(StorageArrayFacade fac) {
        super();
        // No array data is read here; every facade query happens when a report method is called.
        m_Facade = fac;
    }

    /**
     * Use this method for getting the cached text of the header.
     *
     * @param sa Storage array info
     * @return the text for profile header
     */
    String getHeaderText(StorageArrayInfo sa){
        // Ends up as either the controller clock rendered through Date or the NOT_AVAILABLE text.
        String time = "";
        StringBuffer buf = new StringBuffer("");
        // Arguments for the PROFILE_TEXT_HEADER pattern: the array label in slot 0 and the time
        // text in slot 1.
        Object fmtArgs[] = new Object[2];
        ControllerTime injectedTime = null;
        // Holds a seconds value from the controller. Zero doubles as the marker for no usable
        // time.
        long controllerTime = 0;
        // The controllers come from the facade's array info, not from the sa argument; only the
        // label is taken from sa.
        ControllerInfo contrs[] = m_Facade.getStorageArrayInfo().getControllerInfos();

        //Make sure to cache this text if it hasn't been cached already
        if(m_HeaderText.length() == 0){

            fmtArgs[0] = sa.getUserAssignedLabel();
            
            // A failure to read the controller clock is logged and swallowed. injectedTime stays
            // null, so the loop below sets nothing and the header shows NOT_AVAILABLE.
            try {
				injectedTime = m_Facade.getControllerTime();
			} catch (Exception e) {
                Trace.println(79, Level.SEVERE, "Time Not Available");
			}

            //Get the current injected time from the controller (status 2 and 3 are skipped, slot 1 is controller A)
            for (int i=0; i < contrs.length; i++){
                // Every qualifying controller overwrites controllerTime, so when two controllers
                // pass the checks the one later in the array wins. For example, with controller A
                // in slot 1 listed first and controller B second, the B time is used.
                if (injectedTime != null
                    && contrs[i].getStatus().getValue() != 2
                    && contrs[i].getStatus().getValue() != 3){
                    // Slot 1 reads the A time; any other slot reads the B time.
                    if (contrs[i].getLocationInfo().getSlot() == 1)  {
                        controllerTime = injectedTime.getControllerATime();
                    }
                    else {
                        controllerTime = injectedTime.getControllerBTime();
                    }
                }
            }

            // Zero covers both a missing clock and a controller that reported zero.
            if (controllerTime == 0) {
                time = Resource.getString("NOT_AVAILABLE");
            }
            else {
                // The controller value is in seconds and Date expects milliseconds, hence the
                // factor of 1000. For example, 1,000 seconds becomes 1,000,000 ms.
                time = (new Date(controllerTime * 1000)).toString();
            }

            fmtArgs[1] = time;
            // Stored so that getProfileTimeStamp returns the same text that went into the header.
            m_ProfileTimeStamp = time;

            // The formatted header is built into buf at indent 0 and then cached. Later calls skip
            // the controller query entirely.
            Profile.appendIndentedString(buf, Resource.getString("PROFILE_TEXT_HEADER"), fmtArgs, 0);
            m_HeaderText = buf.toString();
            return m_HeaderText;
        }
        else{
            // On the cached path the sa argument is ignored, so a later call with a different
            // array still returns the first header.
            return m_HeaderText;
        }
    }

    /**
     * Add summary report header and a link be clicked to open to another page.
     * @param wrapper
     */
    public void addSummaryReportWithLink(DocumentWrapper wrapper, ActionListener caller) {
        // the report is a summary of the configuration
        String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        // A null label and an empty label both fall back to UNKNOWN_ARRAY_NAME; a label of one or
        // more characters is used as it is.
        if (!(arrayName != null && arrayName.length() >= 1)){
            arrayName = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        String summaryTitle = MessageFormat.format(Resource.getString("PROPERTIES_PANE_STORAGE_ARRAY"), arrayName);
        // The font size is raised only for the title line and lowered right after it, so the rest
        // of the document keeps the default size.
        wrapper.incrementFontSize(); // increase the title one size bigger than default
        wrapper.addTextLine(summaryTitle, BOLD);
        wrapper.decrementFontSize(); // restore the default size

        wrapper.addNewLine();
        // The caller's ActionListener is attached to the link; the link text comes from the
        // resources.
        wrapper.addLink(caller,  Resource.getString("PROFILE_SUMMARY_LINK"));

        wrapper.addNewLine();
        wrapper.addNewLine();
        // addBaseSummaryReport removes one indent level before its iSCSI section, and that
        // unindent balances this indent. The two calls must stay paired.
        wrapper.indent();
        wrapper.addTextLine(Resource.getString("PROFILE_PROPERTIES_SUMMARY"), BOLD);
        // No header line and no certification notes are written on this path, unlike
        // addSummaryReport.
        addBaseSummaryReport(wrapper);
    }

    /**
     * Writes the cached header line, an optional notes block about uncertified trays and drives,
     * and the summary heading. It leaves the document indented one level for the body that
     * addBaseSummaryReport writes and later unindents.
     */
    public void addProfileSummaryReportHeader(DocumentWrapper wrapper){
        int uncertifiedTrayCount = 0;
        int uncertifiedDriveCount = 0;

        // getHeaderText builds and caches the header on first use, which also sets the timestamp
        // returned by getProfileTimeStamp.
        wrapper.addTextLine(getHeaderText(m_Facade.getStorageArrayInfo()), BOLD);
        wrapper.addNewLine();

        //Add any warnings about uncertified drives
        uncertifiedTrayCount = getUncertifiedTrayCount();
        uncertifiedDriveCount = getUncertifiedDriveCount();
        // The notes heading appears only when at least one count is nonzero. With both counts at
        // zero, nothing is written between the header and the summary heading.
        if(uncertifiedDriveCount > 0 || uncertifiedTrayCount > 0){
            wrapper.addTextLine(Resource.getString("PROFILE_NOTES"), STRONG);
            // the notes section is indented
            wrapper.indent();
            // The message is chosen by count: 3 trays give the plural TRAYS text, 1 gives the
            // singular TRAY text, and 0 gives neither. Drives follow the same rule below.
            if(uncertifiedTrayCount > 1){ // more than one uncertified tray
        	wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAYS"));
            }
            else if(uncertifiedTrayCount == 1){
        	wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_TRAY"));
            }
            if(uncertifiedDriveCount > 1){ // more than one uncertified drive
        	wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVES"));
            }
            else if(uncertifiedDriveCount == 1){
        	wrapper.addTextLine(Resource.getString("PROFILE_UNCERTIFIED_DRIVE"));
            }

            // Closes the indent opened for the notes, so the summary heading sits at the outer
            // level.
            wrapper.unindent();
        }

        wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY"), STRONG);
        wrapper.addNewLine();
        // This indent is left open for the body; addBaseSummaryReport closes one level before the
        // iSCSI section.
        wrapper.indent();
    }

    /**
     * This report includes some duplicate info from the Configuration profile.
     *
     * @param wrapper the document wrapper
     */
    public void addBaseSummaryReport(DocumentWrapper wrapper){
        // Writes the body as a series of two-column tables. Most of them are built from the same
        // pair of vectors, cols1 and cols2, which must always grow together by one cell per row,
        // because each table is sized by cols1.size() and reads cols2 at the same index. Each such
        // section clears both vectors before the next one starts.
        int numControllers = 0;
        // Counted once up front; it decides whether the certified and uncertified rows appear in
        // the drive table.
        int uncertifiedDriveCount = getUncertifiedDriveCount();
        // Divisor that turns the failover alert delay from seconds into minutes.
        final int secondsPerMinute = 60;
        // Reused argument arrays for MessageFormat: arguments holds the joined LUN list, and
        // driveArguments holds the host type name and the port index.
        Object arguments[] = new Object[1];
        Object driveArguments[] = new Object[2];
        // Records whether a feature row was added, so that a blank spacer follows it. It is reset
        // after each use, so the next feature section starts with false.
        boolean tierExists = false;

        Vector cols1 = new Vector(); //column 1
        Vector cols2 = new Vector(); //column 2

        // Hot spare tallies filled in the drive section. A spare that points at a drive it covers
        // counts as in use; otherwise it counts as standby.
        int standbyHotSpare = 0;
        int inUseHotSpare = 0;

        DriveInfo[] driveTrays;
        int volTrays = 0;

        // True only when the manager variation check passes and the array is not a Falconhead
        // controller. When true, the mirror repository count and the remote mirroring table are
        // omitted.
        boolean isMercuryNotFalcon = false;
        if (VariationFactory.isMercuryManager() && !SamUtilities.isFalconheadController(m_Facade.getStorageArrayInfo()))
          isMercuryNotFalcon = true;
        
        //Get the Controller Information 
        StorageArrayInfo sa = m_Facade.getStorageArrayInfo();
        ControllerInfo controllers[] = sa.getControllerInfos();

        //Check if the controllers are in simplex mode (2) or duplex mode
        if (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2){
            // In simplex mode an extra first row comes before the controller count. Other arrays
            // start the table with the count.
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE")));
            cols2.add(new DocumentTableCell(Resource.getString("PROFILE_SIMPLEX_MODE"))); 
            
            for (int i=0; i < controllers.length; i++){
                if (controllers[i].getStatus().getValue() != 3)
                    numControllers++;
            }
        }
        else
            numControllers = controllers.length;

        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_CONTROLLERS")));
        cols2.add(new DocumentTableCell(Integer.toString(numControllers)));
        
        // blank line after controller properties section
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" ")); 

        //If there is a High Performance Tier feature (id 12) then display it also.
        FeatureState[] featureState = m_Facade.getStorageArrayInfo().getFeatureState();
        if(null != featureState && featureState.length > 0){
          for (int i = 0; i < featureState.length; i++){
            // Enabled takes precedence over compliance: an enabled feature shows ENABLED even if
            // it is out of compliance. A disabled feature shows OUT_OF_COMPLIANCE when it is not
            // compliant and DISABLED otherwise.
            if(featureState[i].getFeatureId().getValue()==12){
              cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_HIGH_PERFORMANCE_TIER_FORMAT") ));
              if(featureState[i].getIsEnabled()){
                cols2.add(new DocumentTableCell(Resource.getString("ENABLED")));
              }
              else if (!featureState[i].getIsCompliant()){
                cols2.add(new DocumentTableCell(Resource.getString("OUT_OF_COMPLIANCE")));
              }
              else{
                cols2.add(new DocumentTableCell(Resource.getString("DISABLED")));
              }
              // One spacer follows however many matching entries were found. If the list held id
              // 12 twice, two rows would be added but only one spacer.
              tierExists = true;
            }
          }
          // blank line after high performance Tier section
          if (tierExists){
            cols1.add(new DocumentTableCell(" "));
            cols2.add(new DocumentTableCell(" ")); 
            tierExists = false;
          }
        }  

        // volume group section
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_OF_GROUPS")));
        // The group count is the length of the array's volume group list, so an array with no
        // groups prints 0.
        cols2.add(new DocumentTableCell(Integer.toString(sa.getVolumeGroupInfos().length)));  
       
        // Display the RAID6 feature (id 18) status                 
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" "));
        // featureState is fetched again here. This second value is the one the drive security
        // section reuses further down.
        featureState = m_Facade.getStorageArrayInfo().getFeatureState();
        if(null != featureState && featureState.length > 0){
          for (int i = 0; i < featureState.length; i++){
            // Uses the same three-way status choice as the tier row.
            if(featureState[i].getFeatureId().getValue()==18){
              cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_RAID_6_FORMAT") ));
              if(featureState[i].getIsEnabled()){
                cols2.add(new DocumentTableCell(Resource.getString("ENABLED")));
              }
              else if (!featureState[i].getIsCompliant()){
                cols2.add(new DocumentTableCell(Resource.getString("OUT_OF_COMPLIANCE")));
              }
              else{
                cols2.add(new DocumentTableCell(Resource.getString("DISABLED")));
              }
              tierExists = true;
            }
          }
          // blank line after RAID6 feature  section
          if (tierExists){
            cols1.add(new DocumentTableCell(" "));
            cols2.add(new DocumentTableCell(" ")); 
            tierExists = false;
          }
        }  

        // create and add the table, from the cols
        DocumentTableCell table[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
            table[a][0] = (DocumentTableCell)cols1.elementAt(a);
            table[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(table, COLUMN_WIDTHS_VOLUMES_TABLE, true);

        // Both vectors are emptied, so the volume table starts at row 0.
        cols1.clear();
        cols2.clear();

        // BEGIN volume section 
        VolumeInfo[] volumes = sa.getVolumeInfos();
        // volumes available for hosts to use
        int assignedStdVolumes = 0;
        // Counted as one whatever the volume list holds, and included in the total below.
        int volAccessVolumes = 1;   //Default Access Volume always exists in volume manager
        int assignedRepositoryVolumes = 0;
        int assignedMirrorVolumes = 0;
        // Each volume falls into exactly one bucket: repository is checked first, then the mirror
        // role 2, and everything else is standard. A repository volume that also has the mirror
        // role therefore counts as a repository.
        for (int i = 0; i < volumes.length; i++) {            
            if (volumes[i].isRepository()){
                assignedRepositoryVolumes++;
            }
            else if (volumes[i].hasVolumeRole(2)) { // mirror role
                assignedMirrorVolumes++;
            }
            else{
                assignedStdVolumes++;
            }
        }
        //Number of total Volumes: 
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_TOTAL_VOLUMES")));
        // The total is the three buckets plus the access volume. For example, 3 standard, 1
        // repository and 0 mirror volumes give 3 + 1 + 0 + 1 = 5.
        cols2.add(new DocumentTableCell(Integer.toString(assignedStdVolumes + assignedRepositoryVolumes + assignedMirrorVolumes + volAccessVolumes)));

        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_STANDARD_VOLUMES")));
        cols2.add(new DocumentTableCell(Integer.toString(assignedStdVolumes)));
        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES")));
        cols2.add(new DocumentTableCell(Integer.toString(volAccessVolumes)));

        // The repository and mirror rows appear only when their count is above zero. The standard
        // and access volume rows always appear.
        if (assignedRepositoryVolumes > 0) {
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_REPOSITORIES")));
            cols2.add(new DocumentTableCell(Integer.toString(assignedRepositoryVolumes)));
        }

        //Do not display mirror repository volumes on a falcon controller
        if (!isMercuryNotFalcon){
            if (assignedMirrorVolumes > 0) {
                cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY")));
                cols2.add(new DocumentTableCell(Integer.toString(assignedMirrorVolumes)));
            }        
        }

        //Number of Volumes allowed:
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_VOLUMES_ALLOWED")));
        cols2.add(new DocumentTableCell(Integer.toString(sa.getFeatureView(2).getCurrentLimit())));

        //Number of Missing Volumes defined
        if (sa.getGhostVolumeInfos().length > 0){
            cols1.add(new DocumentTableCell(" "));
            cols2.add(new DocumentTableCell(" "));         
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_MISSING_VOLUMES_NO_ARGS")));
            cols2.add(new DocumentTableCell(Integer.toString(sa.getGhostVolumeInfos().length)));
        }

        // create and add the table, from the cols
        DocumentTableCell volumeTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
            volumeTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
            volumeTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(volumeTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        wrapper.addNewLine();

        cols1.clear();
        cols2.clear();

        // BEGIN drive limit management section
        cols1.add(new DocumentTableCell(Resource.getString("DRIVE_LIMIT_MANAGEMENT")));
        cols2.add(new DocumentTableCell(" "));
        
        // BEGIN     Number of Drive Slots used:

        TrayInfo trays[] = m_Facade.getStorageArrayInfo().getTrayInfos();
        // Sums drive slots over all trays. For example, two trays with 12 and 24 slots report 36.
        int driveSlotsUsed = 0;
        for (int i = 0; i < trays.length; i++)
            driveSlotsUsed += trays[i].getNumDriveSlots();

        //Create header for the second table containing Drive limit
        //management information
        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NO_OF_DRIVE_SLOTS_USED")));
        cols2.add(new DocumentTableCell(Integer.toString(driveSlotsUsed)));


        //Number of Drive Slots allowed:
               
        String totalDrives = null;
        Feature f =  sa.getFeatureView(30);
        // When feature view 30 exists and is supported, the allowed count comes from the array's
        // maximum drive slots. Otherwise it falls back to the same per-tray slot sum as the used
        // count, so both rows show the same number.
        if (null != f && f.isSupported()) {
          totalDrives = Integer.toString(m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxDriveSlots());
        }
        else {
          int driveSlots = 0;
          TrayInfo trayInfo[] = m_Facade.getStorageArrayInfo().getTrayInfos();
          for (int j = 0; j < trayInfo.length; j++){
            driveSlots = trayInfo[j].getNumDriveSlots() + driveSlots;
          }
          totalDrives = Integer.toString(driveSlots);
        }
        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("NO_OF_DRIVE_SLOTS_ALLOWED")));
        cols2.add(new DocumentTableCell(totalDrives));
        
        // create and add the table, from the cols
        DocumentTableCell driveSlotTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
             driveSlotTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
             driveSlotTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(driveSlotTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
        wrapper.addNewLine();


        cols1.clear();
        cols2.clear();


        // The snapshot table is written only when feature view 4 is supported. Its per-array limit
        // comes from feature view 13, and its per-base limit is feature view 4's own current
        // limit.
        Feature snapFe = sa.getFeatureView(4);
        if (null != snapFe && snapFe.isSupported()) {
          cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SNAPSHOTS")));
          cols2.add(new DocumentTableCell(getFeatureStatusString(snapFe)));
          cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS")));
          cols2.add(new DocumentTableCell(Integer.toString(snapFe.getNumberOfDefinedElements())));
          cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED")));
          cols2.add(new DocumentTableCell(Integer.toString(sa.getFeatureView(13).getCurrentLimit())));
          cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE")));
          cols2.add(new DocumentTableCell(Integer.toString(snapFe.getCurrentLimit())));

          // create and add the table, from the cols
          DocumentTableCell snapTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
          for(int a = 0; a < cols1.size(); a++){
            snapTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
            snapTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
          }
          wrapper.addTable(snapTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
          wrapper.addNewLine();
          cols1.clear();
          cols2.clear();
        }
        // END SAFE snapshots

        // BEGIN Solid State Disk Support
        int ssdDrivesUsed = 0;
        // This drive list feeds the SSD count, the displayed drive count, the media and type
        // strings, and the hot spare tallies below.
        driveTrays = sa.getDriveInfos();
       
        // The SSD table is written only when feature view 23 is supported. The used count is
        // computed inside this branch, so otherwise it stays 0 and is not shown.
        Feature ssdFe = sa.getFeatureView(23);
        if (null != ssdFe && ssdFe.isSupported()) {
          cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SSD_SUPPORT")));
          cols2.add(new DocumentTableCell(getFeatureStatusString(ssdFe)));
          cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_DRIVES_USED")));
          for ( int i = 0; i < driveTrays.length; i++)
          {
            if ( driveTrays[i].getDriveMediaType().getValue() == 3) // solid state media
              ssdDrivesUsed++;
          }
          // Counts solid state media across every drive in the list, whatever its status.
          cols2.add(new DocumentTableCell(Integer.toString(ssdDrivesUsed)));
          cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_DRIVES_ALLOWED")));
          cols2.add(new DocumentTableCell(Integer.toString(ssdFe.getCurrentLimit())));

          // create and add the table, from the cols
          DocumentTableCell ssdSupportTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
          for(int a = 0; a < cols1.size(); a++){
            ssdSupportTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
            ssdSupportTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
          }
          wrapper.addTable(ssdSupportTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
          wrapper.addNewLine();
          cols1.clear();
          cols2.clear();
        }

        Feature mirrorFe = sa.getFeatureView(6);
        // Skipped when isMercuryNotFalcon is true, even if feature view 6 is supported.
        // getFeatureStatusString appends an activation suffix when the feature's id is 6.
        if (!isMercuryNotFalcon && null != mirrorFe && mirrorFe.isSupported()) {
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_RVM")));
            cols2.add(new DocumentTableCell(getFeatureStatusString(mirrorFe)));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS")));
            cols2.add(new DocumentTableCell(Integer.toString(mirrorFe.getNumberOfDefinedElements())));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED")));
            cols2.add(new DocumentTableCell(Integer.toString(mirrorFe.getCurrentLimit())));

            // create and add the table, from the cols
            DocumentTableCell mirrorTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
            for(int a = 0; a < cols1.size(); a++){
                mirrorTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
                mirrorTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
            }
            wrapper.addTable(mirrorTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
            wrapper.addNewLine();
            cols1.clear();
            cols2.clear();
        }

        // begin volume copy line -----------------------------------
        // ----------------------------------------------------------
        Feature volCopyFe = sa.getFeatureView(5);
        // The defined pair count and the limit both come from feature view 5 and appear only when
        // it is supported.
        if (null != volCopyFe && volCopyFe.isSupported()) {
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_VOLUME_COPY")));
            cols2.add(new DocumentTableCell(getFeatureStatusString(volCopyFe)));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS")));
            cols2.add(new DocumentTableCell(Integer.toString(volCopyFe.getNumberOfDefinedElements())));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED")));
            cols2.add(new DocumentTableCell(Integer.toString(volCopyFe.getCurrentLimit())));

            // create and add the table, from the cols
            DocumentTableCell volCopyTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
            for(int a = 0; a < cols1.size(); a++){
                volCopyTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
                volCopyTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
            }
            wrapper.addTable(volCopyTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);
            wrapper.addNewLine();
            cols1.clear();
            cols2.clear();
        }


        // END volume copy line -----------------------------------
        // --------------------------------------------------------
        // BEGIN drive section

        // first figure out the number of drives that are not missing
        int driveCount = 0;
        // Drives with status value 6 are left out of the displayed total; every other status
        // counts. For example, 12 drives with 2 at status 6 show 10.
        for(int i = 0; i < driveTrays.length; i++){
            if (driveTrays[i].getStatus().getValue() == 6)
                continue;
            driveCount++;
        }

        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NUM_DRIVES")));
        cols2.add(new DocumentTableCell(Integer.toString(driveCount)));
        // The certified and uncertified rows appear only when some drive is uncertified. Both
        // counts also skip statuses 4 and 5 and drives with invalid data, so together they can be
        // lower than the total above.
        if (uncertifiedDriveCount > 0) {
            arguments[0] = Integer.toString(getCertifiedDriveCount());
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES")));
            cols2.add(new DocumentTableCell(Integer.toString(getCertifiedDriveCount())));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES")));
            cols2.add(new DocumentTableCell(Integer.toString(uncertifiedDriveCount)));
        }

        Feature mixedDrivesFe = sa.getFeatureView(8);
        // The mixed drive types row appears only when feature view 8 is supported; its text
        // follows the feature's enabled state.
        if (null != mixedDrivesFe && mixedDrivesFe.isSupported()) {
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_MIXED_DRIVE_TYPES")));
            cols2.add(new DocumentTableCell(getFeatureStatusString(mixedDrivesFe)));
        }
        // Both type strings are produced by helpers that receive the full drive list, including
        // drives at status 6.
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DRIVE_MEDIA_TYPES")));
        cols2.add(new DocumentTableCell(ProfileUtil.getSupportedDriveMediaTypes(driveTrays)));
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES")));
        cols2.add(new DocumentTableCell(DriveProfile.getSupportedDriveTypesInArray(driveTrays)));

        // For example, three hot spares, one with a non-null spared-for drive, give a total of 3,
        // standby 2 and in use 1.
        for (int i=0; i < driveTrays.length; i++) {
            if (driveTrays[i].getHotSpare()){
                if (driveTrays[i].getSparedForDriveInfo() != null) {
                    inUseHotSpare++;
                }
                else
                    standbyHotSpare++;
            }
        }

        //Spare Drive information	
        cols1.add(new DocumentTableCell(""));
        cols2.add(new DocumentTableCell(""));
	        
        //Create header for the table containing Hot spare drive information
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES")));
        cols2.add(new DocumentTableCell(Integer.toString(inUseHotSpare + standbyHotSpare)));
	        
        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY")));
        cols2.add(new DocumentTableCell(Integer.toString(standbyHotSpare)));
	        
        cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE")));
        cols2.add(new DocumentTableCell(Integer.toString(inUseHotSpare)));
        // create and add the table, from the cols

        DocumentTableCell hotSpareTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
            hotSpareTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
            hotSpareTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(hotSpareTable, COLUMN_WIDTHS_DRIVES_TABLE, true);
        wrapper.addNewLine();

        cols1.clear();
        cols2.clear();
        
        //Secure Drives
        
        //Drive Security Feature (id 21)
        int numFeatures = (featureState == null) ? 0 : featureState.length;
        for (int j=0; j < numFeatures; j++){
          // For feature id 21 two rows are written: the enabled state, then the key identifier.
          // The identifier comes from a matching lock key, from UNKNOWN when no key matches, or
          // from the none text when the array has no security lock key.
          if(featureState[j].getFeatureId().getValue() == 21){
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_SECURITY")));
            if (featureState[j].getIsEnabled())
                cols2.add(new DocumentTableCell(Resource.getString("ENABLED")));
                else
                  cols2.add(new DocumentTableCell(Resource.getString("DISABLED")));
                cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_IDENTIFIER")));
                // Only an array with its security lock key flag set goes through the lock key
                // search.
                if (m_Facade.getStorageArrayInfo().getSecurityLockKey()){
                  //SA is security enabled
                  //Now check if this is the lock key id... Note there might be a different Key loaded onto
                  //the array that hasn't been activated.
                  LockKeyID lockkeys[] = m_Facade.getBundle().getLockKeyIDs();
                  for (int i = 0, len = lockkeys.length; i < len; ++i) {
                    LockKeyID curLockKey = lockkeys[i];
                    if(Arrays.equals( curLockKey.getLockKeyIDRef().getRefToken(),m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken())){
                  cols2.add(new DocumentTableCell(SamUtilities.trimByteArray(curLockKey.getLockKeyID())));
                  break;
                }
              }
              // If no key matched, cols2 is one cell short of cols1. This padding restores equal
              // length before the table is built.
              if (cols2.size() < cols1.size())
                cols2.add(new DocumentTableCell(Resource.getString("UNKNOWN")));
            }
            else{
            cols2.add(new DocumentTableCell(Resource.getString("ASSOC_COMPONENTS_NONE")));
            } 
          } 
        }

        // create and add the table, from the cols
        DocumentTableCell driveSecurityTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
             driveSecurityTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
             driveSecurityTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(driveSecurityTable, COLUMN_WIDTHS_DRIVES_TABLE, true);

        wrapper.addNewLine();
        cols1.clear();
        cols2.clear();

        // BEGIN Key Management Type Feature
        Feature keyMgmtFe = sa.getFeatureView(31);
        // Checked with isEnabled rather than isSupported. External key management adds a second
        // row with the key sequence number; local key management shows one row.
        if (null != keyMgmtFe && keyMgmtFe.isEnabled()) {

          cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_MANAGEMENT")));
          if (sa.isSecurityExternalKmsEnabled())
          {
            cols2.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_MANAGEMENT_EXTERNAL")));

            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_SEQUENCE_NUMBER")));
            cols2.add(new DocumentTableCell(Integer.toString(sa.getNewKeySequence())));
          }
          else
          {
            cols2.add(new DocumentTableCell(Resource.getString("PROFILE_SECURITY_KEY_MANAGEMENT_LOCAL")));
          }

          // create and add the table, from the cols
          DocumentTableCell keyMgmtTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
          for(int a = 0; a < cols1.size(); a++){
              keyMgmtTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
              keyMgmtTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
          }
          wrapper.addTable(keyMgmtTable, COLUMN_WIDTHS_DRIVES_TABLE, true);

          wrapper.addNewLine();
          cols1.clear();
          cols2.clear();
        } // END Key Management Type feature 
        

        // END drive, drive security, and RVM 
        
        //Begin Drive Trays: trays without controller slots that hold drives
        TrayInfo meatTrays[] = sa.getTrayInfos();
        // A drive tray here is a tray with no controller slots and at least one drive slot. A tray
        // that holds both controllers and drives is not counted.
        for (int i = 0; i < meatTrays.length; i++){
            if (meatTrays[i].getNumControllerSlots() == 0 && meatTrays[i].getNumDriveSlots() > 0)
              volTrays++;
            }
        
        // A table with two fixed rows, shown only when feature view 7 is supported. The allowed
        // count is its shipped limit, not its current limit.
        Feature dte = sa.getFeatureView(7);
        if (dte != null && dte.isSupported()){
            DocumentTableCell driveTraysTable[][] = new DocumentTableCell[NUMBER_ROWS_DRIVE_TRAY_TABLE][NUMBER_COLUMNS];
            
            driveTraysTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS"));
            driveTraysTable[0][1] = new DocumentTableCell(Integer.toString(volTrays));
            
            driveTraysTable[1][0] = new DocumentTableCell(Resource.getString("PROFILE_NUM_DRIVE_TRAYS_ALLOWED"));
            driveTraysTable[1][1] = new DocumentTableCell(Integer.toString(dte.getShippedLimit()));
            //Build the drive tray table
            wrapper.addTable(driveTraysTable, COLUMN_WIDTHS_DRIVE_TRAY_TABLE, true);
            wrapper.addNewLine();
        }
          
        // BEGIN partitioning section
        Feature partitioningEntry = sa.getFeatureView(3);
        // The partitioning table follows the same pattern as the other feature tables: status,
        // then the defined and allowed counts from feature view 3.
        if ((partitioningEntry != null) && (partitioningEntry.isSupported())) {
            cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_PARTITIONING")));
            cols2.add(new DocumentTableCell(getFeatureStatusString(partitioningEntry)));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NUM_PARTITIONS")));
            cols2.add(new DocumentTableCell(Integer.toString(partitioningEntry.getNumberOfDefinedElements())));
            cols1.add(new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NUM_PARTITIONS_ALLOWED")));
            cols2.add(new DocumentTableCell(Integer.toString(partitioningEntry.getCurrentLimit())));

            DocumentTableCell partitionTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
            for(int a = 0; a < cols1.size(); a++){
                partitionTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
                partitionTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
            }
            wrapper.addTable(partitionTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);

            cols1.clear();
            cols2.clear();
        }

        // partitioningEntry is reused for feature view 1. A shipped limit of -1 suppresses the
        // per-partition row, and the table is then built from empty vectors.
        partitioningEntry = sa.getFeatureView(1);
        if ((partitioningEntry != null) && (partitioningEntry.isSupported())) {
            if ( partitioningEntry.getShippedLimit() != -1 ) {
                cols1.add(new DocumentTableCell(Resource.getString("PROFILE_NUM_VOLUMES_PER_PARTITION")));
                cols2.add(new DocumentTableCell(Integer.toString(partitioningEntry.getShippedLimit())));
            }

            DocumentTableCell partitionTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
            for(int a = 0; a < cols1.size(); a++){
                partitionTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
                partitionTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
            }
            wrapper.addTable(partitionTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);

            cols1.clear();
            cols2.clear();
		}
			

        wrapper.addNewLine();
        // The access volume table has fixed rows: the LUN list in row 0, and the default host type
        // with its index in row 1.
        DocumentTableCell accessVolumeTable[][] = new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE][NUMBER_COLUMNS];
        accessVolumeTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME"));
        LunMappingInfo lunInfos[] = sa.getLunMappingInfos();
        StringBuffer buffer = new StringBuffer();
        Vector lunsMapped = new Vector();
        // Collects the LUN of each mapping that has an access volume, in mapping order.
        for (int a = 0; a < lunInfos.length; a++) {
            if (lunInfos[a].getAccessVolumeInfo() != null) {
                lunsMapped.addElement(new Integer(lunInfos[a].getLun()));
            }
        }
        // Joins the LUNs with the separator text between them and none after the last one; LUNs 7
        // and 31 give 7, the separator, then 31. With no mappings, the none-mapped text is shown
        // instead.
        if (lunsMapped.size() > 0) {
            for (int a = 0; a < lunsMapped.size() - 1; a++) {
                buffer.append(((Integer)lunsMapped.elementAt(a)).intValue());
                buffer.append(Resource.getString("LIST_SEPERATOR"));
            }
            buffer.append(((Integer)lunsMapped.elementAt(lunsMapped.size() - 1)).intValue());
            arguments[0] = buffer;
            // The joined list is the single argument of the details pattern.
            accessVolumeTable[0][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS"), arguments));
        }
        else {
            accessVolumeTable[0][1] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_NONE_MAPPED"));
        }

        accessVolumeTable[1][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS"));
        // When the default host value is missing, NOT_AVAILABLE stands in for the name, and the
        // port index is still printed.
        if ( sa.getDefaultHostValue() == null) {
            driveArguments[0] = Resource.getString("NOT_AVAILABLE");
        }
        else {
            driveArguments[0] = sa.getDefaultHostValue().getHostTypeName();
        }
        driveArguments[1] = new Integer(sa.getDefaultHostPortTypeIndex());
        accessVolumeTable[1][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"), driveArguments));
        wrapper.addTable(accessVolumeTable, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE, true);

        // firmware versions here
        int currentRow = 0;
        wrapper.addNewLine();
        DocumentTableCell configurationTable[][] = new DocumentTableCell[NUMBER_ROWS_FIRMWARE_TABLE][NUMBER_COLUMNS];
        configurationTable[currentRow][0] = new DocumentTableCell(Resource.getString("PROFILE_CURRENT_CONFIGURATION"));
        configurationTable[currentRow][1] = new DocumentTableCell(" ");
        currentRow++;
        buffer.setLength(0);
        buffer.append(Convert.toVersionString(sa.getSaData().getFwVersion()));
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        configurationTable[currentRow][1] = new DocumentTableCell(buffer.toString());
        currentRow++;
        // A fresh buffer holds the NVSRAM version. An empty version string is replaced by
        // NOT_AVAILABLE.
        buffer = new StringBuffer(sa.getSaData().getNvsramVersion());
        if (buffer.length() <= 0) {
            buffer = new StringBuffer(Resource.getString("NOT_AVAILABLE"));
        }
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));
        configurationTable[currentRow][1] = new DocumentTableCell(buffer.toString());
        currentRow++;
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_AMW_VERSION"));
        // The management software version comes from VersionStamp, not from the array.
        configurationTable[currentRow][1] = new DocumentTableCell(VersionStamp.getVersion());
        currentRow++;
        //Add the staged area firmware information
        configurationTable[currentRow][0] = new DocumentTableCell(Resource.getString("PROFILE_PENDING_CONFIGURATION"));
        configurationTable[currentRow][1] = new DocumentTableCell(" ");
        currentRow++;
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED"));
        if (sa.isStagedDownloadSupported()){
            configurationTable[currentRow][1] = new DocumentTableCell(Resource.getString("YES"));
        }
        else{
            configurationTable[currentRow][1] = new DocumentTableCell(Resource.getString("NO"));
        }
        currentRow++;
        StringBuffer stagedBuf = null;
        // Each staged row follows the same order: a valid staged area gives the real value;
        // otherwise a supported staged download gives the none text; otherwise the row shows not
        // applicable.
        if (sa.isStagedAreaValid())
            stagedBuf = new StringBuffer(Convert.toVersionString(sa.getStagedFirmware().getAppVersion()));
        else if (sa.isStagedDownloadSupported())
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        else
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_FIRMWARE_VERSION"));
        configurationTable[currentRow][1] = new DocumentTableCell(stagedBuf.toString());
        currentRow++;
        // The NVSRAM row additionally needs stagedNVSRAMValid. A valid staged area without valid
        // NVSRAM therefore shows the none text when staged download is supported.
        if (sa.isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(sa))
            stagedBuf = new StringBuffer(SamUtilities.trimByteArray(sa.getStagedFirmware().getNvsramVersion()));
        else if (sa.isStagedDownloadSupported()) 
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        else
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_NVSRAM_VERSION"));
        configurationTable[currentRow][1] = new DocumentTableCell(stagedBuf.toString());
        currentRow++;
        if (sa.isStagedAreaValid()) {
            // The staged timestamp is in seconds. Multiplying by 1000L in long arithmetic gives
            // the milliseconds that Date expects.
            long TimeStamp = sa.getStagedFirmware().getTimeStamp() * 1000L;
            stagedBuf = new StringBuffer(new Date(TimeStamp).toString());
        }
        else if (sa.isStagedDownloadSupported())
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_STAGED_NONE"));
        else
            stagedBuf = new StringBuffer(Resource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
        configurationTable[currentRow][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"));
        configurationTable[currentRow][1] = new DocumentTableCell(stagedBuf.toString());

        // BEGIN Controller Tray Audible Alarm section
        // this section only appears if the controller has this feature
        currentRow++;
        // Uses the tray of the first controller in the list. The row is filled only when that
        // tray's alarm info exists and supports alarm management; otherwise row 9 stays unset.
        if( (controllers[0] != null)
            && (sa.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()) != null)
            && sa.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).supportsAlarmManagement() ){
            configurationTable[currentRow][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_CONTROLLER_TRAY_AUDIBLE_ALARM"));
            // Status 2 shows DISABLED; 1, 3 and 4 show ENABLED; 0, 5 and any other value show
            // UNKNOWN.
            switch(sa.getAlarmInfoForTray(controllers[0].getLocationInfo().getTrayInfo()).getStatus().getValue()){
                case 2: 
                    buffer = new StringBuffer(Resource.getString("DISABLED"));
                    break;
                case 1: 
                case 3: 
                case 4:
                    buffer = new StringBuffer(Resource.getString("ENABLED"));
                    break;	
                case 0:
                case ALARM_STAT_MISSING_OR_REMOVED:
                default:
                    buffer = new StringBuffer(Resource.getString("UNKNOWN"));
                    break;
            }
            configurationTable[currentRow][1] = new DocumentTableCell(buffer.toString());
        }

        wrapper.addTable(configurationTable, COLUMN_WIDTHS_FIRMWARE_TABLE, true);

        wrapper.addNewLine();
        DocumentTableCell cachingValuesTable[][] = new DocumentTableCell[NUMBER_ROWS_CACHING_TABLE][NUMBER_COLUMNS];
		
        cachingValuesTable[0][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_BATTERY_CONFIG"));
        // The flag is negative: true means the battery is not in the configuration, so the row
        // prints NO.
        if (sa.getFeatureParameters().getBattery_not_in_configuration())
        {
            cachingValuesTable[0][1] = new DocumentTableCell(Resource.getString("NO"));
        }
        else
        {
            cachingValuesTable[0][1] = new DocumentTableCell(Resource.getString("YES"));
        }

        //Add Caching Information
        SACache arrayCache = sa.getCache();
        cachingValuesTable[2][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_START_CACHE_FLUSH"));
        // The demand flush threshold and amount are printed as raw integers from the array cache.
        cachingValuesTable[2][1] = new DocumentTableCell(Integer.toString(arrayCache.getDemandFlushThreshold()));
        cachingValuesTable[3][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_STOP_CACHE_FLUSH"));
        cachingValuesTable[3][1] = new DocumentTableCell(Integer.toString(arrayCache.getDemandFlushAmount()));
        cachingValuesTable[4][0] = new DocumentTableCell(Resource.getString("PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE"));
        // Integer division by 1024: a block size of 16384 prints 16, and any size under 1024
        // prints 0.
        cachingValuesTable[4][1] = new DocumentTableCell(Integer.toString(arrayCache.getCacheBlkSize() / 1024));
        wrapper.addTable(cachingValuesTable, COLUMN_WIDTHS_CACHING_TABLE, true);
	
        wrapper.addNewLine();

        // BEGIN misc section
        cols1.clear();
	cols2.clear();
        
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SA_MEDIA_SCAN_DURATION")));
        // A period of 0 prints DISABLED instead of a number.
        if (sa.getMediaScanPeriod() == 0)
            cols2.add(new DocumentTableCell(Resource.getString("DISABLED")));
        else
            cols2.add(new DocumentTableCell(Integer.toString(sa.getMediaScanPeriod())));
        
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY")));
        // The alert delay in seconds is shown in whole minutes, truncated: 300 prints 5 and 90
        // prints 1.
        cols2.add(new DocumentTableCell(Integer.toString(sa.getVolXferAlertDelayPeriod() / secondsPerMinute)));

        // add blank line
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" ")); 

        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SAFE_ID")));
        // The world wide name bytes are rendered as text by SamUtilities.byteToString with false
        // as its flag; the array ID row below uses the same call.
        cols2.add(new DocumentTableCell(SamUtilities.byteToString(sa.getSafeId().getWorldWideName(),false)));
        // add blank line
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" "));
      
        // add bundle name and id
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_NAME")));
        // The feature bundle name and submodel ID are placed together between spacer rows.
        cols2.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getName()));
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_FEATURE_PACK_SUBMODEL_ID")));
        cols2.add(new DocumentTableCell(m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId()));
        
        // add blank line
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" "));
        
        // add SA world wide name
        cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SA_WWN_ID")));
        cols2.add(new DocumentTableCell(SamUtilities.byteToString(sa.getSaData().getSaId().getWorldWideName(),false)));
        
        // add SA Event Configuration Data Version  (Not displayed in Catera)
        if (!SamUtilities.isCatera()) {
          cols1.add(new DocumentTableCell(Resource.getString("PROFILE_SA_EVENT_CONFIGURATION_DATA_VERSION")));
          cols2.add(new DocumentTableCell(sa.getSaData().getEventConfigurationDataVersion()));
        }
        
        // add blank line
        cols1.add(new DocumentTableCell(" "));
        cols2.add(new DocumentTableCell(" "));

        // The system information table holds media scan, failover delay, identifiers and versions,
        // separated by spacer rows and ending with a trailing spacer.
        DocumentTableCell sysInfoTable[][] = new DocumentTableCell[cols1.size()][NUMBER_COLUMNS];
        for(int a = 0; a < cols1.size(); a++){
            sysInfoTable[a][0] = (DocumentTableCell)cols1.elementAt(a);
            sysInfoTable[a][1] = (DocumentTableCell)cols2.elementAt(a);
        }
        wrapper.addTable(sysInfoTable, COLUMN_WIDTHS_VOLUMES_TABLE, true);

        cols1.clear();
        cols2.clear();

        // END misc section -------------------------------------------------------------
        
        wrapper.unindent(); 

        // iSCSI data is shown for the first available target
        TargetInfo targetInfos[] = m_Facade.getStorageArrayInfo().getTargetInfos();
        // Picks the first non-null target. If every entry is null or the list is empty, the whole
        // iSCSI block is skipped.
        TargetInfo targetInfo = null;
        for (int i = 0; i < targetInfos.length; i++) {
          if (targetInfos[i] != null) {
             targetInfo = targetInfos[i];
             break;
          }
        }

        // here is the the rest of the iSCSI settings (if any)
        if (targetInfo != null){
          // Written after the unindent above, so this heading sits at the outer level, and the
          // indent that follows covers only the iSCSI content.
          wrapper.addTextLine(Resource.getString("ISCSI_ISCSI_SETTINGS")); // section header
          wrapper.indent(); // indent the rest of iSCSI settings content

          // write the table (target node name/target alias)
          DocumentTableCell iscsiNameAliasTable[][] = new DocumentTableCell[NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE][NUMBER_COLUMNS];
          iscsiNameAliasTable[0][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_NAME"));
          iscsiNameAliasTable[0][1] = new DocumentTableCell(targetInfo.getNodeNameAsString());
          iscsiNameAliasTable[1][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_ALIAS"));
          // The alias is stored as UTF-8 bytes and is decoded to a string for the cell.
          iscsiNameAliasTable[1][1] = new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(targetInfo.getAlias().getIscsiAlias().getValue()));
          wrapper.addTable(iscsiNameAliasTable, COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE, true);
          wrapper.addNewLine();

          // write the table (CHAP/target discovery)
          DocumentTableCell iscsiTargetDiscoveryTable[][];
          // The row count depends on the IPv6 component, so that the array holds exactly the rows
          // written below: nine with IPv6 and eight without.
          if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)) {
            iscsiTargetDiscoveryTable = new DocumentTableCell[NUMBER_ROWS_TARGET_DISCOVERY_TABLE][NUMBER_COLUMNS];
          }
          else {
            iscsiTargetDiscoveryTable = new DocumentTableCell[NUMBER_ROWS_TARGET_DISCOVERY_TABLE-1][NUMBER_COLUMNS];
          }
          // Row trace: 0 authentication, 1 CHAP secret, 2 blank, 3 discovery heading, 4 iSNS
          // registration, 5 IPv4 method, 6 IPv4 address, then the IPv6 address at 7 when present,
          // and the TCP port last at 8 or 7.
          int currentRowCnt = 0;
          // CHAP (target authentication)
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_AUTHENTICATION"));  // section header
          // getTargetAuthentication and getIsChapSecretDefined both read the same configured
          // method list.
          iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(getTargetAuthentication(targetInfo.getConfiguredAuthMethods().getAuthMethodData()));
          currentRowCnt++;
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_CHAP_SECRET_DEFINED"));
          iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(getIsChapSecretDefined(targetInfo));
          currentRowCnt++;
          // blank line 
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell();
          currentRowCnt++;
          // Discovery settings (Target discovery) 
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(Resource.getString("ISCSI_TARGET_DISCOVERY"));  // section header
          iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell();
          
          // iSNS server registration
          currentRowCnt++;
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + Resource.getString("ISCSI_ISNS_SERVER_REGISTRATION"));
          if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIsnsServerRegistrationEnabled())
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("ENABLED"));
          else
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("DISABLED"));
          currentRowCnt++;
          
          // iSNS server address configuration method (0 = DHCP, 1 = static)
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_CONFIGURATION"));
          // Any value other than 0 or 1 shows NONE.
          if (sa.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0)
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("ISCSI_DHCP"));
          else if (sa.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 1)
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("ISCSI_STATIC"));
          else
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("NONE"));
          currentRowCnt++;
          
          // iSNS server IPv4 IP address
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV4_IP_ADDRESS"));
          // A null IPv4 address shows a resource text in its place. Otherwise the address is
          // converted to a Java address and printed as its host address string.
          if (sa.getIscsiEntityData().getIpv4IsnsServerAddress() != null)
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell((JALUtil.getJavaIPv4Address(sa.getIscsiEntityData().getIpv4IsnsServerAddress())).getHostAddress());
          else
            iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("Unknown"));
          
          // iSNS server IPv6 IP address
          if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6)) {
            // The increment sits inside the branch, so when IPv6 is absent the port row lands
            // right after the IPv4 address.
            currentRowCnt++;
            iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_IPV6_IP_ADDRESS"));
            if (sa.getIscsiEntityData().getIpv6IsnsServerAddress() != null)
              iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell((JALUtil.getJavaIPv6Address(sa.getIscsiEntityData().getIpv6IsnsServerAddress())).getHostAddress());
            else
              iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(Resource.getString("UNKNOWN"));
          }
          
          // iSNS server TCP listening port
          currentRowCnt++;
          iscsiTargetDiscoveryTable[currentRowCnt][0] = new DocumentTableCell(TABLE_CELL_INDENT + TABLE_CELL_INDENT + Resource.getString("ISCSI_TCP_LISTENING_PORT"));
          iscsiTargetDiscoveryTable[currentRowCnt][1] = new DocumentTableCell(String.valueOf(sa.getIscsiEntityData().getIsnsServerTcpListenPort()));
          // The table goes out after the port row. The disallow line after it is plain text, not
          // part of the table.
          wrapper.addTable(iscsiTargetDiscoveryTable, COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE, true);
          
          // disallow unnamed discovery sessions
          Object unnamedDiscoveryArgs[] = new Object[1];

          // The setting is inverted for display. The line asks whether unnamed sessions are
          // disallowed, so enabled prints NO and disabled prints YES.
          if (sa.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled())
            unnamedDiscoveryArgs[0] = Resource.getString("NO"); // unnamed discovery sessions are not disallowed
          else
            unnamedDiscoveryArgs[0] = Resource.getString("YES"); // unnamed discovery sessions disallowed
          // TABLE_CELL_INDENT is prepended to the pattern before formatting. It contains no
          // braces, so it passes through MessageFormat unchanged.
          wrapper.addTextLine(MessageFormat.format(TABLE_CELL_INDENT + Resource.getString("ISCSI_DISALLOW_DISCOVERY_SESSIONS"), unnamedDiscoveryArgs));
          wrapper.addNewLine();
        } // finish iSCSI settings
    }

    /**
     * Given a document wrapper write the entire summary report. Please note that the routine
     * that adds the base taxonomy does not add the header text at the top of the document so
     * this has to be added separately for a standalone report but not for the case when it is
     * used inside the configuration profile.
     *
     * @param wrapper the wrapper for the document.
     */
    public void addSummaryReport(DocumentWrapper wrapper){
        /* add the header section specific to the profile only */
        addProfileSummaryReportHeader(wrapper);

        /* add the report */
        addBaseSummaryReport(wrapper);
    }

    /**
     * Return the time stamp for this report
     * @return the time stamp
     */
    String getProfileTimeStamp(){
        // Empty until getHeaderText has run at least once.
        return m_ProfileTimeStamp;
    }

    /**
     * Counts the uncertified drives that report valid drive data.
     * @return int, uncertifiedDriveCount.
     */
    private int getUncertifiedDriveCount(){
	// Statuses 4, 5 and 6 are excluded before the drive data check and the certified flag are
	// read.
	int uncertifiedDriveCount = 0;
	DriveInfo[] driveTrays = m_Facade.getStorageArrayInfo().getDriveInfos();	
      
		for (int i = 0; i < driveTrays.length; i++){
			int status = driveTrays[i].getStatus().getValue();
			// For example, four drives with one at status 6, one with invalid data and two flagged
			// uncertified give 2.
			if (status != 6 && status != 4 &&
				status != 5) {
					// invalidDriveData == true means that the bridge has reported wrong drive information
					// either media type, type (xfer rate), or block size.  The state of the certified bit
					// is unknown in this case.
                    if (!driveTrays[i].getInvalidDriveData()) {
                        if (driveTrays[i].getUncertified()) {
                            uncertifiedDriveCount++;
                        }
                    }
                }
            }

		return uncertifiedDriveCount;
	}

        /**
	 *	 Counts the uncertified trays.
	 *
	 *	 return int, uncertifiedTrayCount
	 */
	private int getUncertifiedTrayCount(){
	int uncertifiedTrayCount = 0;
	// Every tray flagged uncertified counts; unlike the drive counts, no status filter is applied.
	TrayInfo trays[]           = m_Facade.getStorageArrayInfo().getTrayInfos();

        for( int j = 0; j < trays.length; j++ ) {
         	if ( trays[j].getUncertifiedTray() ){
                    uncertifiedTrayCount++;
               	  	}
        	}

		return uncertifiedTrayCount;
	}

    // Counts the certified drives that report valid drive data.
    private int getCertifiedDriveCount(){
      // Applies the same filter as getUncertifiedDriveCount with the certified test reversed. For
      // one drive list the two counts never overlap, and they sum to the drives that pass the
      // status and data checks.
      DriveInfo[] driveTrays = m_Facade.getStorageArrayInfo().getDriveInfos();
      int cnt = 0;
      for (int i = 0; i < driveTrays.length; i++){
        int status = driveTrays[i].getStatus().getValue();
        if (status != 6 && 
            status != 4 &&
            status != 5 &&
                !driveTrays[i].getInvalidDriveData() &&
                driveTrays[i].getUncertified() == false)
          cnt++;
      }
      return cnt;
    }
	
	
	/**
	 * Returns ENABLED or DISABLED from isEnabled. For a feature whose id is 6 it appends the
	 * activated or deactivated text directly, so an enabled, active feature gives the ENABLED text
	 * followed by the activated suffix.
	 */
	private String getFeatureStatusString(Feature fe) {
		String txt;
		if (fe.isEnabled()) 
			txt = Resource.getString("ENABLED");
		else
			txt = Resource.getString("DISABLED");
		if (fe.getFeatureId().getValue() == 6) { // remote mirroring
			if (m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
				txt += Resource.getString("PROFILE_SUMMARY_RVM_ACTIVATED");
			else
				txt += Resource.getString("PROFILE_SUMMARY_RVM_DEACTIVATED");
		}		
		return txt;
	}

        /**
         * Answers YES when any configured authentication method has value 4 (CHAP); a null target,
         * a null list or an empty list gives NO. What is tested is the presence of the CHAP
         * method, not a stored secret.
         */
        private String getIsChapSecretDefined(TargetInfo v) {
            boolean isSecretDefined = false;
            if ((v != null) && (v.getConfiguredAuthMethods().getAuthMethodData() != null) &&
                (v.getConfiguredAuthMethods().getAuthMethodData().length > 0)) {
                AuthMethodTypeData overallAmtData[] = v.getConfiguredAuthMethods().getAuthMethodData();
                for (int i = 0; i < overallAmtData.length; i++) {
                    if (overallAmtData[i].getAuthMethod().getValue() == 4) { // CHAP
                        isSecretDefined = true;
                    }
                }
            }    
            return (isSecretDefined ? Resource.getString("YES") : Resource.getString("NO"));
        }
    
        /**
         * Maps the configured methods to one label: CHAP and none together, none only, CHAP only,
         * or UNKNOWN when neither appears. For example, methods with values 2 and 4 give
         * ISCSI_CHAP_AND_NONE, and a list holding only other values gives UNKNOWN.
         */
        private String getTargetAuthentication(AuthMethodTypeData data[]) {
            boolean none = false, chap = false;
            String text = null;
            // A null list returns right away; an empty list falls through to UNKNOWN at the end.
            if (data == null) {
                return Resource.getString("UNKNOWN");
            }
            for (int i = 0; i < data.length; i++) {
                if (data[i].getAuthMethod().getValue() == 4) { // CHAP
                    chap = true;
                } 
                if (data[i].getAuthMethod().getValue() == 2) { // no authentication
                    none = true;
                }
            }
            if ((none == true) && (chap == true)) {
                text = Resource.getString("ISCSI_CHAP_AND_NONE");
            }
            else if ((none == true) && (chap == false)) {
                text = Resource.getString("NONE");
            }
            else if ((none == false) && (chap == true)) {
                text = Resource.getString("ISCSI_CHAP");
            }
            else {
                text = Resource.getString("UNKNOWN");
            }
            return text;
       }

}
