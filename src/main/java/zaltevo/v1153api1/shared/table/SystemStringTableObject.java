/*
 * Public base for table objects that display a precomputed string.
 */
package zaltevo.v1153api1.shared.table;

public abstract class SystemStringTableObject extends StringTableObject
{
    public SystemStringTableObject( String value )
    {
        super( value );
    }
}
