package zaltevo.v1120api13.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

/**
 * The ASUPXHeaderDataHelper has functions to determine DDC
 * related information.
 *
 */
public class ASUPXHeaderDataHelper {
    private static final int BUFFER_SIZE = 1024;
    
    /**
     * Get the ASUP bundle check sum; currently always null.
     * 
     * @return String check sum value
     */
    public static String getASUPBundleCheckSum()
    {
        String checkSum = null;

        return checkSum; 
    }
    
    /**
     * Get controller model name from storage array.
     * 
     * @param saInfo StorageArrayInfo instance
     * 
     * @return String controller model name
     */
    public static String getControllerModelName(StorageArrayInfo saInfo)
    {
        String controllerName = null;
        ControllerInfo[] controllerInfos = saInfo.getControllerInfos();

        if (controllerInfos != null 
        	&& controllerInfos.length > 0
        	&& controllerInfos[0] != null)
        {
            controllerName = controllerInfos[0].getModelName();
        }

        return controllerName; 
    }

    /**
     * Get chassis serial number from storage array.
     * 
     * @param saInfo StorageArrayInfo instance
     * 
     * @return String storage array chassis serial number
     */
    public static String getStorageArrayChassisSerialNumber(StorageArrayInfo saInfo)
    {
        return saInfo.getSaData().getChassisSerialNumber();
    }
    
    /**
     * Generate md5 checksum of a file
     * 
     * @param fileName which needs the md5 checksum to be generated for
     * @return the hexstring of the MD5 checksum
     */
    public static String generateMD5Checksum(String fileName) 
    {
    	byte[] checkSumBytes = null; 
    	String result = "";
    	
    	checkSumBytes = createChecksum(fileName);
    	if (checkSumBytes != null)
    	{
    		result = BytesToHexString.getHexString(checkSumBytes);
    	}
    	return result;
    }
    
    /**
     * Get board sub model id of the first controller
     * @param saInfo StorageArrayInfo instance
     * @return String which represents the board sub model id.
     */
    public static String getBoardSubmodelID(StorageArrayInfo saInfo)
    {
		String boardSubmodelID = null;
		ControllerInfo[] controllerInfos = saInfo.getControllerInfos();

		if (controllerInfos != null 
				&& controllerInfos.length > 0
				&& controllerInfos[0] != null)
		{
			boardSubmodelID = controllerInfos[0].getBoardSubmodelID();
		}

		if (boardSubmodelID != null)
		{
			boardSubmodelID = boardSubmodelID.trim();
		}

		return boardSubmodelID;    	
    }
    
    /**
     * Generate checksum of a file
     * 
     * @param fileName which needs the MD5 checksum to be generated for
     * 
     * @return the byte array representing the MD5 checksum
     */
    private static byte[] createChecksum(String fileName) 
    {
    	InputStream inputStream = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        MessageDigest complete = null;

    	try
    	{
    		inputStream = new FileInputStream(fileName);
            complete = MessageDigest.getInstance("MD5");
            int numRead;

            do 
            {
            	numRead = inputStream.read(buffer);

                if (numRead > 0) 
                {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);


    	}
    	catch ( IOException exception ) {
            Trace.getComponent(79).println( Level.SEVERE, "IOException: Unable to read the file" );
            Trace.getComponent(79).printStackTrace( Level.SEVERE, exception );
            return null;
        }    
        catch ( NoSuchAlgorithmException n ) {
            Trace.getComponent(79).println( Level.SEVERE, "NoSuchAlgorithmException: Unable to generate MD5 checksum" );
            return null;
        }
    	finally
    	{
    		if ( inputStream != null )
			{
				try 
				{
					inputStream.close();
				} 
				catch (IOException e)
				{
					Trace.getComponent(79).println( Level.SEVERE, "IOException: Unable to read the file" );
					return null;
				}
			}
    	}

        return complete.digest();
    }
}
