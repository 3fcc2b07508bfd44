package zaltevo.v0914api02.sam.advanced.gathersupportdata;

/**
 * Interface for classes implementing Gather Support Data behavior.
 */
public interface GatherSupportDataInterface
{
    public void handleFileOpenError();
    public void handleFileZipError();
    public void updateProgress(int index, String description);
}
