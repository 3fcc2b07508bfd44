package zaltevo.v0912api04.sam.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DrivePackageWrapper {
    private static final int SIGNATURE_LENGTH = 32;
    private static final int HEADER_VERSION_LENGTH = 4;
    private static final int HEADER_SIZE_LENGTH = 4;
    private static final int FILE_SIZE_LENGTH = 4;
    private static final int FILE_CRC_LENGTH = 4;
    private static final int DRIVE_VENDOR_LENGTH = 16;
    private static final int DRIVE_MODEL_LENGTH = 40;
    private static final int FW_REVISION_LENGTH = 8;
    private static final int ACTION_COUNT_LENGTH = 4;
    private static final int RESERVED_LENGTH = 32;
    private static final int COMPATIBLE_COUNT_LENGTH = 4;
    private static final int COMPATIBLE_REVISION_LENGTH = 8;
    private static final int HEADER_VERSION = 1;
    private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = "Drive_Download_File_Header";
    private String m_DriveVendor = "";
    private String m_DriveModel = "";
    private String m_FWRevision = "";
    private String[] m_CompatibleFWRevisions;
    private String m_PackageName = "";
    private File m_FileToWrap;
    private String m_Signature = "";
    private int m_FileSize = 0;
    private boolean m_IsDrivePackage = false;

    /**
     * The DrivePackageWrapper class constructor.
     *
     * @param fileToWrap A File object that is a valid DriveDownloadPackage.
     * @throws IOException
     * @throws FileNotFoundException
     * @throws FileNotDownloadableException indicating the file
     * can not be downloaded.
     */
    public DrivePackageWrapper(final File fileToWrap) throws IOException, FileNotFoundException, FileNotDownloadableException {
        m_FileToWrap = fileToWrap;
        m_PackageName = m_FileToWrap.getName();
        readPackageHeader();
    }

    //---- Accessor Methods -------------------------------------------------------------------
    public String getDriveVendor() {
        return m_DriveVendor;
    }

    public String getDriveModel() {
        return m_DriveModel;
    }

    public String getFirmwareRevision() {
        return m_FWRevision;
    }

    public String[] getCompatibleFWRevisions() {
        return m_CompatibleFWRevisions;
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

    //---- Internal Methods -------------------------------------------------------------------
    /**
     * Parses the drive download package header and sets internal attributes.
     * 
     * @throws IOException 
     * @throws FileNotFoundException
     */
    private void readPackageHeader() throws IOException, FileNotFoundException, FileNotDownloadableException {
        // Setup I/O streams needed to access file
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        DataInputStream in = null;
        byte[] bSignature = new byte[SIGNATURE_LENGTH];
        byte[] bByteField4 = null;

        try // try/finally
        {
            int nCompatibleFirmwareLevels = 0;

            // The regular teardown of the file streams is in the finally
            // method, but
            // no attempt to open the streams will be made in the event of
            // exceptions
            // that would have to be trapped. This method just reads the file
            // header to
            // unpack the package/component information it may contain. The
            // handling of
            // exceptions is delegated to whatever caught the exception to begin
            // with.
            // (Exceptions from trying to open the file are also thrown to
            // whatever
            // instantiated the object)
            // Particularly:
            // IOException from reading the stream
            // FileNotFoundException from the file not existing
            // Setup I/O streams for a supported type
            fis = new FileInputStream(m_FileToWrap);
            bis = new BufferedInputStream(fis);
            in = new DataInputStream(bis);

            // read signature and convert to a string (blank pad)
            in.read(bSignature);
            m_Signature = SamUtilities.getString(bSignature);
            m_Signature = m_Signature.trim();

            if (m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE)) {
                m_IsDrivePackage = true;
            } else {
                throw new FileNotDownloadableException(0, m_FileToWrap.getName());
            }

            // instantiate byte array big enough to hold the header version int
            bByteField4 = new byte[HEADER_VERSION_LENGTH];
            in.read(bByteField4);
            int headerVersion = SamUtilities.getIntForBytes(bByteField4);
            if (headerVersion != HEADER_VERSION) {
                throw new FileNotDownloadableException(1, m_FileToWrap.getName());
            }

            // skip the header size field
            in.skipBytes(HEADER_SIZE_LENGTH);
            // get the file size
            bByteField4 = new byte[FILE_SIZE_LENGTH];
            in.read(bByteField4);
            m_FileSize = SamUtilities.getIntForBytes(bByteField4);
            in.skipBytes(FILE_CRC_LENGTH);

            // instantiate byte array big enough to hold the String vendor
            // identifier
            byte[] bVendorField = new byte[DRIVE_VENDOR_LENGTH];
            in.read(bVendorField);
            m_DriveVendor = SamUtilities.getString(bVendorField);
            m_DriveVendor = m_DriveVendor.trim();

            // instantiate byte array big enough to hold the String model
            // identifier
            byte[] bModelField = new byte[DRIVE_MODEL_LENGTH];
            in.read(bModelField);
            m_DriveModel = SamUtilities.getString(bModelField);
            m_DriveModel = m_DriveModel.trim();

            // instantiate byte array big enough to hold the String firmware
            // revision
            byte[] bfwRevField = new byte[FW_REVISION_LENGTH];
            in.read(bfwRevField);
            m_FWRevision = SamUtilities.getString(bfwRevField);
            m_FWRevision = m_FWRevision.trim();

            // skip the number of actions field
            in.skipBytes(ACTION_COUNT_LENGTH);
            // skip the reserved field
            in.skipBytes(RESERVED_LENGTH);

            // instantiate byte array big enough to hold the int field
            bByteField4 = new byte[COMPATIBLE_COUNT_LENGTH];
            in.read(bByteField4);
            nCompatibleFirmwareLevels = SamUtilities.getIntForBytes(bByteField4);
            if (nCompatibleFirmwareLevels < 0
                    || (long) nCompatibleFirmwareLevels * COMPATIBLE_REVISION_LENGTH > m_FileToWrap.length()) {
                throw new IOException("Invalid compatible firmware count " + nCompatibleFirmwareLevels
                        + " reading file " + m_FileToWrap.getName());
            }
            m_CompatibleFWRevisions = new String[nCompatibleFirmwareLevels];
            for (int i = 0; i < nCompatibleFirmwareLevels; i++) {
                byte[] bCompatibleRevisionField = new byte[COMPATIBLE_REVISION_LENGTH];
                in.read(bCompatibleRevisionField);
                m_CompatibleFWRevisions[i] = SamUtilities.getString(bCompatibleRevisionField);
                m_CompatibleFWRevisions[i] = m_CompatibleFWRevisions[i].trim();
            }
        } finally {
            try {
                in.close();
                bis.close();
                fis.close();
            } catch (Exception e) {
            }
        }
    }
}
