/*
 * Reads a feature key file written as a sequence of serialized values and turns it into FeatureKey
 * objects bound to the storage array behind the given facade. The constructor takes the array's
 * identifier from the facade once, and getFeatureKeys runs decodeKeys, which reads the file in a
 * fixed order: signature string, format version, key count, then per key a key version, capability
 * code, world wide name bytes and digest bytes. Each key's world wide name must equal this
 * array's, or decoding stops with a mismatch message. Read failures are reported as one generic
 * invalid-file message.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.Capability;
import zaltevo.v0912api03.symbol.FeatureKey;
import zaltevo.v0912api03.symbol.SAIdentifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;

/**
 * Reads the feature keys stored in a feature key file.
 */
class FeatureKeyDecoder 
{
  /**
   * Compared exactly, case included, with the first object read from the file.
   */
  private static final String SIGNATURE = "feature keys" ;
  private File m_File ;
  /**
   * Sized from the count in the file and filled by decodeKeys; each call to getFeatureKeys
   * replaces it.
   */
  private FeatureKey[] m_FeatureKeys ;
  private SAIdentifier m_ThisArrayId ;
  private StorageArrayFacade m_Facade ;
      
  public FeatureKeyDecoder(File f, StorageArrayFacade facade) 
  {
    m_File = f ;
    m_Facade = facade ;
    // Fetched once here, so every key later read is checked against the array this facade pointed
    // to at construction.
    m_ThisArrayId   = m_Facade.getStorageArrayInfo().getSafeId() ;
  }
  
  /**
   * @return zaltevo.v0912api03.symbol.FeatureKey []
   */
  public FeatureKey[] getFeatureKeys() throws Exception 
  {
    // decode keys and return
    decodeKeys() ;
    // The file is reread on every call, so a changed file gives new results.
    return m_FeatureKeys ;
  }
  
  private void decodeKeys() throws Exception 
  {
    SAIdentifier saId ;
    ObjectInputStream iStream ;
    FileInputStream fStream ;
    String signature   ;
    int    version     ;
    int    capability  ;
    int    numberKeys  ;
    byte[] digest      ;
    int    keyVersion  ;
    byte[] wwn         ;
    Object[] args      = new Object[2];
          
    try 
    {
    	Trace.println(15, "Begin reading feature key file data.");
	      fStream = new FileInputStream(m_File);
	      // Only byte arrays ("[B") and String may be resolved; any other class raises
	      // InvalidClassException, an IOException, which the catch below turns into the
	      // invalid-file message.
	      iStream = new ObjectInputStream(fStream)
	      {
	        // the file holds only strings and byte arrays
	        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
	        {
	          String name = desc.getName();
	          if (!"[B".equals(name) && !String.class.getName().equals(name))
	          {
	            throw new InvalidClassException(name, "Unexpected class in feature key file");
	          }
	          return super.resolveClass(desc);
	        }

	        protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
	        {
	          // Proxy classes are refused outright, so no dynamic proxy can be built from the
	          // stream.
	          throw new InvalidClassException("Unexpected proxy class in feature key file");
	        }
	      };
	      
	      // read signature 
	      signature = (String) iStream.readObject();
	      Trace.printf(15,"Signature = %s",signature);
	      // A wrong signature stops reading before any count is trusted.
	      if (!signature.equals(SIGNATURE)) 
	      {
	        throw new Exception(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
	      }
	     
	      // read version
	      version = iStream.readInt() ;
	      Trace.printf(15,"Version is = %d",new Integer(version));
	
	      // read number of keys
	      numberKeys = iStream.readInt() ;
	      Trace.printf(15,"Number of keys = %d", new Integer(numberKeys));
	
	      // allocate entries
	      m_FeatureKeys = new FeatureKey[numberKeys] ;
	      
	      // read each entry
	      for (int i=0; i < numberKeys;i++) 
	      {
	        Trace.printf(15,"Processing entry number %d.", new Integer(i));
	        m_FeatureKeys[i] = new FeatureKey() ;
	        
	        // get key version
	        keyVersion = iStream.readInt() ;
	        m_FeatureKeys[i].setKeyVersion(keyVersion) ;
	        Trace.printf(15,"Key version is %d.",new Integer(keyVersion));
	
	        // get capability
	        capability = iStream.readInt() ;
	        m_FeatureKeys[i].setCapability(new Capability(capability)) ;
	        Trace.printf(15,"Capability code is %d.",new Integer(capability));
	
	        // get world id for this storage array
	        wwn =  (byte []) iStream.readObject() ;
	        // The first entry whose name differs from this array's aborts the whole decode, so no
	        // keys are returned even if earlier entries matched.
	        if (!SamUtilities.areByteArraysEqual(wwn, m_ThisArrayId.getWorldWideName())) 
	        {
	          // Placeholder {0} gets this array's name and {1} the file's, both as uppercase hex
	          // without spaces.
	          args[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(); ;
	          args[1] = Convert.toHexNoSpaces(wwn).toUpperCase();
	          iStream.close() ;
	          throw new Exception(MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args));
	        }
	        
	        // The new identifier carries only the world wide name taken from the file.
	        saId = new SAIdentifier() ;
	        saId .setWorldWideName(wwn) ;
	        m_FeatureKeys[i].setSaId(saId) ;
	        Trace.printf(15,"Storage array id = %R", wwn);
	
	        // get digest
	        digest = (byte []) iStream.readObject() ;
	        m_FeatureKeys[i].setDigest(digest) ;
	        Trace.printf(15,"Digest = %R", digest);
	      }
	      iStream.close() ;
    	} catch (IOException e) 
      {
        if (Trace.isTracing(79))
        {
          Trace.printf(79,"IOException on read, %o",e);
        }
        // Truncated files, rejected classes and other read errors all end here with the same
        // message; the cause is traced only at level 79.
        throw new Exception(Resource.getString("SAFE_INVALID_FILE_MESSAGE")) ;
      }
  }
}
