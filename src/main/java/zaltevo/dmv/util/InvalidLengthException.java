package zaltevo.dmv.util;

/**
 * The <code>InvalidLengthException</code> thrown to signify that the specified length
 * passed as part of an method call is <b>INVALID</b> in its context.
 */
public class InvalidLengthException extends Exception {
    InvalidLengthException(String desc) {
        super(desc);
    }
}
