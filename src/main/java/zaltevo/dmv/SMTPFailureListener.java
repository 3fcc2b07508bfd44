package zaltevo.dmv;

/** Interface for implementers of the SMTPFailureListener. Primarily for use by initiators of
 * email notifications to allow them to handle failures.
 */
public interface SMTPFailureListener
{
    /** Communicate failure in delivering an SMTP message
     * @param type The type of failure
     * @param msg The message which failed to be sent
     * @param e An exception, if available
     */
    public void smtpFailureMessage(int type, String msg, Exception e);
}
