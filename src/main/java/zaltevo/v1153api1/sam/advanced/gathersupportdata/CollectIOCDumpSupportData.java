/*
 * Collects IOC dump support data from the controllers of a storage array through a
 * StorageArrayFacade, either as raw binary dump data or as a text summary of dump information.
 * collectData writes to one file, choosing data or info by the m_IOCDumpData flag, for the slot-1
 * controller on simplex arrays and for each controller otherwise. collectIOCDumpDataAndInfoForCli
 * writes per-controller data and info files into a temporary directory, archives it with
 * SevenZipFile and then deletes it. Retrieval errors from collectIOCDumpData build up in
 * per-controller StringBuilders that collectIOCDumpInfo later appends to its output, so data
 * should be collected before info to include them. triggerHostChannelIOCLogs asks a controller to
 * capture a new dump, and the status getters read the shared CSBSubsetItemStatusGenerator.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.advanced.dplcoredump.ShowCoreDumpInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.CtrlIOCDumpData;
import zaltevo.v1153api1.symbol.IOCDumpInfo;
import zaltevo.v1153api1.symbol.IOCDumpReason;
import zaltevo.v1153api1.symbol.IOCDumpRetrieveStartDetails;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * This class collects IOCDump data or IOCDump Info and stores it in the given output stream.
 * 
 */
