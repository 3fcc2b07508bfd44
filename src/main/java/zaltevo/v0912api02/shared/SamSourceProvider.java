package zaltevo.v0912api02.shared;

/**
* This class is implemented if a class besides the JFrame needs to provide the storage
* array information to the called dialog.
*/
public interface SamSourceProvider
{
    /**
    * The name of the array this SAM is associated with, if any, otherwise, null.
    * @return The name of the storage array if one is associated with this dialog, else null.
    */
    public String getStorageArrayName();
}
