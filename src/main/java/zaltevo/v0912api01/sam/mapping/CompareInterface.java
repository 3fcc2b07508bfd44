package zaltevo.v0912api01.sam.mapping;

// Interface used for custom sorting
public interface CompareInterface
{
    int compareObjects(Object a, Object b);
}
