package zaltevo.shared;

import zaltevo.trace.Trace;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * The ThemeManager provides methods to install and manage themes. A theme is a 
 * collection of properties that define visual aspects of the UI.
 */
public class ThemeManager
{
   //=====================================
   // Theme property constants
   //=====================================

   public static final String LABEL_FONT = "Label.font";
   
   public static final String AMW_STORAGE_ARRAY_NAME_FONT = "amw.storageArrayName.font";
   public static final String AMW_STORAGE_ARRAY_NAME_COLOR = "amw.storageArrayName.color";
   public static final String AMW_NEEDS_ATTENTION_COLOR = "amw.needsAttention.color";
   public static final String AMW_OPTIMAL_COLOR = "amw.optimal.color";
   public static final String CONTENT_BACKGROUND_COLOR = "content.bkgColor";
   public static final String DEFAULT_LINK_COLOR = "default.linkColor";
   public static final int DIALOG_THEME = 0;
   public static final String DIALOG_BUTTON_ALIGNMENT = "dialog.button.alignment";
   public static final int EMBEDDED_THEME = 1;
   public static final String EMBEDDED_TITLE_FONT = "embeddedTitle.font";
   public static final String FRAMEWORK_LEFT_OFFSET = "framework.leftOffset";
   public static final String HEADER_COLOR = "header.color";
   public static final String HEADER_TEXT_COLOR = "header.textColor";
   public static final String HEADER_DIALOG_GRAPHIC = "header.dialog.graphic";
   public static final String HEADER_DIALOG_GRAPHIC_LEFT = "header.dialog.graphic.left";
   public static final String HEADER_DIALOG_GRAPHIC_RIGHT = "header.dialog.graphic.right";
   public static final String HEADER_GRAPHIC_LEFT = "header.graphic.left";
   public static final String HEADER_GRAPHIC_RIGHT = "header.graphic.right";
   
   public static final String SELECTOR_ATTENTION_ICON = "selector.attentionIcon";
   public static final String SELECTOR_NONOPTIMAL_ICON = "selector.nonOptimalIcon";
   public static final String SELECTOR_BACKGROUND_COLOR = "selector.bkgColor";
   public static final String SELECTOR_SEPARATOR_COLOR = "selector.separatorColor";
   public static final String SELECTOR_LINK_COLOR = "selector.linkColor";
   public static final String BREADCRUMB_INACTIVE_LINK_COLOR = "breadcrumb.inactiveLinkColor";
   public static final String SELECTOR_OPTIMAL_ICON = "selector.optimalIcon";
   public static final String SELECTOR_TEXT_COLOR = "selector.textColor";
   public static final String TABPANE_BACKGROUND_COLOR = "tabpane.bkgColor";
   public static final String TABPANE_BORDER_START_COLOR = "tabpane.borderStartColor";
   public static final String TABPANE_BORDER_END_COLOR = "tabpane.borderEndColor";
   public static final String TABPANE_BORDER_HEIGHT = "tabpane.borderHeight";
   public static final String TABPANE_FONT = "tabpane.font";
   public static final String TABPANE_SELECTED_COLOR = "tabpane.selectedColor";
   public static final String TABPANE_UNSELECTED_COLOR = "tabpane.unselectedColor";
   public static final String TABPANE_SELECTED_ICON_LEFT = "tabpane.selectedIcon.left";
   public static final String TABPANE_SELECTED_ICON_CENTER = "tabpane.selectedIcon.center";
   public static final String TABPANE_SELECTED_ICON_RIGHT = "tabpane.selectedIcon.right";
   public static final String TABPANE_UNSELECTED_ICON_LEFT = "tabpane.unselectedIcon.left";
   public static final String TABPANE_UNSELECTED_ICON_CENTER = "tabpane.unselectedIcon.center";
   public static final String TABPANE_UNSELECTED_ICON_RIGHT = "tabpane.unselectedIcon.right";
   public static final String TABPANE_TEXT_COLOR = "tabpane.text.color";
   public static final String TABPANE_SELECTED_TEXT_COLOR = "tabpane.text.selected.color";
   public static final String SUMMARY_CONFIGURED_CAPACITY_COLOR = "summary.piechart.unconfiguredColor";
   public static final String SUMMARY_AVAILABLE_CAPACITY_COLOR = "summary.piechart.availableColor";
   public static final String SUMMARY_FREE_CAPACITY_COLOR = "summary.piechart.freeColor";
   public static final String SUMMARY_PORTLET_START_COLOR = "summary.portletStartColor";
   public static final String SUMMARY_PORTLET_END_COLOR = "summary.portletEndColor";
   public static final String SUMMARY_PORTLET_TITLE_COLOR = "summary.portletTitleColor";
   public static final String SUMMARY_PORTLET_DIVIDER_COLOR = "summary.portletDividerColor";
   public static final String SUMMARY_PORTLET_OUTLINE_COLOR = "summary.portletOutlineColor";
   public static final String BUTTON_MOUSEOVER_BORDER_COLOR = "button.mouseoverBorder";
   public static final String BUTTON_SELECTED_BORDER_COLOR ="button.selectedBorder";
   public static final String DOTTED_BORDER_COLOR ="dotted.border.color";
   public static final String DOUBLE_BORDER_COLOR ="double.border.color";
   public static final String PERFORMANCE_MONITOR_CHART_COLOR = "performanceMonitor.chart.color";
   public static final String PERFORMANCE_MONITOR_BORDER_COLOR = "performanceMonitor.border.color";
   public static final String BACKGROUND_PERFORMANCE_MONITOR_PANEL_RIGHT_COLOR = "perfPanel.gradientEndColor";

