package zaltevo.v0914api00.sam.jal;

/*******************************************************************************
 * The PasswordEntry interface defines the single "enterPassword" method
 * that allows the user to enter the password.
 *
 */
public interface PasswordEntry
{
  public String enterPassword(boolean throwExceptionOnAbort);
} // end PasswordEntry interface
