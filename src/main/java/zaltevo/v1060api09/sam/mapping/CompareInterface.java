package zaltevo.v1060api09.sam.mapping;

public interface CompareInterface {

    public abstract int compareObjects(Object obj, Object obj1);
}
