package zaltevo.v0914api02.sam.jal;

/**
 * This interface defines a method that when called will prompt the user for
 * a password.
 */
public interface PasswordEntry
{
	/**
	 * This method will be called to allow the user to enter a password.
	 * <p>
	 * When this method is first called, <b>you do not want to display any information
	 * about the current password</b>.
	 * However, if <b>showCurrentPassword</b> is set to <b>true</b> then you are
	 * expected to display the current password in an uneditable manner.
	 * <p>
	 * It is recommended practice to prompt the user for the current password and
	 * the new password.
	 * 
	 * @param showCurrentPassword if <b>true</b> indicates that you are to show the
	 *	the current password.
	 * @return password to set, <b>null</b> if cancel.
	 */
	public String enterPassword(boolean showCurrentPassword);
}
