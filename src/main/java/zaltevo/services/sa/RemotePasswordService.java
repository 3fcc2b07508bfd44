package zaltevo.services.sa;

/**
 * Gives and sets the password used for a (remote) storage array, so that
 * operations on a mirror pair can reach both arrays.
 */
public interface RemotePasswordService
{
    public String getPasswordString();

    public void setPasswordString(String passwordString);
}
