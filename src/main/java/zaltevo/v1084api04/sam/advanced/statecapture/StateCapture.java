/*
 * Pulls debug information from each controller that has not been removed, chunk by numbered chunk,
 * and appends it as text to a supplied writer while reporting progress to a requester. The
 * constructor filters the controllers. runStateCapture then loops in passes; each pass fetches the
 * next chunk from every controller in turn, builds the text in a buffer and writes that buffer to
 * the file. The capture stops on a "last chunk already read" code, when the chunk counters pass
 * the reported chunk count, on cancellation or on a write error. Every one of these paths closes
 * the writer through cleanup. A configuration-change code restarts chunk numbering from zero.
 */
package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.DebugInfo;
import zaltevo.v1084api04.symbol.DebugInfoHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Collects diagnostic information from all of the controllers and
 * writes it to a text file.
 */
public class StateCapture implements Runnable
{
    /**
     * This is the starting progress percentage; the remaining 97 percent is spread across the
     * chunk fetches.
     */
    private static final int INIT_PERCENT = 3;

    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo m_Controllers[];

    private FileWriter m_Writer;
    /**
     * Set by setCancelled and checked before each controller fetch in runStateCapture.
     */
    private boolean m_Cancelled = false;


    public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;
        // Gathers the controllers that are not removed; the array is rebuilt only when something
        // was filtered out.
        Vector controllers = new Vector(2,1);

        for(int i=0; i<m_Controllers.length; i++)
        {
            // status 3: the controller has been removed
            if(m_Controllers[i].getStatus().getValue() != 3)
            {
                // if the controller has not been removed add it
                controllers.addElement(m_Controllers[i]);
            }
        }

