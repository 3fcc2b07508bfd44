package zaltevo.v1030api12.shared.wizard;

/**
 * Constants in this file are for use with ResourceBundles.
 */
public interface ResourceConstants
{
    /**
     * Keys for resources in wizard bundle.
     */
    public static final String INHERIT_SYSTEM_SETTINGS_TEXT = "INHERIT_SYSTEM_SETTINGS_TEXT";

    public static final String INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC = "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";

    public static final String INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE = "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
