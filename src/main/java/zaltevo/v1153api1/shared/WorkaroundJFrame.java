package zaltevo.v1153api1.shared;

import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JRootPane;

/**
 * A JFrame extension that stretches the menu bar across
 * the available width.
 */
public class WorkaroundJFrame extends JFrame
{   
    /** 
     * Create a workaround rootpane.
     * @return The rootpane.
     */
    protected JRootPane createRootPane()
    {
        return new WorkaroundJRootPane();
    }
        
    /**
     * A JRootPane that stretches the menu bar across the
     * available width.
     */
    public class WorkaroundJRootPane extends JRootPane
    {
        /**
         * Create a WorkaroundRootLayout.
         * @return The workaround RootLayout.
         */
        protected LayoutManager createRootLayout() 
        {
            return new WorkaroundRootLayout();
        }
        
        /** A RootLayout similar to the JRootPane version */
        protected class WorkaroundRootLayout extends RootLayout
        {
            /**
             * Lay out the RootLayout and stretch the menu bar to make
             * maximum use of the space available.
             * @param parent Container to lay out.
             */            
            public void layoutContainer(Container parent)
            {
                super.layoutContainer(parent);
                
                // Force the menuBar to fill all available horizontal space.
                if (! (menuBar == null) )
                {
                    if (menuBar.isVisible())
                    {
                        int newWidth =
                        Math.max(menuBar.getPreferredSize().width, 
                         layeredPane.getBounds().width);

                        int height = menuBar.getPreferredSize().height;
                        menuBar.setBounds(0, 0, newWidth, height);
                    }

                }
            }        
        }
    }
}
