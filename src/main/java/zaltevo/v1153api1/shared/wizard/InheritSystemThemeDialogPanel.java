package zaltevo.v1153api1.shared.wizard;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;


/**
 * This panel is used to allow the user to specify whether the toolkit should get the display properties of the
 * default theme.
 */
public class InheritSystemThemeDialogPanel extends DialogPanel
{
    /**
     * This string is the style string that is needed by the HTML panel to render the help text to be the same as the
     * rest of the display.  This is the way that our application can get the help system to look like the application.
     * This field is only created if the inherit system settings flag is set to be true <i>and</i> if the application
     * is running on a windows platform.
     */
    public static String STYLE_SHEET_STRING = null;

    /**
     * This is the rule that is set as the default style rule for the HTML panel.  If the inherit settings from system
     * is checked in the look and feel dialog, then the this value is overiden with the the value stored in the
     * property win.messagebox.font and its related properties.
     */
    private static String m_DefaultStyleRule;

    /**
     * This is set to true if the user pressed okay in the dialog.
     */
    private static boolean m_UsingTheme = false;

    /**
     * This is so we can return the system settings back to how they were before <code>OK</code> was pressed on the
     * dialog if the
     * theme settings are un-selected on the dialog.  I made this static so if the dialog is put back up, we can still
     * return the
     * old system settings.
     */
    private static HashMap m_OldValues = new HashMap();

    /**
     * This array contains the font keys which should be set by the inherit system settings check box.
     */
    private String[] m_FontKeys = {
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
        "Tree.font",
    };

    /**
     * This array contains the enabled text color keys which should be set by the inherit system settings check box.
     */
    private String[] m_TextColorBasedKeys = {"text", "textText", "controlText", "summary.portletOutlineColor"};

    /**
     * This array contains the focus color keys which should be set by the inherit system settings check box.
     */
    private String[] m_FocusColorBasedKeys = {
        "Button.focus",
        "ToggleButton.focus",
        "RadioButton.focus",
        "CheckBox.focus",
        "Slider.focus",
        "TabbedPane.focus",
    };

    /**
     * This array contains the disabled text color keys which should be set by the inherit system settings check box.
     */
    private String[] m_InactiveTextKeys = {"textInactiveText"};

    /**
     * This array contains the component color keys which should be set by the inherit system settings check box.
     */
    private String[] m_ComponentColorKeys = {

        /**
         * This is the color of the background except for components.
         */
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
        "tabpane.unselectedColor",
    };

    /**
     * This is the name of the operating system.
     */
    private String m_OsName;

    /**
     * This is the check box which when selected means that the look and feel display properties should set to these
     * of the operating system.
     */
    private JCheckBox m_CheckBox = new JCheckBox();

    /**
     * This is the default constructor.  It just creates a add the ok and cancel buttons, and adds the inherit
     * system settings check box.
     */
    public InheritSystemThemeDialogPanel(HelpBroker helpBroker, boolean useDialogStyle)
    {
        super(3, useDialogStyle);
        setHelpBroker(helpBroker);
        m_OsName = System.getProperty("os.name");
        if(m_OsName == null)
            m_OsName = "";
        m_DefaultStyleRule = Resource.getString(Resource.INHERIT_SYSTEM_SETTINGS_DEFAULT_STYLE_RULE);
        m_CheckBox.setText(Resource.getString(Resource.INHERIT_SYSTEM_SETTINGS_TEXT));
        m_CheckBox.setMnemonic(Resource.getChar(Resource.INHERIT_SYSTEM_SETTINGS_TEXT_MNEMONIC));
        m_CheckBox.setOpaque(false);
        m_CheckBox.setSelected(m_UsingTheme);
        ContentPanel contentPanel;
        contentPanel = new ContentPanel(useDialogStyle);
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        contentPanel.add(m_CheckBox);
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }

    /**
     * Static method which returns true if the operating system of the current platform is Window.
     *
     * @return True if the operating system of the current platform is Windows, false in all other cases.
     */
    public static boolean getIsSupportedAction()
    {
        String osName = System.getProperty("os.name");
        return osName.indexOf("Windows") != -1;
    }

