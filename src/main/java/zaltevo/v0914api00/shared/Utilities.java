/*
 * Validates a name by rejecting an empty string and any ASCII character outside a fixed allowed
 * set.
 */
package zaltevo.v0914api00.shared;

/**
 * Static utility methods
 * 
 */
public class Utilities
{
    /**
     * Checks the name for invalid characters
     * 
     */
    public static boolean isNameValid(String name)
    {
        // The allowed ASCII characters are letters, digits, '#', '-' and '_'; characters above
        // 0x7F are not checked and pass. Example: "my-name_1" is valid, while "a.b" fails on '.'.
        int index;

        //Empty name?
        if (name.length() == 0) return false;

        //Check for invalide characters
        for (index = 0; index <= (int) '"'; index++)
            if (name.indexOf(index) >= 0) return false;
        for (index = (int) '$'; index <= (int) ','; index++)
            if (name.indexOf(index) >= 0) return false;
        for (index = (int) '.'; index <= (int) '/'; index++)
            if (name.indexOf(index) >= 0) return false;
        for (index = (int) ':'; index <= (int) '@'; index++)
            if (name.indexOf(index) >= 0) return false;
        for (index = (int) '['; index <= (int) '^'; index++)
            if (name.indexOf(index) >= 0) return false;
        if (name.indexOf((int) '`') >= 0) return false;
        // Covers '{', '|', '}', '~' and DEL.
        for (index = (int) '{'; index <= 0x7F; index++)
            if (name.indexOf(index) >= 0) return false;

        //Name is ok
        return true;

    } //isNameValid()
}
