package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * <code>FeatureKeyDecoder</code> is a class that will decode the contents of a file containing feature keys.
 * 
 * This class is responsible for decoding feature keys files.  It is able to decode files written in both the "old"
 * format (version 1) as well as the "new" format (version 2).
 * 
 * !CAUTION! If you change the format for the feature key file, you are required to also change the decoding logic here.
 *
 */
public class FeatureKeyDecoder
{
	private static final int ERROR_ARGUMENT_COUNT = 2;
	//signatures and version numbers
	private static final String VERSION_TWO_SIGNATURE = "FEATURE KEYS";
	private static final String VERSION_ONE_SIGNATURE = "feature keys";
	private static final TraceComponent FEATURE_TRACE = Trace.TRACE_COMPONENTS[58];
	
	private static final byte[] PREAMBLE = { (byte)0xac, (byte)0xed,          // stream magic
											 (byte)0x00, (byte)0x05,         // stream version
											 (byte)0x74 };                   // TC_STRING - type code of a string
	
	private static final int FILE_VERSION = 2;
	private static final int PREAMBLE_SIZE = 5;
	private static final int UNIQUE_ID_SIZE = 16;
	private static final int STORAGE_ARRAY_ID_SIZE = 16;
	private static final int DIGEST_SIZE = 20;
	
	private SAIdentifier m_ThisArrayId;
	private File m_File;

	/**
	 * Creates a new instance of FeatureKeyDecoder
	 */
	public FeatureKeyDecoder(File file, SAIdentifier thisArray)
	{
		m_File = file;
		m_ThisArrayId = thisArray;
	}			
	
	/**
	 * Method decodes the feature keys from the file and returns a FeatureKey object that contains the feature key data.
	 * 
	 * @return FeatureKey objects that contains the feature key data.
	 */
	public FeatureKey[] getFeatureKeys() throws FeatureKeyDecoderException
	{
		//
		// Decode the feature keys based on the version.
		//
		FeatureKey[] featureKeys = new FeatureKey[0];
		FileInputStream input = null;
		DataInputStream dataInput = null;
		try
		{
			input = new FileInputStream(m_File);					
			dataInput = new DataInputStream(input);
			if(isVersionTwoKeyFile(dataInput))
			{
				// Use the version two decoder.
				featureKeys = decodeVersionTwoKeyFile(dataInput);
			}
			else
			{
				// Use the version one decoder when it is not a version 2 file.
				featureKeys = decodeVersionOneKeyFile(m_File);
			}
		}
	    catch (FeatureKeyDecoderException exc)
		{
	    	FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", m_File.getName());
			FEATURE_TRACE.printStackTrace(Level.SEVERE, exc);
			
			// Propagate the exception.
			throw exc;
		}	
	    catch (Exception exc)
	    {	    	
	    	FEATURE_TRACE.println(Level.SEVERE, "Exception on the file = {0}", m_File.getName());
			FEATURE_TRACE.printStackTrace(Level.SEVERE, exc);
			throw new FeatureKeyDecoderException(Resource.getString("SAFE_INVALID_FILE_MESSAGE"), exc);
	    }
		finally
		{
			try
			{
				if(input != null)
				{
					input.close();
				}
				if(dataInput != null)
				{
					dataInput.close();
				}
			}
			catch (IOException ioe)
			{
				FEATURE_TRACE.println(Level.WARNING, "Error closing input stream");
				FEATURE_TRACE.printStackTrace(Level.WARNING, ioe);
			}
		}
		
		return featureKeys;
	} // getFeatureKeys().
	
	/**
	 * Method will examine the input stream and determine if it is a version two key file.
	 * @param dataInput The input stream to examine.
	 * @return true if it is a version two key file, false otherwise.
	 */
	private boolean isVersionTwoKeyFile(DataInputStream dataInput) throws IOException
	{
		// Read the preamble.
		byte[] preamble = new byte[PREAMBLE_SIZE];
		dataInput.readFully(preamble);
		if(!Arrays.equals(preamble, PREAMBLE))
		{
			return false;
		}
		
		// Read the signature.
		String signatureAsString = dataInput.readUTF();
		if(!signatureAsString.equals(VERSION_TWO_SIGNATURE))
		{
			return false;
		}
		else
		{
			FEATURE_TRACE.println(Level.INFO, "Signature = {0}", signatureAsString);
		}
		
		// Read the version.
		int fileVersion = dataInput.readInt();
		if(fileVersion != FILE_VERSION)
		{
			return false;
		}
		else
		{
			FEATURE_TRACE.println(Level.INFO, "Version is = {0}", Integer.toString(fileVersion));
			return true;
		}
	}
	
