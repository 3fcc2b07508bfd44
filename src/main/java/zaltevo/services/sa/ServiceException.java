package zaltevo.services.sa;

import java.text.MessageFormat;

/**
 * Thrown when a problem occurs when looking up a DeviceCoupler using the
 *  ServiceBroker interface
 *
 */
public class ServiceException extends Exception {  
  
  // Errors related with names
  final static public int SERVICE_TYPE_UNKNOWN                              = 0;
  final static public int SERVICE_NON_UNIQUE_SA_NAME                        = 1;
  final static public int SERVICE_SA_NAME_NOT_FOUND                         = 2;
  final static public int SERVICE_NO_MANAGEMENT_CLASS_ARRAY_NAME            = 3;
  final static public int SERVICE_MANAGEMENT_APP_CREATION_ERROR_ARRAY_NAME  = 4;
  
  // Errors related with WWN
  final static public int SERVICE_SA_WWN_NOT_FOUND                          = 5;
  final static public int SERVICE_NO_MANAGEMENT_CLASS_ARRAY_WWN             = 6;
  final static public int SERVICE_MANAGEMENT_APP_CREATION_ERROR_ARRAY_WWN   = 7;
  final static public int SERVICE_INVALID_ARRAY_WWN                         = 8;
    
  private       int         m_ErrorCode = SERVICE_TYPE_UNKNOWN;
  private       String      m_Array = "";  //either array name or array serial number     
  private       Object[]    m_OneArgument  = new Object[1];  
  
  /**
   * Default Constructor
   */
  public ServiceException() {
    
  }
  
  /**
   * Constructor
   * @param errorCode - Indicates the type of error occured
   * @param array - String containing the Storage Array name or serial number 
   *                that caused the error.
   */
  public ServiceException(int errorCode, String array) { 
    m_ErrorCode = errorCode; 
    m_Array = array; 
  }
   
  /**
   * Getter for retrieving the error code
   * @return error Code
   */
  public int getErrorCode() { 
    return m_ErrorCode;
  }
  
  /** 
   * getMessage Get the detailed message associated with the Exception
   * 
   * @return detailed message associated with the exception
   * 
   */
  @Override
  public String getMessage() {
    String errorString = null;
    
    m_OneArgument[0] = m_Array;
    // localize error string
    switch(m_ErrorCode) {
      case SERVICE_NON_UNIQUE_SA_NAME:
        errorString = MessageFormat.format(Resource
            .getString("NON_UNIQUE_SA_NAME_IN_CONFIG_FILES"), m_OneArgument);
        break;
      case SERVICE_SA_NAME_NOT_FOUND:
        errorString = MessageFormat.format(Resource
            .getString("SA_NAME_NOT_IN_CONFIG_FILES"), m_OneArgument);
        break;
      case SERVICE_NO_MANAGEMENT_CLASS_ARRAY_NAME:
        errorString = MessageFormat
            .format(Resource.getString("NO_MANAGEMENT_CLASS_ARRAY_NAME"),
                m_OneArgument);
        break;
      case SERVICE_MANAGEMENT_APP_CREATION_ERROR_ARRAY_NAME:
        errorString = MessageFormat.format(Resource
            .getString("MANAGEMENT_APP_CREATION_ERROR_ARRAY_NAME"),
          m_OneArgument);
        break;
      case SERVICE_SA_WWN_NOT_FOUND:
        errorString = MessageFormat.format(Resource
            .getString("SA_WWN_NOT_IN_CONFIG_FILES"), m_OneArgument);
        break;
      case SERVICE_NO_MANAGEMENT_CLASS_ARRAY_WWN:
        errorString = MessageFormat
            .format(Resource.getString("NO_MANAGEMENT_CLASS_ARRAY_WWN"),
                m_OneArgument);
        break;
      case SERVICE_MANAGEMENT_APP_CREATION_ERROR_ARRAY_WWN:
        errorString = MessageFormat.format(Resource
            .getString("MANAGEMENT_APP_CREATION_ERROR_ARRAY_WWN"), 
          m_OneArgument);
        break;
      case SERVICE_INVALID_ARRAY_WWN:
        errorString = MessageFormat.format(Resource
          .getString("INVALID_ARRAY_WWN"), m_OneArgument);
        break;
      default:
        errorString = MessageFormat.format(Resource
          .getString("SE_UNKNOWN_ERROR"), m_OneArgument);
        break;
    } 
    return errorString;
  }

}
