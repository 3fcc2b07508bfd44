/*
 * Callback interface whose single method receives a StorageArrayEvent.
 */
package zaltevo.v0912api01.sam.jal;

public interface StorageArrayListener {
    public void notify(StorageArrayEvent storageArrayEvent);
} // interface StorageArrayListener
