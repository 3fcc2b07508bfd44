/*
 * Declares a single shared string constant, reachable by qualified name or by implementing this
 * interface.
 */
package zaltevo.v1153api1.shared.wizard;

public interface CommonDataModelKeys
{
    public static final String STORAGE_ARRAY_INFO = "storage array info";    
}