   public static final String WARNING_LABEL_TEXT_COLOR = "label.warning.color";
   
   //=====================================
   // UIManager property constants
   //=====================================
   private static final String BUTTON_BACKGROUND = "Button.background";
   
   // Performance Monitor chart properties.
   private static final String PERFORMANCE_MONITOR_CHART_FONT = "performanceMonitor.chart.font";
   private static final String PERFORMANCE_MONITOR_LABEL_FONT = "performanceMonitor.label.font";
   private static final String PERFORMANCE_MONITOR_TICK_LABEL_FONT = "performanceMonitor.ticklabel.font";

   // Constants needed for the font processing.

   // Preferred property separator in a font property value
   private static final char PROPERTY_SEPARATOR_HYPHEN = '-';

   // Fallback property separator in a font property value
   private static final char PROPERTY_SEPARATOR_SPACE = ' ';

   // Default Font name for Default Font
   private static final String DEFAULT_FONT_NAME = "Dialog";

   // Font style names
   private static final String STYLE_NAME_BOLD_ITALIC = "BOLDITALIC";
   private static final String STYLE_NAME_ITALIC = "ITALIC";
   private static final String STYLE_NAME_BOLD = "BOLD";
   private static final String STYLE_NAME_PLAIN = "PLAIN";

   /**
    * The font extension for the UIDefaults.
    */
   private static final String UIDEFAULTS_FONT_EXTENSION = ".font";

   /**
    * The regular expression used to exclude properties in UIDefaults.
    */
   private static final String UIDEFAULTS_EXCLUSION_REGEX = "^((?!Menu).)*$";

   // Default font style index
   private static final int DEFAULT_FONT_STYLE = 0;

   // Default font size
   private static final int DEFAULT_FONT_SIZE = 12;

