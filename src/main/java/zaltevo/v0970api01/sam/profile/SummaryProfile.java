/*
 * Builds the summary section of a storage array profile report and writes it into a
 * DocumentWrapper: a header, optional notes about uncertified hardware, tables of counts and
 * feature limits, firmware and cache settings, and iSCSI target settings. SummaryProfile keeps a
 * StorageArrayFacade and reads StorageArrayInfo from it. addSummaryReport produces every section
 * in a fixed order and calls the private helpers for drive and tray counts, feature status text
 * and iSCSI authentication text. Most tables are built by filling two parallel Vectors of label
 * cells and value cells, then copying them pair by pair into a two-column DocumentTableCell array.
 * The header text is cached in a field after the first getHeaderText call, so one instance keeps
 * reusing the same header and timestamp.
 */
package zaltevo.v0970api01.sam.profile;

import zaltevo.v0970api01.factory.SoftwareComponentID;
import zaltevo.v0970api01.factory.VariationFactory;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.Feature;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.LunMappingInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.TargetInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.sam.util.UtilDate;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;
import zaltevo.v0970api01.shared.Utilities;
import zaltevo.v0970api01.symbol.AuthMethodTypeData;
import zaltevo.v0970api01.symbol.Convert;
import zaltevo.v0970api01.symbol.SACache;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Class to encapsulate the formatting information for the summary
 * profile information.
 */
class SummaryProfile {
    
    // static members
    private static final int BOLD = 1;
    /**
     * Style codes passed as the second argument of addTextLine. BOLD is used for the header and
     * the single-count lines; STRONG is used for the Notes and Summary section titles.
     */
    private static final int STRONG = 8;
    
    /**
     * Every table built here has one label column and one value column, so this is the second
     * dimension of each DocumentTableCell array. Each width array below has exactly this many
     * entries.
     */
    private static final int NUMBER_COLUMNS = 2;
    /**
     * Widths for the volume-count table. The snapshot, mirror, copy-pair and partition tables
     * reuse them, and those tables have a row count that depends on which conditions hold.
     */
    private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE = 
    {
        40,
        40
    };
    
    // The actual number of columns is hard-coded so the widths are based on the numner of columns
    private static final int[] COLUMN_WIDTHS_DRIVES_TABLE = 
    {
        40, 
        40
    };
    
    /**
     * Fixed size for the table holding the access-volume LUN row and the default host row. Both
     * rows are assigned on every path, so no cell is left null.
     */
    private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE = 2;
    private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE = 
    {
        30,
        60
    };
    
    /**
     * Nine rows: current configuration heading, firmware, NVSRAM, pending configuration heading,
     * staged-download support, staged firmware, staged NVSRAM, transfer date, and the
     * audible-alarm row. The alarm row is filled only when the controller tray supports alarm
     * management.
     */
    private static final int NUMBER_ROWS_FIRMWARE_TABLE = 9;

    private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE = 
    {
        40,
        40
    };

    /**
     * Five rows: battery setting, a second row left blank, demand flush start threshold, demand
     * flush amount, and cache block size.
     */
    private static final int NUMBER_ROWS_CACHING_TABLE = 5;

    private static final int[] COLUMN_WIDTHS_CACHING_TABLE = 
    {
        50, 
        40
    };
    
    /**
     * Two rows: the counted drive trays and the allowed number, which is taken from feature 7's
     * shipped limit.
     */
    private static final int NUMBER_ROWS_DRIVE_TRAY_TABLE = 2;

    private static final int[] COLUMN_WIDTHS_DRIVE_TRAY_TABLE = 
    {
        50, 
        40
    };
    
    /**
     * Two rows for the iSCSI target name and alias. The narrow first column leaves most of the
     * width for the values.
     */
    private static final int NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE = 2;

    private static final int[] COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE = 
    {
        14, 
        76
    };
    
    /**
     * Row count when the IPv6 address row is included; without that component the table is
     * allocated one row shorter. This value must stay in step with the row++ steps in the iSCSI
     * block, or the last assignment goes out of bounds.
     */
    private static final int NUMBER_ROWS_TARGET_DISCOVERY_TABLE = 9;

    private static final int[] COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE = 
    {
        24, 
        66
    };

    /**
     * Prefix that marks a row as a sub-item of the heading row above it. The iSCSI discovery rows
     * use a six-space prefix for a second level of nesting.
     */
    private static final String TABLE_CELL_INDENT = "   ";

    // variables
    StorageArrayFacade m_Facade;

    // Header string for the array summary information.
    String m_HeaderText = "";
    

    /**
     * Constructor
     * 
     * @param facadeRef the SAM facade object
     */
    SummaryProfile( StorageArrayFacade facadeRef ) {
        // addSummaryReport and the private helpers read StorageArrayInfo through this facade each
        // time they need array data.
        m_Facade = facadeRef;
    }

    /**
     * Tell the StorageArrayProfile object to create a header
     */
    String getHeaderText( StorageArrayInfo saInfoRef ) {

        // Create a temporary string buffer
        StringBuffer tempTextBuffer = new StringBuffer("");

        // Object array for storing strings for the MessageFormat substitution
        Object[] values = new Object[ 2 ];

        // The header is written with no indentation.
        int indentCount = 0;

        // The header is built only on the first call. Later calls return the cached string even
        // when a different StorageArrayInfo is passed, so the label and timestamp are those of the
        // first call.
        if( m_HeaderText.length() == 0 ) {
            // Now add the header to the report
            values[ 0 ] = (Object)saInfoRef.getUserAssignedLabel();
            // The second format argument is the current time when the header is first built, not
            // when it is later returned.
            values[ 1 ] = (Object)(new UtilDate().toString());
            Profile.appendIndentedString( 
                tempTextBuffer,
                ProfileResource.getString( "PROFILE_TEXT_HEADER" ),
                values,
                indentCount 
            );
    
            // Set the m_HeaderText member variable
            m_HeaderText = tempTextBuffer.toString();
        } else {
            // Header string has already been assigned so we can simply return the reference
        }

        return m_HeaderText;
    }

