/*
 * Reads the fixed-layout header of a drive firmware download file once, in the constructor, and
 * keeps the vendor, model, firmware revision, compatible revisions and file size it finds. The
 * header must start with a 32-byte signature equal to Drive_Download_File_Header, ignoring case
 * and surrounding whitespace, and then a header version of 1. A wrong signature throws
 * FileNotDownloadableException with code 0 and a wrong version throws code 1. Unused fields are
 * skipped by their fixed widths so that later fields stay aligned, and the getters only return
 * what the constructor stored.
 */
package zaltevo.v0912api02.sam.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DrivePackageWrapper
{
    /**
     * Widths in file order give these offsets: signature 0 to 31, version 32 to 35, header size 36
     * to 39, file size 40 to 43, CRC 44 to 47, vendor 48 to 63, model 64 to 103, revision 104 to
     * 111, action count 112 to 115, reserved 116 to 147, compatible count 148 to 151, then 8 bytes
     * per compatible revision.
     */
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

    private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE =
            "Drive_Download_File_Header";

    private String m_DriveVendor = "";
    private String m_DriveModel = "";
    private String m_FWRevision = "";
    private String[] m_CompatibleFWRevisions;
    private String m_PackageName = "";
    private File m_FileToWrap;

    private String m_Signature = "";

    private int m_FileSize = 0;
    /**
     * Because the constructor throws whenever the signature or version is wrong, any instance that
     * exists reports true here.
     */
    private boolean m_IsDrivePackage = false;

    public DrivePackageWrapper(File fileToWrap)
            throws IOException, FileNotFoundException,
                   FileNotDownloadableException
    {
        m_FileToWrap = fileToWrap;
        // The plain file name, without its directory.
        m_PackageName = m_FileToWrap.getName();

        readPackageHeader();
    }

    public String getDriveVendor()
    {
        return m_DriveVendor;
    }

    public String getDriveModel()
    {
        return m_DriveModel;
    }

    public String getFirmwareRevision()
    {
        return m_FWRevision;
    }

    public String[] getCompatibleFWRevisions()
    {
        return m_CompatibleFWRevisions;
    }

    public String getPackageName()
    {
        return m_PackageName;
    }

    public boolean isDrivePackage()
    {
        return m_IsDrivePackage;
    }

    public File getFileToWrap()
    {
        return m_FileToWrap;
    }

    private void readPackageHeader()
            throws IOException, FileNotFoundException,
                   FileNotDownloadableException
    {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        DataInputStream dataInputStream = null;
        int index = 0;
        byte[] signature = new byte[SIGNATURE_LENGTH];
        Object value = null;

        int i;
        int v;

        try
        {
            fileInputStream = new FileInputStream(m_FileToWrap);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            dataInputStream = new DataInputStream(bufferedInputStream);

            dataInputStream.read(signature);
            m_Signature = SamUtilities.getString(signature);
            m_Signature = m_Signature.trim();

            // Matching ignores case, and the signature is trimmed first, so padding after the text
            // does not matter.
            if (m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))
            {
                // This is set before the version check, but a later throw prevents construction,
                // so no caller ever sees a half-read instance.
                m_IsDrivePackage = true;

                byte[] bytes = new byte[HEADER_VERSION_LENGTH];

                dataInputStream.read(bytes);
                v = SamUtilities.getIntForBytes(bytes);

                if (v != HEADER_VERSION)
                {
                    throw new FileNotDownloadableException(
                        1,
                        m_FileToWrap.getName());
                }

                // skip header size
                dataInputStream.skipBytes(HEADER_SIZE_LENGTH);

                // read file size
                bytes = new byte[FILE_SIZE_LENGTH];
                dataInputStream.read(bytes);
                m_FileSize = SamUtilities.getIntForBytes(bytes);

                // skip file crc
                dataInputStream.skipBytes(FILE_CRC_LENGTH);

                // read vendor
                bytes = new byte[DRIVE_VENDOR_LENGTH];
                dataInputStream.read(bytes);
                m_DriveVendor = SamUtilities.getString(bytes).trim();

                // read model
                bytes = new byte[DRIVE_MODEL_LENGTH];
                dataInputStream.read(bytes);
                m_DriveModel = SamUtilities.getString(bytes).trim();

                // read firmware revision
                bytes = new byte[FW_REVISION_LENGTH];
                dataInputStream.read(bytes);
                m_FWRevision = SamUtilities.getString(bytes).trim();

                // skip action count
                dataInputStream.skipBytes(ACTION_COUNT_LENGTH);

                // skip reserved
                dataInputStream.skipBytes(RESERVED_LENGTH);

                // read compatible revision count
                bytes = new byte[COMPATIBLE_COUNT_LENGTH];
                dataInputStream.read(bytes);
                int compatibleCount = SamUtilities.getIntForBytes(bytes);

                // A negative count, or one whose 8-byte entries would exceed the whole file, is
                // rejected before the array is allocated. For example, a 2,000-byte file with a
                // count of 300 needs 2,400 bytes and throws an IOException. The long cast keeps
                // the product from overflowing.
                if (compatibleCount < 0 ||
                    (long)compatibleCount * COMPATIBLE_REVISION_LENGTH >
                        m_FileToWrap.length())
                {
                    throw new IOException(
                        "Invalid compatible revision count (" +
                        compatibleCount + ") reading file " +
                        m_FileToWrap.getName());
                }

                m_CompatibleFWRevisions = new String[compatibleCount];

                for (i = 0; i < compatibleCount; i++)
                {
                    // Each pass gets a fresh buffer for its 8 revision bytes.
                    bytes = new byte[COMPATIBLE_REVISION_LENGTH];
                    dataInputStream.read(bytes);
                    m_CompatibleFWRevisions[i] = SamUtilities.getString(bytes).trim();
                }
            }
            else
            {
                throw new FileNotDownloadableException(
                    0,
                    m_FileToWrap.getName());
            }
        }
        finally
        {
            // Errors from closing are swallowed, including a null stream when opening failed, so
            // the exception from the try block is the one that reaches the caller.
            try
            {
                dataInputStream.close();
                bufferedInputStream.close();
                fileInputStream.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