	/**
	 * Method will decode a version two feature key file.
	 * 
	 * @param dataInput The input stream of the feature key file.
	 * @throws IOException if there is a problem reading the stream.
	 * @throws FeatureKeyDecoderException in case the array ids do not match.
	 */
	private FeatureKey[] decodeVersionTwoKeyFile(DataInputStream dataInput) throws IOException, FeatureKeyDecoderException
	{
		FEATURE_TRACE.println(Level.FINE, "Begin reading feature keys from version 2 file.");
		// Read the number of feature keys.
		int numberOfFeatureKeys = dataInput.readInt();
		FEATURE_TRACE.println(Level.INFO, "Number of keys = {0}", Integer.toString(numberOfFeatureKeys));
		FeatureKey[] featureKeys = new FeatureKey[numberOfFeatureKeys];
		
		// Read each feature key entry.
        for (int i = 0; i < numberOfFeatureKeys; i++) 
		{	
        	FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", Integer.toString(i));
        	
        	// Create a temporary feature key object.
        	FeatureKey featureKey = new FeatureKey();
        	
        	// Read key version.
        	int keyVersion = dataInput.readInt();
        	featureKey.setKeyVersion(keyVersion);
        	FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", Integer.toString(keyVersion));
        	
        	// Read unique ID.
        	byte[] uniqueId = new byte[UNIQUE_ID_SIZE];
        	dataInput.readFully(uniqueId);
        	featureKey.setKeyId(uniqueId);
        	FEATURE_TRACE.println(Level.FINE, "Unique ID is {0}.", Trace.bytesToString(uniqueId));
        	
        	// Read the submodel ID.
        	int submodelId = dataInput.readInt();
        	featureKey.setSupportedFeatureBundleId(submodelId);
        	FEATURE_TRACE.println(Level.FINE, "Submodel ID is {0}.", Integer.toString(submodelId));
        	
        	// Read the capability code.
        	int capabilityCode = dataInput.readInt();
        	featureKey.setCapability(new Capability(capabilityCode));
        	FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", Integer.toString(capabilityCode));
        	
        	// Read the key limit.
        	int keyLimit = dataInput.readInt();
        	featureKey.setLimit(keyLimit);
        	FEATURE_TRACE.println(Level.FINE, "Key limit {0}", Integer.toString(keyLimit));
        	
        	// Read the duration.
        	int duration = dataInput.readInt();
        	featureKey.setDuration(duration);
        	FEATURE_TRACE.println(Level.FINE, "Duration is {0}", Integer.toString(duration));
        	
        	// Read the storage array id.
        	byte[] storageAryId = new byte[STORAGE_ARRAY_ID_SIZE];
        	dataInput.readFully(storageAryId);
        	// Compare the storage array id with the current one.
        	if (!Arrays.equals(storageAryId, m_ThisArrayId.getWorldWideName()))
           	{
        		Object[] args = {Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(), Convert.toHexNoSpaces(storageAryId).toUpperCase()};
        		String incorrectNvsraMsg = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args);
        		featureKeys = null;
	            throw new FeatureKeyDecoderException(incorrectNvsraMsg);
	        }
        	
        	// Update feature key object only after the array id is verified.
        	SAIdentifier saId = new SAIdentifier();
        	saId.setWorldWideName(storageAryId);
        	featureKey.setSaId(saId);
        	FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", Trace.bytesToString(storageAryId));
        	
        	// Read the digest.
        	byte[] digest = new byte[DIGEST_SIZE];
        	dataInput.readFully(digest);
        	featureKey.setDigest(digest);
        	FEATURE_TRACE.println(Level.FINE, "Digest = {0}", Trace.bytesToString(digest));
        	
        	// Update the corresponding position.
        	featureKeys[i] = featureKey;
			
		} // for(...
        
