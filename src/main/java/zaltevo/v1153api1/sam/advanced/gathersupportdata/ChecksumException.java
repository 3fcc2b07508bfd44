/*
 * Checked exception carrying only a message, constructible only inside this package.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

public class ChecksumException extends Exception
{
    ChecksumException( String msg )
    {
        super( msg );
    }
}
