package zaltevo.v0912api02.sam.jal;

/**
 * Interface for a password entry hook.
 *
 **/

public interface PasswordEntry {

	public String enterPassword(boolean invalid);

}
