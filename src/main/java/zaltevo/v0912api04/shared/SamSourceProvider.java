/*
 * Supplies a storage array name, which ParentModalDialog puts into dialog titles.
 */
package zaltevo.v0912api04.shared;

public interface SamSourceProvider
{
  String getStorageArrayName();
}
