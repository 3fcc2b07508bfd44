/*
 * Static helpers that read header values from a StorageArrayInfo and compute an MD5 hex digest of
 * a file. The array values are the first controller's model name and trimmed board submodel ID, a
 * network address of that controller or the array's label, and the chassis serial number. The
 * methods share no state, and each array lookup works only on the info passed in.
 * generateMD5Checksum reads the file through createChecksum and turns the digest bytes into hex
 * text. The controller lookups return null when data is missing, while the digest falls back to an
 * empty string.
 */
package zaltevo.v1086api28.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.symbol.EthernetInterface;
import zaltevo.v1086api28.symbol.IpAddressType;
import zaltevo.v1086api28.symbol.IpV6AddressData;
import zaltevo.v1086api28.symbol.IpVxAddress;
import zaltevo.v1086api28.symbol.NetInterfaceTypeData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

public class ASUPXHeaderDataHelper
{

    /**
     * Chunk size in bytes for each read while hashing a file; it changes memory per call, not the
     * resulting digest.
     */
    private static final int BUFFER_SIZE = 1024;

    public static String getASUPBundleCheckSum()
    {
        String checksum = null;

        return checksum;
    }

    /**
     * Uses the first controller only and returns null when the controller array is null, empty or
     * starts with a null entry.
     */
    public static String getControllerModelName( StorageArrayInfo saInfo )
    {
        String controllerModelName = null;
        ControllerInfo[] ctrlInfo = saInfo.getControllerInfos();
        if(ctrlInfo != null && ctrlInfo.length > 0 && ctrlInfo[0] != null)
        {
            controllerModelName = ctrlInfo[0].getModelName();
        }
        return controllerModelName;
    }

    /**
     * Scans the first controller's interfaces in order and stops at the first one with interface
     * type 1 and link status 1. From that interface the IPv4 address wins when enabled, else the
     * IPv6 local address if present. A matching interface whose address yields nothing still ends
     * the search with null. Only when no interface matches does the array's user-assigned label
     * become the result.
     */
    public static String getControllerHostName( StorageArrayInfo saInfo )
    {
        String controllerHostName = null;
        boolean controllerIPFound = false;
        ControllerInfo ctrlInfo = saInfo.getControllerInfos()[0];

        NetInterfaceTypeData[] netInterfaces = ctrlInfo.getNetInterfaces();
        for ( NetInterfaceTypeData oneInterface : netInterfaces )
        {
            // 1 = Ethernet interface
            if ( oneInterface.getInterfaceType().getValue() == 1 )
            {
                EthernetInterface ethernetIf = oneInterface.getEthernet();
                // 1 = link up
                if ( ethernetIf.getLinkStatus().getValue() == 1 )
                {
                    if ( ethernetIf.getIpv4Enabled() )
                    {
                        controllerHostName = SamUtilities.ipAddressToString(ethernetIf.getIp());
                    }
                    else if ( ethernetIf.getIpv6Enabled() )
                    {
                        //only the IPv6 local address is used
                        IpV6AddressData ipv6AddressData = ethernetIf.getIpv6LocalAddress();
                        if ( ipv6AddressData != null )
                        {
                            // The IPv6 local address is wrapped in an address object with type
                            // value 1 and handed to the shared utility that turns such objects
                            // into text.
                            IpVxAddress ipAddress = new IpVxAddress();

                            IpAddressType addressType = new IpAddressType();
                            addressType.setValue(1);
                            ipAddress.setAddressType(addressType);

                            ipAddress.setIpv6Address(ipv6AddressData.getAddress());
                            controllerHostName = SamUtilities.getStringForSYMbolIpAddress(ipAddress);
                        }
                    }
                    // Set for any link-up Ethernet match, even when no address was produced, which
                    // turns off the label fallback below.
                    controllerIPFound = true;
                    break;
                }
            }
        }

        if(!controllerIPFound)
        {
            controllerHostName = saInfo.getUserAssignedLabel();
        }

        return controllerHostName;
    }

    public static String getStorageArrayChassisSerialNumber( StorageArrayInfo saInfo )
    {
        return saInfo.getSaData().getChassisSerialNumber();
    }

    /**
     * Returns hex text built by BytesToHexString, or an empty string and never null when the file
     * can't be read or MD5 is unavailable.
     */
    public static String generateMD5Checksum( String filename )
    {
        byte[] checksumBytes = null;
        String md5Checksum = "";
        checksumBytes = createChecksum( filename );
        if ( checksumBytes != null )
        {
            md5Checksum = BytesToHexString.getHexString(checksumBytes);
        }
        return md5Checksum;
    }

    /**
     * Same first-controller lookup as the model name, with surrounding whitespace trimmed; null
     * stays null.
     */
    public static String getBoardSubmodelID( StorageArrayInfo saInfo )
    {
        String boardSubModelID = null;
        ControllerInfo[] ctrlInfo = saInfo.getControllerInfos();
        if(ctrlInfo != null && ctrlInfo.length > 0 && ctrlInfo[0] != null)
        {
            boardSubModelID = ctrlInfo[0].getBoardSubmodelID();
        }
        if( boardSubModelID != null )
        {
            boardSubModelID = boardSubModelID.trim();
        }
        return boardSubModelID;
    }

    /**
     * Computes the MD5 digest of the given file's contents, or null on failure.
     */
    private static byte[] createChecksum( String filename )
    {
        InputStream fis = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        MessageDigest complete = null;
        int numRead;

        try
        {
            fis = new FileInputStream(filename);
            complete = MessageDigest.getInstance("MD5");

            // read returns -1 at end of stream, so the loop runs until then; a zero count is
            // skipped so only bytes actually read reach the digest.
            do
            {
                numRead = fis.read(buffer);
                if ( numRead > 0 )
                {
                    complete.update(buffer, 0, numRead);
                }
            } while ( numRead != -1 );

        }
        catch ( IOException e )
        {
            Trace.getComponent(79).println(Level.SEVERE,
                    "IOException: Unable to read the file");
            Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
            return null;
        }
        catch ( NoSuchAlgorithmException e )
        {
            Trace.getComponent(79).println(Level.SEVERE,
                    "NoSuchAlgorithmException: Unable to generate MD5 checksum");
            return null;
        }
        finally
        {
            // Closing happens on every path. If close throws, the return null here replaces the
            // pending result, so even a fully hashed file yields null.
            if ( fis != null )
            {
                try
                {
                    fis.close();
                }
                catch ( IOException e )
                {
                    Trace.getComponent(79).println(Level.SEVERE,
                            "IOException: Unable to read the file");
                    return null;
                }
            }
        }
        return complete.digest();
    }
}
