/*
 * Lists the subsets of collected bundle content, each with a fixed integer id from 1 to 9 and a
 * subject string built by getSubjectString.
 */
package zaltevo.shared;

public enum CSBSubset
{
    BASIC(1),
    WEEKLY(2),
    EVENT(3),
    DAILY(4),
    COMPLETE(5),
    ONDEMAND(6),
    ALL(7),
    COREDUMP(8),
    DBMFILE(9);

    private int m_SubsetID;

    private CSBSubset(int subsetID)
    {
        m_SubsetID = subsetID;
    }

    public int getSubsetID()
    {
        return m_SubsetID;
    }

    /**
     * Maps each constant to its subject text; most add a _CSB suffix to the constant name, while
     * COREDUMP and DBMFILE use their own wording.
     */
    public String getSubjectString()
    {
        // Every constant has a case below, so this default is returned only for a constant added
        // without one.
        String returnStr = "UNKNOWN";
        switch (this)
        {
            case BASIC:
                returnStr = "BASIC_CSB";
                break;
            case WEEKLY:
                returnStr = "WEEKLY_CSB";
                break;
            case EVENT:
                returnStr = "EVENT_CSB";
                break;
            case DAILY:
                returnStr = "DAILY_CSB";
                break;
            case COMPLETE:
                returnStr = "COMPLETE_CSB";
                break;
            case ONDEMAND:
                returnStr = "ONDEMAND_CSB";
                break;
            case ALL:
                returnStr = "ALL_CSB";
                break;
            case COREDUMP:
                returnStr = "CORE UPLOAD";
                break;
            case DBMFILE:
                returnStr = "DBM BACKUP";
                break;
        }

        return returnStr;
    }
}
