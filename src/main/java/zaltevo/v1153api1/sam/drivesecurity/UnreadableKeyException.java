package zaltevo.v1153api1.sam.drivesecurity;

    public class UnreadableKeyException extends Exception
    {
        //The key ID which cannot be read
        public static final int LOCK_KEY_ID  = 1;

        //The wrapped lock key which cannot be read
        public static final int ENCRYPTED_LOCK_KEY  = 2;

                //The keyType which cannot be displayed
        private  int        m_KeyType ;

         /**
          * Constructor - Creates an exception that is thrown when the wrapped lock key in the lock key file is corrupted
          *                         
          * @param keyType  The type of key that cannot be displayed
          */
        public UnreadableKeyException( int keyType )
        {
                 m_KeyType  = keyType;
        }
        
        /**
          * getKeyType method - Get the type of key that is unreadable.
          *          
          * @return The name of the key that is cannot be displayed
          */
        public String  getKeyType()
        {
                 switch( m_KeyType )
                 {
                     case LOCK_KEY_ID: 
                          return Resource.getString("XML_LOCK_KEY_ID_TAG");

                     case ENCRYPTED_LOCK_KEY:
                          return Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG");

                      default:
                          break;
               }
               return "";
        }
    }
