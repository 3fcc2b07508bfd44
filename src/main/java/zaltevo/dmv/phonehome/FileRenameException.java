package zaltevo.dmv.phonehome;

/** Thrown when a support bundle file or directory cannot be renamed (moved) in the AutoSupport repository. */
public class FileRenameException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public FileRenameException(String message)
    {
        super(message);
    }

    public FileRenameException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
