package zaltevo.v1086api28.sam.util;

/**
 * This is an interface to allow the use of different recovery guru implementations in different
 * dialogs.
 */
public interface RecoveryGuruProvider 
{
    
/**
 * This method (re)loads the recovery guru array for an object.
 *
 * @param doKluct selects how the recovery guru is loaded.
 */
void loadRecGuru(boolean doKluct);

}
