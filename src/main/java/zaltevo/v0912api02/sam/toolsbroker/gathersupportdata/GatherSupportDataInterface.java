package zaltevo.v0912api02.sam.toolsbroker.gathersupportdata;

/**
 * Callbacks from GatherSupportData for progress and errors.
 *
 */
public interface GatherSupportDataInterface
{

	public void updateProgress(int i, String msg);
	public void handleFileOpenError();
	public void handleFileZipError();

}
