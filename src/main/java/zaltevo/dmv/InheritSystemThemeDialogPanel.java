/*
 * A wizard dialog panel with one checkbox that switches Swing between its default UIManager fonts
 * and colors and values read from Windows desktop properties. The choice lives in static state
 * shared by every instance: m_UsingTheme says whether desktop values are applied, m_OldValues
 * holds the UIManager values they replaced, and STYLE_SHEET_STRING holds a CSS rule for HTML text.
 * configureApplicationColorsAndFonts applies the stored preference, and committing the dialog
 * saves a changed choice and applies it through the same useSystemSettings path. Turning the
 * option on clears the saved map, then each change method swaps its key list into UIManager while
 * recording the old values, so turning it off can put them back.
 */
package zaltevo.dmv;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * This is for inheriting the operating system's settings such as color and font.
 *
 */


public class InheritSystemThemeDialogPanel extends DialogPanel
{

    /**
     * System property key read by getOsName.
     */
    private static final String OS_NAME_PROPERTY = "os.name";
    
    /**
     * CSS rule for HTML text; null until useSystemSettings first runs, then either the rule built
     * from Windows desktop fonts and colors or the resource default.
     */
    public static String STYLE_SHEET_STRING = null;
    /**
     * Resource default CSS rule, loaded in the static block and restored into STYLE_SHEET_STRING
     * when the option is turned off.
     */
    private static String m_DefaultStyleRule;
         
    //a boolean to check whether this user is using the OS theme changes or not
    private static boolean m_UsingTheme = false; 
    
    // Map to store the old values...used mainly when the OS values are implemented
    // for reverting the change to the default JAVA GUI Look and Feel.
    private static HashMap m_OldValues = new HashMap();
    
    //The font is based on the same setting for windows message box font
    private static String []m_FontKeys = {
        "Button.font",
        "ToggleButton.font",
        "RadioButton.font",
        "CheckBox.font",
        "ColorChooser.font",
        "ComboBox.font",
        "Label.font",
        "List.font",
        "CheckBoxMenuItem.font",
        "OptionPane.font",
        "Panel.font",
        "ProgressBar.font",
        "ScrollPane.font",
        "Viewport.font",
        "TabbedPane.font",
        "Table.font",
        "TableHeader.font",
        "TextField.font",
        "PasswordField.font",
        "TextArea.font",
        "TextPane.font",
        "EditorPane.font",
        "TitledBorder.font",
        "ToolBar.font",
        "Tree.font"
    };

    //the color is based on the same setting for windows menu text 
    private static String []m_TextColorBasedKeys = {
	"text",
        "textText",
        "controlText",
        "summary.portletOutlineColor"
    };
    
    //the color is based on the same setting for the windows grayed text color
    private static String []m_FocusColorBasedKeys ={
	"Button.focus",
        "ToggleButton.focus",
        "RadioButton.focus",
        "CheckBox.focus",
        "Slider.focus",
        "TabbedPane.focus"
    };
    
    //the color is based on the same setting for the disabled text color.
    private static String []m_InactiveTextKeys = {
        "textInactiveText"
    };
    
    //the following colors is based on the window background color
    private static String []m_ComponentColorKeys =
    {               
        "content.bkgColor",
	"control",
        "Button.background",
        "ToggleButton.background",
        "RadioButton.background",
        "CheckBox.background",
        "ComboBox.background",
        "Label.background",
        "List.background",
        "MenuBar.background",
        "MenuItem.background",
        "RadioButtonMenuItem.background",
        "CheckBoxMenuItem.background",
        "Menu.background",
        "PopupMenu.background",
        "OptionPane.background",
        
        "Panel.background",
        "ProgressBar.background",
        "ScrollBar.background",
        "ScrollPane.background",
        "Viewport.background",
        "TabbedPane.background",
        "TabbedPane.tabBackground",
        "Table.background",
        "TableHeader.background",
        "TextField.background",
        "PasswordField.background",
        "TextArea.background",
        "TextPane.background",
        "EditorPane.background",
        "ToolBar.background",
        "ToolTip.background",
        "Tree.background",
        "tabpane.unselectedColor"
    };          
    
    /**
     * Read once when the class loads; the change methods and useSystemSettings test this cached
     * value, while getIsSupportedAction reads the property again each call.
     */
    private static String m_OsName = getOsName();
    
    /**
     * Each dialog instance has its own checkbox, but its state is compared against the static
     * m_UsingTheme on commit.
     */
    private JCheckBox m_CheckBox = new JCheckBox();
    
    static {
        // The static block comes after the field initializers, so it runs after m_OsName is set.
        m_DefaultStyleRule = Resource.getString("INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE");
    }
    
