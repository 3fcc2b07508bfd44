package zaltevo.v1084api04.shared;

import javax.swing.JTextPane;

public interface ProgressTextPanelData
{
  /**
   *  Use the specified <CODE>finishCount</CODE> and <CODE>failCount</CODE>
   *  to determine the progress text,
   *  then fill this text into the specified <CODE>progressTextPane</CODE>.
   *
   *  @param progressTextPane a JTextPane to put the message into.
   *  @param finishCount a count of all the finished item.
   *  @param failCount a count of all the failed item.
   */
  public void updateProgressText(JTextPane
                                progressTextPane,
                                int finishCount,
                                int failCount);
  

  /**
   *  Use the specified <CODE>finishCount</CODE> and <CODE>failCount</CODE>
   *  to determine the finished text,
   *  then fill this text into the specified <CODE>progressTextPane</CODE>.
   *
   *  @param progressTextPane a JTextPane to put the message into.
   *  @param finishCount a count of all the finished item.
   *  @param failCount a count of all the failed item.
   *  @param isCanceled whether the operation was canceled.
   */
  public void updateFinishedText(JTextPane
                                 progressTextPane,
                                 int finishCount,
                                 int failCount,
                                 boolean isCanceled);
  
}
