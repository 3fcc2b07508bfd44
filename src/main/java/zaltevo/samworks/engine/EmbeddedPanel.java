package zaltevo.samworks.engine;

/**
 * Embedded panel type for this package, based on the theme framework's
 * embedded panel.
 */
public class EmbeddedPanel extends zaltevo.shared.themeframework.EmbeddedPanel
{
}
