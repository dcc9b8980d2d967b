package app.vvm.greeting;

/**
 * One greeting type the mailbox allows. An active greeting has audio on the server under
 * metadataName, fetched to filePath + ".amr"; valid tells whether that fetch found it. The list
 * shows title and subtitle, and selected marks the greeting the server plays.
 */
public final class GreetingEntry {
    public final String name;
    public final int type;
    public final Boolean changeable;
    /**
     * selected and valid can change after construction; the other fields stay fixed.
     */
    public Boolean selected;
    public final int maxLength;
    public final String metadataName;
    public final String filePath;
    public final boolean active;
    public boolean valid;
    public String title;
    public String subtitle;

    public GreetingEntry(String name, int type, Boolean changeable, Boolean selected, int maxLength, String metadataName, String filePath) {
        this.name = name;
        this.type = type;
        this.changeable = changeable;
        this.selected = selected;
        this.maxLength = maxLength;
        this.metadataName = metadataName;
        this.filePath = filePath;
        // Types with no server metadata name are never active, such as standard with AUDIO[0]
        // null.
        this.active = metadataName != null;
    }
}
