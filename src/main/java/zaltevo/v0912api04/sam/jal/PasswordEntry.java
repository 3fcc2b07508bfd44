/*
 * Supplies a password on request; isRetry flags a repeated prompt.
 */
package zaltevo.v0912api04.sam.jal;

public interface PasswordEntry 
{
    public String enterPassword( boolean isRetry );
}
