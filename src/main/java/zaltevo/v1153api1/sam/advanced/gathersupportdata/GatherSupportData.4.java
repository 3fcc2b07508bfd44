package zaltevo.v1153api1.sam.advanced.gathersupportdata;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.diagnostics.SASReport;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1153api1.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1153api1.sam.saveconfig.SaveConfig;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigException;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.RecoveryFailureType;
import zaltevo.v1153api1.symbol.SasStatistics;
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

/**
 * Collects individual support-data items (major event log, partial event log, NVSRAM,
 * saved configuration, SAS PHY error logs and Recovery Guru procedures) and writes them to files.
 */
public class GatherSupportData extends Thread
{
    
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);

    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");
    
    /**
     * The parent interface to send progress to so that a progress bar can
     * be updated.
     */
    private GatherSupportDataInterface m_Parent;
    
    /**
     * A flag to cancel the data collection.
     */
    private boolean m_Cancelled = false; 

    private StorageArrayFacade m_Facade;

    private java.io.File m_UserSpecifiedBundlePath;

    /**
     * A flag determining if the recovery guru file is being read.
     */
    private boolean m_IsThisGuruFile = false;
    
    /**
     * The SAA ASUP records descriptor to obtain the sequence numbers.
     */
    private SAASUPRecordDescriptor m_SAASUPRecordDescriptor;

    /**
     * MEL sequence record slot number.
     */
    private int m_MelSeqRecordSlotNumber;
    
    /**
    * Most recent alertable MEL entry.
    */
    private MelEntry m_RecentAlertableMelEntry = null;

    /**
     * Collect major event log.
     *
     * @param outFile file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherMajorEventLog(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        Vector melEntries = null;

        boolean isAnySuccessfullCollection = false;    // whether the operation is fully/partially successful
        //Delete any existing mel log file
        if (outFile.exists())
        {
            outFile.delete();
        }
        try
        {            
            fileOutputStream = new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            BaseResource.lockForLocale(Locale.ENGLISH);
            melEntries = new EventCache(m_Facade);            
            ((EventCache)melEntries).update();
            
            // TODO technically, probably should check for Cancel
            if (melEntries.size() > 0 )
            {
            	// the following 2 lines must be called before the for loop executes 
            	long minSequenceNumber = ((MelEntry)melEntries.elementAt(0)).getSequenceNumber();
            	long maxSequenceNumber = minSequenceNumber;
            	
            	for (int i = 0; i < melEntries.size(); i++)
            	{
            		MelEntry localMelEntry = (MelEntry)melEntries.elementAt(i);
            		EventDecoder.print(localMelEntry, printWriter, null);
            		isAnySuccessfullCollection = true;
            		long sequenceNumber = localMelEntry.getSequenceNumber();
            		if (sequenceNumber < minSequenceNumber)
            		{
            			minSequenceNumber = sequenceNumber;
            		}
            		else if (sequenceNumber > maxSequenceNumber)
            		{
            			maxSequenceNumber = sequenceNumber;
            		}
            		//keep the most recent alertable Mel Entry
            		long melSeqNumber = 0;
            		if (m_RecentAlertableMelEntry != null)
            		{
            			melSeqNumber = m_RecentAlertableMelEntry.getSequenceNumber();
            		}
            		else
            		{
            			melSeqNumber = 0;
            		}
            		if ((localMelEntry.getControlParams()).getCollectSupportBundle() == true)
            		{
            			if (localMelEntry.getSequenceNumber() > melSeqNumber)
            			{
            				m_RecentAlertableMelEntry = localMelEntry;
            			}            			
            		}            		
            	}
            	if (m_Parent instanceof GatherSupportDataForService)
            	{
            		((GatherSupportDataForService) m_Parent).setMaxSequenceNumber(maxSequenceNumber);
            	    ((GatherSupportDataForService) m_Parent).setMinSequenceNumber(minSequenceNumber);
            	}
            }
            else
            	printWriter.println("No Major event log entries");
        }
        catch (ManagementOperationFailedException mgmtEx)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", mgmtEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
        }
        catch (IOException ioEx)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", ioEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioEx);
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
        finally
        {
            BaseResource.unlock();
            if (printWriter != null)
            {
                printWriter.close();
            }            
        }
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }


    private boolean verifyUserPath()
    {
        // open a single test file in the user's directory, to ensure space availablity
        File tempFile = null;
        try
        {
            tempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_UserSpecifiedBundlePath.getParentFile());
            FileWriter fileWriter = new FileWriter(tempFile);
            fileWriter.write("Check for Disk Space");
            fileWriter.close();
        }
        catch (java.io.IOException ioException)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Exit GatherSupportData, open file error");
            updateProgress(100, Resource.getString("ERROR_ZIP_FILE_MESSAGE"));
            m_Parent.handleError(2);
            m_Cancelled = true;
            return false;
        }
        finally
        {
            //delete the temp file that was just created
            if (tempFile != null && tempFile.exists())
            {
                tempFile.delete();
            }
        }

        return true;
    }

    /**
     * Collect partial major event log.
     *
     * @param outFile file to write to
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherPartialEventLogFile(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;

        boolean isAnySuccessfulCollection = false;    // whether the operation is fully/partially successful

        //Delete any existing partial mel log file
        if (outFile.exists())
        {
            outFile.delete();
        }

        try
        {
            fileOutputStream = new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            BaseResource.lockForLocale(Locale.ENGLISH);
            //get latest mel sequence number
            MelExtent recievedExtent = m_Facade.getMelExtent();
            //query the MEL starting with the stored sequence number, to sequence number returned by JAL
            MelExtent queryExtent = new MelExtent();
            if (m_SAASUPRecordDescriptor == null)
            {
                readMgmtClientRecordSlotNumber();
            }
            long melSequenceNumber = getSequenceNumberFromArray(m_MelSeqRecordSlotNumber, ASUPClientRecordType.ASUP_MEL_SEQUENCE);
            queryExtent.setStartingSeqNum(melSequenceNumber);
            queryExtent.setEndingSeqNum(recievedExtent.getEndingSeqNum());
            MelEntry[] mels = m_Facade.getMelEntries(queryExtent);
            //update array with new highwater mark
            setSequenceNumberToArray(m_MelSeqRecordSlotNumber, queryExtent.getEndingSeqNum(), ASUPClientRecordType.ASUP_MEL_SEQUENCE);

            if (mels.length > 0)
            {
                for(MelEntry recentMel : mels)
                {
                    EventDecoder.print(recentMel, printWriter, null);
                    isAnySuccessfulCollection = true;
                }
            }
            else
            {
                printWriter.println(Resource.getString("NO_NEW_MELS_FOUND_MESSAGE"));
                //no mels collected, but no error occurred either
                isAnySuccessfulCollection = true;
            }           
        }
        catch (ManagementOperationFailedException mgmtEx)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data:Partial  Major event log, " + mgmtEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Partial Major event log, " + ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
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
     * Collect NVSRAM Details Support Data Region.
     *
     * @param outFile the file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherNVSRAMSupportData(File outFile)
    {
        CollectEntitySupportData entitySupportData = new CollectNVSRAMSupportData(m_Facade, null);

        entitySupportData.collectData(outFile);
        addCollectionFailureMessage(entitySupportData.getFailureMessage());

        return entitySupportData.getItemCollectionStatus();
    }

    /**
     * Save the current config to the given file.
     *
     * @param outFile   the file to write to
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherSaveConfiguration(File outFile)
    {
        String filename = outFile.getName();
        FileWriter writer = null;
        SaveConfig saveConfig = null;

        boolean isAnySuccessfulCollection = false;    // whether the operation is fully/partially successful

        try {
            writer = new FileWriter(outFile);
        } catch (IOException ioException)  {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception, failed to open " + filename);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            saveConfig = new SaveConfig(m_Facade, writer);
            saveConfig.replicate(true, true, true, true);
        } catch(SaveConfigException saveConfigException) {
            addCollectionFailureMessage(saveConfigException.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "SaveConfigException, failed to write " + filename);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Save Configuration: " + e.getClass() + "  " + filename);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();

            if (writer != null)
            {
                try
                {
                    writer.flush();
                }
                catch (IOException flushException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, flushException.toString());
                }
                try
                {
                    writer.close();
                }
                catch (IOException closeException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, closeException.toString());
                }
            }
        }

        if (saveConfig != null)
        {
            isAnySuccessfulCollection = saveConfig.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(saveConfig.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gather SAS Phy Error Logs.
     *
     * @param outFile the file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherSasPhyErrorLogs(File outFile)
    {
        String filename = outFile.getName();
        SASReport sasReport = null;
        CSVWriter csvWriter = null;
        boolean isAnySuccessfulCollection = false;    // whether the operation is a success
        
        try 
        {
            if (outFile.exists()) {
                outFile.delete();
            }
        	SasStatistics sasData = m_Facade.getSasErrorStatistics();
            BaseResource.lockForLocale(Locale.ENGLISH);            
            sasReport = new SASReport(sasData, m_Facade); 
            csvWriter = new CSVWriter(outFile);
            sasReport.createReport(csvWriter);

        }
        catch(ManagementOperationFailedException mfe)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mfe.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Management Operation Exception, failed to write " + filename);
        }
        catch(IOException io)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception writing SAS PHY error logs " + filename);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: SAS PHY ERROR LOGS " + e.toString() + "  " + filename);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();
            if (csvWriter != null)
            {
                try
                {
                    csvWriter.closeWriter();
                }
                catch (IOException closeException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, closeException.toString());
                }
            }
        }

        if (sasReport != null)
        {
            isAnySuccessfulCollection = sasReport.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(sasReport.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gather RecoveryGuru Procedures.
     *
     * @param outFile             the file to write to.
     * @param includeProcedure    whether to retrieve the RecoveryGuru procedures for each failure entry.
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherRecoveryGuruProcedures(File outFile,
                                                                       boolean includeProcedure)
    {
        String filename = outFile.getName();

        FailureTypeEntry[] failureEntries = null;
        FailureTypeEntry failureEntry = null;
        RecoveryFailureType failureType = null;
        StyledDetailedInfo detailedInfo = null;
        String failureString = "";

        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        FileOutputStream fileOutputStream = null;

        String resourceKey = "";
        String htmlFile = "";
        String urlString = "";
        URL url = null;

        boolean isAnySuccessfullCollection = false;    // whether the operation is fully/partially successful

        try
        {
            failureEntries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{e.getJALReturnCode()
                    .getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                                              "Management Operation Exception, failed to get recovery failure list");
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            printWriter.println("<HTML>");
            printWriter.println("<BODY>");
            printWriter.println("<a name=\"top\"> </a>");
            if (failureEntries.length == 0)
            {
                printWriter.println("No failure entries found, no recovery procedures identified.");
            }

            for (int i = 0; i < failureEntries.length; i++)
            {
                TextDocumentWrapper document = new TextDocumentWrapper();
                failureEntry = failureEntries[i];
                failureType = failureEntry.getRecFailureType();
                failureString = RecoveryUtil.failureTypeToString(failureEntry, m_Facade.getStorageArrayInfo());
                printWriter.println("<hr>");
                printWriter.println("<font color=\"red\" size=\"5\">Failure Entry " + (i + 1) + ": " +
                                   failureString + "-" + "Recovery Failure Type Code: " + failureType.getValue() +
                                   "</font><br>");
                printWriter.println("<hr>");
                try
                {
                    detailedInfo = new StyledDetailedInfo(document);
                    detailedInfo.buildInfoWithDocumentWrapper(failureEntry, m_Facade);
                    document = detailedInfo.getTextDocumentWrapper();
                    printWriter.println(document.getContents());

                    isAnySuccessfullCollection = true;
                    // at this point, the detailed failure info has been successfully written
                    if (includeProcedure)
                    {
                        resourceKey = failureString + "_HTML";
                        urlString = zaltevo.v1153api1.sam.recoveryguru.Resource.getString(resourceKey);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru urlString is: " + urlString);
                        url = zaltevo.v1153api1.sam.recoveryguru.Resource.class.getResource(urlString);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru url is: " + url);
                        if (url == null)
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING, "recoveryguru url is null");
                            printWriter.println("RecoveryGuru url cannot be found: " + urlString);
                            continue;
                        }
                        htmlFile = url.getFile();
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru htmlFile is: " + htmlFile);
                        if (htmlFile != null)
                        {
                            m_IsThisGuruFile = true;
                            printWriter.println(extractHtmlBody(resourceKey));
                            m_IsThisGuruFile = false;
                        }
                        else
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING, "recoveryguru htmlfile is null");
                        }
                    }
                }
                catch (ManagementOperationFailedException mgmtEx)
                {
                    addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect thefollowing support data: Recoveryguru Procedure: " + mgmtEx.getClass() + ": " + mgmtEx.getMessage());
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
                    printWriter.println("Error occurred while trying to collect data for this file - " + mgmtEx.toString() + "  " + filename);
                }
                finally
                {
                    printWriter.println("<br>");
                    printWriter.println("End of Failure Entry " + (i+1) + ": <a href=\"#top\"> Back to top </a>");
                    printWriter.println("<br>");
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to open file " + filename);
        }
        catch (Exception exception)
        {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }
        finally
        {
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
