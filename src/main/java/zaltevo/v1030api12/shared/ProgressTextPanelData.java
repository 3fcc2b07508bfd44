package zaltevo.v1030api12.shared;

import javax.swing.JTextPane;

/**
 * Methods for Progress Text Object to get updated
 *
 *
 */
public interface ProgressTextPanelData
{
   /** 
    * Method to update the Progress on the ProgressTextPanel
    *
    *  @param field
    *  @param currCount
    *  @param maxCount
    */
    public void updateProgressText(JTextPane field, int currCount, int maxCount);
    
    /** 
    * Method to update the Progress Field
    *
    *  @param field
    *  @param currCount
    *  @param maxCount
    *  @param addDot
    */
    public void updateFinishedText(JTextPane field, int currCount, int maxCount, boolean addDot);
}
