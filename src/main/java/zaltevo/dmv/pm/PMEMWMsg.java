package zaltevo.dmv.pm;

import java.io.Serializable;

/**
 * A message between the Enterprise Management Window and the persistent monitor
 * (one of the MONITOR_* message codes of {@link PMConstants}).
 */
public class PMEMWMsg implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int m_Message;

    public PMEMWMsg(int message)
    {
        m_Message = message;
    }

    public int getMessage()
    {
        return m_Message;
    }
}
