package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.v1083api14.sam.jal.ConcatVolumeInfo;
import zaltevo.v1083api14.sam.jal.ConcatVolumeInfo.ConcatVolumeType;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.LunMappingInfo;
import zaltevo.v1083api14.sam.jal.PITViewInfo;
import zaltevo.v1083api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.jal.VolumeInterface;
import zaltevo.v1083api14.sam.volume.VolumeUtils;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Utility class to convert JAL state to/from performance monitor special values.
 */
class PerfMonUtils
{
    private static final Icon ICON_VOLUME = Resource.getIcon( "ICON_VOLUME_OPTIMAL" );  //$NON-NLS-1$
    private static final Icon ICON_CONTROLLER = Resource.getIcon( "CONTROLLER_LABEL_ICON" );  //$NON-NLS-1$
    private static final Icon ICON_STORAGE_ARRAY = Resource.getIcon( "ICON_STORAGE_ARRAY" );  //$NON-NLS-1$
    private static final Icon ICON_VOLUME_GROUP = Resource.getIcon( "ICON_VOLUME_GROUP_OPTIMAL" );  //$NON-NLS-1$
    private static final Icon ICON_DISK_POOL = Resource.getIcon( "ICON_DISK_POOL_OPTIMAL" );  //$NON-NLS-1$
    private static final Icon ICON_ERV = Resource.getIcon( "ICON_VOLUME_OPTIMAL" );  //$NON-NLS-1$


    //****************************************************************
    private  PerfMonUtils()
    {

    }


    //****************************************************************
    /**
     *  Returns the Icon to use to represent the performance data element.
     *     performance data elements are in a tree.
     * @param row Information about a performance data element.
     * @return Icon used to represent type of element this is.
     */
    static Icon getRowDataIcon( RowData row )
    {
        Icon icon = null;

        if( row instanceof VolumeRowData )
        {
            VolumeRowData volrow = (VolumeRowData)row;
            if (volrow.getSpecifier() == null)
                return ICON_VOLUME;
            else
            {
                // get icon for volume based on its type
                int type = volrow.getSpecifier().getVolumeInfoAtIndex( volrow.getVolumeIndex() ).getVolumeType();
                icon = VolumeUtils.getVolumeIcon( type );
            }
        }
        else if( row instanceof ERVRowData )
            icon = ICON_ERV;
        else if( row instanceof ControllerRowData )
            icon = ICON_CONTROLLER;
        else if( row instanceof ArrayTotalsRowData )
            icon = ICON_STORAGE_ARRAY;
        else if( row instanceof VolumeGroupRowData )
        {
            VolumeGroupRowData vgrd = (VolumeGroupRowData)row;
            if( vgrd.isDiskPool() )
                icon = ICON_DISK_POOL;
            else
                icon = ICON_VOLUME_GROUP;
        }
       return icon;
    }


    //****************************************************************
    /**
     *  Returns the Icon to use to represent the performance data element.
     *     performance data elements are in a list.
     * @param data Information about a performance data element.
     * @return Icon used to represent type of element this is.
     */
    static Icon getDeviceListDataIcon( DeviceListData data )
    {
        Icon icon = null;

        if( data instanceof VolumeListData )
            icon = VolumeUtils.getVolumeIcon( ((VolumeListData)data).getType() );
        else if( data instanceof ERVListData )
            icon = ICON_ERV;
        else if( data instanceof VolumeGroupListData )
        {
            boolean diskpool = ((VolumeGroupListData)data).isDiskPool();
            if( diskpool )
                icon = ICON_DISK_POOL;
            else
                icon = ICON_VOLUME_GROUP;
        }
        else if( data instanceof ControllerListData )
            icon = ICON_CONTROLLER;
        else if( data instanceof ArrayTotalsListData )
            icon = ICON_STORAGE_ARRAY;
       return icon;
    }


    //****************************************************************
    /**
     *  Whether the ArrayManagement GUI displays the entity type.  Thin volume and
     *     unknown repository types are not displayed.
     *
     * @param type  The type of the entity
     * @return whether to display the volume type
     */
    static boolean isDisplayable( ConcatVolumeInfo.ConcatVolumeType type )
    {

        boolean display;
        switch( type )
        {
            case CONSISTENCY_GROUP:
            case PIT_GROUP:
            case PIT_VIEW:
            case ARVM:
                display = true;
                break;
            case THIN_VOLUME:
            case UNKNOWN:
                display = false;
                break;
            default:
                display = true;
        }
        return display;
    }


    //****************************************************************
    /**
     * @param type            volume type
     * @param volumeName      volume name
     * @return            the type and name of the volume.
     */
    static String getVolumeDisplayName( int type, String volumeName )
    {
        return VolumeUtils.getVolumeTypeAndName( type, volumeName );
    }


    //****************************************************************
    /**
     * @param volumeGroupName      The name of the volume group.
     * @param isDiskPool      The volume group type.
     * @return            the type and name of the volume group.
     */
    static String getVolumeGroupDisplayName( String volumeGroupName, boolean isDiskPool )
    {
        return VolumeUtils.getVolumeGroupTypeAndName( volumeGroupName, isDiskPool );
    }


