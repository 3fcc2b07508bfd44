/*
 * Builds the text shown for the SAS cabling of a storage array, reading everything from the
 * StorageArrayInfo given to the constructor. getSasConnection returns rows of three strings: the
 * source port, the port at the other end and a miswire label. It first adds one row for each
 * drive-side expansion port of each controller, then rows for ESM expander ports that are attached
 * to another expander. getConnectionString instead builds one chained string, following ESM
 * expanders hop by hop from a starting port. Both paths share the same helpers: getAttachedPort
 * finds the far-end port by comparing ref tokens, other helpers label ports from their port mode
 * and phy IDs, and getMisWire maps miswire codes to labels. All user text comes from Resource keys
 * filled in with MessageFormat.
 */
package zaltevo.v1086api28.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ChannelPortInfo;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.EsmInfo;
import zaltevo.v1086api28.sam.jal.SasExpanderInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.TrayInfo;
import zaltevo.v1086api28.symbol.ComponentRef;
import zaltevo.v1086api28.symbol.ControllerRef;
import zaltevo.v1086api28.symbol.IOInterfaceType;
import zaltevo.v1086api28.symbol.IOInterfaceTypeData;
import zaltevo.v1086api28.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1086api28.symbol.SasInterface;
import zaltevo.v1086api28.symbol.SasPhy;
import zaltevo.v1086api28.symbol.SasPort;
import zaltevo.v1086api28.symbol.SasPortProviderDevice;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * This class provides informaion about cable connections which details
 * ControllertoESM
 * ESMtoESMConnection
 * ESMtoControllerLocal
 * ESMtoControllerAlternate
 * Information
 */
public class CableConnections
{    
    // phyIDs and other static values
    final static int PHY_ID_12 =12;
    /**
     * The phy ID bounds form inclusive ranges of four, such as 12..15, 16..19 and 20..23. The
     * getPortNumberFor* methods use these ranges to map a phy to port "1", "2" or "3".
     */
    final static int PHY_ID_15 =15;
    final static int PHY_ID_16 =16;
    final static int PHY_ID_19 =19;
    final static int PHY_ID_20 =20;
    final static int PHY_ID_23 =23;
    final static int PHY_ID_24 =24;
    final static int PHY_ID_27 =27;
    final static int PHY_ID_28 =28;
    final static int PHY_ID_31 =31;
    final static int PHY_ID_32 =32;
    final static int PHY_ID_35 =35;
    /**
     * Placed before each ESM hop that buildPortConnections appends to a chained connection string.
     */
    final static String SEPRATOR =" >> ";
    /**
     * These port labels are returned by getPortNumberForWembley, getPortNumberForCamden and
     * getPortNumberForEbbets when a phy falls in one of their ranges.
     */
    final static String PORT_1 ="1";
    final static String PORT_2 ="2";
    final static String PORT_3 ="3";
    
    /**
     * These labels are returned by getMisWire. MISWIRED_NONE is also the default, and
     * getMisWiredType compares against it case-insensitively to decide whether to check the
     * far-end port.
     */
    final static String MISWIRED_NONE = "None";
    final static String MISWIRED_ESM = "Esm";
    final static String MISWIRED_DRIVEPORT = "Drive Port";
    final static String MISWIRED_HOSTPORT = "Host Port";
    final static String MISWIRED_TOPOLOGY = "Topology";
    

	// Columns in the connections table for SOYUZ platforms.
	public static final int[] CONNECTIONS_COLUMNS_SOYUZ_WIDTHS = { 30, 30, 30 };
	/**
	 * Matches the three entries in each row that getSasConnection returns.
	 */
	public static final int CONNECTIONS_NUMBER_OF_COLUMNS_SOYUZ = 3;

    // private class variables.
    private StorageArrayInfo m_StorageArrayInfo = null;

