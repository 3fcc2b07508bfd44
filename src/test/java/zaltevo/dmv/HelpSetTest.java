package zaltevo.dmv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.help.HelpSet;
import javax.help.Map;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.shared.AMWHelpTopics;

/**
 * The help sets as the windows open them (MainScreen's for the EMW, AMWHelpTopics' for the AMW): every help
 * topic ID the windows' classes name is a valid ID of the map, so Help buttons and the Help menu open a page.
 */
class HelpSetTest
{
    private static final Pattern HELP_ID = Pattern.compile("GUID-[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}");

    /** The IDs for which the help set has no page, of all the IDs the classes of the given packages name. */
    private static List<String> unmapped(String helpSetName, String... packages) throws Exception
    {
        ClassLoader loader = HelpSetTest.class.getClassLoader();
        URL url = HelpSet.findHelpSet(loader, helpSetName);
        assertNotNull(url, helpSetName);
        HelpSet helpSet = new HelpSet(loader, url);
        Map map = helpSet.getCombinedMap();
        assertNotNull(map.getURLFromID(helpSet.getHomeID()), "the home page");
        TreeSet<String> ids = new TreeSet<>();
        for (String pkg : packages) {
            Path dir = Path.of(loader.getResource(pkg).toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                    try {
                        Matcher m = HELP_ID.matcher(new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1));
                        while (m.find()) {
                            ids.add(m.group());
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
        return ids.stream().filter(id -> !map.isValidID(id, helpSet)).toList();
    }

    @Test
    void everyEmwHelpTopicHasAPage() throws Exception
    {
        assertEquals(List.of(), unmapped("zaltevo/dmv/help/JavaHelp", "zaltevo/dmv", "zaltevo/fwutility", "zaltevo/shared"));
    }

    @Test
    void everyAmwHelpTopicHasAPage() throws Exception
    {
        assertEquals(List.of(), unmapped(AMWHelpTopics.JAVA_HELP_HS_URL, "zaltevo/v1153api1/sam", "zaltevo/v1153api1/shared"));
    }
}
