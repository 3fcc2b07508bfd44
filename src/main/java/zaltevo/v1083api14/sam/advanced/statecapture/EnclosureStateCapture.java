/*
 * Collects enclosure state capture data from every tray of a storage array into one zip file.
 * gatherEnclosureStateCaptureData opens the zip, creates a temporary workspace folder beside it,
 * and has collectEnclosureData write one file per tray into that folder before zipping its
 * contents and deleting it. For each tray a raw data retrieval is started on a controller and
 * continued chunk by chunk, with each chunk appended to the tray's file. Failures reported as
 * ManagementOperationFailedException are written into the same file as text built by
 * createErrorMessage.
 */
package zaltevo.v1083api14.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.TrayInfo;
import zaltevo.v1083api14.shared.FileUtilities;
import zaltevo.v1083api14.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1083api14.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1083api14.symbol.RawDataRetrieveResult;
import zaltevo.v1083api14.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1083api14.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1083api14.symbol.RawDataRetrieveStartResult;
import zaltevo.v1083api14.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipOutputStream;

/**
 * This class is used to start the Enclosure State Capture
 *
 */
public class EnclosureStateCapture {

    /**
     * Source of array info and of the start and continue retrieval calls; package-private and set
     * only by the constructor.
     */
    StorageArrayFacade m_Facade;
    /**
     * Shared between constructRawDataStartDescriptor, which fills it, and
     * startEnclosureStateCapture, which reads it right after. Between calls it still holds the
     * last tray's descriptor.
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;

    /**
     * Constructs a new EnclosureStateCapture object
     *
     */

    public EnclosureStateCapture(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * gather enclosure state capture data for each tray and add the data to the zip file
     */
    public void gatherEnclosureStateCaptureData(File selectedFile) throws IOException {

        // Opening the zip creates or truncates the target file before any tray is read. The
        // workspace is then made in the same parent folder, named from the TEMP_FILE_PREFIX
        // string.
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(selectedFile)));
        File workspace = FileUtilities.createWorkspaceAtFolder(Resource.getString("TEMP_FILE_PREFIX"), "",
                selectedFile.getParentFile());

        collectEnclosureData(workspace);

