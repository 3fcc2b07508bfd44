package zaltevo.v1084api04.sam.drivesecurity;

/**
 * This class the Exception when security lock key informaiton verification failed.
 */
public class FileNotVerifiedException extends Exception
{
    private String m_FileName;

    public FileNotVerifiedException(String fileName)
    {
        m_FileName = fileName;
    }

    public String getFileName()
    {
        if (null == m_FileName)
        {
            return "";
        }
        else
        {
            return m_FileName;
        }
    }
}
