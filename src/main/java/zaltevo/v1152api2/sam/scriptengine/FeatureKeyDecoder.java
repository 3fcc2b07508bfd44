package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.symbol.Capability;
import zaltevo.v1152api2.symbol.Convert;
import zaltevo.v1152api2.symbol.FeatureKey;
import zaltevo.v1152api2.symbol.SAIdentifier;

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

public class FeatureKeyDecoder
{
    /** Number of arguments in the storage array id mismatch message. */
    private static final int ERROR_ARGUMENT_COUNT = 2;
    /**
     * Version two signature.
     */
    private static final String VERSION_TWO_SIGNATURE = "FEATURE KEYS";
    /**
     * Version one signature, only use as fallback.
     */
    private static final String VERSION_ONE_SIGNATURE = "feature keys";
    private static final TraceComponent FEATURE_TRACE = Trace.TRACE_COMPONENTS[58];

    /**
     * Java serialization magic number (used to identify serialized files).
     */
    private static final byte[] PREAMBLE =
    {
        (byte) 0xAC, (byte) 0xED, 0x00, 0x05, 0x74
    };

    /**
     * Version two file version.
     */
    private static final int FILE_VERSION = 2;
    /**
     * Size of the above preamble.
     */
    private static final int PREAMBLE_SIZE = 5;
    /**
     * Size of the unique id from the FeatureKey object in bytes.
     */
    private static final int UNIQUE_ID_SIZE = 16;
    /**
     * Size of the storage array (safe) id in bytes.
     */
    private static final int STORAGE_ARRAY_ID_SIZE = 16;
    /**
     * Size of the digest value.
     */
    private static final int DIGEST_SIZE = 20;

    private SAIdentifier m_ThisArrayId;

    private File m_File;

    /**
     * FeatureKeyDecoder constructor
     *
     * @param file File containing the features keys
     * @param safeID Identifier of the storage array the keys must belong to
     */
    public FeatureKeyDecoder(
        File file,
        SAIdentifier safeID)
    {
        m_File = file;
        m_ThisArrayId = safeID;
    }

    /**
     * Retrieves all feature keys from the key file.
     *
     * @return Array of FeatureKeys.
     * @throws FeatureKeyDecoderException If the file can't be loaded.
     */
    public FeatureKey[] getFeatureKeys() throws FeatureKeyDecoderException
    {
        FeatureKey[] featureKeys = null;
        FileInputStream fileInputStream = null;
        DataInputStream dataInputStream = null;

        try
        {
            fileInputStream = new FileInputStream(m_File);
            dataInputStream = new DataInputStream(fileInputStream);

            if (isVersionTwoKeyFile(dataInputStream))
            {
                featureKeys = decodeVersionTwoKeyFile(dataInputStream);
            }
            else
            {
                featureKeys = decodeVersionOneKeyFile(m_File);
            }

        }
        catch (FeatureKeyDecoderException ex) //Already have message.
        {
            FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", m_File.getName());
            FEATURE_TRACE.printStackTrace(Level.SEVERE, ex);
            throw ex;
        }
        catch (Exception ex)
        {
            FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", m_File.getName());
            FEATURE_TRACE.printStackTrace(Level.SEVERE, ex);
            throw new FeatureKeyDecoderException(
                Resource.getString("SAFE_INVALID_FILE_MESSAGE"), ex);
        }
        finally
        {
            try
            {
                if (fileInputStream != null)
                {
                    fileInputStream.close();
                }

                if (dataInputStream != null)
                {
                    dataInputStream.close();
                }
            }
            catch (IOException e)
            {
                FEATURE_TRACE.println(Level.WARNING, "Error closing input stream");
                FEATURE_TRACE.printStackTrace(Level.WARNING, e);
            }
        }

        return featureKeys;
    }

    /**
     * Detects if the supplied file stream is a version two key file.
     *
     * @param dataInputStream DataInputStream on the key file.
     * @return true if is version two keyfile.
     * @throws IOException An error occurred
     */
    private boolean isVersionTwoKeyFile(DataInputStream dataInputStream)
        throws IOException
    {
        byte[] preamble = new byte[PREAMBLE_SIZE];
        dataInputStream.readFully(preamble);

        if (!Arrays.equals(preamble, PREAMBLE))
        {
            return false;
        }

        String signatureAsString = dataInputStream.readUTF();

        if (!signatureAsString.equals(VERSION_TWO_SIGNATURE))
        {
            return false;
        }
        else
        {
            FEATURE_TRACE.println(Level.INFO, "Signature = {0}", signatureAsString);
        }

        int fileVersion = dataInputStream.readInt();

        if (fileVersion != FILE_VERSION)
        {
            return false;
        }
        else
        {
            FEATURE_TRACE.println(Level.INFO, "Version is = {0}", Integer.toString(fileVersion));
        }

        return true;
    }

