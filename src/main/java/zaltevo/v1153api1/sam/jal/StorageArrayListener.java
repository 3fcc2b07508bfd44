/*
 * Callback interface that receives each StorageArrayEvent through notify.
 */
package zaltevo.v1153api1.sam.jal;

public interface StorageArrayListener {

    void notify(StorageArrayEvent message);
}
