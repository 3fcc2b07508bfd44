/*
 * Static helpers that a storage-array profile report uses to turn array data into text, icons and
 * tables. They test trays and drives, count drives by capability, pick resource strings and icon
 * URLs, write a schedule detail table into a DocumentWrapper, match thin volumes to their consumed
 * capacity, total a volume group's capacity and describe how a volume is mapped. Every displayed
 * string comes from Resource.getString. No mutable state is shared; the only fields are the two
 * constants that set the shape of the two-column detail tables built by buildScheduleProfileFor
 * and getTable.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.symbol.ThinVolumeConsumedCapacity;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class ProfileUtil {
    /**
     * Column 0 holds the label cell and column 1 the value cell in every detail table built here.
     */
    private static final int DETAIL_TABLE_NUMBER_COLUMNS = 2;
    /**
     * One width per column, passed with each two-column table to DocumentWrapper.addTable; the two
     * entries sum to 100.
     */
    private static final int DETAIL_TABLE_COLUMN_WIDTHS[] = new int[] { 60, 40 };

    /**
     * Every method is static, so nothing here needs an instance.
     */
    public ProfileUtil() {
    }

    /**
     * Returns true at the first drive in the group whose tray passes the test and false for an
     * empty group; each drive's tray info can be fetched up to three times.
     */
    public static boolean hasWembleyDrivesInVG( StorageArrayInfo zaltevo, VolumeGroupInfo volGroup ) {
        boolean retValue = false;
        DriveInfo[] driveInfoArraySALevel = zaltevo.getDriveInfosInVolGroup( volGroup.getVolumeGroupRef() );

        // tray types 16 and 23, or any tray with drawers
        for( int i = 0; i < driveInfoArraySALevel.length; i++ ) {
            // The || short-circuits, so the second and third tray lookups run only when the
            // earlier tests fail.
            if( zaltevo.getTrayInfoFor( driveInfoArraySALevel[i].getPhysicalLocation().getTrayRef() ).getType().getValue() == 16 ||
                    zaltevo.getTrayInfoFor( driveInfoArraySALevel[i].getPhysicalLocation().getTrayRef() ).getType().getValue() == 23 ||
                    zaltevo.getTrayInfoFor( driveInfoArraySALevel[i].getPhysicalLocation().getTrayRef() ).getNumDrawers() > 0 ) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * Applies the same tray test as hasWembleyDrivesInVG to every tray in the array, whether or
     * not it holds drives.
     */
    public static boolean hasWembleyTrayInArray( StorageArrayInfo zaltevo ) {
        boolean retValue = false;
        TrayInfo trayInfo[] = zaltevo.getTrayInfos();

        for( int i = 0; i < trayInfo.length; i++ ) {
            if( trayInfo[i].getType().getValue() == 16 ||
                    trayInfo[i].getType().getValue() == 23 ||
                    trayInfo[i].getNumDrawers() > 0 ) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    /**
     * Maps 2 and 3 to the hard-disk and solid-state strings and 0 to PROFILE_ANY; every other
     * value gives the UNKNOWN string.
     */
    public static String getDriveMediaTypeValueToString( int driveMediaTypeValue ) {
        String str = "";
        switch( driveMediaTypeValue ) {
            case 2:
                str = Resource.getString( "HARD_DISK_DRIVE" );
                break;

            case 3:
                str = Resource.getString( "SOLID_STATE_DISK" );
                break;

            case 0:
                str = Resource.getString( "PROFILE_ANY" );
                break;

            default:
                str =  Resource.getString( "UNKNOWN" );
        }
        return str;
    }

    /**
     * Only media values 2 and 3 are counted, and other drives are skipped. For 3 solid-state and 5
     * hard drives the result is the solid-state text formatted with 3, the comma string, then the
     * hard-drive text formatted with 5; an empty array gives UNKNOWN.
     */
    static String getSupportedDriveMediaTypes( DriveInfo drives[] ) {
        String str = null;
        int ssds = 0;
        int hdds = 0;

        for( int i = 0; i < drives.length; i++ ) {
            switch( drives[i].getDriveMediaType().getValue() ) {
                case 2:
                    hdds++;
                    break;

                case 3:
                    ssds++;
                    break;

            }
        }

        if( ssds > 0 && 0 == hdds ) {
            Object params[] = new Object[1];

            params[0] = Integer.valueOf( ssds );
            str = java.text.MessageFormat.format( Resource.getString( "SUPPORTED_SOLID_STATE_DISK" ), params );
        }
        else if( hdds > 0 && 0 == ssds ) {
            Object params[] = new Object[1];

            params[0] = Integer.valueOf( hdds );
            str = java.text.MessageFormat.format( Resource.getString( "SUPPORTED_HARD_DISK_DRIVE" ), params );
        }
        else if( ssds > 0 && hdds > 0 ) {
            Object params[] = new Object[1];

            params[0] = Integer.valueOf( ssds );
            str = java.text.MessageFormat.format( Resource.getString( "SUPPORTED_SOLID_STATE_DISK" ), params );
            params[0] = Integer.valueOf( hdds );
            // The same params array is reused, so element 0 is overwritten with the hard-drive
            // count before the second format.
            str += Resource.getString( "SPECIAL_CHAR_COMMA" ) + java.text.MessageFormat.format( Resource.getString( "SUPPORTED_HARD_DISK_DRIVE" ), params );
        } else {
            str =  Resource.getString( "UNKNOWN" );
        }
        return str;
    }

    /**
     * Returns null for any type other than 2 or 3, and also when the lookup throws; the exception
     * is logged to trace component 56 and not passed on.
     */
    static java.net.URL getMediaTypeURLFor( int driveMediaType ) {
        java.net.URL retValue = null;
        try {
            switch( driveMediaType ) {
                case 2:
                    retValue = Resource.getIconURL( "ICON_HARD_DISK_DRIVE" );
                    break;

                case 3:
                    retValue = Resource.getIconURL( "ICON_SOLID_STATE_DISK" );
                    break;

                default:
            }
        }
        catch( Exception e ) {
            Trace.getComponent( 56 ).println( Level.SEVERE, "Failed to get icon image file: " + e.toString() );
            Trace.getComponent( 56 ).printStackTrace( Level.SEVERE, e );
        }
        return retValue;
    }

    /**
     * Reads the tray from the drive's own location info instead of asking the array; a null tray
     * gives false.
     */
    public static boolean isDriveInWembleyTray( DriveInfo drive ) {
        boolean retValue = false;

        if( null != drive.getLocationInfo().getTrayInfo() ) {
            if( drive.getLocationInfo().getTrayInfo().getType().getValue() == 16 ||
                    drive.getLocationInfo().getTrayInfo().getType().getValue() == 23 ||
                    drive.getLocationInfo().getTrayInfo().getNumDrawers() > 0 ) {
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * isPiDriveExist is called only after feature 22 is reported as supported, and both must hold
     * for true.
     */
    public static boolean isPIFeatureSupported( StorageArrayInfo zalteVo ) {
        boolean retValue = false;

        if( VolumeUtils.isFeatureSupported( zalteVo, 22 ) ) {
            if( VolumeUtils.isPiDriveExist( zalteVo ) ) {
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * Counts drives whose getFdeCapable() is true; an empty array gives 0.
     */
    public static int getNumberOfFDEDrives( DriveInfo drives[] ) {
        int retValue = 0;

        for( DriveInfo drive : drives ) {
            if( drive.getFdeCapable() ) {
                retValue++;
            }
        }
        return retValue;
    }

    /**
     * While the global NO_T10PI_SUPPORT flag is set, the result is 0 for any input; the flag is
     * read once per drive.
     */
    public static int getNumberOfDADrives( DriveInfo drives[] ) {
        int retValue = 0;

        for( DriveInfo drive : drives ) {
            if( !GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.NO_T10PI_SUPPORT ) ) {
                if( drive.getProtectionInformationCapabilities().getProtectionInformationCapable() ) {
                    retValue++;
                }
            }
        }
        return retValue;
    }

    /**
     * Sorts a copy, so the caller's array keeps its order; the copy is shallow and holds the same
     * DriveInfo objects, ordered by DriveInfoComparator.
     */
    public static DriveInfo[] sortDrives( DriveInfo drives[] ) {
        DriveInfo retValue[] = new DriveInfo[drives.length];
        System.arraycopy( drives, 0, retValue, 0, drives.length );

        Arrays.sort( retValue,  new DriveInfoComparator() );

        return retValue;
    }

    /**
     * A null schedule writes nothing. With printName, a heading naming the target is written and
     * the table is indented under it; a target of none of the three types gets no heading but is
     * still indented, and the unindent at the end is paired with this indent under the same flag.
     */
    static public void buildScheduleProfileFor( ScheduleInstanceInfo schedule, DocumentWrapper doc, boolean printName ) {
        java.util.List cellList1 = new ArrayList();
        java.util.List cellList2 = new ArrayList();
        Object[] msgArgs = new Object[1];

        if( null == schedule ) {
            return;
        }

        if( printName == true ) {
            msgArgs = new Object[1];
            if( schedule.getTargetObjectInfo() instanceof SnapshotVolumeInfo ) {
                msgArgs[0] = ((SnapshotVolumeInfo) schedule.getTargetObjectInfo()).getDisplayLabel();
                doc.addTextLine( java.text.MessageFormat.format( Resource.getString( "PROFILE_SNAPSHOT" ), msgArgs ) );
            }
            else if( schedule.getTargetObjectInfo() instanceof PITGroupInfo ) {
                msgArgs[0] = ((PITGroupInfo) schedule.getTargetObjectInfo()).getUserAssignedLabel();
                doc.addTextLine( java.text.MessageFormat.format( Resource.getString( "PROFILE_PITGROUP" ), msgArgs ) );
            }
            else if( schedule.getTargetObjectInfo() instanceof PITConsistencyGroupInfo ) {
                msgArgs[0] = ((PITConsistencyGroupInfo) schedule.getTargetObjectInfo()).getUserAssignedLabel();
                doc.addTextLine( java.text.MessageFormat.format( Resource.getString( "PROFILE_CONSISTENCY_GROUP" ), msgArgs ) );
            }
            doc.indent();
        }

        // Labels go into cellList1 and values into cellList2 at the same index, so the order of
        // these adds is the row order of the table.
        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_STATE" ) ) );
        cellList2.add( new DocumentTableCell( schedule.getStatusString() ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_LAST_RUN_TIME" ) ) );
        String tempVal = schedule.getScheduleLastRunTime();
        cellList2.add( new DocumentTableCell( tempVal ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_NEXT_RUN_TIME" ) ) );
        tempVal = schedule.getScheduleNextRunTime();
        cellList2.add( new DocumentTableCell( tempVal ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_START_DATE" ) ) );
        tempVal = schedule.getScheduleStartDate();
        cellList2.add( new DocumentTableCell( tempVal ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_END_DATE" ) ) );
        tempVal = schedule.getScheduleEndDate();
        cellList2.add( new DocumentTableCell( tempVal ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_DAYS" ) ) );
        tempVal = schedule.getDays();
        cellList2.add( new DocumentTableCell( tempVal ) );

        cellList1.add( new DocumentTableCell( Resource.getString( "SCHEDULE_CREATION_TIMES" ) ) );
        tempVal = schedule.getScheduleCreationTimes();
        cellList2.add( new DocumentTableCell( tempVal ) );

        // Each index becomes one row of label and value cells.
        DocumentTableCell[][] table = new DocumentTableCell[cellList1.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for( int index = 0; index < cellList1.size(); index++ ) {
            table[index][0] = (DocumentTableCell) cellList1.get( index );
            table[index][1] = (DocumentTableCell) cellList2.get( index );
        }
        doc.addTable( table, DETAIL_TABLE_COLUMN_WIDTHS, true );
        if( printName == true ) {
            doc.unindent();
        }
    }

    /**
     * Fetches consumed capacity for all given thin volumes in one array call, then keys each
     * result by its matching ThinVolumeInfo. With no volumes it returns an empty map without
     * calling the array.
     */
    public static Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> buildThinVolumeConsumedCapacityMap( StorageArrayFacade zalteVo, ThinVolumeInfo... thinVols ) throws ManagementOperationFailedException {
        Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> volCapMap = new HashMap<ThinVolumeInfo, ThinVolumeConsumedCapacity>();

        if( thinVols.length == 0 ) {
            return volCapMap;
        }

        // Indexes the volumes by reference so each capacity result, which carries only a volume
        // ref, can be matched back; if two volumes share a reference, the later one wins.
        Map<ManagementObjectReference, ThinVolumeInfo> thinVolsMap = new HashMap<ManagementObjectReference, ThinVolumeInfo>();
        for( ThinVolumeInfo tvInfo : thinVols ) {
            thinVolsMap.put( tvInfo.getReference(), tvInfo );
        }

        for( ThinVolumeConsumedCapacity tvConCap : zalteVo.getThinVolumeConsumedCapacity( thinVols ) ) {
            // A result maps to a volume only when the wrapped ref equals a key stored from
            // getReference(), as HashMap lookups require.
            volCapMap.put( thinVolsMap.get( new ManagementObjectReference( tvConCap.getVolumeRef() ) ), tvConCap );
        }

        return volCapMap;
    }

    /**
     * Keeps the group's volume order and returns an empty array when no volume has type 4.
     */
    public static ThinVolumeInfo[] getThinVolumesFor(VolumeGroupInfo vgInfo, StorageArrayInfo zalteVoInfo ) {
        VolumeInfo[] volArray   = zalteVoInfo.getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef(), true);
        List<ThinVolumeInfo> thinList = new ArrayList<ThinVolumeInfo>();

        // volume type 4 is a thin volume
        for(VolumeInfo volInfo: volArray) {
            if (volInfo.getVolumeType() == 4) {
                thinList.add( (ThinVolumeInfo) volInfo );
            }
        }
        return thinList.toArray( new ThinVolumeInfo[thinList.size()] );
    }

    /**
     * The row count comes from labels, so values needs at least as many entries; any extra values
     * are ignored.
     */
    public static DocumentTableCell[][] getTable( Vector<DocumentTableCell> labels, Vector<DocumentTableCell> values ) {
        DocumentTableCell[][] volTable = new DocumentTableCell[labels.size()][DETAIL_TABLE_NUMBER_COLUMNS];
        for( int i = 0; i < labels.size(); i++ ) {
            volTable[i][0] = labels.get( i );
            volTable[i][1] = values.get( i );
        }
        return volTable;
    }

    /**
     * Adds each volume's capacity, plus getGrowingBy() while an expansion is in progress, then the
     * raw capacity of each free extent. Volumes of 100 and 200 with the second growing by 50, plus
     * one free extent of 30, give 380.
     */
    static public long calcVolumeGroupCapacity( VolumeGroupInfo vgInfo, StorageArrayInfo zalteVoInfo ) {
        long retValue = 0;
        VolumeInfo[] volumes = zalteVoInfo.getVolumeInfosInVolGroup( vgInfo.getVolumeGroupRef() );
        FreeExtentInfo[] freeExtents = zalteVoInfo.getFreeExtentInfosInVolGroup( vgInfo.getVolumeGroupRef() );
        for (VolumeInfo vInfo : volumes) {
            retValue += vInfo.getCapacity();
            // add in any DVE expansion capacity if applicable
            if( vInfo.isDVEInProgress() ) {
                retValue += vInfo.getGrowingBy();
            }
        }
        // add in other free space
        for (FreeExtentInfo feInfo : freeExtents) {
            retValue += feInfo.getRawCapacity();
        }
        return retValue;
    }

    /**
     * No mappings gives the NA string; otherwise only the first mapping decides. Type 8 gives the
     * default-cluster text, type 4 the group text plus the cluster label, type 3 the host text
     * plus the host label, and any other type keeps the value set before the switch.
     */
    public static String getAccessibleByInfo( VolumeInterface volume, StorageArrayInfo storageArrayInfo ) {
        String retValue = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );

        LunMappingInfo[] lunMappings= storageArrayInfo.getLunMappingInfoFor(volume.getSymbolReference());
        if (lunMappings.length == 0)
        {
            retValue = Resource.getString( "PROFILE_LUN_MAPPING_NA" );
        }
        else
        {
            // Find the first lunMapping found.  Assuming first is all that is necessary to find out if accessible by host, cluster or all.
            LunMappingInfo lunMapping = lunMappings[0];
            TopologyElement topologyElement = lunMapping.getTopologyElement();
            // A null topology element sets the default text, but the switch below still runs and
            // can replace it.
            if( null == topologyElement ) {
                // match in the default group
                retValue = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );
            }
            switch(lunMapping.getType().getValue())
            {
                case 8:
                    retValue = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );
                    break;
                case 4:
                    retValue = Resource.getString( "PROFILE_LUN_MAPPING_GROUP" ) + " " + ((ClusterInfo) topologyElement).getClusterLabel();
                    break;
                case 3:
                    retValue = Resource.getString( "PROFILE_LUN_MAPPING_HOST_NAME" ) + " " + ((HostInfo) topologyElement).getHostLabel();
                    break;
            }
        }
        return retValue;
    }
}
