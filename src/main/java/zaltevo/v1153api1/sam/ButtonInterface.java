/*
 * Callbacks that ButtonJPanel calls when its OK, Help or Cancel button is clicked.
 */
package zaltevo.v1153api1.sam;

public interface ButtonInterface
{
   public void okButtonPressed();

   public void helpButtonPressed();

   public void cancelButtonPressed();
}