    /**
     * Constructor
     * @param storageArrayInfo
     */
    public CableConnections(StorageArrayInfo storageArrayInfo)
    {
        // Every method dereferences this reference, so constructing with null only fails later, as
        // a NullPointerException on the first call.
        m_StorageArrayInfo = storageArrayInfo;    
    }

    
    /** 
     * For cabling view, this would just give the string to be shown in the UI.
     * 
     */
    public ArrayList<String[]> getSasConnection()
    {
    	// Works in two passes: first the controller drive ports, then the ESM expander ports tray
    	// by tray. Rows are appended in that order, and each row has exactly three entries.
    	ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
    	TrayInfo[] trays             = m_StorageArrayInfo.getTrayInfos();
    	SasInterface[]  drivePorts   = null;
    	SasPort sasPort = null;
    	SasPort attachedPort =null;
    	SasAttachedDeviceTypeData attachedDevice =null;
    	SasExpanderInfo[] expanders = null;    
    	int ioInterfaceType = 0;
    	int devType = 1;
    	ArrayList<String[]> connectionList = new ArrayList<String[]>();
    	String [] connections = null;
    
    	
    	// Controller pass: each qualifying drive port yields exactly one row, whatever it is
    	// attached to.
    	for(ControllerInfo controller : controllerInfos )
    	{
    	    // Keeps only SAS interfaces whose IOC port is in mode 3. A controller with none is
    	    // skipped and adds no rows.
    	    drivePorts = getSASExpansionPorts(controller.getDriveInterfaces());
    	    if(drivePorts == null || drivePorts.length <=0)
    	        continue;
    	    
        	for(SasInterface drivePort : drivePorts)
        	{
        		sasPort = drivePort.getIocPort();
        	    // The attached device type picks how the second column is built. Types 4 and 5
        	    // both go through getCtrltoCtrlAttachedPort, but with the local or the alternate
        	    // controller ref respectively.
        	    attachedDevice = sasPort.getAttachedDevice().getSasAttachedDeviceData();
        	    devType = attachedDevice.getType().getValue();
        	    // 3: ESM, 5: alternate controller, 4: local controller, 6: host port
        		if(devType == 3)        		
        		    connections = getCtrltoESMAttachedPort(drivePort,controller);
        		else if(devType == 5)        	            
        		    connections = getCtrltoCtrlAttachedPort(drivePort,attachedDevice.getAlternateController());
        		else if(devType == 4)
        		    connections = getCtrltoCtrlAttachedPort(drivePort,attachedDevice.getLocalController());
        		else if(devType == 6)
    		    {
                    // Host-port row: the second column is fixed text. attachedPort is null here,
                    // so the miswire label reflects only the controller port.
                    connections = new String [3];
    		        connections[0] = buildCtrlPortString(sasPort, drivePort.getChannel());
    		        connections[1] = Resource.getString("CONNECTED_TO_HOST_PORT");
    		        connections[2] = getMisWiredType(sasPort,attachedPort);

    		    }
    		    else
    		    {
                    // Any device type not listed above is reported as not connected, again with
                    // the miswire label taken from the controller port alone.
                    connections = new String [3];
    		        connections[0] = buildCtrlPortString(sasPort, drivePort.getChannel());
    		        connections[1] = Resource.getString("NOT_CONNECTED");
    		        connections[2] = getMisWiredType(sasPort,attachedPort);
    		    }
        		
                // The row is added regardless of which branch built it.
                connectionList.add(connections);
                
                // These references are cleared before the next port so no value carries over
                // between iterations.
                sasPort = null;
                attachedPort = null;
                attachedDevice = null;
        	}
    	}

    	// ESM pass: walks every tray, and within each tray every ESM, looking at SAS expander
    	// ports.
    	for(TrayInfo tray : trays)
    	{
    	    EsmInfo[] esms = m_StorageArrayInfo.getEsmInfosForTray(tray);    	    
    	    for(EsmInfo esm : esms)
    	    {
    	        // ESMs whose interface type is not 4 are skipped entirely, together with all their
    	        // expanders.
    	        ioInterfaceType = esm.getEsmInterfaceAttributes().getIoInterfaceType().getValue();
    	        // only SAS interfaces
    	        if(ioInterfaceType != 4)
    	            continue;
                // An ESM with no expanders, or a null expander array, contributes nothing.
                expanders = m_StorageArrayInfo.getSasExpandersForEsm(esm.getEsmRef());
                
                if(expanders == null || expanders.length <=0)                
                    continue;

                for(SasExpanderInfo sasExpander : expanders )
                {
                    SasPort[] sasPorts = sasExpander.getExpanderPorts();
                    // An index loop is used because getESMtoESMAttachedPort passes the port's
                    // position to getSasExpanderAtPort to find the expander on the other end.
                    for(int index=0; index< sasPorts.length; index++)
                    {
                        // A null result means the port is not attached to an expander, or the
                        // attached expander has no parent ESM, so no row is added. Both ESMs in a
                        // cable pair are visited, so one link can produce a row from each end.
                        connections = getESMtoESMAttachedPort(sasPorts[index],sasExpander,index,tray.getType().getValue());
                        if(connections != null )
                            connectionList.add(connections);
                    }
                }    	        
    	    }
    	}   
    	
        // The list is empty when there are no qualifying controller ports and no ESM-to-ESM links.
        return connectionList;
    }
    
    
    /**
     * This is for drwing mode where, we need connection string for the sas expander.
     * because of the code reusablity this is also used to gather connection string of conroller
     * 
     */
    public String getConnectionString(SasPort sasPort)
    {
        // Returns an empty string unless the port is attached to an expander. Otherwise it returns
        // the port label followed by one SEPRATOR-prefixed segment per ESM expander reached
        // through the chain.
        StringBuilder connectionString = new StringBuilder();
        SasExpanderInfo attachedExpanderInfo = null;
        // This lookup is done only to get the channel number for the first label, and it happens
        // before the type check below.
        ChannelPortInfo channelPortInfo = m_StorageArrayInfo.getChannelPortInfoFor(sasPort.getChannelPortRef());
    
        if(sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 3)
            return connectionString.toString();
        
        connectionString.append(buildCtrlPortString(sasPort,channelPortInfo.getChannel()));
        // The expander on the far side of the cable starts the chain that buildConnectionString
        // walks.
        attachedExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(sasPort.getAttachedDevice().getSasAttachedDeviceData().getExpander());
        buildConnectionString(attachedExpanderInfo, sasPort,connectionString);
        
        return connectionString.toString();
    }

