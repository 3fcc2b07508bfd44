package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.Capability;
import zaltevo.v0912api02.symbol.FeatureKey;
import zaltevo.v0912api02.symbol.SAIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;

/**
 * Decodes feature keys.
 */
class FeatureKeyDecoder
{

  // Static constants
  private static final String SIGNATURE   = "feature keys";

  // Member data
  private FeatureKey[]    m_FeatureKeys;
  private SAIdentifier    m_ThisArrayId;
  private File            m_File;
  private StorageArrayFacade  m_Facade;

  /**
   * Constructor
   * @param file File object for data.
   * @param facade Storage array facade object.
   */
  public FeatureKeyDecoder(File file, StorageArrayFacade facade)
  {
    m_File    = file;
    m_Facade    = facade;
    m_ThisArrayId = m_Facade.getStorageArrayInfo().
                  getSafeId();
  }

  /**
   * Return the feature keys.
   * @return The feature keys.
   * @exception Exception Upon any error encountered.
   */
  public FeatureKey[] getFeatureKeys()
    throws Exception
  {
    // Decode the keys into an array
    decodeKeys();

    // Return the keys
    return m_FeatureKeys;
  }

  //  decode the data into an array of FeatureKey
  private void decodeKeys() throws Exception
  {
    int numKeys       = 0;
    int i       = 0;
    Object args[]     = new Object[2];

    try
    {
      // Open the input stream
      Trace.println(15, "Begin reading feature key file data." );
      FileInputStream fin = new FileInputStream(m_File);
      ObjectInputStream objectIn = new ObjectInputStream(fin)
      {
        // The file holds only strings, ints and byte arrays
        protected Class resolveClass(ObjectStreamClass desc)
          throws IOException, ClassNotFoundException
        {
          String name = desc.getName();
          if (!name.equals("[B") && !name.equals("java.lang.String"))
            throw new InvalidClassException(name,
              "Unexpected class in feature key file");
          return super.resolveClass(desc);
        }
      };


      // Read the signature
      String sig = (String)objectIn.readObject();
      Trace.printf(15, "Signature = %s", sig );
      if (!sig.equals(SIGNATURE))
        throw new Exception(Resource.getString(
          "SAFE_INVALID_FILE_MESSAGE" ));

      // Read the version
      int version = objectIn.readInt();
      Trace.printf(15, "Version is = %d", new Integer(version) );

      // Get the number of keys
      numKeys = objectIn.readInt();
      Trace.printf(15, "Number of keys = %d", new Integer(numKeys) );

      m_FeatureKeys = new FeatureKey[numKeys];

      // Now process the entries
      for (i = 0; i < numKeys; i++)
      {
        Trace.printf(15, "Processing entry number %d.", new Integer(i) );
        m_FeatureKeys[i] = new FeatureKey();

        // Key version
        int keyVersion = objectIn.readInt();
        m_FeatureKeys[i].setKeyVersion(keyVersion);
        Trace.printf(15, "Key version is %d.", new Integer(keyVersion) );

        // Capability
        int capCode = objectIn.readInt();
        m_FeatureKeys[i].setCapability(new Capability(capCode));
        Trace.printf(15, "Capability code is %d.", new Integer(capCode) );

        // Storage array Id; must match this array's world wide name
        byte[] wwName = (byte [])objectIn.readObject();
        if (!SamUtilities.areByteArraysEqual(wwName, m_ThisArrayId.getWorldWideName() ))
        {
          args[0] = Convert.toHexNoSpaces(
                  m_ThisArrayId.getWorldWideName()).
                  toUpperCase();
          args[1] = Convert.toHexNoSpaces(wwName).toUpperCase();

          objectIn.close();
          throw new Exception(MessageFormat.format(
              Resource.getString(
                  "SAFE_ENABLE_WWN_MISMATCH" ),
              args));
        }
        SAIdentifier id = new SAIdentifier();
        id.setWorldWideName(wwName);
        m_FeatureKeys[i].setSaId(id);
        Trace.printf(15, "Storage array id = %R", wwName );

        // Digest
        byte[] digest = (byte [])objectIn.readObject();
        m_FeatureKeys[i].setDigest(digest);
        Trace.printf(15, "Digest = %R", digest );
      }

      // Finished with the input stream
      objectIn.close();
    }
    catch (IOException exception)
    {
      // Handle error on read
      if (Trace.isTracing(79))
        Trace.printf(79, "IOException on read, %o", exception);

      throw new Exception(
          Resource.getString( "SAFE_INVALID_FILE_MESSAGE" ));
    }
  }
}
