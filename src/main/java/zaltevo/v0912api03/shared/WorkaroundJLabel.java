/*
 * Builds a Swing label that, when handed an ImageIcon, gives itself a grayed copy of that image,
 * wrapped in WorkaroundImageIcon, as its disabled icon. Every constructor delegates to the
 * three-argument one, so this substitution happens in one place.
 */
package zaltevo.v0912api03.shared;

import zaltevo.v0912api03.sam.util.WorkaroundImageIcon;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 *
 * The <code>WorkaroundJLabel</code> allows the GrayFilter for an ImageIcon to be changed to a WorkaroundImageIcon
 * 
 * 
 */
public class WorkaroundJLabel
    
extends JLabel
        
{
    
    //--------------------------------------------------------------------------------------------------------------
    //Constructor
    
    public WorkaroundJLabel(String text, Icon icon, int horizontalAlignment)
        throws IllegalArgumentException
        
    {
        
        // The superclass must be constructed first, and it rejects an invalid horizontal alignment
        // with IllegalArgumentException before any icon handling.
        super (text, icon, horizontalAlignment);
        
        if (icon != null)
        {
            
            // Only an ImageIcon exposes an Image to filter, so other Icon types keep JLabel's own
            // disabled-icon behaviour.
            if (icon instanceof ImageIcon)
            {
                
                // GrayFilter turns the image into the standard grayed-out version used for
                // disabled components.
                Image image = GrayFilter.createDisabledImage(((ImageIcon) icon).getImage());
                
                setDisabledIcon(new WorkaroundImageIcon(image));
                
            }
            
        }
        
    }
    
    
    public WorkaroundJLabel()
    {
        
        // With no icon, the grayed disabled icon is never set.
        this ("", null, JLabel.LEADING);
        
    }
    
    
    public WorkaroundJLabel(String text)
    {
        
        this (text, null, JLabel.LEADING);
        
    }
    
    
    public WorkaroundJLabel(Icon icon)
    {
        
        // An icon-only label is centred, as in JLabel.
        this (null, icon, JLabel.CENTER);
        
    }
    
    
    public WorkaroundJLabel(String text, int horizontalAlignment)
        throws IllegalArgumentException
        
    {
        
        this (text, null, horizontalAlignment);
        
    }
    
    
    public WorkaroundJLabel(Icon icon, int horizontalAlignment)
        throws IllegalArgumentException
        
    {
        
        this (null, icon, horizontalAlignment);
        
    }
    
}
