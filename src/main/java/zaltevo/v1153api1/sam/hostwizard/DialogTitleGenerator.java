package zaltevo.v1153api1.sam.hostwizard;

import java.text.MessageFormat;

/**
 * Generates window titles based upon the passed resource key value
 */
public class DialogTitleGenerator 
{
    /**
     * Hide constructor
     */
    private DialogTitleGenerator() {}
    
    /**
     * Generate a window title string
     *
     * @param titleKey the key used to extract the resource string
     * @return the formatted window title
     */
    public static String generateTitle(String titleKey)
    {
        Object[] arg = new Object[1];
        arg[0] = Resource.getString(titleKey);
        return MessageFormat.format(Resource.getString("WINDOW_TITLE_TEMPLATE"), arg);
    }
}
