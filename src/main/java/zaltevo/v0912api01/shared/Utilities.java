package zaltevo.v0912api01.shared;

public class Utilities
{
    public static boolean isNameValid(String name)
    {
        // cannot pass 0 length names
        if (name.length() == 0)
        {
            return false;
        }

        // check for invalid chars

        // control chars, space, ! and "
        for (int i = 0; i <= 0x22; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        // check for invalid chars
        for (int i = 0x24; i <= 0x2c; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        for (int i = 0x2e; i <= 0x2f; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        for (int i = 0x3a; i <= 0x40; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        for (int i = 0x5b; i <= 0x5e; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        if (name.indexOf(0x60) >= 0)
        { // backquote
            return false; // don't allow
        }
        for (int i = 0x7b; i <= 0x7f; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false; // don't allow
            }
        }
        return true;
    }
}
