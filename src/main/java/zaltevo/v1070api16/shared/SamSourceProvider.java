/*
 * Declares a single-method contract for supplying a storage array name as a string.
 */
package zaltevo.v1070api16.shared;

public interface SamSourceProvider
{
    String getStorageArrayName();
}
