package zaltevo.v1153api1.shared;

/**
 * Interface for list  item parts.
 */

interface ListItemPart
{
    void accept(ListItemPartVisitor visitor);
}
