/*
 * Callbacks through which GatherSupportData reports file errors and progress to the object that
 * started it.
 */
package zaltevo.v0914api00.sam.advanced.gathersupportdata;

public interface GatherSupportDataInterface
{

  public void handleFileOpenError();

  public void handleFileZipError();

  public void updateProgress(int progress, String message);

}
