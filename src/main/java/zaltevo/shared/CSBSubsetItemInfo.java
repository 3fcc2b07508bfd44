/*
 * Read-only view of a subset item's file, id, type, description and priority; comparable.
 */
package zaltevo.shared;

public interface CSBSubsetItemInfo extends Comparable<CSBSubsetItemInfo>
{
    public String getFileName();

    public CSBSubsetItemID getItemID();

    public String getContentType();

    public String getDescription();

    public int getPriority();
}
