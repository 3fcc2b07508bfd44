/*
 * Looks up the given resource key and puts that text in as argument {0} of the
 * WINDOW_TITLE_TEMPLATE resource pattern.
 */
package zaltevo.v0912api02.sam.hostwizard;

import java.text.MessageFormat;

public class DialogTitleGenerator {
   private DialogTitleGenerator() {
   }

   public static String generateTitle(String titleKey) {
      Object[] arguments = new Object[]{Resource.getString(titleKey)};
      return MessageFormat.format(Resource.getString("WINDOW_TITLE_TEMPLATE"), arguments);
   }
}