		return featureKeys;
	}
	
	/**
	 * Method will decode a version one feature key file.
	 * 
	 * @param file is the file path for the feature key file.
	 */
	private FeatureKey[] decodeVersionOneKeyFile(File file)
	throws IOException, ClassNotFoundException, FeatureKeyDecoderException
	{
		FileInputStream input = null;
		ObjectInputStream objectInput = null;
		FeatureKey[] featureKeys = new FeatureKey[0];
        try
        {
        	FEATURE_TRACE.println(Level.FINE, "Begin reading version 1 feature key file data.");
        	// Open the file as an input stream.
        	input = new FileInputStream(file);    		
        	objectInput = createKeyFileObjectStream(input);
        	
        	// Read the file signature.
        	String signature = (String)objectInput.readObject();
        	FEATURE_TRACE.println(Level.FINE, "Signature = {0}", signature);
            if (!signature.equals(VERSION_ONE_SIGNATURE))             
	        {                                                         
	        	// Invalid file.
	            throw new FeatureKeyDecoderException(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
	        }                                                         
	        
            // Read and store the file version.
            int fileVersion = objectInput.readInt();
            FEATURE_TRACE.println(Level.FINE, "Version is = {0}", Integer.toString(fileVersion));

            // Read and store the number of keys. 
            int numberOfFeatureKeys = objectInput.readInt();
        	FEATURE_TRACE.println(Level.FINE, "Number of keys = {0}", Integer.toString(numberOfFeatureKeys));
    		featureKeys = new FeatureKey[numberOfFeatureKeys];
            
            // Read each feature key entry.
            for (int i = 0; i < numberOfFeatureKeys; i++) 
    		{    
            	FEATURE_TRACE.println(Level.FINE, "Processing entry number {0}.", Integer.toString(i));
            	// Create a temporary feature key object.
            	FeatureKey featureKey = new FeatureKey();
            	
            	// Read the key version.
            	int keyVersion = objectInput.readInt();
            	featureKey.setKeyVersion(keyVersion);
            	FEATURE_TRACE.println(Level.FINE, "Key version is {0}.", Integer.toString(keyVersion));
            	
            	// Read the capability code.
            	int capabilityCode = objectInput.readInt();
            	featureKey.setCapability(new Capability(capabilityCode));
            	FEATURE_TRACE.println(Level.FINE, "Capability code is {0}.", Integer.toString(capabilityCode));
            	
            	// Read the storage array id.
            	byte[] storageAryId = (byte[])objectInput.readObject();
            	// compare the storage array id with the current one. 
	            if (!Arrays.equals(storageAryId, m_ThisArrayId.getWorldWideName()))
	            {
	            	Object[] args = {Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase(), Convert.toHexNoSpaces(storageAryId).toUpperCase()};
	        		String incorrectNvsraMsg = MessageFormat.format(Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args);
	        		objectInput.close();
	                throw new FeatureKeyDecoderException(incorrectNvsraMsg);
	            }
	            
	            // Update feature key object only after the array id is verified.
            	SAIdentifier saId = new SAIdentifier();
            	saId.setWorldWideName(storageAryId);
            	featureKey.setSaId(saId);
            	FEATURE_TRACE.println(Level.FINE, "Storage array id = {0}", Trace.bytesToString(storageAryId));
            	
            	// Read the digest.
            	byte[] digest = (byte[])objectInput.readObject();
            	featureKey.setDigest(digest);
            	FEATURE_TRACE.println(Level.FINE, "Digest = {0}", Trace.bytesToString(digest));
            	
            	// Update the corresponding position.
            	featureKeys[i] = featureKey;
            	            	
    		} // for(...
        }
		finally
		{
			if(objectInput != null)
			{
				objectInput.close();
			}
			else if(input != null)
			{
				// The object stream could not be created over the file.
				input.close();
			}
		}
		
		return featureKeys;
	} // decodeVersionOneKeyFile(File).
	
	/**
	 * Creates an object stream over a version one feature key file that only resolves the
	 * classes stored in that format (strings and byte arrays).
	 * 
	 * @param input The input stream of the feature key file.
	 * @return The object input stream.
	 * @throws IOException if the stream header cannot be read.
	 */
	private static ObjectInputStream createKeyFileObjectStream(InputStream input) throws IOException
	{
		return new ObjectInputStream(input)
		{
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
			{
				if (!byte[].class.getName().equals(desc.getName()))
				{
					throw new InvalidClassException(desc.getName(), "Unexpected class in feature key file");
				}
				return super.resolveClass(desc);
			}
			
			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
			{
				throw new InvalidClassException("Unexpected proxy class in feature key file");
			}
		};
	}
	
} // class FeatureKeyDecoder.
