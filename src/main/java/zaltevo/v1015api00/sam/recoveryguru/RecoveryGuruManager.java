/*
 * Declares one method, showRecoveryGuru, which takes a boolean named active and is left for
 * implementers to define.
 */
package zaltevo.v1015api00.sam.recoveryguru;

public interface RecoveryGuruManager {
    public abstract void showRecoveryGuru(boolean active);
}
