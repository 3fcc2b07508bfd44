/*
 * Extends the support bundle collection service with a call that returns a SupportBundleRecord for
 * a file. The nested record is a mutable holder for minimum and maximum sequence numbers, the
 * bundle file and a return code. It keeps the file reference until cleanUpSupportBundle deletes
 * the file and clears the reference.
 */
package zaltevo.services.sa;

import java.io.File;

public interface SupportBundleCollectionServiceV2 extends
                                                  SupportBundleCollectionService {
    public SupportBundleRecord  createSupportBundleRecord(File file);
    
    public static class SupportBundleRecord {
        
        private long m_MinSequenceNumber;
        private long m_MaxSequenceNumber;
        private File m_SupportBundle;
        /**
         * Reads as 0 until setReturnCode is called.
         */
        private int  m_ReturnCode;
        
        public void setMinSequenceNumber(long minSequenceNumber) {
            m_MinSequenceNumber = minSequenceNumber;
        }
        
        public void setMaxSequenceNumber(long maxSequenceNumber) {
            m_MaxSequenceNumber = maxSequenceNumber;
        }
        
        public void setSupportBundle(File supportBundle) {
            m_SupportBundle = supportBundle;
        }
        
        public void setReturnCode(int returnCode) {
            m_ReturnCode = returnCode;
        }
        
        public int getReturnCode() {
            return m_ReturnCode;
        }
        
        public long getMaxSequenceNumber() {
            return m_MaxSequenceNumber;
        }
        
        public File getSupportBundle() {
            return m_SupportBundle;
        }
        
        /**
         * The file is deleted only when a reference is set and the file exists on disk. The
         * reference is cleared in every case, so a repeat call does nothing and getSupportBundle
         * then returns null.
         */
        public void cleanUpSupportBundle() {
            if (m_SupportBundle != null) {
                if (m_SupportBundle.exists()) {
                    m_SupportBundle.delete();
                }
            }
            m_SupportBundle = null;
        }
    }
}
