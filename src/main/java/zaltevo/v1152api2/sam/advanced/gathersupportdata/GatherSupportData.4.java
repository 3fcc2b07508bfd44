/*
 * Collects support data from a storage array through a StorageArrayFacade and writes each kind to
 * a caller-supplied file: the full major event log, only the event log entries newer than a
 * sequence number stored on the array, NVSRAM data, a saved configuration, SAS PHY error
 * statistics as CSV, and an HTML page of recovery failures with optional procedure text. While
 * writing, each gather method except the NVSRAM one locks the resource bundle to English, so the
 * output text does not depend on the user's locale, and unlocks it in a finally block. Failures
 * are passed to addCollectionFailureMessage and traced rather than thrown. Each method returns a
 * CSBSubsetItemCollectionStatus built from a flag saying whether anything was collected. The full
 * event log pass also remembers the newest entry flagged for bundle collection, and the partial
 * pass reads and then advances a sequence record on the array so that later calls pick up only
 * newer entries.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.diagnostics.SASReport;
import zaltevo.v1152api2.sam.eventviewer.EventCache;
import zaltevo.v1152api2.sam.eventviewer.EventDecoder;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1152api2.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1152api2.sam.saveconfig.SaveConfig;
import zaltevo.v1152api2.sam.saveconfig.SaveConfigException;
import zaltevo.v1152api2.sam.util.CSVWriter;
import zaltevo.v1152api2.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.shared.TextDocumentWrapper;
import zaltevo.v1152api2.symbol.FailureTypeEntry;
import zaltevo.v1152api2.symbol.MelEntry;
import zaltevo.v1152api2.symbol.MelExtent;
import zaltevo.v1152api2.symbol.RecoveryFailureType;
import zaltevo.v1152api2.symbol.SasStatistics;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);

    /**
     * Resource strings are read once, when the class loads; JAL_ERROR is a MessageFormat pattern
     * whose only argument is the numeric JAL return code taken from a
     * ManagementOperationFailedException.
     */
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");

    private GatherSupportDataInterface m_Parent;
    /**
     * Set to true by verifyUserPath when the bundle's target directory cannot be written.
     */
    private boolean                    m_Cancelled      = false;

    private StorageArrayFacade         m_Facade;
    private File                       m_UserSpecifiedBundlePath;

    /**
     * True only while extractHtmlBody runs for a recovery procedure page, and reset right after it
     * returns.
     */
    private boolean                    m_IsThisGuruFile = false;

    private SAASUPRecordDescriptor     m_SAASUPRecordDescriptor;

    /**
     * Slot on the array that holds the stored event log sequence number, passed to
     * getSequenceNumberFromArray and setSequenceNumberToArray; gatherPartialEventLogFile first
     * calls readMgmtClientRecordSlotNumber while m_SAASUPRecordDescriptor is still null.
     */
    private int                        m_MelSeqRecordSlotNumber;

    /**
     * Updated by gatherMajorEventLog to the highest-numbered entry whose control params request
     * support bundle collection; it keeps its value across calls and is never reset here.
     */
    private MelEntry                   m_RecentAlertableMelEntry = null;


    private CSBSubsetItemCollectionStatus gatherMajorEventLog(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        Vector melEntries = null;
        boolean isAnySuccessfullCollection = false;

        // The return value of delete is ignored; the FileOutputStream below truncates the file
        // anyway if it still exists.
        if (outFile.exists())
        {
            outFile.delete();
        }

        try
        {
            fileOutputStream =  new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream,"UTF-8");
            // Auto-flush is on, so each println reaches the file as it is written.
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);

            // Lock resource bundle while processing (IMPORTANT)
            BaseResource.lockForLocale(Locale.ENGLISH);

            // EventCache is used as a Vector of MelEntry, and update() fills it from the array
            // before the size check.
            melEntries = new EventCache(m_Facade);
            ((EventCache)melEntries).update();

            if (melEntries.size() > 0)
            {
                MelEntry localMelEntry;
                // Min and max both start at the first entry's number, so after the loop they bound
                // every entry; for entries 5, 3, 9 the result is min 3 and max 9.
                long minSequenceNumber = ((MelEntry)melEntries.elementAt(0)).getSequenceNumber();
                long maxSequenceNumber = minSequenceNumber;

                for (int i = 0; i < melEntries.size(); i++)
                {
                    localMelEntry = (MelEntry)melEntries.elementAt(i);

                    EventDecoder.print(localMelEntry, printWriter, null);

                    isAnySuccessfullCollection = true;

                    long sequenceNumber = localMelEntry.getSequenceNumber();
                    // The else-if is enough because min never exceeds max, so no number can be
                    // both below min and above max.
                    if (sequenceNumber < minSequenceNumber)
                    {
                        minSequenceNumber = sequenceNumber;
                    }
                    else if (sequenceNumber > maxSequenceNumber)
                    {
                        maxSequenceNumber = sequenceNumber;
                    }

                    // The comparison value is read again on each pass, so it reflects an entry
                    // chosen earlier in the same loop. It is 0 when nothing has been chosen yet,
                    // so any flagged entry with a positive number qualifies.
                    long melSeqNumber = 0;
                   if (m_RecentAlertableMelEntry != null)
                    {
                        melSeqNumber = m_RecentAlertableMelEntry.getSequenceNumber();
                    }
                    else
                    {
                        melSeqNumber = 0;
                    }

                    //determines if the mel entry is the most recent, alertable mel entry
                    if ( localMelEntry.getControlParams().getCollectSupportBundle() &&
                            localMelEntry.getSequenceNumber() > melSeqNumber)
                    {
                        m_RecentAlertableMelEntry = localMelEntry;
                    }

                }

                // The sequence range goes to the parent only when it is a
                // GatherSupportDataForService and only when the log had at least one entry.
                if (m_Parent instanceof GatherSupportDataForService)
                {
                    ((GatherSupportDataForService)m_Parent).setMaxSequenceNumber(maxSequenceNumber);
                    ((GatherSupportDataForService)m_Parent).setMinSequenceNumber(minSequenceNumber);
                }
            }
            else
            {
                // An empty log still produces a file, but the success flag stays false, so the
                // status reports nothing collected.
                printWriter.println("No Major event log entries");
            }
       }
       catch (ManagementOperationFailedException e)
       {
           // The JAL return code is put into the message pattern so the failure message names the
           // array's error code.
           addCollectionFailureMessage(MessageFormat.format
                (JAL_ERROR, new Object[]
                {
                 Integer.valueOf(
                    e.getJALReturnCode().getValue())
                }));
           ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Major event log, {0} ",
                    new Object[]{e.toString()});
           ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
       }
       catch (IOException ioException)
       {
           addCollectionFailureMessage(FILE_WRITE_ERROR);
           ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Major event log, {0} ",
                    new Object[]{ioException.toString()});
           ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
       }
       catch (Exception e)
       {
           addCollectionFailureMessage(e.toString());
           ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Major event log, {0} ",
                    new Object[]{e.toString()});
           ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
       }
       finally
       {
            // The unlock and close sit in finally, so they run after success and after each caught
            // failure alike.
            BaseResource.unlock();

            if (printWriter != null)
            {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfullCollection);
    }



    /**
     * Checks that the bundle's parent directory is writable and has room by creating a temp file
     * there and writing a short string to it. On IOException it reports progress 100 with the zip
     * error message, calls the parent's handleError with 2, marks the run cancelled and returns
     * false. The temp file is deleted in finally on both paths.
     */
    private boolean verifyUserPath()
    {

        File f = null;

        try
        {
            // See if disk is full
            f = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_UserSpecifiedBundlePath.getParentFile());
            FileWriter fileWriter = new FileWriter(f);
            fileWriter.write("Check for Disk Space");
            fileWriter.close();

        }
        catch (IOException ioException)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Exit GatherSupportData, open file error", new Object[0]);

            updateProgress(100, Resource.getString("ERROR_ZIP_FILE_MESSAGE"));
            m_Parent.handleError(2);
            m_Cancelled = true;
            return false;
        }
        finally
        {
            if ((f != null) && (f.exists())) f.delete();
        }


        return true;
    }


    /**
     * Writes only the event log entries added since the sequence number recorded on the array,
     * then stores the array's current ending number so that the next call starts from there.
     */
    private CSBSubsetItemCollectionStatus gatherPartialEventLogFile(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        boolean isAnySuccessfulCollection = false;

        if (outFile.exists())
        {
            outFile.delete();
        }

        try
        {
            fileOutputStream =  new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream,"UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);

            // Lock resource bundle while processing (IMPORTANT)
            BaseResource.lockForLocale(Locale.ENGLISH);

            MelEntry recMel;
            MelEntry[] mels;

            //get the max mel number for storage array
            MelExtent recievedExtent = m_Facade.getMelExtent();
            MelExtent queryExtent = new MelExtent();

            // The slot number is loaded lazily, once per instance, before it is first needed.
            if(m_SAASUPRecordDescriptor == null)
            {
                readMgmtClientRecordSlotNumber();
            }


            long melSequenceNumber = getSequenceNumberFromArray(m_MelSeqRecordSlotNumber, ASUPClientRecordType.ASUP_MEL_SEQUENCE);


            // Example: stored number 120 and array end 150 give a query from 120 to 150, after
            // which 150 is stored.
            queryExtent.setStartingSeqNum(melSequenceNumber);
            queryExtent.setEndingSeqNum(recievedExtent.getEndingSeqNum());

            //get list of mels within the extent
            mels = m_Facade.getMelEntries(queryExtent);

            // The marker is advanced before any entry is printed, so a failure while printing
            // still moves the stored number forward and those entries are not fetched by the next
            // call.
            setSequenceNumberToArray(m_MelSeqRecordSlotNumber,
                    queryExtent.getEndingSeqNum(), ASUPClientRecordType.ASUP_MEL_SEQUENCE);

            //loop and print MELS
            if (mels.length > 0)
            {
                for(int index = 0; index < mels.length; index++)
                {
                    recMel = mels[index];
                    EventDecoder.print(recMel, printWriter, null);
                    isAnySuccessfulCollection = true;
                }

            }

            else
            {
                //else print message
                printWriter.println(Resource.getString("NO_NEW_MELS_FOUND_MESSAGE"));
                // Unlike the full log, finding no new entries counts as a successful collection.
                isAnySuccessfulCollection = true;
            }
        }
        catch (ManagementOperationFailedException e)
        {
            addCollectionFailureMessage(MessageFormat.format
                 (JAL_ERROR, new Object[]
                 {
                  Integer.valueOf(
                     e.getJALReturnCode().getValue())
                 }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data:Partial  Major event log, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Partial Major event log, " + e.toString(), new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();

            if (printWriter != null)
            {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);

    }


    /**
     * Hands the work to CollectNVSRAMSupportData; both the failure message and the status come
     * from that collector, and no bundle lock is taken here.
     */
    private CSBSubsetItemCollectionStatus gatherNVSRAMSupportData(File outFile)
    {
        CollectEntitySupportData entitySupportData = new CollectNVSRAMSupportData(m_Facade, null);
        entitySupportData.collectData(outFile);
        addCollectionFailureMessage(entitySupportData.getFailureMessage());
        return entitySupportData.getItemCollectionStatus();
    }


    private CSBSubsetItemCollectionStatus gatherSaveConfiguration(File outFile)
    {
        String filename = outFile.getName();
        FileWriter writer = null;
        SaveConfig saveConfig = null;
        boolean isAnySuccessfulCollection = false;

        try
        {
            // Open file
            writer = new FileWriter(outFile);
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"IO Exception, failed to open " + filename, new Object[0]);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            // Lock resource bundle while processing (IMPORTANT)
            BaseResource.lockForLocale(Locale.ENGLISH);

            // SaveConfig writes its output through this writer, which is flushed and closed in
            // finally.
            saveConfig = new SaveConfig(m_Facade, writer);

            // Save configuration
            saveConfig.replicate(true, true, true, true);

        }
        catch (SaveConfigException e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"SaveConfigException, failed to write " + filename, new Object[0]);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Save Configuration: " + e.getClass() + "  " + filename, new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        finally
        {
            BaseResource.unlock();

            if (writer != null)
            {
                // Flush and close each have their own try, so close is still attempted when flush
                // fails.
                try
                {
                    writer.flush();
                }
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,"Error occurred while trying to close file {0}, {1} ", new Object[]{filename, ioException.toString()});
                }

                try
                {
                    writer.close();
                }
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,"Error occurred while trying to close file {0}, {1} ", new Object[]{filename, ioException.toString()});
                }
            }
        }

        // Success comes from the status generator kept by SaveConfig, not from whether an
        // exception was caught; if its constructor threw, saveConfig is null and the status is
        // built from false.
        if (saveConfig != null)
        {
            isAnySuccessfulCollection =  saveConfig.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(saveConfig.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Fetches SAS error statistics from the array and has SASReport write them as CSV; success and
     * failure text come from the report's status generator.
     */
    private CSBSubsetItemCollectionStatus gatherSasPhyErrorLogs(File outFile)
    {
        String filename = outFile.getName();

        SASReport sasReport = null;
        CSVWriter csvWriter = null;
        boolean isAnySuccessfulCollection = false;

        try
        {
            if (outFile.exists())
            {
                outFile.delete();
            }

            // The statistics are fetched before the lock and before any writer exists, so a
            // failure here leaves sasReport null and no CSV writer to close.
            SasStatistics sasData = m_Facade.getSasErrorStatistics();

            BaseResource.lockForLocale(Locale.ENGLISH);

            sasReport = new SASReport(sasData, m_Facade);

            csvWriter = new CSVWriter(outFile);
            sasReport.createReport(csvWriter);
        }
        catch (ManagementOperationFailedException e)
        {
            addCollectionFailureMessage(MessageFormat.format
                (JAL_ERROR, new Object[]
                {
                    Integer.valueOf(
                        e.getJALReturnCode().getValue())
                }));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Management Operation Exception, failed to write " + filename, new Object[0]);
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"IO Exception writing SAS PHY error logs " + filename, new Object[0]);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: SAS PHY ERROR LOGS " + e.toString() + "  " + filename, new Object[0]);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        finally
        {
            BaseResource.unlock();

            // The CSV writer is closed only if it was created, and a close failure is logged as a
            // warning without changing the status.
            if (csvWriter != null)
            {
                try
                {
                    csvWriter.closeWriter();
                }
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,"Error occurred while trying to close file {0}, {1} ", new Object[]{filename, ioException.toString()});
                }
            }
        }


        if (sasReport != null)
        {
            isAnySuccessfulCollection =  sasReport.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(sasReport.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }
    
    /**
     * Writes one HTML page with a section for each recovery failure on the array. When
     * includeProcedure is true, each section also gets the body of that failure's procedure HTML
     * resource. Success means at least one section's detail text was written.
     */
    private CSBSubsetItemCollectionStatus gatherRecoveryGuruProcedures(File outFile, boolean includeProcedure)
    {
        String filename = outFile.getName();

        FailureTypeEntry[]  failureEntries = null;
        FailureTypeEntry    failureEntry =  null;
        RecoveryFailureType failureType = null;
        StyledDetailedInfo  detailedInfo = null;
        String              failureString = "";
        OutputStreamWriter  outputStreamWriter = null;
        PrintWriter         printWriter = null;
        FileOutputStream    fileOutputStream = null;
        String resourceKey = "";
        String htmlFile = "";
        String urlString = "";
        URL url = null;
        boolean isAnySuccessfullCollection = false;

        try //to get the failures
        {
            // The failure list is fetched before the lock or the file, so a JAL failure here
            // returns EXCEPTION and writes no file.
            failureEntries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,
                    Integer.valueOf(
                        e.getJALReturnCode().getValue())
                ));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Management Operation Exception, failed to get recovery failure list", new Object[0]);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            // Lock resource bundle while processing (IMPORTANT)
            BaseResource.lockForLocale(Locale.ENGLISH);

            fileOutputStream = new FileOutputStream(outFile);

            outputStreamWriter = new OutputStreamWriter(fileOutputStream,"UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);

            printWriter.println("<HTML>");
            printWriter.println("<BODY>");
            // This anchor is the target of the Back to top link written after each section.
            printWriter.println("<a name=\"top\"> </a>");
            // An empty failure list still yields a valid page, but the success flag stays false.
            if (failureEntries.length == 0)
            {
                 printWriter.println("No failure entries found, no recovery procedures identified.");
            }
            else
            {
                for(int numFailureEntries = 0; numFailureEntries < failureEntries.length; numFailureEntries++)
                {
                    // Each entry gets a fresh document wrapper, so detail text does not carry over
                    // from one entry to the next.
                    TextDocumentWrapper document = new TextDocumentWrapper();

                    failureEntry = failureEntries[numFailureEntries];

                    failureType = failureEntry.getRecFailureType();
                    failureString = RecoveryUtil.failureTypeToString(failureEntry,
                            m_Facade.getStorageArrayInfo());

                    printWriter.println("<hr>");
                    // Sections are numbered from 1, so index 0 is written as Failure Entry 1; the
                    // numeric failure type code follows the text name.
                    printWriter.println("<font color=\"red\" size=\"5\">" + "Failure Entry " +
                                (numFailureEntries + 1) + ": " + failureString + "-" + "Recovery Failure Type Code: " + failureType.getValue() + "</font><br>");
                    printWriter.println("<hr>");


                    try
                    {
                        detailedInfo = new StyledDetailedInfo(document);

                        detailedInfo.buildInfoWithDocumentWrapper(failureEntry,
                                m_Facade);

                        document = detailedInfo.getTextDocumentWrapper();

                        printWriter.println(document.getContents());
                        
                        // The flag is set once the detail text is printed and before the procedure
                        // lookup, so a missing procedure file does not undo success.
                        isAnySuccessfullCollection = true;
                        
                        //if the includeProcedure is not marked, then do not collect the HTML file
                        if ( !includeProcedure )
                        {
                        	continue;
                        }
                        
                        // The procedure key is the failure's string form plus _HTML; it names a
                        // path in the recovery guru resources, which is then resolved as a
                        // classpath resource relative to that Resource class.
                        resourceKey = failureString + "_HTML";
                        
                        // get the html file path from recoveryguru property file
                        
                        urlString = zaltevo.v1152api2.sam.recoveryguru.Resource.getString(resourceKey);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"recguru urlString is: " + urlString, new Object[0]);
                        url = zaltevo.v1152api2.sam.recoveryguru.Resource.class.getResource(urlString);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"recguru url is: " + url, new Object[0]);

                        // A missing resource is noted on the page and the loop moves on; continue
                        // still runs the finally block, so the section footer is written.
                        if (url == null)
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING,"recoveryguru url is null", new Object[0]);
                            printWriter.println("RecoveryGuru url cannot be found: " + urlString);
                            
                            continue;
                        }
                        htmlFile = url.getFile();
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"recguru htmlFile is: " + htmlFile, new Object[0]);

                        if (htmlFile != null)
                        {
                            m_IsThisGuruFile = true;
                          	printWriter.println(extractHtmlBody(resourceKey));
                          	m_IsThisGuruFile = false;
                        }
                        else
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING, "recoveryguru htmlfile is null", new Object[0]);
                        }

                    }
                    catch (ManagementOperationFailedException e)
                    {
                        addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,
                                Integer.valueOf(
                                    e.getJALReturnCode().getValue())));
                        
                        ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect thefollowing support data: Recoveryguru Procedure: " + e.getClass() + ": " + e.getMessage(), new Object[0]);
                        ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                        printWriter.println("Error occurred while trying to collect data for this file - "
                                + e.toString() + "  " + filename);
                    }

                    finally
                    {
                        // The footer sits in finally, so every section is closed with a Back to
                        // top link, whether it ended normally, by continue or with a JAL failure.
                        printWriter.println("<br>");
                        printWriter.println("End of Failure Entry " + (numFailureEntries + 1) + ": <a href=\"#top\"> Back to top </a>");
                        printWriter.println("<br>");
                    }
                }
            }
        }
        catch (IOException ioException)
        {
        	addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"IO Exception - failed to open file " + filename, new Object[0]);
        }
        catch (Exception exception)
        {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }

        finally
        {

            // The closing tags are written whenever the writer was opened, so even a page cut
            // short by an error ends with closed BODY and HTML tags.
            if (printWriter != null)
            {
                printWriter.println("</BODY>");
                printWriter.println("</HTML>");
            }
            BaseResource.unlock();
            if (printWriter != null)
            {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfullCollection);

    }

    
	
}
