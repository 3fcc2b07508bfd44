/*
 * Parses the header of a controller download file once, in the constructor, and then answers
 * questions about it from the fields it stored. The constructor reads a 16-byte signature and a
 * big-endian header version int. Only when the signature is FIRMWARE or NVSRAM and the version is
 * a known one does collectHeaderFields read the rest of the header. Otherwise a
 * FileNotDownloadableException is thrown, with code 1 for an unknown version or 0 for an unknown
 * signature. After construction the getters only return stored fields, and getDownloadableStream
 * reopens the file and skips the stored header length to reach the payload.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.CompatibleFirmware;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A convenience class for determining the downloadable contents of a
 * firmware file.
 */
public class DownloadablePackageWrapper
{
    /**
     * Signatures are compared after the raw bytes are trimmed and upper-cased, so these constants
     * must stay upper case.
     */
    private final String NVSRAM_SIGNATURE = "NVSRAM";
    private final String FIRMWARE_SIGNATURE = "FIRMWARE";
    /**
     * Header versions the constructor accepts; a file whose version int matches none of these is
     * rejected with code 1.
     */
    private final int[] KNOWN_HEADER_VERSIONS = { 1 };

    /**
     * The only two allow/disallow specifier values kept; a compatibility block with any other
     * value is traced and dropped.
     */
    private final int INCOMPATIBLE_FIRMWARE_VERSION = 0;
    private final int COMPATIBLE_FIRMWARE_VERSION = 1;

    /**
     * Byte widths of fixed-size header fields; ints read through DataInputStream are always 4
     * big-endian bytes.
     */
    private final int SIGNATURE_LENGTH = 16;
    private final int PACKAGE_VERSION_LENGTH = 4;
    private final int BOARD_TYPE_LENGTH = 8;
    private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
    private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;

    private File m_File;
    private String m_Signature;
    /**
     * Total header size as stored in the file; it both marks where the payload starts and decides
     * whether the optional non-displayable section is read.
     */
    private int m_HeaderLength;
    private String m_PackageVersionTag;
    /**
     * Raw package version bytes; for firmware files getVersionAsString turns them into characters.
     */
    private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
    private String[] m_CompatibleBoardTypes;
    /**
     * Stays null when no compatibility block carries a recognised specifier.
     */
    private CompatibleFirmware[] m_FirmwareCompatibilities;
    /**
     * Null when the header's name-section length is zero or less; slots left by zero-length names
     * stay null at the end of the array.
     */
    private String[] m_ManagementClassNames;
    private String[] m_DisplayableAttributes;
    /**
     * Null unless the header is longer than the bytes parsed before it and its count is positive.
     */
    private String[] m_NonDisplayableAttributes;
    /**
     * Becomes true only when at least one non-displayable attribute is present.
     */
    private boolean m_DacStoreLimited = false;

