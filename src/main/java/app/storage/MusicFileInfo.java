/*
 * A plain holder that pairs a saved song's file name with its path and has no behavior.
 */
package app.storage;

/** One saved song file: its name and full path. */
public class MusicFileInfo {
    public String name;
    public String path;
}