    /**
     * Follows the chain of ESM expanders attached to the port and appends each hop.
     */
    private void buildConnectionString(SasExpanderInfo attachedExpanderInfo, SasPort sasPort,StringBuilder connectionString)
    {
        // Recursive: each call appends one hop, then recurses through that expander's out port.
        // Recursion stops when there is no expander, the port is not attached to an expander, no
        // in-port on the far expander points back, there is no out port, or the out port's device
        // is not an expander.
        SasPort attachedInPort = null;
        SasPort attachedOutPort = null;
        SasAttachedDeviceTypeData attachedDevice = null;
        
        if(attachedExpanderInfo == null )
            return;
       
        if(!(sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 3))
            return;
        
        // Finds the port on the far expander whose attached device is this port's parent. That
        // port is where the cable enters the expander.
        attachedInPort = getAttachedPort(sasPort.getParent(),attachedExpanderInfo);
        if(attachedInPort == null)
            return;
        
        // Appends this expander's hop and returns its first mode-3 port, or null if it has none.
        // That port is where the chain continues.
        attachedOutPort = buildPortConnections(attachedExpanderInfo,attachedInPort,connectionString);
                
        if(attachedOutPort != null)
        { 
            attachedDevice = attachedOutPort.getAttachedDevice().getSasAttachedDeviceData();
            // Only an out port leading to another expander continues the chain. The out port then
            // becomes the starting port for the next level.
            if(attachedDevice.getType().getValue() == 3)
            {
                SasExpanderInfo esmExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(attachedDevice.getExpander());
                buildConnectionString(esmExpanderInfo,attachedOutPort,connectionString);
            }
        }
        else if(attachedOutPort == null)
        {
            return;
        }  
    }
    
    /**
     * The hop text names both the in-port and the out-port only when the out-port leads to another
     * expander. Otherwise it names only the in-port, which marks the end of the chain. The out
     * port is returned either way so the caller can decide whether to recurse.
     */
    private SasPort buildPortConnections(SasExpanderInfo expanderInfo, SasPort attachedInPort, StringBuilder connectionString)
    {
        SasPort attachedOutPort = null;
        SasAttachedDeviceTypeData attachedDevice = null;
        
        if(expanderInfo == null)
            return attachedOutPort;
        
        // getOutPort returns the first mode-3 port in array order.
        attachedOutPort = getOutPort(expanderInfo);

        if(attachedOutPort != null)
        { 
            attachedDevice = attachedOutPort.getAttachedDevice().getSasAttachedDeviceData();
            if(attachedDevice.getType().getValue() == 3)
            {
                connectionString.append(SEPRATOR);
                connectionString.append(getESMPortString(attachedInPort,attachedOutPort,expanderInfo));
            }
            else
            {
                connectionString.append(SEPRATOR);
                connectionString.append(getESMPortString(attachedInPort,null,expanderInfo));
            }
        }
        else
        {
            connectionString.append(SEPRATOR);
            connectionString.append(getESMPortString(attachedInPort,null,expanderInfo));
        }
        return attachedOutPort;
    }
    
