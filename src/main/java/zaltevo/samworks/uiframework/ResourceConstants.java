/*
 * Package-private string constants whose values equal their own names, so each key reads the same
 * in code as in the resource data.
 */
package zaltevo.samworks.uiframework;

/**
 * An interface for the resource string keys.
 */

interface ResourceConstants
{

    public static final String   SUBCATEGORY_HTML_TEMPLATE =
		"SUBCATEGORY_HTML_TEMPLATE";

	public static final String UNIDENTIFIED_ARRAY_NAME =
		"UNIDENTIFIED_ARRAY_NAME";

	public static final String ICON_SIMPLICITY_HELP_IMAGE =
		"ICON_SIMPLICITY_HELP_IMAGE";

	/**
	 * The message and title keys below share one HELPSET_EXCEPTION suffix and differ only in
	 * prefix.
	 */
	public static final String MESSAGE_HELPSET_EXCEPTION =
		"MESSAGE_HELPSET_EXCEPTION";

	public static final String TITLE_HELPSET_EXCEPTION =
		"TITLE_HELPSET_EXCEPTION";
}
