package zaltevo.v1030api12.sam.hostwizard;

import java.text.MessageFormat;

/**
 * DialogTitleGenerator is used by members of this package to generate
 * the title of their wizard.
 */
public class DialogTitleGenerator
{
    private DialogTitleGenerator()
    {
    }
    
    public static String generateTitle(String fieldName)
    {
        Object[] pattern = new Object[1];
        pattern[0] = Resource.getString(fieldName);
        return MessageFormat.format(Resource.getString("WINDOW_TITLE_TEMPLATE"), pattern);
    }
}
