/*
 * Callback interface through which StorageArrayEvent notifications are delivered.
 */
package zaltevo.v0914api00.sam.jal;

public interface StorageArrayListener {

  public void notify( StorageArrayEvent storageArrayEvent );

}

// EOF: StorageArrayListener.java