    /**
     * Formats one expander hop with its tray name and port names. It returns null when the
     * expander has no parent ESM, and also when both ports are null.
     */
    private String getESMPortString(SasPort inPort, SasPort outPort,SasExpanderInfo expanderInfo)
    {
        String inPortName = null;
        String outPortName = null;
        EsmInfo esm = expanderInfo.getParentEsm();
        
        if(esm == null)
            return null;
        
        // The tray name is the name of the ESM's parent.
        String trayName = esm.getParent().getName();
        
        // Each port name combines the ESM position name with the port's mode and number. The port
        // number depends on the expander's tray type, so the same phy can give a different number
        // in a different tray type.
        if(inPort != null)
            inPortName= MessageFormat.format(Resource.getString("ESM"),esm.getPositionName(), getChannelPortName(inPort, getTrayType(expanderInfo)));
        
        if(outPort != null)
            outPortName=MessageFormat.format(Resource.getString("ESM"),esm.getPositionName(), getChannelPortName(outPort, getTrayType(expanderInfo)));      
        
        // With both ports present the two-port template is used. With only one port present the
        // one-port template is used with that port's name.
        if(inPort != null && outPort != null)
        {
            return MessageFormat.format(Resource.getString("TWO_PORT_CONNECTION"),trayName,inPortName,outPortName);
        }
        else if(inPort != null && outPort == null)
        {
            return MessageFormat.format(Resource.getString("ONE_PORT_CONNECTION"),trayName,inPortName);
        }
        else if(inPort == null && outPort != null)
        {
            return MessageFormat.format(Resource.getString("ONE_PORT_CONNECTION"),trayName,outPortName);
        }
        else
            return null;    
    }
    /**
     * Only the first mode-3 port in array order is returned, even if the expander has more than
     * one. It returns null when there is none.
     */
    private SasPort getOutPort(SasExpanderInfo expanderInfo)
    {
        SasPort[] sasPorts = expanderInfo.getExpanderPorts();
        
        for(SasPort sasPort : sasPorts)
        {
            // 3: external out
            if(sasPort.getPortMode().getValue() == 3)
                return sasPort;
        }
        
        return null;
    }
    
    /**
     * For the second column, this tries each expander of the given controller in turn. It stops at
     * the first one that has a port attached back to this port's parent. If none matches, or there
     * are no expanders, the text is UNABLE_TO_RETRIEVE_INFO. Both columns use the interface's
     * channel number.
     */
    private String[] getCtrltoCtrlAttachedPort(SasInterface sasInterface,ControllerRef controller)
    {
    
        String connection [] = null;
        SasPort sasPort = null;
        SasPort attachedPort = null;
        SasExpanderInfo [] expanders = null;
               
        sasPort = sasInterface.getIocPort();
        connection = new String [3];
        connection[0] = buildCtrlPortString(sasPort, sasInterface.getChannel());
	    // The expander list is looked up by controller ref, which is the local or alternate
	    // controller taken from the attached-device data.
	    expanders = m_StorageArrayInfo.getSasExpandersForController(controller);
	    if(expanders.length > 0)
	    {
            for(SasExpanderInfo expander : expanders)
            {
        		attachedPort = getAttachedPort(sasPort.getParent(),expander);
        		if (attachedPort != null)
        		{
        	        connection[1] = buildCtrlPortString(attachedPort, sasInterface.getChannel());		    
        	        break;
        		}
        		else
        		    connection[1] = Resource.getString("UNABLE_TO_RETRIEVE_INFO");
            }		        
	    }
	    else 
	        connection[1] = Resource.getString("UNABLE_TO_RETRIEVE_INFO");

	    // attachedPort stays null when nothing matched, so only the local port's miswire code is
	    // considered in that case.
	    connection[2]=getMisWiredType(sasPort,attachedPort);
	    return connection;
    }
    
