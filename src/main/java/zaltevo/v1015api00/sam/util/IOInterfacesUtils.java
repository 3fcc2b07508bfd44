package zaltevo.v1015api00.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ChannelPortInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.SasExpanderInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.ComponentRef;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.FibreInterface;
import zaltevo.v1015api00.symbol.SasAttachedDevice;
import zaltevo.v1015api00.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1015api00.symbol.SasInterface;
import zaltevo.v1015api00.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class IOInterfacesUtils
{
    
    // Connections Table Lengths for column lengths
       static final int[] CONNECTIONS_SAS_COLUMNS_WIDTHS = {14, 10, 10, 12, 22, 20};
       static final int   CONNECTIONS_SAS_NUMBER_OF_COLUMNS = CONNECTIONS_SAS_COLUMNS_WIDTHS.length;
       static final int[] CONNECTIONS_FC_COLUMNS_WIDTHS = {14, 10, 12, 15, 20};
       static final int   CONNECTIONS_FC_NUMBER_OF_COLUMNS = CONNECTIONS_FC_COLUMNS_WIDTHS.length;
   
    private static final String SPACE = " ";
    
    /**
     * No construction of this class.
     */
    private IOInterfacesUtils() { }
    
    /**
     * Return a String describing the current status of the Controller Interface
     * represented by the given fibreInterface struct.
     *
     * @param fi
     *             JNI struct returned as a portion of the ControllerConfiguration struct
     *
     * @return
     *             A String describing the current link status.
     *             Will be one of:  "Up" | "Down" | "Failed" | "Unknown"
     */
    public static String  getLinkStatus( FibreInterface fi ) 
    {
        String infoString = null;
        
        switch( fi.getLinkStatus().getValue() ) {
            case 1: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_UP");
                break;
          
            case 2: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_DOWN");
                break;
            
            case 3: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_FAILED");
                break;
            
            default:
                infoString=Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return( infoString );
    }
    
    /**
     * Return a String describing the current status of the Controller Interface
     * represented by the given SasInterface struct.
     *
     * @param si
     *             JNI struct returned as a portion of the ControllerConfiguration struct
     *
     * @return
     *             A String describing the current link status.
     *             Will be one of:  "Up" | "Degraded" | "Failed" | "Unknown"
     */
    public static String  getLinkStatus( SasInterface si ) 
    {
        String infoString = null;
        
        switch( si.getIocPort().getState().getValue() ) {
            case 1: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_UP");
                break;
          
            case 2: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_DEGRADED");
                break;
            
            case 3: 
                infoString=Resource.getString("CNTRL_LINK_STATUS_FAILED");
                break;
            
            default:
                infoString=Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
                break;
        }
        return( infoString );
    }
    
    
    /**
     * Need a String that describes the attached device
     *
     * @param si
     *             JNI struct returned as a portion of the ControllerConfiguration struct
     * @param storageArrayInfo
     *             The topology struct of StorageArray
     *
     * @return
     *     String describing attached device
     */
    public static String  getSasAttachedDevice( SasInterface si, StorageArrayInfo storageArrayInfo) 
    {
        String infoString = null;
        
        SasAttachedDeviceTypeData sasAttachedDeviceData=si.getIocPort().getAttachedDevice().getSasAttachedDeviceData();;
        DriveInfo driveInfo;
        SasExpanderInfo sasExpanderInfo;
        ControllerInfo controllerInfo = null;
        LocationInfo sasExpanderLocationInfo = null;
        EsmInfo esmInfo;
        Object [] arr = new Object[1];
        Object [] valArr= new Object[2];              // This is for Expander
        String sasExpanderConnection =  null;
        
        switch( sasAttachedDeviceData.getType().getValue() ) {
            case 2:     
                driveInfo = storageArrayInfo.getDriveInfoFor(sasAttachedDeviceData.getDrive());
                sasExpanderLocationInfo = driveInfo.getLocationInfo();
                int trayId = sasExpanderLocationInfo.getTrayInfo().getTrayId();
                valArr[0] = String.valueOf(trayId);
                valArr[1] = driveInfo.getDriveSlotName();
                infoString = MessageFormat.format(Resource.getString("DRIVE_AT"),valArr); 
                break;
            
            case 3: 
                sasExpanderInfo=storageArrayInfo.getSasExpanderFor(sasAttachedDeviceData.getExpander());
                switch( sasExpanderInfo.getParent().getExpanderParentType().getValue() ) {
                    case 2:
                        controllerInfo=sasExpanderInfo.getParentController();
                        sasExpanderLocationInfo = null;
                        if (controllerInfo != null)
                        { 
                           sasExpanderLocationInfo =  controllerInfo.getLocationInfo();
                        }
                        else 
                        {
                            Trace.println(79,"SAS Port controllerInfo is null");
                        }  
                        valArr[0] = controllerInfo.getControllerSlotName();
                        valArr[1] = String.valueOf(sasExpanderLocationInfo.getTrayInfo().getTrayId());
                        sasExpanderConnection= Resource.getString("SAS_CONTROLLER_CONNECTION");
                        break;
                    case 3:
                        esmInfo = sasExpanderInfo.getParentEsm();
                        if (esmInfo == null)
                        { 
                            Trace.println(79, "SAS Port Expander/ESM componentRef is null");
                        }   
                        else
                        {
                            sasExpanderLocationInfo = esmInfo.getLocationInfo();
                        }  
                        sasExpanderConnection = Resource.getString("SAS_ESM_CONNECTION");
                        valArr[0] = String.valueOf(sasExpanderLocationInfo.getTrayInfo().getTrayId());
                        valArr[1] = esmInfo.getPhysicalLocationString();
                        break;
                    
                    default:
                        Trace.println(79, "SAS Port Expander/Unknown parent");
            
                 }    
                 infoString= MessageFormat.format(sasExpanderConnection, valArr);
                 break;        
            case 4:
                controllerInfo=storageArrayInfo.getControllerInfoFor(sasAttachedDeviceData.getLocalController()); 
           // No break here is intentionally because if the controller is local to us 
           // the controller the attached device is the other controller     
            case 5:
                if (controllerInfo !=null || sasAttachedDeviceData.getType().getValue() == 5)
                {  
                   controllerInfo = storageArrayInfo.getControllerInfoFor(sasAttachedDeviceData.getAlternateController());
                } 
                valArr[0] = controllerInfo.getControllerSlotName();
                valArr[1] = String.valueOf( si.getChannel());
                infoString= MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),valArr);   
                break;
            case 6: 
                arr[0]= Convert.toHexWithColonSeparator(sasAttachedDeviceData.getRemoteHostPortAddress().getValue());
                infoString = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),arr); 
                break;
            default:
                infoString = Resource.getString("UNKNOWN");
                break;
        }
    return( infoString );
    }    
    
   /** The method returns true if at least one controller of storage array 
    *  is FC connected to at least one ESM tray.
    *  @param storageArrayInfo
    *         The topology struct of StorageArray contains controller interfaces
    *  @return true if at least one controller is connected to FC trays, false otherwise
    */
    public static boolean areTraysFibreChannelConnected(StorageArrayInfo storageArrayInfo)
    {
        for(int i = 0; i < storageArrayInfo.getControllerInfos().length; ++i)
        {
            if(storageArrayInfo.getControllerInfos()[i].getDriveInterfaces()[0].getInterfaceType().getValue() == 2)
            {
                return true;
            }    
         
        }   
        
        return false;
    }     
     
 
    /** The method returns list of SAS ports connected to ESM box.
     *  @param esmInfo
     *         info about the ESM 
     *  @param storageArrayInfo     
     *         The topology struct of StorageArray 
     * 
     * @return list of sas ports 
     *         
     */
    public static EsmSasPortInfo[]  getEsmSasPorts(EsmInfo esmInfo,  StorageArrayInfo storageArrayInfo  )
    {
           int k,l;
           SasExpanderInfo expanderOnPort=null;
           SasExpanderInfo expander=null;
           SasPort   port=null;
           ComponentRef esmRef = esmInfo.getEsmRef(); 
           ArrayList list = new ArrayList();
           EsmSasPortInfo[] sasPortsList = null;
        
        
        if(esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() !=  4)  //check to be sure that we have SAS interface an esm
        {   
            if(Trace.isTracing(79))
            {    Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+esmInfo.getPhysicalLocationString()+" not SAS interface, not reporting.");
            }   
                
            return null ; 
        }  
       
        SasExpanderInfo[] sasExpandersInbox= storageArrayInfo.getSasExpandersForEsm(esmRef);
        if (sasExpandersInbox == null || sasExpandersInbox.length == 0)
        {
            if(Trace.isTracing(79))
             {    Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+esmInfo.getPhysicalLocationString()+" cannot find SAS expanders.");
             }
            return null;
        }
        
    // construct list of ESM ports (EsmSasPortInfo 
    // containing esm port and expander behind this port)
    
        for( k=0; k<sasExpandersInbox.length;++k )               // to process esm parent
        {
        
             expander=sasExpandersInbox[k ];       // for each esm expander
           
             for (l=0; l< expander.getExpanderPorts().length; ++l)    // for eah port
             {
                 // check if a device behind the port is also esm board  
                 expanderOnPort=  expander.getSasExpanderAtPort( l, storageArrayInfo);
                 port=expander.getExpanderPorts()[l];
                 
                 if (expanderOnPort != null)
                 {  
                     if (expanderOnPort.getParentController()!=null  ||    
                         (expanderOnPort.getParentEsm()!=null  && ! Arrays.equals( esmRef.getRefToken(),   expanderOnPort.getParentEsm().getEsmRef().getRefToken())))   
                    
                     {       // this Sas expander is behind the port,  create sas expander info and add it to list to process.
                        list.add( (new EsmSasPortInfo(esmInfo, expander, l, expanderOnPort )));
                     }
                        
                 }    
                 // if no esm board or controller behind the port, add the port to list too,
                 // except ports of port type 1 and ports with attached device type 1 or 2 (drive)
                 else  if (port.getPortTypeData().getPortType().getValue() != 1  && port.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 2       &&
                           port.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 1)
                 {
                      list.add( (new EsmSasPortInfo( esmInfo, expander, l )));
                 } 
                 expanderOnPort=null;      // to unreference
                 
             }             
            expander=null; // to unreference  
        }    
       
        if (list.size()> 0)              //if list is not empty - construct array of esm ports from the list
        {
            sasPortsList = new EsmSasPortInfo [list.size()];
            list.toArray(sasPortsList);
        }   
        else
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+esmInfo.getPhysicalLocationString()+" No correct SAS ports for ESM are found");
            }
        }      
        
        return sasPortsList;    
           
    }   

   
    
    /** The method returns array lists of strings, one element of array lists is a row of connection table of Link Status 
     *  FibreChannel  configuration 
     *  
     *  @param storageArrayInfo     
     *         The topology struct of StorageArray 
     *  @param occupiedTrayInfos
     *         tray structures for connected trays
     * @return list of FC connections in the table 
     *         
     */
    public static ArrayList getFCConnectionsInfo (  StorageArrayInfo storageArrayInfo, TrayInfo[]  occupiedTrayInfos  )
    {
         int  j;
         
         String[] row;
         ChannelPortInfo[]   channelPorts = storageArrayInfo.getChannelPortInfos();
         ArrayList connectionsList = new ArrayList(); 
         ChannelPortInfo channelPort;
         Object[] valArr= new Object[2] ;
         EsmInfo[] esm; 
         
      //check all tray from the occupied trayss list     
         for (int i= 0; i < occupiedTrayInfos.length; ++i)
         {
             esm = storageArrayInfo.getEsmInfosForTray( occupiedTrayInfos[i]);
             for ( j = 0; j < esm.length; ++j)
             {
                  row = new String[CONNECTIONS_FC_NUMBER_OF_COLUMNS];
                  channelPort = esm[j].getEsmChannelPort();
                  if (channelPort != null    )       // esm interface is FC
                  {
                      row[0] = Integer.toString ( occupiedTrayInfos[i].getTrayId()   );
                      row[1] = esm[j].getPhysicalLocationString(); 
                      row[2] = SPACE;
                      row[3] = channelPort.getChannelPortParentInfo().getPhysicalLocationString();
                      valArr[0]= Integer.toString( channelPort.getChannel());
                      valArr[1] = channelPort.getPortName();
                      
                      row[4] = MessageFormat.format((Resource.getString("TOPOLOGY_DEVICE_CONNECTOR")), valArr);
                  }  
                  else
                  {
                      // channel port is incorrect, trace what is known about it   
                      if(Trace.isTracing(79))
                      { 
                          int energ = esm[j].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                          Trace.println(79, "ChannelPort is incorrect for tray "+occupiedTrayInfos[i].getTrayId()+
                             " ESM "+esm[j].getPhysicalLocationString());
                          for(int l=0; l<channelPorts.length; ++l)
                          {
                              Trace.println(79, "Channel port ref # "+l+" ref "+Trace.bytesToString(channelPorts[l].getReference().getRawRef()));
                          }   
                          if(energ == 2)
                          {  
                              Trace.println(79, "Port for esm # "+j+" no info, null ");
                              ManagementObjectReference channelPortReference =
                                 new ManagementObjectReference(esm[j].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken());
                              
                              if (!channelPortReference.isNull())
                              {
                                  Trace.println(79, "From  ESM record, ref for channel port "+Trace.bytesToString(esm[j].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()));
                              }
                          }
                          else
                          {
                              Trace.println(79, "ESM for index "+j+" interface type: "+energ);
                             
                          }
                      }
                      row[3] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                      row[4] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                  }    
                  connectionsList.add(row);
             }    
         }// for i
        
        return connectionsList;        
     
       }
       
               

    
    /** The method returns array lists of strings, one element of array lists is a row of connection table  
     *  SAS  configuration 
     *  
     *  @param storageArrayInfo     
     *         The topology struct of StorageArray 
     *  @param occupiedTrayInfos
     *         tray structures for connected trays 
     * @return list of SAS connections in the table 
     *         
     */
    public static ArrayList getSASConnectionsInfo (  StorageArrayInfo storageArrayInfo, TrayInfo[]  occupiedTrayInfos  )
    {
         int i, j,k;
         
         String[] row;
         
         ArrayList connectionsList = new ArrayList(); 
         
      //check all tray from the occupied trayss list     
          for (i= 0; i <  occupiedTrayInfos.length; ++i)
         {
             EsmInfo[]  esm = storageArrayInfo.getEsmInfosForTray( occupiedTrayInfos[i]);
             for (j = 0; j < esm.length; ++j)
            
              {
                  row = new String[CONNECTIONS_SAS_NUMBER_OF_COLUMNS];
                  row[0] = Integer.toString ( occupiedTrayInfos[i].getTrayId()   );
                  row[1] = esm[j].getPhysicalLocationString();
                  if (esm[j].getStatus().getValue() == 1 && 
                      esm[j].getEsmInterfaceAttributes().getIoInterfaceType().getValue() == 4)
                  {  
                     EsmSasPortInfo[]  sasPortInfos;
                     sasPortInfos = getEsmSasPorts(esm[j], storageArrayInfo);
                     
                     // check that esm reports good information and has at least one good port
                    
                     if ((sasPortInfos != null) && (sasPortInfos.length > 0))
                     {
                         //process sas ports list and create rows of connection table

                         for( k = 0; k < sasPortInfos.length; ++k)        // for each esm sas port 
                         {
                               if (k >0)
                               {
                                   row = new String[CONNECTIONS_SAS_NUMBER_OF_COLUMNS];
                                   row[0] = Integer.toString ( occupiedTrayInfos[i].getTrayId()   );
                                   row[1] = esm[j].getPhysicalLocationString();
                               }   
                               if ( sasPortInfos[k].getSasChannelPort(storageArrayInfo) == null)    
                               {
                                   //this may be in case if jni is wrong 
                                   if(Trace.isTracing(79))
                                   {    Trace.println(79, "IOInterfacesUtils.getConnectionsInfo, SAS interface,  SAS channel port ref is incorrect or null, tray "+ row[0]+" Esm "+row[1]); 
                                   } 
                                   row[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                               }   
                               else
                               {   row[2] =sasPortInfos[k].getSasChannelPort(storageArrayInfo).getPortName();
                               } 
                               row[3] =  SPACE;
                               String[] siblingNameAndHost=getSasAttachedDeviceChannelPort(sasPortInfos[k], storageArrayInfo);
                               row[4] = siblingNameAndHost[0];
                               row[5] = siblingNameAndHost[1]; 
                               connectionsList.add(row);
                         }   // of for k
                     }  
                     else // no SAS ports for esm
                     {
                         row[2] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                         row[3] =  SPACE;
                         row[4] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                         row[5] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                         connectionsList.add(row);
                         if(Trace.isTracing(79))
                         {    Trace.println(79, "getConnectionsInfo, SAS interface, no SAS ports reported for tray "+ row[0]+" Esm "+row[1]);                                 
                         }
                     }
                  }   // of if
                  else
                  { 
                      row [2] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                      row [3] =  SPACE;
                      row[4] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                      row[5] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                      connectionsList.add(row);
                      
                      if(Trace.isTracing(79))
                      {  Trace.println(79, "Esm may be not optimal, tray "+i+" ESM for index "+j+" interface type: "+   esm[j].getEsmInterfaceAttributes().getIoInterfaceType().getValue());
                      }   
                  }    
              }    // of for j
         }// for i
        
        return connectionsList;  
       
       
    }       
      
    
    
    /** The method returns array lists of strings, one element of array lists is a row of connection table 
     *  
     *  @param storageArrayInfo     
     *         The topology struct of StorageArray 
     * @return list of connections in the table 
     *         
     */
    public static ArrayList getConnectionsInfo (  StorageArrayInfo storageArrayInfo  )
    {
    
        TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
        
       // create a TrayInfos list containing only occupied (with ESMs) trays
       
        ArrayList <TrayInfo>occupiedTrayInfosList = new ArrayList<TrayInfo>() ;
        ArrayList connectionsList = new ArrayList();
        for(int i = 0; i < trayInfos.length; ++i)
        {
            EsmInfo[] esm = storageArrayInfo.getEsmInfosForTray( trayInfos[i]);
            if (esm.length > 0)     // tray has ESMs
            {
                occupiedTrayInfosList.add (trayInfos[i]);
            }
        }    
        
        TrayInfo[] occupiedTrayInfos = new TrayInfo[occupiedTrayInfosList.size()];
        occupiedTrayInfosList.toArray( occupiedTrayInfos) ;   
        
       
        if (areTraysFibreChannelConnected( storageArrayInfo))
        {
            connectionsList=IOInterfacesUtils.getFCConnectionsInfo( storageArrayInfo, occupiedTrayInfos);
        } 
        else
        { 
            connectionsList=IOInterfacesUtils.getSASConnectionsInfo( storageArrayInfo, occupiedTrayInfos);
        }    
        
        return connectionsList;        
     
       }
       
                
     /**
     *  The method gets info about esm sas port and returns array of strings,
     *          one is a string containing sibling name, another is a sibling port.
     * @param esmSasPortInfo 
     *              The object containing middle part of info at ESM 
     * @param storageArrayInfo     
     *         The topology struct of StorageArray      
     * @return array of two strings, the attached device description and its connector.
     *         if information is incommplete returns Unknown, N/A
     *         
     */
    public static String[]  getSasAttachedDeviceChannelPort (EsmSasPortInfo  esmSasPortInfo, StorageArrayInfo storageArrayInfo )
    {
    
        String[] valStrings = new String[2];
        LocationInfo sasExpanderLocationInfo = null;
        Object [] valArr= new Object[2];              // This is for Expander
        
        SasPort sasPort = esmSasPortInfo.getSasPort();
        SasAttachedDevice sasAttachedDevice =  sasPort.getAttachedDevice();
        SasAttachedDeviceTypeData sasAttachedDeviceData = sasAttachedDevice.getSasAttachedDeviceData();
        int channel = sasAttachedDevice.getChannel();
        EsmInfo esmInfo;
        Object [] arr = new Object[1];
        
        ChannelPortInfo     attachedDeviceChannelPort = esmSasPortInfo.getAttachedDeviceChannelPort (storageArrayInfo);
        String          connectorString = (attachedDeviceChannelPort != null) ? attachedDeviceChannelPort.getPortName() : Resource.getString("UNKNOWN");
        SasExpanderInfo expanderInfoOnPort= esmSasPortInfo.getAttachedSasExpanderInfo();
        
        if (expanderInfoOnPort != null)                            // if port has attached device at SAS port
        {
            switch( expanderInfoOnPort.getParent().getExpanderParentType().getValue() ) {
                case 2:
                    ControllerInfo controllerInfo=expanderInfoOnPort.getParentController();
                    LocationInfo  controllerLocation=null;
                    if (controllerInfo!=null)
                    { 
                       controllerLocation =  controllerInfo.getLocationInfo();
                    }
                    else 
                    {
                        Trace.println(79,"IOInterfaceUtils.IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port controllerInfo is null");
                    }      
                    arr[0]= controllerInfo.getControllerSlotName();
                    valStrings[0] = MessageFormat.format(Resource.getString("SAS_CONTROLLER"),arr);
                    valArr[0] = Integer.toString( channel);
                    valArr[1] = connectorString;
                    valStrings[1] = MessageFormat.format(Resource.getString("TOPOLOGY_DEVICE_CONNECTOR"), valArr);
                    break;
                    
                case 3:
                    esmInfo = expanderInfoOnPort.getParentEsm();
                    if (esmInfo == null)
                    { 
                        Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/ESM componentRef is null");
                    }   
                    else
                    {
                        sasExpanderLocationInfo = esmInfo.getLocationInfo();
                    }  
                    valArr[0] = String.valueOf(sasExpanderLocationInfo.getTrayInfo().getTrayId());
                    valArr[1] = esmInfo.getPhysicalLocationString();
                    valStrings[0] = MessageFormat.format(Resource.getString("SAS_ESM_CONNECTION"), valArr);
                    valStrings[1] = connectorString;
                    break;
                    
                default:
                    Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/Unknown parent");
                    valStrings[0] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    valStrings[1] =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                    break;             
             }    
            return valStrings;
         }   

        else  
        {
            ControllerInfo controllerInfo = null;
            if(Trace.isTracing(79))
            {
                Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, no data about attached SAS expander for esm ref "+Trace.bytesToString( esmSasPortInfo.getEsmRef().getRefToken())+ 
                              " Location "+ storageArrayInfo.getEsmInfoFor(esmSasPortInfo.getEsmRef()).getPhysicalLocationString()  +
                              " Channel Port Ref " +Trace.bytesToString( esmSasPortInfo.getEsmSasChannelPortRef().getRawRef()    ));
            }   
            switch( sasAttachedDeviceData.getType().getValue() ) {
           
                case 4:
                    controllerInfo=storageArrayInfo.getControllerInfoFor(sasAttachedDeviceData.getLocalController()); 
               // No break here is intentionally because if the controller is local to us 
               // the controller the attached device is the other controller     
               case 5:
                   if (controllerInfo !=null || sasAttachedDeviceData.getType().getValue() == 5)
                   {  
                      controllerInfo = storageArrayInfo.getControllerInfoFor(sasAttachedDeviceData.getAlternateController());
                   } 
                   valArr[0] = controllerInfo.getControllerSlotName();
                   valArr[1] = String.valueOf(channel);
                   valStrings[0]= MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),valArr);
                   if(Trace.isTracing(79))
                   {  Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER");
                   }   
                   
                   
                   break;
                case 6: 
                    arr[0]= Convert.toHexWithColonSeparator(sasAttachedDeviceData.getRemoteHostPortAddress().getValue());
                    valStrings[0] = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),arr); 
                    if(Trace.isTracing(79))
                    {  Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_HOST");
                    }   
                    break;
                default:
                    valStrings[0]= Resource.getString("UNKNOWN");
                    if(Trace.isTracing(79))
                       {   Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, attached device type is Unknown");
                       }   
                    break;
            }             
   
            valStrings[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
            return valStrings;
        }
      }  
    
    
    /**
     * Class for keeping information about SAS esm ports 
     */
    static final class EsmSasPortInfo
    {
        EsmSasPortInfo( EsmInfo esmInfo,  SasExpanderInfo esmSasExpanderInfo , int portNum) 
        {
            mi_EsmRef = esmInfo.getEsmRef();
            mi_SasPort = esmSasExpanderInfo.getExpanderPorts()[portNum];         // get an SasPort object from JNI struct
            mi_SasChannelPortRef = new ManagementObjectReference( mi_SasPort.getChannelPortRef().getRefToken());  // in case if we need the channel port reference 
        }
        
        EsmSasPortInfo( EsmInfo esmInfo,  SasExpanderInfo esmSasExpanderInfo , int portNum, SasExpanderInfo expanderInfoOnPort) 
        { 
            this(esmInfo, esmSasExpanderInfo, portNum); 
            mi_AttachedSasExpanderInfo =  expanderInfoOnPort;  
            
        }      
        SasPort getSasPort()
        {
            return  mi_SasPort; 
        }
        
        SasExpanderInfo getAttachedSasExpanderInfo()
        {
            return  mi_AttachedSasExpanderInfo;
        }
      
        
        ChannelPortInfo getSasChannelPort(StorageArrayInfo storageArrayInfo)   // looked up once and cached
        {
            if (mi_SasChannelPortInfo == null)                                     // in the case there is no the channel port info in this ESM port
            { 
                mi_SasChannelPortInfo = storageArrayInfo.getChannelPortInfoFor(mi_SasPort.getChannelPortRef());
                if (mi_SasChannelPortInfo == null)
                {   if (Trace.isTracing(79))
                    {  Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  SAS channel port ref is incorrect, ref "+ Trace.bytesToString( mi_SasPort.getChannelPortRef().getRefToken())  );
                    }    
                }    
            }     
           
    
            return  mi_SasChannelPortInfo; 
        } 
        
        ComponentRef getEsmRef()
        {
            return  mi_EsmRef; 
        } 
        
        ManagementObjectReference getEsmSasChannelPortRef()
        {
            return  mi_SasChannelPortRef;
        } 
        
        ChannelPortInfo getAttachedDeviceChannelPort (StorageArrayInfo storageArrayInfo  )  
        {
            ChannelPortInfo channelPortInfo = null;
             SasPort sasPort=null;
            ComponentRef reference = null;
            ComponentRef expanderReference = null;
            SasExpanderInfo  sasExpanderInfo1 = null;
            
            
            if (mi_AttachedSasExpanderInfo == null)   // if null, nothing is connected
            {
               return null;
            } 
            expanderReference =  mi_SasPort.getParent().getExpander();    // get port parent expander reference 
            if ( expanderReference   != null  &&  expanderReference.getRefToken().length != 0 ) 
            {
               for (int i=0; i< mi_AttachedSasExpanderInfo.getExpanderPorts().length; ++i)   // check expanders behin the port
                {
                    sasExpanderInfo1=  mi_AttachedSasExpanderInfo.getSasExpanderAtPort(i, storageArrayInfo);
                    if (sasExpanderInfo1!=null)  
                    {
                        reference = sasExpanderInfo1.getReference();   // get expander reference behind the port
                            if (reference.equals(expanderReference)) // check if this is the expander we search 
                            {
                                sasPort = mi_AttachedSasExpanderInfo.getExpanderPorts()[i];
                                channelPortInfo = storageArrayInfo.getChannelPortInfoFor(sasPort.getChannelPortRef());
                                Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort, return channelPortInfo for ref "+sasPort.getChannelPortRef()  );                      
                                return channelPortInfo;                        
                            }
                    }  // of if          

                }    // of for port check  
               if(Trace.isTracing(79))
               {  Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort is not found, return null " );                      
               }   
            }
            else
            {
                 if(Trace.isTracing(79))
                 {  Trace.println(79, "IOInterfacesUtils, EsmPortInfo,  getAttachedDeviceChannelPort the port parent has to be an Expander, and it is not!" );                      
                 }   
                
            }    
         
            return channelPortInfo;
      }          
    
        private ChannelPortInfo mi_SasChannelPortInfo = null;  // the channel
        private ManagementObjectReference mi_SasChannelPortRef = null;
        private SasPort mi_SasPort =  null;
        private SasExpanderInfo mi_AttachedSasExpanderInfo = null;
        private ComponentRef    mi_EsmRef = null;
    } 
    
    /**
     * Returns a loopID string formatted for display as the decimal value followed by the equivalent hex arbitrated loop
     * physical address.
     * 
     * @param loopId
     *            a loopID in decimal format.
     * @return a display-friendly loopID.
     */
    public static String formatLoopID( int loopId )
    {
        StringBuffer loopIDfmt = new StringBuffer(); // string buffer for formatting loopID and AL_PA
        int al_pa = SamUtilities.getAL_PL( loopId ); // calculate the AL_PA from the given Loop ID

        loopIDfmt.append( Integer.toString( loopId ) );
        loopIDfmt.append( Resource.getString( "FORWARD_SLASH" ) );
        loopIDfmt.append( Resource.getString( "HEX_PREFIX" ) );
        loopIDfmt.append( Integer.toHexString( al_pa ).toUpperCase() );

        return( loopIDfmt.toString() );
    }

}
