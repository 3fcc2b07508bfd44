package zaltevo.v1084api04.sam.drivesecurity;

public class UnreadableKeyException extends Exception{

    // If LOCK_KEY_ID is unreadable this value is set
    public static final int LOCK_KEY_ID = 1;

    // If LOCK_KEY is unreadable this value is set
    public static final int ENCRYPTED_LOCK_KEY = 2;

    // The key value read and found to be unreadable
	private int m_KeyType;

    public UnreadableKeyException(int keyType){
        m_KeyType = keyType;
    }

    public String getKeyType(){

        switch(m_KeyType){

            case LOCK_KEY_ID:
                return Resource.getString("XML_LOCK_KEY_ID_TAG");

            case ENCRYPTED_LOCK_KEY:
                return Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG");

            default:
                return "";
        }
    }
}