   // An array of the color properties
   private static final String[] COLOR_PROPERTIES =
   {
      DEFAULT_LINK_COLOR,
      HEADER_COLOR,
      HEADER_TEXT_COLOR,
      SELECTOR_BACKGROUND_COLOR,
      SELECTOR_LINK_COLOR,
      SELECTOR_TEXT_COLOR,
      TABPANE_BACKGROUND_COLOR,
      TABPANE_BORDER_START_COLOR,
      TABPANE_BORDER_END_COLOR,
      TABPANE_SELECTED_COLOR,
      TABPANE_UNSELECTED_COLOR,
      CONTENT_BACKGROUND_COLOR,
      SUMMARY_CONFIGURED_CAPACITY_COLOR,
      SUMMARY_AVAILABLE_CAPACITY_COLOR,
      SUMMARY_PORTLET_START_COLOR,
      SUMMARY_PORTLET_END_COLOR,
      SUMMARY_PORTLET_END_COLOR,
      SUMMARY_PORTLET_TITLE_COLOR,
      SUMMARY_PORTLET_OUTLINE_COLOR,
      SUMMARY_PORTLET_DIVIDER_COLOR,
      BREADCRUMB_INACTIVE_LINK_COLOR,
      SELECTOR_SEPARATOR_COLOR,
      TABPANE_TEXT_COLOR,
      TABPANE_SELECTED_TEXT_COLOR,
      AMW_STORAGE_ARRAY_NAME_COLOR,
      AMW_NEEDS_ATTENTION_COLOR,
      AMW_OPTIMAL_COLOR,
      BUTTON_MOUSEOVER_BORDER_COLOR,
      BUTTON_SELECTED_BORDER_COLOR,
      DOTTED_BORDER_COLOR,
      DOUBLE_BORDER_COLOR,
      SUMMARY_FREE_CAPACITY_COLOR,
      PERFORMANCE_MONITOR_CHART_COLOR,
      PERFORMANCE_MONITOR_BORDER_COLOR,
      BACKGROUND_PERFORMANCE_MONITOR_PANEL_RIGHT_COLOR,
      WARNING_LABEL_TEXT_COLOR
   };

   // An array of the font properties
   private static final String[] FONT_PROPERTIES =
   {
      EMBEDDED_TITLE_FONT,
      LABEL_FONT,
      TABPANE_FONT,
      AMW_STORAGE_ARRAY_NAME_FONT,
      PERFORMANCE_MONITOR_CHART_FONT,
      PERFORMANCE_MONITOR_LABEL_FONT,
      PERFORMANCE_MONITOR_TICK_LABEL_FONT
   };

   /**
    * The path to the Framework theme properties file.
    */
   private static final String FRAMEWORK_THEME_PATH =
      "FrameworkTheme.properties";

   // An array of the icon properties
   private static final String[] ICON_PROPERTIES =
   {
      HEADER_GRAPHIC_LEFT,
      HEADER_GRAPHIC_RIGHT,
      HEADER_DIALOG_GRAPHIC,
      HEADER_DIALOG_GRAPHIC_LEFT,
      HEADER_DIALOG_GRAPHIC_RIGHT,
      SELECTOR_OPTIMAL_ICON,
      SELECTOR_NONOPTIMAL_ICON,
      SELECTOR_ATTENTION_ICON,
      TABPANE_UNSELECTED_ICON_LEFT,
      TABPANE_UNSELECTED_ICON_CENTER,
      TABPANE_UNSELECTED_ICON_RIGHT,
      TABPANE_SELECTED_ICON_LEFT,
      TABPANE_SELECTED_ICON_CENTER,
      TABPANE_SELECTED_ICON_RIGHT
   };

   // An array of the integer properties
   private static final String[] INTEGER_PROPERTIES =
   {
      FRAMEWORK_LEFT_OFFSET,
      TABPANE_BORDER_HEIGHT
   };

   /**
    * The key used for the ProgressBar border value.
    */
   private static final String PROGRESSBAR_BORDER_KEY = "ProgressBar.border";

   // An array of the string properties
   private static final String[] STRING_PROPERTIES =
   {
      DIALOG_BUTTON_ALIGNMENT
   };

   /**
    * The key used for the Table scroll pane border value.
    */
   private static final String TABLE_SCROLL_PANE_BORDER = "Table.scrollPaneBorder";
   
   /**
    * The key used for the TextField border value.
    */
   private static final String TEXTFIELD_BORDER_KEY = "TextField.border";
   
   /**
    * The key used for the window color value.
    */
   private static final String WINDOW_KEY = "window";
   
   /**
    * a key used for Windows XP PLAFs
    */
   private static final String WIN_XPSTYLE_THEMEACTIVE = "win.xpstyle.themeActive";

