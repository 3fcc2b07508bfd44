/*
 * Declares one method, loadRecGuru, taking a boolean notify flag.
 */
package zaltevo.v1153api1.sam.util;

public interface RecoveryGuruProvider {


    public void loadRecGuru(boolean notify);

}
