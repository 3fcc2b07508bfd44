package zaltevo.v0914api02.shared;

public class Utilities
{
    public static boolean isNameValid(String name)
    {
        if (name.length() == 0)
        {
            return false;
        }

        // All characters less than or equal to 34 (double quotes)
        for (int i = 0; i <= 34; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        // All characters from 36 ($) to 44 (,)
        for (int i = 36; i <= 44; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        // All characters from 46 (.) to 47 (/)
        for (int i = 46; i <= 47; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        // All characters from 58 (:) to 64 (@)
        for (int i = 58; i <= 64; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        // All characters from 91 ([) to 94 (^)
        for (int i = 91; i <= 94; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        // Specific characters
        if (name.indexOf('`') >= 0)
        {
            return false;
        }

        // All characters from 123 ({) to 127 (del)
        for (int i = 123; i <= 127; i++)
        {
            if (name.indexOf(i) >= 0)
            {
                return false;
            }
        }

        return true;
    }
}
