package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelState;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.NetworkAddressType;
import zaltevo.v1153api1.symbol.SASPortMode;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasMiswireType;
import zaltevo.v1153api1.symbol.SasPort;
import zaltevo.v1153api1.symbol.SasPortState;

import java.nio.charset.StandardCharsets;

public class ControllerProfileUtils
{
    
    /**
     * Returns the controller link status for a Fibre Channel interface.
     * 
     * @param fibreInterface The Fibre Channel interface.
     * 
     * @return the controller link status
     */
    public static String getLinkStatus( FibreInterface fibreInterface )
    {
        String linkStatus = null;
        
        switch( fibreInterface.getLinkStatus().getValue() )
        {
            case LinkStatus.LINK_STATUS_UP:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UP" );
                break;
            case LinkStatus.LINK_STATUS_DOWN:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DOWN" );
                break;
            case LinkStatus.LINK_STATUS_FAILED:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
                break;
            default:
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
            
        }
        return linkStatus;
    }
    
    
    /**
     * Returns the controller link status for a SAS interface.
     * 
     * @param sasInterface The SAS interface.
     * 
     * @return the controller link status
     */
    public static String getLinkStatus( SasInterface sasInterface )
    {
        SasPortState state = sasInterface.getIocPort().getState();
        
        String linkStatus = null;
        if( state.getValue() == SasPortState.SAS_PORT_STATE_UNKNOWN )
            linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
        else if( state.getValue() == SasPortState.SAS_PORT_STATE_OPTIMAL )
        {
            if( sasInterface.getCurrentInterfaceSpeed().getValue() == InterfaceSpeed.SPEED_UNKNOWN )
                linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
            else
            linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UP" );
        }
        else if( state.getValue() == SasPortState.SAS_PORT_STATE_DEGRADED )
        {
            if( sasInterface.getCurrentInterfaceSpeed().getValue() == InterfaceSpeed.SPEED_UNKNOWN )
                linkStatus = Resource.getString("PROFILE_CNTRL_LINK_STATUS_DOWN");
            else
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_DEGRADED" );
        }
        else if( state.getValue() == SasPortState.SAS_PORT_STATE_FAILED )
        {
            if( sasInterface.getIocPort().getMiswireType().getValue() == SasMiswireType.SAS_MISWIRE_CTLR_HOST_PORT )
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_MISWIRED" );
            else
                linkStatus = Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
        }
        return linkStatus;
    }    
    
    public static String formatLoopID(int loopID) {
        StringBuffer idStr = new StringBuffer();
        int al_PL = SamUtilities.getAL_PL(loopID);
        idStr.append(Integer.toString(loopID));
        idStr.append(Resource.getString("FORWARD_SLASH"));
        idStr.append(Resource.getString("HEX_PREFIX"));
        idStr.append(Integer.toHexString(al_PL).toUpperCase());
        return idStr.toString();
        
    }

    /**
     * Returns the link status of a drive channel, as reported in the statistics of one controller.
     *
     * @param linkStatus The link status value: 1 up, 2 down, 0 not known.
     *
     * @return the link status
     */
    public static String getLinkStatus( int linkStatus )
    {
        switch( linkStatus )
        {
            case 0:
                return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
            case 1:
                return Resource.getString( "PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP" );
            case 2:
                return Resource.getString( "PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN" );
            default:
                return Resource.getString( "PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED" );
        }
    }

    /**
     * Returns the link status of a SAS expansion port of an ESM.
     *
     * @param sasPort The SAS port.
     * @param esmInfo The ESM holding the port, or <code>null</code> if not known.
     *
     * @return the link status
     */
    public static String getLinkStatus( SasPort sasPort, EsmInfo esmInfo )
    {
        int state = sasPort.getState().getValue();
        boolean linkDown = ( esmInfo != null ) && ( esmInfo.getCurrentSpeed().getValue() == InterfaceSpeed.SPEED_UNKNOWN );

        if( state == SasPortState.SAS_PORT_STATE_OPTIMAL )
            return Resource.getString( linkDown ? "PROFILE_CNTRL_LINK_STATUS_DOWN" : "PROFILE_CNTRL_LINK_STATUS_UP" );
        if( state == SasPortState.SAS_PORT_STATE_DEGRADED )
            return Resource.getString( linkDown ? "PROFILE_CNTRL_LINK_STATUS_DOWN" : "PROFILE_CNTRL_LINK_STATUS_DEGRADED" );
        if( state == SasPortState.SAS_PORT_STATE_FAILED )
        {
            if( sasPort.getMiswireType().getValue() == SasMiswireType.SAS_MISWIRE_CTLR_HOST_PORT )
                return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_MISWIRED" );
            return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_FAILED" );
        }
        return Resource.getString( "PROFILE_CNTRL_LINK_STATUS_UNKNOWN" );
    }

