package zaltevo.dmv.securecli;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class SecureCliUtilities
{
    public static final String CLIENT_VERSION = "01.00";

    static final int MAX_READ_BUFFER_SIZE = 1024;
    static final int MAX_SCRIPT_FILE_SIZE = 512 * 1024;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    public static String inputStreamToString(InputStream inputStream) throws IOException
    {
         ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
         byte[] buffer = new byte[MAX_READ_BUFFER_SIZE];
         int bytesRead = 0;
         while ((bytesRead = inputStream.read(buffer, 0, MAX_READ_BUFFER_SIZE)) != -1)
         {
             outputStream.write(buffer, 0, bytesRead);
         }

         return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Get the value of the string 'key' in the map, or null if the map does not
     * have the value
     * @param map the Map to get the key value
     * @param key the key to get
     * @return the key string value, or null if the map value is null
     */
    public static String getStringValue(Map<String, Object> map, String key)
    {
        if (map != null)
        {
            Object value = map.get(key);
            return ((value != null) ? value.toString() : null);
        }

        return null;
    }

    public static void writeReaderContents(BufferedReader reader, Writer writer) throws IOException
    {
        if (reader == null || writer == null)
            throw new IOException("The reader and/or writer passed in are null.");

        String currentLine = "";

        while ((currentLine = reader.readLine()) != null)
        {
            writer.write(currentLine + System.lineSeparator());
        }

        writer.flush();
    }

    /**
     * Convert the JSON response String into either a List<Map<String, Object>> or a Map<String, Object>
     *
     * The JSON response is converted into an Object so the theory is that if the response is an array
     * of JSON elements, it should convert into a List<Map<String, Object>> and if the response is
     * a single JSON object, it should convert into a Map<String, Object>.
     *
     * @param jsonResponse the JSON response String to convert into an Object
     * @param isArray whether to convert to List<Map<String, Object>> or not
     * @return a Map<String, Object> or List<Map<String, Object>> after converting
     */
    public static <T> T jsonToMap(String jsonResponse, boolean isArray) throws IOException
    {
        T jsonOut = null;

        ObjectMapper objectMapper = new ObjectMapper();

        if (jsonResponse == null || jsonResponse.isEmpty())
        {
            return jsonOut;
        }
        else if (isArray)
        {
            jsonOut = (T) objectMapper.readValue(jsonResponse, new TypeReference<List<Map<String, T>>>(){});
        }
        else
        {
            // If the response is just the string "ok", then convert it to a known JSON response
            // so that we can still print out a success response for our client commands
            if ("\"ok\"".equals(jsonResponse))
            {
                jsonOut = (T) objectMapper.readValue("{\"status\":\"ok\"}", new TypeReference<Map<String, T>>(){});
            }
            else
            {
                try
                {
                    jsonOut = (T) objectMapper.readValue(jsonResponse, new TypeReference<Map<String, T>>(){});
                }
                catch (IOException e)
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                            "The JSON response is not formatted properly.  Response:\n{0}", jsonResponse);
                    throw e;
                }
            }
        }

        return jsonOut;
    }

    /**
     * Get the controller for a controller ID from the list of controllers
     *
     * @param controllerId the controller ID to get the controller for
     * @param controllers the list of controllers to parse to return the desired controller
     * @return the controller associated with the provided controller ID, or null if it could not be found
     */
    public static Map<String, Object> getControllerFor(String controllerId, List<Map<String, Object>> controllers)
    {
        for (Map<String, Object> controller : controllers)
        {
            if (controllerId.equals(SecureCliUtilities.getStringValue(controller, "id")))
            {
                return controller;
            }
        }
        return null;
    }

    /**
     * Utility method to get the string representation of the controller slot
     *
     * @param controller the JSON Map<String, Object> to parse for the controller slot information
     * @return the controllerSlot as a String
     */
    public static String getControllerSlotName(Map<String, Object> controller)
    {
        Map<String, Object> physicalLocation = (Map<String, Object>)controller.get("physicalLocation");
        return physicalLocation.get("label").toString();
    }
}
