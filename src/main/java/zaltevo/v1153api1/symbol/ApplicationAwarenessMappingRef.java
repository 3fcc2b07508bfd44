package zaltevo.v1153api1.symbol;

/** A SYMbol reference that denotes an application awareness mapping. */
public class ApplicationAwarenessMappingRef extends SYMbolRef
{
    private static final long serialVersionUID = 1L;

    public ApplicationAwarenessMappingRef () {
        super();
    }

    public ApplicationAwarenessMappingRef (ApplicationAwarenessMappingRef original) {
        super (original);
    }


}  // ApplicationAwarenessMappingRef
