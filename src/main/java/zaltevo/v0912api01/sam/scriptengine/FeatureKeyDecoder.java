/*
 * Decodes a feature key file for one storage array and returns its keys as FeatureKey objects,
 * refusing the file if any key names a different array. The file is a Java serialization stream
 * that holds, in order, a signature string, a version int, a key count, and then, for each key, a
 * key version int, a capability code int, the array world wide name as a byte array and a digest
 * byte array. The constructor captures the target array's identifier. getFeatureKeys then runs
 * decodeKeys, which reads the stream from the start and fills the key array. Any I/O failure is
 * reported with the same invalid-file message.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.Capability;
import zaltevo.v0912api01.symbol.FeatureKey;
import zaltevo.v0912api01.symbol.SAIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;

/******************************************************************************
 * Create and own a FeatureKeyDecoder object so we can read a feature key file.
 *
 * The file must begin with the signature string - spaces and all else.
 *****************************************************************************/
class FeatureKeyDecoder
{
    /**
     * The first object in the file must be a String equal to this value, compared exactly,
     * including case and spaces.
     */
    private static final String SIGNATURE="feature keys";
    private SAIdentifier m_ThisArrayId;
    private File m_File=null;       // Feature key file.
    private FeatureKey[] m_FeatureKeys=null;
    private StorageArrayFacade m_Facade;        // StorageArrayFacade to talk to SAFE


    /**************************************************************************
     * Constructor.
     *
     * @param file File object of the feature key file.
     * @param facade StorageArrayFacade of the target array.
     *************************************************************************/
    public FeatureKeyDecoder(File file, StorageArrayFacade facade)
    {
        m_File = file;
        m_Facade = facade;
        // The target array's identifier is read once, here, so the facade must be non-null. Every
        // key in the file is checked against this identifier.
        m_ThisArrayId =  m_Facade.getStorageArrayInfo().getSafeId();
    }

    /**************************************************************************
     *  Public method for accessing decoded keys.
     *************************************************************************/
    public FeatureKey[] getFeatureKeys() throws Exception{
        // Each call reopens and decodes the whole file and replaces the array from any earlier
        // call.
        decodeKeys();
        return m_FeatureKeys;
    }

    /**************************************************************************
     * Read the key file and decode the data from it.  Exceptions thrown if
     * the file cannot be read or if wrong array.
     *************************************************************************/
    private void  decodeKeys()throws Exception
    {
        int keyVersion=0;
        int capabilityCode=0;
        // Arguments for the world wide name mismatch message: this array's name first, then the
        // name found in the key, both as uppercase hex.
        Object lastParamArray[] = new Object[2];
        try
        {
            Trace.println(15, "Begin reading feature key file data.");
            FileInputStream fin = new FileInputStream(m_File);
            // Only byte arrays ("[B") and Strings may be deserialized. Any other class in the
            // stream throws InvalidClassException, which is an IOException, so the catch below
            // turns it into the invalid-file message.
            ObjectInputStream ois = new ObjectInputStream(fin)
            {
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    if(!name.equals("[B") && !name.equals(String.class.getName()))
                    {
                        throw new InvalidClassException(name,
                            "Unexpected class in feature key file");
                    }
                    return super.resolveClass(desc);
                }
            };
            String testSignature = (String)ois.readObject();
            Trace.printf(15, "Signature = %s", testSignature);
            if(!testSignature.equals(SIGNATURE))
            {
                throw new Exception(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
            }
            // The file version is read only to move past it and trace it. It does not change how
            // the keys are parsed.
            int versionNo = ois.readInt();
            Trace.printf(15, "Version is = %d", new Integer(versionNo));
            int numKeys = ois.readInt();
            Trace.printf(15, "Number of keys = %d", new Integer(numKeys));
            // A count larger than the file's length in bytes cannot be real, because each key
            // takes more than one byte. For example, a 500-byte file that claims 1000 keys is
            // refused before the array is allocated.
            if(numKeys < 0 || numKeys > m_File.length())
            {
                ois.close();
                throw new Exception(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
            }
            m_FeatureKeys  = new FeatureKey[numKeys];
            for(int z=0;z<numKeys;++z)
            {
                Trace.printf(15, "Processing entry number %d.", new Integer(z));
                m_FeatureKeys[z]=new FeatureKey();
                keyVersion = ois.readInt();
                m_FeatureKeys[z].setKeyVersion(keyVersion);
                Trace.printf(15, "Key version is %d.", new Integer(keyVersion));
                capabilityCode = ois.readInt();
                m_FeatureKeys[z].setCapability(new Capability(capabilityCode));
                Trace.printf(15, "Capability code is %d.", new Integer(capabilityCode));
                // Decoding stops at the first key whose array name differs from this array's name,
                // so no partial key list is returned.
                byte[] capableArrayId = (byte[])ois.readObject();
                if(!SamUtilities.areByteArraysEqual(
                        capableArrayId, m_ThisArrayId.getWorldWideName()))
                {
                   lastParamArray[0] = Convert.toHexNoSpaces(
                       m_ThisArrayId.getWorldWideName()).toUpperCase();
                   lastParamArray[1] = Convert.toHexNoSpaces(capableArrayId).toUpperCase();
                   ois.close();
                   throw new Exception(
                       MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"),
                           lastParamArray));

                }
                // The identifier built for the key holds only the world wide name read from the
                // file.
                SAIdentifier sa = new SAIdentifier();
                sa.setWorldWideName(capableArrayId);
                m_FeatureKeys[z].setSaId(sa);
                Trace.printf(15, "Storage array id = %R", capableArrayId);
                // The digest is stored as read. Nothing in this method checks it.
                byte[] theDigest = (byte[])ois.readObject();
                m_FeatureKeys[z].setDigest(theDigest);
                Trace.printf(15, "Digest = %R", theDigest);
            }
            ois.close();
        }
        catch(IOException ex)
        {
            if(Trace.isTracing(79))
            {
                Trace.printf(79,"IOException on read, %o", ex);
            }
            // Only IOExceptions are mapped here. The Exceptions thrown inside the try, for a bad
            // signature, a bad count or a name mismatch, pass through unchanged with their own
            // messages.
            throw new Exception(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
        }
    }
}
