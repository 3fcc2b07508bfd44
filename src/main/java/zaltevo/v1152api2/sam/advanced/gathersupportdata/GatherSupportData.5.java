/*
 * Collects several kinds of storage array support data, each written to the output file the caller
 * passes in. The gatherers cover decoded persistent registrations, a serialized object bundle, a
 * copy of the recovery profile CSV, unreadable sector data and controller state capture, plus a
 * helper that pulls the body text out of HTML. They share m_Facade as their source of array data,
 * and m_SAInfo supplies the label and decoding context for registrations. Each gatherer reports
 * problems through addCollectionFailureMessage and returns a CSBSubsetItemCollectionStatus instead
 * of throwing. Several of them lock BaseResource to English while formatting and unlock it in a
 * finally block.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1152api2.sam.advanced.statecapture.StateCapture;
import zaltevo.v1152api2.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1152api2.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.util.UtilDate;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.ObjectBundle;
import zaltevo.v1152api2.symbol.PRegistrant;
import zaltevo.v1152api2.symbol.PRegistrantList;
import zaltevo.v1152api2.symbol.PRegistration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Gathers support data for a storage array.
 */
public class GatherSupportData extends Thread {
    /**
     * Trace components are looked up by numeric id. ALLERRORS receives the error and warning
     * output of every method. SUPPORTDATA is used only for the guru resource lookup message.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT =  Trace.getComponent( 79 );
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT =  Trace.getComponent( 66 );
    /**
     * JAL_ERROR is used as a MessageFormat pattern, with the integer JAL return code as its only
     * argument {0}.
     */
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");

    /**
     * Both the facade and the array info start as null, so they must be assigned before any
     * gatherer runs; otherwise the first call through them throws a NullPointerException.
     */
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    /**
     * Decides whether extractHtmlBody treats its argument as a recovery guru resource key or as a
     * file system path.
     */
    private boolean m_IsThisGuruFile = false;

    /**
     * Opens an html file and extracts the body text.
     * if there is no body text markup, give the entire file.
     *
     * @param filename is the file name of the html to be extracted.
     * @return is the file's contents formatted string.
     */
    private String extractHtmlBody(String filename)
    {
        int start = 0;
        int stop = 0;

        // The text may be empty if the path is missing, or an error line if the read failed; both
        // fall through to the whole-text return below.
        String htmlSource = readFileIntoString(filename, m_IsThisGuruFile);
        String uppercaseSource = htmlSource.toUpperCase();
        String result = "";

        // Tags are searched in an uppercased copy so that case is ignored, and the offsets found
        // are then applied to the original text.
        start = uppercaseSource.indexOf("<BODY");
        if(start > 0)
        {
            // Moves start past the closing '>' of the body tag, so any attributes are skipped. For
            // example, in "<html><body class=x>Hi</body>" the tag starts at 6, '>' is at 19, start
            // becomes 20, stop is 22, and the result is "Hi".
            start = htmlSource.indexOf(">", start);
            start++;
        }

        stop = uppercaseSource.indexOf("</BODY>");

        // If either tag is missing, or the closing tag comes before the opening one, the whole
        // source is returned unchanged.
        if(start > 0 && stop > 0 && stop > start)
        {
            result = htmlSource.substring(0, stop);
            result = result.substring(start);
        }
        else
        {
            return htmlSource;
        }

        return result;
    }

