/*
 * Reads a process output stream line by line on its own thread and copies each line, without a
 * timestamp, to an RVMUtilLog. If there is no log, lines are read and dropped. Reading until end
 * of stream keeps the child's output pipe from filling and stalling the child.
 */
package zaltevo.rvmutility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Thread that reads a process output stream line by line and writes it to the utility log.
 */
public class RVMUtilCommandStream extends Thread
{

    InputStream m_InputStream;
    RVMUtilLog  m_LogStream;
    String      m_Line;
    

    RVMUtilCommandStream (InputStream is)
    {
        this(is, null);
    }

    RVMUtilCommandStream (InputStream is, RVMUtilLog utilLog)
    {
        m_InputStream = is;
        m_LogStream = utilLog;
    }


    public void run()
    {

        try
        {
            InputStreamReader isr = new InputStreamReader(m_InputStream);
            BufferedReader    br  = new BufferedReader(isr);


            // Ends when the process closes its stream.
            while ((m_Line = br.readLine()) != null)
            {

                if (m_LogStream != null)
                {
                    m_LogStream.write(m_Line, false);
                }

            }
        }
        catch (RVMUtilException utilException)
        {
            utilException.printStackTrace();
            // After a log write fails, the rest of the output is still drained byte by byte, so
            // the producing process is not blocked.
            discardRemaining();
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
        }


    }

    private void discardRemaining()
    {
        try
        {
            while (m_InputStream.read() != -1)
            {
            }
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
        }
    }
}
