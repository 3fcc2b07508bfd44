/*
 * Supplies the rows and columns of a read-only, sortable table of drives that can be added to a
 * volume group. The constructor filters the given drives through
 * SamUtilities.buildAvailableDriveArray and hands the result to setData. showOnlyTrayLossProtected
 * rebuilds that list when the tray-loss filter changes. Every column lookup for value, name or
 * class first passes the table's column index through adjustColumnNumber. That method hides the
 * SCSI channel and id columns unless the drive type is 1, so 8 columns are visible for type 1 and
 * 6 otherwise.
 */
package zaltevo.v1030api12.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.symbol.SCSIDriveAddress;

import java.text.MessageFormat;
import java.util.Arrays;

public class AddCapacityTableModel extends SortEnabledTableModel
{
    /**
     * Number of visible columns returned by getColumnCount; set once in the constructor from the
     * drive type and not changed afterwards.
     */
    private int m_FinalColumn;

    private static final int TRAY_COLUMN = 0;
    private static final int SLOT_COLUMN = 1;
    private static final int SCSI_CHANNEL_COLUMN = 2;
    private static final int SCSI_ID_COLUMN = 3;
    private static final int CAPACITY_COLUMN = 4;
    private static final int SPEED_COLUMN = 5;

    /**
     * Product id and drive type come after the SCSI-only block so that, for drive types other than
     * 1, visible columns 4 and 5 can reach them by adding 2.
     */
    private static final int PRODUCT_ID_COLUMN = 6;
    private static final int DRIVE_TYPE_COLUMN = 7;

    private static final int MAX_COLUMN_SCSI = 8;
    private static final int MAX_COLUMN_OTHER_DRIVE_TYPES = 6;

    private int m_DriveType;
    /**
     * Tray-loss filter currently applied to the row list; it starts false to match the unfiltered
     * list the constructor builds.
     */
    private boolean m_IsRestrictedToTrayLossProtected;

    /**
     * Kept together with the volume group's drives so the available-drive list can be rebuilt
     * later without the caller passing them again.
     */
    private DriveInfo[] m_Drives;
    /**
     * The drives in the volume group, used when building the list of available drives.
     */
    private DriveInfo[] m_DrivesInVolumeGroup;

    /**
     * This method converts the columnIndex passed in to the actual index
     * based on the type of drive.  Only drive type 1 shows the SCSI channel
     * and id columns; for all other drive types those columns are skipped.
     * @param columnIndex The column index passed in to this object.  This is the column
     * index as known by SortableTable which is not the same as as the column index
     * in the model.
     * @return The columnIndex as it relates to the model, i.e. back into this object.
     */
    private int adjustColumnNumber( int columnIndex )
    {
        int modelColumnIndex = columnIndex;

        if ( m_DriveType != 1 )
        {
            switch ( columnIndex )
            {
                case SCSI_CHANNEL_COLUMN:
                case SCSI_ID_COLUMN:
                case CAPACITY_COLUMN:
                case SPEED_COLUMN:
                    // Skips the two SCSI columns: visible columns 2 and 3 become capacity (4) and
                    // speed (5), and visible columns 4 and 5 become product id (6) and drive type
                    // (7).
                    modelColumnIndex = columnIndex + 2;
                    break;
                case TRAY_COLUMN:
                case SLOT_COLUMN:
                  break;
                default:
                    // Reached only for a visible index of 6 or more, which lies beyond the six
                    // columns reported for these drive types; the index is returned unchanged.
                    Trace.println( 8, "AddCapacityTableModel#adjustColumnNumber - invalid column number!" );
                    break;
            }
        }

        return modelColumnIndex;
    }// end adjustColumnNumber()


    public AddCapacityTableModel( DriveInfo[] drives, int driveType, DriveInfo[] drivesInVolumeGroup, int raidLevel )
    {
        m_Drives = drives;
        m_DriveType = driveType;
        m_DrivesInVolumeGroup = drivesInVolumeGroup;

        if ( m_DriveType == 1 )
        {
            m_FinalColumn = MAX_COLUMN_SCSI;
        }
        else
        {
            m_FinalColumn = MAX_COLUMN_OTHER_DRIVE_TYPES;
        }

        // The constructor always starts unfiltered; tray-loss filtering is applied only through
        // showOnlyTrayLossProtected.
        final boolean restrictToTrayLossProtected = false;
        setData( Arrays.asList( SamUtilities.buildAvailableDriveArray( m_Drives, m_DrivesInVolumeGroup, m_DriveType, raidLevel, restrictToTrayLossProtected ) ) );
    }// end constructor


