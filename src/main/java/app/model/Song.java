/*
 * Holds one search result: display text, lookup hash, duration multiplied by 1000, and the
 * resolved play URL.
 */
package app.model;

import java.io.Serializable;

public class Song implements Serializable {
    public String songName;
    public String singer;
    public String durationText;
    public String hash;
    public int duration;
    public String url;
}
