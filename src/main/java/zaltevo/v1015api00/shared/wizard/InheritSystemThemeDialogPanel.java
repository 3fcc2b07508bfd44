/*
 * Lets a wizard dialog switch Swing components between their current look-and-feel defaults and
 * the Windows desktop fonts and colors. On commit, if the checkbox differs from the shared flag,
 * selecting it overwrites fixed groups of UIManager keys with desktop values and records each
 * replaced value in a shared map. On Windows it also builds a CSS rule string from the desktop
 * font and text color. Clearing the checkbox writes the recorded values back and restores the
 * default style rule. Both paths then refresh every frame on the event thread, and because the
 * flag, map and style string are static, all instances share one applied state.
 */
package zaltevo.v1015api00.shared.wizard;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.security.AccessController;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import sun.security.action.GetPropertyAction;

/**
 * @hidden
 * InheritSystemThemeDialogPanel is a DialogPanel implementation that uses
 * system settings as a look and feel.
 */
public class InheritSystemThemeDialogPanel extends DialogPanel
{

    /**
     * Its selection at commit time is compared with m_UsingTheme to decide whether the theme is
     * applied, removed or left alone.
     */
    private JCheckBox m_CheckBox;

    /**
     * Read from the resource bundle by every constructor and copied into STYLE_SHEET_STRING when
     * the theme is switched off.
     */
    private static String m_DefaultStyleRule;

    /**
     * Holds either the desktop-derived CSS rules or the default rule, and stays null until a
     * commit changes the theme state.
     */
    public static String STYLE_SHEET_STRING = null;  

    /**
     * Static, so a newly built panel starts with its checkbox matching the state left by any
     * earlier commit.
     */
    private static boolean m_UsingTheme = false;

    /**
     * Maps each overwritten UIManager key to the value UIManager.put returned when the theme
     * replaced it, so putAll of this map undoes the theme; a key with no earlier value is stored
     * with null.
     */
    private static HashMap m_OldValues = new HashMap();

    /**
     * Never null once construction finishes; every change method checks it for "Windows" before
     * reading desktop properties.
     */
    private String m_OsName;

    /**
     * Each of these keys receives the desktop message-box font.
     */
    private String[] m_FontKeys =
    {   "Button.font", "ToggleButton.font", "RadioButton.font", "CheckBox.font", "ColorChooser.font",
        "ComboBox.font", "Label.font", "List.font", "CheckBoxMenuItem.font", "OptionPane.font", "Panel.font",
        "ProgressBar.font", "ScrollPane.font", "Viewport.font", "TabbedPane.font", "Table.font",
        "TableHeader.font","TextField.font", "PasswordField.font", "TextArea.font", "TextPane.font", "EditorPane.font",
        "TitledBorder.font", "ToolBar.font", "Tree.font"
    };

    /**
     * Each of these keys receives the desktop menu text color.
     */
    private String[] m_TextColorBasedKeys =
    {   "text", "textText", "controlText", "summary.portletOutlineColor"
    };

    /**
     * Each of these keys receives the desktop grayed-text color.
     */
    private String[] m_FocusColorBasedKeys =
    {   "Button.focus", "ToggleButton.focus", "RadioButton.focus", "CheckBox.focus", "Slider.focus",
        "TabbedPane.focus"
    };

    private String[] m_InactiveTextKeys =
    {   "textInactiveText"
    };

    /**
     * Each of these keys receives the desktop frame background color.
     */
    private String[] m_ComponentColorKeys =
    {   "content.bkgColor", "control", "Button.background", "ToggleButton.background", "RadioButton.background",
        "CheckBox.background", "ComboBox.background", "Label.background", "List.background", "MenuBar.background",
        "MenuItem.background", "RadioButtonMenuItem.background", "CheckBoxMenuItem.background", "Menu.background",
        "PopupMenu.background", "OptionPane.background", "Panel.background", "ProgressBar.background",
        "ScrollBar.background", "ScrollPane.background", "Viewport.background", "TabbedPane.background",
        "TabbedPane.tabBackground", "Table.background", "TableHeader.background", "TextField.background",
        "PasswordField.background", "TextArea.background", "TextPane.background", "EditorPane.background",
        "ToolBar.background", "ToolTip.background", "Tree.background", "tabpane.unselectedColor"
    };

