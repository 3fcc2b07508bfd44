package zaltevo.v1153api1.shared;

/**
 * Visitor interface for list item parts.
 */

interface ListItemPartVisitor
{
    void visit(ListItemTextPart textPart);
    void visit(ListItemIconPart iconPart);
    void visit(ListItemTablePart tablePart);
}
