package zaltevo.dmv.internal;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV2;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public  class EMWServiceBroker implements ServiceBroker, ServiceBrokerV2, ServiceBrokerV3, ServiceBrokerV4 {
    
    private NodeProvider m_NodeProvider;
    
    private Hashtable m_ServiceDictionary;
    
    private Hashtable<String, Object> m_EMWServiceDictionary;
    
    public EMWServiceBroker( NodeProvider provider )  {
        m_NodeProvider = provider;
        m_ServiceDictionary = new Hashtable();
        m_EMWServiceDictionary = new Hashtable<String, Object>();
    }
    
    
    
    /** Returns a list of devices which support the service with the
     * name <i>service</i>.
     */
    public DeviceCoupler[] devicesSupportingService( String service )  {
        Vector couplers = new Vector();
        DeviceCoupler coupler = null;
        Hashtable couplersDictionary = null;
        DeviceCoupler[] returnArray = null;
        Object couplerObject = null;
        Enumeration e = m_ServiceDictionary.keys();
        
        while( e.hasMoreElements() )  {
            couplerObject = e.nextElement();
            
            if( couplerObject instanceof DeviceCoupler )  {
                coupler = (DeviceCoupler) couplerObject;
                couplersDictionary = (Hashtable) m_ServiceDictionary.get(
                coupler );
                
                if( couplersDictionary != null &&  couplersDictionary.containsKey( service ) )  {
                    couplers.add( coupler );
                }
            }
        };
        
        returnArray = new DeviceCoupler[couplers.size()];
        couplers.toArray( returnArray );
        return returnArray;
    }
    
    
    
    
    
    /**
     * Return the coupler with the WWN provided.
     * @param wwn the world wide name bytes.
     */
    public DeviceCoupler getDeviceWithWWN( byte[] wwn )  {
        ServiceBrokerSupport coupler = null;
        Object couplerObject = null;
        Enumeration e = m_ServiceDictionary.keys();
        
        while( e.hasMoreElements() )  {
            couplerObject = e.nextElement();
            
            if( couplerObject instanceof DeviceCoupler )  {
                coupler = (ServiceBrokerSupport) couplerObject;
                
                if( InternalUtilities.areByteArraysEqual( wwn, coupler.getDeviceID() ))  {
                    return (DeviceCoupler) coupler;
                }
            }
        };
        
        return null;
    }
    
    /**
     * Return the coupler with the Name provided.   Uses a case insensitive comparison of name,
     * as no two device can share the same name.
     * @param deviceName the name to look for.
     */
    public DeviceCoupler getDeviceWithName( String deviceName )  {
        DeviceCoupler coupler = null;
        Object couplerObject = null;
        Enumeration enumeration = m_ServiceDictionary.keys();
        
        while( enumeration.hasMoreElements() )  {
            couplerObject = enumeration.nextElement();
            
            if( couplerObject instanceof DeviceCoupler )  {
                coupler = (DeviceCoupler) couplerObject;
                
                if( deviceName.equalsIgnoreCase( getDeviceName( coupler ) ))  {
                    return coupler;
                }
            }
        };
        
        return null;
    }
    
    
    
    /**
     * Returns an object which implements the service for a given device.
     * @param service A service name.
     * @param coupler A device coupler for the storage array
     */
    public Object getServiceForDevice( String service, DeviceCoupler coupler )  {
        if( coupler != null )  {
            Hashtable couplersDictionary = (Hashtable) m_ServiceDictionary.get( coupler );
            
            if( couplersDictionary != null )  {
                return couplersDictionary.get( service );
            }
        }
        
        return null;
    }
    
    
    
    /**
     * Returns the device name for a given devicecoupler
     * @param coupler the coupler to return the name for.
     * @return String The device name, or null if the coupler is not supported.
     */
    public String getDeviceName( DeviceCoupler coupler )  {
        if( isCouplerSupported( coupler ))  {
            return( ((ServiceBrokerSupport) coupler).getDeviceName());
        }
        else  {
            return null;
        }
    }
    
    
    
    /**
     * Returns the unique identifier for the device
     * @return byte[] The unique identifier or null if the coupler is not supported
     */
    public byte[] getDeviceIdentifier( DeviceCoupler coupler )  {
        if( isCouplerSupported( coupler ))  {
            return(((ServiceBrokerSupport) coupler).getDeviceID());
        }
        else {
            return null;
        }
    }
    
    
    
    /**
     * Creates the service table for coupler services
     * and have the coupler define its services.
     * @param coupler The device coupler to connect.
     */
    public void connectCouplerServices( DeviceCoupler coupler )  {
        if( isCouplerSupported( coupler ))  {
            m_ServiceDictionary.put( coupler, new Hashtable() );
            ((ServiceBrokerSupport) coupler).initializeServices( this );
        }
    }
    
    
    
    /**
     * Check to see if this coupler support ServiceBrokerSupport
     * @param coupler    The device coupler to check.
     */
    public boolean isCouplerSupported( DeviceCoupler coupler )  {
        if( ServiceBrokerSupport.class.isAssignableFrom( coupler.getClass()))  {
            return true;
        }
        
        return false;
    }
    
    /**
     * A device coupler uses this interface function to define a service.
     * @param serviceName The service name.
     * @param coupler The coupler registering an object.
     * @param serviceProvider The object providing the service.
     */
    public void defineService( String serviceName, DeviceCoupler coupler, Object serviceProvider )  {
        Hashtable couplersDictionary = (Hashtable) m_ServiceDictionary.get( coupler );
        
        if( couplersDictionary == null )  {
            connectCouplerServices( coupler );
            couplersDictionary = (Hashtable) m_ServiceDictionary.get( coupler );
        }
        
        if( couplersDictionary != null )  {
            couplersDictionary.put( serviceName, serviceProvider );
        }
    }
    
    
    
    /**
     * The <i>disconnectCoupler</i> action should be called by the coupler to disconnect
     * the services.
     * @param coupler The coupler disconnecting.
     */
    public void disconnectCouplerServices( DeviceCoupler coupler )  {
        Hashtable couplersDictionary = (Hashtable) m_ServiceDictionary.get( coupler );
        
        if( couplersDictionary != null )  {
            couplersDictionary.clear();
            m_ServiceDictionary.remove( coupler );
        }
    }
    
    
    
    /**
     * Returns the DeviceCoupler to caller.  If the device is already connected its coupler is returned.
     * @param arrayName The name of the storage array to get a DeviceCoupler for
     * @return DeviceCoupler The device coupler for the storage array found.
     * @throws ServiceException Thrown for various reasons
     */
    public DeviceCoupler getDeviceCouplerForArrayName( String arrayName )  throws ServiceException  {
        boolean isAlreadyFound = false;
        DeviceCoupler returnCoupler = null;
        DomainNode[] nodes = null;
        SADeviceNode foundNode = null;
        int errorCode = 0;
        
        //If the array is found to be already connected, then return it.
        returnCoupler = getDeviceWithName( arrayName );
        
        if( returnCoupler != null )  {
            return returnCoupler;
        }
        
        nodes = m_NodeProvider.getNodes();
        
        for( int i = 0; i < nodes.length; i++ )  {
            if( nodes[i] instanceof SADeviceNode )  {
                if( arrayName.equalsIgnoreCase( nodes[i].getName() ))  {
                    if( isAlreadyFound )  {
                        throw( new ServiceException( 1, arrayName ));
                    }
                    
                    isAlreadyFound = true;
                    foundNode = (SADeviceNode) nodes[i];
                }
            }
        }
        
        if( !isAlreadyFound )  {
            throw( new ServiceException( 2, arrayName ));
        }
        
        
        try {
            returnCoupler = foundNode.loadDeviceCoupler( false , false, true );
            return returnCoupler;
        }
        catch( NodeProviderException e )  {
            switch( e.getErrorCode() )  {
                case 5    :  errorCode = 4; break;
                case 10   :  errorCode = 3; break;
                default   : errorCode = 0; break;
            }
            
            throw( new ServiceException( errorCode, arrayName ));
        }
    }
    
    
    
    
    /**
     * Returns the DeviceCoupler to caller.  If the device is already connected its coupler is returned.
     * @param arrayWwn The world wide name hex string of the storage array to get a DeviceCoupler for
     * @return DeviceCoupler The device coupler for the storage array found.
     * @throws ServiceException Thrown for various reasons
     */
    public DeviceCoupler getDeviceCouplerForArrayWwn( String arrayWwn )  throws ServiceException  {
        boolean isAlreadyFound = false;
        DeviceCoupler returnCoupler = null;
        DomainNode[] nodes = null;
        SADeviceNode foundNode = null;
        int errorCode = 0;
        byte [] byteWwn;
        
        try {
            byteWwn = BytesToHexString.getByteArray( arrayWwn );
        }    catch( Exception e )  {
            throw( new ServiceException( 8, arrayWwn ));
        }
        
        //If the array is found to be already connected, then return it.
        returnCoupler = getDeviceWithWWN( byteWwn );
        
        if( returnCoupler != null )  {
            return returnCoupler;
        }
        
        nodes = m_NodeProvider.getNodes();
        
        for( int i = 0; i < nodes.length; i++ )  {
            if( nodes[i] instanceof SADeviceNode )  {
                if( arrayWwn.equalsIgnoreCase( nodes[i].getWorldWideName() ))  {
                    isAlreadyFound = true;
                    foundNode = (SADeviceNode) nodes[i];
                    break;
                }
            }
        }
        
        if( !isAlreadyFound )  {
            throw( new ServiceException( 5, arrayWwn ));
        }
        
        //See if we can connect up to it.
        
        try {
            returnCoupler = foundNode.loadDeviceCoupler( false , false , true );
            return returnCoupler;
        }
        catch( NodeProviderException e )  {
            switch( e.getErrorCode() )  {
                case 5    :  errorCode = 7; break;
                case 10   :  errorCode = 6; break;
                default   : errorCode = 0; break;
            }
            
            throw( new ServiceException( errorCode, arrayWwn ));
        }
    }
    
    /**
     * A device coupler uses this interface function to define a service.
     * @param serviceName     The service name.
     * @param serviceProvider The object providing the service.
     */
    public void defineService( String serviceName, Object serviceProvider )  {
        m_EMWServiceDictionary.put(serviceName, serviceProvider);
    }
    
    /**
     * Returns an object which implements the service for a given name
     * @param serviceName A service name.
     */
    public Object getServiceByName( String serviceName ) {
        return m_EMWServiceDictionary.get(serviceName);
    }
}
