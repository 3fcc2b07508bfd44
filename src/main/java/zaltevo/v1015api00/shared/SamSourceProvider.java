/*
 * A single-method contract for objects that report a storage array's name.
 */
package zaltevo.v1015api00.shared;

public interface SamSourceProvider
{
    public String getStorageArrayName();
}