    //****************************************************************
    /**
     * Prepares a controller name and slot number to display.
     *
     * @param slot The slot of the controller.
     * @return the display name for the controller
     * @see ControllerInfo#getControllerSlotName
     */
    static String getControllerDisplayName( String slot )
    {
        return MessageFormat.format( Resource.getString( "CONTROLLER_LABEL_FORMAT"), slot );  //$NON-NLS-1$
    }


    //**************************************************************************
    /**
     * Prepares a controller name and slot number to display in a table.
     *
     * @param slot The slot of the controller.
     * @return the shorter display name for the controller
     */
    static String getTableControllerDisplayName( String slot )
    {
        return MessageFormat.format( Resource.getString( "TABLE_CONTROLLER_LABEL_FORMAT"), slot );  //$NON-NLS-1$
    }


    //**************************************************************************
    /**
     * Prepares a storage array name to display.
     *
     * @param arrayName      the name of the storage array
     * @return the display name for the storage array
     */
    static String getArrayDisplayName( String arrayName )
    {
        return MessageFormat.format( Resource.getString( "ARRAY_LABEL_FORMAT"), arrayName );  //$NON-NLS-1$
    }


    //**************************************************************************
    /**
     * Returns a repository name.
     *
     * @param type The type of repository
     * @param repositoryName The name of the repository.
     * @return The repository name.
     */
    static String  getERVDisplayName( ConcatVolumeType type, String repositoryName )
    {
        String message;
        switch( type )
        {
            case THIN_VOLUME:
                message =  MessageFormat.format( Resource.getString("THIN_REPOSITORY_LABEL_FORMAT"), repositoryName); //$NON-NLS-1$
                break;
            case CONSISTENCY_GROUP:
                message = MessageFormat.format( Resource.getString( "CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT" ), repositoryName ); //$NON-NLS-1$
                break;
            case PIT_GROUP:
                message = MessageFormat.format( Resource.getString( "PIT_GROUP_REPOSITORY_LABEL_FORMAT" ), repositoryName ); //$NON-NLS-1$
                break;
            case PIT_VIEW:
                message = MessageFormat.format( Resource.getString( "PIT_VOLUME_REPOSITORY_LABEL_FORMAT" ), repositoryName ); //$NON-NLS-1$
                break;
            case ARVM:
                message = MessageFormat.format( Resource.getString( "ARVM_REPOSITORY_LABEL_FORMAT" ), repositoryName ); //$NON-NLS-1$
                break;
            default:
                message  = ""; //$NON-NLS-1$
                break;
        }
        return message;
    }