public class CollectIOCDumpSupportData implements CollectEntitySupportData //NO_UCD (use default)
{
    /** SUPPORT_DATA_TRACE_COMPONENT */
    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);
    /**indentation used in the info output*/
    private static final String PADDING = " ";//NO_UCD (use default)
    /**
     * Two-space indent placed before each error string and each stack frame in the per-controller
     * error text.
     */
    private static final String PADDING2 = "  ";//NO_UCD (use default)
    /**
     * Joins the parts of the generated file names, for example name_wwn_slot_kind.ext.
     */
    private static final String UNDERSCORE_FILE_SEPARATE = "_";// for constructing file name for file 
    /**
     * Used both to strip the bundle extension from the user file name and to attach extensions to
     * generated names.
     */
    private static final String EXTENSION_DOT = ".";
    /** Array Facade */   
    private StorageArrayFacade m_Facade  ;
    /**To distinguish getting log data or info*/
    private boolean  m_IOCDumpData ;
    /**Collection representing any outstanding errors that may have occured on controller A during an attempt to collect the logs*/
    private StringBuilder m_ErrorMsgForControllerA = new StringBuilder();
    /**Collection representing any outstanding errors that may have occured on controller B during an attempt to collect the logs*/
    private StringBuilder m_ErrorMsgForControllerB  = new StringBuilder();
    /** temp file for saving files before packaging*/
    private File                   m_TempPath         = null;
    /** CSBSubsetItemStatusGenerator */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
   
    /**
     * Construct a CollectIOCDump Data object to collecting iocdump data or info
     * @param facade SAM facade pointing to the array to collect data for.
     * @param iocDumpFlag a boolean to decide getting itemdata or info.
     */
    public CollectIOCDumpSupportData(    
                    StorageArrayFacade           facade,
                    boolean iocDumpFlag)
    {
        // The facade is used for every controller query, raw-data transfer and dump trigger in
        // this class.
        m_Facade = facade;
        // True selects raw dump data and false selects the info summary in collectData;
        // setIOCDumpFlag can change it later.
        m_IOCDumpData = iocDumpFlag;
        // One generator per instance gathers failure messages and the any-success flag across all
        // calls made on this object.
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * Collect the IOCDumpData or IOCDumpInfo for the array and stores in the file passed.
     * @param outFile  output file
     */
    public void collectData(File outFile)
    {
        // Stays null if opening the file fails, which the finally block checks before closing.
        BufferedOutputStream outputStream = null;
        try
        {
            // Paired with BaseResource.unlock in the finally block, so the lock is released on
            // every exit path, including exceptions.
            BaseResource.lockForLocale(Locale.ENGLISH);
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
         // Determine the controller configuration.
            ControllerInfo controllerInfos []  =  m_Facade.getStorageArrayInfo().getControllerInfos();
           // For Simplex configuration check out with Controller A
            if (m_Facade.isSimplexConfiguration())                
            {
                // The simplex branch looks up the controller in slot 1 through StorageUtils; the
                // controllerInfos array is used only in the duplex branch.
                ControllerInfo ctrInfo = StorageUtils.getControllerAtSlot(1,m_Facade.getStorageArrayInfo());
                // The flag is read once per controller, so changing it during a collection has no
                // effect on that collection.
                if (m_IOCDumpData)  
                    collectIOCDumpData(outputStream,ctrInfo);
                //collect the IOC dump info for Simplex controller - A
                else
                    collectIOCDumpInfo(outputStream,ctrInfo);                                                                                  
            } 
            else
            {
                // collectIOCDumpInfo rethrows facade failures, so a failure on the first
                // controller ends the loop before the second is reached.
                for (ControllerInfo controllerInfo : controllerInfos)
                {
                    // Write info file for one controller
                    if (m_IOCDumpData)                                           
                        collectIOCDumpData(outputStream,controllerInfo);
                    else
                        collectIOCDumpInfo(outputStream,controllerInfo);                                                                                  
                } 
            }               
           
        } 
        catch (Exception e)
        {
            // Exceptions are recorded and traced rather than thrown; callers learn the outcome
            // from getFailureMessage and getItemCollectionStatus.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: IOCDump Logs, " + e.toString());
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();
            // Null here means the FileOutputStream could not be created, so there is nothing to
            // close.
            if (outputStream != null)
            {
                try
                {
                    // A close failure is only traced, so it cannot hide the outcome already
                    // recorded in the status generator.
                    outputStream.close();
                } catch (IOException ioe)
                {
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "IOCDump Log : Exception occured while closing the stream : "+ ioe.toString());
                    SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
                }
            }
        }
    }
    
    /**
     * This method collects iocdump data from the  controller and stores in the file.
     * @param c input controller 
     * @param outputStream the destination to write information to.
     * @throws IOException thrown if there is an error while doing I/O
     */
    public void collectIOCDumpData(BufferedOutputStream outputStream, ControllerInfo c)
            throws IOException
    {
        // Starts a chunked raw-data transfer of type RAWDATA_IOC_DUMP, then requests numbered
        // chunks until the controller reports the last one, writing each chunk to the stream as it
        // arrives.
        RawDataRetrieveStartResult startResult = null;
        RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
        RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
        // The same transfer type object goes into the start details and into every continue
        // descriptor, so each continue request matches the transfer that was started.
        RawDataTransferType rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_IOC_DUMP);
        IOCDumpRetrieveStartDetails iocDumpRetrieveStartDetails = new IOCDumpRetrieveStartDetails();
        // Stays null when the start call fails, which is why the check after the loop tests the
        // start code first.
        RawDataRetrieveResult continueResult = null;
        try
        {
            iocDumpRetrieveStartDetails.setIocDumpTag(0);
            rawDataRetrieveStartDetails.setIocDump(iocDumpRetrieveStartDetails);
            rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
            rawDataStartDesc.setControllerRef(c.getControllerRef());
            rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);
            // Only a non-OK return code is handled here; any other exception from the facade
            // propagates to the caller.
            startResult = m_Facade.startRawDataRetrieve(c, rawDataStartDesc);
            if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
            {
                // Chunks are requested from 0 upward; a three-chunk dump asks for 0, 1 and 2 and
                // stops when chunk 2 reports it is the last chunk.
                int sequenceNumber = 0;
                do
                {
                    RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
                    continueDesc.setControllerRef(c.getControllerRef());
                    continueDesc.setType(rawDataTransferType);
                    continueDesc.setSequenceNumber(sequenceNumber);
                    continueResult = m_Facade.continueRawDataRetrieve(c, continueDesc);
                    if (continueResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
                    {
                        // Each chunk is written and flushed right away, so a later failure still
                        // leaves the earlier chunks in the file.
                        byte[] data = continueResult.getInfo().getDetails().getIocDump().getIocDumpData();
                        outputStream.write(data);
                        outputStream.flush();
                        // Set after the first good chunk, so a partly retrieved dump still counts
                        // as a successful collection.
                        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                        sequenceNumber++;
                    } else
                    {
                        // A failed chunk leaves the loop; the check below then turns its non-OK
                        // code into an exception.
                        break;
                    }
                }
                while (!continueResult.getInfo().getLastChunk());
            }
            
            // The short-circuit OR never reads continueResult when the start failed, because it is
            // still null in that case.
            if (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK || continueResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
            {
                // The start code takes priority; the continue code is used only when the start
                // succeeded and a chunk request failed.
                ReturnCode returncode = (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) ? startResult.getReturnCode()
                        : continueResult.getReturnCode();
                
                // Wrapping the code in a ManagementOperationFailedException sends both failure
                // kinds through the same catch block below.
                JALReturnCode jalReturnCode = new JALReturnCode(returncode.getValue());
                throw new ManagementOperationFailedException(jalReturnCode);
            }

        } catch (ManagementOperationFailedException e)
        {
            // Records a localized message built from the numeric return code and the controller
            // slot name.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),new Object[]{Integer.valueOf(e.getJALReturnCode().getValue()),c.getControllerSlotName()}));
            // Each stack frame is indented and placed on its own line so it fits inside the info
            // text output.
            StringBuilder stackTrace = new StringBuilder();
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : elements)
            {
                stackTrace.append(PADDING2).append(stackTraceElement).append(SamUtilities.NEWLINE);

            }
            // Slot 1 errors go to controller A's buffer and any other slot to B's;
            // collectIOCDumpInfo appends that buffer to its output.
            if (c.getLocationInfo().getSlot() == 1)
            {
                m_ErrorMsgForControllerA.append(PADDING2).append(e.getErrorString());
                m_ErrorMsgForControllerA.append(SamUtilities.NEWLINE).append(stackTrace);
            } else
            {
                m_ErrorMsgForControllerB.append(PADDING2).append(e.getErrorString());
                m_ErrorMsgForControllerB.append(SamUtilities.NEWLINE).append(stackTrace);
            }
            // The failure is swallowed after being recorded, so callers see a normal return and
            // must check the status generator or the info text.
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following IOC Dump data: " + e.toString());
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

        }
    }

    /**
     * Collect the information of the IOCDump for controller and write to an output stream.
     * @param outputStream the destination to write information to.
     * @throws ManagementOperationFailedException 
     * @throws IOException thrown if there is an I/O error
     */

    public void collectIOCDumpInfo(BufferedOutputStream outputStream, ControllerInfo controllerInfo) throws ManagementOperationFailedException, IOException
    {
        // Builds the whole text block in memory and writes it once at the end, or writes only the
        // header plus error text if the info query fails.
        StringBuilder buffer = new StringBuilder();

        // The header is chosen by slot alone: slot 1 is controller A and every other slot is
        // labelled controller B.
        if (controllerInfo.getLocationInfo().getSlot() == 1)
        {
            buffer.append(Resource.getString("IOC_CONTROLLER_A"));
            buffer.append(SamUtilities.NEWLINE);
        } else
        {
            buffer.append(Resource.getString("IOC_CONTROLLER_B"));
            buffer.append(SamUtilities.NEWLINE);
        }
        IOCDumpInfo iocDumpInfo = null;
        try
        {
            // Queries dump information with tag 0, the same tag that collectIOCDumpData uses to
            // start its transfer.
            iocDumpInfo = m_Facade.getIOCDumpInformation(controllerInfo, 0);
        } catch (ManagementOperationFailedException e)
        {
            // Errors recorded earlier by collectIOCDumpData for this slot are written out before
            // the exception is rethrown.
            if (controllerInfo.getLocationInfo().getSlot() == 1)
                buffer.append(m_ErrorMsgForControllerA);
            else
                buffer.append(m_ErrorMsgForControllerB);
            // String.getBytes uses the platform default charset.
            outputStream.write(buffer.toString().getBytes());
            outputStream.flush();
            // Rethrowing stops collectData's controller loop and is caught per controller in
            // collectIOCDumpDataAndInfoForCli.
            throw e;
        }  
                
            // Each field is one padded line made of a localized label followed by the value.
            buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_SIZE"));
            buffer.append(Integer.toString(iocDumpInfo.getCaptureSize()));
            buffer.append(SamUtilities.NEWLINE);
            buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_TIME"));
            // The raw capture time is formatted through the shared helper also used for core dump
            // info.
            buffer.append(ShowCoreDumpInfo.getCaptureTime(iocDumpInfo.getCaptureTime()));
            buffer.append(SamUtilities.NEWLINE);
            buffer.append(PADDING).append(Resource.getString("IOC_CHANNEL"));
            buffer.append(Integer.toString(iocDumpInfo.getChannel()));
            buffer.append(SamUtilities.NEWLINE);
            buffer.append(PADDING).append(Resource.getString("IOC_FIRMWARE_VERSION"));
            buffer.append(iocDumpInfo.getFwVersion());
            buffer.append(SamUtilities.NEWLINE);
            buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON"));
            // Reason values other than the three known constants, including new ones, are printed
            // with the unknown-reason label.
            switch (iocDumpInfo.getIocDumpReason().getValue())
            {
                case IOCDumpReason.IOC_DUMP_REASON_USER_INITIATED:                         
                    // PADDING is added again after the label, so the reason value is separated
                    // from its label by a space.
                    buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_USER_INITIATED"));
                    break;
                case IOCDumpReason.IOC_DUMP_REASON_REBOOT:
                    buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_REBOOT"));                        
                    break;
                case IOCDumpReason.IOC_DUMP_REASON_OTHER:
                    buffer.append(PADDING).append(Resource.getString("IOC_DUMP_REASON_OTHER"));                        
                    break;
                default:
                    buffer.append(PADDING).append( Resource.getString("IOC_DUMP_REASON_UNKNOWN"));                        
                    break;
            }
            buffer.append(SamUtilities.NEWLINE);
            buffer.append(PADDING).append(Resource.getString("IOC_DUMP_TAG"));
            buffer.append(iocDumpInfo.getIocDumpTag());
            buffer.append(SamUtilities.NEWLINE);
            
            // These buffers are only ever appended to, never cleared, so errors from earlier calls
            // on this object appear in later output as well.
            if (controllerInfo.getLocationInfo().getSlot() == 1)
                buffer.append(m_ErrorMsgForControllerA) ;           
            else                   
                buffer.append(m_ErrorMsgForControllerB);
            buffer.append(SamUtilities.NEWLINE);
            // Written and flushed in one step so the info block appears whole in the file.
            outputStream.write(buffer.toString().getBytes());
            outputStream.flush();
  }
        
    
        
    /**
     * {@inheritDoc} 
     */
    public String getFailureMessage()
    {
        // Delegates to the shared status generator, which holds the messages added by every
        // collect method on this object.
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    /**
     * {@inheritDoc} 
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
       // The status reflects every collection attempted on this object so far, not only the most
       // recent one.
       return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /**
     * {@inheritDoc} 
     */
    public boolean isAnySuccessfulCollection()
    {
        // True once any dump chunk has been written by collectIOCDumpData.
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
    
    /**
     * This is to set the iocDumpData data collect flag.
     * @param flag set the  iocDumpData data collect flag.
     */
    public void setIOCDumpFlag(boolean flag)
    {
        // Affects only calls to collectData made after this point.
        m_IOCDumpData = flag;
    }     
    
    /**
     * This method deletes all the files in the root directory
     * @param parent Root directory 
     */
    private void deleteFile(File parent)
    {                
        // Recursively deletes a directory tree depth-first, so children are removed before their
        // parent directory.
        File children[];                 
        // A symbolic link to a directory is not followed; only the link itself is deleted by the
        // final delete call.
        if(parent.isDirectory() && !java.nio.file.Files.isSymbolicLink(parent.toPath()))
        {        
            // listFiles returns null if the directory cannot be read.
            children=parent.listFiles();   
            for(File f:children)                       
            { 
                deleteFile(f);                                  
            }                         
        }   
        // The result of delete is ignored, so anything that cannot be removed is left on disk
        // without notice.
        parent.delete();  
    } 
    
    /**
     * This module is exposed to SMcli or other clients who want to get the iocDumpData or iocDumpInfo for the array.
     * the iocDump(data or info) got from running this function is archived and stored in the given output file.
     * @param outputFile user passed archive file name to which the iocdump(data or info) is to be stored              
     */
    public void collectIOCDumpDataAndInfoForCli(String outputFile) throws ManagementOperationFailedException, IOException, Exception    
    {
        // Validates the array, makes a unique temporary directory beside the output file, writes
        // data and info files per controller, then archives and deletes the directory.
        ControllerInfo ctrInfoA = null;
        ControllerInfo ctrInfoB = null;
        StorageArrayInfo saInfo =m_Facade.getStorageArrayInfo();
        BufferedOutputStream outputStreamData = null;
        BufferedOutputStream outputStreamInfo = null;
        int numOfCollectedFiles = 0;
        File outFile = new File(outputFile);
        File iocDumpDataFile =null;
        File iocDumpInfoFile = null;
        String retStatus = null;
        Exception exception1= null;
        // Checked first, so unsupported arrays fail before any file or directory is created.
        if(!isIOCDumpSupported())
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability");
            retStatus = Resource.getString("IOC_DUMP_UNSUPPORTED");
            throw new Exception(retStatus);
        }
        
        ControllerInfo controllerInfos []  =  m_Facade.getStorageArrayInfo().getControllerInfos();
        // With exactly two controllers, index 0 is treated as A and index 1 as B; otherwise only
        // index 0 is used for the pending-dump check.
        if (controllerInfos.length == 2)
        {
            ctrInfoA = controllerInfos[0];
            ctrInfoB = controllerInfos[1];
        } else
        {
            
            ctrInfoA = controllerInfos[0];
        }
        // Throws only when no controller has a dump waiting; for example, A false and B true
        // proceeds, while A false and B absent throws.
        if(!(ctrInfoA.getCtrlIocDumpData().getIocDumpNeedsRetrieved()) &&
                (ctrInfoB == null || !(ctrInfoB.getCtrlIocDumpData().getIocDumpNeedsRetrieved())))
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability");
            retStatus = Resource.getString("IOC_DUMP_NO_IOCLOG");
            throw new Exception(retStatus);
        }
        try
        {
            // create temp all file in the same fold of user given filename                                       
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", outFile.getParentFile());
            // createTempFile makes an empty file with a unique name; deleting it and calling mkdir
            // reuses that name for a directory.
            if (m_TempPath.exists())// check if the temp hcb file exsits.
                m_TempPath.delete();
            // create directory
            if (!m_TempPath.mkdir())
            {
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Creating temp file directory failed: " + m_TempPath);
                retStatus = MessageFormat.format(Resource.getString("IOC_DUMP_DIR_CREATION_ERR"),new Object[] { m_TempPath.getName()});
                throw new Exception(retStatus);
            }
        } catch (Exception ioe)
        {
            // Temp creation failures are traced and rethrown; the trace in this catch also fires
            // for the mkdir failure thrown just above.
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Creating temp file directory failed: " + m_TempPath);
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
            throw ioe;
        }
        // The file names are of the form {Filename}_{WorldWideName}_{Controller slot name}_{IOCDUMP DATA or INFO}.fileExtension for files to be generated                                      
        String saName = outFile.getName().replace(EXTENSION_DOT+Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"), "");
        // Index 0 is the A data file, 1 the B data file, 2 the A info file and 3 the B info file;
        // each name has the form base_wwnhex_slot_kind.ext.
        String [] fileName = { saName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName()) + 
                  UNDERSCORE_FILE_SEPARATE+Resource.getString("CONTROLLER_A_SLOT_NAME")+ UNDERSCORE_FILE_SEPARATE +
                  Resource.getString("IOC_DUMP_DATA")+EXTENSION_DOT+Resource.getString("GNU_ZIP_FILE_FILTER_EXT"), // binary file
                        
                      saName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName()) + UNDERSCORE_FILE_SEPARATE +
                      Resource.getString("CONTROLLER_B_SLOT_NAME")+UNDERSCORE_FILE_SEPARATE     +
                      Resource.getString("IOC_DUMP_DATA") +EXTENSION_DOT+Resource.getString("GNU_ZIP_FILE_FILTER_EXT"),  // data file
                      saName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName()) + UNDERSCORE_FILE_SEPARATE +  
                      Resource.getString("CONTROLLER_A_SLOT_NAME")+ UNDERSCORE_FILE_SEPARATE +
                      Resource.getString("IOC_DUMP_INFO")+ EXTENSION_DOT+ Resource.getString("IOC_DUMP_INFO_FILE_EXT"),
                      
                      saName + UNDERSCORE_FILE_SEPARATE + BytesToHexString.getHexString(saInfo.getWorldWideName()) + UNDERSCORE_FILE_SEPARATE +  
                      Resource.getString("CONTROLLER_B_SLOT_NAME")+ UNDERSCORE_FILE_SEPARATE +
                      Resource.getString("IOC_DUMP_INFO")+ EXTENSION_DOT+  Resource.getString("IOC_DUMP_INFO_FILE_EXT")
                          
                  };
        // The locale lock is held for the per-controller loop and released in the finally block
        // before archiving begins.
        BaseResource.lockForLocale(Locale.ENGLISH);
        try
        {
     
        // Write the iocdump data/info file for each controller
        for (ControllerInfo c : controllerInfos)
        {
                    
            // The file pair is chosen by slot number, not by position in the array: slot 1 uses
            // A's names and every other slot uses B's.
            if (c.getLocationInfo().getSlot() == 1)
            {
                iocDumpDataFile = new File(m_TempPath,fileName[0]);
                iocDumpInfoFile= new File(m_TempPath,fileName[2]);
            } else
            {
                iocDumpDataFile  = new File(m_TempPath,fileName[1]);
                iocDumpInfoFile = new File(m_TempPath,fileName[3]);
                            
            }                    
            // An info file is opened for each controller, including controllers that have no dump
            // data.
            outputStreamInfo = new BufferedOutputStream(new FileOutputStream(iocDumpInfoFile));                
            try
            {                          
                // A pending dump gives a data file plus an info file and adds two to the count;
                // otherwise only the info file is written and one is added.
                if(c.getCtrlIocDumpData().getIocDumpNeedsRetrieved())
                {
                    //Get the iocdump Data
                    outputStreamData = new BufferedOutputStream(new FileOutputStream(iocDumpDataFile));                                    
                    // Retrieval failures are handled inside collectIOCDumpData, so the count still
                    // goes up even if no chunk was written; the error text then appears in the
                    // info file.
                    collectIOCDumpData(outputStreamData, c);
                    numOfCollectedFiles++;                     
                    String msg = Resource.getString("IOC_DUMPLOG_EXIST")  + SamUtilities.NEWLINE;                            
                    outputStreamInfo.write(msg.getBytes());                    
                    // Get ioc dump info                    
                    collectIOCDumpInfo(outputStreamInfo, c);
                    numOfCollectedFiles++;
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Controller: "+ c.getLocationInfo().getSlot() + "has IOC Dump log data for retrieval.");
                }
                else
                {
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Controller: "+ c.getLocationInfo().getSlot() + "does not have IOC Dump log data for retrieval.");
                    //There is no iocdump data
                    //Get the iocdump info
                    String msg = Resource.getString("IOC_DUMPLOG_NOT_EXIST") + SamUtilities.NEWLINE;
                    outputStreamInfo.write(msg.getBytes());                    
                    collectIOCDumpInfo(outputStreamInfo, c);
                    numOfCollectedFiles++;
                }                           
             }                            
             catch(Exception e)
             {
                 // A failure on one controller is written into its info file and remembered, and
                 // the loop goes on to the next controller.
                 SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, e.getMessage());
                 outputStreamInfo.write((e.getMessage() != null ? e.getMessage() : e.toString()).getBytes());
                 outputStreamInfo.flush();
                 // Only the most recent failure is kept, and it is rethrown only if no file was
                 // counted.
                 exception1 = e;                                    
             }
             finally
             {
                // Close failures are ignored so cleanup of the other stream still runs.
                if (outputStreamData != null)
                {
                    try {outputStreamData.close();}
                    catch(Exception e){}
                }
            
                if (outputStreamInfo != null)
                {
                    try {outputStreamInfo.close();}
                    catch(Exception e){} 
                }
             }                 
        }                                                               	    
        }
        catch (Exception e)
        {
            // Reached only when an exception escapes a controller's own handling, for example when
            // opening an info file fails; the temporary directory is removed before the rethrow.
            deleteFile(m_TempPath);
            throw e;
        }
        finally
        {
            BaseResource.unlock();
        }
            
            // create the bundle file if any of file is successfully collected
            if(numOfCollectedFiles > 0)
            {
                try
                {
                    createSevenZipFile (outFile);
                }catch (Exception e)
                {
                    SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, e.getMessage());
                    throw e;
                }
                finally
                {
                    // The temporary directory is deleted whether or not archiving succeeds.
                    deleteFile(m_TempPath);
                }
            }
            else
            {               
                // With nothing counted, the last controller failure becomes the method's
                // exception.
                if(exception1!= null)
                    throw exception1;                                
            }                        
    }
    
    /**
     * Archives the temp directory m_TempPath into the given output file.
     * @param zipFileSrc the archive file to create.
     * @exception IOException thrown if a I/O error occurs.
     */
    private void createSevenZipFile (File zipFileSrc) throws IOException
    {
        // The archive takes the output file's name and is created in its parent directory, which
        // also holds the temporary directory.
        SevenZipFile s7zip = new SevenZipFile(zipFileSrc.getName(),zipFileSrc.getParentFile());
        try
        {
            // The canonical path is passed so the archiver receives a fully resolved directory.
            s7zip.archiveDirectory(new File(m_TempPath.getCanonicalPath()));
        } catch (Exception e)
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, e.getMessage());
            throw e;
        }
    }
    
    /**
     * Returns true if iocDumpData data is supported.
     * @return true if iocDumpData data is supported.
     */
    private boolean isIOCDumpSupported(){
        // The capability check runs twice, once for this trace line and once for the result.
        SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,
                "IOCDump capability is " + SamUtilities.isProductCapabilitySupported(69, m_Facade));
        SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,
                "IOCDumpEnabled flag is " + m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled());
        // Both the product capability and the array-level IOC dump enabled flag must be true.
        return (SamUtilities.isProductCapabilitySupported(69, m_Facade) && m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled());
    }    
    
    /**
     * This module is exposed to SMcli or other clients who want to trigger the HostChannelIOCLogs  for the array.
     * Without the force option it fails if the previous IOC dump has not been retrieved yet.
     * @param controller controller selected for trigger logs.
     * @param channelID channel selected for trigger logs.
     * @param force trigger even if a previous IOC dump is outstanding.
     * @return status message naming the controller and the new IOC dump tag
     */   
    public  String triggerHostChannelIOCLogs(ControllerInfo controller, int channelID,  boolean force) throws ManagementOperationFailedException, Exception
    {  
        // Checks support and channel range, refuses to overwrite a pending dump unless forced,
        // then triggers a dump and returns a status text with the new tag.
        String retStatus = null;
        String controllerSlot = null;                                            
        Object [] twoArgs = new Object[2]; 
        StringBuilder buffer = new StringBuilder();
        // The channel type is fixed to host side, so only host channels can be targeted.
        ChannelType channelType = new ChannelType(ChannelType.CHANNEL_TYPE_HOSTSIDE);
        int iocDumpTag = 0;
        IOInterfaceTypeData [] hostInterfaces = null;
        CtrlIOCDumpData ctrlIocDumpData = null;

        
        if(!isIOCDumpSupported())
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump- the array does not support IOC dump capability");
            retStatus = Resource.getString("IOC_DUMP_UNSUPPORTED");
            throw new Exception(retStatus);
        }
         
        // When the controller reports no host interfaces, the range check below is skipped and
        // channelID goes to the facade unchecked.
        hostInterfaces = controller.getHostInterfaces();
        
        // We have only controllers with host interface
        if(hostInterfaces.length != 0)
        {
            // Only channel IDs greater than the host interface count are rejected; with two
            // interfaces, 3 is refused but 2 is accepted.
            if(channelID > hostInterfaces.length)
            {
                retStatus = Resource.getString("IOC_DUMP_ERR_CHANELL_ID");            
                throw new Exception(retStatus);
            }
        }
   
        if(force)
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump with force triggering option.");
            
        }
        else // check for previous logs
        {            
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option");
                               
            // Without force, a dump still waiting to be retrieved blocks the trigger.
            if(controller.getCtrlIocDumpData().getIocDumpNeedsRetrieved())
            {
                ctrlIocDumpData = controller.getCtrlIocDumpData();               
                if (controller.getLocationInfo().getSlot() == 1)
                {
                    controllerSlot = Resource.getString("CONTROLLER_A_SLOT_NAME");
                    buffer.append(SamUtilities.NEWLINE);
                } else
                {
                    controllerSlot = Resource.getString("CONTROLLER_B_SLOT_NAME");
                    buffer.append(SamUtilities.NEWLINE);
                }
                // The exception message describes the existing dump, with its capture time and
                // tag, so the caller can show it instead of a plain refusal.
                buffer.append(MessageFormat.format(Resource.getString("IOC_DUMP_DUMPEXIST"),controllerSlot ));
                buffer.append(SamUtilities.NEWLINE);
                buffer.append(PADDING).append(Resource.getString("IOC_CAPTURE_TIME"));
                buffer.append(ShowCoreDumpInfo.getCaptureTime(ctrlIocDumpData.getTimeStamp()));
                buffer.append(SamUtilities.NEWLINE);
                buffer.append(PADDING).append(Resource.getString("IOC_DUMP_TAG"));
                buffer.append(ctrlIocDumpData.getIocDumpTag());
                buffer.append(SamUtilities.NEWLINE);               
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option- IOC dump exists.");
                throw new Exception (buffer.toString());
            }
            else
            {
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,"triggering IOC dump without force triggering option - not outstanding IOC dump");               
            }
            
        }
        try
        {
            // The facade returns the tag of the newly captured dump, which is reported in the
            // status text.
            iocDumpTag = m_Facade.triggerIOCDumpOnDemand(controller, channelID, channelType);            
        }
        catch(ManagementOperationFailedException mfe)
        {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,"mfe while attempting triggering IOC dump");
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,mfe.getMessage());
            // Facade failures are traced and rethrown unchanged.
            throw mfe;
        } 
        twoArgs[0] = controller.getControllerSlotName();
        twoArgs[1] = new Integer(iocDumpTag);
        // The status text is built from the controller slot name and the new dump tag.
        retStatus = MessageFormat.format(Resource.getString("IOC_DUMP_COLLECTED"),twoArgs);
        return retStatus;
    }    

}
