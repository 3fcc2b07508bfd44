/*
 * Adds createASUPMsgBundle, which takes a bundle file, a subset type, a header generator and a
 * flag for copying all standard logs, and returns a SupportBundleRecord. It also adds a header
 * file error return code and the subset constants.
 */
package zaltevo.services.sa;

import zaltevo.shared.ASUPMsgHeaderGenerator;

import java.io.File;

public interface SupportBundleCollectionServiceV3 extends
                                                  SupportBundleCollectionServiceV2 {
    
    public static final int       RETURN_CODE_HEADER_FILE_ERROR      = 5;
    
    /**
     * CSB Subset types for the createASUPMsgBundle call
     */
    public static final int       CSB_SUBSET_BASIC                   = 1;
    /**
     * Each subset value is a distinct power of two and so occupies its own bit; for example,
     * PERIODIC | EVENT would be 2 | 4 = 6.
     */
    public static final int       CSB_SUBSET_PERIODIC                = 2;
    public static final int       CSB_SUBSET_EVENT                   = 4;
    public static final int       CSB_SUBSET_TUNING                  = 8;
    public static final int       CSB_SUBSET_COMPLETE                = 16;
    
    public SupportBundleRecord    createASUPMsgBundle(File supportBundle,
            int subsetType, ASUPMsgHeaderGenerator headerGenerator,
            boolean copyAllStandardLogs);
}
