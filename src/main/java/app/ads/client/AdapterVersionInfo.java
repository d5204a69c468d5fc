/*
 * Immutable name and version pair exposed through the VersionInfoBase getters; the constructor
 * stores both strings as given, with no null checks.
 */
package app.ads.client;

public final class AdapterVersionInfo extends VersionInfoBase {
    private final String name;
    private final String version;

    public AdapterVersionInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }
}
