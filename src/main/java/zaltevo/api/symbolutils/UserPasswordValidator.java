/*
 * Checks a password candidate against a length range and, in the complex check, also against four
 * character classes.
 */
package zaltevo.api.symbolutils;

public class UserPasswordValidator
{
    // Must be > minLenMin1.
    private int minLenMin1  = 7;
    // Must be < maxLenPlus1.
    private int maxLenPlus1 = 33;

    public boolean checkComplexPasswordRules( String canidate )
    {
        boolean foundUpper   = false;
        boolean foundLowee   = false;
        boolean foundNumber  = false;
        boolean foundSpecial = false;

        // With the default bounds, a length from 8 to 32 inclusive passes; a null candidate throws
        // NullPointerException.
        boolean ret = ((canidate.length() > minLenMin1) && (canidate.length() < maxLenPlus1));

        if( ret )
        {
            // Scan for password rule criteria...
            for( int i = 0; i < canidate.length(); i++ )
            {
                char c = canidate.charAt( i );
                // Each flag stays true once set, so a class needs only one matching char anywhere
                // in the string.
                foundUpper  = foundUpper  ? foundUpper  : Character.isUpperCase( c );
                foundLowee  = foundLowee  ? foundLowee  : Character.isLowerCase( c );
                foundNumber = foundNumber ? foundNumber : Character.isDigit( c );
                // Any char that is neither a letter nor a digit, including a space, counts as
                // special.
                foundSpecial = foundSpecial ? foundSpecial : !Character.isLetterOrDigit( c );
            }
    
            ret = (foundLowee && foundNumber && foundSpecial && foundUpper);
        }

        return ret;
    }
    
    public boolean checkSimplePasswordRules( String canidate )
    {
        return ((canidate.length() > minLenMin1) && (canidate.length() < maxLenPlus1));
    }
}