    /**
     * 
     * Add the array summary report to the document wrapper.
     */
    public void addSummaryReport( DocumentWrapper docRef ) {

        // information gathering variables
        int count = 0;
        // Counts volumes that are neither repositories nor have role 2; the loop below increments
        // it.
        int standardVolumeCount = 0;
        // Divisor applied to the alert delay period further down. Integer division drops the
        // remainder, so 300 becomes 5 and 59 becomes 0.
        final int MILLISECOND_TO_SECOND = 60;
        int driveTrayCount = 0;

        // Object array for storing strings for the MessageFormat substitution
        Object[] values = new Object[ 1 ];
        // Holds the two arguments of the default host message: the host type name and the port
        // type index.
        Object[] valuesTwo = new Object[ 2 ];

        // Label cells and value cells of the table being built
        Vector vsInfo = new Vector();
        // vsInfo and vsValues must grow together. Each label added to vsInfo needs its value added
        // to vsValues, because every table is built by pairing element i of both vectors.
        Vector vsValues = new Vector();

        int numUncertifiedDrives = 0;
        int repositoryVolumeCount = 0;
        // The access volume count starts at one and the volume loop never changes it. The total
        // row and the access row therefore always include one.
        int accessVolumeCount = 1;
        int mirrorRepositoryVolumeCount = 0;
        int numAssignedHotSpares = 0;
        int numUnAssignedHotSpares = 0;


        // Most sections read from this reference. A few later steps fetch StorageArrayInfo from
        // the facade again.
        StorageArrayInfo saInfoRef = m_Facade.getStorageArrayInfo();

        // The output order is: the header, a blank line, the optional Notes section, then Summary.
        docRef.addTextLine( getHeaderText( saInfoRef ), BOLD );

        // add new line
        docRef.addNewLine();

        // The Notes section appears only when at least one tray or drive is uncertified. For each
        // kind, a count above one picks the plural message and exactly one picks the singular. For
        // example, 3 uncertified trays and 0 uncertified drives print only the plural tray line.
        int numUncertifiedTrays = this.getUncertifiedTrayCount();
        numUncertifiedDrives = this.getUncertifiedDriveCount();
        if ( numUncertifiedDrives > 0 || numUncertifiedTrays > 0 )
        {
  
            // "Notes" section
              docRef.addTextLine( ProfileResource.getString( "PROFILE_NOTES" ), STRONG );
              // Note lines are indented under their heading and unindented before the Summary
              // title is added.
              docRef.indent();
              if ( numUncertifiedTrays > 1 )
                  docRef.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_TRAYS" ) );
              else if ( numUncertifiedTrays == 1 )
                  docRef.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_TRAY" ) );
              if ( numUncertifiedDrives > 1 )
                  docRef.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVES" ) );
              else if ( numUncertifiedDrives == 1 )
                  docRef.addTextLine( ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVE" ) );
              docRef.unindent();
        
        }

        // "Summary" section
        docRef.addTextLine( ProfileResource.getString( "PROFILE_SUMMARY" ), STRONG );
        docRef.addNewLine();
        // The Summary body stays indented until the final unindent at the end of this method.
        docRef.indent();

        
        // Num Controllers
        ControllerInfo[] controllerInfoArrayRef = saInfoRef.getControllerInfos();
        // count is reused later for the drive count, so the controller total must be formatted
        // before count is overwritten.
        count = controllerInfoArrayRef.length;

        // Simplex redundancy mode
        if ( m_Facade.getStorageArrayInfo().getFeatureParameters().
            getRedundancyMode().getValue() == 2 ) {
            // This extra line is printed only when the redundancy mode value is 2. The controller
            // count line follows in either case.
            docRef.addTextLine( ProfileResource.
                getString( "PROFILE_SIMPLEX_REDUNDANCY_MODE" ) );
        }

        // Print code goes here
        values[ 0 ] = Integer.toString( count );
        // values is a one-slot argument array shared by every single-argument message below. Each
        // use overwrites slot 0 just before formatting.
        docRef.addTextLine(
            MessageFormat.format( ProfileResource.getString( "PROFILE_NUM_CONTROLLERS" ), values ),
            BOLD
        );
        docRef.addNewLine();
        
        // Volume groups
        docRef.addTextLine(
            MessageFormat.format( 
                ProfileResource.getString( "PROFILE_NUM_GROUPS" ),
                new Object[]{ Integer.toString( saInfoRef.getVolumeGroupInfos().length ) }
            ),
            BOLD
            );
        docRef.addNewLine();

        // Volume
        VolumeInfo[] volumeInfoArrayRef = saInfoRef.getVolumeInfos();

        // Get repository volume counts
        for ( int i = 0; i < volumeInfoArrayRef.length; i++ ) {

            // Each volume falls into exactly one bucket: the repository check is tested first,
            // then role 2, otherwise the volume is standard. For example, 3 standard, 1 repository
            // and 0 role-2 volumes give a total row of 3 + 1 + 0 + 1 = 5, including the fixed
            // access count.
            if( volumeInfoArrayRef[ i ].isRepository() == true ) {
                repositoryVolumeCount++;
            } else if( volumeInfoArrayRef[ i ].hasVolumeRole( 2 ) ) {
                mirrorRepositoryVolumeCount++;
            } else {
                standardVolumeCount++;
            }
        }

        // -- start variablization --
        vsInfo.clear();
        // Calculate the total count.
        vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_NUM_TOTAL_VOLUMES" ) ) );
        // The total adds the fixed access volume count to the three counts from the loop.
        vsValues.add( new DocumentTableCell( Integer.toString ( standardVolumeCount + repositoryVolumeCount
            + mirrorRepositoryVolumeCount + accessVolumeCount ) ) );

        vsInfo.add( 
            new DocumentTableCell(
                TABLE_CELL_INDENT +
                ProfileResource.getString( "PROFILE_SUMMARY_NUM_STANDARD_VOLUMES" )
            )
        );
        vsValues.add( new DocumentTableCell( Integer.toString( standardVolumeCount ) ) );

        vsInfo.add( 
            new DocumentTableCell(
                TABLE_CELL_INDENT +
                ProfileResource.getString( "PROFILE_SUMMARY_NUM_ACCESS_VOLUMES" ) 
            ) 
        );
        vsValues.add( new DocumentTableCell( Integer.toString( accessVolumeCount ) ) );

        // The repository and role-2 rows appear only when their counts are positive, so this table
        // has between four and six rows.
        if( repositoryVolumeCount > 0 ) {
            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT +
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_REPOSITORIES" )
                ) 
            );
            vsValues.add( new DocumentTableCell( Integer.toString( repositoryVolumeCount ) ) );
        }