    /**
     * Creates a new instance of InheritSystemThemeDialogPanel
     */
    public InheritSystemThemeDialogPanel(HelpBroker theHelpBroker, boolean isUnixEmbedded)
    {
        this(theHelpBroker);
    }
       
    /**
     * Creates a new instance of InheritSystemThemeDialogPanel
     */
    public InheritSystemThemeDialogPanel(HelpBroker theHelpBroker)
    {
        super(2, false);
        
        setTitle(Resource.getString("INHERIT_SYSTEM_SETTINGS_TITLE"));
        addHelpButton(theHelpBroker);
        
        m_CheckBox.setText(Resource.getString("INHERIT_SYSTEM_SETTINGS_TEXT"));
        m_CheckBox.setMnemonic(Resource.getChar("INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC"));	
	m_CheckBox.setOpaque(false);
        // Starts from the currently applied state, so reopening the dialog shows whether desktop
        // values are in use.
        m_CheckBox.setSelected(m_UsingTheme);
        m_CheckBox.setBorder(BorderFactory.createEmptyBorder());
        
        JLabel noteYouWillLabel = 
                new JLabel(Resource.getString("INHERIT_SYSTEM_SETTINGS_NOTE"));
        
        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setOpaque(false);
        contentPanel.setHelpString("GUID-D5E9CB08-CF64-457F-93AF-F5DCFD022D5E");

	setRunCommitInBackground(false);
	setContentPanel(contentPanel);
        
        
        // Horizontally the checkbox and the note each sit in their own left-aligned row; the
        // vertical group below decides their order on screen.
        GroupLayout groupLayout = new GroupLayout(contentPanel);
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(m_CheckBox))
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(noteYouWillLabel))
        );
        // Places the note above the checkbox with an unrelated-size gap, so the note shows first
        // even though the horizontal group lists the checkbox first.
        groupLayout.setVerticalGroup(
                    groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(noteYouWillLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(m_CheckBox))
        );
        

        // The GroupLayout was built for contentPanel and must be installed on that same container.
        contentPanel.setLayout(groupLayout);
          
        
    }
    
    /**
     * Returns true if the operating system is Windows.
     */
    public static boolean getIsSupportedAction(){
        // Substring match: "Windows 10" gives index 0 and returns true, "Linux" gives -1 and
        // returns false, and a missing property becomes "" and returns false.
        return getOsName().indexOf("Windows") != -1;
    }
    
    public void performCommitAction() throws Exception
    {
        // Runs the base commit first; if it throws, no preference is stored and no theme change is
        // made.
        super.performCommitAction();
        
        // If the checkbox matches what is applied, nothing happens. Without this, turning the
        // theme on a second time would clear m_OldValues and then record the desktop values as the
        // "old" ones, so a later revert could not restore the original defaults.
        if(m_CheckBox.isSelected() == m_UsingTheme)
        {
            //same state
            return;
        }
        //remembering the state
        PreferenceStore.getInstance().put("zaltevo.dmv.MainScreen_Inherit_System_Settings_State", 
        new Boolean(m_CheckBox.isSelected()));
        
        // Applied only after the new choice is stored, so the preference and the applied state
        // agree.
        useSystemSettings(m_CheckBox.isSelected());
    }
    
    public static void configureApplicationColorsAndFonts(){
        // The stored value is the Boolean written by performCommitAction under the same key.
        Boolean defaultValue = (Boolean) PreferenceStore.getInstance().get(
            "zaltevo.dmv.MainScreen_Inherit_System_Settings_State");
        
        //sets the default values to false in case it's not set
        if(defaultValue == null){
            //setting it to false
            defaultValue = Boolean.FALSE;
        }
        // When nothing was applied before, passing false puts an empty m_OldValues into UIManager,
        // leaving it as is, and sets STYLE_SHEET_STRING to the default rule.
        useSystemSettings(defaultValue);
    }
    

  private static String getOsName()
  {
    // Reads the property inside a privileged block so the read uses this class's permissions when
    // a security manager limits the callers.
    String osname = AccessController.doPrivileged( new PrivilegedAction<String>() {
   	 public String run() {
      	    return System.getProperty(InheritSystemThemeDialogPanel.OS_NAME_PROPERTY);
   	 }
    });
    // A missing property becomes "", so callers can use indexOf without a null check.
    return (osname != null) ? osname : "";
  }    
  
    /**
     * Employs using the system settings for colors.
     * @param setThemes true if you want to employ the themes of the 
     * underling OS you are using.
     */    
    private static void useSystemSettings(boolean setThemes){
        
        // On true, the saved map is cleared before the five change methods refill it; each method
        // does nothing unless m_OsName contains "Windows", yet m_UsingTheme still becomes true.
        if(setThemes){
            //clears out the old values
            m_OldValues.clear();
            changeFonts();
            changeEnabledTextColor();
            changeDisableTextColor();
            changeComponentColor();
            changeFocusColor();
            // The CSS rule is rebuilt only on Windows; elsewhere STYLE_SHEET_STRING keeps its
            // previous value.
            if (m_OsName.indexOf("Windows") != -1) {
                Font windowsMenuStyle = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
                Color windowsMenuColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor");
                // The mask drops the alpha byte before hex conversion: getRGB 0xFF1A2B3C becomes
                // 0x1A2B3C and prints as "1a2b3c". The message-box font size is repeated for each
                // link state so links match body text.
                STYLE_SHEET_STRING = (new StringBuilder()).
                    append("body { font-family: ").append(windowsMenuStyle.getFamily()).
                    append("; color: #").append(Integer.toHexString(windowsMenuColor.getRGB() & 0xffffff)).
                    append("; font-size: ").append(Integer.toString(windowsMenuStyle.getSize())).append("pt; } ").
                    append("a:link {font-size: ").append(Integer.toString(windowsMenuStyle.getSize())).append("pt;} ").
                    append("a:visited {font-size: ").append(Integer.toString(windowsMenuStyle.getSize())).append("pt;} ").
                    append("a:hover {font-size: ").append(Integer.toString(windowsMenuStyle.getSize())).append("pt;} ").
                    append("a:active {font-size: ").append(Integer.toString(windowsMenuStyle.getSize())).append("pt;}").
                    toString();
            }
            
            m_UsingTheme = true;
        
        }else{
            //reverting back to the default setting
            UIManager.getDefaults().putAll(m_OldValues);
            
            //the style sheet string will be reverted back to the default
            STYLE_SHEET_STRING = m_DefaultStyleRule;
            m_UsingTheme = false;
        }
    }    

  /**
   * Same pattern as the other change methods: UIManager.put returns the value it replaced (null if
   * none), and that value is stored under the same key in m_OldValues for the revert branch of
   * useSystemSettings.
   */
  private static void changeFonts() {
    FontUIResource menuFont = null;
    if (m_OsName.indexOf("Windows") != -1) {
      // Wrapping in FontUIResource marks the font as a look-and-feel default rather than one set
      // by the application on a component.
      menuFont = new FontUIResource((Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font"));
    }
   
    if (menuFont != null) {
      for (int iter=0; iter < m_FontKeys.length; iter++) {
        m_OldValues.put(m_FontKeys[iter], UIManager.put(m_FontKeys[iter], menuFont));
      }
    }
  }
  
  private static void changeEnabledTextColor() {
    ColorUIResource menuColor = null;
    if (m_OsName.indexOf("Windows") != -1) {
      // The Windows menu text color drives general text colors.
      menuColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor"));
    }
    
    if (menuColor != null) {
      for (int iter=0; iter < m_TextColorBasedKeys.length; iter++) {
        m_OldValues.put(m_TextColorBasedKeys[iter], UIManager.put(m_TextColorBasedKeys[iter], menuColor));
      }
    }
   
  }   
  
  /**
   * Focus indicators take the Windows grayed text color, the same property used by
   * changeDisableTextColor.
   */
  private static void changeFocusColor() {
    ColorUIResource focusColor = null;
    if (m_OsName.indexOf("Windows") != -1) {
      focusColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor"));
    }
    
    if (focusColor != null) {
      for (int iter=0; iter < m_FocusColorBasedKeys.length; iter++) {
        m_OldValues.put(m_FocusColorBasedKeys[iter], UIManager.put(m_FocusColorBasedKeys[iter], focusColor));
      }
    }  
    
  }
  
  /**
   * Inactive text also uses the grayed text color.
   */
  private static void changeDisableTextColor() {
    ColorUIResource textDisabledColor = null;
    if (m_OsName.indexOf("Windows") != -1) {
      textDisabledColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor"));
    }
   
    if (textDisabledColor != null) {
      for (int iter=0; iter < m_InactiveTextKeys.length; iter++) {
        m_OldValues.put(m_InactiveTextKeys[iter], UIManager.put(m_InactiveTextKeys[iter], textDisabledColor));
      }
    }  
 
  }  
  
  private static void changeComponentColor() {
    ColorUIResource componentColor = null;
    if (m_OsName.indexOf("Windows") != -1) {
      // The Windows frame background color is put under every background key in
      // m_ComponentColorKeys, so panels, menus, tables and text fields all share it.
      componentColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.backgroundColor"));
    }
    
    if (componentColor != null) {
      for (int iter=0; iter < m_ComponentColorKeys.length; iter++) {
        m_OldValues.put(m_ComponentColorKeys[iter], UIManager.put(m_ComponentColorKeys[iter], componentColor));
      }
    }    
  }    
   
}
