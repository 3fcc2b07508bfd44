package zaltevo.services.sa;

import java.io.File;

public interface SupportBundleCollectionService {
    public static final String    SID_SUPPORT_BUNDLE_COLLECTION_SERVICE       = "SupportBundleCollectionService";
    
    /**
     * Return codes for the createSupportBundle call
     */
    public static final int       RETURN_CODE_OK                             = 0;
    public static final int       RETURN_CODE_FILE_OPEN_ERROR                = 1;
    public static final int       RETURN_CODE_ZIP_FILE_ERROR                 = 2;
    public static final int       RETURN_CODE_FAILED_TOGET_RESERVATION       = 3;
    public static final int       RETURN_CODE_UNKNOWN_ERROR                  = 4;
    // Creates a support bundle in the given file and returns one of the return codes above
    public int                 createSupportBundle(File file);
  
  
}
