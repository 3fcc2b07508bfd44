package zaltevo.v1153api1.shared;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A frame that adds the theme banner and a bordered content area.
 */
public class ThemeFrame extends JFrame implements UserInterfaceConstants 
    {
        // if this is set up, then it will contain the main app content area.
        private Container m_CenterContentPane = null;
        
        
        public ThemeFrame() throws HeadlessException
            {
            super();
            addDecorations();
            }


        public ThemeFrame(GraphicsConfiguration graphicConfiguration)
            {
            super(graphicConfiguration);            
            addDecorations();
            }


        public ThemeFrame(String title) throws HeadlessException
            {
            super(title);
            addDecorations();
            }


        public ThemeFrame(String title, GraphicsConfiguration gc)
            {
            super(title, gc);
            addDecorations();            
            }


        /**
         * whenever called, this method returns the main app content area.
         */
        public Container getContentPane()
            {
            // if there was something specified already when the decorations
            // were added, then return that.
            if (m_CenterContentPane != null)
                return m_CenterContentPane;
            
            // otherwise, use what the super class does.
            return super.getContentPane();
            }

        
        // Called from every constructor. If a theme panel is available, it is placed
        // at the top of the frame and a new center panel becomes the content area;
        // in either case the content area gets an empty border.
        private void addDecorations()
            {
            JPanel themePanel = ThemeManager.getDialogThemePanel(false);
            if (themePanel != null)
                {
                Container oldContentPane = getContentPane();
                m_CenterContentPane = new JPanel(new BorderLayout(0,0));
                
                oldContentPane.add(themePanel, BorderLayout.NORTH);
                oldContentPane.add(m_CenterContentPane, BorderLayout.CENTER);
                ((JComponent)m_CenterContentPane).setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
                }
            else            
                {
                ((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
                }
            }
    }
