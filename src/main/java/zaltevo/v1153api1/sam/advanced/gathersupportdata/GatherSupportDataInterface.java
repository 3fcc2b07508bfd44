package zaltevo.v1153api1.sam.advanced.gathersupportdata;

public interface GatherSupportDataInterface
{
    int RETURN_CODE_FILE_OPEN_ERROR = 1;
    int RETURN_CODE_7Z_FILE_ERROR = 2;
    int RETURN_CODE_FAILED_TOGET_RESERVATION = 3;
    int RETURN_CODE_INTERNAL_ERROR = 4;

    /**
     * Error handling for SupportBundle Collection and Packaging.
     *
     * @param errorCode Error Identifier.
     */
    void handleError(int errorCode);

    /**
     * Update the Progress of SupportBundle Collection and Packaging.
     *
     * @param percent   Percentage of Progress
     * @param msg       STD_MSG_COLLECT_SUPPORT_DATA STD_MSG_PACK_SUPPORT_DATA
     */
    void updateProgress(int percent, String msg);

    /**
     * Method to invoke Legacy.
     *
     */
    void createLegacySupportBundle();

    /**
     * Method to invoke CSB - Specific subsets
     *
     */
    void createSubSetBasedBundle();

    /**
     * Gives the CSB Source name
     *
     * @return CSB content source
     */
    String getCSBSourceName();
}