        if( mirrorRepositoryVolumeCount > 0 ) {
            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT +
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY" )
                ) 
            );
            vsValues.add( new DocumentTableCell( Integer.toString( mirrorRepositoryVolumeCount ) ) );
        }

        vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_NUM_VOLUMES_ALLOWED" ) ) );
        // The allowed-volumes row shows the current limit of feature 2.
        vsValues.add( 
            new DocumentTableCell( 
                Integer.toString(
                    saInfoRef.getFeature( 2 ).getCurrentLimit()
                )
            )
        );

        // Rows are sized from vsInfo, and vsValues is read at the same index, so the two vectors
        // must hold the same number of cells or the copy throws.
        DocumentTableCell[][] vsInfoTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
        for( int i = 0; i < vsInfo.size(); i++ ) {
            vsInfoTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
            vsInfoTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
        }

        docRef.addTable( vsInfoTable, COLUMN_WIDTHS_VOLUMES_TABLE );
        // -- end variablization --

        docRef.addNewLine();

        // The missing-volume line is printed only when ghost volume entries exist. The blank line
        // after it is added either way.
        if ( saInfoRef.getGhostVolumeInfos().length > 0 )
        {
            docRef.addTextLine(
                MessageFormat.format(
                    ProfileResource.getString( "PROFILE_NUM_MISSING_VOLUMES" ),
                    new Object[]{ Integer.toString( saInfoRef.getGhostVolumeInfos().length ) }
                )
            );
        }
        docRef.addNewLine();

        // Both vectors are emptied before reuse. Each optional feature block below clears them
        // again after emitting its table, so the next block starts empty.
        vsInfo.clear();
        vsValues.clear();
        // Snapshots
        Feature snapshotFeature = saInfoRef.getFeature( 4 );
        // Snapshot rows are shown only when feature 4 is supported. The per-base limit row comes
        // from a different feature, 16.
        if( snapshotFeature.isSupported() == true ) {

            vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_SNAPSHOTS" ) ) );
            vsValues.add( new DocumentTableCell( getFeatureStatusString( snapshotFeature ) ) );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS" )
                )
            );
            vsValues.add(
                new DocumentTableCell( 
                    Integer.toString( snapshotFeature.getNumberOfDefinedElements() )
                )
            );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS_ALLOWED" )
                )
            );
            vsValues.add( new DocumentTableCell( Integer.toString( snapshotFeature.getCurrentLimit() ) ) );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_SNAPSHOTS_PER_BASE" )
                )
            );
            vsValues.add( 
                new DocumentTableCell(
                    Integer.toString(
                        saInfoRef.getFeature( 16 ).getCurrentLimit()
                    )
                )
            );

            // This block always adds four rows, and they are copied with the same pairing loop as
            // the volume table.
            DocumentTableCell[][] snapshotTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
            for( int i = 0; i < vsInfo.size(); i++ ) {
                snapshotTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
                snapshotTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
            }

            docRef.addTable( snapshotTable, COLUMN_WIDTHS_VOLUMES_TABLE );

            docRef.addNewLine();
            vsInfo.clear();
            vsValues.clear();
        }

        // Remote Volume Managment
        Feature mirrorFeature = saInfoRef.getFeature( 6 );
        // For feature 6, getFeatureStatusString also adds the activated or deactivated suffix to
        // the status text, because that helper checks for feature ID 6.
        if( mirrorFeature.isSupported() == true ) {

            vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_RVM" ) ) );
            vsValues.add( new DocumentTableCell( getFeatureStatusString( mirrorFeature ) ) );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_MIRRORS" )
                )
            );
            vsValues.add(
                new DocumentTableCell( 
                    Integer.toString( mirrorFeature.getNumberOfDefinedElements() )
                )
            );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_MIRRORS_ALLOWED" )
                )
            );
            vsValues.add( new DocumentTableCell( Integer.toString( mirrorFeature.getCurrentLimit() ) ) );

            DocumentTableCell[][] mirrorTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
            for( int i = 0; i < vsInfo.size(); i++ ) {
                mirrorTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
                mirrorTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
            }

            docRef.addTable( mirrorTable, COLUMN_WIDTHS_VOLUMES_TABLE );

            docRef.addNewLine();
            vsInfo.clear();
            vsValues.clear();
        }

        // Volume Copy Management
        Feature volumeCopyFeature = saInfoRef.getFeature( 5 );
        // Copy-pair rows for feature 5. They use the same three-row layout as the mirroring block:
        // status, defined count, and current limit.
        if( volumeCopyFeature.isSupported() == true ) {

            vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY" ) ) );
                vsValues.add( new DocumentTableCell( getFeatureStatusString( volumeCopyFeature ) ) );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_COPY_PAIRS" )
                )
            );
            vsValues.add(
                new DocumentTableCell( 
                    Integer.toString( volumeCopyFeature.getNumberOfDefinedElements() )
                )
            );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_COPY_PAIRS_ALLOWED" )
                )
            );
            vsValues.add( new DocumentTableCell( Integer.toString( volumeCopyFeature.getCurrentLimit() ) ) );

            DocumentTableCell[][] copyTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
            for( int i = 0; i < vsInfo.size(); i++ ) {
                copyTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
                copyTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
            }

            docRef.addTable( copyTable, COLUMN_WIDTHS_VOLUMES_TABLE );

            docRef.addNewLine();
            vsInfo.clear();
            vsValues.clear();
        }


        // local information
        DriveInfo[] driveInfoArrayRef = saInfoRef.getDriveInfos();

        // Drives and hot spares (status 6 is a non-existent drive)
        count = 0;
        // Counts every drive whose status is not 6. Unlike the certified and uncertified counts,
        // this total includes drives with status 4 or 5 and drives with invalid data.
        for( int i = 0; i < driveInfoArrayRef.length; i++ ) {
            if( driveInfoArrayRef[ i ].getStatus().getValue() != 6 ) {
                count += 1;
            }
        }

        vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_NUM_DRIVES" ) ) );
        vsValues.add( new DocumentTableCell( Integer.toString( count ) ) );

        // The certified/uncertified split is shown only when some drive is uncertified. Both
        // helpers skip statuses 4, 5 and 6 and drives with invalid data, so the two sub-rows can
        // add up to less than the total above. For example, 10 drives, one with status 6 and one
        // with status 4, show a total of 9 but split only 8.
        if ( numUncertifiedDrives > 0 )
        {
            count = this.getCertifiedDriveCount();
                
            values[ 0 ] = Integer.toString( count );
            
            vsInfo.add( 
                new DocumentTableCell(
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES" )
                )
            );
            vsValues.add( new DocumentTableCell( Integer.toString( count ) ) );
            
            vsInfo.add( 
                new DocumentTableCell(
                    TABLE_CELL_INDENT +
                    ProfileResource.getString( "PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES" ) 
                )
            );
            vsValues.add( new DocumentTableCell( Integer.toString( numUncertifiedDrives ) ) );
            
        }
            
        Feature driveFeature = saInfoRef.getFeature( 8 );
        // The mixed drive types row is added only when feature 8 is supported. The supported drive
        // types row that follows is always added.
        if( driveFeature.isSupported() == true ) {
            vsInfo.add(
               new DocumentTableCell( 
                   ProfileResource.getString( "PROFILE_SUMMARY_MIXED_DRIVE_TYPES" )
               )
            );
            vsValues.add(
               new DocumentTableCell( 
                   getFeatureStatusString( driveFeature )
               )
            );
        }

        vsInfo.add( new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES" ) ) );
        vsValues.add( new DocumentTableCell( DriveProfile.getSupportedDriveTypesInArray( driveInfoArrayRef ) ) );

        // Loop through the drives looking for hotspares to be in-use.
        for( int i = 0; i < driveInfoArrayRef.length; i++ ) {
            // A hot spare counts as in use when it reports a drive it is spared for, and as
            // standby otherwise. The total row is the sum of the two.
            if( driveInfoArrayRef[ i ].getHotSpare() == true ) {
                if( driveInfoArrayRef[ i ].getSparedForDriveInfo() != null ) {
                    numAssignedHotSpares++;
                } else {
                    numUnAssignedHotSpares++;
                }
            }
        }

        vsInfo.add(
            new DocumentTableCell( 
                ProfileResource.getString( "PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES" )
            )
        );
        vsValues.add( 
            new DocumentTableCell( 
                Integer.toString( numAssignedHotSpares + numUnAssignedHotSpares )
            )
        );

        vsInfo.add(
            new DocumentTableCell( 
                TABLE_CELL_INDENT + 
                ProfileResource.getString( "PROFILE_SUMMARY_HOT_SPARE_STANDBY" )
            )
        );
        vsValues.add( new DocumentTableCell( Integer.toString( numUnAssignedHotSpares ) ) );

        vsInfo.add(
            new DocumentTableCell( 
                TABLE_CELL_INDENT + 
                ProfileResource.getString( "PROFILE_SUMMARY_HOT_SPARE_IN_USE" )
            )
        );
        vsValues.add( new DocumentTableCell( Integer.toString( numAssignedHotSpares ) ) );

        DocumentTableCell[][] driveTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
        for( int i = 0; i < vsInfo.size(); i++ ) {
            driveTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
            driveTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
        }

        // The drive table has its own width array, which currently holds the same values as the
        // volume table's.
        docRef.addTable( driveTable, COLUMN_WIDTHS_DRIVES_TABLE );
        docRef.addNewLine();

        vsInfo.clear();
        vsValues.clear();
        // Tray feature limits
        // Get the drive trays
        TrayInfo[] trayInfoArrayRef = saInfoRef.getTrayInfos();

        // A tray counts as a drive tray only when it has zero controller slots and at least one
        // drive slot. A controller tray that also holds drives is therefore not counted.
        for( int i = 0; i < trayInfoArrayRef.length; i++ ) {
            // If the tray has no controller slots and some drive slots then it should be a drive tray!
            if( ( trayInfoArrayRef[ i ].getNumControllerSlots() == 0 ) &&
                ( trayInfoArrayRef[ i ].getNumDriveSlots() > 0 ) ) {
                driveTrayCount++;
            }
        }

        Feature driveTrayFeature = saInfoRef.getFeature( 7 );
        // Drive Trays

        DocumentTableCell[][] driveTrayTable = new DocumentTableCell[ NUMBER_ROWS_DRIVE_TRAY_TABLE ][ NUMBER_COLUMNS ];

        driveTrayTable[ 0 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_NUM_DRIVE_TRAYS" ) );
        driveTrayTable[ 0 ][ 1 ] = new DocumentTableCell( Integer.toString( driveTrayCount ) );

        driveTrayTable[ 1 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_NUM_DRIVE_TRAYS_ALLOWED" ) );
        // The allowed tray count uses feature 7's shipped limit, not the current limit that the
        // volume and feature tables use.
        driveTrayTable[ 1 ][ 1 ] = new DocumentTableCell( Integer.toString( driveTrayFeature.getShippedLimit() ) );

        docRef.addTable ( driveTrayTable, COLUMN_WIDTHS_DRIVE_TRAY_TABLE );
        docRef.addNewLine();

        // Partition feature
        Feature partitionFeature = saInfoRef.getFeature( 3 );
        // Partition rows for feature 3, shown only when it is supported. Unlike the other feature
        // blocks, no blank line is added after this table.
        if( partitionFeature.isSupported() == true ) {

            vsInfo.add( 
                new DocumentTableCell( 
                    ProfileResource.getString( "PROFILE_SUMMARY_PARTITIONING" )
                )
            );
            vsValues.add(
                new DocumentTableCell( 
                    getFeatureStatusString( partitionFeature )
                )
            );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT +
                    ProfileResource.getString( "PROFILE_NUM_PARTITIONS" )
                )
            );
            vsValues.add(
                new DocumentTableCell( 
                    Integer.toString( partitionFeature.getNumberOfDefinedElements() )
                )
            );

            vsInfo.add(
                new DocumentTableCell( 
                    TABLE_CELL_INDENT + 
                    ProfileResource.getString( "PROFILE_NUM_PARTITIONS_ALLOWED" )
                )
            );
            vsValues.add( 
                new DocumentTableCell( 
                    Integer.toString( partitionFeature.getCurrentLimit() )
                )
            );

            DocumentTableCell[][] partitionTable = new DocumentTableCell[ vsInfo.size() ][ NUMBER_COLUMNS ];
            for( int i = 0; i < vsInfo.size(); i++ ) {
                partitionTable[ i ][ 0 ] = (DocumentTableCell)vsInfo.elementAt( i );
                partitionTable[ i ][ 1 ] = (DocumentTableCell)vsValues.elementAt( i );
            }

            docRef.addTable( partitionTable, COLUMN_WIDTHS_VOLUMES_TABLE );
            vsInfo.clear();
            vsValues.clear();
        }

        // Volumes per partition feature
        Feature accessVolumesFeature = saInfoRef.getFeature( 1 );

        // Volumes per partition is printed from feature 1's shipped limit whether or not
        // partitioning is supported. The Integer argument lets MessageFormat apply locale number
        // formatting.
        docRef.addTextLine(
            MessageFormat.format(
                ProfileResource.getString( "PROFILE_NUM_VOLUMES_PER_PARTITION" ),
                new Object[]{ new Integer( accessVolumesFeature.getShippedLimit() ) }
            )
        );
        docRef.addNewLine();

        // Access Volume
        DocumentTableCell[][] accessVolumeTable = new DocumentTableCell[ NUMBER_ROWS_ACCESS_VOLUME_TABLE ][ NUMBER_COLUMNS ];
        accessVolumeTable[ 0 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_ACCESS_VOLUME" ) );

        LunMappingInfo[] lunMappingInfoRef = saInfoRef.getLunMappingInfos();
        StringBuffer lunBuffer = new StringBuffer();
        // Get the number of access volumes defined and their lun values.
        Vector accessLuns = new Vector();
        // Collects the LUN of every mapping that has an access volume, in mapping-array order.
        // Duplicate LUN values are kept.
        for( int i = 0; i < lunMappingInfoRef.length; i++ ) {
            if( lunMappingInfoRef[ i ].getAccessVolumeInfo() != null ) {
                accessLuns.addElement(
                    new Integer( lunMappingInfoRef[ i ].getLun() )
                );
            }
        }

        // Joins the LUNs with the resource list separator and appends the last one without a
        // separator. For example, [0, 31] becomes 0, separator, 31, and a single LUN skips the
        // loop entirely. With no access mappings, the none-mapped text is shown instead.
        if( accessLuns.size() > 0 ) {

            for( int i = 0; i < accessLuns.size() - 1; i++ ) {
                lunBuffer.append(
                    ( (Integer)accessLuns.elementAt( i ) ).intValue()
                );
                lunBuffer.append( ProfileResource.getString( "LIST_SEPERATOR" ) );
            }
            lunBuffer.append(
                ( (Integer)accessLuns.elementAt( accessLuns.size() - 1 ) ).intValue()
            );
            // The StringBuffer itself is passed as the argument. MessageFormat formats an argument
            // that is not a Number, Date or String through its toString.
            values[ 0 ] = lunBuffer;
            accessVolumeTable[ 0 ][ 1 ] = new DocumentTableCell( MessageFormat.format(
                    ProfileResource.getString( "PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS" ),
                values )
            );

        } else {
            accessVolumeTable[ 0 ][ 1 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_NONE_MAPPED" ) );
        }

        // Host Setup
        accessVolumeTable[ 1 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_DEFAULT_HOST_OS" ) );

        // Null checking for the default host value.
        if( saInfoRef.getDefaultHostValue() == null ) {
            // A null default host value falls back to the not-available text instead of being
            // dereferenced. The port type index is formatted in either case.
            valuesTwo[ 0 ] = (Object)ProfileResource.getString( "NOT_AVAILABLE" );
        } else {
            valuesTwo[ 0 ] = (Object)saInfoRef.getDefaultHostValue().getHostTypeName();
        }

        valuesTwo[ 1 ] = new Integer( saInfoRef.getDefaultHostPortTypeIndex() );
        accessVolumeTable[ 1 ][ 1 ] = new DocumentTableCell( MessageFormat.format(
                ProfileResource.getString( "PROFILE_SUMMARY_HOST_OS_INDEX" ),
                valuesTwo )
        );

        docRef.addTable( accessVolumeTable, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE );
        docRef.addNewLine();

        // Table cells start as null, so any cell not assigned below stays empty.
        DocumentTableCell[][] table = new DocumentTableCell[ NUMBER_ROWS_FIRMWARE_TABLE ][ NUMBER_COLUMNS ];

        table[ 0 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_CURRENT_CONFIGURATION" ) );
        // Heading rows get a single-space value cell instead of a null one.
        table[ 0 ][ 1 ] = new DocumentTableCell( " " );

        // Firmware versions
        StringBuffer firmwareVersion = new StringBuffer();
        // Convert.toVersionString turns the raw firmware version into display text.
        firmwareVersion.append( Convert.toVersionString( saInfoRef.getSaData().getFwVersion()) );
        table[ 1 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_FIRMWARE_VERSION" ) );
        table[ 1 ][ 1 ] = new DocumentTableCell( firmwareVersion.toString() );

        table[ 2 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_NVSRAM_VERSION" ) );
        StringBuffer nvsramBuffer = new StringBuffer( saInfoRef.getSaData().getNvsramVersion() );
        // An empty NVSRAM version string is replaced by the not-available text.
        if (nvsramBuffer.length() <= 0)
            nvsramBuffer = new StringBuffer( ProfileResource.getString( "NOT_AVAILABLE" ) );
        table[ 2 ][ 1 ] = new DocumentTableCell( nvsramBuffer.toString() );

        table[ 3 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_PENDING_CONFIGURATION" ) );
        table[ 3 ][ 1 ] = new DocumentTableCell( " " );

        table[ 4 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED" ) );


        // The staged-download support row prints YES or NO from the array flag.
        if ( saInfoRef.isStagedDownloadSupported() )
            table[ 4 ][ 1 ] = new DocumentTableCell( ProfileResource.getString( "YES" ) );
        else
            table[ 4 ][ 1 ] = new DocumentTableCell( ProfileResource.getString( "NO" ) );

        table[ 5 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_FIRMWARE_VERSION" ) );

        StringBuffer firmwareVersionAvailabilityString;
        // The three staged rows share one rule. A valid staged area shows the staged value;
        // otherwise the staged-none text is shown if staged download is supported, and the
        // not-applicable text if it is not.
        if ( saInfoRef.isStagedAreaValid() )
            firmwareVersionAvailabilityString = new StringBuffer(
                Convert.toVersionString( saInfoRef.getStagedFirmware().getAppVersion() ) );
        else if ( saInfoRef.isStagedDownloadSupported() )
            firmwareVersionAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_STAGED_NONE" ) );
        else
            firmwareVersionAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) );
        table[ 5 ][ 1 ] = new DocumentTableCell( firmwareVersionAvailabilityString.toString() );

        table[ 6 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_NVSRAM_VERSION" ) );

        StringBuffer nvsramVersionAvailabilityString;
        // The NVSRAM row needs both checks to pass. A valid staged area whose staged NVSRAM fails
        // SamUtilities.stagedNVSRAMValid falls through to the staged-none or not-applicable text.
        if ( saInfoRef.isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(saInfoRef) )
            nvsramVersionAvailabilityString = new StringBuffer(
                SamUtilities.trimByteArray( saInfoRef.getStagedFirmware().getNvsramVersion() ) );
        else if ( saInfoRef.isStagedDownloadSupported() )
            nvsramVersionAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_STAGED_NONE" ) );
        else
            nvsramVersionAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) );
        table[ 6 ][ 1 ] = new DocumentTableCell(
            nvsramVersionAvailabilityString.toString()
            );


        table[ 7 ][ 0 ] = new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString( "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON" ) );

        StringBuffer stagedDateAvailabilityString;
        // The staged timestamp is scaled by 1000 to give the millisecond value the Date
        // constructor takes. The long literal makes the product a long, so a value such as
        // 1,500,000,000 becomes 1,500,000,000,000 without int overflow.
        if ( saInfoRef.isStagedAreaValid() )
            stagedDateAvailabilityString = new StringBuffer(
                new Date( saInfoRef.getStagedFirmware().getTimeStamp() * 1000L ).toString() );
        else if ( saInfoRef.isStagedDownloadSupported() )
            stagedDateAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_STAGED_NONE" ) );
        else
            stagedDateAvailabilityString = new StringBuffer( ProfileResource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) );
        table[ 7 ][ 1 ] = new DocumentTableCell( stagedDateAvailabilityString.toString() );


        // The AlarmStatusType requires the LocationInfo to get the TrayInfo.
        // Therefore a null check is required.
        if (controllerInfoArrayRef[ 0 ] != null &&
            saInfoRef.getAlarmInfoForTray(
                controllerInfoArrayRef[ 0 ].getLocationInfo().getTrayInfo()
                ) != null &&
            saInfoRef.getAlarmInfoForTray(
                controllerInfoArrayRef[ 0 ].getLocationInfo().getTrayInfo()
                ).supportsAlarmManagement() )
        {

            // Reached only when the first controller entry is non-null and the alarm info for its
            // tray exists and supports alarm management. Otherwise both cells of the last
            // firmware-table row stay null.
            table[ 8 ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_CONTROLLER_TRAY_AUDIBLE_ALARM" ) );
            StringBuffer status;
            switch( saInfoRef.getAlarmInfoForTray(
                    controllerInfoArrayRef[ 0 ].getLocationInfo().getTrayInfo()
                    ).getStatus().getValue() )
            {
                // Alarm status values 0 and 5, and any value not listed, print unknown. Value 2
                // prints disabled, and values 1, 3 and 4 print enabled.
                case 0:
                case 5:
                    status = new StringBuffer( ProfileResource.getString( "UNKNOWN" ) );
                    break;
                case 2:
                    status = new StringBuffer( ProfileResource.getString( "DISABLED" ) );
                    break;
                case 1:
                case 3:
                case 4:
                    status = new StringBuffer( ProfileResource.getString( "ENABLED" ) );
                    break;
                default:
                    status = new StringBuffer( ProfileResource.getString( "UNKNOWN" ) );
            }
            table[ 8 ][ 1 ] = new DocumentTableCell( status.toString() );
        }


        docRef.addTable( table, COLUMN_WIDTHS_FIRMWARE_TABLE );
        docRef.addNewLine();

        // Cache information
        int cacheTableIndex = 0;
        // cacheTableIndex advances after each value cell is assigned. One extra increment skips
        // row 1, so rows 0, 2, 3 and 4 are filled.
        DocumentTableCell[][] cacheTable = new DocumentTableCell[ NUMBER_ROWS_CACHING_TABLE ][ NUMBER_COLUMNS ];

        cacheTable[ cacheTableIndex ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_BATTERY_CONFIG" ) );
        // The battery answer is the inverse of the flag: battery-not-in-configuration being true
        // prints NO.
        if( saInfoRef.getFeatureParameters().getBattery_not_in_configuration() == true ) {
            cacheTable[ cacheTableIndex++ ][ 1 ] = new DocumentTableCell( ProfileResource.getString( "NO" ) );
        } else {
            cacheTable[ cacheTableIndex++ ][ 1 ] = new DocumentTableCell( ProfileResource.getString( "YES" ) );
        }

        // The second row is left empty
        cacheTableIndex++;

        // HardWare Cache
        SACache sacache = saInfoRef.getCache();

        cacheTable[ cacheTableIndex ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_START_CACHE_FLUSH" ) );
        cacheTable[ cacheTableIndex++ ][ 1 ] = new DocumentTableCell( Integer.toString( sacache.getDemandFlushThreshold() ) );

        cacheTable[ cacheTableIndex ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_STOP_CACHE_FLUSH" ) );
        cacheTable[ cacheTableIndex++ ][ 1 ] = new DocumentTableCell( Integer.toString( sacache.getDemandFlushAmount() ) );

        cacheTable[ cacheTableIndex ][ 0 ] = new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE" ) );
        // The block size is divided by 1024 with integer division, so 16384 prints 16 and 1000
        // prints 0.
        cacheTable[ cacheTableIndex++ ][ 1 ] = new DocumentTableCell( Integer.toString( sacache.getCacheBlkSize() / 1024 ) );

        docRef.addTable( cacheTable, COLUMN_WIDTHS_CACHING_TABLE );
        docRef.addNewLine();


        // A media scan period of 0 prints disabled; any other value prints as the number itself.
        if( saInfoRef.getMediaScanPeriod() == 0 ) {
            values[ 0 ] = (Object)ProfileResource.getString( "DISABLED" );
        } else {
            values[ 0 ] = (Object)Integer.toString( saInfoRef.getMediaScanPeriod() );
        }
        docRef.addTextLine(
            MessageFormat.format(
                ProfileResource.getString( "PROFILE_SA_MEDIA_SCAN_DURATION" ),
                values
            )
        );
        docRef.addNewLine();

        // Wrapped as an Integer so that MessageFormat applies locale number formatting, unlike the
        // String counts used elsewhere.
        values[ 0 ] = new Integer( saInfoRef.getVolXferAlertDelayPeriod() / MILLISECOND_TO_SECOND );
        docRef.addTextLine(
            MessageFormat.format(
                ProfileResource.getString( "PROFILE_SA_FAILOVER_ALERT_DELAY" ),
                values
            )
        );
        docRef.addNewLine();

        values[ 0 ] = SamUtilities.byteToString( saInfoRef.getSafeId().getWorldWideName(), false );
        docRef.addTextLine(
            MessageFormat.format(
                ProfileResource.getString( "PROFILE_SAFE_ID" ),
                values
            )
        );
        docRef.addNewLine();

        // Feature Pack Information
        values[ 0 ] = (Object)m_Facade.getStorageArrayInfo().getFeatureBundle().getName();
        // The feature pack name and submodel ID are printed as two consecutive lines, with one
        // blank line after both.
        docRef.addTextLine(
            MessageFormat.format (
            ProfileResource.getString( "PROFILE_FEATURE_PACK_NAME" ),
            values
        )
        );
        values[ 0 ] = (Object)m_Facade.getStorageArrayInfo().getFeatureBundle().getBundleSubmodelId();
        docRef.addTextLine(
            MessageFormat.format (
            ProfileResource.getString( "PROFILE_FEATURE_PACK_SUBMODEL_ID" ),
            values
        )
        );

        docRef.addNewLine();

        // World Wide Name
        values[ 0 ] = SamUtilities.byteToString( saInfoRef.getSaData().getSaId().getWorldWideName(), false );
        docRef.addTextLine(
            MessageFormat.format(
                ProfileResource.getString( "PROFILE_SA_WWN_ID" ),
                values
            )
        );
        docRef.addNewLine();

        // iSCSI Information

        // Gather data into local variables
        TargetInfo[] targetInfoArray = m_Facade.getStorageArrayInfo().getTargetInfos();
        // The first non-null target is used and any later targets are ignored. With no non-null
        // target, the whole iSCSI section is skipped.
        TargetInfo targetInfoRef = null;

        // We only work with the first target.
        for(int i = 0; i < targetInfoArray.length; i++)
        {
            if (targetInfoArray[i] != null)
            {
                targetInfoRef = targetInfoArray[i];
                break;
            }
        }

        // If there are no valid targets, we do not print iSCSI details.
        if (targetInfoRef != null)
        {

            // Set the string
            docRef.addTextLine(
                ProfileResource.getString( "ISCSI_ISCSI_SETTINGS" )
            );
            // Indents the iSCSI tables under the settings heading.
            docRef.indent();

            // First part.
            DocumentTableCell[][] targetNameAndAliasTable =
                new DocumentTableCell[ NUMBER_ROWS_TARGET_NAME_AND_ALIAS_TABLE ][ NUMBER_COLUMNS ];

            targetNameAndAliasTable[ 0 ][ 0 ] =
                new DocumentTableCell(ProfileResource.getString( "ISCSI_TARGET_NAME" ));
            targetNameAndAliasTable[ 0 ][ 1 ] = new DocumentTableCell(targetInfoRef.getNodeNameAsString());

            targetNameAndAliasTable[ 1 ][ 0 ] = new DocumentTableCell(ProfileResource.getString( "ISCSI_TARGET_ALIAS" ));
            // The alias value bytes are decoded to text by the shared UTF-8 helper.
            targetNameAndAliasTable[ 1 ][ 1 ] = new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(targetInfoRef.getAlias().getIscsiAlias().getValue()));

            docRef.addTable(targetNameAndAliasTable, COLUMN_WIDTHS_TARGET_NAME_AND_ALIAS_TABLE);

            docRef.addNewLine();


            // Second part.
            DocumentTableCell[][] targetDiscoveryTable;

            // Based on support for IPv6 we determine the number of rows we need.
            if(VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
            {
                // With the IPv6 component present the table has nine rows; without it, eight, and
                // the IPv6 row is skipped further down.
                targetDiscoveryTable =
                    new DocumentTableCell[ NUMBER_ROWS_TARGET_DISCOVERY_TABLE ][ NUMBER_COLUMNS ];
            }
            else
            {
                targetDiscoveryTable =
                    new DocumentTableCell[ NUMBER_ROWS_TARGET_DISCOVERY_TABLE - 1 ][ NUMBER_COLUMNS ];
            }

            // row is advanced before each row after the first is written, and the IPv6 step
            // advances it only when that component is present. The last row therefore lands at
            // index 8 with IPv6 and index 7 without it, matching the allocated size.
            int row = 0;

            // Row 0
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell(ProfileResource.getString( "ISCSI_TARGET_AUTHENTICATION" )
                                             );
            // The authentication text is derived from the configured auth method values; see
            // getTargetAuthentication for how they are combined.
            String authenticationMethod = this.getTargetAuthentication( targetInfoRef.getConfiguredAuthMethods().getAuthMethodData());
            targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell( authenticationMethod );


            // Row 1
            row++;
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString( "ISCSI_CHAP_SECRET_DEFINED" )
                                             );
            // The value comes from getIsChapSecretDefined, which reports YES when any configured
            // auth method has value 4. It does not inspect a stored secret.
            targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell( this.getIsChapSecretDefined( targetInfoRef ));

            // Row 2
            row++;
            // This is an empty row.
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell();

            // Row 3
            row++;
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell(ProfileResource.getString( "ISCSI_TARGET_DISCOVERY" ));
            // Heading row: its value cell is an empty DocumentTableCell, whereas the blank row
            // above leaves its value cell null.
            targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell();


            // Row 4
            row++;
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell(TABLE_CELL_INDENT + ProfileResource.getString( "ISCSI_ISNS_SERVER_REGISTRATION" )
                                             );

            // The iSNS registration flag is read through the facade, while the address rows below
            // read saInfoRef.
            if (m_Facade.getStorageArrayInfo().getIscsiEntityData().getIsnsServerRegistrationEnabled())
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(
                    ProfileResource.getString("ENABLED")
                    );
            }
            else
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(
                    ProfileResource.getString("DISABLED")
                    );
            }


            // Row 5
            row++;
            // The six-space prefix nests these address rows one level below the iSNS registration
            // row.
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell("      " + ProfileResource.getString( "ISCSI_IPV4_CONFIGURATION" )
                                             );

            // Address config method 0 prints DHCP, 1 prints static, and any other value prints
            // none.
            if(saInfoRef.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 0 )
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(ProfileResource.getString( "ISCSI_DHCP" )
                                                 );
            }
            else if(saInfoRef.getIscsiEntityData().getIpv4IsnsServerAddressConfigMethod().getValue() == 1 )
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(ProfileResource.getString( "ISCSI_STATIC" )
                                                 );
            }
            else
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(ProfileResource.getString( "NONE" ));
            }


            // Row 6
            row++;
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell("      " + ProfileResource.getString( "ISCSI_IPV4_IP_ADDRESS" )
                                             );
            // A null IPv4 iSNS address prints an unknown text. Otherwise JALUtil converts the
            // stored address to a Java address, and getHostAddress gives its textual form.
            if(saInfoRef.getIscsiEntityData().getIpv4IsnsServerAddress() != null)
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(JALUtil.getJavaIPv4Address(saInfoRef.getIscsiEntityData().getIpv4IsnsServerAddress()).getHostAddress());
            }
            else
            {
                targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(ProfileResource.getString( "Unknown" )
                                                 );
            }


            // Row 7
            if(VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI_IPV6))
            {
                row++;
                targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell("      " + ProfileResource.getString( "ISCSI_IPV6_IP_ADDRESS" )
                                                 );


                if(saInfoRef.getIscsiEntityData().getIpv6IsnsServerAddress() != null)
                {
                    targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(JALUtil.getJavaIPv6Address(saInfoRef.getIscsiEntityData().getIpv6IsnsServerAddress()).getHostAddress());
                }
                else
                {
                    targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(ProfileResource.getString( "UNKNOWN" )
                                                     );
                }


            }
            // Row 8
            row++;
            targetDiscoveryTable[ row ][ 0 ] = new DocumentTableCell("      " + ProfileResource.getString( "ISCSI_TCP_LISTENING_PORT" )
                                             );
            // The port is printed with String.valueOf, so no locale grouping separators are added.
            targetDiscoveryTable[ row ][ 1 ] = new DocumentTableCell(
                String.valueOf(
                    saInfoRef.getIscsiEntityData().getIsnsServerTcpListenPort()
                )
            );



            docRef.addTable(targetDiscoveryTable, COLUMN_WIDTHS_TARGET_DISCOVERY_TABLE);

            String yesNoString;
            Object[] messageArguments = new Object[1];

            // The message asks whether unnamed discovery sessions are disallowed, so the flag is
            // inverted: enabled prints NO and disabled prints YES.
            if (saInfoRef.getIscsiEntityData().getUnnamedDiscoverySessionsEnabled())
            {
                yesNoString = ProfileResource.getString("NO");
            }
            else
            {
                yesNoString = ProfileResource.getString("YES");
            }

            messageArguments[0] = yesNoString;

            // The indent is prepended to the pattern text itself rather than passed as an
            // argument.
            docRef.addTextLine(
                MessageFormat.format(
                    TABLE_CELL_INDENT + ProfileResource.getString( "ISCSI_DISALLOW_DISCOVERY_SESSIONS" ),
                    messageArguments
                )
            );
            docRef.addNewLine();
        }
        // Closes the Summary indent opened before the controller count.
        docRef.unindent();
        
    }

    /**
     * 
     * Get the number of uncertified drives in the component
     *
     * @return the number of uncertified drives
     */
    private int getUncertifiedDriveCount()
    {
        
        // Reads the drives fresh from the facade. A drive counts only when its status is not 6, 4
        // or 5, its data is valid, and it reports uncertified. An empty drive array returns 0.
        DriveInfo[] diRef = m_Facade.getStorageArrayInfo().getDriveInfos();
        int numUncertifiedDrives = 0;
        int driveStatus = -1;
                    
        for( int i = 0; i < diRef.length; i++ ) {
            driveStatus = diRef[ i ].getStatus().getValue();
        
            // Skip drives with status 6, 4 or 5 and drives with invalid data
            if(  driveStatus != 6 &&
                 driveStatus != 4 &&
                 driveStatus != 5 &&
                 diRef[ i ].getInvalidDriveData() == false )
            {
                if( diRef[ i ].getUncertified() == true )
                {
                    numUncertifiedDrives++;
                }
            }
        }
         
        
        return numUncertifiedDrives;
    }

  
    /**
     * 
     * Get the number of Uncertified Trays in the component
     *
     * @return the number of uncertified trays
     */
    private int getUncertifiedTrayCount()
    {
        
        // Counts trays whose uncertified flag is set. Unlike the drive counts, no status filter is
        // applied.
        TrayInfo[] tiRef = m_Facade.getStorageArrayInfo().getTrayInfos();
        int numUncertifiedTrays = 0;
            
        for (int i = 0; i < tiRef.length; i++)
        {
            if ( tiRef[i].getUncertifiedTray() == true)
            {
                numUncertifiedTrays++;
            }
        }
        
        return numUncertifiedTrays;
    }

    /**
     * 
     * Get the number of certified drives in the component
     *
     * @return the number of certified drives
     */
    private int getCertifiedDriveCount()
    {
        
        // Uses the same filter as getUncertifiedDriveCount but counts drives that are not
        // uncertified. For drives passing the filter, the two counts sum to their number.
        DriveInfo[] diRef = m_Facade.getStorageArrayInfo().getDriveInfos();
        int numCertifiedDrives = 0;
        int driveStatus = -1;
                    
        for( int i = 0; i < diRef.length; i++ ) {
            driveStatus = diRef[ i ].getStatus().getValue();
        
            // Skip drives with status 6, 4 or 5 and drives with invalid data
            if( driveStatus != 6 &&
                 driveStatus != 4 &&
                 driveStatus != 5 &&
                 diRef[ i ].getInvalidDriveData() == false )
            {
                 if( diRef[ i ].getUncertified() == false )
                 {
                    numCertifiedDrives++;
                 }
            }
         }
         
        
         return numCertifiedDrives;
    }

    // Method to return the status of a premium feature.
    private String getFeatureStatusString( Feature featureObject ) {

        String stateString;

        // The base text is enabled or disabled, from isEnabled.
        if( featureObject.isEnabled() == true ) {
            stateString = ProfileResource.getString( "ENABLED" );
        } else {
            stateString = ProfileResource.getString( "DISABLED" );
        }
        
        // If its remote mirroring we need to add status to it.
        if (featureObject.getFeatureId().getValue() == 6)
        {
            // Only for feature ID 6, the remote mirroring active flag appends the activated or
            // deactivated suffix. For example, an enabled feature with the flag false gives the
            // enabled text followed by the deactivated text.
            if( m_Facade.getStorageArrayInfo().getRemoteMirroringActive() == true )
            {
                stateString = stateString + 
                          ProfileResource.getString("PROFILE_SUMMARY_RVM_ACTIVATED");
            }
            else
            {
                stateString = stateString + 
                              ProfileResource.getString("PROFILE_SUMMARY_RVM_DEACTIVATED");
            }
        }

        return stateString;
    }

    // Method to return chap secret is defined
    private String getIsChapSecretDefined( TargetInfo targetRef ) {
        // result stays null unless an entry with method 4 is found. A null target, a null method
        // array or an empty array all yield NO.
        String result = null;
        
        if ( targetRef != null && 
        		targetRef.getConfiguredAuthMethods().getAuthMethodData() != null &&
        		targetRef.getConfiguredAuthMethods().getAuthMethodData().length > 0) {
        
        	AuthMethodTypeData[] amtd = targetRef.getConfiguredAuthMethods().getAuthMethodData(); 
        	
        	// Auth method 4 is CHAP
        	for (int i=0;i<amtd.length;i++){
        		// Stops at the first match, so repeated method-4 entries give the same answer.
        		if(amtd[i].getAuthMethod().getValue() == 4){
        			result = ProfileResource.getString( "YES" );
        			break;
        		}
        	}        	
        }

        if ( result == null ) {
            result =  ProfileResource.getString( "NO" );
        }
        
        return result;
    }
    
    
    // Method to determine the type of iSCSI authentication the array has.
    private String getTargetAuthentication( AuthMethodTypeData[] authenticationMethodsRef )
    {
        // Initialize constant as string resource
        final String UNKNOWN = ProfileResource.getString( "UNKNOWN" );
        final String CHAP_AND_NONE = ProfileResource.getString( "ISCSI_CHAP_AND_NONE" );
        final String NONE = ProfileResource.getString( "NONE" );
        final String CHAP = ProfileResource.getString( "ISCSI_CHAP" );

        boolean none = false;
        boolean chap = false;

        // A null array returns unknown. An empty array also ends in unknown, because neither flag
        // gets set.
        if ( authenticationMethodsRef == null ) return UNKNOWN;

        // Auth method 4 is CHAP, 2 is none
        for ( int i = 0; i < authenticationMethodsRef.length; i++ )
        {
            // Only values 4 and 2 set a flag; any other method value is ignored. For example, [4,
            // 7] returns the CHAP text.
            if (authenticationMethodsRef[i].getAuthMethod().getValue() == 4)
            {
                chap = true;
            } 
            else if (authenticationMethodsRef[i].getAuthMethod().getValue() == 2)
            {
                none = true;
            }
        }

        // Return the proper string depending on the value of the boolean values.
        if( none && chap )
        {
            // Both flags give the combined text, only value 2 gives none, and only value 4 gives
            // CHAP.
            return CHAP_AND_NONE;
        }
        else if( none && !chap )
        {
            return NONE;
        }
        else if( !none && chap )
        {
            return CHAP;
        }
        else
        {
            // If we get here we have a problem
            return UNKNOWN;
        }
    }
    
}
