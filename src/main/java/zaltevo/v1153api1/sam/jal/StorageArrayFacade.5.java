package zaltevo.v0912api03.sam.jal;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRint;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.AbstractVolRefList;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.ControllerTime;
import zaltevo.v0912api03.symbol.DriveLogData;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.FailureTypeEntry;
import zaltevo.v0912api03.symbol.FailureTypeList;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;
import zaltevo.v0912api03.symbol.IOInterfaceTypeDataList;
import zaltevo.v0912api03.symbol.InterfaceUpdateDescriptor;
import zaltevo.v0912api03.symbol.MelExtent;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.TrayPosition;
import zaltevo.v0912api03.symbol.TrayPositionList;
import zaltevo.v0912api03.symbol.VolumeActionProgress;
import zaltevo.v0912api03.symbol.VolumeGroupRef;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;
import zaltevo.v0912api03.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumePerformance;
import zaltevo.v0912api03.symbol.VolumePerformanceList;
import zaltevo.v0912api03.symbol.VolumeRef;
import java.util.Vector;

public class StorageArrayFacade 
{
/*------------------------------------------------------------------------*
 * instance data
 *------------------------------------------------------------------------*/
	/**
	 * Info about this StorageArray
	 */
	private StorageArrayInfo m_StorageArrayInfo = null;
	
	/** 
	 * Used to lock out other command requests while the array is being rebooted.
	 */
	private Lock m_LockDownload = new Lock( );
	
	/**
	 * Password passed in by the client; reset after the configuration is cleared.
	 */
	private String m_Password = "";


	
/*------------------------------------------------------------------------*
 * methods
 *------------------------------------------------------------------------*/

	/**
	 * startVGIdentification
	 * 
	 * Starts identification (LED blinking) for all drives in
	 * specified VolumeGroup.
	 * 
	 * @param vg							The VolumeGroupInfo object for the VolumeGroup to be identified.
	 * 
	 */
	public void startVGIdentification (VolumeGroupInfo vg)
		throws ManagementOperationFailedException 
	{	
		//	Find all drives in the VolumeGroup
		DriveInfo [] allDrives 				= null;
		
		ManagementObjectReference vgRef = vg.getReference( );
		Vector drives = new Vector( );
		
		if( null != m_StorageArrayInfo )
		{
			allDrives = m_StorageArrayInfo.getDriveInfos( );
		}
	
		if( null != allDrives )
		{	
			for( int i = 0; i < allDrives.length; ++i )
			{
				VolumeGroupInfo driveVGInfo = allDrives [i].getVolumeGroupInfo( );
				if( driveVGInfo != null )
				{
					ManagementObjectReference driveVGRef = driveVGInfo.getReference( );
					if( vgRef.equals(driveVGRef) )
					{
						drives.addElement( allDrives [i] );
						if (Trace.isTracing( 1 ))
							 Trace.println( 1, "SAF VG contains drive " + allDrives [i].getSerialNumber( ) );
					}
				}
			}
		}
		//	Send that list to Drive Identification.
		DriveInfo [] vgDrives = new DriveInfo [drives.size( )];
		drives.copyInto(vgDrives);
		startDriveIdentification( vgDrives );
	}


	/**
	 * stopIdentification
	 * 
	 * Stops identification (LED blinking) for all drives.
	 * 
	 * @throws ManagementOperationFailedException			
	 */
	public void stopIdentification ()
		throws ManagementOperationFailedException 
	{
		XDRvoid inData = new XDRvoid ();
		ReturnCode outData  = new ReturnCode ();
		int   rc;
		
		try 
		{
			sendCommandToAll (34, inData, outData, false);
		}
		catch ( ManagementOperationFailedException  ex )
		{
			rc = ex.getJALReturnCode( ).getValue();
			// controller A or B unreachable
			if( rc == 1007 ||
				rc == 1008 )
			{
				// Ignore
			}
			else
				throw ex;
		}
	}
	

