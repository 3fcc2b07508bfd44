/*
 * Builds a window title by looking up the text for titleKey and inserting it as argument {0} of
 * the WINDOW_TITLE_TEMPLATE resource pattern through MessageFormat.
 */
package zaltevo.v0912api04.sam.hostwizard;

import java.text.MessageFormat;

public class DialogTitleGenerator {
    private DialogTitleGenerator() {
    }

    public static String generateTitle(String titleKey) {
        Object[] messageArguments = {Resource.getString(titleKey)};

        MessageFormat formatter = new MessageFormat(Resource.getString("WINDOW_TITLE_TEMPLATE"));

        return formatter.format(messageArguments);
    }
}