    /**
     * Returns the status of a drive channel.
     *
     * @param driveChannel The drive channel.
     *
     * @return Optimal, Degraded, Failed or Unknown
     */
    public static String getChannelStatus( DriveChannel driveChannel )
    {
        switch( driveChannel.getState().getValue() )
        {
            case DriveChannelState.DRIVE_CHANNEL_STATE_OPTIMAL:
                return Resource.getString( "OPTIMAL" );
            case DriveChannelState.DRIVE_CHANNEL_STATE_DEGRADED:
                return Resource.getString( "DEGRADED" );
            case DriveChannelState.DRIVE_CHANNEL_STATE_HW_FAILED:
                return Resource.getString( "FAILED" );
            default:
                return Resource.getString( "UNKNOWN" );
        }
    }

    /**
     * Returns the status of the SAS port of a controller drive interface.
     *
     * @param sasInterface The SAS interface.
     *
     * @return Optimal, Degraded, Failed or Unknown
     */
    public static String getChannelStatus( SasInterface sasInterface )
    {
        return getChannelStatus( sasInterface.getIocPort() );
    }

    /**
     * Returns the status of a SAS port.
     *
     * @param sasPort The SAS port.
     *
     * @return Optimal, Degraded, Failed or Unknown
     */
    public static String getChannelStatus( SasPort sasPort )
    {
        switch( sasPort.getState().getValue() )
        {
            case SasPortState.SAS_PORT_STATE_OPTIMAL:
                return Resource.getString( "OPTIMAL" );
            case SasPortState.SAS_PORT_STATE_DEGRADED:
                return Resource.getString( "DEGRADED" );
            case SasPortState.SAS_PORT_STATE_FAILED:
                return Resource.getString( "FAILED" );
            default:
                return Resource.getString( "UNKNOWN" );
        }
    }

    /**
     * Returns whether a SAS port connects inside or outside the tray.
     *
     * @param sasPort The SAS port.
     *
     * @return Internal, External or Unknown
     */
    public static String getSASChannelPortMode( SasPort sasPort )
    {
        switch( sasPort.getPortMode().getValue() )
        {
            case SASPortMode.SAS_PORT_MODE_INTERNAL:
                return Resource.getString( "SAS_PORT_MODE_INTERNAL" );
            case SASPortMode.SAS_PORT_MODE_EXTERNAL_IN:
            case SASPortMode.SAS_PORT_MODE_EXTERNAL_OUT:
                return Resource.getString( "SAS_PORT_MODE_EXTERNAL" );
            default:
                return Resource.getString( "SAS_PORT_MODE_UNKNOWN" );
        }
    }

    /**
     * Finds the SAS drive interface of a controller that serves a drive channel.
     *
     * @param saInfo The storage array.
     * @param driveChannel The drive channel.
     * @param controller The controller, or <code>null</code>.
     *
     * @return the SAS interface, or <code>null</code> if the controller has none on the channel
     */
    public static SasInterface getSASInterface( StorageArrayInfo saInfo, DriveChannel driveChannel,
                                                ControllerInfo controller )
    {
        if( controller == null || controller.getDriveInterfaces() == null )
            return null;
        for( IOInterfaceTypeData driveInterface : controller.getDriveInterfaces() )
        {
            if( driveInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS &&
                driveInterface.getSas().getChannel() == driveChannel.getChannel() )
                return driveInterface.getSas();
        }
        return null;
    }