    /**
     * Constructs an InheritSystemThemeDialogPanel.
     * @param helpBroker the help broker.
     * @param forTable true if the content panel will be displayed in a dialog. A table
     * will be used to lay out the content panel. False if the wizard is hosted within a
     * wizard carousel component.
     */
    public InheritSystemThemeDialogPanel(HelpBroker helpBroker, boolean forTable)
    {
        super(3, forTable);

        setHelpBroker(helpBroker);

        // The lookup runs in a privileged block, and a null result becomes the empty string so the
        // later indexOf checks have a string to search.
        m_OsName = (String) AccessController.doPrivileged(new GetPropertyAction("os.name"));
        if (m_OsName == null)
            m_OsName = "";

        m_DefaultStyleRule = (String) Resource.getString(Resource.INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE);

        m_CheckBox = new JCheckBox();

        m_CheckBox.setText(Resource.getString(Resource.INHERIT_SYSTEM_SETTINGS_TEXT));
        m_CheckBox.setMnemonic(Resource.getChar(Resource.INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC));
        m_CheckBox.setOpaque(false);
        // Starting from the shared state means a commit with the checkbox untouched changes
        // nothing.
        m_CheckBox.setSelected(m_UsingTheme);

        ContentPanel panel = new ContentPanel(forTable);
        panel.setOpaque(false);
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(m_CheckBox);

        setRunCommitInBackground(false);
        setContentPanel(panel);
    }

    /**
     * Method used to determine whether the logic for this panel is 
     * supported. Currently, this returns true only for Windows OS.
     *
     * @return true if logic of this panel is supported; false otherwise. 
     */
    public static boolean getIsSupportedAction()
    {
        // Support depends only on whether the name contains "Windows"; for example "Windows 10"
        // gives true and "Linux" gives false.
        String OsName = (String) AccessController.doPrivileged(new GetPropertyAction("os.name"));

        if (OsName.indexOf("Windows") != -1)
            return true;
        else
            return false;
    }

    /**
     * Performs the commit action.
     *
     * @exception Exception if an error occurs during commit.
     */
    public void performCommitAction() throws Exception
    {
        super.performCommitAction();

        // Skipping an unchanged state keeps a second apply from recording the theme's own values
        // as the values to restore.
        if (m_CheckBox.isSelected() == m_UsingTheme)
            return;

        if (m_CheckBox.isSelected())
        {
            // Cleared so the map holds only the values replaced by this apply, which are the ones
            // a later removal must restore.
            m_OldValues.clear();
            changeFonts();
            changeEnabledTextColor();
            changeDisableTextColor();
            changeComponentColor();
            changeFocusColor();

            // Off Windows the fonts and colors stay as they are and STYLE_SHEET_STRING keeps its
            // previous value.
            if (m_OsName.indexOf("Windows") != -1)
            {
                Font font = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
                Color color = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor");

                StringBuffer buffer
		    = new StringBuffer("body { font-family: ");
		// Only the low 24 bits of the color are used, so alpha is dropped; an ARGB of 0xFF336699
		// gives "color: #336699", and a 9-point font gives "font-size: 9pt".
		buffer.append(font.getFamily())
		    .append("; color: #")
		    .append(Integer.toHexString(0x00ffffff & color.getRGB()))
		    .append("; font-size: ")
                    .append(Integer.toString(font.getSize()))
                    .append("pt; } ");
                // Each of the four link states gets the same point size as the body.
                buffer.append("a:link {font-size: ")
		    .append(Integer.toString(font.getSize()))
		    .append("pt;} ");
                buffer.append("a:visited {font-size: ")
		    .append(Integer.toString(font.getSize()))
		    .append("pt;} ");
                buffer.append("a:hover {font-size: ")
		    .append(Integer.toString(font.getSize()))
		    .append("pt;} ");
                buffer.append("a:active {font-size: ")
		    .append(Integer.toString(font.getSize()))
		    .append("pt;}");
                        
                InheritSystemThemeDialogPanel.STYLE_SHEET_STRING = buffer.toString();
            }

            m_UsingTheme = true;
        }
        else
        {
            // Putting the recorded values back undoes every key the apply changed.
            UIManager.getDefaults().putAll(m_OldValues);
            InheritSystemThemeDialogPanel.STYLE_SHEET_STRING = m_DefaultStyleRule;
            m_UsingTheme = false;
        }
        // Runs after either path so open windows pick up the UIManager values just written.
        updateAllFrames();
    }

