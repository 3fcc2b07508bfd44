/*
 * Abstracts how a password string is obtained, leaving the flag's effect to implementers.
 */
package zaltevo.v0912api03.sam.jal;

public interface PasswordEntry
{
    public String enterPassword(boolean reenterCheck);
}
