/*
 * Collects enclosure state capture data from each tray of the storage array into one zip file.
 * gatherEnclosureStateCaptureData opens the zip, makes a workspace folder beside it, has
 * collectEnclosureData fill it with one file per tray, then zips those files and deletes the
 * workspace. Each tray's data comes from a raw data retrieve, which is one start call and then
 * continue calls by sequence number, with each chunk appended to the tray's file. Management
 * errors are written into that file as text, so the zip shows which trays failed; other errors are
 * only traced.
 */
package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.FileUtilities;
import zaltevo.v1084api04.symbol.EnclosureStateCaptureRetrieveStartDetails;
import zaltevo.v1084api04.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartResult;
import zaltevo.v1084api04.symbol.RawDataTransferType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.zip.ZipOutputStream;

public class EnclosureStateCapture
{
  private static TraceComponent m_StateCaptureTrace = Trace
      .getComponent(59);

  private static TraceComponent m_AllErrorTrace = Trace
      .getComponent(79);

  private static TraceComponent m_GatherSupportDataTrace = Trace
      .getComponent(66);

  StorageArrayFacade m_Facade;
  /**
   * Rebuilt by constructRawDataStartDescriptor at the start of every capture and read right
   * afterwards, so each capture uses its own tray and controller.
   */
  private RawDataRetrieveStartDesc m_RawDataStartDesc = null;