    /**
     * First tries to resolve the ESM side from the expander named in the attached-device data.
     * When that expander is unknown, it falls back to scanning every ESM for a port that points
     * back at this controller on the same channel.
     */
    private String[] getCtrltoESMAttachedPort(SasInterface sasInterface, ControllerInfo controller)
    {
    
        String connection [] = null;
        SasPort sasPort = null;
        SasPort attachedPort = null;
        SasExpanderInfo expander = null;
        SasAttachedDeviceTypeData attachedDevice = null;
               
        sasPort = sasInterface.getIocPort();
        attachedDevice = sasPort.getAttachedDevice().getSasAttachedDeviceData();
        connection = new String [3];
        connection[0] = buildCtrlPortString(sasPort, sasInterface.getChannel());
        
	    // A null expander here sends control to the getESMtoCtrlPort fallback, rather than
	    // reporting failure right away.
	    expander = m_StorageArrayInfo.getSasExpanderFor(attachedDevice.getExpander());
	    if(expander != null)
	    {
    		attachedPort = getAttachedPort(sasPort.getParent(),expander);
    		if (attachedPort != null)
    		{
    	        // The ESM label uses the tray type of the expander's parent drawer or ESM, because
    	        // port numbers depend on it.
    	        connection[1] = buildESMConnectionString(attachedPort,getTrayType(expander));		        
    		}
    		else
    	        connection[1] = Resource.getString("UNABLE_TO_RETRIEVE_INFO");
	    }
	    else //there is no expander data then on ESM side use the logical config to base which port its connected to.
	    {
	        // The fallback returns the first matching ESM port's label, or null when no ESM port
	        // matches the controller ref and channel.
	        String attachedPortString  = getESMtoCtrlPort(controller.getControllerRef(), sasPort);
	        if(attachedPortString != null)
	        {
	            connection[1] = attachedPortString;
	        }
	        else
	            connection[1] = Resource.getString("UNABLE_TO_RETRIEVE_INFO");      
	        
	    }
	    // On the fallback path attachedPort is still null, so the miswire label comes from the
	    // controller port alone.
	    connection[2] = getMisWiredType(sasPort,attachedPort);
	    return connection;
    }
    
    /**
     * Returns null unless the port is attached to an expander that has a parent ESM. The first
     * column uses the caller's tray type, and the second uses the tray type of the attached
     * expander.
     */
    private String[] getESMtoESMAttachedPort(SasPort sasPort, SasExpanderInfo expander,int index,int trayType)
    {    
        String connection [] = null;
        SasPort attachedPort = null;
        SasExpanderInfo attachedExpander = null;
        int devType = sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue();        
 
        if(devType != 3)
            return connection;
     
        // The attached expander is resolved from this port's position in the expander's port
        // array.
        attachedExpander = expander.getSasExpanderAtPort(index,m_StorageArrayInfo);
        if (attachedExpander == null || attachedExpander.getParentEsm() ==null )
            return connection;
        
        connection = new String [3];
        connection[0] = buildESMConnectionString(sasPort,trayType);        
        // The port on the attached expander that points back at this port's expander gives the
        // far-end label.
        attachedPort = getAttachedPort(sasPort.getParent(),attachedExpander);
        if (attachedPort != null)
        {
            connection[1] = buildESMConnectionString(attachedPort,getTrayType(attachedExpander));
        }
        else
            connection[1] = Resource.getString("UNABLE_TO_RETRIEVE_INFO");
     
        connection[2] = getMisWiredType(sasPort,attachedPort);
        return connection;
    }
    
    /**
     * The start port's miswire code takes priority, and the end port is checked only when the
     * start reports None. A null start yields None. For example, start code 0 and end code 4 give
     * "Esm", while start code 2 and end code 4 give "Host Port".
     */
    private String getMisWiredType(SasPort startPort,SasPort endPort)
    {
        String isMisWired = MISWIRED_NONE;
        
        if(startPort != null )            
        {
            isMisWired = getMisWire(startPort);
       
            if(isMisWired.equalsIgnoreCase(MISWIRED_NONE))
            {
                if(endPort!=null)
                    isMisWired = getMisWire(endPort);
            }
        }
        
        return isMisWired;
    }
    
    private String getMisWire(SasPort port)
    {
        String isMisWired = MISWIRED_NONE;

        // Codes 3 and 5 both map to "Drive Port". Any code not listed, including 0, maps to
        // "None".
        switch(port.getMiswireType().getValue())
        {                   
            case 1:
                isMisWired = MISWIRED_TOPOLOGY;
                break;
            case 2:
                isMisWired = MISWIRED_HOSTPORT;
                break;
            case 3:
            case 5:
                isMisWired = MISWIRED_DRIVEPORT;
                break;
            case 4:
                isMisWired = MISWIRED_ESM;
                break;
            default:
                isMisWired = MISWIRED_NONE;
                break;            
        }
        return isMisWired;
    }
    
