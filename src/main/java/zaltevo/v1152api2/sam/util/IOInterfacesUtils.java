/*
 * Builds the text rows for the IO interfaces connection tables of a storage array, and lists the
 * SAS drive ports reachable from the controllers. getConnectionsInfo visits every ESM of every
 * tray that has ESMs. Type 2 ESMs get one row each, describing the ESM and its controller channel
 * port. Type 4 ESMs feed getEsmSasPorts, and the ports it finds are then chained per controller by
 * getAllEsmSasPaths, findEsmPath and getSasConnectionPath into from/to rows, which removeDuplicate
 * then filters. EsmSasPortInfo carries one ESM expander port and what it is attached to between
 * these steps, caching channel port lookups.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1152api2.sam.jal.ChannelPortInfo;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.EsmInfo;
import zaltevo.v1152api2.sam.jal.LocationInfo;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.ManagementObjectVersion;
import zaltevo.v1152api2.sam.jal.SasExpanderInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.TrayInfo;
import zaltevo.v1152api2.symbol.ComponentRef;
import zaltevo.v1152api2.symbol.Convert;
import zaltevo.v1152api2.symbol.IOInterfaceTypeData;
import zaltevo.v1152api2.symbol.SasAttachedDevice;
import zaltevo.v1152api2.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1152api2.symbol.SasExpander;
import zaltevo.v1152api2.symbol.SasPort;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Holds only static members; the private constructor below blocks instantiation.
 */
public class IOInterfacesUtils {
	// constants used to determine best column widths for the IO Interfaces table displays
    final static int[] CONNECTIONS_COLUMNS_WIDTHS_SAS = { 30,30 }; 
    final static int[] CONNECTIONS_COLUMNS_WIDTHS_FC = { 30,30,30 };
    final static int[] CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS = { 30,30,30,30 };
    /**
     * Column counts that match the width arrays above: 2 cells per SAS row, 3 per FC row, and 4
     * when the trunking column is added; getConnectionsInfo uses the same counts as literals.
     */
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_2 = 2;
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_3 = 3;
    static final int CONNECTIONS_NUMBER_OF_COLUMNS_TRUNK_CAPABLE = 4;
    
    /**
     * Private so the class is used only through its static methods.
     */
    private IOInterfacesUtils()
    {
    }
	
	/**
	 * Returns drive expander ports which are accessible to a given controller via drive expansion ports
	 * or controller drive ports . The list returned to the caller is of type ExpansionPortWrapper.
	 * The list will be empty if there are no usable expansion ports.
	 */
	public static List<ExpansionPortWrapper> getSasDriveInterfacesForController( StorageArrayInfo _info, ControllerInfo _contrObj )
	{
		// Expander ports are appended first, then controller drive ports, and nothing here removes
		// duplicates; getSasDriveInterfaces does that across controllers.
		ArrayList<ExpansionPortWrapper> expansionPortWrapperList = 
			new ArrayList<ExpansionPortWrapper>();
	    	    
	    // get drive expansion ports for the controller
	    SasExpander[] expanders = _info.getSasExpandersForController( _contrObj.getControllerRef() );
	    // Only expanders that the array reports for this controller's reference are visited. Of
	    // their ports, only those whose port mode value is exactly 3 are kept.
	    for( SasExpander expander : expanders ) {
			SasPort [] ports = expander.getExpanderPorts();
			for( SasPort port : ports ) {
				// only look at expander ports in port mode 3
			    if( port.getPortMode().getValue() == 3 )
			        expansionPortWrapperList.add( new ExpansionPortWrapper( port, _info ));
				}
		}
				    
	    // check controller ports which support SAS drives
	    IOInterfaceTypeData [] ifTypeData = _contrObj.getDriveInterfaces();
	    for (IOInterfaceTypeData data : ifTypeData) {
			// Only drive interfaces with type value 4 are examined, and getSas() is read on those
			// entries without a null check.
			if( data.getInterfaceType().getValue() == 4 )
			{
				// Here both port mode 1 and port mode 3 qualify, unlike the expander ports above,
				// which accept mode 3 only.
				int sasPortMode = data.getSas().getIocPort().getPortMode().getValue();
			      
				// only add if port is in port mode 1 or 3
	            if ((sasPortMode == 1) ||
	                (sasPortMode == 3))
	            {
	            	// The wrapper is built from the controller's SAS interface data rather than
	            	// from a SasPort, using the other ExpansionPortWrapper constructor.
	            	expansionPortWrapperList.add( new ExpansionPortWrapper( data.getSas(), _info ));
	            }
			}
	    }
	    
	    return expansionPortWrapperList;
	}
	
