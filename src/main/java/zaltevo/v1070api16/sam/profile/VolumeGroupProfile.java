/*
 * Builds the volume group section of a storage array profile report, writing tables into a
 * DocumentWrapper. The constructor snapshots the sorted volume groups and an array-wide
 * Wembley-tray flag, and every report method reads that state. addVolumeGroupReport loops over the
 * groups and calls addVolumeGroupReportFor, which adds header rows and then hands the same two
 * parallel cell vectors to addBaseVolumeGroupReportFor. That method emits three or four tables in
 * turn: general properties, associated volumes with free extents merged in by sector offset,
 * associated drives, and missing drives when any exist. The private helpers compute capacity, sort
 * volumes, pick drive icons and summarize drive types.
 */
package zaltevo.v1070api16.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.FreeExtentInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.shared.DocumentTableCell;
import zaltevo.v1070api16.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Provides detailed report for all Volume Groups.
 */
public class VolumeGroupProfile {

    /**
     * Ownership states used only by the current-owner loop in addBaseVolumeGroupReportFor, which
     * moves from UNKNOWN to A or B and ends at AB.
     */
    private static final int VOLUMEGROUP_OWN_UNKNOWN = 0x00;
    private static final int VOLUMEGROUP_OWN_A = 0x01;
    private static final int VOLUMEGROUP_OWN_B = 0x02;
    private static final int VOLUMEGROUP_OWN_AB = 0x03;

    // Shown when a drive has no drawer location
    private static final String DASH_CHARACTER = "-";

    // Number formatting options
    private static final int MINIMUM_FRACTION_DIGITS = 3;
    private static final int MAXIMUM_FRACTION_DIGITS = 3;

    /**
     * Column widths for each table kind; the Wembley drive table has a third entry for the Drawer
     * column, so its width array must match the three-column rows.
     */
    private final int[] TABLE_WIDTHS_GENERAL = { 30, 100 };
    private final int[] TABLE_WIDTHS_ASSOCIATED_VOLUMES = { 50, 30 };
    private final int[] TABLE_WIDTHS_ASSOCIATED_DRIVES = { 15, 70 };
    private final int[] TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES = { 15, 70, 70 };

    /**
     * Indent level arrays to make for easier formatting
     */
    private static final String[] INDENT_LEVEL =
        { "",
          "",
          "   ",
          "      ",
          "         ",
          "            ",
          "               ",
          "                  " };

    /**
     * Passed as the text attribute for header cells and title lines.
     */
    private static final int BOLD = 1;

    /**
     * Member variable definitions
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Sorted once at construction, so groups added to the array later do not appear in reports
     * from this instance.
     */
    private VolumeGroupInfo[] m_VolumeGroups;
    /**
     * Array-wide flag, not per group: it decides whether every drive table in this profile has a
     * Drawer column, even for groups whose drives are all in ordinary trays.
     */
    private boolean m_HasWembleyTray = false;

    /**
     * Creates a new Volume Group profile.
     */
    public VolumeGroupProfile(StorageArrayInfo storageArrayInfo) {
        // The storage array must be stored first, because buildVolumeGroups and the Wembley check
        // both read m_StorageArrayInfo.
        m_StorageArrayInfo = storageArrayInfo;
        m_VolumeGroups = buildVolumeGroups();
        m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray( m_StorageArrayInfo );
    }

    /**
     * Writes a larger bold title with the group label and a link that fires the given listener,
     * then the base report. It passes empty cell vectors, so no label header rows come before the
     * status row.
     */
    public void addVolumeGroupReportWithLinkFor( VolumeGroupInfo volumeGroupInfo, DocumentWrapper document, ActionListener listener ) {
        Vector propertyCell = new Vector();
        Vector valueCell = new Vector();
        Object[] messageArguments = new Object[1];
        document.incrementFontSize();
        messageArguments[0] = volumeGroupInfo.getUserAssignedLabel();
        document.addTextLine( MessageFormat.format(Resource.getString("VOLUME_NAME_PROPERTIES_TITLE"), messageArguments), BOLD );
        document.unindent();
        document.addNewLine();
        document.addLink( listener, Resource.getString("VOLUME_PROPERTIES_LINK"));
        document.addNewLine();
        addBaseVolumeGroupReportFor( volumeGroupInfo, document, propertyCell, valueCell );
    }

    /**
     * Puts the bold label header and the group name at the start of the two parallel vectors, then
     * a blank spacer pair. The document argument is not used; the rows reach the document only
     * when addBaseVolumeGroupReportFor builds its table.
     */
    public void addVolumeGroupHeaderFor( VolumeGroupInfo volumeGroupInfo,
                                         DocumentWrapper document, Vector propertyCell, Vector valueCell ) {

        DocumentTableCell labelHeader = new DocumentTableCell(INDENT_LEVEL[1] + Resource.getString("VOLUME_NAME_HEADER"));
        labelHeader.setAttributes(BOLD);
        propertyCell.add(labelHeader);

        DocumentTableCell nameHeader = new DocumentTableCell(volumeGroupInfo.getUserAssignedLabel());
        nameHeader.setAttributes(BOLD);
        valueCell.add( nameHeader );

        propertyCell.add(buildBlankRow());
        valueCell.add(buildBlankRow());
    }


