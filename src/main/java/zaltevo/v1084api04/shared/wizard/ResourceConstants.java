package zaltevo.v1084api04.shared.wizard;

/**
 * All of the keys to properties can be declared in one location.
 * Other client components can use these constants.
 */
public interface ResourceConstants{

    // properties
    public static final String INHERIT_SYSTEM_SETTINGS_TEXT =
            "INHERIT_SYSTEM_SETTINGS_TEXT";
    public static final String INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC =
            "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";
    public static final String INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE =
            "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
