/*
 * Callback interface; an implementation receives each StorageArrayEvent through notify.
 */
package zaltevo.v1084api04.sam.jal;

public interface StorageArrayListener
{
    public void notify( StorageArrayEvent notification );

}