   //=====================================
   // Member data
   //=====================================
   private static Object m_DialogGraphicLeft, m_DialogGraphicRight;
   private static ThemeManager m_SingletonThemeManager = new ThemeManager();
   private int m_CurrentTheme = DIALOG_THEME;
   private Map m_EmbeddedTheme = new HashMap();
   private Map m_DialogTheme = new HashMap();

   //=====================================
   // Constructors
   //=====================================
   /**
    * Default private, no-arg constructor
    */
   private ThemeManager()
   {
      // Initialize the dialog theme with the current UIManager value for those
      // UIManager values which are customized in the embedded theme.
      createDialogTheme();

      // Do the rest of the embedded theme initialization.
      installTheme();

      // Use the embedded theme by default
      useTheme( EMBEDDED_THEME );
   }

   //=====================================
   // Static Methods
   //=====================================
   /**
    * Get the singleton instance of this class.
    *
    * @return The single {@code ThemeManager} which is shared by the 
    * framework.
    */
   public static ThemeManager getThemeManager()
   {
      return m_SingletonThemeManager;
   } // getThemeManager


   /**
    * Gets a panel which contains a header for dialogs.
    *
    * @return A JPanel which contains the dialog header.
    */
   public static JPanel getDialogThemePanel()
   {
      return getDialogThemePanel( true );
   } // getDialogThemePanel

   /**
    * Gets a panel which contains a header for dialogs.
    *
    * @param isGraphicOnLeft not used; both header graphics are always added
    * @return the JPanel with the dialog header
    */
   public static JPanel getDialogThemePanel( boolean isGraphicOnLeft )
   {
      JPanel headerPanel = null;

      Icon headerIconLeft = UIManager.getIcon( HEADER_DIALOG_GRAPHIC_LEFT );
      Icon headerIconRight = UIManager.getIcon( HEADER_DIALOG_GRAPHIC_RIGHT );

      headerPanel = new JPanel();
      headerPanel.setBackground( UIManager.getColor( HEADER_COLOR ) );

      JLabel headerGraphicLeft = new JLabel();
      headerGraphicLeft.setIconTextGap( 0 );

      JLabel headerGraphicRight = new JLabel();
      headerGraphicRight.setIconTextGap( 0 );

      if ( headerIconLeft != null )
      {
         headerGraphicLeft.setIcon( headerIconLeft );
         headerGraphicLeft.setMinimumSize( new Dimension( headerIconLeft.getIconWidth(), headerIconLeft.getIconHeight() ) );
      }

      if ( headerIconRight != null )
      {
         headerGraphicRight.setIcon( headerIconRight );
         headerGraphicRight.setMinimumSize( new Dimension( headerIconRight.getIconWidth(), headerIconRight.getIconHeight() ) );
      }

      GroupLayout groupLayout = new GroupLayout( headerPanel );
      groupLayout.setHorizontalGroup(
         groupLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( groupLayout.createSequentialGroup()
               .addComponent( headerGraphicLeft )
               .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE )
               .addComponent( headerGraphicRight )
         ) );

      groupLayout.setVerticalGroup(
         groupLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( headerGraphicLeft )
            .addComponent( headerGraphicRight ) );

      headerPanel.setLayout( groupLayout );

