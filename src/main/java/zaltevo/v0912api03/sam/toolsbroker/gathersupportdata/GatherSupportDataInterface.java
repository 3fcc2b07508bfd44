/*
 * Callbacks through which a gathering task reports progress and file open or zip failures.
 */
package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

public interface GatherSupportDataInterface {

	public void updateProgress(int percent, String msg);

	public void handleFileOpenError();

	public void handleFileZipError();
}
