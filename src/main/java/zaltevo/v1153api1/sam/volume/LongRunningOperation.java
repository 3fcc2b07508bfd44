package zaltevo.v1153api1.sam.volume;

/**
 * To display a an array of initialization/copy/reconstruction processes
 * one needs to know when they are done, when they are starting and if
 * started, what percentage of them have been completed. This class or
 * interface will help in represnting drives, volumes, and copies in
 * 'Create Volume', 'Create Snapshot', 'Create Copy', 'Copy Back', 'Copy
 * Forwards' and 'Reconstruction Wizards
 *
 */
public interface LongRunningOperation
{
  /** @return A String describing the completion % of the operation. */
  public String getStatus();

  /** @return The completion status of the operation. */
  public int getStatusValue();

  /** @return A String describing the estimated time remaining before the operation is complete. */
  public String getTimeLeft();

  /** @return A String describing the status of the operation. */
  public String getOperation();

  /**
   * @return The action performed.
   */
  public int getAction();

  /** Sets the node status to pending or complete. */
  public void setNodeStatus(int nodeStatus);

  /** A label describing the target of operation. */
  public String getName();

  /** Sets the completion status of the current node. */
  public void setStatusValue(int statusValue);

  /** Sets the estimated time to completion. */
  public void setTimeLeft(String timeLeft);

  /**
   * @return Returns the Status of current node which can be pending or complete.
   */
  public int getNodeStatus();

  /** @return the children of this Operation. */
  public LongRunningOperation[] getChildren();

  /** @return the node being operated on */
  public LongRunningOperation getNode();

}