    public void showOnlyTrayLossProtected( boolean showOnlyTrayLossProtected, int raidLevel )
    {
        // Rebuilds only when the flag changes, so a call with the same flag but a different
        // raidLevel leaves the rows as they are.
        if ( m_IsRestrictedToTrayLossProtected != showOnlyTrayLossProtected )
        {
        setData( Arrays.asList( SamUtilities.buildAvailableDriveArray( m_Drives, m_DrivesInVolumeGroup, m_DriveType, raidLevel, showOnlyTrayLossProtected ) ) );

        m_IsRestrictedToTrayLossProtected = showOnlyTrayLossProtected;
        }
    }// end showOnlyTrayLossProtected()

    public Object getColumnAt(Object row, int column)
    {
        Object result = null;
        Object[] messageArgs = new Object[1];

        // A null row yields an empty cell rather than failing on the cast and calls below.
        if( row == null )
        {
            return null;
        }

        DriveInfo drive = (DriveInfo) row;

        switch ( adjustColumnNumber( column ) )
        {
            case TRAY_COLUMN:
                result = new Integer( drive.getLocationInfo().getTrayInfo().getTrayId() );
                break;

            case SLOT_COLUMN:
                result = new Integer( drive.getDriveSlotName() );
                break;

            case SCSI_CHANNEL_COLUMN:
                SCSIDriveAddress scsiAddress = drive.getInterfaceType().getScsi();

                // Drives without a SCSI address leave the cell null.
                if ( null != scsiAddress )
                {
                    result = new Integer( scsiAddress.getChannel() );
                }
                break;

            case SCSI_ID_COLUMN:
                scsiAddress = drive.getInterfaceType().getScsi();

                if ( null != scsiAddress )
                {
                    result = new Integer( scsiAddress.getId() );
                }

                break;

            case CAPACITY_COLUMN:
                DisplayCapacity formatter = new DisplayCapacity();
                result = formatter.format( drive.getUsableCapacity() );
                break;

            case SPEED_COLUMN:
                int speed = drive.getSpindleSpeed();
                // A value of -1 is treated as an unknown spindle speed and shown with the
                // localized UNKNOWN text inside the same speed pattern.
                if ( speed == -1 )
                {
                    messageArgs[ 0 ] = Resource.getString( "UNKNOWN" );
                }
                else
                {
                    // Passing a string rather than a number keeps MessageFormat from applying
                    // locale grouping, so 15000 stays 15000 instead of becoming 15,000.
                    messageArgs[ 0 ] = Integer.toString( speed );
                }
                result = MessageFormat.format( Resource.getString( "ADD_CAPACITY_DRIVE_SPEED" ), messageArgs );
                break;

            case PRODUCT_ID_COLUMN:
                result = drive.getProductID();
                break;

            case DRIVE_TYPE_COLUMN:
                result = SamUtilities.driveTypeValueToString( drive.getPhyDriveType().getValue() );
                break;

            default:
                break;
        }

        return result;
    }// end getColumnAt()


    public String getColumnName(int columnIndex)
    {
        String result = null;

        switch ( adjustColumnNumber( columnIndex ) )
        {
            case TRAY_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_TRAY" );
                break;
            case SLOT_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_SLOT" );
                break;
            case SCSI_CHANNEL_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_CHANNEL" );
                break;
            case SCSI_ID_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_ID" );
                break;
            case CAPACITY_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_CAPACITY" );
                break;
            case SPEED_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_SPEED" );
                break;
            case PRODUCT_ID_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_PRODUCT_ID" );
                break;
            case DRIVE_TYPE_COLUMN:
                result = Resource.getString( "ADD_CAPACITY_DRIVE_TYPE" );
                break;
            default:
                break;
        }

        return result;
    }// end getColumnName()


    public int getColumnCount()
    {
        return m_FinalColumn;
    }// end getColumnCount()


    public Class getColumnClass(int columnIndex)
    {
        Class classType;

        // Tray, slot and the two SCSI columns sort as integers; capacity, speed, product id and
        // drive type are formatted text and sort as strings.
        switch ( adjustColumnNumber( columnIndex ) )
        {
            case TRAY_COLUMN:
            case SLOT_COLUMN:
            case SCSI_CHANNEL_COLUMN:
            case SCSI_ID_COLUMN:
                classType = Integer.class;
                break;
            case CAPACITY_COLUMN:
            default:
                classType = String.class;
                break;
        }

        return classType;
    }// end getColumnClass()


    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // No cell can be edited; the table only lists candidate drives.
        return false;
    }// end isCellEditable()

}// end class AddCapacityTableModel