    /**
     * On non-Windows systems no font is built, so nothing is written and nothing is recorded in
     * m_OldValues.
     */
    private void changeFonts()
    {
        FontUIResource fontUIResource = null;
        if (m_OsName.indexOf("Windows") != -1)
        {
            Font SystemFont = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
            // Wrapping the font as a UIResource marks it as a look-and-feel default, so an update
            // replaces it on components while fonts set directly by code are kept.
            fontUIResource = new FontUIResource(SystemFont);
        }

        if (fontUIResource != null)
        {
            for (int i = 0; i < m_FontKeys.length; i++)
                m_OldValues.put(m_FontKeys[i], UIManager.put(m_FontKeys[i], fontUIResource));
        }
    }

    /**
     * Follows the same pattern as changeFonts: one shared color resource is written to every key
     * in the group, and each prior value is recorded.
     */
    private void changeEnabledTextColor()
    {
        ColorUIResource colorUIResource = null;
        if (m_OsName.indexOf("Windows") != -1)
        {
            Color SystemColor = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor");
            colorUIResource = new ColorUIResource(SystemColor);
        }

        if (colorUIResource != null)
        {
            for (int i = 0; i < m_TextColorBasedKeys.length; i++)
                m_OldValues.put(m_TextColorBasedKeys[i], UIManager.put(m_TextColorBasedKeys[i], colorUIResource));
        }
    }

    /**
     * Uses the grayed-text desktop color for the focus keys, just as changeDisableTextColor does
     * for the inactive-text key.
     */
    private void changeFocusColor()
    {
        ColorUIResource colorUIResource = null;
        if (m_OsName.indexOf("Windows") != -1)
        {
            Color SystemColor = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor");
            colorUIResource = new ColorUIResource(SystemColor);
        }

        if (colorUIResource != null)
        {
            for (int i = 0; i < m_FocusColorBasedKeys.length; i++)
                m_OldValues.put(m_FocusColorBasedKeys[i], UIManager.put(m_FocusColorBasedKeys[i], colorUIResource));
        }
    }

    private void changeDisableTextColor()
    {
        ColorUIResource colorUIResource = null;
        if (m_OsName.indexOf("Windows") != -1)
        {
            Color SystemColor = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor");
            colorUIResource = new ColorUIResource(SystemColor);
        }

        if (colorUIResource != null)
        {
            for (int i = 0; i < m_InactiveTextKeys.length; i++)
                m_OldValues.put(m_InactiveTextKeys[i], UIManager.put(m_InactiveTextKeys[i], colorUIResource));
        }
    }

    /**
     * The frame background color is applied to both panel and component background keys, so all of
     * them get one color.
     */
    private void changeComponentColor()
    {
        ColorUIResource colorUIResource = null;
        if (m_OsName.indexOf("Windows") != -1)
        {
            Color SystemColor = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.backgroundColor");
            colorUIResource = new ColorUIResource(SystemColor);
        }

        if (colorUIResource != null)
        {
            for (int i = 0; i < m_ComponentColorKeys.length; i++)
                m_OldValues.put(m_ComponentColorKeys[i], UIManager.put(m_ComponentColorKeys[i], colorUIResource));
        }
    }

    /**
     * Queues the refresh on the event dispatch thread, where Swing trees must be updated. Each
     * frame returned by Frame.getFrames, including hidden ones, has its whole component tree
     * re-read from the current UIManager defaults.
     */
    private void updateAllFrames()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                Frame[] frames = Frame.getFrames();

                for (int i = 0; i < frames.length; i++)
                    SwingUtilities.updateComponentTreeUI(frames[i]);
            }
        });
    }
}
