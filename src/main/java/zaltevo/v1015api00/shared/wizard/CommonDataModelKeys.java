package zaltevo.v1015api00.shared.wizard;

/**
 * <code>CommonDataModelKeys</code> is a collection of keys for data model maps
 * that are used by many classes.
 */
public interface CommonDataModelKeys
{
    /** <code>StorageArrayInfo</code> key for data model map. */
    public static final String STORAGE_ARRAY_INFO = "storage array info";
}