  public EnclosureStateCapture(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  public void gatherEnclosureStateCaptureData(File savedFile)
      throws IOException
  {
    // Opening the zip first creates or truncates savedFile before any data is gathered.
    ZipOutputStream outputZipStream = new ZipOutputStream(
        new BufferedOutputStream(new FileOutputStream(savedFile)));

    //create temp directory
    String tempPrefix = Resource.getString("TEMP_FILE_PREFIX");
    // The workspace sits in savedFile's parent folder, so that folder must be writable for both
    // the zip and the temporary files.
    File outputDirectory = FileUtilities.createWorkspaceAtFolder(tempPrefix,
        "", savedFile.getParentFile());

    // collect the enclosure state capture data from the different trays in the storage subsystem
    collectEnclosureData(outputDirectory);

    // These are the per-tray files written by appendToFileForTray, including files that hold only
    // error text.
    File[] tempFiles = outputDirectory.listFiles();
    // Add the files and folder present in outputDirectory to the zip file.
    FileUtilities.addToZipFile(tempFiles, outputZipStream);

    //delete the temporary directory
    FileUtilities.removeFileOrFolder(outputDirectory);
    // Closing writes the zip's central directory; the entries were already copied before the
    // workspace was deleted.
    outputZipStream.close();
  }

  /**
   * For each tray, uses the first of the first two controllers with status value 1; controllers
   * past index 1 are never tried. Failures are caught per tray so the other trays still run, but
   * an IOException thrown while writing error text leaves this method and ends the collection.
   */
  private void collectEnclosureData(File tempDirectory) throws IOException
  {
    ControllerInfo controllerInfo = null;
    TrayInfo[] trayInfo = m_Facade.getStorageArrayInfo().getTrayInfos();
    ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo()
    .getControllerInfos();

    for (TrayInfo tray : trayInfo)
    {
      // Skip Mercury trays
      if (SamUtilities.isMercuryTray(tray.getType().getValue()))
      {
        // Trays that SamUtilities reports as Mercury get neither data nor a file.
        continue;
      }

      try
      {
        // Trays with controller slots go through collectControllerData, which chooses its own
        // controller and handles its own errors; trays without slots are handled inline.
        if ((tray.getNumControllerSlots()) > 0)
        {
          // Controller tray
          // collect state capture data from it
          collectControllerData(tray, tempDirectory);
          m_StateCaptureTrace.println(Level.FINE,
              "collected from controller trays");
        }
        else
        {
          // Expansion tray
          // start and retrieve state capture data from an optimal controller
          if (controllerInfos[0].getStatus().getValue() == 1)
          {
            // controllerInfo is declared outside the loop, so once it is set it carries over to
            // later trays. An empty controller array throws here and lands in the generic catch.
            controllerInfo = controllerInfos[0];
          }
          else if (controllerInfos.length > 1
              && controllerInfos[1].getStatus().getValue() == 1)
          {
            controllerInfo = controllerInfos[1];
          }

          if (controllerInfo == null)
          {
            m_AllErrorTrace.println(Level.SEVERE,
                "No optimal controller for tray " + tray.getTrayId());
            String errorMessage = "Failed to collect data for tray "
                + tray.getTrayId() + System.getProperty("line.separator")
                + "No optimal controller"
                + System.getProperty("line.separator");
            // The reason becomes the tray file's content, so the zip still holds a file for this
            // tray.
            appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
                .getBytes());
            continue;
          }

          startEnclosureStateCapture(tray, controllerInfo, tempDirectory);
          m_StateCaptureTrace.println(Level.FINE,
              "Collected from expansion tray " + tray.getTrayId());
        }
      }
      catch (IOException ex)
      {
        m_AllErrorTrace.println(Level.SEVERE,
            "Error during file processing.");
        m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
      }
      catch (ManagementOperationFailedException ex)
      {
        m_AllErrorTrace.println(Level.SEVERE, "Operation Failed for tray "
            + tray.getTrayId());
        m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
        String errorMessage = createErrorMessage(tray, ex.getErrorString(),
            ex.getJALReturnCode().getValue());
        appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
            .getBytes());
      }
      catch (Exception ex)
      {
        m_AllErrorTrace.println(Level.SEVERE, "Operation Failed for tray "
            + tray.getTrayId());
        m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
      }
    }
  }

  /**
   * Chooses the controller the same way as the expansion path, but the status check sits before
   * the try, so an empty controller array propagates to the caller's generic catch.
   */
  private void collectControllerData(TrayInfo tray, File tempDirectory)
  throws IOException
  {
    ControllerInfo controllerInfo = null;
    ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo()
    .getControllerInfos();
    // use the first controller whose status is optimal
    if (controllerInfos[0].getStatus().getValue() == 1)
    {
      controllerInfo = controllerInfos[0];
    }
    else if (controllerInfos.length > 1
        && controllerInfos[1].getStatus().getValue() == 1)
    {
      controllerInfo = controllerInfos[1];
    }

    if (controllerInfo == null)
    {
      m_AllErrorTrace.println(Level.SEVERE,
          "No optimal controller for tray " + tray.getTrayId());
      String errorMessage = "Failed to collect data for tray "
          + tray.getTrayId() + System.getProperty("line.separator")
          + "No optimal controller"
          + System.getProperty("line.separator");
      appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
          .getBytes());
      return;
    }

    try
    {
      // Capture errors are handled here, so what reaches collectEnclosureData comes from the
      // status check above or from appending error text.
      startEnclosureStateCapture(tray, controllerInfo, tempDirectory);
    }
    catch (ManagementOperationFailedException ex)
    {
      m_AllErrorTrace.println(Level.SEVERE, "Operation Failed for tray "
          + tray.getTrayId());
      m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
      String errorMessage = createErrorMessage(tray, ex.getErrorString(),
          ex.getJALReturnCode().getValue());
      appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
          .getBytes());
    }
    catch (IOException ex)
    {
      m_AllErrorTrace.println(Level.SEVERE, "Operation Failed for tray "
          + tray.getTrayId());
      m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
    }
    catch (Exception ex)
    {
      m_AllErrorTrace.println(Level.SEVERE, "Operation Failed for tray "
          + tray.getTrayId());
      m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
    }
  }

  private void appendToFileForTray(int trayNumber, File directory,
      byte[] bufferData)
      throws IOException
      {
    // MessageFormat fills the localized name pattern with the tray number; with a plain {0},
    // locale grouping applies, so tray 1000 gives "1,000" in an English locale.
    File outputFile = new File(directory, MessageFormat.format(Resource
        .getString("ENCLOSURE_STATE_CAPTURE_FILE"), trayNumber));

    BufferedOutputStream bos = new BufferedOutputStream(
        new FileOutputStream(outputFile, true));
    bos.write(bufferData);
    bos.close();
      }

  /**
   * Fills the shared start descriptor: the tray reference goes into the enclosure capture details,
   * and the controller reference names the controller to read from.
   */
  private void constructRawDataStartDescriptor(TrayInfo tray,
      ControllerInfo controllerInfo)
  {
    EnclosureStateCaptureRetrieveStartDetails esc = new EnclosureStateCaptureRetrieveStartDetails();
    esc.setTrayRef(tray.getTrayRef());

    RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
    rawDataStartDetails.setEnclosureStateCapture(esc);
    // transfer type 5: enclosure state capture
    RawDataTransferType type = new RawDataTransferType(5);
    rawDataStartDetails.setRawDataTransferType(type);

    m_RawDataStartDesc = new RawDataRetrieveStartDesc();
    m_RawDataStartDesc.setDetails(rawDataStartDetails);
    m_RawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
  }

  /**
   * Starts a retrieve, then requests chunks through continueDesc, which copies the controller
   * reference and transfer type from the start descriptor. Each response with return code 1 has
   * its block appended to the tray file.
   */
  public void startEnclosureStateCapture(TrayInfo tray,
      ControllerInfo controllerInfo, File tempDirectory)
  throws ManagementOperationFailedException, IOException, Exception
  {
    RawDataRetrieveResult continueResult = null;
    RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
    int sequenceNumber = 0;
    byte[] buffer = null;

    constructRawDataStartDescriptor(tray, controllerInfo);

    continueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
    continueDesc.setType(m_RawDataStartDesc.getDetails()
        .getRawDataTransferType());
    continueDesc.setSequenceNumber(sequenceNumber);

    try
    {
      RawDataRetrieveStartResult result = m_Facade.startRawDataRetrieve(
        controllerInfo, m_RawDataStartDesc);

      // If the start fails, no continue is sent and continueResult stays null.
      if (result.getReturnCode().getValue() == 1)
      {
        continueResult = m_Facade.continueRawDataRetrieve(controllerInfo,
          continueDesc);

        if (continueResult.getReturnCode().getValue() == 1)
        {
          // the "data" array is only populated if return code = 0x00000001
          buffer = continueResult.getInfo().getDetails()
          .getEnclosureStateCapture().getBlockData();
          appendToFileForTray(tray.getTrayId(), tempDirectory, buffer);
        }
      }

      // When the start failed, the first test is already true, so the null continueResult is never
      // read. The traced code is the start's if it failed, else the first continue's, and nothing
      // is written to the tray file on this path.
      if (result.getReturnCode().getValue() != 1
        || continueResult.getReturnCode().getValue() != 1)
      {
        int errorMessage = result.getReturnCode().getValue() != 1
          ? result.getReturnCode().getValue()
          : continueResult.getReturnCode().getValue();

        m_GatherSupportDataTrace.println(Level.SEVERE,
            "Enclosure State Capture SYMBOL ERROR: " + errorMessage);
        return;
      }
    }
    catch (ManagementOperationFailedException myEx)
    {
      // The error text goes into the tray file and the capture stops; the exception does not reach
      // the caller.
      m_AllErrorTrace.printStackTrace(Level.SEVERE, myEx);
      String errorMessage = createErrorMessage(tray, myEx.getErrorString(),
          myEx.getJALReturnCode().getValue());
      appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
          .getBytes());
      return;
    }

    try
    {
      // Sequence 0 was read above, so if that chunk is not the last, the next request asks for 1,
      // and so on until a chunk is marked last or a code is not 1.
      while ((!continueResult.getInfo().getLastChunk())
          && (continueResult.getReturnCode().getValue() == 1))
      {
        sequenceNumber++;
        continueDesc.setSequenceNumber(sequenceNumber);

        continueResult = m_Facade.continueRawDataRetrieve(controllerInfo,
          continueDesc);

        if (continueResult.getReturnCode().getValue() == 1)
        {
          buffer = continueResult.getInfo().getDetails()
          .getEnclosureStateCapture().getBlockData();
          appendToFileForTray(tray.getTrayId(), tempDirectory, buffer);
        }
      }
    }
    catch (ManagementOperationFailedException mfOpEx)
    {
      m_AllErrorTrace.printStackTrace(Level.SEVERE, mfOpEx);
      String errorMessage = createErrorMessage(tray, mfOpEx.getMessage(),
          mfOpEx.getJALReturnCode().getValue());
      appendToFileForTray(tray.getTrayId(), tempDirectory, errorMessage
          .getBytes());
      return;
    }

    m_GatherSupportDataTrace.println(Level.INFO,
        "Enclosure State capture Retrieved successfully for tray "
        + tray.getTrayId());

  }

  /**
   * Builds three lines, each ending in the platform line separator; e.g. tray 2, code 7 and
   * message "busy" give "Failed to collect data for tray 2", "Returncode: 7" and "busy". A null
   * message appears as "null".
   */
  public String createErrorMessage(TrayInfo tray, String message, int errorCode)
  {
    StringBuffer errorMessage = new StringBuffer(
        "Failed to collect data for tray ");
    errorMessage.append(tray.getTrayId());
    errorMessage.append(System.getProperty("line.separator"));
    errorMessage.append("Returncode: ");
    errorMessage.append(errorCode);
    errorMessage.append(System.getProperty("line.separator"));
    errorMessage.append(message);
    errorMessage.append(System.getProperty("line.separator"));

    return errorMessage.toString();
  }

}