    private int getTrayType(SasExpanderInfo expander)
    {
        int trayType = 0;
        
        // A parent type that is neither 4 nor 3 leaves the result at 0. getPortNumber then treats
        // 0 as an unknown tray type.
        int expanderParentType = expander.getParent().getExpanderParentType().getValue();
        // 4: drawer expander, 3: ESM expander
        if(expanderParentType == 4)
        {
            trayType = expander.getParentDrawer().getLocationInfo().getTrayInfo().getType().getValue();
        }
        else if(expanderParentType == 3)
        {
            trayType = expander.getParentEsm().getLocationInfo().getTrayInfo().getType().getValue();
        }
                        
        return trayType;
    }
 
    /**
     * get EnclosureSAS port number which has connection to Controller. 
     * we get the phyIDs and decide the port number.
     * 
     */  
    private String getPortNumber(SasPhy [] sasPhys,int trayType)
    {
        // Picks the phy-range table for the tray type. Types 17 and 19 share one table, and 18 and
        // 20 share another. Any other type, including 0 from getTrayType, is logged as SEVERE and
        // returns NOT_AVAILABLE.
        String channel = Resource.getString("NOT_AVAILABLE"); 
        switch(trayType)
        {
            case 17:
            case 19:
                channel = getPortNumberForEbbets(sasPhys);
                break;
            case 18:
            case 20:                
                channel = getPortNumberForCamden(sasPhys);
                break;
            case 23:
                channel = getPortNumberForWembley(sasPhys);
                break;
            default: 
                Trace.getComponent(79).println(Level.SEVERE, "IOInterfacesUtils.invalid tray type.", new Object[0]);                            
        }
        return channel;
    }

    /**
     * The first phy in array order that falls in a range decides the result, and phys outside all
     * ranges are skipped. The ranges are 20..23 for port 1, 24..27 for port 2 and 28..31 for port
     * 3. For example, phys [5, 26] give "2". An empty array or no hit returns NOT_AVAILABLE.
     */
    private String getPortNumberForWembley(SasPhy[] sasPhys)
    {
        int sasphyID = 0;  
        for(SasPhy sasPhy : sasPhys)
        {
            sasphyID = sasPhy.getPhyIdentifier();
            if((sasphyID >= PHY_ID_20) && (sasphyID <= PHY_ID_23))
                return PORT_1;
            else if((sasphyID >= PHY_ID_24) && (sasphyID <= PHY_ID_27))
                return PORT_2;  
            else if((sasphyID >= PHY_ID_28) && (sasphyID <= PHY_ID_31))
                return PORT_3;  
        }        
        return Resource.getString("NOT_AVAILABLE");
    }
    /**
     * Same first-match scan, with the ranges shifted up: 24..27 for port 1, 28..31 for port 2 and
     * 32..35 for port 3. For example, phy 24 gives "1" here but "2" in getPortNumberForWembley.
     */
    private String getPortNumberForCamden(SasPhy[] sasPhys)
    {
        int sasphyID =0;  
        for(SasPhy sasPhy : sasPhys)
        {
            sasphyID = sasPhy.getPhyIdentifier();
            if((sasphyID >= PHY_ID_24) && (sasphyID <= PHY_ID_27))
                return PORT_1;
            else if((sasphyID >= PHY_ID_28) && (sasphyID <= PHY_ID_31))
                return PORT_2;  
            else if((sasphyID >= PHY_ID_32) && (sasphyID <= PHY_ID_35))
                return PORT_3;  
        }        
        return Resource.getString("NOT_AVAILABLE");
    }
    /**
     * Same first-match scan, with the lowest ranges: 12..15 for port 1, 16..19 for port 2 and
     * 20..23 for port 3. For example, phy 21 gives "3" here but "1" in getPortNumberForWembley.
     */
    private String getPortNumberForEbbets(SasPhy[] sasPhys)
    {
        int sasphyID =0;  
        for(SasPhy sasPhy : sasPhys)
        {
            sasphyID = sasPhy.getPhyIdentifier();
            if((sasphyID >= PHY_ID_12) && (sasphyID <= PHY_ID_15))
                return PORT_1;
            else if((sasphyID >= PHY_ID_16) && (sasphyID <= PHY_ID_19))
                return PORT_2;  
            else if((sasphyID >= PHY_ID_20) && (sasphyID <= PHY_ID_23))
                return PORT_3;  
        }        
        return Resource.getString("NOT_AVAILABLE");
    }

    
    /**
     * Modes 2 and 3 produce the in or out label together with the phy-derived port number. Every
     * other mode returns NOT_AVAILABLE without computing a number.
     */
    private String getChannelPortName(SasPort sasPort,int trayType)
    {   
        switch(sasPort.getPortMode().getValue())
        {
            case 2:
                return MessageFormat.format(Resource.getString("SAS_PORT"),Resource.getString("SAS_PORT_MODE_EXTERNAL_IN"),getPortNumber(sasPort.getSasPhys(), trayType));
            case 3:
                return MessageFormat.format(Resource.getString("SAS_PORT"),Resource.getString("SAS_PORT_MODE_EXTERNAL_OUT"),getPortNumber(sasPort.getSasPhys(), trayType));
        }
       return Resource.getString("NOT_AVAILABLE");
    }
    /**
     * Scans SAS ESM expander ports across all trays for one attached to the given controller, as
     * either the local or the alternate controller. The port's attached-device channel must also
     * equal the controller port's channel. The first match in tray, ESM, expander and port order
     * is returned, and null if there is none.
     */
    private String getESMtoCtrlPort(ControllerRef controller,SasPort port)
    {         
        TrayInfo[] trays = m_StorageArrayInfo.getTrayInfos();
        ControllerRef alternateController = null;
        ControllerRef localController = null;        
        SasAttachedDeviceTypeData attachedDevice =null;
        int devType = 1;

        for(TrayInfo tray : trays)
        {
            EsmInfo[] esms = m_StorageArrayInfo.getEsmInfosForTray(tray);
            for(EsmInfo esm : esms)
            {
                IOInterfaceType interfaceType = esm.getEsmInterfaceAttributes().getIoInterfaceType();
                if(interfaceType.getValue()!= 4)
                    continue;
                
                SasExpanderInfo [] expanders = m_StorageArrayInfo.getSasExpandersForEsm(esm.getEsmRef());    
        	    if(expanders == null || expanders.length <=0)                
                    continue;
                
                for(SasExpanderInfo sasExpander : expanders)
        		{
        			SasPort[] sasPorts = sasExpander.getExpanderPorts();
        			for(SasPort sasPort : sasPorts)
        			{
        				attachedDevice = sasPort.getAttachedDevice().getSasAttachedDeviceData();	
        				devType = attachedDevice.getType().getValue();
        				if(devType == 5)
        				{
        				    alternateController = attachedDevice.getAlternateController() ;
        				    // Ref tokens are arrays, so Arrays.equals compares their contents. A
        				    // plain == would compare only identity.
        				    if(Arrays.equals(alternateController.getRefToken(), controller.getRefToken()) 
        				            && port.getAttachedDevice().getChannel() == sasPort.getAttachedDevice().getChannel())
        			            return buildESMConnectionString(sasPort,getTrayType(sasExpander));   
        				}
        				else if(devType == 4)
        				{
        				    localController = attachedDevice.getLocalController() ;
        				    if(Arrays.equals(localController.getRefToken(), controller.getRefToken()) 
        				            && port.getAttachedDevice().getChannel() == sasPort.getAttachedDevice().getChannel())
        			            return buildESMConnectionString(sasPort,getTrayType(sasExpander));   
        				}        				    
        			}	
        		}
            }
         }
      return null;
    }
    
