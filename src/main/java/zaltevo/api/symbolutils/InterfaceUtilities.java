package zaltevo.api.symbolutils;

import zaltevo.api.symbol.ChannelType;
import zaltevo.api.symbol.Controller;
import zaltevo.api.symbol.IOInterfaceTypeData;
import zaltevo.api.symbol.IoInterface;
import zaltevo.api.symbol.ObjectBundle;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

/**
 * Common implementation routines for dealing with IO interfaces.
 */
final public class InterfaceUtilities
{

    private InterfaceUtilities()
    {
    }

    /**
     * Returns the list of IOInterfaceTypeData that we know of
     * in the given typeStruct and HIC/DIC information.
     * 
     * HIC and DIC data will be determined from controllers, and
     * only fall back to getting information from the HIC and DIC structure
     * if the controller information is not present. If the same interface
     * ref is found in the controller and the HIC/DIC structures, only the
     * data from the controller will be returned.
     * 
     * @param typeStruct The storage system data.
     * @param channelType The channel type to return data for.
     * @return The list of IO interface data.
     */
    public static ArrayList<IOInterfaceTypeData> getIoInterfaceTypeData( ObjectBundle typeStruct,
                                                                                       ChannelType channelType )
    {
        HashMap<String, IOInterfaceTypeData> interfaceRefMap =
            new HashMap<String, IOInterfaceTypeData>();

        // We are going to make use of a HashMap to allow us to replace older
        // data as we go. When this method finishes, we're going to return
        // just the resulting values as a list.
        
        // During our iterations, use this object as our method of recording
        // interface data.
        for( Controller controller: typeStruct.getController() )
        {
            // Check the channel type to pick the host or drive interfaces.
            switch( channelType )
            {
                case hostside:
                    for( IOInterfaceTypeData ioInterface: controller.getHostInterfaces() )
                    {
                        // Add it to our map.
                        interfaceRefMap.put( getInterfaceRef( ioInterface ), ioInterface );
                    }
                    break;
    
                case driveside:
                    for( IOInterfaceTypeData ioInterface: controller.getDriveInterfaces() )
                    {
                        // Add it to our map.
                        interfaceRefMap.put( getInterfaceRef( ioInterface ), ioInterface );
                    }
                    break;
    
                default:
                    // Other channel types are ignored.
                    break;
            }
        }

        // Now, we'll check the channel data and add from that only if we don't already
        // have info for this interface. We'll do this by checking against the map
        // we've already built using information from the controller.
        for( IoInterface ioInterface: typeStruct.getIoInterface() )
        {
            // Again, check the map to see if we already know about this
            // interface, and then make sure that the channel type is
            // what we're looking for.
            if( interfaceRefMap.get( ioInterface.getInterfaceRef() ) == null &&
                ioInterface.getChannelType().equals( channelType ) )
            {
                interfaceRefMap.put( ioInterface.getInterfaceRef(), ioInterface.getIoInterfaceTypeData() );
            }
        }
        
        return new ArrayList<IOInterfaceTypeData>( interfaceRefMap.values() );
    }
    
    /**
     * Returns the controller id for the controller in the given typeStruct
     * that is associated with the given interface.
     * 
     * Firstly, the function parses the DIC and HIC objects to look for
     * them. When that is finished, it parses the ioInterface structure.
     * 
     * @param typeStruct The type struct to parse.
     * @param interfaceRef The interface to look for.
     * @return The controller id if one is found, else null.
     */
    @Nullable
    public static String getControllerForInterface( ObjectBundle typeStruct,
                                                                   String interfaceRef )
    {
        // Check the DIC and HIC structures.
        for( Controller controller: typeStruct.getController() )
        {
            // Try to find the interface in the drive interfaces...
            for( IOInterfaceTypeData ioInterface: controller.getDriveInterfaces() )
            {
                if( interfaceRef.equals( getInterfaceRef( ioInterface ) ) )
                {
                    return controller.getControllerRef();
                }
            }
    
            // Didn't find it there, now lets look in the host interfaces...
            for( IOInterfaceTypeData ioInterface: controller.getHostInterfaces() )
            {
                if( interfaceRef.equals( getInterfaceRef( ioInterface ) ) )
                {
                    return controller.getControllerRef();
                }
            }
        }
        
        // Didn't find it where we want to look for it, lets look at the IO
        // interface structures.
        for( IoInterface interfaceData: typeStruct.getIoInterface() )
        {
            if( interfaceData.getInterfaceRef().equals( interfaceRef ) )
            {
                return interfaceData.getControllerRef();
            }
        }
        
        // Didn't find it, return null.
        return null;
    }

    /**
     * Returns the interface ref for the given object, whatever it is.
     * If it appears to not provide an interface ref, null is returned.
     *
     * @param ioInterface The interface data.
     * @return The interface ref if it can find one, else null.
     */
    @Nullable
    public static String getInterfaceRef( IOInterfaceTypeData ioInterface )
    {
        switch( ioInterface.getInterfaceType() )
        {
            case fc:
                return ioInterface.getFibre().getInterfaceRef();
    
            case sata:
                return ioInterface.getSata().getInterfaceRef();
    
            case sas:
                return ioInterface.getSas().getInterfaceRef();
    
            case iscsi:
                return ioInterface.getIscsi().getInterfaceRef();
    
            case ib:
                return ioInterface.getIb().getInterfaceRef();
    
            case ethernet:
                return ioInterface.getEthernet().getInterfaceRef();
    
            case nvmeCouplingDriver:
                return ioInterface.getCouplingDriverNvme().getInterfaceRef();
    
            default:
                break;
        }
        
        // Didn't find it, return null.
        return null;
    }

}
