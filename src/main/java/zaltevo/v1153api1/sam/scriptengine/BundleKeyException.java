package zaltevo.v1153api1.sam.scriptengine;

/**
 * The exception class for storing the information of errors occurred during
 * firmware-bundle downloading.
 * <p>The errors include corruption of the file, a mismatched submodel value,
 * or a mismatched SAId value.
 * <p>For the submodel and SAId errors, the exception records the information
 * of the incompatible values, so the software can report these information to
 * clients.
 */
public class BundleKeyException extends Exception
{
   /**
    * An exception occurred when downloading a firmware bundle with a corrupted
    * key header file.
    */
   public static final int CORRUPTED_FILE_ERROR = 0;

    /**
    * An exception occurred when downloading a firmware bundle with a 
    * mismatched submodel value.
    */
   public static final int SUBMODEL_MISMATCHED_ERROR = 1;

    /**
    * An exception occurred when downloading a firmware bundle with a 
    * mismatched SAId value.
    */
   public static final int SAID_MISMATCHED_ERROR = 2;

   /**
    * The value in the key file.  This value either is the submodel value or
    * the SAId value, depending on the type of exception thrown.
    */
   private String m_ValueInFile = "";

   /**
    * The current value for the current storage array.  This value either is
    * the submodel value or the SAId value, depending on the type of exception
    * thrown.
    */
   private String m_CurrentValue = "";

   /**
    * The exception type, including corrupted file, SAId mismatched error and
    * submodel mismatched error.
    */
   private int m_Type = 0;


   /**
    * An exception for storing the information of errors occurred during
    * firmware-bundle downloading.
    * <p>After creating the exception object, see the description of the value
    * returned from {@link #getType()} to know what the exception type is.
    * There are 3 types of exception:
    * <ul><li>{@link #CORRUPTED_FILE_ERROR}.</li>
    *     <li>{@link #SAID_MISMATCHED_ERROR}.</li>
    *     <li>{@link #SUBMODEL_MISMATCHED_ERROR}.</li>
    * </ul>
    * @param p_Type   The type of the exception.
    * @param p_ValueInFile The value read from the key file.
    * @param p_CurrentValue The expected value for the current storage array.
    */
   public BundleKeyException(int p_Type, String p_ValueInFile, String p_CurrentValue)
   {
      m_Type = p_Type;
      m_ValueInFile = p_ValueInFile;
      m_CurrentValue = p_CurrentValue;
   }

   /**
    * An exception for storing the information of errors occurred during
    * firmware-bundle downloading.
    * <p>After creating the exception object, see the description of the value
    * returned from {@link #getType()} to know what the exception type is.
    * There are 3 types of exception:
    * <ul><li>{@link #CORRUPTED_FILE_ERROR}.</li>
    *     <li>{@link #SAID_MISMATCHED_ERROR}.</li>
    *     <li>{@link #SUBMODEL_MISMATCHED_ERROR}.</li>
    * </ul>
    * @param p_Type   The type of the exception.
    */
   public BundleKeyException(int p_Type)
   {
      this(p_Type, "", "");
   }

   /**
    * Gets the value read from the key file.
    * @return the value read from the key file.
    */
   public String getValueInFile()
   {
      return m_ValueInFile;
   }

   /**
    * Gets the exception type.
    * @return the exception type.
    */
   public int getType()
   {
      return m_Type;
   }

   /**
    * Gets the expected value for the current storage array.
    * @return the expected value for the current storage array.
    */
   public String getCurrentValue()
   {
      return m_CurrentValue;
   }
}
