package zaltevo.v1153api1.sam.drivesecurity;

/**
 * The Exception generated when the reading of the file, used to save the key,
 * gives an exception.
 */
public class FileNotVerifiedException extends Exception {

    /** The filename used in save/verify process */
    private String m_FileName;

    /**
     * Constructs the FileNotVerifiedException.
     *
     * @param aFileName filename used in the save/verify process
     */
    public FileNotVerifiedException(String aFileName){
        m_FileName = aFileName;
    }

    /**
     * Returns the filename
     *
     * @return String the filename, or an empty string if none was given
     */
    public String getFileName(){
        if (null == m_FileName)
            return "";
        return m_FileName;
    }

}//end FileNotVerifiedException Class
