/*
 * Declares string constants, each equal to its own name, with the comment above each giving the
 * display text it stands for.
 */
package zaltevo.v1153api1.shared.wizard;

/**
 * Holds only constants, so any class implementing this interface can use them without
 * qualification.
 */
public interface ResourceConstants
{
	/** Inherit System Settings */
	public static final String	INHERIT_SYSTEM_SETTINGS_TEXT			= "INHERIT_SYSTEM_SETTINGS_TEXT";
	/** Mnemonic(I) */
	public static final String	INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC	= "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";

	/** Default Alternate Used Style Rule(D) */
	public static final String	INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE		= "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