	/**
	 * setHostInterfaceParams
	 * 
	 * Sets the Host Interface Parameters for a Controller.
	 *				
	 * @param controller		The ControllerInfo object for the Controller in question.
	 * @param portName			Port Name of new Host Interface Card (byte array)
	 * @param preferredID		Prefered ID of new Host Interface  Card
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public void setHostInterfaceParams ( ControllerInfo controller,
										 byte [] portName, int preferredID )
		throws ManagementOperationFailedException				
	{
		InterfaceUpdateDescriptor  inData  = new InterfaceUpdateDescriptor ();
		ReturnCode							 outData = new ReturnCode ();
		inData.getControllerRef( ).setRefToken( controller.getReference( ).getRawRef( ) );
		inData.setPortName(portName);
		inData.setPreferredID(preferredID);
		
		sendCommand (35, inData, outData, true);
	}

	/**
	 * setControllerToOptimal
	 * 
	 * Sets a controller to optimal.
	 * 
	 * After setting Controller Status, if flag is passed in,
	 * this method waits for the controller to reboot.
	 * If it times out waiting for controller to come back up       
	 * "RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1" or "RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2" 
	 * will be returned indicating on which controller the failure occurred on.
	 *				
	 * @param controller						The ControllerInfo object for the Controller to set in Optimal state.
	 * @param verifyAllControllersUpdated       Should we wait for the controller to reboot
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public void setControllerToOptimal (ControllerInfo controller, 
										boolean verifyAllControllersUpdated)
		throws ManagementOperationFailedException
	{
		ControllerRef  inData  = new ControllerRef ();
		SAData    originalSAData = new SAData ();
		ReturnCode   outData = new ReturnCode ();
		SYMbolClient  symbolClient = null;

		inData.setRefToken(controller.getReference( ).getRawRef( ) );

        /* 
         * If we want to wait for the reboot, find the client used to
         * manage the controller and get its SAData before the request,
         * so it can be compared with the SAData after the reboot.
         */
		if (verifyAllControllersUpdated)
		{
		  try
		  {
		  symbolClient = findSYMbolClientFor(controller);
		  }
		  catch(ManagementOperationFailedException ex)
		  {
			if (Trace.isTracing(1))
				Trace.println(1, "SAF setControllerToOptimal -- No management path for " + controller);
		  }
		  originalSAData = getSADataForController(controller, symbolClient);
		}
		sendCommand( 36, inData, outData, true );
		
