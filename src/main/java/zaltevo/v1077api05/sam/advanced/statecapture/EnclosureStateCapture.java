/*
 * Gathers enclosure state capture data for every tray of a storage array into one zip file.
 * gatherEnclosureStateCaptureData creates a temporary folder, and collectEnclosureData walks the
 * trays, picking a controller with status value 1 for each one. startEnclosureStateCapture then
 * pulls the capture chunk by chunk through the facade's start and continue raw-data calls. Each
 * chunk and each error text is appended to a per-tray file in that folder, and the finished files
 * are zipped before the folder is deleted. The start descriptor is kept in a field that is rebuilt
 * for every tray, so each capture must be built and then consumed before the next tray begins.
 */
package zaltevo.v1077api05.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.shared.FileUtilities;
import zaltevo.v1077api05.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1077api05.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1077api05.symbol.RawDataRetrieveResult;
import zaltevo.v1077api05.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1077api05.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1077api05.symbol.RawDataRetrieveStartResult;
import zaltevo.v1077api05.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipOutputStream;

/**
 * This class allows for the retrieval of Enclosure State Capture on multiple
 * enclosures.
 * 
 */

public class EnclosureStateCapture
{
    
    /**
     * Facade for all array queries and raw-data transfer calls; it is set once by the constructor
     * and used by every collection method.
     */
    StorageArrayFacade m_Facade;
    
    /**
     * Holds the start descriptor for the tray currently being captured;
     * constructRawDataStartDescriptor overwrites it on every call, and startEnclosureStateCapture
     * reads it straight afterwards to fill the continue descriptor.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    
    /**
     * Constructor for the <code>EnclosureStateCapture</code>
     */
    public EnclosureStateCapture(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }
    
    /**
     * This function covers the complete EnclosureStateCapture collection of the
     * storage array.
     * 
     */
    public void gatherEnclosureStateCaptureData(File targetFile) throws IOException
    {
        // create a stream.
        ZipOutputStream stream = new ZipOutputStream(new BufferedOutputStream(
                                   new FileOutputStream(targetFile)));        
        // create a tempfolder.
        File outputFolder = FileUtilities
                .createWorkspaceAtFolder(Resource
                        .getString("TEMP_FILE_PREFIX"), "",
                        targetFile.getParentFile());
        
        // Must run before the folder is listed, because the listing is taken once and any files
        // written later would be left out of the zip.
        collectEnclosureData(outputFolder);
        
        // Obtain the list of files that were successfully fetched and add them
        // to a zip file.
        File[] files = outputFolder.listFiles();
        // Files are zipped before the temporary folder is removed, and the stream is closed last
        // so the zip is finished only after every entry is written.
        FileUtilities.addToZipFile(files, stream);
        
        // Cleanup the temporary directory.
        FileUtilities.removeFileOrFolder(outputFolder);
        stream.close();
        
    }
    
