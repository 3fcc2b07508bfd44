package zaltevo.v1125api15.shared;

import javax.swing.JTextPane;

/**
 * ProgressTextPanelData is used by ProgressTextPanel to get text that
 * describes an operation and progress.  The updateProgressText method will
 * get called frequently. The updateFinishedText method will be called just once.
 */ 
public interface ProgressTextPanelData
{

  /**
   * This method will be called periodically and requires implementation of 
   * what text to put into the panel that describes the operation and its 
   * current progress.
   * @param pTextPane The JTextPane associated with the panel
   * @param numFinished The number of items finished/processed/updated
   * @param numFailed   The number of items failed
   */
  void updateProgressText(JTextPane pTextPane, int numFinished, int numFailed);

  /**
   * This method will be called when the operation is finished.
   * Requires implementation of what text will be added when the operation
   * finishes.
   * @param pTextPane The JTextPane associated with the panel
   * @param numFinished The number of successfully finished items
   * @param numFailed   The number of failed items
   * @param updateImmediately Whether the text should be updated immediately
   */
  void updateFinishedText(JTextPane pTextPane, int numFinished, int numFailed, boolean updateImmediately);

}
