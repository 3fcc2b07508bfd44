/*
 * Callback that returns a password as a String. The flag says whether a DUI password is being
 * updated.
 */
package zaltevo.v0912api01.sam.jal;

public interface PasswordEntry
{

	public abstract String enterPassword(boolean updatingDuiPassword);
}
