/*
 * Holds key names for the inherit-system-settings option's text, mnemonic and default style rule;
 * each constant's value equals its own name.
 */
package zaltevo.v1070api16.shared.wizard;

public interface ResourceConstants
{
    public static final String INHERIT_SYSTEM_SETTINGS_TEXT = "INHERIT_SYSTEM_SETTINGS_TEXT";    
    public static final String INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC = "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";    
    public static final String INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE = "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
