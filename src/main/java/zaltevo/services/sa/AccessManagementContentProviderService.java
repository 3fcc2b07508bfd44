package zaltevo.services.sa;

/**
 * Provides the access management settings of the management server (the
 * web server) for the storage array profile.
 */
public interface AccessManagementContentProviderService
{
    public boolean isDirectoryServiceConfigured();

    public boolean isSAMLAuthenticationConfigured();

    public boolean isSAMLAuthenticationEnabled();

    public boolean isSymbolPortEnabled();
}
