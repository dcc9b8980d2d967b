package app.vvm.greeting;

/**
 * One greeting type the mailbox allows. An active greeting has audio on the server under
 * metadataName, fetched to filePath + ".amr"; valid tells whether that fetch found it.
 */
public final class GreetingEntry {
    public final String name;
    public final int type;
    public final Boolean changeable;
    public final Boolean selected;
    public final int maxLength;
    public final String metadataName;
    public final String filePath;
    public final boolean active;
    public boolean valid;

    public GreetingEntry(String name, int type, Boolean changeable, Boolean selected, int maxLength, String metadataName, String filePath) {
        this.name = name;
        this.type = type;
        this.changeable = changeable;
        this.selected = selected;
        this.maxLength = maxLength;
        this.metadataName = metadataName;
        this.filePath = filePath;
        this.active = metadataName != null;
    }
}
