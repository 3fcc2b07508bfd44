package zaltevo.v1015api00.sam.hostwizard;

import java.text.MessageFormat;

/**
 * Generates wizard dialog titles.
 */
public class DialogTitleGenerator
{
	/**
	 * Private constructor...
	 */
	private DialogTitleGenerator()
	{
	}
	
	/**
	 * @param cardName The resource key of a card title.
	 * @return The formatted window title.
	 */
	public static String generateTitle(String cardName)
	{
		Object[] args = { Resource.getString(cardName) };
		
		return (MessageFormat.format(Resource.getString("WINDOW_TITLE_TEMPLATE"), args));
	}
}
