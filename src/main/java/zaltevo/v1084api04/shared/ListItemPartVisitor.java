package zaltevo.v1084api04.shared;

/**
 * Visitor providing methods for operating on different parts of a list item
 */
interface ListItemPartVisitor
{
	public void visit(ListItemTextPart listItemTextPart);
	
	public void visit(ListItemIconPart listItemIconPart);
	
	public void visit(ListItemTablePart listItemTablePart);
}
