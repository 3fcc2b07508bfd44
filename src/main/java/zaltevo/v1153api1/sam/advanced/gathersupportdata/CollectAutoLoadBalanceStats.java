/*
 * Reads a controller's automatic load-balancing statistics log from the array in raw chunks and
 * writes the bytes to a file. collectData serves the support bundle: it picks the controller in
 * the configured slot, saves its whole log, and records success or failure in a status generator
 * instead of throwing. collectStatsForCLI writes each controller's log into one file, optionally
 * limited to recent days, and lets failures propagate. Both go through collectStatistics, which
 * sends one start request and then asks for numbered chunks until the controller marks a chunk as
 * the last.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.AutoLoadBalanceStatsLogDataType;
import zaltevo.v1153api1.symbol.AutoLoadBalanceStatsLogRetrieveStartDetails;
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
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Collects the automatic load-balancing statistics log of the controllers, for the support bundle
 * (one controller, chosen by slot) and for the script command that saves the statistics to a file
 * (every controller, limited to the last number of days).
 */
public class CollectAutoLoadBalanceStats implements CollectEntitySupportData
{
    /**
     * Turns a day count into seconds, because the log start time is given in seconds since the
     * epoch.
     */
    private static final int SECONDS_PER_DAY = 86400;
    private static final String PADDING2 = "  ";

    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);

    /**
     * Holds the failure messages and the success flag that the three status getters report; only
     * collectData writes to it.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;
    private StorageArrayFacade m_Facade;
    /**
     * Read only by collectData; collectStatsForCLI ignores it and covers every controller.
     */
    private int m_Slot;

    /**
     * @param facade The interface to the storage array.
     * @param slot The slot of the controller whose statistics are collected by {@link #collectData(File)}.
     */
    public CollectAutoLoadBalanceStats(StorageArrayFacade facade, int slot)
    {
        m_Facade = facade;
        m_Slot = slot;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
     * Collect the whole automatic load-balancing statistics log of the controller in the configured slot.
     *
     * @param outFile The file in which the data needs to go into.
     */
    public void collectData(File outFile)
    {
        BufferedOutputStream outFileStream = null;
        ControllerInfo controllerInfo = null;

        try
        {
            // Holds the resources at English while collecting; the finally block releases the lock
            // on both success and failure.
            BaseResource.lockForLocale(Locale.ENGLISH);
            outFileStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));

            // Takes the first controller whose slot matches; if none matches, controllerInfo stays
            // null.
            for (ControllerInfo controller : m_Facade.getStorageArrayInfo().getControllerInfos())
            {
                if (controller.getPhysicalLocation().getSlot() == m_Slot)
                {
                    controllerInfo = controller;
                    break;
                }
            }

            // A start time of 0 asks for the whole log rather than a recent part of it.
            collectStatistics(outFileStream, controllerInfo, 0L);
            // Reached only after the last chunk has been written, so a failure part way through
            // never counts as a success.
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        }
        catch (ManagementOperationFailedException jalException)
        {
            // Formats the JAL return code together with the controller's slot name, using an empty
            // name when no controller was picked.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
                    Resource.getString("JAL_ERROR_WITH_CONTROLLER"), jalException.getJALReturnCode().getValue(),
                    controllerInfo == null ? "" : controllerInfo.getControllerSlotName()));
            // Appends the exception and its stack frames to the output file itself. This is
            // skipped when the stream was never opened.
            writeStackTrace(outFileStream, jalException);
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Auto Load Balance Statistics, " + jalException.toString());
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalException);
        }
        catch (Exception e)
        {
            // Other failures, such as the file not opening, record only the exception text, with
            // no stack trace in the file.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Auto Load Balance Statistics, " + e.toString());
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();
            close(outFileStream);
        }
    }

    /**
     * Saves the automatic load-balancing statistics of every controller, for the given number of days back
     * from now, into a file (the script command).
     *
     * @param fileName The file to write.
     * @param numberOfDays How many days of statistics to save; 0 or less saves the whole log.
     * @throws ManagementOperationFailedException If a controller rejects the retrieval.
     * @throws IOException If the file cannot be written.
     */
    public void collectStatsForCLI(String fileName, int numberOfDays) throws ManagementOperationFailedException, IOException
    {
        long startTime = 0L;
        if (numberOfDays > 0)
        {
            // Counts back from now in seconds. For example, 7 days gives now minus 604800. The
            // long cast keeps large day counts from overflowing int: 30000 days would be
            // 2592000000 seconds.
            startTime = System.currentTimeMillis() / 1000L - (long) numberOfDays * SECONDS_PER_DAY;
        }

        // Opened outside the try, so a file that cannot be created throws IOException before there
        // is anything to close.
        BufferedOutputStream outFileStream = new BufferedOutputStream(new FileOutputStream(new File(fileName)));
        try
        {
            // Appends the controllers one after another into the same file. A failure on one
            // controller stops the loop and propagates, and the bytes written so far stay in the
            // file.
            for (ControllerInfo controller : m_Facade.getStorageArrayInfo().getControllerInfos())
            {
                collectStatistics(outFileStream, controller, startTime);
            }
        }
        finally
        {
            close(outFileStream);
        }
    }

    /**
     * Like the two getters below, this reflects only collectData runs.
     */
    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }

    /**
     * Retrieves the statistics log of one controller chunk by chunk and writes the raw data to the stream.
     */
    private void collectStatistics(OutputStream out, ControllerInfo controllerInfo, long startTime)
        throws ManagementOperationFailedException, IOException
    {
        // The same transfer type goes into the start request and into every continue request.
        RawDataTransferType transferType = new RawDataTransferType(RawDataTransferType.RAWDATA_AUTO_LOAD_BALANCE_STATISTICS_LOG);

        AutoLoadBalanceStatsLogRetrieveStartDetails albDetails = new AutoLoadBalanceStatsLogRetrieveStartDetails();
        albDetails.setDataType(new AutoLoadBalanceStatsLogDataType(AutoLoadBalanceStatsLogDataType.AUTO_LOAD_BALANCE_STAT_LOG_TYPE_DETAILS));
        // 0 means no lower bound; a positive value limits the log to entries from that time on.
        albDetails.setLogStartTime(startTime);

        RawDataRetrieveStartDetails startDetails = new RawDataRetrieveStartDetails();
        startDetails.setRawDataTransferType(transferType);
        startDetails.setAutoLoadBalanceStatistics(albDetails);

        RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
        startDesc.setControllerRef(controllerInfo.getControllerRef());
        startDesc.setDetails(startDetails);

        RawDataRetrieveStartResult startResult = m_Facade.startRawDataRetrieve(controllerInfo, startDesc);
        int returnCode = startResult.getReturnCode().getValue();
        // Any start return code other than 1 is thrown as a failure carrying that code, and no
        // chunk is requested.
        if (returnCode != 1)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(returnCode));
        }

        RawDataRetrieveResult result;
        // The first continue request sends 0, and each later request sends the next number.
        int sequenceNumber = 0;
        // A do-while, so at least one chunk is read even when the first chunk is already the last.
        do
        {
            RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
            continueDesc.setControllerRef(controllerInfo.getControllerRef());
            continueDesc.setType(transferType);
            continueDesc.setSequenceNumber(sequenceNumber++);

            result = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
            // A failed chunk aborts the retrieval, but earlier chunks have already been written
            // and flushed.
            if (result.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
            {
                throw new ManagementOperationFailedException(new JALReturnCode(result.getReturnCode().getValue()));
            }

            out.write(result.getInfo().getDetails().getAutoLoadBalanceStatistics().getAutoLoadBalanceStatsLogData());
            // Flushes after each chunk so the data already received reaches the file even if a
            // later chunk fails.
            out.flush();
        }
        while (!result.getInfo().getLastChunk());
    }

    /**
     * Writes the exception text on one line, then each stack frame on its own line indented by two
     * spaces, encoded in the platform default charset. Write errors are logged but not thrown, so
     * the caller's catch block can go on.
     */
    private void writeStackTrace(OutputStream out, Exception exception)
    {
        if (out == null)
        {
            return;
        }
        StringBuilder stackTrace = new StringBuilder(exception.toString()).append(SamUtilities.NEWLINE);
        for (StackTraceElement traceElement : exception.getStackTrace())
        {
            stackTrace.append(PADDING2).append(traceElement).append(SamUtilities.NEWLINE);
        }
        try
        {
            out.write(stackTrace.toString().getBytes());
            out.flush();
        }
        catch (IOException e)
        {
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * Accepts null, and only logs a failure to close, so callers can run it from a finally block
     * without it throwing.
     */
    private void close(OutputStream out)
    {
        if (out != null)
        {
            try
            {
                out.close();
            }
            catch (IOException e)
            {
                SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Auto Load Balance Statistics : Exception occured while closing the stream : " + e.toString());
            }
        }
    }
}
