/*
 * Reads the fixed-layout header of a drive firmware package file once, in the constructor, and
 * keeps its fields for the getters. readPackageHeader walks the header in order: signature,
 * version, header size, file size, CRC, vendor, model, revision, action count, reserved bytes, a
 * count and that many compatible revisions. A wrong signature or version throws
 * FileNotDownloadableException. A model starting with "@" marks a translator package, and its
 * fields go to the interposer getters and to the product revision levels instead of the drive
 * ones.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.util.SamUtilities;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

// Helper class which represents a Drive Download package
public class DrivePackageWrapper {

    // constants
    private static final int    SIGNATURE_LENGTH       = 32;

    private static final int    HEADER_VERSION_LENGTH  = 4;

    private static final int    HEADER_SIZE_LENGTH     = 4;

    private static final int    FILE_SIZE_LENGTH       = 4;

    private static final int    FILE_CRC_LENGTH        = 4;

    /**
     * Offsets from these widths: signature 0–31, version 32, header size 36, file size 40, CRC 44,
     * vendor 48–63, model 64–103, revision 104–111, action count 112, reserved 116–147, count 148,
     * revisions from 152 in 8-byte steps.
     */
    private static final int    DRIVE_VENDOR_LENGTH    = 16;

    private static final int    DRIVE_MODEL_LENGTH     = 40;

    private static final int    FW_REVISION_LENGTH     = 8;

    private static final int    ACTION_COUNT_LENGTH    = 4;

    private static final int    RESERVED_LENGTH        = 32;

    private static final int    COMPATIBLE_COUNT_LENGTH = 4;

    private static final int    COMPATIBLE_REVISION_LENGTH = 8;

    /**
     * Any other version value is rejected.
     */
    private static final int    HEADER_VERSION         = 1;
    
    /**
     * Leading character of the model field that marks a translator package; it is stripped from
     * the interposer model.
     */
    private static final String AT_SIGN_CHARACTER      = "@";

    /**
     * Compared ignoring case, after trimming the 32 signature bytes.
     */
    private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = "Drive_Download_File_Header";

    // object fields
    private String              m_DriveVendor          = "";

    private String              m_InterposerVendor     = "";
    
    private String              m_DriveModel           = "";

    private String              m_InterposerModel      = "";

    private String              m_FWRevision           = "";

    /**
     * Null for translator packages once parsing ends, because the list moves to
     * m_CompatibleProductRevLevels.
     */
    private String[]            m_CompatibleFWRevisions;
    
    /**
     * Set only for translator packages; null for drive packages.
     */
    private String[]            m_CompatibleProductRevLevels;

    private String              m_PackageName          = "";

    /**
     * Raw trimmed model; it becomes the drive or the interposer model, depending on the "@"
     * prefix.
     */
    private String              m_Model                = "";

    private String              m_Vendor               = "";

    private File                m_FileToWrap;

    private String              m_Signature            = "";

    private int                 m_FileSize             = 0;

    /**
     * Set once the signature passes and cleared again for translator packages, so at most one of
     * the two package flags is true.
     */
    private boolean             m_IsDrivePackage       = false;

    private boolean             m_IsAtaTranslatorPackage  = false;
    

    // This method takes a drive firmware package file to work on.
    public DrivePackageWrapper(File fileToWrap) throws IOException, FileNotFoundException,
            FileNotDownloadableException {
        // Parsing happens here, so the constructor throws if the header fails its checks, and no
        // wrapper is returned for such a file.
        m_FileToWrap = fileToWrap;
        m_PackageName = m_FileToWrap.getName();
        readPackageHeader();
    }

    public String getInterposerVendor(){
        return m_InterposerVendor;
    }
    
    public String getDriveVendor() {
        return m_DriveVendor;
    }

    public String getInterposerModel(){
        return m_InterposerModel;
    }
    
    public String getDriveModel() {
        return m_DriveModel;
    }

    public String getFirmwareRevision() {
        return m_FWRevision;
    }

    /**
     * Returns the field itself, so callers that change elements change this wrapper's data.
     */
    public String[] getCompatibleFWRevisions() {
        return m_CompatibleFWRevisions;
    }
    
    public String[] getCompatibleProductRevLevels() {
        return m_CompatibleProductRevLevels;
    }

    public String getPackageName() {
        return m_PackageName;
    }

    public boolean isDrivePackage() {
        return m_IsDrivePackage;
    }

    public File getFileToWrap() {
        return m_FileToWrap;
    }
    
    public boolean isATATranslatorPackage(){
        return m_IsAtaTranslatorPackage;
    }

    /*
     * Reads in the drive firmware download header from the package file.
     */
    private void readPackageHeader() throws IOException, FileNotFoundException,
            FileNotDownloadableException {
        FileInputStream fileStream = null;
        BufferedInputStream bufferedStream = null;
        DataInputStream dataStream = null;
        byte tempBuffer[] = new byte[SIGNATURE_LENGTH];
        byte versionBytes[] = null;
        byte sizeBytes[] = null;
        byte vendorBytes[] = null;
        byte modelBytes[] = null;
        byte revisionBytes[] = null;
        byte countBytes[] = null;
        int i = 0;
        int count = 0;

        try {
            fileStream = new FileInputStream(m_FileToWrap);
            bufferedStream = new BufferedInputStream(fileStream);
            dataStream = new DataInputStream(bufferedStream);

            // Read in the file signature & header
            dataStream.read(tempBuffer);

            // String.trim removes leading and trailing characters up to U+0020, which covers
            // spaces and NUL padding in the fixed-width field.
            m_Signature = SamUtilities.getString(tempBuffer);

            // need to trim signature
            m_Signature = m_Signature.trim();

            // Verify the signature to make sure it is a download file.
            if (!(m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))) {
                Trace.println(16, " Drive FW file " + m_FileToWrap.getName()
                        + " not downloadable, invalid signature");
                // The first argument distinguishes the bad-signature case (0) from the bad-version
                // case (1).
                throw new FileNotDownloadableException(0,m_FileToWrap.getName());
            }

            // set as drive package
            m_IsDrivePackage = true;
            
            // Read in the header version.
            versionBytes = new byte[HEADER_VERSION_LENGTH];
            dataStream.read(versionBytes);
            count = SamUtilities.getIntForBytes(versionBytes);

            if (count != HEADER_VERSION) {
                Trace.println(16, " Drive FW file " + m_FileToWrap.getName()
                        + " not downloadable, unknown version");
                throw new FileNotDownloadableException(1,m_FileToWrap.getName());
            }
            
            // skip header size
            dataStream.skipBytes(HEADER_SIZE_LENGTH);
            
            // read in the file size
            sizeBytes = new byte[FILE_SIZE_LENGTH];
            dataStream.read(sizeBytes);
            m_FileSize = SamUtilities.getIntForBytes(sizeBytes);
                  
            // skip the CRC
            dataStream.skipBytes(FILE_CRC_LENGTH);
            
            // read in the vendor
            vendorBytes = new byte[DRIVE_VENDOR_LENGTH];
            dataStream.read(vendorBytes);
            m_Vendor = SamUtilities.getString(vendorBytes).trim();

            // read in the product (drive)
            modelBytes = new byte[DRIVE_MODEL_LENGTH];
            dataStream.read(modelBytes);
            m_Model = SamUtilities.getString(modelBytes).trim();
            
            //  check for ATA translator FW
            if (m_Model.startsWith(AT_SIGN_CHARACTER))
            {
                // Example: a model of "@XYZ" gives interposer model "XYZ" and copies the vendor to
                // the interposer vendor; the drive fields stay empty.
                m_IsAtaTranslatorPackage = true;
                m_IsDrivePackage = false;
                m_InterposerModel = m_Model.substring(1,m_Model.length());
                m_InterposerVendor = m_Vendor;
            }
            else
            {
                m_DriveModel = m_Model;
                m_DriveVendor = m_Vendor;
            }
            
            // read the firmware revision
            revisionBytes = new byte[FW_REVISION_LENGTH];
            dataStream.read(revisionBytes);
            m_FWRevision = SamUtilities.getString(revisionBytes).trim();
            
            // skip action count
            dataStream.skipBytes(ACTION_COUNT_LENGTH);
            
            // skip reserved fields
            dataStream.skipBytes(RESERVED_LENGTH);
            
            // compatible device revisions count 
            countBytes = new byte[COMPATIBLE_COUNT_LENGTH];
            dataStream.read(countBytes);
            // The count sizes the array; zero gives an empty list. A negative value makes new
            // String[count] throw NegativeArraySizeException, which the chooser's generic catch
            // reports as unreadable.
            count = SamUtilities.getIntForBytes(countBytes);
            
            // compatible revisions
            m_CompatibleFWRevisions = new String[count];
            Trace.println(16, " Drive FW file " + m_FileToWrap.getName()
                    + ", Compatible revisions: ");
            for (i = 0; i < count; i++) {
                revisionBytes = new byte[COMPATIBLE_REVISION_LENGTH];
                dataStream.read(revisionBytes);
                m_CompatibleFWRevisions[i] = SamUtilities.getString(revisionBytes).trim();
                Trace.println(16, " Revision# " + i + " " + m_CompatibleFWRevisions[i] + ", ");
            }
            
            // if ATA translator firmware set special field
            if (m_IsAtaTranslatorPackage) {
                // Moves the list so translator packages expose it only through
                // getCompatibleProductRevLevels.
                m_CompatibleProductRevLevels = m_CompatibleFWRevisions;
                m_CompatibleFWRevisions = null;
            }

        }
        finally {
            // Streams are closed from the outermost wrapper inward, and any exception while
            // closing is swallowed.
            try {
                dataStream.close();
                bufferedStream.close();
                fileStream.close();
            }
            catch (Exception e) {
                // errors on close are ignored
            }
        }

    }
}// DrivePackageWrapper
