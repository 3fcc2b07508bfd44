/*
 * Gathers IOC dump material from a storage array's controllers through the facade, either as raw
 * dump bytes or as a formatted text report, and records the outcome in a status generator.
 * collectData picks one of the two per controller and writes everything into one file.
 * collectIOCDumpData streams the dump chunk by chunk and, on a management failure, stores error
 * text per controller slot; collectIOCDumpInfo appends that text to its report, so for a given
 * controller the data call should come before the info call. collectIOCDumpDataAndInfoForCli
 * writes per-controller data and info files into a temporary directory, archives it as a 7-Zip
 * file and then deletes the directory, while triggerHostChannelIOCLogs asks a controller to
 * capture a new dump.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.advanced.dplcoredump.ShowCoreDumpInfo;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.ChannelType;
import zaltevo.v1152api2.symbol.CtrlIOCDumpData;
import zaltevo.v1152api2.symbol.IOCDumpInfo;
import zaltevo.v1152api2.symbol.IOCDumpRetrieveStartDetails;
import zaltevo.v1152api2.symbol.IOInterfaceTypeData;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartResult;
import zaltevo.v1152api2.symbol.RawDataTransferType;
import zaltevo.v1152api2.symbol.ReturnCode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class CollectIOCDumpSupportData implements CollectEntitySupportData
{
    /**
     * Trace component used for every log line in this class.
     */
    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);

    /**
     * One-space indent placed before each field line of the info report.
     */
    private static final String PADDING = " ";
    /**
     * Two-space indent placed before error strings and before each stack frame in the
     * per-controller error text.
     */
    private static final String PADDING2 = "  ";
    private static final String UNDERSCORE_FILE_SEPARATE = "_";
    private static final String EXTENSION_DOT = ".";

    /**
     * Every controller query, dump retrieval and trigger goes through this facade; it is set once
     * in the constructor.
     */
    private StorageArrayFacade m_Facade;

    // Collect the IOC dump data if true, otherwise the IOC dump information
    private boolean m_IOCDumpData;

    // String buffer for error message from controller A
    private StringBuilder m_ErrorMsgForControllerA = new StringBuilder();

    // String buffer for error message from controller B
    private StringBuilder m_ErrorMsgForControllerB = new StringBuilder();

    /**
     * Working directory that collectIOCDumpDataAndInfoForCli creates beside the user's output
     * file; createSevenZipFile archives it and deleteFile removes it afterwards.
     */
    private File m_TempPath = null;
    
    //added to support new collect support data APIs
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    /**
     * Constructor that specifies the storage array and whether IOC dump data
     * or IOC dump information is collected.
     *
     *
     * @param facade storage array facade.
     * @param iocDumpFlag collect IOC dump data or IOC dump information.
     */
    public CollectIOCDumpSupportData(StorageArrayFacade facade, boolean iocDumpFlag)
    {
        super();
        this.m_Facade = facade;
        this.m_IOCDumpData = iocDumpFlag;
        //this object is created to support new collect support data APIs
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * Collect the support data.
     *
     * @param outFile output File where the collected data should be stored.
     */
    @Override
	public void collectData(File outFile)
    {
    	// Stays null until the file is opened, so the finally block closes only a stream that was
    	// actually created.
    	BufferedOutputStream outputStream = null;

        try
        {
        	// Lock the JVM down to these resources
            BaseResource.lockForLocale(Locale.ENGLISH);

            // All controllers share this one stream, so their output is concatenated in the order
            // they are processed; an existing file at this path is truncated.
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
            ControllerInfo[] controllerInfos = this.m_Facade.getStorageArrayInfo().getControllerInfos();
            
            // In a simplex array only the controller in slot 1 is collected, whatever else the
            // controller list holds.
            if(this.m_Facade.isSimplexConfiguration())
            {
            	ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, this.m_Facade.getStorageArrayInfo());
        	    if(m_IOCDumpData)
        	    	collectIOCDumpData(outputStream, controllerAInfo);
        	    else
        	    	collectIOCDumpInfo(outputStream, controllerAInfo);
            }
            else
            {
	            // In a duplex array each controller is handled in the order the storage array info
	            // lists them.
	            for(ControllerInfo controllerInfo : controllerInfos)
	            {
	        	    if(m_IOCDumpData)
	        	    	collectIOCDumpData(outputStream, controllerInfo);
	        	    else
	        	    	collectIOCDumpInfo(outputStream, controllerInfo);
	            }
            }
        }
        catch (final Exception exception)
        {
        	// Any exception that reaches here, such as an IOException or the
        	// ManagementOperationFailedException rethrown by collectIOCDumpInfo, stops collection
        	// for the remaining controllers; it is recorded and logged but not rethrown, so
        	// callers learn of it through getFailureMessage and getItemCollectionStatus.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following support data: IOCDump Logs, " + exception.toString(),
                new Object[0]);
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }
        finally
        {
        	// Unlock the JVM locks
        	BaseResource.unlock();
        	// The locale lock is released before the stream is closed, and a failure while closing
        	// is only logged.
        	if (outputStream != null)
        	{
        		try
        		{
        			outputStream.close();
        		}
        		catch (final IOException exception)
        		{
        			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "IOCDump Log : Exception occured while closing the stream : " + exception.toString(),
                        new Object[0]);
					SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,
							exception);
        		}
        	}
        }
    }

    /**
     * Collect the IOC Dump data.
     *
     * @param outputStream output stream where the IOC Dump data will be stored.
     * @param controllerInfo controller information.
     */
    public void collectIOCDumpData(final BufferedOutputStream outputStream, final ControllerInfo controllerInfo)
        throws IOException
    {
        // Generate the appropriate raw data data start description
        // The return code is used for validation
        RawDataRetrieveStartResult startResult = null;

        // The return code is used for validation
        RawDataRetrieveStartDesc rawDataStartDesc;

        // To be used for extracting the raw data, return code is used for validation
        RawDataRetrieveResult continueResult = null;

        // These three objects form the start request; the transfer type object is also reused in
        // every continue request so both kinds of request name the same type.
        RawDataRetrieveStartDetails rawDataRetrieveStartDetails;
        RawDataTransferType rawDataTransferType;
        IOCDumpRetrieveStartDetails iocDumpRetrieveStartDetails;

        try
        {
            // Builds the start descriptor: an IOC dump section with tag 0 and the transfer type
            // are wrapped in the details, which are attached together with the controller
            // reference.
            rawDataStartDesc = new RawDataRetrieveStartDesc();
            rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
            rawDataTransferType = new RawDataTransferType(10);
            iocDumpRetrieveStartDetails = new IOCDumpRetrieveStartDetails();
            iocDumpRetrieveStartDetails.setIocDumpTag(0);
            rawDataRetrieveStartDetails.setIocDump(iocDumpRetrieveStartDetails);
            rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
            rawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
            rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);

            // Call the rawDataRetrieveStart
            startResult = this.m_Facade.startRawDataRetrieve(controllerInfo, rawDataStartDesc);

            // If the start succeeded, retrieve the data chunk by chunk
            if (startResult.getReturnCode().getValue() == 1)
            {
                // Sequence numbers start at 0 and rise by one per chunk written; a dump sent in
                // three chunks is requested with 0, 1 and 2, and the loop ends when the third
                // result reports the last chunk.
                int sequenceNumber = 0;

                // A do-while is used so that at least one continue request is made once the start
                // succeeds.
                do
                {
                    // Populate the raw data continue structure to be used in the continue routine
                    RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
                    continueDesc.setControllerRef(controllerInfo.getControllerRef());
                    continueDesc.setType(rawDataTransferType);
                    continueDesc.setSequenceNumber(sequenceNumber);

                    // Call the API
                    continueResult = this.m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);

                    // The code treats a return value of 1 as success; each chunk is written and
                    // flushed at once, so chunks already received stay in the file if a later
                    // request fails.
                    if (continueResult.getReturnCode().getValue() == 1)
                    {
                        // The chunk bytes sit in the IOC dump part of the continue result's
                        // details.
                        final byte[] data = continueResult.getInfo().getDetails().getIocDump().getIocDumpData();
                        // Write to the output stream
                        outputStream.write(data);

                        // Flush output stream
                        outputStream.flush();
                        //Update the flag that there is atleast one successfull collection
                        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

                    }
                    else
                    {
                        // Break out of the loop
                        break;
                    }

                    // Increment the sequence number
                    sequenceNumber++;
                }
                while (!continueResult.getInfo().getLastChunk());
            }

            // Check to see if the start or continue call failed
            if ((startResult.getReturnCode().getValue() != 1) ||
                (continueResult.getReturnCode().getValue() != 1))
            {
                // Reached only on failure; because the start test comes first, continueResult is
                // never read when the start itself failed and the loop never ran.
                ReturnCode returncode;

                // A failed start takes priority; otherwise the code comes from the continue call
                // that broke the loop.
                if (startResult.getReturnCode().getValue() != 1)
                {
                    returncode = startResult.getReturnCode();
                }
                else
                {
                    returncode = continueResult.getReturnCode();
                }

                // Throwing here funnels start and continue failures into the catch below, so this
                // exception never leaves the method.
                JALReturnCode jalReturnCode = new JALReturnCode(returncode.getValue());
                throw new ManagementOperationFailedException(jalReturnCode);
            }

        }
        // Catch management op failed exception if thrown
        catch (final ManagementOperationFailedException exception)
        {
        	// Records a user-facing failure built from the return code value and the controller
        	// slot name; the exception is not rethrown, so collectData goes on to the next
        	// controller, while IOExceptions from writing still propagate.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
                    Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
                    new Object[]
                    {
                    		exception.getJALReturnCode().getValue(),
                    		controllerInfo.getControllerSlotName()
                    }));
            // Build the stack trace text for the controller's error message
            StringBuilder stackTrace = new StringBuilder();
            // Each stack frame is indented two spaces and put on its own line.
            for (StackTraceElement stackTraceElement : exception.getStackTrace())
            {
                stackTrace.append(
                			PADDING2
                			+ stackTraceElement
                			+ SamUtilities.NEWLINE);
            }

            // Slot 1 goes to controller A's buffer and any other slot to controller B's; these
            // buffers only grow, so repeated calls on the same object accumulate text.
            if (controllerInfo.getLocationInfo().getSlot() == 1)
            {
                this.m_ErrorMsgForControllerA.append(PADDING2 + exception.getErrorString());
                this.m_ErrorMsgForControllerA.append(SamUtilities.NEWLINE + stackTrace);
            }
            else
            {
                this.m_ErrorMsgForControllerB.append(PADDING2 + exception.getErrorString());
                this.m_ErrorMsgForControllerB.append(SamUtilities.NEWLINE + stackTrace);
            }

            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following IOC Dump data: " + exception.toString(), new Object[0]);
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

        }
    }

    /**
     * Collect IOC Dump information.
     *
     * @param outputStream output stream where the IOC Dump information will be stored.
     * @param controllerInfo controller information.
     */
    public void collectIOCDumpInfo(final BufferedOutputStream outputStream, final ControllerInfo controllerInfo)
        throws ManagementOperationFailedException, IOException
    {
        IOCDumpInfo iocDumpInfo;
        // The whole report is built in memory and written in one go, either at the end or just
        // before a failure is rethrown.
        StringBuilder buffer = new StringBuilder();

        // First, display controller name
        if (controllerInfo.getLocationInfo().getSlot() == 1)
        {
            // Heading that names the controller: slot 1 is A, any other slot is B.
            buffer.append(Resource.getString("IOC_CONTROLLER_A"));
            buffer.append(SamUtilities.NEWLINE);
        }
        else
        {
            buffer.append(Resource.getString("IOC_CONTROLLER_B"));
            buffer.append(SamUtilities.NEWLINE);
        }

        // Get IOC Dump information from the controller
        try
        {
        	// Tag 0 is passed to the facade unchanged.
        	iocDumpInfo = this.m_Facade.getIOCDumpInformation(controllerInfo, 0);
        }
        catch (final ManagementOperationFailedException exception)
        {
            // On failure, write the collected error message before rethrowing
        	if (controllerInfo.getLocationInfo().getSlot() == 1)
            {
                // On failure the heading plus any error text gathered earlier for this controller
                // is still written before the exception is rethrown; in collectData this ends the
                // controller loop, while the CLI path catches it per controller.
                buffer.append(this.m_ErrorMsgForControllerA);
            }
            else
            {
                buffer.append(this.m_ErrorMsgForControllerB);
            }
            // String.getBytes uses the platform's default charset.
            outputStream.write(buffer.toString().getBytes());
            outputStream.flush();
            throw exception;
        }

        // Each field line is the one-space indent, a localized label and the value, ending with a
        // newline.
        buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_SIZE")); // IOCCaptureSize//$NON-NLS-1$
        buffer.append(Integer.toString(iocDumpInfo.getCaptureSize()));
        buffer.append(SamUtilities.NEWLINE);
        buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_TIME")); // IOCCaptureTime
        // The raw capture time is formatted by ShowCoreDumpInfo.getCaptureTime.
        buffer.append(ShowCoreDumpInfo.getCaptureTime(
            iocDumpInfo.getCaptureTime()));  //$NON-NLS-1$
        buffer.append(SamUtilities.NEWLINE);
        buffer.append(PADDING).append(Resource.getString("IOC_CHANNEL"));  // IOCChannel//$NON-NLS-1$
        buffer.append(Integer.toString(iocDumpInfo.getChannel()));
        buffer.append(SamUtilities.NEWLINE);
        buffer.append(PADDING).append(Resource.getString("IOC_FIRMWARE_VERSION")); // IOCFirmwareVersion
        buffer.append(iocDumpInfo.getFwVersion());
        buffer.append(SamUtilities.NEWLINE);

        buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON")); //  IOCDumpReason
        // Reason values 1, 2 and 3 pick the user-initiated, reboot and other labels; any other
        // value, including 0 or a negative one, gets the unknown label.
        switch (iocDumpInfo.getIocDumpReason().getValue())
        {
            case 1:
                buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_USER_INITIATED")); // USER_INITIATED
                break;
            case 2:
                buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_REBOOT")); // REBOOT
                break;
            case 3:
                buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_OTHER")); // OTHER
                break;
            default:
                buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_UNKNOWN"));  // UNKNOWN
                break;
        }
        buffer.append(SamUtilities.NEWLINE);
        buffer.append(PADDING).append(Resource.getString("IOC_DUMP_TAG"));  // iocDumpTag//$NON-NLS-1$
        buffer.append(iocDumpInfo.getIocDumpTag());
        buffer.append(SamUtilities.NEWLINE);

        // Display the error message for the controller if any
        if (controllerInfo.getLocationInfo().getSlot() == 1)
        {
            // Error text from an earlier collectIOCDumpData call for this controller is appended
            // after the fields even when this lookup succeeded; an empty buffer adds nothing.
            buffer.append(this.m_ErrorMsgForControllerA);
        }
        else
        {
            buffer.append(this.m_ErrorMsgForControllerB);
        }

        // A trailing blank line separates this controller's report from the next one in a shared
        // stream.
        buffer.append(SamUtilities.NEWLINE);
        outputStream.write(buffer.toString().getBytes());
        outputStream.flush();

    }

    @Override
	public String getFailureMessage()
    {
        // Returns the failure messages gathered from collectData and collectIOCDumpData.
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

	@Override
	public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
		return m_CSBItemStatusGenerator.getItemCollectionStatus();
	}

	@Override
	public boolean isAnySuccessfulCollection() {
		return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
	}

    /**
     * Switches between data and information mode for later collectData calls on this object.
     */
    public void setIOCDumpFlag(boolean iocDumpFlag)
    {
    	m_IOCDumpData=iocDumpFlag;
    }
    
    /**
     * Deletes depth first, removing children before their directory because File.delete does not
     * remove a directory that still has entries; delete results are ignored.
     */
    private void deleteFile(File file)
    {
    	//To delete the temparary created directory
        if(file.isDirectory())
        {
            File[] files = file.listFiles();
            for (File subFolder : files)
            {
                deleteFile(subFolder);
            }
        }
        //delete files or folder
        file.delete();
    }
    
    /**
     * Steps run in a fixed order: support check, pending-dump check, temporary directory,
     * per-controller files, archive, cleanup; the first two checks throw before anything is
     * written to disk.
     */
    public void collectIOCDumpDataAndInfoForCli(String userOutputFileName) throws ManagementOperationFailedException,IOException, Exception
    {
    	//get controller info
    	ControllerInfo controllerAInfo = null, controllerBInfo = null;
    	// Used for the array's world wide name, which is hex-encoded into every generated file
    	// name.
    	StorageArrayInfo saInfo = this.m_Facade.getStorageArrayInfo();
    	
    	//ioc dump output stream object 
    	BufferedOutputStream outputStreamData = null , outputStreamInfo = null;
    	// Counts files produced: a controller with a pending dump adds 2 and one without adds 1,
    	// so with controller A pending and B not the count is 3; any positive count leads to
    	// archiving.
    	int numOfCollectedFiles = 0;
    	//user system file
        File userOutputFile = new File(userOutputFileName);
        //temporay generated sile name for ioc dump data/info
        File iocDumpDataFile=null ,  iocDumpInfoFile = null;
        String errorMessage=null;
        // Keeps the most recent per-controller failure; it is rethrown only when no file was
        // counted.
        Exception deferredException = null;
    	if(isIOCDumpSupported() == false)
    	{
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability",new Object[0]);
    		errorMessage = Resource.getString("IOC_DUMP_UNSUPPORTED");
    		throw new Exception(errorMessage);
    	}
    	
    	ControllerInfo[] controllerInfos =this.m_Facade.getStorageArrayInfo().getControllerInfos();
    	
    	// With exactly two entries the first is treated as A and the second as B by position;
    	// otherwise only the first is checked, while the file loop below goes by slot number.
    	if(controllerInfos.length == 2)
    	{
    		controllerAInfo = controllerInfos[0];
        	controllerBInfo = controllerInfos[1];
    	}
    	else
    	{
    		controllerAInfo = controllerInfos[0];
    	}
    	// Throws when no checked controller has a dump waiting; with a single controller, B counts
    	// as having none.
    	if ((controllerAInfo.getCtrlIocDumpData().getIocDumpNeedsRetrieved() == false) &&
    		(controllerBInfo == null || controllerBInfo.getCtrlIocDumpData().getIocDumpNeedsRetrieved() == false))
    	{
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability",new Object[0]);
    		errorMessage = Resource.getString("IOC_DUMP_NO_IOCLOG");
    		throw new Exception(errorMessage);
    		
    	}
        try
        {
        	// createTempFile makes an empty file with a unique name in the output file's
        	// directory; it is deleted so that the same name can be created again as a directory.
        	m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),"",userOutputFile.getParentFile()); //$NON-NLS-1$ //$NON-NLS-2$
        	if(true == m_TempPath.exists())
            {
            	m_TempPath.delete();
            }
            // Create folder to collect support data bundle
            if(m_TempPath.mkdir() == false)
            {
            	// A failed mkdir becomes an exception carrying the directory name, which the catch
            	// below logs and rethrows.
            	SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, 
            			"Creating temp file directory failed: " + m_TempPath,
            			new Object[0]);
            	errorMessage = MessageFormat.format(
                         Resource.getString("IOC_DUMP_DIR_CREATION_ERR"),
                         new Object[]
                                    {
                                         m_TempPath.getName()
                                    });
            	throw new Exception(errorMessage);
            }
        } catch (Exception ioe)
        {
			// Any failure while preparing the directory is logged with its stack trace and
			// rethrown to the caller.
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"Creating temp file directory failed: " + m_TempPath,
					new Object[0]);
			SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,ioe);
			throw ioe;
		}
        // Get only the file name from user absoulte file path name
        String fileName = userOutputFile.getName().replace(
        		EXTENSION_DOT + Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"),  //$NON-NLS-1$
        		"");      //$NON-NLS-1$
        
        // Generate the filenames for IOC dump data and info
        String[] fileNamesList = new String[]
        {
                 fileName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName())
                                 + UNDERSCORE_FILE_SEPARATE +
                                 Resource.getString("CONTROLLER_A_SLOT_NAME")
                                 + UNDERSCORE_FILE_SEPARATE +
                                 Resource.getString("IOC_DUMP_DATA") + EXTENSION_DOT
                                 + Resource.getString("GNU_ZIP_FILE_FILTER_EXT"),//$NON-NLS-1$

                 fileName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName())
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("CONTROLLER_B_SLOT_NAME")
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("IOC_DUMP_DATA") + EXTENSION_DOT
                 + Resource.getString("GNU_ZIP_FILE_FILTER_EXT"),//$NON-NLS-1$
                 
                 fileName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName())
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("CONTROLLER_A_SLOT_NAME")
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("IOC_DUMP_INFO") + EXTENSION_DOT
                 + Resource.getString("IOC_DUMP_INFO_FILE_EXT"),//$NON-NLS-1$
                 
                 fileName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName())
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("CONTROLLER_B_SLOT_NAME")
                 + UNDERSCORE_FILE_SEPARATE +
                 Resource.getString("IOC_DUMP_INFO") + EXTENSION_DOT
                 + Resource.getString("IOC_DUMP_INFO_FILE_EXT")//$NON-NLS-1$
        };
    	
        // Slots into names: index 0 is A's data, 1 is B's data, 2 is A's info, 3 is B's info; each
        // is the user file name with its bundle extension removed, then the hex world wide name,
        // slot name and kind joined by underscores, plus an extension.
        BaseResource.lockForLocale(Locale.ENGLISH);
        try
        {
    	// Every controller in the list gets an info file, and a data file only when it has a
    	// pending dump.
    	for(ControllerInfo controllerInfo : controllerInfos)
    	{
    		// Slot 1 takes controller A's file names; any other slot takes controller B's.
    		if (controllerInfo.getLocationInfo().getSlot() == 1)
            {
        		iocDumpDataFile = new File(m_TempPath, fileNamesList[0]);
        		iocDumpInfoFile = new File(m_TempPath , fileNamesList[2]);
            }
            else
            {
            	iocDumpDataFile = new File(m_TempPath, fileNamesList[1]);
            	iocDumpInfoFile = new File(m_TempPath , fileNamesList[3]);
            }
        	// create output stream for generate IOC dump info file
        	outputStreamInfo = new BufferedOutputStream(new FileOutputStream(iocDumpInfoFile));
        	try {
							        	
		        // check if any iocdump data exist in a controller
		        if (controllerInfo.getCtrlIocDumpData().getIocDumpNeedsRetrieved() == true)
		        {
		        	// The data file is created only for a controller that reports a dump needing
		        	// retrieval.
		        	outputStreamData = new BufferedOutputStream(new FileOutputStream(iocDumpDataFile));
		        	// collectIOCDumpData handles management failures itself, so the count rises
		        	// here whether or not dump bytes arrived; any such error text reaches the info
		        	// file through collectIOCDumpInfo.
		        	collectIOCDumpData(outputStreamData, controllerInfo);
		        	numOfCollectedFiles++;
		        	//write collected ioc dump message into info file
		        	String  msg = Resource.getString("IOC_DUMPLOG_EXIST")+ SamUtilities.NEWLINE ;
		        	// A status line saying a dump log exists comes before the report in the info
		        	// file.
		        	outputStreamInfo.write(msg.getBytes());
		        	//write ioc dump info into a file
		        	collectIOCDumpInfo(outputStreamInfo, controllerInfo);
		        	numOfCollectedFiles++;
		        	SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"Controller: " + controllerInfo.getLocationInfo().getSlot() +  "has IOC Dump log data for retrieval.",new Object[0]);
		        } 
		        else
		        {
		        	//debug trace
		        	SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"Controller: " + controllerInfo.getLocationInfo().getSlot() +  "does not have IOC Dump log data for retrieval.",new Object[0]);
		        	String  msg = Resource.getString("IOC_DUMPLOG_NOT_EXIST")+ SamUtilities.NEWLINE ;
		        	// For a controller with nothing pending, the info file records that before the
		        	// report.
		        	outputStreamInfo.write(msg.getBytes());
		        	//write ioc dump info into a file
		        	collectIOCDumpInfo(outputStreamInfo, controllerInfo);
		        	numOfCollectedFiles++;
		        }
        	}
        	catch(Exception e)
        	{
        		// The failure message is written into this controller's info file and remembered,
        		// and the loop moves on to the next controller.
        		SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, e.getMessage() ,new Object[0]);
        		outputStreamInfo.write(e.getMessage().getBytes());
                outputStreamInfo.flush();
                deferredException = e;
        	}
			finally {
				// Both streams are closed after each controller and any close error is ignored.
				if(outputStreamData != null)
				{
					try
					{
						outputStreamData.close();
					} catch (Exception e) {
					}
				}
				if (outputStreamInfo != null) {
					try {
						outputStreamInfo.close();
					} catch (Exception e) {
					}
				}
			}
		}
        }
        finally
        {
		// Unlock the JVM locks
        BaseResource.unlock();
        }
        
        // When at least one file was counted the directory is archived, and it is deleted whether
        // archiving succeeds or fails.
        if(numOfCollectedFiles > 0)
        {
        	try
			{
				//Create SevenZip File with the given user output filename
				createSevenZipFile(userOutputFile);
			}
			catch (Exception e)
			{
				SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, e.getMessage() ,new Object[0]);
				// The archiving failure is logged and passed on to the caller.
				throw e;
			}
			finally
            {
                deleteFile(m_TempPath);
            }
        }
        else if(deferredException != null) {
        	// With nothing collected and a failure recorded, the last failure is what the caller
        	// sees.
        	throw deferredException;
        }
        	
    }
    /**
     * Create a 7-Zip file from the generated "m_TempPath" folder.
     *
     */
    private void createSevenZipFile(File userOutputFile) throws IOException
    {
    	//Create SevenZip File with the given user outbut filename
		SevenZipFile s7zip = 
			new SevenZipFile(userOutputFile.getName(),
							 userOutputFile.getParentFile());
		
		// The archive takes the user's file name and directory and holds the contents of the
		// temporary directory.
		try	{
			s7zip.archiveDirectory(new File(m_TempPath.getCanonicalPath()));
		} catch (Exception e) {
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					e.getMessage(), new Object[0]);
			throw e ;
		}
    	
    }
    