    /**
     * This method is overriden so when the ok button is pressed and the dialog is about to close, the
     * m_OldValues hash map can be cleared.  If we don't clear this map, then the user will be able to return to
     * the original settings which were before <code>OK</code> was pressed the first time which is of course counter
     * intuitive.
     *
     * @throws Exception if there was a problem commiting the changes to storage.
     */
    public void performCommitAction()
        throws Exception
    {
        super.performCommitAction();

        // See if we are doing anything
        if(m_CheckBox.isSelected() == m_UsingTheme)
            // We aren't doing anything
            return;

        if(m_CheckBox.isSelected())
        {
            // Now this is a tad bit weird...  If the user has already pressed ok, demanding that the theme deafults
            // be set, we need to clear the hash table so we don't have old settings.  If this is the first time
            // ok has been pressed, there should be nothing in the hash table so this call is ignored.
            m_OldValues.clear();
            changeFonts();
            changeEnabledTextColor();
            changeDisableTextColor();
            changeComponentColor();
            changeFocusColor();

            // Only create the styles string if they are windows.
            if(m_OsName.indexOf("Windows") != -1)
            {
                Font winFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
                Color winMenuTextColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor");

                STYLE_SHEET_STRING = "body { font-family: " + winFont.getFamily() + "; " + "color: " +
                    "#" + Integer.toHexString(winMenuTextColor.getRGB() & 0xFFFFFF) + "; " + "font-size: " +
                    Integer.toString(winFont.getSize()) + "pt; } " + "a:link {font-size: " +
                    Integer.toString(winFont.getSize()) + "pt;} " + "a:visited {" + "font-size: " +
                    Integer.toString(winFont.getSize()) + "pt;} " + "a:hover {" + "font-size: " +
                    Integer.toString(winFont.getSize()) + "pt;} " + "a:active {" + "font-size: " +
                    Integer.toString(winFont.getSize()) + "pt;}";
            }

            m_UsingTheme = true;
        }
        else
        {
            UIManager.getDefaults().putAll(m_OldValues);
            STYLE_SHEET_STRING = m_DefaultStyleRule;
            m_UsingTheme = false;
        }

        updateAllFrames();
    }

    /**
     * This method will cycle through the list of keys defined in the m_FontKeys array and set the ui manager value
     * for these keys to the font returned by
     * Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font").
     */
    private void changeFonts()
    {
        FontUIResource newFont = null;

        if(m_OsName.indexOf("Windows") != -1)
        {
            newFont = new FontUIResource((Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font"));
        }

        if(newFont != null)
        {
            for(int i = 0; i < m_FontKeys.length; i++)
            {
                // put will return the old value.  Save this so we can undo this if the user wants.
                m_OldValues.put(m_FontKeys[i], UIManager.put(m_FontKeys[i], newFont));
            }
        }
    }

    /**
     * This method will cycle through the list of keys defined in the m_TextColorBasedKeys array and
     * set the ui manager value for these keys to Toolkit.getDefaultToolkit().getDesktopProperty(
     * "win.menu.textColor") wrapped in a color ui resource.
     */
    private void changeEnabledTextColor()
    {
        ColorUIResource newColor = null;

        if(m_OsName.indexOf("Windows") != -1)
            newColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().
                                           getDesktopProperty("win.menu.textColor"));

        if(newColor != null)
        {
            for(int i = 0; i < m_TextColorBasedKeys.length; i++)
            {
                m_OldValues.put(m_TextColorBasedKeys[i], UIManager.put(m_TextColorBasedKeys[i], newColor));
            }
        }
    }

    /**
     * This method will cycle through the list of keys defined in the m_FocusColorBasedKeys array and set the ui
     * manager value for these keys to Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor")
     * wrapped in a color ui resource.
     */
    private void changeFocusColor()
    {
        ColorUIResource newColor = null;

        if(m_OsName.indexOf("Windows") != -1)
            newColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().
                                           getDesktopProperty("win.text.grayedTextColor"));

        if(newColor != null)
        {
            for(int i = 0; i < m_FocusColorBasedKeys.length; i++)
            {
                m_OldValues.put(m_FocusColorBasedKeys[i], UIManager.put(m_FocusColorBasedKeys[i], newColor));
            }
        }
    }

    /**
     * This method will cycle through the list of keys in the m_InactiveTextKeys array and set the ui manager
     * value for these keys to Toolkit.getDefaultToolkit().getDesktopProperty("win.text.grayedTextColor") wrapped
     * in a color ui resource.
     */
    private void changeDisableTextColor()
    {
        ColorUIResource newColor = null;

        if(m_OsName.indexOf("Windows") != -1)
            newColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().
                                           getDesktopProperty("win.text.grayedTextColor"));

        if(newColor != null)
        {
            for(int i = 0; i < m_InactiveTextKeys.length; i++)
            {
                m_OldValues.put(m_InactiveTextKeys[i], UIManager.put(m_InactiveTextKeys[i], newColor));
            }
        }
    }

    /**
     * This method will cycle through the list of keys in the m_ComponentColorKeys array and set the ui manager
     * value for these keys to Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.backgroundColor")
     * wrapped in a color ui resource.
     */
    private void changeComponentColor()
    {
        ColorUIResource newColor = null;

        if(m_OsName.indexOf("Windows") != -1)
            newColor = new ColorUIResource((Color)Toolkit.getDefaultToolkit().
                                           getDesktopProperty("win.frame.backgroundColor"));

        if(newColor != null)
        {
            for(int i = 0; i < m_ComponentColorKeys.length; i++)
            {
                // put will return the old value.  Save this so we can undo this if the user wants.
                m_OldValues.put(m_ComponentColorKeys[i], UIManager.put(m_ComponentColorKeys[i], newColor));
            }
        }
    }

    private void updateAllFrames()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Find all frames under this virtual machine
                Frame[] allFrames = Frame.getFrames();
                for(int curFrameIndex = 0; curFrameIndex < allFrames.length; curFrameIndex++)
                    SwingUtilities.updateComponentTreeUI(allFrames[curFrameIndex]);
            }
        });
    }
}
