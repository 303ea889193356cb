package db.hanumandada.bhakti.ringtones;

/**
 * Lists the mantras. A tap opens that mantra in Display.
 */
public class Mantra extends HanumanDadaKahani {

    public Mantra() {
        titles = R.array.mantra_titles;
        details = R.array.mantra_details;
    }
}