      return headerPanel;

   } // getDialogThemePanel

   /**
    * Sets whether the header graphics on dialogs are enabled or disabled.
    *
    * @param isEnabled {@code true} if the header graphics are to be enabled
    * otherwise {@code false}
    */
   public static void setHeaderGraphicsOnDialogsEnabled( boolean isEnabled )
   {
      UIManager.put( HEADER_DIALOG_GRAPHIC_LEFT, isEnabled ? m_DialogGraphicLeft : null );
      UIManager.put( HEADER_DIALOG_GRAPHIC_RIGHT, isEnabled ? m_DialogGraphicRight : null );
   } // setHeaderGraphicsOnDialogsEnabled

   //=====================================
   // Instance Methods
   //=====================================
   /**
    * Apply a specific theme.
    *
    * @param theme Use the theme specified by 'theme' like one of 
    * DIALOG_THEME or EMBEDDED_THEME.
    */
   public void useTheme( int theme )
   {
      if ( m_CurrentTheme != theme )
      {
         if ( theme == EMBEDDED_THEME )
         {
            UIManager.getDefaults().putAll( m_EmbeddedTheme );
         }
         else if ( theme == DIALOG_THEME )
         {
            UIManager.getDefaults().putAll( m_DialogTheme );
         }
         else
         {
            Trace.println( 79,
                          "ThemeManager - theme " + theme + " is not valid." );
         }
         m_CurrentTheme = theme;
      }
   } // useTheme

   /**
    * Returns whether Windows XP visual style for themes is active or not
    *
    * @return {@code true} if the Windows XP visual style for themes is active
    * otherwise {@code false }
    */
   public static boolean isXPThemeActive( )
   {
      Boolean xpThemeActive =
         (Boolean) Toolkit.getDefaultToolkit().getDesktopProperty(WIN_XPSTYLE_THEMEACTIVE);

      return xpThemeActive != null && xpThemeActive;
   } // isXPThemeActive

   /**
    * Get the currently active theme.
    *
    * @return {@code DIALOG_THEME} or {@code EMBEDDED_THEME}
    */
   public int getCurrentTheme()
   {
      return m_CurrentTheme;
   } // getCurrentTheme

   /**
    * Return a font for 'Label.font' with an adjusted size.
    *
    * @param offset The number of points larger or smaller than the 
    *               normal point size
    *
    * @return a Font for 'Label.font' with an adjusted size.
    */
   public static Font deriveFontFromSizeOffset( int offset )
   {
      Font defaultFont = UIManager.getDefaults().getFont( LABEL_FONT );
      int defaultSize = defaultFont.getSize();

      int newSize = defaultSize + offset;
      if ( newSize < 0 )
      {
         assert false : newSize;

         return defaultFont;
      }

      return defaultFont.deriveFont( (float) newSize );
   } // deriveFontFromSizeOffset

   /**
    * Read the color, font, icon, integer and string properties from a
    * ".properties" file and put them into the UIManager defaults. The
    * content background color is kept for the embedded theme instead.
    * Afterwards every other UIDefaults font key (except menu fonts) is set
    * to the label font.
    */
   public void installTheme()
   {
      Properties themeProperties = new Properties();
      Map themeMap = new HashMap();

      InputStream themeInputStream = null;

      try
      {
         themeInputStream = ThemeManager.class.getResourceAsStream( FRAMEWORK_THEME_PATH );
         themeProperties.load( themeInputStream );

         // Read the colors.
         for ( int i = 0; i < COLOR_PROPERTIES.length; i++ )
         {
            // Get the color property value and, if present, add it to our map.
            String value = (String) themeProperties.get( COLOR_PROPERTIES[i] );

            if ( value != null )
            {
               themeMap.put( COLOR_PROPERTIES[i], Color.decode( value ) );
            }
         }

         // Read the fonts
         for ( int i = 0; i < FONT_PROPERTIES.length; i++ )
         {
            // Get the font property value and, if present, add it to our map.
            String value = (String) themeProperties.get( FONT_PROPERTIES[i] );

            if ( value != null )
            {
               // "Label.font" (LABEL_FONT) is also part of the UIManager
               // font properties. Its value, for instance
               // "TimesRoman italic bold 14", is parsed against the current
               // UIManager "Label.font"; all other fonts are decoded directly.

               if ( LABEL_FONT.equals( FONT_PROPERTIES[i] ) )
               {
                  Font adjustedFont = adjustFontProperties( FONT_PROPERTIES[i],
                                                            value );
                  themeMap.put( FONT_PROPERTIES[i], adjustedFont );
               }
               else
               {
                  themeMap.put( FONT_PROPERTIES[i], Font.decode( value ) );
               }

            } // property value is not null

         } // iterate through font properties
         
         // Read the icons
         for ( int i = 0; i < ICON_PROPERTIES.length; i++ )
         {
            // Get the icon property value and, if the resource exists,
            // add it to our map.
            String value = (String) themeProperties.get( ICON_PROPERTIES[i] );

            if ( (value != null) && (getClass().getResource( value ) != null) )
            {
               themeMap.put( ICON_PROPERTIES[i], new ImageIcon( getClass().getResource( value ) ) );
            }
         }
         
         // Read the integers
         for ( int i = 0; i < INTEGER_PROPERTIES.length; i++ )
         {
            // Get the integer property value and, if present, add it to our map.
            String value = (String) themeProperties.get( INTEGER_PROPERTIES[i] );

            if ( value != null )
            {
               themeMap.put( INTEGER_PROPERTIES[i], Integer.decode( value ) );
            }
         }
         
         // Read the strings
         for ( int i = 0; i < STRING_PROPERTIES.length; i++ )
         {
            // Add the string property value (possibly null) to our map.
            themeMap.put( STRING_PROPERTIES[i], themeProperties.get( STRING_PROPERTIES[i] ) );
         }

         // save the dialog graphics
         m_DialogGraphicLeft = themeMap.get( HEADER_DIALOG_GRAPHIC_LEFT );
         m_DialogGraphicRight = themeMap.get( HEADER_DIALOG_GRAPHIC_RIGHT );

         // The content background color only belongs to the embedded theme;
         // the dialog theme keeps the original UIManager value saved in
         // createDialogTheme().
         
         // Retrieve the background color from the map and remove it.
         Object contentBackgroundColor = themeMap.remove( CONTENT_BACKGROUND_COLOR );
         
         // Add the content.bkgColor and the progress bar border to the embedded theme map.
         m_EmbeddedTheme.put(CONTENT_BACKGROUND_COLOR,contentBackgroundColor);
         m_EmbeddedTheme.put(PROGRESSBAR_BORDER_KEY,UIManager.get(TEXTFIELD_BORDER_KEY));
         
         // add the button background color to the embedded theme
         if ( System.getProperty( "os.name" ).contains( "Windows" ) )
         {
            m_EmbeddedTheme.put(BUTTON_BACKGROUND,contentBackgroundColor);
         } // if
         
         // add the theme values to the UIDefaults
         UIManager.getDefaults().putAll(themeMap);
         themeMap.clear();
            
         // the theme font properties which must not be overwritten below
         ArrayList<String> themeFontProperties = new ArrayList<String>(Arrays.asList(FONT_PROPERTIES));
         
         // iterate through the UIDefaults to find non-menu keys containing .font
         UIDefaults uiDefaults =  UIManager.getDefaults();
         Enumeration<Object> e = uiDefaults.keys();

         while ( e.hasMoreElements() )
         {
            String key = e.nextElement().toString();

            if ( key.matches(UIDEFAULTS_EXCLUSION_REGEX) &&
                 key.contains(UIDEFAULTS_FONT_EXTENSION) && 
                 !themeFontProperties.contains(key))
            {
                        
               // this is a UIDefaults font key that is not in our
               // FrameworkTheme.properties file; let's set a default
               // for these to ensure the interface looks uniform               
               themeMap.put(key, UIManager.getFont(LABEL_FONT));
            }
         }

         // add the default values for UIDefaults to the UIManager
         UIManager.getDefaults().putAll(themeMap);
      }
      catch ( IOException ex )
      {
         Trace.println( 79,
                        "Error loading Framework Theme." );
         Trace.printStackTrace( 79,
                                ex );
      }
      finally
      {
         if ( themeInputStream != null )
         {
            try
            {
               themeInputStream.close();
            }
            catch ( IOException e )
            {
               Trace.println( 79,
                              "Could not close theme input stream of resource "
                              + FRAMEWORK_THEME_PATH );
               Trace.printStackTrace( 79,
                                      e );
            }
         }
      } // finally
   } // installTheme

   /**
    * Initializes the dialog theme with the current UIManager value for those
    * UIManager values which are customized in the embedded theme.
    */
   private void createDialogTheme()
   {
      // content background color
      m_DialogTheme.put( CONTENT_BACKGROUND_COLOR, UIManager.getColor(WINDOW_KEY) );
      
      // progress bar border
      m_DialogTheme.put( PROGRESSBAR_BORDER_KEY, UIManager.getBorder( PROGRESSBAR_BORDER_KEY ) );
      
      // the button background color should be set if the windows XP theme is active. 
      if ( isXPThemeActive() )
      {
         m_DialogTheme.put(BUTTON_BACKGROUND, UIManager.getColor(BUTTON_BACKGROUND) );
      }
   } // createDialogTheme


   /**
    * Method which adjusts the font properties for fonts
    * which are proper subsets of their corresponding existing
    * UIManager font values.
    * <OL>
    *  <LI> If the Property Font is not present, then the defaults
    *       will be used.
    *  <LI> If the Font-value is set using a "-"  or a " " separated
    *       listing of font-properties, then these values if accepted
    *       will be used to update the corresponding fonts.
    * </OL>
    *
    * @param fontProperty a string containing the font property
    * @param fontPropertyValue a string containing the value
    * of the font property.
    * @return the font that we want.
    *
    */
   private Font adjustFontProperties( String fontProperty,
                                      String fontPropertyValue )
   {

      Font defaultFont = UIManager.getFont( fontProperty );

      //search for the default attributes and first initialize/populate the values if
      // no default was provided

      String name = "";
      char propertySeparator = PROPERTY_SEPARATOR_HYPHEN;
      int style;
      int size;

      if ( defaultFont != null )
      {
         name = defaultFont.getFamily();
         style = defaultFont.getStyle();
         size = defaultFont.getSize();
      }
      else
      {
         name = DEFAULT_FONT_NAME;
         style = DEFAULT_FONT_STYLE;
         size = DEFAULT_FONT_SIZE;
      }

      if ( fontPropertyValue == null )
      {
         return new Font( name, style, size );
      }

      if ( fontPropertyValue.lastIndexOf( propertySeparator ) < 0 )
      {
         propertySeparator = PROPERTY_SEPARATOR_SPACE;

         // look for the second kind of property separator now

         if ( fontPropertyValue.lastIndexOf( propertySeparator ) < 0 )
         {
            //It is a single valued property;
            //set it as the name and go
            name = fontPropertyValue;

            return new Font( name, style, size );
         }
      }

      //Work from the back to the front;

      int endIndex = 0;
      int lastSeparator = fontPropertyValue.lastIndexOf( propertySeparator );

      int tmpSize;

      try
      {
         tmpSize = Integer.parseInt( fontPropertyValue.substring( lastSeparator
                                                                  + 1 ) );

         if ( tmpSize > 0 )
         {
            size = tmpSize;
         }

         //temp size matched; Hence remember lastSeperator as the valid
         // last end location

         endIndex = lastSeparator;

      } // no exception
      catch ( NumberFormatException nfe )
      {
         endIndex = fontPropertyValue.length();
      }

      // Look for the next (earlier) separator ...

      int startIndex = endIndex - 1;

      while ( startIndex > 0 )
      {
         if ( fontPropertyValue.charAt( startIndex ) == propertySeparator )
         {
            startIndex++;

            break;
         }

         startIndex--;

      } // Looking for the starting Index

      // Extract the Font Style Name..

      String fontStyleName = fontPropertyValue.substring( startIndex, endIndex );

      fontStyleName = fontStyleName.toUpperCase( Locale.ENGLISH );

      if ( fontStyleName.equals( STYLE_NAME_BOLD_ITALIC ) )
      {
         style = Font.BOLD | Font.ITALIC;
         endIndex = startIndex - 1;
      }
      else if ( fontStyleName.equals( STYLE_NAME_ITALIC ) )
      {
         style = Font.ITALIC;
         endIndex = startIndex - 1;
      }
      else if ( fontStyleName.equals( STYLE_NAME_BOLD ) )
      {
         style = Font.BOLD;
         endIndex = startIndex - 1;
      }
      else if ( fontStyleName.equals( STYLE_NAME_PLAIN ) )
      {
         style = Font.PLAIN;
         endIndex = startIndex - 1;
      }

      // Extract the Font-Name

      startIndex = 0;

      name = fontPropertyValue.substring( startIndex, endIndex );

      // create the font object
      return new Font( name, style, size );

   } // end adjustFontProperties();
} // ThemeManager
