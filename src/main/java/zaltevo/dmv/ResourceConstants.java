package zaltevo.dmv;

/**
 * The <code>ResourceContants</code> interface contains string constants
 * representing the keys for strings, images, character mnemonics, etc., 
 * which are converted to actual usable strings, images, etc., by 
 * a <code>Resource</code> instance. These keys correspond to items in the
 * resource bundle.
 * 
 * @see zaltevo.dmv.Resource
 */
interface ResourceConstants 
{
	public static final String ICON_MINIMIZED_DMV_HELP_IMAGE = "ICON_MINIMIZED_DMV_HELP_IMAGE";
	
	public static final String MESSAGE_HELPSET_EXCEPTION = "MESSAGE_HELPSET_EXCEPTION";
	
	public static final String TITLE_HELPSET_EXCEPTION = "TITLE_HELPSET_EXCEPTION";
	
	public static final String ICON_INITIALIZATION = "ICON_INITIALIZATION";

	public static final String ICON_STORAGE_ARRAY_FIXING = "ICON_STORAGE_ARRAY_FIXING";

	public static final String ICON_UNSUPPORTED_ARRAY = "ICON_UNSUPPORTED_ARRAY";

	public static final String ICON_UNIDENTIFIED_DEVICE = "ICON_UNIDENTIFIED_DEVICE";

	public static final String ICON_STORAGE_ARRAY_NO_RESPONSE =
        "ICON_STORAGE_ARRAY_NO_RESPONSE";

	public static final String ICON_STORAGE_ARRAY_NEEDS_ATTENTION =
        "ICON_STORAGE_ARRAY_NEEDS_ATTENTION";

	public static final String ICON_STORAGE_ARRAY_OPTIMAL = 
        "ICON_STORAGE_ARRAY_OPTIMAL";

	public static final String ALERT_SENDER_INCLUDE_CONTACT_INFORMATION = 
        "ALERT_SENDER_INCLUDE_CONTACT_INFORMATION";

	public static final String ALERT_SENDER_INCLUDE_CONTACT_INFORMATION_MNEMONIC = 
        "ALERT_SENDER_INCLUDE_CONTACT_INFORMATION_MNEMONIC";
}
