package zaltevo.v0912api03.sam.jal;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.FirmwareUpdateDescriptor;
import zaltevo.v0912api03.symbol.MirrorAutoResyncDescriptor;
import zaltevo.v0912api03.symbol.RemoteCommunicationCheckDescriptor;
import zaltevo.v0912api03.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.VolumeRef;

import java.io.IOException;
import java.io.InputStream;

public class StorageArrayFacade
{
	private StorageArrayInfo 		m_StorageArrayInfo = null;
	
	private Lock m_LockDownload = new Lock();
	private boolean m_ManagementClassMismatch = false;
	private boolean m_SupressClassMismatchEvent = false;


	public void setAutoResync(MirrorProxyVolumeInfo mirProxyVolInfo, boolean allowAutoResync)
							throws ManagementOperationFailedException
	{
		
		MirrorAutoResyncDescriptor MARD = new MirrorAutoResyncDescriptor();
		MARD.setMirrorProxy(mirProxyVolInfo.getMirrorProxyRef());
		MARD.setAllowFlag(allowAutoResync);
		ReturnCode ret = new ReturnCode();

		sendCommand(134, MARD, ret, true);
	}


	public void setControllerToServiceMode(ControllerInfo cntrlInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v0912api03.symbol.ControllerRef cRef = new zaltevo.v0912api03.symbol.ControllerRef();
		cRef.setRefToken(cntrlInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(157, cRef, ret, true);
	}	


	public void setControllerToFailed(ControllerInfo cntrlInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v0912api03.symbol.ControllerRef cRef = new zaltevo.v0912api03.symbol.ControllerRef();
		cRef.setRefToken(cntrlInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(10, cRef, ret, true);
	}


	public void setDriveToFailed(DriveInfo drvInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v0912api03.symbol.DriveRef dRef = new zaltevo.v0912api03.symbol.DriveRef();
		dRef.setRefToken(drvInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(11, dRef, ret, true);
	}


	public void startVolumeFormat(VolumeInfo volInfo)
							throws ManagementOperationFailedException
	{
		VolumeRef vRef = new VolumeRef();
		
		// formatting is refused while data retention is enabled
		if (DataRetentionFeature.isEnabled())
		{
			throw new ManagementOperationFailedException(
							new JALReturnCode(1027));		
		}
		
		vRef.setRefToken(volInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();
		
		sendCommand(12, vRef, ret, true);
	}


	public void initializeDrive(DriveInfo driveInfo)
							throws ManagementOperationFailedException
	{
		DriveRef dRef = new DriveRef();
		
		// formatting is refused while data retention is enabled
		if (DataRetentionFeature.isEnabled())
		{
			throw new ManagementOperationFailedException(
							new JALReturnCode(1027));		
		}
		
		dRef.setRefToken(driveInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();
		
		sendCommand(13, dRef, ret, true);
	}


	public RemoteCommunicationCheckSampleList performMirrorCommunicationTest(MirrorProxyVolumeInfo mirProxyInfo, int sampleCount)
							throws ManagementOperationFailedException
	{
		RemoteCommunicationCheckSampleList CClist = new RemoteCommunicationCheckSampleList();

		RemoteCommunicationCheckDescriptor CCdesc = new RemoteCommunicationCheckDescriptor();
		CCdesc.setRemoteVolume(mirProxyInfo.getRemoteVolRef());
		CCdesc.setNumSamples(sampleCount);

		sendCommand(145, CCdesc, CClist, false);

		return CClist;
	}

	public void invalidateStagedFirmware()
	                       throws ManagementOperationFailedException
	{
	  XDRvoid arg1 = new XDRvoid();
	  
	  ReturnCode ret1 = new ReturnCode();
	  sendCommand(136, arg1, ret1, true);
	}	
	
	public boolean activateStagedFirmware(byte[] firmwareVersion, DownloadEventListener listener)
   	                       throws ManagementOperationFailedException
	{
		ReturnCode ret = new ReturnCode();
		
		SYMbolClient primary = null; // Specifies the symbolclient that will make the jRPC call 
		int failedSlot = -1;			// slot of the only controller we have a path to
		int unreachableSlot = -1;
		
		SYMbolClient alternate = null;
		SAData saDataPrimary = null;
		SAData saDataAlternate = null;
        int failoverCount = 0;			// only one failover to the alternate is attempted
		
		primary = chooseSYMbolClient();
		
		// Initialize the lists for all dual controller arrays
		try
		{
			alternate = chooseAlternateSYMbolClient(primary);
		}
		catch (ManagementOperationFailedException mofe)
		{
			// We are partially managed, unable to ping one of the controllers - take only one for activation
			if (m_StorageArrayInfo.getControllerInfos().length > 1)
			{
				// We are partially managed and we could not initialize an alternate SYMbolClient
				// set the failed slot so we know which one to we have a path to.
				failedSlot = findControllerSlotFor(primary);
				
				Trace.println(1,
					"SAF The Storage Array is partially managed.  Activate will only wait for controller in slot " 
					+ failedSlot + " to reboot");
				
			}
			else
			{
				// there is only ONE controller anyway, so we don't really care
				Trace.println(1,
					"SAF There is only one symbolClient to be activated.");
			}
		}
		
		
		// get the status of the primary controller and the saData (must fetch this now, before we start the activation)
		saDataPrimary = new SAData();
		try
		{
			issueCommand(primary, 43, new XDRvoid(), saDataPrimary, true);
		}
		catch (ManagementOperationFailedException mii)
		{
			// Update the failed SlotNumber
			saDataPrimary = null;
			unreachableSlot = findControllerSlotFor(primary);
			
            if(alternate == null)
            {
                JALReturnCode rc = null;
                if (unreachableSlot == 2)
                {
                    rc = new JALReturnCode(1008);
                    if(Trace.isTracing(79))
                        Trace.println(79,
                            "SAF Activate Error " + mii.getJALReturnCode().getValue() + 
                        	" occurred getting SAData from only controller have path to, " + 
                        	"throwing exception RETCODE_CNTLR_B_UNREACHABLE");                    
                }
                else
                {
                    rc = new JALReturnCode(1007);
                    if(Trace.isTracing(79))
                        Trace.println(79, 
                            "SAF Activate Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");                    
					
                }
				
				throw new ManagementOperationFailedException(rc);
					
            }
            else
            {
                // Log the error getting SAData
                if(Trace.isTracing(0))
                    Trace.println(0, "SAF Activate Error " + 
                    mii.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");                    
            }
		}
		
		// get the status of the alternate controller and the saData (must fetch this now, before we start the activation)
		if (alternate != null)
		{
			try
			{
				saDataAlternate = new SAData();
				issueCommand(alternate, 43, new XDRvoid(), saDataAlternate, true);
			}
			catch (ManagementOperationFailedException mii)
			{
				if (saDataPrimary == null)
				{
					// neither controller returned its SAData
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Activate Error " + 
                        	mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller also.");                    
					
					throw mii;
				}
				else
				{
					// Log a message, getting SAData failed
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Activate Error " + 
                        mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller.");                    
					
					// At this point we will only attempt to activate one controller
					unreachableSlot = findControllerSlotFor(alternate);
					saDataAlternate = null;
					alternate = null;
				}
			}
			
			if (saDataPrimary == null)
			{
				// second controller last resort
				Trace.println(1, "SAF will only activate the 2nd controller.");
				primary = alternate;
				alternate = null;
				saDataPrimary = saDataAlternate;
				saDataAlternate = null;
			}
		}
		
		// Now dispatch the activate command to the firmware
		m_LockDownload.setLock();
		m_SupressClassMismatchEvent = true;
		
		SYMbolClient current = primary;
		while(true)
		{
			// Dispatch the activate command
			try 				
			{				
				issueCommand(current, 135, new XDRvoid(), ret, true);
			}
			catch(ManagementOperationFailedException jioe)
			{
				if((failoverCount == 0) && (alternate != null) 
					&& (jioe.getJALReturnCode().getValue() != 19))
				{
					// The controller is unavailable; send the activate to the alternate instead
					markSYMbolClientBad(current);
					
					current = alternate;
					failoverCount = 1;
					Trace.println(1, "Unable to send activate to 1st controller, will try the alternate");
                          
					alternate = primary;
					primary = current;
					
					SAData tempSaDAta;
					tempSaDAta = saDataAlternate;
					saDataAlternate = saDataPrimary;
					saDataPrimary = tempSaDAta;
                    continue;
				}
				
				// throw the exception 
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
				throw jioe;
			}
		
			try
			{
				waitForReboot(14, primary, alternate, saDataPrimary, saDataAlternate, listener, firmwareVersion);
			}
			catch(ManagementOperationFailedException mofe)
			{
				// Release the lock based on which controller failed to come back soon enough
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
		
				if (mofe.getJALReturnCode().getValue() == 1005)
				{
					JALReturnCode rc = new JALReturnCode(1024);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(rc);
					
				}
				else if (mofe.getJALReturnCode().getValue() == 1006)
				{
					JALReturnCode rc = new JALReturnCode(1025);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(rc);
					
				} 
				throw mofe;
			}
			break;
		}//end of while
		
        m_LockDownload.clearLock();
        m_SupressClassMismatchEvent = false;
        
        if (failedSlot != -1)
        {
            JALReturnCode rc = null;
            if (failedSlot == 1)
            {
                rc = new JALReturnCode(1017);
                Trace.println(79,
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_NO_PATH_TO_CNTLR_B");
            }
            else
            {
                rc = new JALReturnCode(1016);
                Trace.println(79, 
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_NO_PATH_TO_CNTLR_A");
            }
            throw new ManagementOperationFailedException(rc);
        }
        
        if (unreachableSlot != -1)
        {
            JALReturnCode rc = null;
            if (unreachableSlot == 2)
            {
                rc = new JALReturnCode(1015);
                Trace.println(79,
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_CNTLR_B_UNREACHABLE");
            }
            else
            {
                rc = new JALReturnCode(1014);
                Trace.println(79, 
                        "SAF downloadToController throwing exception RETCODE_ACTIVATE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException(rc);
	    }
        
	    	return m_ManagementClassMismatch;
	}
		

	public boolean loadControllerFirmware(java.io.InputStream fwFile, int fileLength, byte[] firmwareVersion, DownloadEventListener listener)
	         throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(fwFile, fileLength, firmwareVersion, null, 0, null, listener, 14, false);		
	}

	public boolean loadControllerNVSRAM(java.io.InputStream fwFile, int fileLength, String nvsramVersion, DownloadEventListener listener)
                       throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(fwFile, fileLength, UnicodeTranslator.getBytes(nvsramVersion), null, 0, null, listener,  15, false);		
	}

	public boolean stagedControllerFirmwareDownload(java.io.InputStream controller1, int controller1FileSize, byte[] controller1Fwv, 
                               java.io.InputStream controller2, int controller2FileSize, String controller2Nvsram, 
                               boolean isStagedDownload, DownloadEventListener listener)
                       throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(controller1, controller1FileSize, controller1Fwv, controller2,
									controller2FileSize, UnicodeTranslator.getBytes(controller2Nvsram),
									listener, 14, isStagedDownload);		
	}


	private boolean downloadToController(InputStream fwFile, int fileLength, 
		byte[] firmwareVersion, 
		InputStream secondFwFile, int secondFileLength, byte[] secondNvsramVersion, 
		DownloadEventListener listener, int firmwareType, boolean isStagedDownload)
		throws java.io.IOException, ManagementOperationFailedException
	{
		FirmwareUpdateDescriptor downloadDesc = new FirmwareUpdateDescriptor();
		ReturnCode downloadReturnCode = new ReturnCode();

		SYMbolClient primary = null; // Specifies the symbolclient that will make the jRPC call 
		int failedSlot = -1;			// slot of the only controller we have a path to
		int unreachableSlot = -1;

		SYMbolClient alternate = null;
		SAData saDataPrimary = null;
		SAData saDataAlternate = null;

		byte[] firmwareChunk = new byte[32768];

        int failoverCount = 0;			// only one failover to the alternate is attempted

        int fileSize = fileLength;		// total size of all streams
        int numberOfFiles = 1;
        boolean firstFileDone = false;
        
        if (fileLength <= 0)
        {
			if(Trace.isTracing(79))
				Trace.println(79, "SAF Length to download = " + fileLength);
			throw new ManagementOperationFailedException(new JALReturnCode(71));
        }

		// See if we have a secondFile also 
        if ((secondFwFile != null) && (secondFileLength > 0))
        {
            numberOfFiles = 2;
        }

        if (numberOfFiles == 2)
        {
            fileSize += secondFileLength;
        }

		// staged and multi-file downloads need array support
		if ((isStagedDownload || numberOfFiles == 2) && !m_StorageArrayInfo.isStagedDownloadSupported())
		{
			if(Trace.isTracing(79))
				Trace.println(79,
					"SAF Staged download is not supported by the array.");
			throw new ManagementOperationFailedException(new JALReturnCode(19));
		}

		int currentFileLength = fileLength;

		primary = chooseSYMbolClient();
		
		// Initialize the lists for all dual controller arrays
		try
		{
			alternate = chooseAlternateSYMbolClient(primary);
		}
		catch (ManagementOperationFailedException mofe)
		{
			// We are partially managed, unable to ping one of the controllers - take only one for download
			if (m_StorageArrayInfo.getControllerInfos().length > 1 && !isSimplexConfiguration())
			{
				// We are partially managed and we could not initialize an alternate SYMbolClient
				// set the failed slot so we know which one to we have a path to.
				failedSlot = findControllerSlotFor(primary);
		
				Trace.println(1,
				"SAF The Storage Array is partially managed.  Download will only wait for controller in slot " 
				+ failedSlot + " to reboot");
			}
			else
			{
				Trace.println(1,
					"SAF There is only one symbolClient to download to.");
			}
		}
		
		// populate the version as well
		downloadDesc.setFirmwareVersion(firmwareVersion);

		downloadDesc.setTotalSize(fileLength);

		if (fileLength >= 32768)
		{
			downloadDesc.setFirmwareChunkImage(firmwareChunk);
		}
		else
		{
			downloadDesc.setFirmwareChunkImage(new byte[fileLength]);
		}

		downloadDesc.setOffset(0);
		
		downloadDesc.setStagedDownload(isStagedDownload);
		downloadDesc.setNumberOfFiles(numberOfFiles);
		downloadDesc.setSizeOfStream(fileSize);

		// get the status of the primary controller and the saData (must fetch this now, before we start the download)
		saDataPrimary = new SAData();
		try 
		{
			issueCommand(primary, 43, new XDRvoid(), saDataPrimary, true);
		}
		catch (ManagementOperationFailedException mii)
		{
			// Update the failed SlotNumber
			saDataPrimary = null;
			unreachableSlot = findControllerSlotFor(primary);

			if (alternate == null)
			{
				if (unreachableSlot == 2)
				{
					JALReturnCode rc = new JALReturnCode(1008);
					if(Trace.isTracing(79))
						Trace.println(79,
							"SAF Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_B_UNREACHABLE");                    

					throw new ManagementOperationFailedException(rc);

				}
				else
				{
					JALReturnCode rc = new JALReturnCode(1007);
					if(Trace.isTracing(79))
						Trace.println(79, 
							"SAF Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");                    

					throw new ManagementOperationFailedException(rc);
				} 
			}

			// Log the error getting SAData
			if(Trace.isTracing(0))
				Trace.println(0, "SAF Error " + 
					mii.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");                    
		}
			
		// get the status of the alternate controller and the saData (must fetch this now, before we start the download)
		if (alternate != null)
		{
			try
			{
				saDataAlternate = new SAData();
				issueCommand(alternate, 43, new XDRvoid(), saDataAlternate, true);
			}
			catch (ManagementOperationFailedException mii)
			{
				if (saDataPrimary == null)
				{
					// neither controller returned its SAData
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Error " + 
							mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller also.");                    

					throw mii;
				}
				else
				{
					// Log a message, getting SAData failed
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Error " + 
							mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller.");                    

					// At this point we will only attempt to download to one controller
					unreachableSlot = findControllerSlotFor(alternate);
					saDataAlternate = null;
					alternate = null;
				}
			}

			if (saDataPrimary == null)
			{
				// second controller last resort
				Trace.println(1, "SAF We will download to 2nd controller only");
				primary = alternate;
				alternate = null;
				saDataPrimary = saDataAlternate;
				saDataAlternate = null;
			}
		}//end of if(alternate !=null)
			////////////////////////////
			// begin the core download
			////////////////////////////
			if (listener != null)
			{
				listener.downloadUpdate(new DownloadEvent(0, 0, 0));
			}			

			m_LockDownload.setLock();
			m_SupressClassMismatchEvent = true;

			SYMbolClient current = primary;
			InputStream currentStream = fwFile;
			int writeLength = 0;
			while (writeLength < currentFileLength)
			{
				int chunkLength = currentFileLength - writeLength;
				if (chunkLength >= 32768)
				{
					chunkLength = 32768;
				}
				else if (writeLength > 0)
				{
					// the last, shorter chunk of the stream
					downloadDesc.setFirmwareChunkImage(new byte[chunkLength]);
				}

				// offsets of the second file follow the first file
				if (firstFileDone)
				{
					downloadDesc.setOffset(fileLength + writeLength);
				}
				else
				{
					downloadDesc.setOffset(writeLength);
				}

				int chunksRead;
				try
				{
					chunksRead = currentStream.read(downloadDesc.getFirmwareChunkImage(), 0, chunkLength);
				}
				catch (IOException ioe)
				{
					Trace.println(79, "IO Exception occurred when reading from input stream");
					currentStream.close();
					m_LockDownload.clearLock();
					m_SupressClassMismatchEvent = false;
					throw ioe;
				}

				if(Trace.isTracing(1))
					Trace.println(1,
						"SAF Issuing download to controller - offset=" + writeLength + ", length=" + chunksRead);
				
				while(true)
				{
					try 
					{
						issueCommand(current, firmwareType, downloadDesc, downloadReturnCode, true);        
					}
					catch(ManagementOperationFailedException jioe)
					{
						// only the very first chunk may fail over to the alternate controller
						if((writeLength == 0) && (failoverCount == 0) && (alternate != null) 
							&& (jioe.getJALReturnCode().getValue() != 24))
						{
							markSYMbolClientBad(current);

							current = alternate;
							failoverCount = 1;
							Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
							
							alternate = primary;
							primary = current;
							continue;
						}
						else
						{
							m_LockDownload.clearLock();
							m_SupressClassMismatchEvent = false;

							currentStream.close();

							throw jioe;
						}
					}
					
					if (listener != null)
					{
						DownloadEvent de = new DownloadEvent(0, 0, 50);
						de.setTransferredChunkSize(chunksRead);
						listener.downloadUpdate(de);
					}
					writeLength += chunksRead;
					// switch over to the second stream once the first one is sent
					if (writeLength >= currentFileLength && numberOfFiles == 2 && !firstFileDone) {
						firstFileDone = true;
						writeLength = 0;
						currentFileLength = secondFileLength;

						if (currentFileLength >= 32768) {
							downloadDesc.setFirmwareChunkImage(firmwareChunk);
						} else {
							downloadDesc.setFirmwareChunkImage(new byte[currentFileLength]);
						}

						currentStream = secondFwFile;
						downloadDesc.setTotalSize(currentFileLength);
						downloadDesc.setFirmwareVersion(secondNvsramVersion);
					} 
					break;
				}
			}
				
			if (listener != null)
			{
				listener.downloadUpdate(new DownloadEvent(0, 0, 100));
			}

			try
			{
				fwFile.close();
			}
			catch (IOException ioe) {}
			if (secondFwFile != null)
			{
				try
				{
					secondFwFile.close();
				}
				catch (IOException ioe) {}
			}
			
			// don't reboot if performing a staged download...the activate command will reboot the controllers
			if (isStagedDownload)
			{
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
				return m_ManagementClassMismatch;
			}

			try
			{
				waitForReboot(firmwareType, primary, alternate, saDataPrimary, saDataAlternate, listener, firmwareVersion);
			}
			catch(ManagementOperationFailedException mofe)
			{
				// Release the lock based on which controller failed to come back soon enough
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;

				if (mofe.getJALReturnCode().getValue() == 1005)
				{
					JALReturnCode rc = new JALReturnCode(1018);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_DOWNLOAD_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(rc);

				}
				else if (mofe.getJALReturnCode().getValue() == 1006)
				{
					JALReturnCode rc = new JALReturnCode(1019);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_DOWNLOAD_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(rc);

				} 
				throw mofe;
			}
				
			// Release the lock now that we are done with the download and any activation
			m_LockDownload.clearLock();
			m_SupressClassMismatchEvent = false;              
			if (failedSlot != -1)
			{
				JALReturnCode rc = null;
				if (failedSlot == 1)
				{
					rc = new JALReturnCode(1017);
					Trace.println(79,
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B");
				}
				else
				{
					rc = new JALReturnCode(1016);
					Trace.println(79, 
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A");
				}
				throw new ManagementOperationFailedException(rc);
			}

			if (unreachableSlot != -1)
			{
				JALReturnCode rc = null;
				if (unreachableSlot == 2)
				{
					rc = new JALReturnCode(1015);
					Trace.println(79,
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE");
				}
				else
				{
					rc = new JALReturnCode(1014);
					Trace.println(79, 
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE");
				}
				throw new ManagementOperationFailedException(rc);
			}

		return m_ManagementClassMismatch;
		
	} //end of method

}	// END  class StorageArrayFacade
