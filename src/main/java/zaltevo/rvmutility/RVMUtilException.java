/*
 * Stores a message made of the default-locale date and time, a line break, three spaces, the
 * description, a period and another line break. The wrapping constructors append the cause's
 * message to the text but do not attach the cause itself.
 */
package zaltevo.rvmutility;

public class RVMUtilException extends Exception
{

    private static final String DOT             = ".";
    private static final String EOL             = System.getProperty("line.separator");
    private static final String INTERNAL_ERROR  = "RVM Utility Internal Error";

    public RVMUtilException()
    {
        this (INTERNAL_ERROR);
    }

    public RVMUtilException(Exception e)
    {
        // No separator is added between the two texts, and a null cause message appears as "null".
        this (INTERNAL_ERROR + e.getMessage());
    }

    public RVMUtilException(String description, Exception e)
    {
        this (description + e.getMessage());
    }

    public RVMUtilException(String description)
    {
        super (java.text.DateFormat.getDateTimeInstance().format(new java.util.Date())
                + EOL
                + "   "
                + description
                + DOT
                + EOL);
    }

}
