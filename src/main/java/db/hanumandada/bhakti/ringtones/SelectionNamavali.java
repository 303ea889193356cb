package db.hanumandada.bhakti.ringtones;

/**
 * The two namavali versions, offered as Selection offers any pair.
 */
public class SelectionNamavali extends Selection {
}
