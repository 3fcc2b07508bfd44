package zaltevo.v1084api04.shared;

/**
 * A part of a list item (text, icon, table, etc.)
 */
interface ListItemPart
{
   public void accept(ListItemPartVisitor visitor);
}