	/**
	 * Returns SAS drive interfaces for an array. The list will be empty
	 * if there are none.
	 */
	public static List<ExpansionPortWrapper> getSasDriveInterfaces( StorageArrayInfo _info )
	{
	 	// Controllers are picked by physical slot: slot 1 goes to c0 and slot 2 to c1. Controllers
	 	// in any other slot are ignored, and if two report the same slot, the later one in the
	 	// array wins.
	 	zaltevo.v1152api2.sam.jal.ControllerInfo c0 = null;
	 	zaltevo.v1152api2.sam.jal.ControllerInfo c1 = null;
	 	zaltevo.v1152api2.sam.jal.ControllerInfo [] controllers = _info.getControllerInfos();
	 	
	 	List<ExpansionPortWrapper> expansionPortWrapperListBController0 = null;
	 	List<ExpansionPortWrapper> expansionPortWrapperListBController1 = null;
	 	List<ExpansionPortWrapper> expansionPortWrapperList = new ArrayList<ExpansionPortWrapper>();
	 	
	 	// extract branches for each controller
	 	for( int i = 0; i < controllers.length ;i++ ) {
	 		if( controllers[ i ].getPhysicalLocation().getSlot() == 1 )
	 			c0 = controllers[ i ];
	 		else if( controllers[ i ].getPhysicalLocation().getSlot() == 2 )
	 			c1 = controllers[ i ];
	 		}
	 	
	 	// A missing controller leaves its list null, so the merge below skips it instead of
	 	// failing.
	 	if( c0 != null )
	 		expansionPortWrapperListBController0 = new ArrayList<ExpansionPortWrapper>( getSasDriveInterfacesForController( _info, c0 ));
	 	
	 	if( c1 != null )
	 		expansionPortWrapperListBController1 = new ArrayList<ExpansionPortWrapper>( getSasDriveInterfacesForController( _info, c1 ));
	 	
	 	// All of controller 0's ports go in first, even duplicates within its own list. A
	 	// controller 1 port is added only if contains, which relies on
	 	// ExpansionPortWrapper.equals, finds no match. So a port visible to both controllers
	 	// appears once, at controller 0's position.
	 	if( expansionPortWrapperListBController0 != null )
	 		for( ExpansionPortWrapper port : expansionPortWrapperListBController0 )
	 		{
	 			expansionPortWrapperList.add( port );
	 		}
	 	if( expansionPortWrapperListBController1 != null )
	 		for( ExpansionPortWrapper port : expansionPortWrapperListBController1 )
	 		{
	 			if( !expansionPortWrapperList.contains( port ) )
	 				expansionPortWrapperList.add(  port );
	 		}
	 	
    	return expansionPortWrapperList;
	}
	
	
	/*
	* Method to create ESM ports list
	* @param - ESM info
	* return array of EsmSasPortInfo objects
	*/
	private static EsmSasPortInfo[] getEsmSasPorts( EsmInfo _esmInfo, StorageArrayInfo _storageArrayInfo )
	{
		// getEsmSasPorts returns null, not an empty array, in three cases: the ESM's interface
		// type is not 4, no expanders are found, or no port passes the filters. Callers must check
		// for null.
		SasExpanderInfo []sas_expanders = null;
		SasExpanderInfo sasExpanderInfo = null;
		SasExpanderInfo sasExpanderAttachedInfo = null;
		ControllerInfo attachedControllerInfo = null;
		
		SasPort sasPort = null;
		// The ESM's ref token is compared by content further down, to tell this ESM's own
		// expanders from those of other ESMs.
		ComponentRef esmRef = _esmInfo.getEsmRef();
		EsmSasPortInfo esmSasPort = null;
		ArrayList<EsmSasPortInfo> portsList = new ArrayList<EsmSasPortInfo>();
		EsmSasPortInfo[] portsArray = null;
		
		// check if ESM is SAS interface
		if( _esmInfo.getEsmInterfaceAttributes().getIoInterfaceType().getValue() != 4 )
		{
			// Logs at SEVERE level and gives up before any expander lookup.
			Trace.getComponent(79).println( Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, Esm " + _esmInfo.getPositionName() + " not SAS interface, not reporting.", new Object[0]);
			return null;
		}
		
		// get all SAS expanders attached to the given ESM
		sas_expanders = _storageArrayInfo.getSasExpandersForEsm( esmRef );
		
		// An empty expander array is handled the same as null.
		if( (sas_expanders == null) || (sas_expanders.length == 0)  )
		{
			Trace.getComponent(79).println( Level.SEVERE, "IOInterfacesUtils.getEsmSasPorts, Esm " + _esmInfo.getPositionName() + " cannot find SAS expanders.", new Object[0]);
			return null;
		}

		
		// Each port index j is classified into at most one record, and the same index j is passed
		// to the constructor so the record reads the same port again.
		for( int i=0; i < sas_expanders.length; i++ )
		{
			// get i expander info
			sasExpanderInfo = sas_expanders[i];
			// getExpanderPorts() is called on every pass, and its length bounds j both here and in
			// EsmSasPortInfo's constructor.
			for( int j=0; j< sasExpanderInfo.getExpanderPorts().length; j++ )
			{
				// get attached SAS
				sasExpanderAttachedInfo = sasExpanderInfo.getSasExpanderAtPort( j, _storageArrayInfo );
				
				// get j SAS port
				sasPort = sasExpanderInfo.getExpanderPorts()[j];

				// report ports attached to a controller's expander or to an expander of another ESM
				if( (sasExpanderAttachedInfo != null) &&
					((sasExpanderAttachedInfo.getParentController() != null) || 
					  ((sasExpanderAttachedInfo.getParentEsm() != null) && 
					   (!Arrays.equals( esmRef.getRefToken(), 
						                sasExpanderAttachedInfo.getParentEsm().getEsmRef().getRefToken() )) )
				   ) )
				{
					// First case: the port leads to an expander that has a parent controller, or
					// that belongs to a different ESM. Ref tokens are compared with Arrays.equals
					// because byte arrays' own equals compares identity. An expander of this same
					// ESM falls through to the controller lookup below.
					esmSasPort = new EsmSasPortInfo( _esmInfo, sasExpanderInfo, j, sasExpanderAttachedInfo );
					portsList.add( esmSasPort );
				}
				else
					if( (sasExpanderAttachedInfo == null) && (sasPort.getMiswireType().getValue() != 0) )
					{
						// skip ports of port type 1
						if( sasPort.getPortTypeData().getPortType().getValue() == 1 )
							continue;
						
						// skip ports whose attached device type is 2 or 1
						if( (sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 2) ||
							(sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 1) )
								continue;
						
						// Second case: no attached expander and a nonzero miswire value. The
						// record carries no attached expander or controller; ports with port type
						// 1 or attached device type 1 or 2 are dropped before this.
						esmSasPort = new EsmSasPortInfo( _esmInfo, sasExpanderInfo, j );
						portsList.add( esmSasPort );
					}
					else
					{
						// if device connected to a controller
						attachedControllerInfo = sasExpanderInfo.getControllerInfoAtPort( j, _storageArrayInfo );
						// Third case: the port is kept only if a controller is found at it.
						// Otherwise the port produces no record at all.
						if( attachedControllerInfo != null )
						{
							esmSasPort = new EsmSasPortInfo( _esmInfo, sasExpanderInfo, j, attachedControllerInfo );
							portsList.add( esmSasPort );
						}
					}
				
				// reset port
				sasPort = null;
			}
			// reset expander
			sasExpanderInfo = null;
		}
		
		// toArray fills the presized array. When the list is empty, portsArray stays null, which
		// is what the caller receives after the warning.
		if( portsList.size() > 0 )
		{
			portsArray = new EsmSasPortInfo[ portsList.size()];
			portsList.toArray( portsArray );
		}
		else
			// no useful data for the ESM
			Trace.getComponent(79).println( Level.WARNING, "IOInterfacesUtils.getEsmSasPorts, Esm " + _esmInfo.getPositionName() + " No correct SAS ports for ESM are found", new Object[0]); 
		
		return portsArray;
	}

	
	/**
	 * Method to return table connections for a storage array for the IO interfaces display.
	 * FC rows hold the tray, the ESM, the controller channel port and, for trunking capable
	 * arrays, the trunking state. SAS rows hold the two ends of each connection.
	 */
	public static ArrayList<String[]> getConnectionsInfo(StorageArrayInfo info)
	{
		// getConnectionsInfo produces String arrays of 2, 3 or 4 cells depending on the branch.
		// All text comes from Resource keys formatted with MessageFormat.
		TrayInfo[] trays = info.getTrayInfos();
		ArrayList<TrayInfo> driveTrays = new ArrayList<TrayInfo>();
		ArrayList<String[]> tableData = new ArrayList<String[]>();
		ChannelPortInfo[] channelPortInfos = 
			(ChannelPortInfo[])info.getChannelPortInfos();
		String[] rowData;
		int interfaceType = 0;
		// Read once for the whole array; it decides for every type 2 row whether a fourth trunking
		// cell exists.
		boolean isTrunkingCapable = SamUtilities.getTrunkingCapable( info );
		boolean isTrunkActive = false;
        // Collects SAS port records across all trays and ESMs, so paths can be built over the
        // whole array after the loops.
        ArrayList<EsmSasPortInfo> esmSasPortInfoList = new ArrayList<EsmSasPortInfo>();
	    
		// First pass keeps only trays that report at least one ESM; trays without ESMs never yield
		// rows.
		for (int i = 0; i < trays.length; i++){
		    if (info.getEsmInfosForTray(trays[i]).length > 0) {				   
		        driveTrays.add(trays[i]);
            }
		}
		
		// trays is replaced by the filtered array, so indexes i below refer to drive trays only.
		trays = new TrayInfo[driveTrays.size()];
		driveTrays.toArray(trays);
		
		for (int i = 0; i < trays.length; i++) {
		    EsmInfo[] esms = info.getEsmInfosForTray(trays[i]);
		    for (int k = 0; k < esms.length; k++){		       
		    	// interfaceType is overwritten for each ESM and kept after the loops. The check
		    	// after the loops therefore sees only the last ESM visited.
		    	interfaceType = esms[k].getEsmInterfaceAttributes().getIoInterfaceType().getValue();

		        // Type 2 ESMs produce exactly one row each, whether or not a channel port is
		        // found. ESM types other than 2 and 4 produce no row.
		        if (interfaceType == 2) { 
					int numberColumns;
					
					if( isTrunkingCapable )
		        		numberColumns = 4;
					else
		        		numberColumns = 3;
					
                    // A null channel port switches to the placeholder row and the diagnostic
                    // logging below.
                    final zaltevo.v1152api2.sam.jal.ChannelPortInfo esmPort = esms[k].getEsmChannelPort();
                    if( esmPort != null )
                    {
                    	rowData = new String[ numberColumns ];
                        rowData[0] = Integer.toString(trays[i].getTrayId());
                        rowData[1] = MessageFormat.format( 
                        		Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                				new Object[] {
                        			esms[k].getPositionName()
                            	} );
                        
                        rowData[2] = MessageFormat.format( 
                        		Resource.getString("TO_FC_CONTROLLER_CONNECTIONS"), 
                				new Object[] {
                        			esmPort.getChannelPortParentInfo().getPhysicalLocationString(),
                        			Integer.toString(esmPort.getChannel()),
                        			esmPort.getPortName()
                            	} );

                        // add trunking info for trunking capable arrays
        				if( isTrunkingCapable ) 				
        				{					
							// The trunk cell is chosen in order: active first, then miswired, then
							// not active. So a miswired ESM whose port reports an active trunk
							// shows as active.
							isTrunkActive = esms[k].getEsmChannelPort().getIsTrunkActive();
        					if (isTrunkActive)
        						rowData[ 3 ] = Resource.getString("TRUNK_ACTIVE");
        					else
        						if( esms[k].getTrunkMiswire() )
        							rowData[ 3 ] = Resource.getString("TRUNK_MISWIRED");
        						else
        							rowData[ 3 ] = Resource.getString("TRUNK_NOT_ACTIVE");
        				}
                    }
                    else
                    {
                    	// The placeholder row keeps the same width as a normal row, so table
                    	// columns stay aligned.
                    	rowData = new String[ numberColumns ];
						rowData[0] = Integer.toString(trays[i].getTrayId());
						rowData[1] = MessageFormat.format( 
                        		Resource.getString("FROM_FC_CONTROLLER_CONNECTIONS"), 
                				new Object[] {
                        			esms[k].getPositionName()
                            	} );
                        
                        rowData[ 2 ] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");

                        // add trunking info for trunking capable arrays
        				if( isTrunkingCapable ) 				
        				{					
        					rowData[ 3 ] = Resource.getString("TRUNKING_NOT_AVAILABLE");
        				}
                    	
                    	Trace.getComponent(79).println(Level.WARNING,
                                "ChannelPort is incorrect for tray "
                                        + trays[i].getTrayId() + " ESM "
                                        + esms[k].getPositionName(), new Object[0]);
                    	// Logs the raw reference of every channel port in the array to help match
                    	// against the ESM's own port reference.
                    	for( int j=0; j< channelPortInfos.length; j++ ) {
                    		Trace.getComponent(79).println(Level.WARNING,
                                "Channel port ref # " + j + " ref "
                             + Trace.bytesToString( channelPortInfos[j].getReference().getRawRef() ), new Object[0] );
                    		}
                    	
                    	// if FC interface type
                    	if( interfaceType == 2 )
                    	{
                    		// check reference in ESM; if not, then log it here
                        	Trace.getComponent(79).println(Level.WARNING,
                                    "Port for esm # " + k + " no info, null ", new Object[0]);
                        	// Wraps the port ref token held in the ESM's fibre attributes; it is
                        	// logged only when it is not a null reference.
                        	ManagementObjectReference traceChannelPortRef = 
                        		new ManagementObjectReference( esms[k].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken() );
                        	if( !traceChannelPortRef.isNull() )
                        		Trace.getComponent(79).println(Level.WARNING,
                        		"From  ESM record, ref for channel port " +
                        				Trace.bytesToString( esms[k].getEsmInterfaceAttributes().getFibreEsmAttributes().getFibreEsmAddress().getPortRef().getRefToken()), new Object[0]);
                    	}
                    	else
                    		Trace.getComponent(79).println(Level.WARNING,
                                    "ESM for index " + k + " interface type: " + interfaceType, new Object[0]);
                    	
                    }
                    
                    // Added in both sub-cases, so every type 2 ESM yields one row.
                    tableData.add(rowData);
                    
                    
		        } // interface FC case
                else
		            if (interfaceType == 4) 
		            {
		            	// A null or empty result both lead to the 2-cell placeholder row.
		            	// Otherwise no row is added here; rows come later from getAllEsmSasPaths.
		            	EsmSasPortInfo[] esmSasPorts = getEsmSasPorts( esms[k], info );
		            	if( (esmSasPorts != null) && (esmSasPorts.length > 0 ) )
		            		for( int j=0; j<esmSasPorts.length; j++ )
		            		{
		            			// The tray must be set here because getSasConnectionPath reads
		            			// getTrayInfo() for the TO cell, and getEsmSasPorts does not set
		            			// it.
		            			esmSasPorts[j].setTrayInfo( trays[i] );
		            			esmSasPortInfoList.add( esmSasPorts[j] );
		            		}
		            	else // put no Topology in fields in table
		            	{
		            		// Each type 4 ESM without ports adds an identical placeholder pair,
		            		// and removeDuplicate later collapses these into a single row.
		            		rowData = new String[ 2 ];
		            		rowData[0] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
		            		rowData[1] = Resource.getString("TOPOLOGY_NOT_AVAILABLE");
		            		tableData.add(rowData);
		            	}
		            } 
		    } // for esm
		} // for trays
		
        // Paths are appended after any rows already collected, then the whole table is filtered.
        // When the last ESM was type 2, the table is returned unfiltered and any collected SAS
        // records are not used.
        if (interfaceType == 4)
        {
            // format array here
            tableData.addAll( getAllEsmSasPaths( info, esmSasPortInfoList ) );
            // need to remove dups
            return removeDuplicate( tableData );
        }
		return tableData;
	}

	/**
	 * removeDuplicate keeps the first occurrence of each unordered pair of the first two cells and
	 * preserves order. Rows need at least two cells, and any cells after the second are ignored
	 * for matching.
	 */
	private static ArrayList<String []> removeDuplicate( ArrayList<String []> tableData )
	{
		ArrayList<String> keys = new ArrayList<String>();
		
		ArrayList<String []> result = new ArrayList<String []>();
		Iterator<String []> it = tableData.iterator();
		while( it.hasNext() )
		{
			String [] row = it.next();
			// The key is the plain concatenation of cells 0 and 1.
			String key = row[ 0 ] + row[ 1 ];
			if( !keys.contains( key ) )
			{
				keys.add( key );
				// The reversed key is stored too, so a row {X, Y} followed by {Y, X} keeps only
				// {X, Y}: the first row adds keys "XY" and "YX", and the second row's key "YX" is
				// already present.
				keys.add( row[ 1 ] + row[ 0 ] );
				
				result.add( row );
			}
		}
		return result;
	}

	
    /*
     * Method produces array of formated strings for table row of SAS paths.
     * Algorithm: get one controller at a time and get route for each ESM attached to it in order of attachment,
     * by finding and matching ponts - to points
     * 	return array of data for the table
     */
    private static ArrayList<String []> getAllEsmSasPaths( StorageArrayInfo _storageArrayInfo, ArrayList<EsmSasPortInfo> _sasPorts )
    {
       	// Builds the rows controller by controller, in the array's controller order. For each
       	// controller it finds the ESMs wired directly to it, then expands each into a chain of
       	// hops.
       	ArrayList<String []> pathes = new ArrayList<String []>();
       	ControllerInfo [] controllers = _storageArrayInfo.getControllerInfos();
       	
       	for( int i=0; i<controllers.length; i++ )
       	{
       		// select all ESM objects for the given controller
       		ArrayList<EsmInfo> esms = new ArrayList<EsmInfo>();
       		for( int j=0; j<_sasPorts.size(); j++ )
       		{
       			EsmSasPortInfo portInfo = _sasPorts.get( j );
       			// Each record is mapped back to its EsmInfo through the array, so two ports of the
       			// same ESM yield the same object, and the contains check below sees them as one.
       			EsmInfo esm = (EsmInfo)_storageArrayInfo.getObjectInfoFor( portInfo.getEsmRef(), EsmInfo.class);
       			
       			if( !esms.contains( esm ) )
       			{
       				// include the ESM if this port leads directly to the given controller
       				ManagementObjectVersion objectInfo = null;
       				// A port counts as leading to the controller if it is attached to that
       				// controller directly, or to an expander whose parent type is 2, in which case
       				// that expander's parent controller is used.
       				if( portInfo.getAttachedControllerInfo() != null )
       					objectInfo = (ManagementObjectVersion)portInfo.getAttachedControllerInfo();
       				else 
       					if( (portInfo.getAttachedSasExpanderInfo() != null) &&
       						(portInfo.getAttachedSasExpanderInfo().getParent().getExpanderParentType().getValue() == 2 ))
       						objectInfo = (ManagementObjectVersion)portInfo.getAttachedSasExpanderInfo().getParentController();
       					
       				// objectInfo stays null for ports attached to another ESM's expander, and
       				// under the equals contract comparing with null gives false, so such ports
       				// never select an ESM here.
       				if( controllers[i].equals( (ManagementObjectVersion)objectInfo ) )
       					esms.add( esm );
       			}
       		}
       		
       		// find and add all route for the paticular controller group of ESMs.
       		for( int j=0; j<esms.size(); j++ )
       		{
       			// An ESM reachable from two controllers is processed once per controller, so its
       			// rows can repeat; removeDuplicate in the caller filters them.
       			pathes.addAll( getSasConnectionPath( _storageArrayInfo, controllers[ i ], 
       					                             (EsmInfo)esms.get( j ), _sasPorts  ) );
       		}
       	}
       	return pathes;
    }
    
    private static ArrayList<String []> getSasConnectionPath( StorageArrayInfo _storageArrayInfo, ControllerInfo _controller, 
                                                      EsmInfo _esmInfo, ArrayList<EsmSasPortInfo> _sasPorts  )
    {
    	// Indexes into the two-cell rows: FROM is the far device and TO is this ESM's port.
    	final int FROM = 0;
    	final int TO = 1;
    	ArrayList<String []> connectionPath = new ArrayList<String []>();
    	
    	ManagementObjectVersion fromObject = (ManagementObjectVersion)_controller;
    	// The chain starts at the ESM attached to the controller, and each later entry is attached
    	// to an ESM found earlier.
    	ArrayList<EsmInfo> esmPath = findEsmPath( _storageArrayInfo, _esmInfo, _sasPorts );
    	
    	
    	for( int j=0; j<esmPath.size(); j++ )
    	{
    		// Per hop, rows are keyed by their FROM text. The TreeMap sorts them by that text, and
    		// a later port with the same FROM text replaces the earlier one.
    		TreeMap<String, String []> treeMap = new TreeMap<String, String []>();
    		ManagementObjectVersion toObject = (ManagementObjectVersion)((EsmInfo)esmPath.get(j ));
    		for( int k=0; k<_sasPorts.size(); k++ )
    		{
    			EsmSasPortInfo portInfo = _sasPorts.get( k );
    			EsmInfo esm = (EsmInfo)_storageArrayInfo.getObjectInfoFor( portInfo.getEsmRef(), EsmInfo.class);
    			
    			if( esm.equals( (ManagementObjectVersion)toObject ) )
    			{
    				// Only ports of the current ESM whose attached device equals the previous hop
    				// are used. The first hop compares against the controller; later hops compare
    				// against the previous ESM.
    				if( fromObject.equals( (ManagementObjectVersion)getAttachedInfo( portInfo ) ) )
    				{
    	    			String [] rowData = new String[ 2 ];
    	    			rowData[ FROM ] = getSasAttachedDeviceChannelPort( portInfo, _storageArrayInfo );
    	    			// getSasChannelPort is called up to twice per row; its cache means the
    	    			// second call does not repeat a successful lookup.
    	    			if( portInfo.getSasChannelPort( _storageArrayInfo ) == null )
	    	    			rowData[ TO ] = MessageFormat.format( 
	    		            		Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
	    		    				new Object[] {
	    								Integer.toString((( portInfo).getTrayInfo().getTrayId())),
	    		    					esm.getPositionName(),
	    		    					Resource.getString("TOPOLOGY_NOT_AVAILABLE")
	    		                	} );
    	    			else
    	    				rowData[ TO ] = MessageFormat.format( 
    	    		            		Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
    	    		    				new Object[] {
    	    								Integer.toString((( portInfo).getTrayInfo().getTrayId())),
    	    		    					esm.getPositionName(),
    	    		    					portInfo.getSasChannelPort( _storageArrayInfo).getPortName()
    	    		                	} );
    	    	    		treeMap.put( rowData[ FROM ], rowData );
    				
    				}
    			}
    		}
    		connectionPath.addAll(treeMap.values());
    		// Makes the ESM just processed the FROM side for the next ESM in the chain.
    		fromObject = toObject; // update the from ESM
    	}
    	
    	return connectionPath;
    }
    
    private static ArrayList<EsmInfo> findEsmPath( StorageArrayInfo _storageArrayInfo, EsmInfo _esmInfo, ArrayList<EsmSasPortInfo> _sasPorts )
    {
    	// findEsmPath returns a list that always begins with _esmInfo. The outer loop's bound
    	// grows as ESMs are appended, so newly added ESMs are scanned in turn.
    	ArrayList<EsmInfo> esmPath = new ArrayList<EsmInfo>();
    	// start the search
    	esmPath.add( _esmInfo );
    	
    	// extend the path with ESMs whose ports attach to an expander of an ESM already on the path
    	for( int i=0; i<esmPath.size(); i++ )
    	{
    		// loop through all sasport info records
    		for( int j=0; j<_sasPorts.size(); j++ )
    		{
    			EsmSasPortInfo portInfo = _sasPorts.get( j );
    			// esm is the ESM that owns this port, while attachedEsm below is the ESM on the
    			// other end.
    			EsmInfo esm = (EsmInfo)_storageArrayInfo.getObjectInfoFor( portInfo.getEsmRef(), EsmInfo.class);
    			
    			if( portInfo.getAttachedSasExpanderInfo() != null )
    			{		        	
    				if( (portInfo.getAttachedSasExpanderInfo().getParentEsm() != null ) )
    				{
    					EsmInfo attachedEsm = (EsmInfo)portInfo.getAttachedSasExpanderInfo().getParentEsm();
    					// ESM at the path has a channel port which connects to another ESM which is NOT on the path yet
    					// add that ESM to the path and go on with the next path entry
    					if( esmPath.get( i ).equals( attachedEsm ) )
        					if( !esmPath.contains( esm ) )
        					{
        						// The break allows at most one new ESM per path entry, so the
        						// result is a single chain. For example, with A on the path, a
        						// port of B attached to A's expander adds B; B's turn can then add
        						// C. The contains check stops the loop from adding an ESM twice,
        						// which guarantees termination.
        						esmPath.add( esm );
        						break;
        					}
    				}
    			}

    		}
    	}
    	
    	return esmPath;
    }
    
      /*
       * Method returns back attached device for SAS port.
       * @param - EsmSasPortInfo 
       * @return - ManagementObjectVersion 
       */
      private static ManagementObjectVersion getAttachedInfo( EsmSasPortInfo _portInfo )
      {
		// Resolution order: the attached expander's parent ESM, else that expander's parent
		// controller, else the directly attached controller. The result is null when none is set.
		if( _portInfo.getAttachedSasExpanderInfo() != null )
		{
		  	if( _portInfo.getAttachedSasExpanderInfo().getParentEsm() != null )
		  		return (ManagementObjectVersion)_portInfo.getAttachedSasExpanderInfo().getParentEsm();
		  	else
		  		return (ManagementObjectVersion)_portInfo.getAttachedSasExpanderInfo().getParentController();
		}
		
		return (ManagementObjectVersion)_portInfo.getAttachedControllerInfo();
      }

	  /**
	   * Builds the FROM text for the device at the other end of the port. An attached expander
	   * takes priority over a directly attached controller, which takes priority over the port's
	   * own attached-device data.
	   */
	  private static String getSasAttachedDeviceChannelPort( EsmSasPortInfo _esmSasPortInfo, StorageArrayInfo _storageArrayInfo)
	  {
	      // performs the construction of the "Attached
		  // device" information.
		  SasPort sasPort = _esmSasPortInfo.getSasPort();
		  SasExpanderInfo expanderInfo = _esmSasPortInfo.getAttachedSasExpanderInfo();
		  ControllerInfo attachedControllerInfo = _esmSasPortInfo.getAttachedControllerInfo();
		  ControllerInfo attachedControllerInfo1 = null;
		  // Starts as this record's own ESM, so the fallback log below can name it; in the
		  // parent-type 3 branch it is replaced by the expander's parent ESM.
		  EsmInfo attachedEsm = _storageArrayInfo.getEsmInfoFor(_esmSasPortInfo.getEsmRef());

		  String connectedToString = "";
		  String controllerStr = "";
		  LocationInfo location = null;
		  
		  SasAttachedDevice attachedDevice1 = sasPort.getAttachedDevice();
		  SasAttachedDeviceTypeData attachedDevice = attachedDevice1.getSasAttachedDeviceData();
		  int channel = attachedDevice1.getChannel();
		  // The name comes from the port's attached channel port. When that lookup fails, the
		  // UNKNOWN text is used in its place.
		  ChannelPortInfo chPortInfo = _esmSasPortInfo.getAttachedDeviceChannelPort( _storageArrayInfo );
		  String chPortName = null;
		  if( chPortInfo != null )
			  chPortName = chPortInfo.getPortName();
		  else
			  chPortName = Resource.getString( "UNKNOWN" );
		  
	      // If attached expander is "non-zero" -- use the expander...
	      if (expanderInfo != null)
	      {
	          // Parent type 2 describes the parent controller and type 3 the parent ESM with its
	          // tray. Any other value gives TOPOLOGY_NOT_AVAILABLE.
	          switch (expanderInfo.getParent().getExpanderParentType().getValue())
	          {
	              // Expanders that are controller-attached, list the SAS controller
	              //   to which they are attached...
	              case 2:
	                  attachedControllerInfo1 = expanderInfo.getParentController();
	                  if (attachedControllerInfo1 != null) {

	                	  	controllerStr = MessageFormat.format( 
     		                		Resource.getString("SAS_CONTROLLER"), 
     		        				new Object[] { attachedControllerInfo1.getControllerSlotName() } );
	                	  	connectedToString = MessageFormat.format( 
     		                		Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"), 
     		        				new Object[] { controllerStr, chPortName } );
	                  }
	                  else
	                  {    
	                      connectedToString =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
	                      Trace.getComponent(79).println(Level.WARNING, "IOInterfaceUtils." +
	                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
	                                      "SAS Port controllerInfo is null", new Object[0]);
	                  }
	                  break;

	              // Expansion trays list the ESM...
	              case 3:
	                  attachedEsm = expanderInfo.getParentEsm();
	                  if (attachedEsm != null) {
	                      location = attachedEsm.getLocationInfo();
	                      connectedToString = 
	                    	  	MessageFormat.format( 
       		                		Resource.getString("FROM_SAS_CONTROLLER_CONNECTIONS"), 
       		        				new Object[] {
       		        			   String.valueOf( location.getTrayInfo().getTrayId() ),
       		        			   attachedEsm.getPositionName(),
       		        			   chPortName
       		                	} );
	                  }
	                  else
	                  {
	                      connectedToString =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
	                      Trace.getComponent(79).println(Level.WARNING,
	                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
	                                      "SAS Port Expander/ESM componentRef is null", new Object[0]);
	                  }
	                  break;

	              // Any other expanders won't be handled...
	              default:
	                      connectedToString =  Resource.getString("TOPOLOGY_NOT_AVAILABLE");
	                      Trace.getComponent(79).println(Level.WARNING,
	                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
	                                      "SAS Port Expander/Unknown parent", new Object[0]);
	                  break;
	          }
	      }
	      else if( attachedControllerInfo != null ) // means direct attach to controller
	      {
	    	  	controllerStr = MessageFormat.format( 
 		                		Resource.getString("SAS_CONTROLLER"), 
 		        				new Object[] { attachedControllerInfo.getControllerSlotName() } );
	    	  	// Unlike the expander branch, the numeric channel of the attached device is shown
	    	  	// here, not the channel port name.
	    	  	connectedToString = MessageFormat.format( 
		                		Resource.getString("TO_SAS_CONTROLLER_CONNECTIONS"), 
		        				new Object[] { controllerStr, Integer.valueOf( channel ) } );
	      }
	      else // no attached expander.  Default to regular display...
	      {
	    	  	Trace.getComponent(79).println(Level.WARNING,
	          		"IOInterfaceUtils.getSasAttachedDeviceChannelPort, no data about " +
	                      "attached SAS expander for esm ref " +
	                      Trace.bytesToString( _esmSasPortInfo.getEsmRef().getRefToken() ) +
	                      " Location " + attachedEsm.getPositionName() +
	                      " Channel Port Ref " +
	                      Trace.bytesToString(_esmSasPortInfo.getEsmSasChannelPortRef().getRawRef() ), new Object[0]);
	          
	          // This fallback is reached only when neither an expander nor a controller was
	          // recorded, and every case logs a warning. Types 4 and 5 look up the local or
	          // alternate controller, type 6 shows a host port address, and anything else shows
	          // UNKNOWN.
	          switch (attachedDevice.getType().getValue())
	          {
	              // Device on the local controller
	              case 4:
	            	  ControllerInfo controller = _storageArrayInfo.getControllerInfoFor( attachedDevice.getLocalController());
            		  if( controller != null )
            			  connectedToString = MessageFormat.format( 
          		                		Resource.getString("SAS_CONTROLLER_CONNECTION"), 
          		        				new Object[] { 
          		        					controller.getControllerSlotName(),
          		        					String.valueOf( channel ) } );
            		  else
            			  
            			  connectedToString = Resource.getString("UNKNOWN");
          				
                      Trace.getComponent(79).println(Level.WARNING,
                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
                                      "incorrect attached device type " +
                                      	"SAS_ATTACHED_DEV_..._CONTROLLER", new Object[0]);
	                  break;


	              // Device on the alternate controller
	              case 5:
	            	  controller = _storageArrayInfo.getControllerInfoFor( attachedDevice.getAlternateController());
            		  if( controller != null )
            			  connectedToString = MessageFormat.format( 
          		                		Resource.getString("SAS_CONTROLLER_CONNECTION"), 
          		        				new Object[] { 
          		        					controller.getControllerSlotName(),
          		        					String.valueOf( channel ) } );
            		  else
            			  connectedToString = Resource.getString("UNKNOWN");

                      Trace.getComponent(79).println(Level.WARNING,
                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
                                      "incorrect attached device type " +
                                      	"SAS_ATTACHED_DEV_..._CONTROLLER", new Object[0]);
	                  break;

	              // Device attached to host adapter port
	              case 6:
	            	  // The remote host port address value is rendered as hex with colon
	            	  // separators by Convert.
	            	  connectedToString = MessageFormat.format( 
	          		                		Resource.getString("HOST_ADAPTER_PORT"), 
	          		        				new Object[] { 
	          		        					Convert.toHexWithColonSeparator(attachedDevice.getRemoteHostPortAddress().getValue())
	          		        				}
	            	  					);
	            	  	
                      Trace.getComponent(79).println(Level.WARNING,
                              "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
                                      "incorrect attached device type " +
                                      	"SAS_ATTACHED_DEV_HOST", new Object[0]);
	            	  	
	                  break;


	              // Handle any other device types...
	              default:
	            	  	connectedToString = Resource.getString("UNKNOWN");
                      Trace.getComponent(79).println(Level.WARNING,
	                          "IOInterfaceUtils.getSasAttachedDeviceChannelPort, " +
	                                  "attached device type is Unknown", new Object[0]);
	                  break;
	          }
	      }
	  return connectedToString;
	  }
	  
	  public static String formatLoopID( int _loopID )
	  {
		  StringBuffer idString = new StringBuffer();
	      // The result is the decimal loop ID, then the FORWARD_SLASH and HEX_PREFIX texts, then
	      // the converted value in uppercase hex. For example, a conversion result of 239 is
	      // appended as EF.
	      int AL_PAConversion = SamUtilities.getAL_PL( _loopID );
	      idString.append(Integer.toString(_loopID));
	      idString.append(Resource.getString("FORWARD_SLASH"));
	      idString.append(Resource.getString("HEX_PREFIX"));
	      idString.append(Integer.toHexString(AL_PAConversion).toUpperCase());
	      
	      return idString.toString();
	  }
	  
	  /**
	   * Describes one port of an ESM's expander. At most one of the attached expander or attached
	   * controller is set, depending on the constructor used. The tray is set afterwards by
	   * getConnectionsInfo.
	   */
	  static final class EsmSasPortInfo{
		  /**
		   * Lazy caches for the two channel port lookups, filled on the first non-null result.
		   */
		  private ChannelPortInfo mi_SasChannelPortInfo = null;
		  private ChannelPortInfo mi_SasAttachedChannelPortInfo = null;
		  private ManagementObjectReference mi_SasChannelPortRef = null;
		  private SasPort mi_SasPort = null;
		  private SasExpanderInfo mi_AttachedSasExpanderInfo = null;
		  private ComponentRef mi_EsmRef = null;
		  private ControllerInfo mi_AttachedControllerInfo = null;
		  private TrayInfo mi_trayInfo = null;
		  
		  /**
		   * _port indexes the expander's port array, and an index out of range throws. The channel
		   * port reference is wrapped from its token when the record is built.
		   */
		  EsmSasPortInfo( EsmInfo _esm, SasExpanderInfo _expander, int _port )
		  {
			  mi_EsmRef = _esm.getEsmRef();
			  mi_SasPort = _expander.getExpanderPorts()[_port];
			  mi_SasChannelPortRef = new ManagementObjectReference( mi_SasPort.getChannelPortRef().getRefToken() );
		  }
		  /**
		   * Used when the port leads to another expander, owned by a controller or by a different
		   * ESM.
		   */
		  EsmSasPortInfo( EsmInfo _esm, SasExpanderInfo _expander, int _port, SasExpanderInfo _attachedSasExpander )
		  {
			  this( _esm, _expander,  _port );
			  mi_AttachedSasExpanderInfo = _attachedSasExpander;
		  }
		  
		  /**
		   * Used when the port leads straight to a controller found at that port.
		   */
		  EsmSasPortInfo( EsmInfo _esm, SasExpanderInfo _expander, int _port, ControllerInfo _controllerInfo )
		  {
			  this( _esm, _expander,  _port );
			  mi_AttachedControllerInfo = _controllerInfo;
		  }
		  void setTrayInfo( TrayInfo _trayInfo )
		  {
			  mi_trayInfo = _trayInfo;
		  }
		  TrayInfo getTrayInfo()
		  {
			  return mi_trayInfo;
		  }
		  
		  SasPort getSasPort()
		  {
			  return mi_SasPort;
		  }
		  SasExpanderInfo getAttachedSasExpanderInfo()
		  {
			  return mi_AttachedSasExpanderInfo;
		  }
		  ControllerInfo getAttachedControllerInfo()
		  {
			  return mi_AttachedControllerInfo;
		  }
		  
		  ChannelPortInfo getSasChannelPort( StorageArrayInfo _storageArrayInfo )
		  {
			  // Only a non-null result is cached, so a failed lookup is retried and logged again
			  // on every call. A cached value is returned even if a different StorageArrayInfo is
			  // passed later.
			  if( mi_SasChannelPortInfo == null )
			  {
				  mi_SasChannelPortInfo = (ChannelPortInfo)_storageArrayInfo.getChannelPortInfoFor( mi_SasPort.getChannelPortRef() );
				  if( mi_SasChannelPortInfo == null )
					  Trace.getComponent(79).println( Level.WARNING, "IOInterfacesUtils, EsmPortInfo,  SAS channel port ref is incorrect, ref " +
							  Trace.bytesToString( mi_SasPort.getChannelPortRef().getRefToken() ), new Object[0] );
			  }
			  
			  return mi_SasChannelPortInfo;
		  }
		  
		  ComponentRef getEsmRef()
		  {
			  return mi_EsmRef;
		  }
		  ManagementObjectReference getEsmSasChannelPortRef()
		  {
			  return mi_SasChannelPortRef;
		  }
		
		  ChannelPortInfo getAttachedDeviceChannelPort( StorageArrayInfo _storageArrayInfo )
		  {
			  // Same caching rule as getSasChannelPort, applied to the channel port on the
			  // attached device's side.
			  if( mi_SasAttachedChannelPortInfo == null )
			  {
				  mi_SasAttachedChannelPortInfo = (ChannelPortInfo)_storageArrayInfo.getChannelPortInfoFor( mi_SasPort.getAttachedChannelPortRef() );
				  if( mi_SasAttachedChannelPortInfo == null )
					  Trace.getComponent(79).println( Level.WARNING, "{0}, {1}, ref {2}",
							  new Object[] { "IOInterfacesUtils, getAttachedDeviceChannelPort", "Attached channel port ref is incorrect",
							  Trace.bytesToString( mi_SasPort.getAttachedChannelPortRef().getRefToken() ) });
			  }
			  
			  return mi_SasAttachedChannelPortInfo;
		  }
		  
	  }
}
