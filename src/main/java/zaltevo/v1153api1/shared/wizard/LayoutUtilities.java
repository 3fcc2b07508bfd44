package zaltevo.v1153api1.shared.wizard;

import zaltevo.trace.Trace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * Layout helpers shared by the dialog panels, wizards and content panels. HTML labels and
 * wrapping text areas have no useful preferred height until they know their width; these
 * routines give them a preferred size that shows all of their wrapped text.
 */
public final class LayoutUtilities
{
    /** The width, in pixels, that wrapped text is laid out to. */
    private static final int WRAP_WIDTH = 350;

    /** A height large enough to hold any model when the view position of its end is asked for. */
    private static final int MODEL_TO_VIEW_HEIGHT = 1000;

    /** Client property set on the components whose preferred size was set by this class. */
    private static final String ADJUSTED_PROPERTY = "LayoutUtilities.adjusted";

    private LayoutUtilities()
    {
    }

    /**
     * Goes through a component and all of its children and, for each HTML label or wrapping
     * text area, sets a preferred size (or a row count) that displays all of its text. Must be
     * called on the event dispatch thread.
     *
     * @param component The component to adjust, with its children.
     */
    public static void adjustAllPreferredSizesForLineWrap(JComponent component)
    {
        adjustAllPreferredSizesForLineWrap(component, false);
    }

    /**
     * Goes through a component and all of its children and, for each HTML label or wrapping
     * text area, sets a preferred size (or a row count) that displays all of its text. Must be
     * called on the event dispatch thread.
     *
     * @param component The component to adjust, with its children.
     * @param recalculate <code>true</code> to first drop the sizes an earlier call set, as is
     *          needed after the text of the components changed.
     */
    public static void adjustAllPreferredSizesForLineWrap(JComponent component, boolean recalculate)
    {
        if (recalculate && Boolean.TRUE.equals(component.getClientProperty(ADJUSTED_PROPERTY)))
        {
            component.setPreferredSize(null);
            if (component instanceof JTextArea)
            {
                ((JTextArea) component).setRows(0);
            }
            component.putClientProperty(ADJUSTED_PROPERTY, null);
        }

        // A preferred size set by the caller is kept, but the children are still visited.
        if (!component.isPreferredSizeSet())
        {
            if (component instanceof JLabel && component.getClientProperty(BasicHTML.propertyKey) != null)
            {
                adjustPreferredSizeForLineWrap(component);
            }
            else if (component instanceof JTextArea && ((JTextArea) component).getLineWrap()
                    && ((JTextArea) component).getRows() <= 0)
            {
                if (((JTextArea) component).getColumns() > 0)
                {
                    adjustRowsForLineWrap((JTextArea) component);
                }
                else
                {
                    adjustPreferredSizeForLineWrap(component);
                }
            }
        }

        for (int i = component.getComponentCount() - 1; i >= 0; i--)
        {
            Component child = component.getComponent(i);
            if (child instanceof JComponent)
            {
                adjustAllPreferredSizesForLineWrap((JComponent) child, recalculate);
            }
        }
    }

    /**
     * Sets the number of rows a text area with a set column count needs for its text.
     *
     * @param textArea The text area whose rows are set from its text and columns.
     */
    private static void adjustRowsForLineWrap(JTextArea textArea)
    {
        FontMetrics fontMetrics = textArea.getFontMetrics(textArea.getFont());

        // Only adjust if the preferred height is not larger than a single line of text.
        if (textArea.getPreferredSize().height <= fontMetrics.getHeight())
        {
            Insets insets = textArea.getInsets();
            int width = Math.max(1, textArea.getPreferredSize().width - (insets.left + insets.right));
            int numberOfTextRows = (fontMetrics.stringWidth(textArea.getText()) + width - 1) / width;
            textArea.setRows(numberOfTextRows);
            textArea.putClientProperty(ADJUSTED_PROPERTY, Boolean.TRUE);
        }
    }

    /**
     * Sets the preferred size of an HTML label or a text area so that its text, wrapped at
     * {@link #WRAP_WIDTH} pixels, is shown in full.
     *
     * @param object The label or text area to size.
     */
    private static void adjustPreferredSizeForLineWrap(JComponent object)
    {
        int preferredStringHeight;
        int iconWidth = 0;
        int iconHeight = 0;
        FontMetrics fontMetrics = object.getFontMetrics(object.getFont());

        if (object instanceof JLabel)
        {
            View htmlView = (View) object.getClientProperty(BasicHTML.propertyKey);
            try
            {
                // The view position of the end of the text gives the height of the wrapped text.
                Shape modelShape = new Rectangle(WRAP_WIDTH, MODEL_TO_VIEW_HEIGHT);
                int endPosition = Math.max(0, htmlView.getDocument().getLength() - 1);
                Shape viewShape = htmlView.modelToView(endPosition, modelShape, Position.Bias.Forward);
                preferredStringHeight = viewShape.getBounds().y + fontMetrics.getHeight();
                Icon icon = ((JLabel) object).getIcon();
                if (icon != null)
                {
                    iconWidth = icon.getIconWidth() + ((JLabel) object).getIconTextGap();
                    iconHeight = icon.getIconHeight();
                }
            }
            catch (BadLocationException e)
            {
                Trace.println(79, Level.WARNING, "LayoutUtilities#adjustPreferredSizeForLineWrap - "
                        + "Model to view height calculation failed for JLabel: " + object + ".");
                return;
            }
        }
        else
        {
            // The preferred size must not already be padded.
            if (object.getPreferredSize().height > fontMetrics.getHeight())
            {
                return;
            }
            preferredStringHeight = fontMetrics.getHeight() + fontMetrics.getHeight()
                    * ((fontMetrics.stringWidth(((JTextArea) object).getText()) + WRAP_WIDTH - 1) / WRAP_WIDTH);
        }

        Insets insets = object.getInsets();
        int preferredStringWidth = WRAP_WIDTH + insets.left + insets.right + iconWidth;
        object.setPreferredSize(new Dimension(preferredStringWidth,
                Math.max(preferredStringHeight, iconHeight)));
        object.putClientProperty(ADJUSTED_PROPERTY, Boolean.TRUE);
    }
}
