package zaltevo.v1086api28.shared.wizard;

public interface ResourceConstants
{
  // Inherit system settings label. 
  public final static String INHERIT_SYSTEM_SETTINGS_TEXT = "INHERIT_SYSTEM_SETTINGS_TEXT";
  
  // Inherit system settings label mnemonic character. 
  public final static String INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC = "INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC";
  
  // Inherit system settings default style rule. 
  public final static String INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE = "INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE";
}