    /**
     * Constuctor
     *
     * @param file the firmware file to utilize.
     */
    public DownloadablePackageWrapper(File file)
            throws IOException, FileNotFoundException,
            FileNotDownloadableException
    {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        DataInputStream dataInputStream = null;
        byte[] signature = new byte[SIGNATURE_LENGTH];
        int versionNumber = -1;
        boolean versionOkay = false;

        m_File = file;

        try
        {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            dataInputStream = new DataInputStream(bufferedInputStream);

            // The signature fills bytes 0 to 15 and the header version bytes 16 to 19; the
            // remaining fields are read by collectHeaderFields.
            dataInputStream.read(signature);
            versionNumber = dataInputStream.readInt();

            // Trimming and upper-casing let a padded or lower-case signature match; for example
            // "nvsram" followed by ten spaces becomes "NVSRAM".
            m_Signature = getString(signature);
            m_Signature = m_Signature.trim();
            m_Signature = m_Signature.toUpperCase();

            if (m_Signature.equals(FIRMWARE_SIGNATURE) ||
                m_Signature.equals(NVSRAM_SIGNATURE))
            {
                for (int i = 0; i < KNOWN_HEADER_VERSIONS.length; i++)
                {
                    if (KNOWN_HEADER_VERSIONS[i] == versionNumber)
                    {
                        versionOkay = true;
                        break;
                    }
                }

                if (versionOkay)
                {
                    collectHeaderFields(dataInputStream);
                }
                else
                {
                    throw new FileNotDownloadableException(1, file.getName());
                }
            }
            else
            {
                throw new FileNotDownloadableException(0, file.getName());
            }
        }
        finally
        {
            // Any exception from closing is swallowed, including the one raised on a null stream
            // when the file could not be opened, so the caller sees the exception from the try
            // block.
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

    /**
     * Each byte becomes one char by a plain cast with no charset decoding, so bytes 0 to 127 come
     * out as their ASCII characters.
     */
    private String getString(byte[] signature)
    {
        StringBuffer stringBuffer = new StringBuffer();

        for (byte currentByte : signature)
        {
            stringBuffer.append((char)currentByte);
        }
        return stringBuffer.toString();
    }

    /**
     * Validates a count or length read from the header before it sizes an array: it is rejected if
     * negative or if value times element size exceeds the whole file. The long cast keeps the
     * product from overflowing. For a 1,000-byte file, 200 board types at 8 bytes need 1,600 bytes
     * and an IOException is thrown; otherwise the value is returned unchanged.
     */
    private int checkHeaderSize(int value, int elementLength)
            throws IOException
    {
        if (value < 0 || (long)value * elementLength > m_File.length())
        {
            throw new IOException("Invalid header field size (" + value +
                                  ") reading file " + m_File.getName());
        }
        return value;
    }

    /**
     * Collect the header fields from which this class is designed to provide
     * accessor methods.
     *
     * @throws java.io.IOException in the event of a file read error.
     */
    private void collectHeaderFields(DataInputStream dataInputStream)
            throws IOException
    {
        final int INT_LENGTH = 4;
        // signature, header version and header length precede this point
        int index = 24;
        byte[] boardType = new byte[BOARD_TYPE_LENGTH];
        int numberOfBlocks;

        // The header length's own 4 bytes are already included in the starting index of 24.
        m_HeaderLength = dataInputStream.readInt();

        // The version tag is length-prefixed; with element size 1, its length alone may not exceed
        // the file length.
        int versionLength = checkHeaderSize(dataInputStream.readInt(), 1);
        index += INT_LENGTH;

        byte[] packageVersionTag = new byte[versionLength];
        dataInputStream.read(packageVersionTag);
        index += versionLength;

        m_PackageVersionTag = getString(packageVersionTag);
        m_PackageVersionTag = m_PackageVersionTag.trim();

        dataInputStream.read(m_PackageVersion);
        index += PACKAGE_VERSION_LENGTH;

        // Each board type takes 8 bytes, so the count times 8 must fit within the file.
        int numberOfBoardTypes =
            checkHeaderSize(dataInputStream.readInt(), BOARD_TYPE_LENGTH);
        index += INT_LENGTH;

        m_CompatibleBoardTypes = new String[numberOfBoardTypes];

        for (int i = 0; i < numberOfBoardTypes; i++)
        {
            // The 8-byte buffer is reused, but each pass builds a new String, so earlier entries
            // are unaffected.
            dataInputStream.read(boardType);
            String type = getString(boardType);
            type = type.trim();
            m_CompatibleBoardTypes[i] = type;
        }
        index += BOARD_TYPE_LENGTH * numberOfBoardTypes;

        // The number of recognised blocks is not known in advance, so they are gathered here
        // before being copied into an array of exact size.
        Vector vector = new Vector(0, 1);

        // Each compatibility block is 8 bytes: a 4-byte specifier int followed by 4 firmware
        // version bytes.
        int numberOfCompatibilityBlocks = dataInputStream.readInt();
        index += INT_LENGTH;

        for (int i = 0; i < numberOfCompatibilityBlocks; i++)
        {
            int compatibilitySpecifier = dataInputStream.readInt();
            index += COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH;

            byte[] compatibleFirmwareVersion =
                new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
            dataInputStream.read(compatibleFirmwareVersion);
            index += COMPATIBILITY_FIRMWARE_VERSION_LENGTH;

            // Specifier 1 gives setCompatible(true) and 0 gives false; a value such as 2 is traced
            // at level 16 and skipped. Its 8 bytes were already consumed, so the following fields
            // stay aligned.
            if (INCOMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifier ||
                COMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifier)
            {
                CompatibleFirmware compatibleFirmware = new CompatibleFirmware();
                compatibleFirmware.setCompatible(
                        COMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifier);
                compatibleFirmware.setFwVersion(compatibleFirmwareVersion);
                vector.addElement(compatibleFirmware);
            }
            else
            {
                Trace.println(16,
                              "Unrecognized firmware compatibility specifier " +
                              "(Specifier = " +
                              Integer.toString(compatibilitySpecifier) + ") " +
                              " reading file " + m_File.getName());
            }
        }

        // When nothing was recognised the field is left null rather than empty, so callers of
        // getFirmwareCompatibilities must handle null.
        if (vector.size() > 0)
        {
            m_FirmwareCompatibilities = new CompatibleFirmware[vector.size()];
            vector.copyInto(m_FirmwareCompatibilities);
        }

        // This int acts only as a presence flag; when it is positive, a name count and
        // length-prefixed names follow, and when it is zero or less nothing more is read here.
        int managementClassNamesLength = dataInputStream.readInt();
        index += INT_LENGTH;

        if (managementClassNamesLength > 0)
        {
            numberOfBlocks = checkHeaderSize(dataInputStream.readInt(), INT_LENGTH);
            index += INT_LENGTH;

            m_ManagementClassNames = new String[numberOfBlocks];

            // blockIndex falls behind i once for each zero-length entry, so names are packed at
            // the front. For example, lengths 5, 0 and 7 fill slots 0 and 1 and leave slot 2 null.
            int blockIndex = 0;
            for (int i = 0; i < numberOfBlocks; i++, blockIndex++)
            {
                int currentLength = checkHeaderSize(dataInputStream.readInt(), 1);
                index += INT_LENGTH;

                if (0 != currentLength)
                {
                    byte[] bytes = new byte[currentLength];

                    dataInputStream.read(bytes);
                    index += currentLength;

                    m_ManagementClassNames[blockIndex] = getString(bytes);
                    m_ManagementClassNames[blockIndex] = m_ManagementClassNames[blockIndex].trim();
                }
                else
                {
                    // Cancels the loop's increment so the next non-empty name reuses this slot.
                    blockIndex--;

                    Trace.println(16,
                                  "Zero length management application name " +
                                  "in " + m_File.getName());
                }
            }
        }

        // A count followed by length-prefixed strings; a count of zero or less leaves
        // m_DisplayableAttributes null.
        int numberOfDisplayableVariables = dataInputStream.readInt();
        index += INT_LENGTH;

        if (numberOfDisplayableVariables > 0)
        {
            byte[] displayableProperty;

            // Called only for its exception, treating each entry as at least its 4-byte length
            // prefix.
            checkHeaderSize(numberOfDisplayableVariables, INT_LENGTH);
            m_DisplayableAttributes =
                new String[numberOfDisplayableVariables];
            for (int i = 0; i < numberOfDisplayableVariables; i++)
            {
                int length = checkHeaderSize(dataInputStream.readInt(), 1);
                index += INT_LENGTH;

                displayableProperty = new byte[length];
                dataInputStream.read(displayableProperty);
                index += length;

                m_DisplayableAttributes[i] = getString(displayableProperty);
                m_DisplayableAttributes[i] = m_DisplayableAttributes[i].trim();
            }
        }

        // The non-displayable section is read only when the declared header length exceeds the
        // bytes counted so far. For example, a header length of 120 against an index of 112 means
        // a count and strings follow.
        if (m_HeaderLength > index)
        {
            byte[] nonDisplayableProperty;

            int numberOfNonDisplayableVariables = dataInputStream.readInt();
            index += INT_LENGTH;

            if (numberOfNonDisplayableVariables > 0)
            {
                checkHeaderSize(numberOfNonDisplayableVariables, INT_LENGTH);
                m_NonDisplayableAttributes =
                        new String[numberOfNonDisplayableVariables];

                // Any non-displayable attribute marks the package as limited; getDacStoreLimit
                // parses the first entry as the limit.
                m_DacStoreLimited = true;

                for (int i = 0; i < numberOfNonDisplayableVariables; i++)
                {
                    int length = checkHeaderSize(dataInputStream.readInt(), 1);

                    nonDisplayableProperty = new byte[length];
                    dataInputStream.read(nonDisplayableProperty);

                    m_NonDisplayableAttributes[i] = getString(nonDisplayableProperty);
                    m_NonDisplayableAttributes[i] = m_NonDisplayableAttributes[i].trim();
                }
            }
        }
    }

    /**
     * The constructor rejects every signature except FIRMWARE and NVSRAM, so for a built instance
     * exactly one of this and containsNVSRAMImage is true.
     */
    public boolean containsFirmwareImage()
    {
        boolean result = false;

        if (m_Signature.equals(FIRMWARE_SIGNATURE))
        {
            result = true;
        }
        return result;
    }

    public boolean containsNVSRAMImage()
    {
        boolean result = false;

        if (m_Signature.equals(NVSRAM_SIGNATURE))
        {
            result = true;
        }
        return result;
    }

    /**
     * Returns the wrapper's own array, so a caller's changes to it are seen by later callers.
     */
    public String[] getCompatibleBoardTypes()
    {
        return m_CompatibleBoardTypes;
    }

    public CompatibleFirmware[] getFirmwareCompatibilities()
    {
        return m_FirmwareCompatibilities;
    }

    public String[] getManagementClassNames()
    {
        return m_ManagementClassNames;
    }

    /**
     * For firmware files the 4 raw version bytes become 4 chars, one per byte and untrimmed;
     * NVSRAM files return the trimmed text tag instead.
     */
    public String getVersionAsString()
    {
        String result = m_PackageVersionTag;

        if (m_Signature.equals(FIRMWARE_SIGNATURE))
        {
            result = getString(m_PackageVersion);
        }
        return result;
    }

    public byte[] getFirmwareVersionAsBytes()
    {
        return m_PackageVersion;
    }

    /**
     * Each call opens a new stream that the caller must close; skipping the header length puts it
     * at the first payload byte.
     */
    public InputStream getDownloadableStream()
            throws IOException
    {
        FileInputStream result = new FileInputStream(m_File);
        result.skip(m_HeaderLength);

        return result;
    }

    /**
     * File length minus header length, cast to int; for example, a 5,000-byte file with a 200-byte
     * header gives 4,800.
     */
    public int getDownloadableStreamLength()
    {
        return (int)(m_File.length() - m_HeaderLength);
    }

    public String[] getDisplayableAttributes()
    {

        return m_DisplayableAttributes;
    }

    public String[] getNonDisplayableAttributes()
    {

        return m_NonDisplayableAttributes;
    }

    /**
     * Returns 0 when there is no non-displayable section; otherwise the first entry must be a
     * decimal integer, or Integer.parseInt throws NumberFormatException.
     */
    public int getDacStoreLimit()
    {
        int result = 0;
        if (m_NonDisplayableAttributes != null)
        {
            result = Integer.parseInt(m_NonDisplayableAttributes[0]);
        }
        return result;
    }

    public boolean isDacStoreLimited()
    {
        return m_DacStoreLimited;
    }
}
