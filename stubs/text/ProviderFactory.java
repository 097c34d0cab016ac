// Stand-in for an R8 outline under a machine-made name: the StringBuilder that `a + b` starts with.
package text;

public final class ProviderFactory {
    private ProviderFactory() {}

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
