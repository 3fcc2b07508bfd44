/*
 * Checks that a name is non-empty and free of every rejected ASCII character by scanning the name
 * once per rejected code point, range by range. Any hit returns false at once, so the checks'
 * order only affects speed.
 */
package zaltevo.v0912api03.shared;

public class Utilities
{
    /**
     * Returns true if the name is not empty and contains none of the
     * characters rejected below.
     * @param name
     */
    public static boolean isNameValid(String name)
    {
        // The name must not be null, since length() is called on it directly.
        if( name.length() == 0 )
            return false;

        // Illegal: control characters, space, ! "
        for( int i = 0; i <= 34; i++ )
        {
            // indexOf(int) searches for a code point, so i = 32 finds a space and i = 34 finds a
            // double quote.
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }

        // Illegal: $ % & ' ( ) * + ,
        for( int i = 36; i <= 44; i++ )
        {
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }


        // Illegal: . /
        for( int i = 46; i <= 47; i++ )
        {
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }

        // Illegal: : ; < = > ? @
        for( int i = 58; i <= 64; i++ )
        {
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }

        // Illegal: [ \ ] ^
        for( int i = 91; i <= 94; i++ )
        {
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }

        // Illegal: `
        if( name.indexOf(96) >= 0 )
        {
            return false;
        }

        // Illegal: { | } ~ DEL
        for( int i = 123; i <= 127; i++ )
        {
            if( name.indexOf( i ) >= 0 )
            {
                return false;
            }
        }

        // Digits, letters, '#', '-', '_' and any character above code point 127 fall through to
        // here and are accepted.
        return true;
    }
}
