package zaltevo.api.model.settings;

/**
 * Marker interface for settings components.
 */
public interface SettingsComponent {
}