    /**
     * Use that data input stream to decode the version two file.
     *
     * @param dataInputStream The stream with an open file.
     * @return FeatureKey array to return.
     * @throws IOException If there is a file error.
     * @throws FeatureKeyDecoderException if there is a processing error.
     */
    private FeatureKey[] decodeVersionTwoKeyFile(DataInputStream dataInputStream)
        throws IOException, FeatureKeyDecoderException
    {
        FeatureKey[] featureKeys = null;
        FEATURE_TRACE.println(Level.FINE, "Begin reading feature keys from version 2 file.");
        int numEntries = dataInputStream.readInt();
        FEATURE_TRACE.println(Level.INFO, "Number of keys = {0}", Integer.toString(numEntries));
        featureKeys = new FeatureKey[numEntries];

        for (int i = 0; i < numEntries; i++)
        {
            FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", Integer.toString(i));
            featureKeys[i] = new FeatureKey();

            //Key version.
            int keyVersion = dataInputStream.readInt();
            featureKeys[i].setKeyVersion(keyVersion);
            FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", Integer.toString(keyVersion));

            //Unique Id.
            byte[] uniqueId = new byte[UNIQUE_ID_SIZE];
            dataInputStream.readFully(uniqueId);
            featureKeys[i].setKeyId(uniqueId);
            FEATURE_TRACE.println(Level.FINE, "Unique ID is {0}.", Trace.bytesToString(uniqueId));

            //Sub model ID.
            int submodelId = dataInputStream.readInt();
            featureKeys[i].setSupportedFeatureBundleId(submodelId);
            FEATURE_TRACE.println(Level.FINE, "Submodel ID is {0}.", Integer.toString(submodelId));

            //capability code.
            int capabilityCode = dataInputStream.readInt();
            featureKeys[i].setCapability(new Capability(capabilityCode));
            FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", Integer.toString(capabilityCode));

            //key limit value.
            int keyCount = dataInputStream.readInt();
            featureKeys[i].setLimit(keyCount);
            FEATURE_TRACE.println(Level.FINE, "Key limit {0}", Integer.toString(keyCount));

            //duration value.
            int duration = dataInputStream.readInt();
            featureKeys[i].setDuration(duration);
            FEATURE_TRACE.println(Level.FINE, "Duration is {0}",  Integer.toString(duration));

            //Storage array id.
            byte[] storageArrayId = new byte[STORAGE_ARRAY_ID_SIZE];
            dataInputStream.readFully(storageArrayId);

            //
            //Check that the storage array id is correct.
            //
            if (!Arrays.equals(storageArrayId, m_ThisArrayId.getWorldWideName()))
            {
                Object[] arguments =
                {
                    Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(),
                    Convert.toHexNoSpaces(storageArrayId).toUpperCase()
                };

                String errorMessage = MessageFormat.format(
                    Resource.getString("SAFE_ENABLE_WWN_MISMATCH"),
                    arguments);
                featureKeys = null;
                throw new FeatureKeyDecoderException(errorMessage);
            }
            SAIdentifier saId = new SAIdentifier();
            saId.setWorldWideName(storageArrayId);
            featureKeys[i].setSaId(saId);
            FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", Trace.bytesToString(storageArrayId));

            //Digest value.
            byte[] digest = new byte[DIGEST_SIZE];
            dataInputStream.readFully(digest);
            featureKeys[i].setDigest(digest);
            FEATURE_TRACE.println(Level.FINE, "Digest = {0}", Trace.bytesToString(digest));
        }

        return featureKeys;
    }

    /**
     * decodeVersionOneKeyFile method
     *
     * @param file File containing feature keys
     * @return A feature key array
     * @throws IOException If file cannot be read or does not exist
     * @throws ClassNotFoundException If a serialized object cannot be resolved
     * @throws FeatureKeyDecoderException If the signature is invalid or a storage array id mismatch occurs.
     */
    private FeatureKey[] decodeVersionOneKeyFile(
        File file)
        throws IOException, ClassNotFoundException, FeatureKeyDecoderException
    {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectStream = null;
        FeatureKey[] featureKeys = null;

        try
        {
            FEATURE_TRACE.println(Level.FINE, "Begin reading version 1 feature key file data.");
            fileInputStream = new FileInputStream(file);
            objectStream = new ObjectInputStream(fileInputStream)
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    if (!name.equals(byte[].class.getName()) && !name.equals(String.class.getName()))
                    {
                        throw new InvalidClassException(name, "Unexpected class in feature key file");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("Unexpected proxy class in feature key file");
                }
            };

            String header = (String)objectStream.readObject();
            FEATURE_TRACE.println(Level.FINE, "Signature = {0}", header);
            if (!header.equals(VERSION_ONE_SIGNATURE))
            {
                throw new FeatureKeyDecoderException(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
            }

            int version = objectStream.readInt();
            FEATURE_TRACE.println(Level.FINE, "Version is = {0}", Integer.toString(version));

            int numEntries = objectStream.readInt();
            FEATURE_TRACE.println(Level.FINE, "Number of keys = {0}", Integer.toString(numEntries));

            featureKeys = new FeatureKey[numEntries];
            for (int i = 0; i < numEntries; i++)
            {
                FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", Integer.toString(i));
                featureKeys[i] = new FeatureKey();

                int keyVersion = objectStream.readInt();
                featureKeys[i].setKeyVersion(keyVersion);
                FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", Integer.toString(keyVersion));

                int capabilityCode = objectStream.readInt();
                featureKeys[i].setCapability(new Capability(capabilityCode));
                FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", Integer.toString(capabilityCode));

                byte[] wwn = (byte[])objectStream.readObject();

                //
                //Check if the storage array id is correct.
                //
                if (!Arrays.equals(wwn, m_ThisArrayId.getWorldWideName()))
                {
                    Object[] arguments =
                    {
                        Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(),
                        Convert.toHexNoSpaces(wwn).toUpperCase()
                    };

                    objectStream.close();

                    throw new FeatureKeyDecoderException(MessageFormat.format(
                        Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), arguments));
                }
                else
                {
                    SAIdentifier saId = new SAIdentifier();
                    saId.setWorldWideName(wwn);
                    featureKeys[i].setSaId(saId);
                    FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", Trace.bytesToString(wwn));
                }

                byte[] digest = (byte[])objectStream.readObject();
                featureKeys[i].setDigest(digest);
                FEATURE_TRACE.println(Level.FINE, "Digest = {0}", Trace.bytesToString(digest));
            }
        }
        finally
        {
            if (objectStream != null)
            {
                objectStream.close();
            }
        }

        return featureKeys;
    }
}