    /**
     * Preconditions: propertyCell and valueCell hold the same number of cells, and every property
     * row added here is paired with exactly one value cell, because the general table pairs them
     * by index. Any rows the caller already placed in the vectors come first in that table.
     */
    public void addBaseVolumeGroupReportFor( VolumeGroupInfo volumeGroupInfo, DocumentWrapper document, Vector propertyCell, Vector valueCell ) {
        Object[] messageArguments = new Object[1];
        int volumeAOwns = VOLUMEGROUP_OWN_UNKNOWN;
        long offset = 0;

        DisplayCapacity displayCapacity = new DisplayCapacity();

        Vector sortedVolumes = new Vector();

        Vector typeVector = new Vector();
        Vector drawerVector = new Vector();
        Vector locationVector = new Vector();
        Vector typeFailedVector = new Vector();
        Vector drawerFailedVector = new Vector();
        Vector locationFailedVector = new Vector();
        String unString = new String();
        long free = 0;

        long capacity = 0;
        VolumeInfo volume = null;
        VolumeInfo voldd = null;
        VolumeInfo vide = null;
        int fra = 0;
        URL statusURL = null;

        // The group's drives feed the media type, drive type and icon rows, and later the drive
        // layout order for the drive tables.
        DriveInfo[] Drivearrayinfo = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        // Volumes come out ascending by sector offset; this same vector is later extended with
        // free extents for the volumes table.
        sortedVolumes = sortVolumesBySectorOffset( m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() ) );

        // Total shown in the capacity row: volumes plus any in-progress growth plus free extents.
        capacity = calcVolumeGroupCapacity( volumeGroupInfo );