        if(m_Controllers.length != controllers.size())
        {
            m_Controllers = new ControllerInfo[controllers.size()];
            controllers.copyInto(m_Controllers);
        }
    }

    protected void setCancelled()
    {
        // Cancellation takes effect at the next controller fetch, not at once; runStateCapture
        // then closes the writer and returns.
        m_Cancelled = true;
    }

    /**
     * This is an inherited method to perform a state capture
     * as a thread.
     */
    public void run()
    {
        // A ManagementOperationFailedException is traced and swallowed here, so a thread running
        // this never passes it on to the requester.
        try
        {
            Trace.println(59, "Start State Capture");
            runStateCapture();
        }
        catch(ManagementOperationFailedException e)
        {
            // This handles problems when starting up the capture.
            Trace.println(79,
                    "Exception thrown during StateCapture.runStateCapture()");
            Trace.printStackTrace(79, e);
        }
    }


    /**
     * Performs the actual collection of the diagnostic info.
     */
    public void runStateCapture() throws ManagementOperationFailedException
    {
        // errors keeps, per controller, a failure that is replayed on later passes instead of
        // querying that controller again. handle keeps the handle from the chunk-0 reply, which
        // later chunk requests need.
        ManagementOperationFailedException errors[] = new ManagementOperationFailedException[m_Controllers.length];
        DebugInfo info = null;
        Object[] cmdHeaderArgs = new Object[4];
        Object[] exeArgs = new Object[3];
        String slotName[] = new String[m_Controllers.length];
        int maxChunks = 0;
        double percentInc = 0.0;
        double percentLeft = 0.0;
        int chunkNumbers[] = new int[m_Controllers.length];
        int rc[] = new int[m_Controllers.length];
        boolean lastChunk = false;
        DebugInfoHandle handle[] = new DebugInfoHandle[m_Controllers.length];
        ControllerTime controllerTime = null;
        long secondsSinceEpoch = 0;
        // Buffered text goes to the file in slices of this many characters.
        int chunkBufferSize = 1024;
        int moreSlop1 = 0;
        int moreSlop2 = 0;
        int moreSlop3 = 0;
        int moreSlop4 = 0;

        for(int i=0; i<m_Controllers.length;i++)
        {
            slotName[i] = m_Controllers[i].getControllerSlotName();
            chunkNumbers[i] = 0;
        }

        double dPercent = INIT_PERCENT;
        String status;
        while(!lastChunk)
        {
            StringBuffer buffer = new StringBuffer();
            // Another pass runs while the first controller's chunk counter, and the second's when
            // there are two or more, is still within maxChunks. maxChunks is the chunk count from
            // the most recent chunk-0 reply.
            if(chunkNumbers[0] <= maxChunks && (chunkNumbers.length <= 1 || chunkNumbers[1] <= maxChunks))
            {
                for(int i = 0; i < m_Controllers.length; i++)
                {
                    if(m_Cancelled == true)
                    {
                        // Can be cancelled from the UI. Close the file and stop.
                        Trace.println(59, "User cancelled operation.");
                        cleanup();
                        return;
                    }
                    boolean cmdSuccess = true;
                    boolean reachable = false;
                    String timeString = "";

                    try
                    {
                        // If fetching the time fails, controllerTime and secondsSinceEpoch keep
                        // their values from an earlier iteration. A zero therefore means no time
                        // has been read yet.
                        controllerTime = m_Facade.getControllerTime();
                    }
                    catch(Exception e)
                    {
                        Trace.println(79, "Time Not Available");
                    }
                    if(controllerTime != null)
                    {
                        // slot 1: controller A
                        if (m_Controllers[i].getLocationInfo().getSlot() == 1)
                        {
                            secondsSinceEpoch = controllerTime.getControllerATime();
                        }
                        else
                        {
                            secondsSinceEpoch = controllerTime.getControllerBTime();
                        }
                    }
                    if( secondsSinceEpoch == 0 )
                    {
                        timeString = Resource.getString("NOT_AVAILABLE");
                    }
                    else
                    {    
                        // Controller time is in seconds while Date takes milliseconds, hence the
                        // multiplication by 1000.
                        timeString = (new Date(secondsSinceEpoch*1000)).toString();
                    }

                    try
                    {
                        if (errors[i] != null)
                        {
                            // Rethrowing a stored failure sends it through the catch block below,
                            // so the header and error text are appended again and the controller
                            // is again counted as unreachable.
                            throw errors[i];
                        }
                        if(chunkNumbers[i] == 0)
                        {
                            // Get the zeroeth chunk
                            info = m_Facade.getControllerDebugInformation(m_Controllers[i],
                                    null, chunkNumbers[i]);
                            handle[i] = info.getHandle();
                            maxChunks = info.getNumberOfChunks();
                            // For example, 10 chunks and 2 controllers give 97/20 + 0.01 = 4.86
                            // percent per fetch, so 20 fetches add about 97.2 to the initial 3.
                            percentInc = (100 - INIT_PERCENT)/(double)(maxChunks*m_Controllers.length) + .01;
                        }
                        else
                        {
                            // get the chunks after the first
                            info = m_Facade.getControllerDebugInformation(m_Controllers[i],
                                    handle[i], chunkNumbers[i]);
                        }
                    }
                    catch(ManagementOperationFailedException e)
                    {
                        Trace.printStackTrace(79, e);
                        cmdSuccess = false;
                        rc[i] = e.getJALReturnCode().getValue();
                        cmdHeaderArgs[0] = String.valueOf(chunkNumbers[i]);
                        cmdHeaderArgs[1] = String.valueOf(maxChunks);
                        cmdHeaderArgs[2] = slotName[i];
                        cmdHeaderArgs[3] = timeString;
                        // 454: the last chunk has already been read
                        if(rc[i] != 454)
                        {
                            buffer.append(MessageFormat.format(Resource.getString("CMD_HEADER"),cmdHeaderArgs));
                        }
                        exeArgs[0] = String.valueOf(chunkNumbers[i]);
                        exeArgs[1] = e.toString();
                        exeArgs[2] = JALUtil.getErrorString(e.getJALReturnCode());
                        if(rc[i] != 454)
                        {
                            buffer.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), exeArgs));
                        }

                        // These return codes mark the controller as unreachable. Its failure is
                        // kept in errors and replayed on every later pass.
                        if(rc[i] == 1007
                           || rc[i] == 1008
                           || rc[i] == 1010
                           || rc[i] == 1011)
                       {
                           errors[i] = e;
                           reachable = true;

                       }
                       // 455: the configuration changed
                       if(rc[i] == 455)
                       {
                           Trace.println(59, "config changed, starting state capture over.");
                           // Setting every counter to zero makes each controller fetch chunk 0
                           // again on the next pass, which yields a new handle and chunk count.
                           for(int k=0; k<m_Controllers.length; k++)
                           {
                               chunkNumbers[k] = 0;
                               chunkNumbers[k] = 0;
                           }
                           // Text gathered so far in this pass is discarded, but data already
                           // written to the file by earlier passes stays.
                           buffer = new StringBuffer();
                           dPercent = INIT_PERCENT;
                           try
                           {
                               m_Writer.flush();
                           }
                           catch(IOException ioe)
                           {
                            Trace.println(59, "error clearing file after configuration changed");
                           }
                           updateProgress((int) dPercent, Resource.getString("CONFIGURATION_CHANGED_ERROR"));
                           // This leaves the controller loop early. The now-empty buffer is
                           // written, and the while loop starts a fresh pass.
                           break;
                       }
                    }

                    cmdHeaderArgs[0] = String.valueOf(chunkNumbers[i]);
                    cmdHeaderArgs[1] = String.valueOf(maxChunks);
                    cmdHeaderArgs[2] = slotName[i];
                    cmdHeaderArgs[3] = timeString;
                    // Chunk data is appended only on success, since after a failure info still
                    // holds an earlier reply.
                    if(rc[i] != 454 && cmdSuccess == true)
                    {
                        buffer.append(MessageFormat.format(Resource.getString("CMD_HEADER"),cmdHeaderArgs));
                        buffer.append(info.getDebugChunkData());
                    }
                    dPercent += percentInc;
                    // Progress is capped at 99 here, so 100 is reported only after the loop ends.
                    if((int) dPercent >= 100)
                    {
                        dPercent = 99;
                    }
                    // Update the progress bar
                    exeArgs[0] = String.valueOf(chunkNumbers[i]++);
                    exeArgs[1] = String.valueOf(maxChunks);
                    exeArgs[2] = slotName[i];
                    if(cmdSuccess == true)
                    {
                        updateProgress((int) dPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"),exeArgs));
                        status = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"),exeArgs);
                    }
                    else if(reachable == true)
                    {
                        updateProgress((int) dPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"),exeArgs));
                        status = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"),exeArgs);
                    }
                    else if(rc[i] == 454)
                    {
                        // If the last chunk was gotten during a command,
                        // send a message indicating that the operation has
                        // been completed.
                        lastChunk = true;
                        // Setting lastChunk ends the while loop only after this pass, so the
                        // remaining controllers are still fetched and the buffer is still written.
                        // Only the final controller reports the completion text.
                        if(i == m_Controllers.length -1)
                        {
                            status = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");
                        }
                        else
                        {
                            // Not on the last controller yet, so no
                            // completion message.
                            status = "";
                        }
                    }
                    else
                    {
                        updateProgress((int) dPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"),exeArgs));
                        status = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),exeArgs);
                    }

                    // updateProgress updates the progress bar(int percentage)
                    // and status text(String status).
                    updateProgress((int) dPercent, status);
                }
                // After writing data from all the controllers
                // write the data to the file.
                try
                {
                    // For example, 2500 characters give bufferCount 2, so slices 0-1024 and
                    // 1024-2048 are written, then the tail from 2048 to 2048 + (2500 - 2048) =
                    // 2500. With fewer than 1024 characters, toIndex stays 0 and the tail is the
                    // whole buffer.
                    int totalBufferSize = buffer.length();
                    int bufferCount = totalBufferSize/chunkBufferSize;
                    int fromIndex = 0;
                    int toIndex = 0;

                    for (int i = 0; i< bufferCount; i++)
                    {
                      toIndex = (i+1)* chunkBufferSize;
                      m_Writer.write(buffer.substring(fromIndex, toIndex));
                      fromIndex = toIndex;
                    }

                    if (fromIndex < totalBufferSize)
                    {
                      m_Writer.write(buffer.substring(fromIndex, toIndex+(totalBufferSize - bufferCount*chunkBufferSize)));
                    }
                }
                catch(IOException ioe)
                {
                    Trace.println(79, "Writes to file fails.");
                    Trace.printStackTrace(79, ioe);
                    updateProgress((int) dPercent, Resource.getString("EXE_WRITE_FAIL_MSG"));
                    // A write failure ends the capture after closing the writer; text written by
                    // earlier passes stays in the file.
                    cleanup();
                    return;
                }
            }
            else
            {
                // This branch is reached when the chunk counters exceed maxChunks before any
                // controller returned the last-chunk code.
                updateProgress((int) dPercent, Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED"));
                break;
            }
        }
        // After the state capture is complete transition
        // to 100%.
        updateProgress(100, "\n");
        cleanup();
        return;
    }

    /**
     * Private method to update the status string and progress
     */
    private void updateProgress(int progress, String status)
    {
        // m_Parent can be null from construction or after cleanup, and progress is then dropped.
        if(m_Parent != null)
        {
            m_Parent.updateProgress(progress, status);
        }
    }

    /**
     * At the end of the state capture operation, need to clean up by closing the file and setting
     * references to null.
     */
    private void cleanup()
    {
        try
        {
            m_Writer.close();
        }
        catch(IOException e)
        {
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        // Clearing the requester makes any later updateProgress call do nothing.
        m_Parent = null;
    }
}