/**
 * Both the product capability check and the array's IOC-dump-enabled flag must hold; each value is
 * logged before the combined result is returned.
 */
private boolean isIOCDumpSupported()
    {
    	SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"IOCDump capability is "+SamUtilities.isProductCapabilitySupported(69,this.m_Facade),new Object[0]);
    	SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"IOCDumpEnabled flag is "+this.m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled(),new Object[0]);
    	return SamUtilities.isProductCapabilitySupported(69,this.m_Facade) && 
    		   this.m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled();
    }
    
    /**
     * Returns a formatted message with the controller slot name and the tag of the new dump; every
     * refusal or failure is reported by an exception whose message is the user-facing text.
     */
    public String triggerHostChannelIOCLogs(ControllerInfo controllerInfo, int channelIndex, boolean overwrite) throws ManagementOperationFailedException, Exception
    {
    	String retStatus = null;
    	String controllerSlot = null;
    	Object []twoArgs = new Object[2];
    	StringBuilder buffer = new StringBuilder();
    	
    	// Channel type 0 is passed to the facade unchanged.
    	ChannelType channelType =  new ChannelType(0);
    	int iocDumpTag = 0;
    	IOInterfaceTypeData [] hostInterfaces = null;
    	CtrlIOCDumpData ctrlIocDumpData = null;
    	
    	if(isIOCDumpSupported() == false)
    	{
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability",new Object[0]);
    		retStatus = Resource.getString("IOC_DUMP_UNSUPPORTED");
    		throw new Exception(retStatus);
    	}
    	
    	hostInterfaces =controllerInfo.getHostInterfaces();
    	// Rejects an index above the number of host interfaces, so with 4 interfaces index 5 fails
    	// and 4 passes; when the controller reports no host interfaces the check is skipped.
    	if(hostInterfaces.length != 0 && channelIndex > hostInterfaces.length)
    	{
    		//Invalid channel number
    		retStatus = Resource.getString("IOC_DUMP_ERR_CHANELL_ID");
    		throw new Exception(retStatus);
    	}
    	
    	// Without overwrite, a dump still waiting to be retrieved blocks the trigger, and the
    	// thrown message is itself a report: blank line, a notice naming the slot, then the
    	// capture time and tag.
    	if(overwrite == false)
    	{
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option",new Object[0]);
    		if(controllerInfo.getCtrlIocDumpData().getIocDumpNeedsRetrieved() == true)
    		{
    			String decimalTimeStamp ;
    			ctrlIocDumpData = controllerInfo.getCtrlIocDumpData();
    			// Slot 1 is named with the A slot name and any other slot with the B name; both
    			// branches start the report with a newline.
    			if(controllerInfo.getLocationInfo().getSlot() == 1)
    			{
    				controllerSlot = Resource.getString("CONTROLLER_A_SLOT_NAME");
    				//add a new line
    				buffer.append(SamUtilities.NEWLINE);
    			}
    			else
    			{
    				controllerSlot = Resource.getString("CONTROLLER_B_SLOT_NAME");
    				//add a new line
    				buffer.append(SamUtilities.NEWLINE);
    			}
    			//Controller already has an IOC Dump log
    			buffer.append(MessageFormat.format(
                        Resource.getString("IOC_DUMP_DUMPEXIST"),new Object[]{ controllerSlot }));
    			buffer.append(SamUtilities.NEWLINE);
    			buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_TIME"));
    			decimalTimeStamp = ShowCoreDumpInfo.getCaptureTime(ctrlIocDumpData.getTimeStamp());
    			buffer.append(decimalTimeStamp);  //$NON-NLS-1$
    			buffer.append(SamUtilities.NEWLINE);
    			
    			buffer.append(PADDING).append(Resource.getString("IOC_DUMP_TAG"));  // iocDumpTag//$NON-NLS-1$
    	        buffer.append(ctrlIocDumpData.getIocDumpTag());
    	        //add a new line
    	        buffer.append(SamUtilities.NEWLINE);    	        
    	        SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option- IOC dump exists.",new Object[0]);
    	        // The report goes back to the caller as the exception message, so no new dump is
    	        // requested.
    	        throw new Exception(buffer.toString());
    		}
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option - not outstanding IOC dump",new Object[0]);
    	}
    	else
    	{
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump with force triggering option.",new Object[0]);
    	}
    	
    	//If the outstanding log does not exist for the specified controller or if using the -force triggering
    	    	
    	//Trigger the IOC dump logs
    	try
		{
    		// The facade requests the capture and returns the tag of the new dump, which goes into
    		// the success message.
    		iocDumpTag = m_Facade.triggerIOCDumpOnDemand(controllerInfo, channelIndex, channelType);
		}
		catch (ManagementOperationFailedException mfe)
		{
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"mfe while attempting triggering IOC dump",
					new Object[0]);
			SUPPORT_DATA_TRACE_COMPONENT.println(
					Level.SEVERE, mfe.getMessage(), new Object[0]);
			// Logged and rethrown unchanged so the caller keeps the facade's return code.
			throw mfe;
		}
    	
    	//Retrieve controler slot and ioc dump tag info for collected message
		twoArgs[0] = controllerInfo.getControllerSlotName();
		twoArgs[1] = new Integer(iocDumpTag);
		// The slot name and tag fill the two placeholders of the collected message.
		retStatus = MessageFormat.format(
                Resource.getString("IOC_DUMP_COLLECTED"),
                twoArgs);
    	return retStatus;
    }
}