    /**
     * Builds the label for a controller-side port. Modes 2 and 3 get the in and out labels, and
     * any other mode is logged as SEVERE and labelled unknown. MessageFormat formats the int
     * channel as a number using the default locale, so a value such as 1000 would show with
     * grouping, for example "1,000".
     */
    private String buildCtrlPortString(SasPort sasPort, int channel)
    {
   
        switch(sasPort.getPortMode().getValue())
        {
            case 2:
                return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"),getParent(sasPort.getParent()),Resource.getString("SAS_PORT_MODE_EXTERNAL_IN"),channel);
            case 3:
                return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"),getParent(sasPort.getParent()),Resource.getString("SAS_PORT_MODE_EXTERNAL_OUT"),channel);
            default:
                Trace.getComponent(79).println(Level.SEVERE, "IOInterfacesUtils. invalid sas port mode.", new Object[0]);    
                return MessageFormat.format(Resource.getString("CTRL_CONNECTION_STRING"),getParent(sasPort.getParent()),Resource.getString("SAS_PORT_MODE_UNKNOWN"),channel);
        } 
    }
    
    /**
     * The label combines the port's parent, which is the ESM name, with the mode and phy-derived
     * port number for the given tray type.
     */
    private String buildESMConnectionString(SasPort sasPort,int trayType)
    {
        return MessageFormat.format(Resource.getString("ESM_CONNECTION_STRING"),getParent(sasPort.getParent()),getChannelPortName(sasPort,trayType));
    }