    /**
     * This function collects the Enclosure State capture data from every tray,
     * controller trays and expansion trays alike, into the output folder.
     * @param outputFolder
     */
    private void collectEnclosureData(File outputFolder) throws IOException
    {
        // Reassigned to null for every expansion tray so a controller chosen for an earlier tray
        // is never carried over.
        ControllerInfo controller = null;
        
        // Controller trays and expansion trays arrive in one list; the number of controller slots
        // decides which path a tray takes.
        TrayInfo [] totalTrays = m_Facade.getStorageArrayInfo().getTrayInfos();
        
        ControllerInfo [] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        
        // Each tray has its own try block, so a failure on one tray is logged and the loop goes on
        // with the next.
        for (TrayInfo trayInfo:totalTrays)
        {
            try
            {
                // A tray with at least one controller slot goes through collectControllerData; a
                // tray with none is captured through whichever of the first two controllers has
                // status value 1.
                if(trayInfo.getNumControllerSlots() > 0)
                {
                    // If tray has controllers.
                    collectControllerData(trayInfo,outputFolder);
                    Trace.println(59,Level.FINE,"collected from controller trays");
                }
                else
                {
                    // get an optimal controller and start the stateCapture
                    controller = null;
                    // Only the first two controllers are checked, and the first is preferred; for
                    // example, if controller 0 has status 2 and controller 1 has status 1,
                    // controller 1 is used.
                    if(controllerInfos[0].getStatus().getValue() == 1)
                        controller = controllerInfos[0];
                    else if(controllerInfos.length > 1 && controllerInfos[1].getStatus().getValue() == 1)
                        controller = controllerInfos[1];
                    // With neither controller at status value 1, a failure line is written into
                    // the tray's file so the zip still records that tray, and the loop moves on.
                    if(controller == null)
                    {
                        Trace.println(79,Level.SEVERE, "No optimal controller available for tray "+trayInfo.getTrayId());
                        this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, ("Failed to collect data for tray "+trayInfo.getTrayId()+": no optimal controller available"+System.getProperty("line.separator")).getBytes());
                        continue;
                    }
                    this.startEnclosureStateCapture(trayInfo,controller,outputFolder);
                    Trace.println(59,Level.FINE,"Collected from expansion tray "+trayInfo.getTrayId());
                }
            }
            catch(IOException ie)
            {
                Trace.println(79,Level.SEVERE, "Error during file processing.");
                Trace.printStackTrace(79,Level.SEVERE,ie);
            }
            catch(ManagementOperationFailedException me)
            {
                // The management failure is written into the tray's file with its return code,
                // while IO and other failures are only traced.
                Trace.println(79,Level.SEVERE, "Operation Failed for tray "+trayInfo.getTrayId());
                Trace.printStackTrace(79,Level.SEVERE,me);
                String errorMessage = createErrorMessage(trayInfo, me.getErrorString(), me.getJALReturnCode().getValue());
                this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, errorMessage.getBytes());
            }
            catch (Exception e)
            {
                Trace.println(79,Level.SEVERE, "Operation Failed for tray "+trayInfo.getTrayId());
                Trace.printStackTrace(79,Level.SEVERE,e);
            }
    
        }
    }
    
    /**
     * this function is used to retrieve the data from the controller trays
     * This function is used by the full collection.
     * @param trayInfo
     * @param outputFolder
     */
    private void collectControllerData(TrayInfo trayInfo, File outputFolder) throws IOException
    {
        // Uses the same controller choice as the expansion-tray path in collectEnclosureData.
        ControllerInfo [] controllerInfos = m_Facade.getStorageArrayInfo()
                .getControllerInfos();

        ControllerInfo startController = null;
        
        if (controllerInfos[0].getStatus().getValue() == 1)
            startController = controllerInfos[0];
        else if (controllerInfos.length > 1 && controllerInfos[1].getStatus().getValue() == 1)
            startController = controllerInfos[1];
        // When no controller has status value 1, the tray gets a failure line and no capture is
        // attempted; an IOException from writing that line goes up to the caller's per-tray
        // handler.
        if (startController == null)
        {
            Trace.println(79,Level.SEVERE, "No optimal controller available for tray "+trayInfo.getTrayId());
            this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, ("Failed to collect data for tray "+trayInfo.getTrayId()+": no optimal controller available"+System.getProperty("line.separator")).getBytes());
            return;
        }
                
            // Exceptions from the capture are handled here, so collectEnclosureData sees only IO
            // failures from the no-controller message above.
            try
            {
                this.startEnclosureStateCapture(trayInfo,
                        startController, outputFolder);
            }
            
            catch(ManagementOperationFailedException me)
            {
                Trace.println(79,Level.SEVERE, "Operation Failed for tray "+trayInfo.getTrayId());
                Trace.printStackTrace(79,Level.SEVERE,me);
                String errorMessage = createErrorMessage(trayInfo, me.getErrorString(), me.getJALReturnCode().getValue());
                this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, errorMessage.getBytes());
            }
            catch(IOException io)
            {
                Trace.println(79,Level.SEVERE, "Operation Failed for tray "+trayInfo.getTrayId());
                Trace.printStackTrace(79,Level.SEVERE,io);
            }
            catch (Exception e)
            {
                Trace.println(79,Level.SEVERE, "Operation Failed for tray "+trayInfo.getTrayId());
                Trace.printStackTrace(79,Level.SEVERE,e);
            }

    }
    
    /**
     * Appends the given data to the capture file of the tray in the output
     * folder.
     * 
     * @param trayId    
     * @param outputFolder
     * @param data
     */
    private void appendToFileForTray(int trayId, File outputFolder, byte data[]) throws IOException
    {
        // The file name comes from the ENCLOSURE_STATE_CAPTURE_FILE pattern filled with the tray
        // id, so every chunk and error text for one tray goes into the same file.
        File capFile = new File(
                outputFolder,
                MessageFormat
                        .format(Resource.getString("ENCLOSURE_STATE_CAPTURE_FILE"),
                                 new Object[] { Integer.valueOf(trayId)}));

        // If the file is not there then it is created for that tray.
        BufferedOutputStream out = new BufferedOutputStream(
                new FileOutputStream(capFile, true));
        
        out.write(data);
        out.close();
    }
    
    /**
     * This is used to construct the descriptor for retrieving the enclosure
     * State capture. This descriptor is constructed once and used till the
     * particular tray state capture is retrieved
     * 
     * @param trayInfo
     * @param controller
     */
    private void constructRawDataStartDescriptor(TrayInfo trayInfo,
            ControllerInfo controller)
    {
       // The tray reference names which enclosure the controller should capture.
       EnclosureStateCaptureRetrieveStartDetails startDetails =
                                    new EnclosureStateCaptureRetrieveStartDetails();
       
       startDetails.setTrayRef(trayInfo.getTrayRef());
       
       RawDataRetrieveStartDetails rawDataDetails =
                                   new RawDataRetrieveStartDetails();
       
       rawDataDetails.setEnclosureStateCapture(startDetails);
       
       // The continue descriptor copies this same transfer type, so the start and continue calls
       // ask for the same kind of data.
       rawDataDetails.setRawDataTransferType(new RawDataTransferType(5));
       
       m_RawDataStartDesc = new RawDataRetrieveStartDesc();
       
       m_RawDataStartDesc.setDetails(rawDataDetails);
       // The controller reference stored here is the one startEnclosureStateCapture later copies
       // into the continue descriptor.
       m_RawDataStartDesc.setControllerRef(controller.getControllerRef());
    }
    
    /**
     * This is used to retrieve an entire enclosure State capture for a tray. The
     * retrieved data, or an error message, is appended to the tray's file in the
     * output folder.
     * @param trayInfo
     * @param controller
     * @param outputFolder
     * @throws Exception 
     * @throws IOException 
     */
    public void startEnclosureStateCapture(TrayInfo trayInfo, ControllerInfo controller, 
            File outputFolder) throws ManagementOperationFailedException, IOException, Exception
    {

        RawDataRetrieveResult ret = null;
        
        // One continue descriptor is reused for the whole transfer; only its sequence number
        // changes between calls.
        RawDataRetrieveContinueDesc continueDescriptor = new RawDataRetrieveContinueDesc();
        
        // Chunks are counted from 0; the first continue call sends sequence 0 and each loop pass
        // adds 1.
        int sequenceNumber = 0;
        RawDataRetrieveStartResult startRet = null;
        
        // Construct the start descriptor.
        constructRawDataStartDescriptor(trayInfo, controller);
       
        // Construct the continue descriptor        
        continueDescriptor.setControllerRef(m_RawDataStartDesc.getControllerRef());
        
        continueDescriptor.setType(m_RawDataStartDesc.getDetails()
                .getRawDataTransferType());
        continueDescriptor.setSequenceNumber(sequenceNumber);

        // Start the retrieve operation
        try
        {
            // A start return code of 1 is taken as success; only then is the first chunk
            // requested.
            startRet = m_Facade.startRawDataRetrieve(controller,m_RawDataStartDesc);

            if(startRet.getReturnCode().getValue() == 1)
            {
                
                // start continuing the process.
                
                ret = m_Facade.continueRawDataRetrieve(controller,continueDescriptor);
                
                // The first chunk is written only when its continue call returns 1; otherwise the
                // check below ends the capture.
                if(ret.getReturnCode().getValue() == 1)
                {
                    byte blockOfData[] = ret.getInfo().getDetails().getEnclosureStateCapture()
                            .getBlockData();

                    // write this to the file of the tray
                    this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, blockOfData);
                }
                
                
            }
            // The start code is tested first, so ret is read only when the start succeeded and ret
            // has been set.
            if(startRet.getReturnCode().getValue() != 1 || ret.getReturnCode().getValue() != 1 )
            {
                int returnCode;
                if(startRet.getReturnCode().getValue() != 1)
                    returnCode = startRet.getReturnCode().getValue();
                else
                    returnCode = ret.getReturnCode().getValue();
                    
                // A failed start or first chunk is only traced here, and nothing is written to the
                // tray's file.
                Trace.println(66,Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: "+returnCode);
                return;
            }
        }
        catch(ManagementOperationFailedException moe)
        {
            Trace.printStackTrace(79,Level.SEVERE,moe);
            // A management failure during the start or first chunk is recorded in the tray's file
            // with the error string and return code.
            String errorMessage = createErrorMessage(trayInfo, moe.getErrorString(), moe.getJALReturnCode().getValue());
            this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, errorMessage.getBytes());
            return;
        }
        
        // Keep retrieving chunks until the last one has been received.
        try
        {
        
            // The loop is reached only after the first chunk returned 1, and it stops once a chunk
            // is marked last; a capture sent in three chunks, for example, uses sequence 0 before
            // the loop and 1 and 2 inside it, stopping after chunk 2 carries the last flag.
            while (ret.getReturnCode().getValue() == 1
                    && !ret.getInfo().getLastChunk())
            {
                // update the continue descriptor for the sequenceNumber
                sequenceNumber++;
                continueDescriptor.setSequenceNumber(sequenceNumber);
    
                // A non-1 return code ends the loop without a write and is handled by the check
                // below.
                ret = m_Facade.continueRawDataRetrieve(controller,continueDescriptor);

                if (ret.getReturnCode().getValue() == 1)
                {
                    byte blockOfData[] = ret.getInfo().getDetails()
                            .getEnclosureStateCapture().getBlockData();

                    // write this to the file of the tray
                    this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, blockOfData);
                }
            }
            
            // Unlike a failed start, a failure partway through is also written into the tray's
            // file after the chunks already saved.
            if (ret.getReturnCode().getValue() != 1)
            {
                int returnCode = ret.getReturnCode().getValue();
                Trace.println(66,Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: "+returnCode);
                String errorMessage = createErrorMessage(trayInfo, "Enclosure State Capture SYMBOL ERROR", returnCode);
                this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, errorMessage.getBytes());
                return;
            }
        }
        catch(ManagementOperationFailedException moe)
        {
            Trace.printStackTrace(79,Level.SEVERE,moe);
            // The text comes from getMessage here, whereas the first phase uses getErrorString.
            String errorMessage = createErrorMessage(trayInfo, moe.getMessage(), moe.getJALReturnCode().getValue());
            this.appendToFileForTray(trayInfo.getTrayId(), outputFolder, errorMessage.getBytes());
            return;
            
        }

        // This point is reached only when every chunk returned 1 and the last chunk was written.
        Trace.println(66,Level.INFO, "Enclosure State capture Retrieved successfully for tray "+trayInfo.getTrayId());
    }
    
    /**
     * Builds three lines, each ending with the platform line separator; for tray 3, code 12 and
     * text "busy" it gives "Failed to collect data for tray 3", "Returncode: 12" and "busy".
     */
    public String createErrorMessage(TrayInfo trayInfo,String errorMessage,int returnCode)
    {
        StringBuffer result = new StringBuffer("Failed to collect data for tray ");
        result.append(trayInfo.getTrayId());
        result.append(System.getProperty("line.separator"));
        result.append("Returncode: ");
        result.append(returnCode);
        result.append(System.getProperty("line.separator"));
        result.append(errorMessage);
        result.append(System.getProperty("line.separator"));
        
        return result.toString();
        
    }
}
