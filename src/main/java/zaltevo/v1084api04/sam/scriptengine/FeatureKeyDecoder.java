package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.symbol.Capability;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FeatureKey;
import zaltevo.v1084api04.symbol.SAIdentifier;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * The feature key decoder handles decoding both version 1 and version 2
 * feature key files.
 * 
 * This class only decodes the file and returns the information in FeatureKey
 * objects. It is the responsibility of the caller to validate the data.
 * 
 * Keys issued for a different storage array cause the whole decode to fail.
 */
public class FeatureKeyDecoder
{
    private static final int ERROR_ARGUMENT_COUNT = 2;
    private static final String VERSION_TWO_SIGNATURE = "FEATURE KEYS";
    private static final String VERSION_ONE_SIGNATURE = "feature keys";

    private static final TraceComponent FEATURE_TRACE = Trace.TRACE_COMPONENTS[58];

    // This preamble is part of final two bytes of the stream magic and the
    // stream version. These two pieces of data are the first 5 bytes of the
    // serialized object data.
    private static final byte[] PREAMBLE = new byte[]{(byte) 0xAC, (byte) 0xED, 0x00, 0x05, (byte) 0x74};

    private static final int FILE_VERSION = 2;
    private static final int PREAMBLE_SIZE = 5;
    private static final int UNIQUE_ID_SIZE = 16;
    private static final int STORAGE_ARRAY_ID_SIZE = 16;
    private static final int DIGEST_SIZE = 20;

    private SAIdentifier m_ThisArrayId;
    private File m_File;

    /**
     * Create a FeatureKeyDecoder and pass in the SAIdentifier for the array
     * the feature keys will be for. Feature keys for other arrays will be
     * rejected and not decoded.
     * 
     * @param file The file that holds the feature keys to decode.
     * @param arrayId The SAIdentifier of the array the feature keys will be
     * used on.
     */
    public FeatureKeyDecoder(File file, SAIdentifier arrayId)
    {
        m_File = file;
        m_ThisArrayId = arrayId;
    }

    /**
     * Decode the file and return the feature keys.
     * 
     * If this method returns keys they have not yet been checked for validity.
     * 
     * @return An array of FeatureKeys. If the file does not contain any feature
     * keys the array will be of length zero.
     * 
     * @throws FeatureKeyDecoderException If an error occurs while decoding the
     * feature key file.
     */
    public FeatureKey[] getFeatureKeys() throws FeatureKeyDecoderException
    {
        FileInputStream fis = null;
        DataInputStream dis = null;

        FeatureKey[] keys = null;

        try
        {
            fis = new FileInputStream(m_File);
            dis = new DataInputStream(fis);

            boolean version2 = isVersionTwoKeyFile(dis);

            if(version2)
            {
                keys = decodeVersionTwoKeyFile(dis);
            }
            else
            {
                keys = decodeVersionOneKeyFile(m_File);
            }
        }
        catch(FeatureKeyDecoderException fkde)
        {
            FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", new Object[]{m_File.getName()});
            FEATURE_TRACE.printStackTrace(Level.SEVERE, fkde);

            throw fkde;
        }
        catch(Exception e)
        {
            FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", new Object[]{m_File.getName()});
            FEATURE_TRACE.printStackTrace(Level.SEVERE, e);

            throw new FeatureKeyDecoderException(Resource.getString("SAFE_INVALID_FILE_MESSAGE"), e);
        }
        finally
        {
            try
            {
                if(fis != null)
                {
                    fis.close();
                }

                if(dis != null)
                {
                    dis.close();
                }
            }
            catch(IOException ioe)
            {
                FEATURE_TRACE.println(Level.WARNING, "Error closing input stream", new Object[0]);
                FEATURE_TRACE.printStackTrace(Level.WARNING, ioe);
            }
        }

        return keys;
    }

    /**
     * Determine if the passed in stream is a version two feature key file.
     * 
     * @param dis The DataInputStream to read from.
     * 
     * @return True if the file contains a version two feature key file else
     * false.
     * 
     * @throws IOException If the file cannot be read or is corrupted.
     */
    private boolean isVersionTwoKeyFile(DataInputStream dis) throws IOException
    {
        byte[] preamble = new byte[PREAMBLE_SIZE];
        dis.readFully(preamble);
        if(!Arrays.equals(preamble, PREAMBLE))
        {
            return false;
        }

        String signature = dis.readUTF();
        if(!signature.equals(VERSION_TWO_SIGNATURE))
        {
            // If the signature is not correct, not a version two file.
            return false;
        }

        FEATURE_TRACE.println(Level.INFO, "Signature = {0}", new Object[]{signature});

        int version = dis.readInt();
        if(version != FILE_VERSION)
        {
            // If the version is not supported, not a version two file.
            return false;
        }

        FEATURE_TRACE.println(Level.INFO, "Version is = {0}", new Object[]{Integer.toString(version)});

        return true;
    }

