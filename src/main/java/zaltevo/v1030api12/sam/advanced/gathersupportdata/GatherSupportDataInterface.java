/*
 * Callbacks through which a gatherer reports progress and file open or zip failures.
 */
package zaltevo.v1030api12.sam.advanced.gathersupportdata;

public interface GatherSupportDataInterface
{
  public void updateProgress(int percentageComplete, String statusMessage);

  public void handleFileOpenError();

  public void handleFileZipError();
}
