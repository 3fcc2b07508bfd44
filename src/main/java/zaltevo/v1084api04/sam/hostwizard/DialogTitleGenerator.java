package zaltevo.v1084api04.sam.hostwizard;

import java.text.MessageFormat;

/**
 * <p>This class is used to generate the title for the wizard dialogs.</p>
 */
public class DialogTitleGenerator
{
    private DialogTitleGenerator()
    {}
    
    public static String generateTitle(final String TITLE_FOR_WINDOW)
    {
        Object[] titleArguments = new Object[1];
        titleArguments[0] = zaltevo.v1084api04.sam.hostwizard.Resource.getString(TITLE_FOR_WINDOW);
        String dialogTitle = MessageFormat.format(zaltevo.v1084api04.sam.hostwizard.Resource.getString("WINDOW_TITLE_TEMPLATE"), titleArguments);
        return dialogTitle;
    }

}
