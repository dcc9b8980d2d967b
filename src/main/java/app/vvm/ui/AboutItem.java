package app.vvm.ui;

/**
 * One row of the About list: type 1 is the version, 2 a link (HTML text), 3 the row that opens
 * the open-source notice. Empty texts are not shown.
 */
public final class AboutItem {
    public final String title;
    public final String subTitle;
    public final int type;
    public final String text;

    /**
     * The fields are final. type picks how the row is shown: 1 version, 2 link, 3 open-source
     * notice.
     */
    public AboutItem(String title, String subTitle, int type, String text) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.text = text;
    }
}
