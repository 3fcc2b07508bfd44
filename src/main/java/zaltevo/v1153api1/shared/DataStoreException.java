package zaltevo.v1153api1.shared;

public class DataStoreException extends Exception {	
	/** This indicates that an unknown error occurred,
      *  from which the client probably cannot recover. */
    public static final int UNKNOWN_ERROR				    =  0;
                           
    /** The DataStore class cannot read the DevicesFile */  
    public static final int NO_READ_PERMISSION			    =  1;
                          
    /** Thrown when the backup fails upon a normal,
      * finalize & dispose backup */                        
    public static final int DEVICE_GRAPH_BACKUP_RESTORE  	=  2;
                         
    /** Serialization or stream problem */                          
    public static final int DEVICE_GRAPH_FILE_ERROR 	    =  3;
                          
    /** Indicates that there was a problem
      * writing the data into the DevictFile */             
    public static final int NO_WRITE_PERMISSION            =  4; 
                         
    /** A NullPointerException was _seen_ */                
    public static final int NULL_POINTER                   =  5;
                             
    /** An error occurred trying to restore a corrupted DataFile */
    public static final int BACKUP_RESTORE_ERROR		    =  6;
                           
    /** This occurred trying to convert to a given class
      * and found a different one at runt ime */            
    public static final int PERSISTENT_DATA_CLASS_MISMATCH =  7;
                          
    /** Thrown when the DataStore is expected to use a given
      * DevicesFile as the name states.*/                   
    public static final int DEVICE_FILE_NOT_FOR_DMV        =  8;
                           
    /** Thrown when reading the data file fails*/                 
    public static final int DEVICE_FILE_READ_ERROR         =  9;
                           
    /** Thrown when User does not write permission for backup file*/                 
    public static final int BACKUP_NO_WRITE_PERMISSION     = 10;
                           
    /** Thrown when User does not write permission for the primary file*/                 
    public static final int DEVICE_FILE_NO_WRITE_PERMISSION= 11;									
    
	/** Thrown when an operation is attempted out of sequence */		
	public static final int INVALID_CALL_SEQUENCE		    = 12;
	
	/** Thrown when the given file does not exist */		
	public static final int GIVEN_FILE_NOT_EXISTS           = 13;
	
	/** Thrown when User does not have read permission for backup file*/
	public static final int BACKUP_NO_READ_PERMISSION       = 14;
	
      /** Thrown directory is null or not valid*/		
    public static final int INVALID_DIRECTORY           	  = 15;
	                                 
    private int m_ErrorCode = UNKNOWN_ERROR;
    
    public DataStoreException(int errCode, String message, Throwable cause) {
        super (message, cause);
        m_ErrorCode = errCode;
    }
    
    public int getErrorCode() {
		return m_ErrorCode;
    }
        
    @Override
    public String toString() {
        StringBuffer retValue = new StringBuffer ("\t" + this.getClass().getName() + "-- Error Code:  ");
		
		switch (m_ErrorCode) {
			case UNKNOWN_ERROR 	: retValue.append("UNKNOWN_ERROR\n");
								  break;
			case NO_READ_PERMISSION: retValue.append("NO_READ_PERMISSION\n");
								  break;
			case DEVICE_GRAPH_BACKUP_RESTORE: retValue.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
								  break;
		    case DEVICE_GRAPH_FILE_ERROR : retValue.append("DEVICE_GRAPH_FILE_ERROR\n");
								  break;
			case NO_WRITE_PERMISSION : retValue.append("NO_WRITE_PERMISSION\n");
								  break;
			case NULL_POINTER: retValue.append("NULL_POINTER\n");
								  break;
			case BACKUP_RESTORE_ERROR: retValue.append("BACKUP_RESTORE_ERROR\n");
								  break;
			case PERSISTENT_DATA_CLASS_MISMATCH: retValue.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
								  break;
			case DEVICE_FILE_NOT_FOR_DMV: retValue.append("DEVICE_FILE_NOT_FOR_DMV\n");
								  break;
			case DEVICE_FILE_READ_ERROR: retValue.append("DEVICE_FILE_READ_ERROR\n");
								  break;
			case BACKUP_NO_WRITE_PERMISSION: retValue.append("BACKUP_NO_WRITE_PERMISSION\n");
								  break;
			case DEVICE_FILE_NO_WRITE_PERMISSION : retValue.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
						    	  break;	
            case INVALID_CALL_SEQUENCE : retValue.append("INVALID_CALL_SEQUENCE\n");
								  break; 
            case GIVEN_FILE_NOT_EXISTS : retValue.append("GIVEN_FILE_NOT_EXISTS\n");
						 	      break;
						 	      
            case INVALID_DIRECTORY : retValue.append("INVALID_DIRECTORY\n");
									break; 	      
						 	      
		    default : retValue.append("INTERNAL ERROR -- UNKNOWN Error type\n");
		}
		
        return retValue.toString();
    }

}