    /**
     * Reads in the entire passed file into a string.
     * This method should only be used on relatively small files!
     *
     * @param filename full path to the file to read.
     * @param isThisGuruFile indicates if we are reading guru file using the passed filename key.
     */
    private String readFileIntoString(String filename, boolean isThisGuruFile)
    {
        File inFile = null;
        FileInputStream fileInStream = null;
        // Content is read in chunks of at most 1024 bytes and appended to the result.
        byte buffer[] = new byte[1024];

        int length = 0;
        String result = "";
        String line = "";
        InputStream recoveryGuruInformation = null;
        String htmlFileName = "";

        // In guru mode the argument is a key. It is looked up in the recovery guru resource bundle
        // to get a resource path, which is then loaded through that Resource class's class loader
        // instead of the file system.
        if (isThisGuruFile) {
            try {
                htmlFileName  = zaltevo.v1152api2.sam.recoveryguru.Resource.getString(filename);
                recoveryGuruInformation = zaltevo.v1152api2.sam.recoveryguru.Resource.class.getResourceAsStream(htmlFileName);
                SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "readFileIntoString. Found guru htmlFileName: " + htmlFileName);
                while ((length = recoveryGuruInformation.read(buffer)) > -1)
                {
                    // The whole buffer is decoded with the platform default charset and then cut
                    // to length characters. This drops leftover bytes from an earlier, longer
                    // read.
                    line = new String(buffer);
                    result += line.substring(0, length);
                }
            }
            catch (IOException e) {
                addCollectionFailureMessage(e.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                // On a read error the caller gets a readable error line in place of any partial
                // content, so the failure still shows up in the output.
                return "Cannot read file:" + filename;
            }
            finally
            {
                if (recoveryGuruInformation != null) {
                    try {
                        recoveryGuruInformation.close();
                    } catch (IOException e) {
                        ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Failed to close File handle");
                        ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    }
                }
            }
            return result;
        }
        else {
            inFile = new File(filename);
            // A missing path, a directory or an unreadable file gives an empty string with no
            // failure message, unlike a read error.
            if( false == inFile.exists() || false == inFile.isFile() || false == inFile.canRead() )
            {
                return result;
            }

            try
            {
                fileInStream = new FileInputStream(inFile);
                while ((length = fileInStream.read(buffer)) > -1)
                {
                    line = new String(buffer);
                    result += line.substring(0, length);
                }
            }
            catch (IOException e)
            {
                addCollectionFailureMessage(e.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                return "Cannot read file:" + filename;
            }
            finally
            {
                if (fileInStream != null)
                {
                    try
                    {
                        fileInStream.close();
                    } catch (IOException e)
                    {
                        ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Failed to close File handle");
                        ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
                    }
                }
            }

            return result;
        }
    }


    /**
     * Gathers all of the persistent register data and write it to a file.
     *
     * @param outFile is the file where the data will be written
     */
    private CSBSubsetItemCollectionStatus gatherPersistentRegistrations(File outFile)
    {
        String filename = outFile.getName();

        PRegistration[] registrations = null;

        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        PersistentReservationsDecoder decoder = null;
        Object[] volumeTable = null;
        Object[] hostPortTable = null;
        PRegistrantList registrantList = null;
        PRegistrant[] registrants = null;
        String indent = "";
        String errorMessage = "";
        boolean isAnySuccessfullCollection = false;

        try
        {
            fileOutputStream = new FileOutputStream(outFile);

            // This output is written as UTF-8. Because auto-flush is on at 207, every println is
            // pushed through to the file at once.
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);

            registrations = m_Facade.getPRegistrations().getPersistentRegistration();

            // A null or empty registration array still counts as a successful collection. The file
            // then holds only the "No persistent registrations found." line.
            if (registrations != null && registrations.length != 0)
            {
                printWriter.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
                printWriter.println();

                printWriter.println("Data captured on: " + new UtilDate().toString());
                printWriter.println();

                // The locale lock makes the decoder's column names and values come out in English.
                // The finally block below releases it.
                BaseResource.lockForLocale(Locale.ENGLISH);//translate data to en
                decoder = new PersistentReservationsDecoder();

                // For each registration, the volume columns come first: the first column is
                // unindented and the rest use two spaces, so with three columns the lines read "A
                // = x", "  B = y", "  C = z". Each registrant's columns follow at four spaces,
                // with a blank line after each registrant.
                for (int i = 0; i < registrations.length; i++)
                {
                    volumeTable = decoder.decodeVolumeEntry(registrations[i], m_SAInfo);
                    indent = "";
                    for (int j = 0; j < decoder.getVolumeColumnCount(); j++)
                    {
                        printWriter.println(indent +
                                            decoder.getVolumeColumnName(j) +
                                            " = " +
                                            volumeTable[j]);
                        indent = "  ";
                    }

                    registrantList = registrations[i].getRegistrantList();
                    registrants = registrantList.getRegistrant();
                    indent = "    ";
                    for (int j = 0; j < registrants.length; j++)
                    {
                        hostPortTable = decoder.decodeRegistrationEntry(registrants[j],
                                        volumeTable);
                        for (int k = 0; k < decoder.getRegistrationColumnCount(); k++)
                        {
                             printWriter.println(indent +
                                                 decoder.getRegistrationColumnName(k) +
                                                 " = " +
                                                 hostPortTable[k]);
                            // Success is recorded only once a registrant column has been printed.
                            // Registrations that have no registrants add no success.
                            isAnySuccessfullCollection = true;
                        }
                        printWriter.println();
                    }
                }
            }
            else
            {
                printWriter.println("No persistent registrations found.");
                isAnySuccessfullCollection = true;
            }
        }
        catch (ManagementOperationFailedException eo)
        {
            // Array-side failures are reported with the JAL return code. Whatever was written
            // before the failure stays in the file, followed by the error line.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] {Integer.valueOf(eo.getJALReturnCode().getValue())}));
            if (printWriter != null)
            {
                errorMessage = "Failed to get persistent registrations, " + eo.toString();
                printWriter.println(errorMessage);
            }
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
        }
        catch (IOException ie)
        {
            // This catches failures to create the file or the UTF-8 writer, and write-path errors.
            // No text is added to the output here.
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ie);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Persistent Reservations :" + e.getClass() + ": " +  e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            if (printWriter != null)
            {
                printWriter.println("Error occurred while trying to collect data for this " +
                                    "file - " +
                                    e.toString() +
                                    "  " +
                                    filename);
            }
        }
        finally 
        {
          // Unlocking and closing the writer run on every path. Closing the PrintWriter also
          // closes the buffered writer, the stream writer and the file stream beneath it.
          BaseResource.unlock();
          if (printWriter != null) {
            printWriter.close();
          }
        }
        // The returned status depends only on whether any registrant data, or the no-registrations
        // line, was written, not on whether an error occurred.
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }

    /**
     * Gather Object Bundle
     * @param outFile the file in which Object Bundle data should be stored.
     */
    private CSBSubsetItemCollectionStatus gatherObjectBundle(File outFile)
    {
      String filename = outFile.getName(); 

      ObjectBundle data = null;
      ObjectOutputStream outputStream = null;

      try
      {
          // The output stream is opened before the bundle is fetched, so the file exists and holds
          // the stream header even if fetching fails.
          outputStream = new ObjectOutputStream(new FileOutputStream(outFile));
          data = m_Facade.getBundle();
          // A bundle that cannot be serialized raises an IOException subclass and is reported as a
          // file write error.
          outputStream.writeObject(data);
      }
      catch (IOException e)
      {
          addCollectionFailureMessage(FILE_WRITE_ERROR);
          ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename);
          return CSBSubsetItemCollectionStatus.EXCEPTION;
      }
      finally
      {
          if (outputStream != null)
          {
              try
              {
                  outputStream.close();
              }
              catch (IOException ie)
              {
                  ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, ie);
              }
          }
      }
      // COMPLETE is returned whenever no IOException occurred, without any check of what the
      // bundle contains.
      return CSBSubsetItemCollectionStatus.COMPLETE;
    }

    /**
     * Gather recovery profile log
     * @param outFile the file in which recovery profile log should be stored
     */
    private CSBSubsetItemCollectionStatus gatherRecoveryProfile(File outFile)
    {
        String filename = outFile.getName();
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        BufferedReader bufferedReader = null;
        RecoveryProfileMgr recoveryProfileMgr = null;
        RecoveryProfileCsv recoveryProfileCsv = null;
        String recoveryProfileFileName = null;
        File recoveryProfileFile = null;
        String newLine = null;
        boolean success = false;
        boolean isAnySuccessfulCollection = false;

        try 
        {
          fileOutputStream = new FileOutputStream(outFile);
          // Unlike the registration output, this writer uses the platform default charset.
          outputStreamWriter = new OutputStreamWriter(fileOutputStream);
          printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
        } 
        catch (IOException e) 
        {
          addCollectionFailureMessage(FILE_WRITE_ERROR);
          ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create printstream, " + e.toString());
          // If the output file cannot be created, the method stops at once with EXCEPTION, and
          // nothing is written or recorded beyond the failure message.
          return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try 
        {
          // The CSV source is chosen in order: the facade's manager if it is present; otherwise,
          // for an array that isVeosArray accepts, a CSV built from the world wide name,
          // RecoveryProfileMgr.BASEDIR and the array label; otherwise only an explanatory line is
          // written.
          recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();

          if (null != recoveryProfileMgr) {
            recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
          }
          else if (SamUtilities.isVeosArray(m_Facade.getStorageArrayInfo())) {
            String wwn = SamUtilities.byteToString(m_Facade.getSaData().getSaId().getWorldWideName(), false);
            File recoveryDirectory = new File(RecoveryProfileMgr.BASEDIR);
            recoveryProfileCsv = new RecoveryProfileCsv(wwn, recoveryDirectory, m_Facade.getStorageArrayInfo().getUserAssignedLabel());
          }
          else {
            printWriter.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
          }
          
          if (null != recoveryProfileCsv) 
          {
            recoveryProfileFileName = recoveryProfileCsv.getFileName();
          }
          else
          {
            printWriter.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
          }
          
          // A missing file name records a failure message. An existing but unreadable file records
          // a different message.
          if (null != recoveryProfileFileName) 
          {
            recoveryProfileFile = new File(recoveryProfileFileName);
            //check for permission
            if( false == recoveryProfileFile.exists() ||
                false == recoveryProfileFile.isFile() ||
                false == recoveryProfileFile.canRead() )
            {
              addCollectionFailureMessage("recovery profile CSV file could not be read");
            }
            else //try to get data, only try to get data if file exists.
            {
              try 
              {
                printWriter.println("Recovery Profile data from " + recoveryProfileFileName );

                bufferedReader = new BufferedReader(new FileReader(recoveryProfileFile));

                // Lines are copied one by one, after a header naming the source file. The success
                // flag is set per line, so an empty CSV completes the copy but reports no
                // successful collection.
                while ((newLine = bufferedReader.readLine()) != null) 
                {
                  printWriter.println(newLine);
                  isAnySuccessfulCollection = true;
                }

                bufferedReader.close();
                success = true;
              } 
              catch (IOException ie) 
              {
                addCollectionFailureMessage("IOExeption occured while reading file " + recoveryProfileFileName);
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename + ", " + ie.toString());
              }
            }
          }
          else
          {
            addCollectionFailureMessage("recovery profile CSV file not available");
          }

          // The "Unable" line is written whenever the copy did not run to completion, which covers
          // every failure branch above. Exceptions other than the inner IOException propagate to
          // the caller after the finally block closes the writer.
          if (!success) 
          {
            printWriter.println("Unable to gather Recovery Profile history data");
          }
        } 
        finally 
        {
          if (printWriter != null) {
            printWriter.close();
          }
        }
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
     * Gather badblock data.
     * 
     * @param outFile the file where data from this method will be written
     */
    private CSBSubsetItemCollectionStatus gatherBadBlockData(File outFile)
    {
        UnreadableSectorsData data = null;
        try
        {
            // All reading and writing is delegated to UnreadableSectorsData. It runs under the
            // English locale lock, which the finally block releases before any of the returns
            // takes effect.
            BaseResource.lockForLocale(Locale.ENGLISH);
            data = new UnreadableSectorsData(m_Facade);
            data.saveUnreadableSectorsData(outFile);
        }
        catch (ManagementOperationFailedException eo)
        {
            // Each failure path returns EXCEPTION after recording its message. COMPLETE is
            // returned only when saveUnreadableSectorsData finished without throwing.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] {Integer.valueOf(eo.getJALReturnCode().getValue())}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + eo.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, eo);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        catch (IOException e)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        finally
        {
            BaseResource.unlock();
        }
        return CSBSubsetItemCollectionStatus.COMPLETE;
    }

    /**
     * Gather data from the controllers
     *
     * @param outFile is the file to which controller state capture data will be written
     */
    private CSBSubsetItemCollectionStatus gatherStateCaptureData(File outFile)
    {
      FileWriter fileWriter = null;
      StateCapture stateCapture = null;
      CSBSubsetItemCollectionStatus collectionStatus = null;

      try
      {
         BaseResource.lockForLocale(Locale.ENGLISH);
         fileWriter = new FileWriter(outFile);
         // StateCapture is given both the open writer and the file it writes to. The status and
         // the failure text come from that object, not from this method.
         stateCapture = new StateCapture(null, m_Facade, fileWriter, outFile);
         stateCapture.collectData(outFile);
         collectionStatus = stateCapture.getItemCollectionStatus();
         // The state capture's failure message is forwarded on every successful run, even when
         // collection was complete.
         addCollectionFailureMessage(stateCapture.getFailureMessage());
      }
      catch(IOException ioException)
      {
          addCollectionFailureMessage(FILE_WRITE_ERROR);
          ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error occured while writing state capture data information to file");
          ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
          collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
      }
      catch(Exception e)
      {
          addCollectionFailureMessage(e.toString());
          ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Controller state capture, " + e.toString());
          ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
          collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
      }
      finally
      {
          BaseResource.unlock();
          // Cleanup runs after the locale is unlocked and happens whether collection succeeded or
          // failed, as long as the StateCapture was constructed.
          if(stateCapture != null)
          {
              stateCapture.cleanup();
          }
      }
      // Every path through the try or catch blocks assigns the status before it is returned.
      return collectionStatus;
    }
}
