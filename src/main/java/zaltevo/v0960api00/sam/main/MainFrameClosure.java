package zaltevo.v0960api00.sam.main;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Handles events when the main frame is resized.
 * 
 */
class MainFrameClosure extends ComponentAdapter 
{
    //=====================================================
    // PRIVATE MEMBERS
    //=====================================================
    private final MainFrame frame;

    
    //=====================================================
    // PUBLIC METHODS
    //=====================================================
        
    MainFrameClosure ( MainFrame frame )
    {
        this.frame = frame;        
    }
        
    
    /** 
     * This handles when the main frame is resized. In particular it
     * handles moving the logo to the right location when the frame is 
     * resized.
     *
     */
    public void componentResized( ComponentEvent e )
    {
        Component   frame = e.getComponent();
        Rectangle   framebounds = frame.getBounds();
        
        // Now set the logo in the main frame to the right location.
        int     frameWidth = framebounds.width;
        int     xloc = frameWidth - this.frame.m_LogoWidth;
        int     yloc = 1;
        
        this.frame.m_LogoLabel.setLocation ( xloc, yloc );
    }

       
}