        // The workspace files are added to the zip only after every tray has been written. The
        // workspace is then removed, and closing the zip finishes the archive.
        FileUtilities.addToZipFile(workspace.listFiles(), zipOut);
        FileUtilities.removeFileOrFolder(workspace);
        zipOut.close();
    }

    /**
     * start enclosure state capture for every tray to collect data
     *
     * @param selectedFile
     * @throws IOException
     */
    private void collectEnclosureData(File selectedFile) throws IOException {
        // Despite its name, selectedFile here is the workspace folder, and each tray's output file
        // is created inside it.
        TrayInfo[] traysInfo = m_Facade.getStorageArrayInfo().getTrayInfos();
        ControllerInfo controller = null;
        ControllerInfo[] allControllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();

        for (TrayInfo tray : traysInfo) {
            try {

                // Trays with controller slots go through collectControllerData, which catches its
                // own failures. Other trays are captured directly here, using a controller picked
                // below.
                if (tray.getNumControllerSlots() > 0) {
                    collectControllerData(tray, selectedFile);
                    Trace.println(59, Level.FINE, "collected from controller trays");

                } else {
                    // Picks the first of the first two controllers whose status value is 1. If
                    // neither matches, controller keeps its value from an earlier tray, or stays
                    // null for the first one.
                    if (allControllerInfo[0].getStatus().getValue() == 1) {
                        controller = allControllerInfo[0];
                    } else if (allControllerInfo[1].getStatus().getValue() == 1) {
                        controller = allControllerInfo[1];
                    }
                    startEnclosureStateCapture(tray, controller, selectedFile);
                    Trace.println(59, Level.FINE, "Collected from expansion tray " + tray.getTrayId());
                }
            } catch (IOException e) {
                Trace.println(79, Level.SEVERE, "Error during file processing.");
                Trace.printStackTrace(79, Level.SEVERE, e);
            } catch (ManagementOperationFailedException moe) {
                Trace.println(79, Level.SEVERE, "Operation Failed for tray " + tray.getTrayId());
                Trace.printStackTrace(79, Level.SEVERE, moe);
                // The failure text goes into the tray's own file, so the zip records which tray
                // failed and with what code; the loop then moves on to the next tray.
                String errorMsg = createErrorMessage(tray, moe.getErrorString(), moe.getJALReturnCode().getValue());
                appendToFileForTray(tray.getTrayId(), selectedFile, errorMsg.getBytes());
            } catch (Exception e) {
                Trace.println(79, Level.SEVERE, "Operation Failed for tray " + tray.getTrayId());
                Trace.printStackTrace(79, Level.SEVERE, e);
            }
        }
    }

    /**
     * Collects enclosure state capture data for a controller tray
     *
     * @param tray
     * @param selectedFile
     * @throws IOException
     */
    private void collectControllerData(TrayInfo tray, File selectedFile) throws IOException {
        ControllerInfo controller = null;
        ControllerInfo[] allControllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Same selection as for expansion trays, but here the choice starts from null on every
        // call.
        if (allControllerInfo[0].getStatus().getValue() == 1) {
            controller = allControllerInfo[0];
        } else if (allControllerInfo[1].getStatus().getValue() == 1) {
            controller = allControllerInfo[1];
        }

        try {
            startEnclosureStateCapture(tray, controller, selectedFile);
        } catch (ManagementOperationFailedException moe) {
            Trace.println(79, Level.SEVERE, "Operation Failed for tray " + tray.getTrayId());
            Trace.printStackTrace(79, Level.SEVERE, moe);
            String errorMsg = createErrorMessage(tray, moe.getErrorString(), moe.getJALReturnCode().getValue());
            appendToFileForTray(tray.getTrayId(), selectedFile, errorMsg.getBytes());
        } catch (IOException ioe) {
            Trace.println(79, Level.SEVERE, "Operation Failed for tray " + tray.getTrayId());
            Trace.printStackTrace(79, Level.SEVERE, ioe);
        } catch (Exception e) {
            Trace.println(79, Level.SEVERE, "Operation Failed for tray " + tray.getTrayId());
            Trace.printStackTrace(79, Level.SEVERE, e);
        }
    }

    /**
     * Appends data to enclosure state capture file
     *
     * @param trayId
     * @param selectedFile
     * @param bytes
     */
    private void appendToFileForTray(int trayId, File selectedFile, byte bytes[]) throws IOException {
        // The file name comes from the ENCLOSURE_STATE_CAPTURE_FILE pattern with the tray id as
        // its argument, so every write for one tray id lands in the same file.
        File file = new File(selectedFile,
                MessageFormat.format(Resource.getString("ENCLOSURE_STATE_CAPTURE_FILE"), new Object[]{trayId}));
        // Opened in append mode, so successive chunks and any error text accumulate in order
        // instead of overwriting each other. A fresh stream is opened and closed for each call.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file, true));
        bos.write(bytes);
        bos.close();
    }

    /**
     * Helper method to construct RawDataStartDescriptor for the given TrayInfo and ControllerInfo objects
     */
    private void constructRawDataStartDescriptor(TrayInfo tray, ControllerInfo controller) {
        // Create the EnclosureStateCaptureRetrieveStartDetails
        EnclosureStateCaptureRetrieveStartDetails espSdesc = new EnclosureStateCaptureRetrieveStartDetails();
        // The tray reference goes into the capture details and the controller reference onto the
        // outer descriptor, so one descriptor names both.
        espSdesc.setTrayRef(tray.getTrayRef());

        // Create the RawDataStartDetails
        RawDataRetrieveStartDetails rawdData = new RawDataRetrieveStartDetails();
        rawdData.setEnclosureStateCapture(espSdesc);
        rawdData.setRawDataTransferType(new RawDataTransferType(5));

        // Create RawDataRetrieveStartDesc
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails(rawdData);
        // Reads controller immediately, so a null controller fails here with a
        // NullPointerException before any retrieval starts.
        m_RawDataStartDesc.setControllerRef(controller.getControllerRef());
    }

    /**
     * start enclosure state capture for the given TrayInfo object
     *
     * @param tray
     * @param controller
     * @param selectedFile
     * @throws ManagementOperationFailedException
     * @throws IOException
     */
    public void startEnclosureStateCapture(TrayInfo tray, ControllerInfo controller, File selectedFile)
            throws ManagementOperationFailedException, IOException, Exception {
        RawDataRetrieveResult retrievalResult = null;
        RawDataRetrieveContinueDesc rawdata = new RawDataRetrieveContinueDesc();
        int seqNumber = 0;

        // Create the RawDataStartDescriptor
        constructRawDataStartDescriptor(tray, controller);

        // The continue descriptor copies the controller and transfer type from the start
        // descriptor, so it must be filled after constructRawDataStartDescriptor. Only its
        // sequence number changes afterwards.
        rawdata.setControllerRef(m_RawDataStartDesc.getControllerRef());
        rawdata.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
        rawdata.setSequenceNumber(seqNumber);

        // Start the Enclosure State Capture
        RawDataRetrieveStartResult sResult = null;
        try {
            sResult = m_Facade.startRawDataRetrieve(controller, m_RawDataStartDesc);

            // The first chunk, sequence 0, is requested only when the start call returns value 1,
            // and it is appended only when the continue call does too.
            if (sResult.getReturnCode().getValue() == 1) {
                retrievalResult = m_Facade.continueRawDataRetrieve(controller, rawdata);
                if (retrievalResult.getReturnCode().getValue() == 1) {
                    byte chunkData[] = retrievalResult.getInfo().getDetails().getEnclosureStateCapture().getBlockData();
                    appendToFileForTray(tray.getTrayId(), selectedFile, chunkData);
                }
            }
            // When sResult is not 1, the second operand is skipped, so retrievalResult may be null
            // there. The logged code is the start result's if that differs from 1, otherwise the
            // continue result's.
            if (sResult.getReturnCode().getValue() != 1
                    || retrievalResult.getReturnCode().getValue() != 1) {
                int errCode = (sResult.getReturnCode().getValue() != 1)
                        ? sResult.getReturnCode().getValue()
                        : retrievalResult.getReturnCode().getValue();
                Trace.println(66, Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: " + errCode);
                return;
            }
        } catch (ManagementOperationFailedException moe) {
            // A failure in the start or first continue call is recorded in the tray's file and
            // ends this tray without entering the chunk loop.
            Trace.printStackTrace(79, Level.SEVERE, moe);
            String errMsg = createErrorMessage(tray, moe.getErrorString(), moe.getJALReturnCode().getValue());
            appendToFileForTray(tray.getTrayId(), selectedFile, errMsg.getBytes());
            return;
        }

        // Retrieve the remaining chunks
        try {
            // Loops until a result reports its last chunk. For example, with three chunks,
            // sequence numbers 0, 1 and 2 are appended and the loop stops once chunk 2 is flagged
            // last. A continue result other than 1 appends nothing and ends the loop at the next
            // check.
            while (!retrievalResult.getInfo().getLastChunk()) {
                if (retrievalResult.getReturnCode().getValue() == 1) {
                    seqNumber++;
                    rawdata.setSequenceNumber(seqNumber);
                    retrievalResult = m_Facade.continueRawDataRetrieve(controller, rawdata);
                    if (retrievalResult.getReturnCode().getValue() == 1) {
                        byte chunkData[] = retrievalResult.getInfo().getDetails().getEnclosureStateCapture().getBlockData();
                        appendToFileForTray(tray.getTrayId(), selectedFile, chunkData);
                    }
                } else {
                    break;
                }
            }
        } catch (ManagementOperationFailedException moe) {
            Trace.printStackTrace(79, Level.SEVERE, moe);
            String errMsg = createErrorMessage(tray, moe.getMessage(), moe.getJALReturnCode().getValue());
            appendToFileForTray(tray.getTrayId(), selectedFile, errMsg.getBytes());
            return;
        }
        // Logged whenever the loop ends without an exception, including when it stopped on a
        // result other than 1.
        Trace.println(66, Level.INFO,
                "Enclosure State capture Retrieved successfully for tray " + tray.getTrayId());
    }

    /**
     * Creates an error message to display during operation failure
     *
     * @param tray
     * @param errorString
     * @param returncode
     * @return the error message
     */
    public String createErrorMessage(TrayInfo tray, String errorString, int returncode) {
        // Builds three lines using the platform line separator. For example, tray 3, code 42 and
        // text X give "Failed to collect data for tray 3", "Returncode: 42" and "X", each followed
        // by a separator.
        StringBuffer errorMessage = new StringBuffer("Failed to collect data for tray ");
        errorMessage.append(tray.getTrayId());
        errorMessage.append(System.getProperty("line.separator"));
        errorMessage.append("Returncode: ");
        errorMessage.append(returncode);
        errorMessage.append(System.getProperty("line.separator"));
        errorMessage.append(errorString);
        errorMessage.append(System.getProperty("line.separator"));
        return errorMessage.toString();
    }

}