		if (verifyAllControllersUpdated)
		{
			if (null == symbolClient)
			{
				Trace.println(79, "SAF setControllerToOptimal - No management path for checking reboot status");
				throw new ManagementOperationFailedException(new JALReturnCode(1009));
			}
			try
			{	
				//	wait for reboot
				waitForReboot ( 36, symbolClient, null, originalSAData, null, null, null );
			}
			catch (ManagementOperationFailedException ptex)
			{
				Trace.println(79, "SAF setControllerToOptimal - Wait for reboot timed out");
				if ( ptex.getJALReturnCode().getValue() == 1005  )
				{
					JALReturnCode jrc = new JALReturnCode (1022);
					Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(jrc);
				}
				else if (ptex.getJALReturnCode().getValue() == 1006  )
				{
					JALReturnCode jrc = new JALReturnCode (1023);
					Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(jrc);
				}
				else
					throw ptex;
			}
		}
	}

    /**
     * setDriveToOptimal
     * 
     * Sets a drive to optimal.
     * 
     * @param drive     The DriveInfo object for the Drive to set in optimal state.
     * @return flag indicating whether or not the target drive is already in the desired state
     * 
     * @throws ManagementOperationFailedException
     */	
    public boolean setDriveToOptimal (DriveInfo  drive)
        throws ManagementOperationFailedException
    {
        DriveRef    inData  = new DriveRef ();
        ReturnCode  outData = new ReturnCode ();
        
        inData.setRefToken (drive.getReference( ).getRawRef( ));
        
        try
        {
          sendCommand (37, inData, outData, true);
        }
        catch ( ManagementOperationFailedException ex )
        {
          int failureCode = ex.getJALReturnCode().getValue();
          // drive is already optimal
          if (failureCode == 14) {
              return true;
          } else {
              throw ex;
          }
        }
        return false;
    }
	
	/**
	 * collectDiagnosticDataForDrive
	 * 
	 * Collects the Drive Log Data for a single Drive.
	 * 
	 * @param drive			The DriveInfo object for the Drive in question.
	 * @return DriveLogData  The log data retrieved from the drive
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public DriveLogData collectDiagnosticDataForDrive (DriveInfo  drive)
		throws ManagementOperationFailedException
	{
		DriveRef		inData  = new DriveRef ();
		DriveLogData	outData = new DriveLogData ();
		
		inData.setRefToken (drive.getReference( ).getRawRef( ));
		
		sendCommand (0x89, inData, outData, false);
		return outData;
	}	

	/**
	 * forceVolumeGroupToOptimal
	 * 
	 * Sets a VolumeGroup to optimal.
	 *				
	 * @param vg					The VolumeGroupInfo for the Volume Group to set in optimal state.
	 * @return flag indicating whether or not the volume group is already optimal
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public boolean forceVolumeGroupToOptimal (VolumeGroupInfo vg)
		throws ManagementOperationFailedException
	{
		VolumeGroupRef  inData  = new VolumeGroupRef ();
		ReturnCode		outData = new ReturnCode ();
		
		inData.setRefToken( vg.getReference( ).getRawRef( ) );
		
                try
                {
                    sendCommand (38, inData, outData, true);
                }
                catch ( ManagementOperationFailedException ex )
                {
                     int failureCode = ex.getJALReturnCode().getValue();
                     // already optimal
                     if (failureCode == 14) {
                         return true;
                     } else {
                         throw ex;
                     }
                }
                return false;
	}
        
	/**
	 * getControllerHostInterfaces
	 * 
	 * Gets info about all of the Host Interface Cards for the specified Controller.
	 *				
	 * @param controller		The ControllerInfo object for the Controller in question.
	 * 
	 * @returns IOInterfaceTypeData[] for this controller.
	 *  
	 * @throws ManagementOperationFailedException	
	 */	
	public IOInterfaceTypeData [] getControllerHostInterfaces  ( ControllerInfo controller )
		throws ManagementOperationFailedException				
	{
		//	send command to the one (correct) controller only
		XDRvoid				 inData  = new XDRvoid ();
		IOInterfaceTypeDataList  outData = new IOInterfaceTypeDataList ();
		
		sendCommandToSpecific (controller, 39, inData, outData, false);
		return outData.getInterfaces( );
	}

	/**
	 * getAlternateController
	 * 
	 * Gets alternate controller in SA corresponding to input 
	 * controller; or returns null if SA has only one controller.
	 *				
	 * @param controller  The ControllerInfo object for the inputed controller.
	 * 
	 * @returns ControllerInfo object for the Controller that is not the input one.  
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public ControllerInfo getAlternateController ( ControllerInfo controller )
		throws ManagementOperationFailedException		
	{
		ControllerInfo altController = null;
		ControllerInfo[] allControllers = m_StorageArrayInfo.getControllerInfos();
		
		for (int i=0; i<allControllers.length; i++)
		{
			if (!allControllers[i].equals(controller))
			{
				altController = allControllers[i];
				break;
			}
		}	
		
		return altController;
	}
		
	/**
	 * getVolumeActionPercentComplete
	 * 
	 * Gets the percent complete value of a selected Volume Action.
	 *				
	 * @param volumeRef		Reference of the volume
	 * 
	 * @returns VolumeActionProgress object for this Volume
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public VolumeActionProgress getVolumeActionPercentComplete (AbstractVolRef volumeRef)
		throws ManagementOperationFailedException				
	{
		VolumeActionProgress outData = new VolumeActionProgress ();
                boolean failedFirst = false;
                boolean failedBoth = false; 
                int failureCode = 0;
                //choose org symbolClient
	        SYMbolClient symbolClient = chooseSYMbolClient( );
	        while (true) {
		  try {
		        issueCommand (symbolClient, 41, volumeRef, outData, false);
		  } catch (ManagementOperationFailedException moe) {
                        failureCode = moe.getJALReturnCode().getValue();
                        // only a lost connection is retried on the other controller
                        if (failureCode != 1000) {
                            throw moe;
                        }
                        // Mark this SYMbolClient as being bad, and try the other controller
                        markSYMbolClientBad (symbolClient);
                        if (failedFirst) {
                            // Failing the second time is Game OVer.
                            if (failedBoth) {
                              // both controllers have been tried
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 1008;   
                                Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 1007;   
                                 Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                            } else {
                                Trace.println(79, "SAF getVolumeActionPercentComplete cannot reach either controller");
                                throw moe;
                            }
                        }
                        try {
	                        symbolClient = chooseAlternateSYMbolClient(symbolClient);
                        } catch (ManagementOperationFailedException maofe) {
                              // we have only tried one controller
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 1008;   
                                    Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 1007;   
                                    Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                        }
                        failedFirst = true;
                        continue;
	          }

                   if (Trace.isTracing(1)) Trace.println(1, "SAF getVolumeActionPercentComplete returned " + outData.getPercentComplete( ));
                   if (outData.getPercentComplete( ) != -2) {
                       //it is good, so return the data back. otherwise continue on.
                       return outData;
                   }
                   if (failedFirst)  {
                       break;
                   }
                   symbolClient = chooseAlternateSYMbolClient(symbolClient);
                   failedFirst = true;
                   failedBoth = true;
            }
            //If we are here, the second controller tried also returned -2
            if (findControllerSlotFor(symbolClient) == 1) {
              failureCode = 1008;   
              Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
            } else {
              failureCode = 1007;   
              Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException (
                         new JALReturnCode(failureCode));
	}

	/**
	 * getMirrorActionPercentComplete
	 * 
	 * Gets the percent complete value of a selected Mirror Action.
	 *				
	 * @param mirrorProxy		MirrorProxyVolumeInfo object or Volume on which Mirror Action is occurring
	 * 
	 * @returns PercentComplete value (-1 if no current action)
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public int getMirrorActionPercentComplete (MirrorProxyVolumeInfo mirrorProxy)
		throws ManagementOperationFailedException			
	{
		VolumeActionProgress  outData = new VolumeActionProgress();
                VolumeRef priVolRef = new VolumeRef();
                boolean failedFirst = false;
                boolean failedBoth = false; 
                boolean noActionFailure = false;
                int failureCode = 0;
                //choose org symbolClient
	        SYMbolClient symbolClient = chooseSYMbolClient( );
        
		priVolRef.setRefToken(mirrorProxy.getReference().getRawRef());
                
	        while (true) {
		  try {
		        issueCommand (symbolClient, 41, priVolRef, outData, false);
		  } catch (ManagementOperationFailedException moe) {
                        failureCode = moe.getJALReturnCode().getValue();
                        // only a lost connection is retried on the other controller
                        if (failureCode != 1000) {
                            throw moe;
                        }
                        // Mark this SYMbolClient as being bad, and try the other controller
                        markSYMbolClientBad (symbolClient);
                        if (failedFirst) {
                            // Failing the second time is Game OVer.
                            if (failedBoth) {
                              // both controllers have been tried
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 1008;   
                                Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 1007;   
                                 Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                            } else {
                                throw moe;
                            }
                        }
                        try {
	                        symbolClient = chooseAlternateSYMbolClient(symbolClient);
                        } catch (ManagementOperationFailedException maofe) {
                              // we have only tried one controller
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 1008;   
                                    Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 1007;   
                                    Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                        }
                        failedFirst = true;
                        continue;
	          }

                   if (Trace.isTracing(1)) Trace.println(1, "SAF getMirrorActionPercentComplete: " + outData.getPercentComplete());
                   if (outData.getPercentComplete( ) != -2 && outData.getPercentComplete() != -1) {
                       //it is good, so return the data back. otherwise continue on.
                       return outData.getPercentComplete();
                   }
                   if (outData.getPercentComplete() == -1) {
                       // no current action
                       noActionFailure = true;
                   }
                   if (failedFirst)  {
                       break;
                   }
                   symbolClient = chooseAlternateSYMbolClient(symbolClient);
                   failedFirst = true;
                   failedBoth = true;
            }
            //If we are here, no controller returned a progress value
            if (noActionFailure) return -1;
            if (findControllerSlotFor(symbolClient) == 1) {
              failureCode = 1008;   
              Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
            } else {
              failureCode = 1007;   
              Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException (
                         new JALReturnCode(failureCode));
	}

	/**
	 * getRecoveryFailureList
	 * 
	 * Gets the list of components that have failed.
	 * 
	 * @return	An array of FailureTypeEntry objects.
	 */
	public FailureTypeEntry [] getRecoveryFailureList ( )
		throws ManagementOperationFailedException				
	{
		FailureTypeList outData = new FailureTypeList();
		sendCommand (42,  new XDRvoid(), outData, false );
		return outData.getFailureList();
	}
		
	public VolumePerformance [] getVolumePerformance (ControllerInfo controller, VolumeInterface [] volumes )
		throws ManagementOperationFailedException
	{
		// send AbstractVolRefList to ctlr specified by controllerInfo;
		// return the ctlr perf info about those volumes in VolumePerformanceList
		AbstractVolRefList      inData  = new AbstractVolRefList ();
		VolumePerformanceList   outData = new VolumePerformanceList ();
		
		AbstractVolRef  [ ]		refArray = null;
		
		// Build up the VolumeRefArray
		refArray = new AbstractVolRef  [volumes.length];
		inData.setAbstractVolRef(refArray);
		
		for (int i = 0; i < volumes.length; ++i)
		{
			refArray [i] = volumes[i].getSymbolReference( );
		}
		
		sendCommandToSpecific (controller, 44, inData, outData, false); 
		
		return outData.getVolumePerf();
	}
	
		
	/**
	 * setSATrayPositions
	 * 
	 * Sets the SA tray position based on the selected input values.
	 * 
	 * @param newTrayPositions	An array of TrayPosition objects.
	 * 
	 * @throws ManagementOperationFailedException
	 */
	public void setSATrayPositions(TrayPosition[ ] newTrayPositions)
        throws ManagementOperationFailedException
	{
        TrayPositionList	inData  = new TrayPositionList ();
        ReturnCode		outData = new ReturnCode();
        TrayPosition [ ]	arrayOfTrayPositions = null;
        
        //	Build up array and add it to TrayPositionList
        arrayOfTrayPositions = new TrayPosition  [newTrayPositions.length];
        inData.setTrayPosition(arrayOfTrayPositions);
        for (int i=0; i<newTrayPositions.length; i++)
        {
            arrayOfTrayPositions[i] = new TrayPosition (newTrayPositions[i]);
        }
        
        sendCommand (45, inData, outData, true);
        }
		
	/**
	 * setVolumeMediaScanParams
	 *
	 * Sets the Volume media scan parameters for the given volume.
	 *
	 * @param volume                          VolumeInfo of Volume to set params on
	 * @param params                          New Media Scan params
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void setVolumeMediaScanParams(VolumeInfo volume, VolumeMediaScanParams params)
             throws ManagementOperationFailedException
	{
             VolumeMediaScanParamsUpdateDescriptor inData = new VolumeMediaScanParamsUpdateDescriptor();
             ReturnCode outData = new ReturnCode();
             VolumeMediaScanParams newParams = inData.getNewParams();
        
             inData.getVolumeRef().setRefToken(volume.getReference().getRawRef());
             newParams.setEnable(params.getEnable());
             newParams.setParityValidationEnable(params.getParityValidationEnable());
             
             sendCommand (46, inData, outData, true);
	}
		
		
	/**
	 * setSAMediaScanPeriod
	 *
	 * Sets the media scan period for the controller.
	 *
	 * @param newScanPeriod                   Scan period to set
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void setSAMediaScanPeriod(int newScanPeriod)
		throws ManagementOperationFailedException
	{
             XDRint inData = new XDRint();
             ReturnCode outData = new ReturnCode();

             inData.setValue(newScanPeriod);

             sendCommand (47, inData, outData, true);
	}

	/**
	 * setVolXferAlertDelayPeriod
	 *
	 * Sets the Volume Transfer Alert period for the controller.
	 *
	 * @param newDelayPeriod                   New volume transfer delay period to set in minutes
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void setVolXferAlertDelayPeriod(int newDelayPeriod)
		throws ManagementOperationFailedException
	{
        //interface uses seconds
        int secsPerMin = 60;
        XDRint     inData = new XDRint();
        ReturnCode outData = new ReturnCode();
        
        inData.setValue(newDelayPeriod*secsPerMin);
        
        sendCommand(127, inData, outData, true); 
	}

	/**
	 * clearSAConfiguration
	 *
	 * This command is used to clear the configuration of the array
	 * and then wait for it to reboot.
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void clearSAConfiguration() throws ManagementOperationFailedException 
	{
		XDRvoid inData = new XDRvoid ();
		SYMbolClient cmd_client = null;
		SYMbolClient first_client = null;
		SYMbolClient last_client = null;
		SAData saData = null;
		SAData last_saData = null;

		/*	If there is data retention feature we stop clear SA configration
		 * 
		 */
		if (DataRetentionFeature.isEnabled())
		{
		throw new ManagementOperationFailedException(new JALReturnCode(1027));
		}
		
		
		//	see if there are 2 controllers
		first_client = chooseSYMbolClient();
		try
		{
			last_client = chooseAlternateSYMbolClient(first_client);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.println( 1, "SAF clearSAConfiguration - There is only one symbolClient.");
		}
		
		
		//	get SA data from controller 1
                saData = new SAData();
		try
		{
			issueCommand( first_client, 43, inData, saData, true );
		}
		catch (ManagementOperationFailedException ex)
		{
			saData = null;
			if (last_client == null)
			{
				//	only one controller and is unreachable
				JALReturnCode jrc;
				if (findControllerSlotFor(first_client) == 2)
				{
					jrc = new JALReturnCode (1008);
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_B_UNREACHABLE");
					}	
				}
				else
				{
					jrc = new JALReturnCode (1007);
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");
					}
				}
				
				throw new ManagementOperationFailedException(jrc);
			}
			else
				if (Trace.isTracing(79))
					Trace.println (79, "SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");
		}
		
		//	get SA data from controller 2 (if applicable)
		if (last_client != null)
		{
			try
			{
				last_saData = new SAData();
				issueCommand( last_client, 43, inData, last_saData, true );
			}
			catch (ManagementOperationFailedException ex)
			{
				last_saData = null;
				last_client = null;
				if (saData == null)
				{
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + 
							" occurred getting SAData from 2nd controller also.");
					}
					throw ex;
				}
				else
				{
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + 
							" occurred getting SAData from 2nd controller.");
					}
				}
			}
			
			if (saData == null)
			{
				Trace.println( 1, "SAF We will wait for 2nd controller only");
				first_client = last_client;
				last_client = null;
				saData = last_saData;
				last_saData = null;
			}
		}
		
		Trace.println( 1, "SAF clearSAConfig locking out other commands");
		m_LockDownload.setLock();

		try
		{
			//	Send the clear command
			cmd_client = sendCommand (49, inData, new ReturnCode (), true);
		}
		catch (ManagementOperationFailedException ex)
		{
			if (ex.getJALReturnCode().getValue() != 14 )
			{
				Trace.println( 1, "SAF clearSAConfig caught exception - clearing lock");				
				m_LockDownload.clearLock();
				throw ex;
			}
		}
		m_Password = "";
		
		try
		{
			//	Wait for reboot; the controller that did not take the command is passed first
			if (cmd_client == first_client && last_client != null)
			{
				waitForReboot ( 49, last_client, first_client,
							last_saData, saData, null, new byte [0]);			
			}
			else
			{
				waitForReboot ( 49, first_client, last_client,
							saData, last_saData, null, new byte [0]);			
			}
		}
		catch (ManagementOperationFailedException ptex)
		{
                      Trace.println( 1, "SAF clearSAConfig caught exception - clearing lock");				
			m_LockDownload.clearLock();
			if ( ptex.getJALReturnCode().getValue() == 1005  )
			{
				JALReturnCode jrc = new JALReturnCode (1012);
				Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1");
				throw new ManagementOperationFailedException(jrc);
			}
			else if ( ptex.getJALReturnCode().getValue() == 1006 )
			{
				JALReturnCode jrc = new JALReturnCode (1013);
				Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2");
				throw new ManagementOperationFailedException(jrc);
			}
			else
				throw ptex;
		}
		Trace.println( 1, "SAF clearSAConfig clearing lock");
		m_LockDownload.clearLock();	
	}


    /**
     * autoSAConfiguration
     *
     * This causes the controllers to automatically configure the storage array.
     *
     * @throws ManagementOperationFailedException
     */
    public void autoSAConfiguration() throws ManagementOperationFailedException
    {
        XDRvoid inData = new XDRvoid();
        ReturnCode outData = new ReturnCode();

        sendCommand (50, inData, outData, true);
    }


	/**
	 * getMelExtent
	 * 
	 * Gets the extent sizing of the MEL (Major Event Log) for the Storage Array.
	 * 
	 * @return MelExtent object
	 * 
	 */
	public MelExtent getMelExtent ()	
		throws ManagementOperationFailedException
	{
		XDRvoid inData = new XDRvoid ();
		MelExtent outData  = new MelExtent ();
		
		sendCommand (51, inData, outData, false);
		return outData;
	}


	/**
	 * getControllerTime
	 *
	 * Gets the Controller time.
	 *
	 * @return ControllerTime object
	 *
	 */
	public ControllerTime getControllerTime ()
		throws ManagementOperationFailedException
	{
		XDRvoid inData = new XDRvoid ();
		ControllerTime outData = new ControllerTime ();

		sendCommand (117, inData, outData, false);
		return outData;
	}


}