        // The three-digit fraction settings apply only to this formatter, which is used for the
        // per-row capacities in the volumes table.
        displayCapacity.setMinimumFractionDigits(MINIMUM_FRACTION_DIGITS);
        displayCapacity.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);

        // State 1 uses the ICON_OPTIMAL key, 5 ICON_PROPS_DEGRADED, 6 ICON_PROPS_FAILED, and every
        // other value ICON_NEEDATT, while the text comes from the state string.
        int vgs = volumeGroupInfo.getVolumeGroupState(m_StorageArrayInfo);
        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_STATUS") ) );
        switch ( vgs ) {
        case 1:
            statusURL = Resource.getIconURL( "ICON_OPTIMAL" );
            break;
        case 5:
            statusURL = Resource.getIconURL( "ICON_PROPS_DEGRADED" );
            break;
        case 6:
            statusURL = Resource.getIconURL( "ICON_PROPS_FAILED" );
            break;
        default:
            statusURL = Resource.getIconURL( "ICON_NEEDATT" );
            break;
        }
        DocumentTableCell volumeGroupStatus = new DocumentTableCell(volumeGroupInfo.getVolumeGroupStateString(m_StorageArrayInfo));
        volumeGroupStatus.setIconURL(statusURL);
        valueCell.add(volumeGroupStatus);

        propertyCell.add( buildBlankRow());
        valueCell.add( buildBlankRow());

        propertyCell.add( new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CAPACITY_HEADER")) );
        // The capacity row uses a separate DisplayCapacity built from the total, not the
        // three-digit formatter configured above.
        valueCell.add( new DocumentTableCell(new DisplayCapacity(capacity, true).toString()) );

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("BASE_RAID_LEVEL") ) );
        // The RAID level shown is the display value from SamUtilities, not the raw level of the
        // group.
        valueCell.add( new DocumentTableCell( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, volumeGroupInfo ) ) ) );

        propertyCell.add( buildBlankRow());
        valueCell.add( buildBlankRow());

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("MEDIYA_TYPE") ));

        // An empty drive list yields the UNKNOWN value cell, which keeps both vectors the same
        // length.
        if ( Drivearrayinfo.length > 0 ) {
            // Note that this can only get the media type of the first drive in the
            // group.
            int driveMediaType = Drivearrayinfo[0].getDriveMediaType().getValue();
            DocumentTableCell mediaDriveType = new DocumentTableCell( ProfileUtil.getDriveMediaTypeValueToString( driveMediaType ) );
            mediaDriveType.setIconURL( ProfileUtil.getMediaTypeURLFor( driveMediaType ) );
            valueCell.add( mediaDriveType );
        } else {
            valueCell.add( new DocumentTableCell( Resource.getString("UNKNOWN") ) );
        }

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("DRIVE_TYPE") ) );

        // Both the type text and the icon come from the first drive; only the summary branch looks
        // at every drive.
        if ( Drivearrayinfo.length > 0 ) {
            String driveName, driveList;
            driveName = SamUtilities.driveTypeValueToLongFormatString( Drivearrayinfo[0].getPhyDriveType().getValue() );
            // With security type 2 or 3 the cell is the first drive's long type name followed by
            // the full-disk-encryption suffix; otherwise it is the per-type summary over all
            // drives from getSupportedDriveTypesInArray.
            if ( volumeGroupInfo.getSecurityType().getValue() == 2 ||
                 volumeGroupInfo.getSecurityType().getValue() == 3) {
                 driveList = driveName + Resource.getString("DRIVE_FDE_CAPABLE_FULL");
            }else{
                driveList = getSupportedDriveTypesInArray( Drivearrayinfo );
            }
            DocumentTableCell driveType = new DocumentTableCell( driveList );

            // getDriveTypeURL returns null for unmatched type values, so the cell may carry no
            // icon.
            driveType.setIconURL( getDriveTypeURL( Drivearrayinfo[0].getPhyDriveType().getValue() ) );
            valueCell.add(driveType);
        } else {
            valueCell.add( new DocumentTableCell( Resource.getString("UNKNOWN") ) );
        }

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("TRAY_LOSS_PROTECTION") ) );
        if ( volumeGroupInfo.getTrayLossProtection() ) {
            valueCell.add( new DocumentTableCell( Resource.getString("YES") ) );
        } else {
            valueCell.add( new DocumentTableCell( Resource.getString("NO") ) );
        }

        // This per-group check adds the drawer loss row only when the group has Wembley drives, so
        // the general table's row count varies between groups.
        if ( ProfileUtil.hasWembleyDrivesInVG( m_StorageArrayInfo, volumeGroupInfo ) )
        {
            propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("DRAWER_LOSS_PROTECTION") ) );
            if ( volumeGroupInfo.getDrawerLossProtection() ) {
                valueCell.add( new DocumentTableCell( Resource.getString("YES") ) );
            } else {
                valueCell.add( new DocumentTableCell( Resource.getString("NO") ) );
            }
        }


        propertyCell.add(buildBlankRow());
        valueCell.add(buildBlankRow());

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_SECURITY_CAPABLE") ) );
        String securityEnabled;
        String fdeCapable;

        // Type 3 gives enabled and capable, type 2 gives enabled and not capable, and any other
        // value gives disabled and not capable.
        if ( volumeGroupInfo.getSecurityType().getValue() == 3 ) {
            securityEnabled = Resource.getString("DRIVE_SECURITY_ENABLED");
            fdeCapable = Resource.getString("DRIVE_SECURITY_CAPABLE_YES");
        }else if ( volumeGroupInfo.getSecurityType().getValue() == 2 ) {
            securityEnabled = Resource.getString("DRIVE_SECURITY_ENABLED");
            fdeCapable = Resource.getString("DRIVE_SECURITY_NOT_CAPABLE");
        }else {
            securityEnabled = Resource.getString("DRIVE_SECURITY_DISABLED");
            fdeCapable = Resource.getString("DRIVE_SECURITY_NOT_CAPABLE");
        }
        valueCell.add( new DocumentTableCell( securityEnabled ));
        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_SECURE") ) );
        valueCell.add( new DocumentTableCell( fdeCapable ));

        propertyCell.add(buildBlankRow());
        valueCell.add(buildBlankRow());

        propertyCell.add( new DocumentTableCell( INDENT_LEVEL[2] + Resource.getString("CURRENT_OWNER") ) );

        // This loop must run before the free extents are merged into sortedVolumes, since it casts
        // every element to VolumeInfo. With no volumes the state stays UNKNOWN and
        // messageArguments[0] stays null, which MessageFormat prints as the word null.
        for ( int i = 0; i < sortedVolumes.size(); i++ ) {
            // Example: owners in slots 1, 1, 2 give A with slot 1's name, A again, then AB for the
            // third volume, since neither slot test passes once the state is A and the slot is 2.
            // Any slot other than 1 or 2 also goes straight to AB.
            if ( ((VolumeInfo) sortedVolumes.elementAt( i )).getCurrentManagerInfo().getLocationInfo().getSlot() == 1 && ( volumeAOwns != VOLUMEGROUP_OWN_B ) ) {
                volumeAOwns = VOLUMEGROUP_OWN_A;
                messageArguments[0] = ((VolumeInfo) sortedVolumes.elementAt( i )).getCurrentManagerInfo().getControllerSlotName();
            } else if ( ((VolumeInfo) sortedVolumes.elementAt( i )).getCurrentManagerInfo().getLocationInfo().getSlot() == 2 && ( volumeAOwns != VOLUMEGROUP_OWN_A ) ) {
                volumeAOwns = VOLUMEGROUP_OWN_B;
                messageArguments[0] = ((VolumeInfo) sortedVolumes.elementAt( i )).getCurrentManagerInfo().getControllerSlotName();
            } else {
                // Once both controllers own volumes, the loop stops and the value names both slots
                // joined by the list separator.
                volumeAOwns = VOLUMEGROUP_OWN_AB;
                messageArguments[0] = ControllerInfo.getControllerSlotName( 1 ) +
                     Resource.getString("LIST_SEPERATOR") + ControllerInfo.getControllerSlotName( 2 );
                break;
            }
        }

        // This value cell completes the last pair, after which both vectors are turned into a
        // two-column table row by row.
        valueCell.add( new DocumentTableCell( MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), messageArguments)));
        // The row count comes from propertyCell; valueCell must be at least as long for the casts
        // below to find a cell at each index.
        DocumentTableCell propertyArray[][] = new DocumentTableCell[propertyCell.size()][2];
        for (int i = 0; i < propertyCell.size(); i++) {
            propertyArray[i][0] = ((DocumentTableCell) propertyCell.get(i));
            propertyArray[i][1] = ((DocumentTableCell) valueCell.get(i));
        }
        document.addTable(propertyArray, TABLE_WIDTHS_GENERAL, true);
        document.addNewLine();
        document.addNewLine();

        //
        // Add the Associated Volumes section
        //
        FreeExtentInfo free_extents[] = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        // Add all free extents to the volume list, putting them into the
        // correct offset so the list is still sorted
        for ( int i = 0; i < free_extents.length; i++ ) {
            // The size is read before the scan, so an extent inserted in this pass is not scanned
            // again, and the append test below sees j equal to the old size only when no insert
            // happened.
            int sizeCampoVector = sortedVolumes.size();
            int j = 0;

            // Each extent goes before the first item with a strictly greater offset. Example:
            // volumes at offsets 0 and 2000 and an extent at 1000 give the order volume, extent,
            // volume. An extent with the same offset as an item goes after it.
            while ( j < sizeCampoVector ) {
                Object item = sortedVolumes.elementAt( j );

                // Compare against both volumes and free extents already in the list
                if ( ( JALUtil.isVolumeInfo(item) && free_extents[i].getSectorOffset() < ((VolumeInfo)item).getSectorOffset() ) ||
                     ( item instanceof FreeExtentInfo && free_extents[i].getSectorOffset() < ((FreeExtentInfo)item).getSectorOffset() ) ) {
                    // The break leaves j below sizeCampoVector, which stops the append below from
                    // adding the extent a second time.
                    sortedVolumes.insertElementAt( free_extents[i], j );
                    break;
                }
                j++;
            }

            // No larger offset was found, so the extent belongs at the end; this also covers a
            // group with no volumes.
            if ( j == sizeCampoVector ) {
                sortedVolumes.addElement( free_extents[i] );
            }
        }

        document.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_VOLUMES"), BOLD );
        document.addNewLine();

        // Build the header row
        DocumentTableCell volumeHeader[][] = new DocumentTableCell[1][2];
        volumeHeader[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("VOLUME_HEADER") );
        volumeHeader[0][0].setAttributes(BOLD);
        volumeHeader[0][1] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("CAPACITY_HEADER") );
        volumeHeader[0][1].setAttributes(BOLD);

        // One table row per element of the merged list, in offset order, so free space appears
        // between the volumes it lies between.
        DocumentTableCell volumeInfo[][] = new DocumentTableCell[sortedVolumes.size() + 1][2];
        // Build cell array using found volume information
        for ( int i = 0; i < sortedVolumes.size(); i++ ) {
            Object item = sortedVolumes.elementAt( i );

            if( JALUtil.isVolumeInfo(item) ) {
                String label = ((VolumeInfo) item).getUserAssignedLabel();
                // An empty label is shown as the UNNAMED resource string, so the cell is never
                // blank.
                if ( label.length() == 0 ) {
                    label = Resource.getString("UNNAMED");
                }

                volumeInfo[i][0] = new DocumentTableCell( INDENT_LEVEL[3] + label );

                long volumeCapacity = ((VolumeInfo) item).getCapacity();
                // add growingBy number to volume capacity
                if(( ((VolumeInfo) item).isDVEInProgress() )){
                    volumeCapacity = volumeCapacity + ((VolumeInfo) item).getGrowingBy();
                }

                volumeInfo[i][1] = new DocumentTableCell( "   " + displayCapacity.format( volumeCapacity ) );
                volumeInfo[i][1].setCellAlignment( 1 );
            } else if( item instanceof FreeExtentInfo ) {
                if (volumeInfo.length > 0 ) {
                    volumeInfo[i][0] = buildBlankRow();
                }

                // A free extent row shows the FREE_CAPACITY label and the extent's raw capacity,
                // formatted like the volume rows.
                volumeInfo[i][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("FREE_CAPACITY") );

                volumeInfo[i][1] = new DocumentTableCell( "   " + displayCapacity.format( ((FreeExtentInfo) item).getRawCapacity() ) );
                volumeInfo[i][1].setCellAlignment( 1 );
            }
        }
        // Add volume info to document
        document.addTable( concatArrays( volumeHeader, volumeInfo), TABLE_WIDTHS_ASSOCIATED_VOLUMES, true );

        //
        // Add the Associated Drives section
        //
        document.addNewLine();
        document.addNewLine();
        // The drive tables list drives in the order returned by getDriveInfosPieceOrder, not in
        // the order of Drivearrayinfo.
        Vector driveLayoutOrder = m_StorageArrayInfo.getDriveInfosPieceOrder( Drivearrayinfo );
        document.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), BOLD );
        document.addNewLine();

        // Build the header row
        DocumentTableCell driveHeader[][] = null;

        // The header width must match the data rows built below, which also depend on
        // m_HasWembleyTray: three columns with the drawer, two without.
        if( m_HasWembleyTray )
        {
            driveHeader = new DocumentTableCell[1][3];
            driveHeader[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER") );
            driveHeader[0][0].setAttributes( BOLD );
            // Extra space in column header is to keep spacing the same as slot.
            driveHeader[0][1] = new DocumentTableCell( Resource.getString("DRAWER") + " " );
            driveHeader[0][1].setAttributes( BOLD );
            driveHeader[0][2] = new DocumentTableCell( Resource.getString("SLOT_HEADER") );
            driveHeader[0][2].setAttributes( BOLD );
        }
        else
        {
            driveHeader = new DocumentTableCell[1][2];
            driveHeader[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER") );
            driveHeader[0][0].setAttributes( BOLD );
            driveHeader[0][1] = new DocumentTableCell( Resource.getString("SLOT_HEADER") );
            driveHeader[0][1].setAttributes( BOLD );
        }

        // Build cell array using found drive information
        for ( int i = 0; i < driveLayoutOrder.size(); i++ ) {
            DriveInfo drive = ((DriveInfo) driveLayoutOrder.get( i ));

            // Drives without tray info get no row in either table, since every row starts with a
            // tray id.
            if ( drive.getLocationInfo().getTrayInfo() != null ) {
                // Status 6 drives go only into the failed vectors, which feed the missing drives
                // table; every other drive with tray info goes into the associated drives vectors.
                if( drive.getStatus().getValue() == 6) {
                    typeFailedVector.add( new DocumentTableCell( Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() ) ) );

                    if( m_HasWembleyTray )
                    {
                        // A negative drawer location is shown as a dash instead of a number.
                        String drawerId = drive.getDrawerLocation() >= 0 ? Integer.toString( drive.getDrawerLocation() ) : DASH_CHARACTER;
                        drawerFailedVector.add( new DocumentTableCell( drawerId ) );
                    }

                    locationFailedVector.add( new DocumentTableCell( drive.getPositionName() ) );
                } else if( !drive.getHotSpare() ) {
                    // Invariant for all the branches below: each drive adds exactly one cell to
                    // typeVector and to locationVector, and one to drawerVector when
                    // m_HasWembleyTray is set, so the rows line up when the table is built. Only
                    // RAID level value 1 gets the mirror annotation.
                    if ( volumeGroupInfo.getRaidLevel().getValue() != 1 ) {
                        typeVector.add(  new DocumentTableCell( Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() ) ) );

                        if( m_HasWembleyTray )
                        {
                            String drawerId = drive.getDrawerLocation() >= 0 ? Integer.toString( drive.getDrawerLocation() ) : DASH_CHARACTER;
                            drawerVector.add( new DocumentTableCell( drawerId ) );
                        }

                        locationVector.add( new DocumentTableCell( drive.getPositionName() ) );
                    } else {
                        typeVector.add( new DocumentTableCell( Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() ) ) );

                        if( m_HasWembleyTray )
                        {
                            String drawerId = drive.getDrawerLocation() >= 0 ? Integer.toString( drive.getDrawerLocation() ) : DASH_CHARACTER;
                            drawerVector.add( new DocumentTableCell( drawerId ) );
                        }

                        // The device cell is created before the checks so every path below adds
                        // it, with or without the annotation text.
                        DocumentTableCell device=new DocumentTableCell( drive.getPositionName() );
                        // Drives with status 2, 3, 4 or 5 are listed by slot alone and their
                        // mirror is not looked up.
                        if ( drive.getStatus().getValue() == 2  ||
                             drive.getStatus().getValue() == 3  ||
                             drive.getStatus().getValue() == 5  ||
                             drive.getStatus().getValue() == 4 ) {
                            locationVector.add(  device );
                        } else {
                            // getMirrorDrive returns the mirror's reference, and the partner's
                            // DriveInfo is looked up from the storage array with it.
                            DriveInfo mirror = m_StorageArrayInfo.getDriveInfoFor( drive.getMirrorDrive() );
                            // Without a mirror record the plain slot is still added before
                            // continue, which keeps the vectors aligned.
                            if(mirror == null) {
                                locationVector.add( device );
                                continue;
                            }
                            // The mirror text is added only when the partner's status is outside
                            // 2, 3, 4, 5 and 6.
                            if ( mirror.getStatus().getValue() == 2  ||
                                 mirror.getStatus().getValue() == 6  ||
                                 mirror.getStatus().getValue() == 3  ||
                                 mirror.getStatus().getValue() == 5  ||
                                 mirror.getStatus().getValue() == 4 ) {
                                locationVector.add( device );
                            } else {
                                // Three slots allow tray, drawer and slot for a Wembley partner;
                                // the plain format uses only the first two.
                                Object[] messageParams = new Object[3];

                                messageParams[0] = Integer.toString( mirror.getLocationInfo().getTrayInfo().getTrayId() );

                                // The format is picked from the mirror drive's own tray kind, not
                                // the array-wide flag.
                                if( ProfileUtil.isDriveInWembleyTray( mirror ) )
                                {
                                    messageParams[1] = mirror.getDrawerLocation() >= 0 ? Integer.toString( mirror.getDrawerLocation() ) : DASH_CHARACTER;
                                    messageParams[2] = mirror.getPositionName();

                                    device.setText( device.getText() + " " + MessageFormat.format( Resource.getString("WEMBLEY_MIRRORED_PAIR_WITH_DRIVE_AT"), messageParams) );
                                }
                                else
                                {
                                    messageParams[1] = mirror.getPositionName();

                                    device.setText( device.getText() + " " + MessageFormat.format( Resource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), messageParams) );
                                }
                                locationVector.add( device );
                            }
                        }
                    }
                } else {
                    // Hot spare branch: the drive that this spare covers, or null when none is
                    // known.
                    DriveInfo drive_slave = drive.getSparedForDriveInfo();

                    typeVector.add( new DocumentTableCell( Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() ) ) );

                    if( m_HasWembleyTray )
                    {
                        final String drawerId = drive.getDrawerLocation() >= 0 ? Integer.toString( drive.getDrawerLocation() ) : DASH_CHARACTER;
                        drawerVector.add( new DocumentTableCell( drawerId ) );
                    }

                    DocumentTableCell device=new DocumentTableCell( drive.getPositionName() );
                    // The message is appended to the spare's own slot name, so the cell reads the
                    // slot followed by what the spare is covering.
                    if( drive_slave != null )
                    {
                        String messageFormat = "";
                        Object[] messageParams = new Object[3];

                        // The message format follows the array-wide flag, unlike the mirror text,
                        // which checks the partner drive.
                        if( !m_HasWembleyTray ) // Trays only.
                        {
                            messageFormat = Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT");

                            // If reading the covered drive's tray or slot throws, for example when
                            // its tray info is null, the parameters left null switch the message
                            // to the FAULT variant below.
                            try {
                                messageParams[0] = Integer.toString( drive_slave.getLocationInfo().getTrayInfo().getTrayId() );
                                messageParams[1] = drive_slave.getPositionName();
                            } catch ( Exception e ) {
                                Trace.println(79, "VolumeGroupProfile:addVolumeGroupReportFor:Spared Drive PositionName or TrayId are NULL:Stack:" );
                                e.printStackTrace();
                            }

                            // Any missing parameter switches to the FAULT format string for this
                            // message.
                            if ( ( messageParams[0] == null ) ||
                                 ( messageParams[1] == null) ) {
                                messageFormat = Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT");
                            }
                        }
                        else
                        { // Trays with Wembley Drives.
                            // The Wembley format takes a third parameter for the drawer.
                            messageFormat = Resource.getString("WEMBLEY_HOTSPARE_IS_SPARING_FOR_DRIVE_AT");

                            // Catch any exceptions if positionName or TrayId's shouldn't be null
                            try
                            {
                                messageParams[0] = Integer.toString( drive_slave.getLocationInfo().getTrayInfo().getTrayId() );
                                messageParams[1] = Integer.toString( drive_slave.getDrawerLocation() );
                                messageParams[2] = drive_slave.getPositionName();
                            }
                            catch ( Exception e )
                            {
                                Trace.println(79, "VolumeGroupProfile:addVolumeGroupReportFor:Spared Whembley Drive PositionName or TrayId or DrawerLocation are NULL:Stack:" );
                            }

                            // Any null parameter left by the catch above selects the Wembley FAULT
                            // format string.
                            if ( ( messageParams[0] == null ) || ( messageParams[1] == null ) || ( messageParams[2] == null ) )
                            {
                                messageFormat = Resource.getString("WEMBLEY_HOTSPARE_IS_SPARING_FOR_DRIVE_AT_FAULT");
                            }

                        }
                        // format message
                        device.setText( device.getText() + " " + MessageFormat.format(messageFormat, messageParams) );
                    }
                    else
                    {
                        // hot spare is sparing for an unknown drive
                        Object[] messageParams = new Object[1];
                        // With no covered drive known, the UNKNOWN drive text fills the first
                        // parameter of the ordinary sparing message.
                        messageParams[0] = Resource.getString("VOLUME_UNKNOWN_DRIVE");

                        device.setText( device.getText() + " " + MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), messageParams) );
                    }

                    locationVector.add( device );
                }
            }
        }

        // The rows are built from the three parallel vectors; the row count comes from typeVector,
        // so the other vectors must be at least as long.
        DocumentTableCell driveInfo[][] = null;
        if( m_HasWembleyTray )
        {
            // Column 0 is tray, 1 drawer and 2 slot, matching the three-column header.
            driveInfo = new DocumentTableCell[typeVector.size()][3];

            for ( int i = 0; i < driveInfo.length; i++ )
            {
                // The cells are changed in place: the tray gets level 4 indentation and the other
                // columns three spaces.
                driveInfo[i][0] = (DocumentTableCell) typeVector.get( i );
                driveInfo[i][0].setText( INDENT_LEVEL[4] + driveInfo[i][0].getText() );
                driveInfo[i][1] = (DocumentTableCell) drawerVector.get( i );
                driveInfo[i][1].setText( "   " + driveInfo[i][1].getText() );
                driveInfo[i][2] = (DocumentTableCell) locationVector.get( i );
                driveInfo[i][2].setText( "   " + driveInfo[i][2].getText() );
            }
        }
        else
        {
            driveInfo = new DocumentTableCell[typeVector.size()][2];

            for ( int i = 0; i < driveInfo.length; i++ )
            {
                driveInfo[i][0] = (DocumentTableCell) typeVector.get( i );
                driveInfo[i][0].setText( INDENT_LEVEL[4] + driveInfo[i][0].getText() );
                driveInfo[i][1] = (DocumentTableCell) locationVector.get( i );
                driveInfo[i][1].setText( "   " + driveInfo[i][1].getText() );
            }
        }

        // The header row goes first; concatArrays copies rows by reference, so three-column rows
        // keep their width.
        driveInfo = concatArrays( driveHeader, driveInfo);

        // Add Drive info to document
        if( m_HasWembleyTray )
        {
            document.addTable( driveInfo, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true );
        }
        else
        {
            document.addTable( driveInfo, TABLE_WIDTHS_ASSOCIATED_DRIVES, true );
        }

        //
        // Add the Missing Drives section
        //
        document.addNewLine();
        document.addNewLine();
        // The missing drives section, title included, is written only when at least one status 6
        // drive with tray info was found.
        if ( typeFailedVector.size() > 0 ) {
            document.addTextLine( INDENT_LEVEL[2] + Resource.getString("PROFILE_MISSING_DRIVES"),
                                  BOLD );
            document.addNewLine();

            // Build the header row
            DocumentTableCell failedHeader[][] = null;
            if( m_HasWembleyTray )
            {
                failedHeader = new DocumentTableCell[1][3];
                failedHeader[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER") );
                failedHeader[0][0].setAttributes( BOLD );
                failedHeader[0][1] = new DocumentTableCell( Resource.getString("DRAWER") );
                failedHeader[0][1].setAttributes( BOLD );
                failedHeader[0][2] = new DocumentTableCell( Resource.getString("SLOT_HEADER") );
                failedHeader[0][2].setAttributes( BOLD );
            }
            else
            {
                failedHeader = new DocumentTableCell[1][2];
                failedHeader[0][0] = new DocumentTableCell( INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER") );
                failedHeader[0][0].setAttributes( BOLD );
                failedHeader[0][1] = new DocumentTableCell( Resource.getString("SLOT_HEADER") );
                failedHeader[0][1].setAttributes( BOLD );
            }

            // The column count follows the header, which keeps the data rows as wide as the
            // header.
            DocumentTableCell failedInfo[][] = new DocumentTableCell[typeFailedVector.size()][ failedHeader[0].length ];

            if( m_HasWembleyTray )
            {
                for (int i = 0; i < typeFailedVector.size(); i++) {
                    failedInfo[i][0] = (DocumentTableCell) typeFailedVector.get( i );
                    failedInfo[i][0].setText( INDENT_LEVEL[4] + failedInfo[i][0].getText() );
                    failedInfo[i][1] = (DocumentTableCell) drawerFailedVector.get( i );
                    failedInfo[i][1].setText( "   " + failedInfo[i][1].getText() );
                    failedInfo[i][2] = (DocumentTableCell) locationFailedVector.get( i );
                    failedInfo[i][2].setText( "   " + failedInfo[i][2].getText() );
                }
            }
            else
            {
                for (int i = 0; i < typeFailedVector.size(); i++) {
                    failedInfo[i][0] = (DocumentTableCell) typeFailedVector.get( i );
                    failedInfo[i][0].setText( INDENT_LEVEL[4] + failedInfo[i][0].getText() );
                    failedInfo[i][1] = (DocumentTableCell) locationFailedVector.get( i );
                    failedInfo[i][1].setText( "   " + failedInfo[i][1].getText());
                }
            }

            // The header row goes before the failed drive rows, the same way as in the associated
            // drives table.
            failedInfo = concatArrays( failedHeader, failedInfo);

            // Add all the missing drive information to the document
            if( m_HasWembleyTray )
            {
                document.addTable( failedInfo, TABLE_WIDTHS_ASSOCIATED_WEMBLEY_DRIVES, true );
            }
            else
            {
                document.addTable( failedInfo, TABLE_WIDTHS_ASSOCIATED_DRIVES, true );
            }
        }
    }

    /**
     * Adds a volume group report using the specified document wrapper.
     * @param volumeGroupInfo the info object that contains volume group data.
     * @param document the document wrapper used to create the report.
     */
    public void addVolumeGroupReportFor( VolumeGroupInfo volumeGroupInfo, DocumentWrapper document ) {

        // Fresh vectors each call, so one group's rows never carry into the next group's table.
        Vector propertyCell = new Vector();
        Vector valueCell = new Vector();
        addVolumeGroupHeaderFor( volumeGroupInfo, document, propertyCell, valueCell );
        addBaseVolumeGroupReportFor( volumeGroupInfo, document, propertyCell, valueCell );
    }

    /**
     *  Adds volume group reports with table of contents information
     *  using the specified document wrapper.
     */
    public void addVolumeGroupReport( DocumentWrapper document ) {

        // Writes a bold section title, then an indented group count and one report per group in
        // sorted order, and ends with an unindent to undo the indent.
        Object[] messageArguments = new Object[1];

        document.addTextLine( Resource.getString("PROFILE_VOLUME_GROUPS"), BOLD );
        document.addNewLine();

        document.indent();
        messageArguments[0] = Integer.toString( m_VolumeGroups.length );
        document.addTextLine( MessageFormat.format(Resource.getString("PROFILE_NUM_GROUPS"), messageArguments), BOLD );
        document.addNewLine();

        // Add info for each volume group
        for ( int i = 0; i < m_VolumeGroups.length; i++ ) {
            // Each group's report is followed by a blank line to separate it from the next one.
            addVolumeGroupReportFor( m_VolumeGroups[i], document );
            document.addNewLine();
        }
        document.unindent();
    }


    /**
     * Returns an array of volume group info objects found in the storage
     * array.
     * @return an array of volume group info objects.
     */
    private VolumeGroupInfo[] buildVolumeGroups() {
        // Arrays.sort sorts the returned array itself by VolumeGroupInfo's natural ordering, so
        // that type must be Comparable.
        VolumeGroupInfo[] volGroups = m_StorageArrayInfo.getVolumeGroupInfos();
        Arrays.sort(volGroups);
        return volGroups;
    }

    /**
     *  Sorts an array of volumes and adds them to a vector list by their
     *  sector offset.
     *
     *  @param volumes an array of volume info objects.
     *  @return a vector list of volumes.  The volume objects are not updated.
     */
    private Vector sortVolumesBySectorOffset( VolumeInfo[] volumes ) {
        int i = 0;
        int j = 0;
        int sizeCampoVector = 0;

        // Vector to hold sorted volumes
        Vector sortedVolumes = new Vector();
        // Insertion sort into a Vector: each volume goes before the first element with a strictly
        // greater offset, so volumes with equal offsets keep their input order. Example: offsets
        // 500, 0, 500 give 0, 500 (first), 500 (second).
        for ( i = 0; i < volumes.length; i++ ) {
            sizeCampoVector = sortedVolumes.size();
            j = 0;
            while ( j < sizeCampoVector ) {
                // Every element in this vector is a VolumeInfo, so the cast cannot fail here.
                if ( volumes[i].getSectorOffset() <
                     ( ( VolumeInfo ) sortedVolumes.elementAt( j ) ).getSectorOffset() ) {
                     sortedVolumes.insertElementAt( volumes[i], j );
                    break;
                }
                j++;
            }
            // j equal to the old size means no larger offset was found, so the volume is appended;
            // this also places the first volume.
            if ( j == sizeCampoVector ) {
                sortedVolumes.addElement( volumes[i] );
            }
        }

        return sortedVolumes;
    }

    /**
     * Example: volumes of 100 and 200, the second growing by 50, and one free extent of 30 give
     * 100 + 200 + 50 + 30 = 380. With no volumes and no extents the result is 0.
     */
    private long calcVolumeGroupCapacity( VolumeGroupInfo volumeGroupInfo ) {
        long volGroupCapacity = 0;
        VolumeInfo[] volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup ( volumeGroupInfo.getVolumeGroupRef() );
        FreeExtentInfo[] extents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroupInfo.getVolumeGroupRef() );

        //
        // Calculate the capacity of free extents and volume groups
        //
        for ( int i = 0; i < volumes.length; i++ ) {
            // Capacity counted here matches the per-row values in the associated volumes table.
            volGroupCapacity += volumes[i].getCapacity();

            // Get growingBy Number and add it to volGroupCapacity if volume has  Dynamic Capacity Expansion In Progress
            if ( volumes[i].isDVEInProgress() ){
                    // Growth still in progress counts toward the total, so the group capacity
                    // includes space a volume is being expanded into.
                    volGroupCapacity += volumes[i].getGrowingBy();
            }
        }

        // Free extents are counted by raw capacity, the same value their rows show.
        for ( int i = 0; i < extents.length; i++ ) {
            volGroupCapacity += extents[i].getRawCapacity();
        }

        return volGroupCapacity;
    }

    /**
     * An empty cell used as a spacer; it must be added to both vectors so the property and value
     * rows stay paired.
     */
    private DocumentTableCell buildBlankRow() {
        return new DocumentTableCell();
    }

    private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] s1, DocumentTableCell[][] s2)
    {
         // The result has every row of s1 followed by every row of s2; arraycopy replaces each
         // inner array allocated here with the original row, so rows of any width pass through.
         DocumentTableCell[][] r = new DocumentTableCell[s1.length + s2.length][2];
         System.arraycopy(s1, 0, r, 0, s1.length);
         System.arraycopy(s2, 0, r, s1.length, s2.length);
         return r;
    }
    /**
     * Returns the URL to an icon representing the specified drive type.
     * @param driveType the drive type.
     * @return the URL to the matching icon image.
     */
    private static URL getDriveTypeURL(int driveType) {
        // Returns null for types without an icon and for any failure while loading, so callers get
        // either an icon URL or none.
        URL retval = null;

        try
        {
            // Types 2 and 5 share the fibre icon; 3, 4 and 6 map to the SATA, PATA and SAS icon
            // keys.
            switch( driveType )
            {
            case 2:
            case 5:
                retval = Resource.getIconURL( VolumeGroupProfile.class, "ICON_DRIVE_FIBRE" );
                break;
            case 3:
                retval = Resource.getIconURL( VolumeGroupProfile.class, "ICON_DRIVE_SATA" );
                break;
            case 4:
                retval = Resource.getIconURL( VolumeGroupProfile.class, "ICON_DRIVE_PATA" );
                break;
            case 6:
                retval = Resource.getIconURL( VolumeGroupProfile.class, "ICON_DRIVE_SAS" );
                break;
            default:
                break;
            }
        }
        catch (Exception e)
        {
            // The failure is traced and null is returned, so the report is still built, only
            // without the icon.
            Trace.println(79, "Failed to get icon image file: " + e.toString());
            retval = null;
        }
        return retval;
    }
    /*
      *  Builds a description of the drive types found in the given drives.
    */
    static String getSupportedDriveTypesInArray(DriveInfo[] driveInfo)
    {
        // Each counter pair splits one drive type into drives with and without the FDE capability
        // flag.
        int nScsi, nFc, nFc520b, nPata, nSata, nSas;
        int nScsiFde, nFcFde, nFc520bFde, nPataFde, nSataFde, nSasFde;

        String scsi = new String();
        String fc = new String();
        String fc520b = new String();
        String sata = new String();
        String pata = new String();
        String sas = new String();
        StringBuffer retval  = new StringBuffer();

        nScsi = nFc = nFc520b = nPata = nSata = nSas = 0;
        nScsiFde = nFcFde = nFc520bFde = nPataFde = nSataFde = nSasFde = 0;

        // Drive type values outside 1 to 6 are counted nowhere and leave no trace in the result;
        // an empty array gives an empty string.
        for (int i = 0; i < driveInfo.length; i++) {
            switch (driveInfo[i].getPhyDriveType().getValue()) {
                case 3:
                    if (driveInfo[i].getFdeCapable()) {
                        nSataFde++;
                    }
                    else {
                        nSata++;
                    }
                    break;
                case 2:
                    if (driveInfo[i].getFdeCapable()) {
                        nFcFde++;
                    }
                    else {
                        nFc++;
                    }
                    break;
                case 1:
                    if (driveInfo[i].getFdeCapable()) {
                        nScsiFde++;
                    }
                    else {
                        nScsi++;
                    }
                    break;
                case 6:
                    if (driveInfo[i].getFdeCapable()) {
                        nSasFde++;
                    }
                    else {
                        nSas++;
                    }
                    break;
                case 5:
                    if (driveInfo[i].getFdeCapable()) {
                        nFc520bFde++;
                    }
                    else {
                        nFc520b++;
                    }
                    break;
                case 4:
                    if (driveInfo[i].getFdeCapable()) {
                        nPataFde++;
                    }
                    else {
                        nPata++;
                    }
                    break;
                default:
                    break;
            }
        }

        // Each type picks one of three strings: both kinds present, FDE only, or plain only.
        // Example: two type 3 drives, one FDE capable, give nSata 1 and nSataFde 1, which selects
        // the SERIAL_ATA_AND_FDE string.
        if (nFc > 0 || nFcFde > 0) {
            if (nFc > 0 && nFcFde > 0) {
                fc = Resource.getString("TRAY_DRIVE_TYPE_FC_AND_FDE");
            } else if (nFcFde > 0) {
                fc = Resource.getString("TRAY_DRIVE_TYPE_FC_FDE");
            } else {
                fc = Resource.getString("TRAY_DRIVE_TYPE_FC");
            }
            retval.append(fc);
        }
        if (nSata > 0 || nSataFde > 0) {
            if (nSata > 0 && nSataFde > 0) {
                sata = Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_AND_FDE");
            } else if (nSataFde > 0) {
                sata = Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_FDE");
            } else {
                sata = Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
            }
            retval.append(sata);
        }
        if (nPata > 0 || nPataFde > 0) {
            if (nPata > 0 && nPataFde > 0) {
                pata = Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_AND_FDE");
            } else if (nPataFde > 0) {
                pata = Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_FDE");
            } else {
                pata = Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
            }
            retval.append(pata);
        }
        if (nScsi > 0 || nScsiFde > 0) {
            if (nScsi > 0 && nScsiFde > 0) {
                scsi = Resource.getString("TRAY_DRIVE_TYPE_SCSI_AND_FDE");
            } else if (nScsiFde > 0) {
                scsi = Resource.getString("TRAY_DRIVE_TYPE_SCSI_FDE");
            } else {
                scsi = Resource.getString("TRAY_DRIVE_TYPE_SCSI");
            }
            retval.append(scsi);
        }
        if (nSas > 0 || nSasFde > 0) {
            if (nSas > 0 && nSasFde > 0) {
                sas = Resource.getString("TRAY_DRIVE_TYPE_SAS_AND_FDE");
            } else if (nSasFde > 0) {
                sas = Resource.getString("TRAY_DRIVE_TYPE_SAS_FDE");
            } else {
                sas = Resource.getString("TRAY_DRIVE_TYPE_SAS");
            }
            retval.append(sas);
        }
        if (nFc520b > 0 || nFc520bFde > 0) {
            if (nFc520b > 0 && nFc520bFde > 0) {
                fc520b = Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_AND_FDE");
            } else if (nFc520bFde > 0) {
                fc520b = Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_FDE");
            } else {
                fc520b = Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B");
            }
            retval.append(fc520b);
        }

        // The parts are joined in a fixed order (FC, SATA, PATA, SCSI, SAS, FIBRE520B) with no
        // separator added here, whatever the order of the drives.
        return retval.toString();
    }
}