    /**
     * Finds the port on attachedExpander whose attached device is portProvider. portProvider is
     * read before attachedExpander is checked for null, so it must not be null. A provider type
     * other than 1 or 3 returns null.
     */
    private SasPort getAttachedPort(SasPortProviderDevice portProvider,SasExpanderInfo attachedExpander)
    {        
        ControllerRef controllerRef = null;
        ComponentRef componentRef = null;
        SasAttachedDeviceTypeData attachedData = null;
        int devType = 1;  
        int parentType = portProvider.getType().getValue();
        
        if(attachedExpander == null)
            return null;
        
        // 1: controller, 3: expander
        if(parentType == 1)                
        {
            controllerRef = portProvider.getController();
        }
        else if(parentType == 3)                
        {
            componentRef = portProvider.getExpander();
        }
        else return null;
        
	    // Ports are scanned in array order, and the first match is returned.
	    SasPort[] sasPorts = attachedExpander.getExpanderPorts();	    
		for(SasPort sasPort1 : sasPorts)
		{
		    devType = sasPort1.getAttachedDevice().getSasAttachedDeviceData().getType().getValue();		    
		    attachedData = sasPort1.getAttachedDevice().getSasAttachedDeviceData();
		    switch(devType)
		    {
                case 3: 
		            // componentRef is set only for an expander provider, so a controller provider
		            // can never match through an expander-attached port.
		            if(componentRef != null && (Arrays.equals(attachedData.getExpander().getRefToken(), componentRef.getRefToken())))
		            {
		                return sasPort1;
		            }
		            break;
		        // Types 4 and 5 compare the local and the alternate controller ref respectively,
		        // and both apply only when the provider is a controller.
		        case 4:
		            if(controllerRef != null && 
		                    (Arrays.equals(attachedData.getLocalController().getRefToken(), controllerRef.getRefToken())))
		            {
		                return sasPort1;
		            }      
		            break; 
                case 5:
                    if(controllerRef != null && 
                            (Arrays.equals(attachedData.getAlternateController().getRefToken(), controllerRef.getRefToken())))
                    {
                        return sasPort1;
                    }                                               
                    break;  
                // Other attached device types are logged as SEVERE, and the scan continues with
                // the next port.
                default:
                    Trace.getComponent(79).println(Level.SEVERE, "IOInterfacesUtils. invalid attached device type object.", new Object[0]);  		            
		    }	
		}                 
        return null; 
	}
    
    private String getParent(SasPortProviderDevice portProvider)
    {       
        // A controller or expander that cannot be found also leaves this NOT_AVAILABLE value in
        // place.
        String parentString = Resource.getString("NOT_AVAILABLE");
        ControllerInfo controller = null;
        SasExpanderInfo expanderInfo = null;
        switch(portProvider.getType().getValue())
        {                    
            case 1:
                // A controller provider is named by its slot name through the SAS_CONTROLLER
                // template.
                controller = m_StorageArrayInfo.getControllerInfoFor(portProvider.getController());
                if(controller != null)
                {
                    parentString = MessageFormat.format(Resource.getString("SAS_CONTROLLER"), controller.getControllerSlotName());
                }
                break;
            case 3:                
                // An expander provider is named by its parent ESM, and only when both the expander
                // and that ESM are found.
                expanderInfo = m_StorageArrayInfo.getSasExpanderFor(portProvider.getExpander());
                if(expanderInfo != null && expanderInfo.getParentEsm() != null)
                {               
                    parentString = expanderInfo.getParentEsm().getESMName();
                }
                break;
            default://neither a controller nor an expander, so there is no parent to name
                parentString = Resource.getString("NOT_AVAILABLE");
                break;
        }
        return parentString;    
    }
    
    /**
     * Returns an empty array, never null, when no interface qualifies. The order of the drive
     * interfaces is kept.
     */
    private SasInterface[] getSASExpansionPorts(IOInterfaceTypeData[] driveInterfaces)
    {
        ArrayList<SasInterface> sasInterfaceList = new ArrayList<SasInterface>();
        for(IOInterfaceTypeData driveInterface : driveInterfaces)
        {
            if(driveInterface.getInterfaceType().getValue() == 4)
            {
                // Only type-4 interfaces are read as SAS. Of those, only the ones whose IOC port
                // is in mode 3 are kept.
                SasInterface sas =driveInterface.getSas();
                if(sas.getIocPort().getPortMode().getValue() == 3)
                    sasInterfaceList.add(sas);
            }
        }
        return sasInterfaceList.toArray(new SasInterface[sasInterfaceList.size()]);
    }


}
