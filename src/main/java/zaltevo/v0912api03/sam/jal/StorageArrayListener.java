package zaltevo.v0912api03.sam.jal;

/**
 * Implementers receive StorageArrayEvent objects through notify.
 */
public interface StorageArrayListener
{
	public void notify(StorageArrayEvent event);
}
