package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.BundleKey;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Decode a feature key file into a bundle key.
 */
public class BundleKeyFileDecoder
{
    /**
     * The string that is supposed to appear at the start of the feature key file
     */
    private static final String SIGNATURE = "feature pack";

    /**
     * Name defined in the feature key file
     */
    private String m_Name = "";

    private BundleKey m_BundleKey = null;

    /**
     * Initialize the decoder from a feature key file
     *
     * @param keyFile feature key file
     * @throws BundleKeyException For problems reading key file
     */
    public BundleKeyFileDecoder(File keyFile) throws BundleKeyException
    {
        readBundleKeyFromFile(keyFile);
    }

    /**
     * Gets the bundle key after checking it against the given storage array.
     *
     * @param sai current storage array info
     * @return decoded bundle key
     * @throws BundleKeyException if there was not a match in SA identifiers, or if it did not operate on the
     *                            submodel ID of the current bundle.
     */
    public BundleKey getBundleKey(StorageArrayInfo sai) throws BundleKeyException
    {
        validateBundleKey(m_BundleKey, sai);
        return m_BundleKey;
    }

    /**
     * @return name of the feature bundle as defined in the feature key file.
     */
    public String getBundleName()
    {
        return m_Name;
    }

    /**
     * Read the feature key data from the file
     *
     * @param keyFile .key file to read
     * @return the bundle key
     * @throws BundleKeyException key file unreadable or did not contain the properly signed feature key
     */
    protected BundleKey readBundleKeyFromFile(File keyFile) throws BundleKeyException
    {
        ObjectInputStream input = null;
        int numberOfFiles = 0;
        int keyVersion = 0;

        m_BundleKey = new BundleKey();

        try
        {
            Trace.println(15, "Begin reading feature key file data.");

            FileInputStream fileInput = new FileInputStream(keyFile);
            input = new ObjectInputStream(fileInput)
            {
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    if (!"[B".equals(name) && !String.class.getName().equals(name))
                    {
                        throw new InvalidClassException(name, "Unexpected class in feature key file");
                    }
                    return super.resolveClass(desc);
                }

                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
                {
                    throw new InvalidClassException("Unexpected proxy class in feature key file");
                }
            };

            String signatureCheck = (String) input.readObject();
            Trace.printf(15, "Signature = %s", signatureCheck);
            if (signatureCheck.equals(SIGNATURE) == false)
            {
                throw new BundleKeyException(0);
            }
            int version = input.readInt();
            Trace.printf(15, "Version is = %d", new Integer(version));
            m_BundleKey.setKeyVersion(version);

            numberOfFiles = input.readInt();
            Trace.printf(15, "Number of keys in file is %d.", new Integer(numberOfFiles));

            if (numberOfFiles != 1)
            {
                Trace.println(79,
                        "ScriptEngine: the bundle key file had more than one key," +
                                " but we are only reading the first one.");
            }

            // only the first key in the file is read
            keyVersion = input.readInt();
            Trace.printf(15, "Key Version is = %d", new Integer(keyVersion));
            m_BundleKey.setKeyVersion(keyVersion);

            // source submodel id - submodel id of the feature pack
            int sourceSubmodelId = input.readInt();
            m_BundleKey.setSourceSubmodelId(Integer.toString(sourceSubmodelId));
            Trace.printf(15, "Source submodel ID = %d", new Integer(sourceSubmodelId));

            int targetSubmodelId = input.readInt();
            m_BundleKey.setTargetSubmodelId(Integer.toString(targetSubmodelId));
            Trace.printf(15, "Target submodel ID = %d", new Integer(targetSubmodelId));

            m_Name = (String) input.readObject();
            Trace.printf(15, "Bundle name defined in file is %s", m_Name);

            byte[] wwn = (byte[]) input.readObject();
            SAIdentifier said = new SAIdentifier();
            said.setWorldWideName(wwn);
            m_BundleKey.setSaId(said);
            Trace.printf(15, "Storage array id = %R", wwn);

            byte[] code = (byte[]) input.readObject();
            m_BundleKey.setDigest(code);
            Trace.printf(15, "Digest = %R", code);

        }
        catch (Exception ex)
        {
            if (Trace.isTracing(79))
            {
                Trace.printf(79, "Exception on read, %o", ex);
                Trace.printStackTrace(79, ex);
            }
            throw new BundleKeyException(0);
        }
        finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException e)
                {
                    Trace.println(79, "Error closing object input stream");
                    Trace.printStackTrace(79, e);
                }
            }
        }

        return m_BundleKey;
    }


    /**
     * Ensures that the bundle key matches the currently connected system, and that the feature pack in the bundle is
     * correct for this submodel ID.
     *
     * @param key bundle key
     * @param sai       storage array info
     * @throws BundleKeyException if the key belongs to another storage array or another submodel
     */
    private static void validateBundleKey(BundleKey key, StorageArrayInfo sai) throws BundleKeyException
    {
        // key was made for a different storage array
        if (SamUtilities.areByteArraysEqual(key.getSaId().getWorldWideName(),
                sai.getSafeId().getWorldWideName()) == false)
        {
            throw new BundleKeyException(2,
                    Convert.toHexNoSpaces(key.getSaId().getWorldWideName()).toUpperCase(),
                    Convert.toHexNoSpaces(sai.getSafeId().getWorldWideName()).toUpperCase());
        }
        // key was made for a different submodel
        if (key.getSourceSubmodelId().equals(sai.getFeatureBundle().getBundleSubmodelId()) == false)
        {
            throw new BundleKeyException(1, key.getSourceSubmodelId(),
                    sai.getFeatureBundle().getBundleSubmodelId());
        }
    }


}