    //**************************************************************************
    /**
     * Returns the longest device name.  This is used to set the colum width to it's max length
     *    needed for longest device in list.
     *
     * @return Largest device name.
     */
    static String getLargestDisplayName()
    {
        // initialize the largest name to a string
        String baseName = buildString( 30 );
        String rtnValue = baseName;

        String[] prefixArray = new String[]{ Resource.getString( "VOLUME_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "THIN_VOLUME_LABEL_FORMAT" ), //$NON-NLS-1$
                    Resource.getString( "VIEW_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "SNAPSHOT_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "VOLUME_GROUP_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "DISK_POOL_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "PIT_GROUP_REPOSITORY_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "PIT_VOLUME_REPOSITORY_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "ARVM_REPOSITORY_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "THIN_REPOSITORY_LABEL_FORMAT" ),  //$NON-NLS-1$
                    Resource.getString( "ARRAY_LABEL_FORMAT" ) };   //$NON-NLS-1$

        for( String prefix : prefixArray )
        {
            String message = MessageFormat.format( prefix, baseName  );
            if( message.length() > rtnValue.length()  )
            {
                rtnValue = message;
            }
        }
        String message = MessageFormat.format( Resource.getString( "CONTROLLER_LABEL_FORMAT" ),ControllerInfo.getControllerSlotName( 1 ) );  //$NON-NLS-1$
        if( message.length() > rtnValue.length()  )
        {
            rtnValue = message;
        }

        return rtnValue;
    }


    //**********************************************************
    /**
     * Maps volume types defined for the different pm entities to those defined
     *    for general volume types.
     *
     * @param     type volume type
     * @return  Volume type.
     */
    static  int getVolumeType( int type )
    {
        int rtnValue = 0;
        switch( type )
        {
            case 0:
            case 4:
                rtnValue = type;
                break;
            case 6:
                rtnValue = 2;
                break;
            case 7:
                rtnValue = 1;
                break;
            default:
                assert( false ):type;
                rtnValue = 0;
        }
        return rtnValue;
    }


    //**********************************************************
    /**
     * Maps the volume type to the pm entity volume type.
     *
     * @param vi  The general volume information.
     * @return  The performance monityor type of the volume.
     */
    static byte getEntityType( VolumeInterface vi )
    {
        int type = 0;
        switch( vi.getVolumeType() )
        {
            case 4:
                type = 4;
                break;
            case 0:
                type = 0;
                break;
            case 2:
                type = 6;
                break;
            case 1:
                type = 7;
        }
        return (byte)type;
    }


    //**********************************************************
    /**
     *  Maps the volume group entities to the performance monitor entity.
     *
     * @param vgi The information about a volume group.
     * @return The performance monitor entity type.
     */
     static byte getEntityType( VolumeGroupInfo vgi )
     {
        int type = 1;
        if( vgi.isDiskPool() )
            type = 5;
        return (byte)type;
     }


    //**********************************************************
    /**
     * Maps performance monitor volume type to general volume type.
     *
     * @param type Concate volume type
     * @return   A volume type
     */
    static ConcatVolumeType  getConcatVolumeType( int type )
    {
        ConcatVolumeType concatVolumeType  = ConcatVolumeType.UNKNOWN;
        switch( type )
        {
            case 11:
                concatVolumeType = ConcatVolumeType.ARVM;
                break;
            case 8:
                concatVolumeType = ConcatVolumeType.CONSISTENCY_GROUP;
                break;
            case 9:
                concatVolumeType = ConcatVolumeType.PIT_GROUP;
                break;
            case 10:
                concatVolumeType = ConcatVolumeType.PIT_VIEW;
                break;
            case 12:
                concatVolumeType = ConcatVolumeType.THIN_VOLUME;
                break;
            default:
                assert( false ): type;
        }
        return concatVolumeType;
    }


    //**********************************************************
    /**
     * Maps the concat volume type to a performance monitor type.
     *
     * @param cvi  Concat volume information.
     * @return the performance monitor entity
     */
    static byte getEntityType( ConcatVolumeInfo cvi )
    {
        int type;
        switch( cvi.getType() )
        {
            case ARVM:
                type = 11;
                break;
            case CONSISTENCY_GROUP:
                type = 8;
                break;
            case PIT_GROUP:
                type = 9;
                break;
            case PIT_VIEW:
                type = 10;
                break;
            case THIN_VOLUME:
                type = 12;
                break;
            default:
                type = 8;
                assert( false ): cvi.getType();
        }
        return (byte)type;
    }


    //**********************************************************
    /**
     * Get the the controller for volume object.  If volume doesn't have current ownership
     *    returns null.
     *
     * @param vi VolumeInterface object to find ownership of.
     * @return The current controller
     */
    static ControllerInfo getCurrentManager( VolumeInterface vi )
    {
        ControllerInfo ci = null;
        switch( vi.getVolumeType() )
        {
            case 2:
                ci = ((PITViewInfo)vi).getCurrentManagerInfo();
                break;
            case 1:
                ci = ((SnapshotVolumeInfo)vi).getCurrentManagerInfo();
                break;
            case 4:
            case 0:
                ci = ((VolumeInfo)vi).getCurrentManagerInfo();
                break;
        }
        return ci;
    }


    //**********************************************************
    /**
     * Gets the block size of the volume interface.
     *
     * @param vi  Volume interface.
     * @return  the block size
     */
    static int getBlockSize( VolumeInterface vi )
    {
        int blkSize;
        if( vi.getVolumeType() == 1 )
            blkSize = ((VolumeInfo)((SnapshotVolumeInfo)vi).getBaseVolumeInfo()).getBlkSize();
        else if( vi.getVolumeType() ==  2 )
            blkSize = ((PITViewInfo)vi).getBaseVolumeInfo().getBlkSize();
        else
            blkSize = ((VolumeInfo)vi).getBlkSize();
        return blkSize;
    }


    //**********************************************************
    /**
     * Determines if the volume interface is a volume.
     *
     * @param lmi the lun mapping which is used to determine if the volume is a volume.
     * @return  Volume interface.
     */
    static VolumeInterface getVolumeInterface( LunMappingInfo lmi )
    {
        VolumeInterface rtnValue = null;
        if( lmi.getVolumeInfo() != null )
            rtnValue = lmi.getVolumeInfo();
        else if( lmi.getSnapshotVolumeInfo() != null )
            rtnValue = lmi.getSnapshotVolumeInfo();
        else if( lmi.getPiTViewInfo() != null  )
            rtnValue = lmi.getPiTViewInfo();
        return rtnValue;
    }


    //**********************************************************
    /**
     * Returns whether the given volume interface is mapped.
     *
     * @param lma the list of lun mappings to search.
     * @param vi the volume interface to determine if mapped.
     * @return whether the volume interface is mapped.
     * @see #getVolumeInterface
     */
    static  boolean isMapped( LunMappingInfo[] lma, VolumeInterface vi )
    {
        boolean result = false;
        for( LunMappingInfo info : lma )
        {
            VolumeInterface volumeInterface = getVolumeInterface( info );
            if ( (volumeInterface != null) &&
                 vi.getReference().equals( volumeInterface.getReference() ) )
            {
                result = true;
                break;
            }
        }
        return result;
    }


    //**********************************************************
    /**
     * Build a string to use as maximum possible width for column.
     *
     * @param length  The length of the string.
     * @return  The string of the length.
     */
     private static String buildString( int length )
     {
        StringBuilder sb = new StringBuilder();
        for( int i=0; i < length; i++ )
        {
            sb.append( '0' );
        }
        return sb.toString();
     }
}
