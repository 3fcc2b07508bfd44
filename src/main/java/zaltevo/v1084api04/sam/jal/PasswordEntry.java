/*
 * Callback that supplies a password, told whether an earlier attempt is being retried.
 */
package zaltevo.v1084api04.sam.jal;

public interface PasswordEntry
{
	public String enterPassword(boolean retry);
}
