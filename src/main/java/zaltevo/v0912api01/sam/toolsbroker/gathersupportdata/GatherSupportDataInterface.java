/*
 * Callbacks through which the gathering task reports progress and file errors to its owner.
 */
package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

public interface GatherSupportDataInterface
{
    public void updateProgress(int percent, String mesg);
    public void handleFileOpenError();
    public void handleFileZipError();
}
