package zaltevo.v1015api00.shared.wizard;

/**
* `ResourceConstants' contains the list of all resource key names.
*/
public interface ResourceConstants
{
    // inherit system settings panel strings.
    String INHERIT_SYSTEM_SETTINGS_TEXT = "INHERIT_SYSTEM_SETTINGS_TEXT";
    String INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC = "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";
    String INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE = "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
