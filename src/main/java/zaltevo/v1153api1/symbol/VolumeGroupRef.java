/*
 * Adds no fields or behavior to SYMbolRef; its copy constructor simply delegates there.
 */
package zaltevo.v1153api1.symbol;

public class VolumeGroupRef extends SYMbolRef
{
    private static final long
            serialVersionUID = 1L;

    public VolumeGroupRef()
    {
    }

    public VolumeGroupRef( VolumeGroupRef original )
    {
        super( original );
    }
}
