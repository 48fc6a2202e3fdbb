package unnamed;

/**
 * Names the configuration a head tracker is created for.
 */
public class ConfigKey {
}