    /**
     * Returns the maximum data rate of a drive channel.
     *
     * @param interfaces The drive interfaces of a controller.
     * @param channel The channel number.
     *
     * @return the speed string
     */
    public static String getMaxRateForChannel( IOInterfaceTypeData[] interfaces, int channel )
    {
        int maxRate = 0;
        for( int i = 0; i < interfaces.length; i++ )
        {
            if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC ) {
                if( interfaces[i].getFibre().getChannel() == channel ) {
                    maxRate = interfaces[i].getFibre().getMaximumInterfaceSpeed().getValue();
                    break;
                }
            } else if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS ) {
                if( interfaces[i].getSas().getChannel() == channel ) {
                    maxRate = interfaces[i].getSas().getMaximumInterfaceSpeed().getValue();
                    break;
                }
            } else if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SATA ) {
                if( interfaces[i].getSata().getChannel() == channel ) {
                    maxRate = interfaces[i].getSata().getMaximumInterfaceSpeed().getValue();
                    break;
                }
            }
        }
        return SamUtilities.getInterfaceSpeedString( maxRate );
    }

    /**
     * Returns the current data rate of a drive channel.
     *
     * @param interfaces The drive interfaces of a controller.
     * @param channel The channel number.
     *
     * @return the speed string
     */
    public static String getCurrentRateForChannel( IOInterfaceTypeData[] interfaces, int channel )
    {
        int curRate = 0;
        for( int i = 0; i < interfaces.length; i++ )
        {
            if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC ) {
                if( interfaces[i].getFibre().getChannel() == channel ) {
                    curRate = interfaces[i].getFibre().getCurrentInterfaceSpeed().getValue();
                    break;
                }
            } else if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS ) {
                if( interfaces[i].getSas().getChannel() == channel ) {
                    curRate = interfaces[i].getSas().getCurrentInterfaceSpeed().getValue();
                    break;
                }
            } else if( interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SATA ) {
                if( interfaces[i].getSata().getChannel() == channel ) {
                    curRate = interfaces[i].getSata().getCurrentInterfaceSpeed().getValue();
                    break;
                }
            }
        }
        return SamUtilities.getInterfaceSpeedString( curRate );
    }

    /**
     * Returns the location of the component holding a channel port: the ESM, minihub or
     * controller it belongs to.
     *
     * @param port The channel port.
     * @param saInfo The storage array.
     *
     * @return the location string
     */
    public static String getParentString( ChannelPortInfo port, StorageArrayInfo saInfo )
    {
        switch( port.getPortParent().getType().getValue() )
        {
            case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
                EsmInfo esmInfo = saInfo.getEsmInfoFor( port.getPortParent().getEsmRef() );
                return esmInfo.getPhysicalLocationString();
            case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
                MinihubInfo miniInfo = saInfo.getMinihubInfoFor( port.getPortParent().getMinihubRef() );
                return miniInfo.getPhysicalLocationString();
            case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
                ControllerInfo ctrlInfo = saInfo.getControllerInfoFor( port.getPortParent().getControllerRef() );
                return ctrlInfo.getControllerSlotName();
            default:
                return Resource.getString( "UNKNOWN" );
        }
    }

    /**
     * Returns the width of an InfiniBand link.
     *
     * @param linkWidth The link width value.
     *
     * @return the link width string
     */
    public static String getIBLinkWidth( int linkWidth )
    {
        switch( linkWidth )
        {
            case 0:
                return Resource.getString( "IB_LINK_WIDTH_1X" );
            case 1:
                return Resource.getString( "IB_LINK_WIDTH_4X" );
            case 2:
                return Resource.getString( "IB_LINK_WIDTH_8X" );
            case 3:
                return Resource.getString( "IB_LINK_WIDTH_12X" );
            default:
                return Resource.getString( "IB_LINK_WIDTH_UNKNOWN" );
        }
    }

    /**
     * Returns an IP address as text: dotted decimal for IPv4, colon separated for IPv6.
     *
     * @param address The address.
     *
     * @return the address string
     */
    public static String convertIPVXAddressToString( IpVxAddress address )
    {
        return SamUtilities.getStringForSYMbolIpAddress( address );
    }

    /**
     * Returns a network address as text: its domain name or its IP address. An address that is
     * not set reads as 0.0.0.0.
     *
     * @param address The address.
     *
     * @return the address string
     */
    public static String convertNetworkAddressToString( NetworkAddress address )
    {
        switch( address.getAddrType().getValue() )
        {
            case NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME:
                return new String( address.getDomainName(), StandardCharsets.UTF_8 ).trim();
            case NetworkAddressType.NETWORK_ADDRESS_TYPE_IPVX:
                return convertIPVXAddressToString( address.getIpvxAddress() );
            default:
                return "0.0.0.0";
        }
    }
}
