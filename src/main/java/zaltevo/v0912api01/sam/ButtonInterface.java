/*
 * Callbacks an owner implements for the OK, Help and Cancel buttons.
 */
package zaltevo.v0912api01.sam;

public interface ButtonInterface
{
  public void okButtonPressed();

  public void helpButtonPressed();

  public void cancelButtonPressed();
}
