/*
 * Builds a readable description of the SAS cable path from a controller port through chained
 * expanders, with SEPRATOR between hops. getConnectionString starts with the controller port text.
 * buildConnectionString then finds the expander ports wired back to the previous port's parent,
 * appends that expander's ESM in and out port text, and recurses on the out ports while they lead
 * to another expander. Every expander, controller and channel port lookup goes through the
 * StorageArrayInfo passed to the constructor. A port whose attached device is not an expander
 * yields an empty string.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SASPortMode;
import zaltevo.v1153api1.symbol.SasAttachedDeviceType;
import zaltevo.v1153api1.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasMiswireType;
import zaltevo.v1153api1.symbol.SasPort;
import zaltevo.v1153api1.symbol.SasPortProviderDevice;
import zaltevo.v1153api1.symbol.SasPortProviderDeviceType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

public class CableConnections 
{
	
   /**
    * Appended between successive hops in the built string.
    */
   static final String SEPRATOR = " >> "; //$NON-NLS-1$ 
   
   // Member variables
   private StorageArrayInfo m_StorageArrayInfo = null;
   
   /**
    * Constructor
    * 
    */
   public CableConnections( StorageArrayInfo storageArrayInfo )
   {
	   m_StorageArrayInfo = storageArrayInfo;
   }
   
   /**
    * Returns an empty string unless the port's attached device is an expander. Otherwise it
    * returns the controller port text followed by each expander hop. Example: a port on channel 2
    * leading to one expander gives the CTRL_CONNECTION_STRING text, then SEPRATOR, then that
    * expander's ESM port text.
    */
   public String getConnectionString( SasPort sasPort, int channel)
   {
	   StringBuilder connectionString = new StringBuilder();
	   SasExpanderInfo attachedExpanderInfo = null;
	   
	   // The single port is wrapped in an array because buildConnectionString works on port
	   // groups; on later hops the group is the previous expander's out ports.
	   SasPort sasPorts[] = new SasPort[1];
	   sasPorts[0] = sasPort;
	   
       if ( sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue()
	          == SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER )
	   {
	       connectionString.append( buildCtrlPortString( sasPort, channel ) );
           attachedExpanderInfo = m_StorageArrayInfo.
           	getSasExpanderFor( sasPort.getAttachedDevice().getSasAttachedDeviceData().getExpander() );
           buildConnectionString( attachedExpanderInfo, sasPorts, connectionString );
	   }
	   
	   return connectionString.toString();
   }   

   /**
    * The walk stops when any of these holds: the expander is unknown, the first port is not
    * attached to an expander, no expander port connects back to the previous parent, there are no
    * out ports, the next device is not an expander, or an out port reports a miswire. Only the
    * first port of a group decides the parent and the next device, so all ports in the group are
    * taken to share them.
    */
   private void buildConnectionString( SasExpanderInfo attachedExpanderInfo, SasPort[] sasPorts, StringBuilder connectionString )
   {
	   SasPortProviderDevice sasPortProviderDevice = null;
	   SasPort attachedInPorts[] = new SasPort[0];
	   SasPort attachedOutPorts[] = new SasPort[0];	   
	   SasAttachedDeviceTypeData attachedDevice = null;
	   
       if ( (attachedExpanderInfo == null) || ( sasPorts[0].getAttachedDevice().getSasAttachedDeviceData().getType().getValue()
    	                                        != SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER ) )
	   {
		   return;
	   }
       // The expander's in ports are the ones whose attached device matches this parent of the
       // previous port.
       sasPortProviderDevice = sasPorts[0].getParent();
       attachedInPorts = getAttachedPort( sasPortProviderDevice, attachedExpanderInfo );
       
       // When no expander port faces the previous hop, nothing more is appended for this expander.
       if ( attachedInPorts.length <= 0 )
       {
    	   return;
       }
       
       // Appends SEPRATOR and this expander's ESM text, and returns its external-out ports as the
       // group for the next hop.
       attachedOutPorts = buildPortConnections( attachedExpanderInfo, attachedInPorts, connectionString );
       
       if ( attachedOutPorts.length > 0 )
       {
    	   attachedDevice = attachedOutPorts[0].getAttachedDevice().getSasAttachedDeviceData();
    	   if ( attachedDevice.getType().getValue() == SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER )
       	   {
    		   for( SasPort attachedOutPort : attachedOutPorts )
    		   {
    			   // Any miswired out port ends the walk after a warning; the string keeps the
    			   // hops built so far.
    			   if( attachedOutPort.getMiswireType().getValue() != SasMiswireType.SAS_MISWIRE_NONE )
    			   {
    				   Trace.getComponent( 8 ).println( Level.WARNING,
                   		   "SAS miswire issue detected." ); //$NON-NLS-1$
    				   return;
    			   }
    		   }
    		   
               // After building ESM connection string
    		   // recurse to build the connection, the second way
               buildConnectionString(
	           	m_StorageArrayInfo.getSasExpanderFor( attachedDevice.getExpander() ), attachedOutPorts, connectionString );
    	   }
       }
   }
   
   /**
    * A null expander appends nothing and returns an empty array, which ends the recursion in the
    * caller.
    */
   private SasPort[] buildPortConnections(
	   SasExpanderInfo expanderInfo, SasPort[] attachedInPorts, StringBuilder connectionString )
   {
	   String esmPortString = null;
	   SasPort[] attachedOutPorts = new SasPort[0];
	   if ( expanderInfo != null )
       {                                    
           attachedOutPorts = getOutPort( expanderInfo );                                    
           connectionString.append( CableConnections.SEPRATOR );                                    
           esmPortString = getESMPortString( attachedInPorts, attachedOutPorts, expanderInfo );
           connectionString.append( esmPortString );                                 
       }
	   
	   return attachedOutPorts;
   }
   

   
   /**
    * Maps each port to its channel port info and names the group with the ESM position name. With
    * both in and out ports, TWO_PORT_CONNECTION gets the tray, in and out names. With only one
    * side, ONE_PORT_CONNECTION gets the tray and that side's name. With neither side, or with no
    * parent ESM, the UNKNOWN text is returned.
    */
   private String getESMPortString( SasPort[] inPorts, SasPort[] outPorts, SasExpanderInfo expanderInfo )
   {
	   String inPortName = null;
	   String outPortName = null;
	   String esmTrayString = null;
	   ArrayList<ChannelPortInfo> inChannelPortInfos = new ArrayList<ChannelPortInfo>(); 
	   ArrayList<ChannelPortInfo> outChannelPortInfos = new  ArrayList<ChannelPortInfo>();
	   EsmInfo esm = expanderInfo.getParentEsm();
	   
	   if ( esm == null )
	   {
		   return Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
	   }
	   // The tray name is taken from the ESM's parent.
	   esmTrayString = esm.getParent().getName();
	   
       if ( inPorts.length > 0 )
       {
    	   for ( SasPort inPort : inPorts )
    	   {
    		   inChannelPortInfos.add( m_StorageArrayInfo.getChannelPortInfoFor( inPort.getChannelPortRef() ) );
    	   }
    	   inPortName = getPortName( esm.getPositionName(), inChannelPortInfos.toArray( 
    			   new ChannelPortInfo[ inChannelPortInfos.size() ] ) );
       }
       
       if ( outPorts.length > 0 )
       {
    	   for ( SasPort outPort : outPorts )
    	   {
    		   outChannelPortInfos.add( m_StorageArrayInfo.getChannelPortInfoFor( outPort.getChannelPortRef() ) );
    	   }
    	   outPortName = getPortName( esm.getPositionName(), outChannelPortInfos.toArray( 
    			   new ChannelPortInfo[ outChannelPortInfos.size() ] ) );
       }
       
       if ( inPorts.length > 0 && outPorts.length > 0 )
       {
    	   return MessageFormat.format( Resource.getString( "TWO_PORT_CONNECTION" ), 
    			   esmTrayString, inPortName, outPortName ); //$NON-NLS-1$
       }
       else if ( inPorts.length > 0 && outPorts.length == 0 )
       {
    	   return MessageFormat.format( Resource.getString( "ONE_PORT_CONNECTION" ),
    			   esmTrayString, inPortName );         	   
       }
       else if ( inPorts.length == 0 && outPorts.length > 0 )
       {
    	   return MessageFormat.format( Resource.getString( "ONE_PORT_CONNECTION" ),
    			   esmTrayString, outPortName );
       }
       else
       {
    	   return Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
       }             
   }
   
   /**
    * One port gives the ESM pattern with the position and port name. Two ports give the pattern
    * that lists both port names. Any other count, such as 0 or 3, logs a warning and returns the
    * UNKNOWN text.
    */
   private String getPortName( String positionName, ChannelPortInfo[] ChannelPortInfos )
   {
	   String multiWideConnectionName = null;
	   
	   switch( ChannelPortInfos.length )
	   {
	      case 1:
	   	     multiWideConnectionName = MessageFormat.format( 
	             Resource.getString( "ESM" ), positionName, //$NON-NLS-1$
	   	         ChannelPortInfos[0].getPortName() );	   				 
	         break;
		  case 2: // (this is for eight wide)	
	   	     multiWideConnectionName = MessageFormat.format( 
	   	   		  Resource.getString( "ESM_EIGHT_WIDE_CONNECTIONS" ), //$NON-NLS-1$
		          positionName, ChannelPortInfos[0].getPortName(), ChannelPortInfos[1].getPortName() );
	   	   		  break;
		  default:
		  	 Trace.getComponent( 8 ).println( Level.WARNING,
			      "CabelConnections.getPortName - ChannelPortInfos did not contain the proper number of indexes" ); //$NON-NLS-1$
			  multiWideConnectionName = Resource.getString( "UNKNOWN" ); //$NON-NLS-1$
	   }
		  
	   return multiWideConnectionName;       
   }
   
   /**
    * Keeps only ports in external-out mode, preserving their order in the expander's port array.
    */
   private SasPort[] getOutPort( SasExpanderInfo expanderInfo )
   {
	   SasPort[] sasPorts = expanderInfo.getExpanderPorts();
	   ArrayList<SasPort> externalOutSasPorts = new ArrayList<SasPort>();	   
	   
	   for( SasPort sasPort : sasPorts )
	   {
	       if ( sasPort.getPortMode().getValue() == SASPortMode.SAS_PORT_MODE_EXTERNAL_OUT )
	       {
	    	   externalOutSasPorts.add( sasPort );
	       }	   
	   }
	   
	   return externalOutSasPorts.toArray( new SasPort[ externalOutSasPorts.size() ] );   
   }
   
   /**
    * For an external-out port, the expansion label is CHANNEL when the array reports a direct
    * expansion port in use and PORT otherwise. Any other port mode logs a severe trace and uses
    * the unknown-mode label. In both cases the parent name, label and channel number fill the same
    * pattern.
    */
   private String buildCtrlPortString( SasPort sasPort, int channel )
   {
	   String expansionType = null;
	   
       if ( sasPort.getPortMode().getValue() == SASPortMode.SAS_PORT_MODE_EXTERNAL_OUT )
	   {
       	 if ( m_StorageArrayInfo.getDirectExpansionPortInUse() )
       	 {
       	    expansionType = Resource.getString( "CHANNEL" ); //$NON-NLS-1$
       	 } else
       	 {
       	    expansionType = Resource.getString( "PORT" ); //$NON-NLS-1$
       	 }
         return MessageFormat.format( Resource.getString( "CTRL_CONNECTION_STRING" ), //$NON-NLS-1$
                            getParent( sasPort.getParent() ), expansionType, new Integer(channel) );  
	   }
	   else
	   {
		  Trace.getComponent( 79 ).println(
			  Level.SEVERE,
			  "IOInterfacesUtils. invalid sas port mode."); //$NON-NLS-1$
          return MessageFormat.format( Resource.getString( "CTRL_CONNECTION_STRING" ), //$NON-NLS-1$
		          getParent( sasPort.getParent() ), Resource.getString( "SAS_PORT_MODE_UNKNOWN" ), 
		              new Integer(channel) );
	   }
   }   

   /**
    * Collects the expander's ports whose attached device ref token matches the provider's
    * controller or expander ref. Tokens are compared element by element with Arrays.equals because
    * they are arrays. A null expander, or a provider type other than the two handled, yields an
    * empty array.
    */
   private SasPort[] getAttachedPort(
      SasPortProviderDevice portProvider, SasExpanderInfo attachedExpander )
   {
      SasPort sasPorts[];
      ControllerRef controllerRef = null;
      ComponentRef componentRef = null;
      ArrayList<SasPort> attachedSasPorts = new ArrayList<SasPort>();
      int portProviderType = 0;
      SasAttachedDeviceTypeData attachedData = null;
      int deviceType = 1;

      portProviderType =  portProvider.getType().getValue();
      // If there is no expander, then just return
      if ( attachedExpander == null ) return attachedSasPorts.toArray( new SasPort[ attachedSasPorts.size() ] );

      // Determine if this is for a controller (1) or an expander (3)
      if( portProviderType == 1 )
      {
         controllerRef = portProvider.getController();
      } else if( portProviderType == 3 )
      {
         componentRef = portProvider.getExpander();
      } else
      {         
         // We will end up here if the provider is totally invalid.
         return attachedSasPorts.toArray( new SasPort[ attachedSasPorts.size() ] );
      }
      
      // Get the expander ports and iterate to find which port attaches to the provider
      sasPorts = attachedExpander.getExpanderPorts();
      for( SasPort sasPort: sasPorts )
      {
         attachedData = sasPort.getAttachedDevice().getSasAttachedDeviceData();
         deviceType = attachedData.getType().getValue(); 
         
         switch( deviceType )
         {
            case 3: // expander
               // componentRef is set only for an expander provider, so expander-attached ports can
               // match only then; controllerRef plays the same role for controller providers in
               // the next two cases.
               if( ( componentRef != null ) && 
                   Arrays.equals( attachedData.getExpander().getRefToken(), componentRef.getRefToken() ) )
               {
                  attachedSasPorts.add( sasPort );
               }
               break;
            case 4: // local controller
               if( ( controllerRef != null ) &&
                   Arrays.equals( attachedData.getLocalController().getRefToken(), controllerRef.getRefToken() ) )
               {
                  attachedSasPorts.add( sasPort );
               }
               break;
            case 5: // alternate controller
               if( ( controllerRef != null ) &&
                   Arrays.equals( attachedData.getAlternateController().getRefToken(), controllerRef.getRefToken() ) )
               {
                  attachedSasPorts.add( sasPort );
               }               
               break;
            default:
               // Other attached device types are logged and skipped, never collected.
               Trace.getComponent( 8 ).println( Level.WARNING,
                  "CableConnections.getAttachedPort() - invalid attached device type object." );	//$NON-NLS-1$
               break;
         }
      }
      return attachedSasPorts.toArray( new SasPort[ attachedSasPorts.size() ] );
   }   
   
 /**
  * Falls back to NOT_AVAILABLE when the provider type is unhandled or its controller or expander
  * can't be found. An expander is named by its ESM name when its parent is an ESM; otherwise it
  * gets the SAS_CONTROLLER text with the parent controller's slot name.
  */
 private String getParent ( SasPortProviderDevice portProvider )
 {
   String parentString = Resource.getString( "NOT_AVAILABLE" ); //$NON-NLS-1$
   ControllerInfo controller = null;
   SasExpanderInfo expanderInfo = null;
 
   switch( portProvider.getType().getValue() )
   {
      case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER: // controller
      	controller =  m_StorageArrayInfo.getControllerInfoFor( portProvider.getController() );
   	    if ( controller != null )
   	    {
       	    parentString = MessageFormat.format( 
       	       Resource.getString( "SAS_CONTROLLER" ), //$NON-NLS-1$ 
       	          controller.getControllerSlotName() );
   	    }
   	    break;
      case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER: // expander
   	  expanderInfo = m_StorageArrayInfo.getSasExpanderFor( portProvider.getExpander() );
   	  if ( expanderInfo != null )
      {
   	      if ( expanderInfo.getParent().getExpanderParentType().getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM )
          {    	   
              parentString = expanderInfo.getParentEsm().getESMName();
          } else
          {
	   	    parentString = MessageFormat.format( 
	   	   	  Resource.getString( "SAS_CONTROLLER" ), //$NON-NLS-1$
	   	   	  expanderInfo.getParentController().getControllerSlotName() );
          }
      }
      break;
      default:
         parentString = Resource.getString( "NOT_AVAILABLE" ); //$NON-NLS-1$
         break; 
    }
      
    return parentString;
   }   
}
