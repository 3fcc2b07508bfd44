package zaltevo.v1083api14.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ChannelPortInfo;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.EsmInfo;
import zaltevo.v1083api14.sam.jal.LocationInfo;
import zaltevo.v1083api14.sam.jal.ManagementObjectReference;
import zaltevo.v1083api14.sam.jal.SasExpanderInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.TrayInfo;
import zaltevo.v1083api14.symbol.ComponentRef;
import zaltevo.v1083api14.symbol.Convert;
import zaltevo.v1083api14.symbol.FibreInterface;
import zaltevo.v1083api14.symbol.SasAttachedDevice;
import zaltevo.v1083api14.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1083api14.symbol.SasInterface;
import zaltevo.v1083api14.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class IOInterfacesUtils
{
    private IOInterfacesUtils() {} // block constructor
    
    /** Provides link status information for a Fibre channel port on the controller.
     * @param fi FibreInterface
     * @return String, link status
     * @throws NullPointerException when fi is null
    */
    public static String getLinkStatus(FibreInterface fi)
    {
        String linkStatus = null;

        // Display link status
        switch (fi.getLinkStatus().getValue())
        {
            case 1:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP"); // Up
                break;
            case 2:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_DOWN"); // Down
                break;
            case 3:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED"); // Failed
                break;
            default:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN"); // Unknown or incorrect status
                break;
        } // switch

        return linkStatus;
    } // getLinkStatus (FibreInterface)
    
    /** Provides link status information for a SAS port on the controller.
     * @param si SasInterface
     * @return String, link status.
     * @throws NullPointerException when si is null
     */
    public static String getLinkStatus(SasInterface si)
    {
        String linkStatus = null;
        //Display link status info
        switch (si.getIocPort().getState().getValue())
        {
            case 1:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP"); // Up
                break;
            case 2:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_DEGRADED"); // Degraded
                break;
            case 3:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED"); // Failed
                break;
            default:
                linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN"); // Unknown or incorrect status
                break;
        }// switch
        return linkStatus;
    } // getLinkStatus(SasInterface si)
    
    
    /**
     * Aggregate SAS Port information for the ESM interface.
     * @param esmInfo
     * @param arrayInfo StorageArrayInfo 
     * @return EsmSasPortInfo[] EsmSasPortInfo array, null if ESM interface is not SAS,
     *         no SAS expanders are found or no fitting ports are found
     */
    public static EsmSasPortInfo[] getEsmSasPorts(EsmInfo esmInfo, StorageArrayInfo arrayInfo)
    {
        final ComponentRef esmRef = esmInfo.getEsmRef();
        EsmSasPortInfo esmSasPortInfo = null;
        SasExpanderInfo sasExpanderInfoAtEsm = null;
        ArrayList esmSasPortInfoList = new ArrayList();
        EsmSasPortInfo[] esmSasPortInfos = null;

        // if not SAS, return null
        if (esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != 4) 
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+
                              esmInfo.getPositionName() + " not SAS interface, not reporting.");
            }
            return null;
        }

        // potential expanders related to the esm
        SasExpanderInfo[] esmSasExpanderInfos = arrayInfo.getSasExpandersForEsm(esmRef);
        if (esmSasExpanderInfos == null || esmSasExpanderInfos.length == 0)
        {
            if (Trace.isTracing(79)) 
            {
                Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+
                              esmInfo.getPositionName() + " cannot find SAS expanders.");
            }
            return null;
        }

        // loop through all expanders which could be ESM children
        for (int i=0; i<esmSasExpanderInfos.length; i++)
        {
           SasExpanderInfo cur_esmSasExpanderInfo = esmSasExpanderInfos[i];
           
            // loop through all physical ports on every expander
            for (int j=0; j<cur_esmSasExpanderInfo.getExpanderPorts().length; j++)
            {
                // ports leading to an expander of a controller or of another ESM are kept,
                // as are ports without an expander that pass the type filter below
               sasExpanderInfoAtEsm = cur_esmSasExpanderInfo.getSasExpanderAtPort(j, arrayInfo);
                SasPort curSasPort = cur_esmSasExpanderInfo.getExpanderPorts()[j];

                // Is an expander of a controller or of a different ESM attached at this port?
                if ((sasExpanderInfoAtEsm != null) && 
                    ((sasExpanderInfoAtEsm.getParentController() != null) || // attached to controller
                     ((sasExpanderInfoAtEsm.getParentEsm() != null) && 
                      !Arrays.equals(esmRef.getRefToken(), sasExpanderInfoAtEsm.getParentEsm().getEsmRef().getRefToken())))) // different ESM
                {
                    // this is a port to the SasExpander
                    esmSasPortInfo = new EsmSasPortInfo(esmInfo, cur_esmSasExpanderInfo, j, sasExpanderInfoAtEsm);

                }
                else if (sasExpanderInfoAtEsm == null &&
                         // no expander at the port: skip port type 1 and attached device types 1 and 2
                         curSasPort.getPortTypeData().getPortType().getValue() != 1 && 
                         (curSasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 2 &&
                          curSasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 1)) 
                {
                   // this is a wide open port - external devices attached
                   esmSasPortInfo = new EsmSasPortInfo(esmInfo, cur_esmSasExpanderInfo, j);
                }
                else
                {
                   // this is not a port needed for channel topology info
                   esmSasPortInfo = null;
                }

                // add the port to a list of all ESM ports
                if (esmSasPortInfo != null) esmSasPortInfoList.add(esmSasPortInfo);

            }//for j, all ports on expander
        } //for i, expanders for the esm
        
        // convert list to array of EsmSasPortInfos for return value
        if (esmSasPortInfoList.size() > 0)
        {
            esmSasPortInfos = new EsmSasPortInfo[esmSasPortInfoList.size()];
            esmSasPortInfoList.toArray(esmSasPortInfos);
        }
        else
        {
           if (Trace.isTracing(79)) 
           {
              Trace.println(79, "IOInterfacesUtils.getEsmSasPorts, Esm "+ esmInfo.getPositionName() + 
                            " No correct SAS ports for ESM are found");
           }
        }

        return esmSasPortInfos;
    } // getEsmSasPorts


    /**
     * Builds the connection table rows (one String[] per FC ESM, one per SAS ESM port)
     * for all trays with ESMs.
     * @param arrayInfo StorageArrayInfo
     * @return ArrayList
     */
    public static ArrayList getConnectionsInfo(StorageArrayInfo arrayInfo)
    {
        // all trays of the array
        TrayInfo[] trayInfos = arrayInfo.getTrayInfos();
        // Array of the trays with Esms, displayed in the dialog
        TrayInfo[] trayWithEsms;
        ArrayList traysWithEsms = new ArrayList();
        ArrayList rowData = new ArrayList();
        ChannelPortInfo[] cpiArray = arrayInfo.getChannelPortInfos();

        // number of columns
        int cnst_NUMBER_OF_COLUMNS = IOInterfacesUtils.CONNECTIONS_NUMBER_OF_COLUMNS;
        
        // trunking column text
        String trunkingStatus;
        String trunkingInfo;
        boolean isTrunkingCapable = SamUtilities.getTrunkingCapable(arrayInfo);
        if (isTrunkingCapable)
            cnst_NUMBER_OF_COLUMNS = IOInterfacesUtils.CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE;
        else
            cnst_NUMBER_OF_COLUMNS = IOInterfacesUtils.CONNECTIONS_NUMBER_OF_COLUMNS;

        // dynamic table
        String[] rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 

        EsmInfo[] esmInfos = null;
        EsmSasPortInfo[] esmSasPortInfos = null;

        // select only the trays with ESMs
        for (int i=0; i<trayInfos.length; i++)
        {
          esmInfos = arrayInfo.getEsmInfosForTray(trayInfos[i]);
            int esmCount = esmInfos.length;
            if (esmCount > 0)
            traysWithEsms.add(trayInfos[i]);
        }
        // copy data in a table
        trayWithEsms = new TrayInfo[traysWithEsms.size()];
        traysWithEsms.toArray(trayWithEsms);
         
        // build aggregation of all data
        for (int i=0; i<trayWithEsms.length; i++)
        {
            // for the i-th tray get the esm cards data
            esmInfos = arrayInfo.getEsmInfosForTray(trayWithEsms[i]);

            // for every Esm card, create a row of data
            for (int k=0; k<esmInfos.length; k++)
            {
                // for the esmInfos[k], fill the content of the row
                // one row per FC ESM, one row per SAS port of a SAS ESM

                // type of ESM
                final int type = esmInfos[k].getEsmInterfaceAttributes().getIoInterfaceType().getValue(); 
                // FIBRE
                if (type == 2) 
                {
                    ChannelPortInfo esmChannelPortInfo = esmInfos[k].getEsmChannelPort(); // only if channel port is not null!
                    if (esmChannelPortInfo != null)
                    {
                        rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 
                        rowProps[0] = Integer.toString(trayWithEsms[i].getTrayId());
                        // From Controller [0 | 1] ESM [a | b] to
                        rowProps[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), esmInfos[k].getPositionName());                                                                              
                        // Controller [0 | 1] Slot [1 | 2] Port [1 | 2]
                        rowProps[2] = MessageFormat.format(Resource.getString("TO_CONTROLLER_CONNECTIONS"), 
                                                           esmChannelPortInfo.getChannelPortParentInfo().getPhysicalLocationString(), 
                                                           Integer.toString(esmChannelPortInfo.getChannel()), 
                                                           esmChannelPortInfo.getPortName());
                        if ( isTrunkingCapable )
                        {
                            if (esmInfos[k].getEsmChannelPort().getIsTrunkActive())
                            {
                                trunkingStatus = Resource.getString("TRUNK_ACTIVE");
                            }
                            else if (esmInfos[k].getTrunkMiswire())
                            {
                                trunkingStatus = Resource.getString("TRUNK_MISWIRED");
                            }
                            else
                            {
                                trunkingStatus = Resource.getString("TRUNK_NOT_ACTIVE"); // Trunking is not active
                            }
                            rowProps[3] = trunkingStatus;
                        } // if trunking capable
                    } // if info available
                    else
                    {   
                        rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 
                        rowProps[0] = Integer.toString(trayWithEsms[i].getTrayId());
                        // From Controller [0 | 1] ESM [a | b] to
                        rowProps[1] = MessageFormat.format(Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), esmInfos[k].getPositionName());   
                        rowProps[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE"); 
                        if ( isTrunkingCapable )
                        {
                            rowProps[3] = Resource.getString("TRUNKING_NOT_AVAILABLE"); 
                        }

                        if (Trace.isTracing(79))
                        {
                            Trace.println(79,"ChannelPort is incorrect for tray " + 
                                          trayWithEsms[i].getTrayId() + " ESM "+ esmInfos[k].getPositionName());
                            for (int cnt=0; cnt<cpiArray.length; cnt++)
                            {
                                Trace.println(79,"Channel port ref # "+cnt+" ref "+Trace.bytesToString(cpiArray[cnt].getReference().getRawRef()));
                            }

                            if (type == 2)
                            {
                                Trace.println(79,"Port for esm # " + k + 
                                              " no info, null ");
                                ManagementObjectReference moDummy = new ManagementObjectReference(esmInfos[k].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken());
                                if (!moDummy.isNull())
                                    Trace.println(79,"From  ESM record, ref for channel port " + 
                                                  Trace.bytesToString(esmInfos[k].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()));
                            }
                            else
                            {
                                Trace.println(79,"ESM for index " +k+ " interface type: "+type);
                            }
                        } // tracing
                    } // no channel port info available
                } // FIBRE
                else if (type == 4)
                {
                    esmSasPortInfos = getEsmSasPorts(esmInfos[k], arrayInfo);
                    
                    //get the array of SUCCESSFUL ESM SAS info
                    if (esmSasPortInfos != null && esmSasPortInfos.length > 0)
                    {
                        rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 
                        for (int j=0; j<esmSasPortInfos.length; j++)
                        {
                            // one row per port; the last one is added after the loop
                            if (j > 0)
                            {
                                rowData.add(rowProps);
                                rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 
                            }
                            //tray ID first
                            rowProps[0] = Integer.toString(trayWithEsms[i].getTrayId());
                            // ESM and its channel port name
                            if (esmSasPortInfos[j].getSasChannelPort(arrayInfo) == null)
                            {
                                rowProps[1] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                                                   esmInfos[k].getPositionName(),
                                                                   Resource.getString("TOPOLOGY_NOT_AVAILABLE"));
                            }
                            else
                            {
                                rowProps[1] = MessageFormat.format(Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
                                                                   esmInfos[k].getPositionName(),
                                                                   esmSasPortInfos[j].getSasChannelPort(arrayInfo).getPortName());
                            }
                            // attached device
                            rowProps[2] = getSasAttachedDeviceChannelPort (esmSasPortInfos[j], arrayInfo );
                            // array is trunking capable, add corresponding info to the row data last column
                            if (isTrunkingCapable)
                            {
                                // channel is active trunked
                                if ( esmSasPortInfos[j].getSasChannelPort(arrayInfo) == null )
                                    trunkingInfo = Resource.getString("TRUNKING_NOT_AVAILABLE");
                                else if ( esmSasPortInfos[j].getSasChannelPort(arrayInfo).getIsTrunkActive() )
                                    trunkingInfo = Resource.getString("TRUNK_ACTIVE");
                                else
                                    trunkingInfo = Resource.getString("TRUNK_NOT_ACTIVE");
                                // add miswire info if needed to channel info
                                if ( esmInfos[k].getTrunkMiswire() )
                                    trunkingInfo += " - " + Resource.getString("TRUNK_MISWIRED");
                                rowProps[3] = trunkingInfo;
                            }
                        }// for, all sas ports on esm
                    } //if (esmSasPortInfos) info available for esm
                    else
                    {
                        rowProps = new String [cnst_NUMBER_OF_COLUMNS]; 
                        rowProps[0] = Integer.toString(trayWithEsms[i].getTrayId());
                        rowProps[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        rowProps[2] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                        if (isTrunkingCapable)
                            rowProps[3] = Resource.getString("TRUNKING_NOT_AVAILABLE");

                    }
                } //else if type is SAS
                else
                {
                    // other interface types are not listed
                    continue;
                }
                rowData.add(rowProps); // rows for one esm
            } // for, process all esms for i-th tray
        } // for, through all trays

        return rowData;
    } // getConnectionsInfo


    /**
     * Creates the display string for the device attached to the given ESM SAS port.
     *
     * If an expander is attached, the text depends on the expander's parent:
     *    a controller gives "TO_CONTROLLER_CONNECTIONS" (controller label, channel, port name),
     *    an ESM gives "TO_SAS_ESM_CONNECTIONS" (tray number, ESM name, port name),
     *    otherwise "TOPOLOGY_NOT_AVAILABLE".
     * The port name comes from esmSasPortInfo.getAttachedDeviceChannelPort( arrayInfo ),
     * or "UNKNOWN" when it is null.
     *
     * Without an attached expander, the text depends on the attached device type:
     *    controller types give "SAS_CONTROLLER_CONNECTION", a host gives "HOST_ADAPTER_PORT",
     *    otherwise "UNKNOWN".
    */
    public static String getSasAttachedDeviceChannelPort(EsmSasPortInfo esmSasPortInfo, StorageArrayInfo arrayInfo)
    {
       final SasPort sasPort = esmSasPortInfo.getSasPort();
       final SasExpanderInfo sasExpanderInfo = esmSasPortInfo.getAttachedSasExpanderInfo();
       ControllerInfo conInfo = null;
       EsmInfo esmInfoFor = arrayInfo.getEsmInfoFor(esmSasPortInfo.getEsmRef());
       String contrLabel = "";
       String expectedNeighbor = "";
       ChannelPortInfo channelPortInfo = null;
       // different cases based on the sasAttachedDeviceType
       SasAttachedDevice sasAttachedDevice = sasPort.getAttachedDevice();
       SasAttachedDeviceTypeData sasAttachedDeviceData = sasAttachedDevice.getSasAttachedDeviceData();
       final int channel = sasAttachedDevice.getChannel();

       // get expected channel port name
       channelPortInfo = esmSasPortInfo.getAttachedDeviceChannelPort( arrayInfo );
       String channelPortName = "";
       if ( channelPortInfo != null )
          channelPortName = channelPortInfo.getPortName();
       else
       {
          //connected esm channel, is not found!  
          channelPortName = Resource.getString("UNKNOWN");
       }
       
       // case 1: expander attached
       if (sasExpanderInfo != null)
       {
          final int parentExpanderType = sasExpanderInfo.getParent().getExpanderParentType().getValue();
          switch (parentExpanderType)
          {
             case 2: // parent is a controller
             {
                
                ControllerInfo controller = sasExpanderInfo.getParentController();
                // get controller info
                if ( controller != null )
                {
                   controller.getLocationInfo();
                }
                else
                   Trace.println(79, "IOInterfaceUtils.IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port controllerInfo is null");
                
                contrLabel = MessageFormat.format(Resource.getString("SAS_CONTROLLER"), 
                                                  controller.getControllerSlotName());
                expectedNeighbor = MessageFormat.format(Resource.getString("TO_CONTROLLER_CONNECTIONS"), 
                                                        contrLabel, Integer.toString(channel), channelPortName);
                break;
             }
             case 3: // parent is an ESM
             {
                LocationInfo esmPortLocInfo = null;
                EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
                if ( esmInfo != null )
                    esmPortLocInfo = esmInfo.getLocationInfo();
                else
                Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/ESM componentRef is null");

                expectedNeighbor = MessageFormat.format(Resource.getString("TO_SAS_ESM_CONNECTIONS"), 
                                                        String.valueOf(esmPortLocInfo.getTrayInfo().getTrayId()), 
                                                        esmInfo.getPositionName(), channelPortName);
                break;
             }
             default:
                Trace.println(79, "IOInterfaceUtils.getSasAttachedDeviceChannelPort, SAS Port Expander/Unknown parent");
                expectedNeighbor = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
                break;
          }
       }
       else
       {
          // no expected channel port info, take the next info step
          if (Trace.isTracing(79))
          {
             Trace.println(79,"IOInterfaceUtils.getAttachedDeviceChannelPort, no data about attached SAS expander for esm ref "+
                           Trace.bytesToString(esmSasPortInfo.getEsmRef().getRefToken()) + " Location " + esmInfoFor.getPositionName() +
                           " Channel Port Ref " + Trace.bytesToString(esmSasPortInfo.getEsmSasChannelPortRef().getRawRef()));
          }
          switch (sasAttachedDeviceData.getType().getValue())
          {
             case 4: // local controller
             {
                conInfo = arrayInfo.getControllerInfoFor(sasAttachedDeviceData.getLocalController());   
             }
             // falls through
             case 5: // alternate controller
             {
                if (conInfo == null)
                {
                   conInfo = arrayInfo.getControllerInfoFor(sasAttachedDeviceData.getAlternateController());
                }
                expectedNeighbor = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"), conInfo.getControllerSlotName(), String.valueOf(channel));
                if (Trace.isTracing(79)) 
                    Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_..._CONTROLLER");
                break;
             }
             case 6: // host
             {
                expectedNeighbor = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),
                                                        Convert.toHexWithColonSeparator( sasAttachedDeviceData.getRemoteHostPortAddress().getValue() ));
                if (Trace.isTracing(79)) 
                    Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, incorrect attached device type SAS_ATTACHED_DEV_HOST");
                break;
             }
             default:
             {
                expectedNeighbor = Resource.getString("UNKNOWN");
                if (Trace.isTracing(79)) 
                    Trace.println(79, "IOInterfaceUtils.getAttachedDeviceChannelPort, attached device type is Unknown");
                break;
             }
          } // switch attached device type
       } // if attached expander null

       return expectedNeighbor;
       
    } // getSasAttachedDeviceChannelPort

    /**
     * Format the Loop ID as the decimal loop ID, a separator and
     * the arbitrated loop physical address (AL_PA) in hex.
     */
    public static String formatLoopID(int loopID)
    {
      StringBuffer  tmpBuffStr = new StringBuffer();
      // Take AL_PA first:
      final int tmpAL_PAHex = SamUtilities.getAL_PL(loopID);
      /// 1. loop ID, base10
       tmpBuffStr.append( Integer.toString( loopID));
      // separator
      tmpBuffStr.append(Resource.getString("FORWARD_SLASH"));
      // 2. AL_PA in hex
      tmpBuffStr.append(Resource.getString("HEX_PREFIX"));
      tmpBuffStr.append(Integer.toHexString(tmpAL_PAHex).toUpperCase());
      return tmpBuffStr.toString();
    } //  formatLoopID

    
    // **** Class EsmSasPortInfo *****************************************
    /**
     * Aggregates all SAS ESM Port info
     *
     * Data requirements for the configuration are:
     *      ESM, SAS port, SAS expander [parent ESM],
     *      SAS expander at the port, ESM at the port, Controller at the port
     */
    static final class EsmSasPortInfo
    {
        private ChannelPortInfo mi_SasChannelPortInfo = null;
        private ManagementObjectReference mi_SasChannelPortRef = null;
        private SasPort mi_SasPort = null;
        
        // attached sas expander info is not null only for ESM port to the controller or other ESM
        // null for ESM port to external device, hosts, disks, etc
        private SasExpanderInfo mi_AttachedSasExpanderInfo = null;
        private ComponentRef mi_EsmRef = null;
        
        /**
         * Constructor for an EsmSasPortInfo to the given portNumber
         * @param esmInfo EsmInfo
         * @param sasExpanderInfo SasExpanderInfo
         * @param portNumber int
         */
        EsmSasPortInfo(EsmInfo esmInfo, SasExpanderInfo sasExpanderInfo, int portNumber)
        {
            this.mi_EsmRef = esmInfo.getEsmRef();
            this.mi_SasPort = sasExpanderInfo.getExpanderPorts()[portNumber];
            this.mi_SasChannelPortRef = new ManagementObjectReference(mi_SasPort.getChannelPortRef().getRefToken());
        }

        /**
         * Constructor for an EsmSasPortInfo to the given portNumber attached to
         * an expander
         * @param esmInfo EsmInfo
         * @param sasExpanderInfo SasExpanderInfo
         * @param portNumber int
         * @param attachedSasExpanderInfo SasExpanderInfo
         */
        EsmSasPortInfo(EsmInfo esmInfo, SasExpanderInfo sasExpanderInfo, int portNumber,
                       SasExpanderInfo attachedSasExpanderInfo)
        {
            this(esmInfo, sasExpanderInfo, portNumber);
            this.mi_AttachedSasExpanderInfo = attachedSasExpanderInfo;
        }
        
        /**
         * Gets the SasPort associated with this EsmSasPortInfo
         * @return SasPort
         */
        SasPort getSasPort()
        {
            return mi_SasPort;
        }
        
        /**
         * Gets the SasExpanderInfo (if any) attached on a port of a 
         * SasExpander
         * @return SasExpanderInfo or null
         */
        SasExpanderInfo getAttachedSasExpanderInfo()
        {
            return mi_AttachedSasExpanderInfo;
        }
        
        /**
         * Gets the ChannelPortInfo associated with this SasPort, looked up once and cached.
         * @return ChannelPortInfo or null
         */
        ChannelPortInfo getSasChannelPort(StorageArrayInfo arrayInfo)
        {
            if ( mi_SasChannelPortInfo == null )
            {
                mi_SasChannelPortInfo = arrayInfo.getChannelPortInfoFor(mi_SasPort.getChannelPortRef());
                if ( (mi_SasChannelPortInfo == null) && Trace.isTracing(79))
                {
                    String refMo = Trace.bytesToString(mi_SasPort.getChannelPortRef().getRefToken());
                    Trace.println(79, "IOInterfacesUtils, "+
                                  "EsmPortInfo,  SAS channel port ref is incorrect, ref "+refMo);
                }
            }
            return mi_SasChannelPortInfo;
        }
        
        /**
         * Gets the ComponentRef associated with the ESM which has 
         * this port.
         * @return
         */
        ComponentRef getEsmRef()
        {
            return mi_EsmRef;
        }
        
        /** 
         * Gets the ManagementObjectReference associated with this SasChannelPort.
         * @return
         */
        ManagementObjectReference getEsmSasChannelPortRef()
        {
            return this.mi_SasChannelPortRef;
        }
        
        /**
         * Gets the ChannelPortInfo for the attached expander, if any
         * @param arrayInfo StorageArrayInfo
         * @return ChannelPortInfo
         */
        ChannelPortInfo getAttachedDeviceChannelPort(StorageArrayInfo arrayInfo)
        {
            ChannelPortInfo cpi = null;
            SasExpanderInfo sasExpanderInfo = null;
            SasPort port = null;
            
            if (mi_AttachedSasExpanderInfo == null) return null;
            
            // proceed with the logic for attached expanders
            final ComponentRef expander = mi_SasPort.getParent().getExpander();

            // don't check anything else, just check if the expander exists
            if (expander != null && expander.getRefToken().length != 0)
            {
                for (int cnt=0;cnt<mi_AttachedSasExpanderInfo.getExpanderPorts().length;cnt++)
                {
                    sasExpanderInfo = mi_AttachedSasExpanderInfo.getSasExpanderAtPort(cnt, arrayInfo);
                    if ( sasExpanderInfo != null && sasExpanderInfo.getReference().equals(expander))
                    {
                        port = mi_AttachedSasExpanderInfo.getExpanderPorts()[cnt];
                        cpi = arrayInfo.getChannelPortInfoFor(port.getChannelPortRef());
                        Trace.println(79,"IOInterfacesUtils, "+
                                      "EsmPortInfo,  getAttachedDeviceChannelPort, return channelPortInfo for ref "+port.getChannelPortRef());
                        return cpi;
                    }
                }

                if (Trace.isTracing(79))
                    Trace.println(79,"IOInterfacesUtils, "+
                                  "EsmPortInfo,  getAttachedDeviceChannelPort is not found, return null ");
                return null;
            }
            else
            {
                if (Trace.isTracing(79))
                    Trace.println(79,"IOInterfacesUtils, "+
                                  "EsmPortInfo,  getAttachedDeviceChannelPort the port parent has to be an Expander, and it is not!");
            }
            return null;
        } // getAttachedDeviceChannelPort
        
    }//EsmPortInfo


 // ****** internal variables
 static final int CONNECTIONS_NUMBER_OF_COLUMNS = 3;
 static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;
 static final int[] CONNECTIONS_COLUMNS_WIDTHS = {30,30,30};
 static final int[] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS = {30,30,30,30};


}// class IOInterfaceUtils
