package zaltevo.v1080api06.shared;

import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JRootPane;

/**
 * A Frame subclass that overrides the createRootPane method to install a
 * root pane whose layout widens a visible menu bar.
 *
 */
public class WorkaroundJFrame extends JFrame {

    /**
     * Creates the customized root pane.
     */
    protected JRootPane createRootPane() {
        return new WorkaroundJRootPane();
    }

    /**
     * A JRootPane whose layout adjusts the bounds of the JMenuBar.
     */
    public class WorkaroundJRootPane extends JRootPane {

        protected LayoutManager createRootLayout() {
            return new WorkaroundRootLayout();
        }

        protected class WorkaroundRootLayout extends RootLayout {
            protected WorkaroundRootLayout() {
                super();
            }

            /**
             * Extends RootLayout to reset the bounds of a visible menu bar
             * after the default layout.
             */
            public void layoutContainer(Container parent) {
                super.layoutContainer(parent);

                /*
                 * Make a visible menu bar at least as wide as the layered pane.
                 */
                if(menuBar != null && menuBar.isVisible() == true) {
                    int width = Math.max(menuBar.getPreferredSize().width, layeredPane.getBounds().width);
                    int height = menuBar.getPreferredSize().height;
                    menuBar.setBounds(0, 0, width, height);
                }
            }
        }
    }
}
