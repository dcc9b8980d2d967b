package config;

/**
 * A setting value passed to the two-setting constructor of RoomDatabaseFactory.
 */
public final class Setting {
}