    private FeatureKey[] decodeVersionTwoKeyFile(DataInputStream dis) throws IOException, FeatureKeyDecoderException
    {
        FEATURE_TRACE.println(Level.FINE, "Begin reading feature keys from version 2 file.", new Object[0]);

        int numberOfKeys = dis.readInt();
        FEATURE_TRACE.println(Level.INFO, "Number of keys = {0}", new Object[]{Integer.toString(numberOfKeys)});

        byte[] b;
        FeatureKey[] keys = new FeatureKey[numberOfKeys];

        for(int i = 0; i < numberOfKeys; i++)
        {
            FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", new Object[]{Integer.toString(i)});
            keys[i] = new FeatureKey();

            // Set the key version for the key.
            int keyversion = dis.readInt();
            keys[i].setKeyVersion(keyversion);
            FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", new Object[]{Integer.toString(keyversion)});

            // Set the unique ID for the key.
            b = new byte[UNIQUE_ID_SIZE];
            dis.readFully(b);
            keys[i].setKeyId(b);
            FEATURE_TRACE.println(Level.FINE, "Unique ID is {0}.", new Object[]{Trace.bytesToString(b)});

            // Set the supported feature bundle ID for the key.
            int submodelId = dis.readInt();
            keys[i].setSupportedFeatureBundleId(submodelId);
            FEATURE_TRACE.println(Level.FINE, "Submodel ID is {0}.", new Object[]{Integer.toString(submodelId)});
            
            // Set the capability for the key.
            int capability = dis.readInt();
            keys[i].setCapability(new Capability(capability));
            FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", new Object[]{Integer.toString(capability)});

            // Set the limit for the key.
            int maximumCapacity = dis.readInt();
            keys[i].setLimit(maximumCapacity);
            FEATURE_TRACE.println(Level.FINE, "Key limit {0}", new Object[]{Integer.toString(maximumCapacity)});

            // Set the duration for the key.
            int duration = dis.readInt();
            keys[i].setDuration(duration);
            FEATURE_TRACE.println(Level.FINE, "Duration is {0}", new Object[]{Integer.toString(duration)});

            // Read the storage array ID and compare it against the array
            // this feature enable operation is for.
            b = new byte[STORAGE_ARRAY_ID_SIZE];
            dis.readFully(b);
            if(!Arrays.equals(b, m_ThisArrayId.getWorldWideName()))
            {
                Object[] args = {
                                    Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(),
                                    Convert.toHexNoSpaces(b).toUpperCase()
                };
                String formattedMessage = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args);
                throw new FeatureKeyDecoderException(formattedMessage);
            }
            else
            {
                SAIdentifier arrayId = new SAIdentifier();
                arrayId.setWorldWideName(b);
                keys[i].setSaId(arrayId);
                FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", new Object[]{Trace.bytesToString(b)});

                b = new byte[DIGEST_SIZE];
                dis.readFully(b);
                keys[i].setDigest(b);
                FEATURE_TRACE.println(Level.FINE, "Digest = {0}", new Object[]{Trace.bytesToString(b)});
            }
        }
        return keys;
    }

    private FeatureKey[] decodeVersionOneKeyFile(File keyFile) throws IOException, ClassNotFoundException, FeatureKeyDecoderException
    {
        ObjectInputStream ois = null;
        FileInputStream fis;

        FeatureKey[] keys = null;

        try
        {
            FEATURE_TRACE.println(Level.FINE, "Begin reading version 1 feature key file data.", new Object[0]);

            fis = new FileInputStream(keyFile);
            ois = new ObjectInputStream(fis)
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    // A version 1 file holds only strings, integers and byte arrays.
                    if(!byte[].class.getName().equals(desc.getName()))
                    {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in feature key file");
                    }
                    return super.resolveClass(desc);
                }
            };

            String signature = (String)ois.readObject();
            FEATURE_TRACE.println(Level.FINE, "Signature = {0}", new Object[]{signature});

            if(!signature.equals(VERSION_ONE_SIGNATURE))
            {
                // If the signature is not correct, not a valid feature key file.
                throw new FeatureKeyDecoderException(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
            }

            int version = ois.readInt();
            FEATURE_TRACE.println(Level.FINE, "Version is = {0}", new Object[]{Integer.toString(version)});

            int numberOfKeys = ois.readInt();
            FEATURE_TRACE.println(Level.FINE, "Number of keys = {0}", new Object[]{Integer.toString(numberOfKeys)});

            keys = new FeatureKey[numberOfKeys];

            for(int i = 0; i < numberOfKeys; i++)
            {
                FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", new Object[]{Integer.toString(i)});
                keys[i] = new FeatureKey();

                // Set the key version for this key.
                int ivalue = ois.readInt();
                keys[i].setKeyVersion(ivalue);
                FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", new Object[]{Integer.toString(ivalue)});

                // Set the capability data for this key.
                ivalue = ois.readInt();
                keys[i].setCapability(new Capability(ivalue));
                FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", new Object[]{Integer.toString(ivalue)});

                // Set the storage array ID for this key and compare it
                // against the array this feature enable operation is for.
                byte[] bvalue = (byte[])ois.readObject();
                if(!Arrays.equals(bvalue, m_ThisArrayId.getWorldWideName()))
                {
                    Object[] args = {
                                        Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(),
                                        Convert.toHexNoSpaces(bvalue).toUpperCase()
                    };
                    String formattedMessage = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args);
                    ois.close();
                    throw new FeatureKeyDecoderException(formattedMessage);
                }
                else
                {
                    SAIdentifier ssid = new SAIdentifier();
                    ssid.setWorldWideName(bvalue);
                    keys[i].setSaId(ssid);
                    FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", new Object[]{Trace.bytesToString(bvalue)});

                    // Read and set the digest.
                    bvalue = (byte[])ois.readObject();
                    keys[i].setDigest(bvalue);
                    FEATURE_TRACE.println(Level.FINE, "Digest = {0}", new Object[]{Trace.bytesToString(bvalue)});
                }
            }
        }
        finally
        {
            if(ois != null)
            {
                ois.close();
            }
        }

        return keys;
    }
}
