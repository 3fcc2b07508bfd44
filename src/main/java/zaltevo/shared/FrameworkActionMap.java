package zaltevo.shared;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.Action;

/**
 * The FrameworkActionMap class.
 * <p>
 * Maps the action names of {@link ActionConstants} (the <code>*_STRING</code>
 * constants) to their action identifiers, and keeps the Action objects each
 * framework window (a group) creates, so that a panel that only knows the WWN
 * of its storage array can find the Action of the window that manages it.
 */
public final class FrameworkActionMap
{
    /**
     * Finds the group (framework window) that manages a storage array.
     */
    public interface ArrayToGroupLookup
    {
        /**
         * @param groups the groups that registered actions
         * @param arrayWWN the world wide name of the storage array
         * @return the entry of groups that manages the array, or null
         */
        public Object getGroupForArrayWWN(Set groups, byte[] arrayWWN);
    }

    private static final String NAME_SUFFIX = "_STRING";

    /** Action name to action identifier. */
    private static final Map<String, Integer> ACTION_IDENTIFIERS = createActionIdentifiers();

    /** Group to (action name to Action). */
    private static final Map<Object, Map<String, Action>> GROUP_ACTIONS = new WeakHashMap<Object, Map<String, Action>>();

    private static ArrayToGroupLookup m_ArrayToGroupLookup = null;

    private FrameworkActionMap()
    {
    }

    /**
     * Returns the identifier of an action name: the ActionConstants value whose
     * <code>_STRING</code> constant is the name, ActionConstants.HELP_PREFIX for a
     * help action, or ActionConstants.NOT_SUPPORTED.
     */
    public static int getActionIdentifier(String action)
    {
        if (action == null)
            return ActionConstants.NOT_SUPPORTED;
        Integer identifier = ACTION_IDENTIFIERS.get(action);
        if (identifier != null)
            return identifier.intValue();
        if (action.startsWith(ActionConstants.HELP_PREFIX_STRING))
            return ActionConstants.HELP_PREFIX;
        return ActionConstants.NOT_SUPPORTED;
    }

    /**
     * @return the names of all actions
     */
    public static Set getAllActions()
    {
        Set<String> actions = new HashSet<String>(ACTION_IDENTIFIERS.keySet());
        actions.remove(ActionConstants.HELP_PREFIX_STRING);
        return Collections.unmodifiableSet(actions);
    }

    /**
     * Registers the lookup that finds the group managing a storage array.
     */
    public static synchronized void registerArrayToGroupMapper(ArrayToGroupLookup lookup)
    {
        m_ArrayToGroupLookup = lookup;
    }

    /**
     * Keeps the Action a group created for an action name.
     */
    public static synchronized void putActionObject(Object group, String actionName, Action action)
    {
        Map<String, Action> actions = GROUP_ACTIONS.get(group);
        if (actions == null)
        {
            actions = new HashMap<String, Action>();
            GROUP_ACTIONS.put(group, actions);
        }
        actions.put(actionName, action);
    }

    /**
     * Returns the Action for an action name of the group that manages the
     * storage array with the given WWN.
     *
     * @return the Action, or null if no group managing the array has it
     */
    public static synchronized Action getActionObject(byte[] arrayWWN, String actionName)
    {
        Object group = null;
        if (m_ArrayToGroupLookup != null)
        {
            group = m_ArrayToGroupLookup.getGroupForArrayWWN(Collections.unmodifiableSet(GROUP_ACTIONS.keySet()), arrayWWN);
        }
        else if (GROUP_ACTIONS.size() == 1)
        {
            group = GROUP_ACTIONS.keySet().iterator().next();
        }
        Map<String, Action> actions = (group != null) ? GROUP_ACTIONS.get(group) : null;
        return (actions != null) ? actions.get(actionName) : null;
    }

    private static Map<String, Integer> createActionIdentifiers()
    {
        Map<String, Integer> identifiers = new HashMap<String, Integer>();
        for (Field field : ActionConstants.class.getFields())
        {
            String fieldName = field.getName();
            if (field.getType() != String.class || !fieldName.endsWith(NAME_SUFFIX) || !Modifier.isStatic(field.getModifiers()))
                continue;
            try
            {
                Field identifierField = ActionConstants.class.getField(fieldName.substring(0, fieldName.length() - NAME_SUFFIX.length()));
                if (identifierField.getType() == int.class)
                    identifiers.put((String) field.get(null), Integer.valueOf(identifierField.getInt(null)));
            }
            catch (NoSuchFieldException e)
            {
                // a name without an identifier is not an action
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return identifiers;
    }
}
