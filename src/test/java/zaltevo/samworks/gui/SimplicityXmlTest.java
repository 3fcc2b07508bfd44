package zaltevo.samworks.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

import zaltevo.samworks.uiframework.XMLDataFile;

/**
 * The framework window's actions as it reads them from Simplicity.xml through XMLDataFile.
 */
class SimplicityXmlTest
{
    /** FrameworkDevice shows About only in the embedded panel, which takes the action's title and icon. */
    @Test
    void aboutIsShownEmbedded() throws Exception
    {
        Map<String, Attributes> actions = new HashMap<>();
        new XMLDataFile(getClass().getResource("Simplicity.xml").toString()).loadData(new DefaultHandler() {
            public void startElement(String uri, String localName, String qName, Attributes attributes)
            {
                if (qName.equals("Action")) {
                    actions.put(attributes.getValue("action"), new AttributesImpl(attributes));
                }
            }
        });
        Attributes about = actions.get("about");
        assertEquals("true", about.getValue("embed"));
        assertNotNull(about.getValue("contentTitle"));
        assertNotNull(getClass().getResource(about.getValue("icon")));
    }
}
