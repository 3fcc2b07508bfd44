package zaltevo.v0912api01.sam.hostwizard;

import java.text.MessageFormat;

/**
 * Builds window titles for the host wizard dialogs.
 */
public class DialogTitleGenerator
{
  private DialogTitleGenerator()
  {
  }

  /**
   * Formats the window title template with the page title looked up by the given key.
   */
  public static String generateTitle(String key)
  {
    String pageTitle = Resource.getString(key);
    String title = MessageFormat.format(Resource.getString("WINDOW_TITLE_TEMPLATE"),
      new Object[]{pageTitle});
    return title;
  }
}
